/*
 * Titles the editor and narrows addPanel to ComputationPointPanel, handing the panel on to
 * StudyObjectEditor.
 */
package hec.watershed.client;

import java.awt.Frame;

/**
 * The properties editor of the study's computation points.
 */
public class StudyMapSelectionEditor extends StudyObjectEditor {
    private static final long serialVersionUID = 1L;

    public StudyMapSelectionEditor(Frame owner, boolean modal) {
        super(owner, modal);
        setTitle("Computation Point Editor");
    }

    public void addPanel(ComputationPointPanel panel) {
        super.addPanel(panel);
    }
}
