/* Stand-in for the shared library's ButtonCmdPanelListener: told which button of a ButtonCmdPanel was pressed. */
package rma.swing;

import java.awt.event.ActionEvent;

public interface ButtonCmdPanelListener {
    /** The event's id is the button's flag (ButtonCmdPanel.OK_BUTTON, CANCEL_BUTTON, APPLY_BUTTON). */
    void buttonCmdActionPerformed(ActionEvent event);
}
