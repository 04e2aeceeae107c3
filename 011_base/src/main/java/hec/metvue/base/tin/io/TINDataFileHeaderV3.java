package hec.metvue.base.tin.io;

import hec.heclib.grid.GridInfo;
import hec.metvue.base.tin.TinI18n;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.base.tin.primitives.LazyTRNGrid;
import hec.metvue.base.tin.primitives.TRNGrid;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ConversionHelper;
import hec.metvue.util.util.TriangulateException;
import hec.metvue.util.util.UnitConversion;

import java.awt.Point;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import rma.util.RMAConst;

/**
 * Metadata header for version 3 files holding a regular LFM grid.
 *
 * This header structure, while inheriting from a common base class, only shares the base class elements with the
 * older version of the file format without regard to layout.  This results in the file signature being version specific
 * when storing the meta information.
 *
 * File layout appears as follows:
 * 4-bytes - signature - integer specifying the version type of the file
 *  The following data follow this signature and are read sequentially:
 * 4-bytes - number of elements (nodes) in the grid as an integer
 * 2-bytes - number of data blocks as a short (always written as 1)
 * 4-bytes - offset in the file to the data block
 * 2-bytes - data element type as a short (0=integer | 1=floating point)
 * 2-bytes - data element signedness as a short (0 unsigned | 1 signed)
 * 2-bytes - data element length in bytes
 * 4-bytes - data element scale factor as a float
 *
 * 48-bytes - 6 doubles:
 *    0-maximum longitude boundary (negated)
 *    1-minimum longitude boundary (negated)
 *    2-minimum latitude boundary
 *    3-maximum latitude boundary
 *    4-minimum data range
 *    5-maximum data range
 *
 * 16-bytes - 4 int:
 *    0-number of days since Jan 01 1900 at beginning of encoded time period
 *    1-number of seconds past midnight
 *    2-number of days since Jan 01 1900 at end of encoded time period
 *    3-number of seconds past midnight
 *
 * 24-bytes - encoded data type C string
 * 12-bytes - X/Y units C string
 * 12-bytes - second copy of the X/Y units C string (ignored on read)
 * 12-bytes - Z / Data units C string
 * 8-bytes - data origin C string
 * 4-bytes - data type/classification
 *
 * 32-bytes - 4 doubles for data extents (stored half a cell below the cell centers)
 *    0-data extent minimum X
 *    1-data extent maximum X
 *    2-data extent minimum Y
 *    3-data extent maximum Y
 *
 * 8-bytes - 1 double:
 *    0-X increment
 *
 * 8-bytes - 1 double:
 *    0-Y increment
 *
 * 2-bytes - 1 short:
 *    0-data element order (0-X order | 1-Y order)
 *
 * 8-bytes - 1 double:
 *    0-missing value sentinel value
 *
 * 8-bytes - 1 double:
 *    0-out of bounds value sentinel value
 *
 * 4-bytes - 1 integer:
 *    0-offset to the title metadata as an integer
 *
 * 11-bytes - is used to denote if a file has metadata for time zone storage
 *            The string constant is: ?TZDEFINED?
 *            If the metadata is not present, it will be assumed to be local time for the current system time zone
 *            If it is present, then the metadata will contain time zone parameters for encoding the file dates
 *
 * This metadata is packed into a single delimited string as follows:
 * 4-bytes - 1 integer:
 *    0-byte count of the time zone encoding string located immediately after the integer
 *
 * (Encoded string on read/write is as multiple elements separated by | character)
 *    0-time zone ID matching a predefined java time zone definition.
 *    1-time zone base offset before processing DST in milliseconds
 *    2-DST offset in milliseconds
 *
 * The title is stored at the title offset.  The length is fixed as 132-bytes.
 *
 * There are data block(s) stored immediately after the metadata and title
 * based on the data element type and length defined in the metadata
 */
public class TINDataFileHeaderV3 extends TINDataFileHeaderBase implements ITRNMetaData{

    //Inner constants
    private static boolean NeedToLogIdxError = true;
    //Data constants

    public static final double GRIDCELLCENTEROFFSET = 0.5;  //Grid values assumed to be offset by 1/2 cell size (cell width / 2)

    public static final int INTEGRAL = 0;   //Data element type
    public static final int FLOATING_POINT = 1;

    public static final int X_ORDER = 0;    //Data element order
    public static final int Y_ORDER = 1;

    public static final int UNSIGNED = 0;   //Data element signedness
    public static final int SIGNED = 1;

    //Data members
    private short _numDataBlocks;
    private int _dataBlockHeaderOffset;
    private long _dataBlockOffsetFilePointer;
    private short _dataElementType;
    private short _dataElementSignedness;
    private short _dataElementLength;
    private float _dataElementScaleFactor;


    private MinMaxBox _xyRangeAvailable = null;
    private MinMaxBox _xyRange = new MinMaxBox();
    private double _xIncrement;
    private double _yIncrement;
    private short _dataElementOrder;
    private double _missingValue;
    private double _outOfBoundsValue;

    //Grid dimensions - the points themselves are stored in a single array
    protected int _numberOfColumns;
    protected int _numberOfRows;
    private final Point _subgridIndexLowerLeft = new Point(0, 0);

    private boolean _forceDoubleOnStore = false;


    public TINDataFileHeaderV3(){
        super();
        //Initialize metadata to known defaults
        this.setMetaDataVersion(ITinIo.ImageType.RAIN_FILE_VERSION_3.getImageId());
        this._numDataBlocks = 1;
        this._dataBlockHeaderOffset = 0;
        this._dataElementType = FLOATING_POINT;  //float by default
        this._dataElementSignedness = SIGNED; //signed
        this._dataElementLength = 4;    //4-byte float by default
        this._dataElementScaleFactor = 1.0f;
        this._xIncrement = 1;
        this._yIncrement = 1;
        this._dataElementOrder = Y_ORDER; //Y order by default
        this._missingValue = -2;
        this._outOfBoundsValue = -1;
        this.setXYUnits("1/40 LFM"); //Default - assume standard LFM format if parsing fails
        this.setZUnits(UnitConversion.INCH_NAME); //Default - assume inches for depth/rainfall of standard LFM format if parsing fails (Non-standard unit!)
        this.setZUnitsOriginal(this.getZUnits());
        this.setStorageToLLConverter(new Lfm(40.0)); //Set the conversion automatically since it is fixed for this format
        this.setGridType(ITINGrid.GridType.RegularXYGrid);

    }//default CTOR

