/*
 * A tree node for the inclusive index range _startIndex to _endIndex of the workspace's TIN list,
 * whose children come from a TinRangeNodeContainer. Its label is the one-based range, its tooltip
 * is the time span from the first TIN's start to the last TIN's end, and its icon is computed once
 * for the whole range through TinNode.getIconToUse. It follows the tree view's selection:
 * getPropertySets builds TIN metadata properties into the sheet only while the node is selected,
 * and deselection removes them again.
 */
package hec.metvue.nb.nodes;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.nb.propertyeditors.WorkspaceSettingsPropertySet;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioprovider.TinReadOptions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;
import org.openide.nodes.Sheet;
import org.openide.util.WeakListeners;

public class TinRangeNode extends AbstractNode implements PropertyChangeListener {
    
    /**
     * Inclusive zero-based indexes into the resultant TIN list.
     */
    private final int _startIndex;
    private final int _endIndex;
    private String _parentParentType = null;
    private String _tinFilename;
    private final ICommonWorkspaceSettings _commonWorkspaceSettings;
    /**
     * Re-entry guard, set while the sheet is being populated, so a nested getPropertySets call
     * returns the current sets without rebuilding.
     */
    private boolean _inGetProp = false;
    /**
     * True while this node is in the tree view's current selection, as tracked by propertyChange.
     */
    private boolean _nodeActive = false;
    private boolean _propertySetsDefined = false;
    /**
     * Grid modification time the properties were built for; a different grid time forces a
     * rebuild.
     */
    private Date _propertySetModifiedTime = null;
    /**
     * Cached icon resource; null means it is computed on the next display name request.
     */
    private String _iconBase=null;
    
    public TinRangeNode(ICommonWorkspaceSettings commonWorkspaceSettings, int maxTreeViewTinsPerParentNode, int treeViewTinsPerRangeNode, int startIndex, int endIndex){
        super(new TinRangeNodeContainer(commonWorkspaceSettings, maxTreeViewTinsPerParentNode, treeViewTinsPerRangeNode, startIndex, endIndex));
        _commonWorkspaceSettings = commonWorkspaceSettings;
        _startIndex = startIndex;
        _endIndex = endIndex;
        // Records the kind of workspace that owns these settings; it stays null for any other
        // parent.
        ICommonWorkspaceSettings parent = _commonWorkspaceSettings.getParent();
        if (parent instanceof IWorkSession){
            _parentParentType = "Session";  
        }
        else if (parent instanceof IWorkstationManager){
            _parentParentType = "WorkStation"; 
        }
        // The weak wrapper keeps the explorer manager from holding this node alive; it delivers
        // the selectedNodes events.
        WorkstationTreeViewTopComponent.getDefault().getExplorerManager().addPropertyChangeListener(WeakListeners.propertyChange(TinRangeNode.this, null));
    }
    
    @Override
    public String getShortDescription(){
        // Only the two boundary TINs are looked up; if either is null, the default description is
        // returned.
        ITINIdentifier tBeg = _commonWorkspaceSettings.getTinProviderManager().getResultantDataObjectForActiveReadProviders(_startIndex);
        ITINIdentifier tEnd = _commonWorkspaceSettings.getTinProviderManager().getResultantDataObjectForActiveReadProviders(_endIndex);
        Date dBeg = null;
        Date dEnd = null;
        if(tBeg != null){
            dBeg = tBeg.getTinTimespan().getStartDate();
        }
        if(tEnd != null){
            dEnd = tEnd.getTinTimespan().getEndDate();
        }
        // dEnd may still be null here if the end TIN was missing, and then the default
        // description is used.
        if(dBeg != null && dEnd != null){
            // Day, month name, year and 24-hour time, rendered in the workspace's display time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy HHmm");
            sdf.setTimeZone(_commonWorkspaceSettings.getTimeZoneForDisplay());
            return sdf.format(dBeg) + " - " + sdf.format(dEnd);
        } else {
            return super.getShortDescription();
        }
    }
    
    
    @Override
    public String getHtmlDisplayName() {
        //The icon is computed once for the whole range and cached until cleared
        if(_iconBase==null){
            _iconBase = TinNode.getIconToUse(this, _startIndex, _endIndex);
        }
       
        // Set on every call, so after clearIconBase the next request swaps in the recomputed icon.
        super.setIconBaseWithExtension(_iconBase);
        // One-based and inclusive: indexes 0 to 99 display as 1 - 100.
        return String.format("%d - %d", _startIndex+1, _endIndex+1);
    }
    
