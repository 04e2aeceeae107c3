/*
 * Leaf node for the active terrain file. Removing it, through its context action or deleteNode,
 * replaces the settings' terrain location with the containing folder and runs the refresh
 * callback, so the container, which creates nodes only for regular files, then shows none.
 */
package hec.metvue.nb.nodes;

import hec.metvue.nb.actions.RemoveTerrainNodeAction;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public final class TerrainNode extends AbstractNode
{
  public static final String TERRAIN_ICON = "hec/metvue/nb/resources/icons/mountains.png";
  private final ICommonWorkspaceSettings _commonSettings;
   private final Runnable _refreshAction;

    /**
     * Create a new terrain node
     * @param name The name of the node
     * @param commonWorkspaceSettings settings holding the terrain file location
     * @param refreshAction Action to be executed when refresh is needed
     */
    public TerrainNode(String name, ICommonWorkspaceSettings commonWorkspaceSettings, Runnable refreshAction)
    {
        super(Children.LEAF);
        setName(name);
        _commonSettings = commonWorkspaceSettings;
        _refreshAction = refreshAction;
        setIconBaseWithExtension(TERRAIN_ICON);
    }

    @Override
    public Action[] getActions(boolean context)
    {
        final List<Action> actions = new ArrayList<>();

        actions.add(new RemoveTerrainNodeAction(this, this::resetTerrainNode));
        return actions.toArray(new Action[actions.size()]);
    }
    public void deleteNode() {
      // Needs a parent node; the node is taken out of the parent's children before the location is
      // reset.
      getParentNode().getChildren().remove(new Node[]{this});
      resetTerrainNode();
    }
  private void resetTerrainNode() {
    // Expects a non-null location; e.g. a location of /data/dem.tif becomes /data.
    _commonSettings.setTerrainFileLocation(_commonSettings.getTerrainFileLocation().getParent());     
    _refreshAction.run();
  }

}
