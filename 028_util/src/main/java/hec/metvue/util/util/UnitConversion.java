package hec.metvue.util.util;

import hec.data.Units;
import hec.data.UnitsConversionException;

import java.util.ArrayList;
import java.util.List;

public class UnitConversion {
  /** The string representing inches that is compatible with hec.data.Units */
  public static final String INCH_NAME = Units.getBestMatch("INCH");

  /** The string representing feet that is compatible with hec.data.Units */
  public static final String FOOT_NAME = Units.getBestMatch("FOOT");

  /** The string representing miles that is compatible with hec.data.Units */
  public static final String MILE_NAME = Units.getBestMatch("MILE");

  /** The string representing millimeters that is compatible with hec.data.Units */
  public static final String MILLIMETER_NAME = Units.getBestMatch("MILLIMETER");

  /** The string representing centimeters that is compatible with hec.data.Units */
  public static final String CENTIMETER_NAME = Units.getBestMatch("CENTIMETER");

  /** The string representing meters that is compatible with hec.data.Units */
  public static final String METER_NAME = Units.getBestMatch("METER");

  /** The string representing kilometers that is compatible with hec.data.Units */
  public static final String KILOMETER_NAME = Units.getBestMatch("KILOMETER");

  /** The string representing degrees f that is compatible with hec.data.Units */
  public static final String DEGREES_F_NAME = Units.getBestMatch("DEG F");

  /** The string representing degrees c that is compatible with hec.data.Units */
  public static final String DEGREES_C_NAME = Units.getBestMatch("DEG C");

  /** The string representing degrees k that is compatible with hec.data.Units */
  public static final String DEGREES_K_NAME = Units.getBestMatch("K");

  /** The string representing degrees that is compatible with hec.data.Units */
  public static final String DEGREES_ANGLE_NAME = Units.getBestMatch("DEGREES");

  static{
    // These checks run once at class load; a mismatch throws from the initializer, so the class
    // fails to load and every later use fails too, rather than code that compares against literal
    // abbreviations silently stopping matching.
    if(!INCH_NAME.equals("in"))
      throw new IllegalArgumentException("hec.data.Units name for inches is no longer 'in'");
    if(!FOOT_NAME.equals("ft"))
      throw new IllegalArgumentException("hec.data.Units name for feet is no longer 'ft'");
    if(!MILE_NAME.equals("mi"))
      throw new IllegalArgumentException("hec.data.Units name for miles is no longer 'mi'");
    if(!MILLIMETER_NAME.equals("mm"))
      throw new IllegalArgumentException("hec.data.Units name for millimeters is no longer 'mm'");
    if(!CENTIMETER_NAME.equals("cm"))
      throw new IllegalArgumentException("hec.data.Units name for centimeters is no longer 'cm'");
    if(!METER_NAME.equals("m"))
      throw new IllegalArgumentException("hec.data.Units name for meters is no longer 'm'");
    if(!KILOMETER_NAME.equals("km"))
      throw new IllegalArgumentException("hec.data.Units name for kilometers is no longer 'km'");
    if(!DEGREES_F_NAME.equals("F"))
      throw new IllegalArgumentException("hec.data.Units name for degrees f is no longer 'F'");
    if(!DEGREES_C_NAME.equals("C"))
      throw new IllegalArgumentException("hec.data.Units name for degrees c is no longer 'C'");
    // DEGREES_K_NAME is resolved above but its abbreviation is not checked here.
    if(!DEGREES_ANGLE_NAME.equals("deg"))
      throw new IllegalArgumentException("hec.data.Units name for angular degrees is no longer 'deg'");
  }

  /**
   * Returns a list of unit abbreviations for a family with english or metric and a utils unit
   * family id.
   *
   * @param family the family name
   * @return The list of unit abbreviations
   */
  public static List<String> getUnitOptionsForFamily(String family) {
    List<String> retval = new ArrayList<>();
    int unitSystem = -1;

    // A null family yields an empty list rather than throwing.
    if (family == null) return retval;

    // An unrecognised family leaves unitSystem at -1, so the list holds only units that report
    // system -1.
    if (family.equalsIgnoreCase(UNITFAMILY.english.toString()))
      unitSystem = UNITFAMILY.english.getHecEquivId();
    else if (family.equalsIgnoreCase(UNITFAMILY.metric.toString()))
      unitSystem = UNITFAMILY.metric.getHecEquivId();

    // Keeps the order returned by Units.getAvailableUnits.
    for (String unit : Units.getAvailableUnits()) if (Units.getUnitSystemForUnits(unit) == unitSystem) retval.add(unit);
    return retval;
  }

