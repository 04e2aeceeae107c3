/* Stand-in for GeoTools' AttributeDescriptorImpl: a named attribute of a feature type. */
package org.geotools.feature.type;

import org.geotools.feature.NameImpl;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.AttributeType;
import org.opengis.feature.type.Name;

public class AttributeDescriptorImpl implements AttributeDescriptor {
    private final String name;
    private final AttributeType type;

    /**
     * GeoTools' constructor also takes occurrence bounds, nillability and a default value.
     */
    public AttributeDescriptorImpl(String name, AttributeType type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public Name getName() {
        return new NameImpl(name);
    }

    @Override
    public String getLocalName() {
        return name;
    }

    @Override
    public AttributeType getType() {
        return type;
    }
}
