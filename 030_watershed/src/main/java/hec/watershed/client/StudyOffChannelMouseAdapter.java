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
 * The tool that draws an off channel storage area: each click adds a corner, a double click closes it.
 */
public class StudyOffChannelMouseAdapter extends StudyMouseAdapter {

    public StudyOffChannelMouseAdapter(MapPanel panel) {
        super(panel);
    }

    @Override
    protected void click(StudySystemGlyph g, LocalPt pt, MouseEvent e) {
        _points.add(pt);
    }

    @Override
    protected void finish(StudySystemGlyph g, LocalPt pt) {
        // With no corners yet, the double click point alone is passed.
        if (_points.isEmpty()) {
            _points.add(pt);
        }
        // Copied because the base clears the points once finish returns.
        g.createStoragePool(new Vector<>(_points));
    }
}
