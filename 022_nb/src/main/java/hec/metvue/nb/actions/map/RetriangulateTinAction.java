/*
 * Re-runs contig building and triangulation on the map panel's current TIN grid, then marks the
 * panel's basin polygons and map for redraw. The action counts as enabled only while the panel
 * holds a grid. It shows a wait cursor during the work and restores the previous cursor
 * afterwards.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

public class RetriangulateTinAction extends AbstractAction
{
    MapPanel _mapPanel;
    
    public RetriangulateTinAction(MapPanel mapPanel) {
        super("Retriangulate TIN");
        _mapPanel = mapPanel;
    }

    /**
     * Computed on every call rather than stored, so each query reflects whether the panel holds a
     * grid at that moment.
     */
    @Override
    public boolean isEnabled() {
        return _mapPanel.getTinGrid() != null;
    }
    

    @Override
    public void actionPerformed(ActionEvent e) {
        Cursor cursor = _mapPanel.getCursor();
        
        try {

            _mapPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ITINGrid tinGrid = _mapPanel.getTinGrid();
            if (tinGrid != null) {
                // Contigs are built before triangulate runs, and both calls use the panel's
                // coordinate converter.
                tinGrid.makeContigs(_mapPanel.getCoordinateConverter(), null);
                tinGrid.triangulate(false, _mapPanel.getCoordinateConverter(), null);
                _mapPanel.invalidateBasinPolygons();
                _mapPanel.invalidateMap();
            }


        } catch (Exception ex) {
            Logger.getLogger(getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);

        } finally {

            // Placed in finally so the previous cursor comes back even when triangulation throws.
            _mapPanel.setCursor(cursor);
        }
    }    
}
