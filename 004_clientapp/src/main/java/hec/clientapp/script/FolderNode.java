package hec.clientapp.script;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A folder of the script tree (a watershed, the modules, a client mode); scripts are the leaves under it.
 */
public class FolderNode extends DefaultMutableTreeNode {
    private static final long serialVersionUID = 1L;

    public FolderNode(String name) {
        // Allows children so that, with the model asking each node, an empty folder still shows as
        // a folder.
        super(name, true);
    }

    public String getName() {
        return String.valueOf(getUserObject());
    }
}
