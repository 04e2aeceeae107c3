/*
 * Keeps an indexed list of interpolator names, each paired with a map panel name. Entries can be
 * read by index, and the panel can be set by interpolator name or by index. add, remove and clear
 * change the list, and hasMapPanelAssigned checks whether a panel name is used. load and save move
 * the list to and from a Preferences node.
 */
package hec.metvue.util.interfaces.prefs;

import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public interface IMetInterpResultsDisplaySettings {

    int size();

    void add(String interpolatorName);

    void remove(String interpolatorName);

    /**
     * Assigns the map panel by interpolator name, while setMapPanelName below assigns it by index.
     */
    void set(String interpolatorName, String mapPanelName);

    String getInterpolatorName(int index);

    List<String> getInterpolatorNames();

    String getMapPanelName(int index);

    void setMapPanelName(int index, String mapPanelName);

    boolean hasMapPanelAssigned(String mapPanelName);

    void clear();

    void load(Preferences prefs) throws BackingStoreException;

    void save(Preferences prefs) throws BackingStoreException;
}
