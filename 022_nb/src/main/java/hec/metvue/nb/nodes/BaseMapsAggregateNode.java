/*
 * Shows a workspace settings object's map files (shapefiles) as one tree node and offers menu
 * actions that edit that list. The constructor builds a BaseMapsAggregateNodeContainer for the
 * child nodes and records whether the settings' parent is a session or a project. The display name
 * counts active and inactive readers from getBordersAndLayers(). The Select, Order and Inherit
 * actions write results back through commonSettings setters. Edits are made on a separate list and
 * are stored only when the dialog closes with exit option 0.
 */
package hec.metvue.nb.nodes;

import hec.metvue.gui.dialogs.helpers.ObjectOrderingDialog;
import hec.metvue.gui.dialogs.maplayers.MapObjectsDialog;
import hec.metvue.gui.prefs.workspace.GeoDataPersister;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.AbstractActionThatChecksZoneEditorVisibility;
import hec.metvue.util.interfaces.IOrderingSupport;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;

public class BaseMapsAggregateNode extends MetVueNode<ICommonWorkspaceSettings>
{

	ICommonWorkspaceSettings commonSettings;
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		BaseMapsAggregateNode that = (BaseMapsAggregateNode) o;
		// Two nodes are equal only if the superclass agrees and both the settings and the parent
		// label match, so hashCode hashes the same three parts.
		return Objects.equals(commonSettings, that.commonSettings) && Objects.equals(parentParentType, that.parentParentType);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), commonSettings, parentParentType);
	}

	public BaseMapsAggregateNode(ICommonWorkspaceSettings commonSettings)
	{
		super(new BaseMapsAggregateNodeContainer(commonSettings), commonSettings);
		this.commonSettings=commonSettings;
		setIconBaseWithExtension("hec/metvue/nb/resources/icons/camera.png");

		// The parent's type chooses the label used by the "Inherit Map data" action; any other
		// parent type, or no parent, leaves the label null.
		ICommonWorkspaceSettings parent=this.commonSettings.getParent();
		if(parent instanceof IWorkSession)
		{
			parentParentType="Session";
		}
		else if(parent instanceof IWorkstationManager)
		{
			parentParentType="Project";
		}
	}
	/**
	 * Java runs this initializer after super() and before the constructor body, so the null here
	 * does not overwrite the label set above.
	 */
	String parentParentType=null;

	@Override
	public String getHtmlDisplayName()
	{
		StringBuilder sb=new StringBuilder();

		// Changes the node icon as a side effect each time the name is computed, so the icon
		// follows the current list contents.
		if(commonSettings.getBordersAndLayers().isEmpty())
		{
			sb.append("No map data (shapefiles) specified.");
			setIconBaseWithExtension("hec/metvue/nb/resources/icons/layersNone.png");
		}
		else
		{
			int activeCnt=0;
			for(IVectorDataReader g : commonSettings.getBordersAndLayers())
			{
				if(g.isActive())
				{
					activeCnt++;
				}
			}
			// Example: with three readers of which two are active, the text becomes "2 active
			// mapping files (1 inactive)"; with one active out of one, it is "1 active mapping
			// file" with no suffix.
			sb.append(activeCnt).append(" active mapping file");
			if(activeCnt!=1)
			{
				sb.append("s");
			}
			
			if(activeCnt!=commonSettings.getBordersAndLayers().size())
			{
				sb.append(" (").append(commonSettings.getBordersAndLayers().size()-activeCnt).append(" inactive)");
			}
			setIconBaseWithExtension("hec/metvue/nb/resources/icons/layers.png");
		}
		
		if(sb.substring(0, 3).equals("<b>"))
		{
			sb.append("</b>");
		}
		
		return sb.toString();
	}
	
	@Override
	public String getShortDescription()
	{
		StringBuilder sb=new StringBuilder();
		sb.append("<html>Map Files Node");
		sb.append("<br> &nbsp;&nbsp; Right click to select");
	
		// Nodes under the map panel hierarchy get a hint about expanding; other levels name their
		// hierarchy type, e.g. "default maps for this Session.".
		if(!this.getHierarchyType().equals(MetVueNode.ProjectHierarchy.MAP_PANEL))
		{
			sb.append(" default maps for this ").append(getHierarchyType().getTypeName()).append(".");
		}
		else
		{
			sb.append(" maps, or expand to review selected maps.");
		}
		sb.append("</html>");
		return sb.toString();
	}


	@Override
	public Action[] getActions(boolean context)
	{
		// In a NetBeans action array, the null entry shows as a separator before the attribute
		// inheritance action.
		return new Action[]{new SelectMaps(), new OrderMaps(), new UseParentMapData(),null, new UseParentAttributeSettings()};
	}


	protected class SelectMaps extends AbstractActionThatChecksZoneEditorVisibility
	{

		public SelectMaps()
		{
			super("Select Maps...");
		}


		@Override
		public void actionPerformed(ActionEvent e)
		{
			TopComponent tc=TopComponent.getRegistry().getActivated();
			try {
				// The dialog edits this copy rather than the stored list, so a cancelled dialog
				// leaves commonSettings untouched.
				List<IVectorDataReader> cloneList=GeoDataPersister.clone(commonSettings.getBordersAndLayers());

				MapObjectsDialog dlg = getMapObjectsDialog(tc, cloneList);

				// Now that the dialog has closed, we need to propagate the changes
				// back to the commonSettings
				dialogClosingLogic(dlg, cloneList);
			} catch (Exception ex) {
				MetVueLogger.log(BaseMapsAggregateNode.class.getName(), commonSettings.getDescriptiveName(), Level.SEVERE, "An exception occurred while attempting to select maps for display:" + ex.getMessage(), ex);
			}
		}

		private MapObjectsDialog getMapObjectsDialog(TopComponent tc, List<IVectorDataReader> cloneList)
				throws Exception {
			MapObjectsDialog dlg = new MapObjectsDialog(SwingUtilities.windowForComponent(tc), true, commonSettings.getTempfilesLocation(),
                    commonSettings.getMapFilesLocation(), cloneList, WorkstationManager.getWorkstationManager().getAttributeManager().getPreferredSchema(), commonSettings);
			dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
			dlg.setVisible(true);
			return dlg;
		}

		private void dialogClosingLogic(MapObjectsDialog dlg, List<IVectorDataReader> cloneList) {
			// Only exit option 0 applies changes; the file search and unzip locations are saved
			// even when the map list itself is unchanged.
			if(dlg.getExitOption()==0)
			{
				commonSettings.setMapFilesLocation(dlg.getMapInfo().getFileSearchLocation());
				commonSettings.setZipFileUnzipLocation(dlg.getMapInfo().getUnzipLocation());

                boolean matches = findMapMatches(cloneList);

                // The list is written back only when it differs, so reopening and accepting
                // without edits does not fire a change.
                if(!matches)
                {
                    handleCaseWhereNoMatchingMapsExist(cloneList);
                }
            }
		}

		private void handleCaseWhereNoMatchingMapsExist(List<IVectorDataReader> cloneList) {
			List<IVectorDataReader> addedMapList = new ArrayList<IVectorDataReader>();
			// With auto-encompass on, each edited reader that is not equal to any current reader
			// counts as newly added. For example, current [A,B] and edited [A,B,C] give an added
			// list of [C].
			if(WorkstationManager.getWorkstationManager().isAutoEncompassMapsWhenAdded())
			{
				for(IVectorDataReader iVectorDataReader : cloneList)
				{
					boolean found = false;
					for(int j = 0; !found && j < commonSettings.getBordersAndLayers().size(); j++) {
						if(iVectorDataReader.equals(commonSettings.getBordersAndLayers().get(j)))
						{
							found = true;
						}
					}
					if(!found) {
						addedMapList.add(iVectorDataReader);
					}
				}
			}

			// The new list is stored before the view is fitted to the added maps.
			commonSettings.setBordersAndLayers(cloneList);
            if(!addedMapList.isEmpty())
            {
                commonSettings.includeBordersAndLayersInView(addedMapList);
            }
		}

		/**
		 * Returns true only when both lists have the same length and equal readers in the same
		 * positions. For example, [A,B] against [B,A] gives false, so a pure reorder is still
		 * saved.
		 */
		private boolean findMapMatches(List<IVectorDataReader> cloneList) {
			boolean matches = false;
			if(cloneList.size() == commonSettings.getBordersAndLayers().size())
            {
                matches = true;
                for(int i = 0; matches && i < cloneList.size(); i++)
                {
                    if(!cloneList.get(i).equals(commonSettings.getBordersAndLayers().get(i)))
                    {
                        matches = false;
                    }
                }
            }
			return matches;
		}
	}

	protected class OrderMaps extends AbstractActionThatChecksZoneEditorVisibility
	{

		public OrderMaps()
		{
			super("Map ordering/enabling...");
		}


		@Override
		public void actionPerformed(ActionEvent e)
		{
			TopComponent tc=TopComponent.getRegistry().getActivated();
			try {
				List<IVectorDataReader> geoList = commonSettings.getBordersAndLayers();
				ArrayList<IOrderingSupport> orderList = new ArrayList<IOrderingSupport>();
				// The ordering dialog receives only readers that implement IOrderingSupport.
				for (IVectorDataReader g : geoList) {
					if (g instanceof IOrderingSupport) {
						orderList.add((IOrderingSupport)g);
					}
				}
				ObjectOrderingDialog dlg = new ObjectOrderingDialog(SwingUtilities.windowForComponent(tc), true, "Map Ordering and Enabling", orderList, true);
				dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
				dlg.setButtonLabels(new String[]{"Plot First","Plot Earlier","Plot Later","Plot Last"});
				dlg.setVisible(true);
				// On exit option 0 the list from the settings is cleared and refilled in the
				// dialog's order, then passed back to the setter so the change is applied.
				if (dlg.getExitOption() == 0) {
					geoList.clear();
					for (IOrderingSupport g : orderList) {
						geoList.add((IVectorDataReader)g);
					}
					commonSettings.setBordersAndLayers(geoList);
				}
			} catch (Exception ex) {
				MetVueLogger.log(OrderMaps.class.getName(), commonSettings.getDescriptiveName(), Level.SEVERE, "An exception occurred while attempting to order maps for display", ex);
			}
		}
	}
	
	protected class UseParentMapData extends AbstractActionThatChecksZoneEditorVisibility
	{

		public UseParentMapData()
		{
			// The label appends the parent kind when one was found, e.g. "Inherit Map data from
			// Project".
			super("Inherit Map data"+(parentParentType==null ? "": " from "+parentParentType));
			// Enabled only when the list is set locally and a parent exists to inherit from.
			setEnabled(!commonSettings.isBordersAndLayersInherited() && commonSettings.getParent()!=null);
		}


		@Override
		public void actionPerformed(ActionEvent e)
		{
			try {
				// Passing null is how this action asks for the inherited map list.
				commonSettings.setBordersAndLayers(null);
			} catch (Exception ex) {
				MetVueLogger.log(UseParentMapData.class.getName(), commonSettings.getDescriptiveName(), Level.SEVERE, "An exception occurred while attempting to revert to inherited settings", ex);
			}

		}
	}

    protected class UseParentAttributeSettings extends AbstractAction
    {

        public UseParentAttributeSettings()
        {
            super("Inherit Attribute data from parent");
            // Same rule as the map action, applied to the attribute schema name.
            setEnabled(!commonSettings.isAttributeSchemaNameInherited() && commonSettings.getParent()!=null);
        }


        @Override
        public void actionPerformed(ActionEvent e)
        {
            try {
                commonSettings.setAttributeSchemaName(null);
            } catch (Exception ex) {
                MetVueLogger.log(UseParentAttributeSettings.class.getName(), commonSettings.getDescriptiveName(), Level.SEVERE, "An exception occurred while attempting to revert to inherited attribute settings", ex);
            }

        }
    }



	@Override
	public String getHtmlNameContent()
	{
		return "";
	}


}