    public TINDataFileHeaderV3(ITINIdentifier storageObject, GridInfo gridInfo){
        this();

        this.setStorageObject(storageObject);

        this.setZUnits(gridInfo.getDataUnits());
        this.setZUnitsOriginal(UnitConversion.INCH_NAME);

        //Get Interim lat/lon clean min and max values with no tin points calculated
        ILatLonPoint llpnt = this.getStorageToLLConverter().XYToLL(gridInfo.getLowerLeftCellX(), gridInfo.getLowerLeftCellY());
        this.getLatLonRange().min().setLon(llpnt.getLon());
        this.getLatLonRange().min().setLat(llpnt.getLat());

        llpnt = this.getStorageToLLConverter().XYToLL(gridInfo.getLowerLeftCellX() + gridInfo.getNumberOfCellsX() - 1, gridInfo.getLowerLeftCellY() + gridInfo.getNumberOfCellsY() - 1, llpnt);
        this.getLatLonRange().max().setLon(llpnt.getLon());
        this.getLatLonRange().max().setLat(llpnt.getLat());

        this._xyRange.min().setX(gridInfo.getLowerLeftCellX());
        this._xyRange.min().setY(gridInfo.getLowerLeftCellY());

        this._xyRange.max().setX(gridInfo.getLowerLeftCellX() + gridInfo.getNumberOfCellsX() - 1);
        this._xyRange.max().setY(gridInfo.getLowerLeftCellY() + gridInfo.getNumberOfCellsY() - 1);

        //_xyRange is defined and coordinates set so range now available
        this._xyRangeAvailable = new MinMaxBox(this._xyRange);

        //Prep the counts to prevent exceptions post construction
        this.updateColumnAndRowCounts();

    }//other CTOR

    @Override
    public boolean copyMetaData(ITINMetaData src) {
        boolean retval = false;

        if (super.copyMetaData(src) && src instanceof ITRNMetaData) {
            ITRNMetaData srcCast = (ITRNMetaData) src;

            // The conversion is copied only for V3 sources, so for other sources the X/Y range is
            // paired with whatever conversion this header already has.
            this._xyRange = new MinMaxBox(srcCast.getXYRange()); //NOTE: uses the source's current X/Y range regardless of what is available.  The coordinate conversion need to be set properly before calling this method.
            this._xIncrement = srcCast.getXIncrement();
            this._yIncrement = srcCast.getYIncrement();

            this._numberOfRows = srcCast.getNumberOfRows();
            this._numberOfColumns = srcCast.getNumberOfColumns();
            this._subgridIndexLowerLeft.setLocation(srcCast.getSubgridIndexLowerLeft());

            this._missingValue = srcCast.getMissingValue();
            this._outOfBoundsValue = srcCast.getOutOfBoundsValue();

            // Only a V3 source returns true. Other ITRNMetaData sources are partly copied but
            // still report failure.
            if (src instanceof TINDataFileHeaderV3) {
                TINDataFileHeaderV3 srcCastv3 = (TINDataFileHeaderV3) src;

                this._numDataBlocks = srcCastv3._numDataBlocks;
                this._dataBlockHeaderOffset = srcCastv3._dataBlockHeaderOffset;
                this._dataElementType = srcCastv3._dataElementType;
                this._dataElementSignedness = srcCastv3._dataElementSignedness;
                this._dataElementLength = srcCastv3._dataElementLength;
                this._dataElementScaleFactor = srcCastv3._dataElementScaleFactor;

                this._dataElementOrder = srcCastv3._dataElementOrder;

                this._xyRangeAvailable = (srcCastv3._xyRangeAvailable == null ? null : new MinMaxBox(srcCastv3._xyRangeAvailable));

                this.setStorageToLLConverter(srcCast.getStorageToLLConverter().clone());

                retval = true;
            }//this block if other is same base class
        }//this block if super copy succeeds and other is correct class type

        return retval;

    }//copyMetaData implementation

    @Override
    public TINDataFileHeaderV3 clone() {
        // Cloning runs the default constructor and then copies, so any field that copyMetaData
        // does not copy keeps its default.
        TINDataFileHeaderV3 header = new TINDataFileHeaderV3();
        header.copyMetaData(this);
        return header;
    }//clone implementation

