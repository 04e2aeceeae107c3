/* Stand-in for GeoTools' SimpleFeatureBuilder: makes a feature of a type from its values, numbers converted to the attribute's class. */
package org.geotools.feature.simple;

import java.util.concurrent.atomic.AtomicLong;

import org.geotools.filter.identity.FeatureIdImpl;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public class SimpleFeatureBuilder {
    private static final AtomicLong NEXT_ID = new AtomicLong();

    /**
     * Only the static build is offered, unlike GeoTools, where a builder is made for a feature
     * type and filled value by value.
     */
    private SimpleFeatureBuilder() {
    }

    /** A null id gives a new generated one; missing trailing values are null. */
    public static SimpleFeature build(SimpleFeatureType type, Object[] values, String id) {
        if (values.length > type.getAttributeCount()) {
            throw new IllegalArgumentException(type.getTypeName() + " has only " + type.getAttributeCount() + " attributes");
        }
        Object[] converted = new Object[type.getAttributeCount()];
        for (int i = 0; i < values.length; i++) {
            converted[i] = convert(values[i], type.getDescriptor(i).getType().getBinding());
        }
        String fid = id != null ? id : "fid-" + NEXT_ID.incrementAndGet();
        return new SimpleFeatureImpl(converted, type, new FeatureIdImpl(fid), true);
    }

    /**
     * GeoTools converts through its Converters, which handle many more pairs of classes than these
     * numbers and strings.
     */
    private static Object convert(Object value, Class<?> binding) {
        if (value == null || binding.isInstance(value)) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (binding == Double.class) {
                return n.doubleValue();
            } else if (binding == Float.class) {
                return n.floatValue();
            } else if (binding == Long.class) {
                return n.longValue();
            } else if (binding == Integer.class) {
                return n.intValue();
            }
        }
        if (binding == String.class) {
            return value.toString();
        }
        throw new IllegalArgumentException(value + " is not a " + binding.getSimpleName());
    }
}
