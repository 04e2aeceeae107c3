/*
 * Base class for a tree of settings objects. Each keeps a parent reference, its own preferences
 * node and its children from getSettingsChildren. Simple values are strings read through
 * getInherited, which climbs toward the root, and written through setInherited, which either
 * stores or removes the key and then fires the change. Larger objects such as layer control, map
 * lists, annotation files, save options, zones and tool settings load lazily into fields from
 * child nodes. isNodeInherited counts such an object as inherited when nothing is loaded and no
 * child node exists. saveSettings pushes the in-memory objects of the whole subtree into their
 * nodes before flushing, and the static helpers encode colors, fonts, enums and file paths for
 * storage.
 */
package hec.metvue.gui.prefs.workspace;

import hec.metvue.annotation.util.AnnotationFile;
import hec.metvue.util.conversion.CoordinateConversionFactory;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IZonePolygonDrawHelper;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.prefs.IAggregationOptions;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOptions;
import hec.metvue.util.interfaces.prefs.IGriddedDataEditorFileSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.IMetInterpFileAndDisplaySettings;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;
import hec.metvue.util.interfaces.prefs.IZoneManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.temporaltransformation.DefaultAggregationOptions;
import hec.metvue.util.util.PrefsHelper;
import hec.metvue.util.util.UnitConversion;
import hec.metvue.util.util.WeakPropertyChangeSupport;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The settings shared by the project (workstation), its sessions and their map windows. Each
 * object keeps its values in its own preferences node; a value that is not set in the node is
 * inherited from the parent, so a map window shows its session's value and a session the
 * project's until the value is set for it. Changes are announced as property change events; the
 * event also reaches the children, which may inherit the value.
 */
public abstract class CommonSettings implements ICommonWorkspaceSettings
{
	/**
	 * Set by the --nosave start option: nothing is written to the project file.
	 */
	public static boolean UseReadOnlyPreferences = false;

	/**
	 * Keys of simple values in each level's node. The names ending in NODE below are child nodes
	 * that each hold one whole object.
	 */
	static final String ACTIVE = "active";
	static final String HIDDEN = "hidden";
	static final String COLORSCALENAME = "colorscalename";
	static final String ATTRIBUTESCHEMANAME = "attributeschemaname";
	static final String TEMPFILESLOCATION = "tempfileslocation";
	static final String BACKGROUNDCOLOR = "mapwindowbackgroundcolor";
	static final String TIMEZONE = "timezonefordisplay";
	static final String PROJECTIONADJUSTEDFORDATA = "projectioncoordinatesadjustedfordata";
	static final String GRIDCELLAVG = "griddeddatapolygonavgcompmethodusinggridcellavg";
	static final String ROTATIONCENTERPOINTCHOICE = "rotationcenterpointchoice";
	static final String MAPFILESLOCATION = "mapfileslocation";
	static final String BASINAVERAGEMAPFILESLOCATION = "basinaveragemapfileslocation";
	static final String ANNOTATIONFILESLOCATION = "annotationfileslocation";
	static final String TERRAINFILELOCATION = "terrainfilelocation";
	static final String PREFERREDDISPLAYUNITS = "preferreddisplayunits";
	static final String AUTOCACHEANIMATIONIMAGES = "autocacheanimationimages";
	static final String MAPPROJECTION = "mapprojection";
	static final String LAYERCONTROLNODE = "layercontrol";
	static final String TIMESERIESSAVEOPTIONSNODE = "timeseriessaveoptions";
	static final String BORDERSANDLAYERSNODE = "bordersandlayers";
	static final String BASINAVERAGEBORDERSANDLAYERSNODE = "basinaveragebordersandlayers";
	static final String ANNOTATIONFILESNODE = "annotationfiles";
	static final String ZONESNODE = "zones";
	static final String TINPROVIDERSNODE = "tinproviders";
	static final String DEPTHAREADURATIONNODE = "depthareaduration";
	static final String METINTERPNODE = "metinterp";
	static final String GRIDDEDDATAEDITORNODE = "griddeddataeditor";

	private final Preferences _node;
	private final CommonSettings _parent;
	private String _name;
	private final WeakPropertyChangeSupport _support = new WeakPropertyChangeSupport(this);
	/**
	 * Holds any objects callers attach to these settings; nothing in this class writes it to the
	 * node.
	 */
	private final Map<String, Object> _weakProperties = Collections.synchronizedMap(new HashMap<>());

	/**
	 * Lazily loaded objects. For layer control, the map lists, annotation files, save options and
	 * zones, null together with an absent child node means the value comes from the parent.
	 */
	private ILayerControlSettings _layerControl;
	private ITimeSeriesSaveOptions _timeSeriesSaveOptions;
	private List<IVectorDataReader> _bordersAndLayers;
	private List<IVectorDataReader> _basinAverageBordersAndLayers;
	private List<IAnnotationFile> _annotationFiles;
	private ICoordinateConversion _mapProjection;
	private IZoneManager _zoneManager;
	private ITINProviderManager _tinProviderManager;
	private IDepthAreaDurationOptions _depthAreaDurationOptions;
	private IMetInterpFileAndDisplaySettings _metInterpSettings;
	private IGriddedDataEditorFileSettings _griddedDataEditorSettings;
	/**
	 * Made for each level and never inherited or saved here.
	 */
	private final IAggregationOptions _aggregationOptions = new DefaultAggregationOptions();
	/**
	 * This level's own TIN flag. isTinDataModified also consults the children, and
	 * preventDataLoading consults the parents.
	 */
	private boolean _tinDataModified = false;
	private boolean _preventDataLoading = false;

	protected CommonSettings(CommonSettings parent, Preferences node, String name)
	{
		_parent = parent;
		_node = node;
		_name = name;
	}

	// ---------------------------------------------------------------- preference value helpers

	static Color getColor(Preferences node, String key, Color defaultValue)
	{
		// A missing key, or a string for which ParseColor gives null, yields the default.
		String s = node.get(key, null);
		Color c = s == null ? null : PrefsHelper.ParseColor(s);
		return c == null ? defaultValue : c;
	}

	static void putColor(Preferences node, String key, Color color)
	{
		putString(node, key, color == null ? null : PrefsHelper.ColorAsString(color));
	}

