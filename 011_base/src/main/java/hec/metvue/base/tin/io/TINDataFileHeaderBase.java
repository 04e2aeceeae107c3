package hec.metvue.base.tin.io;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.primitives.GageTypeMapping;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.util.UnitConversion;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.FileTime;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * A catch all for the different forms header data
 *
 */
public abstract class TINDataFileHeaderBase implements ITINMetaData {

    /* General information */
    private int _rainFileVersion; //TIN version

    private int _numpnt; // number of triangle points
    private int _numtri; // number of triangles

    private int _contourOffset;
    private int _triangleOffset;

    private MinMaxBoxLL _latLonRange = new MinMaxBoxLL(); // xy extent in decimal degree latlon format regardless of storage

    private MinMaxRange _zRange = new MinMaxRange(); // measurement range
    private Date _imageBegTime = new Date(); // start time
    private Date _imageEndTime = new Date(); // end time

    private String _dataType; // type of data
    private String _xUnits; // x / lon units
    private String _yUnits; // y / lat units
    private String _zUnits; // z units
    /**
     * This holds the requested units, which may differ from the units the z values are actually
     * stored in.
     */
    private String _zUnitsOriginal; // requested (not aciual!) units
    private String _dataOrigin; // source of data
    private DATATYPECODE _dataTypeCode; // optional code

    /**
     * A value of 0.0 is the default set in the constructor.
     */
    private double _triangleSlendernessRemovalRatio; //only on read or on user specified triangle pruning

    private int _titleOffset;
    private String _title; // title

    private int _gageTypeOffset;
    private int _gageTypeCount; // gage type count
    private short _gageTypeFieldMeaning; // gage type fields meaning
    private List<GageTypeMapping> _gageTypeMappings = new ArrayList<>(); // gage types

    private ICoordinateConversion _storageToLLConverter; // storage to LL converter

    private TinFileObject _storageObject; // storage object, File, XMRG DSS PDN, PREC PDN, PXML

    private ITINGrid.GridType _gridType = ITINGrid.GridType.UnGridded; //Tin grid type if this is tin grid.

    //these are intended to be stored in different ways and are NOT held in read only or dss files
    //we keep them here to hold them for a short while and save some time for repeated access.
    private TimeZone _timezoneOfDataEncoding = null; //the timezone the position files are encoded in - null for not yet specified - sometimes files dont encode this info.

    /**
     * This is a cache that getLastModifiedTime fills, either from the file or with the
     * Long.MIN_VALUE failure marker.
     */
    private Date _lastModifiedFileTime = null; // used as a version number

    private Class _tinProviderClass;

    /**
     * PER_CUM is the default when external metadata gives no type.
     */
    private DssDataType _dssDataType = DssDataType.PER_CUM; //simple as possible taken from external metadata if known

    /**
     * Constructor
     */
    public TINDataFileHeaderBase() {
        // The default extent is longitude -180 to 0 and latitude 0 to 90, one quadrant of the
        // globe. The z range stays NaN until data sets it.
        this._latLonRange.min().setLon(-180.0);
        this._latLonRange.min().setLat(0.0);
        this._latLonRange.max().setLon(0.0);
        this._latLonRange.max().setLat(90.0);
        this._zRange.setMin(Double.NaN);
        this._zRange.setMax(Double.NaN);
        this._dataType = "Unknown";
        this._xUnits = UnitConversion.DEGREES_ANGLE_NAME; // TODO: set to Unknown units
        this._yUnits = UnitConversion.DEGREES_ANGLE_NAME; // TODO: set to Unknown units
        this._zUnits = "Unknown";
        this._zUnitsOriginal = "Unknown";
        this._dataOrigin = "Unknown";
        this._dataTypeCode = DATATYPECODE.UnknownDataType;
        this._triangleSlendernessRemovalRatio = 0.0;
        // By default the title is read or written at byte offset 512.
        this._titleOffset = 512;
        this._title = "Unknown";
        this._gageTypeOffset = 0;
        this._gageTypeCount = 0;
        this._gageTypeFieldMeaning = 0;
        this._tinProviderClass = null;
        // With no other conversion set, storage coordinates are assumed to be geographic.
        this._storageToLLConverter = new Geographic(); // TODO: dont hardcode default geographic storage-LL conversion
    }

