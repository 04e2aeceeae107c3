package hec.metvue.gui.prefs;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Settings that belong to the user rather than to a project, kept in the preferences file of the
 * user directory.
 */
public class UserSpecificMetVueSettingsManager
{
	private static final String NODE = "userspecificsettings";
	private static Settings Settings;

	private UserSpecificMetVueSettingsManager()
	{
	}

	/**
	 * Made on first use only. Synchronized so that callers racing on the first call share one
	 * Settings and one preferences node.
	 */
	public static synchronized Settings getSettings()
	{
		if (Settings == null)
		{
			Settings = new Settings(XmlFilePreferencesFactory.getUserDirectoryRoot().node(NODE));
		}
		return Settings;
	}

	public static synchronized void saveSettings()
	{
		try
		{
			// Setter changes sit in the node until flushed here. A failed write is only logged,
			// and the caller is not told.
			getSettings()._node.flush();
		}
		catch (BackingStoreException ex)
		{
			Logger.getLogger(UserSpecificMetVueSettingsManager.class.getName()).log(Level.SEVERE, "Unable to save user settings", ex);
		}
	}

	/**
	 * The user's settings.
	 */
	public static class Settings
	{
		private static final String CUMULUSURL = "cumulusurl";
		private final Preferences _node;

		Settings(Preferences node)
		{
			_node = node;
		}

		/** The address of the Cumulus data service, or null before one was entered. */
		public String getCumulusUrl()
		{
			return _node.get(CUMULUSURL, null);
		}

		public void setCumulusUrl(String url)
		{
			// Preferences.put refuses a null value, so null removes the key instead. getCumulusUrl
			// then gives null again.
			if (url == null)
			{
				_node.remove(CUMULUSURL);
			}
			else
			{
				_node.put(CUMULUSURL, url);
			}
		}
	}
}
