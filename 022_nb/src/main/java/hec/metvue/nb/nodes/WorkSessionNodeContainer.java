/*
 * Supplies the children of a work session node, one MapPanelNode per map panel setting. It
 * rebuilds its keys when panels are added, removed or renamed. On add or remove it also expands
 * the session node and refreshes its name. It passes the base container the applicable property
 * names and the label for the session's common settings.
 */
package hec.metvue.nb.nodes;

import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkspaceSettingsContainer;

import java.beans.PropertyChangeEvent;

public class WorkSessionNodeContainer extends MetVueNodeContainer<IMapPanelSettings, IWorkSession>
{        
	public WorkSessionNodeContainer(IWorkSession workSession)
	{
		super(workSession);
	}

	@Override
	MetVueNode getNodeForChildSetings(IMapPanelSettings child)
	{
		return new MapPanelNode(child);
	}	

	@Override
	boolean isApplicablePropertyChange(String propertyName)
	{
		// Only these two map panel flag changes count as applicable to the base container.
		return ("mappanelinactiveflagchanged".equals(propertyName) ||
				"mappanelvisibilityflagchanged".equals(propertyName));
	}
			
	@Override
	String getCommonSettingsName()
	{
		// The label for the session's common settings entry, returned to the base container.
		return "Session Defaults";
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().equals("mappaneladded") ||
                    evt.getPropertyName().equals("mappanelremoved"))
		{
			// The child keys are rebuilt before the node is expanded, so the expansion shows the
			// updated list of map panels.
			refreshKeys();
                        
                        WorkstationTreeViewTopComponent tcMe = WorkstationTreeViewTopComponent.getDefault();
                        
                        //Expand the node to show that the map panel has been added.
                        tcMe.getTree().expandNode(this.getNode());
                        
                        //Prompt the workstation node to fire a property change in its names.
                        //It listens to worksession node name changes
                        getNode().setName(getSettings().getName());
		}
                else if (evt.getPropertyName().equals("mappanelrenamed"))
                {
                  // A rename only rebuilds the keys; it neither expands the node nor resets its
                  // name.
                  refreshKeys();
                }
	}
}
