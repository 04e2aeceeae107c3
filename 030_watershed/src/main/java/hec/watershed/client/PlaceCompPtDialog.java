package hec.watershed.client;

import hec.model.StreamJunction;
import hec.model.StreamNode;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks for a new computation point at a stream junction: its name, description and layer, and which of the reaches
 * meeting there it is on.
 */
public class PlaceCompPtDialog extends NewCompPtDialog {
    private static final long serialVersionUID = 1L;
    private final JComboBox<Object> _reaches = new JComboBox<>();

    public PlaceCompPtDialog(Frame owner, boolean modal) {
        super(owner, modal);
        setTitle("Place Computation Point at Junction");
        JPanel p = new JPanel(new BorderLayout(5, 5));
        p.add(new JLabel("Stream:"), BorderLayout.WEST);
        p.add(_reaches, BorderLayout.CENTER);
        // The stream row goes west of the layer row that the superclass put east, so the dialog is
        // packed again.
        getContentPane().add(p, BorderLayout.WEST);
        pack();
    }

    /** Offers the reaches meeting at the junction. */
    public void setJunction(StreamJunction junction) {
        // Refilling drops the reaches of the previous junction; a null junction leaves the list
        // empty.
        _reaches.removeAllItems();
        if (junction != null) {
            for (Object o : junction.getNodeVector()) {
                // Every node of the junction must be a StreamNode, and nodes with no stream are
                // skipped.
                StreamNode n = (StreamNode) o;
                if (n.getStream() != null) {
                    _reaches.addItem(n.getStream());
                }
            }
        }
    }

    /** The reach chosen. */
    public Object getSelectedObject() {
        // Null when the junction offered no reach.
        return _reaches.getSelectedItem();
    }
}
