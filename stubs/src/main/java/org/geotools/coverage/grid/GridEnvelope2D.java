/* Stand-in for GeoTools' GridEnvelope2D: a range of grid cells (columns and rows). */
package org.geotools.coverage.grid;

import java.awt.Rectangle;

public class GridEnvelope2D extends Rectangle {
    public GridEnvelope2D(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
