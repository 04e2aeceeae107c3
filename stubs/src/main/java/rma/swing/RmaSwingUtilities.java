/* Stand-in for the Swing library's RmaSwingUtilities: checks the input verifiers of a container's fields. */
package rma.swing;

import java.awt.Component;
import java.awt.Container;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

public final class RmaSwingUtilities {
    private RmaSwingUtilities() {
    }

    /** True when every field in the container (and the container itself) passes its input verifier. */
    public static boolean validateComponents(Component component) {
        if (component instanceof JComponent) {
            InputVerifier verifier = ((JComponent) component).getInputVerifier();
            if (verifier != null && !verifier.verify((JComponent) component)) {
                return false;
            }
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                if (!validateComponents(child)) {
                    return false;
                }
            }
        }
        return true;
    }
}
