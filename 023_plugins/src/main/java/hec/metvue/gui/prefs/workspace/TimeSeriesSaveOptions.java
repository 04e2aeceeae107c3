/*
 * Keeps time series output options as strings in a map, read from and saved to the
 * "timeseriessaveoptions" child of the given node. Getters parse the strings through s, b and e,
 * each with its own default. Setters go through set, which stores enum names and other values'
 * toString and drops the key on null. Changes stay in memory until saveSettings makes the node
 * match the map. A copy made from another instance starts from its values without reading the
 * node, and with no node, loading and saving do nothing.
 */
package hec.metvue.gui.prefs.workspace;

import hec.heclib.dss.DssDataType;
import hec.metvue.client.interfaces.IMetVueConstants;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Where and how time series (hyetographs, basin averages, sampled points) are written: to a DSS
 * file with which path parts, to a text file in which format, and to the screen. Kept in the
 * "timeseriessaveoptions" node under the given node; options made without a node are a working
 * copy that is not saved.
 */
public class TimeSeriesSaveOptions implements ITimeSeriesSaveOptions
{
	private static final String NODE = CommonSettings.TIMESERIESSAVEOPTIONSNODE;

	private final Preferences _node;
	/**
	 * Each option's stored string by key; a missing key means the getter's default.
	 */
	private final Map<String, String> _values = new HashMap<>();
	/**
	 * Copied by the constructor but never loaded or saved.
	 */
	private String _unitsVolatile;

	/**
	 * @param parentNode the node to keep the options under, or null for a copy that is not saved
	 * @param copyFrom options to start from; when null they are read from the node
	 */
	public TimeSeriesSaveOptions(Preferences parentNode, ITimeSeriesSaveOptions copyFrom)
	{
		_node = parentNode == null ? null : parentNode.node(NODE);
		// Only another TimeSeriesSaveOptions is copied; any other copyFrom, or null, reads the
		// node instead.
		if (copyFrom instanceof TimeSeriesSaveOptions)
		{
			_values.putAll(((TimeSeriesSaveOptions) copyFrom)._values);
			_unitsVolatile = ((TimeSeriesSaveOptions) copyFrom)._unitsVolatile;
		}
		else
		{
			loadSettings();
		}
	}

	/** Whether these options are kept under the given node. */
	boolean isKeptUnder(Preferences parentNode)
	{
		// Compares absolute paths, so separate Preferences objects for the same node match;
		// node(NODE) creates the child under parentNode when it is missing.
		return _node != null && _node.absolutePath().equals(parentNode.node(NODE).absolutePath());
	}

	@Override
	public void loadSettings()
	{
		if (_node == null)
		{
			return;
		}
		try
		{
			for (String key : _node.keys())
			{
				// Only keys present in the node are overwritten; others keep their in-memory
				// values.
				_values.put(key, _node.get(key, null));
			}
		}
		catch (BackingStoreException ex)
		{
			// Rethrown unchecked because loadSettings declares no exception, so a failing store
			// also fails the constructor.
			throw new IllegalStateException(ex);
		}
	}

	@Override
	public void saveSettings() throws Exception
	{
		if (_node == null)
		{
			return;
		}
		// Keys no longer in the map, such as options set to null, are removed before the rest are
		// put, so the node ends up equal to the map.
		for (String key : _node.keys())
		{
			if (!_values.containsKey(key))
			{
				_node.remove(key);
			}
		}
		for (Map.Entry<String, String> e : _values.entrySet())
		{
			_node.put(e.getKey(), e.getValue());
		}
	}

	private String s(String key, String def)
	{
		return _values.getOrDefault(key, def);
	}

	private boolean b(String key, boolean def)
	{
		// Only "true", in any case, reads as true, so an unreadable stored value gives false even
		// where the default is true.
		return Boolean.parseBoolean(s(key, Boolean.toString(def)));
	}

