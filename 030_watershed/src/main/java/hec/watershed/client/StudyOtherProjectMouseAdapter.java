/*
 * Places other projects on the study map: a click on an existing one selects it instead of
 * stacking a second there, and a click on empty map asks the glyph to create one at that point.
 */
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
 * The tool that adds an other project where it is clicked.
 */
public class StudyOtherProjectMouseAdapter extends StudyMouseAdapter {

    public StudyOtherProjectMouseAdapter(MapPanel panel) {
        super(panel);
    }

    @Override
    protected void click(StudySystemGlyph g, LocalPt pt, MouseEvent e) {
        if (g.findOtherProject(pt) != null) {
            select(g, pt);
        } else {
            g.createOtherProject(pt);
        }
    }
}
