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
 * The tool that draws a diversion: the first click on a reach is where it leaves, clicks add bends, and a double
 * click on a reach is where it ends.
 */
public class StudyDiversionMouseAdapter extends StudyMouseAdapter {

    /**
     * Later clicks add bends in world coordinates, the same kind of point as the start node's
     * location.
     */
    public StudyDiversionMouseAdapter(MapPanel panel) {
        super(panel);
    }

    private Node _from;
    private final Vector<WorldPt> _line = new Vector<>();

    @Override
    protected void click(StudySystemGlyph g, LocalPt pt, MouseEvent e) {
        // The first click makes the start node; when none can be made there, _from stays null and
        // the next click tries again.
        if (_from == null) {
            _from = g.createDiversionNode(pt, null);
            if (_from != null) {
                _line.add(_from.getLocation());
            }
        } else {
            _line.add(_mapPanel.scale(g).lp2wp(pt));
        }
    }

    @Override
    protected void finish(StudySystemGlyph g, LocalPt pt) {
        if (_from != null) {
            Node to = g.createDiversionNode(pt, _from);
            _line.add(to != null ? to.getLocation() : _mapPanel.scale(g).lp2wp(pt));
            // The line is copied because it is cleared just below.
            g.createDiversion(_from, to, new Vector<>(_line), 0);
        }
        // Reset even when no start was made, so every double click begins a new diversion.
        _from = null;
        _line.clear();
    }
}
