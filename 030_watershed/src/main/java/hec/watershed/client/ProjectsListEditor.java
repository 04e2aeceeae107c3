/*
 * Lists every project of the study, one table row each, grouped by kind in the order of
 * Project.KNOWN_PROJECT_TYPES. The columns are name, displayed kind, the reach name looked up from
 * the project's stream id, and description.
 */
package hec.watershed.client;

import hec.model.DataObject;
import hec.watershed.model.Project;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

/**
 * The list of all the study's projects, by kind.
 */
public class ProjectsListEditor extends StudyTableDialog {
    private static final long serialVersionUID = 1L;

    public ProjectsListEditor(Frame owner, boolean modal) {
        super(owner, modal, "Projects");
    }

    public void fillForm() {
        List<Object[]> rows = new ArrayList<>();
        for (String type : Project.KNOWN_PROJECT_TYPES) {
            for (DataObject o : objects(type)) {
                // The cast expects objects to return only Project instances for a project kind.
                Project p = (Project) o;
                rows.add(new Object[] {p.getName(), p.getUserDisplayedType(), reachName(p.getStreamId()), p.getDescription()});
            }
        }
        setRows(new String[] {"Name", "Type", "Stream", "Description"}, rows);
    }
}
