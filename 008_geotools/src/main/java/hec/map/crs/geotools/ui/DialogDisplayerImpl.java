/*
 * Supplies the CRS editor for the DialogDisplayer service. showEditor always opens a
 * CoordinateTransformDialog in map-coordinate mode (type 0), owned directly by a JDialog parent or
 * by the window containing any other parent, and replaces the default title when a non-null one is
 * given.
 */
package hec.map.crs.geotools.ui;

import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.ui.DialogDisplayer;
import hec.map.crs.ui.DialogListener;

import java.awt.Component;
import java.util.Map;

import javax.swing.JDialog;

import rma.services.annotations.ServiceProvider;

@ServiceProvider(service = DialogDisplayer.class)
public class DialogDisplayerImpl extends DialogDisplayer {

    @Override
    public void showEditor(Component parent, String title, boolean modal, CoordinateReferenceSystem editingSystem, DialogListener dl, Map<String, String> map) {
        CoordinateTransformDialog dlg = null;
        if(parent instanceof JDialog) {
            dlg = new CoordinateTransformDialog((JDialog)parent, modal, editingSystem, 0, dl);
        }
        else {
            dlg = new  CoordinateTransformDialog(parent, modal, editingSystem, 0, dl);
        }
        if(title != null) {
            dlg.setTitle(title);
        }
        // For a modal dialog this call blocks until the dialog is hidden; results reach the caller
        // only through dl.
        dlg.setVisible(true);
    }
    
}