    /**
     * Copy constructor. Copies metadata without copying points or triangles.
     *
     * @param other
     */
    public TINDataFileHeaderBase(TINDataFileHeaderBase other) {
        // deep copy required objects
        this._latLonRange = other._latLonRange == null ? null : new MinMaxBoxLL(other._latLonRange);
        this._zRange = other._zRange == null ? null : new MinMaxRange(other._zRange);
        this._dataType = other._dataType;
        this._xUnits = other._xUnits;
        this._yUnits = other._yUnits;
        this._zUnits = other._zUnits;
        this._zUnitsOriginal = other._zUnitsOriginal;
        this._dataTypeCode = other._dataTypeCode;
        this._dataType = other._dataType;
        this._dataOrigin = other._dataOrigin;
        this._triangleSlendernessRemovalRatio = other._triangleSlendernessRemovalRatio;
        this._title = other._title;
        this._imageBegTime = other._imageBegTime == null ? null : new Date(other._imageBegTime.getTime());
        this._imageEndTime = other._imageEndTime == null ? null : new Date(other._imageEndTime.getTime());
        this._timezoneOfDataEncoding = other._timezoneOfDataEncoding;
        // use default constructors, no need for deep copy, storage is not changed.
        this._storageToLLConverter = other._storageToLLConverter;
        this._tinProviderClass = other._tinProviderClass;
        //do triviail stuff now.
        this._rainFileVersion = other._rainFileVersion;
        this._titleOffset = other._titleOffset;
        this._gageTypeOffset = other._gageTypeOffset;
        this._gageTypeCount = other._gageTypeCount;
        this._gageTypeFieldMeaning = other._gageTypeFieldMeaning;
        this._gridType = other._gridType;
        this._numpnt = other._numpnt;
        this._numtri = other._numtri;
        // This replaces the value assigned from the field just above with the result of the
        // getter. The two differ only if a subclass overrides the getter.
        this._tinProviderClass = other.getTINProviderClass();
        this._dssDataType = other.getDssDataType();

    }

    @Override
    public Class<? extends ITINProvider> getTINProviderClass() {
        return this._tinProviderClass;
    }

