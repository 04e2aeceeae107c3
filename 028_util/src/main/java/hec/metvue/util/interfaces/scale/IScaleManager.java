/*
 * Deprecated registry of scale definitions keyed by name: it lists, looks up, adds, clones and
 * deletes scales, tracks one preferred scale, and declares refresh from a cache and preference
 * updates.
 */
package hec.metvue.util.interfaces.scale;

@Deprecated
public interface IScaleManager {

    IScaleManager clone();

    String[] getScaleNames(boolean sorted);

    IScaleDefinition getPreferredScale() throws Exception;

    String setPreferredScale(String scaleName) throws Exception;

    IScaleDefinition getScale(String scaleName);

    IScaleDefinition cloneScale(String oldName, String newName) throws Exception;

    void refreshScalesFromCache(boolean changedOnly);

    void updatePrefs(boolean includeModifiedOnly) throws Exception;

    void deleteScale(String scaleName) throws Exception;

    void addScale(IScaleDefinition scale);
}
