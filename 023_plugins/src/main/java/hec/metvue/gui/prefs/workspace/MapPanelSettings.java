/*
 * Keeps the settings of one map window in a preferences node that the parent session gives for the
 * window's name. Frame size and place, view extents, toolbar options and the user's rotation
 * centre are read and written straight through getNode() on each call. Changes to the frame place,
 * the active and hidden flags and the rotation centre are announced with property-change events.
 * Tool settings objects are built on first request from child nodes and cached until loadSettings
 * clears them. The current rotation centre lives only in memory.
 */
package hec.metvue.gui.prefs.workspace;

import hec.metvue.gui.prefs.XmlFilePreferences;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.ICustomTinCreationSettings;
import hec.metvue.util.interfaces.prefs.IHyetographSurfaceToolSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.ITemporalTINTransformationSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.PrefsHelper;

import java.util.List;
import java.util.logging.Level;
import java.util.prefs.BackingStoreException;

/**
 * The settings of one map window: where its frame is, what part of the map it shows, the data it
 * reads and the settings of the tools used in it. Kept in the project file under
 * sessions/&lt;session&gt;/mappanels/&lt;name&gt;.
 */
public class MapPanelSettings extends CommonSettings implements IMapPanelSettings
{
	/**
	 * Cached tool objects: null means the next getter builds a new one from its child node.
	 */
	private IHyetographSurfaceToolSettings _hyetographSurfaceToolSettings;
	private ITemporalTINTransformationSettings _temporalTINTransformationSettings;
	private ICustomTinCreationSettings _customTinCreationSettings;
	/**
	 * Held only in this object and never written to the node; the NaN pair means no current
	 * centre.
	 */
	private ILatLonPoint _imageRotationCenterpointCurrent = new LatLonPoint(Double.NaN, Double.NaN);

	public MapPanelSettings(WorkSession parent, String name)
	{
		// The node is looked up through the session by name, so the session decides where these
		// settings live before CommonSettings sees them.
		super(parent, parent.getMapPanelNode(name), name);
	}

	@Override
	protected String getLevelName()
	{
		return MAPPANELKEY;
	}

	/**
	 * Reads the settings of the map window again from the project file: the objects made from
	 * them are made anew when next asked for.
	 */
	public void loadSettings()
	{
		// This also drops objects installed through the setters; later getters rebuild them from
		// whatever the nodes then hold.
		_hyetographSurfaceToolSettings = null;
		_temporalTINTransformationSettings = null;
		_customTinCreationSettings = null;
		resetImageRotationCenterpointCurrent();
	}

	@Override
	public void setActive(boolean active)
	{
		// The old flag is read before the change so the event carries both the previous and new
		// value.
		boolean old = isActive();
		super.setActive(active);
		firePropertyChange(MAPPANELINACTIVEFLAGCHANGED, old, active);
	}

	@Override
	public void setHidden(boolean hidden)
	{
		boolean old = isHidden();
		super.setHidden(hidden);
		firePropertyChange(MAPPANELVISIBILITYFLAGCHANGED, old, hidden);
	}

	/**
	 * A copy of these settings, under the given name in the given session; it is not yet part of
	 * the session.
	 */
	@Override
	public IMapPanelSettings cloneMapPanelSettings(IWorkSession parentSession, String cloneName, List<ErrorMessage> errors)
			throws BackingStoreException
	{
		// A null name or one matching the disallowed pattern is reported as SEVERE and nothing is
		// copied.
		if (cloneName == null || cloneName.matches(PrefsHelper.REGEXDISALLOWEDNAMEPATTERN))
		{
			errors.add(new ErrorMessage(Level.SEVERE, "The name " + cloneName + " is not allowed for a map window."));
			return null;
		}
		// Names are compared without case, so "Rain" is refused when "rain" exists.
		for (IMapPanelSettings mp : parentSession.getMapPanels())
		{
			if (mp.getName().equalsIgnoreCase(cloneName))
			{
				errors.add(new ErrorMessage(Level.SEVERE, "A map window named " + cloneName + " already exists."));
				return null;
			}
		}
		// saveObjects runs before the node copy so whatever it writes into this node is copied
		// too; if it fails, only a warning is added and the copy still goes ahead.
		try
		{
			saveObjects();
		}
		catch (Exception ex)
		{
			errors.add(new ErrorMessage(Level.WARNING, "Not all settings of " + getName() + " could be copied.", ex));
		}
		// The cast requires the given session to be a WorkSession, or a ClassCastException is
		// thrown after the checks above.
		WorkSession session = (WorkSession) parentSession;
		// The new instance wraps the copied node and is returned to the caller without being added
		// to the session's list of map windows.
		XmlFilePreferences.copyNode(getNode(), session.getMapPanelNode(cloneName));
		return new MapPanelSettings(session, cloneName);
	}

