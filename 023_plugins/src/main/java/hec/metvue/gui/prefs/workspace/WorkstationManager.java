/*
 * Holds the single open project: settings kept as keys of one preferences node, an ordered list of
 * sessions, and lazily built managers for shared definitions. Static state tracks the project
 * file, the save-as target, the current instance and weakly held program-wide listeners.
 * createWorkstationManager closes the current instance, builds a new one on the node under
 * ROOTPREFERENCESPATH/WORKSTATIONNODE, loads its sessions from a comma-joined name list and
 * announces the change. Setters write straight to the node, some firing property changes.
 * saveSettings pushes the managers that exist, then the session names, then the inherited
 * settings.
 */
package hec.metvue.gui.prefs.workspace;

import hec.metvue.gui.prefs.palette.ColorScaleManager;
import hec.metvue.gui.prefs.palette.PaletteManager;
import hec.metvue.gui.prefs.palette.ScaleManager;
import hec.metvue.util.geometry.CoordinateSystemManager;
import hec.metvue.util.geometry.Side;
import hec.metvue.util.interfaces.attribute.IAttributeManager;
import hec.metvue.util.interfaces.colorscale.IColorScaleManager;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemManager;
import hec.metvue.util.interfaces.palette.IPaletteManager;
import hec.metvue.util.interfaces.pattern.IPatternManager;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationManager;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IGage2TinOptions;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.prefs.scripts.PythonExpressionManager;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptManager;
import hec.metvue.util.interfaces.scale.IScaleManager;
import hec.metvue.util.util.UnitConversion;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The open project: its settings, its sessions (each with map windows) and the definitions shared
 * by all of them (color scales, attribute schemas, patterns, coordinate systems). It is kept in
 * the project file (node workstationSettings_v1 under the root preferences path). There is one,
 * made by createWorkstationManager for the file given to setProjectFile.
 */
public class WorkstationManager extends CommonSettings implements IWorkstationManager
{
	static final String ROOTPREFERENCESPATH = "metvue";
	static final String WORKSTATIONNODE = "workstationSettings_v1";
	static final String SESSIONSNODE = "sessions";
	static final String SESSIONNAMES = "sessionnames";

	private static File ProjectFile;
	private static File ProjectFileForSaveAs;
	private static WorkstationManager Me;
	/**
	 * Weak references let a listener be collected without being removed; cleared entries are
	 * purged when met.
	 */
	private static final List<WeakReference<PropertyChangeListener>> ProgramListeners = new CopyOnWriteArrayList<>();
	/**
	 * Every tracking choice except PointArrayIndex starts on; the set is static and returned as
	 * is, so a change made through it holds for every project.
	 */
	private static final Set<MouseTrackingChoice> MouseTrackingChoices = Collections.synchronizedSet(
			EnumSet.complementOf(EnumSet.of(MouseTrackingChoice.PointArrayIndex)));

	private final List<IWorkSession> _workSessions = new CopyOnWriteArrayList<>();
	private final File _projectFile;
	/**
	 * Passed as the argument to each manager's updatePrefs in saveSettings.
	 */
	private boolean _forceSave = false;
	private ColorScaleManager _colorScaleManager;
	private IScaleManager _scaleManager;
	private IPaletteManager _paletteManager;
	private IAttributeManager _attributeManager;
	private IPatternManager _patternManager;
	private ITemporalTransformationManager _temporalTransformationManager;
	private ICoordinateSystemManager _coordinateSystemManager;
	private PythonExpressionManager _pythonExpressions;
	private PythonScriptManager _pythonScripts;
	private IGage2TinOptions _gage2TinOptions;

	/**
	 * A null file gives the display name Project; the parent is null since sessions hang below
	 * this object.
	 */
	private WorkstationManager(File projectFile, Preferences node)
	{
		super(null, node, projectFile == null ? "Project" : projectFile.getName());
		_projectFile = projectFile;
	}

	// ---------------------------------------------------------------- the open project

	public static synchronized void setProjectFile(File projectFile)
	{
		// Made absolute so getParentFile later yields a directory even for a bare name such as
		// p.xml.
		ProjectFile = projectFile == null ? null : projectFile.getAbsoluteFile();
	}

	public static synchronized File getProjectFile()
	{
		return ProjectFile;
	}