    /**
     * SET the class that reads or writes the mesh data on disk. sometimes the
     * mesh data on disk requires a different provider than the one that
     * normally provides mesh data for this class (and ultimately for this
     * file).
     *
     * @param tinProviderClass
     */
    @Override
    public void setTINProviderClass(Class<? extends ITINProvider> tinProviderClass) {
        this._tinProviderClass = tinProviderClass;
    }

//    Used to copy metaData for tin io.
    @Override
    public boolean copyMetaData(ITINMetaData src) {
        // The offsets, gage-type fields and encoding time zone are reachable only on this base
        // type, so they are copied only when the source is one. Other ITINMetaData sources leave
        // them as they were.
        if (src instanceof TINDataFileHeaderBase) {
            TINDataFileHeaderBase srcCast = (TINDataFileHeaderBase) src;
            this._rainFileVersion = srcCast._rainFileVersion;
            this._titleOffset = srcCast._titleOffset;
            this._gageTypeOffset = srcCast._gageTypeOffset;
            this._gageTypeCount = srcCast._gageTypeCount;
            this._gageTypeFieldMeaning = srcCast._gageTypeFieldMeaning;
            this._timezoneOfDataEncoding = srcCast._timezoneOfDataEncoding;
        }
        // Ranges and dates are copied into new objects so that later edits on either side do not
        // show up in the other.
        this._latLonRange = src.getLatLonRange() == null ? null : new MinMaxBoxLL(src.getLatLonRange());
        this._zRange = src.getZRange() == null ? null : new MinMaxRange(src.getZRange());

        if (src.getImageBegTime() == null) {
            this._imageBegTime = null;
        } else {
            this._imageBegTime = new Date(src.getImageBegTime().getTime());
        }

        if (src.getImageEndTime() == null) {
            this._imageEndTime = null;
        } else {
            this._imageEndTime = new Date(src.getImageEndTime().getTime());
        }
        this._dataType = src.getDataType();
        // The source exposes a single XY unit, which is written to both x and y so they stay
        // equal.
        this._xUnits = src.getXYUnits();
        this._yUnits = src.getXYUnits();
        this._zUnits = src.getZUnits();
        this._zUnitsOriginal = src.getZUnitsOriginal();
        this._dataOrigin = src.getDataOrigin();
        this._dataTypeCode = src.getDataTypeCode();
        this._triangleSlendernessRemovalRatio = src.getTriangleSlendernessRemovalRatio();
        this._title = src.getTitle();

        if (src.getStorageToLLConverter() == null) {
            this._storageToLLConverter = null;
        } else {
            // The converter is cloned here, whereas the copy constructor shares the same instance.
            this._storageToLLConverter = src.getStorageToLLConverter().clone();
        }

        this._gridType = src.getGridType();
        this._numpnt = src.getNumpnt();
        this._numtri = src.getNumtri();
        this._tinProviderClass = src.getTINProviderClass();
        // Because setStorageObject ignores values that are not a TinFileObject, a source with some
        // other identifier type leaves this object's storage unchanged.
        this.setStorageObject(src.getStorageObject());
        this._dssDataType = src.getDssDataType();

        // This always returns true, whatever the type of the source.
        return true;
    }

    /**
     * Updates Arcutur header info decimal degree latitude longitude
     */
    @Override
    public void updateMetaDataFromGrid(ITINGrid tinGrid) {
        /* update tin grid header */
        assert tinGrid.getTINMetaData() instanceof TINDataFileHeaderBase
                : "Error. In TINDataFileBase::UpdateTinHeaderInfo(). Grid metaData is not an instance of TiINDataFileHeaderBase";

        // The hull extent is recomputed first, because the lat/lon range below is copied from the
        // hull extent.
        tinGrid.computeHullExtent(true, false); // set all points in LL
        tinGrid.getTINMetaData().setNumpnt(tinGrid.getTinPoints().size());
        tinGrid.getTINMetaData().setNumtri(tinGrid.getTriangles().size());
        ((TINDataFileHeaderBase) tinGrid.getTINMetaData()).setGageTypeCount(tinGrid.getTINMetaData().getGageTypeMappings().size());

        // The extent is written into the existing range object one field at a time, so callers
        // holding that object see the new values. This throws if the range was set to null.
        tinGrid.getTINMetaData().getLatLonRange().min().setLon(tinGrid.getHullExtentLL().min().getLon());
        tinGrid.getTINMetaData().getLatLonRange().min().setLat(tinGrid.getHullExtentLL().min().getLat());
        tinGrid.getTINMetaData().getLatLonRange().max().setLon(tinGrid.getHullExtentLL().max().getLon());
        tinGrid.getTINMetaData().getLatLonRange().max().setLat(tinGrid.getHullExtentLL().max().getLat());
        tinGrid.getTINMetaData().getZRange().setMin(tinGrid.getZRange().getMin());
        tinGrid.getTINMetaData().getZRange().setMax(tinGrid.getZRange().getMax());

        // These repeat the point and triangle counts set above; the hull computation between them
        // does not change the sizes.
        tinGrid.getTINMetaData().setNumpnt(tinGrid.getTinPoints().size());
        tinGrid.getTINMetaData().setNumtri(tinGrid.getTriangles().size());
    }

    /**
     * Version for this TIN.
     *
     * @return
     */
    @Override
    public int getMetaDataVersion() {
        return this._rainFileVersion;
    }

    /**
     * Sets the version for this TIN.
     * <p>
     * This is important to get correct.
     *
     * @param rainFileVersion
     */
    public void setMetaDataVersion(int rainFileVersion) {
        this._rainFileVersion = rainFileVersion;
    }