	@Override
	public void saveSettingsDelayedFlush()
	{
		try
		{
			// Same save step as in cloning, but failures are logged rather than reported to a
			// caller.
			saveObjects();
		}
		catch (Exception ex)
		{
			hec.metvue.util.logging.MetVueLogger.log(MapPanelSettings.class.getName(), getDescriptiveName(), Level.WARNING,
					"Unable to save the map window settings", ex);
		}
	}

	// ---------------------------------------------------------------- frame

	private void putInt(String key, int value)
	{
		// The old value is read with default 0, so setting an absent key to 0 fires nothing, while
		// moving x from 0 to 10 fires with old 0 and new 10; all four keys share one event name.
		int old = getNode().getInt(key, 0);
		getNode().putInt(key, value);
		if (old != value)
		{
			firePropertyChange(MAPPANELLOCATIONCHANGED, old, value);
		}
	}

	@Override
	public int getX()
	{
		return getNode().getInt("x", 0);
	}

	@Override
	public void setX(int x)
	{
		putInt("x", x);
	}

	@Override
	public int getY()
	{
		return getNode().getInt("y", 0);
	}

	@Override
	public void setY(int y)
	{
		putInt("y", y);
	}

	@Override
	public int getWidth()
	{
		return getNode().getInt("width", 0);
	}

	@Override
	public void setWidth(int width)
	{
		putInt("width", width);
	}

	@Override
	public int getHeight()
	{
		return getNode().getInt("height", 0);
	}

	@Override
	public void setHeight(int height)
	{
		putInt("height", height);
	}

	@Override
	public boolean isIconified()
	{
		return getNode().getBoolean("iconified", false);
	}

	@Override
	public void setIconified(boolean iconified)
	{
		// Unlike the four frame values, the iconified flag and z-order change silently.
		getNode().putBoolean("iconified", iconified);
	}

	@Override
	public int getZOrder()
	{
		return getNode().getInt("zorder", 0);
	}

	@Override
	public void setZorder(int zorder)
	{
		getNode().putInt("zorder", zorder);
	}

	// ---------------------------------------------------------------- view extents

	private double[] getDoubles(String key)
	{
		// Values are stored as "minA,minB,maxA,maxB"; a text such as "1,2,3" parses to three
		// values and yields null, and a non-number part throws NumberFormatException.
		String s = getNode().get(key, null);
		if (s == null)
		{
			return null;
		}
		String[] parts = s.split(",");
		double[] values = new double[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			values[i] = Double.parseDouble(parts[i]);
		}
		return values.length == 4 ? values : null;
	}

	@Override
	public void setLLCoordinates(MinMaxBoxLL box)
	{
		// Written longitude first, then latitude, matching the order getLLCoordinates reads back.
		putString(getNode(), "llcoordinates", box == null ? null
				: box.min().getLon() + "," + box.min().getLat() + "," + box.max().getLon() + "," + box.max().getLat());
	}

	/**
	 * The longitudes and latitudes the window showed when last saved, or null.
	 */
	@Override
	public MinMaxBoxLL getLLCoordinates()
	{
		double[] v = getDoubles("llcoordinates");
		// LatLonPoint takes longitude first, as the rotation-centre code below also shows.
		return v == null ? null : new MinMaxBoxLL(new LatLonPoint(v[0], v[1]), new LatLonPoint(v[2], v[3]));
	}

	@Override
	public void setXYCoordinates(MinMaxBox box)
	{
		putString(getNode(), "xycoordinates", box == null ? null
				: box.min().getX() + "," + box.min().getY() + "," + box.max().getX() + "," + box.max().getY());
	}

	/**
	 * The projected coordinates the window showed when last saved, or null.
	 */
	@Override
	public MinMaxBox getXYCoordinates()
	{
		double[] v = getDoubles("xycoordinates");
		return v == null ? null : new MinMaxBox(new XYPoint(v[0], v[1]), new XYPoint(v[2], v[3]));
	}

	// ---------------------------------------------------------------- tools

	@Override
	public synchronized IHyetographSurfaceToolSettings getHyetographSurfaceToolSettings()
	{
		// Synchronized so two threads asking at once share one object; node() creates the child
		// node if it is absent.
		if (_hyetographSurfaceToolSettings == null)
		{
			_hyetographSurfaceToolSettings = new ToolSettings.HyetographSurfaceToolSettings(this,
					getNode().node(IHyetographSurfaceToolSettings.HYETOGRAPHSURFACETOOLNODE));
		}
		return _hyetographSurfaceToolSettings;
	}

	@Override
	public synchronized void setHyetographSurfaceToolSettings(IHyetographSurfaceToolSettings settings)
	{
		// Replaces the cached object and makes this window its parent; null makes the next get
		// rebuild from the node.
		_hyetographSurfaceToolSettings = settings;
		if (settings != null)
		{
			settings.setParent(this);
		}
	}

