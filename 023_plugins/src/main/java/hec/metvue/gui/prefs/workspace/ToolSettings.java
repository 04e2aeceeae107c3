/*
 * Holds the settings of several tools as nested classes. Most extend NodeSettings: each getter
 * reads its value straight from a java.util.prefs node on every call, and each setter writes
 * through put, which also marks the object modified. Paths pass through the CommonSettings
 * stored-path helpers on the way in and out. Dates, enums and logging levels get their own
 * encodings so that the matching readers can parse them back. The depth-area-duration output
 * options, the met interpolation display settings and the gridded data editor file instead hold
 * values in memory and touch a node only in their load and save methods.
 */
package hec.metvue.gui.prefs.workspace;

import hec.heclib.dss.DssDataType;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.gui.prefs.palette.ColorScaleManager;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.pattern.IPatternDefinition;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationPattern;
import hec.metvue.util.interfaces.prefs.ICustomTinCreationSettings;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOptions;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOutputOptions;
import hec.metvue.util.interfaces.prefs.IGage2TinOptions;
import hec.metvue.util.interfaces.prefs.IGriddedDataEditorFileSettings;
import hec.metvue.util.interfaces.prefs.IHyetographSurfaceToolSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IMetInterpFileAndDisplaySettings;
import hec.metvue.util.interfaces.prefs.IMetInterpResultsDisplaySettings;
import hec.metvue.util.interfaces.prefs.IRadarCalibrationToolSettings;
import hec.metvue.util.interfaces.prefs.ITemporalTINTransformationSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.util.UnitConversion;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The settings of the tools run from a project, session or map window (depth-area-duration,
 * gage interpolation, radar calibration, hyetograph surfaces, temporal transformation, TIN
 * creation). Each keeps its values in its own preferences node.
 */
public final class ToolSettings
{
	/**
	 * Private so the outer class, which only groups the nested types, cannot be created from
	 * outside.
	 */
	private ToolSettings()
	{
	}

	/**
	 * Values kept in a preferences node.
	 */
	abstract static class NodeSettings
	{
		final Preferences _node;
		/**
		 * Set by each put and by setModified, and cleared by saveSettings; in this base class
		 * nothing else is written on save, because put has already stored the value in the node.
		 */
		boolean _modified;

		NodeSettings(Preferences node)
		{
			_node = node;
		}

		String s(String key, String def)
		{
			return _node.get(key, def);
		}

		boolean b(String key, boolean def)
		{
			return _node.getBoolean(key, def);
		}

		long l(String key, long def)
		{
			return _node.getLong(key, def);
		}

		double d(String key, double def)
		{
			return _node.getDouble(key, def);
		}

		/**
		 * A missing key reads as Long.MIN_VALUE, which stands for no date, so the getter returns
		 * null; a Date stored with exactly that time would also read back as null.
		 */
		Date date(String key)
		{
			long t = _node.getLong(key, Long.MIN_VALUE);
			return t == Long.MIN_VALUE ? null : new Date(t);
		}

		<E extends Enum<E>> E e(String key, Class<E> type, E def)
		{
			return CommonSettings.getEnum(_node, key, type, def);
		}

		/**
		 * Defaults to INFO when the key is missing; the stored text is the level name written by
		 * put, and Level.parse throws IllegalArgumentException if the text is neither a level name
		 * nor a number.
		 */
		Level level(String key)
		{
			return Level.parse(s(key, Level.INFO.getName()));
		}

		/**
		 * The branches are tested in order: dates go in as epoch milliseconds for date(), enums
		 * through CommonSettings for e(), and levels by name for level(). Anything else, including
		 * booleans, longs and doubles, is stored by its toString, such as "true" or "0.25", which
		 * the node's typed getters parse back. A null value matches no instanceof test and reaches
		 * the last branch.
		 */
		void put(String key, Object value)
		{
			if (value instanceof Date)
			{
				_node.putLong(key, ((Date) value).getTime());
			}
			else if (value instanceof Enum)
			{
				CommonSettings.putEnum(_node, key, (Enum<?>) value);
			}
			else if (value instanceof Level)
			{
				_node.put(key, ((Level) value).getName());
			}
			else
			{
				CommonSettings.putString(_node, key, value == null ? null : value.toString());
			}
			// Set even when the stored value did not change.
			_modified = true;
		}

		public boolean isModified()
		{
			return _modified;
		}

		public void setModified(boolean modified)
		{
			_modified = modified;
		}

		/**
		 * The values already sit in the node, so saving here only clears the flag;
		 * DepthAreaDurationOptions overrides this to write its extra state first and then calls
		 * it.
		 */
		public void saveSettings()
		{
			_modified = false;
		}
	}

	// ---------------------------------------------------------------- radar calibration

	public static class RadarCalibrationToolSettings extends NodeSettings implements IRadarCalibrationToolSettings
	{
		public RadarCalibrationToolSettings(Preferences node)
		{
			super(node);
		}

		@Override
		public String getRainPanelName()
		{
			return s("rainpanel", null);
		}

		@Override
		public void setRainPanelName(String name)
		{
			put("rainpanel", name);
		}

		@Override
		public String getOriginalRadarPanelName()
		{
			return s("originalradarpanel", null);
		}

		@Override
		public void setOriginalRadarPanelName(String name)
		{
			put("originalradarpanel", name);
		}

		/**
		 * Unlike the two panel names above, this one and the difference panel name fall back to a
		 * fixed title instead of null.
		 */
		@Override
		public String getCopiedRadarPanelName()
		{
			return s("copiedradarpanel", "Original Radar");
		}

		@Override
		public void setCopiedRadarPanelName(String name)
		{
			put("copiedradarpanel", name);
		}

		@Override
		public String getRainRadDiffPanelName()
		{
			return s("rainraddiffpanel", "Rain-Radar Difference");
		}

		@Override
		public void setRainRadDiffPanelName(String name)
		{
			put("rainraddiffpanel", name);
		}

		@Override
		public boolean isCopyOriginalRadarImage()
		{
			return b("copyoriginalradar", true);
		}

		@Override
		public void setCopyOriginalRadarImage(boolean copy)
		{
			put("copyoriginalradar", copy);
		}

		@Override
		public boolean isCreateDiffImage()
		{
			return b("creatediffimage", true);
		}

