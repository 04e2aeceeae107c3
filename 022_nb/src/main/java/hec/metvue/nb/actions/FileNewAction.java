/*
 * Creates new project files and switches the application between project files. actionPerformed
 * adds the current preferences file to the recently used list, asks for a new file with
 * selectNewFile, and hands it to changeProjectFiles. changeProjectFiles is also used by
 * FileOpenAction. It prompts to save, then closes the current project: it closes the map windows
 * of active sessions, saves, and flushes the map, converter, line-simplification and TIN caches.
 * Finally, it resets the workstation manager on the new file. LastDirectory is static and shared
 * by every call, so the chooser reopens where the last file was accepted.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.UserProgramTips;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.mru.MRUFilesOptions;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.LineSimplificationCache;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.windows.WindowManager;

public final class FileNewAction implements ActionListener {
  
  private static String LastDirectory = null;

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      // The outgoing project's file is added to the recently used list first, so it can be
      // reopened after the switch. Any failure here is ignored.
      File fold = WorkstationManager.getWorkstationManager().getPreferencesFile();
      MRUFilesOptions opts = MRUFilesOptions.getInstance();
      opts.addFile(fold.getAbsolutePath());
    } catch (Exception e1) {
    }
    File f = selectNewFile("Create", "Create New MetVue Project File");
    if (f != null) {
      FileNewAction.changeProjectFiles(f, false);
      //add the file to the recently used files
      MRUFilesOptions opts = MRUFilesOptions.getInstance();
      opts.addFile(f.getAbsolutePath());
    }
  }
  
  public static void changeProjectFiles(File f, boolean preventDataLoad) {
    try {
      // With no workstation manager there is nothing to save, so the switch goes ahead; otherwise
      // it proceeds only if promptForSave returns true.
      if (WorkstationManager.getWorkstationManager() == null ||
          PromptForSaveAction.promptForSave(WorkstationManager.getWorkstationManager())) {
        // The current project is closed and saved while the old manager still exists. Only then is
        // the manager replaced by one built from f, and last of all the tree view is reset to show
        // it.
        closeCurrentProjectFile();
        WorkstationManager.resetWorkStationManager(f, preventDataLoad);
        WorkstationTreeViewTopComponent.getDefault().componentReset();
      }
    } catch (Exception exception) {
      // Any failure during the switch, including while saving or closing, is reported as an
      // invalid configuration file. The file is then dropped from the recently used list.
      MetVueLogger.log(FileNewAction.class.getName(), 
          null,
          Level.SEVERE, 
          "The file " + f.getAbsolutePath() + " is not a valid MetVue configuration file", exception);
      JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), 
          "The file " + f.getAbsolutePath() + " is not a valid MetVue configuration file. Error: " + exception.getMessage(), 
          "Error", 
          JOptionPane.ERROR_MESSAGE);
      try {
        WorkstationTreeViewTopComponent.getDefault().componentReset();
        MRUFilesOptions.getInstance().removeFile(f.getAbsolutePath());
      } catch (Exception e) {
      }
    }
  }

  private static void closeCurrentProjectFile() throws Exception {
    // Release any cached resources that are held across the application
    if (WorkstationManager.getWorkstationManager() != null) {
      // Close all the active sessions
      for (IWorkSession s : WorkstationManager.getWorkstationManager().getWorkSessions()) {
        if (s.isActive()) {
          // Each active session keeps its map window in its weak properties under this key. The
          // entry may be absent, so it is checked for null.
          ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent) s.getWeakProperties().get("ViewRainSessionTopComponent");
          if (tcMapWindow != null) {
            tcMapWindow.setSkipCallDeactivateOnClose(true);
            tcMapWindow.forceClose(true);
          }
        }
      }
      // Save the current project
      SaveProjectAction.saveCurrentProject();
    }
    // These caches are cleared even when there was no workstation manager, so nothing cached
    // carries over into the next project.
    VectorDataFactory.clearMapCache();
    GeotoolsCoordinateConverter.clearCachedCoordinateConverters();
    LineSimplificationCache.flushCache();
    // Release the TIN handles
    for (ITINProvider p : TinProviderContainer.getIOProviders()) {
      p.releaseCachedResources();
    }
  }

  public static File selectNewFile(String okButtonName, String chooserTitle) {
    File f = null;
    JFileChooser fc = new JFileChooser();
    fc.setMultiSelectionEnabled(false);
    if (LastDirectory != null) {
      fc.setCurrentDirectory(new File(LastDirectory));
    } else if (WorkstationManager.getWorkstationManager() != null) {
      File fDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
      if (fDir != null) {
        fc.setCurrentDirectory(fDir);
      }
    }
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fc.setApproveButtonText(okButtonName);
    fc.setDialogTitle(chooserTitle);

    // Set the file filter
    FileNameExtensionFilter ff = new FileNameExtensionFilter("MetVue Projects", "metvue");
    fc.addChoosableFileFilter(ff);
    fc.setFileFilter(ff);

    // Show the file chooser
    int retval = fc.showOpenDialog(WindowManager.getDefault().getMainWindow());
    if (retval == JFileChooser.APPROVE_OPTION) {
      f = fc.getSelectedFile();
      // A name with no dot gets the .metvue extension, so 'basin' becomes 'basin.metvue', while
      // 'basin.v2' is kept as typed.
      if (f.getName().indexOf('.') < 0) {
        f = new File(f.getAbsolutePath() + ".metvue");
      }
      // An existing file is deleted once the user confirms. Any other answer, or a failure while
      // building the prompt, makes the method return null.
      if (f.exists()) {
        try {
          retval = JOptionPane.showConfirmDialog(WindowManager.getDefault().getMainWindow(),
              "<html>The file " + f.getCanonicalPath() + " exists.<br><b>If you continue the contents of this file will be deleted</b><br><br>Do you wish to continue?</html>",
              "Warning",
              JOptionPane.YES_NO_CANCEL_OPTION,
              JOptionPane.WARNING_MESSAGE);
          if (retval == JOptionPane.OK_OPTION) {
            f.delete();
          } else {
            f = null;
          }
        } catch (HeadlessException | IOException exception) {
          MetVueLogger.log(FileNewAction.class.getName(),
              new LogSourceIdentifier(),
              Level.SEVERE,
              "Unable to select file.");
          f = null;
        }
      } else if (!ProjectCreationInstructionsAction.areProjectCreationInstructionsVisible()) {
        // For a new project file, show the project creation instructions unless they are already visible
        SwingUtilities.invokeLater(() -> UserProgramTips.displayUserTipDialog(UserProgramTips.UserProgramTip.ProjectCreationInstructions));
      }
      // LastDirectory changes only when a file survives the checks above, so a declined overwrite
      // keeps the previous directory.
      if (f != null) {
        LastDirectory = f.getParent();
      }
    }
      return f;
  }


}
