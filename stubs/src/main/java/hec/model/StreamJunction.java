/* Stand-in for the modeling library's StreamJunction: the place where nodes of several reaches meet. A reach whose
   node in the junction is not at its upstream end flows into the junction; one whose node is not at its
   downstream end flows out of it. */
package hec.model;

import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

public class StreamJunction implements Serializable {
    private static final long serialVersionUID = 1L;
    private int _index = -1;
    private WorldPt _location;
    private transient StreamAlignmentIfc _alignment;
    private transient Vector<StreamNode> _nodes = new Vector<>();

    public StreamJunction() {
    }

    public StreamJunction(StreamAlignmentIfc alignment) {
        _alignment = alignment;
    }

    public int getIndex() {
        return _index;
    }

    public void setIndex(int index) {
        _index = index;
    }

    public Vector getNodeVector() {
        return _nodes;
    }

    public void addNode(StreamNode n) {
        if (!_nodes.contains(n)) {
            _nodes.add(n);
        }
        n.setJunction(this);
        if (_location == null) {
            updateLocation();
        }
    }

    public void removeNode(StreamNode n) {
        if (_nodes.remove(n) && n.getJunction() == this) {
            n.setJunction(null);
        }
    }

    public void removeAllNodes() {
        for (StreamNode n : _nodes) {
            if (n.getJunction() == this) {
                n.setJunction(null);
            }
        }
        _nodes.clear();
    }

    public boolean contains(StreamElement s) {
        return getNodeOnStream(s) != null;
    }

    public StreamNode getNodeOnStream(StreamElement s) {
        for (StreamNode n : _nodes) {
            if (n.getStream() == s || (s != null && n.getStreamIndex() == s.getIndex())) {
                return n;
            }
        }
        return null;
    }

    public WorldPt getLocation() {
        return _location;
    }

    /** Puts the junction at the first node's place. */
    public void updateLocation() {
        for (StreamNode n : _nodes) {
            WorldPt p = n.getLocation();
            if (p != null) {
                _location = new WorldPt(p.e, p.n);
                break;
            }
        }
    }

    public void getInflowingStreams(Vector v) {
        for (StreamNode n : _nodes) {
            if (n.getStreamCoord() < 1 && n.getStream() != null && !v.contains(n.getStream())) {
                v.add(n.getStream());
            }
        }
    }

    public void getOutflowingStreams(Vector v) {
        for (StreamNode n : _nodes) {
            if (n.getStreamCoord() > 0 && n.getStream() != null && !v.contains(n.getStream())) {
                v.add(n.getStream());
            }
        }
    }

    /** The segments from this junction down each reach that flows out of it. */
    public void getOutflowingStreamSegments(Vector v) {
        for (StreamNode n : _nodes) {
            StreamElement s = n.getStream();
            if (n.getStreamCoord() > 0 && s != null) {
                StreamSegment seg = new StreamSegment();
                seg.stream = s;
                seg.streamIndex = s.getIndex();
                seg.streamName = s.getName();
                seg.upstreamCoord = n.getStreamCoord();
                seg.downstreamCoord = 0;
                seg.downstreamStation = s.getStationByCoord(0);
                v.add(seg);
            }
        }
    }

    /** Writes this junction as a "Junction=index" block ending with "End". */
    public void writeData(BufferedWriter out) throws IOException {
        out.write("Junction=" + _index);
        out.newLine();
        for (StreamNode n : _nodes) {
            out.write("NodeIndex=" + n.getIndex());
            out.newLine();
        }
        out.write("End");
        out.newLine();
    }

    /** Reads the lines after the "Junction=index" line up to "End", joining the alignment's nodes named there. */
    public boolean readData(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("End")) {
                updateLocation();
                return true;
            }
            if (line.startsWith("NodeIndex=")) {
                try {
                    int idx = Integer.parseInt(line.substring(10).trim());
                    StreamNode n = _alignment == null ? null : _alignment.getNode(idx);
                    if (n != null) {
                        addNode(n);
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return false;
    }
}
