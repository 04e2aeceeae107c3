/*
 * Builds the standard child nodes shared by settings nodes in a fixed order: annotation files,
 * base maps, terrain, then tin. The tin provider's resultant files are updated before the tin node
 * is created.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.util.ArrayList;

import org.openide.nodes.Node;

public class NodeHelper<T>
{
   public static ArrayList<Node> getCommonNodes(ICommonWorkspaceSettings settings)
   {
      final ArrayList<Node> nodeList = new ArrayList<>();

      nodeList.add(new AnnotationFileGroupNode(settings));
      
      nodeList.add(new BaseMapsAggregateNode(settings));
          
      nodeList.add(new TerrainAggregateNode(settings, new TerrainAggregateNodeContainer(settings)));

      settings.getTinProviderManager().updateResultantFilesUsingCurrentSettings(false, false);

      nodeList.add(new TinNode(settings));
      
      return nodeList;
   }
}
