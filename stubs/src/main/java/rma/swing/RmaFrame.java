/* Stand-in for the Swing library's RmaFrame: the base frame of an application's main window. */
package rma.swing;

import javax.swing.JFrame;

public class RmaFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    public RmaFrame() {
        super();
    }

    public RmaFrame(String title) {
        super(title);
    }
}
