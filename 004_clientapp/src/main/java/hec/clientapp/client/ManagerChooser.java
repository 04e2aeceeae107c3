/*
 * Lets the user pick managers of one class from the open workspace and hands the choice back to
 * the caller once the dialog hides. A caller sets the mode and the manager type, which fills the
 * list. It may preselect a name, then shows the dialog and afterwards reads ok() and
 * getIdentifier() or getIdentifierList(). Selecting a list entry copies its name into the name
 * field. OK settles _ok from the current choice and Cancel clears it; in delete mode a confirm box
 * stands between OK and closing.
 */
package hec.clientapp.client;

import hec.io.Identifier;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import rma.swing.RmaJDialog;

/**
 * Chooses managers of a class in the open workspace: one to open (mode 0), a new name to save as (mode 1), or those
 * to delete (mode 2, after confirming).
 */
public class ManagerChooser extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final DefaultListModel<Identifier> _model = new DefaultListModel<>();
    private final JList<Identifier> _list = new JList<>(_model);
    private final JTextField _name = new JTextField(25);
    /**
     * Chosen by setMode: 1 builds a new identifier from the typed name, 2 asks for delete
     * confirmation, and any other value reads the list selection.
     */
    private int _mode;
    private String _className;
    private String _typeName = "";
    private String _confirmPre = "Delete ";
    private String _confirmPost = "?";
    /**
     * Set only by the OK and Cancel buttons.
     */
    private boolean _ok;

    public ManagerChooser(Frame parent, boolean modal) {
        super(parent, modal);
        _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Keeps the name field in step with the list: choosing an entry overwrites any typed text
        // with that manager's name.
        _list.addListSelectionListener(e -> {
            if (_list.getSelectedValue() != null) {
                _name.setText(_list.getSelectedValue().getName());
            }
        });
        JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        south.add(new JLabel("Name"));
        south.add(_name);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> okAction());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            _ok = false;
            setVisible(false);
        });
        south.add(ok);
        south.add(cancel);
        getContentPane().add(new JScrollPane(_list), BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        setSize(450, 350);
    }

    private void okAction() {
        if (_mode == 2) {
            Vector v = getIdentifierList();
            // With nothing selected, OK does nothing and the dialog stays open.
            if (v.isEmpty()) {
                return;
            }
            // The message is the prefix, then the Vector's bracketed text of the selected
            // identifiers, then the suffix. Answering No or closing the confirm box leaves the
            // chooser open.
            int opt = JOptionPane.showConfirmDialog(this, _confirmPre + v + _confirmPost, getTitle(), JOptionPane.YES_NO_OPTION);
            if (opt != JOptionPane.YES_OPTION) {
                return;
            }
        }
        // In save mode a blank or all-space name makes getIdentifier return null, so the dialog
        // still closes but ok() reports false.
        _ok = getIdentifier() != null;
        setVisible(false);
    }

    /** 0 open, 1 save as, 2 delete. */
    public void setMode(int mode) {
        _mode = mode;
        // Only save mode lets the user type a name; the other modes take the name from the list.
        _name.setEditable(mode == 1);
    }

    public void setMultipleSelectionsAllowed(boolean b) {
        _list.setSelectionMode(b ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }

    /** Lists the open workspace's managers of the class. */
    public void setManagerType(String type, String className, String typeName, String folder) {
        _className = className;
        _typeName = typeName;
        // The list is refilled from scratch; with no workspace open it stays empty.
        _model.clear();
        if (ClientApp.Workspace() != null) {
            for (Identifier id : ClientApp.Workspace().getManagerIDList(type, className)) {
                _model.addElement(id);
            }
        }
    }

    public void setDeleteConfirmMessage(String pre, String post) {
        _confirmPre = pre;
        _confirmPost = post;
    }

    public void selectName(String name) {
        // The loop does not stop at a match, so with duplicate names the last one ends up
        // selected. The name field is set even when no entry matches.
        for (int i = 0; i < _model.size(); i++) {
            if (_model.get(i).getName().equals(name)) {
                _list.setSelectedIndex(i);
            }
        }
        _name.setText(name);
    }

    public boolean ok() {
        return _ok;
    }

    /** The chosen manager; in save mode a new identifier of the typed name (no path yet). */
    public Identifier getIdentifier() {
        if (_mode == 1) {
            String n = _name.getText().trim();
            if (n.isEmpty()) {
                return null;
            }
            Identifier id = new Identifier();
            id.setName(n);
            id.setClassName(_className);
            return id;
        }
        return _list.getSelectedValue();
    }

    public Vector getIdentifierList() {
        // Returns a new Vector on each call, in list order, and empty when nothing is selected.
        return new Vector<>(_list.getSelectedValuesList());
    }

    public String getTypeName() {
        return _typeName;
    }
}
