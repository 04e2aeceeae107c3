/*
 * Describes one NetCDF grid format: its source, product, variable name, data type, parameter type,
 * interval and version. A nested OverridableValues block holds the time zone, duration, units and
 * cell-coordinate settings that can be overridden. Instances come from a KNOWN_DATA constant
 * through parseFromKnownData, from a file variable through parseFromVariable, or by copying
 * another definition. getDefinitionName builds the identity string that toString, hashCode and
 * equals all rely on. Durations are kept as text such as "6Hours" and converted to and from
 * milliseconds by getDurationName and parseDuration.
 */
package hec.metvue.metcalculator.provider.ncgrib.parse;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.provider.ncgrib.parse.ClimateForecastNamingConventions.CELL_COORDINATE_DEFINITION;
import hec.metvue.util.util.DataType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import rma.util.RMAIO;

import ucar.nc2.Variable;

/*
 * This holds a data format definition, primarily, metadata about netCDF grids
 *
 */
public final class DataFormatDefinition {

  /**
   * Replaces the field initializer's empty variable name with a placeholder.
   */
  public DataFormatDefinition() {
    VariableName = "No Variable Name";
  }

  /**
   * The override block is copied into a new instance, including a new exceptions map, so later
   * changes to the copy leave the source definition untouched.
   */
  public DataFormatDefinition(DataFormatDefinition other) {
    VariableName = other.VariableName;
    Interval = other.Interval;
    Version = other.Version;
    Source = other.Source;
    Product = other.Product;
    SupportStartDate = other.SupportStartDate;
    VariableName = other.VariableName;
    dataTypeName = other.dataTypeName;
    _dataTypeInternal = other._dataTypeInternal;
    ParamType = other.ParamType;
    IsSupported = other.IsSupported;
    LayerNumber = other.LayerNumber;
    Notes = other.Notes;
    Website = other.Website;
    setOverridableValues(other.OverridableValues);
  }

  /**
   * Underscore separators are always written, and the product is added only when a source exists.
   * Source "A", Product "B", type "precipitation", Interval "1Hour", ParamType "Total" and an
   * empty Version give "A-B_precipitation_1Hour_Total".
   */
  public String getDefinitionName() {
    StringBuilder retval = new StringBuilder();
    if (Source != null) {
      retval.append(Source);
      if (Product != null && !Product.isEmpty()) {
        retval.append("-").append(Product);
      }
    }
    retval.append("_");
    if (dataTypeName != null) {
      retval.append(dataTypeName);
    }
    retval.append("_");
    if (Interval != null) {
      retval.append(Interval);
    }
    retval.append("_");
    if (ParamType != null) {
      retval.append(ParamType);
    }
    if (Version != null && !Version.isEmpty()) {
      retval.append("_");
      retval.append(Version);
    }
    return retval.toString();
  }

  private void setOverridableValues(OverridableValues values) {
    OverridableValues = new OverridableValues();
    OverridableValues.TimeZone = values.TimeZone;
    OverridableValues.Duration = values.Duration;
    OverridableValues.Units = values.Units;
    OverridableValues.Cell_Coordinate_Definition = values.Cell_Coordinate_Definition;
    OverridableValues.Cell_Coordinate_Exceptions.putAll(values.Cell_Coordinate_Exceptions);
    OverridableValues.OverrideDuration = values.OverrideDuration;
    OverridableValues.DurationTypeDefinition = values.DurationTypeDefinition;
    OverridableValues.OverrideTimeZone = values.OverrideTimeZone;
    OverridableValues.OverrideUnits = values.OverrideUnits;
  }

  /**
   * The long name is preferred over the constant's own name. The known duration in milliseconds is
   * converted to text twice, once for Interval and once for the overridable duration, and units
   * start empty.
   */
  static DataFormatDefinition parseFromKnownData(ClimateForecastNamingConventions.KNOWN_DATA kd) {
    DataFormatDefinition retval = new DataFormatDefinition();
    retval.Source = kd._source;
    if (kd._longName == null) {
      retval.VariableName = kd.name();
    } else {
      retval.VariableName = kd._longName;
    }
    retval.Interval = getDurationName(kd._duration);
    retval.dataTypeName = kd._dataType.name();
    retval.SupportStartDate = kd.getSupportedDate();
    retval.ParamType = kd._parameterType;
    retval.IsSupported = kd.isSupported();
    retval.OverridableValues = new OverridableValues();
    retval.OverridableValues.TimeZone = kd.getTimeZone();
    retval.OverridableValues.Duration = getDurationName(kd._duration);
    retval.OverridableValues.Units = "";
    retval.OverridableValues.Cell_Coordinate_Definition = kd._coordDefinition;
    retval.OverridableValues.Cell_Coordinate_Exceptions.putAll(kd._coordDefExceptions);

    return retval;
  }

