/* Stand-in for the RMI library's SavePreferencesDialog: picks where to save a preference file, among the user's
   own preference folder and the locations the caller adds. */
package mil.peldaren.usace.hec.rmi.client;

import hec.io.Identifier;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;

public class SavePreferencesDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    private final JComboBox<String> _locations = new JComboBox<>(new DefaultComboBoxModel<>());
    private final Vector<String> _dirs = new Vector<>();
    private final JTextField _name = new JTextField(20);
    private Vector _filters;
    private String _subDir = "";
    private boolean _canceled = true;

    public SavePreferencesDialog(Dialog parent, boolean modal) {
        super(parent, modal);
        addUserDefinedLocation("User", System.getProperty("hec.prefs.dir", System.getProperty("user.home") + "/.hecprefs"), 0);
        JPanel p = new JPanel(new FlowLayout());
        p.add(new JLabel("Location"));
        p.add(_locations);
        p.add(new JLabel("Name"));
        p.add(_name);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            _canceled = _name.getText().trim().isEmpty();
            setVisible(false);
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(ok);
        b.add(cancel);
        getContentPane().add(p, BorderLayout.CENTER);
        getContentPane().add(b, BorderLayout.SOUTH);
        pack();
    }

    public void setFileManager(RmiFileManager fm) {
        // files are written where this machine's file system puts them
    }

    /** Adds a named location; the priority orders it among the others. */
    public void addUserDefinedLocation(String name, String dir, int priority) {
        int at = Math.min(Math.max(priority, 0), _dirs.size());
        _dirs.add(at, dir);
        ((DefaultComboBoxModel<String>) _locations.getModel()).insertElementAt(name, at);
    }

    public void setSubDirectory(String subDir) {
        _subDir = subDir;
    }

    public void setFileFilters(Vector filters) {
        _filters = filters;
    }

    public void updateList() {
        _locations.repaint();
    }

    public boolean isCanceled() {
        return _canceled;
    }

    public Identifier getIdentifier() {
        if (_canceled || _locations.getSelectedIndex() < 0) {
            return null;
        }
        String name = _name.getText().trim();
        if (_filters != null && !_filters.isEmpty() && name.indexOf('.') < 0) {
            name += String.valueOf(_filters.get(0)).replace("*", "");
        }
        File f = new File(new File(_dirs.get(_locations.getSelectedIndex()), _subDir), name);
        return new Identifier(f.getPath().replace('\\', '/'));
    }
}
