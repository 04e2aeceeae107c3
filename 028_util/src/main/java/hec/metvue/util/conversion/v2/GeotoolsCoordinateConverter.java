package hec.metvue.util.conversion.v2;

import hec.heclib.grid.SpecifiedGridInfo;
import hec.metvue.util.conversion.CoordinateBase;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.SoftHashMap;
import hec.metvue.util.util.StringUtil;
import hec.metvue.util.util.UnitConversion;

import java.awt.geom.AffineTransform;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.measure.Unit;
import javax.measure.UnitConverter;

import org.geotools.measure.Units;
import org.geotools.referencing.CRS;
import org.geotools.referencing.crs.AbstractDerivedCRS;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.geotools.referencing.operation.projection.MapProjection;
import org.geotools.referencing.operation.transform.AffineTransform2D;
import org.geotools.referencing.wkt.Formattable;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.crs.GeographicCRS;
import org.opengis.referencing.crs.ProjectedCRS;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.NoninvertibleTransformException;

import rma.util.RMAConst;

/**
 * Takes a CoordinateReferenceSystem and implements ICoordinateConversion with
 * it.
 *
 *
 */
public class GeotoolsCoordinateConverter extends CoordinateBase implements ICoordinateConversion {

    private static final Map<Integer, GeotoolsCoordinateConverter>
            CachedCoordConverters
            = new SoftHashMap<Integer, GeotoolsCoordinateConverter>(true);

    private static final Set<String> EqualAreaProjectionNamesLowerCase = new HashSet<String>();
    private MathTransform _xy2ll;
    private MathTransform _ll2xy;
    private String _wkt = null;
    private Integer _epsg = null;
    private CRS.AxisOrder _llAxisOrder = CRS.AxisOrder.EAST_NORTH;
    private boolean _equalAreaProjection = false;

    static {
        EqualAreaProjectionNamesLowerCase.add("albers");
        EqualAreaProjectionNamesLowerCase.add("albers_conic_equal_area");
        EqualAreaProjectionNamesLowerCase.add("bonne");
        EqualAreaProjectionNamesLowerCase.add("hammer_aitoff");
        EqualAreaProjectionNamesLowerCase.add("lambert_azimuthal_equal_area");
        EqualAreaProjectionNamesLowerCase.add("mollweide");
        EqualAreaProjectionNamesLowerCase.add("sinusoidal");
    }

    /**
     * Clears all the cached coordinate converters.
     * Allows freeing up references and making sure they don't reference
     * unavailable crses.
     */
    public static void clearCachedCoordinateConverters() {
        // Clearing the cache does not affect converters that are already held. Only later lookups
        // will build new instances.
        CachedCoordConverters.clear();
    }

    /**
     * Creates an instance of <code>GeotoolsCoordinateConverter</code> from two
     * pre-defined coordinate reference systems of the class
     * <code>CoordinateReferenceSystem</code>.
     *
     * @param crsLL the CRS of the lon-lat CRS.
     * @param crsXY the CRS of the projected XY CRS.
     *
     * @throws FactoryException if unable to create a math transform from the
     * CRS's
     * @throws NoninvertibleTransformException if either transform is not
     * invertible.
     */
    public
            GeotoolsCoordinateConverter(CoordinateReferenceSystem crsLL,
                    CoordinateReferenceSystem crsXY)
            throws FactoryException, NoninvertibleTransformException {

        // This path skips commonCtor, so the instance is neither cached nor checked for equal
        // area. _wkt is taken from the projected CRS so that toString, getWKT and hashCode work.
        _wkt = crsXY.toWKT();
        setFieldsFromCrs(crsXY, crsLL);

    }

