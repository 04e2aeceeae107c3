package hec.metvue.gui.util;

import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the panels that edit each class of projection settings; each settings class
 * registers its own when it is loaded.
 */
public class TINProviderProjSettingsComponentFactory
{
	/**
	 * ConcurrentHashMap lets settings classes register from any thread. It rejects null keys and
	 * values, so both arguments must be non-null.
	 */
	private static final Map<Class<? extends ITINProviderProjectionSettings>, ITinProjectionSettingsComponentProvider> PROVIDERS = new ConcurrentHashMap<>();

	private TINProviderProjSettingsComponentFactory()
	{
	}

	public static void registerSettingsComponentProvider(Class<? extends ITINProviderProjectionSettings> settingsClass, ITinProjectionSettingsComponentProvider provider)
	{
		// Registering a class again replaces its earlier builder.
		PROVIDERS.put(settingsClass, provider);
	}

	/** The panel builder registered for the class of these settings, or null. */
	public static ITinProjectionSettingsComponentProvider getSettingsComponentProvider(ITINProviderProjectionSettings settings)
	{
		// Lookup is by exact class, so a subclass of a registered settings class gets null unless
		// it is registered itself.
		return settings == null ? null : PROVIDERS.get(settings.getClass());
	}
}
