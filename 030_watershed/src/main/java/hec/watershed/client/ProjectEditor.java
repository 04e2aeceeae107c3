package hec.watershed.client;

import hec.gui.AbstractEditorPanel;

import java.awt.Frame;

/**
 * The properties editor of the projects of one kind; its panel comes from ProjectEditorPanelFactory.
 */
public class ProjectEditor extends StudyObjectEditor {
    private static final long serialVersionUID = 1L;

    public ProjectEditor(Frame owner, boolean modal) {
        super(owner, modal);
    }

    /**
     * A public widening of the inherited addPanel that only passes the panel on.
     */
    public void addPanel(AbstractEditorPanel panel) {
        super.addPanel(panel);
    }
}
