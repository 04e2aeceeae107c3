/* Stand-in for GeoTools' CoverageFactoryFinder: gives the grid coverage factory. */
package org.geotools.coverage;

import org.geotools.coverage.grid.GridCoverageFactory;
import org.geotools.util.factory.Hints;

public final class CoverageFactoryFinder {
    private CoverageFactoryFinder() {
    }

    public static GridCoverageFactory getGridCoverageFactory(Hints hints) {
        // Hints are ignored here; GeoTools chooses the factory by them.
        return new GridCoverageFactory();
    }
}