    /**
     * Number of points in the mesh. This may include points that are "deleted"
     * (this is just a boolean per point and should not have been referenced
     * as a number ever)
     *
     * @return the numpnt
     */
    @Override
    public int getNumpnt() {
        return this._numpnt;
    }

    /**
     * Sets Number of points in the mesh. This may include points that are
     * "deleted" (this is just a boolean per point and should not have been
     * referenced as a number ever)
     *
     * @param numpnt the numpnt to set
     */
    @Override
    public void setNumpnt(int numpnt) {
        this._numpnt = numpnt;
    }

    /**
     * Number of trianles in the mesh. Note that the data is the TIN format has
     * to be duplicated left to right.
     *
     * @return
     */
    @Override
    public int getNumtri() {
        return this._numtri;
    }

    @Override
    public void setNumtri(int numtri) {
        this._numtri = numtri;
    }

    /**
     * The spatial extents of the data held in this file in Lat/Lon always
     * decimal degrees Lon west negative
     *
     * @return the latLonRange
     */
    @Override
    public MinMaxBoxLL getLatLonRange() {
        return this._latLonRange;
    }

    /*
     * The spatial extents of the data held in this file in Lat/Lon always
     * decimal degrees Lon west negative
     */
    /**
     * @param latLonRange the latLonRange to set
     */
    public void setLatLonRange(MinMaxBoxLL latLonRange) {
        this._latLonRange = latLonRange;
    }

    /**
     * The measurement data extent of the data held in this file
     *
     * @return the zRange
     */
    @Override
    public MinMaxRange getZRange() {
        return this._zRange;
    }

    /**
     * Set the measurement data extent of the data held in this file
     *
     * @param zRange the zRange to set
     */
    @Override
    public void setZRange(MinMaxRange zRange) {
        this._zRange = zRange;
    }

    /**
     * @return the imageBegTime
     */
    @Override
    public Date getImageBegTime() {
        return this._imageBegTime;
    }

    /**
     * @param imageBegTime the imageBegTime to set
     */
    @Override
    public void setImageBegTime(Date imageBegTime) {
        this._imageBegTime = imageBegTime;
    }

    /**
     * @return the imageEndTime
     */
    @Override
    public Date getImageEndTime() {
        return this._imageEndTime;
    }

    /**
     * @param imageEndTime the imageEndTime to set
     */
    @Override
    public void setImageEndTime(Date imageEndTime) {
        this._imageEndTime = imageEndTime;
    }

    // string that names the data type - arbitrary string should not be used to derive the storage class 
    @Override
    public String getDataType() {
        return this._dataType;
    }

    /**
     * String that names the data type - arbitrary string should not be used to
     * derive the storage class
     *
     * @param dataType
     */
    @Override
    public void setDataType(String dataType) {
        this._dataType = dataType;
    }

    @Override
    public String getXYUnits() {
        return this._xUnits;
    }

    /**
     * This is a forced hack to make x and y units the same. You should NOT be
     * setting the x units and y units separately.
     *
     * @param units
     */
    public void setXYUnits(String units) {
        this._xUnits = units;
        this._yUnits = units;
    }

    @Override
    public String getZUnits() {
        return this._zUnits;
    }

    @Override
    public void setZUnits(String zUnits) {
        this._zUnits = zUnits;
    }

    /**
     * The units requested for the measured data
     *
     * @return
     */
    @Override
    public String getZUnitsOriginal() {
        return this._zUnitsOriginal;
    }

    /**
     * the units requested for the measured data
     * <p>
     * If you are importing data and those are consistent units, then the
     * Original units would be set to the Z units.
     *
     * @param zUnitsOriginal
     */
    @Override
    public void setZUnitsOriginal(String zUnitsOriginal) {
        this._zUnitsOriginal = zUnitsOriginal;
    }

    @Override
    public String getDataOrigin() {
        return this._dataOrigin;
    }

