/*
 * Wraps a GeoTools CRS in this package's CoordinateReferenceSystem type. Equality and hashing are
 * chosen so instances can serve as map keys and be compared by findTransform. Two wrappers are
 * equal when their GeoTools objects match, and metadata is ignored when both sides support it. The
 * hash is fixed once at construction. Text accessors fall back to an empty string when there is no
 * wrapped CRS. The main method parses sample WKT and prints hash codes and equality results for
 * comparison.
 */
package hec.map.crs.geotools;

import hec.map.crs.CoordinateReferenceSystem;

import java.io.Serializable;

import org.geotools.referencing.AbstractIdentifiedObject;
import org.geotools.referencing.CRS;
import org.opengis.referencing.FactoryException;

/**
 *
 * Wraps a geotools coordinate reference system, with its own equality and
 * hash code handling.
 *
 */
public class CoordinateReferenceSystemImpl implements CoordinateReferenceSystem, Serializable {

    org.opengis.referencing.crs.CoordinateReferenceSystem mCrs = null;
    String mWkt;
    /**
     * Cached result of hashCodePrivate. hashCode only reads this field, so the value stays
     * constant for the object's lifetime.
     */
    int hashCode;

    /**
     * The passed CRS must not be null, since its WKT is read right away. The WKT is stored once in
     * mWkt, though toWKT reads from the wrapped CRS on each call.
     */
    public CoordinateReferenceSystemImpl(org.opengis.referencing.crs.CoordinateReferenceSystem crs) {
        mCrs = crs;
        mWkt = crs.toWKT();
        // the hash is computed once and kept constant
        hashCode = hashCodePrivate();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another wrapper can be equal. A bare GeoTools CRS is never equal to this object,
        // even if it describes the same system.
        if (!(obj instanceof CoordinateReferenceSystemImpl)) {
            return false;
        }

        // compare ignoring metadata when possible
        if (mCrs instanceof AbstractIdentifiedObject
                && ((CoordinateReferenceSystemImpl) obj).mCrs instanceof AbstractIdentifiedObject) {
            AbstractIdentifiedObject otherCrs = (AbstractIdentifiedObject) ((CoordinateReferenceSystemImpl) obj).mCrs;
            // GeoTools' two-argument equals with false compares only the defining values, so
            // differences in names or authority codes do not break equality.
            return ((AbstractIdentifiedObject) mCrs).equals(otherCrs, false);
        } else {
            return mCrs.equals(((CoordinateReferenceSystemImpl) obj).mCrs);
        }
    }