	/**
	 * During a save-as, the file the project is being written to.
	 */
	public static synchronized void setProjectFileForSaveAs(File file)
	{
		ProjectFileForSaveAs = file == null ? null : file.getAbsoluteFile();
	}

	public static synchronized File getProjectFileForSaveAs()
	{
		return ProjectFileForSaveAs;
	}

	/**
	 * Opens the project file last given to setProjectFile, replacing the open project.
	 *
	 * @param preventDataLoad when true no data is read for the map windows
	 */
	public static synchronized WorkstationManager createWorkstationManager(boolean preventDataLoad)
	{
		// The old instance is closed first; the node path below is fixed, so old and new projects
		// read the same node whatever the file.
		WorkstationManager old = Me;
		if (old != null)
		{
			old.close();
		}
		Preferences node = Preferences.userRoot().node(ROOTPREFERENCESPATH).node(WORKSTATIONNODE);
		Me = new WorkstationManager(ProjectFile, node);
		Me.setPreventDataLoading(preventDataLoad);
		Me.loadWorkSessions();
		if (old != null)
		{
			// what listened to the old project (toolbars, actions, editors) moves to the new one
			old.firePropertyChange(WORKSTATIONMANAGERCHANGED, old, Me);
		}
		else
		{
			// With no earlier project only the program listeners hear of this one, with null as
			// the old value.
			fireProgramPropertyChange(Me, WORKSTATIONMANAGERCHANGED, null, Me);
		}
		return Me;
	}

	/**
	 * Opens another project file.
	 */
	public static WorkstationManager resetWorkStationManager(File projectFile, boolean preventDataLoad)
	{
		setProjectFile(projectFile);
		return createWorkstationManager(preventDataLoad);
	}

	/** The open project, or null before one is opened. */
	public static synchronized WorkstationManager getWorkstationManager()
	{
		return Me;
	}

	public static synchronized boolean hasOpenProject()
	{
		// A project built while no file was set does not count as open.
		return Me != null && ProjectFile != null;
	}

	/**
	 * Adds a listener to the changes of the open project and of all its sessions and map windows,
	 * whichever project is open. Only a weak reference is kept.
	 */
	public static void AddWeakPropertyChangeListener(PropertyChangeListener listener)
	{
		// The caller must hold its own strong reference or the listener may be collected and
		// silently dropped; adding one listener twice gives two entries.
		ProgramListeners.add(new WeakReference<>(listener));
	}

	public static void RemoveWeakPropertyChangeListener(PropertyChangeListener listener)
	{
		// Drops every entry for this listener and, in the same pass, every entry whose listener
		// was collected.
		ProgramListeners.removeIf(r -> r.get() == null || r.get() == listener);
	}

	static void fireProgramPropertyChange(Object source, String propertyName, Object oldValue, Object newValue)
	{
		// Equal non-null values fire nothing; a null old value goes through, as on the first
		// createWorkstationManager.
		if (oldValue != null && oldValue.equals(newValue))
		{
			return;
		}
		PropertyChangeEvent evt = new PropertyChangeEvent(source, propertyName, oldValue, newValue);
		// The copy-on-write iterator walks a snapshot, so purging cleared entries inside the loop
		// neither disturbs it nor throws.
		for (Iterator<WeakReference<PropertyChangeListener>> it = ProgramListeners.iterator(); it.hasNext();)
		{
			PropertyChangeListener l = it.next().get();
			if (l == null)
			{
				ProgramListeners.removeIf(r -> r.get() == null);
			}
			else
			{
				l.propertyChange(evt);
			}
		}
	}

	/**
	 * The data shown in the status line as the mouse moves over a map.
	 */
	public static Set<MouseTrackingChoice> getMouseTrackingChoices()
	{
		return MouseTrackingChoices;
	}

	@Override
	protected String getLevelName()
	{
		return PROJECTKEY;
	}

	// ---------------------------------------------------------------- sessions

	private void loadWorkSessions()
	{
		// An unset key gives "", which split turns into one empty name that the check skips.
		String names = getNode().get(SESSIONNAMES, "");
		for (String name : names.split(","))
		{
			if (!name.isEmpty())
			{
				_workSessions.add(new WorkSession(this, name));
			}
		}
	}