	/**
	 * @return whether the value changed
	 */
	private boolean set(String key, Object value)
	{
		// Enums are stored by name() so that e can read them back with Enum.valueOf.
		String v = value == null ? null : value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
		String old = v == null ? _values.remove(key) : _values.put(key, v);
		// Null is a change only if a value was there; otherwise the strings are compared, so
		// setTimeSeriesIntervalInMs(3600000) over a stored "3600000" returns false.
		return v == null ? old != null : !v.equals(old);
	}

	private <E extends Enum<E>> E e(String key, Class<E> type, E def)
	{
		String v = _values.get(key);
		try
		{
			// A stored name that is no longer a constant gives the default instead of throwing.
			return v == null ? def : Enum.valueOf(type, v);
		}
		catch (IllegalArgumentException ex)
		{
			return def;
		}
	}

	@Override
	public String getAPartTimeSeriesOverride()
	{
		return s("apartoverride", "");
	}

	@Override
	public String getBPartTimeSeriesColumnName()
	{
		return s("bpartcolumnname", "NAME");
	}

	@Override
	public String getCPartTimeSeriesPathName()
	{
		return s("cpartpathname", "PRECIP-INC");
	}

	@Override
	public String getFPartTimeSeriesOverride()
	{
		return s("fpartoverride", "");
	}

	@Override
	public TimeZone getTimeZoneForOutput()
	{
		// TimeZone.getTimeZone gives GMT for an ID it does not recognize rather than failing.
		return TimeZone.getTimeZone(s("timezoneforoutput", "UTC"));
	}

	/**
	 * A null zone removes the key, so the getter goes back to UTC.
	 */
	@Override
	public void setTimeZoneForOutput(TimeZone newTimeZone)
	{
		set("timezoneforoutput", newTimeZone == null ? null : newTimeZone.getID());
	}

	@Override
	public HyetographSaveType getHyetographSaveType()
	{
		return e("hyetographsavetype", HyetographSaveType.class, HyetographSaveType.DepthFromTotalArea);
	}

	@Override
	public void setHyetographSaveType(HyetographSaveType hyetographSaveType)
	{
		set("hyetographsavetype", hyetographSaveType);
	}

	@Override
	public IMetVueConstants.HyetographOutputTimeWindowType getTimeSeriesOutputTimeWindowType()
	{
		return e("timewindowtype", IMetVueConstants.HyetographOutputTimeWindowType.class,
				IMetVueConstants.HyetographOutputTimeWindowType.useAllImages);
	}

	@Override
	public String getTimeSeriesDssFile()
	{
		return CommonSettings.fromStoredPath(s("dssfile", null));
	}

	@Override
	public long getTimeSeriesIntervalInMs()
	{
		// The default is one hour in milliseconds; a stored value that is not a number throws
		// NumberFormatException.
		return Long.parseLong(s("intervalms", "3600000"));
	}

	@Override
	public DssDataType getTimeSeriesDataType()
	{
		return e("datatype", DssDataType.class, DssDataType.PER_CUM);
	}

	@Override
	public OUTPUTFORMAT getHyetOutputFormat()
	{
		return e("outputformat", OUTPUTFORMAT.class, OUTPUTFORMAT.tabular);
	}

	@Override
	public String getTimeSeriesTextFile()
	{
		return CommonSettings.fromStoredPath(s("textfile", null));
	}

	/**
	 * The units of the series being written; not saved.
	 */
	@Override
	public String getTimeSeriesUnits_volatile()
	{
		return _unitsVolatile;
	}

	@Override
	public boolean isAppendHyetToFile()
	{
		return b("appendtofile", false);
	}

	@Override
	public boolean isDisplayValidationEditor()
	{
		return b("displayvalidationeditor", false);
	}

	@Override
	public void setValidationEditorRollupOffsetMs(long newRollupOffset)
	{
		set("validationeditorrollupoffset", newRollupOffset);
	}

	@Override
	public long getValidationEditorRollupOffsetMs()
	{
		// Defaults to no offset; a non-numeric stored value throws as for the interval.
		return Long.parseLong(s("validationeditorrollupoffset", "0"));
	}

	@Override
	public void setUseDisplayTimeZoneForValidationEditor(boolean use)
	{
		set("usedisplaytimezoneforvalidationeditor", use);
	}

