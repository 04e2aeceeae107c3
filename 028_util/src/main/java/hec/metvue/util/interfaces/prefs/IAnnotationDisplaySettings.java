package hec.metvue.util.interfaces.prefs;

/**
 * Layer settings for annotations.
 */
public interface IAnnotationDisplaySettings
{
  /** Whether edited annotation files are saved without asking. */
  boolean isAutosaveEnabled();

  void setAutosaveEnabled(boolean autosaveEnabled);
}
