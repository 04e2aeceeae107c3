/*
 * Loads named temporal transformation patterns from the child nodes of a preferences node into
 * this case-insensitive sorted map, and updatePrefs rewrites that node from the map. A child holds
 * the comma-separated base pattern under "base". Each other key is a duration in milliseconds
 * holding the override for intervals of that length. A Uniform default is added when none was
 * read, and updatePrefs saves only entries that are Pattern instances.
 */
package hec.metvue.gui.prefs.workspace;

import hec.metvue.util.interfaces.pattern.IPatternDefinition;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationManager;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationPattern;
import hec.metvue.util.temporaltransformation.PatternDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

/**
 * Named temporal transformation patterns. Each has a base pattern and, optionally, patterns to use
 * instead for intervals of particular durations. Kept in a preferences node with one child per
 * pattern: key "base" holds the base pattern and a key per duration (ms) its override.
 */
public class TemporalTransformationManager extends TreeMap<String, ITemporalTransformationPattern> implements ITemporalTransformationManager
{
	private static final long serialVersionUID = 1L;
	/**
	 * Marked transient because Preferences is not serializable, so it stays out of the map's
	 * serialized form.
	 */
	private transient final Preferences _node;

	public TemporalTransformationManager(Preferences node)
	{
		super(String.CASE_INSENSITIVE_ORDER);
		_node = node;
		try
		{
			for (String name : node.childrenNames())
			{
				Preferences p = node.node(name);
				// Without a "base" key the child's name is parsed in its place.
				IPatternDefinition base = new PatternDefinition(p.get("base", name).split(","));
				Pattern pattern = new Pattern(base);
				for (String key : p.keys())
				{
					if (!key.equals("base"))
					{
						// A key that is not a number throws here, and the catch below then skips
						// this pattern and every child not yet read.
						pattern.getPatternOverrides().put(Long.parseLong(key), new PatternDefinition(p.get(key, key).split(",")));
					}
				}
				// Keyed by the base pattern's own name rather than the child's, since saving
				// replaces slashes in the child name.
				put(base.getPatternName(), pattern);
			}
		}
		catch (Exception ex)
		{
			Logger.getLogger(TemporalTransformationManager.class.getName()).log(Level.WARNING, "Unable to read patterns", ex);
		}
		// Checked after the catch too, so Uniform is present even when reading failed.
		if (!containsKey(ITemporalTransformationPattern.DefaultPattern.Uniform.name()))
		{
			put(ITemporalTransformationPattern.DefaultPattern.Uniform.name(),
					ITemporalTransformationPattern.getDefaultPattern(ITemporalTransformationPattern.DefaultPattern.Uniform));
		}
	}

	@Override
	public void updatePrefs(boolean forceSave)
	{
		try
		{
			// Every child is removed first so that patterns gone from the map are gone from the
			// node.
			for (String child : _node.childrenNames())
			{
				_node.node(child).removeNode();
			}
			for (Map.Entry<String, ITemporalTransformationPattern> e : entrySet())
			{
				if (e.getValue() instanceof Pattern)
				{
					// Preference node names cannot contain a slash, so both kinds of slash become
					// an underscore.
					Preferences p = _node.node(e.getKey().replaceAll("[/\\\\]", "_"));
					p.put("base", ((Pattern) e.getValue())._base.toString());
					for (Map.Entry<Long, IPatternDefinition> o : e.getValue().getPatternOverrides().entrySet())
					{
						p.put(Long.toString(o.getKey()), o.getValue().toString());
					}
				}
			}
		}
		catch (Exception ex)
		{
			Logger.getLogger(TemporalTransformationManager.class.getName()).log(Level.WARNING, "Unable to save patterns", ex);
		}
	}

	/**
	 * A temporal transformation pattern: the base pattern, with overrides by interval duration.
	 */
	public static class Pattern implements ITemporalTransformationPattern
	{
		private final IPatternDefinition _base;
		private final Map<Long, IPatternDefinition> _overrides = new TreeMap<>();

		public Pattern(IPatternDefinition base)
		{
			_base = base;
		}

		@Override
		public Map<Long, IPatternDefinition> getPatternOverrides()
		{
			return _overrides;
		}

		@Override
		public List<Double> getPatternForDuration(long duration, int numberOfSubIntervals, boolean isReverse)
		{
			// Only an override whose duration equals the interval's exactly is used: with an
			// override at 3600000, a duration of 7200000 gets the base.
			IPatternDefinition p = _overrides.getOrDefault(duration, _base);
			List<Double> weights = new ArrayList<>(p.getSmoothedPattern(numberOfSubIntervals));
			if (isReverse)
			{
				Collections.reverse(weights);
			}
			return weights;
		}
	}
}