  /**
   * Returns a hec unit family id for a hec unit family name
   *
   * @param name a hec unit family name
   * @return The hec unit family id
   */
  public static int getHecEquivId(String name) {
    int retval = -1;

    // Null or unrecognised names both give -1, so callers cannot tell the two apart.
    if (name == null) return retval;

    if (name.equalsIgnoreCase(UNITFAMILY.english.toString()))
      retval = UNITFAMILY.english.getHecEquivId();
    else if (name.equalsIgnoreCase(UNITFAMILY.metric.toString())) retval = UNITFAMILY.metric.getHecEquivId();

    return retval;
  }

  @Deprecated
  public enum UNITFAMILY {
    /**
     * Ids 1 and 2 are compared against Units.getUnitSystemForUnits results, and "SI"/"English"
     * match the names accepted by getPreferredUnitTranslation, so neither may be changed freely.
     */
    metric(2, "SI"),
    english(1, "English");

    private int _hecEquivId;
    private String _hecEquivName;

    private UNITFAMILY(int hecEquivId, String hecEquivName) {
      _hecEquivId = hecEquivId;
      _hecEquivName = hecEquivName;
    }

    public static String[] getStrings() {
      String[] s = new String[values().length];
      for (int i = 0; i < values().length; i++) s[i] = values()[i].toString();
      return s;
    }

    /**
     * Returns null for any id other than 1 or 2.
     */
    public static UNITFAMILY getUnitFamilyFromHecEquiv(int hecUnitFamily) {
      if (hecUnitFamily == metric.getHecEquivId()) return metric;
      if (hecUnitFamily == english.getHecEquivId()) return english;
      return null;
    }

    public int getHecEquivId() {
      return _hecEquivId;
    }

    public String getHecEquivName() {
      return _hecEquivName;
    }

    /**
     * A util function to map the primitive units class String unitAbbreviation the corresponding hec
     * name for String unitSystem (English or SI) according to a hardcoded "Preferred translations"
     * table. For example, if there were "inches", it would map to "in" for English unit system and
     * "mm" for SI
     *
     * @param unitSystem designation to choose to convert to in the preferred translation table
     * @param fromUnits utils unit name
     * @return a String corresponding to unitAbbreviation in the specified target unit system
     */
    public static String getPreferredUnitTranslation(String unitSystem, String fromUnits) {
      // Only "English" or "SI" (any case) are accepted; a null unitSystem throws here instead of
      // returning null.
      if (!unitSystem.equalsIgnoreCase("English") && !unitSystem.equalsIgnoreCase("SI")) {
        return null;
      }
      boolean toEnglish = unitSystem.equalsIgnoreCase("English");
      // Normalising first lets aliases such as "INCH" hit the length table; the table maps each
      // length to a fixed preferred unit, e.g. cm to in for English, cm stays cm for SI.
      fromUnits = Units.getBestMatch(fromUnits);
      if (fromUnits.equals(UnitConversion.INCH_NAME)) return toEnglish ? UnitConversion.INCH_NAME : UnitConversion.MILLIMETER_NAME;
      else if (fromUnits.equals(UnitConversion.FOOT_NAME)) return toEnglish ? UnitConversion.FOOT_NAME : UnitConversion.METER_NAME;
      else if (fromUnits.equals(UnitConversion.MILE_NAME)) return toEnglish ? UnitConversion.MILE_NAME : UnitConversion.KILOMETER_NAME;
      else if (fromUnits.equals(UnitConversion.MILLIMETER_NAME)) return toEnglish ? UnitConversion.INCH_NAME : UnitConversion.MILLIMETER_NAME;
      else if (fromUnits.equals(UnitConversion.CENTIMETER_NAME)) return toEnglish ? UnitConversion.INCH_NAME : UnitConversion.CENTIMETER_NAME;
      else if (fromUnits.equals(UnitConversion.METER_NAME)) return toEnglish ? UnitConversion.FOOT_NAME : UnitConversion.METER_NAME;
      else if (fromUnits.equals(UnitConversion.KILOMETER_NAME)) return toEnglish ? UnitConversion.MILE_NAME : UnitConversion.KILOMETER_NAME;
      // if we've gotten this far and haven't matched our unit, attempt using hec.data.Units

      try {
        // Anything outside the length table, such as temperatures, is left to Units, and a
        // conversion failure becomes null.
        return Units.getUnitsInUnitSystem(unitSystem, fromUnits);
      } catch (UnitsConversionException e) {
        return null;
      }
    }
  }
}
