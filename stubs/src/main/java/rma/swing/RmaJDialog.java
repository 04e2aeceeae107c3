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

    private static final java.util.Vector<RmaJDialog> OPEN_DIALOGS = new java.util.Vector<>();
    private boolean _modified;
    private boolean _editable = true;
    private boolean _systemClosable = true;

    public RmaJDialog() {
        super();
    }

    public RmaJDialog(Frame owner, boolean modal, String title) {
        super(owner, title, modal);
    }

    public RmaJDialog(Dialog owner, boolean modal, String title) {
        super(owner, title, modal);
    }

    public RmaJDialog(Window owner, boolean modal) {
        super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
    }

    /** The dialogs of this kind that are showing. */
    public static java.util.Vector getOpenWindows() {
        return new java.util.Vector<>(OPEN_DIALOGS);
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            OPEN_DIALOGS.add(this);
        } else {
            OPEN_DIALOGS.remove(this);
        }
        super.setVisible(b);
    }

    @Override
    public void dispose() {
        OPEN_DIALOGS.remove(this);
        super.dispose();
    }

    public boolean isModified() {
        return _modified;
    }

    public void setModified(boolean b) {
        _modified = b;
    }

    public boolean isEditable() {
        return _editable;
    }

    /** Enables or disables the text fields and the buttons other than Cancel and Close. */
    public void setEditable(boolean b) {
        _editable = b;
        setEditable(getContentPane(), b);
    }

    private static void setEditable(java.awt.Container c, boolean b) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.text.JTextComponent) {
                ((javax.swing.text.JTextComponent) k).setEditable(b);
            } else if (k instanceof javax.swing.JButton) {
                String t = ((javax.swing.JButton) k).getText();
                if (!"Cancel".equals(t) && !"Close".equals(t)) {
                    k.setEnabled(b);
                }
            } else if (k instanceof java.awt.Container) {
                setEditable((java.awt.Container) k, b);
            }
        }
    }

    public boolean isSystemClosable() {
        return _systemClosable;
    }

    public void setSystemClosable(boolean b) {
        _systemClosable = b;
    }

    public void setDefaultSize(int w, int h) {
        setSize(w, h);
    }
}