		@Override
		public void setCreateDiffImage(boolean create)
		{
			put("creatediffimage", create);
		}

		@Override
		public boolean isCreateStatisticalData()
		{
			return b("createstatistics", true);
		}

		@Override
		public void setCreateStatisticalData(boolean create)
		{
			put("createstatistics", create);
		}

		@Override
		public boolean isOutsideUmbrellaToMissing()
		{
			return b("outsideumbrellatomissing", false);
		}

		@Override
		public void setOutsideUmbrellaToMissing(boolean toMissing)
		{
			put("outsideumbrellatomissing", toMissing);
		}

		@Override
		public boolean isTilePanels()
		{
			return b("tilepanels", true);
		}

		@Override
		public void setTilePanels(boolean tile)
		{
			put("tilepanels", tile);
		}

		@Override
		public boolean isWriteToTextPane()
		{
			return b("writetotextpane", true);
		}

		@Override
		public void setWriteToTextPane(boolean write)
		{
			put("writetotextpane", write);
		}

		@Override
		public boolean isWriteToTextfile()
		{
			return b("writetotextfile", false);
		}

		@Override
		public void setWriteToTextfile(boolean write)
		{
			put("writetotextfile", write);
		}

		/**
		 * Written through CommonSettings.toStoredPath and read through fromStoredPath; the two
		 * must stay paired for the value to round-trip.
		 */
		@Override
		public String getTextFilename()
		{
			return CommonSettings.fromStoredPath(s("textfilename", null));
		}

		@Override
		public void setTextFilename(String filename)
		{
			put("textfilename", CommonSettings.toStoredPath(filename));
		}
	}

	// ---------------------------------------------------------------- gage to TIN

	public static class Gage2TinOptions extends NodeSettings implements IGage2TinOptions
	{
		public Gage2TinOptions(Preferences node)
		{
			super(node);
		}

		/**
		 * Zero when no begin time is stored; both time bounds are epoch milliseconds written by
		 * the long setters.
		 */
		@Override
		public long getBegTimeMs()
		{
			return l("begtime", 0);
		}

		@Override
		public String getControlFile()
		{
			return CommonSettings.fromStoredPath(s("controlfile", null));
		}

		@Override
		public String getDssIn()
		{
			return CommonSettings.fromStoredPath(s("dssin", null));
		}

		@Override
		public String getDssOut()
		{
			return CommonSettings.fromStoredPath(s("dssout", null));
		}

		@Override
		public long getEndTimeMs()
		{
			return l("endtime", 0);
		}

		/**
		 * A null default means no override is stored.
		 */
		@Override
		public GridType getGridTypeOverride()
		{
			return e("gridtypeoverride", GridType.class, null);
		}

		@Override
		public String getLogFile()
		{
			return CommonSettings.fromStoredPath(s("logfile", null));
		}

		@Override
		public Level getLogLevel()
		{
			return level("loglevel");
		}

		@Override
		public boolean isExtrapolateOutsideConvexHull()
		{
			return b("extrapolate", false);
		}

		/**
		 * Whether a control file has been chosen.
		 */
		@Override
		public boolean isLoaded()
		{
			return getControlFile() != null;
		}

		@Override
		public boolean isUseLogFile()
		{
			return b("uselogfile", false);
		}

		@Override
		public void setBegTimeMs(long begTimeMs)
		{
			put("begtime", begTimeMs);
		}

		@Override
		public void setControlFile(String controlFile)
		{
			put("controlfile", CommonSettings.toStoredPath(controlFile));
		}

		@Override
		public void setDssIn(String dssIn)
		{
			put("dssin", CommonSettings.toStoredPath(dssIn));
		}

		@Override
		public void setDssOut(String dssOut)
		{
			put("dssout", CommonSettings.toStoredPath(dssOut));
		}

		@Override
		public void setEndTimeMs(long endTimeMs)
		{
			put("endtime", endTimeMs);
		}

		@Override
		public void setExtrapolateOutsideConvexHull(boolean extrapolate)
		{
			put("extrapolate", extrapolate);
		}

		@Override
		public void setGridTypeOverride(GridType gridTypeOverride)
		{
			put("gridtypeoverride", gridTypeOverride);
		}

		@Override
		public void setLogFile(String logFile)
		{
			put("logfile", CommonSettings.toStoredPath(logFile));
		}

		@Override
		public void setLogLevel(Level logLevel)
		{
			put("loglevel", logLevel);
		}

		@Override
		public void setUseLogFile(boolean useLogFile)
		{
			put("uselogfile", useLogFile);
		}
	}

	// ---------------------------------------------------------------- depth-area-duration

	public static class DepthAreaDurationOptions extends NodeSettings implements IDepthAreaDurationOptions
	{
		/**
		 * Held in memory and copied to and from the node's "output" child only in the constructor
		 * and in saveSettings.
		 */
		private IDepthAreaDurationOutputOptions _outputOptions;

		public DepthAreaDurationOptions(Preferences node)
		{
			super(node);
			_outputOptions = new DepthAreaDurationOutputOptions();
			// Relative output paths are resolved against the project directory while loading; with
			// no workstation manager the directory is null and the paths stay as stored.
			_outputOptions.loadSettings(node.node("output"), projectDirectory());
		}

		/**
		 * Null when no workstation manager exists, so construction and saving proceed with a null
		 * directory.
		 */
		private static File projectDirectory()
		{
			WorkstationManager wm = WorkstationManager.getWorkstationManager();
			return wm == null ? null : wm.getProjectDirectory();
		}

		/**
		 * Parses a comma-separated list of enum names, defaulting to Depth,Area,Duration, into one
		 * entry per name in stored order; a name that is not a constant makes valueOf throw
		 * IllegalArgumentException.
		 */
		private DepthAreaDurationOrder[] order(String key)
		{
			String[] parts = s(key, "Depth,Area,Duration").split(",");
			DepthAreaDurationOrder[] order = new DepthAreaDurationOrder[parts.length];
			for (int i = 0; i < parts.length; i++)
			{
				order[i] = DepthAreaDurationOrder.valueOf(parts[i]);
			}
			return order;
		}

