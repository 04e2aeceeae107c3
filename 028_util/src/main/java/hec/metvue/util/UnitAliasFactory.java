package hec.metvue.util;

import hec.data.Parameter;
import hec.data.Units;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.prefs.Preferences;

/**
 * Keeps, per unit system, a map from each unit with more than one alias to the alias the user
 * prefers, plus the set of such units; all state is static and shared.
 */
public class UnitAliasFactory {
  private static final NavigableMap<String, String> ENGLISH_UNITS_ALIAS_MAPPING = new TreeMap<>();
  private static final NavigableMap<String, String> SI_UNITS_ALIAS_MAPPING = new TreeMap<>();
  private static final Set<String> ENGLISH_UNITS = new HashSet<>();
  private static final Set<String> SI_UNITS = new HashSet<>();

  /**
   * getBestMatch is the only writer of the two cache fields, and it is synchronized, so they are
   * read and written together under one lock.
   */
  private static String CACHED_REQUESTED = null; // Just a caching mechanism for performance
  private static String CACHED_BEST_MATCH = null; // Just a caching mechanism for performance

  /**
   *
   * Load previously saved preferences
   *
   * @param prefs
   */
  public static void load(Preferences prefs) {
    // initialize fills the maps with their keys first; the loops below only overwrite keys that
    // already exist, so nothing is loaded if this is skipped.
    initialize(); // Initialize before attempting to load

    if (prefs != null) {
      Preferences engPrefs = prefs.node("English");
      if (engPrefs != null) {
        for (String unit : ENGLISH_UNITS_ALIAS_MAPPING.keySet()) {
          // Only known units are read back, and the current alias is the default, so a stale or
          // missing preference key leaves the mapping unchanged.
          ENGLISH_UNITS_ALIAS_MAPPING.put(unit,
                  engPrefs.get(unit, ENGLISH_UNITS_ALIAS_MAPPING.get(unit)));
        }
      }

      Preferences siPrefs = prefs.node("SI");
      if (siPrefs != null) {
        for (String unit : SI_UNITS_ALIAS_MAPPING.keySet()) {
          SI_UNITS_ALIAS_MAPPING.put(unit, siPrefs.get(unit, SI_UNITS_ALIAS_MAPPING.get(unit)));
        }
      }

    }
  }

  /**
   *
   * Save user's current preferences
   *
   * @param prefs
   */
  public static void save(Preferences prefs) {
    // A null node makes this a no-op; entries are written under "English" and "SI" subnodes to
    // match load.
    if (prefs != null) {
      Preferences engPrefs = prefs.node("English");
      for (String unit : ENGLISH_UNITS_ALIAS_MAPPING.keySet()) {
        engPrefs.put(unit, ENGLISH_UNITS_ALIAS_MAPPING.get(unit));
      }
      Preferences siPrefs = prefs.node("SI");
      for (String unit : SI_UNITS_ALIAS_MAPPING.keySet()) {
        siPrefs.put(unit, SI_UNITS_ALIAS_MAPPING.get(unit));
      }
    }
  }

  /**
   * Returns the current settings via a map.
   *
   * @param family  1 for English, 2 for SI (Metric)
   * 
   */
  public static Map<String, String> getCopyOfPreferredAliases(int family) {
    // An empty English map is the sign that initialize has not run yet.
    if (ENGLISH_UNITS_ALIAS_MAPPING.isEmpty()) {
      initialize();
    }
    
    // Copies into a fresh map, so callers can edit the result without changing the shared
    // mappings; any family other than 1 or 2 returns an empty map.
    NavigableMap<String, String> retval = new TreeMap<>();
    if (1 == family) {
      for (String unit : ENGLISH_UNITS_ALIAS_MAPPING.keySet()) {
        retval.put(unit, ENGLISH_UNITS_ALIAS_MAPPING.get(unit));
      }
    }
    if (2 == family) {
      for (String unit : SI_UNITS_ALIAS_MAPPING.keySet()) {
        retval.put(unit, SI_UNITS_ALIAS_MAPPING.get(unit));
      }
    }
    return retval;
  }

  /**
   * Mass update according to supplied map.
   *
   * @param family
   * @param map
   */
  public static void updatePreferredAliases(int family, Map<String, String> map) {
    if (map != null) {
      if (1 == family) {
        updateMap(ENGLISH_UNITS_ALIAS_MAPPING, map);        
      }
      if (2 == family) {
        updateMap(SI_UNITS_ALIAS_MAPPING, map);
      }
    }
  }

  /**
   * Incoming keys that are not already known are ignored, so a mass update can never add new
   * units.
   */
  private static void updateMap(Map<String, String> myMap, Map<String, String> incomingMap) {
    for (String unit : incomingMap.keySet()) {
      if (myMap.containsKey(unit)) {
        myMap.put(unit, incomingMap.get(unit));
      }
    }
  }
  
  private static void initialize() {
    // A non-empty ENGLISH_UNITS is the guard that makes repeated calls a no-op.
    if (!ENGLISH_UNITS.isEmpty()) {
      return;
    }
    // Maintain a master list of available units and bidirectional conversions
    // based on available parameters.
    // Compile all supported units broken out in English and SI
    for (String par : getSupportedParameters()) {
      // First make sure each of the desired units is loaded
      String prefUnit = getBestMatch(Parameter.getUnitsStringForSystem(par, 1));
      // A unit with only one alias has nothing to choose between, so it is left out of the maps.
      if (getAliasOptionsForUnit(prefUnit).length > 1) {
        ENGLISH_UNITS.add(prefUnit);       
      }
      for (String unit : Units.getAllUnitsThatCanConvertTo(prefUnit, "English")) {
        if (getAliasOptionsForUnit(unit).length > 1) {
          ENGLISH_UNITS.add(unit);
        }        
      }
      prefUnit = getBestMatch(Parameter.getUnitsStringForSystem(par, 2));
      if (getAliasOptionsForUnit(prefUnit).length > 1) {
        SI_UNITS.add(prefUnit);       
      }
      for (String unit : Units.getAllUnitsThatCanConvertTo(prefUnit, "SI")) {
        if (getAliasOptionsForUnit(unit).length > 1) {
          SI_UNITS.add(unit);
        }        
      }
    }

    // Populate default alias mapping
    for (String unit : ENGLISH_UNITS) {
        // By default each unit is its own preferred alias.
        ENGLISH_UNITS_ALIAS_MAPPING.put(unit, unit);
    }
    for (String unit : SI_UNITS) {  
        SI_UNITS_ALIAS_MAPPING.put(unit, unit);      
    }
  }
  
