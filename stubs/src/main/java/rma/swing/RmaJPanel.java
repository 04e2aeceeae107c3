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

    private boolean _modified;

    /** Marks the panel's fields as changed (or saved). */
    public void setModified(boolean modified) {
        _modified = modified;
    }

    public boolean isModified() {
        return _modified;
    }
}
