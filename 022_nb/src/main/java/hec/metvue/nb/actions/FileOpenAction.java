/*
 * Opens an existing project file, or a new one the user agrees to create, and switches the
 * application to it. actionPerformed adds the current preferences file to the recently used list
 * when a workstation manager exists. It then calls openFileAction, which uses selectFileAction to
 * pick a file. If a file is chosen, openFileAction remembers its directory and passes the file to
 * FileNewAction.changeProjectFiles. The chosen file is added to the recently used list after that
 * call returns.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.mru.MRUFilesOptions;

import java.awt.Component;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.windows.WindowManager;

import rma.swing.WindowUtilities;

public final class FileOpenAction implements ActionListener {

  private static String LastDirectory = null;

  @Override
  public void actionPerformed(ActionEvent e) {
     try {
      if (WorkstationManager.getWorkstationManager() != null) {
        File fold = WorkstationManager.getWorkstationManager().getPreferencesFile();
        MRUFilesOptions opts = MRUFilesOptions.getInstance();
        opts.addFile(fold.getAbsolutePath());
      }
    } catch (Exception ex) {
      Logger.getLogger(FileOpenAction.class.getName()).log(Level.INFO, "Problem getting adding to the options", ex);
    }
    File f = openFileAction(null);
    if (f != null) {
      //add the file to the recently used files
      MRUFilesOptions opts = MRUFilesOptions.getInstance();
      opts.addFile(f.getAbsolutePath());
    }
  }

  public static File selectFileAction(String startDirectory) {
    File retval = null;
    JFileChooser fc =
        new JFileChooser() {

          @Override
          protected JDialog createDialog(Component parent) throws HeadlessException {
            JDialog dlg = super.createDialog(parent);
            WindowUtilities.toFront(dlg);
            return dlg;
          }
        };

    fc.setMultiSelectionEnabled(false);
    // The start directory is taken in this order: the explicit argument, then the last directory
    // used here, then the project directory. If none applies, the chooser's default is used.
    if (startDirectory != null) {
      fc.setCurrentDirectory(new File(startDirectory));
    } else if (LastDirectory != null) {
      fc.setCurrentDirectory(new File(LastDirectory));
    } else if (WorkstationManager.getWorkstationManager() != null) {
      File fDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
      if (fDir != null) {
        fc.setCurrentDirectory(fDir);
      }
    }
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fc.setDialogTitle("Open MetVue Project File");
    // Set the file filter
    FileNameExtensionFilter ff = new FileNameExtensionFilter("MetVue Projects", "metvue");
    fc.addChoosableFileFilter(ff);
    fc.setFileFilter(ff);
    // Show the file chooser

    Frame mainWindow = null;
    // The main window is fetched only on the event dispatch thread. On any other thread the
    // chooser is shown with no parent.
    if (SwingUtilities.isEventDispatchThread()) {
      mainWindow = WindowManager.getDefault().getMainWindow();
    }
    int option = fc.showOpenDialog(mainWindow);
    if (option == JFileChooser.APPROVE_OPTION) {
      retval = fc.getSelectedFile();

      // The .metvue extension is added only to a missing file whose name has no dot, so an
      // existing file without an extension opens as typed.
      if (!retval.exists() && retval.getName().indexOf('.') < 0) {
        retval = new File(retval.getAbsolutePath() + ".metvue");
      }
      // A missing file is returned only if the user answers Yes to creating it. Any other answer,
      // or an error while prompting, returns null.
      if (!retval.exists()) {
        try {
          option = JOptionPane.showConfirmDialog(WindowManager.getDefault().getMainWindow(),
              "<html>The file " + retval.getCanonicalPath() + " does not exist.<br><br>Do you wish to create the file?</html>",
              "Question",
              JOptionPane.YES_NO_CANCEL_OPTION,
              JOptionPane.QUESTION_MESSAGE);
          if (option != JOptionPane.YES_OPTION) {
            retval = null;
          }
        } catch (Exception exception) {
          Logger.getLogger(FileOpenAction.class.getName()).log(Level.INFO, "file exception", exception);
          retval = null;
        }
      }
    }
    return retval;
  }

  /**
   *
   * @param startDirectory The Starting directory, or null which will open in the previous directory or project directory
   */
  public static File openFileAction(String startDirectory) {
    File retval = selectFileAction(startDirectory);
    if (retval != null) {
      // LastDirectory is set before the project switch, so it is kept even if loading the file
      // fails.
      LastDirectory = retval.getParent();
      FileNewAction.changeProjectFiles(retval, false);
    }
    return retval;
  }
}
