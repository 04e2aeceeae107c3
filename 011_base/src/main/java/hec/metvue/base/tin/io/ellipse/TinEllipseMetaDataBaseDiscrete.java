package hec.metvue.base.tin.io.ellipse;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.interfaces.IDiscreteMetaDataProvider;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.primitives.GageTypeMapping;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ConversionHelper;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * This is a base class that implements much of the metadata functionality shared among elliptical TIN meshes
 * holding discrete time series values.
 */
public abstract class TinEllipseMetaDataBaseDiscrete
  implements
    ITinEllipseMetaDataDiscrete,
    IDiscreteMetaDataProvider {
  /**
   * Used to compare 2 double (or float) values, if the difference is less than this value, then
   * they are considered equal. Note that this is an absolute numeric difference, and not relative
   * to the range of the data being compared.
   */
  protected final static double Epsilon = 1e-6;

  private ITINGrid.GridType          _gridType                     = ITINGrid.GridType.EllipticalGridDiscrete;

  private IXYPoint                   _centerpoint                  = new XYPoint(0, 0);
  private double                     _majorAxisRotationAzimuth     = 0;
  private double                     _xScale                       = 1;
  private double                     _yScale                       = 1;
  private double                     _axisRatio                    = Double.NaN;
  private int                        _ellipseCount                 = -1;
  private int[]                      _pointsPerEllipse             = null;
  private int                        _minPointCountPerEllipse      = 8;
  private double                     _minDistBewtweenPointsOnEllipse   = 0;
  private double                     _maxDistBewtweenPointsOnEllipse   = Double.MAX_VALUE;
  private Object[]                   _ellipseTags                  = null;
  private double[]                   _ellipseArea                  = null;
  private double[]                   _ellipseRadii                 = null;
  // Tracks the start and end of each span; there is always one more span endpoint than number of
  // timespans (so _timeIntervalOffsetsMs[i], _timeIntervalOffsetsMs[i+1] bound the values of span i).
  private long[]                     _timeIntervalOffsetsMs        = null;
  private double[][]                 _ellipseValues                = null;
  private MinMaxBoxLL                _latLonRange                  = null;
  private MinMaxBox              _xyRange                  = null;
  private MinMaxRange                _zRange                       = null;
  private Date                       _startTime                    = null;
  private Date                       _endTime                      = null;
  private TimeZone                   _timezoneOfDataEncoding       = null;
  private ITINMetaData.DATATYPECODE  _dataTypeCode                 = null;
  private String                     _dataType                     = null;
  private String                     _dataOrigin                   = null;
  private String                     _title                        = null;
  private ITINIdentifier             _storageObject                = null;
  private Date                       _lastModifiedFileTime         = null;

  private Class                      _tinProviderClass             = null;

  // Not stored for elliptical meshes; always empty.
  private final List<GageTypeMapping> _gageTypeMappings  = new ArrayList<GageTypeMapping>();
  
  //
  // DSS parameter type of the data, if known. Optionally stored at the end of the metadata.
  //
  private DssDataType _parameterType;


  /**
   * Empty constructor
   */
  public TinEllipseMetaDataBaseDiscrete() {
    // nothing to do
  }

  /**
   * Convenience constructor
   * 
   * @param nEllipses
   *        -- Number of ellipses in the mesh.
   */
  public TinEllipseMetaDataBaseDiscrete(int nEllipses) {
    _ellipseCount = nEllipses;
  }

  /**
   * Copy constructor; depending on the parameter subclass, may have to override. <BR>
   * 
   * @param other
   */
  public TinEllipseMetaDataBaseDiscrete(TinEllipseMetaDataBaseDiscrete other) {
    // Offsets hold one more entry than spans, so the last span index is length - 2; a null offsets
    // array passes 0 as the last span, and the range constructor then reads
    // getTimeIntervalOffsets().length before any null check.
    this(other, 0, other._timeIntervalOffsetsMs == null ? 0 : other._timeIntervalOffsetsMs.length - 2);
  }

  /**
   * Copies other, keeping only the time spans from startIdx through endIdx.
   * 
   * @param other
   * @param startIdx
   * @param endIdx
   */
  public TinEllipseMetaDataBaseDiscrete(TinEllipseMetaDataBaseDiscrete other, int startIdx, int endIdx) {

    // Indices are span indices and are both inclusive; startIdx may equal endIdx to keep a single
    // span.
    if (startIdx < 0 || startIdx > other.getTimeIntervalOffsets().length - 1 || endIdx < 0
        || endIdx > other.getTimeIntervalOffsets().length - 1 || startIdx > endIdx) throw new IllegalArgumentException(
        "start index/end index supplied values are invalid");

    this._centerpoint = other._centerpoint == null ? null : new XYPoint(other._centerpoint);
    this._majorAxisRotationAzimuth = other._majorAxisRotationAzimuth;
    this._xScale = other._xScale;
    this._yScale = other._yScale;
    this._axisRatio = other._axisRatio;
    this._ellipseCount = other._ellipseCount;
    this._pointsPerEllipse = other._pointsPerEllipse == null ? null : Arrays.copyOf(other._pointsPerEllipse,
        other._pointsPerEllipse.length);
    this._minPointCountPerEllipse = other._minPointCountPerEllipse;
    this._minDistBewtweenPointsOnEllipse = other._minDistBewtweenPointsOnEllipse;
    this._maxDistBewtweenPointsOnEllipse = other._maxDistBewtweenPointsOnEllipse;
    this._ellipseTags = other._ellipseTags == null ? null : Arrays.copyOf(other._ellipseTags,
        other._ellipseTags.length);
    this._ellipseArea = other._ellipseArea == null ? null : Arrays.copyOf(other._ellipseArea,
        other._ellipseArea.length);
    this._ellipseRadii = other._ellipseRadii == null ? null : Arrays.copyOf(other._ellipseRadii,
        other._ellipseRadii.length);
    // Keeping spans startIdx..endIdx needs endIdx - startIdx + 2 boundaries, e.g. spans 2..4 copy
    // offsets [2, 6), which is four boundaries for three spans.
    this._timeIntervalOffsetsMs = other._timeIntervalOffsetsMs == null ? null : Arrays.copyOfRange(
        other._timeIntervalOffsetsMs, startIdx, endIdx + 2);
    this._ellipseValues = other._ellipseValues == null ? null : new double[other._ellipseValues.length][];
    this._startTime = other._startTime == null ? null : new Date(other._startTime.getTime());
    this._endTime = other._endTime == null ? null : new Date(other._endTime.getTime());
    this._timezoneOfDataEncoding = other._timezoneOfDataEncoding;

    // After this operation, you own your own time offsets and meta data
    // reflects that time values have been slipped forward by the difference in the new first
    // sample and the old first sample
    if (_timeIntervalOffsetsMs != null && _timeIntervalOffsetsMs.length > 0 && _timeIntervalOffsetsMs[0] > 0
        && _startTime != null) {
      // The outer condition already requires a non-null start time, so this guard always passes
      // here.
      if (_startTime != null) _startTime = new Date(_startTime.getTime() + _timeIntervalOffsetsMs[0]);
      long offset = _timeIntervalOffsetsMs[0];
      for (int i = 0; i < _timeIntervalOffsetsMs.length; i++) {
        _timeIntervalOffsetsMs[i] -= offset;
      }
    }
    // The end time is always recomputed as start plus the last kept boundary, so it matches the
    // trimmed spans rather than the source end time.
    if (_startTime != null) {
      _endTime = new Date(_startTime.getTime() + _timeIntervalOffsetsMs[_timeIntervalOffsetsMs.length - 1]);
    }

    // Each ellipse's values are replaced by the kept slice, and z range is rebuilt from each
    // ellipse's total across the kept spans, not from single span values.
    if (_ellipseValues != null) {
      // Double.MIN_VALUE is the smallest positive double, not the most negative, so the max starts
      // just above zero; sums at or below zero never raise it.
      _zRange = new MinMaxRange(Double.MAX_VALUE, Double.MIN_VALUE);

      for (int i = 0; i < _ellipseValues.length; i++) {
        // Values have one entry per span, so the exclusive end here is endIdx + 1, one less than
        // for the offsets.
        _ellipseValues[i] = Arrays.copyOfRange(other._ellipseValues[i], startIdx, endIdx + 1);
        // Index 0 is always present because startIdx <= endIdx gives at least one kept span.
        double value = _ellipseValues[i][0];
        for (int j = 1; j < _ellipseValues[i].length; j++) {
          value += _ellipseValues[i][j];
        }
        if (_zRange.getMin() > value) _zRange.setMin(value);
        if (_zRange.getMax() < value) _zRange.setMax(value);
      }
    }
    this._latLonRange = other._latLonRange == null ? null : new MinMaxBoxLL(other.getLatLonRange());
    this._xyRange = other._xyRange == null ? null : new MinMaxBox(other._xyRange);
    this._dataTypeCode = other._dataTypeCode;
    this._dataType = other._dataType;
    this._dataOrigin = other._dataOrigin;
    this._parameterType = other._parameterType;
    this._title = other._title;
    this._tinProviderClass = other._tinProviderClass;

    // Same assignment as a few lines above; the value does not change.
    this._parameterType = other._parameterType;
  }

  /**
   * Returns the class used to generate data read into memory.
   * 
   * @return -- Class object that is the actual exemplar used to read TIN grid data; likely it is a concrete implementation.
   */
  @Override
  public Class<? extends ITINProvider> getTINProviderClass() {
    return _tinProviderClass;
  }

  @Override
  public void setTINProviderClass(Class<? extends ITINProvider> c) {
    _tinProviderClass = c;
  }

  /**
   * @param otherOrig
   * @return True if this TM can be replaced in a read by other within reasonable tolerances; false otherwise
   */
  @Override
  public boolean isReusable(ITinEllipseMetaDataDiscrete otherOrig) {
    if (!(otherOrig instanceof TinEllipseMetaDataBaseDiscrete)) return false;

    TinEllipseMetaDataBaseDiscrete other = (TinEllipseMetaDataBaseDiscrete) otherOrig;

    // Geometry fields are compared within the absolute Epsilon; the ellipse count must match
    // exactly.
    if (_centerpoint == null ? other._centerpoint != null : !_centerpoint.isPointEqual(other._centerpoint, Epsilon)) return false;
    if (Math.abs(_majorAxisRotationAzimuth - other._majorAxisRotationAzimuth) > Epsilon) return false;
    if (Math.abs(_xScale - other._xScale) > Epsilon) return false;
    if (Math.abs(_yScale - other._yScale) > Epsilon) return false;
    // If both axis ratios are NaN, the difference is NaN, the comparison is false, and the check
    // passes.
    if (Math.abs(_axisRatio - other._axisRatio) > Epsilon) return false;
    if (_ellipseCount != other._ellipseCount) return false;

    // Can't count on other items that come after this without a good definition
    if (!other.validate()) return false;

    for (int i = 0; i < _ellipseCount; i++) {
      if (_pointsPerEllipse[i] != other._pointsPerEllipse[i]) return false;

      if (_ellipseTags[i] == null ? other._ellipseTags[i] != null : !_ellipseTags[i].equals(other._ellipseTags[i]))
        return false;

      if (Math.abs(_ellipseArea[i] - other._ellipseArea[i]) > Epsilon) return false;
      if (Math.abs(_ellipseRadii[i] - other._ellipseRadii[i]) > Epsilon) return false;
    }

    // Lat/lon extent uses its own tolerance, separate from Epsilon.
    if (_latLonRange == null ? other._latLonRange != null : !_latLonRange.equals(other.getLatLonRange(),
        9.999999999999999E-5)) return false;

    // Time offsets, values, z range and start/end times are not compared, so metadata with
    // different time series can still count as reusable.
    if (_dataTypeCode != other._dataTypeCode) return false;
    if (_dataType == null ? other._dataType != null : !_dataType.equals(other._dataType)) return false;
    if (_dataOrigin == null ? other._dataOrigin != null : !_dataOrigin.equals(other._dataOrigin)) return false;
    if (_title == null ? other._title != null : !_title.equals(other._title)) return false;

    return true;
  }

  /**
   * Returns the date of the file's last updated file time. This value is lazily updated on the first call to this method and lets callers know when
   * the data in the file is no longer consistent with this object's representation of the mesh data and settings, and should be force re-read.
   * 
   * @param forceRecheck
   * @return -- Last modified time. This value will only be consistently accurate if the caller forces a re-check.
   */
  public Date getLastModifiedTime(boolean forceRecheck) {
    // Forcing a recheck clears the cached value before the lookup, so a failed lookup never leaves
    // a stale time behind.
    if (_lastModifiedFileTime == null || forceRecheck) {
      _lastModifiedFileTime = null;
      try {
        _lastModifiedFileTime = new Date(_storageObject.getLastWrittenTimeMs(forceRecheck));
      } catch (Exception exception) {
        // Any failure, including a missing storage object, maps to the earliest possible Date, so
        // it compares older than any real file time.
        _lastModifiedFileTime = new Date(Long.MIN_VALUE);
      }
    }
    return _lastModifiedFileTime;
  }

  /**
   * Updated to reflect the current time of the file.
   * 
   * @param date
   */
  public void setLastModifiedTIme(Date date) {
    _lastModifiedFileTime = date;
  }

  /**
   * Reads the metadata from a positioned file stream into this object.
   * 
   * @param fileStream
   * @throws Exception
   */
  public void readMetaData(RandomAccessFile fileStream) throws Exception {
    // Field order here is the on-disk layout and must match writeMetaData step for step.
    _centerpoint = new XYPoint(fileStream.readDouble(), fileStream.readDouble());
    _majorAxisRotationAzimuth = fileStream.readDouble();
    _xScale = fileStream.readDouble();
    _yScale = fileStream.readDouble();
    _axisRatio = fileStream.readDouble();
    _ellipseCount = fileStream.readInt();
    _pointsPerEllipse = new int[_ellipseCount];
    fileStream.readInt(_pointsPerEllipse, 0, _pointsPerEllipse.length);

    _ellipseTags = new String[_ellipseCount];
    for (int i = 0; i < _ellipseTags.length; i++) {
      // Strings are stored as an int byte length followed by that many C-string bytes.
      int strlen = fileStream.readInt();
      byte[] b = fileStream.readBytes(strlen);
      _ellipseTags[i] = ConversionHelper.stringFromCString(b);
    }

    _ellipseArea = new double[_ellipseCount];
    fileStream.readDouble(_ellipseArea, 0, _ellipseArea.length);
    _ellipseRadii = new double[_ellipseCount];
    fileStream.readDouble(_ellipseRadii, 0, _ellipseRadii.length);

    // The stored count is the number of boundaries, so each ellipse holds count - 1 values; a
    // count of zero would make the array size negative.
    int timeIntervalCount = fileStream.readInt();
    _timeIntervalOffsetsMs = new long[timeIntervalCount];
    fileStream.readLong(_timeIntervalOffsetsMs, 0, _timeIntervalOffsetsMs.length);

    _ellipseValues = new double[_ellipseCount][timeIntervalCount - 1];
    for (int i = 0; i < _ellipseCount; i++) {
      fileStream.readDouble(_ellipseValues[i], 0, _ellipseValues[i].length);
    }

    // Each corner is read as two doubles in the order writeMetaData writes them, longitude before
    // latitude.
    ILatLonPoint ll = new LatLonPoint(fileStream.readDouble(), fileStream.readDouble());
    ILatLonPoint ur = new LatLonPoint(fileStream.readDouble(), fileStream.readDouble());
    _latLonRange = new MinMaxBoxLL(ll, ur);

    IXYPoint llxy = new XYPoint(fileStream.readDouble(), fileStream.readDouble());
    IXYPoint urxy = new XYPoint(fileStream.readDouble(), fileStream.readDouble());
    _xyRange = new MinMaxBox(llxy, urxy);

    _zRange = new MinMaxRange(fileStream.readDouble(), fileStream.readDouble());

    // Times are stored as two (day, second) pairs, begin then end, counted from the start of
    // January 1900.
    int[] tinTime = new int[4];
    fileStream.readInt(tinTime, 0, 4);

    // Decoding uses the data's encoding time zone, or the platform default when none is set, so
    // the same bytes can decode to different instants under different zones.
    GregorianCalendar c = new GregorianCalendar(getTimezoneOfDataEncoding());
    c.clear();
    c.set(GregorianCalendar.YEAR, 1900);
    c.set(GregorianCalendar.MONTH, 0);
    c.add(GregorianCalendar.DAY_OF_MONTH, tinTime[0]);
    c.add(GregorianCalendar.SECOND, tinTime[1]);
    setImageBegTime(c.getTime());
    c.clear();
    c.set(GregorianCalendar.YEAR, 1900);
    c.set(GregorianCalendar.MONTH, 0);
    c.add(GregorianCalendar.DAY_OF_MONTH, tinTime[2]);
    c.add(GregorianCalendar.SECOND, tinTime[3]);
    setImageEndTime(c.getTime());

    // The data type code is stored as the enum ordinal; reordering the enum changes the meaning of
    // stored files.
    setDataTypeCode(fileStream.readInt());

    int cnt = fileStream.readInt();
    byte[] b = fileStream.readBytes(cnt);
    _dataType = ConversionHelper.stringFromCString(b);

    cnt = fileStream.readInt();
    b = fileStream.readBytes(cnt);
    _dataOrigin = ConversionHelper.stringFromCString(b);

    cnt = fileStream.readInt();
    b = fileStream.readBytes(cnt);
    _title = ConversionHelper.stringFromCString(b);

    // The parameter type is optional: if the "DSSPTYPEDEFINED" signature follows, the next int is the
    // DssDataType; otherwise rewind to where the signature would have started.
    long filePointer = fileStream.getFilePointer();
    // A missing or short trailer, such as end of file, throws; the catch rewinds so the read still
    // succeeds without a parameter type.
    try {
      String s = "DSSPTYPEDEFINED";
      byte[] bcompare = ConversionHelper.cStringFromString(s, s.length());
      b = fileStream.readBytes(bcompare.length);

      String sParam = ConversionHelper.stringFromCString(b);
      if (sParam.equals(s)) {
        _parameterType = DssDataType.fromInt(fileStream.readInt());
      } else // just to be sure
        fileStream.seek(filePointer);
    } catch (Exception e) {
      fileStream.seek(filePointer);
    }

    // Validation runs only after all fields are read, so the stream is already advanced even when
    // the result is rejected.
    if (!validate()) throw new Exception("Metadata is invalid");
  }

  /**
   * Implements the inverse of readMetaData()
   * 
   * @param fileStream
   * @param tzOverride
   * @throws Exception
   */
  public void writeMetaData(RandomAccessFile fileStream, TimeZone tzOverride) throws Exception {
    // Validation comes first so nothing is written for inconsistent array lengths.
    if (!validate()) throw new Exception("Cannot write metadata. Data is invalid");

    fileStream.writeDouble(_centerpoint.getX());
    fileStream.writeDouble(_centerpoint.getY());
    fileStream.writeDouble(_majorAxisRotationAzimuth);
    fileStream.writeDouble(_xScale);
    fileStream.writeDouble(_yScale);
    fileStream.writeDouble(_axisRatio);
    fileStream.writeInt(_ellipseCount);
    fileStream.writeInt(_pointsPerEllipse, 0, _pointsPerEllipse.length);
    for (int i = 0; i < _ellipseTags.length; i++) {
      // Tags are written through toString(), so non-string tags come back as strings after a read.
      byte[] b = ConversionHelper.cStringFromString(_ellipseTags[i].toString(), _ellipseTags[i].toString().length());
      fileStream.writeInt(b.length);
      fileStream.writeBytes(b, 0, b.length);
    }
    fileStream.writeDouble(_ellipseArea, 0, _ellipseArea.length);
    fileStream.writeDouble(_ellipseRadii, 0, _ellipseRadii.length);
    // Writes the boundary count, not the value count; readMetaData derives value lengths as that
    // count minus one.
    fileStream.writeInt(_timeIntervalOffsetsMs.length);
    fileStream.writeLong(_timeIntervalOffsetsMs, 0, _timeIntervalOffsetsMs.length);
    for (int i = 0; i < _ellipseValues.length; i++) {
      fileStream.writeDouble(_ellipseValues[i], 0, _ellipseValues[i].length);
    }

    // Missing ranges are written as NaN, so a later read rebuilds boxes holding NaN rather than
    // null.
    fileStream.writeDouble(_latLonRange == null ? Double.NaN : _latLonRange.min().getLon());
    fileStream.writeDouble(_latLonRange == null ? Double.NaN : _latLonRange.min().getLat());
    fileStream.writeDouble(_latLonRange == null ? Double.NaN : _latLonRange.max().getLon());
    fileStream.writeDouble(_latLonRange == null ? Double.NaN : _latLonRange.max().getLat());
    fileStream.writeDouble(_xyRange == null ? Double.NaN : _xyRange.min().getX());
    fileStream.writeDouble(_xyRange == null ? Double.NaN : _xyRange.min().getY());
    fileStream.writeDouble(_xyRange == null ? Double.NaN : _xyRange.max().getX());
    fileStream.writeDouble(_xyRange == null ? Double.NaN : _xyRange.max().getY());
    fileStream.writeDouble(_zRange == null ? Double.NaN : _zRange.getMin());
    fileStream.writeDouble(_zRange == null ? Double.NaN : _zRange.getMax());

    // The zone comes from the override, then the encoding zone, then the platform default; it
    // should match the zone used on read to keep times stable.
    tzOverride = tzOverride == null ? (getTimezoneOfDataEncoding() == null ? TimeZone.getDefault() : getTimezoneOfDataEncoding()) : tzOverride;
    Calendar gbase = new GregorianCalendar(tzOverride);
    gbase.clear();
    gbase.set(Calendar.YEAR, 1900);
    gbase.set(Calendar.MONTH, 0);
    gbase.set(Calendar.DAY_OF_MONTH, 1);
    Calendar gt = new GregorianCalendar(tzOverride);
    gt.setTime(getImageBegTime());
    // Whole seconds from the 1900 base, split into days and seconds of day; e.g. 90061 s becomes 1
    // day and 3661 s. Milliseconds are dropped.
    long x = (gt.getTimeInMillis() - gbase.getTimeInMillis()) / 1000;
    int days = (int) (x / (24 * 3600));
    int secs = (int) (x % (24 * 3600));
    fileStream.writeInt(days);
    fileStream.writeInt(secs);
    gt.setTime(getImageEndTime());
    x = (gt.getTimeInMillis() - gbase.getTimeInMillis()) / 1000;
    days = (int) (x / (24 * 3600));
    secs = (int) (x % (24 * 3600));
    fileStream.writeInt(days);
    fileStream.writeInt(secs);

    // Throws if no data type code is set; the code is written as an int that readMetaData maps
    // back through setDataTypeCode(int).
    fileStream.writeInt(getDataTypeCode().valueAsInt());

    // Data type, origin and title must be non-null here or writing throws.
    byte[] b = ConversionHelper.cStringFromString(_dataType, _dataType.length());
    fileStream.writeInt(b.length);
    fileStream.writeBytes(b, 0, b.length);
    b = ConversionHelper.cStringFromString(_dataOrigin, _dataOrigin.length());
    fileStream.writeInt(b.length);
    fileStream.writeBytes(b, 0, b.length);
    b = ConversionHelper.cStringFromString(_title, _title.length());
    fileStream.writeInt(b.length);
    fileStream.writeBytes(b, 0, b.length);

    // If known, append the "DSSPTYPEDEFINED" signature followed by the int representation of
    // the DssDataType parameter type.
    if (_parameterType != null) {
      String s = "DSSPTYPEDEFINED";
      b = ConversionHelper.cStringFromString(s, s.length());
      fileStream.writeBytes(b, 0, b.length);
      fileStream.writeInt(_parameterType.value());
    }
  }

  /**
   * Returns the midpoint of the ellipse, specified in storage units
   * 
   * @return
   */
  @Override
  public IXYPoint getCenterpointInStorageUnits() {
    return _centerpoint;
  }

  /**
   * @param centerpoint
   *        -- Sets the midpoint of the ellipse, expressed in storage units
   */
  @Override
  public void setCenterpointInStorageUnits(IXYPoint centerpoint) {
    _centerpoint = centerpoint;
  }

  /**
   * @return -- Get the midpoint of the ellipses, formatted as a lon/lat point
   */
  @Override
  public ILatLonPoint getCenterpointInLL() {
    // Conversion uses the storage converter supplied by the subclass; a null center point throws.
    return _centerpoint.getLatLon(getStorageToLLConverter());
  }

  /**
   * @param centerpointLL
   *        -- Specify the midpoint of the ellipses expressed in Lon/Lat coordinates. The value stored will be converted to storage units.
   */
  @Override
  public void setCenterpointInLL(ILatLonPoint centerpointLL) {
    // The stored center is in storage units, so the lat/lon value is converted before it is kept.
    setCenterpointInStorageUnits(getStorageToLLConverter().LLToXY(centerpointLL.getLon(), centerpointLL.getLat()));
  }

  /**
   * @return -- Returns the ellipse's orientation, in major axis rotation azimuth degrees. The base line extends vertically upwards, and positive
   *         direction is clockwise. 90-deg rotation => East-west oriented ellipsoid
   */
  @Override
  public double getMajorAxisRotationAzimuth() {
    return _majorAxisRotationAzimuth;
  }

  /**
   * @param majorAxisRotationAzimuth
   *        -- Ellipsoid axis-line azimuth. The base line extends vertically upwards, and positive direction is clockwise. Thus, 90-deg rotation =>
   *        East-west oriented ellipsoid.
   */
  @Override
  public void setMajorAxisRotationAzimuth(double majorAxisRotationAzimuth) {
    _majorAxisRotationAzimuth = majorAxisRotationAzimuth;
  }

  /**
   * @return -- Returns the major axis rotation, expressed in cartesian (East) degrees. The base line extends horizontally to the right, and
   *         positive direction is counter-clockwise.
   */
  @Override
  public double getMajorAxisRotationCC() {
    // Only the azimuth is stored; the counter-clockwise angle is derived from it on each call.
    return Degrees.AzimuthToCC(_majorAxisRotationAzimuth);
  }

  /**
   * @param majorAxisRotationCC
   *        -- Set the major axis rotation, expressed in cartesian (East) degrees. The base line extends horizontally to the right, and positive
   *        direction is counter-clockwise.
   */
  @Override
  public void setMajorAxisRotationCC(double majorAxisRotationCC) {
    // Converted to azimuth before storing, so reads through either form stay consistent.
    _majorAxisRotationAzimuth = Degrees.CCToAzimuth(majorAxisRotationCC);
  }

  /**
   * @return -- Return the ellipse x-scale factor
   */
  @Override
  public double getXScaling() {
    return _xScale;
  }

  /**
   * @param scaleX
   *        -- Set the ellipse x-scale factor
   */
  @Override
  public void setXScaling(double scaleX) {
    _xScale = scaleX;
  }

  /**
   * @return -- Return the ellipse y-scale factor
   */
  @Override
  public double getYScaling() {
    return _yScale;
  }

  /**
   * @param scaleY
   *        -- Set the ellipse y-scale factor
   */
  @Override
  public void setYScaling(double scaleY) {
    _yScale = scaleY;
  }

  /**
   * @return -- Get the ellipse axis length ratio. This is the ratio of the 2 axes of the ellipsoid.
   */
  @Override
  public double getAxisRatio() {
    return _axisRatio;
  }

  /**
   * @param axisRatio
   *        -- Set the ellipse axis length ratio.
   */
  @Override
  public void setAxisRatio(double axisRatio) {
    _axisRatio = axisRatio;
  }

  /**
   * @return -- Number of ellipses in this data set
   */
  @Override
  public int getEllipseCount() {
    return _ellipseCount;
  }

  /**
   * @return -- Number of points defining each ellipse
   */
  @Override
  public int[] getPointsPerEllipse() {
    return _pointsPerEllipse;
  }

  /**
   * @param pointsPerEllipse
   *        -- Update the points per ellipse values.
   * @throws Exception
   */
  @Override
  public void setPointsPerEllipse(int[] pointsPerEllipse) throws Exception {
    // The array is stored by reference with no length check; validate() catches a mismatch with
    // the ellipse count.
    _pointsPerEllipse = pointsPerEllipse;
  }

  /**
   * Set the minimum number of elements defining an ellipse's arc.
   * 
   * @param minPointCountPerEllipse
   *        -- The minimum number of points defining a single elliptical area boundary.
   */
  @Override
  public void setMinimumPointsPerEllipse(int minPointCountPerEllipse) {
    _minPointCountPerEllipse = minPointCountPerEllipse;
  }

  /**
   * @return -- The minimum number of points defining a single elliptical area boundary.
   */
  @Override
  public int getMinimumPointsPerEllipse() {
    return _minPointCountPerEllipse;
  }

  /**
   * @param minDistBewtweenPointsOnEllipse
   *        -- Set the minimum distance between points on an ellipse
   */
  @Override
  public void setMinDistanceBewteenPointsOnEllipse(double minDistBewtweenPointsOnEllipse) {
    _minDistBewtweenPointsOnEllipse = minDistBewtweenPointsOnEllipse;
  }

  /**
   * @return -- Minimum linear spacing between ellipse points
   */
  @Override
  public double getMinDistanceBewteenPointsOnEllipse() {
    return _minDistBewtweenPointsOnEllipse;
  }

  /**
   * @param maxDistBewtweenPointsOnEllipse
   *        -- Used to specify the maximum linear spacing between points on a given ellipse
   */
  @Override
  public void setMaxDistanceBewteenPointsOnEllipse(double maxDistBewtweenPointsOnEllipse) {
    _maxDistBewtweenPointsOnEllipse = maxDistBewtweenPointsOnEllipse;
  }

  /**
   * @return -- Maximum allowable linear separation between ellipse points
   */
  @Override
  public double getMaxDistanceBewteenPointsOnEllipse() {
    return _maxDistBewtweenPointsOnEllipse;
  }

  /**
   * @return -- Optional tags associated with each ellipse.
   */
  @Override
  public Object[] getEllipseTags() {
    return _ellipseTags;
  }

  /**
   * @param ellipseTags
   *        -- Update the optional tags associated with each ellipse
   * @throws Exception
   */
  @Override
  public void setEllipseTags(Object[] ellipseTags) throws Exception {
    _ellipseTags = ellipseTags;
  }

  /**
   * @return -- Area of ellipses in storage units squared. Should correspond 1-1 with ellipses in this set.
   */
  @Override
  public double[] getEllipseArea() {
    return _ellipseArea;
  }

  /**
   * @param ellipseArea
   *        -- Set the area of ellipses in storage units squared.
   * @throws Exception
   */
  @Override
  public void setEllipseArea(double[] ellipseArea) throws Exception {
    _ellipseArea = ellipseArea;
  }

  /**
   * @return -- Returns the true ellipse areas, taking into account any scaling or axis rotation
   */
  @Override
  public double[] getEllipseTrueArea() {
    // With no rotation and unit scales, returns the stored array itself, not a copy.
    if (getMajorAxisRotationCC() == 0 && getXScaling() == 1 && getYScaling() == 1) return getEllipseArea();

    // The true radii come back as a new array here, so overwriting it in place leaves the stored
    // radii alone.
    double[] values = getEllipseTrueRadii();
    for (int i = 0; i < values.length; i++)
      values[i] = Math.PI * values[i] * values[i] / getAxisRatio();
    return values;
  }

  /**
   * @return -- Length of ellipse major axes, in storage units. Should correspond 1-1 with ellipses in this set.
   */
  @Override
  public double[] getEllipseRadii() {
    return _ellipseRadii;
  }

  /**
   * @param ellipseRadii
   *        -- Set the length of the ellipses major axes, in storage units.
   * @throws Exception
   */
  @Override
  public void setEllipseRadii(double[] ellipseRadii) throws Exception {
    _ellipseRadii = ellipseRadii;
  }

  /**
   * @return -- Returns the true ellipse radii length of its axes, taking into account any scaling or axis rotation
   */
  @Override
  public double[] getEllipseTrueRadii() {
    // The same identity shortcut returns the stored radii array itself.
    if (getMajorAxisRotationCC() == 0 && getXScaling() == 1 && getYScaling() == 1) return getEllipseRadii();

    // Each radius is treated as a point on the x axis, scaled and then rotated, and its length is
    // taken afterwards.
    Point2D.Double[] p2d = new Point2D.Double[_ellipseRadii.length];
    for (int i = 0; i < p2d.length; i++)
      p2d[i] = new Point2D.Double(_ellipseRadii[i], 0);

    AffineTransform t = new AffineTransform();
    t.scale(getXScaling(), getYScaling());
    for (int i = 0; i < p2d.length; i++)
      t.transform(p2d[i], p2d[i]);

    t.setToIdentity();
    // Rotation keeps length, so only the x scale changes the result: each radius becomes r times
    // |xScale|; yScale has no effect because y starts at zero.
    t.rotate(getMajorAxisRotationCC() * Math.PI / 180.0);
    for (int i = 0; i < p2d.length; i++)
      t.transform(p2d[i], p2d[i]);

    double[] radii = new double[_ellipseRadii.length];
    for (int i = 0; i < p2d.length; i++) {
      radii[i] = Math.sqrt(p2d[i].getX() * p2d[i].getX() + p2d[i].getY() * p2d[i].getY());
    }
    return radii;
  }

  /**
   * @return -- Time span boundary offsets in ms; there is one more offset than values per ellipse
   */
  @Override
  public long[] getTimeIntervalOffsets() {
    return _timeIntervalOffsetsMs;
  }

  /**
   * This is an unsupported call. Use the discrete form if it's needed. Time series values respect and match 1-1 with the time span offsets defined by
   * getTimeIntervalOffsets()
   * 
   * @param ellipseValues
   * @throws Exception
   */
  @Override
  public void setEllipseValues(double[] ellipseValues) throws Exception {
    // Always throws; only the discrete form is accepted.
    throw new Exception("Not currently supported");
  }

  /**
   * @return -- Sum of each ellipse's values across all time spans
   * @see #getEllipseValuesDiscrete()
   */
  @Override
  public double[] getEllipseValues() {
    // Throws if values were never set; a fresh array is returned on each call, so editing it has
    // no effect on the metadata.
    final double[] ellipseValuesAggregate = new double[_ellipseValues.length];

    for (int i = 0; i < _ellipseValues.length; i++) {
      for (int j = 0; j < _ellipseValues[i].length; j++) {
        ellipseValuesAggregate[i] += _ellipseValues[i][j];
      }
    }
    return ellipseValuesAggregate;
  }

  /**
   * @return -- Time series values respect and match 1-1 with the time span offsets defined by getTimeIntervalOffsets()
   */
  @Override
  public double[][] getEllipseValuesDiscrete() {
    // Returns the internal array, so changes by callers alter this metadata directly.
    return _ellipseValues;
  }

  /**
   * Sets the time span offsets and the per-ellipse values; there must be one more offset than values per ellipse.
   */
  @Override
  public void setEllipseValuesDiscrete(long[] timeIntervalOffsetsMs, double[][] ellipseValues) throws Exception {
    // Only the first ellipse's length is checked against the offsets; a null values array is
    // accepted with any offsets.
    if (ellipseValues != null && ellipseValues[0].length != timeIntervalOffsetsMs.length - 1)
      throw new Exception("There must be 1 more time value than there are time series values to account for the end time of the last element");

    // Both arrays are kept by reference and the z range is not recomputed.
    _timeIntervalOffsetsMs = timeIntervalOffsetsMs;
    _ellipseValues = ellipseValues;
  }

  /**
   * Validation depends on correspondence in the number of values in the key arrays
   * 
   * @return -- True if the validation succeeds; false otherwise
   */
  public boolean validate() {
    // The ellipse count is the reference length for every per-ellipse array.
    if (_pointsPerEllipse == null || _ellipseTags == null || _ellipseArea == null || _ellipseRadii == null) return false;

    if (_pointsPerEllipse.length != _ellipseCount || _ellipseTags.length != _ellipseCount || _ellipseArea.length != _ellipseCount
        || _ellipseRadii.length != _ellipseCount) return false;

    if (_ellipseValues == null || _ellipseValues.length != _ellipseCount) return false;
    else {
      for (int i = 0; i < _ellipseValues.length; i++) {
        // Each ellipse needs exactly one value per span; a null offsets array throws here instead
        // of returning false.
        if (_ellipseValues[i].length != _timeIntervalOffsetsMs.length - 1) return false;
      }
    }
    return true;
  }

  @Override
  public DssDataType getDssDataType() {
    return _parameterType;
  }

  @Override
  public void setDssDataType(DssDataType pt) {
    _parameterType = pt;
  }

  /**
   * Copies the metadata of src into this object if src is a TinEllipseMetaDataBaseDiscrete.
   * 
   * @param src
   *        -- is read only; later changes to it are not seen by this object.
   * @return -- True if the metadata was copied; false otherwise
   */
  @Override
  public boolean copyMetaData(ITINMetaData src) {
    boolean retval = false;
    if (src instanceof TinEllipseMetaDataBaseDiscrete) {
      TinEllipseMetaDataBaseDiscrete other = (TinEllipseMetaDataBaseDiscrete) src;
      // Makes its own copies so later changes to src are not seen, but the parameter type is not
      // copied.
      _centerpoint = other._centerpoint == null ? null : new XYPoint(other._centerpoint);
      _majorAxisRotationAzimuth = other._majorAxisRotationAzimuth;
      _xScale = other._xScale;
      _yScale = other._yScale;
      _axisRatio = other._axisRatio;
      _ellipseCount = other._ellipseCount;
      _pointsPerEllipse = other._pointsPerEllipse == null ? null : Arrays.copyOf(other._pointsPerEllipse,
          other._pointsPerEllipse.length);
      _minPointCountPerEllipse = other._minPointCountPerEllipse;
      _minDistBewtweenPointsOnEllipse = other._minDistBewtweenPointsOnEllipse;
      _maxDistBewtweenPointsOnEllipse = other._maxDistBewtweenPointsOnEllipse;
      // Copies only the tag array; the tag objects themselves are shared.
      _ellipseTags = other._ellipseTags == null ? null : Arrays.copyOf(other._ellipseTags, other._ellipseTags.length);
      _ellipseArea = other._ellipseArea == null ? null : Arrays.copyOf(other._ellipseArea, other._ellipseArea.length);
      _ellipseRadii = other._ellipseRadii == null ? null : Arrays.copyOf(other._ellipseRadii, other._ellipseRadii.length);
      _timeIntervalOffsetsMs = other._timeIntervalOffsetsMs == null ? null : Arrays.copyOf(other._timeIntervalOffsetsMs,
          other._timeIntervalOffsetsMs.length);
      _ellipseValues = other._ellipseValues == null ? null : new double[other._ellipseValues.length][];
      if (_ellipseValues != null) {
        for (int i = 0; i < _ellipseValues.length; i++) {
          _ellipseValues[i] = Arrays.copyOf(other._ellipseValues[i], other._ellipseValues[i].length);
        }
      }
      _latLonRange = other._latLonRange == null ? null : new MinMaxBoxLL(other.getLatLonRange());
      _xyRange = other._xyRange == null ? null : new MinMaxBox(other._xyRange);
      _zRange = other._zRange == null ? null : new MinMaxRange(other.getZRange());
      _startTime = other._startTime == null ? null : new Date(other._startTime.getTime());
      _endTime = other._endTime == null ? null : new Date(other._endTime.getTime());
      _timezoneOfDataEncoding = other._timezoneOfDataEncoding;
      _dataTypeCode = other._dataTypeCode;
      _dataType = other._dataType;
      _dataOrigin = other._dataOrigin;
      _title = other._title;
      _tinProviderClass = other._tinProviderClass;

      retval = true;
    }
    return retval;
  }

  /**
   * Abstract clone for subclass-specific meta data storage objects.
   * 
   * @return -- copy of the meta data
   */
  @Override
  public abstract TinEllipseMetaDataBaseDiscrete clone();

  // ---------------------------------------------------------------------------------
  // Attributes/tuple dictated by TIN format but not relevant to ellipsoids
  // ---------------------------------------------------------------------------------
  /**
   * @return -- Number of ellipses times the number of values per ellipse, or 0 if there are no values
   */
  @Override
  public int getNumpnt() {
    // Only the first ellipse's length is used, which assumes every ellipse has the same number of
    // values; an empty outer array throws.
    if (_ellipseValues == null || _ellipseValues[0] == null) return 0;
    return _ellipseValues.length * _ellipseValues[0].length;
  }

  /**
   * No op
   */
  @Override
  public void setNumpnt(int numpnt) {

  }

  /**
   * @return -- This is always 0
   */
  @Override
  public int getNumtri() {
    return 0;
  }

  /**
   * @param numTri
   *        -- This notation is not relevant for ellipsoids; implemented for completeness of the meta data description dictated by the TIN format.
   */
  @Override
  public void setNumtri(int numTri) {

  }

  /**
   * @return -- Extent of the tin model
   */
  @Override
  public MinMaxBoxLL getLatLonRange() {
    return _latLonRange;
  }

  /**
   * @return -- Range of the values
   */
  @Override
  public MinMaxRange getZRange() {
    return _zRange;
  }

  /**
   * @return -- Time zone that data was encoded in
   */
  @Override
  public TimeZone getTimezoneOfDataEncoding() {
    // A null zone is reported as the platform default, so the result depends on the machine it
    // runs on.
    if (this._timezoneOfDataEncoding == null) return TimeZone.getDefault();
    return _timezoneOfDataEncoding;
  }

  /**
   * @param timezoneOfDataEncoding
   *        -- Set the time zone of data in this tin.
   */
  @Override
  public void setTimezoneOfDataEncoding(TimeZone timezoneOfDataEncoding) {
    _timezoneOfDataEncoding = timezoneOfDataEncoding;
  }

  /**
   * @return -- Start time of the data
   */
  @Override
  public Date getImageBegTime() {
    return _startTime;
  }

  /**
   * @param startTime
   *        -- First time encompassed by the data set that this metadata describes
   */
  @Override
  public void setImageBegTime(Date startTime) {
    // Copied so caller changes to the Date do not move the stored start; a null argument throws.
    _startTime = new Date(startTime.getTime());
  }

  /**
   * @return -- End time of the data
   */
  @Override
  public Date getImageEndTime() {
    return _endTime;
  }

  /**
   * @param endTime
   *        -- Last time recorded in this map
   */
  @Override
  public void setImageEndTime(Date endTime) {
    _endTime = new Date(endTime.getTime());
  }

  /**
   * @return -- Meta data info for data origin
   */
  @Override
  public String getDataOrigin() {
    return _dataOrigin;
  }

  /**
   * @param dataOrigin
   *        -- Set the data origin
   */
  @Override
  public void setDataOrigin(String dataOrigin) {
    _dataOrigin = dataOrigin;
  }

  @Override
  public ITINMetaData.DATATYPECODE getDataTypeCode() {
    return _dataTypeCode;
  }

  @Override
  public void setDataTypeCode(ITINMetaData.DATATYPECODE dataTypeCode) {
    _dataTypeCode = dataTypeCode;
  }

  /**
   * Sets the enum from its ordinal
   * 
   * @param dataTypeCode
   */
  public void setDataTypeCode(int dataTypeCode) {
    // The int is used as the enum ordinal; an out-of-range value throws
    // ArrayIndexOutOfBoundsException.
    _dataTypeCode = ITINMetaData.DATATYPECODE.values()[dataTypeCode];
  }

  /**
   * @return -- Data type
   */
  @Override
  public String getDataType() {
    return _dataType;
  }

  /**
   * @param dataType
   *        -- Data type
   */
  @Override
  public void setDataType(String dataType) {
    _dataType = dataType;
  }

  /**
   * Not a field in an ellipsoid
   * 
   * @return -- always -1
   */
  @Override
  public double getTriangleSlendernessRemovalRatio() {
    return -1;
  }

  /**
   * No op
   */
  public void setTriangleSlendernessRemovalRatio(double triangleSlendernessRemovalRatio) {

  }

  /**
   * @return -- Title of tin model
   */
  @Override
  public String getTitle() {
    return _title;
  }

  /**
   * @param title
   *        --Set the title of the tin model
   */
  @Override
  public void setTitle(String title) {
    _title = title;
  }

  /**
   * @return -- 0 : this is not a relevant field in an elliptical mesh
   */
  @Override
  public int getGageTypeCount() {
    return 0;
  }

  /**
   * No op
   */
  public void setGageTypeCount(int gageTypeCount) {

  }

  /**
   * @return -- not stored; always empty.
   */
  @Override
  public List<GageTypeMapping> getGageTypeMappings() {
    return _gageTypeMappings;
  }

  /**
   * No op
   * 
   * @param gageTypeMappings
   */
  @Override
  public void setGageTypeMappings(List<GageTypeMapping> gageTypeMappings) {

  }

  @Override
  public void updateMetaDataFromGrid(ITINGrid tinGrid) {
    // Update the number of tri/pnt properties
    tinGrid.computeHullExtent(true, false);

    // Updates the grid's own metadata object, which may not be this one.
    tinGrid.getTINMetaData().setNumpnt(tinGrid.getTinPoints().size());
    tinGrid.getTINMetaData().setNumtri(tinGrid.getTriangles().size());

    // Update lat/lon ranges
    if (_latLonRange == null) _latLonRange = new MinMaxBoxLL();
    _latLonRange.min().setLonLat(tinGrid.getHullExtentLL().min().getLon(), tinGrid.getHullExtentLL().min().getLat());
    _latLonRange.max().setLonLat(tinGrid.getHullExtentLL().max().getLon(), tinGrid.getHullExtentLL().max().getLat());

    // Update x/y range
    IXYPoint p1 = getStorageToLLConverter().LLToXY(tinGrid.getHullExtentLL().min().getLon(), tinGrid.getHullExtentLL().min().getLat());
    IXYPoint p2 = getStorageToLLConverter().LLToXY(tinGrid.getHullExtentLL().min().getLon(), tinGrid.getHullExtentLL().max().getLat());
    IXYPoint p3 = getStorageToLLConverter().LLToXY(tinGrid.getHullExtentLL().max().getLon(), tinGrid.getHullExtentLL().min().getLat());
    IXYPoint p4 = getStorageToLLConverter().LLToXY(tinGrid.getHullExtentLL().max().getLon(), tinGrid.getHullExtentLL().max().getLat());

    if (_xyRange == null) _xyRange = new MinMaxBox();

    _xyRange.min().setX(Math.min(p1.getX(), Math.min(p2.getX(), Math.min(p3.getX(), p4.getX()))));
    _xyRange.max().setX(Math.max(p1.getX(), Math.max(p2.getX(), Math.max(p3.getX(), p4.getX()))));
    _xyRange.min().setY(Math.min(p1.getY(), Math.min(p2.getY(), Math.min(p3.getY(), p4.getY()))));
    _xyRange.max().setY(Math.max(p1.getY(), Math.max(p2.getY(), Math.max(p3.getY(), p4.getY()))));

    // Update element value ranges
    if (_zRange == null) _zRange = new MinMaxRange();
    getZRange().setMin(tinGrid.getZRange().getMin());
    getZRange().setMax(tinGrid.getZRange().getMax());
  }

  @Override
  public void setStorageObject(ITINIdentifier obj) {
    _storageObject = obj;
  }

  @Override
  public ITINIdentifier getStorageObject() {
    return _storageObject;
  }

  @Override
  public ITINGrid.GridType getGridType() {
    return _gridType;
  }

  @Override
  public void setGridType(ITINGrid.GridType gridType) {
    _gridType = gridType;
  }

  /**
   * Routine to provide a descriptive listing of the TIN metadata.
   */
  @Override
  public Map<String, String> getMetadataDescription(TimeZone tzForDates) {

    Map<String, String> map = new LinkedHashMap<String, String>();

    // An insertion-ordered map keeps the display rows in the order they are added.
    map.put("Read/Write Location", getStorageObject() == null ? "" : getStorageObject().toString());
    map.put("Title", getTitle());
    map.put("Data Origin", getDataOrigin());
    map.put("Version", "0x" + Integer.toHexString(getMetaDataVersion()));
    map.put("Data Type", getDataType());
    map.put("Type Code", getDataTypeCode().toString());
    map.put("X-Y Storage Units", getXYUnits());
    map.put("Grid Type", getGridType().toString());

    DateFormat sdf = new SimpleDateFormat("dd MMM yyyy HHmm z");
    sdf.setTimeZone(tzForDates);
    map.put("Start Time", sdf.format(getImageBegTime()));
    map.put("End Time", sdf.format(getImageEndTime()));
    map.put("Source Time Zone for Reading", getTimezoneOfDataEncoding().getDisplayName());
    map.put("Longitude Range", Double.toString(getLatLonRange().min().getLon()) + " - " + Double.toString(getLatLonRange().max().getLon()));
    map.put("Latitude Range", Double.toString(getLatLonRange().min().getLat()) + " - " + Double.toString(getLatLonRange().max().getLat()));
    map.put("Z Range", Double.toString(getZRange().getMin()) + " - " + Double.toString(getZRange().getMax()) + " " + getZUnits());
    map.put("Storage Converter", getStorageToLLConverter().toString());
    map.put("Mesh Point Count", Integer.toString(getNumpnt()));
    map.put("Storm Center (lon/lat)", _centerpoint.getLatLon(getStorageToLLConverter()).toString());
    map.put("Axis Rotation", Double.toString(_majorAxisRotationAzimuth));
    map.put("Scale/Magnification", Double.toString(_xScale));
    map.put("Elliptical Axis Ratio", Double.toString(_axisRatio));
    map.put("Ellipse Count", Integer.toString(_ellipseCount));

    // Integer average; e.g. counts {8, 9} give 8 and are flagged as an average because they
    // differ.
    int ppe = 0;
    int lastppe = -1;
    boolean pointsPerEllipseVary = false;
    for (int i = 0; i < _pointsPerEllipse.length; i++) {
      ppe += _pointsPerEllipse[i];
      if (i > 0 && lastppe != _pointsPerEllipse[i]) pointsPerEllipseVary = true;
      lastppe = _pointsPerEllipse[i];
    }
    // An empty points array divides by zero here.
    ppe /= _pointsPerEllipse.length;

    map.put("Points per Ellipse", Integer.toString(ppe) + (pointsPerEllipseVary ? " (average)" : ""));

    long lastTimespan = 0;
    boolean timespansVary = false;
    // Compares each span width with the one before; the last width is what gets reported when they
    // all agree.
    for (int i = 1; i < _timeIntervalOffsetsMs.length; i++) {
      if (i > 1 && lastTimespan != (_timeIntervalOffsetsMs[i] - _timeIntervalOffsetsMs[i - 1])) timespansVary = true;
      lastTimespan = (_timeIntervalOffsetsMs[i] - _timeIntervalOffsetsMs[i - 1]);
    }

    // Reports the number of boundaries, which is one more than the number of spans.
    map.put("Timespan Count", Integer.toString(_timeIntervalOffsetsMs.length));
    // The last width is shown in the largest unit that divides it evenly, as chosen by
    // getLargestIntegralDuration.
    IDateTimeHelper.DURATIONCHOICES duration = IDateTimeHelper.DURATIONCHOICES.getLargestIntegralDuration(lastTimespan);
    lastTimespan /= duration.getMilliseconds();
    map.put("Timespan Increment", timespansVary ? "varies" : Long.toString(lastTimespan) + " " + duration.name());

    return map;
  }
}
