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
 * The tool that places a reservoir: each click on a reach adds a node (inflows first), a double click adds the
 * outflow node and makes the reservoir.
 */
public class StudyResMouseAdapter extends StudyMouseAdapter {

    public StudyResMouseAdapter(MapPanel panel) {
        super(panel);
    }

    private final Vector<Node> _nodes = new Vector<>();

    @Override
    protected void click(StudySystemGlyph g, LocalPt pt, MouseEvent e) {
        Node n = g.createReservoirNode(pt, null, _nodes);
        // A point is kept only with its node, so _points and _nodes stay the same length and in
        // step.
        if (n != null) {
            _nodes.add(n);
            _points.add(pt);
        }
    }

    @Override
    protected void finish(StudySystemGlyph g, LocalPt pt) {
        // The first click of the double click has usually placed a node at this very point
        // already. No second node is made there.
        if (_nodes.isEmpty() || !pt.equals(_points.isEmpty() ? null : _points.lastElement())) {
            Node n = g.createReservoirNode(pt, null, _nodes);
            if (n != null) {
                _nodes.add(n);
                _points.add(pt);
            }
        }
        if (!_nodes.isEmpty()) {
            // Copies, because the nodes are cleared below and the points are cleared by the base
            // after finish.
            g.createReservoir(new Vector<>(_points), new Vector<>(_nodes));
        }
        _nodes.clear();
    }
}