	static Font getFont(Preferences node, String key, Font defaultValue)
	{
		String s = node.get(key, null);
		if (s == null)
		{
			return defaultValue;
		}
		// Fonts are stored as "name,style,size", for example "Dialog,1,12" → new Font("Dialog", 1,
		// 12). Missing parts or non-numeric style or size are caught and give the default.
		String[] parts = s.split(",");
		try
		{
			return new Font(parts[0], Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
		}
		catch (Exception ex)
		{
			return defaultValue;
		}
	}

	static void putFont(Preferences node, String key, Font font)
	{
		putString(node, key, font == null ? null : font.getName() + "," + font.getStyle() + "," + font.getSize());
	}

	static <E extends Enum<E>> E getEnum(Preferences node, String key, Class<E> type, E defaultValue)
	{
		String s = node.get(key, null);
		if (s != null)
		{
			// Names must match a constant exactly, case included. Unknown names give the default
			// instead of the exception valueOf would throw.
			for (E e : type.getEnumConstants())
			{
				if (e.name().equals(s))
				{
					return e;
				}
			}
		}
		return defaultValue;
	}

	static void putEnum(Preferences node, String key, Enum<?> value)
	{
		putString(node, key, value == null ? null : value.name());
	}

	static void putString(Preferences node, String key, String value)
	{
		// Storing null removes the key. The value then reads as unset, so getInherited goes on to
		// the parent's value.
		if (value == null)
		{
			node.remove(key);
		}
		else
		{
			node.put(key, value);
		}
	}

	/**
	 * A file name as stored: relative to the project directory when the project saves relative
	 * paths.
	 */
	static String toStoredPath(String path)
	{
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		// The path is stored as given when there is no workstation manager, relative saving is off
		// or no save directory is known.
		if (path == null || path.isEmpty() || wm == null || !wm.isSavePathsAsRelative() || wm.getProjectDirectoryForSave() == null)
		{
			return path;
		}
		try
		{
			// the project directory itself is ".", as an empty name stands for no file
			String relative = wm.getProjectDirectoryForSave().toPath().toAbsolutePath().relativize(Paths.get(path).toAbsolutePath()).toString();
			return relative.isEmpty() ? "." : relative;
		}
		catch (Exception ex)
		{
			// Paths that cannot be made relative, such as ones on another drive root, are stored
			// as given.
			return path;
		}
	}

	/**
	 * A stored file name made absolute against the project directory.
	 */
	static String fromStoredPath(String path)
	{
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		// Absolute and empty names are returned unchanged. This side resolves against
		// getProjectDirectory, while toStoredPath used getProjectDirectoryForSave. Example:
		// "maps/a.shp" with project directory /p gives /p/maps/a.shp.
		if (path == null || path.isEmpty() || new File(path).isAbsolute() || wm == null || wm.getProjectDirectory() == null)
		{
			return path;
		}
		return new File(wm.getProjectDirectory(), path).getAbsolutePath();
	}

	/**
	 * The value of the key in this node, or as inherited from the nearest parent that holds it.
	 */
	protected String getInherited(String key)
	{
		// Example: a map window and its session lack the key and the project holds "UTC", so the
		// window gets "UTC". If no level holds the key the result is null, and each getter applies
		// its own default.
		String value = _node.get(key, null);
		if (value == null && _parent != null)
		{
			value = _parent.getInherited(key);
		}
		return value;
	}

	protected boolean isInherited(String key)
	{
		// The root is never inherited, even when it lacks the key.
		return _parent != null && _node.get(key, null) == null;
	}

	/**
	 * Stores the value here, or removes it so that the parent's value is used again, and announces
	 * the change.
	 */
	protected void setInherited(String key, String value, boolean inherit, String event)
	{
		// Old and new are effective values, inheritance included. Clearing a level's own "A" while
		// its parent holds "B" therefore fires A → B. At the root, inherit is ignored and the
		// value is stored.
		String old = getInherited(key);
		if (inherit && _parent != null)
		{
			_node.remove(key);
		}
		else
		{
			putString(_node, key, value);
		}
		firePropertyChange(event, old, getInherited(key));
	}

	// ---------------------------------------------------------------- structure and events

	@Override
	public ICommonWorkspaceSettings getParent()
	{
		return _parent;
	}

	@Override
	public String getName()
	{
		return _name;
	}

	protected void setName(String name)
	{
		_name = name;
	}

	@Override
	public LogSourceIdentifier getDescriptiveName()
	{
		// Built from the root down: each level adds its level name mapped to its own name to the
		// identifier it gets from its parent.
		LogSourceIdentifier id = _parent == null ? new LogSourceIdentifier() : _parent.getDescriptiveName();
		id.put(getLevelName(), _name);
		return id;
	}

	/**
	 * The kind of object these settings belong to, as used in log source names.
	 */
	protected abstract String getLevelName();

	@Override
	public Preferences getNode()
	{
		return _node;
	}

	/**
	 * The settings directly below these (sessions of the project, map windows of a session).
	 */
	protected List<? extends CommonSettings> getSettingsChildren()
	{
		return Collections.emptyList();
	}

	@Override
	public void addWeakPropertyChangeListener(PropertyChangeListener listener)
	{
		_support.addPropertyChangeListener(listener);
	}

	@Override
	public void removeWeakPropertyChangeListener(PropertyChangeListener listener)
	{
		_support.removePropertyChangeListener(listener);
	}

	/**
	 * Tells the listeners of these settings, and of all settings below them, about a change; the
	 * listeners of the whole program (WorkstationManager.AddWeakPropertyChangeListener) hear it
	 * from these settings.
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		// This level and its descendants hear the event before the program-wide listeners do, and
		// those listeners receive this object as the source.
		fireDown(propertyName, oldValue, newValue);
		WorkstationManager.fireProgramPropertyChange(this, propertyName, oldValue, newValue);
	}

	private void fireDown(String propertyName, Object oldValue, Object newValue)
	{
		_support.firePropertyChange(propertyName, oldValue, newValue);
		// The loop runs over a copy of the children, so listeners that add or remove children
		// during the event do not disturb it.
		for (CommonSettings child : new ArrayList<>(getSettingsChildren()))
		{
			child.fireDown(propertyName, oldValue, newValue);
		}
	}

	@Override
	public void firePropertyChange(String propertyName)
	{
		firePropertyChange(propertyName, null, null);
	}

	@Override
	public Map<String, Object> getWeakProperties()
	{
		return _weakProperties;
	}

	// ---------------------------------------------------------------- saving

	/**
	 * Writes the objects kept in memory (provider settings, zones, options) to the node and
	 * flushes the preferences file.
	 */
	@Override
	public void saveSettings() throws Exception
	{
		// Objects go into the nodes before the flush, so the file gets their current state.
		// Flushing this node also writes its descendants.
		saveObjects();
		flush();
	}

	/**
	 * Writes the objects of these settings and of the settings below them to their nodes.
	 */
	protected void saveObjects() throws Exception
	{
		// TIN provider settings are saved only when the manager is the TinProviderManager of this
		// package.
		if (_tinProviderManager instanceof TinProviderManager)
		{
			((TinProviderManager) _tinProviderManager).saveSettings();
		}
		if (_zoneManager != null && !isZoneManagerInherited())
		{
			_zoneManager.save(getProjectDirectory());
		}
		if (_timeSeriesSaveOptions != null && _node.nodeExists(TIMESERIESSAVEOPTIONSNODE))
		{
			_timeSeriesSaveOptions.saveSettings();
		}
		if (_depthAreaDurationOptions != null)
		{
			_depthAreaDurationOptions.saveSettings();
		}
		if (_metInterpSettings != null)
		{
			_metInterpSettings.save(_node.node(METINTERPNODE));
		}
		if (_griddedDataEditorSettings != null)
		{
			_griddedDataEditorSettings.save(_node.node(GRIDDEDDATAEDITORNODE));
		}
		// a level that inherits its annotation files leaves them to the level that holds them
		if (!isAnnotationLayerInherited())
		{
			// Setting the level's own list again rewrites the annotation node from memory, so
			// added or dropped files and their flags are stored. Each modified file is then saved
			// only while autosave is on in the layer control in use.
			setAnnotationFiles(getOwnAnnotationFiles());
			for (IAnnotationFile f : getOwnAnnotationFiles())
			{
				if (f.isModified() && getLayerControl().getAnnotationDisplaySettings().isAutosaveEnabled())
				{
					f.saveAnnotations();
				}
			}
		}
		// Children are saved after this level, depth first.
		for (CommonSettings child : new ArrayList<>(getSettingsChildren()))
		{
			child.saveObjects();
		}
	}

	protected void flush()
	{
		try
		{
			// A failed write is logged and not rethrown, so saveSettings does not fail because of
			// it. Exceptions from saveObjects do reach the caller.
			_node.flush();
		}
		catch (BackingStoreException ex)
		{
			Logger.getLogger(CommonSettings.class.getName()).log(Level.SEVERE, "Unable to save the project file", ex);
		}
	}

	private static File getProjectDirectory()
	{
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		return wm == null ? null : wm.getProjectDirectoryForSave();
	}

	@Override
	public void deleteSettings()
	{
		try
		{
			// Removes the node with all nodes below it. The objects already loaded into fields are
			// kept.
			_node.removeNode();
		}
		catch (BackingStoreException ex)
		{
			Logger.getLogger(CommonSettings.class.getName()).log(Level.WARNING, "Unable to delete settings of " + _name, ex);
		}
	}

	@Override
	public void close()
	{
		if (_tinProviderManager != null)
		{
			// The TIN getter of this level stops first, then each child closes in turn.
			_tinProviderManager.stopTinGridGetter(false);
		}
		for (CommonSettings child : new ArrayList<>(getSettingsChildren()))
		{
			child.close();
		}
	}

	// ---------------------------------------------------------------- state

	@Override
	public boolean isActive()
	{
		// The flag is stored per level and not inherited. isTreeActive combines it with the flags
		// of the ancestors.
		return _node.getBoolean(ACTIVE, isActiveByDefault());
	}

	protected boolean isActiveByDefault()
	{
		return true;
	}

	@Override
	public void setActive(boolean active)
	{
		_node.putBoolean(ACTIVE, active);
	}

	@Override
	public boolean isTreeActive()
	{
		// Example: an active map window in an inactive session gives false.
		return isActive() && (_parent == null || _parent.isTreeActive());
	}

	@Override
	public boolean isHidden()
	{
		return _node.getBoolean(HIDDEN, false);
	}

	@Override
	public void setHidden(boolean hidden)
	{
		_node.putBoolean(HIDDEN, hidden);
	}

	@Override
	public boolean isTinDataModified()
	{
		// True when this level or any level below it is marked.
		if (_tinDataModified)
		{
			return true;
		}
		for (CommonSettings child : getSettingsChildren())
		{
			if (child.isTinDataModified())
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void setTinDataModified(boolean tinDataModified)
	{
		boolean old = _tinDataModified;
		_tinDataModified = tinDataModified;
		// Clearing goes down to every descendant, while setting marks only this level. Each level
		// fires its own event, and only when its flag actually changed.
		if (!tinDataModified)
		{
			for (CommonSettings child : getSettingsChildren())
			{
				child.setTinDataModified(false);
			}
		}
		if (old != tinDataModified)
		{
			firePropertyChange(TINMODIFICATIONCHANGED, old, tinDataModified);
		}
	}

	@Override
	public String getListingOfModifiedChildren()
	{
		StringBuilder sb = new StringBuilder();
		if (_tinDataModified)
		{
			// One indented line per marked level, with each parent listed before its children.
			sb.append("  ").append(getDescriptiveName()).append("\n");
		}
		for (CommonSettings child : getSettingsChildren())
		{
			sb.append(child.getListingOfModifiedChildren());
		}
		return sb.toString();
	}

	@Override
	public boolean preventDataLoading()
	{
		// A flag on this level or any ancestor stops loading, so setting it here affects this
		// level and everything below it.
		return _preventDataLoading || (_parent != null && _parent.preventDataLoading());
	}

	@Override
	public void setPreventDataLoading(boolean value)
	{
		_preventDataLoading = value;
	}

	// ---------------------------------------------------------------- color scale, attributes, units

	@Override
	public String getColorScaleName()
	{
		// a project that never chose one uses the program's default scale
		String name = getInherited(COLORSCALENAME);
		return name != null ? name : hec.metvue.gui.prefs.palette.ColorScaleManager.DEFAULTCOLORSCALENAME;
	}

	@Override
	public boolean isColorScaleNameInherited()
	{
		return isInherited(COLORSCALENAME);
	}

	@Override
	public void setColorScaleName(String colorScaleName)
	{
		setColorScaleName(colorScaleName, false);
	}

	@Override
	public void setColorScaleName(String colorScaleName, boolean inherit)
	{
		setInherited(COLORSCALENAME, colorScaleName, inherit, COLORSCALENAMECHANGED);
	}

	@Override
	public void fireColorScaleDefinitionChangedEvent(String colorScaleName)
	{
		firePropertyChange(COLORSCALEDEFINITIONCHANGED, colorScaleName, null);
	}

	@Override
	public void fireColorScaleNameChangedEvent()
	{
		firePropertyChange(COLORSCALENAMECHANGED);
	}

	/**
	 * Palettes and scales are kept as color scales; the names are the color scale's.
	 */
	@Override
	public String getPaletteName()
	{
		return getColorScaleName();
	}

	@Override
	public String getScaleName()
	{
		return getColorScaleName();
	}

	@Override
	public void firePaletteDefinitionChangedEvent()
	{
		firePropertyChange(PALETTEDEFINITIONCHANGED);
	}

	@Override
	public String getAttributeSchemaName()
	{
		String name = getInherited(ATTRIBUTESCHEMANAME);
		// With no name set at any level, the attribute manager's preferred schema is used. This
		// needs a workstation manager.
		return name != null ? name : WorkstationManager.getWorkstationManager().getAttributeManager().getPreferredSchemaName();
	}

	@Override
	public void setAttributeSchemaName(String attributeSchemaName)
	{
		setAttributeSchemaName(attributeSchemaName, false);
	}

	@Override
	public void setAttributeSchemaName(String attributeSchemaName, boolean inherit)
	{
		setInherited(ATTRIBUTESCHEMANAME, attributeSchemaName, inherit, ATTRIBUTENAMECHANGED);
	}

	@Override
	public boolean isAttributeSchemaNameInherited()
	{
		return isInherited(ATTRIBUTESCHEMANAME);
	}

	@Override
	public void fireAttributeSchemaDefinitionChangedEvent()
	{
		firePropertyChange(ATTRIBUTEDEFINITIONCHANGED);
	}

	@Override
	public void fireUnitSystemChangedEvent()
	{
		firePropertyChange(UNITSYSTEMCHANGED);
	}

	@Override
	public String getPreferredDisplayUnits()
	{
		return getInherited(PREFERREDDISPLAYUNITS);
	}

	/**
	 * The unit to show data of the given unit in, in the project's unit system.
	 */
	@Override
	public String getPreferredDisplayUnits(String unitName)
	{
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		// Without a workstation manager the English unit family is used. A unit with no
		// translation is returned as given.
		UnitConversion.UNITFAMILY family = wm == null ? UnitConversion.UNITFAMILY.english : wm.getUnitSystem();
		String units = unitName == null ? null : UnitConversion.UNITFAMILY.getPreferredUnitTranslation(family.getHecEquivName(), unitName);
		return units == null ? unitName : units;
	}

	@Override
	public void setPreferredDisplayUnits(String units)
	{
		// Always stored on this level; there is no inheriting variant. A null value removes the
		// key, so the parent's units apply again.
		setInherited(PREFERREDDISPLAYUNITS, units, false, PREFERREDDISPLAYUNITSCHANGED);
	}

	// ---------------------------------------------------------------- locations

	@Override
	public String getTempfilesLocation()
	{
		String s = getInherited(TEMPFILESLOCATION);
		// setZipFileUnzipLocation writes this same key. Unset, the JVM temporary directory is
		// used; otherwise the stored name is made absolute.
		return s == null ? System.getProperty("java.io.tmpdir") : fromStoredPath(s);
	}

	@Override
	public void setZipFileUnzipLocation(String folderPath)
	{
		setZipFileUnzipLocation(folderPath, false);
	}

	@Override
	public void setZipFileUnzipLocation(String folderPath, boolean inherit)
	{
		// The stored form is handed to setInherited, so the event's old and new values are stored
		// strings and may be relative.
		setInherited(TEMPFILESLOCATION, toStoredPath(folderPath), inherit, ZIPFILEUNZIPLOCATIONCHANGED);
	}

	@Override
	public boolean isZipFileUnzipLocationInherited()
	{
		return isInherited(TEMPFILESLOCATION);
	}

	@Override
	public String getMapFilesLocation()
	{
		// Null when no level holds a location, because fromStoredPath passes null through.
		return fromStoredPath(getInherited(MAPFILESLOCATION));
	}

	@Override
	public void setMapFilesLocation(String name)
	{
		setMapFilesLocation(name, false);
	}

	@Override
	public void setMapFilesLocation(String name, boolean inherit)
	{
		setInherited(MAPFILESLOCATION, toStoredPath(name), inherit, MAPFILESEARCHLOCATIONCHANGED);
	}

	@Override
	public boolean isMapFilesLocationInherited()
	{
		return isInherited(MAPFILESLOCATION);
	}

	@Override
	public Path getTerrainFileLocation()
	{
		String s = fromStoredPath(getInherited(TERRAINFILELOCATION));
		return s == null ? null : Paths.get(s);
	}

	@Override
	public void setTerrainFileLocation(Path path)
	{
		// Always written to this level. A null path removes this level's key, so the parent's
		// terrain shows through again.
		setInherited(TERRAINFILELOCATION, path == null ? null : toStoredPath(path.toString()), false, TERRAINCHANGED);
		// announced as the terrain layer's settings are, so the map windows draw the new terrain
		firePropertyChange(LAYERSETTINGSCHANGED, TERRAINCHANGED, null);
	}

	@Override
	@Deprecated
	public String getBasinAverageMapFilesLocation()
	{
		return fromStoredPath(getInherited(BASINAVERAGEMAPFILESLOCATION));
	}

	@Override
	@Deprecated
	public void setBasinAverageMapFilesLocation(String name)
	{
		setBasinAverageMapFilesLocation(name, false);
	}

	@Override
	@Deprecated
	public void setBasinAverageMapFilesLocation(String name, boolean inherit)
	{
		setInherited(BASINAVERAGEMAPFILESLOCATION, toStoredPath(name), inherit, BASINAVERAGEMAPFILESEARCHLOCATIONCHANGED);
	}

	@Override
	@Deprecated
	public boolean isBasinAverageMapFilesLocationInherited()
	{
		return isInherited(BASINAVERAGEMAPFILESLOCATION);
	}

	@Override
	public String getAnnotationFilesLocation()
	{
		// unset, the annotation files are looked for beside the project file
		String s = getInherited(ANNOTATIONFILESLOCATION);
		return fromStoredPath(s == null ? "." : s);
	}

	@Override
	public void setAnnotationFilesLocation(String value)
	{
		setAnnotationFilesLocation(value, false);
	}

	@Override
	public void setAnnotationFilesLocation(String value, boolean inherit)
	{
		setInherited(ANNOTATIONFILESLOCATION, toStoredPath(value), inherit, ANNOTATIONFILESEARCHLOCATIONCHANGED);
	}

	@Override
	public boolean isAnnotationFilesLocationInherited()
	{
		return isInherited(ANNOTATIONFILESLOCATION);
	}

	// ---------------------------------------------------------------- display

	@Override
	public Color getMapWindowBackgroundColor()
	{
		String s = getInherited(BACKGROUNDCOLOR);
		Color c = s == null ? null : PrefsHelper.ParseColor(s);
		// Unset or unparsable colors give white.
		return c == null ? Color.WHITE : c;
	}

	@Override
	public void setMapWindowBackgroundColor(Color color)
	{
		setMapWindowBackgroundColor(color, false);
	}

	@Override
	public void setMapWindowBackgroundColor(Color color, boolean inherit)
	{
		setInherited(BACKGROUNDCOLOR, color == null ? null : PrefsHelper.ColorAsString(color), inherit, MAPWINDOWBACKGROUNDCOLORCHANGED);
	}

	@Override
	public boolean isMapWindowBackgroundColorInherited()
	{
		return isInherited(BACKGROUNDCOLOR);
	}

	@Override
	public TimeZone getTimeZoneForDisplay()
	{
		String s = getInherited(TIMEZONE);
		// Unset means UTC. TimeZone.getTimeZone returns GMT for an ID it does not know.
		return TimeZone.getTimeZone(s == null ? "UTC" : s);
	}

	@Override
	public void setTimeZoneForDisplay(TimeZone tz)
	{
		setTimeZoneForDisplay(tz, false);
	}

	@Override
	public void setTimeZoneForDisplay(TimeZone tz, boolean inherit)
	{
		setInherited(TIMEZONE, tz == null ? null : tz.getID(), inherit, TIMEZONEFORDISPLAYCHANGED);
	}

	@Override
	public boolean isTimeZoneForDisplayInherited()
	{
		return isInherited(TIMEZONE);
	}

	@Override
	public ICoordinateConversion getMapProjectionCoordinateConverter()
	{
		// Only a level whose node holds a projection caches a converter. Other levels ask their
		// parent on every call, so a later change at the parent reaches them, and the root with no
		// key caches a geographic converter.
		if (_mapProjection == null)
		{
			String s = _node.get(MAPPROJECTION, null);
			if (s == null)
			{
				return _parent != null ? _parent.getMapProjectionCoordinateConverter() : (_mapProjection = new Geographic());
			}
			try
			{
				// The stored string is whatever the setter wrote from converter.toString(), and
				// the factory reads it back.
				_mapProjection = CoordinateConversionFactory.getCoordinateConverter(s);
			}
			catch (Exception ex)
			{
				Logger.getLogger(CommonSettings.class.getName()).log(Level.WARNING, "Unknown map projection " + s, ex);
				// An unreadable projection is replaced by a geographic converter and cached, so
				// the warning is logged only once per level.
				_mapProjection = new Geographic();
			}
		}
		return _mapProjection;
	}

	@Override
	public void setMapProjectionCoordinateConverter(ICoordinateConversion converter)
	{
		setMapProjectionCoordinateConverter(converter, false);
	}

	@Override
	public void setMapProjectionCoordinateConverter(ICoordinateConversion converter, boolean inherit)
	{
		// The old converter is taken before the change. The event carries null as the new value,
		// so listeners must ask for it.
		ICoordinateConversion old = getMapProjectionCoordinateConverter();
		if (inherit && _parent != null)
		{
			_node.remove(MAPPROJECTION);
			// With the field cleared, the next get asks the parent again.
			_mapProjection = null;
		}
		else
		{
			_mapProjection = converter;
			putString(_node, MAPPROJECTION, converter == null ? null : converter.toString());
		}
		firePropertyChange(MAPPROJECTIONCOORDINATECONVERTERCHANGED, old, null);
	}

	@Override
	public boolean isMapProjectionCoordinateConverterInherited()
	{
		return isInherited(MAPPROJECTION);
	}

	@Override
	public boolean isProjectionCoordinatesAdjustedForData()
	{
		// Unset, or any text other than "true" in any case, reads as false.
		return Boolean.parseBoolean(getInherited(PROJECTIONADJUSTEDFORDATA));
	}

	@Override
	public void setProjectionCoordinatesAdjustedForData(Boolean adjusted)
	{
		setProjectionCoordinatesAdjustedForData(adjusted, false);
	}

	@Override
	public void setProjectionCoordinatesAdjustedForData(Boolean adjusted, boolean inherit)
	{
		setInherited(PROJECTIONADJUSTEDFORDATA, adjusted == null ? null : adjusted.toString(), inherit,
				PROJECTIONCOORDINATESADJUSTEDFORDATACHANGED);
	}

	@Override
	public boolean isProjectionCoordinatesAdjustedForDataInherited()
	{
		return isInherited(PROJECTIONADJUSTEDFORDATA);
	}

	@Override
	public boolean getGriddedDataPolygonAvgCompMethodUsingGridCellAvg()
	{
		return Boolean.parseBoolean(getInherited(GRIDCELLAVG));
	}

	@Override
	public void setGriddedDataPolygonAvgCompMethodUsingGridCellAvg(Boolean useGridCellAvg)
	{
		setGriddedDataPolygonAvgCompMethodUsingGridCellAvg(useGridCellAvg, false);
	}

	@Override
	public void setGriddedDataPolygonAvgCompMethodUsingGridCellAvg(Boolean useGridCellAvg, boolean inherit)
	{
		setInherited(GRIDCELLAVG, useGridCellAvg == null ? null : useGridCellAvg.toString(), inherit,
				GRIDDEDDATAPOLYGONAVGCOMPMETHODCHANGED);
	}

	@Override
	public boolean isGriddedDataPolygonAvgCompMethodUsingGridCellAvgInherited()
	{
		return isInherited(GRIDCELLAVG);
	}

	@Override
	public ImageRotationCenterpointChoice getRotationCenterpointChoice()
	{
		String s = getInherited(ROTATIONCENTERPOINTCHOICE);
		try
		{
			// Unset or unknown names give MapPanelCenter.
			return s == null ? ImageRotationCenterpointChoice.MapPanelCenter : ImageRotationCenterpointChoice.valueOf(s);
		}
		catch (IllegalArgumentException ex)
		{
			return ImageRotationCenterpointChoice.MapPanelCenter;
		}
	}

	@Override
	public void setRotationCenterpointChoice(ImageRotationCenterpointChoice choice)
	{
		setRotationCenterpointChoice(choice, false);
	}

	@Override
	public void setRotationCenterpointChoice(ImageRotationCenterpointChoice choice, boolean inherit)
	{
		setInherited(ROTATIONCENTERPOINTCHOICE, choice == null ? null : choice.name(), inherit,
				IMAGEROTATIONCENTERPOINTCHOICECHANGED);
	}

	@Override
	public boolean isRotationCenterpointChoiceInherited()
	{
		return isInherited(ROTATIONCENTERPOINTCHOICE);
	}

	@Override
	public boolean isAutoCacheAnimationImages()
	{
		return Boolean.parseBoolean(getInherited(AUTOCACHEANIMATIONIMAGES));
	}

	@Override
	public void setAutoCacheAnimationImages(Boolean autoCacheImages)
	{
		// Written straight to this level's node with no event. Null removes the key, so the
		// parent's value applies.
		putString(_node, AUTOCACHEANIMATIONIMAGES, autoCacheImages == null ? null : autoCacheImages.toString());
	}

	// ---------------------------------------------------------------- layers

	@Override
	public synchronized ILayerControlSettings getLayerControl()
	{
		// An inherited layer control is the parent's object and is not cached here. An own one is
		// created over this level's child node on first use.
		if (_layerControl == null)
		{
			if (isLayerControlInherited())
			{
				return _parent.getLayerControl();
			}
			_layerControl = new LayerControlSettings(this, _node.node(LAYERCONTROLNODE));
		}
		return _layerControl;
	}

	@Override
	public void setLayerControl(ILayerControlSettings layerControl)
	{
		setLayerControl(layerControl, false);
	}

	@Override
	public synchronized void setLayerControl(ILayerControlSettings layerControl, boolean inherit)
	{
		try
		{
			// Three cases. Inheriting drops the node and the field. A LayerControlSettings whose
			// parent is already this level is kept as given. Any other object is copied into a new
			// LayerControlSettings after the old node is removed. Passing the current object
			// changes nothing, but the event still fires.
			if (inherit && _parent != null)
			{
				if (_node.nodeExists(LAYERCONTROLNODE))
				{
					_node.node(LAYERCONTROLNODE).removeNode();
				}
				_layerControl = null;
			}
			else if (layerControl instanceof LayerControlSettings && layerControl.getParent() == this)
			{
				_layerControl = layerControl;
			}
			else if (layerControl != _layerControl)
			{
				if (_node.nodeExists(LAYERCONTROLNODE))
				{
					_node.node(LAYERCONTROLNODE).removeNode();
				}
				_layerControl = new LayerControlSettings(this, layerControl);
			}
		}
		catch (BackingStoreException ex)
		{
			Logger.getLogger(CommonSettings.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
		}
		// Fires even after a logged storage failure.
		firePropertyChange(LAYERSETTINGSCHANGED, ILayerControlSettings.DRAWLAYERSCHANGED, null);
	}

	@Override
	public boolean isLayerControlInherited()
	{
		try
		{
			// The level has its own layer control once one is loaded or its node exists. A read
			// error counts as inherited whenever there is a parent.
			return _parent != null && _layerControl == null && !_node.nodeExists(LAYERCONTROLNODE);
		}
		catch (BackingStoreException ex)
		{
			return _parent != null;
		}
	}

	/**
	 * The layer control that changes of these settings are written to: the settings' own, made
	 * from the inherited one on the first change.
	 */
	public static ILayerControlSettings getAssociatedLayerControlObject(ICommonWorkspaceSettings settings)
	{
		if (settings.isLayerControlInherited())
		{
			// The first change through this method gives the level its own copy of the inherited
			// layer control, so the parent's stays untouched. Later calls return that copy.
			settings.setLayerControl(new LayerControlSettings(settings, settings.getLayerControl()));
		}
		return settings.getLayerControl();
	}

	@Override
	public List<IVectorDataReader> getBordersAndLayers()
	{
		if (_bordersAndLayers == null)
		{
			if (isBordersAndLayersInherited())
			{
				return _parent.getBordersAndLayers();
			}
			_bordersAndLayers = GeoDataPersister.load(_node.node(BORDERSANDLAYERSNODE), false);
		}
		return _bordersAndLayers;
	}

	@Override
	public void setBordersAndLayers(List<IVectorDataReader> bordersAndLayers)
	{
		setBordersAndLayers(bordersAndLayers, false);
	}

	@Override
	public void setBordersAndLayers(List<IVectorDataReader> bordersAndLayers, boolean inherit)
	{
		// A null result means the list is now inherited. The terrain location is then reset as
		// well, and its events fire before the borders event.
		_bordersAndLayers = setReaders(BORDERSANDLAYERSNODE, bordersAndLayers, inherit);
		if (_bordersAndLayers == null)
		{
			// the terrain is map data as well and goes back to the parent's with the maps
			setTerrainFileLocation(null);
		}
		fireBordersAndLayersPropertyChangedEvent();
	}

	private List<IVectorDataReader> setReaders(String nodeName, List<IVectorDataReader> readers, boolean inherit)
	{
		try
		{
			// The old node is removed in every case, so readers missing from the new list do not
			// remain.
			if (_node.nodeExists(nodeName))
			{
				_node.node(nodeName).removeNode();
			}
		}
		catch (BackingStoreException ex)
		{
			Logger.getLogger(CommonSettings.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
		}
		// With a parent, a null list means inherit. At the root a null list is stored as an empty
		// one.
		if ((inherit || readers == null) && _parent != null)
		{
			return null;
		}
		List<IVectorDataReader> list = readers == null ? new ArrayList<>() : new ArrayList<>(readers);
		GeoDataPersister.save(list, _node.node(nodeName));
		return list;
	}

	@Override
	public void fireBordersAndLayersPropertyChangedEvent()
	{
		firePropertyChange(BORDERSANDLAYERSCHANGED);
	}

	@Override
	public boolean isBordersAndLayersInherited()
	{
		return isNodeInherited(BORDERSANDLAYERSNODE, _bordersAndLayers);
	}

	private boolean isNodeInherited(String nodeName, Object loaded)
	{
		try
		{
			// Shared by the map lists, annotation files, save options and zones: inherited only
			// when there is a parent, nothing is loaded and no child node exists. A read error
			// counts as inherited whenever there is a parent.
			return _parent != null && loaded == null && !_node.nodeExists(nodeName);
		}
		catch (BackingStoreException ex)
		{
			return _parent != null;
		}
	}

	@Override
	public void includeBordersAndLayersInView(List<IVectorDataReader> bordersAndLayers)
	{
		fireZoomToMapEvent(bordersAndLayers, true);
	}

	@Override
	@Deprecated
	public List<IVectorDataReader> getBasinAverageBordersAndLayers()
	{
		List<IVectorDataReader> listed;
		if (_basinAverageBordersAndLayers == null && isBasinAverageBordersAndLayersInherited())
		{
			listed = _parent.getBasinAverageBordersAndLayers();
		}
		else
		{
			if (_basinAverageBordersAndLayers == null)
			{
				_basinAverageBordersAndLayers = GeoDataPersister.load(_node.node(BASINAVERAGEBORDERSANDLAYERSNODE), true);
			}
			listed = _basinAverageBordersAndLayers;
		}
		// the maps of the borders and layers made basin average maps count as well
		List<IVectorDataReader> basinMaps = null;
		// Basin average maps from the general borders list are appended when not already listed. A
		// new list is made only if something is added, so otherwise the held list itself is
		// returned. Example: listed [A], borders [A, B] with B a basin average map → [A, B].
		for (IVectorDataReader map : getBordersAndLayers())
		{
			if (map.isBasinAverage() && !listed.contains(map))
			{
				basinMaps = basinMaps == null ? new ArrayList<>(listed) : basinMaps;
				basinMaps.add(map);
			}
		}
		return basinMaps == null ? listed : basinMaps;
	}

	@Override
	@Deprecated
	public void setBasinAverageBordersAndLayers(List<IVectorDataReader> bordersAndLayers)
	{
		setBasinAverageBordersAndLayers(bordersAndLayers, false);
	}

	@Override
	@Deprecated
	public void setBasinAverageBordersAndLayers(List<IVectorDataReader> bordersAndLayers, boolean inherit)
	{
		_basinAverageBordersAndLayers = setReaders(BASINAVERAGEBORDERSANDLAYERSNODE, bordersAndLayers, inherit);
		fireBasinAverageBordersAndLayersPropertyChangedEvent();
	}

	@Override
	@Deprecated
	public void fireBasinAverageBordersAndLayersPropertyChangedEvent()
	{
		firePropertyChange(BASINAVERAGEBORDERSANDLAYERSCHANGED);
	}

	@Override
	@Deprecated
	public boolean isBasinAverageBordersAndLayersInherited()
	{
		return isNodeInherited(BASINAVERAGEBORDERSANDLAYERSNODE, _basinAverageBordersAndLayers);
	}

	@Override
	@Deprecated
	public void includeBasinAverageBordersAndLayersInView(List<IVectorDataReader> bordersAndLayers)
	{
		fireZoomToMapEvent(bordersAndLayers, true);
	}

	@Override
	public List<IAnnotationFile> getAnnotationFiles(boolean visibleOnly)
	{
		// the list in use, either way: the callers that ask for it with true (choosing files,
		// dropping a shape) add their file to it, and drawing skips the inactive files itself
		return isAnnotationLayerInherited() ? _parent.getAnnotationFiles(false) : getOwnAnnotationFiles();
	}

	private synchronized List<IAnnotationFile> getOwnAnnotationFiles()
	{
		// Once this runs, the field is no longer null, so this level counts as holding its own
		// annotation files even if its node was missing.
		if (_annotationFiles == null)
		{
			_annotationFiles = new ArrayList<>();
			try
			{
				if (_node.nodeExists(ANNOTATIONFILESNODE))
				{
					Preferences n = _node.node(ANNOTATIONFILESNODE);
					// Entries are read from consecutive child nodes 0, 1, 2 and so on, stopping at
					// the first missing index.
					for (int i = 0; n.nodeExists(Integer.toString(i)); i++)
					{
						Preferences f = n.node(Integer.toString(i));
						// The stored name is made absolute; a missing name is passed on as null.
						AnnotationFile file = new AnnotationFile(fromStoredPath(f.get("filename", null)), f.getBoolean(ACTIVE, true));
						file.setDropTarget(f.getBoolean("droptarget", false));
						_annotationFiles.add(file);
					}
				}
			}
			catch (BackingStoreException ex)
			{
				Logger.getLogger(CommonSettings.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
			}
		}
		return _annotationFiles;
	}

	@Override
	public void setAnnotationFiles(List<IAnnotationFile> annotationFiles)
	{
		setAnnotationFiles(annotationFiles, false);
	}

	@Override
	public synchronized void setAnnotationFiles(List<IAnnotationFile> annotationFiles, boolean inherit)
	{
		try
		{
			if (_node.nodeExists(ANNOTATIONFILESNODE))
			{
				_node.node(ANNOTATIONFILESNODE).removeNode();
			}
			if (inherit && _parent != null)
			{
				_annotationFiles = null;
			}
			else
			{
				// The caller's list is copied, and each entry is written under its index with its
				// name in stored form.
				_annotationFiles = annotationFiles == null ? new ArrayList<>() : new ArrayList<>(annotationFiles);
				Preferences n = _node.node(ANNOTATIONFILESNODE);
				for (int i = 0; i < _annotationFiles.size(); i++)
				{
					Preferences f = n.node(Integer.toString(i));
					putString(f, "filename", toStoredPath(_annotationFiles.get(i).getFilename()));
					f.putBoolean(ACTIVE, _annotationFiles.get(i).isActive());
					f.putBoolean("droptarget", _annotationFiles.get(i).isDropTarget());
				}
			}
		}
		catch (BackingStoreException ex)
		{
			Logger.getLogger(CommonSettings.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
		}
		fireAnnotationLayerPropertyChangedEvent();
	}

	@Override
	public boolean isAnnotationLayerInherited()
	{
		return isNodeInherited(ANNOTATIONFILESNODE, _annotationFiles);
	}

	@Override
	public void fireAnnotationLayerPropertyChangedEvent()
	{
		firePropertyChange(ANNOTATIONLAYERCHANGED);
	}

	@Override
	public void fireZoomToMapEvent(IVectorDataReader layer, boolean zoomIntoLayer)
	{
		// The new value carries the layer. The include variant asks for the view to take the layer
		// in, and the box variant below passes the converter as the old value.
		firePropertyChange(zoomIntoLayer ? ZOOMTOMAPINCLUDE : ZOOMTOMAP, null, layer);
	}

	@Override
	public void fireZoomToMapEvent(List<IVectorDataReader> layers, boolean zoomIntoLayers)
	{
		firePropertyChange(zoomIntoLayers ? ZOOMTOMAPINCLUDE : ZOOMTOMAP, null, layers);
	}

	@Override
	public void fireZoomToMapEvent(MinMaxBox box, ICoordinateConversion coordConverter, boolean latLonGridsIncluded)
	{
		firePropertyChange(latLonGridsIncluded ? ZOOMTOMAPINCLUDE : ZOOMTOMAP, coordConverter, box);
	}

	// ---------------------------------------------------------------- objects

	@Override
	public synchronized ITimeSeriesSaveOptions getTimeSeriesSaveOptions()
	{
		if (_timeSeriesSaveOptions == null)
		{
			if (isTimeSeriesSaveOptionsInherited())
			{
				return _parent.getTimeSeriesSaveOptions();
			}
			// Own options are created over this level's node when the level is the root or its
			// node exists.
			_timeSeriesSaveOptions = new TimeSeriesSaveOptions(_node, null);
		}
		return _timeSeriesSaveOptions;
	}

	@Override
	public void setTimeSeriesSaveOptions(ITimeSeriesSaveOptions saveOptions)
	{
		setTimeSeriesSaveOptions(saveOptions, false);
	}

	@Override
	public synchronized void setTimeSeriesSaveOptions(ITimeSeriesSaveOptions saveOptions, boolean inherit)
	{
		try
		{
			// options made for this node are kept as given, so that their maker goes on using them;
			// null options are inherited
			boolean keep = !inherit && saveOptions != null || _parent == null;
			// Because && binds tighter than ||, the root always keeps options, even for null or
			// inherit. Example: at the root, null gives new options made from null. Options
			// already kept under this node are reused and their node is left in place.
			boolean own = keep && saveOptions instanceof TimeSeriesSaveOptions && ((TimeSeriesSaveOptions) saveOptions).isKeptUnder(_node);
			if (!own && _node.nodeExists(TIMESERIESSAVEOPTIONSNODE))
			{
				_node.node(TIMESERIESSAVEOPTIONSNODE).removeNode();
			}
			_timeSeriesSaveOptions = null;
			if (keep)
			{
				// Options from elsewhere are copied into new options under this node, and either
				// kind is written at once.
				_timeSeriesSaveOptions = own ? (TimeSeriesSaveOptions) saveOptions : new TimeSeriesSaveOptions(_node, saveOptions);
				_timeSeriesSaveOptions.saveSettings();
			}
		}
		catch (Exception ex)
		{
			Logger.getLogger(CommonSettings.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
		}
		// Fires even when writing failed and was logged.
		firePropertyChange(OUTPUTINFORMATIONCHANGED);
	}

	@Override
	public boolean isTimeSeriesSaveOptionsInherited()
	{
		return isNodeInherited(TIMESERIESSAVEOPTIONSNODE, _timeSeriesSaveOptions);
	}

	@Override
	public synchronized IZoneManager getZoneManager()
	{
		if (_zoneManager == null)
		{
			if (isZoneManagerInherited())
			{
				return _parent.getZoneManager();
			}
			// An own zone manager is created over this node and loaded from the project directory
			// on first use.
			_zoneManager = new ZoneManager(_node);
			_zoneManager.load(getProjectDirectory());
		}
		return _zoneManager;
	}

	private boolean isZoneManagerInherited()
	{
		return isNodeInherited(ZONESNODE, _zoneManager);
	}

	@Override
	public synchronized void setZoneManager(IZoneManager manager)
	{
		// The manager becomes this level's own at once, so the level no longer inherits zones, and
		// it is saved immediately.
		_zoneManager = manager;
		try
		{
			manager.save(getProjectDirectory());
		}
		catch (BackingStoreException ex)
		{
			Logger.getLogger(CommonSettings.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
		}
		fireZoneDefinitionsChanged();
	}

	@Override
	public void fireZoneDefinitionsChanged()
	{
		firePropertyChange(ZONE_DEFINITIONS_CHANGED);
	}

	@Override
	public void firePolygonSelectionsChanged(IZonePolygonDrawHelper helper)
	{
		firePropertyChange(POLYGONSELECTIONSCHANGED, null, helper);
	}

	@Override
	public void firePolygonMoverVisibilityChanged(Object helper)
	{
		firePropertyChange(POLYGONMOVERVISIBILITYCHANGED, null, helper);
	}

	@Override
	public synchronized ITINProviderManager getTinProviderManager()
	{
		if (_tinProviderManager == null)
		{
			// Never inherited: each level creates its own TIN provider manager over its own child
			// node.
			_tinProviderManager = new TinProviderManager(this, _node.node(TINPROVIDERSNODE));
		}
		return _tinProviderManager;
	}

	@Override
	public synchronized void setTinProviderManager(ITINProviderManager manager)
	{
		_tinProviderManager = manager;
		fireTinProviderSettingsChangedEvent();
	}

	@Override
	public void fireTinProviderSettingsChangedEvent()
	{
		firePropertyChange(TINPROVIDERSETTINGSCHANGED);
	}

	@Override
	public synchronized IDepthAreaDurationOptions getDepthAreaDurationOptions()
	{
		if (_depthAreaDurationOptions == null)
		{
			// Also per level, over this level's child node, with no inheritance.
			_depthAreaDurationOptions = new ToolSettings.DepthAreaDurationOptions(_node.node(DEPTHAREADURATIONNODE));
		}
		return _depthAreaDurationOptions;
	}

	@Override
	public IAggregationOptions getAggregationOptions()
	{
		return _aggregationOptions;
	}

	@Override
	public synchronized IMetInterpFileAndDisplaySettings getMetInterpSettings()
	{
		if (_metInterpSettings == null)
		{
			// A failed load is logged, and the settings are kept with whatever they hold.
			_metInterpSettings = new ToolSettings.MetInterpFileAndDisplaySettings();
			try
			{
				_metInterpSettings.load(_node.node(METINTERPNODE));
			}
			catch (BackingStoreException ex)
			{
				Logger.getLogger(CommonSettings.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
			}
		}
		return _metInterpSettings;
	}

	@Override
	public synchronized void setMetInterpSettings(IMetInterpFileAndDisplaySettings settings)
	{
		// Replaced without an event. saveObjects writes it to the node on the next save.
		_metInterpSettings = settings;
	}

	@Override
	public synchronized IGriddedDataEditorFileSettings getGriddedDataEditorSettings()
	{
		if (_griddedDataEditorSettings == null)
		{
			_griddedDataEditorSettings = new ToolSettings.GriddedDataEditorFileSettings();
			try
			{
				_griddedDataEditorSettings.load(_node.node(GRIDDEDDATAEDITORNODE));
			}
			catch (BackingStoreException ex)
			{
				Logger.getLogger(CommonSettings.class.getName()).log(Level.WARNING, ex.getMessage(), ex);
			}
		}
		return _griddedDataEditorSettings;
	}

	@Override
	public synchronized void setGriddedDataEditorFileSettings(IGriddedDataEditorFileSettings settings)
	{
		_griddedDataEditorSettings = settings;
	}

	@Override
	public String toString()
	{
		return _name;
	}
}
