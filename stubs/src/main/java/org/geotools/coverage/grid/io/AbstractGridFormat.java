/* Stand-in for GeoTools' AbstractGridFormat: the read parameters of grid coverage readers. */
package org.geotools.coverage.grid.io;

import org.geotools.coverage.grid.GridGeometry2D;
import org.geotools.parameter.DefaultParameterDescriptor;

public abstract class AbstractGridFormat {
    public static final DefaultParameterDescriptor<OverviewPolicy> OVERVIEW_POLICY =
            new DefaultParameterDescriptor<>("OverviewPolicy", OverviewPolicy.class, OverviewPolicy.QUALITY);
    public static final DefaultParameterDescriptor<GridGeometry2D> READ_GRIDGEOMETRY2D =
            new DefaultParameterDescriptor<>("ReadGridGeometry2D", GridGeometry2D.class, null);
    public static final DefaultParameterDescriptor<String> SUGGESTED_TILE_SIZE =
            new DefaultParameterDescriptor<>("SUGGESTED_TILE_SIZE", String.class, "512,512");
    public static final DefaultParameterDescriptor<Boolean> USE_JAI_IMAGEREAD =
            new DefaultParameterDescriptor<>("USE_JAI_IMAGEREAD", Boolean.class, Boolean.TRUE);
}
