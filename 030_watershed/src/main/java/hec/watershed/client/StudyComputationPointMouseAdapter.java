package hec.watershed.client;

import hec.map.LocalPt;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamSegmentIdentifier;
import hec.watershed.model.Levee;

import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * The tool that adds a computation point where it is clicked (on a reach it snaps to the stream).
 */
public class StudyComputationPointMouseAdapter extends StudyMouseAdapter {

    public StudyComputationPointMouseAdapter(MapPanel panel) {
        super(panel);
    }

    /**
     * Clicking an existing computation point selects it instead of adding another on top of it.
     */
    @Override
    protected void click(StudySystemGlyph g, LocalPt pt, MouseEvent e) {
        if (g.findCompPt(pt) != null) {
            select(g, pt);
        } else {
            g.createCompPt(pt);
        }
    }
}
