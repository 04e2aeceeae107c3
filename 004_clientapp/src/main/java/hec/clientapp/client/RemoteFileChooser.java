/*
 * Lists the files of one folder that match a pattern and returns the chosen or newly named file as
 * an Identifier. The caller sets the path (directly or through setWorkspace), the pattern, the
 * mode and whether to list through the server, then calls setVisible(true). That call clears _ok
 * and refills the list before the dialog shows. The list comes from the server's file manager when
 * remote and connected, and from the local folder otherwise. After the dialog hides, ok() and
 * getIdentifier() give the result.
 */
package hec.clientapp.client;

import hec.io.Identifier;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;

import rma.swing.RmaJDialog;

/**
 * Picks a file in a folder on the application server (or on this machine when not remote): the files matching a
 * pattern are listed, and in save mode a new name can be typed.
 */
public class RemoteFileChooser extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final DefaultListModel<Identifier> _model = new DefaultListModel<>();
    private final JList<Identifier> _list = new JList<>(_model);
    private final JTextField _name = new JTextField(25);
    private final JLabel _pathLabel = new JLabel(" ");
    private String _path;
    private String _filter;
    private int _mode;
    /**
     * Defaults to listing through the server; setIsRemote(false) switches to the local folder.
     */
    private boolean _remote = true;
    private boolean _ok;

    public RemoteFileChooser(Dialog parent) {
        super(parent, true);
        init();
    }

    public RemoteFileChooser(Frame parent, boolean modal) {
        super(parent, modal);
        init();
    }

    private void init() {
        // Picking an entry copies its name into the text field, which getIdentifier later compares
        // with the selection.
        _list.addListSelectionListener(e -> {
            if (_list.getSelectedValue() != null) {
                _name.setText(_list.getSelectedValue().getName());
            }
        });
        JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        south.add(new JLabel("File"));
        south.add(_name);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            // OK reports success only when getIdentifier finds a file; the dialog hides either
            // way.
            _ok = getIdentifier() != null;
            setVisible(false);
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            _ok = false;
            setVisible(false);
        });
        south.add(ok);
        south.add(cancel);
        getContentPane().add(_pathLabel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(_list), BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        setSize(500, 350);
    }

    public void setWorkspace(ClientWorkspace wksp) {
        // Fills only an unset path, so an earlier setPath wins over the workspace folder.
        if (_path == null && wksp != null) {
            _path = wksp.getWorkspacePath();
        }
    }

    /** 0 to open an existing file, 1 to save. */
    public void setMode(int mode) {
        _mode = mode;
    }

    public void setFile(String filter) {
        _filter = filter;
    }

    public void setPath(String path) {
        _path = path;
    }

    public void setIsRemote(boolean b) {
        _remote = b;
    }

    /** Lists the folder's files that match the pattern. */
    public void fillDialog() {
        _model.clear();
        _pathLabel.setText(_path);
        Vector<Identifier> ids = null;
        // Remote listing needs both the flag and a connected server. With the flag set but no
        // server, the local folder is listed instead, provided a path is set.
        if (_remote && ClientApp.app().getAppServer() != null) {
            try {
                RmiFileManager fm = ClientApp.app().getAppServer().getFileManager();
                ids = fm.getRemoteFileIDList(ClientApp.app().getUser(), _path, _filter);
            } catch (RemoteException e) {
                // A failed server call leaves ids null, so the list simply stays empty.
                System.out.println("fillDialog: " + e);
            }
        } else if (_path != null) {
            ids = new Vector<>();
            // listFiles gives null when the path is not a readable folder; that case is treated
            // below as an empty folder.
            File[] files = new File(_path).listFiles();
            // Turns the glob into a regex, escaping dots first so that the dots the star step
            // inserts stay wildcards. For example, *.dss becomes .*\.dss and data?.txt becomes
            // data.\.txt; a null pattern matches every name.
            String regex = _filter == null ? ".*" : _filter.replace(".", "\\.").replace("*", ".*").replace("?", ".");
            for (File f : files == null ? new File[0] : files) {
                // Only plain files are listed, and String.matches must match the whole name, not
                // just a part of it.
                if (f.isFile() && f.getName().matches(regex)) {
                    ids.add(new Identifier(f.getAbsolutePath()));
                }
            }
        }
        if (ids != null) {
            for (Identifier id : ids) {
                _model.addElement(id);
            }
        }
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            // Each showing starts unconfirmed and with a fresh listing, so a file saved since the
            // last use appears.
            _ok = false;
            fillDialog();
        }
        super.setVisible(b);
    }

    public boolean ok() {
        return _ok;
    }

    /** The chosen file: one listed, or in save mode a new one of the typed name. */
    public Identifier getIdentifier() {
        Identifier sel = _list.getSelectedValue();
        // The selection counts only while the field still shows its exact name; the text is not
        // trimmed for this test.
        if (sel != null && sel.getName().equals(_name.getText())) {
            return sel;
        }
        if (_mode == 1 && !_name.getText().trim().isEmpty() && _path != null) {
            // With path /w and typed text " new.dss ", the result is /w/new.dss even if another
            // entry is still selected.
            return new Identifier(_path + "/" + _name.getText().trim());
        }
        // Open mode, or save mode without a typed name or a path, falls back to the selection,
        // which may be null.
        return sel;
    }
}