	@Override
	public synchronized ITemporalTINTransformationSettings getTemporalTINTransformationSettings()
	{
		if (_temporalTINTransformationSettings == null)
		{
			_temporalTINTransformationSettings = new ToolSettings.TemporalTINTransformationSettings(this,
					getNode().node(ITemporalTINTransformationSettings.TEMPORALTINTRANSFORMATIONTOOLNODE));
		}
		return _temporalTINTransformationSettings;
	}

	@Override
	public synchronized void setTemporalTINTransformationSettings(ITemporalTINTransformationSettings settings)
	{
		// Unlike the other two tool setters, this copies values into the existing object, so
		// holders of the old reference see the change.
		getTemporalTINTransformationSettings().copyFromSettings(settings);
	}

	@Override
	public synchronized ICustomTinCreationSettings getCustomTinCreationSettings()
	{
		if (_customTinCreationSettings == null)
		{
			_customTinCreationSettings = new ToolSettings.CustomTinCreationSettings(this,
					getNode().node(ICustomTinCreationSettings.CUSTOMTINCREATIONTOOLNODE));
		}
		return _customTinCreationSettings;
	}

	@Override
	public synchronized void setCustomTinCreationSettings(ICustomTinCreationSettings settings)
	{
		_customTinCreationSettings = settings;
		if (settings != null)
		{
			settings.setParent(this);
		}
	}

	@Override
	public long getQuickNaveToolbarIncrementInMs()
	{
		// Default 3600000 ms is one hour.
		return getNode().getLong("quicknavtoolbarincrement", 3600000L);
	}

	@Override
	public void setQuickNaveToolbarIncrementInMs(long timeIncrementInMs)
	{
		getNode().putLong("quicknavtoolbarincrement", timeIncrementInMs);
	}

	@Override
	public boolean isToolbarLocked()
	{
		return getNode().getBoolean("toolbarlocked", false);
	}

	@Override
	public void setToolbarLocked(boolean toolbarLocked)
	{
		getNode().putBoolean("toolbarlocked", toolbarLocked);
	}

	@Override
	public void fireShowPropertiesDialog()
	{
		firePropertyChange(DISPLAY_PROPERTIES_DIALOG);
	}

	// ---------------------------------------------------------------- image rotation

	@Override
	public ILatLonPoint getUserDefinedRotationCenterpoint()
	{
		// Both parts are NaN when no centre has been stored.
		return new LatLonPoint(getUserDefinedRotationCenterpointLon(), getUserDefinedRotationCenterpointLat());
	}

	@Override
	public void setUserDefinedRotationCenterpoint(ILatLonPoint latLonPoint)
	{
		// Both values are written and the event fires even if nothing changed.
		getNode().putDouble("rotationcenterlon", latLonPoint.getLon());
		getNode().putDouble("rotationcenterlat", latLonPoint.getLat());
		firePropertyChange(IMAGEROTATIONUSERDEFINEDCENTERPOINTCHANGED);
	}

	@Override
	public double getUserDefinedRotationCenterpointLon()
	{
		return getNode().getDouble("rotationcenterlon", Double.NaN);
	}

	@Override
	public double getUserDefinedRotationCenterpointLat()
	{
		return getNode().getDouble("rotationcenterlat", Double.NaN);
	}

	@Override
	public void setUserDefinedRotationCenterpointLon(double degrees)
	{
		// Changing one coordinate keeps the stored other one and goes through the full setter, so
		// an event fires.
		setUserDefinedRotationCenterpoint(new LatLonPoint(degrees, getUserDefinedRotationCenterpointLat()));
	}

	@Override
	public void setUserDefinedRotationCenterpointLat(double degrees)
	{
		setUserDefinedRotationCenterpoint(new LatLonPoint(getUserDefinedRotationCenterpointLon(), degrees));
	}

	@Override
	public boolean isUserDefinedRotationCenterpointRelative()
	{
		return getNode().getBoolean("rotationcenterrelative", false);
	}

	/**
	 * @return whether the setting changed
	 */
	@Override
	public boolean setUserDefinedRotationCenterpointRelative(boolean relative)
	{
		// Compared before writing so the event and the result reflect a real change only.
		boolean changed = relative != isUserDefinedRotationCenterpointRelative();
		getNode().putBoolean("rotationcenterrelative", relative);
		if (changed)
		{
			firePropertyChange(IMAGEROTATIONUSERDEFINEDCENTERPOINTCHANGED);
		}
		return changed;
	}

	@Override
	public ILatLonPoint getImageRotationCenterpointCurrent()
	{
		return _imageRotationCenterpointCurrent;
	}

	@Override
	public void setImageRotationCenterpointCurrent(ILatLonPoint latLonPoint)
	{
		// A copy is kept, so later changes to the caller's point do not move the current centre.
		_imageRotationCenterpointCurrent = new LatLonPoint(latLonPoint);
	}

	@Override
	public void resetImageRotationCenterpointCurrent()
	{
		// Called by loadSettings as well, so reloading clears the current centre.
		_imageRotationCenterpointCurrent = new LatLonPoint(Double.NaN, Double.NaN);
	}
}
