/*
 * Describes a raster data set by its spatial extent box and its cell resolution.
 */
package hec.metvue.base.raster.tiles;

import hec.metvue.util.primitives.MinMaxBox;

public interface RasterDataGroup {

    MinMaxBox getSpatialDataExtents();
    double getSpatialResolution();
}
