/* Stand-in for the shared library's RmaJComboBox: a JComboBox. */
package rma.swing;

import javax.swing.JComboBox;

public class RmaJComboBox<E> extends JComboBox<E> {
    private static final long serialVersionUID = 1L;

    public RmaJComboBox() {
    }

    public RmaJComboBox(E[] items) {
        super(items);
    }

    public RmaJComboBox(javax.swing.ComboBoxModel<E> model) {
        super(model);
    }

    /** A combo box that is not modifiable is disabled. */
    public void setModifiable(boolean b) {
        setEnabled(b);
    }
}
