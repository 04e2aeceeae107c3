/*
 * Holds the variable, dimension and attribute names of a legacy netCDF-style precipitation layout,
 * together with the string value each attribute is expected to carry. Each nested class groups one
 * variable: NAME is the variable name and the other constants are attribute names. Its
 * package-private getExpectedStringValue maps an attribute name to its expected value and returns
 * an empty string for any attribute with no fixed expectation. Dimensions is private and lists the
 * dimension labels.
 */
package hec.metvue.metcalculator.provider.ncgrib.parse.nws;

public class LegacyReaderSupportedVariables
{

   /**
    * The time_bounds label matches TIMEBOUNDS.NAME and the value expected for TIME's bounds
    * attribute.
    */
   private enum Dimensions
   {
      YDIM("y"),
      XDIM("x"),
      TIMEDIM("time"),
      TIMEBOUNDDIM("time_bounds");

      String _label;
      
      
      Dimensions(String label)
      {
         _label = label;
      }
      
      private String getLabel()
      {
         return _label;
      }
   }
   
   /**
    * Of its attributes only units and resolution have fixed expected values; long_name and the two
    * date attributes return an empty string.
    */
   public static final class AMOUNTOFPRECIP
   {
      public static final String NAME = "amountofprecip";
      public static final String UNITS = "units";
      public static final String LONGNAME = "long_name";
      public static final String RESOLUTION = "resolution";
      public static final String DATEOFDATA = "dateofdata";
      public static final String DATEOFCREATION = "dateofcreation";
      
      /**
       * The attribute must not be null, because a switch on a null String throws
       * NullPointerException. The case labels compile because the constants are compile-time
       * String constants.
       */
      static String getExpectedStringValue(String attribute)
      {
         switch(attribute)
         {
            case UNITS:
               return "1/100 mm";
            case RESOLUTION:
               return "4km*4km";
            // Unknown attribute names and known attributes without an expectation both return an
            // empty string, so callers cannot tell them apart.
            default:
               return "";
         }
      }
   }
 
   /**
    * Only names are defined for the two origin variables; they carry no expected attribute values.
    */
   public static final class HRAPXOR
   {
      public static final String NAME = "hrap_xor";
   }

   public static final class HRAPYOR
   {
      public static final String NAME = "hrap_yor";
   }
   /**
    * Ten of its attributes have fixed values; valid_range, _FillValue and _n3D fall to the default
    * and return an empty string.
    */
   public static final class TOTALPRECIP
   {
      public static final String NAME = "total_precipitation";
      public static final String UNITS = "units";
      public static final String STANDARDNAME = "standard_name";
      public static final String LONGNAME = "long_name";
      public static final String CELLMETHODS = "cell_methods";
      public static final String GRIDMAPPING = "grid_mapping";
      public static final String COORDINATES = "coordinates";
      public static final String MISSINGVALUE = "missing_value";
      public static final String UDUNITS = "uduints";
      public static final String UINAME = "uiname";
      public static final String VALIDRANGE = "valid_range";
      public static final String FILLVALUE = "_FillValue";
      public static final String N3D = "_n3D";
      public static final String LEVELS = "levels";
      
      static String getExpectedStringValue(String attribute)
      {
         switch(attribute)
         {
            case UNITS:
               return "kg/m^2";
            case STANDARDNAME:
               return "precipitation_amount";
            case LONGNAME:
               return "01 hr Precip";
            case CELLMETHODS:
               return "time: sum";
            case GRIDMAPPING:
               return "polar_Stereographic";
            case COORDINATES:
               return "time y x";
            // The missing value is given as text, trailing f included, not as a parsed number.
            case MISSINGVALUE:
               return "-9999.0f";
            case UDUNITS:
               return "millimeter";
            case UINAME:
               return "01 hr precip estimate";
            case LEVELS:
               return "SFC";
               
            default:
               return "";
         }
      }
   }

