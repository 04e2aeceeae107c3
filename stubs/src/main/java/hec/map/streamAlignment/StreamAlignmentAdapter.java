/* Stand-in for the map library's StreamAlignmentAdapter: the map tool that draws a new reach: each click adds a
   point, a double click ends the reach, which is added to the stream alignment shown; a right click on a reach asks
   the current stream module for its popup menu. */
package hec.map.streamAlignment;

import hec.map.LocalPt;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.model.StreamPolyLine;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class StreamAlignmentAdapter extends MouseAdapter {
    /** How near (pixels) a new reach's ends must be to another reach's to be joined. */
    public static final int JOIN_PIXELS = 5;
    protected final MapPanel _mapPanel;
    private final List<WorldPt> _points = new ArrayList<>();

    public StreamAlignmentAdapter(MapPanel panel) {
        _mapPanel = panel;
    }

    protected StreamAlignmentGlyph glyph() {
        return (StreamAlignmentGlyph) _mapPanel.findGlyphOfClass(StreamAlignmentGlyph.class.getName());
    }

    /** The current mode of the frame the map panel is in, when it is a stream module. */
    protected static StreamModule module(MapPanel panel) {
        java.awt.Window frame = javax.swing.SwingUtilities.getWindowAncestor(panel);
        if (frame == null) {
            return null;
        }
        try {
            Object mode = frame.getClass().getMethod("getCurrentMode").invoke(frame);
            return mode instanceof StreamModule ? (StreamModule) mode : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public List<WorldPt> getPoints() {
        return _points;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        StreamAlignmentGlyph g = glyph();
        if (g == null) {
            return;
        }
        LocalPt lp = new LocalPt(e.getX(), e.getY());
        if (SwingUtilities.isRightMouseButton(e)) {
            StreamElement r = g.findReach(lp);
            StreamModule m = module(_mapPanel);
            if (r != null && m != null) {
                m.objectPopupMenu(r, lp);
            }
            return;
        }
        StreamModule m = module(_mapPanel);
        if (m != null && !m.hasWriteLock(g)) {
            return;
        }
        _points.add(_mapPanel.scale(g).lp2wp(lp));
        if (e.getClickCount() > 1) {
            finishReach();
        }
        _mapPanel.paintMap();
    }

    /** Adds the points drawn as a new reach (when there are two or more); returns it, or null. */
    public StreamElement finishReach() {
        StreamAlignmentGlyph g = glyph();
        StreamElement r = null;
        if (g != null && _points.size() > 1) {
            StreamPolyLine line = new StreamPolyLine();
            line.pts.addAll(_points);
            double tol = Math.abs(_mapPanel.scale(g).x2e(JOIN_PIXELS) - _mapPanel.scale(g).x2e(0));
            r = g.getStreamAlignment().createReach(line, tol);
            g.getStreamAlignment().setModified(true);
        }
        _points.clear();
        return r;
    }
}
