/*
 * Holds the path of a gridded data editor settings file and moves it to and from a java.util.prefs
 * Preferences node; copy returns another instance of the same interface.
 */
package hec.metvue.util.interfaces.prefs;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public interface IGriddedDataEditorFileSettings {
    String getGriddedDataEditorSettingsFile();

    void setGriddedDataEditorSettingsFile(String griddedDataEditorSettingsFile);

    IGriddedDataEditorFileSettings copy();

    /**
     * load and save may throw BackingStoreException from the Preferences backing store, so callers
     * must catch or declare it.
     */
    void load(Preferences prefs) throws BackingStoreException;

    void save(Preferences prefs) throws BackingStoreException;
}
