/* Stand-in for the Swing library's CheckBoxNode: a tree node with a check box. */
package rma.swing.tree;

import javax.swing.tree.DefaultMutableTreeNode;

public class CheckBoxNode extends DefaultMutableTreeNode {
    private static final long serialVersionUID = 1L;
    private boolean _selected;

    public CheckBoxNode() {
        super();
    }

    public CheckBoxNode(Object userObject) {
        super(userObject);
    }

    public boolean isSelected() {
        return _selected;
    }

    public void setSelected(boolean b) {
        _selected = b;
    }
}
