/*
 * Swing action that saves the open project to its current file. The shared instance from
 * getInstance is created lazily. It sets its enabled state once the window system is ready, then
 * follows the workstation manager's property changes so it stays enabled only while a project is
 * open. On invocation it turns force-save on, runs the manager's saveSettings through the
 * preference root's delayed flush, shows a confirmation on success, and turns force-save off.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.XmlFilePreferences;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.WindowManager;

public class SaveProjectAction extends AbstractAction implements PropertyChangeListener{
    private static SaveProjectAction _saveProjectAction = null;
    
    public SaveProjectAction(){
        super(Bundle.CTL_SaveProjectFile());
        
        // The check is deferred until the UI is ready. If the manager is still null then, no
        // listener is added and the enabled state is set only this once.
        WindowManager.getDefault().invokeWhenUIReady(() -> {
            setEnabled(WorkstationManager.hasOpenProject());
            if(WorkstationManager.getWorkstationManager() != null)
                WorkstationManager.getWorkstationManager().addWeakPropertyChangeListener(this);
        });
    }
    
    public static synchronized SaveProjectAction getInstance(){
        if(_saveProjectAction == null)
            _saveProjectAction = new SaveProjectAction();
        
        return _saveProjectAction;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if(WorkstationManager.getWorkstationManager() != null && WorkstationManager.hasOpenProject()){
            // Force-save is reset below whether or not the save worked, because saveCurrentProject
            // reports failure by returning false rather than throwing.
            WorkstationManager.getWorkstationManager().setForceSave(true);
            if(saveCurrentProject()){
                // The dialog is queued on the event thread, and the project path is read when it
                // is shown.
                SwingUtilities.invokeLater(() -> {
                    JOptionPane.showMessageDialog(
                    WorkstationTreeViewTopComponent.getDefault(), 
                    "Project Saved: " + ((XmlFilePreferences) Preferences.userRoot()).getProjectFilePath());
                });
            }
            WorkstationManager.getWorkstationManager().setForceSave(false);
        }
        else{
            // Invoking the action with no open project just disables it.
            setEnabled(false);
        }
    }
    
    /**
     * Returns true only if the delayed flush finishes without throwing. A null manager makes the
     * bound method reference throw NullPointerException, which is logged like any other failure,
     * and false is returned.
     */
    public static boolean saveCurrentProject(){
        boolean retval = false;
        try{
             ((XmlFilePreferences) Preferences.userRoot()).performDelayedFlushOperation(
                WorkstationManager.getWorkstationManager()::saveSettings);
            retval = true;
        }
        catch(Exception ex){
            MetVueLogger.log(SaveProjectAction.class.getName(), new LogSourceIdentifier(), 
                Level.SEVERE, "Unable to save project file", ex);
        }
        return retval;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any property change re-checks for an open project, without looking at which property
        // changed.
        setEnabled(WorkstationManager.hasOpenProject());
    }
}