    @Override
    public void setDataOrigin(String dataOrigin) {
        this._dataOrigin = dataOrigin;
    }

    @Override
    public DATATYPECODE getDataTypeCode() {
        return this._dataTypeCode;
    }

    @Override
    public void setDataTypeCode(DATATYPECODE dataTypeCode) {
        this._dataTypeCode = dataTypeCode;
    }

    /**
     * The modified triangle slenderness ratio used to filter out all triangles
     * with slenderness greater than this value, where slenderness of a
     * triangle is defined as the length of the longest side divided by the
     * height of the triangle base.
     *
     * @return
     */
    @Override
    public double getTriangleSlendernessRemovalRatio() {
        return this._triangleSlendernessRemovalRatio;
    }

    /**
     * Sets the modified triangle slenderness ratio used to filter out all
     * triangles with slenderness greater than this value, where slenderness of
     * a triangle is defined as the length of the longest side divided by the
     * height of the triangle base.
     *
     * @param triangleSlendernessRemovalRatio
     */
    public void setTriangleSlendernessRemovalRatio(double triangleSlendernessRemovalRatio) {
        this._triangleSlendernessRemovalRatio = triangleSlendernessRemovalRatio;
    }

    @Override
    public String getTitle() {
        return this._title;
    }

    @Override
    public void setTitle(String title) {
        this._title = title;
    }

    @Override
    public int getGageTypeCount() {
        return this._gageTypeCount;
    }

    public void setGageTypeCount(int gageTypeCount) {
        this._gageTypeCount = gageTypeCount;
    }

    public short getGageTypeFieldMeaning() {
        return this._gageTypeFieldMeaning;
    }

    public void setGageTypeFieldMeaning(short gageTypeFieldMeaning) {
        this._gageTypeFieldMeaning = gageTypeFieldMeaning;
    }

    @Override
    public List<GageTypeMapping> getGageTypeMappings() {
        return this._gageTypeMappings;
    }

    /**
     * set the list of gage types.
     *
     * @param gageTypeMappings
     */
    @Override
    public void setGageTypeMappings(List<GageTypeMapping> gageTypeMappings) {
        this._gageTypeMappings = gageTypeMappings;
    }

    public int getContourOffset() {
        return this._contourOffset;
    }

    public void setContourOffset(int contourOffset) {
        this._contourOffset = contourOffset;
    }

    public int getTriangleOffset() {
        return this._triangleOffset;
    }

    public void setTriangleOffset(int triangleOffset) {
        this._triangleOffset = triangleOffset;
    }

    public int getTitleOffset() {
        return this._titleOffset;
    }

    public void setTitleOffset(int titleOffset) {
        this._titleOffset = titleOffset;
    }

    public int getGageTypeOffset() {
        return this._gageTypeOffset;
    }

    public void setGageTypeOffset(int gageTypeOffset) {
        this._gageTypeOffset = gageTypeOffset;
    }

    // Use method varient to avoid javas seperated enum namespace
    public void setDataTypeCode(int dataTypeCode) {
        // Converts a stored integer code to the enum value. Which value an unrecognised integer
        // gives depends on DATATYPECODE.valueFromInt.
        this._dataTypeCode = DATATYPECODE.valueFromInt(dataTypeCode);
    }

    @Override
    public ICoordinateConversion getStorageToLLConverter() {
        return this._storageToLLConverter;
    }

    @Override
    public void setStorageToLLConverter(ICoordinateConversion storageToLLConverter) {
        this._storageToLLConverter = storageToLLConverter;
    }

    @Override
    public ITINIdentifier getStorageObject() {
        return this._storageObject;
    }

    @Override
    public void setStorageObject(ITINIdentifier storageObject) {
        // Only a TinFileObject is stored; any other identifier, or null, is ignored and the
        // current storage object is kept.
        if (storageObject instanceof TinFileObject) {
            this._storageObject = (TinFileObject) storageObject;
        }
    }

    /**
     * @return @see ITinGrid
     */
    @Override
    public ITINGrid.GridType getGridType() {
        return this._gridType;
    }

