/* Stand-in for the shared library's RmaJPanel: a JPanel. */
package rma.swing;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class RmaJPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public RmaJPanel() {
    }

    public RmaJPanel(LayoutManager layout) {
        super(layout);
    }
}