	private void storeWorkSessionNames()
	{
		StringBuilder sb = new StringBuilder();
		for (IWorkSession ws : _workSessions)
		{
			// Joined in list order: sessions A then B are stored as "A,B".
			sb.append(sb.length() > 0 ? "," : "").append(ws.getName());
		}
		getNode().put(SESSIONNAMES, sb.toString());
	}

	/**
	 * The preferences node the session of the given name keeps its settings in.
	 */
	Preferences getSessionNode(String name)
	{
		// Preferences.node creates a missing node, so this also serves sessions not yet saved,
		// such as a clone's target.
		return getNode().node(SESSIONSNODE).node(name);
	}

	@Override
	public List<IWorkSession> getWorkSessions()
	{
		// The live list rather than a copy; being copy-on-write it can be iterated while sessions
		// are added or removed.
		return _workSessions;
	}

	@Override
	public List<IWorkSession> getChildren()
	{
		return _workSessions;
	}

	@Override
	protected List<? extends CommonSettings> getSettingsChildren()
	{
		List<CommonSettings> children = new ArrayList<>();
		for (IWorkSession ws : _workSessions)
		{
			// Every session in the list must extend CommonSettings, since each is cast here; the
			// result is a new list each call.
			children.add((CommonSettings) ws);
		}
		return children;
	}

	@Override
	public boolean addWorkSession(IWorkSession workSession)
	{
		for (IWorkSession ws : _workSessions)
		{
			// Uniqueness ignores case: with "Alpha" present, "alpha" is refused and nothing is
			// stored or fired.
			if (ws.getName().equalsIgnoreCase(workSession.getName()))
			{
				return false;
			}
		}
		_workSessions.add(workSession);
		storeWorkSessionNames();
		firePropertyChange(WORKSESSIONADDED, null, workSession);
		return true;
	}

	@Override
	public boolean removeWorkSession(IWorkSession workSession)
	{
		if (!_workSessions.remove(workSession))
		{
			return false;
		}
		// Only a session that was in the list is closed, has its node deleted and leaves the
		// stored names.
		workSession.close();
		workSession.deleteSettings();
		storeWorkSessionNames();
		firePropertyChange(WORKSESSIONREMOVED, workSession, null);
		return true;
	}

	@Override
	public void fireMapPanelTinDataChanged(Object source)
	{
		firePropertyChange(MAPPANELTINDATACHANGED, null, source);
	}

	/**
	 * A map window became the one the user works in; listeners get the window as the old value
	 * and its settings as the new value.
	 */
	public void fireMapPanelGainedFocus(IMapPanelSettings settings, Component mapFrame)
	{
		firePropertyChange(MAPPANELGAINEDFOCUS, mapFrame, settings);
	}

	public void fireMapPanelLostFocus(IMapPanelSettings settings, Component mapFrame)
	{
		firePropertyChange(MAPPANELLOSTFOCUS, mapFrame, settings);
	}

	/**
	 * A session window became the one the user works in; listeners get the window as the old
	 * value and the session as the new value.
	 */
	public void fireWorkSessionGainedFocus(IWorkSession session, Component sessionWindow)
	{
		firePropertyChange(WORKSESSIONGAINEDFOCUS, sessionWindow, session);
	}

	// ---------------------------------------------------------------- files and saving

	@Override
	public File getPreferencesFile()
	{
		// after a save-as the open project goes on under the new file
		return this == Me && ProjectFile != null ? ProjectFile : _projectFile;
	}

	@Override
	public File getProjectDirectory()
	{
		// A null file, or a file without a parent, falls back to the working directory.
		File parent = getPreferencesFile() == null ? null : getPreferencesFile().getAbsoluteFile().getParentFile();
		return parent == null ? new File(System.getProperty("user.dir")) : parent;
	}

	@Override
	public File getProjectDirectoryForSave()
	{
		File saveAs = getProjectFileForSaveAs();
		// During a save-as the target file's directory is returned; otherwise the project
		// directory.
		return saveAs != null && saveAs.getParentFile() != null ? saveAs.getParentFile() : getProjectDirectory();
	}

	@Override
	public String getRootPreferencesPath()
	{
		return ROOTPREFERENCESPATH;
	}

	@Override
	public void setForceSave(boolean forceSave)
	{
		_forceSave = forceSave;
	}

	@Override
	public boolean isForceSave()
	{
		return _forceSave;
	}

