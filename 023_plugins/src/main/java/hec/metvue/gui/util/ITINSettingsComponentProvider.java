/*
 * One method maps a write settings object, with its grid, provider manager and write parameters,
 * to an editing panel; TINProviderWriteSettingsComponentFactory registers one builder per settings
 * class.
 */
package hec.metvue.gui.util;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioconstraints.ProviderWriteParameters;

/**
 * Builds the panel that edits one kind of write settings.
 */
public interface ITINSettingsComponentProvider
{
	/**
	 * The returned panel's isValid reports which choices cannot be kept, so callers can check it
	 * before saving.
	 */
	SaveableJPanel getWriteOptionsComponent(ITINProviderWriteSettings settings, Object providerObject, ITINGrid tingrid, ITINProviderManager tinProviderManager,
			ProviderWriteParameters providerWriteParameters, boolean includeAggregateTinSaveOption, boolean includeDiscreteTinSaveOption);
}
