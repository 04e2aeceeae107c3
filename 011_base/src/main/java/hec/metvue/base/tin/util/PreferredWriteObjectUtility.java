/*
 * Chooses a preferred write or projection target for a grid. Both public methods pass the generic
 * helper a provider-to-settings map, a function listing the object types each provider can handle
 * for the grid, and a constructor. The helper builds one save object per provider and type and
 * appends every one to the caller's list. It keeps the objects that match the selection text as
 * candidates before ranking them.
 */
package hec.metvue.base.tin.util;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class PreferredWriteObjectUtility {

	public static WriteObject getPreferredWriteObject(ITINProviderManager tinProviderManager,
			ITINGrid tingrid, List<WriteObject> tinObjectTypes, String selectionString) {
		return getPreferredSaveObject(tinObjectTypes, selectionString, tinProviderManager.getAllWriteSettingsProviders(), provider -> provider.canWriteWithDialog(tingrid, false), WriteObject::new);
	}

	public static ProjectionObject getPreferredProjectionObject(ITINProviderManager tinProviderManager,
			ITINGrid tingrid, List<ProjectionObject> tinObjectTypes, String selectionString) {
		return getPreferredSaveObject(tinObjectTypes, selectionString, tinProviderManager.getAllProjectionSettingsProviders(), provider -> provider.canProjectWithDialog(tingrid, false), ProjectionObject::new);
	}

	private static <T, V extends TinSaveObject<T>> V getPreferredSaveObject(List<V> tinObjectTypes,
			String selectionString, 
			Map<ITINProvider, T> providerSaveSettings,
			Function<ITINProvider, List<Map.Entry<Object, String>>> writeTypeProvider,
			SaveObjectConstructor<T, V> saveObjectConstructor) {
		V retval = null;
		List<V> potentialWriteObjects = new ArrayList<V>();
		
		for (Map.Entry<ITINProvider, T> entry: providerSaveSettings.entrySet()) {
			// Providers with null settings are skipped entirely and add nothing to the caller's
			// list.
			if (entry.getValue() != null) {
				List<Map.Entry<Object, String>> tinTypesCanWrite = writeTypeProvider.apply(entry.getKey());
				if (tinTypesCanWrite != null && !tinTypesCanWrite.isEmpty()) {
					for (Map.Entry<Object, String> entry2 : tinTypesCanWrite) {
						V wo = saveObjectConstructor.construct(entry.getKey(), entry.getValue(), entry2.getKey(), entry2.getValue());
						tinObjectTypes.add(wo);
						// A null selection admits every object; otherwise the match is a substring
						// test on its toString().
						if (selectionString == null || wo.toString().contains(selectionString)) {
							potentialWriteObjects.add(wo);
						}
					}
				}
			}
		}
		// Ranking: a DSS provider whose type text contains SHG comes first, then any DSS provider,
		// then the first candidate; with no candidates the result is null.
		if (!potentialWriteObjects.isEmpty()) {
			for (V wo : potentialWriteObjects) {
				if ("DSS".equals(wo._provider.getProviderName()) && wo._objectTypeToWrite.toString().contains("SHG")) {
					retval = wo;
					break;
				}
			}
			
			if (retval == null) {
				for (V wo : potentialWriteObjects) {
					if ("DSS".equals(wo._provider.getProviderName())) {
						retval = wo;
						break;
					}
				}				
			}
			
			if (retval == null) {
				retval = potentialWriteObjects.get(0);
			}
		}
		return retval;
	}
	
	@FunctionalInterface
	private interface SaveObjectConstructor<T, V extends TinSaveObject<T>> {
		/**
		 * Lets WriteObject::new and ProjectionObject::new be passed as the same four-argument
		 * factory.
		 */
		V construct(ITINProvider pr, T settings, Object objType, String descr);
	}
}
