/* Stand-in for the DSS GUI library's ListSelection: a window listing the record pathnames of a DSS file (its
   catalog, as the DSS library's data manager gives it), for browsing. */
package hec.dssgui;

import hec.heclib.dss.DssDataManager;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class ListSelection extends JFrame {
    private static final long serialVersionUID = 1L;
    private final DefaultListModel<String> _model = new DefaultListModel<>();
    private final JLabel _file = new JLabel(" ");
    private String _directory;

    public ListSelection(String title, int mode, boolean a, boolean b, boolean c) {
        super(title == null || title.isEmpty() ? "DSS File" : title);
        getContentPane().add(_file, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JList<>(_model)), BorderLayout.CENTER);
        setSize(500, 400);
    }

    public void setDirectory(String dir) {
        _directory = dir;
    }

    public String getDirectory() {
        return _directory;
    }

    /** Opens the file and lists its pathnames. */
    public void setDSSFilename(String path) {
        _file.setText(path);
        _model.clear();
        DssDataManager dm = new DssDataManager();
        try {
            if (dm.setDSSFileName(path, true) != 0) {
                _model.addElement("Cannot open " + path);
                return;
            }
            for (String p : dm.getPathnameList(true)) {
                _model.addElement(p);
            }
        } finally {
            dm.close();
        }
    }

    public int getPathnameCount() {
        return _model.size();
    }
}
