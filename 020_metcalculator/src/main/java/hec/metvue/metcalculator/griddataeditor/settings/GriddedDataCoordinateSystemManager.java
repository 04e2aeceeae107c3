/*
 * Supplies coordinate system definitions by name. It combines built-in definitions, loaded once
 * from the default choices, with a set of custom definitions that each instance holds and that can
 * be replaced.
 */
package hec.metvue.metcalculator.griddataeditor.settings;

import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemManager;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GriddedDataCoordinateSystemManager implements ICoordinateSystemManager
{
    private final Map<String, ICoordinateSystemDefinition> _coordinateSystemDefs =
            new TreeMap<>();
    private static final Map<String, ICoordinateSystemDefinition> BUILT_IN_DEFS =
            new TreeMap<>();

    static
    {
        List<ICoordinateSystemDefinition> csdList =
                ICoordinateSystemDefinition.createDefaultCoordinateSystemChoices();

        for(ICoordinateSystemDefinition csd : csdList)
        {
            BUILT_IN_DEFS.put(csd.getName(), csd);
        }
    }

    public Map<String, ICoordinateSystemDefinition> getCoordinateSystemDefinitions()
    {
        Map<String, ICoordinateSystemDefinition> retval = new TreeMap<>();

        retval.putAll(BUILT_IN_DEFS);
        // Custom entries are added last, so one with a built-in's name replaces it; the TreeMap
        // keeps the result sorted by name.
        retval.putAll(_coordinateSystemDefs);

        return retval;
    }

    public void removeCoordinateDefinition(ICoordinateSystemDefinition csd)
    {
        // Removes by name from the custom set only; built-in entries stay.
        _coordinateSystemDefs.remove(csd.getName());
    }

    public void saveSettings()
    {

    }

    public Map<String, ICoordinateSystemDefinition> getCustomCoordinateSystemDefinitions()
    {
        // Returns a copy, so edits to it leave this manager unchanged.
        return new TreeMap<>(_coordinateSystemDefs);
    }

    public void setCustomCoordinateSystems(
            Map<String, ICoordinateSystemDefinition> map)
    {
        _coordinateSystemDefs.clear();
        _coordinateSystemDefs.putAll(map);
    }

}
