/*
 * Represents a settings object as a labelled tree node whose children come from
 * CommonSettingsAggregateNodeContainer. It listens to the settings for layer-setting changes and
 * to the workstation tree's explorer manager for selection changes. When it turns from unselected
 * to selected, it clears the active map frame of the session window stored in the settings' weak
 * properties, reports a focus gain to the workstation manager and activates that window. Actions
 * to inherit colour-scale and map-projection settings appear only when the settings have a parent.
 */
package hec.metvue.nb.nodes;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.ActivatePropertiesWindow;
import hec.metvue.nb.actions.InheritParentColorScaleSettings;
import hec.metvue.nb.actions.InheritParentMapProjectionSettings;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.Action;

import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class CommonSettingsAggregateNode extends MetVueNode<ICommonWorkspaceSettings> implements PropertyChangeListener{
    ICommonWorkspaceSettings workspaceSettings;
    private final String label;

    public CommonSettingsAggregateNode(ICommonWorkspaceSettings workspaceSettings, String nodeLabel) {
        super(new CommonSettingsAggregateNodeContainer(workspaceSettings), workspaceSettings);
        this.workspaceSettings = workspaceSettings;
        label = nodeLabel;
        setIconBaseWithExtension("hec/metvue/nb/resources/icons/book_edit.png");
        // The explorer-manager listener is wrapped with WeakListeners, so the manager does not
        // keep this node reachable.
        WorkstationTreeViewTopComponent.getDefault().getExplorerManager().addPropertyChangeListener(WeakListeners.propertyChange(this, null));
        this.workspaceSettings.addWeakPropertyChangeListener(this);
    }


    @Override
    public String getDisplayName() {
        return label;
    }

    @Override
    public Action[] getActions(boolean context) {
        ArrayList<Action> aList=new ArrayList<>();
        if(workspaceSettings.getParent()!=null){
            // The parent label is "Project Defaults" for a workstation manager, "Session Defaults"
            // for a work session, and "Parent Settings" otherwise.
            String parentName="Parent Settings";
            if(workspaceSettings.getParent() instanceof IWorkstationManager){
                parentName="Project Defaults";
            }else if(workspaceSettings.getParent() instanceof IWorkSession){
                parentName="Session Defaults";
            }
            aList.add(new InheritParentColorScaleSettings(workspaceSettings, parentName));
            aList.add(new InheritParentMapProjectionSettings(workspaceSettings, parentName));
        }
        // The separator is added even when no inherit actions precede it.
        aList.add(null);//add this as a separator
        aList.add(new ActivatePropertiesWindow());
        return aList.toArray(new Action[]{});
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
       if(evt.getPropertyName().equals("layersettingschanged")){
           // Only the "forcepropertiesnoderefresh" value fires a change, with all-null arguments;
           // other layer-setting events are ignored.
           if(evt.getNewValue() instanceof String && evt.getNewValue().equals("forcepropertiesnoderefresh")){
               this.firePropertyChange(null, null, null);
           }
           return;
       }else if(evt.getPropertyName().equals("selectedNodes")){
	       	// take focus from the map panel when this node becomes selected
	       	boolean nodeFound=false;
	       	// The new value is cast to Node[]. The focus switch runs only on the change from not
	       	// holding focus to selected, so reselecting does nothing, and nodeHoldsFocus is then
	       	// reset to whether this node is among the selected nodes.
	       	for(Node n:(Node[])evt.getNewValue()){
	       		if(n==this){
					if(!nodeHoldsFocus){
						unselectMapPanelAndActivateTopComponent();
						nodeHoldsFocus=true;
						WorkstationTreeViewTopComponent.findInstance().getTree().setSelectedNode(this);
					}
	       			nodeFound=true;
	       			break;
	       		}
	       	}
        	nodeHoldsFocus=nodeFound;
            return;
       }
    }
    
    private void unselectMapPanelAndActivateTopComponent(){
    	// The session window is found under the key "ViewRainSessionTopComponent"; if it is absent
    	// or of another type, nothing happens. The cast below requires the settings' parent to be
    	// a WorkstationManager.
    	Object c=getSettings().getWeakProperties().get("ViewRainSessionTopComponent");
    	if(c instanceof ViewRainSessionTopComponent){
			ViewRainSessionTopComponent tc=(ViewRainSessionTopComponent)c;
			tc.clearActiveMapFrame();
			((WorkstationManager)getSettings().getParent()).fireWorkSessionGainedFocus(tc.getWorkSession(), tc);
    		tc.requestActive();
    	}
    }
    
    @Override
    public String getHtmlNameContent() {
    	return getDisplayName();
    }


	@Override
	public String getShortDescription() {
		// The lower type's name is pluralised by appending "s", and the hierarchy type comes from
		// the node's settings.
		return "<html>Default settings for this "+getHierarchyType().getTypeName()+"<br> &nbsp;&nbsp; New "+getHierarchyType().getLowerType().getTypeName()+"s will inherit these settings.";
	}
	/**
	 * Equality needs the same class, superclass equality, equal settings and the same label.
	 * hashCode combines the same parts, so equal nodes hash alike.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		CommonSettingsAggregateNode that = (CommonSettingsAggregateNode) o;
		return Objects.equals(workspaceSettings, that.workspaceSettings) &&
		       Objects.equals(label, that.label);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), workspaceSettings, label);
	}
}
