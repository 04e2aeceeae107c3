package hec.metvue.nb.editors.zones;

import hec.metvue.util.interfaces.prefs.IZone;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node wrapping one IZone; the zone is also the user object and the node allows children.
 */
public class ZoneTreeNode extends DefaultMutableTreeNode {
    private final IZone zone;

    /**
     * Creates a tree node that has no parent and no children, but which allows
     * children.
     *
     * @param zone an IZone object for this tree node
     */
    public ZoneTreeNode(IZone zone) {
        super(zone, true);
        this.zone = zone;
    }

    public IZone getZone() {
        return zone;
    }
}