    /**
     * Assembles the units information specified in the coordinate converter as
     * a provided string. If the multiplier is not 1.0 and the units are not
     * already enclosed in quotes or include a multiplier, then the resulting
     * string takes the form <code> (<multiplier>*<units>)</code>. Otherwise,
     * the units are returned as is.
     *
     * @return the assembled units string.
     */
    public static String getUnitStringRepresentation(ICoordinateConversion cc) {
        // When units are null, the cached converter for the same WKT is tried. If that also has no
        // units, an empty string is returned.
        String unitString;
        if (cc.getUnits() == null) {
            cc = getCoordinateConverter(cc.getWKT());
            if (cc != null && cc.getUnits() != null) {
                unitString = cc.getUnits();
            } else {
                unitString = "";
            }
        } else if (RMAConst.isValidValue(cc.getUnitMultiplier())
                && cc.getUnitMultiplier() != 1.
                && !cc.getUnits().matches("\".*\\d.*\"")
                && !cc.getUnits().contains("*")) {
            unitString = " (" + cc.getUnitMultiplier() + "*" + cc.getUnits() + ")";
        } else {
            unitString = cc.getUnits();
        }
        return unitString;
    }

    /**
     * Retrieves a coordinate converter given the WKT. If the coordinate
     * converter exists in cache, the existing instance is used.
     *
     * @param wkt the well known text defining the coordinate reference system.
     * @return the coordinate converter
     */
    public static ICoordinateConversion getCoordinateConverter(String wkt) {
        ICoordinateConversion cc = null;
        // A null or empty WKT returns null rather than throwing.
        if (wkt != null && !wkt.isEmpty()) {
            // The key must be built the same way as in commonCtor, from the lower-cased WKT, or
            // lookups would miss entries stored by the constructors.
            final int hash = wkt.toLowerCase().hashCode();
            cc = CachedCoordConverters.get(hash);
            if (cc == null) {
                cc = new GeotoolsCoordinateConverter(wkt);
                // commonCtor normally caches the new instance itself, so this check keeps
                // whichever instance was stored first.
                if (CachedCoordConverters.get(hash) == null) {
                    CachedCoordConverters.put(hash, (GeotoolsCoordinateConverter) cc);
                }
            }
        }
        return cc;
    }

    /**
     * Retrieves a coordinate converter given the EPSG code. If the coordinate
     * converter exists in cache, the existing instance is used.
     *
     * @param epsg the epsg code defining the coordinate reference system.
     * @return the coordinate converter
     */
    public static ICoordinateConversion getCoordinateConverter(final int epsg) {
        try {

            // The code is decoded and then routed through the WKT cache, so repeated calls with
            // the same code share one converter.
            CoordinateReferenceSystem crsXY = CRS.decode("EPSG:" + epsg);
            return getCoordinateConverter(crsXY.toWKT());

        } catch (Exception ex) {
            throw new IllegalArgumentException(
                    "Cannot create a coordinate converter for the given coordinate system.", ex);
        }
    }

    /**
     * Retrieves a coordinate converter given the authority and reference code.
     * If the coordinate converter exists in cache, the existing instance is
     * used.
     *
     * @param authority the authority code defining the coordinate reference
     * system.
     * @param code the specific code within the authority.
     * @return the coordinate converter
     */
    public static ICoordinateConversion getCoordinateConverter(String authority, final int code) {
        try {
            // A colon is added only when the authority does not already end with one, so both
            // "EPSG" and "EPSG:" work.
            CoordinateReferenceSystem crsXY = CRS.decode(authority + (authority.endsWith(":") ? "" : ":") + code);
            return getCoordinateConverter(crsXY.toWKT());
        } catch (Exception ex) {
            throw new IllegalArgumentException(
                    "Cannot create a coordinate converter for the given coordinate system.", ex);
        }
    }

    /**
     * Retrieves a coordinate converter given the
     * <code>CoordinateReferenceSystem</code>. If the coordinate converter
     * exists in cache, the existing instance is used.
     *
     * @param crsXY the <code>CoordinateReferenceSystem</code> defining the
     * coordinate reference system.
     * @return the coordinate converter
     */
    public static ICoordinateConversion getCoordinateConverter(CoordinateReferenceSystem crsXY) {
        try {
            return getCoordinateConverter(crsXY.toWKT());
        } catch (Exception ex) {
            throw new IllegalArgumentException(
                    "Cannot create a coordinate converter for the given coordinate system.", ex);
        }
    }

