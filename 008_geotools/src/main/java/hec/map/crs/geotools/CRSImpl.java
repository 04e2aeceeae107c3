/*
 * Connects this package's coordinate reference system types to the GeoTools referencing library.
 * WKT text is parsed into a GeoTools CRS and wrapped in a CoordinateReferenceSystemImpl.
 * findTransform then turns a source and target CRS into a Transform. Null, equal or local CRS
 * pairs get an IdentityTransformImpl. Any other pair gets a TransformImpl around a GeoTools
 * MathTransform, wrapped in a CacheTransformImpl so repeated points are looked up instead of
 * recomputed. The main method is a timing run comparing the plain and cached transforms on a
 * million random points.
 */
package hec.map.crs.geotools;

import hec.map.crs.CRS;
import hec.map.crs.CRSException;
import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.Transform;

import org.geotools.referencing.operation.projection.MapProjection;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.operation.MathTransform;

import rma.services.annotations.ServiceProvider;

@ServiceProvider(service = CRS.class)
public class CRSImpl extends CRS {
    
    // turn off the assertions inside the geotools map projections
    static {
        // A class's assertion status is fixed when that class is initialized. Setting it in this
        // static block means it is in place before any projection is used through this class.
        MapProjection.class.getClassLoader().setClassAssertionStatus(
                MapProjection.class.getName(),false);   
    }
    
    public CRSImpl(){
    }
    
    /**
     * Delegates parsing to GeoTools and turns its FactoryException into a CRSException with the
     * same message and the original as cause. On success the result is always a
     * CoordinateReferenceSystemImpl, which findTransform relies on when it casts.
     */
    public CoordinateReferenceSystem parseWkt(String wkt) throws CRSException {
        try {
            org.opengis.referencing.crs.CoordinateReferenceSystem parseWKT = org.geotools.referencing.CRS.parseWKT(wkt);
            return new CoordinateReferenceSystemImpl(parseWKT);
        } catch (FactoryException ex) {
            throw new CRSException(ex.getLocalizedMessage(), ex);
        }
        
    }
    
    /**
     * Standalone timing run that uses GeoTools directly rather than findTransform. It builds a
     * geographic-to-projected Albers transform, then times one uncached pass and two cached passes
     * over the same input.
     */
    public static void main(String[] args) throws FactoryException, CRSException {
        String latlonprj = "GEOGCS[\"WGS 84\",DATUM[\"WGS_1984\",SPHEROID[\"WGS 84\","
                + "6378137,298.257223563,AUTHORITY[\"EPSG\",\"7030\"]],AUTHORITY[\"EPSG\",\""
                + "6326\"]],PRIMEM[\"Greenwich\",0,AUTHORITY[\"EPSG\",\"8901\"]],UNIT["
                + "\"degree\",0.01745329251994328,AUTHORITY[\"EPSG\",\"9122\"]],AUTHORITY["
                + "\"EPSG\",\"4326\"]]";
      org.opengis.referencing.crs.CoordinateReferenceSystem latloncrs = org.geotools.referencing.CRS.parseWKT(latlonprj);
      
        String albersprj = "PROJCS[\"USA_Contiguous_Albers_Equal_Area_Conic_USGS_version\","
                + "GEOGCS[\"GCS_North_American_1983\",DATUM[\"D_North_American_1983\",SP"
                + "HEROID[\"GRS_1980\",6378137.0,298.257222101]],PRIMEM[\"Greenwich\",0.0"
                + "],UNIT[\"Degree\",0.0174532925199433]],PROJECTION[\"Albers\"],PARAMETE"
                + "R[\"False_Easting\",0.0],PARAMETER[\"False_Northing\",0.0],PARAMETER[\"c"
                + "entral_meridian\",-96.0],PARAMETER[\"Standard_Parallel_1\",29.5],PARA"
                + "METER[\"Standard_Parallel_2\",45.5],PARAMETER[\"latitude_of_origin\",2"
                + "3.0],UNIT[\"Foot_US\",0.3048006096012192]]";
        org.opengis.referencing.crs.CoordinateReferenceSystem alberscrs = org.geotools.referencing.CRS.parseWKT(albersprj);
        
        MathTransform mt = org.geotools.referencing.CRS.findMathTransform(latloncrs, alberscrs, true);
        
        Transform transform = new TransformImpl(mt, latloncrs, alberscrs);
        // we are going from lat lon to Albers
        
        Transform cachedTransform = new CacheTransformImpl(transform);
        
        // 10 * 100 * 1000 = 1,000,000 points, so each of the four arrays holds one million
        // doubles.
        int size = 10 * 100 * 1000;
        double[] xpts = new double[size];
        double[] ypts = new double[size];
        double[] dxpts = new double[size];
        double[] dypts = new double[size];
        
        for (int i = 0; i < size; i++) {
            // One random draw feeds both coordinates, so x falls in [0, 150) and y in [0, 90). For
            // example, a draw of 0.5 gives the point (75, 45).
            double random = Math.random();
            xpts[i] = random * 150;
            ypts[i] = random * 90;
        }
        
        long t0 = System.currentTimeMillis();
        transform.transform(xpts, ypts, 0, dxpts, dypts, 0, size);
        long t1 = System.currentTimeMillis();
        System.out.println("size of array: " + size);
        System.out.println("No Cache time: " + ((t1 - t0) / 1000d) + " seconds.");
        
        // The first cached pass misses on every new point and fills the cache. The second pass
        // over identical input is served from it, which is the difference the printed times show.
        t0 = System.currentTimeMillis();
        cachedTransform.transform(xpts, ypts, 0, dxpts, dypts, 0, size);
        t1 = System.currentTimeMillis();
        System.out.println("Cache prime time: " + ((t1 - t0) / 1000d) + " seconds.");
        
        t0 = System.currentTimeMillis();
        cachedTransform.transform(xpts, ypts, 0, dxpts, dypts, 0, size);
        t1 = System.currentTimeMillis();
        System.out.println("Cache time: " + ((t1 - t0) / 1000d) + " seconds.");
        
        
    }

