/*
 * Holds the header of an elliptical TIN grid file: the storm center, the axis rotation and
 * scaling, and one entry per ellipse for point count, tag, area, radius and value, on top of the
 * shared header fields kept by the base class. readMetaData and writeMetaData move these fields to
 * and from a RandomAccessFile in one fixed binary order starting at offset zero, so both methods
 * must keep the same sequence. Both call validate, which checks that the per-ellipse arrays agree
 * with the ellipse count. createTINGrid builds an EllipticalGrid from this object. The derived
 * getters for true radii, true area and total point count compute their results from the stored
 * arrays.
 */
package hec.metvue.base.tin.io.ellipse;

import hec.metvue.base.tin.TinI18n;
import hec.metvue.base.tin.io.TINDataFileHeaderBase;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.base.tin.primitives.EllipticalGrid;
import hec.metvue.util.conversion.Degrees;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.MinMaxRange;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ConversionHelper;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

public class TinEllipseMetaData extends TINDataFileHeaderBase implements ITinEllipseMetaData {

    protected static final double Epsilon = 1e-6;

    /**
     * Center in storage (projected) units; the lat/lon form is computed on demand through the
     * storage-to-lat/lon converter.
     */
    private IXYPoint _centerpoint = new XYPoint(0.0, 0.0);
    /**
     * Stored as an azimuth; the counter-clockwise form is converted from it whenever it is asked
     * for.
     */
    private double _majorAxisRotationAzimuth = 0.0;
    private double _xScale = 1.0;
    private double _yScale = 1.0;
    /**
     * NaN until set or read; getEllipseTrueArea divides by it, so it must be set before true areas
     * are requested.
     */
    private double _axisRatio = Double.NaN;
    /**
     * -1 until set by the int constructor, copied or read from a file; validate compares every
     * per-ellipse array length against it.
     */
    private int _ellipseCount = -1;
    private int[] _pointsPerEllipse = null;
    /**
     * Not part of the file layout, nor are the two distance limits below, so readMetaData leaves
     * these at whatever values they already hold.
     */
    private int _minPointCountPerEllipse = 8;
    private double _minDistBewtweenPointsOnEllipse = 0.0;
    private double _maxDistBewtweenPointsOnEllipse = Double.MAX_VALUE;
    /**
     * Written out through toString, so elements may be any object; readMetaData always fills this
     * with Strings.
     */
    private Object[] _ellipseTags = null;
    private double[] _ellipseArea = null;
    /**
     * Optional: validate accepts null here, and writeMetaData then writes a NaN for each ellipse.
     */
    private double[] _ellipseRadii = null;
    private double[] _ellipseValues = null;

    public TinEllipseMetaData() {
        super();
        setGridType(ITINGrid.GridType.EllipticalGrid);
        setMetaDataVersion(ITinIo.ImageType.ELLIPSE_FILE_VERSION_2.getImageId());
    }

    /**
     * The base class no-arg constructor still runs implicitly. The ellipse count is fixed here,
     * and the per-ellipse arrays set later must each have this length to pass validate.
     */
    public TinEllipseMetaData(int ellipseCount) {
        _ellipseCount = ellipseCount;
        setGridType(ITINGrid.GridType.EllipticalGrid);
        setMetaDataVersion(ITinIo.ImageType.ELLIPSE_FILE_VERSION_2.getImageId());
    }

