/*
 * Asks the parent session to zoom its map windows to the bounds of the map window stored in this
 * workspace's weak properties. The action is enabled only when that property holds a
 * MapInternalFrame, and that check runs once, at construction. A click re-checks the property
 * before firing the parent's zoom event with the frame's current XY bounds and coordinate
 * converter.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

public class SyncMaps extends AbstractAction {
    ICommonWorkspaceSettings _workspaceSettings;
    
    public SyncMaps(ICommonWorkspaceSettings workspaceSettings) {
        super("Sync Session Map Windows To This Map Window");
        putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_S);
        _workspaceSettings = workspaceSettings;
        // The property is read again on every click because the weak reference may be gone by the
        // time the action runs.
        Object o = _workspaceSettings.getWeakProperties().get("ViewRainSessionTopComponent");
        this.setEnabled(o != null && o instanceof MapInternalFrame);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            Object o = _workspaceSettings.getWeakProperties().get("ViewRainSessionTopComponent");
            if (o != null && o instanceof MapInternalFrame) {
                ((MapInternalFrame)o).getMapPanel().getCurrentLLBounds();
                _workspaceSettings.getParent().
                        fireZoomToMapEvent(((MapInternalFrame)o).getMapPanel().getCurrentXYBounds(), 
                            ((MapInternalFrame)o).getMapPanel().getCoordinateConverter(), false);
            }
        } catch (Exception ex) {
            // Failures are logged at FINEST only, so the user gets no message when a sync fails.
            Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
        }
    }

}
