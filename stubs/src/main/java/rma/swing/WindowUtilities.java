/* Stand-in for the Swing library's WindowUtilities: brings a window to the front. */
package rma.swing;

import java.awt.Window;

public final class WindowUtilities {
    private WindowUtilities() {
    }

    /** Raises the window above the others and asks for the focus. */
    public static void toFront(Window window) {
        if (window != null) {
            window.toFront();
            window.requestFocus();
        }
    }
}
