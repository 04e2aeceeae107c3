/*
 * Tree node summarising the terrain file of one settings object, with a
 * TerrainAggregateNodeContainer supplying at most one TerrainNode. Its context menu opens a
 * chooser for tif files through TerrainFileSelectAction, whose callback replaces the current
 * terrain node by writing the chosen path into the settings and refreshing the container. A second
 * action falls back on the parent's settings.
 */
package hec.metvue.nb.nodes;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.TerrainFileSelectAction;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.nodes.Node;
import org.openide.windows.TopComponent;

final class TerrainAggregateNode extends MetVueNode
{

   private final TerrainAggregateNodeContainer _terrainNodeContainer;
   ICommonWorkspaceSettings _commonSettings;
   /**
    * Label for the parent level used in the inherit action's name: Session or Project, or null
    * when the parent is neither.
    */
   String _parentParentType = null;
   
   public TerrainAggregateNode(ICommonWorkspaceSettings commonSettings, TerrainAggregateNodeContainer terrainNodeContainer)
   {
      super(terrainNodeContainer, commonSettings);
      _terrainNodeContainer = terrainNodeContainer;
      _commonSettings = commonSettings;
      setIconBaseWithExtension("hec/metvue/nb/resources/icons/camera.png");
      
      ICommonWorkspaceSettings parent = this._commonSettings.getParent();
      if (parent instanceof IWorkSession)
      {
          _parentParentType = "Session";
      } else if (parent instanceof IWorkstationManager)
      {
          _parentParentType = "Project";
      }
   }
   
   @Override
   public String getHtmlDisplayName()
   {
     String retVal = "No terrain data (geotiff files) specified.";
     // Also sets the icon and the plain display name as a side effect; e.g. 0 children gives the
     // no terrain text, 1 gives 1 active terrain file, 3 gives 3 active terrain files. The result
     // carries no html tags.
     int numChildren = getChildren().getNodesCount();
     if(numChildren == 0) {
       setIconBaseWithExtension("hec/metvue/nb/resources/icons/no_terrain.png");
     }
     else {
       retVal = numChildren +" active terrain file";
       if(numChildren > 1) {
         retVal += "s";
       }
       setIconBaseWithExtension("hec/metvue/nb/resources/icons/mountains.png");
     }
      setDisplayName(retVal);
      return retVal;
   }

   @Override
   public String getShortDescription()
   {
      return "<html>Terrain Files Node<br> &nbsp;&nbsp; Right click to select</html>";
   }
   
   @Override
   public Action[] getActions(boolean context)
   {
     TopComponent tc = TopComponent.getRegistry().getActivated();
     Path locationPath = _commonSettings.getTerrainFileLocation();
     // Start folder for the chooser: the project directory when no location is set, the containing
     // folder when the location is a file, and the location itself otherwise.
     if(locationPath == null) {
       locationPath = Paths.get(WorkstationManager.getWorkstationManager().getProjectDirectory().getPath());
     }
     else if(Files.isRegularFile(locationPath)) {
       locationPath = locationPath.getParent();
     }
     return new Action[]{
       new TerrainFileSelectAction(tc, locationPath, this::createNewTerrainNode, "tif"),
       new UseParentMapData()
      };
   }

  /**
   * Create a new terrain node.
   * @param fileName String absolute path  of the file to be used
   */
   private void createNewTerrainNode(String fileName)
   {
    /* 
     * gather up current files visible under this node and delete them; 
     * when user chooses a new terrain node that will be the active one.
     */
    Node[] currentChildNodes = this.getChildren().getNodes();
    // Old nodes are removed before the new path is stored, because deleteNode resets the location
    // to its parent folder and would otherwise overwrite the new file.
    for (Node node : currentChildNodes)
    { // destroy all children terrain nodes
      if (node instanceof TerrainNode)
      {
        ((TerrainNode)node).deleteNode();
      }
    }
    
    Path p = Paths.get(fileName);
    _commonSettings.setTerrainFileLocation(p);
    
    // Rebuilds the container, which creates a terrain node when the new path is a regular file.
    _terrainNodeContainer.refreshKeys();
   }

  @Override
  public String getHtmlNameContent()
  {
    return "";
  }
   
  protected class UseParentMapData extends AbstractAction
   {

      public UseParentMapData()
      {
        super("Inherit Terrain data" + (_parentParentType==null ? "" : " from " + _parentParentType));
        // Enabled only when borders and layers are not already inherited and a parent exists.
        setEnabled(!_commonSettings.isBordersAndLayersInherited() && _commonSettings.getParent()!=null);
      }

      @Override
      public void actionPerformed(ActionEvent e)
      {
         try
         {
            // Clearing borders and layers with null reverts to the inherited settings; any
            // exception is logged at SEVERE rather than thrown.
            _commonSettings.setBordersAndLayers(null);
         }
         catch (Exception exception)
         {
            MetVueLogger.log(UseParentMapData.class.getName(), _commonSettings.getDescriptiveName(), Level.SEVERE,
                             "An exception occurred while attempting to revert to inherited settings", exception);
         }
      }
   }
}
