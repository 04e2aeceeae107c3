/* Stand-in for the Swing library's RmaJTabbedPane: a tabbed pane with a modified flag. */
package rma.swing;

import javax.swing.JTabbedPane;

public class RmaJTabbedPane extends JTabbedPane {
    private static final long serialVersionUID = 1L;
    private boolean _modified;

    public boolean isModified() {
        return _modified;
    }

    public void setModified(boolean b) {
        _modified = b;
    }
}
