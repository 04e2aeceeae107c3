/* Stand-in for the RMI library's FileLockInfoJDialog: shows who holds the locks of a file. */
package mil.peldaren.usace.hec.rmi.client;

import hec.io.Identifier;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;

public class FileLockInfoJDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    private final JLabel _file = new JLabel();
    private final JList<Object> _lockers = new JList<>();
    private String _user;

    public FileLockInfoJDialog(Frame parent) {
        super(parent, "File Lock Information", true);
        getContentPane().add(_file, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(_lockers), BorderLayout.CENTER);
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        getContentPane().add(close, BorderLayout.SOUTH);
    }

    public void setFileManager(RmiFileManager fm) {
        // the lockers are handed in through fillForm
    }

    public void setUserId(String user) {
        _user = user;
    }

    public void fillForm(Identifier id, Vector lockers) {
        _file.setText(id == null ? "" : id.getPath() + (_user == null ? "" : "  (you are " + _user + ")"));
        _lockers.setListData(lockers == null ? new Vector<>() : lockers);
    }
}