  /**
   * The data type is guessed from a type name contained in the variable's short name; with no
   * match it falls back to "precip" with an instantaneous parameter type.
   */
  static DataFormatDefinition parseFromVariable(Variable variable) {

    DataFormatDefinition retval = new DataFormatDefinition();
    retval.VariableName = getVariableName(variable);
    DataType dt = DataType.getDataTypeFromNameIfContains(variable.getShortName());
    if (dt != null) {
      retval.dataTypeName = dt.getParameterName();
      retval.ParamType = DataType.getDefaultParameterType(dt);
    } else {
      retval.dataTypeName = "precip";
      retval.ParamType = DssDataType.INST_VAL.toString();
    }
    retval.SupportStartDate = "N/A";
    retval.IsSupported = true;

    return retval;

  }

  /**
   * Returns null when the stored text does not parse as MM-dd-yyyy, for example the "N/A" set by
   * parseFromVariable.
   */
  public Date getStartDate() {
    Date retval = null;
    try {
      retval = DATE_FORMAT.parse(SupportStartDate);
    } catch (Exception exception) {
    }
    return retval;
  }

  public void setSupportStartDate(Date date) {
    SupportStartDate = DATE_FORMAT.format(date);
  }

  @Override
  public String toString() {
    return getDefinitionName();
  }

  public boolean isSupported() {
    return IsSupported;
  }

  /**
   * Resolved lazily from the name and cached; because the cache field is transient, it is rebuilt
   * from dataTypeName after deserialization.
   */
  public DataType getDataType() {
    if (_dataTypeInternal == null) {
      _dataTypeInternal = DataType.getDataTypeFromName(dataTypeName);
    }
    return _dataTypeInternal;
  }

  /**
   * Like the other setters in this class, a null argument leaves the current value in place.
   */
  public void setDataType(DataType dataType) {
    if (dataType != null) {
      _dataTypeInternal = dataType;
      dataTypeName = dataType.name();
    }
  }

  public String getParameterType() {
    return ParamType;
  }

  public void setParameterType(String parameterType) {
    if (parameterType != null) {
      ParamType = parameterType;
    }
  }

  public int getLayerNumber() {
    return LayerNumber;
  }

  public void setLayerNumber(int layerNumber) {
    LayerNumber = layerNumber;
  }

  public String getNotes() {
    return Notes;
  }

  public void setNotes(String notes) {
    if (notes != null) {
      Notes = notes;
    }
  }

  /**
   * The parameter type is normalized to an initial capital, so "TOTAL" and "total" both become
   * "Total" and map to PER_CUM; any unlisted value maps to INVAL.
   */
  public DssDataType getDssDataType() {
    DssDataType retval;
    String paramType = ParamType.toLowerCase();
    // Capitalize the first letter
    String firstChar = paramType.substring(0, 1);
    switch (paramType.replaceFirst(firstChar, firstChar.toUpperCase())) {
    case "Inst":
      retval = DssDataType.INST_VAL; // could also be INST_CUM
      break;
    case "Ave":
    case "Const":
      // Period average
      retval = DssDataType.PER_AVER;
      break;
    case "Total":
      retval = DssDataType.PER_CUM;
      break;
    case "Min":
      retval = DssDataType.PER_MIN;
      break;
    case "Max":
      retval = DssDataType.PER_MAX;
      break;
    default:
      retval = DssDataType.INVAL;
      break;
    }

    return retval;
  }

