package hec.metvue.nb.editors.zones;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Tree of the zone editor: zones under the root, their polygons under each zone.
 */
public class ZoneEditorTreeModel extends DefaultTreeModel
{
	public ZoneEditorTreeModel(DefaultMutableTreeNode root)
	{
		super(root);
	}

	public DefaultMutableTreeNode getRootNode()
	{
		// The constructor takes a DefaultMutableTreeNode, so this cast holds while that node is
		// the root.
		return (DefaultMutableTreeNode) getRoot();
	}
}