	/**
	 * Writes the definitions, the sessions and the map windows to the project file.
	 */
	@Override
	public void saveSettings() throws Exception
	{
		// Called through the getter, so a color scale manager is built and written even if nothing
		// used it; the other managers are written only if already built.
		getColorScaleManager().updatePrefs(_forceSave);
		// Each schema is read and put back, writing the manager's current schemas into its node;
		// only the AttributeManager class offers putSchema.
		if (_attributeManager instanceof AttributeManager)
		{
			for (String schema : _attributeManager.getSchemaNames(false))
			{
				((AttributeManager) _attributeManager).putSchema(schema, _attributeManager.getSchema(schema));
			}
		}
		if (_patternManager != null)
		{
			_patternManager.updatePrefs(_forceSave);
		}
		if (_temporalTransformationManager != null)
		{
			_temporalTransformationManager.updatePrefs(_forceSave);
		}
		if (_coordinateSystemManager != null)
		{
			_coordinateSystemManager.saveSettings();
		}
		if (_pythonExpressions != null)
		{
			// Expressions and scripts are written into the project node itself, not into a child
			// node.
			_pythonExpressions.save(getNode());
		}
		if (_pythonScripts != null)
		{
			_pythonScripts.save(getNode());
		}
		// Names are rewritten before the inherited save so the stored list matches _workSessions.
		storeWorkSessionNames();
		super.saveSettings();
	}

	private boolean getBoolean(String key, boolean defaultValue)
	{
		return getNode().getBoolean(key, defaultValue);
	}

	private void putBoolean(String key, boolean value, String event)
	{
		// An absent key is read as the opposite of the new value, so the first write fires:
		// setting mimicmousecursor to false on a new project reads old as true and fires true to
		// false.
		boolean old = getBoolean(key, !value);
		getNode().putBoolean(key, value);
		// Keys passed a null event are written with no event.
		if (event != null && old != value)
		{
			firePropertyChange(event, old, value);
		}
	}

	@Override
	public void setSavePathsAsRelative(boolean savePathsAsRelative)
	{
		putBoolean("savepathsasrelative", savePathsAsRelative, null);
	}

	@Override
	public boolean isSavePathsAsRelative()
	{
		return getBoolean("savepathsasrelative", true);
	}

	@Override
	public void setShowEditHistoryEditorAfterEditPerformed(boolean show)
	{
		putBoolean("showedithistoryeditor", show, null);
	}

	@Override
	public boolean isShowEditHistoryEditorAfterEditPerformed()
	{
		return getBoolean("showedithistoryeditor", true);
	}

	/**
	 * Time series plots sample the points clicked in every map window of the session.
	 */
	@Override
	public boolean isSamplingFromMultipleMapWindows()
	{
		return getBoolean("samplingfrommultiplemapwindows", false);
	}

	/**
	 * Sampling from several windows is on and is the only way points are sampled.
	 */
	@Override
	public boolean isSamplingFromMultipleMapWindowsOnly()
	{
		// Multiple windows on with multiple plots off gives true; both on gives false, and both
		// off gives false.
		return isSamplingFromMultipleMapWindows() && !isSamplingIntoMultiplePlots();
	}

	@Override
	public void setSamplingFromMultipleMapWindows(boolean sampling)
	{
		putBoolean("samplingfrommultiplemapwindows", sampling, null);
	}

	@Override
	public boolean isSamplingIntoMultiplePlots()
	{
		return getBoolean("samplingintomultipleplots", false);
	}

	@Override
	public void setSamplingIntoMultiplePlots(boolean sampling)
	{
		putBoolean("samplingintomultipleplots", sampling, null);
	}

	// ---------------------------------------------------------------- choices

	@Override
	public ZoomOverviewChoice getZoomOverviewChoice()
	{
		return getEnum(getNode(), "zoomoverviewchoice", ZoomOverviewChoice.class, ZoomOverviewChoice.EncompassBoth);
	}

	@Override
	public void setZoomOverviewChoice(ZoomOverviewChoice choice)
	{
		// The old value is read before writing so the event can carry it.
		ZoomOverviewChoice old = getZoomOverviewChoice();
		putEnum(getNode(), "zoomoverviewchoice", choice);
		firePropertyChange(ZOOMOVERVIEWCHANGED, old, choice);
	}

	@Override
	public MouseModeChoice getMouseMode()
	{
		return getEnum(getNode(), "mousemode", MouseModeChoice.class, MouseModeChoice.ZoomIn);
	}

