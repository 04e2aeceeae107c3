/* Stand-in for the Swing library's ClosableDialog: a dialog that can be told to close itself. */
package rma.swing;

import java.awt.Frame;

public class ClosableDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;

    public ClosableDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public void closeDialog() {
        setVisible(false);
    }
}
