/* Stand-in for the DSS library's GridInfo: the description of a stored grid (type, cell
 * extent in whole cells, cell size, data units and type, time window, data summary). Times are
 * kept as text in the form "02 June 1985, 13:00", read from a Date's GMT wall clock. */
package hec.heclib.grid;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class GridInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    protected static final int UNDEFINED_GRID_TYPE = 400;
    protected static final int HRAP = 410;
    protected static final int ALBERS = 420;
    protected static final int SPECIFIED_GRID_TYPE = 430;
    protected static final int NAD83 = 2;
    protected static final int ZLIB_DEFLATE = 26;
    private static final String TIME_FORMAT = "dd MMMM yyyy, HH:mm";

    protected int _gridType;
    private String _dataUnits = "";
    private int _dataType;
    private int _lowerLeftCellX;
    private int _lowerLeftCellY;
    private int _numberOfCellsX;
    private int _numberOfCellsY;
    private float _cellSize;
    private int _compressionMethod = ZLIB_DEFLATE;
    private float _maxDataValue = -Float.MAX_VALUE;
    private float _minDataValue = -Float.MAX_VALUE;
    private float _meanDataValue = -Float.MAX_VALUE;
    private String _startTime = "";
    private String _endTime = "";

    public GridInfo() {
        _gridType = UNDEFINED_GRID_TYPE;
    }

    protected GridInfo(GridInfo other) {
        _gridType = other._gridType;
        _dataUnits = other._dataUnits;
        _dataType = other._dataType;
        _lowerLeftCellX = other._lowerLeftCellX;
        _lowerLeftCellY = other._lowerLeftCellY;
        _numberOfCellsX = other._numberOfCellsX;
        _numberOfCellsY = other._numberOfCellsY;
        _cellSize = other._cellSize;
        _compressionMethod = other._compressionMethod;
        _maxDataValue = other._maxDataValue;
        _minDataValue = other._minDataValue;
        _meanDataValue = other._meanDataValue;
        _startTime = other._startTime;
        _endTime = other._endTime;
    }

    /** A copy of the same kind (Albers, HRAP, specified) as the given info. */
    public static GridInfo copy(GridInfo info) {
        if (info == null) {
            return null;
        }
        try {
            return (GridInfo) info.clone();
        } catch (CloneNotSupportedException e) {
            return new GridInfo(info);
        }
    }

    public static int getNad83() {
        return NAD83;
    }

    public static int getZlibDeflate() {
        return ZLIB_DEFLATE;
    }

    /** The value stored in cells that hold no data. */
    public static float getGridNodataValue() {
        return -Float.MAX_VALUE;
    }

    public int getGridType() {
        return _gridType;
    }

    public void setCellInfo(int lowerLeftCellX, int lowerLeftCellY, int numberOfCellsX, int numberOfCellsY, float cellSize) {
        _lowerLeftCellX = lowerLeftCellX;
        _lowerLeftCellY = lowerLeftCellY;
        _numberOfCellsX = numberOfCellsX;
        _numberOfCellsY = numberOfCellsY;
        _cellSize = cellSize;
    }

    public int getLowerLeftCellX() {
        return _lowerLeftCellX;
    }

    public int getLowerLeftCellY() {
        return _lowerLeftCellY;
    }

    public int getNumberOfCellsX() {
        return _numberOfCellsX;
    }

    public int getNumberOfCellsY() {
        return _numberOfCellsY;
    }

    public float getCellSize() {
        return _cellSize;
    }

    public void setDataUnits(String units) {
        _dataUnits = units == null ? "" : units;
    }

    public String getDataUnits() {
        return _dataUnits;
    }

    public void setDataType(int dataType) {
        _dataType = dataType;
    }

    public int getDataType() {
        return _dataType;
    }

    public void setCompressionMethod(int method) {
        _compressionMethod = method;
    }

    public void setDataInfo(float max, float min, float mean) {
        _maxDataValue = max;
        _minDataValue = min;
        _meanDataValue = mean;
    }

    public float getMaxDataValue() {
        return _maxDataValue;
    }

    public float getMinDataValue() {
        return _minDataValue;
    }

    /** The grid's coordinate system as WKT; empty when the grid type has none. */
    public String getSpatialReferenceSystem() {
        return "";
    }

    /** Sets the window from the GMT wall clock of the two dates. */
    public void setGridTimes(Date start, Date end) {
        _startTime = format(start);
        _endTime = format(end);
    }

    /** Sets the window from text in any form a time can be parsed from. */
    public void setGridTimes(String start, String end) {
        _startTime = start == null ? "" : start;
        _endTime = end == null ? "" : end;
    }

    public String getStartTime() {
        return _startTime;
    }

    public String getEndTime() {
        return _endTime;
    }

    private static String format(Date d) {
        if (d == null) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(d);
    }

    /** Grids are alike when kind, extent, cell size, units, data type and times match; the data
     * summary and compression are not compared. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        GridInfo g = (GridInfo) o;
        return _gridType == g._gridType && _dataType == g._dataType
            && _lowerLeftCellX == g._lowerLeftCellX && _lowerLeftCellY == g._lowerLeftCellY
            && _numberOfCellsX == g._numberOfCellsX && _numberOfCellsY == g._numberOfCellsY
            && Float.compare(_cellSize, g._cellSize) == 0
            && Objects.equals(_dataUnits, g._dataUnits)
            && Objects.equals(_startTime, g._startTime) && Objects.equals(_endTime, g._endTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_gridType, _lowerLeftCellX, _lowerLeftCellY, _numberOfCellsX, _numberOfCellsY, _startTime);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[type " + _gridType + ", cells " + _lowerLeftCellX + "," + _lowerLeftCellY
            + " +" + _numberOfCellsX + "x" + _numberOfCellsY + " of " + _cellSize + ", " + _dataUnits + ", "
            + _startTime + " - " + _endTime + "]";
    }
}