    @Override
    public ITRNGrid createTINGridFromMetaData(boolean makContigs, boolean triangulate, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception {

        boolean redoCoords = false; //assume we do not need to reset the tin points

        //try to re-use the container if possible
        if (tinGridToReuse instanceof ITRNGrid) {
            ITRNGrid trnGrid = (ITRNGrid) tinGridToReuse;
            //Make sure dims are still the same
            if (!(trnGrid.getNumberOfColumns() == this.getNumberOfColumns() && trnGrid.getNumberOfRows() == this.getNumberOfRows())) {
                tinGridToReuse = null;
            } else {
                //Only need to replace the points if the data extent changed
                if (trnGrid.getTINMetaData() instanceof ITRNMetaData) {
                    ITRNMetaData trnMetadata = (ITRNMetaData) trnGrid.getTINMetaData();
                    // Equal ranges are confirmed by checking the stored corner points, since the
                    // first and last points should match the range min and max.
                    if (!trnMetadata.getXYRange().equals(this.getXYRange(), 1e-06)) {
                        redoCoords = true;
                    } else //the xyRanges compare - spot check the corners
                    {
                        IXYPoint pxyLL = tinGridToReuse.getTinPoints().get(0).getXY(tinGridToReuse.getTINMetaData().getStorageToLLConverter());
                        IXYPoint pxyUR = tinGridToReuse.getTinPoints().get(tinGridToReuse.getTinPoints().size() - 1).getXY(tinGridToReuse.getTINMetaData().getStorageToLLConverter());

                        if (!(this.getXYRange().min().isPointEqual(pxyLL, 6) && this.getXYRange().max().isPointEqual(pxyUR, 6))) {
                            redoCoords = true;
                        }
                    }
                } else {
                    redoCoords = true;
                }
            }
        } else {
            tinGridToReuse = null;
        }

        if (tinGridToReuse == null) //fully replaced
        {
            return createTINGridFromMetaData(makContigs, triangulate, lazyGridPointThreshold, cancel);
        } else {
            //quickly reuse the container and fill with new lat/lon coords if necessary
            ITRNGrid trnGrid = (ITRNGrid) tinGridToReuse;
            if (redoCoords) {
                IXYPoint pxy = new XYPoint();
                ILatLonPoint pll = null;
                double x; //includes offset
                double y; //includes offset
                int idx;
                //Update the lat/lon coordinates of each grid point
                for (int i = 0; i < trnGrid.getNumberOfRows(); i++) {
                    // Coordinates are built from this header's range, but each point's slot comes
                    // from gridValToIdx, so points land where the index math says.
                    y = this.getXYRange().min().getY() + this.getYIncrement() * i; //true storage Y value - no swap!
                    for (int j = 0; j < trnGrid.getNumberOfColumns(); j++) {
                        x = this.getXYRange().min().getX() + this.getXIncrement() * j; //true storage X value
                        pxy.setXY(x, y);
                        pll = pxy.getLatLon(this.getStorageToLLConverter(), pll);
                        idx = this.gridValToIdx(pxy);
                        // When any index fails, the method abandons the partly updated grid and
                        // builds a new one. The shared flag keeps the warning to one occurrence
                        // per run.
                        if (idx < 0) {
                            //problem - log only once, always fall back to a new grid
                            if (NeedToLogIdxError) {
                                NeedToLogIdxError = false;
                                Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "The expectation to use the existing TIN grid failed unexpectedly when the grid index failed to compute.\r\nThis error may occur again but will not be logged during this session.\r\nA new TIN grid will be allocated but the application performance will suffer and it is advised to submit a request for support to fix the issue.");
                            }
                            return createTINGridFromMetaData(makContigs, triangulate, lazyGridPointThreshold, cancel);
                        }
                        ITINPoint p = trnGrid.getTinPoints().get(idx);
                        p.setLonLat(pll.getLon(), pll.getLat());
                    }
                }
            }//end if recalc coordinates

            //Reconfigure grid z units and meta data in case those items changed when reusing the grid
            trnGrid.setGridZUnits(this.getZUnits());
            // The reused grid now points at this header instance, not a copy.
            trnGrid.setTINMetaData(this);

            return trnGrid;
        }

    }//createTINGridFromMetaData implementation

    private ITRNGrid createTINGridFromMetaData(boolean makContigs, boolean triangulate, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception {
        if (cancel == null) {
            cancel = new AtomicBoolean();
        }

        // A negative threshold disables lazy grids. Otherwise a lazy grid is built once the point
        // count exceeds the threshold, and its points are not allocated up front.
        boolean createLazyTin = lazyGridPointThreshold >= 0 && this._numberOfColumns * this._numberOfRows > lazyGridPointThreshold;
        ITRNGrid grid = null;

        if (!createLazyTin) {

            //Allocate the tinpoint container
            ArrayList<ITINPoint> gridPoints = new ArrayList<>(_numberOfColumns * _numberOfRows);

            ICoordinateConversion cc = this.getStorageToLLConverter();

            //Fill the grid with grid points with lat/lon coordinates and default depth values
            double y;
            double x;
            // The loops step by the increment from min to max inclusive, Y outer and X inner, so
            // points are stored row by row. This matches the row * columns + column layout used by
            // gridValToIdx.
            for (y = this._xyRange.min().getY(); y <= this._xyRange.max().getY(); y = y + this._yIncrement) {
                // Cancellation is checked once per row and returns null, so callers must handle a
                // null grid.
                if (cancel.get()) {
                    return null;
                }
                for (x = this._xyRange.min().getX(); x <= this._xyRange.max().getX(); x = x + this._xIncrement) {

                    ITINPoint p = new TINPoint();
                    cc.XYToLL(x, y, p); //convert storage coordinates to lon/lat
                    p.setZ(Double.NaN); //Depth not under the polygon
                    p.setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);
                    p.setPointType((short) 0); //Necessary to denote on grid but outside the polygon
                    gridPoints.add(p);

                }
            }

            //Now create the tin grid
            grid = (ITRNGrid) this.createTINGrid();
            grid.setTINMetaData(this);
            grid.setTinPoints(gridPoints, this._numberOfColumns, this._numberOfRows, makContigs, triangulate, cc);
            grid.setGridZUnits(this.getZUnits());
        } else {
            //create a lazy tin grid instead
            grid = new LazyTRNGrid(this, this._numberOfColumns, this._numberOfRows);
            grid.setGridZUnits(this.getZUnits());
        }

        return grid;

    }//implement createTINGridFromMetaData

    @Override
    public void updateMetaDataFromGrid(ITINGrid tinGrid) {
        super.updateMetaDataFromGrid(tinGrid);

        //Override a few assumptions - only supports 1 data block for now
        TINDataFileHeaderV3 header = (TINDataFileHeaderV3) tinGrid.getTINMetaData();
        header.setNumDataBlocks((short) 1);
        updateOutOfBoundsValue(tinGrid, header);
        // Delta measures the headroom between the largest data value and the missing sentinel. A
        // delta of zero means every value equals the sentinel.
        double delta = header.getZRange().getMax() - header.getMissingValue();
        //The classic LFM file stored rainfall (inches per hour) so there is a good chance that it can get rebinned into a short int
        //Store using 2-byte signed integer scaled by 100000
        if (!this._forceDoubleOnStore && (delta == 0 || (delta >= 0.01 && header.getZRange().getMin() > -0.32768 && header.getZRange().getMax() < 0.32767)))
        {
            header.setDataElementType((short) INTEGRAL);
            header.setDataElementSignedness((short) SIGNED);
            header.setDataElementLength((short) 2);
            header.setDataElementScaleFactor(100000f);

        } //otherwise store as 4-byte float if the z range fits the float limits
        else if (!this._forceDoubleOnStore && (!(delta > 0) || (!(delta < Float.MIN_NORMAL) && !(header.getZRange().getMin() < Float.MIN_VALUE) && !(header.getZRange().getMax() > Float.MAX_VALUE))))
        {
            header.setDataElementType((short) FLOATING_POINT);
            header.setDataElementSignedness((short) SIGNED);
            header.setDataElementLength((short) 4);
            header.setDataElementScaleFactor(1f);

        } else //forced or exceeds the float limits so store as double
        {
            header.setDataElementType((short) FLOATING_POINT);
            header.setDataElementSignedness((short) SIGNED);
            header.setDataElementLength((short) 8);
            header.setDataElementScaleFactor(1f);
        }

        //Must be done to prevent exceptions post call to this method
        this.updateColumnAndRowCounts();
    }//updateMetaDataFromGrid implementation