   public static final class TIME
   {
      public static final String NAME = "time";
      public static final String UNITS = "units";
      public static final String LONGNAME = "long_name";
      public static final String CALENDAR = "calendar";
      public static final String AXISTYPE = "_CoordinateAxisType";
      public static final String BOUNDS = "time_bounds";
      
      /**
       * The bounds attribute is expected to name the time_bounds variable defined in TIMEBOUNDS.
       */
      static String getExpectedStringValue(String attribute)
      {
         switch(attribute)
         {
            case UNITS:
               return "hours since 1970-01-01T00:00:00Z";
            case LONGNAME:
               return "observed ending time";
            case CALENDAR:
               return "standard";
            case AXISTYPE:
               return "Time";
            case BOUNDS:
               return "time_bounds";
            default:
               return "";
         }
      }
   }
   
   public static final class TIMEBOUNDS
   {
      public static final String NAME = "time_bounds";
      public static final String LONGNAME = "long_name";
      
      static String getExpectedStringValue(String attribute)
      {
         switch(attribute)
         {
            case LONGNAME:
               return "time interval endpoints";
            default:
               return "";
         }
      }
   }
   
   /**
    * X and Y expect the same units and grid spacing text and differ only in names and axis type.
    */
   public static final class X
   {
      public static final String NAME = "x";
      public static final String UNITS = "units";
      public static final String LONGNAME = "long_name";
      public static final String STANDARDNAME = "standard_name";
      public static final String GRIDSPACING = "grid_spacing";
      public static final String AXISTYPE = "_CoordinateAxisType";

      static String getExpectedStringValue(String attribute)
      {
         switch(attribute)
         {
            case UNITS:
               return "m";
            case LONGNAME:
               return "x coordinate of projection";
            case STANDARDNAME:
               return "projection_x_coordinate";
            case GRIDSPACING:
               return "4762.5 m";
            case AXISTYPE:
               return "GeoX";
               default:
                  return ""; 
         }
      }
   }

   public static final class Y
   {

      public static final String NAME = "y";
      public static final String UNITS = "units";
      public static final String LONGNAME = "long_name";
      public static final String STANDARDNAME = "standard_name";
      public static final String GRIDSPACING = "grid_spacing";
      public static final String AXISTYPE = "_CoordinateAxisType";

      static String getExpectedStringValue(String attribute)
      {
         switch(attribute)
         {
            case UNITS:
               return "m";
            case LONGNAME:
               return "y coordinate of projection";
            case STANDARDNAME:
               return "projection_y_coordinate";
            case GRIDSPACING:
               return "4762.5 m";
            case AXISTYPE:
               return "GeoY";
               default:
                  return ""; 
         }
      }
   }

   /**
    * Only the four text-valued attributes have expectations; the origin, scale-factor,
    * earth-radius and vertical-longitude attributes return an empty string.
    */
   public static final class POLARSTEREOGRAPHIC
   {
      public static final String NAME = "polar_stereographic";
      public static final String GRIDMAPPINGNAME = "grid_mapping_name";
      public static final String ORIGINLONGITUDE = "longitude_of_projection_origin";
      public static final String STRAIGHTVERTLONG = "straight_vertical_longitude_from_pole";
      public static final String ORIGINSCALEFACTOR = "scale_factor_at_projection_origin";
      public static final String ORIGINLATITUDE = "latitude_of_projection_origin";
      public static final String EARTHSHAPE = "earth_shape";
      public static final String EARTHRADIUS = "earth_radius";
      public static final String TRANFORMTYPE = "_CoordinateTransformType";
      public static final String AXISTYPE = "_CoordinateAxisTypes";
      
      static String getExpectedStringValue(String attribute)
      {
         switch(attribute)
         {
            case GRIDMAPPINGNAME:
               return "polar_stereographic";
            case EARTHSHAPE:
               return "spherical";
            case TRANFORMTYPE:
               return "Projection";
            case AXISTYPE:
               return "GeoX GeoY";
            default:
               return "";
         }
      }
   }
}
