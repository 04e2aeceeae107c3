/* Stand-in for the shared library's RMAUtil: keeps a window above the others. */
package rma.util;

import java.awt.Window;

public final class RMAUtil {
    private RMAUtil() {
    }

    public static void setWindowAlwaysOnTop(Window window, boolean onTop) {
        if (window != null && window.isAlwaysOnTopSupported()) {
            window.setAlwaysOnTop(onTop);
        }
    }
}
