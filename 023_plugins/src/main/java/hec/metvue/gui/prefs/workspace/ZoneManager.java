package hec.metvue.gui.prefs.workspace;

import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.prefs.IPolygon;
import hec.metvue.util.interfaces.prefs.IZone;
import hec.metvue.util.interfaces.prefs.IZoneManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Zones: named groups of polygons taken from map files, used to adjust data zone by zone. Kept in
 * the "zones" node of the settings that own them, one child per zone holding its polygons as
 * (file, polygon name, shape id) entries; files are stored relative to the project directory.
 */
public class ZoneManager implements IZoneManager
{
	private final Preferences _node;
	private final List<IZone> _zones = new ArrayList<>();

	/**
	 * The zones kept under the given settings node (read by load).
	 */
	public ZoneManager(Preferences settingsNode)
	{
		// The zones live in the CommonSettings.ZONESNODE child of the given node.
		_node = settingsNode.node(CommonSettings.ZONESNODE);
	}

	/**
	 * A working copy of the other manager's zones, to be kept under the given settings node.
	 */
	public ZoneManager(IZoneManager other, Preferences settingsNode)
	{
		this(settingsNode);
		// New Zone objects with their own lists are made, but the polygon objects are shared with
		// the other manager.
		for (IZone zone : other.getZoneList())
		{
			Zone copy = new Zone(zone.getName());
			copy.setPolygons(zone.getPolygons());
			_zones.add(copy);
		}
	}

	@Override
	public List<IZone> getZoneList()
	{
		return _zones;
	}

	@Override
	public void load(File prefsDirectory)
	{
		_zones.clear();
		try
		{
			// Zones are numbered 0, 1, 2 without gaps, and reading stops at the first missing
			// number. With nodes 0, 1 and 3, only two zones come back. Polygons inside a zone
			// follow the same rule.
			for (int i = 0; _node.nodeExists(Integer.toString(i)); i++)
			{
				Preferences z = _node.node(Integer.toString(i));
				// A zone without a stored name is called "Zone i", such as "Zone 2".
				Zone zone = new Zone(z.get("name", "Zone " + i));
				for (int j = 0; z.nodeExists(Integer.toString(j)); j++)
				{
					Preferences p = z.node(Integer.toString(j));
					String file = p.get("file", "");
					// A relative path is taken against prefsDirectory. Absolute paths, and every
					// path when prefsDirectory is null, are used as stored.
					if (prefsDirectory != null && !new File(file).isAbsolute())
					{
						file = new File(prefsDirectory, file).getAbsolutePath();
					}
					// An id of -1 means not yet known; getId looks it up by name.
					zone._polygons.add(new Polygon(file, p.get("name", ""), p.getInt("id", -1)));
				}
				_zones.add(zone);
			}
		}
		catch (BackingStoreException ex)
		{
			Logger.getLogger(ZoneManager.class.getName()).log(Level.WARNING, "Unable to read zones", ex);
		}
	}

	@Override
	public void save(File prefsDirectory) throws BackingStoreException
	{
		// All old children are removed first. Otherwise, after saving three zones and then two,
		// node "2" would remain and load would read it back.
		for (String child : _node.childrenNames())
		{
			_node.node(child).removeNode();
		}
		for (int i = 0; i < _zones.size(); i++)
		{
			Preferences z = _node.node(Integer.toString(i));
			z.put("name", _zones.get(i).getName());
			List<IPolygon> polygons = _zones.get(i).getPolygons();
			for (int j = 0; j < polygons.size(); j++)
			{
				Preferences p = z.node(Integer.toString(j));
				String file = polygons.get(j).getShapefilePath();
				if (prefsDirectory != null)
				{
					try
					{
						// Both paths are made absolute because relativize needs two of the same
						// kind. It throws IllegalArgumentException when they have different roots.
						file = prefsDirectory.toPath().toAbsolutePath().relativize(new File(file).toPath().toAbsolutePath()).toString();
					}
					catch (IllegalArgumentException ex)
					{
						// another drive: kept absolute
					}
				}
				p.put("file", file);
				p.put("name", polygons.get(j).getName());
				// getId may open the map file to look the id up.
				p.putInt("id", polygons.get(j).getId());
			}
		}
	}

	@Override
	public void createZone(String name)
	{
		addZone(new Zone(name));
	}

	@Override
	public void addZone(IZone zone)
	{
		// A zone whose name is already present, compared case-sensitively, is ignored without
		// notice.
		if (getZoneByName(zone.getName()) == null)
		{
			_zones.add(zone);
		}
	}

	@Override
	public List<String> getZoneNames()
	{
		List<String> names = new ArrayList<>();
		for (IZone zone : _zones)
		{
			names.add(zone.getName());
		}
		return names;
	}

	@Override
	public IZone getZoneByName(String name)
	{
		for (IZone zone : _zones)
		{
			if (zone.getName().equals(name))
			{
				return zone;
			}
		}
		return null;
	}

	@Override
	public void removeZone(IZone zone)
	{
		// Removal is by name, so any zone object of the same name removes the one held.
		_zones.remove(getZoneByName(zone.getName()));
	}

	@Override
	public void reconcileListDifferences(List<IVectorDataReader> vectorReaders)
	{
		for (IZone zone : _zones)
		{
			zone.reconcileListDifferences(vectorReaders);
		}
	}