    public void clearIconBase(){
        _iconBase=null;
    }
    
    @Override
    public Action[] getActions(boolean context) {
        // Range nodes offer no context menu actions.
        return new Action[] {
        };
    }
     
    @Override
    public Node.PropertySet[] getPropertySets(){
        // If there is no grid, the staleness check is skipped and only the deselection reset in
        // propertyChange marks the sets stale.
        ITINGrid grid = _commonWorkspaceSettings.getTinProviderManager().getTinGrid(false, false, false, false);
        if(grid != null){
            if(_propertySetModifiedTime == null || !_propertySetModifiedTime.equals(grid.getLastModifiedTime())){
                //If the modified time on the grid is null we set the
                //property set modified time to the current time and ensure we
                //recalculate
                _propertySetModifiedTime = grid.getLastModifiedTime() == null? new Date() : grid.getLastModifiedTime();
                _propertySetsDefined = false;
            }
        }
        // A rebuild happens only outside another rebuild, while the node is selected and the sets
        // are stale; every other path returns the existing sets.
        if (!_inGetProp){
            if (_nodeActive){
                if (!_propertySetsDefined){
                    try{
                        _inGetProp = true;
                        ITINMetaData tinHeader = null;
                        List<ITINIdentifier>resultantDataObjects = _commonWorkspaceSettings.getTinProviderManager().getResultantDataObjectsForActiveReadProviders();
                        // The header comes from the grid's metadata refreshed from the grid, else
                        // from the single TIN when exactly one exists; otherwise null is passed to
                        // populateTinFilePropertySet.
                        if (grid != null){
                            grid.getTINMetaData().updateMetaDataFromGrid(grid);
                            tinHeader = grid.getTINMetaData();
                        }
                        else if (resultantDataObjects.size() == 1) {
                            TinReadOptions options = TINFactory.getTinReadOptions(_commonWorkspaceSettings.getDescriptiveName(), null, false, false, _commonWorkspaceSettings.getTinProviderManager().getReadConstraintForActiveReadSettingsProvider());
                            tinHeader = TINFactory.readTINHeader(options, resultantDataObjects.get(0), null);
                        }
                        Sheet sheet = this.getSheet();
                        WorkspaceSettingsPropertySet.populateTinFilePropertySet(_commonWorkspaceSettings, tinHeader, sheet);
                    }
                    catch (Exception e){
                    }
                    finally{
                        // Failures are swallowed and the sets still count as defined, so a failed
                        // build is not retried until the grid time changes or the node is
                        // deselected.
                        _propertySetsDefined = true;
                        _inGetProp = false;
                    }
                    return super.getPropertySets();
                }
                else{
                    //If they are defined do nothing as they are current
                    return super.getPropertySets();
                }
            }
        }
        return super.getPropertySets();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Recomputes _nodeActive: true only if this exact instance is in the new selection.
        if (evt.getPropertyName().equals("selectedNodes")){
            _nodeActive = false;
            if (evt.getNewValue() instanceof Node[]){
                Node[] nodes = (Node[])evt.getNewValue();
                for(Node n : nodes){
                    if(n == this){
                        _nodeActive = true;
                        break;
                    }
                }
            }               
            // If the node was in the old selection but not the new one, its TIN file property sets
            // are removed and marked stale, so the next selection rebuilds them.
            if (!_nodeActive && evt.getOldValue() instanceof Node[]){
                //if in the oldValue and not the new value then something was removed
                 Node[] nodes = (Node[])evt.getOldValue();
                for(Node n : nodes){
                    if(n == this){
                        _nodeActive = false;
                        Sheet sheet = this.getSheet();
                        WorkspaceSettingsPropertySet.removeTinFilePropertySets(sheet);
                        _propertySetsDefined = false;
                        break;                        
                    }
                }
            }
        }
    }
}