    /**
     * @param gridType - @see ITinGrid.GridType
     */
    @Override
    public void setGridType(ITINGrid.GridType gridType) {
        this._gridType = gridType;
    }

    @Override
    public TimeZone getTimezoneOfDataEncoding() {
        return this._timezoneOfDataEncoding;
    }

    /**
     * Returns a cached file modification time, used as a version stamp; the cache is refilled when
     * it is empty or when forceRecheck is true.
     */
    public Date getLastModifiedTime(boolean forceRecheck) {
        if (_lastModifiedFileTime == null || forceRecheck == true) {
            // The cache is cleared before reading so that a failed read cannot leave the previous
            // value in place.
            _lastModifiedFileTime = null;

            //read
            try {
                // Any failure here, including a null storage object, a null file or a missing
                // attribute, is caught below.
                File f = this._storageObject.getFile();
                // NOFOLLOW_LINKS means a symbolic link reports its own modification time, not that
                // of its target.
                Map<String, Object> readAttributes = Files.readAttributes(f.toPath(), "lastModifiedTime", LinkOption.NOFOLLOW_LINKS);
                FileTime ft = (FileTime) readAttributes.get("lastModifiedTime");
                _lastModifiedFileTime = new Date(ft.toMillis());
            } catch (Exception exception) {
                // Long.MIN_VALUE marks an unreadable time, and it is cached like a real one, so a
                // later call without forceRecheck will not retry the read.
                _lastModifiedFileTime = new Date(Long.MIN_VALUE);
            }
        }
        return _lastModifiedFileTime;
    }

    public void setLastModifiedTIme(Date date) {
        this._lastModifiedFileTime = date;
    }

    @Override
    public void setTimezoneOfDataEncoding(TimeZone timezoneOfDataEncoding) {
        this._timezoneOfDataEncoding = timezoneOfDataEncoding;
    }

    /**
     * Code specific to the particular subclass. This method will be defined in
     * subclasses for the different versions of the TIN file
     *
     * @param raf
     * @param readConstraints
     * @throws Exception
     */
    public abstract void readMetaData(RandomAccessFile raf, ReadConstraints readConstraints) throws Exception;

    public abstract void writeMetaData(RandomAccessFile raf, TimeZone timezone) throws Exception;

    @Override
    public String toString() {
        // Lines are joined with CRLF. Start and end times are printed as epoch milliseconds, so a
        // null date throws here.
        StringBuilder sb = new StringBuilder();
        sb.append("\r\n\r\nBase info: ");
        sb.append("\r\nTitle: ").append(this._title);
        sb.append("\r\nRainFileVersion: 0x").append(Integer.toHexString(this._rainFileVersion));
        sb.append("\r\nPoint Count (includes deleted points): ").append(this._numpnt);
        sb.append("\r\nTriangle Count: ").append(this._numtri);
        sb.append("\r\nSpatial Extent: ").append(this._latLonRange.toString());
        sb.append("\r\nMeasuement Extent: ").append(this._zRange.toString());
        sb.append("\r\nStart Time: ").append(this._imageBegTime.getTime());
        sb.append("\r\nEnd Time: ").append(this._imageEndTime.getTime());
        sb.append("\r\nDate Type: ").append(this._dataType);
        sb.append("\r\nX Units: ").append(this._xUnits);
        sb.append("\r\nY Units: ").append(this._yUnits);
        sb.append("\r\nMeasurement Units: ").append(this._zUnits);
        sb.append("\r\nOriginal Measurement Units: ").append(this._zUnitsOriginal);
        sb.append("\r\nDate Origin: ").append(this._dataOrigin);
        sb.append("\r\nDate Type Code: ").append(this._dataTypeCode);
        sb.append("\r\nDate Type: ").append(this._dataType);
        // The slenderness ratio is printed under the label "Effective Gage Distance".
        sb.append("\r\nEffective Gage Distance (for edge triangles): ").append(this._triangleSlendernessRemovalRatio);
        sb.append("\r\nGage Type Count: ").append(this._gageTypeCount);
        sb.append("\r\nParameter Type: ").append(_dssDataType);
        return sb.toString();
    }

