/*
 * Holds the run order of the models in a list model. The user can move the selected entry one step
 * up or down, and the order is handed back as a new Vector. fillForm loads an order, move changes
 * it in place, and getOrder reads the result after the user's edits.
 */
package hec.clientapp.supplemental.client;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rma.swing.RmaJDialog;

/**
 * Shows the order the models run in and moves a model up or down the order.
 */
public class ProgramOrderJDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final DefaultListModel<Object> _order = new DefaultListModel<>();
    private final JList<Object> _list = new JList<>(_order);

    public ProgramOrderJDialog(Frame owner, boolean modal) {
        super(owner, modal, "Model Order");
        getContentPane().add(new JScrollPane(_list), BorderLayout.CENTER);
        JButton up = new JButton("Up");
        // A step of -1 moves the entry toward the top of the list.
        up.addActionListener(e -> move(-1));
        JButton down = new JButton("Down");
        down.addActionListener(e -> move(1));
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(up);
        b.add(down);
        b.add(close);
        getContentPane().add(b, BorderLayout.SOUTH);
        setSize(300, 300);
    }

    public void fillForm(Vector order) {
        // The list is cleared first, so a second fillForm replaces the order instead of appending
        // to it. A null order leaves the list empty.
        _order.clear();
        if (order != null) {
            for (Object o : order) {
                _order.addElement(o);
            }
        }
    }

    /** Moves the selected model by the step; false when it cannot go further. */
    public boolean move(int step) {
        int i = _list.getSelectedIndex();
        int j = i + step;
        // With three entries and the last one selected (i=2), Down gives j=3, which is out of
        // range, so nothing moves. With no selection, i is -1.
        if (i < 0 || j < 0 || j >= _order.size()) {
            return false;
        }
        // The entry is removed before it is inserted, so j counts positions in the shortened list.
        // Example: moving index 1 down removes it and inserts it at 2.
        Object o = _order.remove(i);
        _order.add(j, o);
        // Reselecting keeps the moved entry selected, so repeated clicks keep moving the same
        // model.
        _list.setSelectedIndex(j);
        return true;
    }

    public Vector getOrder() {
        // A new Vector is built on each call, so changes to it do not touch the dialog's list.
        Vector v = new Vector();
        for (int i = 0; i < _order.size(); i++) {
            v.add(_order.get(i));
        }
        return v;
    }
}
