package hec.metvue.ioprovider.dssirregtin;

import hec.heclib.dss.DssDataType;
import hec.io.TinContainer;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.GageTypeMapping;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.util.DateRange;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class encapsulates the meta-data for an irregular TIN stored in a HEC-DSS database.
 */
public class TinDssMetaDataIrreg implements ITINMetaData{

    private DssDataObject _storageObject = null;
    private int _version = 0;
    private int _numpnt;
    private int _numtri;
    private MinMaxBoxLL _latLonRange = null;
    private final MinMaxRange _zRange = new MinMaxRange();
    private Date _startTime = null;
    private Date _endTime = null;
    private String _zunits = null;
    private String _zUnitsOriginal = null;
    private ICoordinateConversion _cc = null;
    private String _dataOrigin = null;
    private Date _lastModifiedFileTime = null;
    // everything internal is in storage units.
    // assume all external (Public query) interfaces provide values in x-y storage units, and z-original units
    private double _triangleSlendernessRemovalRatio = Double.NaN;
    private Class _tinProviderClass = null;
    /**
     * Always empty; returned by getGageTypeMappings so callers get a list rather than null.
     */
    private final List<GageTypeMapping> _gageTypeMappings = new ArrayList<>(0);// included as a placeholder
    private DssDataType _dssDataType;

    public TinDssMetaDataIrreg(DssDataObject dssDataObject, TinContainer dssTinContainer) {
        _storageObject = dssDataObject;
        _zunits = dssTinContainer.units;
        // Original units start equal to the display units until setZUnits changes the latter.
        _zUnitsOriginal = _zunits;
        _triangleSlendernessRemovalRatio = dssTinContainer.slendernessRatio;
        // Converter is built from the container's spatial reference system and is used for x-y
        // units and lat/lon conversion.
        _cc = GeotoolsCoordinateConverter.getCoordinateConverter(dssTinContainer.SpatialReferenceSystem);
        _zRange.setMin(dssTinContainer.minValue);
        _zRange.setMax(dssTinContainer.maxValue);
        // The container's type string is mapped to a DssDataType here.
        setDssDataType(DssDataType.fromString(dssTinContainer.type));

    }

    public TinDssMetaDataIrreg(ITINMetaData other) {
        Object otherSO = other.getStorageObject();
        // Copies the storage object only when it is a DssDataObject; otherwise _storageObject
        // stays null and later time lookups fall to their fallbacks.
        if ((otherSO != null) && (otherSO instanceof DssDataObject)) {
            _storageObject = new DssDataObject((DssDataObject) otherSO);
        }
        // everything else needs to tolerate a null value,
        // so we will just have it copy any values the other holds.
        copyMetaData(other);
    }

    /**
     * The method is used to cast the TINI using the IOProvider as no persistent field exists to hold it.
     * In this way, one can use interface to do most things except io specific stuff.
     * For querying out, you still may want to see if you can cast the storage object to more detailed type
     * if you just want TINs of that ilk. This is optional. If you don't wish to query for the
     * TIN provider, that is find as you really would not need the class provided it is never need internally,
     * or if you always know what the casting will be. This will return null if it is not set or if you load from a list
     * that is loaded with only type ITINMetaData where it will not return the actual provider class to avoid
     * circular dependency.
     *
     * @return the ITINProvider class associated with this meta-data
     */
    @Override
    public Class<? extends ITINProvider> getTINProviderClass() {
        return _tinProviderClass;
    }

    @Override
    public void setTINProviderClass(Class<? extends ITINProvider> c) {
        _tinProviderClass = c;
    }


