/*
 * Holds the display names of coordinate system types, linear and angular units and reference
 * ellipsoids, gathered into the arrays SYSTEMS, UNITS and SPHERIODS, whose order is the order a
 * consumer lists them in. SPHERIOD_IDS pairs with SPHERIODS by position, and UNIT_IDS is a
 * separate numeric list kept next to UNITS. As interface fields, every constant is implicitly
 * public, static and final, so implementing classes can use the names unqualified.
 */
package hec.map.crs.geotools.ui;

public interface CoordinateTransformConstants {
   final static String XY_TYPE = "X-Y";
   final static String GEOGRAPHIC_TYPE = "Geographic";
   final static String  UTM_TYPE = "Universal Transverse Mercator";
   final static String  STATE_TYPE = "State Plane Coordinates";
   final static String  ALBERS_TYPE = "Albers Equal-Area Conic";
   final static String  LAMBERT_TYPE = "Lambert Conformal Conic";
   final static String  TM_TYPE = "Transverse Mercator";
   final static String  SHG_TYPE = "Albers Equal-Area Conic (SHG)";
   final static String  HRAP_TYPE = "Polar Stereographic (HRAP)";
   final static String  CUSTOM_WKT_TYPE = "Well Known Text";
   
   final static String GOOGLE_BING_TYPE = "Google/Bing Web Mercator";
   
   /**
    * The order of entries here sets list order; GOOGLE_BING_TYPE sits second even though it is
    * declared after all the other type names.
    */
   final static String SYSTEMS[]=
     { XY_TYPE,
     GOOGLE_BING_TYPE,
     GEOGRAPHIC_TYPE,
     UTM_TYPE,
     STATE_TYPE,
     ALBERS_TYPE,
     LAMBERT_TYPE,
     TM_TYPE,
      SHG_TYPE,
       HRAP_TYPE,
       CUSTOM_WKT_TYPE
     };

   
    final static String METERS = "Meters";
    final static String US_FEET = "U.S. Feet";
    final static String INTERNATIONAL_FEET = "International Feet";

    final static String RADIANS = "Radians";
    final static String DEGREES_OF_ARC = "Degrees of Arc";
    final static String SECONDS_OF_ARC = "Seconds of Arc";

    final static String UNITS[] =
    {
        RADIANS,
        US_FEET,
        METERS,
        SECONDS_OF_ARC,
        DEGREES_OF_ARC,
        INTERNATIONAL_FEET
    };
    
        final static long UNIT_IDS[] =
    {
        0,
        1,
        2,
        3,
        4,
        5,
        6
    };

    final static String GRS_1980 = "GRS 1980(NAD83)";
    final static String WGS84 = "WGS 84";
    final static String WGS72 = "WGS 72";
    final static String HRAP_SPHERE_OF_RADIUS = "Sphere of Radius 6371200 Meters";
    final static String CLARK_1866 = "Clarke 1866(NAD27)";

    /**
     * The allowed spheroids (ellipsoids) for use in this system.
     */
    final static String SPHERIODS[] =
    {
        CLARK_1866,
        WGS72,
        GRS_1980,
        WGS84,
        HRAP_SPHERE_OF_RADIUS
    };
    
     /**
      * Each id lines up by index with SPHERIODS, so reordering one array means reordering the
      * other; the HRAP sphere is the one entry given -1.
      */
     final static long SPHERIOD_IDS[] =
    {
        0,
        5,
        8,
        12,
      -1
    };
    


}
