/* Stand-in for the GUI library's AbstractEditorPanel: a panel that edits an object: filled from it and saved back to
   it, telling whether its controls changed. */
package hec.gui;

import java.awt.LayoutManager;

import rma.swing.DefaultJPanel;

public abstract class AbstractEditorPanel extends DefaultJPanel {
    private static final long serialVersionUID = 1L;
    private boolean _modified;

    protected AbstractEditorPanel() {
        super();
    }

    protected AbstractEditorPanel(LayoutManager layout) {
        super(layout);
    }

    public boolean isModified() {
        return _modified;
    }

    public void setModified(boolean b) {
        _modified = b;
    }

    @Override
    public abstract void fillPanel(hec.lang.NamedType object);

    @Override
    public abstract boolean savePanel(hec.lang.NamedType object);
}