	@Override
	public List<IZone> getZonesUsingFile(IVectorDataReader vectorReader)
	{
		List<IZone> zones = new ArrayList<>();
		for (IZone zone : _zones)
		{
			if (!zone.getPolygonsUsedByFile(vectorReader).isEmpty())
			{
				zones.add(zone);
			}
		}
		return zones;
	}

	private static boolean isSameFile(String path, IVectorDataReader reader)
	{
		Object id = reader.getMapIdentifier();
		// A reader without a map identifier never matches; paths are compared as absolute files.
		return id != null && new File(id.toString()).getAbsoluteFile().equals(new File(path).getAbsoluteFile());
	}

	/**
	 * A named group of polygons.
	 */
	public static class Zone implements IZone
	{
		private String _name;
		private final List<IPolygon> _polygons = new ArrayList<>();

		public Zone(String name)
		{
			_name = name;
		}

		@Override
		public List<IPolygon> getPolygons()
		{
			// This returns a copy; changing it does not change the zone.
			return new ArrayList<>(_polygons);
		}

		/**
		 * Adds the polygon of the given name (the shape's location identifier) from the file.
		 */
		@Override
		public void addPolygon(String filePath, String selectedPolygon)
		{
			_polygons.add(new Polygon(filePath, selectedPolygon, -1));
		}

		@Override
		public String getName()
		{
			return _name;
		}

		@Override
		public void setName(String zoneName)
		{
			_name = zoneName;
		}

		@Override
		public void setPolygons(List<IPolygon> polygons)
		{
			// The list is copied first so that passing the zone's own list does not empty it at
			// clear.
			List<IPolygon> copy = new ArrayList<>(polygons);
			_polygons.clear();
			_polygons.addAll(copy);
		}

		@Override
		public void removePolygon(IPolygon polygon)
		{
			_polygons.remove(polygon);
		}

		/**
		 * Drops the polygons whose files are no longer among the given map files.
		 */
		@Override
		public void reconcileListDifferences(List<IVectorDataReader> vectorReaders)
		{
			// With an empty reader list every polygon is dropped.
			_polygons.removeIf(p -> vectorReaders.stream().noneMatch(r -> isSameFile(p.getShapefilePath(), r)));
		}

		@Override
		public List<IPolygon> getPolygonsUsedByFile(IVectorDataReader vectorReader)
		{
			List<IPolygon> used = new ArrayList<>();
			for (IPolygon p : _polygons)
			{
				if (isSameFile(p.getShapefilePath(), vectorReader))
				{
					used.add(p);
				}
			}
			return used;
		}

		@Override
		public String toString()
		{
			return _name;
		}
	}

	/**
	 * A polygon of a map file, known by its name (location identifier) and shape id.
	 */
	public static class Polygon implements IPolygon
	{
		private final String _file;
		private final String _name;
		private int _id;

		public Polygon(String file, String name, int id)
		{
			_file = file;
			_name = name;
			_id = id;
		}

		@Override
		public String getName()
		{
			return _name;
		}

		@Override
		public String getShapefilePath()
		{
			return _file;
		}

		/**
		 * The reader of the polygon's map file, or null when it cannot be read.
		 */
		@Override
		public IVectorDataReader getDataReader()
		{
			try
			{
				return VectorDataFactory.getGeoDataProcessor(_file);
			}
			catch (Exception ex)
			{
				Logger.getLogger(ZoneManager.class.getName()).log(Level.WARNING, "Unable to read " + _file, ex);
				return null;
			}
		}

		/**
		 * The polygon's shape id in its file, looked up by name when not known.
		 */
		@Override
		public int getId()
		{
			// The first shape whose location-identifier value, trimmed, equals the name gives the
			// id. The break leaves the shape loop, and the _id < 0 test ends the layer loop. When
			// nothing matches, the id stays -1 and the file is read again on the next call.
			if (_id < 0)
			{
				IVectorDataReader reader = getDataReader();
				try
				{
					for (int layer = 0; reader != null && layer < reader.getLayerCount() && _id < 0; layer++)
					{
						String column = reader.getLocationIdentifierForLayer(layer);
						for (Object shape : reader.getShapesForLayer(layer))
						{
							Map<String, Object> metadata = reader.getShapeMetadataAsMap(shape);
							Object name = column == null ? null : metadata.get(column);
							if (name != null && name.toString().trim().equals(_name))
							{
								_id = reader.getShapeIdForShape(shape);
								break;
							}
						}
					}
				}
				catch (Exception ex)
				{
					Logger.getLogger(ZoneManager.class.getName()).log(Level.WARNING, "Unable to find polygon " + _name, ex);
				}
			}
			return _id;
		}

		@Override
		public boolean equals(Object o)
		{
			// Equality ignores the id, so a looked-up copy and an unlooked-up copy of the same
			// polygon are equal.
			return o instanceof Polygon && Objects.equals(_file, ((Polygon) o)._file) && Objects.equals(_name, ((Polygon) o)._name);
		}

		@Override
		public int hashCode()
		{
			return Objects.hash(_file, _name);
		}

		@Override
		public String toString()
		{
			return _name;
		}
	}
}