    /**
     * A series of name value pairs that include information that would be good
     * to put in a metadata panel. This should be abstract, but since this is a
     * base class, its defined here. In derived classes, you are expected to
     * call super() then override this method to add whatever information is
     * specific to a particular derived class in any form you wish. Dates are
     * returned in the time zone that you ask for.
     * <p>
     * Note that most important tin data format support that exists (aside from
     * DSS) cannot really store formal information about the source or the time
     * zone so that is not included here. In some data formats, we derive the
     * timezone from an external mechanism (i.e. the GUI).
     *
     * @param tzForDates
     * @return
     */
    @Override
    public Map<String, String> getMetadataDescription(TimeZone tzForDates) {
        // LinkedHashMap keeps entries in insertion order, so a panel shows them in the order
        // listed here. Subclasses add their entries after calling this method.
        Map<String, String> map = new LinkedHashMap<>();
        // A missing storage object shows as an empty string, not "null".
        map.put("Read/Write Location", getStorageObject() == null ? "" : getStorageObject().toString());
        map.put("Title", getTitle());
        map.put("Data Origin", getDataOrigin());

        map.put("Version", "0x" + Integer.toHexString(getMetaDataVersion()));
        map.put("Data Type", getDataType());
        // getDataTypeCode, getGridType, the two image dates, the ranges and the storage converter
        // are dereferenced without null checks, so a null in any of them throws.
        map.put("Type Code", getDataTypeCode().toString());
        map.put("X-Y Storage Units", getXYUnits());

        // for tin grids
        map.put("Grid Type", getGridType().toString());

        // The pattern gives, for example, "05 Mar 2020 1430 UTC"; the time is shown in the zone
        // passed by the caller, not the encoding zone.
        DateFormat sdf = new SimpleDateFormat("dd MMM yyyy HHmm z");
        sdf.setTimeZone(tzForDates);

        map.put("Start Time", sdf.format(getImageBegTime()));
        map.put("End Time", sdf.format(getImageEndTime()));
        // A null encoding zone is shown as "undefined" because many formats do not store one.
        map.put("Source Time Zone for Reading", getTimezoneOfDataEncoding() == null ? "undefined" : getTimezoneOfDataEncoding().getDisplayName());

        map.put("Longitude Range", Double.toString(getLatLonRange().min().getLon()) + " - " + Double.toString(getLatLonRange().max().getLon()));
        map.put("Latitude Range", Double.toString(getLatLonRange().min().getLat()) + " - " + Double.toString(getLatLonRange().max().getLat()));
        map.put("Z Range", Double.toString(getZRange().getMin()) + " - " + Double.toString(getZRange().getMax()) + " " + getZUnits());
        map.put("Storage Converter", getStorageToLLConverter().toString());

        map.put("Mesh Point Count", Integer.toString(getNumpnt()));
        map.put("Mesh Triangle Count", Integer.toString(getNumtri()));
        map.put("Effective Gage Distance", Double.toString(getTriangleSlendernessRemovalRatio()));

        map.put("Parameter Type", _dssDataType == null ? "" : _dssDataType.toString());

        return map;
    }