	@Override
	public void setMouseMode(MouseModeChoice mouseMode)
	{
		MouseModeChoice old = getMouseMode();
		putEnum(getNode(), "mousemode", mouseMode);
		firePropertyChange(MOUSEMODECHANGED, old, mouseMode);
	}

	@Override
	public AnnotationLayerChoice getAnnotationLayerChoice()
	{
		return getEnum(getNode(), "annotationlayerchoice", AnnotationLayerChoice.class, AnnotationLayerChoice.None);
	}

	@Override
	public void setAnnotationLayerChoice(AnnotationLayerChoice choice)
	{
		AnnotationLayerChoice old = getAnnotationLayerChoice();
		putEnum(getNode(), "annotationlayerchoice", choice);
		firePropertyChange(ANNOTATIONLAYERCHANGED, old, choice);
	}

	@Override
	public UnitConversion.UNITFAMILY getUnitSystem()
	{
		return getEnum(getNode(), "unitsystem", UnitConversion.UNITFAMILY.class, UnitConversion.UNITFAMILY.english);
	}

	@Override
	public void setUnitSystem(UnitConversion.UNITFAMILY unitSystem)
	{
		UnitConversion.UNITFAMILY old = getUnitSystem();
		putEnum(getNode(), "unitsystem", unitSystem);
		// Unlike the other choices, this fires only on an actual change and through
		// fireUnitSystemChangedEvent rather than a named property.
		if (old != unitSystem)
		{
			fireUnitSystemChangedEvent();
		}
	}

	@Override
	public ICommonWorkspaceSettings.DSSFileCreateVersion getDssFileCreateVersion()
	{
		return getEnum(getNode(), "dssfilecreateversion", DSSFileCreateVersion.class, DSSFileCreateVersion.V7);
	}

	@Override
	public void setDssFileCreateVersion(ICommonWorkspaceSettings.DSSFileCreateVersion version)
	{
		// Written with no event.
		putEnum(getNode(), "dssfilecreateversion", version);
	}

	@Override
	public void setEnableMouseTracking(boolean enableMouseTracking)
	{
		putBoolean("enablemousetracking", enableMouseTracking, MOUSETRACKINGCHANGED);
	}

	@Override
	public boolean isEnableMouseTracking()
	{
		return getBoolean("enablemousetracking", true);
	}

	@Override
	public void setMimicMouseCursor(boolean mimicMouseCursor)
	{
		putBoolean("mimicmousecursor", mimicMouseCursor, MIMICMOUSECURSORCHANGED);
	}

	@Override
	public boolean isMimicMouseCursor()
	{
		return getBoolean("mimicmousecursor", false);
	}

	// ---------------------------------------------------------------- printing

	@Override
	public SwitchBlackAndWhite getPrintingSwitchBlackAndWhite()
	{
		return getEnum(getNode(), "printingswitchblackandwhite", SwitchBlackAndWhite.class, SwitchBlackAndWhite.whenBackgroundIsBlack);
	}

	@Override
	public void setPrintingSwitchBlackAndWhite(SwitchBlackAndWhite newSetting)
	{
		putEnum(getNode(), "printingswitchblackandwhite", newSetting);
	}

	@Override
	public boolean isPrintingAddTitle()
	{
		return getBoolean("printingaddtitle", true);
	}

	@Override
	public void setPrintingAddTitle(boolean addTitle)
	{
		putBoolean("printingaddtitle", addTitle, null);
	}

	@Override
	public Font getPrintingTitleFont()
	{
		return getFont(getNode(), "printingtitlefont", new Font(Font.SANS_SERIF, Font.BOLD, 14));
	}

	@Override
	public void setPrintingTitleFont(Font font)
	{
		putFont(getNode(), "printingtitlefont", font);
	}

	@Override
	public Color getPrintingFontColor()
	{
		return getColor(getNode(), "printingfontcolor", Color.BLACK);
	}

	@Override
	public void setPrintingFontColor(Color color)
	{
		putColor(getNode(), "printingfontcolor", color);
	}

	@Override
	public boolean isPrintingIncludeLegend()
	{
		return getBoolean("printingincludelegend", true);
	}

	@Override
	public void setPrintingIncludeLegend(boolean b)
	{
		putBoolean("printingincludelegend", b, null);
	}

