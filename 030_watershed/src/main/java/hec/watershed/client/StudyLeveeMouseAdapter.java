/*
 * Places a levee with two clicks on the same reach. The first click records the reach and station,
 * and the second on that reach creates a levee over the range between them. Clicks off any reach
 * are ignored, and a click on another reach restarts from it.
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
 * The tool that places a levee: two clicks on a reach give its station range (left bank; with shift, right bank).
 */
public class StudyLeveeMouseAdapter extends StudyMouseAdapter {

    public StudyLeveeMouseAdapter(MapPanel panel) {
        super(panel);
    }

    private StreamElement _reach;
    private double _start;

    @Override
    protected void click(StudySystemGlyph g, LocalPt pt, MouseEvent e) {
        StreamElement r = reachAt(pt);
        if (r == null) {
            return;
        }
        double st = r.getStationByLocation(_mapPanel.scale(g).lp2wp(pt));
        if (_reach == null || _reach != r) {
            _reach = r;
            _start = st;
            return;
        }
        Vector<StreamSegmentIdentifier> ssi = new Vector<>();
        // Builds a single segment on the reach's index, from the lower to the higher station,
        // whatever order the clicks came in.
        ssi.add(new StreamSegmentIdentifier(r.getIndex(), Math.min(_start, st), Math.max(_start, st)));
        // Only the shift state of the second click picks the bank. Shift held gives the right
        // bank; otherwise it is the left bank.
        g.createLevee(ssi, e.isShiftDown() ? Levee.RIGHT_BANK : Levee.LEFT_BANK);
        _reach = null;
    }
}
