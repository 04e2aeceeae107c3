/* Stand-in for the map library's StreamNodeAdapter: the map tool that adds a node to the reach clicked (through the
   current stream module), or shows a node's popup menu on a right click near it. */
package hec.map.streamAlignment;

import hec.map.LocalPt;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.model.StreamNode;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class StreamNodeAdapter extends MouseAdapter {
    protected final MapPanel _mapPanel;

    public StreamNodeAdapter(MapPanel panel) {
        _mapPanel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        StreamAlignmentGlyph g = (StreamAlignmentGlyph) _mapPanel.findGlyphOfClass(StreamAlignmentGlyph.class.getName());
        StreamModule m = StreamAlignmentAdapter.module(_mapPanel);
        if (g == null || m == null) {
            return;
        }
        LocalPt lp = new LocalPt(e.getX(), e.getY());
        StreamElement r = g.findReach(lp);
        if (r == null) {
            return;
        }
        if (SwingUtilities.isRightMouseButton(e)) {
            WorldPt w = _mapPanel.scale(g).lp2wp(lp);
            StreamNode nearest = null;
            double best = Double.MAX_VALUE;
            for (Object o : r.getNodeVector()) {
                StreamNode n = (StreamNode) o;
                WorldPt p = n.getLocation();
                if (p != null && Math.hypot(p.e - w.e, p.n - w.n) < best) {
                    best = Math.hypot(p.e - w.e, p.n - w.n);
                    nearest = n;
                }
            }
            if (nearest != null) {
                m.objectPopupMenu(nearest, lp);
            }
        } else if (m.hasWriteLock(g)) {
            m.insertStreamNode(r, lp);
        }
    }
}