	@Override
	public int getPrintingBorderWidth()
	{
		return getNode().getInt("printingborderwidth", 1);
	}

	@Override
	public void setPrintingBorderWidth(int i)
	{
		getNode().putInt("printingborderwidth", i);
	}

	@Override
	public Color getPrintingBorderColor()
	{
		return getColor(getNode(), "printingbordercolor", Color.BLACK);
	}

	@Override
	public void setPrintingBorderColor(Color c)
	{
		putColor(getNode(), "printingbordercolor", c);
	}

	// ---------------------------------------------------------------- images and animation

	@Override
	public boolean isImageSizeOptimized()
	{
		return getBoolean("imagesizeoptimized", false);
	}

	@Override
	public void setImageSizeOptimized(boolean imageSizeOptimized)
	{
		putBoolean("imagesizeoptimized", imageSizeOptimized, null);
	}

	@Override
	public int getImageSaveWidth()
	{
		return getNode().getInt("imagesavewidth", 800);
	}

	@Override
	public void setImageSaveWidth(int imageSaveWidth)
	{
		getNode().putInt("imagesavewidth", imageSaveWidth);
	}

	@Override
	public int getImageSaveHeight()
	{
		return getNode().getInt("imagesaveheight", 600);
	}

	@Override
	public void setImageSaveHeight(int imageSaveHeight)
	{
		getNode().putInt("imagesaveheight", imageSaveHeight);
	}

	@Override
	public String getImageSaveType()
	{
		return getNode().get("imagesavetype", "png");
	}

	@Override
	public void setImageSaveType(String imageSaveType)
	{
		putString(getNode(), "imagesavetype", imageSaveType);
	}

	@Override
	public String getImageSaveDirectory()
	{
		// The stored form passes through fromStoredPath, the counterpart of toStoredPath in the
		// setter; a null result falls back to the project directory's absolute path.
		String dir = fromStoredPath(getNode().get("imagesavedirectory", null));
		return dir == null ? getProjectDirectory().getAbsolutePath() : dir;
	}

	@Override
	public void setImageSaveDirectory(String imageSaveDirectory)
	{
		putString(getNode(), "imagesavedirectory", toStoredPath(imageSaveDirectory));
	}

	@Override
	public boolean isImageFilenameGeneratedFromTinName()
	{
		return getBoolean("imagefilenamefromtinname", true);
	}

	@Override
	public void setImageFilenameGeneratedFromTinName(boolean generated)
	{
		putBoolean("imagefilenamefromtinname", generated, null);
	}

	@Override
	public String getDefaultImageFilename()
	{
		return getNode().get("defaultimagefilename", "image");
	}

	@Override
	public void setDefaultImageFilename(String defaultImageFilename)
	{
		putString(getNode(), "defaultimagefilename", defaultImageFilename);
	}

	@Override
	public boolean isGenerateUniqueImageFilename()
	{
		return getBoolean("generateuniqueimagefilename", true);
	}

	@Override
	public void setGenerateUniqueImageFilename(boolean unique)
	{
		putBoolean("generateuniqueimagefilename", unique, null);
	}

	@Override
	public String getAnimationImageSaveType()
	{
		return getNode().get("animationimagesavetype", "gif");
	}

	@Override
	public void setAnimationImageSaveType(String type)
	{
		putString(getNode(), "animationimagesavetype", type);
	}

	@Override
	public String getAnimationFilenameTemplatePrefix()
	{
		return getNode().get("animationfilenametemplateprefix", "animation");
	}

	@Override
	public void setAnimationFilenameTemplatePrefix(String prefix)
	{
		putString(getNode(), "animationfilenametemplateprefix", prefix);
	}

	@Override
	public boolean isAnimationKeepImages()
	{
		return getBoolean("animationkeepimages", false);
	}

	@Override
	public void setAnimationKeepImages(boolean keep)
	{
		putBoolean("animationkeepimages", keep, null);
	}

	@Override
	public boolean isAnimationModeAccumulate()
	{
		return getBoolean("animationmodeaccumulate", false);
	}

	@Override
	public void setAnimationModeAccumulate(boolean accumulate)
	{
		putBoolean("animationmodeaccumulate", accumulate, null);
	}

	@Override
	public boolean isAnimationShowLegend()
	{
		return getBoolean("animationshowlegend", true);
	}

