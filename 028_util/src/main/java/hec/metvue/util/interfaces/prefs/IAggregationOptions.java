/*
 * Holds a shared default table that pairs each data type with the action to take for coincident
 * points. The table is filled on first use and then reused. Implementations resolve a data type
 * given by name to one of these actions.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.DataType;

import java.util.HashMap;
import java.util.Map;

public interface IAggregationOptions {

  /**
   * As an interface field this map is implicitly public, static and final, but its contents can
   * still change, and it is shared by every caller.
   */
  static final Map<DataType, ITINGrid.COINCIDENTPOINTACTION> _actionMap = new HashMap<>();

  static Map<DataType, ITINGrid.COINCIDENTPOINTACTION> getBaseActionMap() {
    // Locking on the map makes the emptiness check and the fill a single step, so callers that
    // arrive at the same time fill it only once.
    synchronized (_actionMap) {
      // The fill runs only while the map is empty. If a caller clears it, the next call fills it
      // again.
      if (_actionMap.isEmpty()) {
        _actionMap.put(DataType.air_pressure, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.albedo, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.cold_content, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.cold_content_ATI, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.crop_coefficient, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.dew_point, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.energy, ITINGrid.COINCIDENTPOINTACTION.Average);
        // Evapotranspiration, precipitation and snow_melt map to Aggregate, and the other 24
        // listed types map to Average. Types not listed have no entry, so get returns null for
        // them.
        _actionMap.put(DataType.evapotranspiration, ITINGrid.COINCIDENTPOINTACTION.Aggregate);
        _actionMap.put(DataType.humidity, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.impervious_area, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.liquid_water_content, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.meltrate_ATI, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.moisture_deficit, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.percolation_rate, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.precipitation, ITINGrid.COINCIDENTPOINTACTION.Aggregate);
        _actionMap.put(DataType.sky_cover, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.snow_depth, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.snow_melt, ITINGrid.COINCIDENTPOINTACTION.Aggregate);
        _actionMap.put(DataType.snow_water_equivalent, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.solar_radiation, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.storage_capacity, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.sunshine, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.temperature, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.water_content, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.water_potential, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.wind_direction, ITINGrid.COINCIDENTPOINTACTION.Average);
        _actionMap.put(DataType.wind_speed, ITINGrid.COINCIDENTPOINTACTION.Average);
      }
    }
    // Returns the shared map itself, so any change a caller makes is seen by every later caller.
    return _actionMap;
  }

  /**
   * Takes the data type as a String, unlike the DataType keys of the base map.
   */
  ITINGrid.COINCIDENTPOINTACTION getAggregationOptionForData(String dataType);

}