    private int hashCodePrivate() {
        // Starts at 3 and adds 97 times that, so the result is 291 plus the wrapped CRS hash code,
        // or 291 when there is none.
        int hash = 3;
        hash = 97 * hash + (this.mCrs != null ? this.mCrs.hashCode() : 0);
        return hash;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public String toString() {
        return mCrs.toString();
    }

    @Override
    public String toWKT() {
        // Reads the WKT from the wrapped CRS each time rather than the copy made at construction,
        // and returns an empty string when there is no CRS.
        return mCrs != null ? mCrs.toWKT() : "";
    }

    public org.opengis.referencing.crs.CoordinateReferenceSystem getOriginalCrs() {
        return mCrs;
    }

    public String getName() {
        return mCrs.getName().toString();
    }

    /**
     * Parses one WKT twice and a second, name-only variant once. It prints the three stored hash
     * codes and two equality results, so metadata-insensitive equality can be checked against
     * identity-style hashing by eye.
     */
    public static void main(String[] args) throws FactoryException {
        String wkt1 = "PROJCS[\"NAD83 / Alaska Albers\",\n"
                + "    GEOGCS[\"NAD83\",\n"
                + "        DATUM[\"North_American_Datum_1983\",\n"
                + "            SPHEROID[\"GRS 1980\",6378137,298.257222101,\n"
                + "                AUTHORITY[\"EPSG\",\"7019\"]],\n"
                + "            AUTHORITY[\"EPSG\",\"6269\"]],\n"
                + "        PRIMEM[\"Greenwich\",0,\n"
                + "            AUTHORITY[\"EPSG\",\"8901\"]],\n"
                + "        UNIT[\"degree\",0.01745329251994328,\n"
                + "            AUTHORITY[\"EPSG\",\"9122\"]],\n"
                + "        AUTHORITY[\"EPSG\",\"4269\"]],\n"
                + "    UNIT[\"metre\",1,\n"
                + "        AUTHORITY[\"EPSG\",\"9001\"]],\n"
                + "    PROJECTION[\"Albers_Conic_Equal_Area\"],\n"
                + "    PARAMETER[\"standard_parallel_1\",55],\n"
                + "    PARAMETER[\"standard_parallel_2\",65],\n"
                + "    PARAMETER[\"latitude_of_center\",50],\n"
                + "    PARAMETER[\"longitude_of_center\",-154],\n"
                + "    PARAMETER[\"false_easting\",0],\n"
                + "    PARAMETER[\"false_northing\",0],\n"
                + "    AUTHORITY[\"EPSG\",\"3338\"],\n"
                + "    AXIS[\"X\",EAST],\n"
                + "    AXIS[\"Y\",NORTH]]";

        // Differs from wkt1 only in the projected CRS name and the datum name, while every numeric
        // parameter and authority code is the same.
        String wkt3 = "PROJCS[\"NAD83\",\n"
                + "    GEOGCS[\"NAD83\",\n"
                + "        DATUM[\"NAD83\",\n"
                + "            SPHEROID[\"GRS 1980\",6378137,298.257222101,\n"
                + "                AUTHORITY[\"EPSG\",\"7019\"]],\n"
                + "            AUTHORITY[\"EPSG\",\"6269\"]],\n"
                + "        PRIMEM[\"Greenwich\",0,\n"
                + "            AUTHORITY[\"EPSG\",\"8901\"]],\n"
                + "        UNIT[\"degree\",0.01745329251994328,\n"
                + "            AUTHORITY[\"EPSG\",\"9122\"]],\n"
                + "        AUTHORITY[\"EPSG\",\"4269\"]],\n"
                + "    UNIT[\"metre\",1,\n"
                + "        AUTHORITY[\"EPSG\",\"9001\"]],\n"
                + "    PROJECTION[\"Albers_Conic_Equal_Area\"],\n"
                + "    PARAMETER[\"standard_parallel_1\",55],\n"
                + "    PARAMETER[\"standard_parallel_2\",65],\n"
                + "    PARAMETER[\"latitude_of_center\",50],\n"
                + "    PARAMETER[\"longitude_of_center\",-154],\n"
                + "    PARAMETER[\"false_easting\",0],\n"
                + "    PARAMETER[\"false_northing\",0],\n"
                + "    AUTHORITY[\"EPSG\",\"3338\"],\n"
                + "    AXIS[\"X\",EAST],\n"
                + "    AXIS[\"Y\",NORTH]]";

        org.opengis.referencing.crs.CoordinateReferenceSystem crs1a = CRS.parseWKT(wkt1);

        org.opengis.referencing.crs.CoordinateReferenceSystem crs1b = CRS.parseWKT(wkt1);

        org.opengis.referencing.crs.CoordinateReferenceSystem crs3 = CRS.parseWKT(wkt3);

        CoordinateReferenceSystemImpl cri1a = new CoordinateReferenceSystemImpl(crs1a);
        CoordinateReferenceSystemImpl cri1b = new CoordinateReferenceSystemImpl(crs1b);
       
        CoordinateReferenceSystemImpl cri2 = new CoordinateReferenceSystemImpl(crs3);
        
        System.out.println("CRS HashCode1a: " + cri1a.hashCode);
        System.out.println("CRS HashCode1b: " + cri1b.hashCode);
         System.out.println("CRS HashCode2: " + cri2.hashCode);
        // Compares wrappers whose CRS definitions differ only in names.
        System.out.println("EQUALS 1-3: " + cri1a.equals(cri2));
        System.out.println("EQUALS a-b: " + cri1a.equals(cri1b));

    }

    /**
     * Reports the unit of the first axis only; an empty string is returned when there is no
     * wrapped CRS.
     */
    public String getUnit() {
        return mCrs != null ? mCrs.getCoordinateSystem().getAxis(0).getUnit().toString() : "";
    }
}