    /**
     * Creates an instance of <code>GeotoolsCoordinateConverter</code> from a
     * well-known text (wkt) coordinate reference system representation.
     *
     * @param wkt the wkt for the projected coordinate system
     */
    public GeotoolsCoordinateConverter(String wkt) {
        /* 
         * check for possible byte order marker
         */
        wkt = StringUtil.stripBOM(wkt);

        // Only the exception from the second WKT parse, after the Lambert correction, is kept as
        // the cause. The later failures from decoding it as an authority code or a bare EPSG
        // number are discarded.
        Exception wktException = null;
        try {
            CoordinateReferenceSystem crsXY = CRS.parseWKT(wkt);
            commonCtor(crsXY);
        } catch (Exception ex) {
            // The input is tried as WKT, then as WKT with the Lambert 2SP rewrite, then as an
            // authority code such as "EPSG:4326", and finally as a bare integer EPSG code. Each
            // fallback only runs if the previous step threw.
            try {
                wkt = correctLambert2(wkt);
                CoordinateReferenceSystem crsXY = CRS.parseWKT(wkt);
                commonCtor(crsXY);
            } catch (Exception ex2) {
                wktException = ex2;
                try {
                    CoordinateReferenceSystem crsXY = CRS.decode(wkt);
                    commonCtor(crsXY);
                } catch (Exception e) {
                    try {

                        // If the text is not an integer, parseInt throws here, which leads to the
                        // IllegalArgumentException below.
                        CoordinateReferenceSystem crsXY = CRS.decode("EPSG:" + Integer.parseInt(wkt));
                        commonCtor(crsXY);
                    } catch (Exception ex1) {

                        throw new IllegalArgumentException(
                                "Cannot create a coordinate converter for the coordinate system: "
                                + wkt, wktException);
                    }

                }
            }

        }

    }

    /**
     * Creates an instance of <code>GeotoolsCoordinateConverter</code> from an
     * epsg reference code for a projected coordinate system.
     *
     * @param epsg the epsg code for the projected coordinate system
     */
    public GeotoolsCoordinateConverter(final int epsg) {
        try {

            CoordinateReferenceSystem crsXY = CRS.decode("EPSG:" + epsg);
            commonCtor(crsXY);

        } catch (Exception ex) {
            throw new IllegalArgumentException(
                    "Cannot create a coordinate converter for the given coordinate system.", ex);
        }
    }

    public GeotoolsCoordinateConverter(String authority, final int code) {
        try {

            CoordinateReferenceSystem crsXY = CRS.decode(authority + (authority.endsWith(":") ? "" : ":") + code);
            commonCtor(crsXY);

        } catch (Exception ex) {
            throw new IllegalArgumentException(
                    "Cannot create a coordinate converter for the given coordinate system.", ex);
        }
    }

    /**
     * Creates an instance of <code>GeotoolsCoordinateConverter</code> from a
     * geotools <code>CoordinateReferenceSystem</code> of a projected coordinate
     * system.
     *
     * @param crsXY the Geotools <code>CoordinateReferenceSystem</code>
     */
    public GeotoolsCoordinateConverter(CoordinateReferenceSystem crsXY) {
        try {
            commonCtor(crsXY);
        } catch (Exception ex) {
            throw new IllegalArgumentException(
                    "Cannot create a coordinate converter for the given coordinate system.", ex);
        }
    }

