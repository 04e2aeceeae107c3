package hec.metvue.gui.prefs.workspace;

import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Keeps lists of map files (borders and layers) in a preferences node: one child per map, in
 * drawing order, holding the file (relative to the project when paths are saved relative), whether
 * it is shown, and per layer its location column and attribute types.
 */
public class GeoDataPersister
{
	private GeoDataPersister()
	{
	}

	/**
	 * Copies of the readers, which can be changed without changing the list in use.
	 */
	public static List<IVectorDataReader> clone(List<IVectorDataReader> readers)
	{
		List<IVectorDataReader> copies = new ArrayList<>();
		if (readers != null)
		{
			for (IVectorDataReader reader : readers)
			{
				copies.add(reader.clone());
			}
		}
		return copies;
	}

	/**
	 * Reads the maps kept in the node; a map whose file cannot be read is left out, with a warning.
	 */
	public static List<IVectorDataReader> load(Preferences node, boolean basinAverage)
	{
		List<IVectorDataReader> readers = new ArrayList<>();
		try
		{
			// Maps are numbered from 0 without gaps. Reading stops at the first missing number, so
			// a child after a gap is never read.
			for (int i = 0; node.nodeExists(Integer.toString(i)); i++)
			{
				Preferences m = node.node(Integer.toString(i));
				String file = CommonSettings.fromStoredPath(m.get("file", null));
				// A child without a "file" key is skipped like an unreadable file. Because save
				// numbers maps afresh, a skipped map is dropped at the next save.
				IVectorDataReader reader = file == null ? null : VectorDataFactory.getGeoDataProcessor(file);
				if (reader == null)
				{
					Logger.getLogger(GeoDataPersister.class.getName()).log(Level.WARNING, "Unable to read the map file " + file);
					continue;
				}
				reader.setActive(m.getBoolean(CommonSettings.ACTIVE, true));
				// A map saved without this flag takes the caller's default.
				reader.setIsBasinAverage(m.getBoolean("basinaverage", basinAverage));
				// Settings are looked up only up to the file's present layer count; stored keys
				// for higher layers are ignored.
				for (int layer = 0; layer < reader.getLayerCount(); layer++)
				{
					String location = m.get("location." + layer, null);
					if (location != null)
					{
						reader.setLocationIdentifierForLayer(layer, location);
					}
					String attributeType = m.get("attributetype." + layer, null);
					if (attributeType != null)
					{
						reader.setMapDefaultAttributeTypeForLayer(layer, attributeType);
					}
					String attributeColumn = m.get("attributecolumn." + layer, null);
					if (attributeColumn != null)
					{
						reader.setMapMetaDataAttributeTypeNameForLayer(layer, attributeColumn);
					}
				}
				readers.add(reader);
			}
		}
		catch (Exception ex)
		{
			// Any failure ends reading, and the maps read before it are still returned.
			Logger.getLogger(GeoDataPersister.class.getName()).log(Level.WARNING, "Unable to read map files", ex);
		}
		return readers;
	}

	/**
	 * Replaces the maps kept in the node by the given ones.
	 */
	public static void save(List<IVectorDataReader> readers, Preferences node)
	{
		try
		{
			// Old children are removed first: load reads consecutive numbers, so children left
			// from a longer list would come back as extra maps. If removal fails, the new maps are
			// still written over the first numbers.
			for (String child : node.childrenNames())
			{
				node.node(child).removeNode();
			}
		}
		catch (BackingStoreException ex)
		{
			Logger.getLogger(GeoDataPersister.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
		}
		for (int i = 0; i < readers.size(); i++)
		{
			IVectorDataReader reader = readers.get(i);
			Preferences m = node.node(Integer.toString(i));
			m.put("file", CommonSettings.toStoredPath(String.valueOf(reader.getMapIdentifier())));
			m.putBoolean(CommonSettings.ACTIVE, reader.isActive());
			m.putBoolean("basinaverage", reader.isBasinAverage());
			for (int layer = 0; layer < reader.getLayerCount(); layer++)
			{
				// Unset values are left out, so on load the reader keeps its own default for them.
				putIfSet(m, "location." + layer, reader.getLocationIdentifierForLayer(layer));
				putIfSet(m, "attributetype." + layer, reader.getMapDefaultAttributeTypeForLayer(layer));
				putIfSet(m, "attributecolumn." + layer, reader.getMapMetaDataAttributeTypeNameForLayer(layer));
			}
		}
	}

	private static void putIfSet(Preferences node, String key, String value)
	{
		if (value != null)
		{
			node.put(key, value);
		}
	}
}
