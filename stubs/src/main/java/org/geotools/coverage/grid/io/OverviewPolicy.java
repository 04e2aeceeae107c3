/* Stand-in for GeoTools' OverviewPolicy: which overview (reduced resolution) of an image a read picks. */
package org.geotools.coverage.grid.io;

public enum OverviewPolicy {
    QUALITY, SPEED, NEAREST, IGNORE
}