    private static void updateOutOfBoundsValue(ITINGrid tinGrid, TINDataFileHeaderV3 header) {
        double minValue = header.getZRange().getMin();
        if (!RMAConst.isValidValue(minValue)) {
            // NaN compares false with every number, so when no active valid point is found the
            // while loop below never runs.
            minValue = Double.NaN;  //Look for the lowest valid value among the active grid points
            for (int i = 0; i < tinGrid.getTinPoints().size(); i++) {
                double z = tinGrid.getTinPointZForPoint(i);
                ITINPoint.POINTSTATUS status = tinGrid.getTinPointStatusForPoint(i);
                if (
                    ITINPoint.POINTSTATUS.Active.equals(status) 
                    && 
                    RMAConst.isValidValue(z) 
                    &&
                    (Double.isNaN(minValue) || z < minValue) 
                    ) 
                {
                    minValue = z;
                }
            }
        }//did not define a min z range
        double d = -1;

        //Pick the highest whole number at or below -1 that is still below the minimum value
        while (d >= minValue) {
            d = Math.floor(d - 1);
        }
        header.setOutOfBoundsValue(d);

        // The missing value is always one below the out of bounds value, so the two sentinels stay
        // distinct. For example, an out of bounds value of -1 gives a missing value of -2.
        header.setMissingValue(header.getOutOfBoundsValue() - 1);
    }

    @Override
    public void readMetaData(RandomAccessFile fileStream, ReadConstraints readConstraints) throws Exception {
        fileStream.seek(0);
        this.setMetaDataVersion(fileStream.readInt());

        if (this.getMetaDataVersion() != ITinIo.ImageType.RAIN_FILE_VERSION_3.getImageId()) {
            throw new IOException(TinI18n.getI18n("hec.metvue.base.tin.io.base.invalidFileSignatureType3"));
        }

        this.readMetaDataHelper(fileStream, readConstraints);

    }//readMetaData implementation

    protected void readMetaDataHelper(RandomAccessFile fileStream, ReadConstraints readConstraints) throws Exception {
        this.setNumpnt(fileStream.readInt());
        this._numDataBlocks = fileStream.readShort();
        this._dataBlockHeaderOffset = fileStream.readInt();
        this._dataElementType = fileStream.readShort();
        this._dataElementSignedness = fileStream.readShort();
        this._dataElementLength = fileStream.readShort();
        this._dataElementScaleFactor = fileStream.readFloat();

        byte[] b;
        int[] tinTime;
        double[] d = new double[6];
        fileStream.readDouble(d, 0, d.length);
        // Longitudes are stored negated and in swapped order, so the file's first value, the
        // negated maximum, becomes the maximum longitude here. The write side mirrors this order.
        this.getLatLonRange().min().setLon(-1 * d[1]);
        this.getLatLonRange().max().setLon(-1 * d[0]);
        this.getLatLonRange().min().setLat(d[2]);
        this.getLatLonRange().max().setLat(d[3]);
        this.getZRange().setMin(d[4]);
        this.getZRange().setMax(d[5]);

        /*
         * 16-bytes - 4 int:
         * 0-number of days since Jan 01 1900 at beginning of encoded time
         * period
         * 1-number of seconds past midnight
         * 2-number of days since Jan 01 1900 at end of encoded time period
         * 3-number of seconds past midnight
         */
        tinTime = new int[4];
        fileStream.readInt(tinTime, 0, tinTime.length);

        b = fileStream.readBytes(24);
        this.setDataType(ConversionHelper.stringFromCString(b));

        b = fileStream.readBytes(12);
        this.setXYUnits(ConversionHelper.stringFromCString(b));

        // The second copy of the X/Y units is read only to advance the stream past it.
        b = fileStream.readBytes(12);

        b = fileStream.readBytes(12);
        this.setZUnits(ConversionHelper.stringFromCString(b));
        this.setZUnitsOriginal(this.getZUnits());

        b = fileStream.readBytes(8);
        this.setDataOrigin(ConversionHelper.stringFromCString(b));

        this.setDataTypeCode(fileStream.readInt());

        //Now read in the xy extents
        d = new double[4];
        fileStream.readDouble(d, 0, d.length);
        // The stored extents sit half a cell below the cell centers, so adding the offset moves
        // them onto the centers. The writer subtracts the same amount.
        this.getXYRange().min().setX(d[0] + GRIDCELLCENTEROFFSET);
        this.getXYRange().max().setX(d[1] + GRIDCELLCENTEROFFSET);
        this.getXYRange().min().setY(d[2] + GRIDCELLCENTEROFFSET);
        this.getXYRange().max().setY(d[3] + GRIDCELLCENTEROFFSET);

        //_xyRangeAvailable is defined and coordinates set so range now available
        this._xyRangeAvailable = new MinMaxBox(this.getXYRange());

        this._xIncrement = fileStream.readDouble();
        this._yIncrement = fileStream.readDouble();

        //Only LFM grids with unit increments are supported
        if (this._xIncrement != 1 || this._yIncrement != 1)
        {
            throw new IOException(TinI18n.getI18n("hec.metvue.base.tin.io.base.invalidLfm"));
        }

        this._dataElementOrder = fileStream.readShort();
        this._missingValue = fileStream.readDouble();
        this._outOfBoundsValue = fileStream.readDouble();

        this.setTitleOffset(fileStream.readInt());

        //Time zone support - expects the marker followed by the data record structure itself
        try {
            b = fileStream.readBytes(11); //Simple information dump
            if (ConversionHelper.stringFromCString(b).equals("?TZDEFINED?")) {
                int tzLen = fileStream.readInt(); //data block size in bytes
                b = fileStream.readBytes(tzLen);
                String tzStr = ConversionHelper.stringFromCString(b);
                String[] parts = tzStr.split("\\|");
                if (parts.length > 0) {
                    TimeZone tz = TimeZone.getTimeZone(parts[0]);
                    //Second and third element ignored for now
                    this.setTimezoneOfDataEncoding(tz);
                }
            } else {
                this.setTimezoneOfDataEncoding(TimeZone.getDefault());
            }
        } catch (Exception exception) {
            this.setTimezoneOfDataEncoding(TimeZone.getDefault());
        }

        //Read in the title as a string
        fileStream.seek(this.getTitleOffset());
        b = fileStream.readBytes(132);
        this.setTitle(ConversionHelper.stringFromCString(b));

        //Lets allow the time zone to be overridden outside of the values in the metadata
        if(readConstraints != null && readConstraints.getTzData() != null && readConstraints.isUseAlternateTimeZoneForRead())
        {
            this.setTimezoneOfDataEncoding(readConstraints.getTzData());
        }
        
        GregorianCalendar c = new GregorianCalendar(this.getTimezoneOfDataEncoding());
        c.clear();
        c.set(Calendar.YEAR, 1900);
        c.set(Calendar.MONTH, 0);
        // The calendar is cleared and then set to January 1900, so it sits on day 1. The stored
        // day count is one based (the writer adds one), so one less is added to Jan 01.
        c.add(Calendar.DATE, tinTime[0] - 1);
        c.add(Calendar.SECOND, tinTime[1]);
        this.setImageBegTime(c.getTime());

        c.clear();
        c.set(Calendar.YEAR, 1900);
        c.set(Calendar.MONTH, 0);
        c.add(Calendar.DATE, tinTime[2] - 1);
        c.add(Calendar.SECOND, tinTime[3]);
        this.setImageEndTime(c.getTime());

        //Modify real quick to include the rectangle clip
        if(readConstraints != null && readConstraints.getRectConstraint(this.getStorageToLLConverter()) != null)
        {
            this.adjustMetadataForRectangleConstraint(readConstraints.getRectConstraint(this.getStorageToLLConverter()), readConstraints.isRectIsUnion());
        }
        
        this.updateColumnAndRowCounts();

        //Now do some consistency checks
        if (this.getNumpnt() != this._numberOfColumns * this._numberOfRows) {
            throw new TriangulateException("File xyRange " + this._xyRange.toString() + " is inconsistent with the number of points [" + Integer.toString(this.getNumpnt()) + "]");
        }

        //Now this is not a TIN impl - remove the stuff that won't be used
        // These rely on the base impl defaults but this class may have other preferences
        this.setTriangleSlendernessRemovalRatio(-1); //Turn off triangle removal since grid
        // Each grid cell splits into two triangles. For example, a 3 by 4 grid has (3-1)*(4-1)*2 =
        // 12 triangles.
        this.setNumtri((this._numberOfColumns - 1) * (this._numberOfRows - 1) * 2);
        this.setContourOffset(-1);
        this.setTriangleOffset(-1);
        this.setGageTypeFieldMeaning((short) 0);
        this.setGageTypeOffset(0);
        this.setGageTypeCount(0);

    }//implementation of assistance method for reading the metadata