    public boolean copyMetaData(ITINMetaData src) {
        // Any ITINMetaData passes this test; it returns false only for a null source.
        if (!(src instanceof ITINMetaData)) {
            return false;
        }
        // The converter reference is shared, not copied.
        _cc = src.getStorageToLLConverter();
        _numpnt = src.getNumpnt();
        _numtri = src.getNumtri();
        // Lat/lon box and dates are copied into new objects so the two metadata instances do not
        // share mutable state.
        _latLonRange = (src.getLatLonRange() == null ? null : new MinMaxBoxLL(src.getLatLonRange()));
        // A missing z range becomes NaN for both ends rather than leaving the previous values.
        _zRange.setMin((src.getZRange() == null ? Double.NaN : src.getZRange().getMin()));
        _zRange.setMax((src.getZRange() == null ? Double.NaN : src.getZRange().getMax()));
        _startTime = (src.getImageBegTime() == null ? null : new Date(src.getImageBegTime().getTime()));
        _endTime = (src.getImageEndTime() == null ? null : new Date(src.getImageEndTime().getTime()));
        _zunits = src.getZUnits();
        _zUnitsOriginal = src.getZUnitsOriginal();
        _tinProviderClass = src.getTINProviderClass();
        _triangleSlendernessRemovalRatio = src.getTriangleSlendernessRemovalRatio();
        _dssDataType = src.getDssDataType();
        return true;
    }

    @Override
    public ITINMetaData clone() {
        // Cloning goes through the copy constructor, so the storage object is a new DssDataObject
        // and the rest comes from copyMetaData.
        ITINMetaData newMetaData = new TinDssMetaDataIrreg(this);
        return newMetaData;
    }

    public int getMetaDataVersion() {
        return _version;
    }

    public void setMetaDataVersion(int version) {
        _version = version;
    }


    @Override
    public int getNumpnt() {
        return _numpnt;
    }

    @Override
    public void setNumpnt(int npoints) {
        _numpnt = npoints;
    }


    @Override
    public int getNumtri() {
        return _numtri;
    }

    @Override
    public void setNumtri(int ntri) {
        _numtri = ntri;
    }


    @Override
    public MinMaxBoxLL getLatLonRange() {
        return _latLonRange;
    }

    @Override
    public MinMaxRange getZRange() {
        return _zRange;
    }

    /**
     * Copies the values into the final _zRange instead of keeping the caller's object.
     */
    public void setZRange(MinMaxRange minMaxRange) {
        _zRange.setMin(minMaxRange.getMin());
        _zRange.setMax(minMaxRange.getMax());
    }


    /**
     * get the image time, if not set, then we try to find it somehow and set the time.
     * for irregular, generally we have a times series, so a range likely is the best determination of time range.
     *
     * @return start time
     */
    @Override
    public Date getImageBegTime() {
        try {
            // Only resolved once; after a successful lookup the cached value is returned without
            // touching the storage object again.
            if (_startTime == null) {
                // check metadata range first since they fast
                DateRange metadataTimespan = _storageObject.getMetadataTimespan();
                // Metadata timespan is tried first; any exception here, including a null storage
                // object or null dates, falls through to the path-derived timespan.
                _startTime = new Date(metadataTimespan.getStartDate().getTime());
                if (_endTime != null) {
                    // Clamps start so it never lies after an already-known end time; e.g. metadata
                    // start 14:00 with cached end 12:00 yields start 12:00.
                    if (_startTime.after(_endTime)) {
                        _startTime.setTime(_endTime.getTime());
                    }
                }
            }
        } catch (Exception ex1) {
            // don't worry we are catching an exception to also just try something else.
            try {
                // Second source: the time range encoded in the DSS path itself.
                DateRange pathTimespan = _storageObject.getTimespanOfPath();
                _startTime = new Date(pathTimespan.getStartDate().getTime());
                if (_endTime != null) {
                    if (_startTime.after(_endTime)) {
                        _startTime.setTime(_endTime.getTime());
                    }
                }
            } catch (Exception ex2) {
                // With both sources failed, start collapses to the end time so callers get a
                // zero-length range; if the end is also unknown, start stays null and the next
                // call retries.
                if (_endTime != null) {
                    _startTime = new Date(_endTime.getTime()); // at least we have something.
                }
                // Logged at FINEST only, because a missing time range is an expected outcome for
                // some records.
                Logger.getLogger(getClass().getName()).log(Level.FINEST, ex2.getMessage(), ex2);
            }
        }
        return _startTime;
    }

