/* Stand-in for the shared library's ButtonCmdPanel: a row of dialog command buttons chosen by flags (8 OK, 4 Cancel,
   2 Apply, added up) that tells its listeners which was pressed. In a window, OK is the default button (Enter) and
   Cancel the one Escape presses (see RmaJDialog). */
package rma.swing;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRootPane;

public class ButtonCmdPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    public static final int APPLY_BUTTON = 2;
    public static final int CANCEL_BUTTON = 4;
    public static final int OK_BUTTON = 8;
    /** The root pane property naming the button that Escape presses. */
    static final String CANCEL_PROPERTY = "ButtonCmdPanel.cancelButton";

    private final List<ButtonCmdPanelListener> listeners = new ArrayList<>();
    private JButton okButton;
    private JButton cancelButton;

    public ButtonCmdPanel(int buttonFlags) {
        super(new FlowLayout(FlowLayout.RIGHT));
        if ((buttonFlags & OK_BUTTON) != 0) {
            okButton = button("OK", OK_BUTTON);
        }
        if ((buttonFlags & CANCEL_BUTTON) != 0) {
            cancelButton = button("Cancel", CANCEL_BUTTON);
        }
        if ((buttonFlags & APPLY_BUTTON) != 0) {
            button("Apply", APPLY_BUTTON);
        }
    }

    private JButton button(String text, int flag) {
        JButton button = new JButton(text);
        button.addActionListener(e -> {
            ActionEvent event = new ActionEvent(this, flag, text);
            for (ButtonCmdPanelListener listener : new ArrayList<>(listeners)) {
                listener.buttonCmdActionPerformed(event);
            }
        });
        add(button);
        return button;
    }

    public void addCmdPanelListener(ButtonCmdPanelListener listener) {
        listeners.add(listener);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        JRootPane rootPane = getRootPane();
        if (rootPane != null) {
            if (okButton != null) {
                rootPane.setDefaultButton(okButton);
            }
            if (cancelButton != null) {
                rootPane.putClientProperty(CANCEL_PROPERTY, cancelButton);
            }
        }
    }

    /** Acts as if the button with the flag (OK_BUTTON, CANCEL_BUTTON, APPLY_BUTTON) had been pressed. */
    public void doButtonClick(int flag) {
        for (java.awt.Component c : getComponents()) {
            if (c instanceof JButton) {
                String t = ((JButton) c).getText();
                if ((flag == OK_BUTTON && "OK".equals(t)) || (flag == CANCEL_BUTTON && "Cancel".equals(t))
                        || (flag == APPLY_BUTTON && "Apply".equals(t))) {
                    ((JButton) c).doClick();
                    return;
                }
            }
        }
    }
}
