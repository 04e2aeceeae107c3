/* Stand-in for the shared library's RmaJLabel: a JLabel. */
package rma.swing;

import javax.swing.JLabel;

public class RmaJLabel extends JLabel {
    private static final long serialVersionUID = 1L;

    public RmaJLabel(String text) {
        super(text);
    }

    public RmaJLabel() {
        super();
    }
}
