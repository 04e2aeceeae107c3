/*
 * Pairs a MetInterp file path with an IMetInterpResultsDisplaySettings and moves both to and from
 * a Preferences node. copy returns another instance of the same interface, and load and save may
 * throw BackingStoreException.
 */
package hec.metvue.util.interfaces.prefs;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public interface IMetInterpFileAndDisplaySettings {

    String getMetInterpFile();

    void setMetInterpFile(String metInterpFile);

    IMetInterpResultsDisplaySettings getResultsDisplaySettings();

    void setResultsDisplaySettings(IMetInterpResultsDisplaySettings displaySettings);

    IMetInterpFileAndDisplaySettings copy();

    void load(Preferences prefs) throws BackingStoreException;

    void save(Preferences prefs) throws BackingStoreException;
}
