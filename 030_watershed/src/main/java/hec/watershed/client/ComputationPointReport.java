/*
 * Builds one table row per computation point of the study. It uses the inherited objects lookup,
 * reachName for the stream and setRows for the table.
 */
package hec.watershed.client;

import hec.model.DataObject;
import hec.watershed.model.ComputationPoint;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

/**
 * The list of the study's computation points: name, stream, station, and the projects tied to each.
 */
public class ComputationPointReport extends StudyTableDialog {
    private static final long serialVersionUID = 1L;

    public ComputationPointReport(Frame owner, boolean modal) {
        super(owner, modal, "Computation Points");
    }

    public void fillForm() {
        List<Object[]> rows = new ArrayList<>();
        for (DataObject o : objects(ComputationPoint.class.getName())) {
            ComputationPoint cp = (ComputationPoint) o;
            // The last column is the number of projects tied to the point, not their names.
            rows.add(new Object[] {cp.getName(), reachName(cp.getStreamId()), cp.getStreamStation(), cp.getProjects().size()});
        }
        setRows(new String[] {"Name", "Stream", "Station", "Projects"}, rows);
    }
}
