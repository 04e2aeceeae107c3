package hec.watershed.client;

import hec.gui.NameDialog;
import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.watershed.model.ComputationPointLayer;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks for the name and description of a new computation point and the layer (none: the default layer) it goes in.
 */
public class NewCompPtDialog extends NameDialog {
    private static final long serialVersionUID = 1L;
    private final JComboBox<Object> _layers = new JComboBox<>();

    public NewCompPtDialog(Frame owner, boolean modal) {
        super(owner, modal);
        JPanel p = new JPanel(new BorderLayout(5, 5));
        p.add(new JLabel("Layer:"), BorderLayout.WEST);
        p.add(_layers, BorderLayout.CENTER);
        getContentPane().add(p, BorderLayout.EAST);
        pack();
    }

    /** Offers the layers of the list (the default layer as "none"). */
    public void setComputationPointLayers(CommonDataList list) {
        // Clearing first keeps repeated calls from stacking items, and "(none)" is always at index
        // 0.
        _layers.removeAllItems();
        _layers.addItem("(none)");
        if (list != null) {
            for (DataStruct d : list.getObjectArray()) {
                Object o = list.getObject(d.getId());
                // The default layer is left out because "(none)" stands for it, and objects that
                // are not layers are skipped.
                if (o instanceof ComputationPointLayer && !((ComputationPointLayer) o).isDefaultLayer()) {
                    _layers.addItem(o);
                }
            }
        }
    }

    /**
     * For this uneditable combo box, a layer that is not offered, such as the default layer,
     * leaves the selection as it was.
     */
    public void setSelectedComputationPointLayer(ComputationPointLayer layer) {
        _layers.setSelectedItem(layer);
    }

    /** The layer chosen, or null. */
    public ComputationPointLayer getComputationPointLayout() {
        // The "(none)" string or an empty selection gives null, which means the default layer.
        Object o = _layers.getSelectedItem();
        return o instanceof ComputationPointLayer ? (ComputationPointLayer) o : null;
    }
}