	@Override
	public boolean getUseDisplayTimeZoneForValidationEditor()
	{
		return b("usedisplaytimezoneforvalidationeditor", true);
	}

	@Override
	public boolean isOverrideAPartTimeSeries()
	{
		return b("overrideapart", false);
	}

	@Override
	public boolean isOverrideFPartTimeSeries()
	{
		return b("overridefpart", false);
	}

	@Override
	public boolean isWriteTimeSeriesToDss()
	{
		return b("writetodss", false);
	}

	@Override
	public boolean isWriteTimeSeriesToFile()
	{
		return b("writetofile", false);
	}

	/**
	 * Of the three outputs, only the screen is on by default.
	 */
	@Override
	public boolean isWriteTimeSeriesToScreen()
	{
		return b("writetoscreen", true);
	}

	@Override
	public boolean setAPartTimeSeriesOverride(String aOverride)
	{
		return set("apartoverride", aOverride);
	}

	@Override
	public boolean setAppendTimeSeriesToFile(boolean newAppendToFile)
	{
		return set("appendtofile", newAppendToFile);
	}

	@Override
	public boolean setBPartTimeSeriesColumnName(String name)
	{
		return set("bpartcolumnname", name);
	}

	@Override
	public boolean setCPartTimeSeriesPathName(String name)
	{
		return set("cpartpathname", name);
	}

	@Override
	public boolean setDisplayValidationEditor(boolean display)
	{
		return set("displayvalidationeditor", display);
	}

	@Override
	public boolean setFPartTimeSeriesOverride(String fOverride)
	{
		return set("fpartoverride", fOverride);
	}

	@Override
	public boolean setHyetOutputFormat(OUTPUTFORMAT newOutputFormat)
	{
		return set("outputformat", newOutputFormat);
	}

	@Override
	public boolean setTimeSeriesDssFile(String newDssFile)
	{
		// Stored in the form CommonSettings.toStoredPath gives and read back through
		// fromStoredPath.
		return set("dssfile", CommonSettings.toStoredPath(newDssFile));
	}

	@Override
	public boolean setTimeSeriesIntervalInMs(long interval)
	{
		return set("intervalms", interval);
	}

	@Override
	public void setTimeSeriesDataType(DssDataType newDataType)
	{
		set("datatype", newDataType);
	}

	@Override
	public boolean setTimeSeriesOutputTimeWindowType(IMetVueConstants.HyetographOutputTimeWindowType type)
	{
		return set("timewindowtype", type);
	}

	@Override
	public boolean setTimeSeriesTextFile(String newHyetTextFile)
	{
		return set("textfile", CommonSettings.toStoredPath(newHyetTextFile));
	}

	@Override
	public void setTimeSeriesUnits_volatile(String newUnits)
	{
		_unitsVolatile = newUnits;
	}

	@Override
	public boolean setOverrideAPartTimeSeries(boolean override)
	{
		return set("overrideapart", override);
	}

	@Override
	public boolean setOverrideFPartTimeSeries(boolean override)
	{
		return set("overridefpart", override);
	}

	@Override
	public boolean setWriteHyetDss(boolean write)
	{
		return set("writetodss", write);
	}

	@Override
	public boolean setWriteHyetFile(boolean write)
	{
		return set("writetofile", write);
	}

	@Override
	public boolean setWriteHyetToScreen(boolean write)
	{
		return set("writetoscreen", write);
	}

	@Override
	public Long getStartTime()
	{
		String v = _values.get("starttime");
		// Null when unset; Long.valueOf throws on a stored value that is not a number.
		return v == null ? null : Long.valueOf(v);
	}

	/**
	 * Null removes the key, so getStartTime returns null again; the end time setter below works
	 * the same way.
	 */
	@Override
	public void setStartTime(Long newStartTime)
	{
		set("starttime", newStartTime);
	}

	@Override
	public Long getEndTime()
	{
		String v = _values.get("endtime");
		return v == null ? null : Long.valueOf(v);
	}

	@Override
	public void setEndTime(Long newEndTime)
	{
		set("endtime", newEndTime);
	}
}