  /**
   * Based on supplied unit and its target unit system, return preferred unit choice.
   * @param unit
   * @return 
   */
  public static String getPreferredUnits(String unit) {
    if (ENGLISH_UNITS_ALIAS_MAPPING.isEmpty()) {
      initialize();
    }
    // Family 1 is English and 2 is SI; any other value, or an English unit not in the map, returns
    // the input unchanged.
    int family = Units.getUnitSystemForUnits(unit);
    if (1 == family && ENGLISH_UNITS_ALIAS_MAPPING.containsKey(unit)) {
      return ENGLISH_UNITS_ALIAS_MAPPING.get(unit);
    }
    else if (2 == family) {
      // if this unit is not already in the map, map it to the alias of its best match
      if (!SI_UNITS_ALIAS_MAPPING.containsKey(unit)) {
        // An SI unit not in the map is stored under the preferred alias of its best match, so
        // later calls return that alias directly; if the best match has no entry, nothing is
        // stored and the input is returned unchanged.
        String alias = SI_UNITS_ALIAS_MAPPING.get(getBestMatch(unit));
        if (alias == null) {
          return unit;
        }
        SI_UNITS_ALIAS_MAPPING.put(unit, alias);
      }
      return SI_UNITS_ALIAS_MAPPING.get(unit);
    }
    return unit;
  }

  private static Set<String> getSupportedParameters() {
    // Start with all available parameters
    Set<String> retval = new HashSet<>();
    // The parameters are the available ones minus the exclusion list below.
    retval.addAll(Arrays.asList(Parameter.getAvailableParameters()));
    // Then remove the excluded parameters
    retval.removeAll(getExcludedParameters());
    return retval;
  }

  private static Set<String> getExcludedParameters() {
    Set<String> retval = new HashSet<>();
    retval.add("Area-Basin");
    retval.add("Area-Impacted");
    retval.add("Area-Reservoir");
    retval.add("Area-Surface");
    retval.add("Code");
    retval.add("Conc");
    retval.add("Conc-Salinity");
    retval.add("Cond");
    retval.add("Count");
    retval.add("Currency");
    retval.add("Dist");
    retval.add("Fish");
    retval.add("GrowthRate");
    retval.add("Opening");
    retval.add("Power");
    retval.add("Ratio");
    retval.add("SpinRate");
    retval.add("Stage");
    retval.add("Thick");
    retval.add("Timing");
    retval.add("Travel");
    retval.add("Turb");
    retval.add("TurbF");
    retval.add("TurbJ");
    retval.add("TurbN");
    retval.add("Volt");
    retval.add("pH");
    retval.add("Coeff");
    retval.add("RateOfRise");
    retval.add("FlowPerArea");
    retval.add("Stor");
    retval.add("SedLoad");
    retval.add("Bottom");
    retval.add("Sed-Size");
    retval.add("Growth");
    retval.add("Susp Solid");
    retval.add("Shade Frac");
    retval.add("Width");
    retval.add("Deposition");
    retval.add("Extinction");
    retval.add("InitDef");
    retval.add("Penalty");
    retval.add("Length");
    return retval;
  }

  public static String[] getAliasOptionsForUnit(String unit) {
    if(unit == null) {
      return new String[0];
    }
    // Aliases are looked up for the best match, not the raw input, so any spelling of a unit
    // yields the same options.
    unit = getBestMatch(unit);
    // The TreeSet sorts the options and removes duplicates, and it always includes the best match
    // itself.
    Set<String> unitSet = new TreeSet<>();
    unitSet.add(unit);
    for (int i = 0; i < Units.getAliasesForUnits(unit).length; i++) {
      unitSet.add(Units.getAliasesForUnits(unit)[i]);
    }
    return unitSet.toArray(new String[unitSet.size()]);
  }

  public static void setAsPreferredAlias(String unit) {
    if(unit == null) {
      return;
    }
    // The mapping key is the best-match base unit, while the stored value keeps the caller's
    // spelling.
    String baseUnit = getBestMatch(unit);
    if (baseUnit != null) {
      int family = Units.getUnitSystemForUnits(baseUnit);
      if (1 == family) {
        ENGLISH_UNITS_ALIAS_MAPPING.put(baseUnit, unit);       
      }
      if (2 == family) {
        SI_UNITS_ALIAS_MAPPING.put(baseUnit, unit);       
      }
    }
  }

  private static synchronized String getBestMatch(String input) {
    // Caches a single request/result pair. A repeated input skips Units.getBestMatch, but only
    // while the inputs come in a row.
    if (CACHED_REQUESTED == null || CACHED_BEST_MATCH == null || !CACHED_REQUESTED.equals(input)) {
      CACHED_REQUESTED = input;
      CACHED_BEST_MATCH = Units.getBestMatch(CACHED_REQUESTED);
    }
    return CACHED_BEST_MATCH;
  }
}
