package hec.metvue.gui.util;

import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the panels that edit each class of write settings; each settings class registers
 * its own when it is loaded.
 */
public class TINProviderWriteSettingsComponentFactory
{
	/**
	 * ConcurrentHashMap lets registrations come from any thread; a null class or provider throws
	 * on put.
	 */
	private static final Map<Class<? extends ITINProviderWriteSettings>, ITINSettingsComponentProvider> PROVIDERS = new ConcurrentHashMap<>();

	private TINProviderWriteSettingsComponentFactory()
	{
	}

	public static void registerSettingsComponentProvider(Class<? extends ITINProviderWriteSettings> settingsClass, ITINSettingsComponentProvider provider)
	{
		// A later registration for the same class replaces the earlier one.
		PROVIDERS.put(settingsClass, provider);
	}

	/** The panel builder registered for the class of these settings, or null. */
	public static ITINSettingsComponentProvider getSettingsComponentProvider(ITINProviderWriteSettings settings)
	{
		// Exact class match only; a subclass of a registered class finds nothing.
		return settings == null ? null : PROVIDERS.get(settings.getClass());
	}
}
