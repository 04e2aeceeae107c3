package hec.metvue.base.tin.io;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.primitives.LazyTRNGrid;
import hec.metvue.base.tin.primitives.TRNGrid;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ILazyTRNGrid;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.primitives.GageTypeMapping;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.XYPoint;

import java.awt.Point;
import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAConst;

/**
 * The implementation of the underlying metadata item for the TRNGrid objects.
 * This stores the information necessary to define the fixed portion of the TRN
 * object, defining the grid shape, orientation, et cetera, but does not contain
 * any data.
 *
 */
public abstract class TRNMetaDataBase implements ITRNMetaData {

    /**
     * The flag used to suppress the WARNING level error when the grid index fails to compute.
     * Failures are logged once
     */
    private static boolean NeedToLogIdxError = true;
 
    private ITINIdentifier _storageObject = null;
    private int _version = 0;
    private String _dataType = null;
    private String _xUnits = null;
    private MinMaxBox _xyRangeAvailable = null;
    private MinMaxBox _xyRange = null;
    private double _xIncrement = 1.0;
    private double _yIncrement = 1.0;
    private MinMaxBoxLL _latLonRangeAvailable = null;
    private MinMaxBoxLL _latLonRange = null;
    private int _numberOfColumns;
    private int _numberOfRows;
    private int _rowOffset = 0;
    private int _columnOffset = 0;
    private final Point _subgridIndexLowerLeft = new Point(0, 0);
    private final MinMaxRange _zRange = new MinMaxRange();
    private Date _startTime = null;
    private Date _endTime = null;
    private TimeZone _timezoneOfDataEncoding = null;
    private ITINGrid.GridType _gridType = ITINGrid.GridType.RegularXYGrid;
    private String _zUnitsOriginal = null;
    private String _zUnits = null;
    private String _title = null;
    private ICoordinateConversion _cc = null;
    private double _missingValue = Double.NaN;
    private String _dataOrigin = null;
    protected Date _lastModifiedFileTime = null;

    private Class _tinProviderClass = null;
    private final List<GageTypeMapping> _gageTypeMappings = new ArrayList<>();
    private DssDataType _dssDataType = DssDataType.PER_CUM;

    public TRNMetaDataBase() {
    }