    private void commonCtor(CoordinateReferenceSystem crsXY) throws Exception {
        // This sets a static Geotools flag for the whole JVM, not just this converter, and it is
        // never reset here.
        MapProjection.SKIP_SANITY_CHECKS = true;
        
        /* check cache */
        _wkt = crsXY.toWKT();
        // The cache key is the hash of the lower-cased WKT, so WKT strings that differ only in
        // letter case share one entry. The hash is taken from the WKT as the CRS re-emits it, not
        // from the caller's text.
        final int hash = _wkt.toLowerCase().hashCode();
        GeotoolsCoordinateConverter ccCached = CachedCoordConverters.get(hash);
        // A cached instance for the same WKT already holds the transforms, units and flags, so
        // they are copied and the costly transform lookup is skipped. This instance is not added
        // to the cache; the first one stays there.
        if (ccCached != null) {
            _xy2ll = ccCached._xy2ll;
            _ll2xy = ccCached._ll2xy;
            _wkt = ccCached._wkt;
            _epsg = ccCached._epsg;
            _llAxisOrder = ccCached._llAxisOrder;
            this.setUnits(ccCached.getUnits());
            this.setUnitMultiplier(ccCached.getUnitMultiplier());
            _equalAreaProjection = ccCached._equalAreaProjection;
            return;
        }

        ProjectedCRS projectedCRS = CRS.getProjectedCRS(crsXY);

        GeographicCRS crsLL = null;
        if (projectedCRS != null) {
            crsLL = projectedCRS.getBaseCRS();
        }
        setFieldsFromCrs(crsXY, crsLL);

        //check WKT to see if projection is equal area
        int begIdx = _wkt.indexOf("PROJECTION");
        if (begIdx >= 0) {
            // The projection name is taken as the first quoted token after PROJECTION. For
            // example, PROJECTION["Albers_Conic_Equal_Area"] yields "albers_conic_equal_area",
            // which is then matched against the set above.
            begIdx = _wkt.indexOf('\"', begIdx);
            int endIdx = _wkt.indexOf('\"', begIdx + 1);
            // Requiring both quotes to be found stops substring from being called with -1 when the
            // WKT is truncated.
            if (begIdx > 0 && endIdx > 0) {
                String prj = _wkt.substring(begIdx + 1, endIdx).toLowerCase();
                _equalAreaProjection = EqualAreaProjectionNamesLowerCase.contains(prj);
            }
        }
        
        CachedCoordConverters.put(hash, this);
    }

    private void setFieldsFromCrs(CoordinateReferenceSystem crsXY, CoordinateReferenceSystem crsLL)
            throws NoninvertibleTransformException, FactoryException {
        // With no geographic base, only a derived CRS (whose transform comes from its base
        // conversion) or a geographic CRS (identity transform, degree units) is handled. Any other
        // CRS leaves both transforms null.
        if (crsLL == null) {
            if (crsXY instanceof AbstractDerivedCRS) {
                _ll2xy = ((AbstractDerivedCRS) crsXY).getConversionFromBase().getMathTransform();
                _xy2ll = _ll2xy.inverse();
            } else if (crsXY instanceof DefaultGeographicCRS) {
                //no transform
                _ll2xy = new AffineTransform2D(new AffineTransform());
                // The identity transform is its own inverse, so one object serves both directions.
                _xy2ll = _ll2xy;
                this.setUnits(UnitConversion.DEGREES_ANGLE_NAME);
            }

        } else {
            // use lenient flag
            
            _xy2ll = CRS.findMathTransform(crsXY, crsLL, true);
            _ll2xy = CRS.findMathTransform(crsLL, crsXY, true);

            // The axis order of the geographic CRS decides whether LLToXY and XYToLL swap lon and
            // lat before and after transforming.
            _llAxisOrder = CRS.getAxisOrder(crsLL);
            // Units come from the first axis only; both axes are assumed to share the same unit.
            Unit<?> units = crsXY.getCoordinateSystem().getAxis(0).getUnit();
            this.setUnits(units.toString());
            try { // Compute unit multiplier
                UnitConverter mUnitConverter = units.getConverterTo(Units.METRE);
                // For example, a CRS in US feet gives a multiplier of about 0.3048. If the unit
                // cannot be converted to metres, the exception is ignored and the multiplier keeps
                // its previous value.
                setUnitMultiplier(mUnitConverter.convert(1.));    // multiplies internal values to convert to meters
            } catch (Exception e) {
            }
        }
    }

    public MathTransform getLL2XYTransformer() {
        return _ll2xy;
    }

    /**
     * Returns the geotools math transform data member that transforms from
     * XY-->LL.
     *
     * @return the math transform for XY-->LL.
     */
    public MathTransform getXY2LLTransformer() {
        return _xy2ll;
    }