	@Override
	public void setAnimationShowLegend(boolean show)
	{
		putBoolean("animationshowlegend", show, null);
	}

	@Override
	public boolean isAnimateTileLegend()
	{
		return getBoolean("animatetilelegend", true);
	}

	@Override
	public void setAnimateTileLegend(boolean tile)
	{
		putBoolean("animatetilelegend", tile, null);
	}

	@Override
	public Side getAnimateLegendTileSide()
	{
		// The default is the first constant Side declares.
		return getEnum(getNode(), "animatelegendtileside", Side.class, Side.values()[0]);
	}

	@Override
	public void setAnimateLegendTileSide(Side side)
	{
		putEnum(getNode(), "animatelegendtileside", side);
	}

	@Override
	public int getAnimateLegendTileXSize()
	{
		return getNode().getInt("animatelegendtilexsize", 200);
	}

	@Override
	public void setAnimateLegendTileXSize(int size)
	{
		getNode().putInt("animatelegendtilexsize", size);
	}

	@Override
	public int getAnimateLegendTileYSize()
	{
		return getNode().getInt("animatelegendtileysize", 400);
	}

	@Override
	public void setAnimateLegendTileYSize(int size)
	{
		getNode().putInt("animatelegendtileysize", size);
	}

	@Override
	public Rectangle getAnimateLegendLayeredRect()
	{
		// Stored as x,y,width,height; the default gives a 200 by 400 rectangle at the origin, and
		// a value without four integer parts throws here.
		String[] parts = getNode().get("animatelegendlayeredrect", "0,0,200,400").split(",");
		return new Rectangle(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
				Integer.parseInt(parts[3]));
	}

	@Override
	public void setAnimateLegendLayeredRect(Rectangle r)
	{
		// Written in the same four-part order the getter parses.
		getNode().put("animatelegendlayeredrect", r.x + "," + r.y + "," + r.width + "," + r.height);
	}

	@Override
	public void setAnimateLegendLayerBkgTransparent(boolean transparent)
	{
		putBoolean("animatelegendlayerbkgtransparent", transparent, null);
	}

	@Override
	public boolean isAnimateLegendLayerBkgTransparent()
	{
		return getBoolean("animatelegendlayerbkgtransparent", false);
	}

	// ---------------------------------------------------------------- definitions

	@Override
	public synchronized IGage2TinOptions getGage2TinOptions()
	{
		if (_gage2TinOptions == null)
		{
			// Built once from the gage2tinoptions child node and kept.
			_gage2TinOptions = new ToolSettings.Gage2TinOptions(getNode().node("gage2tinoptions"));
		}
		return _gage2TinOptions;
	}

	@Override
	public boolean isCombinedColorScaleAndPaletteVersion()
	{
		// Constant true: scales and palettes are both served from the one ColorScaleManager, as
		// getScaleManager and getPaletteManager show.
		return true;
	}

	@Override
	@Deprecated
	public synchronized IScaleManager getScaleManager()
	{
		if (_scaleManager == null)
		{
			// Wraps the shared color scale manager; the cast holds because the field behind
			// getColorScaleManager is a ColorScaleManager.
			_scaleManager = new ScaleManager((ColorScaleManager) getColorScaleManager());
		}
		return _scaleManager;
	}

	@Override
	@Deprecated
	public synchronized void setScaleManager(IScaleManager scaleManager)
	{
		// Replaces the wrapper; setting null makes the next get build a new one.
		_scaleManager = scaleManager;
	}

	@Override
	public synchronized IColorScaleManager getColorScaleManager()
	{
		if (_colorScaleManager == null)
		{
			// Built from the colorscales child node; the scale and palette wrappers share this
			// instance.
			_colorScaleManager = new ColorScaleManager(getNode().node("colorscales"));
		}
		return _colorScaleManager;
	}

	@Override
	@Deprecated
	public synchronized IPaletteManager getPaletteManager()
	{
		if (_paletteManager == null)
		{
			_paletteManager = new PaletteManager((ColorScaleManager) getColorScaleManager());
		}
		return _paletteManager;
	}

	@Override
	@Deprecated
	public synchronized void setPaletteManager(IPaletteManager paletteManager)
	{
		_paletteManager = paletteManager;
	}

	@Override
	public synchronized IAttributeManager getAttributeManager()
	{
		if (_attributeManager == null)
		{
			_attributeManager = new AttributeManager(getNode().node("attributeschemas"));
		}
		return _attributeManager;
	}