    /**
     * Updates the begin time on just the meta data. It does not change dss records. Nor could it without dealing with
     * the individual time series if it supported them.
     *
     * @param imageBegTime first time.
     */
    public void setImageBegTime(Date imageBegTime) {
        // Copies the date so later changes to the caller's Date cannot alter this metadata.
        _startTime = new Date(imageBegTime.getTime());

        // The path is rebuilt from both times, so _endTime must already be set or resolved; a null
        // end is passed as is.
        String newPath = DssDataObject.createDssPathForDates(_storageObject.getDssPath(), _startTime, _endTime, _storageObject.getTimezoneForPath());
        // A new storage object replaces the old one rather than mutating it, because the DSS path
        // identifies the record.
        _storageObject = new DssDataObject(_storageObject.getDssFileName(), newPath, _storageObject.getTimezoneForPath());
    }

    /**
     * get the image time, if not set, then we try to find it somehow and set the time.
     * for irregular, generally we have a times series, so a range likely is the best determination of time range.
     *
     * @return end time
     */
    @Override
    public Date getImageEndTime() {
        try {
            if (_endTime == null) {
                // Mirrors getImageBegTime: metadata timespan first, then the path timespan, then
                // fall back to the start time.
                DateRange metadataTimespan = _storageObject.getMetadataTimespan();
                _endTime = new Date(metadataTimespan.getEndDate().getTime());
                if (_startTime != null) {
                    // Clamps end so it never precedes a known start time, keeping start <= end.
                    if (_endTime.before(_startTime)) {
                        _endTime.setTime(_startTime.getTime());
                    }
                }
            }
        } catch (Exception ex1) {
            // don't worry we are catching an exception to also just try something else.
            try {
                DateRange pathTimespan = _storageObject.getTimespanOfPath();
                _endTime = new Date(pathTimespan.getEndDate().getTime());
                if (_startTime != null) {
                    if (_endTime.before(_startTime)) {
                        _endTime.setTime(_startTime.getTime());
                    }
                }
            } catch (Exception ex2) {
                // Zero-length range when nothing else is available; end stays null if start is
                // also unknown.
                if (_startTime != null) {
                    _endTime = new Date(_startTime.getTime()); // at least we have something.
                }
                Logger.getLogger(getClass().getName()).log(Level.FINEST, ex2.getMessage(), ex2);
            }
        }
        return _endTime;
    }

    /**
     * Updates the end time on just the meta data. It does not change dss records. Nor could it without dealing with
     * the individual time series if it supported them.
     *
     * @param imageEndTime last time
     */
    public void setImageEndTime(Date imageEndTime) {
        _endTime = new Date(imageEndTime.getTime());

        // Same rebuild as setImageBegTime, using the current start time and the existing path time
        // zone.
        String newPath = DssDataObject.createDssPathForDates(_storageObject.getDssPath(), _startTime, _endTime, _storageObject.getTimezoneForPath());
        _storageObject = new DssDataObject(_storageObject.getDssFileName(), newPath, _storageObject.getTimezoneForPath());
    }


    public String getDataType() {
        try {
            // Element index 2 of the split DSS path is returned as the data type; any failure to
            // split yields null.
            return DssDataObject.splitPath(((DssDataObject) getStorageObject()).getDssPath())[2];
        } catch (Exception e) {
            // whatever happens can't build the path. no worries.
        }
        return null; // we don't really need to store it since it is in the dss records
    }

    public void setDataType(String dataType) {
        // this is stored in the object.
    }


    public String getXYUnits() {
        // Throws if no converter has been set, since the units come from it.
        return getStorageToLLConverter().getUnits();
    }

    public void setXYUnits(String xUnits) {
        // this is stored in the object.
    }


    @Override
    public String getZUnits() {
        return _zunits;
    }

    /**
     * Z units are how the user wants to look at the values.
     *
     * @param zUnits must be convertible to the original z units
     */
    public void setZUnits(String zUnits) {
        _zunits = zUnits;
    }

    @Override
    public String getZUnitsOriginal() {
        return _zUnitsOriginal;
    }

    /**
     * This is reserved for reloading and reporting in an information dump
     *
     * @param zUnits the original z units
     */
    public void setZUnitsOriginal(String zUnits) {
        _zUnitsOriginal = zUnits;
    }


    /**
     * Get the description of where this data originally came from.
     *
     * @return Description of how the data was created and methods used
     */
    public String getDataOrigin() {
        return _dataOrigin;
    }

