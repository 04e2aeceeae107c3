/* Stand-in for the shared library's RmaJButton: a JButton. */
package rma.swing;

import javax.swing.Icon;
import javax.swing.JButton;

public class RmaJButton extends JButton {
    private static final long serialVersionUID = 1L;

    public RmaJButton() {
    }

    public RmaJButton(String text) {
        super(text);
    }

    public RmaJButton(Icon icon) {
        super(icon);
    }
}
