package hec.watershed.model;

import hec.appInterface.AppDaddy;
import hec.io.AsciiSerializable;
import hec.map.WorldLine;
import hec.map.WorldLineHolder;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.WorldRegionHolder;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamSegment;

import java.awt.Color;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JOptionPane;

import rma.util.RMAConst;

public class Reservoir extends Project 
						implements java.io.Serializable, 
						AsciiSerializable,
                                                StudyRegion,
						ComputationPointHolder,
                                                WorldRegionHolder, WorldLineHolder {

/**
 * Scratch coordinate buffers shared by every Reservoir instance; getRegionForSegment fills them
 * through getLocalRegionArrays and reads back the returned point count, so a segment yields at
 * most 10000 points.
 */
protected static int maxPtArraySz = 10000;
protected static int[] xarray = new int[maxPtArraySz];
protected static int[] yarray = new int[maxPtArraySz];

static final long serialVersionUID = -195919453472069769L;
/**
 * Direction codes stored in _nodeDirVector; getDownstreamNode looks for OUTFLOW and
 * getUpstreamNode looks for INFLOW.
 */
public static final int OUTFLOW = 0;
public static final int INFLOW = 1;

public static final String MENU_NAME = "Reservoir";

private WorldRegion _region = new WorldRegion();

/**
 * Parallel to _nodeDirVector: addNode appends to both, so node i's direction is
 * _nodeDirVector.get(i).
 */
private Vector<Node> _nodeVec = new Vector<Node>();
private Vector<Integer> _nodeDirVector = new Vector<Integer>();
private Vector<StreamSegment> _streamSegmentVector;

/**
 * Id of the computation point bound to node i, or -1 when the slot is unbound; the transient
 * _compPtArray is kept the same length and is set alongside it.
 */
private long[] _compPtIdArray;
private transient ComputationPoint[] _compPtArray;

//for upgrade
private transient ComputationPoint _upstreamCompPt;
/**
 * -1 means no point; getComputationPoint_old reads these single upstream/downstream ids.
 */
private long _upstreamCompPtId = -1;
private transient ComputationPoint _downstreamCompPt;
private long _downstreamCompPtId = -1;

public Reservoir() {
	super();
}

public Vector<StreamSegment> getStreamSegmentVector() {
    return this._streamSegmentVector;
}

/**
 * Returns the first non-null segment whose streamIndex matches, or null when the vector is null or
 * nothing matches.
 */
public StreamSegment getStreamSegment(final int streamId) {
    final Vector<StreamSegment> v = getStreamSegmentVector();
    if (v == null)
        return null;
    for (int i = 0; i < v.size(); i++) {
        final StreamSegment ss = v.get(i);
        if (ss != null && ss.streamIndex == streamId) {
            return ss;
        }
    }
    return null;
}
public StreamSegment getStreamSegment(final String streamName) {
    final Vector<StreamSegment> v = getStreamSegmentVector();
    if (v == null)
        return null;
    for (int i = 0; i < v.size(); i++) {
        final StreamSegment ss = v.get(i);
        if (ss != null && ss.streamName != null && ss.streamName.equals(streamName)) {
            return ss;
        }
    }
    return null;
}

public void setStreamSegmentVector(final Vector<StreamSegment> segvec) {
    this._streamSegmentVector = segvec;
}

@Override
public WorldRegion getRegion() {
	return _region;
}

/**
 * A null region is ignored, and the result of clone() is stored rather than the argument. The
 * reference point becomes the second polygon point (index 1) only when there are at least two
 * points; otherwise the reference point is unchanged.
 */
public void setRegion(final WorldRegion reg) {
    if (reg == null)
        return;
         _region = (WorldRegion) reg.clone();
         if (_region.pts.size() > 1)
             this.setReferencePt(_region.pts.elementAt(1));
 }

/**
 * Averages the polygon points into the reference point: the first point initialises it, later
 * non-null points are added, and the sum is divided by the full point count. Example: (0,0),
 * (2,0), (4,6) sum to (6,6), and dividing by 3 gives (2,2).
 */
private void updateReferencePt() {
    double xnum;
    WorldPt pt;
    for (int i = 0; i < _region.pts.size(); i++) {
        pt = _region.pts.elementAt(i);
        if (pt == null)
            continue;
        if (i == 0)
            _referencePt.init(pt);
        else {
            this._referencePt.e += pt.e;
            this._referencePt.n += pt.n;
        }
    }
    xnum = _region.pts.size();
    if (xnum > 1) {
        _referencePt.e /= xnum;
        _referencePt.n /= xnum;
    }
}

public void addNode(final Node node, final int idir) {
    _nodeVec.addElement(node);
    _nodeDirVector.addElement(new Integer(idir));
}

public Vector<Node> getNodeVector() {
    return _nodeVec;
}

public Vector<Integer> getNodeDirVector() {
    return _nodeDirVector;
}

/**
 * Returns the first OUTFLOW node in list order. getStreamId scans from the end instead, so with
 * two outflow nodes the two methods pick different nodes.
 */
public Node getDownstreamNode() {
    Node node;
    Integer ndir;
    for (int i = 0; i < _nodeVec.size(); i++) {
        node = _nodeVec.elementAt(i);
        ndir = _nodeDirVector.elementAt(i);
        if (ndir.intValue() == OUTFLOW)
            return node;
    }
    return null;
}

public Node getUpstreamNode() {
    Node node;
    Integer ndir;
    for (int i = 0; i < _nodeVec.size(); i++) {
        node = _nodeVec.elementAt(i);
        ndir = _nodeDirVector.elementAt(i);
        if (ndir.intValue() == INFLOW)
            return node;
    }
    return null;
}

@Override
public String getUserDisplayedType() {return MENU_NAME;}

@Override
public String getLabelName(){return MENU_NAME;}

@Override
public void removeFromComputationPoint()
{
	// Unbinds every slot, which leaves the id array at its old length filled with -1 wherever a
	// point was found, then drops the transient array.
	if(_compPtIdArray==null)return;
	for (int i=0; i<_compPtIdArray.length; i++) {
            removeFromComputationPoint(i);
	}
        _compPtArray = null;
}

/**
 * Out-of-range or unsized indexes give null; otherwise the id is resolved through the data list on
 * each call.
 */
public ComputationPoint getComputationPointAt(int i) {
    if (_compPtIdArray != null && i >= 0 && i < _compPtIdArray.length)
        return getComputationPoint(_compPtIdArray[i]);
    return null;
}

ComputationPoint getComputationPoint(long cptId) {
    CommonDataList dl = this.getDataList().getCommonDataListContainer().getCommonDataList("hec.watershed.model.ComputationPoint");
    return (ComputationPoint)dl.getObject(cptId);
}

protected void removeFromComputationPoint(int i) {
    ComputationPoint cp;
    if (_compPtIdArray == null)
        return;
    if (i >= 0 && i < _compPtIdArray.length) {
        cp = this.getComputationPoint(_compPtIdArray[i]);
        if (cp != null) {
            cp.removeProject(this);
            // an auto-generated point no longer used by any project is deleted
            if (cp.isAutoGenerated() && cp.getProjects().size() == 0)
                cp.getDataList().removeObject(cp.getId());
            _compPtIdArray[i] = -1;
            if (this._compPtArray != null)
                _compPtArray[i] = null;
        }
    }
}

/**
 * Resolves the single upstream or downstream point from the older id fields on first use, then
 * returns the stored reference on later calls.
 */
@Deprecated
public ComputationPoint getComputationPoint_old(boolean upstream) {
    if (upstream) {
        if (_upstreamCompPt == null) {
                if (_upstreamCompPtId != -1) {
                    _upstreamCompPt = (ComputationPoint)
                        getDataList().findObjectById(_upstreamCompPtId, "hec.watershed.model.ComputationPoint");
                }
        }
        return _upstreamCompPt;
    } else {
        if (_downstreamCompPt == null) {
            if (_downstreamCompPtId != -1) {
                _downstreamCompPt = (ComputationPoint)
                    getDataList().findObjectById(_downstreamCompPtId, "hec.watershed.model.ComputationPoint");
                }
        }
        return _downstreamCompPt;
    }
}

@Override
public void updateComputationPoint()
{
    // Returns without change when the ComputationPoint container is missing or there are no nodes.
    // checkCompPtArrays resets every id to -1 if the node count changed, so each node is then
    // bound afresh; null nodes are skipped.
    ComputationPointContainer dl = (ComputationPointContainer)  _dataList.getCommonDataListContainer()
        .getCommonDataList("hec.watershed.model.ComputationPoint");
        if (dl == null)
            return;
        if (_nodeVec == null || _nodeVec.size() < 1)
            return;
        final int numNodes = _nodeVec.size();
        checkCompPtArrays();
        for (int i=0; i<numNodes; i++) {
            final Node node = _nodeVec.elementAt(i);
        	if (node == null)
        		continue;
                updateComputationPoint(node, i, dl);
        }
        this.setModified(true);
}

/**
 * Checks to see if array of computation point ids agrees
 * with nodeVec. If not, clears array and creates others
 *
 */
private void checkCompPtArrays() {
    final int numNodes = _nodeVec.size();

    // A length mismatch discards all existing bindings; when the lengths already match, the ids
    // are kept.
    if (_compPtIdArray == null
     || _compPtIdArray.length != numNodes) {
        _compPtIdArray = new long[numNodes];
        _compPtArray = new ComputationPoint[numNodes];
        for (int i=0; i<_compPtIdArray.length; i++)
            _compPtIdArray[i] = -1;
    }
}

/**
 * True when a slot other than idx already holds pt's id, so one point never serves two nodes of
 * this reservoir. The id array must already be sized.
 */
private boolean usingComputationPoint(final ComputationPoint pt, final int idx) {
    if (pt == null) return false;
    final long cpId = pt.getId();
    for (int i=0; i<_compPtIdArray.length; i++) {
        if (i != idx && _compPtIdArray[i] == cpId)
            return true;
    }
    return false;
}
/**
 * Binds only the given node, matched by identity, so every slot holding that same Node object is
 * updated.
 */
public void updateComputationPoint(final Node node) {
    if (node == null)
        return;
    // A node added since the id array was last sized gets a new unbound slot; the slots of the
    // nodes before it keep their ids.
    final int numNodes = _nodeVec.size();
    // The arrays are only replaced when they are shorter than the node count. Example: ids [5,7]
    // with three nodes become [5,7,-1].
    if (_compPtIdArray == null || _compPtIdArray.length < numNodes) {
        final long[] ids = new long[numNodes];
        for (int i=0; i<numNodes; i++)
            ids[i] = (_compPtIdArray != null && i < _compPtIdArray.length) ? _compPtIdArray[i] : -1;
        _compPtIdArray = ids;
        _compPtArray = new ComputationPoint[numNodes];
    }
    for (int i=0; i<_nodeVec.size(); i++) {
	if (node == _nodeVec.get(i)) {
            final ComputationPointContainer dl = (ComputationPointContainer)  _dataList.getCommonDataListContainer()
                    .getCommonDataList("hec.watershed.model.ComputationPoint");
            updateComputationPoint(node, i, dl);
        }
    }
}


private void updateComputationPoint(final Node node, final int i, final ComputationPointContainer dl)  {

    ComputationPoint cp = dl.getObject(_compPtIdArray[i]);
    // The single-project check matters because moving a point that other projects also use would
    // shift their locations too.
    if (cp != null && cp.isAutoGenerated() && cp.getProjects().size() == 1) {
        cp.setStreamId(node.getStreamIndex());
        cp.setReferencePt(node.getLocation());
        cp.setStreamStation(node.getStreamStation());
        cp.setStreamCoord(node.getStreamCoord());
        return;
    }
    final double snapdist = 15.0;
    cp = dl.getComputationPointAt(node.getLocation(), snapdist);
    final Integer nodeDir = _nodeDirVector.get(i);

    // The dialog appears only for a point that is not already bound to this slot and not held by
    // another slot. Only the second button (NO_OPTION) rejects it; closing the dialog keeps the
    // found point.
    if (cp != null && cp.getId() != _compPtIdArray[i] && !usingComputationPoint(cp, i)) {
        final Object[] options = {"Existing computation point", "New Computation Point"};

        final int opt = javax.swing.JOptionPane.showOptionDialog(
                AppDaddy.getFrame(),
                "An Existing Computation Point, "
                + cp.getName() + ", was found.\nConnect " + this.getName() + "'s "
                + ((nodeDir.intValue()==INFLOW) ? "Inflow" : "Outflow") + " Location to:",
                "Computation Point Found",
                javax.swing.JOptionPane.YES_NO_OPTION,
                javax.swing.JOptionPane.QUESTION_MESSAGE,
                null, // icon
                options, options[0]);
        if (opt == javax.swing.JOptionPane.NO_OPTION) {
            cp = null;
        }
    }

    if (cp != null && !usingComputationPoint(cp, i)) {
        if (cp.getId() != _compPtIdArray[i]) {
            removeFromComputationPoint(i);
            cp.setStreamId(node.getStreamIndex());
            cp.setStreamStation(node.getStreamStation());
            cp.setStreamCoord(node.getStreamCoord());
            cp.setSnapToStream(true);
            cp.addProject(this);
            // The node takes back the point's stream position. A stream coordinate that is still
            // undefined is then derived from the station on the point's stream.
            node.setStreamIndex(cp.getStreamId());
            node.setStreamCoord(cp.getStreamCoord());
            node.setStreamStation(cp.getStreamStation());
            if (RMAConst.isUndefinedValue(node.getStreamCoord())) {
                StreamElement elem = cp.getStream();
                if (elem != null)
                    node.setStreamCoord(elem.getCoordByStation(cp.getStreamStation()));
            }
            if (_compPtArray != null)
                _compPtArray[i] = cp;
            _compPtIdArray[i] = cp.getId();
            // computationPointMoved moves the node onto the adopted point's reference location and
            // may recompute the segments.
            computationPointMoved(cp);
            this.setModified(true);
        }
    } else {
        // Reached when no point is found nearby, the user chose a new point, or the found point is
        // held by another slot. The name starts as, for example, "Inflow for Reservoir Dam".
        this.removeFromComputationPoint(i);
        cp =
            dl.newDataObject("CP",
            ((nodeDir.intValue() == INFLOW) ? "Inflow" : "Outflow")
                + " for Reservoir " + this.getName());

        cp.setAutoGenerated(true);
        cp.setStreamId(node.getStreamIndex());
        cp.setStreamStation(node.getStreamStation());
        cp.setStreamCoord(node.getStreamCoord());
        cp.setReferencePt(new WorldPt(node.getLocation()));
        cp.setSnapToStream(true);
        cp.addProject(this);

        // addNewObject2 may return null; in that case the slot stays unbound. Otherwise the stored
        // object is fetched by id and the id is appended without a space, for example "Inflow for
        // Reservoir Dam42".
        cp = dl.addNewObject2(cp);
        if (cp != null)
        {
            // Have to give it an ID, so append
            // it to the name.
            cp = dl.getObject(cp.getId());
            cp.setName(cp.getName() + cp.getId());
            if (_compPtArray != null)
                _compPtArray[i] = cp;
            _compPtIdArray[i] = cp.getId();
            this.setModified(true);
        }
    }
}

@Override
public boolean loadData()
{
	// Loads only when not yet loaded or out of date. The stored copy is merged in before
	// super.loadData, and modified is cleared either way because loading is not an edit.
	if (!_loaded || _outOfDateData) {
		Object obj = _dataList.loadObject(this);
                if (obj instanceof Reservoir) {
                    copyInto((Reservoir) obj);
                }
		if (super.loadData())
			_loaded = true;
		setModified(false);
	}
	return _loaded;
}

public void copyInto(final Reservoir res) {
    // For a null or self argument, only the transient array is resized to match the id array, so
    // indexes into it stay valid after deserialisation.
    if (res == null || res == this) {
        if (this._compPtIdArray != null && (this._compPtArray == null || _compPtArray.length != _compPtIdArray.length))
            _compPtArray = new ComputationPoint[this._compPtIdArray.length];
            return;
    }
    super.copyInto(res);
    _region = (WorldRegion)res._region.clone();
    // Vector.clone is shallow, so both reservoirs share the same Node objects. The id array gets
    // its own copy, and when the source has no id array this reservoir keeps its own.
    _nodeVec = (Vector<hec.model.Node>) res._nodeVec.clone();
    _nodeDirVector = (Vector<java.lang.Integer>) res._nodeDirVector.clone();
    if (res._compPtIdArray != null) {
        _compPtIdArray = new long[res._compPtIdArray.length];
        System.arraycopy(res._compPtIdArray, 0, _compPtIdArray, 0, _compPtIdArray.length);
    }
    _upstreamCompPtId = res._upstreamCompPtId;
    _downstreamCompPtId = res._downstreamCompPtId;
}

/**
 * Finds the first slot bound to cpt and copies cpt's stream index, station, coordinate and
 * reference point into that node. When a study is open with an alignment, the node directions and
 * stream segments are then recomputed from all nodes.
 */
@Override
public void computationPointMoved(final ComputationPoint cpt)
{
    if (cpt == null) {
        return;
    }
    final StudyContainer studydl = (StudyContainer)_dataList.getCommonDataListContainer().getCommonDataList("hec.watershed.model.Study");
    StreamAlignmentIfc alignment = null;
    int i;
    if (studydl != null) {
            final StudyIfc study = studydl.getOpenStudy();
            alignment = study.getAlignment();
    }
    for (i=0; i<_compPtIdArray.length; i++) {
        if (_compPtIdArray[i] != cpt.getId())
                continue;
        // A slot without a matching node, or with a null node, ends the method with nothing
        // changed.
        if (i >= _nodeVec.size())
                return;
        Node n = _nodeVec.get(i);
        if (n == null)
                return;
        n.setStreamIndex(cpt.getStreamId());
        n.setStreamStation(cpt.getStreamStation());
        n.setStreamCoord(cpt.getStreamCoord());
        n.setLocation(cpt.getReferencePt());
        if (alignment != null) {
            final Vector<Integer> ndirVec = new Vector<Integer>();
            final Vector<StreamSegment> segVec = new Vector<StreamSegment>();
            String errstr = null;
            errstr = alignment.getStreamSegmentsByNodes(this.getNodeVector(), ndirVec, segVec);
            // On an alignment error the node has already moved, but the old directions and
            // segments are kept.
            if (errstr != null) {
                System.out.println("Cannot change reservoir node location");
                return;
            }
            this.getNodeDirVector().removeAllElements();
            this.getNodeDirVector().addAll(ndirVec);
            this.setStreamSegmentVector(segVec);
            this.setModified(true);
        }
        this.setModified(true);
        return;
    } // end of for each up/down node
}

@Override
public void computationPointDeleted(final ComputationPoint cpt)
{
    if (cpt == null)
        return;
    final long cptId = cpt.getId();
    if (_compPtIdArray == null)
        return;
    for (int i=0; i<_compPtIdArray.length; i++) {
        if (_compPtIdArray[i] == cptId) {
            final Node node = _nodeVec.get(i);
            node.setStreamIndex(cpt.getStreamId());
            node.setStreamCoord(cpt.getStreamCoord());
            node.setStreamStation(cpt.getStreamStation());
            this.removeFromComputationPoint(i);
            this.updateComputationPoint(_nodeVec.get(i), i, (ComputationPointContainer) cpt.getDataList());
        }
    }
}

/**
 * Removes every Diversion whose reservoir id equals this reservoir's id.
 */
@Override
public void delete() {
    final CommonDataList divdl = getDataList().getCommonDataListContainer()
                .getCommonDataList("hec.watershed.model.Diversion");
    final DataStruct[] objs = divdl.getObjectArray();
    final Vector<StreamSegment> segments = this.getStreamSegmentVector();
    for (int i=0; i<objs.length; i++) {
        final Diversion div = (Diversion) objs[i];
        if (div.getReservoirId() == this.getId()) {
            div.getDataList().removeObject(div.getId());
        }
    }
}

@Override
public int getStreamId()
{   Node node;
    // Scans from the last node backwards, so the last OUTFLOW node gives the stream. With no
    // outflow node, the inherited value is used.
    for (int i = (_nodeDirVector.size()-1);i >= 0; i--) {
        final Integer ndir = _nodeDirVector.get(i);
        if (ndir.intValue() == Reservoir.OUTFLOW) {
            node = _nodeVec.get(i);
            return node.getStreamIndex();
        }
    }
    return super.getStreamId();
}
@Override
public boolean hasComputationPoint() { return true; }

/**
 * Reads fields by reflection and falls back to the superclass when access is denied.
 */
@Override
public Object getFieldObject(final Field fld) {
		try {
			final Object obj = fld.get(this);
			return obj;
		} catch (IllegalAccessException e) {
			return super.getFieldObject(fld);
		}
}

@Override
public boolean setFieldObject(final Field fld, final Object fobj) {
	try {
		fld.set(this, fobj);
                return true;
	} catch (IllegalAccessException e) {
            return super.setFieldObject(fld, fobj);
	} catch (IllegalArgumentException e) {
            return super.setFieldObject(fld, fobj);
	}
}

    /**
     * Index 0 is the pool polygon, and index k≥1 is the outline of stream segment k-1; for
     * example, index 2 maps to segment 1. getRegionCount reports 1, so only the pool is counted.
     */
    public WorldRegion getRegion(int idx) {
        if (idx == 0)
            return getRegion();
        idx--;
        final Vector<StreamSegment> vec = this.getStreamSegmentVector();
        if (vec != null && idx < vec.size()) {
            StreamSegment ss = vec.get(idx);
            return getRegionForSegment(ss);
        }
        return null;
    }

    /**
     * Every region is drawn blue, whatever the index.
     */
    public Color getRegionColor(int idx) {
        return Color.BLUE;
    }

    public int getRegionCount() {
        return 1;
    }

    /**
     * Every region index shares the project description.
     */
    public String getRegionDescription(int idx) {
        return this.getDescription();
    }

    public String getRegionName(int idx) {
        // Gives "<name> Pool" for index 0 and "<name>Reach:<stream>" with no space for a segment.
        // An index past the segments gives an empty string.
        if (idx == 0)
            return getName() + " Pool";
        idx--;
        final Vector<StreamSegment> vec = this.getStreamSegmentVector();
        if (vec != null && idx < vec.size()) {
            StreamSegment ss = vec.get(idx);
            return getName() + "Reach:" + ss.getStreamName();
        }
        return "";
    }
    @Override
    public int getStreamIndex()
    {
        // Uses the first OUTFLOW node, unlike getStreamId. With no outflow node the result is
        // Integer.MIN_VALUE.
        Node n = this.getDownstreamNode();
        if (n != null)
            return n.getStreamIndex();
        return Integer.MIN_VALUE;
    }
    /**
     * Intentionally ignores the argument, because the stream index always comes from the
     * downstream node.
     */
    public void setStreamIndex(int idx){}

    /**
     * Turns the segment's line into a polygon by filling the shared static buffers with tolerance
     * 3.0 and copying the first li points. Null is returned when the segment has no line.
     */
    public WorldRegion getRegionForSegment(final StreamSegment ss) {
        if (ss == null)
            return null;
        WorldLine line = this.getLineForSegment(ss);
        if (line != null) {
            final int li = line.getLocalRegionArrays(null, xarray, yarray, 3.0);
            WorldRegion region = new WorldRegion();
            for (int i = 0; i < li; i++) {
                region.pts.add(new WorldPt(xarray[i], yarray[i]));
            }
            return region;
        }
        return null;
    }

    public WorldLine getLineForSegment(final StreamSegment ss) {
        WorldLine line;
        final StreamAlignmentIfc align = this.getStreamAlignment();
        if (align == null)
            return null;
        if (ss == null)
            return null;
        final String streamName = ss.streamName;
        StreamElement strm;
        // Both branches look the reach up by streamIndex; only when the name is missing is it
        // filled in from the reach found.
        if (streamName != null) {
            strm = align.findReach(ss.streamIndex);
        } else {
             strm = align.findReach(ss.streamIndex);
             if (strm != null)
                ss.streamName = strm.getName();
        }
        if (strm == null)
            return null;
        final double c0;
        // Each end uses its station, converted to a coordinate on the reach, unless the station is
        // NEGATIVE_INFINITY, in which case the stored coordinate is used. Example: downstream
        // station -∞ with coordinate 120 gives c0 = 120.
        if (ss.downstreamStation != Double.NEGATIVE_INFINITY)
            c0 = strm.getCoordByStation(ss.downstreamStation);
        else
            c0 = ss.downstreamCoord;
        final double c1;
        if (ss.upstreamStation != Double.NEGATIVE_INFINITY)
            c1 = strm.getCoordByStation(ss.upstreamStation);
        else
            c1 = ss.upstreamCoord;
        // Two equal ends would give a zero-length line, so null is returned instead.
        if (c0 == c1)
            return null;
        line = strm.getLineSegment(c0, c1);
        return line;
    }


    /**
     * Unlike getRegion, the index maps straight to the segment with no pool offset; getLineCount
     * gives the valid range.
     */
    public WorldLine getLine(int idx) {
        StreamSegment segment;
        WorldLine line;
        final Vector<StreamSegment> vec = this.getStreamSegmentVector();
        if (vec != null) {
            segment = vec.get(idx);
            line = this.getLineForSegment(segment);
            return line;
        }
        return null;
    }

    /**
     * Every line is drawn blue, whatever the index.
     */
    public Color getLineColor(int idx) {
        return Color.BLUE;
    }

    /**
     * Zero when no segment vector has been set.
     */
    public int getLineCount() {
        int cnt = 0;
        final Vector<StreamSegment> vec = this.getStreamSegmentVector();
        if (vec != null)
            cnt = vec.size();
        return cnt;
    }

    /**
     * No line has a description; an empty string is returned for every index.
     */
    public String getLineDescription(int idx) {
        return "";
    }

    /**
     * Prefers the segment's own non-empty name, then the name of its reach in the alignment, and
     * otherwise returns an empty string.
     */
    public String getLineName(int idx) {
        int cnt = 0;
        final Vector<StreamSegment> vec = this.getStreamSegmentVector();
        StreamSegment segment;
        if (vec != null) {
            segment = vec.get(idx);
            String name = segment.getStreamName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
            StreamAlignmentIfc align = this.getStreamAlignment();
            if (align != null) {
                StreamElement stream = align.findReach(segment.streamIndex);
                if (stream != null) {
                    return stream.getName();
                }
            }
        }
        return "";
    }


}
