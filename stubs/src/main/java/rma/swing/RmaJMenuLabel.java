/* Stand-in for the Swing library's RmaJMenuLabel: a bold title line in a popup menu. */
package rma.swing;

import java.awt.Font;

import javax.swing.JLabel;

public class RmaJMenuLabel extends JLabel {
    private static final long serialVersionUID = 1L;

    public RmaJMenuLabel(String text) {
        super(text);
        setFont(getFont().deriveFont(Font.BOLD));
    }
}
