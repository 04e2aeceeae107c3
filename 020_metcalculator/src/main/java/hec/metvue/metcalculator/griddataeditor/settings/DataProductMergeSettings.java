/*
 * Holds the settings for merging data products: a priority and a date range per product name, plus
 * two fill processors. setPriorityMap checks and replaces the priorities, updatePriority edits
 * them, and getPriorityGroups turns them into groups of names that share a priority, numbered
 * consecutively. Each getter for a fill processor configures the one shared instance before
 * returning it, so every caller gets the same object, set up as the last call left it.
 */
package hec.metvue.metcalculator.griddataeditor.settings;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.functions.implementation.processors.FillMissingData;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.FillTemporalGaps;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class DataProductMergeSettings
{
    private final Map<String, Integer> priorityMap = new HashMap<>();
    private final Map<String, DateRange> dateRangeMap = new HashMap<>();

    private FillTemporalGaps fillTemporalGaps = new FillTemporalGaps();
    private FillMissingData fillMissingData = new FillMissingData();
    
    public DataProductMergeSettings()
    {
        // Both fillers start out filling gaps and missing values with a default value.
        this.fillTemporalGaps.setMissingDataFillingOption(FillTemporalGaps.MissingDataFillingOptions.USE_DEFAULT_VALUE);
        this.fillMissingData.setSelectedFillOption(FillMissingData.FillOptions.DEFAULTVALUE);
    }

    public void setPriorityMap(Map<String, Integer> priorityMap)
    {
        // Any priority below 1 rejects the whole map and leaves the current one unchanged. An
        // empty map skips the check, since Collections.min throws on an empty collection.
        if(!priorityMap.isEmpty() && Collections.min(priorityMap.values()) < 1)
            throw new IllegalArgumentException("Priority less than 1 is not supported.");
        
        this.priorityMap.clear();
        this.priorityMap.putAll(priorityMap);
    }

    public Map<String, DateRange> getDateRangeMap()
    {
        return new HashMap<>(dateRangeMap);
    }

    public Map<String, Integer> getPriorityMap()
    {
        // Returns the live internal map, not a copy, so changes made through it show up in
        // getPriorityGroups and getPriority.
        return priorityMap;
    }
    
    public void updatePriority(String productName, int newPriority)
    {
        for(Map.Entry<String, Integer> entry : priorityMap.entrySet())
        {
            if(entry.getKey().equals(productName))
            {
                // Does nothing when the name is absent, and the new priority is not checked
                // against the minimum of 1.
                entry.setValue(newPriority);
                break;
            }
        }
    }
    
    public void updatePriority(String oldProductName, String newProductName)
    {
        // The old name must be present: a missing key yields null, and unboxing it throws
        // NullPointerException before anything is removed.
        int priority = this.priorityMap.get(oldProductName);
        this.priorityMap.remove(oldProductName);
        this.priorityMap.put(newProductName, priority);
    }
    
    public int getPriority(String productName)
    {
        // -1 marks a name that has no priority.
        int priority = -1;
        
        for(Map.Entry<String, Integer> entry : priorityMap.entrySet())
        {
            if (entry.getKey().equals(productName))
            {
                priority = entry.getValue();
            }
        }
        
        return priority;
    }

    public FillMissingData getFillMissingData(String units)
    {
        // Overwrites the units on the shared instance each time, so the last caller's units win.
        this.fillMissingData.setUnits(units);
        return this.fillMissingData;
    }
    
    public void setFillMissingData(FillMissingData fillMissingData)
    {
        this.fillMissingData = fillMissingData;
    }
    
    public void setFillTemporalGaps(FillTemporalGaps fillTemporalGaps)
    {
        this.fillTemporalGaps = fillTemporalGaps;
    }
    
    public NavigableMap<Integer, List<String>> getPriorityGroups()
    {
        NavigableMap<Integer, List<String>> retval = new TreeMap<>();
        
        for(Map.Entry<String, Integer> entry : priorityMap.entrySet())
        {
            if(!retval.containsKey(entry.getValue()))
            {
                retval.put(entry.getValue(), new ArrayList<>());
            }
            retval.get(entry.getValue())
                    .add(entry.getKey());
        }
        
        // Renumber the groups consecutively starting at 1
        for(int i = 0; i < retval.size(); i++)
        {
            // With all keys at least 1, each pass moves the smallest key above i down to i + 1.
            // For example, A=2, B=5, C=5 give {2:[A], 5:[B,C]}; i=0 moves 2 to 1 and i=1 moves 5
            // to 2, giving {1:[A], 2:[B,C]}.
            retval.put(i + 1, retval.remove(retval.higherKey(i)));
        }
        
        return retval;
    }

    public void setDateRangeMap(Map<String, DateRange> dateRangeMap)
    {
        // Merges into the existing entries: names missing from the argument keep their old ranges.
        this.dateRangeMap.putAll(dateRangeMap);
    }

    public FillTemporalGaps getFillTemporalGaps(GridDataPreprocessingSettings dataProcessingSettings)
    {
        // The flag is true only for instantaneous data; every other data type, including null,
        // counts as non-instantaneous.
        this.fillTemporalGaps.setTimingInformation(dataProcessingSettings.getTimeStep(),
                DssDataType.INST_VAL.equals(dataProcessingSettings.getDataType()), dataProcessingSettings.getTimeZone());
        this.fillTemporalGaps.setGridDefinition(dataProcessingSettings.getGridDefinition(), 
                dataProcessingSettings.getCoordinateConversion(),
                dataProcessingSettings.getDataType());
        this.fillTemporalGaps.setUnits(dataProcessingSettings.getUnits());
        
        return this.fillTemporalGaps;
    }
}
