/*
 * Map panel action that rebuilds the panel's TIN grid, then invalidates the basin polygons and the
 * map so they are recomputed from the new triangulation.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

@SuppressWarnings("unchecked")
public class RetriangulateTinAction extends AbstractAction
{

    MapPanel _mapPanel;

    public RetriangulateTinAction(MapPanel mapPanel)
    {
        super("Retriangulate TIN");
        this._mapPanel = mapPanel;
    }

    /**
     * Computed on each call from whether the panel currently has a TIN grid, not from the stored
     * enabled flag, so no property change is fired when that changes.
     */
    @Override
    public boolean isEnabled()
    {
        boolean b = false;
        ITINGrid tinGrid = _mapPanel.getTinGrid();
        if(tinGrid != null){
            b = true;
        }
        return b;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The previous cursor is saved so the finally block can restore it, whether the rebuild
        // succeeds or throws.
        Cursor cursor = _mapPanel.getCursor();
        try
        {
            _mapPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ITINGrid tinGrid = _mapPanel.getTinGrid();
            if(tinGrid != null)
            {
                // Contiguous regions are built first and triangulation second. Both steps use the
                // panel's coordinate converter and pass null as the last argument.
                tinGrid.makeContigs(_mapPanel.getCoordinateConverter(), null);
                tinGrid.triangulate(false, _mapPanel.getCoordinateConverter(), null);
                _mapPanel.invalidateBasinPolygons();
                _mapPanel.invalidateMap();
            }
        }
        catch (Exception ex)
        {
            // Failures are logged only at FINEST, so a failed rebuild shows nothing to the user
            // and skips the invalidation calls.
            Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
        }
        finally
        {
            _mapPanel.setCursor(cursor);
        }
    }
}
