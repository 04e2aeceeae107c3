/* Stand-in for the modeling library's StreamNode: a node on a reach of a stream alignment, at a coordinate of the
   reach (0 downstream end, 1 upstream end), possibly joined to other reaches' nodes by a junction. */
package hec.model;

import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;

public class StreamNode extends hec.lang.NamedType implements Node, Serializable {
    private static final long serialVersionUID = 1L;
    private int _index = -1;
    private int _streamIndex = -1;
    private double _coord;
    private double _station;
    private WorldPt _location;
    private transient StreamAlignmentIfc _alignment;
    private transient StreamElement _stream;
    private transient StreamJunction _junction;

    public StreamNode() {
    }

    public StreamNode(StreamAlignmentIfc alignment) {
        _alignment = alignment;
    }

    public StreamNode(StreamAlignmentIfc alignment, StreamElement stream) {
        _alignment = alignment;
        setStream(stream);
    }

    public int getIndex() {
        return _index;
    }

    public void setIndex(int index) {
        _index = index;
    }

    public StreamElement getStream() {
        if (_stream == null && _alignment != null && _streamIndex >= 0) {
            _stream = _alignment.findReach(_streamIndex);
        }
        return _stream;
    }

    public void setStream(StreamElement stream) {
        _stream = stream;
        _streamIndex = stream == null ? -1 : stream.getIndex();
    }

    public StreamJunction getJunction() {
        return _junction;
    }

    void setJunction(StreamJunction j) {
        _junction = j;
    }

    @Override
    public int getStreamIndex() {
        return _streamIndex;
    }

    @Override
    public void setStreamIndex(int idx) {
        _streamIndex = idx;
        _stream = null;
    }

    @Override
    public double getStreamCoord() {
        return _coord;
    }

    /** Moves the node to a coordinate of its reach; a node on a reach then sits on the reach's line. */
    @Override
    public void setStreamCoord(double coord) {
        _coord = coord;
        if (getStream() != null) {
            _location = null;
            _station = getStream().getStationByCoord(coord);
        }
    }

    /** The node's place: the point set for it, else the point of its coordinate on its reach. */
    @Override
    public WorldPt getLocation() {
        if (_location == null && getStream() != null) {
            _location = getStream().getLocationByCoord(_coord);
        }
        return _location;
    }

    @Override
    public void setLocation(WorldPt pt) {
        _location = pt;
    }

    public double getStation() {
        return getStreamStation();
    }

    @Override
    public double getStreamStation() {
        return getStream() == null ? _station : getStream().getStationByCoord(_coord);
    }

    /** The station along the reach; with the reach known, the coordinate follows. */
    @Override
    public void setStreamStation(double station) {
        _station = station;
        if (getStream() != null) {
            setStreamCoord(getStream().getCoordByStation(station));
        }
    }

    /** Writes this node as a "Node=index" block ending with "End". */
    public void writeData(BufferedWriter out) throws IOException {
        out.write("Node=" + _index);
        out.newLine();
        out.write("Stream=" + _streamIndex);
        out.newLine();
        out.write("Coord=" + _coord);
        out.newLine();
        if (_location != null && getStream() == null) {
            out.write("Location=" + _location.e + "," + _location.n);
            out.newLine();
        }
        out.write("End");
        out.newLine();
    }

    /** Reads the lines after the "Node=index" line up to "End". */
    public boolean readData(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("End")) {
                return true;
            }
            int i = line.indexOf('=');
            if (i < 0) {
                continue;
            }
            String key = line.substring(0, i);
            String val = line.substring(i + 1).trim();
            try {
                if (key.equals("Stream")) {
                    _streamIndex = Integer.parseInt(val);
                } else if (key.equals("Coord")) {
                    _coord = Double.parseDouble(val);
                } else if (key.equals("Location")) {
                    String[] p = val.split(",");
                    _location = new WorldPt(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Node " + _index;
    }
}