    @Override
    public void writeMetaData(RandomAccessFile fileStream, TimeZone tzOverride) throws Exception {
        // The writer always emits one data block in Y order, whatever these fields held before.
        this._numDataBlocks = 1;
        this._dataElementOrder = Y_ORDER;
        this.updateColumnAndRowCounts();

        //Now do some consistency checks
        if (this.getNumpnt() != this._numberOfColumns * this._numberOfRows) {
            throw new TriangulateException("File xyRange " + this._xyRange.toString() + " is inconsistent with the number of points [" + Integer.toString(this.getNumpnt()) + "]");
        }

        //move to beginning of file for initial header write
        fileStream.seek(0);

        fileStream.writeInt(this.getMetaDataVersion()); //this is the version
        this.writeMetaDataHelper(fileStream, tzOverride);

        //Back-patch the offset stored earlier in the stream
        this._dataBlockHeaderOffset = (int) fileStream.getFilePointer();
        fileStream.seek(this._dataBlockOffsetFilePointer);
        fileStream.writeInt(this._dataBlockHeaderOffset);

        //return to the insertion point for data
        fileStream.seek(this._dataBlockHeaderOffset);

    }//writeMetaData implementation

    protected void writeMetaDataHelper(RandomAccessFile fileStream, TimeZone tzOverride) throws Exception {
        fileStream.writeInt(this.getNumpnt());
        fileStream.writeShort(this._numDataBlocks);
        // The position is saved before the placeholder so writeMetaData can overwrite these 4
        // bytes with the real data block offset.
        this._dataBlockOffsetFilePointer = fileStream.getFilePointer(); //Retain position to be updated with new offset as we advance the source stream position
        fileStream.writeInt(-9999); //Will get back-patched later
        fileStream.writeShort(this._dataElementType);
        fileStream.writeShort(this._dataElementSignedness);
        fileStream.writeShort(this._dataElementLength);
        fileStream.writeFloat(this._dataElementScaleFactor);
        fileStream.writeDouble(this.getLatLonRange().max().getLon() * -1);
        fileStream.writeDouble(this.getLatLonRange().min().getLon() * -1);
        fileStream.writeDouble(this.getLatLonRange().min().getLat());
        fileStream.writeDouble(this.getLatLonRange().max().getLat());
        fileStream.writeDouble(this.getZRange().getMin());
        fileStream.writeDouble(this.getZRange().getMax());

        // The zone used for encoding falls back first to the header's own zone and then to the
        // system default.
        tzOverride = (tzOverride == null ? (this.getTimezoneOfDataEncoding() == null ? TimeZone.getDefault() : this.getTimezoneOfDataEncoding()) : tzOverride);

        Calendar gbase = new GregorianCalendar(tzOverride);
        gbase.clear();
        gbase.set(Calendar.YEAR, 1900);
        gbase.set(Calendar.MONTH, 0);
        gbase.set(Calendar.DATE, 1);

        Calendar gActual = new GregorianCalendar(tzOverride);
        gActual.setTime(this.getImageBegTime());
        // The midnight calendar uses the system default zone while the actual and base calendars
        // use tzOverride. When these zones differ, the days and seconds pick up the offset between
        // them.
        Calendar gMidnight = new GregorianCalendar(TimeZone.getDefault());
        gMidnight.clear();
        gMidnight.set(Calendar.YEAR, gActual.get(Calendar.YEAR));
        gMidnight.set(Calendar.MONTH, gActual.get(Calendar.MONTH));
        gMidnight.set(Calendar.DAY_OF_MONTH, gActual.get(Calendar.DAY_OF_MONTH));
        //Since the encoding of days started a day later, replicate it in reverse
        int days = (int) Math.round((gMidnight.getTimeInMillis() - gbase.getTimeInMillis()) / 86400000.0) + 1;
        int secs = (int) ((gActual.getTimeInMillis() - gMidnight.getTimeInMillis()) / 1000);

        fileStream.writeInt(days);
        fileStream.writeInt(secs);

        gActual.setTime(this.getImageEndTime());
        gMidnight.clear();
        gMidnight.set(Calendar.YEAR, gActual.get(Calendar.YEAR));
        gMidnight.set(Calendar.MONTH, gActual.get(Calendar.MONTH));
        gMidnight.set(Calendar.DAY_OF_MONTH, gActual.get(Calendar.DAY_OF_MONTH));
        days = (int) Math.round((gMidnight.getTimeInMillis() - gbase.getTimeInMillis()) / 86400000.0) + 1;
        secs = (int) ((gActual.getTimeInMillis() - gMidnight.getTimeInMillis()) / 1000);

        fileStream.writeInt(days);
        fileStream.writeInt(secs);
        // The three string fields with null guards default to empty text, while the Z units, data
        // origin and title are passed through unchanged.
        fileStream.write(ConversionHelper.cStringFromString((this.getDataType() == null ? "" : this.getDataType()), 24));
        fileStream.write(ConversionHelper.cStringFromString((this.getXYUnits() == null ? "" : this.getXYUnits()), 12));
        fileStream.write(ConversionHelper.cStringFromString((this.getXYUnits() == null ? "" : this.getXYUnits()), 12));
        fileStream.write(ConversionHelper.cStringFromString(this.getZUnits(), 12));
        fileStream.write(ConversionHelper.cStringFromString(this.getDataOrigin(), 8));
        fileStream.writeInt(this.getDataTypeCode().valueAsInt());

        //Translate the X/Y coordinates back to the stored values
        fileStream.writeDouble(this._xyRange.min().getX() - GRIDCELLCENTEROFFSET);
        fileStream.writeDouble(this._xyRange.max().getX() - GRIDCELLCENTEROFFSET);
        fileStream.writeDouble(this._xyRange.min().getY() - GRIDCELLCENTEROFFSET);
        fileStream.writeDouble(this._xyRange.max().getY() - GRIDCELLCENTEROFFSET);

        fileStream.writeDouble(this._xIncrement);
        fileStream.writeDouble(this._yIncrement);
        fileStream.writeShort(this._dataElementOrder);
        fileStream.writeDouble(this._missingValue);
        fileStream.writeDouble(this._outOfBoundsValue);

        //Title offset will get back-patched once it is known
        long titleOffsetInfoLoc = fileStream.getFilePointer();
        fileStream.writeInt(-999);

        //Time zone support - record the ID and offsets of the time zone
        TimeZone tz = tzOverride;
        if (tz != null) {
            fileStream.write(ConversionHelper.cStringFromString("?TZDEFINED?", 11)); //Simple information dump
            String s = tz.getID() + "|" + tz.getRawOffset() + "|" + tz.getDSTSavings(); //ID|raw offset in ms|DST savings in ms
            // The length written is the character count of the string. This equals the byte count
            // only when the ID holds single-byte characters, and the reader uses it directly as a
            // byte count.
            fileStream.writeInt(s.length()); //data block size in bytes
            fileStream.write(ConversionHelper.cStringFromString(s, s.length())); //stream of data block
        }

        this.setTitleOffset((int) fileStream.getFilePointer());

        fileStream.write(ConversionHelper.cStringFromString(this.getTitle(), 132));
        long endOfMetadataOffset = fileStream.getFilePointer();

        // The stream returns to the placeholder only after the title is written, and then goes
        // back to the end so the caller continues after the metadata.
        fileStream.seek(titleOffsetInfoLoc);
        fileStream.writeInt(this.getTitleOffset());

        //return to the end of the metadata
        fileStream.seek(endOfMetadataOffset);

    }//shared code for children to build up more header data

