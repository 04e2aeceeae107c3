package hec.clientapp.model;

import hec.appInterface.AppDaddy;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.map.LocalPt;
import hec.map.MapIdentifier;
import hec.map.MapObjectInterface;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.appInterface.MapApplicationFrame;
import hec.map.crs.CRS;
import hec.map.crs.CRSException;
import hec.map.crs.CoordinateReferenceSystem;
import hec.map.streamAlignment.StreamAlignmentDrwPro;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.map.streamAlignment.StreamAlignmentProps;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamJunction;
import hec.model.StreamNode;
import hec.model.StreamPolyLine;
import hec.model.StreamSegment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import rma.util.RMAIO;

public class StreamAlignment
  extends Manager
  implements MapObjectInterface, StreamAlignmentIfc
{
  private static final transient Logger LOGGER = Logger.getLogger(StreamAlignment.class.getName());

  private transient PropertyChangeSupport _propertyChangeSupport = new PropertyChangeSupport(this);

  public static final String FILE_NAME = "stream.align";
  Vector _nodeVector = new Vector();
  Vector _lineVector = new Vector();
  Vector _juncVector = new Vector();
  
  StreamAlignmentProps _drawProp = StreamAlignmentDrwPro.getInstance();

  CoordinateReferenceSystem mCrs = null;
	  
  private transient MapIdentifier _mapId = null;
  
  int _nextLineIndex = 0;
  int _nextNodeIndex = 0;
  int _nextJuncIndex = 0;
  
  public StreamAlignment()
  {
    super();
  }
  
  @Override
  public void init()
  {
    
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    _propertyChangeSupport.addPropertyChangeListener(listener);
  }
  
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    _propertyChangeSupport.removePropertyChangeListener(listener);
  }

  /**
   * Get vector of stream elements in this alignment
   */
  public Vector getElementVector()
  {
    return _lineVector;
  }
  
  /**
   *  Get vector of nodes on stream elements
   */
  public Vector getNodeVector()
  {
    return _nodeVector;
  }
  
  /**
   * Get draw properties for this stream alignment
   */
  public StreamAlignmentProps getDrawProp()
  {
    return _drawProp;
  }
  
  /**
   * Get vector of stream junctions for this alignment
   */
  public Vector getJunctionVector()
  {
    return _juncVector;
  }
  
  /**
   * Append a new reach to the stream alignment.
   */
  public StreamElement newStreamElement()
  {
    StreamElement reach = new StreamElement(this, _nextLineIndex);
    reach.setName("Stream " + Integer.toString(_nextLineIndex));
    _lineVector.addElement(reach);
    _nextLineIndex++;
    setModified(true);
    PropertyChangeEvent event = new PropertyChangeEvent(this, "newStreamElement", null, reach);
    _propertyChangeSupport.firePropertyChange(event);
    return reach;
  }
  
  /**
   * Append a new node to the stream alignment.
   */
  public StreamNode newStreamNode(StreamElement reach)
  {
    StreamNode node = new StreamNode(this, reach);
    node.setIndex(_nextNodeIndex);
    _nodeVector.addElement(node);
    _nextNodeIndex++;
    setModified(true);
    PropertyChangeEvent event = new PropertyChangeEvent(this, "newStreamNode", null, node);
    _propertyChangeSupport.firePropertyChange(event);
    return node;
  }
  
  public void deleteStreamNode(StreamNode node)
  {
    _nodeVector.removeElement(node);
    setModified(true);
    PropertyChangeEvent event = new PropertyChangeEvent(this, "deleteStreamNode", null, node);
    _propertyChangeSupport.firePropertyChange(event);
  }
  
  /**
   * Append a new junction to the stream alignment.
   */
  public StreamJunction newStreamJunction()
  {
    StreamJunction junc = new StreamJunction(this);
    junc.setIndex(_nextJuncIndex);
    _juncVector.addElement(junc);
    _nextJuncIndex++;
    setModified(true);
    PropertyChangeEvent event = new PropertyChangeEvent(this, "newStreamJunction", null, junc);
    _propertyChangeSupport.firePropertyChange(event);
    return junc;
  }
  
  /**
   * Find the stream element that is nearest to a given WorldPt.
   * @param  wpt      the location to search for the nearest stream
   * @param  wptbest  filled w/ the location on the best stream element.
   * @return the nearest stream element, or null if none is found
   */
  public StreamElement findNearestReach(WorldPt wpt, WorldPt wptbest)
  {
    StreamElement streambest = null;
    double mindist = Double.MAX_VALUE;
    WorldPt best = new WorldPt();

    int imax = _lineVector.size();
    for (int i = 0; i < imax; ++i)
    {
      Object elem = _lineVector.elementAt(i);
      if (elem == null || !(elem instanceof StreamElement)) continue;
      StreamElement reach = (StreamElement)elem;
      double dist = reach.getLine().getNearestLocation(wpt, best);
      if (dist == Double.NEGATIVE_INFINITY)
      {
        if (Boolean.getBoolean("DEBUG"))
          System.out.println("Invalid distance computed for Stream Element " + reach.getName() + " in method StreamAlignment.findNearestReach(WorldPt,WorldPt)");
        continue;
      }
      if (streambest == null || dist < mindist)
      {
        streambest = reach;
        mindist = dist;
        wptbest.init(best);
      }
    }
    return streambest;
  }

  /**
   * Find the stream element that is nearest to a given WorldPt.
   * @param  wpt      the location to search for the nearest stream
   * @param  wptbest  filled w/ the location on the best stream element.
   * @param  mindist  Double minimum distance. Returned with actual minimum
   *    distance
   * @return the nearest stream element, or null if none is found
   */
  public StreamElement findNearestReach(WorldPt wpt, WorldPt wptbest, double[] mindist)
  {
    StreamElement streambest = null;
    mindist[0] = Double.MAX_VALUE;
    WorldPt best = new WorldPt();

    int imax = _lineVector.size();
    for (int i = 0; i < imax; ++i)
    {
      Object elem = _lineVector.elementAt(i);
      if (elem == null || !(elem instanceof StreamElement)) continue;
      StreamElement reach = (StreamElement)elem;
      double dist = reach.getLine().getNearestLocationSigned(wpt, best);
      if (streambest == null || Math.abs(dist) < Math.abs(mindist[0]))
      {
        streambest = reach;
        mindist[0] = dist;
        wptbest.init(best);
      }
    }
    return streambest;
  }

  /**
   * Find the stream element that is at a given WorldPt.
   * @param  wpt    the location to search for the stream
   * @param  tol   the acceptable tolerance
   * @return the stream element near the location, or null if no such stream
   */
  public StreamElement findReach(WorldPt wpt, double tol)
  {
    return findReach(null, wpt, tol);
  }

  /**
   * Find the stream element that is at a given WorldPt,
   * but does not contain a given node.
   * @param  node   the node which must not be on the stream element
   * @param  wpt    the location to search for the stream
   * @param  tol   the acceptable tolerance
   * @return the stream element near the location, or null if no such stream
   */
  public StreamElement findReach(StreamNode node, WorldPt wpt, double tol)
  {

    int imax = _lineVector.size();
    for (int i = 1; i <= imax; ++i)
    {
      Object elem = _lineVector.elementAt(imax - i);
      if (elem == null || !(elem instanceof StreamElement)) continue;
      StreamElement reach = (StreamElement)elem;
      if (reach.getLine().nearPt(wpt, tol))
      {
        if (node == null)
          return reach;
        if (!reach.getNodeVector().contains(node))
          return reach;
      }
    }
    return null;
  }


  /**
   * Find the stream element that is at a given WorldPt.
   * @param  wpt    the location to search for the stream
   * @param  tol    the acceptable tolerance
   * @param  rch0   the reach to use if it contains the location
   * @return the stream element near the location, or null if no such stream
   */
  public StreamElement findReach(WorldPt wpt, double tol, StreamElement rch0)
  {
    double coordbest = 0;
    StreamElement rchbest = null;

    int imax = _lineVector.size();
    for (int i = 1; i <= imax; ++i)
    {
      Object elem = _lineVector.elementAt(imax - i);
      if (elem == null || !(elem instanceof StreamElement)) continue;
      StreamElement reach = (StreamElement)elem;
      if (reach.getLine().nearPt(wpt, tol))
      {
        if (rch0 != null && reach == rch0)
          return reach;
        double coord = reach.getCoordByLocation(wpt);
        if (rchbest == null || coord > coordbest)
        {
            rchbest = reach;
            coordbest = coord;
        }
      }
    }
    return rchbest;
  }

  /**
   *  Get the reach with a given name.  
   */
  public StreamElement findReach(String name)
  {
    int imax = _lineVector.size();
    for (int i = 1; i <= imax; ++i)
    {
      Object elem = _lineVector.elementAt(imax - i);
      if (elem == null || !(elem instanceof StreamElement)) continue;
      StreamElement reach = (StreamElement)elem;
      if (reach.getName().equals(name))
        return reach;
    }
    return null;
  }

  /**
   *  Get the reach with a given stream index
   */
  public StreamElement findReach(int idx)
  {
    int imax = _lineVector.size();
    for (int i = 1; i <= imax; ++i)
    {
      Object elem = _lineVector.elementAt(imax - i);
      if (elem == null || !(elem instanceof StreamElement)) continue;
      StreamElement reach = (StreamElement)elem;
      if (reach.getIndex() == (idx))
        return reach;
    }
    return null;
  }

  /**
   *  Delete the reach with a given stream index
   */
  public boolean deleteReach(int index)
  {
    int imax = _lineVector.size();
    for (int i = 1; i <= imax; ++i)
    {
      Object elem = _lineVector.elementAt(imax - i);
      if (elem == null || !(elem instanceof StreamElement)) continue;
      StreamElement reach = (StreamElement)elem;
      if (reach.getIndex() == index)
      {
        _lineVector.removeElement(reach);
        Vector nvec = reach.getNodeVector();
        for (int j = 0; j < nvec.size(); ++j)
        {
          StreamNode n = (StreamNode)nvec.elementAt(j);
          if (n != null && _nodeVector.removeElement(n))
          {
            StreamJunction junc = n.getJunction();
            if (junc != null)
            {
              junc.removeNode(n);
              if (junc.getNodeVector().size() <= 1)
              {
                junc.removeAllNodes();
                _juncVector.removeElement(junc);
              }
            }
          }
        }
        _propertyChangeSupport.firePropertyChange("deleteReach", reach, null);
        setModified(true);
        return true;
      }
    }
    return false;
  }

  /**
   *  Delete the reach with a given name
   */
  public boolean deleteReach(String name)
  {
    int imax = _lineVector.size();
    for (int i = 1; i <= imax; ++i)
    {
      Object elem = _lineVector.elementAt(imax - i);
      if (elem == null || !(elem instanceof StreamElement)) continue;
      StreamElement reach = (StreamElement)elem;
      if (reach.getName().equals(name))
      {
        _lineVector.removeElement(reach);
        Vector nvec = reach.getNodeVector();
        for (int j = 0; j < nvec.size(); ++j)
        {
          StreamNode n = (StreamNode)nvec.elementAt(j);
          if (n != null && _nodeVector.removeElement(n))
          {
            StreamJunction junc = n.getJunction();
            if (junc != null)
            {
              junc.removeNode(n);
              if (junc.getNodeVector().size() <= 1)
              {
                junc.removeAllNodes();
                _juncVector.removeElement(junc);
              }
            }
          }
        }
        _propertyChangeSupport.firePropertyChange("deleteReach", reach, null);
        setModified(true);
        return true;
      }
    }
    return false;
  }
  
  /**
   *  Delete all reaches in the stream alignment.  
   */
  public boolean deleteAll()
  {
    _lineVector.clear();
    _nodeVector.clear();
    _juncVector.clear();
    setModified(true);
    return true;
  }
  
  /**
   * Get a stream reach with a given stream index.
   */
  public StreamElement getReach(int id)
  {
    for (int i = 0; i < _lineVector.size(); ++i)
    {
      Object elem = _lineVector.elementAt(i);
      if (elem == null || !(elem instanceof StreamElement)) continue;
      StreamElement reach = (StreamElement)elem;
      if (reach.getIndex() == id)
        return reach;
    }
    return null;
  }
  
  /**
   * Get a junction with a given index.
   */
  public StreamJunction getJunction(int id)
  {
    for (int i = 0; i < _juncVector.size(); ++i)
    {
      Object elem = _juncVector.elementAt(i);
      if (elem == null || !(elem instanceof StreamJunction)) continue;
      StreamJunction junc = (StreamJunction)elem;
      if (junc.getIndex() == id)
        return junc;
    }
    return null;
  }
  
  /**
   * Get a node with a given index.
   */
  public StreamNode getNode(int id)
  {
    for (int i = 0; i < _nodeVector.size(); ++i)
    {
      Object elem = _nodeVector.elementAt(i);
      if (elem == null || !(elem instanceof StreamNode)) continue;
      StreamNode node = (StreamNode)elem;
      if (node.getIndex() == id)
        return node;
    }
    return null;
  }

  /**
   * Create a new stream reach from a given StreamPolyLine
   */
  public StreamElement createReach(StreamPolyLine line, double tol)
  {
    if (line == null) return null;
    
    StreamElement reach = newStreamElement();
    reach.setLine(line);
    
    StreamNode node0 = newStreamNode(reach);
    node0.setStreamCoord(1.);
    reach.addNode(node0);
    StreamNode node1 = newStreamNode(reach);
    node1.setStreamCoord(0.);
    reach.addNode(node1);
    
    // Node locations come from the reach line set just above, so setLine must come before these
    // reads.
    WorldPt p0 = node0.getLocation();
    WorldRect rc0 = new WorldRect(p0.e - tol, p0.n + tol,
        p0.e + tol, p0.n - tol);
    WorldPt p1 = node1.getLocation();
    WorldRect rc1 = new WorldRect(p1.e - tol, p1.n + tol,
        p1.e + tol, p1.n - tol);
    
    StreamJunction j = null;
    for (int i = 0; i < _nodeVector.size(); ++i)
    {
      StreamNode n = (StreamNode)_nodeVector.elementAt(i);
      // The test against rc0 comes first: a node close to both ends joins only the upstream end.
      if (n == null || n == node0 || n == node1) continue;
      WorldPt p = n.getLocation();
      if (rc0.contains(p))
      {
        j = n.getJunction();
        if (j == null)
        {
          j = node0.getJunction();
          if (j == null)
            j = newStreamJunction();
          j.addNode(n);
        }
        // With several nodes in range, node0 joins only the first junction it meets.
        if (node0.getJunction() == null)
          j.addNode(node0);
      }
      else if (rc1.contains(p))
      {
        j = n.getJunction();
        if (j == null)
        {
          j = node1.getJunction();
          if (j == null)
            j = newStreamJunction();
          j.addNode(n);
        }
        // As at the upstream end, node1 joins only the first junction it meets.
        if (node1.getJunction() == null)
          j.addNode(node1);
      }
    }
    WorldPt loc = new WorldPt();
    if (node1.getJunction() == null)
    {
      for (int i = 0; i < _lineVector.size(); ++i)
      {
        StreamElement s = (StreamElement)_lineVector.elementAt(i);
        if (s == null || s == reach) continue;
        double dist = s.getLine().getNearestLocation(node1.getLocation(), loc);
        if (dist <= tol)
        {
          double coord = s.getLine().getCoordAtLocation(loc);
          if (coord != Double.NEGATIVE_INFINITY)
          {
            StreamNode newnode = newStreamNode(s);
            newnode.setStreamCoord(coord);
            s.addNode(newnode);
            j = newStreamJunction();
            j.addNode(newnode);
            j.addNode(node1);
            j.updateLocation();
            break;
          }
        }
      }
    }
    setModified(true);
    return reach;
  }

  /**
   * Connect all the reaches of this alignment
   * @param tolerance to search for a nearby junction
   */
  public void connectAlignment(double tolerance)
  {
    connectNodes(0);
    
    if (tolerance < 0) tolerance = 0;
    if (tolerance > 0)
    {
      connectNodes(tolerance);
    }
    setModified(true);
  }
  
  /**
   * One pass over nodes that have no junction yet. Each such node is joined to the nearest
   * existing junction or to the nearest free node, whichever is closer (a tie goes to the
   * junction). Failing both, it is joined to a new node placed on a reach within tolerance. When
   * the node's position differs from the target, the matching end of its own line is moved onto
   * the target, and the reach's coords are recomputed.
   */
  private void connectNodes(double tolerance)
  {
    for (int ii = 0; ii < _nodeVector.size(); ++ii)
    {
      // The vector grows during the loop, because newStreamNode appends. Size is read on every
      // pass, so nodes added here are also visited, and they skip out once they hold a junction.
      StreamNode node = (StreamNode)_nodeVector.get(ii);
      if (node.getJunction() != null)
        continue;
      WorldPt nodePt = node.getLocation();
      StreamJunction nearestStreamJunction = findNearestStreamJunction(node, nodePt, tolerance);
      StreamNode nearestNode = findNearestNodeWithNoJunction(node, nodePt, tolerance);
      // Compare nearest junction location with nearest node to find least distance
      if (nearestStreamJunction != null && nearestNode != null)
      {
        double nodeDist = nodePt.distToPoint(nearestNode.getLocation());
        double juncDist = nodePt.distToPoint(nearestStreamJunction.getLocation());
        // <= breaks a tie toward the junction, so existing junctions are reused before a new one
        // is created.
        if (juncDist <= nodeDist)
        {
          nearestNode = null;
        }
        else
        {
          nearestStreamJunction = null;
        }
      }
      
      // Add the node to the junction
      if (nearestStreamJunction != null && nearestNode == null)
      {
        if (!node.getLocation().equals(nearestStreamJunction.getLocation()))
        {
          // Coordinates are not snapping, so we need to set the location
          // and reset the node coords
          StreamElement reach = node.getStream();
          // Only the end point equal to the node is moved. A node in the middle of a line keeps
          // its geometry, and only its coords are refreshed.
          if (node.getLocation().equals(reach.getLine().getFirstPt()))
          {
            // Set the new point location.
            reach.getLine().getFirstPt().init(nearestStreamJunction.getLocation());
            // Current Reference point has moved too - protect against just that
            reach.setReferencePt(node.getStream().getLine().getFirstPt());
          }
          else if (node.getLocation().equals(reach.getLine().getLastPt()))
          {
            reach.getLine().getLastPt().init(nearestStreamJunction.getLocation());
          }
          // reset flags in reach data to force refresh of stored data.
          reach.getLine().invalidate();
          reach.resetNodeCoord();
        }
        nearestStreamJunction.addNode(node);
        nearestStreamJunction.updateLocation();
      }
      // Add the node to a new junction
      else if (nearestNode != null && nearestStreamJunction == null)
      {
        if (!node.getLocation().equals(nearestNode.getLocation()))
        {
          StreamElement reach = node.getStream();
          if (node.getLocation().equals(reach.getLine().getFirstPt()))
          {
            // Set the new point location.
            reach.getLine().getFirstPt().init(nearestNode.getLocation());
            // Current Reference point has moved too - protect against just that
            reach.setReferencePt(node.getStream().getLine().getFirstPt());
          }
          else if (node.getLocation().equals(reach.getLine().getLastPt()))
          {
            reach.getLine().getLastPt().init(nearestNode.getLocation());
          }
          // reset flags in reach data to force refresh of stored data.
          reach.getLine().invalidate();
          reach.resetNodeCoord();
        }
        StreamJunction newJunction = newStreamJunction();
        newJunction.addNode(node);
        newJunction.addNode(nearestNode);
        newJunction.updateLocation();
      }
      // find nearest reach
      else
      {
        // Get reach nearest node and construct a new node along the stream
        // Or find closest reach coordinate.
        StreamElement reach = findReach(node, nodePt, tolerance);
        if (reach != null)
        {
          double coord = reach.getLine().getCoordAtLocation(nodePt);
          if (coord != Double.NEGATIVE_INFINITY)
          {
            StreamNode newNode = newStreamNode(reach);
            newNode.setStreamCoord(coord);
            reach.addNode(newNode);
            StreamJunction j = newStreamJunction();
            // The new junction is created before the position check, so a junction is made even
            // when the two nodes already coincide.
            if (!node.getLocation().equals(newNode.getLocation()))
            {
              StreamElement movingNodeReach = node.getStream();
              if (node.getLocation().equals(movingNodeReach.getLine().getFirstPt()))
              {
                // Set the new point location.
                movingNodeReach.getLine().getFirstPt().init(newNode.getLocation());
                // Current Reference point has moved too - protect against just that
                movingNodeReach.setReferencePt(movingNodeReach.getLine().getFirstPt());
              }
              else if (node.getLocation().equals(movingNodeReach.getLine().getLastPt()))
              {
                movingNodeReach.getLine().getLastPt().init(newNode.getLocation());
              }
              // reset flags in reach data to force refresh of stored data.
              movingNodeReach.getLine().invalidate();
              movingNodeReach.resetNodeCoord();
            }
            j.addNode(newNode);
            j.addNode(node);
            j.updateLocation();
          }
        }
      }
    }
  }
  
  /**
   * Returns at once any free node at exactly the same point, even one on the same stream.
   * Otherwise it returns the last node in vector order that lies strictly within tolerance on
   * another stream, which is not necessarily the nearest. With tolerance 0, only exact matches
   * qualify.
   */
  private StreamNode findNearestNodeWithNoJunction(StreamNode node, WorldPt nodePt, double tolerance)
  {
    StreamNode bestMatchNode = null;
    
    for (int ii = 0; ii < _nodeVector.size(); ii++)
    {
      StreamNode testNode = (StreamNode)_nodeVector.get(ii);
      if (testNode.equals(node))
        continue;
      if (testNode.getJunction() != null)
        continue;
      WorldPt testNodePt = testNode.getLocation();
      if (nodePt.equals(testNodePt))
        return testNode;
      if (node.getStream().equals(testNode.getStream()))
        continue;
      double distToPt = nodePt.distToPoint(testNodePt);
      if (distToPt < tolerance)
      {
        bestMatchNode = testNode;  
      }
    }
    
    return bestMatchNode;
  }
  
  /**
   * An exact position match wins at once, even on the node's own stream. Otherwise junctions
   * already holding this node's stream are skipped. Tolerance shrinks to each match's distance, so
   * the closest junction within range is kept.
   */
  private StreamJunction findNearestStreamJunction(StreamNode node, WorldPt nodePt, double tolerance)
  {
    StreamJunction bestMatchJunction = null;
    for (int ii = 0; ii < _juncVector.size(); ++ii)
    {
      StreamJunction streamJunction = (StreamJunction)_juncVector.get(ii);
      
      WorldPt streamPt = streamJunction.getLocation();
      if (nodePt.equals(streamPt))
      {
        return streamJunction;
      }
      else if (streamJunction.contains(node.getStream()))
        continue;
      else if (nodePt.distToPoint(streamPt) <= tolerance)
      {
        bestMatchJunction = streamJunction;
        if (bestMatchJunction != null)
        {
          tolerance = nodePt.distToPoint(bestMatchJunction.getLocation()); 
        }
      }
    }
    
    return bestMatchJunction;
  }

  /**
   * Connect a reach in this alignment
   */  
  public void connectReach(StreamElement elem, double tol)
  {
    if (elem == null) return;
    
    StreamNode node0 = elem.getUpstreamNode();
    connectNode(elem, node0, tol);
    
    StreamNode node1 = elem.getDownstreamNode();
    connectNode(elem, node1, tol);
    
    setModified(true);
  }
  
  /**
   * Connect a node to a junction in this alignment.
   * @return true on success.
   */  
  public boolean connectNode(StreamElement elem, StreamNode node, double tol)
  {
    if (elem == null || node == null) return false;
    
    // A node that already belongs to a junction is never moved.
    if (node.getJunction() != null) return false;
    
    WorldPt p0 = node.getLocation();
    WorldRect rc0 = new WorldRect(p0.e - tol, p0.n + tol,
        p0.e + tol, p0.n - tol);
    
    StreamJunction j = null;
    for (int i = 0; i < _nodeVector.size(); ++i)
    {
      StreamNode n = (StreamNode)_nodeVector.elementAt(i);
      if (n != null && n.getStream() != elem)
      {
        WorldPt p = n.getLocation();
        if (rc0.contains(p))
        {
          MapApplicationFrame frame = (MapApplicationFrame)AppDaddy.getFrame();
          int opt = JOptionPane.showConfirmDialog(
              frame.getMapPanel(), 
              "Ok to connect Stream " + elem.getName() + " to Stream "
              + n.getStream().getName() + "?",
              "Connect Stream Reaches", JOptionPane.YES_NO_OPTION);
          if (opt == JOptionPane.YES_OPTION)
          {
            j = n.getJunction();
            
            // node is reference its own stream node, change it to the discovered loaction
            node.setLocation((WorldPt)n.getLocation().clone());
            
            // Coord 1 means the upstream end, which is the line's last point, and coord 0 means
            // the first point. This matches the setup in createReach.
            if (node.getStreamCoord() == 1.)
            {
              // stream coord == 1 means that node is upstream node of stream, reset line to
              // properly represent new upstream node location
              node.getStream().getLine().getLastPt().init((WorldPt)n.getLocation().clone());
            }
            else if (node.getStreamCoord() == 0.)
            {
              // stream coord == 0 means that node is downstream node of stream, reset line to
              // properly represent new downstream node location
              node.getStream().getLine().getFirstPt().init((WorldPt)n.getLocation().clone());
            }
            
            // reset the streamcoord (the line has changed & the coord will adjust)
            node.setStreamCoord(node.getStreamCoord());

            if (j == null)
            {
              j = newStreamJunction();
              j.addNode(n);
            }
            j.addNode(node);
            setModified(true);
            return true;          
          }
          else
          {
            return false;
          }
        }
      }
    }
    
    WorldPt loc = new WorldPt();
    for (int i = 0; i < _lineVector.size(); ++i)
    {
      StreamElement s = (StreamElement)_lineVector.elementAt(i);
      if (s == null || s == elem) continue;
      double dist = s.getLine().getNearestLocation(node.getLocation(), loc);
      if (dist <= tol)
      {
        double coord = s.getLine().getCoordAtLocation(loc);
        if (coord != Double.NEGATIVE_INFINITY)
        {
          MapApplicationFrame frame = (MapApplicationFrame)AppDaddy.getFrame();
          int opt = JOptionPane.showConfirmDialog(
              frame.getMapPanel(), 
              "Ok to connect Stream " + elem.getName() + " to Stream "
              + s.getName() + "?",
              "Connect Stream Reaches", JOptionPane.YES_NO_OPTION);
          if (opt == JOptionPane.YES_OPTION)
          {
            StreamNode newNode = newStreamNode(s);
            newNode.setStreamCoord(coord);
            s.addNode(newNode);
            j = newStreamJunction();
            j.addNode(newNode);
            j.addNode(node);
            setModified(true);
            return true;
          }
          else
          {
            return false;
          }
        }
      }
    }
    return false;
  }
  
  public void unload()
  {
    
  }
  
  public void load()
    throws IOException
  {
    if (_identifier != null)
      readFile(_identifier);
  }
  
  @Override
  public boolean readFile(Identifier id)
  {
    _lastModifiedTime = Long.MIN_VALUE;
    _nodeVector.removeAllElements();
    _lineVector.removeAllElements();
    _juncVector.removeAllElements();
    Object elem = null;
    int idx;
    HecFile file = id.getFile();
    if (file == null)
      return true;
    
    // read the projection file
    // find the file
    System.out.println("opening projection file" + file.getPath());
    String projectionFile = file.getPath();
    // Only the last extension is replaced, so a.b.align maps to a.b.prj. With no dot, .prj is
    // appended.
    int dotIndex = projectionFile.lastIndexOf('.');
    if (dotIndex >= 0)
      projectionFile = projectionFile.substring(0, dotIndex);
    projectionFile = projectionFile + ".prj";

    File pFile = new File(projectionFile);
    mCrs = null;
    if (pFile.exists())
    {
      //read in projection string
      String projectionString = "";
      String line;
      try (BufferedReader projectionReader = new BufferedReader(new FileReader(pFile)))
      {
        while ((line = projectionReader.readLine()) != null)
        {
          // The file's lines are joined without separators, producing a single-line WKT string.
          projectionString += line;
        }
        
        try
        {
          mCrs = CRS.getDefault().parseWkt(projectionString);
        }
        catch (CRSException ex)
        {
          Logger.getLogger(StreamAlignment.class.getName()).log(Level.SEVERE, null, ex);
          mCrs = null;
        }
      }
      catch (IOException ex)
      {
       Logger.getLogger(StreamAlignment.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
    
    System.out.println("opening " + file.getPath());
    try {
      BufferedReader input = file.getBufferedReader();
      String line = input.readLine();
      while(line != null)
      {
        if(line.length() == 0){
          line = input.readLine();
          continue;
        }
        // Keys are matched exactly, and unknown keys are ignored. Both short and long type names
        // are accepted for nodes, streams and junctions.
        String type = RMAIO.getType(line, "=");
        String param = RMAIO.getParam(line, "=");
        if(type.compareTo("Alignment Name") == 0)
        {
          setName(param);
        }
        else if (type.compareTo("Description") == 0)
        {
          String desc = param.replace('|', '\n');
          setDescription(desc);
        }
        else if (type.compareTo("ModifiedTime") == 0)
        {
          _lastModifiedTime = RMAIO.parseLong(param, Long.MIN_VALUE);
        }
        else if(type.compareTo("_nextLineIndex") == 0)
        {
          _nextLineIndex = RMAIO.parseInt(param);
        }
        else if(type.compareTo("_nextNodeIndex") == 0)
        {
          _nextNodeIndex = RMAIO.parseInt(param);
        }
        else if(type.compareTo("_nextJuncIndex") == 0)
        {
          _nextJuncIndex = RMAIO.parseInt(param);
        }
        else if("Node".equals(type) || "StreamNode".equals(type))
        {
          idx = RMAIO.parseInt(param);
          // Integer.MIN_VALUE is the parse-failure result, so entries with a bad index are skipped
          // without reading their body.
          if(idx != Integer.MIN_VALUE)
          {
            elem = new StreamNode(this);
            ((StreamNode)elem).setIndex(idx);
            if(((StreamNode)elem).readData(input))
            {
              _nodeVector.addElement(elem);
              // The counters are raised past any index read from the file, so a stale stored
              // counter can never hand out a duplicate index. Order does not matter: a stored
              // counter read later can lower it, but an element read afterwards raises it again.
              if(idx >= _nextNodeIndex)
                _nextNodeIndex = idx+1;
            }
            else
              printMessage("Error reading data for Node " + idx);
          }
        }
        else if("Stream".equals(type) || "StreamElement".equals(type))
        {
          idx = RMAIO.parseInt(param);
          if(idx != Integer.MIN_VALUE)
          {
            elem = new StreamElement(this, idx);
            if( ((StreamElement)elem).readData(input))
            {
              _lineVector.addElement(elem);
              if(idx >= _nextLineIndex)
                _nextLineIndex = idx+1;                
            }
            else
              printMessage("Error reading data for Element " + idx);
          }
        }
        else if("Junction".equals(type) || "StreamJunction".equals(type))
        {
          idx = RMAIO.parseInt(param);
          if(idx != Integer.MIN_VALUE)
          {
            elem = new StreamJunction(this);
            ((StreamJunction)elem).setIndex(idx);
            if(((StreamJunction)elem).readData(input))
            {
              _juncVector.addElement(elem);
              if(idx >= _nextJuncIndex)
                _nextJuncIndex = idx+1;
            }
            else
              printMessage("Error reading data for Junction " + idx);
          }
        }
        else if(type.equals("StreamAlignDrawPropBegin"))
        {
          _drawProp.read(input);
        }
        // Each readData consumes its own block from the same reader, so this read continues after
        // that block.
        line = input.readLine();
      }
      input.close();
    }
    catch(IOException e)
    {
      printMessage("Failed to open file " + id.getPath());
      return false;
    }
    // Counts as unmodified even when some element blocks failed to read; those failures are only
    // reported through printMessage.
    setModified(false);
    return true;
  }

  /**
   *  Write the streamAlignment file
   */
  @Override
  public boolean writeFile(Identifier id)
  {
    if (getReadOnly()) return true;
    HecFile file = id.getFile();
    if (file == null) return false;
    // write to projection file
    //find the file
    String projectionFile = file.getPath();
    int dotIndex = projectionFile.lastIndexOf('.');
    if (dotIndex >= 0)
      projectionFile = projectionFile.substring(0, dotIndex);
    projectionFile = projectionFile + ".prj";
    
    File pFile = new File(projectionFile);
    if (pFile.exists())
    {
      pFile.delete();
    }
    if (mCrs != null)
    {
      try (BufferedWriter projectionWriter = new BufferedWriter(new FileWriter(pFile)))
      {
        projectionWriter.write(mCrs.toWKT());
      }
      catch (IOException ex)
      {
        Logger.getLogger(StreamAlignment.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
    
    try {
      setReloadOk(false);
      BufferedWriter out = file.getBufferedWriter();
      if (out == null) return false;
      System.out.println("writing " + file.getPath());
      
      out.write("Alignment Name=" +getName());
      out.newLine();
      out.newLine();
      // The description is stored on one line, with '|' standing for newlines; readFile reverses
      // this. Any literal '|' will come back as a newline.
      String desc = getDescription().replace('\n', '|');
      out.write("Description=" + desc);
      out.newLine();
      RMAIO.fout(out, "ModifiedTime=" + _lastModifiedTime);
      
      out.write("_nextLineIndex=" + _nextLineIndex);
      out.newLine();
      out.write("_nextNodeIndex=" + _nextNodeIndex);
      out.newLine();
      out.write("_nextJuncIndex=" + _nextJuncIndex);
      out.newLine();
      int i;
      // Nodes are written before streams and junctions, the same order readFile meets them in.
      for (i = 0; i < _nodeVector.size(); ++i)
      {
        StreamNode node = (StreamNode)_nodeVector.elementAt(i);
        if (node != null) node.writeData(out);
      }
      for (i = 0; i < _lineVector.size(); ++i)
      {
        StreamElement element = (StreamElement)_lineVector.elementAt(i);
        if (element != null) {
          System.out.println("writing stream:" + element.getName());
          element.writeData(out);
        }
      }
      for (i = 0; i < _juncVector.size(); ++i)
      {
        StreamJunction junc = (StreamJunction)_juncVector.elementAt(i);
        if (junc != null) junc.writeData(out);
      }
      _drawProp.write(out);
      out.close();
      file.save();
    }      
    catch (IOException e) {
      printMessage("Failed to open file " + id.getPath());
      return false;
    } finally {
      setReloadOk(true);
    }
    setModified(false);
    return true;
  }
  
  public void setMapIdentifier(MapIdentifier id)
  {
  }
  
  /**
   * Get the MapIdentifier for this project
   */
  @Override
  public MapIdentifier getMapIdentifier()
  {
    if(_mapId == null)
    {
      _mapId = new MapIdentifier(getIdentifier());
      _mapId.setName("Stream Alignment");
      _mapId.setIsManager(true);
    }
    return _mapId;
  }
  
  /**
   * This is a nonop for this class
   */
  public void setExtent(WorldRect rc) {}
  
  /**
   * Returns an empty rectangle
   */
  public WorldRect getExtent()
  {
    WorldRect rc = new WorldRect();
    return rc;
  }
  
  /**
   * Reset the node locations and update the location of each junction in this alignment
   */
  public void updateJunctionLocations()
  {
    for (int i = 0; i < _nodeVector.size(); ++i)
    {
      StreamNode n = (StreamNode)_nodeVector.elementAt(i);
      if (n != null)
        n.setLocation(null);
    }
    for (int i = 0; i < _juncVector.size(); ++i)
    {
      StreamJunction j = (StreamJunction)_juncVector.elementAt(i);
      if (j != null)
        j.updateLocation();
    }
    setModified(true);
  }
  
    
  /**
   * Find the junction that is at a given location on a given reach.
   */
  public StreamJunction findStreamJunction(StreamElement stream, WorldPt wpt, double tol)
  {
    // Returns the first node on stream inside the square around wpt that has a junction. Nodes in
    // range without a junction are passed over.
    WorldRect rc = new WorldRect(wpt, tol);
    for (int i = 0; i < _nodeVector.size(); ++i)
    {
      StreamNode n = (StreamNode)_nodeVector.elementAt(i);
      if (n != null && n.getStream() == stream)
      {
        if (rc.contains(n.getLocation()))
        {
          if (n.getJunction() != null)
          {
            return n.getJunction();
          }
        }
      }
    }
    return null;
  }
  
  /**
   * Find the stream node at a given location on a spec. reach
   */
  public StreamNode findStreamNode(StreamElement stream, WorldPt wpt, double tol)
  {
    WorldRect rc = new WorldRect(wpt, tol);
    for (int i = 0; i < _nodeVector.size(); ++i)
    {
      StreamNode n = (StreamNode)_nodeVector.elementAt(i);
      if (n != null && n.getStream() == stream)
      {
        if (rc.contains(n.getLocation()))
        {
          return n;
        }
      }
    }
    return null;
  }

  /**
   * Find the stream node that is nearest to a given location on spec. reach
   */
  public StreamNode findNearestStreamNode(StreamElement stream, WorldPt wpt)
  {
    StreamNode node = null;
    double mindist = Double.MAX_VALUE;

    for (int i = 0; i < _nodeVector.size(); ++i)
    {
      StreamNode n = (StreamNode)_nodeVector.elementAt(i);
      if (n != null && n.getStream() == stream)
      {
        if (node == null)
        {
          node = n;
          mindist = wpt.distToPoint(n.getLocation());
        }
        else
        {
          double d = wpt.distToPoint(n.getLocation());
          if (d < mindist)
          {
            node = n;
            mindist = d;
          }
        }
      }
    }
    return node;
  }
  
  /**
   * Find the stream node that is downstream of a given stream coordinate on a reach
   */
  public StreamNode findDownstreamNode(StreamElement stream, double coord)
  {
    StreamNode dnode = null;
    StreamNode node = null;
    for (int i = 0; i < _nodeVector.size(); ++i)
    {
      node = (StreamNode)_nodeVector.elementAt(i);
      // Returns the node on the stream with the largest coord strictly below coord, meaning the
      // nearest node downstream. Returns null when none exists.
      if (node != null && stream == node.getStream() && node.getStreamCoord() < coord)
      {
        if (dnode == null || dnode.getStreamCoord() < node.getStreamCoord())
          dnode = node;
      }
    }
    return dnode;
  }
  
  /**
   * Find the stream node that is upstream of a given stream coordinate on a reach
   */
  public StreamNode findUpstreamNode(StreamElement stream, double coord)
  {
    StreamNode dnode = null;
    StreamNode node = null;
    for (int i = 0; i < _nodeVector.size(); ++i)
    {
      node = (StreamNode)_nodeVector.elementAt(i);
      // Returns the node with the smallest coord strictly above coord, meaning the nearest node
      // upstream.
      if (node != null && stream == node.getStream() && node.getStreamCoord() > coord)
      {
        if (dnode == null || dnode.getStreamCoord() > node.getStreamCoord())
          dnode = node;
      }
    }
    return dnode;
  }
  
  /**
  * De-couple the upstream or downstream node of the named reach from its junction.
  * Returns false if the reach is not found or its node is not in a junction.
  */
  public boolean removeReachFromJunction(String name, boolean upStream) {
    boolean retVal = false;
    
    Enumeration e = _lineVector.elements();
    
    while(e.hasMoreElements())
    {
      Object elem = e.nextElement();
      
      if (elem == null || !(elem instanceof StreamElement)) continue;
      
      StreamElement reach = (StreamElement)elem;        
      
      if(reach.getName().equals(name)){
        
        StreamNode node;
        if(upStream){
          node = reach.getUpstreamNode();
        }else{
          node = reach.getDownstreamNode();
        }
        if (node == null)
          return false;          
        StreamJunction junc = node.getJunction();        
        if(junc != null)
        {
          junc.removeNode(node);            
          
          WorldPt wpt = null;
          if(upStream){
            // The upstream end is the line's last point, and the downstream end is the first
            // point.
            wpt = reach.getLine().getLastPt();
          }else{
            wpt = reach.getLine().getFirstPt();
          }
          // Offset the freed end point by a few pixels on the map
          LocalPt lpt = new LocalPt();
          
          MapApplicationFrame frame = (MapApplicationFrame)AppDaddy.getFrame();              
          frame.getMapPanel().scale().wp2lp(wpt,lpt);
          
          lpt.x -= 20;
          lpt.y -= 20;
          
          frame.getMapPanel().scale().lp2wp(lpt,wpt);
          
          reach.resetNodeCoord();
          
          if(junc.getNodeVector().size() <= 1)
          {
            junc.removeAllNodes();
            _juncVector.removeElement(junc);
          }
          // Clears every node's cached location and then places each junction again. This runs
          // after the point was moved, so the new positions are used.
          updateJunctionLocations();
          setModified(true);
          return true;
        }          
      }        
    }
    return retVal;
  }
  /**
   * Get all stream segments (reaches) between a set of recognized nodes in this stream system.
   * @param nodeVec  a vector of StreamReference (or Node) objects that define the stream segments
   * @param ndirVec  on return, an array of integers with a value corresponding to each node
   *      value is 1 if it is an inflowing node, and 0 if it is an outflowing node
   * @param segVec   on return, a vector of StreamSegment objects that are contained inside the closed
   *      pool defined by the nodes.
   * @return null on success, or an error message on failure.
   */
  public String getStreamSegmentsByNodes(Vector nodeVec, Vector ndirVec, Vector segVec)
  {
    if (nodeVec == null || ndirVec == null || segVec == null)
      return "Input vectors are null";
    if (nodeVec.size() < 2)
      return "Must specify at least two nodes";
    segVec.removeAllElements();
    Vector streamVec = new Vector();
    Stack streamStack = new Stack();
    Vector svec = new Vector();

    // initialize the node directionality array
    int numnodes = nodeVec.size();
    int[] ndirArray = new int[numnodes];
    int i;
    for (i = 0; i < numnodes; ++i)
      ndirArray[i] = Integer.MIN_VALUE;
    boolean[] closedArray = new boolean[numnodes];
    for (i = 0; i < numnodes; ++i)
      closedArray[i] = false;
    
    for (int ii = 0; ii < numnodes; ++ii)
    {
      if (ndirArray[ii] == Integer.MIN_VALUE)
      {
        Node node = (Node)nodeVec.elementAt(ii);
        // Marked now, so a later outer pass does not restart from this node. The value may change
        // to 1 if another listed node lies downstream of it.
        ndirArray[ii] = 0; // default to outflowing node
        streamVec.removeAllElements();
        streamStack.removeAllElements();
        StreamSegment sseg = new StreamSegment();
        sseg.streamIndex = node.getStreamIndex();
        sseg.upstreamStation = node.getStreamStation();
        // 0 is the downstream end of the reach. When no listed node is found, the segment runs to
        // the reach outlet.
        sseg.downstreamCoord = 0;
        StreamElement strmelem = getReach(node.getStreamIndex());
        sseg.stream = strmelem;
        // A node whose stream index matches no reach pushes nothing. That node then stays
        // unclosed, and the call reports that no closed pool was formed.
        if (strmelem != null) 
          streamStack.push(sseg);
        
        // Follow all the branches from this node, looking for other identified nodes.
        // All branches from this node must define a closed pool, i.e., the downstream
        // branches must join somewhere upstream or contain another identified node.
        while (!streamStack.isEmpty())
        {
          StreamSegment s = (StreamSegment)streamStack.pop();
          // NEGATIVE_INFINITY marks a segment with no upstream station. Such a segment keeps the
          // upstreamCoord set by whoever created it.
          if (s.upstreamStation != Double.NEGATIVE_INFINITY)
            s.upstreamCoord = s.stream.getCoordByStation(s.upstreamStation);
          streamVec.addElement(s);
          boolean ifound = false;
          for (int jj = 0; jj < numnodes; ++jj)
          {
            Node nj = (Node)nodeVec.elementAt(jj);
            if (nj == null || nj == node) continue;
            if (nj.getStreamIndex() != s.streamIndex) continue;
            double coord = s.stream.getCoordByStation(nj.getStreamStation());
            // A smaller coord means the other node lies downstream of this segment's start. Only
            // the first such node in nodeVec order is used, not the nearest one.
            if (coord < s.upstreamCoord)
            {
              ndirArray[ii] = 1; // node is an inflowing node
              closedArray[ii] = true;
              ndirArray[jj] = 0; // node is an outflowing node
              closedArray[jj] = true;
              s.downstreamStation = nj.getStreamStation();
              s.downstreamCoord = coord;
              // Every segment walked since the last match is committed to segVec. Duplicates are
              // skipped, since branches may reach the same segment twice.
              for (i = 0; i < streamVec.size(); ++i)
              {
                StreamSegment tmpseg = (StreamSegment)streamVec.elementAt(i);
                if (!segVec.contains(tmpseg))
                {
                  segVec.addElement(tmpseg);
                }
              }
              streamVec.removeAllElements();
              ifound = true;
              break;
            }
          }
          Vector nv = s.stream.getNodeVector();
          boolean segmentHasDownstreamElements = false;
          for (int kk = 0; kk < nv.size(); ++kk)
          {
            StreamNode strmnode = (StreamNode)nv.elementAt(kk);
            if (strmnode.getStreamCoord() >= s.upstreamCoord)
              continue;
            // Once a downstream node has closed this segment, junctions below it are outside the
            // pool and are not followed.
            if (ifound && strmnode.getStreamCoord() < s.downstreamCoord)
              continue;

            StreamJunction strmjunc = strmnode.getJunction();
            if (strmjunc != null)
            {
              svec.removeAllElements();
              strmjunc.getOutflowingStreamSegments(svec);
              for (int j = 0; j < svec.size(); ++j)
              {
                StreamSegment outflowSegment = (StreamSegment)svec.elementAt(j);
                // Outflows back onto the same stream are skipped, so a reach cannot push itself
                // again.
                if (outflowSegment.streamIndex != s.streamIndex)
                {
                  streamStack.push(outflowSegment);
                  segmentHasDownstreamElements = true;
                }
              }
            }
          }
          // A branch with neither a closing node nor further outflow leaks out of the pool, so the
          // whole call fails at once, leaving segVec partly filled.
          if (!segmentHasDownstreamElements && !ifound)
          {
            String errmsg = "The set of outflow locations does not form a closed pool, please try again.";
            return errmsg;
          }
        }
      }
    }

    // return the node directionality values
    ndirVec.removeAllElements();
    for (i = 0; i < ndirArray.length; ++i)
      ndirVec.addElement(new Integer(ndirArray[i]));

    // if any stream segments were not identified, the nodes did
    // not form a closed pool
    for (i = 0; i < closedArray.length; ++i)
    {
      if (closedArray[i] == false)
      {
        String errmsg = "The set of inflow and outflow locations does not form a closed pool, please try again.";
        return errmsg;
      }
    }
    return null;
  }

   /**
   * Find the distance between two stream elements
   */
  public double findDistanceBetween(StreamElement upstreamElement, double upstreamCoordinateLoc, StreamElement downstreamElement, double downstreamCoordinateLoc)
  {
    Vector elementVector = this.getElementVector();
    // The sentinel is the float minimum widened to double, not -Double.MAX_VALUE. Callers testing
    // for failure must compare against this value.
    double distance = -Float.MAX_VALUE;
    
    if(upstreamElement == null || downstreamElement == null || !elementVector.contains(upstreamElement) || !elementVector.contains(downstreamElement) || upstreamCoordinateLoc > 1.0f || upstreamCoordinateLoc < 0.0f || downstreamCoordinateLoc > 1.0f || downstreamCoordinateLoc < 0.0f)
    {
      return distance;
    }
    
    List<StreamPolyLine> pathBetween = findPolyLinePathBetween(upstreamElement, upstreamCoordinateLoc, downstreamElement,
            downstreamCoordinateLoc);
    
    int elementsInPath = pathBetween.size();
    if (elementsInPath < 1)
    {
      return -Float.MAX_VALUE;
    }
    distance = 0;
    for(int i = 0; i < elementsInPath; ++i)
    {
      distance += pathBetween.get(i).getLength();
   }
    return distance;

  }

  /**
   * Builds one polyline piece per element on the path: the first piece runs from upstreamCoord to
   * the outflow junction, middle pieces run from junction to junction, and the last piece runs
   * from the inflow junction to downstreamCoord. Any break in the chain clears the list, so the
   * caller sees an empty path rather than a partial one.
   */
  private List<StreamPolyLine> findPolyLinePathBetween(StreamElement upstream, double upstreamCoord,
                                                       StreamElement downstream, double downstreamCoord)
  {
    ArrayList<StreamPolyLine> path = new ArrayList<>();
    
    if(upstream == null || downstream == null)
    {
      // Invalid. Cannot route for null streams
      return path;
    }
    else if(upstream.equals(downstream))
    {
      // Easy case. If coords on same element, only need to subtract
      if(downstreamCoord < upstreamCoord)
      {
        StreamPolyLine singleLineSegment = upstream.getLineSegment(downstreamCoord, upstreamCoord);
        path.add(singleLineSegment);
      }
      else
      {
        LOGGER.warning("Provided downstream coordinate that is upstream of upstream coordinate! Cannot calculate path.");
      }
      return path;
    }

    Map<StreamElement, List<StreamJunction>> streamToOutflowJunctions = getOutflowStreamJunctionsByElement();
    LOGGER.log(Level.FINE, "Outflow stream junctions: {0}", streamToOutflowJunctions);

    // First step is to find path of Stream Elements between the two elements
    List<StreamElement> streamElementPathBetween = findStreamElementPathBetween(upstream, downstream,
            streamToOutflowJunctions);
    
    // If that path doesn't include downstream, then it doesn't exist - return an empty path.

    // Now we have a path of elements between the two. Three tasks:
    // 1. Get line segment from stream(i).coord to junction between stream(i) and stream(i+1)
    // 2. Get line segments for stream(i)-(i+1) to stream(i+1)-(i+2)
    // 3. Get line segment from stream(n-1)-n to stream(n).coord
    int streamElementsOnPath = streamElementPathBetween.size();
    StreamJunction currentJunction = null;
    for(int i = 0; i < streamElementsOnPath; ++i)
    {
      StreamElement streamElement = streamElementPathBetween.get(i);

      // Find upstream node/junction on current stream
      double upstreamLocation;
      if(currentJunction != null)
      {
        StreamNode nodeOnStream = currentJunction.getNodeOnStream(streamElement);
        if(nodeOnStream == null)
        {
          // Junction not actually connected to given stream - broken path
          LOGGER.severe("Junction " + currentJunction + " is not on Stream " + streamElement + ". Cannot calculate path for " + streamElementPathBetween);
          path.clear();
          return path;
        }
        upstreamLocation = nodeOnStream.getStreamCoord();
      }
      else if(streamElement.equals(upstream))
      {
        // Very first element, use the provided upstream coordinate
        upstreamLocation = upstreamCoord;
      }
      else
      {
        // No junction found on this stream despite one existing for previous stream. No path!
        LOGGER.severe("No path to Stream " + streamElement + " from previous element found! Cannot calculate path for: " + streamElementPathBetween);
        path.clear();
        return path;
      }

      // Find downstream node/junction on current stream (if outflows to next element,
      // or just use downstreamCoord if this is the last element)
      double downstreamLocation;
      if(!streamElement.equals(downstream))
      {
        // Find connecting junction of this element with next element in path
        currentJunction = null; // Reset currentJunction
        // i + 1 is always in range here: the search only succeeds when the last path element
        // equals downstream, so any element that is not downstream has a successor.
        StreamElement next = streamElementPathBetween.get(i + 1);
        // The outflow map key exists for every element on the path except the last one, because
        // the search only moves down through elements that have outflow junctions.
        for(StreamJunction junction : streamToOutflowJunctions.get(streamElement))
        {
          if(junction.getNodeOnStream(next) != null)
          {
            // Connecting junction found
            currentJunction = junction;
            break;
          }
        }
        if(currentJunction == null)
        {
          // No junction found to connect to next element in path. There's no path!
          LOGGER.severe("No path from Stream " + streamElement + " to next element found! Cannot calculate path for: " + streamElementPathBetween);
          path.clear();
          return path;
        }
        StreamNode outflowNodeOnStream = currentJunction.getNodeOnStream(streamElement);
        if(outflowNodeOnStream == null)
        {
          // Junction not actually connected to given stream - broken path
          LOGGER.severe("No path from Stream " + streamElement + " to next element found! (Missing outflow node) Cannot calculate path for: " + streamElementPathBetween);
          path.clear();
          return path;
        }
        downstreamLocation = outflowNodeOnStream.getStreamCoord();
      }
      else
      {
        // Last element in path, use downstream coordinate
        downstreamLocation = downstreamCoord;
      }
      
      // Get StreamPolyLine for current stream element between upstream and downstream nodes
      StreamPolyLine line = streamElement.getLineSegment(downstreamLocation, upstreamLocation);
      path.add(line);
    }
    
    return path;
  }

  /**
   * Maps each stream to the junctions it flows into, built from each junction's inflowing streams.
   * A stream that flows into no junction has no key at all, not an empty list.
   */
  private Map<StreamElement, List<StreamJunction>> getOutflowStreamJunctionsByElement()
  {
    Map<StreamElement, List<StreamJunction>> streamToOutflowJunctions = new HashMap<>();
    Vector junctions = getJunctionVector();
    for(Object ojunction : junctions)
    {
      if(ojunction instanceof StreamJunction)
      {
        StreamJunction junction = (StreamJunction) ojunction;

        Vector<StreamElement> inflowStreams = new Vector<>();
        junction.getInflowingStreams(inflowStreams);
        int numInflowingStreams = inflowStreams.size();
        for(int i = 0; i < numInflowingStreams; ++i)
        {
          List<StreamJunction> junctionsForStream = streamToOutflowJunctions.computeIfAbsent(inflowStreams.get(i),
                  item -> new ArrayList<>());
          junctionsForStream.add(junction);
        }
      }
    }
    return streamToOutflowJunctions;
  }

  /**
   * Depth-first search over the outflow map with backtracking: the path list works as a stack, and
   * any element found to be a dead end is recorded so it is never descended into again. Returns
   * the element path from upstream to downstream inclusive, or an empty list when downstream
   * cannot be reached. Because dead ends are remembered, each element is abandoned at most once,
   * so the loop ends even on a network with loops.
   */
  private static List<StreamElement> findStreamElementPathBetween(StreamElement upstream, StreamElement downstream,
                                                                  Map<StreamElement, List<StreamJunction>> streamToOutflowJunctions)
  {
    List<StreamElement> elementPath = new ArrayList<>();
    
    // Keep a list of elements we've already been down that lead nowhere
    List<StreamElement> elementsThatDontLeadToDownstream = new ArrayList<>();
    
    elementPath.add(upstream);
    LOGGER.log(Level.FINE, "Starting with path: {0}", upstream);
    
    /*
    Go element-by-element down the possible upstream network until we either find the
    downstream element or we reach a dead end.
    If we find the downstream element, we're done.
    If we find a dead end, we backtrack up one element.
    If we find no further dead ends and still haven't found the downstream element, we
    quit with no path available.
     */
    
    while(!elementPath.isEmpty())
    {
      LOGGER.log(Level.FINER, "Looking down path: {0}", elementPath);

      StreamElement farthestElementSoFar = elementPath.get(elementPath.size() - 1);
      LOGGER.log(Level.FINER, "Looking downstream of element {0}", farthestElementSoFar);

      if(farthestElementSoFar.equals(downstream))
      {
        LOGGER.log(Level.FINER, "Found path successfully!");
        // We found it!
        break;
      }

      List<StreamJunction> outflows = streamToOutflowJunctions.get(farthestElementSoFar);
      LOGGER.log(Level.FINER, "Found the following outflow junctions: {0}", outflows);
      
      if(outflows == null || outflows.isEmpty())
      {
        // Dead end! Backtrack up one element and try again
        LOGGER.log(Level.FINER, "Going back, no outflows!");
        // remove(Object) drops the first matching entry; the farthest element is normally the last
        // one, so this acts as a pop.
        elementPath.remove(farthestElementSoFar);
        elementsThatDontLeadToDownstream.add(farthestElementSoFar);
        continue;
      }

      // Found some or more outflows - get the next one we haven't searched yet
      // for the current element.
      boolean goDownstreamOneMoreElement = false;
      for(StreamJunction junction : outflows)
      {
        LOGGER.log(Level.FINEST, "Searching junction: {0}", junction);
        Vector<StreamElement> downstreams = new Vector<>();
        junction.getOutflowingStreams(downstreams);
        LOGGER.log(Level.FINEST, "Found downstream elements: {0}", downstreams);
        for(StreamElement downstreamSearch : downstreams)
        {
          LOGGER.log(Level.FINEST, "Searching element: {0}", downstreamSearch);
          // Only the first outflowing stream not yet marked as a dead end and not already on the
          // path is followed; the rest are tried after backtracking returns to this element.
          if(!elementsThatDontLeadToDownstream.contains(downstreamSearch) && !elementPath.contains(downstreamSearch))
          {
            // New path - go down!
            elementPath.add(downstreamSearch);
            LOGGER.log(Level.FINEST, "Going farther downstream.");
            goDownstreamOneMoreElement = true;
            break;
          }
          // This path has already been searched, skip to next downstream
          LOGGER.log(Level.FINEST, "Already searched element {0}! Skipping.", downstreamSearch);
        }
        if(goDownstreamOneMoreElement)
        {
          break;
        }
      }
      if(!goDownstreamOneMoreElement)
      {
        // No further downstream - this is a dead end, backtrack one step
        LOGGER.log(Level.FINER, "Searched all downstream of {0}, going backwards one element.", farthestElementSoFar);
        elementPath.remove(farthestElementSoFar);
        elementsThatDontLeadToDownstream.add(farthestElementSoFar);
      }
    }

    // At this point, the elementPath variable holds one path to downstream, or an empty list
    LOGGER.log(Level.FINE, "Found element path: {0}", elementPath);
    
    return elementPath;
  }

  
  /**
   * Returns the current index and then advances the counter, so each call reserves one index.
   */
  public int getNextLineIndex() {
	    return _nextLineIndex++;
  }
	
  public  CoordinateReferenceSystem getCoordinateReferenceSystem()
  {
    return mCrs;
  }

  public  void setCoordinateReferenceSystem(CoordinateReferenceSystem crs)
  {
    mCrs = crs;
  }

  // Default name the next new stream element would get
  public String getNextDefaultElementName() {
	  // Only previews the counter; unlike getNextLineIndex it does not reserve an index.
	  return "Stream " + _nextLineIndex;
  }

  @Override
  public Object getFieldObject(Field fld)
  {
    try
    {
      // Reflective access to this object's fields. When Java's access checks refuse the field, the
      // call falls back to the superclass handling.
      Object obj = fld.get(this);
      return obj;
    }
    catch (IllegalAccessException e)
    {
      return super.getFieldObject(fld);
    }
  }
  
  @Override
  public boolean setFieldObject(Field fld, Object fobj)
  {
    try
    {
      fld.set(this, fobj);
      return true;
    }
    catch (IllegalAccessException e)
    {
      return super.setFieldObject(fld, fobj);
    }
    catch (IllegalArgumentException e)
    {
      return super.setFieldObject(fld, fobj);
    }
  }

}
