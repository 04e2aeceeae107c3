/*
 * Shows a settings object's basin-average map files as a tree node with a summary label and three
 * context actions. The label counts the active and inactive readers in the settings' list, and its
 * bold prefix and icon depend on whether the list is inherited and whether the list is empty.
 * Select Maps edits a cloned list in a dialog and writes it back only on OK and only when the list
 * differs. Order Maps reorders the live list and stores it again. The inherit action sets the list
 * to null. The child nodes, one per reader, come from BasinAverageMapsAggregateNodeContainer.
 */
package hec.metvue.nb.nodes;

import hec.metvue.gui.dialogs.helpers.ObjectOrderingDialog;
import hec.metvue.gui.dialogs.maplayers.MapObjectsDialog;
import hec.metvue.gui.prefs.workspace.GeoDataPersister;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.IOrderingSupport;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.nodes.AbstractNode;
import org.openide.windows.TopComponent;

public class BasinAverageMapsAggregateNode extends AbstractNode {
	ICommonWorkspaceSettings _commonSettings;
	/**
	 * Holds "Session" or "WorkStation" according to the parent settings' type, or null for any
	 * other or no parent. It gates the inherited branch of the label and is appended to the
	 * inherit action's name.
	 */
	String _parentParentType=null;
	public BasinAverageMapsAggregateNode(ICommonWorkspaceSettings commonSettings) {
		super(new BasinAverageMapsAggregateNodeContainer(commonSettings));
		_commonSettings = commonSettings;
		setIconBaseWithExtension("hec/metvue/nb/resources/icons/camera.png");
		 // The parent type is read once at construction, so a later change of parent is not
		 // reflected in the label or action name.
		 ICommonWorkspaceSettings parent=_commonSettings.getParent();
		 if(parent instanceof IWorkSession){
			 _parentParentType="Session";
		 } else if(parent instanceof IWorkstationManager){
			 _parentParentType="WorkStation";
		 }
	}

   	 public String getHtmlDisplayName(){
         StringBuilder sb=new StringBuilder();
			// The non-bold "inherited" style needs both the inherited flag and a recognised parent
			// type. With a null type the label is bold even when the flag is set.
			if (_commonSettings.isBasinAverageBordersAndLayersInherited()&&(_parentParentType!=null)) {
				setShortDescription("Map information inherited");
			} else {
		      	sb.append( "<b>");
				setShortDescription("Map information used for descendant levels");
			}
   	     if(_commonSettings.getBasinAverageBordersAndLayers().isEmpty()){
   	         sb.append("No basin average map data (shapefiles) specified.");
   	         setIconBaseWithExtension("hec/metvue/nb/resources/icons/layersNone.png");
   	     } else {
   	        // For example, three readers with two active give "2 active basin average files (1
   	        // inactive)". One reader that is active gives "1 active basin average file" with no
   	        // suffix.
   	        int activeCnt=0;
   	        for(IVectorDataReader g:_commonSettings.getBasinAverageBordersAndLayers()){
   	            if(g.isActive()){
   	              activeCnt++;
   	            }
   	        }
   	        sb.append(activeCnt).append(" active basin average file");
	        if (activeCnt!=1) {
	        	sb.append("s");
	        }
	        if (activeCnt!=_commonSettings.getBasinAverageBordersAndLayers().size()) {
	        	sb.append(" (").append(_commonSettings.getBasinAverageBordersAndLayers().size()-activeCnt).append(" inactive)");
	        }
   	        setIconBaseWithExtension("hec/metvue/nb/resources/icons/layers.png");
   	     }
   	     return sb.toString();
   	}
     @Override
     public Action[] getActions(boolean context) {
        return new Action[]{
            new SelectMaps(), 
            new OrderMaps(), 
            new UseParentMapData()
        };
     }                

