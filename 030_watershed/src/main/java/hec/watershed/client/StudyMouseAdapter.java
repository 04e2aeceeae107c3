package hec.watershed.client;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapPanel;
import hec.model.StreamElement;
import hec.map.streamAlignment.StreamAlignmentGlyph;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * The base of the watershed mode's map tools: they work on the glyph that draws the open study. A right click asks
 * the glyph for the popup menu of what is under the mouse; the tool decides what clicks and double clicks do.
 */
public abstract class StudyMouseAdapter extends MouseAdapter {
    protected final MapPanel _mapPanel;
    protected final Vector<LocalPt> _points = new Vector<>();

    protected StudyMouseAdapter(MapPanel panel) {
        _mapPanel = panel;
    }

    protected StudySystemGlyph glyph() {
        // Looked up at each event. It is null when the map has no study glyph, and clicks then do
        // nothing.
        return (StudySystemGlyph) _mapPanel.findGlyphOfClass(StudySystemGlyph.class.getName());
    }

    protected StreamElement reachAt(LocalPt pt) {
        StudySystemGlyph g = glyph();
        StreamAlignmentGlyph a = g == null ? null : g.getStreamAlignmentGlyph();
        return a == null ? null : a.findReach(pt);
    }

    /** The points clicked so far. */
    public Vector<LocalPt> getPoints() {
        // Returns the live list, not a copy.
        return _points;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        StudySystemGlyph g = glyph();
        if (g == null) {
            return;
        }
        LocalPt pt = new LocalPt(e.getX(), e.getY());
        // The popup is offered even without the write lock.
        if (SwingUtilities.isRightMouseButton(e)) {
            g.objectPopupMenu(pt, e.getModifiersEx());
            return;
        }
        // the study may be changed only while this client holds its write lock (Allow Editing)
        if (!g.isWriteLocked()) {
            return;
        }
        // Swing reports a double click as a click with count 1 and then one with count 2, so click
        // has already run at this point.
        if (e.getClickCount() > 1) {
            finish(g, pt);
            // Cleared after finish so the next shape starts empty. Subclasses clear their own
            // lists.
            _points.clear();
        } else {
            click(g, pt, e);
        }
        _mapPanel.paintMap();
    }

    /** A single click of the tool at the point. */
    protected abstract void click(StudySystemGlyph g, LocalPt pt, MouseEvent e);

    /** A double click ends what the tool makes; nothing by default. */
    protected void finish(StudySystemGlyph g, LocalPt pt) {
    }

    /** Selects what is under the point. */
    protected NamedType select(StudySystemGlyph g, LocalPt pt) {
        // Passes no modifier keys.
        return g.objectSelect(pt, 0);
    }
}
