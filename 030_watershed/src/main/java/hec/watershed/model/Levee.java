/*
 * A levee project described by the stream segments it lies along, a bank, an average offset and a
 * follows-stream flag, plus a line that callers set. The segment list is one final list that the
 * setters refill. setLine also moves the reference point to the line's middle vertex. While
 * _ignoreModifiedEvents is set, a new line is stored without marking the levee modified. The levee
 * reports no computation point of its own; updateComputationPoint takes its stream id from the
 * first segment.
 */
package hec.watershed.model;

import hec.map.WorldLine;
import hec.map.WorldLineHolder;
import hec.model.StreamSegmentIdentifier;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A levee along one bank of stream segments (reach and station range each), at an average offset from the stream;
 * its line is worked out from the reaches by the study glyph.
 */
public class Levee extends Project implements WorldLineHolder, ComputationPointHolder {
    private static final long serialVersionUID = 1L;
    public static final String MENU_NAME = "Levee";
    public static final int LEFT_BANK = 0;
    public static final int RIGHT_BANK = 1;
    /**
     * Final: setStreamSegmentList and copyInto refill it, and getStreamSegmentList returns this
     * same list.
     */
    private final List<StreamSegmentIdentifier> _segments = new ArrayList<>();
    private int _bank = LEFT_BANK;
    private int _aveOffset = 50;
    private boolean _followsStream = true;
    private WorldLine _line = new WorldLine();
    /**
     * Transient, so it is false again after deserialisation; it stays set until a caller clears
     * it.
     */
    private transient boolean _ignoreModifiedEvents;

    public Levee() {
    }

    @Override
    public String getLabelName() {
        return MENU_NAME;
    }

    public List<StreamSegmentIdentifier> getStreamSegmentList() {
        return _segments;
    }

    public void setStreamSegmentList(List<StreamSegmentIdentifier> l) {
        // The copy is taken before clear() so that passing this levee's own list, from
        // getStreamSegmentList, does not wipe out the source before addAll.
        List<StreamSegmentIdentifier> copy = l == null ? null : new ArrayList<>(l);
        _segments.clear();
        if (copy != null) {
            _segments.addAll(copy);
        }
        setModified(true);
    }

    public int getBank() {
        return _bank;
    }

    public void setBank(int bank) {
        _bank = bank;
        setModified(true);
    }

    public int getAveOffset() {
        return _aveOffset;
    }

    public void setAveOffset(int offset) {
        _aveOffset = offset;
        setModified(true);
    }

    public boolean getFollowsStream() {
        return _followsStream;
    }

    public void setFollowsStream(boolean b) {
        _followsStream = b;
        setModified(true);
    }

    public WorldLine getLine() {
        return _line;
    }

    /** Sets the line worked out for the levee; that is not an edit when modified events are ignored. */
    public void setLine(WorldLine line) {
        // A null line becomes an empty one; the reference point is then left as it was.
        _line = line == null ? new WorldLine() : line;
        if (!_line.pts.isEmpty()) {
            // Uses vertex size/2 as a new point: 5 vertices give index 2 (the middle one), and 4
            // vertices also give index 2.
            _referencePt = new hec.map.WorldPt(_line.pts.get(_line.pts.size() / 2));
        }
        if (!_ignoreModifiedEvents) {
            setModified(true);
        }
    }

    public void setIgnoreModifiedEvents(boolean b) {
        _ignoreModifiedEvents = b;
    }

    public WorldLine getLine(int idx) {
        return _line;
    }

    public int getLineCount() {
        return 1;
    }

    public Color getLineColor(int idx) {
        // darker() builds a new Color on each call.
        return Color.red.darker();
    }

    public String getLineName(int idx) {
        return getName();
    }

    public String getLineDescription(int idx) {
        return getDescription();
    }

    /** A levee holds no computation point. */
    @Override
    public boolean hasComputationPoint() {
        return false;
    }

    @Override
    public void removeFromComputationPoint() {
    }

    /** The levee follows its first segment's reach. */
    @Override
    public void updateComputationPoint() {
        // With no segments the stream id is left unchanged; the field is set directly, so this
        // does not mark the levee modified, unlike setStreamId.
        if (!_segments.isEmpty()) {
            _streamId = _segments.get(0).streamId;
        }
    }

    @Override
    public void computationPointMoved(ComputationPoint cpt) {
    }

    @Override
    public void computationPointDeleted(ComputationPoint cpt) {
    }

    @Override
    public void copyInto(Project source) {
        // The line is cloned, while the segment identifiers are the source's own objects.
        super.copyInto(source);
        if (source instanceof Levee) {
            Levee l = (Levee) source;
            _segments.clear();
            _segments.addAll(l._segments);
            _bank = l._bank;
            _aveOffset = l._aveOffset;
            _followsStream = l._followsStream;
            _line = (WorldLine) l._line.clone();
        }
    }
}