		/**
		 * Writes the form order() reads: the names joined by commas without spaces, e.g. [Area,
		 * Depth, Duration] becomes "Area,Depth,Duration".
		 */
		private void putOrder(String key, DepthAreaDurationOrder[] order)
		{
			StringBuilder sb = new StringBuilder();
			for (DepthAreaDurationOrder o : order)
			{
				sb.append(sb.length() > 0 ? "," : "").append(o.name());
			}
			put(key, sb.toString());
		}

		@Override
		public ComputationMethod getComputationMethod()
		{
			return e("computationmethod", ComputationMethod.class, ComputationMethod.AverageOverArea);
		}

		@Override
		public void setComputationMethod(ComputationMethod computationMethod)
		{
			put("computationmethod", computationMethod);
		}

		@Override
		public DepthAreaDurationOrder[] getAreaOutputOrder()
		{
			return order("areaoutputorder");
		}

		@Override
		public String getAreaScaleName()
		{
			return s("areascalename", ColorScaleManager.DEFAULTCOLORSCALENAME);
		}

		@Override
		public DepthAreaDurationOrder[] getDepthOutputOrder()
		{
			return order("depthoutputorder");
		}

		@Override
		public String getDepthScaleName()
		{
			return s("depthscalename", ColorScaleManager.DEFAULTCOLORSCALENAME);
		}

		@Override
		public boolean isAutoDurationScale()
		{
			return b("autodurationscale", true);
		}

		@Override
		public String getDurationScaleName()
		{
			return s("durationscalename", ColorScaleManager.DEFAULTCOLORSCALENAME);
		}

		/**
		 * Defaults to the first declared constant of DURATIONCHOICES.
		 */
		@Override
		public IDateTimeHelper.DURATIONCHOICES getDurationScaleUnits()
		{
			return e("durationscaleunits", IDateTimeHelper.DURATIONCHOICES.class, IDateTimeHelper.DURATIONCHOICES.values()[0]);
		}

		@Override
		public String getAreaScaleUnits()
		{
			return s("areascaleunits", UnitConversion.MILE_NAME);
		}

		@Override
		public boolean isAdjustDurationsToInterval()
		{
			return b("adjustdurationstointerval", true);
		}

		@Override
		public boolean isConstrainDurations()
		{
			return b("constraindurations", false);
		}

		/**
		 * Writes the output options to the same "output" child they were loaded from, then clears
		 * this object's flag through the base class.
		 */
		@Override
		public void saveSettings()
		{
			_outputOptions.saveSettings(_node.node("output"), projectDirectory());
			super.saveSettings();
		}

		@Override
		public void setAutoDurationScale(boolean value)
		{
			put("autodurationscale", value);
		}

		@Override
		public void setAdjustDurationsToInterval(boolean value)
		{
			put("adjustdurationstointerval", value);
		}

		@Override
		public void setAreaOutputOrder(DepthAreaDurationOrder[] order)
		{
			putOrder("areaoutputorder", order);
		}

		@Override
		public void setAreaScaleName(String name)
		{
			put("areascalename", name);
		}

		@Override
		public void setConstrainDurations(boolean value)
		{
			put("constraindurations", value);
		}

		@Override
		public void setDepthOutputOrder(DepthAreaDurationOrder[] order)
		{
			putOrder("depthoutputorder", order);
		}

		@Override
		public void setDepthScaleName(String name)
		{
			put("depthscalename", name);
		}

		@Override
		public void setDurationScaleName(String name)
		{
			put("durationscalename", name);
		}

		@Override
		public void setDurationScaleUnits(IDateTimeHelper.DURATIONCHOICES units)
		{
			put("durationscaleunits", units);
		}

		@Override
		public void setAreaScaleUnits(String units)
		{
			put("areascaleunits", units);
		}

		@Override
		public DepthAreaDurationOrder getOutputParam()
		{
			return e("outputparam", DepthAreaDurationOrder.class, DepthAreaDurationOrder.Depth);
		}

		@Override
		public void setOutputParam(DepthAreaDurationOrder param)
		{
			put("outputparam", param);
		}

		@Override
		public String getTinMeasurementTypeOverride()
		{
			return s("tinmeasurementtypeoverride", null);
		}

		@Override
		public void setTinMeasurementTypeOverride(String tinType)
		{
			put("tinmeasurementtypeoverride", tinType);
		}

		@Override
		public void setLogLevel(Level level)
		{
			put("loglevel", level);
		}

		@Override
		public Level getLogLevel()
		{
			return level("loglevel");
		}

		@Override
		public IDepthAreaDurationOutputOptions getOutputOptions()
		{
			return _outputOptions;
		}

		/**
		 * Replacing the options marks this object modified; saveSettings then writes the new
		 * object, which is not reloaded from the node.
		 */
		@Override
		public void setOutputOptions(IDepthAreaDurationOutputOptions options)
		{
			_outputOptions = options;
			_modified = true;
		}
	}

	/**
	 * Where depth-area-duration results go; the result files are named after the base file name.
	 */
	public static class DepthAreaDurationOutputOptions implements IDepthAreaDurationOutputOptions
	{
		/**
		 * Raw string values by key, filled by loadSettings and the setters; each getter parses
		 * from here and falls back to its default when the key is absent.
		 */
		private final Map<String, String> _values = new HashMap<>();
		private boolean _modified;

		private String s(String key, String def)
		{
			return _values.getOrDefault(key, def);
		}

		/**
		 * A null value removes the key so the getter's default applies again, e.g.
		 * setDssFileName(null) makes getDssFileName return null and both curve objects null.
		 */
		private void put(String key, Object value)
		{
			if (value == null)
			{
				_values.remove(key);
			}
			else
			{
				_values.put(key, value.toString());
			}
			_modified = true;
		}

		@Override
		public String getDssFileName()
		{
			return s("dssfile", null);
		}

		@Override
		public void setDssFileName(String dssFileName)
		{
			put("dssfile", dssFileName);
		}

		/**
		 * Booleans are held as "true" or "false" text; any other text parses as false.
		 */
		@Override
		public boolean isSaveToDss()
		{
			return Boolean.parseBoolean(s("savetodss", "false"));
		}

		@Override
		public void setIsSaveToDss(boolean saveToDss)
		{
			put("savetodss", saveToDss);
		}

		@Override
		public boolean isSaveResultsToLogFile()
		{
			return Boolean.parseBoolean(s("savetologfile", "false"));
		}

