package hec.metvue.util.interfaces.pattern;

/**
 * The named patterns a workspace keeps, loaded from and saved to preferences.
 */
public interface IPatternManager
{
  IPatternManager clone();

  String[] getPatternNames(boolean sort);

  IPatternDefinition getPattern(String name);

  IPatternDefinition clonePattern(String name, String newPatternName) throws Exception;

  void refreshPatternsFromCache(boolean loadAllPatterns);

  void updatePrefs(boolean forceUpdate) throws Exception;

  void deletePattern(String patternName) throws Exception;

  void addPattern(IPatternDefinition pattern) throws Exception;
}
