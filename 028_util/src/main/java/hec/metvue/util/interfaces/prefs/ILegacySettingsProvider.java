package hec.metvue.util.interfaces.prefs;

import java.util.prefs.Preferences;

/**
 * Settings that can take their values from an older preferences layout.
 */
public interface ILegacySettingsProvider
{
  void copyLegacySettings(Preferences legacyNode);
}