    /**
     * Gives a copy that shares no arrays with the source: each array is copied with Arrays.copyOf,
     * and the center is rebuilt as a new XYPoint. Tag elements themselves are not copied, since
     * Arrays.copyOf copies references.
     */
    public TinEllipseMetaData(TinEllipseMetaData other) {
        super(other); //copy all the parent class data
        //copy all of this class' data
        _centerpoint = other._centerpoint == null ? null : new XYPoint(other._centerpoint);
        _majorAxisRotationAzimuth = other._majorAxisRotationAzimuth;
        _xScale = other._xScale;
        _yScale = other._yScale;
        _axisRatio = other._axisRatio;
        _ellipseCount = other._ellipseCount;
        _pointsPerEllipse = other._pointsPerEllipse == null ? null : Arrays.copyOf(other._pointsPerEllipse, other._pointsPerEllipse.length);
        _minPointCountPerEllipse = other._minPointCountPerEllipse;
        _minDistBewtweenPointsOnEllipse = other._minDistBewtweenPointsOnEllipse;
        _maxDistBewtweenPointsOnEllipse = other._maxDistBewtweenPointsOnEllipse;
        _ellipseTags = other._ellipseTags == null ? null : Arrays.copyOf(other._ellipseTags, other._ellipseTags.length);
        _ellipseArea = other._ellipseArea == null ? null : Arrays.copyOf(other._ellipseArea, other._ellipseArea.length);
        _ellipseRadii = other._ellipseRadii == null ? null : Arrays.copyOf(other._ellipseRadii, other._ellipseRadii.length);
        _ellipseValues = other._ellipseValues == null ? null : Arrays.copyOf(other._ellipseValues, other._ellipseValues.length);
    }

    @Override
    public TinEllipseMetaData clone() {
        // Built through the copy constructor, so a clone owns its own arrays as well as the parent
        // data.
        return new TinEllipseMetaData(this);
    }

    @Override
    public boolean copyMetaData(ITINMetaData src) {
        boolean retval = false;
        if (src instanceof TinEllipseMetaData) {
            TinEllipseMetaData other = (TinEllipseMetaData) src;
            //copy all of this class' data
            _centerpoint = other._centerpoint == null ? null : new XYPoint(other._centerpoint);
            _majorAxisRotationAzimuth = other._majorAxisRotationAzimuth;
            _xScale = other._xScale;
            _yScale = other._yScale;
            _axisRatio = other._axisRatio;
            _ellipseCount = other._ellipseCount;
            _pointsPerEllipse = other._pointsPerEllipse == null ? null : Arrays.copyOf(other._pointsPerEllipse, other._pointsPerEllipse.length);
            _minPointCountPerEllipse = other._minPointCountPerEllipse;
            _minDistBewtweenPointsOnEllipse = other._minDistBewtweenPointsOnEllipse;
            _maxDistBewtweenPointsOnEllipse = other._maxDistBewtweenPointsOnEllipse;
            _ellipseTags = other._ellipseTags == null ? null : Arrays.copyOf(other._ellipseTags, other._ellipseTags.length);
            _ellipseArea = other._ellipseArea == null ? null : Arrays.copyOf(other._ellipseArea, other._ellipseArea.length);
            _ellipseRadii = other._ellipseRadii == null ? null : Arrays.copyOf(other._ellipseRadii, other._ellipseRadii.length);
            _ellipseValues = other._ellipseValues == null ? null : Arrays.copyOf(other._ellipseValues, other._ellipseValues.length);
            retval = true;
        }
        return retval;
    }