		@Override
		public void setIsSaveResultsToLogFile(boolean save)
		{
			put("savetologfile", save);
		}

		/**
		 * The default base is a DepthAreaDuration entry in the JVM temporary directory; every
		 * result and log file name below is this base plus a suffix.
		 */
		@Override
		public String getSaveResultsBaseFilename()
		{
			return s("basefilename", new File(System.getProperty("java.io.tmpdir"), "DepthAreaDuration").getPath());
		}

		@Override
		public void setSaveResultsBaseFilename(String name)
		{
			put("basefilename", name);
		}

		@Override
		public boolean isSaveResultsToScreen()
		{
			return Boolean.parseBoolean(s("savetoscreen", "true"));
		}

		@Override
		public void setIsSaveResultsToScreen(boolean save)
		{
			put("savetoscreen", save);
		}

		/**
		 * Copies every key of the node into the map without clearing the map first, so keys
		 * missing from the node keep their current values. Only dssfile and basefilename are
		 * resolved as paths: a relative value such as "out/dad" with settingsFile "/proj" becomes
		 * "/proj/out/dad", while absolute values, or any value when settingsFile is null, are kept
		 * as they are.
		 */
		@Override
		public void loadSettings(Preferences node, File settingsFile)
		{
			try
			{
				for (String key : node.keys())
				{
					String v = node.get(key, null);
					_values.put(key, (key.equals("dssfile") || key.equals("basefilename")) && settingsFile != null
							&& !new File(v).isAbsolute() ? new File(settingsFile, v).getPath() : v);
				}
			}
			catch (BackingStoreException ex)
			{
				// Rethrown unchecked because this method declares no checked exception.
				throw new IllegalStateException(ex);
			}
			_modified = false;
		}

		/**
		 * Clears the node first so that keys removed from the map do not survive in the store.
		 * Values are written as held, so paths that loadSettings resolved are saved in absolute
		 * form; settingsFile is not used here.
		 */
		@Override
		public void saveSettings(Preferences node, File settingsFile)
		{
			try
			{
				node.clear();
			}
			catch (BackingStoreException ex)
			{
				throw new IllegalStateException(ex);
			}
			for (Map.Entry<String, String> e : _values.entrySet())
			{
				node.put(e.getKey(), e.getValue());
			}
			_modified = false;
		}

		/**
		 * Builds a DSS reference from the path, a pipe and the file name, e.g.
		 * "/DAD//DEPTH-AREA//MAX VOLUME//|results.dss"; null when either part is unset.
		 */
		private DssDataObject curve(String path)
		{
			return getDssFileName() == null || path == null ? null : new DssDataObject(path + "|" + getDssFileName());
		}

		@Override
		public DssDataObject getMaxVolumeCurveDssDataObject()
		{
			return curve(getMaxVolumeCurvePath());
		}

		@Override
		public DssDataObject getEnvelopeCurveDssDataObject()
		{
			return curve(getEnvelopeCurvePath());
		}

		/**
		 * With the default base in a temporary directory tmp, this yields
		 * tmp/DepthAreaDuration.log; the sibling getters append _MaxVolume, _Envelope or
		 * _Durations before their extension.
		 */
		@Override
		public String getBaseLoggingFile()
		{
			return getSaveResultsBaseFilename() + ".log";
		}

		@Override
		public String getMaxVolumeLoggingFile()
		{
			return getSaveResultsBaseFilename() + "_MaxVolume.log";
		}

		@Override
		public String getMaxVolumeTableResultsFile()
		{
			return getSaveResultsBaseFilename() + "_MaxVolume.txt";
		}

		@Override
		public String getEnvelopeCurveLoggingFile()
		{
			return getSaveResultsBaseFilename() + "_Envelope.log";
		}

		@Override
		public String getEnvelopeCurveTableResultsFile()
		{
			return getSaveResultsBaseFilename() + "_Envelope.txt";
		}

		@Override
		public String getDurationTableFile()
		{
			return getSaveResultsBaseFilename() + "_Durations.txt";
		}

		@Override
		public String getMaxVolumeCurvePath()
		{
			return s("maxvolumepath", "/DAD//DEPTH-AREA//MAX VOLUME//");
		}

		@Override
		public void setMaxVolumeCurvePath(String path)
		{
			put("maxvolumepath", path);
		}

		@Override
		public String getEnvelopeCurvePath()
		{
			return s("envelopepath", "/DAD//DEPTH-AREA//ENVELOPE//");
		}

		@Override
		public void setEnvelopeCurvePath(String path)
		{
			put("envelopepath", path);
		}

		@Override
		public boolean isModified()
		{
			return _modified;
		}

		@Override
		public void setModified(boolean modified)
		{
			_modified = modified;
		}
	}

	// ---------------------------------------------------------------- met interpolation and gridded data editor

	public static class MetInterpFileAndDisplaySettings implements IMetInterpFileAndDisplaySettings
	{
		/**
		 * Held in memory and written to a node only by save.
		 */
		private String _file;
		private IMetInterpResultsDisplaySettings _display = new MetInterpResultsDisplaySettings();

		@Override
		public String getMetInterpFile()
		{
			return _file;
		}

		@Override
		public void setMetInterpFile(String metInterpFile)
		{
			_file = metInterpFile;
		}

		@Override
		public IMetInterpResultsDisplaySettings getResultsDisplaySettings()
		{
			return _display;
		}

		@Override
		public void setResultsDisplaySettings(IMetInterpResultsDisplaySettings displaySettings)
		{
			_display = displaySettings;
		}

		/**
		 * Builds a new display object entry by entry, in index order, through the interface
		 * accessors, so the copy's lists are separate from this object's and later edits to one
		 * leave the other unchanged.
		 */
		@Override
		public IMetInterpFileAndDisplaySettings copy()
		{
			MetInterpFileAndDisplaySettings copy = new MetInterpFileAndDisplaySettings();
			copy._file = _file;
			MetInterpResultsDisplaySettings display = new MetInterpResultsDisplaySettings();
			for (int i = 0; i < _display.size(); i++)
			{
				display.add(_display.getInterpolatorName(i));
				display.setMapPanelName(i, _display.getMapPanelName(i));
			}
			copy._display = display;
			return copy;
		}

