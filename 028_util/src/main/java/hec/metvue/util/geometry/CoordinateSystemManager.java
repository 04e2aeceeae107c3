/*
 * Keeps a name-sorted registry of coordinate system definitions backed by a Preferences node. The
 * constructor seeds it with the built-in choices, then overlays each child node that reads back as
 * a definition, so a stored definition with a default's name replaces that default. Callers change
 * the map in memory and call saveSettings to write every definition back to the node.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class CoordinateSystemManager implements ICoordinateSystemManager
{
	protected final Preferences _prefs;
	
	/**
	 * Keyed by definition name, so a later put under the same name replaces the earlier
	 * definition.
	 */
	private final Map<String,ICoordinateSystemDefinition> _coordinateSystemDefs = new TreeMap<String,ICoordinateSystemDefinition>();
	
	public CoordinateSystemManager(Preferences prefs)
	{
		_prefs = prefs;
		loadSettings();
	}
	
	@Override
	public Map<String, ICoordinateSystemDefinition> getCoordinateSystemDefinitions()
	{
		return _coordinateSystemDefs;
	}
	
	private void loadSettings()
	{
		List<ICoordinateSystemDefinition> csdList = ICoordinateSystemDefinition.createDefaultCoordinateSystemChoices();
		for (ICoordinateSystemDefinition csd: csdList)
		{
			_coordinateSystemDefs.put(csd.getName(), csd);
		}
		try
		{
			// If listing children fails, the exception is swallowed and the map keeps only the
			// defaults plus any definitions read before the failure.
			for (String child: _prefs.childrenNames())
			{
				// A null result means this child could not be read as a definition, so it is
				// skipped.
				ICoordinateSystemDefinition csd = CoordinateSystemDefinition.getCoordinateSystemDefinition(_prefs, child);
				if (csd != null)
				{
					_coordinateSystemDefs.put(csd.getName(), csd);
				}
			}
		}
		catch (BackingStoreException e)
		{
			//do nothing
		}
	}
	
	@Override
	public void saveSettings()
	{
		for (ICoordinateSystemDefinition csd: _coordinateSystemDefs.values())
		{
			csd.saveSettings(_prefs);
		}
	}

	@Override
	public void removeCoordinateDefinition(ICoordinateSystemDefinition csd)
	{
		_coordinateSystemDefs.remove(csd.getName());
		// Clears both a key and a child node carrying the definition's name from the preferences.
		_prefs.remove(csd.getName());
		try
		{
			if (_prefs.nodeExists(csd.getName()))
			{
				_prefs.node(csd.getName()).removeNode();
			}
		}
		catch (BackingStoreException e)
		{
			//do nothing
		}
	}

	@Override
	public Map<String, ICoordinateSystemDefinition> getCustomCoordinateSystemDefinitions()
	{
		Map<String,ICoordinateSystemDefinition> retval = new HashMap<String,ICoordinateSystemDefinition>();
		//make a copy of the map so when the caller modifies there is no CME.
		for (Map.Entry<String,ICoordinateSystemDefinition> entry: getCoordinateSystemDefinitions().entrySet())
		{
			//populate the map.
			boolean isDefault = false;
			// Matching is by name only, so a stored definition that overrides a default's name
			// counts as a default and is left out.
			for (ICoordinateSystemDefinition cc: ICoordinateSystemDefinition.createDefaultCoordinateSystemChoices())
			{
				if (cc.getName().equals(entry.getKey()))
				{
					isDefault = true;
				}
			}
			if (!isDefault)
			{
				retval.put(entry.getKey(), entry.getValue());
			}
		}
		return retval;
	}

	@Override
	public void setCustomCoordinateSystems(Map<String, ICoordinateSystemDefinition> map)
	{
		if (map != null)
		{
			// Adds or replaces by key but never removes entries absent from the given map, and
			// nothing is persisted until saveSettings.
			_coordinateSystemDefs.putAll(map);
		}
	}

}
