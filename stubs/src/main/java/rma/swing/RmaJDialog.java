/* Stand-in for the shared library's RmaJDialog: a JDialog that can bind Enter to its default button and Escape to
   its cancel button (or hiding) and place itself over its owner. */
package rma.swing;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class RmaJDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    public RmaJDialog(Window owner, String title, boolean modal) {
        super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
    }

    public RmaJDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public RmaJDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }

    /** With on set, Enter presses the default button. */
    public void registerEnterKey(boolean on) {
        bind(KeyEvent.VK_ENTER, "rmaEnter", on, () -> {
            AbstractButton button = getRootPane().getDefaultButton();
            if (button != null) {
                button.doClick();
            }
        });
    }

    /** With on set, Escape presses the cancel button of a ButtonCmdPanel, or else hides the dialog. */
    public void registerEscapeKey(boolean on) {
        bind(KeyEvent.VK_ESCAPE, "rmaEscape", on, () -> {
            Object cancel = getRootPane().getClientProperty(ButtonCmdPanel.CANCEL_PROPERTY);
            if (cancel instanceof AbstractButton) {
                ((AbstractButton) cancel).doClick();
            } else {
                setVisible(false);
            }
        });
    }

    private void bind(int key, String name, boolean on, Runnable action) {
        KeyStroke stroke = KeyStroke.getKeyStroke(key, 0);
        if (!on) {
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(stroke);
            return;
        }
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(stroke, name);
        getRootPane().getActionMap().put(name, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        });
    }

    /** Centres the dialog over its owner (over the screen when it has none). */
    public void setLocation() {
        setLocationRelativeTo(getOwner());
    }
}
