package hec.metvue.nb.editors.zones;

import hec.metvue.util.interfaces.prefs.IPolygon;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node of one polygon of a zone; the polygon is also the user object and the node has no
 * children.
 */
public class PolygonTreeNode extends DefaultMutableTreeNode
{
	private final IPolygon _polygon;

	public PolygonTreeNode(IPolygon polygon)
	{
		// The false argument forbids children, so this node is always a leaf.
		super(polygon, false);
		_polygon = polygon;
	}

	public IPolygon getPolygon()
	{
		return _polygon;
	}
}
