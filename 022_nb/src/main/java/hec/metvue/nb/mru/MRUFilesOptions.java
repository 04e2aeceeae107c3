/*
 * Keeps up to ten recent file paths in preference keys numbered from zero, newest in slot zero.
 * Each change reads the whole list, edits it and writes every slot back, and all of this runs
 * under the instance's lock so reads and writes don't interleave.
 */
package hec.metvue.nb.mru;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import org.openide.util.NbPreferences;

/**
 * The project files opened most recently, newest first, kept in the program's user preferences.
 */
public class MRUFilesOptions
{
	public static final int MAXSIZE = 10;
	private static final String KEY = "mrufile.";
	private static MRUFilesOptions Instance;
	private final Preferences _node;

	MRUFilesOptions(Preferences node)
	{
		_node = node;
	}

	public static synchronized MRUFilesOptions getInstance()
	{
		if (Instance == null)
		{
			Instance = new MRUFilesOptions(NbPreferences.forModule(MRUFilesOptions.class));
		}
		return Instance;
	}

	public synchronized List<String> getMRUFileList()
	{
		List<String> files = new ArrayList<>();
		for (int i = 0; i < MAXSIZE; i++)
		{
			// Empty slots are skipped, so the list returned has no gaps even if a slot was removed
			// elsewhere.
			String f = _node.get(KEY + i, null);
			if (f != null)
			{
				files.add(f);
			}
		}
		return files;
	}

	private void store(List<String> files)
	{
		for (int i = 0; i < MAXSIZE; i++)
		{
			if (i < files.size())
			{
				_node.put(KEY + i, files.get(i));
			}
			else
			{
				// Slots past the end of the list are removed so a shorter list leaves no old path
				// behind.
				_node.remove(KEY + i);
			}
		}
	}

	/**
	 * Puts the file first; the oldest drops off when there are too many.
	 */
	public synchronized void addFile(String file)
	{
		List<String> files = getMRUFileList();
		// Removing the path first keeps it from being listed twice. For example, with ten files
		// stored, adding a new one gives eleven and the sublist drops the oldest, while re-adding
		// one already listed just moves it to the front.
		files.remove(file);
		files.add(0, file);
		store(files.size() > MAXSIZE ? files.subList(0, MAXSIZE) : files);
	}

	public synchronized void removeFile(String file)
	{
		List<String> files = getMRUFileList();
		files.remove(file);
		store(files);
	}
}