  /**
   * Starts from the default definition, then replaces it when an exception key occurs inside the
   * lower-cased grid mapping name, so keys match only if they are lower case. When several keys
   * match, whichever the HashMap iterates last wins.
   */
  CELL_COORDINATE_DEFINITION getCellCoordinateDefinition(Variable variable) {
    CELL_COORDINATE_DEFINITION retval = OverridableValues.Cell_Coordinate_Definition;
    String gridMappingName = ClimateForecastNamingConventions.getGridMappingName(variable.getAttributes());
    for (String name : OverridableValues.Cell_Coordinate_Exceptions.keySet()) {
      if (gridMappingName != null && gridMappingName.toLowerCase().contains(name)) {
        retval = OverridableValues.Cell_Coordinate_Exceptions.get(name);
      }
    }
    return retval;
  }

  public CELL_COORDINATE_DEFINITION getCellCoordinateDefinition() {
    return OverridableValues.Cell_Coordinate_Definition;
  }

  public void setCellCoordinateDefinition(CELL_COORDINATE_DEFINITION coord) {
    if (coord != null) {
      OverridableValues.Cell_Coordinate_Definition = coord;
    }
  }

  public long getDuration() {
    return parseDuration(OverridableValues.Duration);
  }

  public String getDurationString() {
    return OverridableValues.Duration;
  }

  public void setDurationString(String duration) {
    if (duration != null) {
      OverridableValues.Duration = duration;
    }
  }

  public DurationType getDurationType() {
    return OverridableValues.DurationTypeDefinition;
  }

  public void setDurationType(DurationType durationType) {
    if (durationType != null) {
      OverridableValues.DurationTypeDefinition = durationType;
    }
  }

  /**
   * Picks the largest unit that divides the duration exactly. 86,400,000 ms gives "1Day",
   * 21,600,000 ms gives "6Hours", and 90,000 ms or 0 gives "Undefined".
   */
  private static String getDurationName(long duration) {
    // check days
    String retval;
    int days = (int) (duration / MILLISINDAY);
    int daysRemainder = (int) (duration % MILLISINDAY);
    if (days >= 1 && daysRemainder == 0) {
      if (days == 1) {
        retval = days + "Day";
      } else {
        retval = days + "Days";
      }
    } else { // check hours
      int hours = (int) (duration / MILLISINHOUR);
      int hoursRemainder = (int) (duration % MILLISINHOUR);
      if (hours >= 1 && hoursRemainder == 0) {
        if (hours == 1) {
          retval = hours + "Hour";
        } else {
          retval = hours + "Hours";
        }
      } else { // check minutes
        int minutes = (int) (duration / MILLISINMINUTE);
        int minutesRemainder = (int) (duration % MILLISINMINUTE);
        if (minutes >= 1 && minutesRemainder == 0) {
          if (minutes == 1) {
            retval = minutes + "Minute";
          } else {
            retval = minutes + "Minutes";
          }
        } else {
          retval = "Undefined";
        }
      }
    }
    return retval;
  }

  /**
   * Keeps only the digits and scales them by the first unit word found, checking day, then hour,
   * then minute. "6Hours" gives 6 × 3,600,000 = 21,600,000 ms; text with none of those words, such
   * as "Undefined", gives 0.
   */
  private long parseDuration(String dur) {
    long retval = 0;
    if (dur != null) {
      String number = dur.replaceAll("\\D+", "");
      if (dur.toLowerCase().contains("day")) {
        retval = RMAIO.parseInt(number, 0) * MILLISINDAY;
      } else if (dur.toLowerCase().contains("hour")) {
        retval = RMAIO.parseInt(number, 0) * MILLISINHOUR;
      } else if (dur.toLowerCase().contains("minute")) {
        retval = RMAIO.parseInt(number, 0) * MILLISINMINUTE;
      }
    }

    return retval;
  }

  boolean isEquivalentVariable(Variable variable) {
    String name = getVariableName(variable);
    if (name == null) {
      return false;
    }
    return name.equals(VariableName);
  }

  /**
   * Prefers the long-name attribute and otherwise uses the last "/"-separated part of the full
   * name, so "group/precip" gives "precip".
   */
  private static String getVariableName(Variable variable) {
    String retval = null;
    if (variable == null) {
      retval = null;
    } else {
      retval = ClimateForecastNamingConventions.getLongName(variable.getAttributes());
      if (retval == null) {
        String[] nameParts = variable.getFullName().split("/");
        retval = nameParts[nameParts.length - 1];
      }
    }
    return retval;
  }

