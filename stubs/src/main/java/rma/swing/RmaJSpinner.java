/* Stand-in for the shared library's RmaJSpinner: a JSpinner. */
package rma.swing;

import javax.swing.JSpinner;

public class RmaJSpinner extends JSpinner {
    private static final long serialVersionUID = 1L;

    public RmaJSpinner() {
    }
}