    /**
     * Projects the specified Lon-lat coordinate to the specified XY coordinate
     * using the projection parameters for this
     * <code>GeotoolsCoordinateConverter</code>. If the projection fails, then
     * the generated IXYPoint will contain NaN's for both its x and y
     * components.
     *
     * @param lon the longitude of the point you wish to project to XY.
     * @param lat the latitude of the point you wish to project to XY.
     * @param pnt the <code>IXYPoint</code> into which the projected values are
     * placed.
     *
     * @return the location.
     *
     */
    @Override
    public IXYPoint LLToXY(final double lon, final double lat, IXYPoint pnt) {
        if (pnt == null) {
            pnt = new XYPoint();
        }
        // Each thread reuses one two-element array, so no array is allocated per call. The array
        // is overwritten by the next call on the same thread, so its contents must be read before
        // returning.
        final double[] workArray = WorkPoint.getWorkPoint();
        // The input array must follow the axis order of the geographic CRS. Northing-first systems
        // get lat before lon.
        if (_llAxisOrder.equals(CRS.AxisOrder.EAST_NORTH)) {
            workArray[0] = lon;
            workArray[1] = lat;
        } else {
            workArray[0] = lat;
            workArray[1] = lon;
        }
        try {
            _ll2xy.transform(workArray, 0, workArray, 0, 1);
            pnt.setXY(workArray[0], workArray[1]);
        } catch (Exception ex) {
            // Any transform failure, including a null transform, becomes NaN coordinates instead
            // of an exception.
            pnt.setXY(Double.NaN, Double.NaN);
        }
        return pnt;
    }

    /**
     * Projects the XY grid coordinate specified to the LL coordinate using the
     * projection parameters specified in the template. If there is a problem
     * projecting the xy coordinate to a LL coordinate, then the LatLonPoint
     * returned from this method will have NaNs for both of its values.
     *
     * @param x the xgrid value to calculate the LL value for.
     * @param y the ygrid value to calculate the LL value for.
     * @param pnt the <code>ILatLonPoint</code> into which the projected values
     * are placed.
     *
     * @return the <code>ILatLonPoint</code> for the given XY grid coordinate.
     */
    @Override
    public ILatLonPoint XYToLL(final double x, final double y, ILatLonPoint pnt) {
        if (pnt == null) {
            pnt = new LatLonPoint();
        }
        double[] workArray = WorkPoint.getWorkPoint();

        workArray[0] = x;
        workArray[1] = y;

        try {
            _xy2ll.transform(workArray, 0, workArray, 0, 1);
            // The output is in the geographic CRS's axis order, so it is swapped back to lon/lat
            // when that order is not east-north.
            if (_llAxisOrder.equals(CRS.AxisOrder.EAST_NORTH)) {
                pnt.setLonLat(workArray[0], workArray[1]);
            } else {
                pnt.setLonLat(workArray[1], workArray[0]);
            }
        } catch (Exception ex) {
            pnt.setLonLat(Double.NaN, Double.NaN);
        }
        return pnt;
    }

    @Override
    public String toString() {
        // Returns the WKT
        return _wkt;
    }