	@Override
	public synchronized void setAttributeManager(IAttributeManager attributeManager)
	{
		// Listeners hear of a schema change even when the same manager is set again; saveSettings
		// writes schemas only when the manager is an AttributeManager.
		_attributeManager = attributeManager;
		fireAttributeSchemaDefinitionChangedEvent();
	}

	@Override
	public synchronized IPatternManager getPatternManager()
	{
		if (_patternManager == null)
		{
			_patternManager = new PatternManager(getNode().node("patterns"));
		}
		return _patternManager;
	}

	@Override
	public synchronized void setPatternManager(IPatternManager patternManager)
	{
		// Setting null makes the next get build a manager from the patterns node, and saveSettings
		// skips patterns until then.
		_patternManager = patternManager;
	}

	@Override
	public synchronized ITemporalTransformationManager getTemporalTransformationPatternManager()
	{
		if (_temporalTransformationManager == null)
		{
			// Built once from the temporaltransformationpatterns node; no setter replaces it.
			_temporalTransformationManager = new TemporalTransformationManager(getNode().node("temporaltransformationpatterns"));
		}
		return _temporalTransformationManager;
	}

	@Override
	public synchronized ICoordinateSystemManager getCoordinateSystemManager()
	{
		if (_coordinateSystemManager == null)
		{
			_coordinateSystemManager = new CoordinateSystemManager(getNode().node("coordinatesystems"));
		}
		return _coordinateSystemManager;
	}

	@Override
	public boolean isReverseMouseWheel()
	{
		return getBoolean("reversemousewheel", false);
	}

	@Override
	public void setReverseMouseWheel(boolean reverseMouseWheel)
	{
		putBoolean("reversemousewheel", reverseMouseWheel, null);
	}

	@Override
	public boolean isShowDms()
	{
		return getBoolean("showdms", false);
	}

	@Override
	public void setShowDms(boolean showDms)
	{
		putBoolean("showdms", showDms, null);
	}

	@Override
	public boolean isAutoEncompassMapsWhenAdded()
	{
		return getBoolean("autoencompassmapswhenadded", true);
	}

	@Override
	public void setAutoEncompassMapsWhenAdded(boolean autoEncompass)
	{
		putBoolean("autoencompassmapswhenadded", autoEncompass, null);
	}

	@Override
	public boolean isAllowOptimizedDrawing()
	{
		return getBoolean("allowoptimizeddrawing", true);
	}

	@Override
	public void setAllowOptimizedDrawing(boolean allowOptimizedDrawing)
	{
		putBoolean("allowoptimizeddrawing", allowOptimizedDrawing, null);
	}

	@Override
	public int getOptimizedDrawingPixelsPerCellLimit()
	{
		return getNode().getInt("optimizeddrawingpixelspercelllimit", OptimizedDrawingPixelsPerCellLimit);
	}

	@Override
	public void setOptimizedDrawingPixelsPerCellLimit(int maxPixelsPerCell)
	{
		getNode().putInt("optimizeddrawingpixelspercelllimit", maxPixelsPerCell);
	}

	@Override
	public synchronized PythonExpressionManager getPythonExpressions()
	{
		if (_pythonExpressions == null)
		{
			// Assigned before loading, so a failed load still leaves a manager that later calls
			// reuse without reading again.
			_pythonExpressions = new PythonExpressionManager();
			try
			{
				_pythonExpressions.load(getNode());
			}
			catch (BackingStoreException ex)
			{
				Logger.getLogger(WorkstationManager.class.getName()).log(Level.WARNING, "Unable to read expressions", ex);
			}
		}
		return _pythonExpressions;
	}

	@Override
	public synchronized PythonScriptManager getPythonScripts()
	{
		if (_pythonScripts == null)
		{
			// The scripts directory is taken from the project directory on first call and kept, so
			// a later change of project file does not move it for this instance.
			_pythonScripts = new PythonScriptManager(new File(getProjectDirectory(), "scripts").getAbsolutePath());
			try
			{
				_pythonScripts.load(getNode());
			}
			catch (BackingStoreException ex)
			{
				Logger.getLogger(WorkstationManager.class.getName()).log(Level.WARNING, "Unable to read scripts", ex);
			}
		}
		return _pythonScripts;
	}
}