    /**
     * Recomputes the number of rows, columns and points from the X/Y range and increments.  Should be called any
     * time the range or increments change so the 2d array index system can adjust.
     */
    @Override
    public final void updateColumnAndRowCounts() {
        // Counts are inclusive of both ends, so the span divided by the increment gets one added.
        // The extra 0.01 absorbs floating point shortfall before truncation. For example, a range
        // of 10.5 to 19.5 with increment 1 gives (int)(1.01 + 9.0) = 10 columns, and a span that
        // comes out as 8.9999999 still yields 9 + 1 = 10.
        this._numberOfColumns = (int) (1.01 + (this.getXYRange().max().getX() - this.getXYRange().min().getX()) / this.getXIncrement());
        this._numberOfRows = (int) (1.01 + (this.getXYRange().max().getY() - this.getXYRange().min().getY()) / this.getYIncrement());
        this.setNumpnt(this._numberOfColumns * this._numberOfRows);
    }

    /**
     * @return the forceDoubleOnStore
     */
    public boolean isForceDoubleOnStore() {
        return _forceDoubleOnStore;
    }

    /**
     * When set, grid values are stored as 8-byte doubles instead of a smaller element type.
     *
     * @param forceDoubleOnStore the forceDoubleOnStore to set
     */
    public void setForceDoubleOnStore(boolean forceDoubleOnStore) {
        this._forceDoubleOnStore = forceDoubleOnStore;
    }