		/**
		 * The file path is converted from its stored form, and the display settings are then
		 * loaded from the "results" child node.
		 */
		@Override
		public void load(Preferences prefs) throws BackingStoreException
		{
			_file = CommonSettings.fromStoredPath(prefs.get("metinterpfile", null));
			_display.load(prefs.node("results"));
		}

		@Override
		public void save(Preferences prefs) throws BackingStoreException
		{
			CommonSettings.putString(prefs, "metinterpfile", CommonSettings.toStoredPath(_file));
			_display.save(prefs.node("results"));
		}
	}

	/**
	 * For each interpolator of a met interpolation, the map window its results are shown in.
	 */
	public static class MetInterpResultsDisplaySettings implements IMetInterpResultsDisplaySettings
	{
		/**
		 * Parallel to _mapPanels: index i of each list describes one interpolator and its map
		 * panel, which is null when none is assigned. Every mutator adds or removes at the same
		 * index in both lists so that their sizes stay equal.
		 */
		private final List<String> _names = new ArrayList<>();
		private final List<String> _mapPanels = new ArrayList<>();

		@Override
		public int size()
		{
			return _names.size();
		}

		/**
		 * Duplicate names are ignored, so a name appears at most once; a new name starts with no
		 * map panel.
		 */
		@Override
		public void add(String interpolatorName)
		{
			if (!_names.contains(interpolatorName))
			{
				_names.add(interpolatorName);
				_mapPanels.add(null);
			}
		}

		@Override
		public void remove(String interpolatorName)
		{
			int i = _names.indexOf(interpolatorName);
			if (i >= 0)
			{
				_names.remove(i);
				_mapPanels.remove(i);
			}
		}

		/**
		 * Adds the name first when it is missing, so indexOf always finds it; e.g. on an empty
		 * object, set("A", "Map 1") leaves size 1 with "Map 1" at index 0.
		 */
		@Override
		public void set(String interpolatorName, String mapPanelName)
		{
			add(interpolatorName);
			_mapPanels.set(_names.indexOf(interpolatorName), mapPanelName);
		}

		@Override
		public String getInterpolatorName(int index)
		{
			return _names.get(index);
		}

		/**
		 * The returned view cannot be modified through itself but reflects later add and remove
		 * calls.
		 */
		@Override
		public List<String> getInterpolatorNames()
		{
			return Collections.unmodifiableList(_names);
		}

		@Override
		public String getMapPanelName(int index)
		{
			return _mapPanels.get(index);
		}

		@Override
		public void setMapPanelName(int index, String mapPanelName)
		{
			_mapPanels.set(index, mapPanelName);
		}

		/**
		 * Null is never reported as assigned, even though unassigned entries hold null.
		 */
		@Override
		public boolean hasMapPanelAssigned(String mapPanelName)
		{
			return mapPanelName != null && _mapPanels.contains(mapPanelName);
		}

		@Override
		public void clear()
		{
			_names.clear();
			_mapPanels.clear();
		}

		/**
		 * Reads interpolator.0, interpolator.1 and so on until the first missing index, pairing
		 * each name with the mappanel key at the same index; a gap, such as 0 and 2 without 1,
		 * stops reading after 0.
		 */
		@Override
		public void load(Preferences prefs) throws BackingStoreException
		{
			clear();
			for (int i = 0; prefs.get("interpolator." + i, null) != null; i++)
			{
				_names.add(prefs.get("interpolator." + i, null));
				_mapPanels.add(prefs.get("mappanel." + i, null));
			}
		}

		/**
		 * Clears the node first so that entries past the new size, left by a longer earlier list,
		 * are not read back by load; indices are written contiguously from 0, which load requires.
		 */
		@Override
		public void save(Preferences prefs) throws BackingStoreException
		{
			prefs.clear();
			for (int i = 0; i < _names.size(); i++)
			{
				prefs.put("interpolator." + i, _names.get(i));
				CommonSettings.putString(prefs, "mappanel." + i, _mapPanels.get(i));
			}
		}
	}

	public static class GriddedDataEditorFileSettings implements IGriddedDataEditorFileSettings
	{
		private String _file;

		@Override
		public String getGriddedDataEditorSettingsFile()
		{
			return _file;
		}

		@Override
		public void setGriddedDataEditorSettingsFile(String file)
		{
			_file = file;
		}

		@Override
		public IGriddedDataEditorFileSettings copy()
		{
			GriddedDataEditorFileSettings copy = new GriddedDataEditorFileSettings();
			copy._file = _file;
			return copy;
		}

		@Override
		public void load(Preferences prefs) throws BackingStoreException
		{
			_file = CommonSettings.fromStoredPath(prefs.get("settingsfile", null));
		}

		@Override
		public void save(Preferences prefs) throws BackingStoreException
		{
			CommonSettings.putString(prefs, "settingsfile", CommonSettings.toStoredPath(_file));
		}
	}

	// ---------------------------------------------------------------- map window tools

	public static class HyetographSurfaceToolSettings extends NodeSettings implements IHyetographSurfaceToolSettings
	{
		/**
		 * The map panel these settings belong to; it supplies the cache file name and can be
		 * swapped with setParent.
		 */
		private IMapPanelSettings _parent;
		private final TinProviderManager _tinProviderManager;
		/**
		 * This field and the three below back the _volatile accessors and live only in memory:
		 * nothing writes them to the node, so a new object starts with null dates, a count of zero
		 * and an empty list.
		 */
		private Date _imageStartOverride;
		private Date _imageEndOverride;
		private int _patternOrdinalCount;
		private List<Map.Entry<ITINIdentifier, ? extends ILatLonPoint>> _gageInterpDssPaths = new ArrayList<>();

		public HyetographSurfaceToolSettings(IMapPanelSettings parent, Preferences node)
		{
			super(node);
			_parent = parent;
			// The TIN provider manager gets its own child of this node, named by
			// TINPROVIDERSETTINGS.
			_tinProviderManager = new TinProviderManager(parent, node.node(TINPROVIDERSETTINGS));
		}

		/**
		 * With no parent the name is "HyetographSurface_.dss"; otherwise the parent's descriptive
		 * name, in file-path-friendly form, sits between the prefix and the extension.
		 */
		@Override
		public String getCacheFileNameNoPath()
		{
			return "HyetographSurface_" + (_parent == null ? "" : _parent.getDescriptiveName().filePathFriendlyString()) + ".dss";
		}

