/*
 * Shows the computation point layers of a CommonDataList in a table, one row per layer. After each
 * add or remove, the table is rebuilt from the list. Add asks for a name and passes it to
 * addLayer. Remove reads the name in the first column of the selected row and passes it to
 * removeLayer. fillForm must be called first, because both edits return false while no list is
 * set.
 */
package hec.watershed.client;

import hec.model.CommonDataList;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.watershed.model.ComputationPointLayer;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;

/**
 * Lists the computation point layers (name, symbol, size, number of points) and adds or removes layers; the default
 * layer stays.
 */
public class CompPtLayerEditor extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final RmaJTable _table = new RmaJTable();
    private final JButton _add = new JButton("Add...");
    private final JButton _remove = new JButton("Remove");
    /**
     * Set by fillForm and null until then. addLayer and removeLayer both work on this list.
     */
    private CommonDataList _list;

    public CompPtLayerEditor(Frame owner, boolean modal) {
        super(owner, modal, "Computation Point Layers");
        getContentPane().add(_table.getScrollPane(), BorderLayout.CENTER);
        _add.addActionListener(e -> {
            String name = JOptionPane.showInputDialog(this, "Name of the new layer");
            // Cancel gives null, so nothing is added. The name is trimmed, so " a " and "a" count
            // as the same name.
            if (name != null) {
                addLayer(name.trim());
            }
        });
        _remove.addActionListener(e -> {
            int r = _table.getSelectedRow();
            if (r >= 0) {
                // Column 0 holds the layer name, and removal looks the layer up by that name.
                removeLayer((String) _table.getValueAt(r, 0));
            }
        });
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(_add);
        b.add(_remove);
        b.add(close);
        getContentPane().add(b, BorderLayout.SOUTH);
        setSize(450, 300);
    }

    public void fillForm(CommonDataList list) {
        _list = list;
        // A new model is built on each call, so old rows are dropped instead of updated.
        DefaultTableModel m = new DefaultTableModel(new String[] {"Name", "Symbol", "Size", "Points", "Default"}, 0);
        if (list != null) {
            for (DataStruct d : list.getObjectArray()) {
                // Ids that no longer resolve to an object are skipped, so they add no row.
                ComputationPointLayer l = (ComputationPointLayer) list.getObject(d.getId());
                if (l != null) {
                    m.addRow(new Object[] {l.getName(), l.getSymbolNum(), l.getSymbolSize(), l.getCompPts().size(), l.isDefaultLayer()});
                }
            }
        }
        _table.setModel(m);
    }

    /** Adds a layer of a new name; false when the name is empty or used. */
    public boolean addLayer(String name) {
        // A name that getObject already finds counts as used, so duplicates are refused.
        if (_list == null || name.isEmpty() || _list.getObject(name) != null) {
            return false;
        }
        DataObject l = _list.newDataObject(name, "");
        boolean ok = _list.addNewObject(l);
        // The table is rebuilt even when addNewObject reports failure, so it still shows the list
        // as it now is.
        fillForm(_list);
        return ok;
    }

    /** Removes the layer of the name (not the default one). */
    public boolean removeLayer(String name) {
        DataObject o = _list == null ? null : _list.getObject(name);
        // Anything that is not a ComputationPointLayer, or that is the default layer, is refused.
        // This also covers an unknown name and a missing list.
        if (!(o instanceof ComputationPointLayer) || ((ComputationPointLayer) o).isDefaultLayer()) {
            return false;
        }
        boolean ok = _list.removeObject(o.getId());
        fillForm(_list);
        return ok;
    }

    public int getLayerCount() {
        // This counts the table rows, which means the layers shown at the last fillForm.
        return _table.getRowCount();
    }

    @Override
    public void setEditable(boolean b) {
        // Only Add and Remove follow the editable flag. Close stays enabled.
        _add.setEnabled(b);
        _remove.setEnabled(b);
    }
}