    /**
     * Create a copy of the metadata interrogating the extending type as
     * necessary
     *
     * @param other
     */
    public TRNMetaDataBase(TRNMetaDataBase other) {
        if (other._storageObject != null) {
            try {
                // The storage object is duplicated through its own copy constructor, found
                // reflectively. If the type has none, the failure is logged at FINEST and
                // _storageObject stays null.
                Constructor ctor = other._storageObject.getClass().getDeclaredConstructor(other._storageObject.getClass());
                _storageObject = (ITINIdentifier) ctor.newInstance(other._storageObject);
            }
            catch (Exception ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
        }
        this._version = other._version;
        this._dataType = other._dataType;
        this._xUnits = other._xUnits;
        this._xyRangeAvailable = other._xyRangeAvailable == null ? null : new MinMaxBox(other._xyRangeAvailable);
        this._xyRange = other._xyRange == null ? null : new MinMaxBox(other._xyRange);
        this._latLonRangeAvailable = other._latLonRangeAvailable == null ? null : new MinMaxBoxLL(other._latLonRangeAvailable);
        this._latLonRange = other._latLonRange == null ? null : new MinMaxBoxLL(other._latLonRange);
        this._numberOfColumns = other._numberOfColumns;
        this._numberOfRows = other._numberOfRows;
        this._columnOffset = other.getColumnOffset();
        this._rowOffset = other.getRowOffset();
        // The subgrid point is final and shared by reference through its getter, so its location
        // is copied rather than the object being replaced.
        this._subgridIndexLowerLeft.setLocation(other._subgridIndexLowerLeft);
        // The Z range object is final, so values are copied into it. A null source range becomes
        // NaN bounds.
        this._zRange.setMin(other._zRange == null ? Double.NaN : other._zRange.getMin());
        this._zRange.setMax(other._zRange == null ? Double.NaN : other._zRange.getMax());
        this._xIncrement = other._xIncrement;
        this._yIncrement = other._yIncrement;
        this._startTime = other._startTime == null ? null : new Date(other._startTime.getTime());
        this._endTime = other._endTime == null ? null : new Date(other._endTime.getTime());
        this._timezoneOfDataEncoding = other._timezoneOfDataEncoding;
        this._gridType = other._gridType;
        this._zUnitsOriginal = other._zUnitsOriginal;
        this._zUnits = other._zUnits;
        this._title = other._title;
        this._cc = other._cc;
        this._missingValue = other._missingValue;
        this._tinProviderClass = other._tinProviderClass;
        this._dssDataType = other._dssDataType;
    }

    /**
     * Create a copy of the metadata interrogating the extending type as
     * necessary
     *
     * @param other
     */
    public TRNMetaDataBase(ITRNMetaData other) {
        if (other.getStorageObject() != null) {
            try {
                Constructor ctor = other.getStorageObject().getClass().getDeclaredConstructor(other.getStorageObject().getClass());
                _storageObject = (ITINIdentifier) ctor.newInstance(other.getStorageObject());
            }
            catch (Exception ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
        }
        this._version = other.getMetaDataVersion();
        this._dataType = other.getDataType();
        this._xUnits = other.getXYUnits();
        this._xyRangeAvailable = other.getXYRangeAvailable() == null ? null : new MinMaxBox(other.getXYRangeAvailable());
        this._xyRange = other.getXYRange() == null ? null : new MinMaxBox(other.getXYRange());
        // Unlike the other copy paths, the available lat/lon box is recomputed from the copied XY
        // box with the source converter instead of copied. It is null when the source has no
        // available XY range.
        this._latLonRangeAvailable = this._xyRangeAvailable == null ? null : this._xyRangeAvailable.getMinMaxBoxInGivenCoordSystem(other.getStorageToLLConverter());
        this._latLonRange = other.getLatLonRange() == null ? null : new MinMaxBoxLL(other.getLatLonRange());
        this._numberOfColumns = other.getNumberOfColumns();
        this._numberOfRows = other.getNumberOfRows();
        this._columnOffset = other.getColumnOffset();
        this._rowOffset = other.getRowOffset();
        this._subgridIndexLowerLeft.setLocation(other.getSubgridIndexLowerLeft());
        this._zRange.setMin(other.getZRange() == null ? Double.NaN : other.getZRange().getMin());
        this._zRange.setMax(other.getZRange() == null ? Double.NaN : other.getZRange().getMax());
        this._xIncrement = other.getXIncrement();
        this._yIncrement = other.getYIncrement();
        this._startTime = other.getImageBegTime() == null ? null : new Date(other.getImageBegTime().getTime());
        this._endTime = other.getImageEndTime() == null ? null : new Date(other.getImageEndTime().getTime());
        this._timezoneOfDataEncoding = other.getTimezoneOfDataEncoding();
        this._gridType = other.getGridType();
        this._zUnitsOriginal = other.getZUnitsOriginal();
        this._zUnits = other.getZUnits();
        this._title = other.getTitle();
        this._cc = other.getStorageToLLConverter();
        this._missingValue = other.getMissingValue();
        this._tinProviderClass = other.getTINProviderClass();
        this._dssDataType = other.getDssDataType();
    }

    @Override
    public Class<? extends ITINProvider> getTINProviderClass() {
        return _tinProviderClass;
    }

    @Override
    public void setTINProviderClass(Class<? extends ITINProvider> tinProviderClass) {
        this._tinProviderClass = tinProviderClass;
    }

    @Override
    public abstract TRNMetaDataBase clone();

    @Override
    public boolean copyMetaData(ITINMetaData src) {
        boolean retval = false;
        if (src instanceof ITRNMetaData) {
            ITRNMetaData other = (ITRNMetaData) src;
            if (other.getStorageObject() != null) {
                try {
                    Constructor ctor = other.getStorageObject().getClass().getDeclaredConstructor(other.getStorageObject().getClass());
                    _storageObject = (ITINIdentifier) ctor.newInstance(other.getStorageObject());
                }
                catch (Exception ex) {
                    Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
                }
            }
            // The converter is assigned first so it is available while the bounds are copied.
            this._cc = other.getStorageToLLConverter();  // do this first so it is available for copying bounds properly
            this._dataType = other.getDataType();
            this._xUnits = other.getXYUnits();
            this._xyRangeAvailable = other.getXYRangeAvailable() == null ? null : new MinMaxBox(other.getXYRangeAvailable());
            this._xyRange = other.getXYRange() == null ? null : new MinMaxBox(other.getXYRange());
            this._latLonRange = other.getLatLonRange() == null ? null : new MinMaxBoxLL(other.getLatLonRange());
            this._numberOfColumns = other.getNumberOfColumns();
            this._numberOfRows = other.getNumberOfRows();
            this._columnOffset = other.getColumnOffset();
            this._rowOffset = other.getRowOffset();
            this._subgridIndexLowerLeft.setLocation(other.getSubgridIndexLowerLeft());
            this._zRange.setMin(other.getZRange() == null ? Double.NaN : other.getZRange().getMin());
            this._zRange.setMax(other.getZRange() == null ? Double.NaN : other.getZRange().getMax());
            this._xIncrement = other.getXIncrement();
            this._yIncrement = other.getYIncrement();
            this._startTime = other.getImageBegTime() == null ? null : new Date(other.getImageBegTime().getTime());
            this._endTime = other.getImageEndTime() == null ? null : new Date(other.getImageEndTime().getTime());
            this._timezoneOfDataEncoding = other.getTimezoneOfDataEncoding();
            this._gridType = other.getGridType();
            this._zUnitsOriginal = other.getZUnitsOriginal();
            this._zUnits = other.getZUnits();
            this._title = other.getTitle();
            this._missingValue = other.getMissingValue();
            this._tinProviderClass = other.getTINProviderClass();
            this._dssDataType = other.getDssDataType();
            // Only TRNMetaDataBase sources expose the cached available lat/lon box and version.
            // Other sources get UNKNOWN, and their current lat/lon range stands in for the
            // available one.
            if (src instanceof TRNMetaDataBase) {
                TRNMetaDataBase tmdb = (TRNMetaDataBase) src;
                this._version = tmdb._version;
                this._latLonRangeAvailable = tmdb._latLonRangeAvailable == null ? null : new MinMaxBoxLL(tmdb._latLonRangeAvailable);
            }
            else {
                this._version = ITinIo.ImageType.UNKNOWN.getImageId();
                this._latLonRangeAvailable = other.getLatLonRange() == null ? null : new MinMaxBoxLL(other.getLatLonRange());
            }
            retval = true;
        }
        return retval;
    }

    @Override
    public MinMaxBox getXYRangeAvailable() {
        return this._xyRangeAvailable;
    }

    /**
     * The range of coordinates available in the grid.
     *
     * @param xyRange
     */
    public void setXYRangeAvailable(MinMaxBox xyRange) {
        this._xyRangeAvailable = xyRange;
        this._latLonRangeAvailable = null;
    }

    @Override
    public void setXYRange(MinMaxBox xyRange) {
        this._xyRange = xyRange;
        this._latLonRange = null;
    }

    @Override
    public MinMaxBox getXYRange() {
        return this._xyRange;
    }

    @Override
    public double getXIncrement() {
        return this._xIncrement;
    }

    /**
     * The X Increment argument value
     *
     * @param xIncrement
     */
    @Override
    public void setXIncrement(double xIncrement) {
        this._xIncrement = xIncrement;
    }

    @Override
    public double getYIncrement() {
        return this._yIncrement;
    }

    /**
     * The Y Increment argument value
     *
     * @param yIncrement
     */
    @Override
    public void setYIncrement(double yIncrement) {
        this._yIncrement = yIncrement;
    }

    /**
     * Sets the value for the row offset into the available grid
     *
     * @param rowOffset
     */
    public void setRowOffset(int rowOffset) {
        this._rowOffset = rowOffset;
    }

    @Override
    public int getRowOffset() {
        return this._rowOffset;
    }

    @Override
    public int getColumnOffset() {
        return this._columnOffset;
    }

    /**
     * Sets the value for the column offset into the available grid
     *
     * @param columnOffset
     */
    public void setColumnOffset(int columnOffset) {
        this._columnOffset = columnOffset;
    }

    @Override
    public double getMissingValue() {
        return this._missingValue;
    }

    @Override
    public void setMissingValue(double missingValue) {
        this._missingValue = missingValue;
    }

    @Override
    public double getOutOfBoundsValue() {
        // Out-of-bounds cells report the same value as missing data.
        return this._missingValue;
    }

    @Override
    public int getNumberOfColumns() {
        return this._numberOfColumns;
    }

    @Override
    public void setNumberOfColumns(int numberOfColumns) {
        this._numberOfColumns = numberOfColumns;
    }

    @Override
    public int getNumberOfRows() {
        return this._numberOfRows;
    }

    @Override
    public void setNumberOfRows(int numberOfRows) {
        this._numberOfRows = numberOfRows;
    }

    @Override
    public void updateColumnAndRowCounts() {
        // Column count is the span divided by the increment, plus one for the end point, plus 0.5
        // so the truncating cast rounds to nearest. Example: span 100 with increment 10 gives
        // (int)(1.5 + 10) = 11 columns. Throws if the XY range is null.
        int ncol = (int) (1.5 + (getXYRange().max().getX() - getXYRange().min().getX()) / getXIncrement());
        // Row count is derived the same way as the column count, from the Y span and Y increment.
        int nrow = (int) (1.5 + (getXYRange().max().getY() - getXYRange().min().getY()) / getYIncrement());
        setNumberOfColumns(ncol);
        setNumberOfRows(nrow);
        return;
    }

    /**
     * Adjusts the metadata for the given rectangle.
     * Based on the option specified either the union or intersection of the provided and the available rectangle is used.
     *
     * @param mmb The rectangle to constrain the metadata towards
     * @param extentsAreUnion If true then the new required extents are determined by the union of the provided and available rectangles.  Else the intersection of the two is used
     */
    public void adjustMetadataForRectangleConstraint(MinMaxBox mmb, boolean extentsAreUnion) {
        if (mmb == null || !RMAConst.isValidValue(mmb.min().getX()) || !RMAConst.isValidValue(mmb.min().getY()) || !RMAConst.isValidValue(mmb.max().getX()) || !RMAConst.isValidValue(mmb.max().getY())) {
            return;
        }
        if (mmb.intersects(getXYRangeAvailable())) {
            // Remainders of each requested edge relative to the available grid origin, taken
            // modulo the cell size. They measure how far each edge sits off a grid line, so the
            // box can be snapped onto grid lines.
            double dxl = (mmb.min().getX() - getXYRangeAvailable().min().getX()) % (getXIncrement());
            double dxh = (mmb.max().getX() - getXYRangeAvailable().min().getX()) % (getXIncrement());
            double dyl = (mmb.min().getY() - getXYRangeAvailable().min().getY()) % (getYIncrement());
            double dyh = (mmb.max().getY() - getXYRangeAvailable().min().getY()) % (getYIncrement());

            // Union moves each edge outward to the next grid line, and intersection moves it
            // inward. Example: origin 0, increment 10, requested min 23. The remainder is 3, so
            // union gives 20 and intersection gives 23 + 7 = 30. An edge that is already on a grid
            // line has remainder 0 and stays where it is.
            if (extentsAreUnion) {
                // expand mmb extents to capture region from available region
                mmb.min().setX(mmb.min().getX() - dxl);
                mmb.min().setY(mmb.min().getY() - dyl);
                mmb.max().setX(mmb.max().getX() + ((getXIncrement() - dxh) % getXIncrement()));
                mmb.max().setY(mmb.max().getY() + ((getYIncrement() - dyh) % getYIncrement()));
            }
            else {
                // contract mmb extents to be inside available region
                mmb.min().setX(mmb.min().getX() + ((getXIncrement() - dxl) % getXIncrement()));
                mmb.min().setY(mmb.min().getY() + ((getYIncrement() - dyl) % getYIncrement()));
                mmb.max().setX(mmb.max().getX() - (dxh));
                mmb.max().setY(mmb.max().getY() - (dyh));
            }

            // After snapping, the box is clamped to the available extent, so offsets and counts
            // never point outside the source grid.
            if (mmb.min().getX() < getXYRangeAvailable().min().getX()) {
                mmb.min().setX(getXYRangeAvailable().min().getX());
            }
            if (mmb.min().getY() < getXYRangeAvailable().min().getY()) {
                mmb.min().setY(getXYRangeAvailable().min().getY());
            }
            if (mmb.max().getX() > getXYRangeAvailable().max().getX()) {
                mmb.max().setX(getXYRangeAvailable().max().getX()); // Just limit so no overlap continues if at boundary
            }
            if (mmb.max().getY() > getXYRangeAvailable().max().getY()) {
                mmb.max().setY(getXYRangeAvailable().max().getY()); // Just limit so no overlap continues if at boundary
            }

            // Subgrid lower-left index counted in whole cells from the available origin. Rounding
            // absorbs floating error left over from the modulo snapping.
            int xLeft = (int) Math.round((mmb.min().getX() - getXYRangeAvailable().min().getX()) / getXIncrement());
            int yBottom = (int) Math.round((mmb.min().getY() - getXYRangeAvailable().min().getY()) / getYIncrement());

            // Counts include both end points, so a box one increment wide yields 2 columns.
            int columnCount = ((int) Math.round((mmb.max().getX() - mmb.min().getX()) / getXIncrement())) + 1;
            int rowCount = ((int) Math.round((mmb.max().getY() - mmb.min().getY()) / getYIncrement())) + 1;
            _subgridIndexLowerLeft.setLocation(xLeft, yBottom);
            setNumberOfColumns(columnCount);
            setNumberOfRows(rowCount);
            // This mutates the existing XY range in place, so the range must already be non-null.
            // Every holder of that same MinMaxBox sees the change.
            getXYRange().min().setXY(mmb.min().getX(), mmb.min().getY());
            getXYRange().max().setXY(mmb.max().getX(), mmb.max().getY()); // keep bounds explicitly balanced with offsets and counts
        }
        else {
            // When there is no overlap, the subgrid collapses to zero size at the origin.
            _subgridIndexLowerLeft.setLocation(0, 0);
            setNumberOfColumns(0);
            setNumberOfRows(0);
            getXYRange().min().setXY(0, 0);
            getXYRange().max().setXY(0, 0);
        }
        // Runs in both branches. It recomputes the counts from the XY range just written, so
        // counts and bounds stay consistent. With a zero range this gives 1 column and 1 row, not
        // 0.
        updateColumnAndRowCounts(); // just cross-allign everything
    }

    /**
     * The lower left index of the subgrid as an offset from the original
     * contour. The sub-grid size is specified by the number of row and column
     * values.
     *
     * @return
     */
    @Override
    public Point getSubgridIndexLowerLeft() {
        return this._subgridIndexLowerLeft;
    }

    /**
     * Sets the lower left of the sub-grid into the available grid. The
     * sub-grid size is specified by the number of row and column values.
     *
     * @param subgridIndexLowerLeft
     */
    public void setSubgridIndexLowerLeft(Point subgridIndexLowerLeft) {
        // Null is ignored and the current location is kept.
        if (subgridIndexLowerLeft == null) {
            return;
        }
        this._subgridIndexLowerLeft.setLocation(subgridIndexLowerLeft);
    }

    /**
     * Computes the index into the point array for a grid value.
     *
     * @param pnt The grid value to get the index for
     * @return The index corresponding to the requested grid value.
     * @throws Exception
     */
    @Override
    public int gridValToIdx(IXYPoint pnt) throws Exception {
        MinMaxBox xyRange = this.getXYRange();
        // Adding 0.5 before the truncating cast snaps to the nearest node for points at or right
        // of the origin. Points less than half a cell left of the origin truncate to 0 instead of
        // going negative.
        int col = (int) (0.5 + (pnt.getX() - xyRange.min().getX()) / this.getXIncrement());
        int row = (int) (0.5 + (pnt.getY() - xyRange.min().getY()) / this.getYIncrement());
        // Out-of-grid points return -1 rather than throwing. Callers must check for a negative
        // index.
        if (col < 0 || row < 0 || col > this.getNumberOfColumns() - 1 || row > this.getNumberOfRows() - 1) {
            return -1;
        }
        // Points are stored row-major from the lower-left: index = row * columns + col. Example: 4
        // columns, row 2, col 1 gives index 9.
        int idx = row * this.getNumberOfColumns() + col;
        if (idx >= this.getNumpnt()) {
            return -1;
        }
        return idx;
    }

    /**
     * Computes the grid value that corresponds to the given array index
     *
     * @param idx array index
     * @param p Class that will be populated and returned, if p is null a new
     * point will be generated
     * @return The grid value that corresponds to the given array index
     * @throws Exception
     */
    @Override
    public IXYPoint idxToGridVal(int idx, IXYPoint p) throws Exception {

        // An index equal to getNumpnt() passes this check even though it is one past the last
        // point. It then maps to column 0 of row getNumberOfRows().
        if ((idx < 0) || (idx > this.getNumpnt())) {
            throw new Exception("array index " + Integer.toString(idx) + " is out of range for this grid ");
        }
        else {
            if (p == null) {
                p = new XYPoint();
            }
            // Inverse of gridValToIdx. The remainder gives the column and the integer quotient
            // gives the row. Example: 4 columns, index 9 gives col 1, row 2.
            double x = this.getXYRange().min().getX() + (idx % this.getNumberOfColumns()) * this.getXIncrement();
            double y = this.getXYRange().min().getY() + (idx / this.getNumberOfColumns()) * this.getYIncrement();
            p.setX(x);
            p.setY(y);
        }
        return p;
    }

    /**
     * Constructs the ITRNGrid either by creating a TRNGrid or by populating an
     * existing grid with the correct point x,y settings and updating the items
     * in the MetaData.
     *
     * @param makContigs
     * @param triangulate
     * @param tinGridToReuse
     * @param lazyGridPointThreshold
     * @return
     * @throws java.lang.Exception
     */
    @Override
    public ITRNGrid createTINGridFromMetaData(boolean makContigs, boolean triangulate, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception {
        // A reused grid is kept only when its dimensions match. If the geographic placement
        // differs, its point coordinates are rewritten instead of allocating a new grid.
        boolean redoCoords = false;
        if (tinGridToReuse instanceof ITRNGrid) {
            ITRNGrid trnGrid = (ITRNGrid) tinGridToReuse;
            if ((trnGrid.getNumberOfColumns() != this.getNumberOfColumns() || trnGrid.getNumberOfRows() != this.getNumberOfRows())) {
                tinGridToReuse = null;
            }
            else {
                if (trnGrid.getTINMetaData() instanceof ITRNMetaData) {
                    ITRNMetaData trnMetadata = (ITRNMetaData) trnGrid.getTINMetaData();
                    // First test compares the ranges within 1e-6. If they match, the first and
                    // last stored points are also checked against the lower-left and upper-right
                    // corners to 6 digits, because the points can disagree with the grid's own
                    // metadata.
                    if (!trnMetadata.getXYRange().equals(this.getXYRange(), 1.0e-6)) {
                        redoCoords = true;
                    }
                    else {
                        // Relies on the first point being the lower-left and the last point being
                        // the upper-right, following the row-major layout used by gridValToIdx.
                        IXYPoint pxyLL = tinGridToReuse.getTinPoints().get(0).getXY(tinGridToReuse.getTINMetaData().getStorageToLLConverter());
                        IXYPoint pxyUR = tinGridToReuse.getTinPoints().get(tinGridToReuse.getTinPoints().size() - 1).getXY(tinGridToReuse.getTINMetaData().getStorageToLLConverter());
                        if (!((this.getXYRange().min().isPointEqual(pxyLL, 6)) && (this.getXYRange().max().isPointEqual(pxyUR, 6)))) {
                            redoCoords = true;
                        }
                    }
                }
                else {
                    redoCoords = true;
                }
            }
        }
        else {
            // Anything that is not an ITRNGrid, including null, falls through to building a fresh
            // grid.
            tinGridToReuse = null;
        }
        if (tinGridToReuse == null) {
            return this.createTINGridFromMetaData(makContigs, triangulate, lazyGridPointThreshold, cancel);
        }
        else {
            ITRNGrid trnGrid = (ITRNGrid) tinGridToReuse;
            if (redoCoords) {
                // Lazy grids derive their coordinates from the metadata on demand, so a reset is
                // enough. Eager grids get every point's lon/lat rewritten below.
                if (tinGridToReuse instanceof ILazyTRNGrid) {
                    ((ILazyTRNGrid) tinGridToReuse).resetCoordinates();
                }
                else {
                    IXYPoint pxy = new XYPoint();
                    ILatLonPoint pll = null;
                    for (int i = 0; i < trnGrid.getNumberOfRows(); i++) {
                        double y = this.getXYRange().min().getY() + i * this.getYIncrement();
                        for (int j = 0; j < trnGrid.getNumberOfColumns(); j++) {
                            double x = this.getXYRange().min().getX() + j * this.getXIncrement();
                            pxy.setXY(x, y);
                            // pll is passed back in each pass so the same lat/lon object is reused
                            // across the loop.
                            pll = pxy.getLatLon(this.getStorageToLLConverter(), pll);
                            ITINPoint p;
                            // gridValToIdx is evaluated against this metadata while the reused
                            // grid still holds the old metadata. The index depends only on this
                            // metadata's range and counts, which match the grid's dimensions.
                            int idx = this.gridValToIdx(pxy);
                            // The static flag limits the warning to once per JVM session. A
                            // negative idx always falls back to a new grid.
                            if (idx < 0) {
                                if (NeedToLogIdxError) {
                                    NeedToLogIdxError = false;
                                    Logger.getLogger(this.getClass().getName()).log(Level.WARNING, 
                                            "The expectation to use the existing TIN grid failed unexpectedly when the grid index failed to compute.\r\n"
                                            + "This error may occur again but will not be logged during this session.\r\n"
                                            + "A new TIN grid will be allocated but the application performance will suffer and it is advised to submit a request for support to fix the issue.");
                                }
                                return this.createTINGridFromMetaData(makContigs, triangulate, lazyGridPointThreshold, cancel);
                            }
                            p = trnGrid.getTinPoints().get(idx);
                            p.setLonLat(pll.getLon(), pll.getLat());
                        }
                    }
                }
            }
            // The metadata is attached only after all points are updated, so the grid never holds
            // this metadata with stale coordinates.
            trnGrid.setGridZUnits(getZUnits());
            trnGrid.setTINMetaData(this);
            return trnGrid;
        }
    }

    /**
     * Given a TIN this returns a new TIN that is within this metadata area.
     * If the grid dimensions and coordinate counts match then the points of
     * tin are used as the source coordinates. Else the grid is computed from
     * the metadata. In both cases the elevations are all 'No Data' equivalent.
     *
     * @param makContigs
     * @param triangulate
     * @param tin
     * @param lazyPointThreshold
     * @param cancel
     * @return
     * @throws Exception
     */
    public ITRNGrid createTINGridFromTin(boolean makContigs, boolean triangulate, ITRNGrid tin, int lazyPointThreshold, AtomicBoolean cancel) throws Exception {
        if (cancel == null) { // I guess we could care about being able to cancel this
            cancel = new AtomicBoolean();
        }
        // Laziness follows the source tin's type here, not the point-count threshold. The
        // threshold is used only in the fallback path.
        boolean createLazyTin = tin instanceof ILazyTRNGrid;
        // Only the total point counts are compared, so the col/row lookup below assumes the same
        // shape. A tin with swapped dimensions would still match on count.
        int myNumberOfPoints = this.getNumberOfColumns() * this.getNumberOfRows();
        int tinNumberOfPoints = 0;
        if (tin != null) {
            tinNumberOfPoints = tin.getNumberOfColumns() * tin.getNumberOfRows();
        }
        ITRNGrid grid = null;
        // A null tin has 0 points. It matches only when this metadata also has 0 points, in which
        // case the loops do not run.
        if (myNumberOfPoints == tinNumberOfPoints) {
            if (!createLazyTin) {
                ArrayList<ITINPoint> gridPoints = new ArrayList<ITINPoint>(getNumberOfColumns() * getNumberOfRows());
                ICoordinateConversion cc = this.getStorageToLLConverter();
                for (int y = 0; y < this.getNumberOfRows(); y++) {
                    // Cancellation is checked once per row. A cancelled build returns null, so
                    // callers must handle a null grid.
                    if (cancel.get()) {
                        return null;
                    }
                    for (int x = 0; x < this.getNumberOfColumns(); x++) {
                        int pointIndex = tin.colRowToIdx(x, y);
                        // Points are cloned so the source tin keeps its own Z values and status.
                        // Each copy is reset to "no data": NaN Z, OutOfBounds status, type 0.
                        ITINPoint p = tin.getTinPoints().get(pointIndex).clone();
                        p.setZ(Double.NaN);
                        p.setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);
                        p.setPointType((short) 0);
                        gridPoints.add(p);
                    }
                }
                grid = (ITRNGrid) this.createTINGrid();
                grid.setTINMetaData(this);
                grid.setTinPoints(gridPoints, getNumberOfColumns(), getNumberOfRows(), makContigs, triangulate, cc);
                grid.setGridZUnits(getZUnits());
            }
            else {
                grid = new LazyTRNGrid(this, getNumberOfColumns(), getNumberOfRows());
                grid.setGridZUnits(getZUnits());
            }
        }
        else {
            grid = this.createTINGridFromMetaData(makContigs, triangulate, lazyPointThreshold, cancel);
        }
        return grid;
    }

    /**
     * Constructs an ITRNGrid. If the number of points in the resulting grid is
     * beyond the lazyGridPointThreshold then a Lazy extension of the grid is
     * built instead. A negative threshold value never builds a lazy grid.
     * Alternatively the caller can provide an atomic cancel
     * boolean value to terminate the grid creation process.
     *
     * @param makContigs
     * @param triangulate
     * @param lazyGridPointThreshold
     * @param cancel
     * @return
     * @throws Exception
     */
    protected ITRNGrid createTINGridFromMetaData(boolean makContigs, boolean triangulate, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception {
        if (cancel == null) { // I guess we could care about being able to cancel this
            cancel = new AtomicBoolean();
        }
        // A negative threshold disables lazy grids. Otherwise a grid with more points than the
        // threshold gets a LazyTRNGrid and no point list is allocated. The column-times-row
        // product can overflow int for very large grids.
        boolean createLazyTin = (lazyGridPointThreshold >= 0 && (this.getNumberOfColumns() * this.getNumberOfRows()) > lazyGridPointThreshold);
        ITRNGrid grid = null;
        if (!createLazyTin) {
            ArrayList<ITINPoint> gridPoints = new ArrayList<ITINPoint>(getNumberOfColumns() * getNumberOfRows());
            // Needs a non-null storage converter. Every point's lon/lat is computed through it
            // from the row-major node position.
            ICoordinateConversion cc = this.getStorageToLLConverter();
            double xLL = this.getXYRange().min().getX();
            double yLL = this.getXYRange().min().getY();
            double xInc = this.getXIncrement();
            double yInc = this.getYIncrement();            
            for (int y = 0; y < this.getNumberOfRows(); y++) {
                if (cancel.get()) {
                    return null;
                }
                for (int x = 0; x < this.getNumberOfColumns(); x++) {
                    ITINPoint p = new TINPoint();
                    // Points are created row by row from the lower-left, matching the index order
                    // used by gridValToIdx and idxToGridVal.
                    cc.XYToLL(xLL + x * xInc, yLL + y * yInc, p);
                    p.setZ(Double.NaN);
                    p.setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);
                    p.setPointType((short) 0);
                    gridPoints.add(p);
                }
            }
            grid = (ITRNGrid) this.createTINGrid();
            // The metadata is attached before setTinPoints, so it is available while the points
            // are set.
            grid.setTINMetaData(this);
            grid.setTinPoints(gridPoints, getNumberOfColumns(), getNumberOfRows(), makContigs, triangulate, cc);
            grid.setGridZUnits(getZUnits());
        }
        else {
            grid = new LazyTRNGrid(this, getNumberOfColumns(), getNumberOfRows());
            grid.setGridZUnits(getZUnits());
        }
        return grid;
    }

    /**
     * The number of points in this TRN is the number of columns times the
     * number of rows in the grid.
     *
     * @return
     */
    @Override
    public int getNumpnt() {
        return getNumberOfColumns() * getNumberOfRows();
    }

    /**
     * Does nothing. The point count is always derived from columns times rows.
     */
    @Override
    public void setNumpnt(int numpnt) {
    }

    /**
     * The number of triangles is two per square unit.
     *
     * @return
     */
    @Override
    public int getNumtri() {
        // Each cell of the regular grid splits into two triangles. Example: 3 x 3 nodes gives 2 *
        // 2 * 2 = 8 triangles. A grid with 0 rows or columns yields a positive count from the
        // negative factors.
        return (this._numberOfColumns - 1) * (this._numberOfRows - 1) * 2;
    }

    /**
     * Does nothing. The triangle count is always derived from the grid shape.
     */
    @Override
    public void setNumtri(int numtri) {
        return;
    }

    /**
     * The available continuum coordinates for the grid
     *
     * @return
     */
    public MinMaxBoxLL getLatLonRangeAvailable() {
        // Computed lazily and cached. setXYRangeAvailable clears the cache so it is rebuilt from
        // the new XY box.
        if (this._latLonRangeAvailable == null && this._xyRangeAvailable != null && this.getStorageToLLConverter() != null) {
            this._latLonRangeAvailable = this._xyRangeAvailable.getMinMaxBoxLLFromGivenCoordSystem(true, this.getStorageToLLConverter());
        }
        return this._latLonRangeAvailable;
    }

    /**
     *
     * @return latLonRange
     */
    @Override
    public MinMaxBoxLL getLatLonRange() {
        getXYRange(); // Compute data if needed
        // Cached like the available range. setXYRange nulls it to force a recompute. Nothing
        // clears it when the converter changes.
        if (this._latLonRange == null && this._xyRange != null && getStorageToLLConverter() != null) {
            this._latLonRange = this.getXYRange().getMinMaxBoxLLFromGivenCoordSystem(true, getStorageToLLConverter());
        }
        return this._latLonRange;
    }

    /**
     * The MinZ and MaxZ values for the grid
     *
     * @return
     */
    @Override
    public MinMaxRange getZRange() {
        return _zRange;
    }

    /**
     * The MinZ and MaxZ values for the grid
     *
     * @param range
     */
    @Override
    public void setZRange(MinMaxRange range) {
        this._zRange.setMin(range.getMin());
        this._zRange.setMax(range.getMax());
    }

    /**
     * The beginning time corresponding to this grid
     *
     * @return The beginning time as a Date.
     */
    @Override
    public Date getImageBegTime() {
        return _startTime;
    }

    /**
     * The beginning time this grid
     *
     * @param imageBegTime
     */
    @Override
    public void setImageBegTime(Date imageBegTime) {
        // A defensive copy keeps later changes to the caller's Date from altering this metadata. A
        // null argument throws.
        this._startTime = new Date(imageBegTime.getTime());
    }

    /**
     * The end time corresponding to this grid
     *
     * @return The end time as a Date.
     */
    @Override
    public Date getImageEndTime() {
        return _endTime;
    }

    /**
     * The end time for this grid
     *
     * @param imageEndTime
     */
    @Override
    public void setImageEndTime(Date imageEndTime) {
        // Copied for the same reason as the start time. A null argument throws.
        this._endTime = new Date(imageEndTime.getTime());
    }

    /**
     * The TimeZone of the data encoding
     *
     * @return
     */
    @Override
    public TimeZone getTimezoneOfDataEncoding() {
        return _timezoneOfDataEncoding;
    }

    /**
     * The TimeZone originally used to represent the data file
     *
     * @param timezoneOfDataEncoding
     */
    @Override
    public void setTimezoneOfDataEncoding(TimeZone timezoneOfDataEncoding) {
        this._timezoneOfDataEncoding = timezoneOfDataEncoding;
    }

    /**
     * Get the lastModifedFileTime. Rechecks the file system if it has not been
     * previously set or if forceRecheck is true.
     *
     * @param forceRecheck
     * @return the most recent time on disk that the source data file was
     * modified.
     */
    public Date getLastModifiedTime(boolean forceRecheck) {
        // The cached time is cleared first, so a failed read never leaves the old value in place.
        if (_lastModifiedFileTime == null || forceRecheck) {
            _lastModifiedFileTime = null;
            try {
                _lastModifiedFileTime = new Date(_storageObject.getLastWrittenTimeMs(forceRecheck));
            }
            catch (Exception exception) {
                // A failed read, including a missing storage object, is recorded as the earliest
                // possible Date rather than null. Any comparison then treats the source as oldest.
                _lastModifiedFileTime = new Date(Long.MIN_VALUE);
            }
        }
        return _lastModifiedFileTime;
    }

    public void setLastModifiedTIme(Date date) {
        this._lastModifiedFileTime = date;
    }

    /**
     * The units of the z values.
     *
     * @return
     */
    @Override
    public String getZUnits() {
        return this._zUnits;
    }

    /**
     * The units of the z values.
     *
     * @param zUnits
     */
    @Override
    public void setZUnits(String zUnits) {
        this._zUnits = zUnits;
    }

    @Override
    public String getZUnitsOriginal() {
        return this._zUnitsOriginal;
    }

    /**
     * The original units.
     *
     * @param zUnitsOriginal
     */
    @Override
    public void setZUnitsOriginal(String zUnitsOriginal) {
        this._zUnitsOriginal = zUnitsOriginal;
    }

    /**
     * The originating organization where the product was generated.
     *
     * @return
     */
    @Override
    public String getDataOrigin() {
        return this._dataOrigin;
    }

    @Override
    public void setDataOrigin(String dataOrigin) {
        this._dataOrigin = dataOrigin;
    }

    /**
     * The ratio of triangle width to height used to eliminate elongated
     * triangles. Not used by this grid type.
     *
     * @return The ratio of maximum width of an element compared to the element
     * height.
     */
    @Override
    public double getTriangleSlendernessRemovalRatio() {
        // A negative ratio means triangle slenderness removal does not apply to this grid type.
        return -1.0;
    }

    /**
     * The ratio of triangle width to height used to eliminate elongated
     * triangles. Not used by this grid type.
     *
     * @param triangleSlendernessRemovalRatio
     */
    public void setTriangleSlendernessRemovalRatio(double triangleSlendernessRemovalRatio) {
        return;
    }

    /**
     * The title, or the storage object's description when no title is set.
     *
     * @return
     */
    @Override
    public String getTitle() {
        if (this._title == null && getStorageObject() != null) {
            return this.getStorageObject().toString();
        }
        return this._title;
    }

    /**
     * The title of the grid.
     *
     * @param title
     */
    @Override
    public void setTitle(String title) {
        this._title = title;
    }

    /**
     * The number of different gage types. Deprecated but available
     * for populating during data translations
     *
     * @return
     */
    @Override
    public int getGageTypeCount() {
        // Always 0. The gage type count is not stored.
        return 0;
    }

    /**
     * The number of different gage types. Deprecated but available
     * for populating during data translations
     *
     * @param gageTypeCount
     */
    public void setGageTypeCount(int gageTypeCount) {
        return;
    }

    /**
     * List of GageTypeMapping objects specifying the range of contour values
     * and the identifier for that range. Deprecated but available for
     * populating during data translations
     *
     * @return
     */
    @Override
    public List<GageTypeMapping> getGageTypeMappings() {
        return _gageTypeMappings;
    }

    /**
     * List of GageTypeMapping objects specifying the range of contour values
     * and the identifier for that range. Deprecated but available for
     * populating during data translations
     *
     * @param gageTypeMappings
     */
    @Override
    public void setGageTypeMappings(List<GageTypeMapping> gageTypeMappings) {
        // Ignored. The internal mapping list is returned by getGageTypeMappings and is only ever
        // changed through that returned list.
        return;
    }

    //-------------   Used to tailor header fields to what is needed.
    @Override
    public void updateMetaDataFromGrid(ITINGrid tinGrid) {
        // Z range is copied from the tin after the hull pass. The counts are then recomputed from
        // the XY range, not from the tin.
        tinGrid.computeHullExtent(false, false); // don't set z range until it is checked for no data values
        this.getZRange().setMin(tinGrid.getZRange().getMin());
        this.getZRange().setMax(tinGrid.getZRange().getMax());
        updateColumnAndRowCounts();
    }

    @Override
    public ITINIdentifier getStorageObject() {
        return _storageObject;
    }

    @Override
    public void setStorageObject(ITINIdentifier storageObject) {
        this._storageObject = storageObject;
    }

    @Override
    public ITINGrid.GridType getGridType() {
        return _gridType;
    }

    /**
     * May be used as a hint in determining the functionality to be used when
     * updating the metaData.
     *
     * @param gridType
     */
    @Override
    public void setGridType(ITINGrid.GridType gridType) {
        this._gridType = gridType;
    }

    @Override
    public ICoordinateConversion getStorageToLLConverter() {
        return _cc;
    }

    /**
     * Sets the coordinate converter used to compute the location of points in
     * continuum space
     *
     * @param cc
     */
    @Override
    public void setStorageToLLConverter(ICoordinateConversion cc) {
        this._cc = cc;
    }

    @Override
    public int getMetaDataVersion() {
        return this._version;
    }

    /**
     * The TRN Version Number
     *
     * @param version
     */
    public void setMetaDataVersion(int version) {
        this._version = version;
    }

    @Override
    public String getDataType() {
        return this._dataType;
    }

    @Override
    public void setDataType(String dataType) {
        this._dataType = dataType;
    }

    @Override
    public String getXYUnits() {
        return this._xUnits;
    }

    @Override
    public void setXYUnits(String xUnits) {
        this._xUnits = xUnits;
    }

    @Deprecated // Do not use; use getDataType()/setDataType instead
    @Override
    public ITINMetaData.DATATYPECODE getDataTypeCode() {
        return ITINMetaData.DATATYPECODE.UnknownDataType;
    }

    @Deprecated   // Do not use; use getDataType()/setDataType instead
    @Override
    public void setDataTypeCode(ITINMetaData.DATATYPECODE dataTypeCode) {
    }

    @Deprecated   // Do not use; use getDataType()/setDataType instead
    public void setDataTypeCode(int dataTypeCode) {
    }

    /**
     * The map of the metadata as a description.
     *
     * @param tzForDates
     * @return
     */
    @Override
    public Map<String, String> getMetadataDescription(TimeZone tzForDates) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("Read/Write Location", getStorageObject() == null ? "" : getStorageObject().toString());
        map.put("Title", getTitle() == null ? "" : getTitle());
        map.put("Data Origin", getDataOrigin() == null ? "" : getDataOrigin());
        // Version is shown in hex.
        map.put("Version", "0x" + Integer.toHexString(getMetaDataVersion()));
        map.put("Data Type", getDataType() == null ? "" : getDataType());
        map.put("Grid Type", getGridType().toString());
        DateFormat sdf = new SimpleDateFormat("dd MMM yyyy HHmm z");
        sdf.setTimeZone(tzForDates);
        map.put("Start Time", getImageBegTime() == null ? "" : sdf.format(getImageBegTime()));
        map.put("End Time", getImageEndTime() == null ? "" : sdf.format(getImageEndTime()));
        map.put("X Range Available", (getXYRangeAvailable() == null) ? "undefined"
                : Double.toString(getXYRangeAvailable().min().getX())
                + " - "
                + Double.toString(getXYRangeAvailable().max().getX()));
        map.put("Y Range Available", (getXYRangeAvailable() == null) ? "undefined"
                : Double.toString(getXYRangeAvailable().min().getY())
                + " - "
                + Double.toString(getXYRangeAvailable().max().getY()));
        map.put("X Range", (getXYRange() == null) ? "undefined"
                : Double.toString(getXYRange().min().getX())
                + " - "
                + Double.toString(getXYRange().max().getX()));
        map.put("Y Range", (getXYRange() == null) ? "undefined"
                : Double.toString(getXYRange().min().getY())
                + " - "
                + Double.toString(getXYRange().max().getY()));
        map.put("Columns, Rows", Integer.toString(this._numberOfColumns) + ", " + Integer.toString(this._numberOfRows));
        map.put("X-Y Increment", Double.toString(this._xIncrement) + " - " + Double.toString(this._yIncrement));
        // Unlike the other text fields, this may put null into the map when no XY units are set.
        map.put("X-Y Storage Units", getXYUnits());
        map.put("Longitude Range", getLatLonRange() == null ? ""
                : Double.toString(getLatLonRange().min().getLon())
                + " - "
                + Double.toString(getLatLonRange().max().getLon()));
        map.put("Latitude Range", getLatLonRange() == null ? ""
                : Double.toString(getLatLonRange().min().getLat())
                + " - "
                + Double.toString(getLatLonRange().max().getLat()));
        map.put("Z Range", Double.toString(getZRange().getMin())
                + " - " + Double.toString(getZRange().getMax()) + " " + getZUnits());
        map.put("Storage Converter", getStorageToLLConverter() == null ? "" : getStorageToLLConverter().toString());
        map.put("Mesh Point Count", Integer.toString(getNumpnt()));
        map.put("Mesh Triangle Count", Integer.toString(getNumtri()));
        map.put("Parameter Type", this._dssDataType == null ? "" : this._dssDataType.toString());
        // The timezone may be null. The resulting exception is swallowed, so the entry is simply
        // omitted.
        try {
            map.put("Source Time Zone for Reading", getTimezoneOfDataEncoding().getDisplayName());
        }
        catch (Exception e) {
        }
        return map;
    }

    @Override
    public ITINGrid createTINGrid() {
        return new TRNGrid();
    }

    @Override
    public DssDataType getDssDataType() {
        return _dssDataType;
    }

    @Override
    public void setDssDataType(DssDataType pt) {
        this._dssDataType = pt;
    }

}
