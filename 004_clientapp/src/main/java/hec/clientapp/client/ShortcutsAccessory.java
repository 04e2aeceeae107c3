/*
 * Shows a list of saved folder paths beside a file chooser and keeps it in the client properties
 * under a key built from the given name. The paths are stored as one bar-separated string. It is
 * read once at construction and rewritten whole each time Add stores a new path.
 */
package hec.clientapp.client;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rma.util.RMAIO;

/**
 * Folder shortcuts beside a file chooser, kept per name in the user's client properties: a click goes to the folder,
 * "Add" keeps the chooser's folder.
 */
public class ShortcutsAccessory extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JFileChooser _chooser;
    private final String _key;
    private final DefaultListModel<String> _model = new DefaultListModel<>();
    private boolean _fileShortcutAllowed = true;

    public ShortcutsAccessory(JFileChooser chooser, String name) {
        super(new BorderLayout());
        _chooser = chooser;
        _key = "client.shortcuts." + name;
        String saved = ClientApp.app().getProperties().getProp(_key, "");
        // The bar is escaped because split takes a regex; empty pieces, such as the one an empty
        // saved value gives, are skipped.
        for (String s : saved.split("\\|")) {
            if (!s.isEmpty()) {
                _model.addElement(s);
            }
        }
        JList<String> list = new JList<>(_model);
        list.addListSelectionListener(e -> {
            if (list.getSelectedValue() != null) {
                _chooser.setCurrentDirectory(new File(list.getSelectedValue()));
            }
        });
        JButton add = new JButton("Add");
        add.addActionListener(e -> {
            // Add stores the selected file when there is one and it is either a folder or file
            // shortcuts are allowed; otherwise it stores the chooser's current folder.
            File f = _chooser.getSelectedFile() != null && (_fileShortcutAllowed || _chooser.getSelectedFile().isDirectory())
                    ? _chooser.getSelectedFile() : _chooser.getCurrentDirectory();
            String p = f.getAbsolutePath();
            // A path already in the list is neither added again nor saved again.
            if (!_model.contains(p)) {
                _model.addElement(p);
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < _model.size(); i++) {
                    b.append(i > 0 ? "|" : "").append(_model.get(i));
                }
                ClientApp.app().getProperties().setProp(_key, b.toString());
            }
        });
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(add, BorderLayout.SOUTH);
        // The tooltip shows the chooser's folder as it was at construction, shortened by RMAIO
        // with a limit of 40.
        setToolTipText(RMAIO.getShortenedPathname(String.valueOf(_chooser.getCurrentDirectory()), 40));
    }

    public void setFileShortcutAllowed(boolean b) {
        _fileShortcutAllowed = b;
    }
}
