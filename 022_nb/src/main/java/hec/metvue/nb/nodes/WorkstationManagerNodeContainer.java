/*
 * Supplies the work sessions of a workstation manager as tree children, wrapping each session in a
 * WorkSessionNode. Property changes about a session's inactive or visibility flag are marked
 * applicable for the base container, while added or removed sessions trigger a full key refresh
 * and a rename of the owning node.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkspaceSettingsContainer;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.beans.PropertyChangeEvent;

/**
 *The container of WorkSessions
 */
public class WorkstationManagerNodeContainer extends MetVueNodeContainer<IWorkSession, IWorkstationManager> {

    IWorkstationManager _workstationSettings;
    public WorkstationManagerNodeContainer(IWorkstationManager workstationSettings) {
        super(workstationSettings);
    }

    @Override
    MetVueNode getNodeForChildSetings(IWorkSession child) {
        return new WorkSessionNode(child);
    }

    @Override
    boolean isApplicablePropertyChange(String propertyName) {
        // Only these two session flag changes count as applicable; other property names are
        // ignored here.
        return "worksessioninactiveflagchanged".equals(propertyName) || "worksessionvisibilityflagchanged".equals(propertyName);
    }

    @Override
    String getCommonSettingsName() {
        return "Project Defaults";
    }

    
@Override
    public void propertyChange(PropertyChangeEvent evt) {
        if(evt.getPropertyName().equals("worksessionsadded") || evt.getPropertyName().equals("worksessionremoved")){
            // Keys are refreshed first so children match the new session list, then the node name
            // is reset from the settings.
            refreshKeys();
            getNode().setName(getSettings().getName());
        }
    }

}
