/*
 * Roots the preferences tree at the workstation manager: the node is built with a
 * WorkstationManagerNodeContainer over the same settings object, so child creation and refreshing
 * go through that container, while the settings also feed the legend window, the tooltip and the
 * context-menu actions. The context menu offers session creation, unhiding of hidden sessions and
 * the scale, palette and schema editors, each built against the current settings. Selection
 * changes arrive through propertyChange, which records whether this node is among the selected
 * nodes.
 */
package hec.metvue.nb.nodes;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.nb.actions.ActivatePropertiesWindow;
import hec.metvue.nb.actions.EditAttributeSchemas;
import hec.metvue.nb.actions.EditColorScales;
import hec.metvue.nb.actions.EditContourPalettes;
import hec.metvue.nb.actions.EditScales;
import hec.metvue.nb.topcomponents.LegendTopComponent;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkspaceSettingsContainer;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.util.ErrorMessage;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.openide.nodes.Node;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * The root node of the preferences tree.
 */
public class WorkstationManagerNode extends MetVueNode<IWorkstationManager>{

    /**
     * The container and this node share one settings object; the legend window found by its
     * registered id is handed the same manager, so both views show the same project.
     */
    public WorkstationManagerNode(IWorkstationManager workstationSettings){
        super(new WorkstationManagerNodeContainer(workstationSettings), workstationSettings);
        setIconBaseWithExtension("hec/metvue/nb/resources/icons/resultset_next.png");

        //Hook up the legend and the tree, so legend and tree are in sync
        //with regard to what the Workstation Manager is
        LegendTopComponent tc = (LegendTopComponent)WindowManager.getDefault().findTopComponent("LegendTopComponent");
        // findTopComponent yields null when no component with that id is registered, in which case
        // the legend is simply left unlinked.
        if(tc !=null)
          tc.setWorkstationManager(workstationSettings);
        

    }
    
    @Override
    public Action[] getActions(boolean context) {        
        // Actions are rebuilt on every call, so UnHideSession re-checks hidden sessions each time
        // the menu opens; the null entries act as menu separators between the three groups.
        ArrayList<Action> aList = new ArrayList<>();
        aList.add(new AddSession());
        aList.add(new UnHideSession());
        aList.add(null);
        aList.add(new EditColorScales(getSettings()));
        aList.add(new EditContourPalettes(getSettings()));
        aList.add(new EditScales(getSettings()));
        aList.add(new EditAttributeSchemas(getSettings()));
        aList.add(null);
        aList.add(new ActivatePropertiesWindow());

        return aList.toArray(new Action[0]);
    }

    /**
     * Delegates to the container, which owns child creation for the given settings.
     */
    public void createNodes() {
        ((WorkstationManagerNodeContainer)getChildren()).createNodes(getSettings());
    }



    @Override
    public void propertyChange(PropertyChangeEvent evt) {        
        super.propertyChange(evt);
        // Only "selectedNodes" events matter: the flag is cleared first and set again only if this
        // exact node instance appears in the new selection array, so a non-array value leaves it
        // false.
        if(evt.getPropertyName().equals("selectedNodes")){
            nodeHoldsFocus = false;
            if(evt.getNewValue() instanceof Node[]){
                Node[] nodes = (Node[])evt.getNewValue();
                for(Node n:nodes){
                    if(n==this){
                        nodeHoldsFocus = true;
                        break;
                    }
                }
            }
        } 
    }


    @Override
    public String getHtmlNameContent() {
        // The node label is the absolute path of the project's preferences file.
        String retval = getSettings().getPreferencesFile().getAbsolutePath();
        return retval;
    }


    void refreshKeys() {
        ((WorkstationManagerNodeContainer)getChildren()).refreshKeys();
    }

    @Override
    public String getShortDescription() {
        return "<html>Project: " + getSettings().getPreferencesFile().getAbsolutePath() +
                "<br> &nbsp;&nbsp; A Project is an organization of Sessions, typically representing a specific region or modeling purpose." +
                "<br> &nbsp;&nbsp; A user can set defaults for the Project, and add Sessions to begin working." +
                "<br> &nbsp;&nbsp; Right click to add sessions.</html>";

    }


