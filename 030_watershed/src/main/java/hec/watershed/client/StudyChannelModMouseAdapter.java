/*
 * Places a channel modification with two clicks on the same reach. The first click records the
 * reach and the station under the mouse. The second click on that reach creates a modification
 * spanning the two stations and then resets. Clicks off any reach are ignored, and a click on a
 * different reach starts over from there.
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
 * The tool that places a channel modification: two clicks on a reach give its station range.
 */
public class StudyChannelModMouseAdapter extends StudyMouseAdapter {

    public StudyChannelModMouseAdapter(MapPanel panel) {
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
        // Compares reach identity, so a first click, or a click on another reach, only records the
        // start. Example: clicks at stations 1200 and then 800 on one reach give a range of 800 to
        // 1200.
        if (_reach == null || _reach != r) {
            _reach = r;
            _start = st;
            return;
        }
        g.createChannelMod(r.getName(), r.getIndex(), r.getIndex(), Math.min(_start, st), Math.max(_start, st));
        // Clearing the reach makes the next click begin a new modification.
        _reach = null;
    }
}
