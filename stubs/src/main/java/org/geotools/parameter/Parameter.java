/* Stand-in for GeoTools' Parameter: one parameter value, of the class its descriptor names. */
package org.geotools.parameter;

import org.opengis.parameter.ParameterValue;

public class Parameter<T> implements ParameterValue<T> {
    private final DefaultParameterDescriptor<T> descriptor;
    private T value;

    public Parameter(DefaultParameterDescriptor<T> descriptor) {
        this.descriptor = descriptor;
        this.value = descriptor.getDefaultValue();
    }

    public static Parameter<Double> create(String name, double value) {
        Parameter<Double> p = new Parameter<>(new DefaultParameterDescriptor<>(name, Double.class, null));
        p.setValue(value);
        return p;
    }

    @Override
    public DefaultParameterDescriptor<T> getDescriptor() {
        return descriptor;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        // Only the value class is checked here; GeoTools also checks the descriptor's range and
        // valid values.
        if (value != null && !descriptor.getValueClass().isInstance(value)) {
            throw new IllegalArgumentException(descriptor.getName() + " takes a " + descriptor.getValueClass().getSimpleName()
                    + ", not " + value);
        }
        this.value = descriptor.getValueClass().cast(value);
    }

    @Override
    public double doubleValue() {
        if (!(value instanceof Number)) {
            throw new IllegalStateException(descriptor.getName() + " is not a number: " + value);
        }
        return ((Number) value).doubleValue();
    }

    @Override
    public String toString() {
        return descriptor.getName() + " = " + value;
    }
}