    protected class AddSession extends AbstractAction{
        public AddSession(){
            super("New Session...");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The activated window, possibly null, serves as the dialog parent.
            TopComponent tc = TopComponent.getRegistry().getActivated();
            try{
              String newSessionName = JOptionPane.showInputDialog(tc,"New Session Name:");
              // A null result means the dialog was cancelled; blank or whitespace-only names are
              // also ignored.
              if(newSessionName!=null && !newSessionName.trim().isEmpty()){
                  ArrayList<ErrorMessage> errors = new ArrayList<>();
                  // The factory reports problems into the errors list rather than throwing; they
                  // are shown to the user and the returned session is then added to the settings.
                  IWorkSession newWorkSession = WorkspaceObjectsFactory.createWorkSession(getSettings(), newSessionName,errors);
                  
                  if(!errors.isEmpty())
                    JOptionPane.showMessageDialog(tc,"Errors occurred while attempting to add a new session:\r\n" + ErrorMessage.errorsToString(errors),"Error Creating Session" ,JOptionPane.ERROR_MESSAGE);

                  getSettings().addWorkSession(newWorkSession);
              }
            } catch (Exception exception){
                // Failures are only logged; the message supplier is evaluated lazily when SEVERE
                // is loggable.
                Logger.getLogger(AddSession.class.getName()).log(Level.SEVERE,exception, () -> "An error occurred while attempting to add a new session: " + exception.getMessage());                
            }
        }
    }


    protected class UnHideSession extends AbstractAction{

        public UnHideSession(){
          super("Show Hidden Sessions...");
          // Starts disabled and becomes enabled as soon as one hidden session is found, so the
          // menu item is greyed out when nothing is hidden.
          setEnabled(false);
            //Find out whether anything is "hidden"
          for(IWorkSession wss:getSettings().getWorkSessions()){
              if(wss.isHidden()){
                  setEnabled(true);
                  break;
              }
          }
        }


        @Override
        public void actionPerformed(ActionEvent e) {            
            ArrayList<IWorkSession> hiddenSessions = new ArrayList<>();
            for(IWorkSession wss:getSettings().getWorkSessions()){
              if(wss.isHidden()){
                  hiddenSessions.add(wss);                  
              }
            }
            // Guards the dialog, which needs at least one option to preselect.
            if(hiddenSessions.isEmpty())
              return;

            IWorkSession[] hiddenSessionsArray = hiddenSessions.toArray(new IWorkSession[0]);
            //The activated TopComponent is used as the parent component of the dialog
            TopComponent tc = TopComponent.getRegistry().getActivated();
            
            
            try{
                // Passing the hidden sessions as the options array makes the dialog show a
                // selection list with the first one preselected; the choice is returned as one of
                // those objects, or null on cancel.
                IWorkSession selectedWorkSession = (IWorkSession)JOptionPane.showInputDialog(tc,"Session to Open:", "Open/UnHide Session...",JOptionPane.QUESTION_MESSAGE,new ImageIcon(),hiddenSessionsArray,hiddenSessionsArray[0]);

                // Activating the chosen session is what brings it back into view.
                if(selectedWorkSession != null)
                  selectedWorkSession.setActive(true);
            } catch (Exception exception){
                Logger.getLogger(UnHideSession.class.getName()).log(Level.SEVERE,"An exception occurred while attempting to activate a new session",exception);
            }
        }

    }


    /**
     * Clears the map cache.
     */
    protected static class ClearMapCache extends AbstractAction{
        public ClearMapCache(){
            super("Clear Map Cache...");
        }



        @Override
        public void actionPerformed(ActionEvent e) {
            // Delegates cache clearing entirely to VectorDataFactory.
            VectorDataFactory.clearMapCache();
        }

    }
}