  @Override
  public boolean equals(Object obj) {
    // Equality reduces to matching hash codes of the definition name, so it ignores the variable
    // name, units and other override settings.
    return obj != null && obj instanceof DataFormatDefinition && hashCode() == obj.hashCode();
  }

  @Override
  public int hashCode() {
    return getDefinitionName().hashCode();
  }

  public String getVariableName() {
    return VariableName;
  }

  public void setVariableName(String variableName) {
    if (variableName != null) {
      VariableName = variableName;
    }
  }

  public String getWebsite() {
    return Website;
  }

  public void setWebsite(String website) {
    if (website != null) {
      Website = website;
    }
  }

  /**
   * The stored zone ID defaults to "GMT"; TimeZone.getTimeZone yields GMT for any ID it does not
   * recognize.
   */
  public TimeZone getTimeZone() {
    return TimeZone.getTimeZone(OverridableValues.TimeZone);
  }

  public void setTimeZone(TimeZone timeZone) {
    if (timeZone != null) {
      OverridableValues.TimeZone = timeZone.getID();
    }
  }

  public boolean overrideTimeZone() {
    return OverridableValues.OverrideTimeZone;
  }

  public void setOverrideTimeZone(boolean override) {
    OverridableValues.OverrideTimeZone = override;
  }

  public boolean overrideUnits() {
    return OverridableValues.OverrideUnits;
  }

  public void setOverrideUnits(boolean override) {
    OverridableValues.OverrideUnits = override;
  }

  public boolean overrideDuration() {
    return OverridableValues.OverrideDuration;
  }

  public void setOverrideDuration(boolean override) {
    OverridableValues.OverrideDuration = override;
  }

  public String getUnits() {
    return OverridableValues.Units;
  }

  public void setUnits(String units) {
    if (units != null) {
      OverridableValues.Units = units;
    }
  }

  public String getSource() {
    return Source;
  }

  public void setSource(String source) {
    if (source != null) {
      Source = source;
    }
  }

  public void setVersion(String text) {
    if (text != null) {
      Version = text;
    }
  }

  public String getVersion() {
    return Version;
  }

  public void setInterval(String interval) {
    if (interval != null) {
      Interval = interval;
    }
  }

  public String getInterval() {
    return Interval;
  }

  public void setProduct(String product) {
    if (product != null) {
      Product = product;
    }
  }

  public String getProduct() {
    return Product;
  }

  /**
   * Defines how a data interval is interpreted when parsing nc files.
   */
  public enum DurationType {
    BOP, EOP
  }

  /**
   * Holds the settings a user may override; each boolean flag records whether its matching value
   * should replace what the file provides.
   */
  private static class OverridableValues {
    public String Duration = "";
    public DurationType DurationTypeDefinition = DurationType.BOP;
    public String Units = "";
    public String TimeZone = "GMT";
    public CELL_COORDINATE_DEFINITION Cell_Coordinate_Definition = CELL_COORDINATE_DEFINITION.Center;
    public final Map<String, CELL_COORDINATE_DEFINITION> Cell_Coordinate_Exceptions = new HashMap<>();
    public boolean OverrideUnits = false;
    public boolean OverrideDuration = false;
    public boolean OverrideTimeZone = false;
  }

  private String Source = ""; // used as the first part of the definition name
  private String Product = ""; // the product this format is associated with
  /**
   * Defaults to the construction date, formatted with the shared month-day-year format.
   */
  private String SupportStartDate = DATE_FORMAT.format(new Date());
  private String Interval = "1Hour";
  private String VariableName = "";
  private String dataTypeName = DataType.precipitation.name();
  private String Website = "";
  private String Version = "";

  private transient DataType _dataTypeInternal = null;

  private String ParamType = "Total";
  private boolean IsSupported = true;
  private int LayerNumber = 1;
  private String Notes = "";
  private OverridableValues OverridableValues = new OverridableValues();

  /**
   * Computed in int arithmetic before widening to long; the largest value, 86,400,000, fits within
   * int range.
   */
  private static final long MILLISINDAY = 1000 * 60 * 60 * 24;
  private static final long MILLISINHOUR = 1000 * 60 * 60;
  private static final long MILLISINMINUTE = 1000 * 60;

  private static final String DATE_PATTERN = "MM-dd-yyyy";
  /**
   * Shared by every instance and parses and formats in the JVM default time zone.
   */
  private static final DateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
}