    /**
     * @return the _dataElementType
     */
    public short getDataElementType() {
        return _dataElementType;
    }

    /**
     * @param dataElementType the _dataElementType to set
     */
    public void setDataElementType(short dataElementType) {
        this._dataElementType = dataElementType;
    }

    /**
     * @return the _dataElementSignedness
     */
    public short getDataElementSignedness() {
        return _dataElementSignedness;
    }

    /**
     * @param dataElementSignedness the _dataElementSignedness to set
     */
    public void setDataElementSignedness(short dataElementSignedness) {
        this._dataElementSignedness = dataElementSignedness;
    }

    /**
     * @return the _dataElementLength
     */
    public short getDataElementLength() {
        return _dataElementLength;
    }

    /**
     * @param dataElementLength the _dataElementLength to set
     */
    public void setDataElementLength(short dataElementLength) {
        this._dataElementLength = dataElementLength;
    }

    /**
     * @return the _dataElementScaleFactor
     */
    public float getDataElementScaleFactor() {
        return _dataElementScaleFactor;
    }

    /**
     * @param dataElementScaleFactor the _dataElementScaleFactor to set
     */
    public void setDataElementScaleFactor(float dataElementScaleFactor) {
        this._dataElementScaleFactor = dataElementScaleFactor;
    }

    //ITRNHeader interface implementation
    @Override
    public MinMaxBox getXYRangeAvailable() {
        // This returns the current range, which a rectangle clip may have narrowed, and not the
        // separately saved _xyRangeAvailable.
        return getXYRange();
    }

    /**
     * @return the _xyRange
     */
    @Override
    public MinMaxBox getXYRange() {
        return _xyRange;
    }

    @Override
    public void setXYRange(MinMaxBox mmb) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * @return the _xIncrement
     */
    @Override
    public double getXIncrement() {
        return _xIncrement;
    }

    @Override
    public void setXIncrement(double xIncrement) {
        this._xIncrement = xIncrement;
    }

    /**
     * @return the _yIncrement
     */
    @Override
    public double getYIncrement() {
        return _yIncrement;
    }

    @Override
    public void setYIncrement(double yIncrement) {
        this._yIncrement = yIncrement;
    }

    /**
     * @return the _dataElementOrder
     */
    public short getDataElementOrder() {
        return _dataElementOrder;
    }

    /**
     * @param dataElementOrder the _dataElementOrder to set
     */
    public void setDataElementOrder(short dataElementOrder) {
        this._dataElementOrder = dataElementOrder;
    }

    /**
     * @return the _missingValue
     */
    @Override
    public double getMissingValue() {
        return _missingValue;
    }

    @Override
    public void setMissingValue(double missingValue) {
        this._missingValue = missingValue;
    }

    /**
     * @return the _outOfBoundsValue
     */
    @Override
    public double getOutOfBoundsValue() {
        return _outOfBoundsValue;
    }

    /**
     * @param outOfBoundsValue the _outOfBoundsValue to set
     */
    public void setOutOfBoundsValue(double outOfBoundsValue) {
        this._outOfBoundsValue = outOfBoundsValue;
    }

    /**
     * @return the _numDataBlocks
     */
    public short getNumDataBlocks() {
        return _numDataBlocks;
    }

    /**
     * @param numDataBlocks the _numDataBlocks to set
     */
    public void setNumDataBlocks(short numDataBlocks) {
        this._numDataBlocks = numDataBlocks;
    }

    /**
     * @return the _dataBlockHeaderOffset
     */
    public int getDataBlockHeaderOffset() {
        return _dataBlockHeaderOffset;
    }

    @Override
    public int getNumberOfColumns() {
        return this._numberOfColumns;
    }

    @Override
    public void setNumberOfColumns(int i) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getNumberOfRows() {
        return this._numberOfRows;
    }

    @Override
    public void setNumberOfRows(int i) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getColumnOffset() {
        return (int) this.getXYRange().min().getX();
    }

    @Override
    public int getRowOffset() {
        return (int) this.getXYRange().min().getY();
    }

    @Override
    public int gridValToIdx(IXYPoint pnt) throws Exception {
        final MinMaxBox xyRange = this.getXYRange();
        // Rounding tolerates small floating point drift in the coordinates. Anything that rounds
        // outside the current columns or rows returns -1 rather than throwing.
        final long col = Math.round((pnt.getX() - xyRange.min().getX()) / this.getXIncrement());
        final long row = Math.round((pnt.getY() - xyRange.min().getY()) / this.getYIncrement());

        //Now verify the row and column are within the structure
        if (col < 0 || row < 0 || col > this.getNumberOfColumns() - 1 || row > this.getNumberOfRows() - 1) {
            return -1;
        }

        final long idx = row * this.getNumberOfColumns() + col;

        //flag an index beyond the point count as invalid
        if (idx >= this.getNumpnt()) {
            return -1;
        }

        return (int) idx;
    }

    @Override
    public IXYPoint idxToGridVal(final int idx, IXYPoint p) throws Exception {
        // The index check accepts idx equal to the point count, which is one past the last point.
        if (idx < 0 || idx > this.getNumpnt()) {
            throw new Exception("array index " + Integer.toString(idx) + " is out of range for this grid ");
        }
        if (p == null) {
            p = new XYPoint();
        }
        // This returns plain column and row offsets times the increment, measured from the
        // truncated range minimum, so it does not include the half cell offset that the range
        // minimum carries.
        final double x = (this.getColumnOffset() + idx % this.getNumberOfColumns()) * this.getXIncrement();
        final double y = (this.getRowOffset() + idx / this.getNumberOfColumns()) * this.getYIncrement();
        p.setX(x);
        p.setY(y);
        return p;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());

