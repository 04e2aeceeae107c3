/*
 * Reloads a workspace's TIN data and refreshes the map panel that shows it. The action and the
 * static reloadData follow one path. When the first active read-settings provider is a
 * ReaderPlusReadSettings, only the map panel's time-based TIN editor is reset and recomputed.
 * Otherwise the provider manager's TIN grid is cleared and fetched again, and the map is
 * invalidated and repainted. Map panel work is queued on the Swing event thread, and any exception
 * is logged at FINEST rather than shown.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.ui.griddataeditor.ReaderPlusReadSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

public class RefreshTinAction extends AbstractAction
{
    private final transient ICommonWorkspaceSettings workspaceSettings;
    
    public RefreshTinAction(ICommonWorkspaceSettings workspaceSettings) {
        super("Reload Original Data");
        this.workspaceSettings = workspaceSettings;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
       reloadData(this.workspaceSettings);
    }
    
    /**
     * Static so it can run without an action instance. The map panel is found by the parent
     * session's name plus the workspace's name, and a null result skips the redraw.
     */
    public static void reloadData(ICommonWorkspaceSettings workspaceSettings) {
        
        try {
                       
            if (!workspaceSettings.getTinProviderManager().getActiveReadSettingsProviders().isEmpty () &&
                workspaceSettings.getTinProviderManager().getActiveReadSettingsProviders ().get(0) instanceof ReaderPlusReadSettings) {
                MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel (workspaceSettings.getParent().getName(), workspaceSettings.getName());
                if (mapPanel != null) {
                    SwingUtilities.invokeLater(() -> {
                        mapPanel.getTimeBasedTinEditor().reset();
                        mapPanel.getTimeBasedTinEditor().recompute();
                    });
                }
                // Returning here keeps the editor path from also clearing and refetching the TIN
                // grid.
                return;
            }
            
            workspaceSettings.getTinProviderManager ().setOkToRefreshResultantDataObjects (true); 
            workspaceSettings.getTinProviderManager().setTinGrid(null);
            workspaceSettings.getTinProviderManager().getTinGrid(true, true, false, false);
            
            MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel (workspaceSettings.getParent().getName(), workspaceSettings.getName());
            
            if (mapPanel != null) {
                SwingUtilities.invokeLater(() -> {
                    mapPanel.invalidateMap();
                    mapPanel.repaint();
                });
            }
            
        } catch (Exception ex) {
            Logger.getLogger(RefreshTinAction.class.getName()).log(Level.FINEST, ex.getMessage(), ex);
        }
       
    }
}