    @Override
    public ITINGrid createTINGrid() {
        try {
            return new EllipticalGrid(this);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void readMetaData(RandomAccessFile fileStream, ReadConstraints readConstraints) throws Exception {

        fileStream.seek(0);

        // The version must come first; anything but version 2 stops the read before the rest of
        // the bytes are interpreted.
        setMetaDataVersion(fileStream.readInt());
        if (getMetaDataVersion() != ITinIo.ImageType.ELLIPSE_FILE_VERSION_2.getImageId()) {
            throw new IOException(TinI18n.getI18n("Not a MetVue native elliptical grid."));
        }

        // navigation stored as WKT
        int wktLen = fileStream.readInt();
        byte[] b = fileStream.readBytes(wktLen);
        String wkt = ConversionHelper.stringFromCString(b);
        ICoordinateConversion cc = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);
        // The converter parsed from the WKT becomes the storage-to-lat/lon navigation, and its
        // units become the XY units.
        setStorageToLLConverter(cc);
        setXYUnits(cc.getUnits());

        _centerpoint = new XYPoint(fileStream.readDouble(), fileStream.readDouble());
        _majorAxisRotationAzimuth = fileStream.readDouble();
        _xScale = fileStream.readDouble();
        _yScale = fileStream.readDouble();
        _axisRatio = fileStream.readDouble();
        _ellipseCount = fileStream.readInt();
        // The arrays are sized from the count just read, so they match _ellipseCount and validate
        // can pass.
        _pointsPerEllipse = new int[_ellipseCount];
        fileStream.readInt(_pointsPerEllipse, 0, _pointsPerEllipse.length);

        _ellipseTags = new String[_ellipseCount];
        for (int i = 0; i < _ellipseTags.length; i++) {
            // each tag is stored as a length followed by its bytes
            int strlen = fileStream.readInt();
            b = fileStream.readBytes(strlen);
            _ellipseTags[i] = ConversionHelper.stringFromCString(b);
        }
        _ellipseArea = new double[_ellipseCount];
        fileStream.readDouble(_ellipseArea, 0, _ellipseArea.length);
        _ellipseRadii = new double[_ellipseCount];
        fileStream.readDouble(_ellipseRadii, 0, _ellipseRadii.length);
        _ellipseValues = new double[_ellipseCount];
        // Radii are always read, even when they were written as the NaN fill for a missing radius
        // array.
        fileStream.readDouble(_ellipseValues, 0, _ellipseValues.length);

        // lat/lon range (box)
        ILatLonPoint ll = new LatLonPoint(fileStream.readDouble(), fileStream.readDouble());
        ILatLonPoint ur = new LatLonPoint(fileStream.readDouble(), fileStream.readDouble());
        setLatLonRange(new MinMaxBoxLL(ll, ur));

        // Z range
        double lo = fileStream.readDouble();
        double hi = fileStream.readDouble();
        setZRange(new MinMaxRange(lo, hi));

        // time zone
        int tzLen = fileStream.readInt();
        b = fileStream.readBytes(tzLen);
        String tzStr = ConversionHelper.stringFromCString(b);
        // The stored string has the form ID|rawOffset|DSTSavings (see writeMetaData); only the ID
        // part is used to pick the zone.
        String[] parts = tzStr.split("\\|");
        if (parts.length > 0) {
            TimeZone tz = TimeZone.getTimeZone(parts[0]);
            setTimezoneOfDataEncoding(tz);
        }

        // time window, counted from 1900-01-01
        // expected format: [0] days, [1] seconds, [2] days, [3] seconds
        // begin date/time
        int[] tinTime = new int[4];
        fileStream.readInt(tinTime, 0, 4);
        GregorianCalendar c = new GregorianCalendar(getTimezoneOfDataEncoding());
        // After clear, the day of month defaults to 1, so setting year 1900 and month 0 gives the
        // base date 1900-01-01 00:00. Days and then seconds are added to it in the data's time
        // zone. For example, 1 day and 3661 seconds gives 1900-01-02 01:01:01.
        c.clear();
        c.set(Calendar.YEAR, 1900);
        c.set(Calendar.MONTH, 0);
        c.add(Calendar.DAY_OF_MONTH, tinTime[0]);
        c.add(Calendar.SECOND, tinTime[1]);
        setImageBegTime(c.getTime());

        // end date/time
        c.clear();
        c.set(Calendar.YEAR, 1900);
        c.set(Calendar.MONTH, 0);
        c.add(Calendar.DAY_OF_MONTH, tinTime[2]);
        c.add(Calendar.SECOND, tinTime[3]);
        setImageEndTime(c.getTime());

        setDataTypeCode(fileStream.readInt());
        int cnt = fileStream.readInt();
        b = fileStream.readBytes(cnt);
        setDataType(ConversionHelper.stringFromCString(b));
        cnt = fileStream.readInt();
        b = fileStream.readBytes(cnt);
        setZUnits(ConversionHelper.stringFromCString(b));
        // The units read from the file are also recorded as the original units.
        setZUnitsOriginal(getZUnits());
        cnt = fileStream.readInt();
        b = fileStream.readBytes(cnt);
        setDataOrigin(ConversionHelper.stringFromCString(b));
        cnt = fileStream.readInt();
        b = fileStream.readBytes(cnt);
        setTitle(ConversionHelper.stringFromCString(b));

        if (!validate()) {
            throw new Exception("Metadata is invalid");
        }
    }

    @Override
    public void writeMetaData(RandomAccessFile fileStream, TimeZone tzOverride) throws Exception {

        if (!validate()) {
            throw new Exception("Cannot write metadata. Data is invalid");
        }

        fileStream.seek(0);

        // version
        fileStream.writeInt(getMetaDataVersion());

        // navigation stored as WKT
        String wkt = getStorageToLLConverter().getWKT();
        byte[] b = ConversionHelper.cStringFromString(wkt, wkt.length());
        fileStream.writeInt(b.length);
        fileStream.writeBytes(b, 0, b.length);

        // center point
        fileStream.writeDouble(_centerpoint.getX());
        fileStream.writeDouble(_centerpoint.getY());
        fileStream.writeDouble(_majorAxisRotationAzimuth);
        fileStream.writeDouble(_xScale);
        fileStream.writeDouble(_yScale);
        fileStream.writeDouble(_axisRatio);
        fileStream.writeInt(_ellipseCount);
        fileStream.writeInt(_pointsPerEllipse, 0, _pointsPerEllipse.length);

        for (int i = 0; i < _ellipseTags.length; i++) {
            // Each tag is written as its toString text, as a length followed by bytes, to match
            // the per-tag loop in readMetaData.
            b = ConversionHelper.cStringFromString(_ellipseTags[i].toString(), _ellipseTags[i].toString().length());
            fileStream.writeInt(b.length);
            fileStream.writeBytes(b, 0, b.length);
        }
        fileStream.writeDouble(_ellipseArea, 0, _ellipseArea.length);
        // missing radii are written as NaN
        double[] radii = _ellipseRadii;
        if(radii==null) {
        	radii = new double[_ellipseCount];
        	for (int i = 0; i < radii.length; i++) {
            	radii[i] = Double.NaN;
            }
        }
        fileStream.writeDouble(radii, 0, radii.length);   // write radius for each ellipse
        fileStream.writeDouble(_ellipseValues, 0, _ellipseValues.length);

        MinMaxBoxLL llr = getLatLonRange();
        // Missing lat/lon or Z ranges are written as NaN so that the field positions stay fixed.
        fileStream.writeDouble(llr==null? Double.NaN: llr.min().getLon());
        fileStream.writeDouble(llr==null? Double.NaN: llr.min().getLat());
        fileStream.writeDouble(llr==null? Double.NaN: llr.max().getLon());
        fileStream.writeDouble(llr==null? Double.NaN: llr.max().getLat());

        MinMaxRange zr = getZRange();
        fileStream.writeDouble(zr==null? Double.NaN: zr.getMin());
        fileStream.writeDouble(zr==null? Double.NaN: zr.getMax());
        // The zone is the override if one is given, otherwise the data's own zone, otherwise the
        // JVM default. This same zone is used below for the base date, so the day/second offsets
        // agree with it.
        tzOverride = tzOverride != null ? tzOverride : (getTimezoneOfDataEncoding() == null ? TimeZone.getDefault() : getTimezoneOfDataEncoding() );
        String s = tzOverride.getID() + "|" + tzOverride.getRawOffset() + "|" + tzOverride.getDSTSavings();
        fileStream.writeInt(s.length());
        fileStream.write(ConversionHelper.cStringFromString(s, s.length()));

        // base date 1900-01-01
        Calendar gbase = new GregorianCalendar(tzOverride);
        gbase.clear();
        gbase.set(Calendar.YEAR, 1900);
        gbase.set(Calendar.MONTH, 0);
        // Sets the base to midnight on 1900-01-01 in the chosen zone, the same base readMetaData
        // adds its offsets to.
        gbase.set(Calendar.DATE, 1);

        Calendar gt = new GregorianCalendar(tzOverride);

        // times are written as days and seconds since the base date
        gt.setTime(getImageBegTime());
        // Whole seconds since the base, split into days and the remainder. For example, 90061 s
        // gives days = 1 and secs = 3661. Before 1900 both parts come out negative, because Java
        // division truncates toward zero, and readMetaData adds them back to the same instant.
        long x = (gt.getTimeInMillis() - gbase.getTimeInMillis()) / 1000;
        int days = (int) (x / 86400L);
        int secs = (int) (x % 86400L);
        fileStream.writeInt(days);
        fileStream.writeInt(secs);

        gt.setTime(getImageEndTime());
        x = (gt.getTimeInMillis() - gbase.getTimeInMillis()) / 1000;
        days = (int) (x / 86400L);
        secs = (int) (x % 86400L);
        fileStream.writeInt(days);
        fileStream.writeInt(secs);
        fileStream.writeInt(getDataTypeCode().valueAsInt());
        // Null strings are written as empty strings with length 0, so the four length-prefixed
        // strings are always present.
        s = getDataType() == null?"":getDataType();
        b = ConversionHelper.cStringFromString(s, s.length());
        fileStream.writeInt(b.length);
        fileStream.writeBytes(b, 0, b.length);
        s = getZUnits() == null?"":getZUnits();
        b = ConversionHelper.cStringFromString(s, s.length());
        fileStream.writeInt(b.length);
        fileStream.writeBytes(b, 0, b.length);
        s = getDataOrigin() == null?"":getDataOrigin();
        b = ConversionHelper.cStringFromString(s, s.length());
        fileStream.writeInt(b.length);
        fileStream.writeBytes(b, 0, b.length);
        s = getTitle() == null?"":getTitle();
        b = ConversionHelper.cStringFromString(s, s.length());
        fileStream.writeInt(b.length);
        fileStream.writeBytes(b, 0, b.length);
    }

    @Override
    public IXYPoint getCenterpointInStorageUnits(){
        return _centerpoint;
    }

    @Override
    public void setCenterpointInStorageUnits(IXYPoint centerpoint){
        _centerpoint = centerpoint;
    }

    @Override
    public ILatLonPoint getCenterpointInLL(){
        // Requires a storage-to-lat/lon converter to be set, for example by readMetaData, because
        // the center is stored only in storage units.
        return _centerpoint.getLatLon(getStorageToLLConverter());
    }

    @Override
    public void setCenterpointInLL(ILatLonPoint centerpointLL) {
        ICoordinateConversion cc = getStorageToLLConverter();
        // The lat/lon point is projected into storage units; note that LLToXY takes longitude
        // first.
        setCenterpointInStorageUnits( cc.LLToXY(centerpointLL.getLon(), centerpointLL.getLat()) );
    }

    @Override
    public double getMajorAxisRotationAzimuth(){
        return _majorAxisRotationAzimuth;
    }

    @Override
    public void setMajorAxisRotationAzimuth(double majorAxisRotationAzimuth){
        _majorAxisRotationAzimuth = majorAxisRotationAzimuth;
    }

    @Override
    public double getMajorAxisRotationCC() {
        // The counter-clockwise form is never stored; it is converted from the azimuth on each
        // call, and the setter below converts back the other way.
        return Degrees.AzimuthToCC(_majorAxisRotationAzimuth);
    }

    @Override
    public void setMajorAxisRotationCC(double majorAxisRotationCC) {
        _majorAxisRotationAzimuth = Degrees.CCToAzimuth(majorAxisRotationCC);
    }

    @Override
    public double getXScaling(){
        return _xScale;
    }

    @Override
    public void setXScaling(double scaleX){
        _xScale = scaleX;
    }

    @Override
    public double getYScaling(){
        return _yScale;
    }

    @Override
    public void setYScaling(double scaleY){
        _yScale = scaleY;
    }

    @Override
    public double getAxisRatio(){
        return _axisRatio;
    }

    @Override
    public void setAxisRatio(double axisRatio){
        _axisRatio = axisRatio;
    }

    @Override
    public int getEllipseCount(){
        return _ellipseCount;
    }

    @Override
    public int[] getPointsPerEllipse(){
        // The array getters and setters hand over the array itself rather than a copy, so changes
        // made by a caller show up directly in this metadata.
        return _pointsPerEllipse;
    }

    @Override
    public void setPointsPerEllipse(int[] pointsPerEllipse) throws Exception{
        _pointsPerEllipse = pointsPerEllipse;
    }

    @Override
    public void setMinimumPointsPerEllipse(int minPointCountPerEllipse){
        _minPointCountPerEllipse = minPointCountPerEllipse;
    }

    @Override
    public int getMinimumPointsPerEllipse(){
        return _minPointCountPerEllipse;
    }

    @Override
    public void setMinDistanceBewteenPointsOnEllipse(double minDistBewtweenPointsOnEllipse){
        _minDistBewtweenPointsOnEllipse = minDistBewtweenPointsOnEllipse;
    }

    @Override
    public double getMinDistanceBewteenPointsOnEllipse(){
        return _minDistBewtweenPointsOnEllipse;
    }

    @Override
    public void setMaxDistanceBewteenPointsOnEllipse(double maxDistBewtweenPointsOnEllipse){
        _maxDistBewtweenPointsOnEllipse = maxDistBewtweenPointsOnEllipse;
    }

    @Override
    public double getMaxDistanceBewteenPointsOnEllipse(){
        return _maxDistBewtweenPointsOnEllipse;
    }

    @Override
    public Object[] getEllipseTags(){
        return _ellipseTags;
    }

    @Override
    public void setEllipseTags(Object[] ellipseTags) throws Exception{
        _ellipseTags = ellipseTags;
    }

    @Override
    public double[] getEllipseArea(){
        return _ellipseArea;
    }

    @Override
    public void setEllipseArea(double[] ellipseArea) throws Exception{
        _ellipseArea = ellipseArea;
    }

    @Override
    public double[] getEllipseTrueArea(){
    	 // shortcut only if unscaled and unrotated
    	if(getMajorAxisRotationCC()==0 && getXScaling()==1 && getYScaling()==1) {
    		return getEllipseArea();
    	}
    	// getEllipseTrueRadii gives a new array in this branch, because the shortcut case has
    	// already returned, so squaring in place leaves _ellipseRadii untouched.
    	double[] values = getEllipseTrueRadii();
        if (values == null) {
            return null;
        }
        for (int i = 0; i < values.length; i++) {
            values[i] = Math.PI * values[i] * values[i] / getAxisRatio();
        }
        return values;
    }

    @Override
    public double[] getEllipseRadii(){
        return _ellipseRadii;
    }

    @Override
    public void setEllipseRadii(double[] ellipseRadii) throws Exception{
        _ellipseRadii = ellipseRadii;
    }

    @Override
    public double[] getEllipseTrueRadii(){
    	// shortcut only if unscaled and unrotated
    	if(_ellipseRadii==null || (getMajorAxisRotationCC()==0 && getXScaling()==1 && getYScaling()==1)) {
    		return getEllipseRadii();
    	}
    	// apply rotation and scaling to the radius
    	// get radius vector based on stored radius in x (using zero for y)
        Point2D[] p2d = new Point2D.Double[_ellipseRadii.length];
        for (int i = 0; i < p2d.length; i++ ) {
            p2d[i] = new Point2D.Double( _ellipseRadii[i], 0 );
        }

        // apply scaling
        AffineTransform t = new AffineTransform();
        t.scale( getXScaling(), getYScaling() );
        for (int i = 0; i < p2d.length; i++ ) {
            t.transform( p2d[i], p2d[i] );
        }

        // now rotate
        t.setToIdentity();
        // AffineTransform.rotate takes radians, so the degree angle is converted here.
        t.rotate( getMajorAxisRotationCC() * Math.PI / 180);
        for (int i = 0; i < p2d.length; i++ ) {
            t.transform( p2d[i], p2d[i] );
        }

        // r = sqrt(x^2+y^2)
        double[] radii = new double[_ellipseRadii.length];
        for (int i = 0; i < p2d.length; i++ ) {
            radii[i] = Math.sqrt(p2d[i].getX() * p2d[i].getX() + p2d[i].getY() * p2d[i].getY());
        }
        return radii;
    }

    @Override
    public double[] getEllipseValues(){
        return _ellipseValues;
    }

    @Override
    public void setEllipseValues(double[] ellipseValues) throws Exception{
        _ellipseValues = ellipseValues;
    }

    /**
     * Requires non-null point counts, tags, areas and values, each with exactly _ellipseCount
     * entries. Radii may be null, but if present they must have the same length.
     */
    public boolean validate() {
        if (_pointsPerEllipse == null
         || _ellipseTags == null
         || _ellipseArea == null
         ) {
            return false;
        }
        if (   _pointsPerEllipse.length != _ellipseCount
            || _ellipseTags.length != _ellipseCount
            || _ellipseArea.length != _ellipseCount
            || (_ellipseRadii != null && _ellipseRadii.length != _ellipseCount)
            ) {
            return false;
        }
        if (   _ellipseValues == null
            || _ellipseValues.length != _ellipseCount
            ) {
            return false;
        }

        return true;
    }

    @Override
    public int getNumpnt(){
        int cnt = 1; // center point is always counted
        if(null!=_pointsPerEllipse) {
            for (int i = 0; i < _pointsPerEllipse.length; i++) {
                cnt += _pointsPerEllipse[i];
            }
        }
        return cnt;
    }

    @Override
    public void setNumpnt(int numpnt){

    }

    @Override
    public int getNumtri(){
        // Reports zero triangles.
        return 0;
    }
    @Override
    public void setNumtri(int numtri){

    }

    @Override
    public Map<String, String> getMetadataDescription(TimeZone tzForDates) {
    	Map<String, String> map = new LinkedHashMap<>();
    	Map<String, String> superMetadata = super.getMetadataDescription(tzForDates);
    	if(superMetadata!=null) {
    		map.putAll(superMetadata);
    	}
        map.put("Storm Center (lon/lat)", _centerpoint.getLatLon(getStorageToLLConverter()).toString());
        map.put("Axis Rotation", Double.toString(_majorAxisRotationAzimuth));
        // Only the X scale is reported under this label.
        map.put("Scale/Magnification", Double.toString(_xScale));
        map.put("Elliptical Axis Ratio", Double.toString(_axisRatio));
        map.put("Ellipse Count", Integer.toString(_ellipseCount));
        int ppe=0, lastppe=-1;
        boolean pointsPerEllipseVary = false;
        for (int i = 0; i < _pointsPerEllipse.length; i++) {
        	ppe += _pointsPerEllipse[i];
        	if(i>0 && lastppe != _pointsPerEllipse[i]) {
        		pointsPerEllipseVary = true;
        	}
        	lastppe = _pointsPerEllipse[i];
        }
        // Integer average: [8, 8, 12] gives 28 / 3 = 9, and the value is labelled "(average)"
        // because the counts differ.
        ppe /= _pointsPerEllipse.length;
        map.put("Points per Ellipse", Integer.toString(ppe) + (pointsPerEllipseVary?" (average)":""));
        return map;
    }


    @Override
    public void updateMetaDataFromGrid(ITINGrid tinGrid) {
		// Adds no ellipse-specific updates; only the base class header is refreshed from the grid.
		super.updateMetaDataFromGrid(tinGrid);
	}

}
