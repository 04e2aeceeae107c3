/*
 * Swing action that saves the open project under a new file chosen by the user. It is enabled the
 * same way as the plain save action. After the user picks a file, it registers that file with the
 * workstation manager and does a forced saveSettings. It then switches the preferences store to
 * the file, refreshes the tree's root node properties and adds the file's absolute path to the
 * most-recently-used list.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.XmlFilePreferencesFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.mru.MRUFilesOptions;
import hec.metvue.nb.nodes.MetVueNode;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.logging.Level;

import javax.swing.AbstractAction;

import org.openide.nodes.Node;
import org.openide.windows.WindowManager;

public class SaveProjectAsAction extends AbstractAction implements PropertyChangeListener{
    private static SaveProjectAsAction _saveProjectAction = null;
    
    public SaveProjectAsAction(){
        super(Bundle.CTL_SaveProjectAsFile());
        WindowManager.getDefault().invokeWhenUIReady(() -> {
            setEnabled(WorkstationManager.hasOpenProject());
            if(WorkstationManager.getWorkstationManager() != null)
                WorkstationManager.getWorkstationManager().addWeakPropertyChangeListener(this);
        });
    }
    
    public static synchronized SaveProjectAsAction getInstance(){
        if(_saveProjectAction == null)
            _saveProjectAction = new SaveProjectAsAction();
        
        return _saveProjectAction;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if(WorkstationManager.getWorkstationManager() != null && WorkstationManager.hasOpenProject()){
            // A null result means no file was chosen, and nothing is done.
            File newFile = FileNewAction.selectNewFile("Save", "Save Project As");
            if(newFile != null){
                try{
                    // The manager is given the new file before saving, and the preferences store
                    // is switched to it only after saveSettings returns.
                    WorkstationManager.setProjectFileForSaveAs(newFile);
                    
                    WorkstationManager.getWorkstationManager().setForceSave(true);
                    WorkstationManager.getWorkstationManager().saveSettings();
                    XmlFilePreferencesFactory.switchProjectFileForSaveAsFunctionality(newFile);
                    // This is reached only if both calls above succeed. An exception jumps to the
                    // catch, which skips this reset, the node refresh and the recently-used
                    // update.
                    WorkstationManager.getWorkstationManager().setForceSave(false);
                    
                    //refresh the root node's properties
                    Node root = WorkstationTreeViewTopComponent.getDefault().getExplorerManager().getRootContext();
                    // Only a MetVueNode root is refreshed, and any other root type is left
                    // unchanged.
                    if(root instanceof MetVueNode)
                        ((MetVueNode) root).forceUpdateOfProperties();

                    //add the file to the most recently used list
                    MRUFilesOptions opts = MRUFilesOptions.getInstance();
                    opts.addFile(newFile.getAbsolutePath());
                }
                catch(Exception ex){
                    // Failures are only logged at SEVERE level, and the user gets no dialog.
                    MetVueLogger.log(SaveProjectAsAction.class.getName(), new LogSourceIdentifier(), 
                    Level.SEVERE, ex);
                }
            }
        }
        else{
            // Invoking the action with no open project or no manager just disables it.
            setEnabled(false);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        setEnabled(WorkstationManager.hasOpenProject());
    }
}
