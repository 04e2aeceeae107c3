/*
 * Map of named temporal transformation patterns with saving to preferences.
 */
package hec.metvue.util.interfaces.pattern;

import java.util.Map;

public interface ITemporalTransformationManager extends Map<String, ITemporalTransformationPattern> {

  void updatePrefs(boolean forceSave);
}
