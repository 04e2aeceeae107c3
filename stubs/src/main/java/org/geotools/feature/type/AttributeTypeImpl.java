/* Stand-in for GeoTools' AttributeTypeImpl: an attribute type named after the Java class of its values. */
package org.geotools.feature.type;

import org.geotools.feature.NameImpl;
import org.opengis.feature.type.AttributeType;
import org.opengis.feature.type.Name;

public class AttributeTypeImpl implements AttributeType {
    private final Class<?> binding;

    public AttributeTypeImpl(Class<?> binding) {
        this.binding = binding;
    }

    @Override
    public Name getName() {
        return new NameImpl(binding.getSimpleName());
    }

    @Override
    public Class<?> getBinding() {
        return binding;
    }
}
