/* Stand-in for the shared library's RmaJComboBox: a JComboBox. */
package rma.swing;

import javax.swing.JComboBox;

public class RmaJComboBox<E> extends JComboBox<E> {
    private static final long serialVersionUID = 1L;

    public RmaJComboBox() {
    }
}
