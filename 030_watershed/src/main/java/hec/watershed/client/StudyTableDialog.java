/*
 * Shows study objects one per row in a read-only table with a Close button. Subclasses gather
 * DataObjects with objects, turn reach indexes into names through the stream alignment set by
 * setAlignment, and pass column names and rows to setRows, which replaces whatever the table
 * showed before.
 */
package hec.watershed.client;

import hec.clientapp.client.ClientApp;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.StreamElement;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;

/**
 * A dialog listing objects of the study in a table (one row each), for the lists and reports of the watershed mode.
 */
public class StudyTableDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    public final RmaJTable reportTable = new RmaJTable();
    protected StreamAlignmentIfc _alignment;
    protected boolean _editable;

    public StudyTableDialog(Frame owner, boolean modal, String title) {
        super(owner, modal, title);
        getContentPane().add(reportTable.getScrollPane(), BorderLayout.CENTER);
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(close);
        getContentPane().add(b, BorderLayout.SOUTH);
        // Opens at 600 by 350 pixels.
        setSize(600, 350);
    }

    public void setAlignment(StreamAlignmentIfc a) {
        _alignment = a;
    }

    @Override
    public void setEditable(boolean b) {
        // Only records the flag for subclasses; it does not pass it to the inherited setEditable.
        _editable = b;
    }

    /** Shows the rows under the column names. */
    public void setRows(String[] columns, List<Object[]> rows) {
        // Each call builds a new model, so rows from an earlier call are dropped; cells are never
        // editable whatever _editable holds.
        DefaultTableModel m = new DefaultTableModel(columns, 0) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int r, int c) {
                return false;
            }
        };
        for (Object[] r : rows) {
            // DefaultTableModel pads or cuts each row to the column count, so a row with two
            // values under three columns shows an empty third cell.
            m.addRow(r);
        }
        reportTable.setModel(m);
    }

    public int getRowCount() {
        return reportTable.getRowCount();
    }

    /** The objects of the workspace's list of the class. */
    protected static List<DataObject> objects(String className) {
        List<DataObject> l = new ArrayList<>();
        // Without an open workspace the result is an empty list, not null.
        if (ClientApp.Workspace() == null) {
            return l;
        }
        CommonDataList dl = ClientApp.Workspace().getDataListContainer().getDataList(className);
        if (dl != null) {
            for (DataStruct d : dl.getObjectArray()) {
                // Fetches each object by the id of its structure and skips ids that return no
                // object, keeping the list's order.
                DataObject o = dl.getObject(d.getId());
                if (o != null) {
                    l.add(o);
                }
            }
        }
        return l;
    }

    protected String reachName(int index) {
        // Gives an empty string when no alignment is set or no reach has that index.
        StreamElement r = _alignment == null ? null : _alignment.findReach(index);
        return r == null ? "" : r.getName();
    }

    /**
     * Gathers the arguments into a Vector in order; with no arguments the Vector is empty.
     */
    protected static Vector<Object> row(Object... v) {
        Vector<Object> r = new Vector<>();
        for (Object o : v) {
            r.add(o);
        }
        return r;
    }
}
