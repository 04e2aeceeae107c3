/*
 * A TIN consumer that ignores TIN data. On close it hands the cache's current zones to the zone
 * tree view dialog.
 */
package hec.metvue.nb.editors.zones.zonaladjustment;

import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.util.interfaces.tin.ITINGrid;

public class UpdateZoneEditorDlg implements TinConsumer {

    private final ZoneEditorCache cache;
    private ZoneTreeViewDialog zoneTreeViewDialog;

    public UpdateZoneEditorDlg(ZoneEditorCache cache, ZoneTreeViewDialog zoneTreeViewDialog) {
        this.cache = cache;
        this.zoneTreeViewDialog = zoneTreeViewDialog;
    }

    @Override
    public void putTin(ITINGrid tin) {
        // Ignore TIN data. Not used here
    }

    @Override
    public void closeWriters() {
        // The dialog becomes null once it has been closed, and then nothing is updated.
        if (zoneTreeViewDialog != null) {
            zoneTreeViewDialog.updateZones(cache.getZones());
        }
    }

    public void setDialog(ZoneTreeViewDialog zoneTreeViewDialog) {
        this.zoneTreeViewDialog = zoneTreeViewDialog;
    }
}