		@Override
		public boolean isProcessAsAggregateTIN()
		{
			return b("processasaggregate", true);
		}

		@Override
		public void setProcessAsAggrgegateTIN(boolean value)
		{
			put("processasaggregate", value);
		}

		/**
		 * Reads dss.0, dss.1 and so on until the first missing index, building one DssDataObject
		 * from each stored string.
		 */
		@Override
		public List<DssDataObject> getDssDataObjects()
		{
			List<DssDataObject> list = new ArrayList<>();
			for (int i = 0; s("dss." + i, null) != null; i++)
			{
				list.add(new DssDataObject(s("dss." + i, null)));
			}
			return list;
		}

		/**
		 * Removes the current run of dss.N keys first so that a shorter list leaves no stale tail:
		 * three stored entries replaced by two lose dss.2. Only the puts set the modified flag,
		 * not the removals, so an empty list removes the keys without marking the settings
		 * modified.
		 */
		@Override
		public void setDssDataObjects(List<DssDataObject> dssDataObjects)
		{
			for (int i = 0; s("dss." + i, null) != null; i++)
			{
				_node.remove("dss." + i);
			}
			for (int i = 0; i < dssDataObjects.size(); i++)
			{
				put("dss." + i, dssDataObjects.get(i).toString());
			}
		}

		@Override
		public double getHyetographOrdinateMaxMissingRatio()
		{
			return d("maxmissingratio", 0.25);
		}

		@Override
		public void setHyetographOrdinateMaxMissingRatio(double ratio)
		{
			put("maxmissingratio", ratio);
		}

		@Override
		public Date getImageEndTimeOverride_volatile()
		{
			return _imageEndOverride;
		}

		@Override
		public Date getImageStartTimeOverride_volatile()
		{
			return _imageStartOverride;
		}

		@Override
		public void setImageEndTimeOverride_volatile(Date date)
		{
			_imageEndOverride = date;
		}

		@Override
		public void setImageStartTimeOverride_volatile(Date date)
		{
			_imageStartOverride = date;
		}

		/**
		 * Defaults to 3600000 ms, one hour.
		 */
		@Override
		public long getIncrementalSurfaceTinDurationInMs()
		{
			return l("incrementalduration", 3600000L);
		}

		@Override
		public void setIncrementalSurfaceTinDurationInMs(long duration)
		{
			put("incrementalduration", duration);
		}

		@Override
		public String getLogFile()
		{
			return CommonSettings.fromStoredPath(s("logfile", null));
		}

		@Override
		public void setLogFile(String logFile)
		{
			put("logfile", CommonSettings.toStoredPath(logFile));
		}

		@Override
		public Level getLogLevel()
		{
			return level("loglevel");
		}

		@Override
		public void setLogLevel(Level logLevel)
		{
			put("loglevel", logLevel);
		}

		@Override
		public IMapPanelSettings getParent()
		{
			return _parent;
		}

		@Override
		public void setParent(IMapPanelSettings parent)
		{
			_parent = parent;
		}

		@Override
		public String getPatternName()
		{
			return s("patternname", null);
		}

		@Override
		public void setPatternName(String patternName)
		{
			put("patternname", patternName);
		}

		@Override
		public int getPatternOrdinalCount_volatile()
		{
			return _patternOrdinalCount;
		}

		@Override
		public void setPatternOrdinalCount_volatile(int count)
		{
			_patternOrdinalCount = count;
		}

		/**
		 * Defaults to DefinedByAggregateTIN when no value is stored.
		 */
		@Override
		public ImageExtents getResultantImageExtents()
		{
			return e("imageextents", ImageExtents.class, ImageExtents.DefinedByAggregateTIN);
		}

		@Override
		public void setResultantImageExtents(ImageExtents extents)
		{
			put("imageextents", extents);
		}

		@Override
		public String getShapefileForLocationInformation()
		{
			return CommonSettings.fromStoredPath(s("locationshapefile", null));
		}

		@Override
		public void setShapefileForLocationInformation(String file)
		{
			put("locationshapefile", CommonSettings.toStoredPath(file));
		}

		@Override
		public String getShapefileColumnNameForBPart()
		{
			return s("bpartcolumn", "NAME");
		}

		@Override
		public void setShapefileColumnNameForBPart(String column)
		{
			put("bpartcolumn", column);
		}

		@Override
		public TemporalAdjustmentType getTemporalAdjustmentType()
		{
			return e("temporaladjustment", TemporalAdjustmentType.class, TemporalAdjustmentType.UseHyetographs);
		}

		@Override
		public void setTemporalAdjustmentType(TemporalAdjustmentType type)
		{
			put("temporaladjustment", type);
		}

		@Override
		public boolean isSmoothPattern()
		{
			return b("smoothpattern", false);
		}

		@Override
		public void setSmoothPattern(boolean smooth)
		{
			put("smoothpattern", smooth);
		}

		@Override
		public boolean isUseAggregateImageForLocationInformation()
		{
			return b("useaggregateforlocation", false);
		}

		@Override
		public void setUseAggregateImageForLocationInformation(boolean use)
		{
			put("useaggregateforlocation", use);
		}

		@Override
		public boolean isUseDssPathMetadataForLocationInformation()
		{
			return b("usedsspathforlocation", true);
		}

		@Override
		public void setUseDssPathMetadataForLocationInformation(boolean use)
		{
			put("usedsspathforlocation", use);
		}

		@Override
		public boolean isUseLogFile()
		{
			return b("uselogfile", false);
		}

		@Override
		public void setUseLogFile(boolean use)
		{
			put("uselogfile", use);
		}

		@Override
		public boolean isUseShapefileForLocationInformation()
		{
			return b("useshapefileforlocation", false);
		}

		@Override
		public void setUseShapefileForLocationInformation(boolean use)
		{
			put("useshapefileforlocation", use);
		}

		@Override
		public ITINProviderManager getTINProviderManager()
		{
			return _tinProviderManager;
		}

		@Override
		public String getGageInterpControlFile()
		{
			return CommonSettings.fromStoredPath(s("gageinterpcontrolfile", null));
		}

		@Override
		public String getGageInterpDssInputFileOverride()
		{
			return CommonSettings.fromStoredPath(s("gageinterpdssinput", null));
		}