        sb.append("\r\n\r\nVersion 3 specific info: ");
        sb.append("\r\nData Block Count: ").append(this._numDataBlocks);
        sb.append("\r\nData Block Header Offset: ").append(this._dataBlockHeaderOffset);
        sb.append("\r\nData Element Type: ").append(this._dataElementType).append(this._dataElementType == INTEGRAL ? " (integer)" : " (floating point)");
        sb.append("\r\nData Element Signedness: ").append(this._dataElementSignedness).append(this._dataElementSignedness == UNSIGNED ? " (unsigned)" : " (signed)");
        sb.append("\r\nData Element Length: ").append(this._dataElementLength);
        sb.append("\r\nData Element Scale Factor: ").append(this._dataElementScaleFactor);
        sb.append("\r\nData Range: ").append(this._xyRange.toString());
        sb.append("\r\nX Data Increment: ").append(this._xIncrement);
        sb.append("\r\nY Data Increment: ").append(this._yIncrement);
        sb.append("\r\nData Element Order: ").append(this._dataElementOrder).append(this._dataElementOrder == X_ORDER ? " (X Major)" : " (Y Major)");
        sb.append("\r\nData Missing Value Sentinal: ").append(this._missingValue);
        sb.append("\r\nData Out Of Bounds Sentinal: ").append(this._outOfBoundsValue);

        return sb.toString();
    }

    @Override
    public Map<String, String> getMetadataDescription(TimeZone tzForDates) {
        Map<String, String> map = super.getMetadataDescription(tzForDates);
        
        map.put("Columns", Integer.toString(this.getNumberOfColumns()));
        map.put("Rows", Integer.toString(this.getNumberOfRows()));
        //Just use the unit label stored in the file
        map.put("X-Range (" + this.getXYUnits() + ")", Integer.toString((int)this.getXYRange().min().getX()) + " - " + Integer.toString((int)this.getXYRange().max().getX()));
        map.put("Y-Range (" + this.getXYUnits() + ")", Integer.toString((int)this.getXYRange().min().getY()) + " - " + Integer.toString((int)this.getXYRange().max().getY()));

        return map;
    }//getMetaDataDescription implementation

    @Override
    public ITINGrid createTINGrid() {
        return new TRNGrid();
    }//createTINGrid implementation

    /**
     * Modifies the metadata so that reads observing the rectangle clip can be easily based upon the new min/max
     * extents.
     *
     * @param mmb
     * @param extentsAreUnion
     */
    public void adjustMetadataForRectangleConstraint(MinMaxBox mmb, boolean extentsAreUnion) {
        //Ignore if not defined
        if (mmb == null) {
            return;
        }

        // The remainders measure how far each clip edge sits from the cell grid that starts at the
        // available minimum. They are used to snap the edges onto cell positions.
        double dxl = (mmb.min().getX() - this.getXYRangeAvailable().min().getX()) % this.getXIncrement();
        double dxh = (mmb.max().getX() - this.getXYRangeAvailable().min().getX()) % this.getXIncrement();
        double dyl = (mmb.min().getY() - this.getXYRangeAvailable().min().getY()) % this.getYIncrement();
        double dyh = (mmb.max().getY() - this.getXYRangeAvailable().min().getY()) % this.getYIncrement();
        // For a union the clip grows outward to whole cells. Otherwise it shrinks inward; an edge
        // already on a cell stays where it is.
        if (extentsAreUnion) {
            mmb.min().setX(mmb.min().getX() - dxl);
            mmb.min().setY(mmb.min().getY() - dyl);
            mmb.max().setX(mmb.max().getX() + ((this.getXIncrement() - dxh) % this.getXIncrement()));
            mmb.max().setY(mmb.max().getY() + ((this.getYIncrement() - dyh) % this.getYIncrement()));
        } else {
            mmb.min().setX(mmb.min().getX() + ((this.getXIncrement() - dxl) % this.getXIncrement()));
            mmb.min().setY(mmb.min().getY() + ((this.getYIncrement() - dyl) % this.getYIncrement()));
            mmb.max().setX(mmb.max().getX() - dxh);
            mmb.max().setY(mmb.max().getY() - dyh);
        }

        // After snapping, the clip is limited to the available extents so it never indexes outside
        // the file's grid.
        if (mmb.min().getX() < this.getXYRangeAvailable().min().getX()) {
            mmb.min().setX(this.getXYRangeAvailable().min().getX());
        }
        if (mmb.min().getY() < this.getXYRangeAvailable().min().getY()) {
            mmb.min().setY(this.getXYRangeAvailable().min().getY());
        }
        if (mmb.max().getX() > this.getXYRangeAvailable().max().getX()) {
            mmb.max().setX(this.getXYRangeAvailable().max().getX());
        }
        if (mmb.max().getY() > this.getXYRangeAvailable().max().getY()) {
            mmb.max().setY(this.getXYRangeAvailable().max().getY());
        }

        //Lookup the column offset
        int xLeft = (int) Math.round((mmb.min().getX() - this.getXYRangeAvailable().min().getX()) / this.getXIncrement());
        int yBottom = (int) Math.round((mmb.min().getY() - this.getXYRangeAvailable().min().getY()) / this.getYIncrement());

        //Lookup the number of columns
        int columnCount = (int) Math.round((mmb.max().getX() - mmb.min().getX()) / this.getXIncrement()) + 1;
        int rowCount = (int) Math.round((mmb.max().getY() - mmb.min().getY()) / this.getYIncrement()) + 1;

        //Save the subgridIndexLowerLeft
        this._subgridIndexLowerLeft.setLocation(xLeft, yBottom);

        this._numberOfColumns = columnCount;
        this._numberOfRows = rowCount;

        //Save the new _xyRange extents now in the metadata
        this.getXYRange().min().setXY(mmb.min().getX(), mmb.min().getY());
        this.getXYRange().max().setXY(mmb.max().getX(), mmb.max().getY());
        
        //Necessary AFTER all properties needed for indexes are reset
        this.updateColumnAndRowCounts();

    }//adjustMetadataForRectangleConstraint implementation

    @Override
    public Point getSubgridIndexLowerLeft() {
        return this._subgridIndexLowerLeft;
    }

    public void setSubgridIndexLowerLeft(Point subgridIndexLowerLeft) {
        if (subgridIndexLowerLeft == null) {
            return;
        }
        // The value is copied into the held Point so the instance returned by
        // getSubgridIndexLowerLeft stays the same object.
        this._subgridIndexLowerLeft.setLocation(subgridIndexLowerLeft);
    }
}//TINDataFileHeaderV3
