/*
 * Declares a manager for a list of zones that loads from and saves to a preferences directory,
 * finds zones by name and matches them against vector data readers.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.io.File;
import java.util.List;
import java.util.prefs.BackingStoreException;

public interface IZoneManager {
	
	List<IZone> getZoneList();

	void load(File prefsDirectory);

	void save(File prefsDirectory) throws BackingStoreException;

	void createZone(String name);
	
	void addZone(IZone zone);

	List<String> getZoneNames();
	
	IZone getZoneByName(String name);
	
	void removeZone(IZone zone);

	void reconcileListDifferences(List<IVectorDataReader> vectorReaders);

	List<IZone> getZonesUsingFile(IVectorDataReader vectorReader);
	
}