    /**
     * Gets a human readable wkt.
     *
     * @return pretty wkt
     */
    public String toPrettyString() {
        try {
            CoordinateReferenceSystem crs = CRS.parseWKT(_wkt);
            return ((Formattable) crs.getCoordinateSystem()).toWKT(2);
        } catch (Exception exception) {
            return _wkt;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two Geotools converters are equal when their XY-to-LL transforms are equal. Other
        // implementations are first resolved to a cached converter through their WKT.
        if (obj instanceof GeotoolsCoordinateConverter) {
            return _xy2ll.equals(((GeotoolsCoordinateConverter) obj)._xy2ll);
        }
        if (obj instanceof ICoordinateSystemDefinition) {
            return equals(((ICoordinateSystemDefinition) obj).getGeotoolsCoordinateConverter());
        }
        if (obj instanceof ICoordinateConversion) {
            ICoordinateConversion other = GeotoolsCoordinateConverter.getCoordinateConverter(
                    ((ICoordinateConversion) obj).getWKT());
            return equals(other);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // The hash uses the exact WKT text, while equality compares transforms.
        return _wkt.hashCode();
    }

    @Override
    public PROJECTION getProjectionType() {
        return null;
    }

    /**
     * Gets whether the projection underlying the coordinate converter is equal
     * area.
     *
     * @return whether the projection is equal area
     */
    @Override
    public boolean isEqualArea() {
        return _equalAreaProjection;
    }

    @Override
    public ICoordinateConversion clone() {
        // The clone comes from the WKT cache, so it may be this same instance or a shared cached
        // one rather than a new copy.
        return GeotoolsCoordinateConverter.getCoordinateConverter(_wkt);
    }

    /*
     Returns the WKT for the projected coordinate system described by this object.
     */
    @Override
    public String getWKT() {
        return _wkt;
    }

    public static SpecifiedGridInfo constructSpecifiedGridInfoFromProjection(
            ICoordinateConversion storageToLLConverter, MinMaxBox xyRangeNew, String zUnits,
            DateRange dateRange, double xIncrement, double yIncrement, int dataType) {

        String wkt = storageToLLConverter.getWKT();
        SpecifiedGridInfo sgi = new SpecifiedGridInfo();
        // The min/max values are cell centres, so the origin is moved half a cell down and left to
        // the grid corner.
        sgi.setSpatialReference("METVUEGEN", wkt, (float) (xyRangeNew.min().getX() - xIncrement / 2.),
                (float) (xyRangeNew.min().getY() - yIncrement / 2.));

        // The cell count is the number of steps between centres plus one. For example, x from 0 to
        // 8000 with an increment of 2000 gives round(4) + 1 = 5 cells. Only xIncrement is passed
        // as the cell size.
        sgi.setCellInfo(0, 0, (int) Math.round((xyRangeNew.max().getX()
                - xyRangeNew.min().getX()) / xIncrement) + 1,
                (int) Math.round((xyRangeNew.max().getY()
                        - xyRangeNew.min().getY()) / yIncrement) + 1, (float) xIncrement);
        sgi.setDataUnits(zUnits);
        sgi.setDataType(dataType);
        sgi.setGridTimes(
                dateRange.getStartDate(), dateRange.getEndDate());
        return sgi;
    }

    /**
     * Changing the axis order affects only this instance, but other instances already copied from
     * the cache keep their own value.
     */
    public void setAxisOrder(CRS.AxisOrder order) {
        _llAxisOrder = order;
    }

    private static class WorkPoint {

        private static final ThreadLocal<double[]> pnt = new ThreadLocal<double[]>() {
            @Override
            protected double[] initialValue() {
                return new double[2];
            }
        };

        public static double[] getWorkPoint() {
            return pnt.get();
        }
    }

    private static String correctLambert2(String wkt) {
        // WKT that already has a standard_parallel parameter is left unchanged.
        if (wkt.contains("standard_parallel")) {
            return wkt;
        }
        String wktOrig = wkt;
        try {

            String wktLower = wkt.toLowerCase();
            String problemStringLower = "\"lambert_conformal_conic_2sp\"";

            int idx = wktLower.indexOf(problemStringLower);
            // An index of 0 is treated as not found as well. Since the name sits inside a
            // PROJECTION[...] element, its index is always greater than 0 when present.
            if (idx <= 0) {
                return wktOrig;
            }
            // The name is replaced in its original letter case, because String.replace matches
            // case-sensitively.
            String problemStringWithProperCase = wkt.substring(idx, idx + problemStringLower.length());
            wkt = wkt.replace(problemStringWithProperCase, "\"Lambert_Conformal_Conic\"");
            wktLower = wkt.toLowerCase();
            idx = wktLower.indexOf("\"latitude_of_origin\"");
            if (idx <= 0) {
                return wktOrig;
            }
            String sub = wktLower.substring(idx);
            // The value is the text between the first comma and the first ']' after the parameter
            // name. For example, "latitude_of_origin", 40] yields 40.0.
            sub = sub.substring(sub.indexOf(",") + 1, sub.indexOf("]")).trim();
            double lat = Double.parseDouble(sub);
            // idx - 1 is the '[' before the name, so the prefix ends with "PARAMETER". For
            // example, PARAMETER["latitude_of_origin",40] becomes PARAMETER["standard_parallel_1",
            // 40.0], PARAMETER["latitude_of_origin",40].
            wkt = wkt.substring(0, idx - 1) + "[\"standard_parallel_1\", " + lat + "], PARAMETER[" + wkt.substring(idx);
        } catch (Exception e) {
            // Any parse failure returns the WKT exactly as it was passed in.
            return wktOrig;
        }
        return wkt;
    }

}
