/* Stand-in for the DSS library's HrapInfo: grid info for an HRAP grid, whose cells are
 * 4762.5 m on a side unless another size is given. */
package hec.heclib.grid;

import java.util.Objects;

public class HrapInfo extends GridInfo {
    private static final long serialVersionUID = 1L;

    public static final float HRAP_CELL_SIZE = 4762.5f;

    private String _dataSource = "";

    public HrapInfo() {
        _gridType = HRAP;
        super.setCellInfo(0, 0, 0, 0, HRAP_CELL_SIZE);
    }

    public HrapInfo(HrapInfo other) {
        super(other);
        _dataSource = other._dataSource;
    }

    /** A cell size that is not a number keeps the HRAP size. */
    @Override
    public void setCellInfo(int lowerLeftCellX, int lowerLeftCellY, int numberOfCellsX, int numberOfCellsY, float cellSize) {
        super.setCellInfo(lowerLeftCellX, lowerLeftCellY, numberOfCellsX, numberOfCellsY,
            Float.isNaN(cellSize) || cellSize <= 0 ? HRAP_CELL_SIZE : cellSize);
    }

    public void setDataSource(String source) {
        _dataSource = source == null ? "" : source;
    }

    public String getDataSource() {
        return _dataSource;
    }

    /** The HRAP polar stereographic grid (true at 60N, 105W, on a sphere of radius 6371200 m)
     * as WKT, with the pole at cell (401, 1601) so that cell corners fall on whole cells. */
    @Override
    public String getSpatialReferenceSystem() {
        return "PROJCS[\"HRAP_Polar_Stereographic\",GEOGCS[\"GCS_HRAP_Sphere\",DATUM[\"D_HRAP_Sphere\","
            + "SPHEROID[\"HRAP_Sphere\",6371200.0,0.0]],PRIMEM[\"Greenwich\",0.0],"
            + "UNIT[\"Degree\",0.0174532925199433]],PROJECTION[\"Polar_Stereographic\"],"
            + "PARAMETER[\"false_easting\"," + 401 * HRAP_CELL_SIZE + "],PARAMETER[\"false_northing\"," + 1601 * HRAP_CELL_SIZE + "],"
            + "PARAMETER[\"central_meridian\",-105.0],PARAMETER[\"latitude_of_origin\",60.0],"
            + "PARAMETER[\"scale_factor\",1.0],UNIT[\"Meter\",1.0]]";
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(_dataSource, ((HrapInfo) o)._dataSource);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
