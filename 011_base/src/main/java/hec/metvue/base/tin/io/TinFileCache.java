package hec.metvue.base.tin.io;

import hec.metvue.base.tin.io.TinFileInfo.ItemValid;
import hec.metvue.util.ioprovider.TinProviderContainer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stores TIN file validity and start and end dates in cache files, one file per directory, inside a cache directory.
 *
 */
public class TinFileCache {

	/**
	 * Shared across all instances so the missing cache location is logged only once per run.
	 */
	private static boolean WarningIssued = false;
	private String _cacheDirectoryName;

	public TinFileCache(String cacheDirectoryName) {
		File dir = new File(cacheDirectoryName);
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				throw new IllegalArgumentException("Directory name given to cache manager '"
						+ cacheDirectoryName + "' cannot be created");
			}
		}
		if (!dir.isDirectory()) {
			throw new IllegalArgumentException("Directory name given to cache manager '"
					+ cacheDirectoryName + "' is not a valid directory");
		}
		this._cacheDirectoryName = cacheDirectoryName;
	}

	/**
	 * Reads persisted data regarding validity and the start and end dates of any valid grids included
	 *
	 * @param dirName the name of the directory to use as a key in the cache
	 * @param reconcileWithCurrentDir true to drop entries for files no longer in the directory and to mark invalid
	 * entries as unknown if TIN providers were added since the cache was written
	 * @param addNewEntries currently ignored
	 * @return the map data read from the cache.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, TinFileInfo> getTinInfoFromPersistentCache(String dirName, boolean reconcileWithCurrentDir, boolean addNewEntries) {
		Map<String, TinFileInfo> cacheMap = new HashMap<>();
		List<String> tinProvidersWhenCacheWritten = null;

		// can't do anything if we can't store the file
		if (_cacheDirectoryName == null) {
			if (!WarningIssued) {
				Logger.getLogger(TinFileInfo.class.getName()).log(Level.INFO,
						"Cannot determine temporary file location. "
						+ "Caching of TIN file start and end times will not be done");
				WarningIssued = true;
			}
			return cacheMap;
		}

		// determine the cache file name
		String cacheFilename;
		try {
			// The case-insensitive name is tried first; the case-sensitive name is used only when
			// no file exists under the first one.
			cacheFilename = getCacheFileName(dirName, true);
			File cacheDir = new File(_cacheDirectoryName);
			// If the new name doesn't exist, then we might need to try the old way.
			File cacheFile = new File(cacheDir, cacheFilename);
			if (!cacheFile.exists()) {
				cacheFilename = getCacheFileName(dirName, false);
			}
		} catch (Exception ex) {
			return cacheMap;
		}

		File cacheDir = new File(_cacheDirectoryName);
		File cacheFile = new File(cacheDir, cacheFilename);
		if (cacheFile.exists()) {
			FileInputStream fis = null;
			ObjectInputStream ois = null;
			// only one thread at a time reads or writes cache files
			synchronized (this.getClass()) {
				try {
					fis = new FileInputStream(cacheFile);
					ois = new ObjectInputStream(fis);

					// The file holds the entry map followed by the provider class name list; a
					// missing or unreadable list leaves it null, which reconciliation treats as no
					// providers known.
					cacheMap = (HashMap<String, TinFileInfo>) ois.readObject();
					try {
						tinProvidersWhenCacheWritten = (List<String>) ois.readObject();
					} catch (Exception ex) {
						Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
					}

				} catch (Exception exception) {
					Logger.getLogger(this.getClass().getName()).log(Level.FINEST, exception.getMessage(), exception);
				} finally {
					try {
						// Closing the object stream also closes the file stream, so the file
						// stream is closed directly only when the object stream was never created.
						if (ois != null) {
							ois.close();
						} else if (fis != null) {
							fis.close();
						}
					} catch (IOException exception) {
						Logger.getLogger(this.getClass().getName()).log(Level.FINEST, exception.getMessage(), exception);

					}
				}
			}
		}

		if (reconcileWithCurrentDir) {
			// New entries are never added here, whatever addNewEntries says.
			reconcileDirectoryCache(cacheMap, tinProvidersWhenCacheWritten, new File(dirName), false);
		}

		return cacheMap;
	}

	/**
	 * Writes persisted data (if any) regarding validity and the start and end dates of grids found in the tin files.
	 *
	 * @param cacheMap the map from file name to TinFileInfo to store in the cache file
	 * @param mapDirectoriesMayVary true if the directories of files in the cache map may vary. This will cause the
	 * method to write multiple cache maps, one for each directory encountered. If this is false, then the first file in
	 * the map is used to determine the directory and will speed up the method call. True is recommended for mapped TINs
	 * or if there is any doubt.
	 * @return true if the cache files were written, false otherwise.
	 */
	public boolean putTinInfoIntoPersistentCache(Map<String, TinFileInfo> cacheMap, boolean mapDirectoriesMayVary) {
		if (_cacheDirectoryName == null) {
			if (!WarningIssued) {
				Logger.getLogger(TinFileInfo.class.getName()).log(Level.INFO,
						"Cannot determine temporary file location. "
						+ "Caching of TIN file start and end times will not be done");
				WarningIssued = true;
			}
			return false;
		}

		// If directories are mixed, we need to sort them out here.
		Map<String, Map<String, TinFileInfo>> cacheMapByDirectory = new HashMap<>();
		String parentDir;
		String filename;
		try {
			if (mapDirectoriesMayVary) {
				for (Entry<String, TinFileInfo> tinEntry : cacheMap.entrySet()) {
					filename = tinEntry.getKey();
					// Entries are grouped by canonical parent directory because each directory has
					// its own cache file.
					parentDir = new File(filename).getParentFile().getCanonicalPath();
					Map<String, TinFileInfo> tinCacheEntry = cacheMapByDirectory.get(parentDir);
					if (tinCacheEntry == null) {
						tinCacheEntry = new HashMap<>();
						cacheMapByDirectory.put(parentDir, tinCacheEntry);
					}
					tinCacheEntry.put(tinEntry.getKey(), tinEntry.getValue());
				}
			} else { // take first file in the map and get the directory from there.
				// An empty map throws here and the method returns false; a key with no parent
				// directory does the same.
				filename = cacheMap.keySet().iterator().next();
				parentDir = new File(filename).getParentFile().getCanonicalPath();
				cacheMapByDirectory.put(parentDir, cacheMap);
			}
		} catch (Exception exception) {
			return false;
		}

		for (Entry<String, Map<String, TinFileInfo>> entry : cacheMapByDirectory.entrySet()) {
			// determine the cache file name
			String cacheFilename;
			try {
				// Always written under the case-insensitive name, so the case-sensitive name is
				// only ever read.
				cacheFilename = getCacheFileName(entry.getKey(), true);
			} catch (Exception ex) {
				return false;
			}

			File cacheDir = new File(_cacheDirectoryName);
			File cacheFile = new File(cacheDir, cacheFilename);

			FileOutputStream fos = null;
			ObjectOutputStream oos = null;
			// only one thread at a time reads or writes cache files
			synchronized (this.getClass()) {
				try {
					// The file is overwritten; a failure on any directory returns false at once,
					// leaving directories not yet processed unwritten.
					fos = new FileOutputStream(cacheFile);
					oos = new ObjectOutputStream(fos);
					oos.writeObject(entry.getValue());
					// we also want to save the TIN provider class names for the installed providers now.
					List<String> tinProviders = TinProviderContainer.getIOProviderClassNames();
					oos.writeObject(tinProviders);
					oos.close();

				} catch (Exception exception) {
					return false;
				} finally {
					try {
						if (oos != null) {
							oos.close();
						} else if (fos != null) {
							fos.close();
						}
					} catch (IOException exception) {
						Logger.getLogger(this.getClass().getName()).log(Level.FINEST, exception.getMessage(), exception);

					}
				}
			}
		}
		return true;
	}

	/**
	 * Updates the given cache entry to include any new files are removes any files that are missing
	 *
	 * @param dirCache the cache of information regarding files in the directory
	 * @param tinProviderClassesWhenCacheWritten the names of all the providers when the cache file was written
	 * @param directory the directory to check against the cache
	 * @param addNewEntries true to add entries for files in the directory that are not yet in the cache
	 * @return the updated cache of the files in the directory
	 */
	private Map<String, TinFileInfo> reconcileDirectoryCache(Map<String, TinFileInfo> dirCache,
			List<String> tinProviderClassesWhenCacheWritten,
			File directory, boolean addNewEntries) {
		// read the files
		File[] files = directory.listFiles();
		// An unlistable or missing directory empties the whole cache for it.
		if (files == null) {
			dirCache.clear();
			return dirCache;
		}

		// see if there are new TIN providers installed since the cache was written.
		Set<String> tinProvidersNow = new HashSet<>(TinProviderContainer.getIOProviderClassNames());

		if (tinProviderClassesWhenCacheWritten != null) {
			// After this loop the set holds only providers installed since the cache was written.
			for (String oldProvider : tinProviderClassesWhenCacheWritten) {
				tinProvidersNow.remove(oldProvider);
			}
		}

		// if we have new providers that we weren't aware of when we wrote the cache file, we need to mark currently
		// invalid files as unknown, as it may be a TIN file that the new TIN provider handles.
		if (!tinProvidersNow.isEmpty()) {
			int count = 0;
			for (Entry<String, TinFileInfo> entry : dirCache.entrySet()) {
				if (entry.getValue()._valid == ItemValid.invalid) {
					entry.getValue()._valid = ItemValid.unknown;
					++count;
				}
			}
			Logger.getLogger(this.getClass().getName()).log(Level.FINEST,
					"TinProviders now has " + tinProvidersNow.size() + " providers that were not present when the cache was created. Changed "
					+ count + " entries out of " + dirCache.size() + " from invalid to unknown for directory."
					+ directory.getAbsolutePath());

			Logger.getLogger(this.getClass().getName()).log(Level.FINEST,
					"New TIN providers: " + tinProvidersNow.toString());
		}

		// build a map of the files
		HashMap<String, TinFileInfo> tempMap = new HashMap<>(files.length * 2);
		int count = 0;
		for (File file : files) {
			String filename = null;
			try {
				filename = file.getCanonicalPath();
				// store what's here into the map
				tempMap.put(filename, null);

				if (!dirCache.containsKey(filename) && addNewEntries) {
					// create new blank entries for any files not in the map
					dirCache.put(filename, new TinFileInfo(new Date(),
							ItemValid.unknown, null, null));
					++count;
				}
			} catch (IOException exception) {
				Logger.getLogger(this.getClass().getName()).log(Level.FINEST, exception.getMessage(), exception);

			}
		}

		Logger.getLogger(this.getClass().getName()).log(Level.FINEST,
				"added " + count + " new entries to the file cache for directory "
				+ directory.getAbsolutePath());

		// now we know what is in the map that's not in the directory
		List<String> entriesToDelete = new ArrayList<>();
		// Deletions are collected first because removing from the map while iterating its key set
		// would throw.
		for (String key : dirCache.keySet()) {
			if (!tempMap.containsKey(key)) {
				entriesToDelete.add(key);
			}
		}
		for (String key : entriesToDelete) {
			dirCache.remove(key);
		}

		return dirCache;
	}

	/**
	 * Returns the name of the persistent cache file for the given directory
	 *
	 * @param directoryName the name of the directory
	 * @param wantCaseInsensitive true to build the key from the lower-cased directory name
	 * @return the name of the cache file
	 */
	private String getCacheFileName(String directoryName, boolean wantCaseInsensitive) throws Exception {
		int key;
		if (wantCaseInsensitive) {
			// The file name comes from the hash of the canonical path, so different directories
			// can map to the same file when hashes collide.
			key = new File(directoryName.toLowerCase()).getCanonicalPath().hashCode();
		} else {
			// case-sensitive key, as used by older cache files
			key = new File(directoryName).getCanonicalPath().hashCode();
		}
		return "MPVT" + Integer.toHexString(key) + ".TFC";
	}
}
