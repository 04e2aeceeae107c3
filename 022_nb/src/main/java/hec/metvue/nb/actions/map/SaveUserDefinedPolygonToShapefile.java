/*
 * Opens the DBF file editor dialog for the map panel's user-defined polygon, from which a new
 * shapefile is created or an existing one extended.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.nb.editors.dbf.DBFFileEditorDialog;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.geometry.GeoreferencedPolygon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.windows.WindowManager;

public class SaveUserDefinedPolygonToShapefile extends AbstractAction {
    private final GeoreferencedPolygon _polygon;
    private final MapPanel _mapPanel;
    
    public SaveUserDefinedPolygonToShapefile(MapPanel mapPanel) {
        super("Save Polygon To Shapefile");
        this.putValue(Action.SHORT_DESCRIPTION, "Create new shapefile or add polygon to existing shapefile.");
        _mapPanel = mapPanel;
        // The polygon is read once, here. The action is enabled only if that polygon was valid at
        // construction, and this class never updates the enabled state afterwards.
        _polygon = _mapPanel.getUserDefinedPolygon();
        setEnabled(_polygon.isValid());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DBFFileEditorDialog dlg = new DBFFileEditorDialog(WindowManager.getDefault().getMainWindow(), true,
                _mapPanel.getMapPanelSettings(), _polygon);
        dlg.setVisible(true);
    }
}
