/* Stand-in for the shared library's RmaJTextField: a JTextField. */
package rma.swing;

import javax.swing.JTextField;

public class RmaJTextField extends JTextField {
    private static final long serialVersionUID = 1L;

    public RmaJTextField(String text) {
        super(text);
    }

    public RmaJTextField() {
        super();
    }

    public RmaJTextField(int columns) {
        super(columns);
    }

    /** A field that is not modifiable is read-only. */
    public void setModifiable(boolean b) {
        setEditable(b);
    }
}
