/*
 * Supplies the functions run when TIN edits are applied: the cache updater, then the dialog
 * updater. The flag lets a closed dialog's listener stay registered while supplying nothing.
 */
package hec.metvue.nb.editors.zones.zonaladjustment;

import hec.metvue.metcalculator.editor.EditApplicationListenerFunctionContainer;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;

import java.util.ArrayList;
import java.util.List;

public class ZonalEditApplicationListener implements EditApplicationListenerFunctionContainer {
    private final UpdateZoneEditorDlg updateDlg;
    private final UpdateZoneEditorCache updateCache;
    private boolean updateTheDialog = true;

    public ZonalEditApplicationListener(UpdateZoneEditorDlg updateDlg, UpdateZoneEditorCache updateCache) {
        this.updateDlg = updateDlg;
        this.updateCache = updateCache;
    }

    @Override
    public List<TinConsumer> getFunctions() {
        if(updateTheDialog) {
            return List.of(updateCache, updateDlg);
        }
        // Returns a new empty list, so no function runs for edits once the dialog has been closed.
        return new ArrayList<>();
    }

    public void setZoneTreeViewDialog(ZoneTreeViewDialog zoneTreeViewDialog) {
        // Forwards to the dialog updater. Passing null stops it from touching a closed dialog.
        updateDlg.setDialog(zoneTreeViewDialog);
    }

    public void setUpdateTheDialog(boolean updateTheDialog) {
        this.updateTheDialog = updateTheDialog;
    }
}
