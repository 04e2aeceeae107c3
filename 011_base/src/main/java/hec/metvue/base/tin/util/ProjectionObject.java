/*
 * Pairs a provider and its projection settings with a target object type and description, as built
 * and ranked by getPreferredProjectionObject.
 */
package hec.metvue.base.tin.util;

import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;

public class ProjectionObject extends TinSaveObject<ITINProviderProjectionSettings> {

	public ProjectionObject(ITINProvider provider, ITINProviderProjectionSettings providerProjectionSettings,
			Object objectTypeToWrite, String description) {
		super(provider, providerProjectionSettings, objectTypeToWrite, description);
	}

}
