/* Stand-in for GeoTools' JTSFactoryFinder: the shared JTS geometry factory. */
package org.geotools.geometry.jts;

import org.locationtech.jts.geom.GeometryFactory;

public final class JTSFactoryFinder {
    private static final GeometryFactory FACTORY = new GeometryFactory();

    private JTSFactoryFinder() {
    }

    public static GeometryFactory getGeometryFactory() {
        return FACTORY;
    }
}
