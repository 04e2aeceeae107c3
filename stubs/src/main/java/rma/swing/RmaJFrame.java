/* Stand-in for the shared library's RmaJFrame: a JFrame that knows whether what it edits has been modified. */
package rma.swing;

import javax.swing.JFrame;

public class RmaJFrame extends JFrame {
    private static final long serialVersionUID = 1L;
    private boolean modified;

    public RmaJFrame(String title) {
        super(title);
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isModified() {
        return modified;
    }

    private static final java.util.Vector<RmaJFrame> OPEN_FRAMES = new java.util.Vector<>();
    private boolean _systemClosable = true;

    public RmaJFrame() {
        super();
    }

    /** The frames of this kind that are showing. */
    public static java.util.Vector getOpenWindows() {
        return new java.util.Vector<>(OPEN_FRAMES);
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            OPEN_FRAMES.add(this);
        } else {
            OPEN_FRAMES.remove(this);
        }
        super.setVisible(b);
    }

    @Override
    public void dispose() {
        OPEN_FRAMES.remove(this);
        super.dispose();
    }

    public boolean isSystemClosable() {
        return _systemClosable;
    }

    public void setSystemClosable(boolean b) {
        _systemClosable = b;
    }

    /** Clears the frame's text fields. */
    public void clearForm() {
        clearTexts(getContentPane());
    }

    private static void clearTexts(java.awt.Container c) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.text.JTextComponent) {
                ((javax.swing.text.JTextComponent) k).setText("");
            } else if (k instanceof java.awt.Container) {
                clearTexts((java.awt.Container) k);
            }
        }
    }

    public void setEditable(boolean b) {
        setEditableIn(getContentPane(), b);
    }

    private static void setEditableIn(java.awt.Container c, boolean b) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.text.JTextComponent) {
                ((javax.swing.text.JTextComponent) k).setEditable(b);
            } else if (k instanceof java.awt.Container) {
                setEditableIn((java.awt.Container) k, b);
            }
        }
    }

    /** Centres the frame over the screen. */
    public void setLocation() {
        setLocationRelativeTo(null);
    }
}