    /**
     * Sets the description of where this data originally came from.
     *
     * @param dataOrigin Describe how the data was created, sources, methods.
     */
    public void setDataOrigin(String dataOrigin) {
        _dataOrigin = dataOrigin;
    }

    public DATATYPECODE getDataTypeCode() {
        // Always unknown; setting a code has no effect on this object.
        return DATATYPECODE.UnknownDataType;
    }

    public void setDataTypeCode(DATATYPECODE dataTypeCode) {
        // gets stored in db
    }

    public void setDataTypeCode(int dataTypeCode) {
        // gets stored in db

    }

    @Override
    public double getTriangleSlendernessRemovalRatio() {
        return _triangleSlendernessRemovalRatio;
    }

    public void setTriangleSlendernessRemovalRatio(double triangleSlendernessRemovalRatio) {
        _triangleSlendernessRemovalRatio = triangleSlendernessRemovalRatio;
    }

    public String getTitle() {
        return null;
    }

    public void setTitle(String title) {
        // not part of dss metadata
    }

    public int getGageTypeCount() {
        // Always zero, matching the empty gage type list.
        return 0;
    }

    public void setGageTypeCount(int gageTypeCount) {
        // write to db, but don't store it
    }

    public List<GageTypeMapping> getGageTypeMappings() {
        return _gageTypeMappings; // placeholder. no actual gage types in DSS.
    }

    public void setGageTypeMappings(List<GageTypeMapping> gageTypeMappings) {
        // writen to the DB but not kept.
    }

    @Override
    public void updateMetaDataFromGrid(ITINGrid tinGrid) {
        // The hull extent must be computed before its lat/lon corners are read below.
        tinGrid.computeHullExtent(true, false);
        tinGrid.getTINMetaData().setNumpnt(tinGrid.getTinPoints().size()); // ungridded
        tinGrid.getTINMetaData().setNumtri(tinGrid.getTriangles().size());
        // Box is created lazily and then overwritten in place, so existing references to it see
        // the update.
        if (_latLonRange == null) {
            _latLonRange = new MinMaxBoxLL();
        }
        _latLonRange.min().setLon(tinGrid.getHullExtentLL().min().getLon());
        _latLonRange.min().setLat(tinGrid.getHullExtentLL().min().getLat());
        _latLonRange.max().setLon(tinGrid.getHullExtentLL().max().getLon());
        _latLonRange.max().setLat(tinGrid.getHullExtentLL().max().getLat());
        tinGrid.getTINMetaData().getZRange().setMin(tinGrid.getZRange().getMin());
        tinGrid.getTINMetaData().getZRange().setMax(tinGrid.getZRange().getMax());
    }

    @Override
    public ICoordinateConversion getStorageToLLConverter() {
        return _cc;
    }

    public void setStorageToLLConverter(ICoordinateConversion storageToLLConverter) {
        _cc = storageToLLConverter;
    }


    @Override
    public void setStorageObject(ITINIdentifier obj) {
        if (obj instanceof DssDataObject) {
            _storageObject = (DssDataObject) obj;
        }
    }

    @Override
    public ITINIdentifier getStorageObject() {
        return _storageObject;
    }

    @Override
    public ITINGrid.GridType getGridType() {
        // Irregular DSS TINs always report ungridded; the setter ignores its argument.
        return ITINGrid.GridType.UnGridded;
    }

    @Override
    public void setGridType(ITINGrid.GridType gridType) {
        // IS always ungridded.
    }

