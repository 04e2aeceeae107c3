/* Stand-in for the RMI library's RmiFileDialog: picks a file on the file server's machine, which is this machine,
   with a file chooser in a dialog. */
package mil.peldaren.usace.hec.rmi.client;

import hec.io.Identifier;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class RmiFileDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    private final JFileChooser _chooser = new JFileChooser();
    private boolean _canceled = true;

    public RmiFileDialog(Frame parent, boolean modal) {
        super(parent, "Select File", modal);
        init();
    }

    public RmiFileDialog(Dialog parent, boolean modal) {
        super(parent, "Select File", modal);
        init();
    }

    public RmiFileDialog(Window parent, boolean modal) {
        super(parent, "Select File", modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        init();
    }

    private void init() {
        getContentPane().add(_chooser, BorderLayout.CENTER);
        _chooser.addActionListener(e -> {
            _canceled = !JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())
                    || _chooser.getSelectedFile() == null;
            setVisible(false);
        });
        pack();
    }

    public void setSaveTitle() {
        setTitle("Save As");
        _chooser.setDialogType(JFileChooser.SAVE_DIALOG);
    }

    public void setStartDir(String dir) {
        _chooser.setCurrentDirectory(new File(dir));
    }

    /** Shows only files matching one of the masks ("*.shp"). */
    public void setFileMask(Vector masks) {
        _chooser.setFileFilter(new FileFilter() {
            @Override
            public boolean accept(File f) {
                if (f.isDirectory()) {
                    return true;
                }
                for (Object o : masks) {
                    String mask = String.valueOf(o).toLowerCase().replace("*", "");
                    if (f.getName().toLowerCase().endsWith(mask)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public String getDescription() {
                return masks.toString();
            }
        });
    }

    public boolean isCanceled() {
        return _canceled;
    }

    public Identifier getIdentifier() {
        File f = _chooser.getSelectedFile();
        return f == null || _canceled ? null : new Identifier(f.getAbsolutePath().replace('\\', '/'));
    }
}
