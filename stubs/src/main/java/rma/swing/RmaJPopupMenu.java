/* Stand-in for the Swing library's RmaJPopupMenu. */
package rma.swing;

import javax.swing.JPopupMenu;

public class RmaJPopupMenu extends JPopupMenu {
    private static final long serialVersionUID = 1L;

    public RmaJPopupMenu() {
        super();
    }

    public RmaJPopupMenu(String label) {
        super(label);
    }
}
