package hec.metvue.gui.util;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.util.List;

/**
 * Builds the panel that edits one kind of projection settings, and swaps it when the chosen
 * output type changes.
 */
public interface ITinProjectionSettingsComponentProvider
{
	/**
	 * The returned panel starts from projSettings. Changes reach projSettings only when the
	 * panel's saveSettings runs, after isValid has been checked.
	 */
	SaveableJPanel getProjectionOptionsComponent(ITINProviderProjectionSettings projSettings, Object providerObject, ITINGrid tinGrid, ITINProviderManager tinProviderManager,
			MinMaxBoxLL mapPanelRect, List<ILatLonPoint> definedPolygon);

	/** The panel to show for the new provider object: the same one, or a replacement. */
	SaveableJPanel providerObjectChanged(ITINProviderProjectionSettings projSettings, SaveableJPanel component, Object providerObject);
}
