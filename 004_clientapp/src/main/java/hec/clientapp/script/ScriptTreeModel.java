package hec.clientapp.script;

import hec.script.ScriptConstants;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * The script tree: under the root, the "Current Watershed" and "All Watersheds" folders, which the editor fills with
 * the module folders and their scripts.
 */
public class ScriptTreeModel extends DefaultTreeModel {
    private static final long serialVersionUID = 1L;

    public ScriptTreeModel() {
        // Asks allowsChildren, so a FolderNode with no scripts under it still shows as a folder,
        // not a leaf.
        super(new FolderNode("Scripts"), true);
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) getRoot();
        // Current Watershed comes before All Watersheds, so breadth-first searches meet its
        // folders first.
        root.add(new FolderNode(ScriptConstants.CURRENT_WATERSHED));
        root.add(new FolderNode(ScriptConstants.ALL_WATERSHEDS));
    }

    /** The first folder (breadth first) with the name, or null. */
    public DefaultMutableTreeNode findNode(String name) {
        return findNode((DefaultMutableTreeNode) getRoot(), name);
    }

    /** The first folder (breadth first) under the node with the name, or null. */
    public static DefaultMutableTreeNode findNode(DefaultMutableTreeNode under, String name) {
        if (under == null || name == null) {
            return null;
        }
        // Breadth first, so a shallower folder wins; between equal depths the one under the
        // earlier-added parent wins, e.g. a module folder under Current Watershed before the same
        // name under All Watersheds.
        Enumeration<TreeNode> e = under.breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            if (n instanceof FolderNode && name.equals(((FolderNode) n).getName())) {
                return n;
            }
        }
        return null;
    }

    /** The folder at the module path (folder names joined by '/', below the root), or null. */
    public DefaultMutableTreeNode findFolder(String modulePath) {
        if (modulePath == null) {
            return null;
        }
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) getRoot();
        // Parts start below the root, e.g. "All Watersheds/module". split drops trailing empty
        // parts, so "a/b/" finds the same folder as "a/b".
        for (String part : modulePath.split("/")) {
            DefaultMutableTreeNode next = null;
            for (int i = 0; i < n.getChildCount(); i++) {
                DefaultMutableTreeNode c = (DefaultMutableTreeNode) n.getChildAt(i);
                // Among siblings with the same name, the first one is taken.
                if (c instanceof FolderNode && part.equals(((FolderNode) c).getName())) {
                    next = c;
                    break;
                }
            }
            if (next == null) {
                return null;
            }
            n = next;
        }
        return n;
    }
}
