/* Stand-in for GeoTools' Coverage (GeoAPI, org.opengis): an image georeferenced by an envelope. */
package org.opengis.coverage;

import java.awt.image.renderable.RenderableImage;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public interface Coverage {
    CoordinateReferenceSystem getCoordinateReferenceSystem();

    RenderableImage getRenderableImage(int xAxis, int yAxis);
}