		@Override
		public void setGageInterpControlFile(String controlFile)
		{
			put("gageinterpcontrolfile", CommonSettings.toStoredPath(controlFile));
		}

		@Override
		public void setGageInterpDssInputFileOverride(String dssInFile)
		{
			put("gageinterpdssinput", CommonSettings.toStoredPath(dssInFile));
		}

		/**
		 * Returns the held list itself, so changes a caller makes show in later calls.
		 */
		@Override
		public List<Map.Entry<ITINIdentifier, ? extends ILatLonPoint>> getGageInterpDssPaths_volatile()
		{
			return _gageInterpDssPaths;
		}

		@Override
		public void setGageInterpDssPaths_volatile(List<Map.Entry<ITINIdentifier, ? extends ILatLonPoint>> paths)
		{
			_gageInterpDssPaths = paths;
		}
	}

	public static class TemporalTINTransformationSettings extends NodeSettings implements ITemporalTINTransformationSettings
	{
		private IMapPanelSettings _parent;

		public TemporalTINTransformationSettings(IMapPanelSettings parent, Preferences node)
		{
			super(node);
			_parent = parent;
		}

		@Override
		public boolean isAlternating()
		{
			return b("alternating", false);
		}

		@Override
		public void setAlternating(boolean alternating)
		{
			put("alternating", alternating);
		}

		/**
		 * Defaults to the name of the built-in Uniform pattern, which getTransformationWeights
		 * also uses when no pattern of the stored name is found.
		 */
		@Override
		public String getPatternName()
		{
			return s("patternname", ITemporalTransformationPattern.DefaultPattern.Uniform.name());
		}

		@Override
		public void setPatternName(String patternName)
		{
			put("patternname", patternName);
		}

		/**
		 * Null when no start date is stored, through the Long.MIN_VALUE check in date().
		 */
		@Override
		public Date getStartDate()
		{
			return date("startdate");
		}

		@Override
		public void setStartDate(Date start)
		{
			put("startdate", start);
		}

		@Override
		public Date getEndDate()
		{
			return date("enddate");
		}

		@Override
		public void setEndDate(Date end)
		{
			put("enddate", end);
		}

		@Override
		public void setOutputTimeInterval(long interval)
		{
			put("outputtimeinterval", interval);
		}

		/**
		 * Defaults to one hour in milliseconds.
		 */
		@Override
		public long getOutputTimeInterval()
		{
			return l("outputtimeinterval", 3600000L);
		}

		/**
		 * The output interval in words, such as "1 Hour" or "15 Minutes".
		 */
		@Override
		public String getOutputTimeIntervalName()
		{
			long ms = getOutputTimeInterval();
			long[] sizes = { 86400000L, 3600000L, 60000L, 1000L };
			String[] names = { "Day", "Hour", "Minute", "Second" };
			// Picks the largest unit that divides the interval exactly. 5400000 ms is not a whole
			// number of hours, so it reaches minutes and gives "90 Minutes". 1500 ms divides by no
			// unit and gives "1500 Milliseconds", and zero gives "0 Milliseconds".
			for (int i = 0; i < sizes.length; i++)
			{
				if (ms >= sizes[i] && ms % sizes[i] == 0)
				{
					long n = ms / sizes[i];
					// Adds the plural s only when n is not 1, e.g. "1 Day" but "2 Days".
					return n + " " + names[i] + (n == 1 ? "" : "s");
				}
			}
			return ms + " Milliseconds";
		}

		/**
		 * Defaults to PER_CUM.
		 */
		@Override
		public DssDataType getOutputDataType()
		{
			return e("outputdatatype", DssDataType.class, DssDataType.PER_CUM);
		}

		@Override
		public void setOutputDataType(DssDataType type)
		{
			put("outputdatatype", type);
		}

		@Override
		public IMapPanelSettings getMapPanelSettings()
		{
			return _parent;
		}

		@Override
		public void setParent(IMapPanelSettings mapPanelSettings)
		{
			_parent = mapPanelSettings;
		}

		/**
		 * The weights of the output intervals from the start date, by interval start, taken from
		 * the pattern over the whole time window (reversed in alternating windows when the
		 * current window is an odd one).
		 */
		@Override
		public NavigableMap<Date, Double> getTransformationWeights(Date startDate, Date currentDate)
		{
			NavigableMap<Date, Double> weights = new TreeMap<>();
			Date end = getEndDate();
			long interval = getOutputTimeInterval();
			// Returns an empty map when the window or interval cannot be formed; a null current
			// date is allowed and only turns reversal off.
			if (startDate == null || end == null || interval <= 0)
			{
				return weights;
			}
			// The duration comes from the stored start and end dates, while the map keys and the
			// window parity below use the startDate argument.
			long duration = end.getTime() - getStartDate().getTime();
			// The number of output intervals, rounded up and at least 1: 6 hours at a 1-hour
			// interval gives 6, 90 minutes gives ceil(1.5) = 2, and a zero-length window gives 1.
			int count = (int) Math.max(1, Math.ceil((double) duration / interval));
			// The count of whole windows since startDate, by integer division, sets the direction.
			// With a 6-hour duration, a current date 8 hours in falls in window 1, which is odd,
			// so the pattern is reversed. A current date before startDate gives a remainder that
			// is never 1, so the pattern stays forward.
			boolean reverse = isAlternating() && currentDate != null && duration > 0
					&& ((currentDate.getTime() - startDate.getTime()) / duration) % 2 == 1;
			// Looked up by the stored name; an unknown name falls back to the built-in uniform
			// pattern instead of failing.
			ITemporalTransformationPattern pattern = WorkstationManager.getWorkstationManager().getTemporalTransformationPatternManager()
					.get(getPatternName());
			if (pattern == null)
			{
				pattern = ITemporalTransformationPattern.getDefaultPattern(ITemporalTransformationPattern.DefaultPattern.Uniform);
			}
			List<Double> values = pattern.getPatternForDuration(duration, count, reverse);
			// One entry per pattern value, keyed at startDate plus i intervals; the number of
			// entries follows the pattern's list rather than count directly.
			for (int i = 0; i < values.size(); i++)
			{
				weights.put(new Date(startDate.getTime() + i * interval), values.get(i));
			}
			return weights;
		}

