/* Stand-in for the shared library's RmaJFrame: a JFrame that knows whether what it edits has been modified. */
package rma.swing;

import javax.swing.JFrame;

public class RmaJFrame extends JFrame {
    private static final long serialVersionUID = 1L;
    private boolean modified;

    public RmaJFrame(String title) {
        super(title);
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isModified() {
        return modified;
    }
}