    /**
     * Returns a cached GeoTools-backed transform, except in three cases that get an identity copy:
     * either CRS is null, both are equal, or either is a local coordinate system. The lenient flag
     * is passed straight to GeoTools' findMathTransform.
     */
    public Transform findTransform(CoordinateReferenceSystem sourceCRS,
                                   CoordinateReferenceSystem targetCRS, boolean lenient) throws CRSException {
        if (sourceCRS == null || targetCRS == null) {
            return new IdentityTransformImpl();
        }
        if (sourceCRS.equals(targetCRS)) {
            return new IdentityTransformImpl();
        }
        // local coordinate systems cannot be reprojected
        String wkt1 = sourceCRS.toWKT().toLowerCase();
        String wkt2 = targetCRS.toWKT().toLowerCase();
        // Both WKT strings were lowercased, so a tag written as LOCAL_CS or Local_CS still matches
        // here.
        if (wkt1.contains("local_cs") || wkt2.contains("local_cs")) {
            return new IdentityTransformImpl();
        }
        org.opengis.referencing.crs.CoordinateReferenceSystem gsSource, gsTarget;
        // A CRS from another implementation is round-tripped through its WKT to get a GeoTools
        // object. parseWkt always returns CoordinateReferenceSystemImpl, so this cast holds. A
        // parse failure surfaces as a CRSException.
        if (!(sourceCRS instanceof CoordinateReferenceSystemImpl)) {
            gsSource = ((CoordinateReferenceSystemImpl) parseWkt(sourceCRS.toWKT())).getOriginalCrs();
        } else {
            gsSource = ((CoordinateReferenceSystemImpl) sourceCRS).getOriginalCrs();
        }
        if (!(targetCRS instanceof CoordinateReferenceSystemImpl)) {
            gsTarget = ((CoordinateReferenceSystemImpl) parseWkt(targetCRS.toWKT())).getOriginalCrs();
        } else {
            gsTarget = ((CoordinateReferenceSystemImpl) targetCRS).getOriginalCrs();
        }
        try {
            // The GeoTools CRS objects, not the wrappers, are kept in TransformImpl, which needs
            // them for image resampling and toString.
            MathTransform mt = org.geotools.referencing.CRS.findMathTransform(gsSource, gsTarget, lenient);
            return new CacheTransformImpl(new TransformImpl(mt, gsSource, gsTarget));
        } catch (FactoryException ex) {
            throw new CRSException(ex.getLocalizedMessage(), ex);
        }
    }
}
