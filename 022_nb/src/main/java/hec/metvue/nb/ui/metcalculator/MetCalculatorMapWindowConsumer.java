/*
 * Acts as a TinConsumer that ignores each grid it is handed. When writers are closed, it switches
 * the map panel's active read provider to the Met Calculator provider and requests a grid so the
 * panel reads the results.
 */
package hec.metvue.nb.ui.metcalculator;

import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.tin.ITINGrid;

public class MetCalculatorMapWindowConsumer implements TinConsumer {
	private final MapPanel mapPanel;

	public MetCalculatorMapWindowConsumer(MapPanel mapPanel) {
		this.mapPanel = mapPanel;
	}

	@Override
	public void putTin(ITINGrid tin) {
		//do nothing
	}

	@Override
	public void closeWriters() {
		try {
			mapPanel.getMapPanelSettings().getTinProviderManager().setActiveReadProvider(MetCalculatorProvider.PROVIDER_NAME);
			mapPanel.getMapPanelSettings().getTinProviderManager().getTinGrid(true, true, true, false);
		} catch (Exception e) {
			// Checked exceptions from the provider manager are rethrown unchecked, because
			// closeWriters declares none.
			throw new RuntimeException(e);
		}
	}
}
