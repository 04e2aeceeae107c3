package hec.metvue.nb.helpers;

import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TinGridSettingsAdjustmentHelper
{

	/**
	 * Describes a modification in terms of the required IWorkspaceData objects
	 */
	public static enum ActionType
	{

		/**
		 * only adds required objects to allow a list (param) of tins to be added to workspace
		 */
		add,
		/**
		 * replaces all objects with required objects to allow a list (param) of tins to be added to workspace
		 */
		replace
	}

	/**
	 *
	 * @param tinList
	 * @param actionType
	 * @param tinProviderManager
	 * @return true if any action was completed
	 * @throws Exception
	 */
	public static boolean modifySettingsForTinList(List<? extends ITINIdentifier> tinList, ActionType actionType, ITINProviderManager tinProviderManager)
			throws Exception
	{

		List<ITINIdentifier> currentObjects;
		// An empty list returns false even for replace, so existing objects are never cleared this
		// way.
		if (tinList.isEmpty())
		{
			// no tins to apply
			return false;
		}

		currentObjects = new ArrayList<>();

		// For add, the current objects are kept ahead of the new ones; for replace, only the given
		// list remains.
		if (actionType == ActionType.add)
		{
			currentObjects.addAll(tinProviderManager.getResultantDataObjectsForActiveReadProviders());
		}

		Set<String> total = new HashSet<>(currentObjects.size() + tinList.size());
		for (var o : currentObjects)
		{
			// Duplicates are detected by toString(), so two identifiers with equal text count as
			// the same tin, and only the first is kept.
			total.add(o.toString());
		}
		for (var o : tinList)
		{
			if (!total.contains(o.toString()))
			{
				total.add(o.toString());
				currentObjects.add(o);
			}
		}

		tinProviderManager.setTinFileObjects(currentObjects);
		return true;
	}
}