    public Map<String, String> getMetadataDescription(TimeZone tzForDates) {
        Map<String, String> map = new LinkedHashMap<>();
        // LinkedHashMap keeps the insertion order, so entries display in the order written here.
        map.put("Read/Write Location", this.getStorageObject() == null ? "" : this.getStorageObject().toString());
        map.put("Title", this.getTitle());
        map.put("Data Origin", this.getDataOrigin());
        // Version is shown in hexadecimal; e.g. version 258 displays as 0x102.
        map.put("Version", "0x" + Integer.toHexString(this.getMetaDataVersion()));
        map.put("Data Type", this.getDataType());
        map.put("Type Code", this.getDataTypeCode().toString());
        map.put("X-Y Storage Units", this.getXYUnits());
        map.put("Grid Type", this.getGridType().toString());
        DateFormat sdf = new SimpleDateFormat("dd MMM yyyy HHmm z");
        sdf.setTimeZone(tzForDates);
        // Formatting a null time throws, so this relies on the time lookups finding at least one
        // value.
        map.put("Start Time", sdf.format(this.getImageBegTime()));
        map.put("End Time", sdf.format(this.getImageEndTime()));
        // The storage object must be non-null here, unlike the location entry above which
        // tolerates null.
        map.put("Source Time Zone for Reading", this.getTimezoneOfDataEncoding() == null ? "undefined" : this.getTimezoneOfDataEncoding().getDisplayName());

        if (this.getLatLonRange() != null) {
            map.put("Longitude Range", Double.toString(this.getLatLonRange().min().getLon()) + " - " + Double.toString(this.getLatLonRange().max().getLon()));
            map.put("Latitude Range", Double.toString(this.getLatLonRange().min().getLat()) + " - " + Double.toString(this.getLatLonRange().max().getLat()));
        }

        map.put("Z Range", Double.toString(this.getZRange().getMin()) + " - " + Double.toString(this.getZRange().getMax()) + " " + this.getZUnits());
        // Requires a converter; a null one throws.
        map.put("Storage Converter", this.getStorageToLLConverter().toString());
        map.put("Mesh Point Count", Integer.toString(this.getNumpnt()));
        map.put("Mesh Triangle Count", Integer.toString(this.getNumtri()));
        map.put("Effective Gage Distance", Double.toString(this.getTriangleSlendernessRemovalRatio()));
        map.put("Parameter Type", _dssDataType == null?"":_dssDataType.toString());
        return map;
    }


    public ITINGrid createTINGrid() {
        return new TINGrid();
    }


    /**
     * To get the timezone of any metadata that may be saved with the type of use the times
     * non-hec sources use GMT which is oddly not abbreviated. GMT id "Z" may or may not be read
     * correctly from all source. If you want something other than what the file says, you will
     * have to construct the type meta-data from another file or set the time zone. For save events
     * the current time zone or what was passed in is used. Reads use the value specified.
     *
     * @return TIme zone related to the data encoding for the time steps.
     */
    @Override
    public TimeZone getTimezoneOfDataEncoding() {
        // make sure there is not a path or a means to find path here
        return _storageObject.getTimezoneForPath();
    }

    @Override
    public void setTimezoneOfDataEncoding(TimeZone timezoneOfDataEncoding) {
        // cannot actually do this, but we can change how things are saved.
        String newPath = _storageObject.createDssPathForDates(this.getImageBegTime(), this.getImageEndTime(), timezoneOfDataEncoding);
        // Only the identifier changes; no records are rewritten, which is why this affects how
        // data is saved rather than what is stored.
        _storageObject = new DssDataObject(_storageObject.getDssFileName(), newPath, timezoneOfDataEncoding);
    }


    public Date getLastModifiedTime(boolean forceRecheck) {
        // Cached value is returned unless a recheck is forced.
        if (_lastModifiedFileTime != null && !forceRecheck) return _lastModifiedFileTime;
        // Cleared before the lookup so a failed read never leaves a stale time behind.
        _lastModifiedFileTime = null; //avoid conflict and possible infinite loop.
        try {
            _storageObject.getLastWrittenTime();
            // ==============================
            // Turn milleseconds time into Date object.
            // ==============================
            _lastModifiedFileTime = new Date(_storageObject.getLastWrittenTime());

        } catch (Exception exception) {
            // Long.MIN_VALUE marks an unreadable write time, so it compares as older than any real
            // modification time.
            _lastModifiedFileTime = new Date(Long.MIN_VALUE);
        }
        return _lastModifiedFileTime;
    }

    public void setLastModifiedTIme(Date date) {
        _lastModifiedFileTime = date;
    }

    @Override
    public DssDataType getDssDataType() {
        return _dssDataType;
    }

    public void setDssDataType(DssDataType dataType) {
        _dssDataType = dataType;
    }

    @Override
    public boolean isMetadataFullyInitialized() {
        return ITINMetaData.super.isMetadataFullyInitialized();
    }
}
