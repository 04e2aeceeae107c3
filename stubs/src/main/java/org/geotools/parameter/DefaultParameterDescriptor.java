/* Stand-in for GeoTools' DefaultParameterDescriptor: a parameter's name, value class and default value. */
package org.geotools.parameter;

import org.geotools.referencing.NamedIdentifier;
import org.opengis.parameter.ParameterDescriptor;
import org.opengis.parameter.ParameterValue;
import org.opengis.referencing.ReferenceIdentifier;

public class DefaultParameterDescriptor<T> implements ParameterDescriptor<T> {
    private final NamedIdentifier name;
    private final Class<T> valueClass;
    private final T defaultValue;

    public DefaultParameterDescriptor(String name, Class<T> valueClass, T defaultValue) {
        this.name = new NamedIdentifier(name);
        this.valueClass = valueClass;
        this.defaultValue = defaultValue;
    }

    @Override
    public ReferenceIdentifier getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return valueClass;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public ParameterValue<T> createValue() {
        return new Parameter<>(this);
    }
}