    @Override
    public int hashCode() {
        // The hash uses the same fields as equals. The version, offsets, gage mappings, converter,
        // time zone and modified time are left out of both, so headers that differ only in those
        // are treated as equal.
        int hash = 7;
        hash = 13 * hash + this._numpnt;
        hash = 13 * hash + this._numtri;
        hash = 13 * hash + Objects.hashCode(this._latLonRange);
        hash = 13 * hash + Objects.hashCode(this._zRange);
        hash = 13 * hash + Objects.hashCode(this._imageBegTime);
        hash = 13 * hash + Objects.hashCode(this._imageEndTime);
        hash = 13 * hash + Objects.hashCode(this._dataType);
        hash = 13 * hash + Objects.hashCode(this._xUnits);
        hash = 13 * hash + Objects.hashCode(this._yUnits);
        hash = 13 * hash + Objects.hashCode(this._zUnits);
        hash = 13 * hash + Objects.hashCode(this._zUnitsOriginal);
        hash = 13 * hash + Objects.hashCode(this._dataOrigin);
        hash = 13 * hash + Objects.hashCode(this._dataTypeCode);
        // This folds the 64-bit pattern of the double into an int, the same way Double.hashCode
        // does.
        hash = 13 * hash + (int) (Double.doubleToLongBits(this._triangleSlendernessRemovalRatio) ^ (Double.doubleToLongBits(this._triangleSlendernessRemovalRatio) >>> 32));
        hash = 13 * hash + Objects.hashCode(this._title);
        hash = 13 * hash + this._gageTypeCount;
        hash = 13 * hash + this._gageTypeFieldMeaning;
        hash = 13 * hash + Objects.hashCode(this._storageObject);
        hash = 13 * hash + Objects.hashCode(this._gridType);
        hash = 13 * hash + Objects.hashCode(this._tinProviderClass);
        hash = 13 * hash + Objects.hashCode(this._dssDataType);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The exact classes must match, so two subclasses with identical fields are never equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TINDataFileHeaderBase other = (TINDataFileHeaderBase) obj;
        if (this._numpnt != other._numpnt) {
            return false;
        }
        if (this._numtri != other._numtri) {
            return false;
        }
        if (!Objects.equals(this._latLonRange, other._latLonRange)) {
            return false;
        }
        if (!Objects.equals(this._zRange, other._zRange)) {
            return false;
        }
        if (!Objects.equals(this._imageBegTime, other._imageBegTime)) {
            return false;
        }
        if (!Objects.equals(this._imageEndTime, other._imageEndTime)) {
            return false;
        }
        if (!Objects.equals(this._dataType, other._dataType)) {
            return false;
        }
        if (!Objects.equals(this._xUnits, other._xUnits)) {
            return false;
        }
        if (!Objects.equals(this._yUnits, other._yUnits)) {
            return false;
        }
        if (!Objects.equals(this._zUnits, other._zUnits)) {
            return false;
        }
        if (!Objects.equals(this._zUnitsOriginal, other._zUnitsOriginal)) {
            return false;
        }
        if (!Objects.equals(this._dataOrigin, other._dataOrigin)) {
            return false;
        }
        // Enum values are singletons, so == compares them.
        if (this._dataTypeCode != other._dataTypeCode) {
            return false;
        }
        // The bit patterns are compared so that NaN equals NaN and 0.0 differs from -0.0, which
        // matches the hash.
        if (Double.doubleToLongBits(this._triangleSlendernessRemovalRatio) != Double.doubleToLongBits(other._triangleSlendernessRemovalRatio)) {
            return false;
        }
        if (!Objects.equals(this._title, other._title)) {
            return false;
        }
        if (this._gageTypeCount != other._gageTypeCount) {
            return false;
        }
        if (this._gageTypeFieldMeaning != other._gageTypeFieldMeaning) {
            return false;
        }
        if (!Objects.equals(this._storageObject, other._storageObject)) {
            return false;
        }
        if (this._gridType != other._gridType) {
            return false;
        }
        if (this._tinProviderClass == null ? other._tinProviderClass != null : !this._tinProviderClass.equals(other._tinProviderClass)) {
            return false;
        }
        if (this._dssDataType == null ? other._dssDataType != null : !this._dssDataType.equals(other._dssDataType)) {
            return false;
        }
        return true;
    }

    @Override
    public DssDataType getDssDataType() {
        return this._dssDataType;
    }

    @Override
    public void setDssDataType(DssDataType dssDataType) {
        this._dssDataType = dssDataType;
    }

    /**
     * Cloning method
     *
     * @return a copy of this object
     */
    @Override
    public abstract TINDataFileHeaderBase clone();
}
