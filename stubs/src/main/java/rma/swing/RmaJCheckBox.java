/* Stand-in for the Swing library's RmaJCheckBox. */
package rma.swing;

import javax.swing.JCheckBox;

public class RmaJCheckBox extends JCheckBox {
    private static final long serialVersionUID = 1L;

    public RmaJCheckBox() {
        super();
    }

    public RmaJCheckBox(String text) {
        super(text);
    }

    public RmaJCheckBox(String text, boolean selected) {
        super(text, selected);
    }
}
