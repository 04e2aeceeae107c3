/*
 * Draws simulation tree rows with the default look, but bolds the row of the active run.
 */
package hec.clientapp.client;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows the active run of the simulation tree in bold.
 */
public class SimulationTreeCellRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        boolean active = value instanceof SimulationRunTreeNode
                && ((SimulationRunTreeNode) value).getSimulationRun().isActiveRun();
        // Plain is set for every other row because the same component draws all rows and would
        // otherwise keep the bold font from an earlier one.
        c.setFont(c.getFont().deriveFont(active ? Font.BOLD : Font.PLAIN));
        return c;
    }
}
