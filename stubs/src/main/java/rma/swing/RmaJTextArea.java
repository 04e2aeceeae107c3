/* Stand-in for the shared library's RmaJTextArea: a JTextArea. */
package rma.swing;

import javax.swing.JTextArea;

public class RmaJTextArea extends JTextArea {
    private static final long serialVersionUID = 1L;

    public RmaJTextArea() {
    }
}
