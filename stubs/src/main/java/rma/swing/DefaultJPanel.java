/* Stand-in for the Swing library's DefaultJPanel: a panel that is filled from, and saved back to, what it edits. */
package rma.swing;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class DefaultJPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public DefaultJPanel() {
        super();
    }

    public DefaultJPanel(LayoutManager layout) {
        super(layout);
    }

    /** Loads the values into the panel's controls; nothing for a plain panel. */
    public void fillPanel() {
    }

    /** Writes the controls' values back; true when they were all accepted. */
    public boolean savePanel() {
        return true;
    }

    /** Loads the values of the object into the panel's controls; fillPanel() for a plain panel. */
    public void fillPanel(hec.lang.NamedType object) {
        fillPanel();
    }

    /** Writes the controls' values back to the object; savePanel() for a plain panel. */
    public boolean savePanel(hec.lang.NamedType object) {
        return savePanel();
    }
}
