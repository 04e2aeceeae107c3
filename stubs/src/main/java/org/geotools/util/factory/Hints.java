/* Stand-in for GeoTools' Hints: keyed options handed to readers and operations. */
package org.geotools.util.factory;

import java.awt.RenderingHints;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class Hints extends RenderingHints {
    public static final Key FORCE_LONGITUDE_FIRST_AXIS_ORDER = new Key(1, Boolean.class);
    public static final Key LENIENT_DATUM_SHIFT = new Key(2, Boolean.class);
    public static final Key DEFAULT_COORDINATE_REFERENCE_SYSTEM = new Key(3, CoordinateReferenceSystem.class);

    /** Pairs of keys and values. */
    public Hints(RenderingHints.Key key, Object value, Object... more) {
        super(key, value);
        // Any trailing key without a value is silently dropped here, whereas GeoTools' Hints
        // throws IllegalArgumentException on an odd-length pair list.
        for (int i = 0; i + 1 < more.length; i += 2) {
            put(more[i], more[i + 1]);
        }
    }

    public static class Key extends RenderingHints.Key {
        private final Class<?> valueClass;

        protected Key(int id, Class<?> valueClass) {
            super(id);
            this.valueClass = valueClass;
        }

        @Override
        public boolean isCompatibleValue(Object value) {
            return valueClass.isInstance(value);
        }
    }
}
