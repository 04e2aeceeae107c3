/* Stand-in for the map library's StreamAlignmentIfc: a network of stream reaches, their nodes and junctions. */
package hec.map.streamAlignment;

import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.model.StreamJunction;
import hec.model.StreamNode;

import java.util.Vector;

public interface StreamAlignmentIfc {
    Vector getElementVector();

    Vector getNodeVector();

    Vector getJunctionVector();

    StreamElement findReach(String name);

    StreamElement findReach(int index);

    StreamNode getNode(int index);

    StreamJunction findStreamJunction(StreamElement stream, WorldPt pt, double tol);

    /** Finds the stream segments closed off by the nodes; null on success, else why not. */
    String getStreamSegmentsByNodes(Vector nodeVec, Vector ndirVec, Vector segVec);

    void setModified(boolean b);

    /** The reach within tol (world units) of the point, or null. */
    StreamElement findReach(WorldPt wpt, double tol);

    /** The reach nearest to the point (the nearest place on it set into best), or null. */
    StreamElement findNearestReach(WorldPt wpt, WorldPt best);

    /** Removes the node from its reach and junction. */
    void deleteStreamNode(StreamNode node);

    /** Adds a reach along the line, joined to reaches whose ends lie within tol of its ends; null when it cannot. */
    StreamElement createReach(hec.model.StreamPolyLine line, double tol);

    /** How the alignment is drawn. */
    StreamAlignmentProps getDrawProp();
}
