/* Stand-in for the Swing library's RmaJDescriptionField: a text field for a description. */
package rma.swing;

import javax.swing.JTextField;

public class RmaJDescriptionField extends JTextField {
    private static final long serialVersionUID = 1L;

    public RmaJDescriptionField() {
        super(30);
    }
}