	protected class SelectMaps extends AbstractAction{
		public SelectMaps() {
			super("Select Maps...");
		}
	        @Override
	        public void actionPerformed(ActionEvent e) {
	            TopComponent tc = TopComponent.getRegistry().getActivated();
	            try {
	                // The dialog edits a clone, so cancelling leaves the settings' list untouched.
	                // The clone can then be compared with the original after OK.
	                List<IVectorDataReader> cloneList=GeoDataPersister.clone(_commonSettings.getBasinAverageBordersAndLayers());
	               
	                MapObjectsDialog dlg = new MapObjectsDialog(SwingUtilities.windowForComponent(tc), true, _commonSettings.getTempfilesLocation(), _commonSettings.getBasinAverageMapFilesLocation(), cloneList, WorkstationManager.getWorkstationManager().getAttributeManager().getPreferredSchema(), _commonSettings);
	                dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
	                dlg.setVisible(true);
	                if(dlg.getExitOption()==JOptionPane.OK_OPTION ){
	                    // Both file locations are saved on OK even when the map list itself ends
	                    // up unchanged.
	                    _commonSettings.setBasinAverageMapFilesLocation(dlg.getMapInfo().getFileSearchLocation());
	                    _commonSettings.setZipFileUnzipLocation(dlg.getMapInfo().getUnzipLocation());
	                    // matches stays true only for equal size and pairwise-equal elements in
	                    // the same order, so a pure reordering still counts as a change and is
	                    // written back.
	                    boolean matches=false;
	                    if(cloneList.size()==_commonSettings.getBasinAverageBordersAndLayers().size()){
	                        matches=true;
	                        for(int i=0;(matches&&(i<cloneList.size()));i++){
	                            if(!cloneList.get(i).equals(_commonSettings.getBasinAverageBordersAndLayers().get(i))){
	                                matches=false;
	                            }
	                        }
	                    }
	                    if(!matches){
	                        // With auto-encompass on, this collects readers from the new list that
	                        // have no equal entry in the old list; removed readers are ignored.
	                        // For example, old [A,B] and new [B,C] yield [C].
	                        List<IVectorDataReader> addedMapList=new ArrayList<>();
	                        if(WorkstationManager.getWorkstationManager().isAutoEncompassMapsWhenAdded()){
	                            // get list of those not included already
	                            for(int i=0; i<cloneList.size();i++){
	                                boolean found=false;
	                                for(int j=0; !found&&(j<_commonSettings.getBasinAverageBordersAndLayers().size());j++){
	                                    if(cloneList.get(i).equals(_commonSettings.getBasinAverageBordersAndLayers().get(j))){
	                                        found=true;
	                                    }
	                                }
	                                if(!found){
	                                    addedMapList.add(cloneList.get(i));
	                                }
	                            }
	                        }
	                        // The new list is stored first, and only then is the view asked to
	                        // include the newly added readers.
	                        _commonSettings.setBasinAverageBordersAndLayers(cloneList);
	                        if(!addedMapList.isEmpty()){
		                        _commonSettings.includeBasinAverageBordersAndLayersInView(addedMapList);
	                        }
	                    }
	                }
	            } catch (Exception exception) {
	                // Any failure, including one inside the dialog, is logged as severe and not
	                // rethrown, so the menu action returns normally.
	                MetVueLogger.log(SelectMaps.class.getName(), _commonSettings.getDescriptiveName(), Level.SEVERE, "An exception occurred while attempting to select maps for display", exception);
	            }
	        }
	}
	
	protected class OrderMaps extends AbstractAction{
		public OrderMaps() {
			super("Map ordering/enabling...");
		}
	        @Override
	        public void actionPerformed(ActionEvent e) {
	            TopComponent tc = TopComponent.getRegistry().getActivated();
	            try {
	                // geoList is the settings' own list. Only readers that implement
	                // IOrderingSupport are passed to the dialog.
	                List<IVectorDataReader> geoList=_commonSettings.getBasinAverageBordersAndLayers();

	                List<IOrderingSupport> orderList=new ArrayList<>();
	                for(IVectorDataReader g:geoList){
	                    if(g instanceof IOrderingSupport){
	                        orderList.add((IOrderingSupport)g);
	                    }
	                }
	                ObjectOrderingDialog dlg=new ObjectOrderingDialog(SwingUtilities.windowForComponent(tc), true, "Map Ordering and Enabling", orderList, true);
	                dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
					dlg.setButtonLabels(new String[]{"Compute First", "Compute Earlier", "Compute Later", "Compute Last"});

					dlg.setVisible(true);
	                if(dlg.getExitOption()==JOptionPane.OK_OPTION){
	                   // On OK the live list is cleared and refilled in the order orderList holds
	                   // after the dialog. Readers left out above because they lack
	                   // IOrderingSupport do not return to the list.
	                   geoList.clear();
	                   for(IOrderingSupport g:orderList ){
	                       geoList.add((IVectorDataReader)g);
	                   }
	                    _commonSettings.setBasinAverageBordersAndLayers(geoList);
	                }
	            } catch (Exception exception) {
	                MetVueLogger.log(OrderMaps.class.getName(), _commonSettings.getDescriptiveName(), Level.SEVERE, "An exception occurred while attempting to order maps for display", exception);
	            }
	        }
	}

	protected class UseParentMapData extends AbstractAction{
		public UseParentMapData() {
			// Yields for example "Inherit Map data  from Session" (two spaces), or "Inherit Map
			// data " when no parent type was recognised.
			super("Inherit Map data "+((_parentParentType==null)?"":" from "+_parentParentType));
			// Enabled only when the list is not already inherited and a parent exists. The state
			// is fixed at construction, but getActions builds fresh actions for each menu.
			setEnabled(!_commonSettings.isBasinAverageBordersAndLayersInherited() &&(_commonSettings.getParent()!=null));
		}
	        @Override
	        public void actionPerformed(ActionEvent e) {
	            TopComponent.getRegistry().getActivated();
	            try {
		            // Passing null is the request to revert to the inherited map data; failures
		            // are only logged.
		            _commonSettings.setBasinAverageBordersAndLayers(null);
	            } catch (Exception exception) {
	                MetVueLogger.log(UseParentMapData.class.getName(), _commonSettings.getDescriptiveName(), Level.SEVERE, "An exception occurred while attempting to revert to inherited settings", exception);
	            }
	        }
	}
}