		/**
		 * Copies each value through the setters, so every copied value marks this object modified;
		 * copying from null or from itself does nothing, and the parent is not copied.
		 */
		@Override
		public void copyFromSettings(ITemporalTINTransformationSettings other)
		{
			if (other == null || other == this)
			{
				return;
			}
			setAlternating(other.isAlternating());
			setPatternName(other.getPatternName());
			setStartDate(other.getStartDate());
			setEndDate(other.getEndDate());
			setOutputTimeInterval(other.getOutputTimeInterval());
			setOutputDataType(other.getOutputDataType());
		}

		/**
		 * Delegates to the interface's static helper with the stored start, end and interval.
		 */
		@Override
		public List<ITINIdentifier> getOutputIdentifiers(ITINProviderWriteSettings writeSettings, ITINIdentifier storageObject, TimeZone tz,
				boolean isInst)
		{
			return ITemporalTINTransformationSettings.getOutputIdentifiers(getStartDate(), getEndDate(), getOutputTimeInterval(), writeSettings,
					storageObject, tz, isInst);
		}

		/**
		 * The patterns used instead of the named one for particular durations.
		 */
		@Override
		public List<IPatternDefinition> getPatternOverrides()
		{
			// Unlike getTransformationWeights, an unknown pattern name gives an empty list instead
			// of the uniform pattern's overrides. The result is a new ArrayList, so adding to it
			// leaves the pattern's map unchanged.
			ITemporalTransformationPattern pattern = WorkstationManager.getWorkstationManager().getTemporalTransformationPatternManager()
					.get(getPatternName());
			return pattern == null ? new ArrayList<>() : new ArrayList<>(pattern.getPatternOverrides().values());
		}
	}

	public static class CustomTinCreationSettings extends NodeSettings implements ICustomTinCreationSettings
	{
		private IMapPanelSettings _parent;
		/**
		 * Held in memory only and not written to the node; the getter hands out this map itself.
		 */
		private Map<ITINPoint, String[]> _timeSeriesMapping = new HashMap<>();

		public CustomTinCreationSettings(IMapPanelSettings parent, Preferences node)
		{
			super(node);
			_parent = parent;
		}

		@Override
		public String getTitle()
		{
			return s("title", null);
		}

		@Override
		public void setTitle(String title)
		{
			put("title", title);
		}

		@Override
		public Date getStartDate()
		{
			return date("startdate");
		}

		@Override
		public void setStartDate(Date startDate)
		{
			put("startdate", startDate);
		}

		@Override
		public Date getEndDate()
		{
			return date("enddate");
		}

		@Override
		public void setEndDate(Date endDate)
		{
			put("enddate", endDate);
		}

		@Override
		public String getDataType()
		{
			return s("datatype", "PER-CUM");
		}

		@Override
		public void setDataType(String dataType)
		{
			put("datatype", dataType);
		}

		@Override
		public String getZUnits()
		{
			return s("zunits", "in");
		}

		@Override
		public void setZUnits(String zUnits)
		{
			put("zunits", zUnits);
		}

		/**
		 * Only the name of the coordinate system is stored; the definition is looked up in the
		 * workstation manager's definitions, and the result is null when no name is stored or no
		 * manager exists.
		 */
		@Override
		public ICoordinateSystemDefinition getCoordinateSystem()
		{
			String name = s("coordinatesystem", null);
			WorkstationManager wm = WorkstationManager.getWorkstationManager();
			return name == null || wm == null ? null : wm.getCoordinateSystemManager().getCoordinateSystemDefinitions().get(name);
		}

		@Override
		public void setCoordinateSystem(ICoordinateSystemDefinition coordinateSystem)
		{
			put("coordinatesystem", coordinateSystem == null ? null : coordinateSystem.getName());
		}

		/**
		 * Stored by time zone ID with UTC as the default; TimeZone.getTimeZone returns GMT for an
		 * ID it does not recognise instead of failing.
		 */
		@Override
		public TimeZone getTimeZone()
		{
			return TimeZone.getTimeZone(s("timezone", "UTC"));
		}

		@Override
		public void setTimeZone(TimeZone timeZone)
		{
			put("timezone", timeZone == null ? null : timeZone.getID());
		}

		@Override
		public ZValueSpecificationType getZValueSpecificationType()
		{
			return e("zvaluespecification", ZValueSpecificationType.class, ZValueSpecificationType.SingleImage);
		}

		@Override
		public void setZValueSpecificationType(ZValueSpecificationType type)
		{
			put("zvaluespecification", type);
		}

		@Override
		public Map<ITINPoint, String[]> getTimeSeriesMapping()
		{
			return _timeSeriesMapping;
		}

		@Override
		public void setTimeSeriesMapping(Map<ITINPoint, String[]> mapping)
		{
			_timeSeriesMapping = mapping;
		}

		@Override
		public String getOutputControlFile()
		{
			return CommonSettings.fromStoredPath(s("outputcontrolfile", null));
		}

		@Override
		public void setOutputControlFile(String file)
		{
			put("outputcontrolfile", CommonSettings.toStoredPath(file));
		}

		@Override
		public IMapPanelSettings getParent()
		{
			return _parent;
		}

		@Override
		public void setParent(IMapPanelSettings parent)
		{
			_parent = parent;
		}

		/**
		 * Defaults to the tin grid type.
		 */
		@Override
		public IGage2TinOptions.GridType getOutputGridType()
		{
			return e("outputgridtype", IGage2TinOptions.GridType.class, IGage2TinOptions.GridType.tin);
		}

		@Override
		public void setOutputGridType(IGage2TinOptions.GridType type)
		{
			put("outputgridtype", type);
		}

		@Override
		public String getOutputWkt()
		{
			return s("outputwkt", null);
		}

		@Override
		public void setOutputWkt(String wkt)
		{
			put("outputwkt", wkt);
		}

		/**
		 * Settings are complete when there is a title and a time window whose start is not after
		 * its end.
		 */
		@Override
		public boolean isValid()
		{
			// A title of only spaces fails the trim check, and a start equal to the end still
			// passes because after() is strict.
			return getTitle() != null && !getTitle().trim().isEmpty() && getStartDate() != null && getEndDate() != null
					&& !getStartDate().after(getEndDate());
		}
	}
}
