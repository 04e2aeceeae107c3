/*
 * Keeps an in-memory map of pattern definitions read from a preferences node, each key's value
 * being a comma-separated list parsed by PatternDefinition. Adding, cloning and deleting change
 * only the map and a set of deleted names. updatePrefs then removes the deleted keys and puts the
 * patterns that are changed, missing from the node or forced, and flush pushes the node to its
 * backing store. The public methods synchronize on the manager.
 */
package hec.metvue.gui.prefs.workspace;

import hec.metvue.util.interfaces.pattern.IPatternDefinition;
import hec.metvue.util.interfaces.pattern.IPatternManager;
import hec.metvue.util.temporaltransformation.PatternDefinition;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Temporal patterns (relative weights of the sub-intervals of an interval), kept in a preferences
 * node as one key per pattern holding its name and weights.
 */
public class PatternManager implements IPatternManager
{
	private final Preferences _node;
	/**
	 * Names compare case-insensitively, so "Storm" and "storm" are one pattern and the later put
	 * replaces the earlier.
	 */
	private final Map<String, IPatternDefinition> _patterns = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	/**
	 * Names removed from the map since the last updatePrefs, whose keys it then removes from the
	 * node.
	 */
	private final Set<String> _deleted = new HashSet<>();

	public PatternManager(Preferences node)
	{
		_node = node;
		refreshPatternsFromCache(true);
	}

	@Override
	public synchronized IPatternManager clone()
	{
		PatternManager copy = new PatternManager(_node);
		// The constructor already loaded the shared node, so that is dropped in favour of clones
		// of this manager's patterns and its pending deletions.
		copy._patterns.clear();
		for (IPatternDefinition p : _patterns.values())
		{
			copy._patterns.put(p.getPatternName(), p.clone(p.getPatternName()));
		}
		copy._deleted.addAll(_deleted);
		return copy;
	}

	@Override
	public synchronized String[] getPatternNames(boolean sort)
	{
		String[] names = _patterns.keySet().toArray(new String[0]);
		if (sort)
		{
			Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
		}
		return names;
	}

	@Override
	public synchronized IPatternDefinition getPattern(String name)
	{
		return name == null ? null : _patterns.get(name);
	}

	@Override
	public synchronized IPatternDefinition clonePattern(String name, String newPatternName) throws Exception
	{
		IPatternDefinition p = _patterns.get(name);
		if (p == null)
		{
			throw new Exception("Unknown pattern: " + name);
		}
		IPatternDefinition clone = p.clone(newPatternName);
		addPattern(clone);
		return clone;
	}

	@Override
	public synchronized void refreshPatternsFromCache(boolean loadAllPatterns)
	{
		_patterns.clear();
		try
		{
			for (String key : _node.keys())
			{
				IPatternDefinition p = new PatternDefinition(_node.get(key, key).split(","));
				// A pattern just read matches its key, so updatePrefs skips it unless forced.
				p.setChanged(false);
				_patterns.put(p.getPatternName(), p);
			}
		}
		catch (Exception ex)
		{
			// On failure the map keeps the patterns read before it.
			Logger.getLogger(PatternManager.class.getName()).log(Level.WARNING, "Unable to read patterns", ex);
		}
	}

	@Override
	public synchronized void updatePrefs(boolean forceUpdate) throws Exception
	{
		for (String name : _deleted)
		{
			_node.remove(name);
		}
		_deleted.clear();
		for (IPatternDefinition p : _patterns.values())
		{
			if (forceUpdate || p.isChanged() || _node.get(p.getPatternName(), null) == null)
			{
				_node.put(p.getPatternName(), p.toString());
				p.setChanged(false);
			}
		}
	}

	@Override
	public synchronized void deletePattern(String patternName) throws Exception
	{
		if (_patterns.remove(patternName) != null)
		{
			_deleted.add(patternName);
		}
	}

	@Override
	public synchronized void addPattern(IPatternDefinition pattern) throws Exception
	{
		_patterns.put(pattern.getPatternName(), pattern);
		// Adding a name deleted earlier cancels its pending removal.
		_deleted.remove(pattern.getPatternName());
		pattern.setChanged(true);
	}

	void flush() throws BackingStoreException
	{
		_node.flush();
	}
}
