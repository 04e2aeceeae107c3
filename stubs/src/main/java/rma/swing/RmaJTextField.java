/* Stand-in for the shared library's RmaJTextField: a JTextField. */
package rma.swing;

import javax.swing.JTextField;

public class RmaJTextField extends JTextField {
    private static final long serialVersionUID = 1L;

    public RmaJTextField(String text) {
        super(text);
    }
}
