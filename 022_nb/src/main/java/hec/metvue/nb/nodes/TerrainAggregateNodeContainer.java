/*
 * Children for the terrain summary node, keyed by the settings object alone: createNodes yields
 * one TerrainNode named after the terrain file when its location is a regular file, and no nodes
 * otherwise, e.g. after the location was reset to a folder.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.nio.file.Files;
import java.nio.file.Path;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

final class TerrainAggregateNodeContainer extends Children.Keys<ICommonWorkspaceSettings> implements PropertyChangeListener, RefreshableNodeContainer
{
    private ICommonWorkspaceSettings _workspaceSettings;

    public TerrainAggregateNodeContainer(ICommonWorkspaceSettings workspaceSettings)
    {
       _workspaceSettings = workspaceSettings;
       _workspaceSettings.addWeakPropertyChangeListener(this);
    }
    
    @Override
    protected void addNotify()
    {
       setKeys(new ICommonWorkspaceSettings[]{_workspaceSettings});
    }

    @Override
    protected Node[] createNodes(ICommonWorkspaceSettings key)
    {
      Node[] retVal = new Node[0];
      Path geotifFile = key.getTerrainFileLocation();
      if (geotifFile!=null && Files.isRegularFile(geotifFile))
      {
       String nodeName = key.getTerrainFileLocation().toFile().getName();
       // refreshKeys is handed to the node so that removing it rebuilds this container.
       retVal = new TerrainNode[]{new TerrainNode(nodeName, key, this::refreshKeys)};           
      }
      return retVal;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // A borders and layers change clears the owning node's name and rebuilds the single key.
        if (evt.getPropertyName().equals("bordersandlayerschanged"))
        {
            getNode().setName("");
            refreshKey(_workspaceSettings);
        }
    }

   @Override
   public void refreshKeys()
   {
      refreshKey(_workspaceSettings);
   }
    
 
}
