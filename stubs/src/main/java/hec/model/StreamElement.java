/* Stand-in for the modeling library's StreamElement: one reach of a stream alignment, its line running from the
   downstream end (coordinate 0) to the upstream end (coordinate 1), stations measured upstream from the downstream
   end's station, and the nodes on it. */
package hec.model;

import hec.lang.NamedType;
import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Vector;

public class StreamElement extends NamedType {
    private static final long serialVersionUID = 1L;
    private int _index = -1;
    private StreamPolyLine _line = new StreamPolyLine();
    private double _downstreamStation;
    private WorldPt _referencePt;
    private transient StreamAlignmentIfc _alignment;
    private transient Vector<StreamNode> _nodes = new Vector<>();

    public StreamElement() {
    }

    public StreamElement(StreamAlignmentIfc alignment, int index) {
        _alignment = alignment;
        _index = index;
    }

    public int getIndex() {
        return _index;
    }

    public StreamPolyLine getLine() {
        return _line;
    }

    public void setLine(StreamPolyLine line) {
        _line = line;
        setModified(true);
    }

    /** The point the reach is labelled and picked at (its first point after a change). */
    public WorldPt getReferencePt() {
        return _referencePt != null ? _referencePt : _line.getFirstPt();
    }

    public void setReferencePt(WorldPt p) {
        _referencePt = p;
    }

    public StreamPolyLine getLineSegment(double coord0, double coord1) {
        return _line.getLineSegment(coord0, coord1);
    }

    public double getLength() {
        return _line.getLength();
    }

    public void addNode(StreamNode node) {
        if (!getNodeVector().contains(node)) {
            _nodes.add(node);
        }
        node.setStream(this);
    }

    public void removeNode(StreamNode node) {
        getNodeVector().remove(node);
    }

    /** The nodes on this reach; after reading, those of the alignment that name this reach. */
    public Vector getNodeVector() {
        if (_nodes == null) {
            _nodes = new Vector<>();
        }
        if (_nodes.isEmpty() && _alignment != null && _alignment.getNodeVector() != null) {
            for (Object o : _alignment.getNodeVector()) {
                if (o instanceof StreamNode && ((StreamNode) o).getStreamIndex() == _index) {
                    _nodes.add((StreamNode) o);
                }
            }
        }
        return _nodes;
    }

    public StreamNode getUpstreamNode() {
        StreamNode best = null;
        for (Object o : getNodeVector()) {
            StreamNode n = (StreamNode) o;
            if (best == null || n.getStreamCoord() > best.getStreamCoord()) {
                best = n;
            }
        }
        return best;
    }

    public StreamNode getDownstreamNode() {
        StreamNode best = null;
        for (Object o : getNodeVector()) {
            StreamNode n = (StreamNode) o;
            if (best == null || n.getStreamCoord() < best.getStreamCoord()) {
                best = n;
            }
        }
        return best;
    }

    /** Works the nodes' coordinates out again from their places, after the line changed. */
    public void resetNodeCoord() {
        for (Object o : getNodeVector()) {
            StreamNode n = (StreamNode) o;
            WorldPt p = n.getLocation();
            if (p != null) {
                double c = _line.getCoordAtLocation(p);
                if (c != Double.NEGATIVE_INFINITY) {
                    n.setStreamCoord(c);
                }
            }
        }
    }

    /** Turns the reach around: the line's points and the nodes' coordinates. */
    public void reverseDirection() {
        Collections.reverse(_line.pts);
        for (Object o : getNodeVector()) {
            StreamNode n = (StreamNode) o;
            n.setStreamCoord(1 - n.getStreamCoord());
        }
        setModified(true);
    }

    public double getCoordByLocation(WorldPt p) {
        return _line.getCoordAtLocation(p);
    }

    public WorldPt getLocationByCoord(double coord) {
        return _line.getLocationAtCoord(coord);
    }

    public double getStationByCoord(double coord) {
        return _downstreamStation + coord * getLength();
    }

    public double getCoordByStation(double station) {
        double len = getLength();
        return len <= 0 ? 0 : (station - _downstreamStation) / len;
    }

    public double getStationByLocation(WorldPt p) {
        return getStationByCoord(getCoordByLocation(p));
    }

    public WorldPt getLocationByStation(double station) {
        return getLocationByCoord(getCoordByStation(station));
    }

    public double getDownstreamStation() {
        return _downstreamStation;
    }

    public void setDownstreamStation(double station) {
        _downstreamStation = station;
        setModified(true);
    }

    /** Writes this reach as a "Stream=index" block ending with "End". */
    public void writeData(BufferedWriter out) throws IOException {
        out.write("Stream=" + _index);
        out.newLine();
        out.write("Name=" + getName());
        out.newLine();
        out.write("Description=" + getDescription().replace('\n', '|'));
        out.newLine();
        out.write("DownstreamStation=" + _downstreamStation);
        out.newLine();
        for (WorldPt p : _line.pts) {
            out.write("Point=" + p.e + "," + p.n);
            out.newLine();
        }
        out.write("End");
        out.newLine();
    }

    /** Reads the lines after the "Stream=index" line up to "End". */
    public boolean readData(BufferedReader in) throws IOException {
        _line = new StreamPolyLine();
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("End")) {
                setModified(false);
                return true;
            }
            int i = line.indexOf('=');
            if (i < 0) {
                continue;
            }
            String key = line.substring(0, i);
            String val = line.substring(i + 1);
            try {
                if (key.equals("Name")) {
                    _name = val;
                } else if (key.equals("Description")) {
                    _description = val.replace('|', '\n');
                } else if (key.equals("DownstreamStation")) {
                    _downstreamStation = Double.parseDouble(val.trim());
                } else if (key.equals("Point")) {
                    String[] p = val.split(",");
                    _line.pts.add(new WorldPt(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())));
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }
}
