package hec.metvue.base.tin.spatialUtil;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINPoint.POINTSTATUS;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.primitives.XYPoint;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.vecmath.Vector2d;

public class ExtendTin
{
	/**
	 * The type of this value is double.
	 */
	public static final double SuggestedTinExtensionMaxAngleVectors = 120.;
	
	public static enum VertexDistanceMethod
	{
		useMin,
		useMax,
		UseAvg,
		useGiven
	}
	
	/**
	 * Extends the tin outward by adding points beyond its external vertices and edges.
	 * extendBy is only used with the useGiven method.
	 * @param tinGrid
	 * @param method
	 * @param extendBy
	 * @param cc
	 * @return List of integer point indexes for each new extension point added to the tingrid
	 * @throws Exception if the tin is not triangulated or cannot be extended
	 */
	public static List<Integer> extendTINGrid(ITINGrid tinGrid, VertexDistanceMethod method, double extendBy, ICoordinateConversion cc) throws Exception 
	{	
		// extendBy is only checked for useGiven because the other methods derive the distance from
		// point spacing.
		if(method == VertexDistanceMethod.useGiven)
		{
			if(extendBy <= 0. || Double.isNaN(extendBy))
			{
				throw new IllegalArgumentException("Cannot specify an extendBy value <= 0 or Nan.");
			}
		}
		
		if(!tinGrid.areTrianglesMade())
		{
			throw new Exception("Tin Grid has not been triangulated");
		}
		
		// A grid that has been triangulated but has no triangles holds at most two active points,
		// and these are handled separately.
		if(tinGrid.getTriangles().isEmpty())
		{
			return extendTINGridSpecialCases(tinGrid, method, extendBy, cc);
		}
		
		// Maps each external vertex to the vertices it shares a boundary edge with. A vertex on a
		// simple hull has two entries, but a vertex touching the boundary more than once can have
		// more, and each pair of them yields a candidate point.
		Map<Integer, List<Integer>> externalPointsWithContigs = new HashMap<>((int)Math.sqrt(tinGrid.getTinPoints().size()+1));
		List<Entry<Integer,Integer>> externalLineSegments = new ArrayList<Map.Entry<Integer,Integer>>();
		
		List<Integer> pointIndexesAdded = new ArrayList<>();
		
		// This value is computed once because it is passed to every enclosing-triangle lookup in
		// both loops.
		double relativizedEpsilonForLL = tinGrid.getRelativizedEpsilonForTin(Util.FLOAT_EPSILON);			// we call this repeatedly down below. no need to calc each time
		
		for (Triangle t : tinGrid.getTriangles()) // check all triangles
		{			
			for (int i = 0; i < 3; ++i) // first run through each edge of the triangle looking for sides that are on the outside of the current TIN
			{
				// check all 3 sides of the tin triangle for an adjoining tin triangle. if not, then this edge is outside the tin bounds
				if (t.getAdjacentTriangle(i, tinGrid) == null)
				{
					int p1 = t.getVertexIndex(i);
					int p2 = t.getVertexIndex((i + 1) % 3);
					
					List<Integer> pContigExt = externalPointsWithContigs.get(p1);
					if(pContigExt == null)
					{
						pContigExt = new ArrayList<>();
						externalPointsWithContigs.put(p1, pContigExt);
					}
					pContigExt.add(p2);
					
					pContigExt = externalPointsWithContigs.get(p2);
					if(pContigExt == null)
					{
						pContigExt = new ArrayList<>();
						externalPointsWithContigs.put(p2, pContigExt);
					}
					pContigExt.add(p1);
				}
			}
		}
		
		//extend outward from each external vertex, once for every pair of its external neighbours
		IXYPoint paXy = null, pbXy = null, pVertexXy1 = null, pVertexXy2 = null, cpxy1 = null, cpxy2 = null;
		ILatLonPoint llPnt1 = null, llPnt2 = null;
		Set<Integer> workArea = new HashSet<>();
		for(Entry<Integer, List<Integer>> e : externalPointsWithContigs.entrySet())
		{
			int idxVertex = e.getKey();
			
			for(int i = 0; i < e.getValue().size(); i++)
			{
				int idxA = e.getValue().get(i);
				
				for(int j = i + 1; j < e.getValue().size(); j++)
				{
					int idxB = e.getValue().get(j);
					ITINPoint pa = tinGrid.getTinPoints().get(idxA), 
							  pVertex = tinGrid.getTinPoints().get(idxVertex), 
							  pb = tinGrid.getTinPoints().get(idxB);
				
					paXy = cc.LLToXY(pa.getLon(), pa.getLat(), paXy);
					pbXy = cc.LLToXY(pb.getLon(), pb.getLat(), pbXy);
					//two copies of the vertex, one for each candidate direction
					pVertexXy1 = cc.LLToXY(pVertex.getLon(), pVertex.getLat(), pVertexXy1);
					pVertexXy2 = cc.LLToXY(pVertex.getLon(), pVertex.getLat(), pVertexXy2);
					
					Vector2d va = new Vector2d(paXy.getX() - pVertexXy1.getX(), paXy.getY() - pVertexXy1.getY());
					Vector2d vb = new Vector2d(pbXy.getX() - pVertexXy2.getX(), pbXy.getY() - pVertexXy2.getY());
					
					double lenRadial = Double.NaN;
					switch(method)
					{
					case useMin:
						// Squared lengths are compared to avoid two square roots, and only the
						// chosen length is taken.
						lenRadial = va.lengthSquared() < vb.lengthSquared() ? va.length() : vb.length();
						break;
					case useMax:
						lenRadial = va.lengthSquared() > vb.lengthSquared() ? va.length() : vb.length();
						break;
					case UseAvg:
						lenRadial = (va.length() + vb.length()) * 0.5;
						break;
					case useGiven:
						lenRadial = extendBy;
						break;
					default:
						break;
					}
					va.normalize(); // notx easy to get radial vectors so find direction of two and take the inversen
					vb.normalize();
					
					// The bisector of the two unit edge directions points into the wedge between
					// the edges, so its negation points away from it. Both signs are kept because
					// which one leaves the TIN is decided later by the enclosing-triangle test.
					Vector2d vRadial1 = new Vector2d(-1. * (va.x + vb.x) / 2., -1. * (va.y + vb.y) / 2.);
					Vector2d vRadial2 = new Vector2d((va.x + vb.x) / 2., (va.y + vb.y) / 2.);

			          
			        // A zero sum means the two edges are exactly opposite, at 180 degrees, so
			        // there is no bisector. The perpendicular to one edge is used instead, for
			        // example va=(1,0) gives (0,-1) here and (0,1) below.
			        if (vRadial1.x == 0.0 && vRadial1.y == 0.0) {
						  
						  vRadial1.set(va.y, -va.x); 
					  
					  }
					  
					if (vRadial2.x == 0.0 && vRadial2.y == 0.0) {
						  
						  vRadial2.set( -va.y,  va.x); 
					  
					  }
					 
					vRadial1.normalize();
					vRadial2.normalize();
					
					vRadial1.scale(lenRadial);
					vRadial2.scale(lenRadial);
					
					pVertexXy1.setXY(pVertexXy1.getX() + vRadial1.x , pVertexXy1.getY() + vRadial1.y);
					llPnt1 = cc.XYToLL(pVertexXy1.getX(), pVertexXy1.getY(), llPnt1);
					int enclosingTriangleIndex1 = tinGrid.getEnclosingTriangleIndex(llPnt1, relativizedEpsilonForLL);
					
					pVertexXy2.setXY(pVertexXy2.getX() + vRadial2.x , pVertexXy2.getY() + vRadial2.y);	
					llPnt2 = cc.XYToLL(pVertexXy2.getX(), pVertexXy2.getY(), llPnt2);
					int enclosingTriangleIndex2 = tinGrid.getEnclosingTriangleIndex(llPnt2, relativizedEpsilonForLL);
					
					// The new point's name comes from the source vertex's tag, or from its index
					// when there is no tag.
					String pointName = tinGrid.getTinPoints().get(idxVertex).getTag() == null ? "From " + Integer.toString(idxVertex): "From " + tinGrid.getTinPoints().get(idxVertex).getTag().toString();					
					
					ITINPoint ipn = null;
					// Neither candidate lies inside a triangle. The one whose closest TIN point is
					// farther away is kept, so for d1=4 and d2=9 the second candidate is chosen.
					if(enclosingTriangleIndex1 < 0 && enclosingTriangleIndex2 < 0)
					{
						//probably on a point or beyond it. just take the furthest resulting point
						ITINPoint cp1 = tinGrid.getClosestPointOnTin(llPnt1, true, cc, workArea);
						ITINPoint cp2 = tinGrid.getClosestPointOnTin(llPnt2, true, cc, workArea);
						cpxy1 = cc.LLToXY(cp1.getLon(), cp1.getLat(), cpxy1);
						cpxy2 = cc.LLToXY(cp2.getLon(), cp2.getLat(), cpxy2);
						
						double d1 = (cpxy1.getX() - pVertexXy1.getX()) * (cpxy1.getX() - pVertexXy1.getX()) + (cpxy1.getY() - pVertexXy1.getY()) * (cpxy1.getY() - pVertexXy1.getY());
						double d2 = (cpxy2.getX() - pVertexXy2.getX()) * (cpxy2.getX() - pVertexXy2.getX()) + (cpxy2.getY() - pVertexXy2.getY()) * (cpxy2.getY() - pVertexXy2.getY());
						if(d1 < d2)
						{
							ipn = new TINPoint(llPnt2.getLon(), llPnt2.getLat(), Double.NaN, (short)0, pointName);
						}
						else
						{
							ipn = new TINPoint(llPnt1.getLon(), llPnt1.getLat(), Double.NaN, (short)0, pointName);
						}
					}
					else if(enclosingTriangleIndex1 < 0)
					{
						//only point 1 is outside the tin, take it
						ipn = new TINPoint(llPnt1.getLon(), llPnt1.getLat(), Double.NaN, (short)0, pointName);
					}
					else if(enclosingTriangleIndex2 >= 0)
					{
						//both points are inside the tin, nothing to add
						continue;
					}
					else
					{
						//point 2 is ok, take it
						ipn = new TINPoint(llPnt2.getLon(), llPnt2.getLat(), Double.NaN, (short)0, pointName);
					}

					int pntIdx = -1;
					try
					{
						ipn.setPointStatus(POINTSTATUS.OutOfBounds);
						tinGrid.getTinPoints().add(ipn);
						pntIdx = tinGrid.getTinPoints().size() -1;
						// The point is appended as OutOfBounds and undeleted only so its
						// contiguous neighbours can be found for the measurement. It is deleted
						// again in the finally block, even on an exception, so later
						// enclosing-triangle tests do not see it.
						boolean success = tinGrid.undeletePoint(pntIdx, false, cc);
						if(success)
						{
							double m = HyetographAdjustmentHelper.computeMeasurementBasedOnContigs(tinGrid.getTinPoints(), pntIdx, cc);
							ipn.setZ(m);
							pointIndexesAdded.add(pntIdx);
						}
					}
					finally
					{
						//always remove the temporary point again
						if(pntIdx >= 0)
						{
							tinGrid.deletePoint(pntIdx, POINTSTATUS.DeletedByUser, false, cc);	
						}
						
					}
				}
			}
			
			
		}
		
		
		//external edges - extend outward from the middle of each one
		for(Entry<Integer, List<Integer>> e : externalPointsWithContigs.entrySet())
		{	
			int v1 = e.getKey();
			for(int v2 : e.getValue())
			{
				// Every external edge was recorded from both of its ends, so keeping only v1 <= v2
				// gives each edge once.
				if(v2 < v1)
				{
					// each edge is listed from both ends; keep it only once
					continue;
				}
				
				externalLineSegments.add(new AbstractMap.SimpleEntry<Integer, Integer>(v1,v2));
				
			}
		}
		 
        // can reuse below
        IXYPoint pCenterPointXY = new XYPoint();
        
        // not yet created if no vertex pairs were processed above
        if(pVertexXy1 == null)
        {
	        pVertexXy1 = new XYPoint();
        	
        }
        
        if(pVertexXy2 == null)
        {
	        pVertexXy2 = new XYPoint();
        	
        }
       
        
        
        for(Entry<Integer, Integer> e : externalLineSegments)
        {
        	int idxA = e.getKey(), idxB = e.getValue();  	
        	
        	ITINPoint pa = tinGrid.getTinPoints().get(idxA), pb = tinGrid.getTinPoints().get(idxB);
        			  
        			  
			paXy = cc.LLToXY(pa.getLon(), pa.getLat(), paXy);
			pbXy = cc.LLToXY(pb.getLon(), pb.getLat(), pbXy);
		
			pCenterPointXY.setXY((paXy.getX() + pbXy.getX())/2,(paXy.getY() + pbXy.getY())/2);
			
			
			Vector2d v = new Vector2d(paXy.getX()- pbXy.getX(), paXy.getY() - pbXy.getY());
			
			double lenRadial = Double.NaN;
			switch(method)
			{
			case useMax:
			case UseAvg:
			case useMin:
				// For every method except useGiven, the offset distance from the edge midpoint
				// equals the edge length. For example, a 10-unit edge places its candidates 10
				// units to each side of its midpoint.
				lenRadial = v.length();
				break;
			case useGiven:
				lenRadial = extendBy;
				break;
				default:
					break;
			}
			
			//each segment, extend to the outside a certain distance
			v.normalize();
			
			// This is a perpendicular to the edge. Both it and its negation are tried below, since
			// the outward side is not known from edge order.
			Vector2d vRadial = new Vector2d(v.y, -v.x);
			
			// have radial vector. normalize
			vRadial.normalize();
				
			vRadial.scale(lenRadial);
			
			pVertexXy1.setXY(pCenterPointXY.getX() + (-1)*vRadial.x , pCenterPointXY.getY() + (-1)*vRadial.y);
			pVertexXy2.setXY(pCenterPointXY.getX() +    vRadial.x  , pCenterPointXY.getY() +    vRadial.y);
			
			llPnt1 = cc.XYToLL(pVertexXy1.getX(), pVertexXy1.getY(), llPnt1);
			llPnt2 = cc.XYToLL(pVertexXy2.getX(), pVertexXy2.getY(), llPnt2);
			
			String pointName = (tinGrid.getTinPoints().get(idxA).getTag() !=null &&  tinGrid.getTinPoints().get(idxB).getTag() !=null)  ? 
					 "From " + tinGrid.getTinPoints().get(idxA).getTag().toString() + "," + tinGrid.getTinPoints().get(idxB).getTag().toString() :
				     "From " + Integer.toString(idxA) + "," + Integer.toString(idxB);
					
			int enclosingTriangleIndex1 = tinGrid.getEnclosingTriangleIndex(llPnt1, relativizedEpsilonForLL);
			int enclosingTriangleIndex2 = tinGrid.getEnclosingTriangleIndex(llPnt2, relativizedEpsilonForLL);
			
			ITINPoint ipn = null;
			if(enclosingTriangleIndex1 < 0 && enclosingTriangleIndex2 < 0)
			{
				//probably on a point or beyond it. just take the furthest resulting point
				ITINPoint cp1 = tinGrid.getClosestPointOnTin(llPnt1, true, cc, workArea);
				ITINPoint cp2 = tinGrid.getClosestPointOnTin(llPnt2, true, cc, workArea);
				cpxy1 = cc.LLToXY(cp1.getLon(), cp1.getLat(), cpxy1);
				cpxy2 = cc.LLToXY(cp2.getLon(), cp2.getLat(), cpxy2);
				
				double d1 = (cpxy1.getX() - pVertexXy1.getX()) * (cpxy1.getX() - pVertexXy1.getX()) + (cpxy1.getY() - pVertexXy1.getY()) * (cpxy1.getY() - pVertexXy1.getY());
				double d2 = (cpxy2.getX() - pVertexXy2.getX()) * (cpxy2.getX() - pVertexXy2.getX()) + (cpxy2.getY() - pVertexXy2.getY()) * (cpxy2.getY() - pVertexXy2.getY());
				if(d1 < d2)
				{
					ipn = new TINPoint(llPnt2.getLon(), llPnt2.getLat(), Double.NaN, (short)0, pointName);
				}
				else
				{
					ipn = new TINPoint(llPnt1.getLon(), llPnt1.getLat(), Double.NaN, (short)0, pointName);
				}
			}
			else if(enclosingTriangleIndex1 < 0)
			{
				//only point 1 is outside the tin, take it
				ipn = new TINPoint(llPnt1.getLon(), llPnt1.getLat(), Double.NaN, (short)0, pointName);
			}
			else if(enclosingTriangleIndex2 >= 0)
			{
				//both points are inside the tin, nothing to add
				continue;
			}
			else
			{
				//point 2 is ok, take it
				ipn = new TINPoint(llPnt2.getLon(), llPnt2.getLat(), Double.NaN, (short)0, pointName);
			}
			
			int pntIdx = -1;
			try
			{
				ipn.setPointStatus(POINTSTATUS.OutOfBounds);
				tinGrid.getTinPoints().add(ipn);
				pntIdx = tinGrid.getTinPoints().size() -1;
				boolean success = tinGrid.undeletePoint(pntIdx, false, cc);
				if(success)
				{
					//compute measurements 
					double m = HyetographAdjustmentHelper.computeMeasurementBasedOnContigs(tinGrid.getTinPoints(), pntIdx, cc);
					ipn.setZ(m);
					pointIndexesAdded.add(pntIdx);
				}
			}
			finally
			{
				//always remove the temporary point again
				if(pntIdx >= 0)
				{
					tinGrid.deletePoint(pntIdx, POINTSTATUS.DeletedByUser, false, cc);	
				}
				
			}
        }//end of external segments
        
        
		if(!pointIndexesAdded.isEmpty())
		{
			List<ITINPoint> newPoints = new ArrayList<>();
			
			// just build a list for merging below. Then just remove from tin
			for(int pntIdx : pointIndexesAdded)
			{
				ITINPoint pnt = tinGrid.getTinPoints().get(pntIdx);
				pnt.setPointStatus(POINTSTATUS.Active);
				newPoints.add(pnt);
			}
			
			// The new points occupy a contiguous tail of the list starting at the first added
			// index, because each was appended to the end and then deleted in place rather than
			// removed. Trimming from that index drops them all before they are merged back as
			// Active points.
			while(tinGrid.getTinPoints().size() > pointIndexesAdded.get(0))
			{
				tinGrid.getTinPoints().remove(pointIndexesAdded.get(0).intValue());
			}
			// The extension points are merged as ordinary Active points, and the grid is then
			// retriangulated to include them.
			tinGrid.mergeGrid(newPoints, cc);
			tinGrid.triangulate(false, cc, null);
		}
		
		// update the list of extrapolated point indexes.
		if(tinGrid instanceof ExtrapolatedTINGrid)
		{
			((ExtrapolatedTINGrid)tinGrid).getExtrapolatedPointIndexes().clear();
			((ExtrapolatedTINGrid)tinGrid).getExtrapolatedPointIndexes().addAll(pointIndexesAdded);
		}
		
		return pointIndexesAdded;
    }				
	
	/***
	 * Called from main function for the special case where the tingrid has no triangles
	 * @param tinGrid
	 * @param method
	 * @param extendBy
	 * @param cc
	 * @return
	 * @throws Exception
	 */
	private static List<Integer> extendTINGridSpecialCases(ITINGrid tinGrid, VertexDistanceMethod method, double extendBy, ICoordinateConversion cc) throws Exception 
	{	
		//should only be 0, 1 or 2 active points...
 
		List<ITINPoint> activePoints = new ArrayList<ITINPoint>(2);
		// collect the active points
		for(int i=0; i<tinGrid.getTinPoints().size();i++)
		{
			ITINPoint pnt = tinGrid.getTinPoints().get(i);
			if(pnt.getPointStatus()==POINTSTATUS.Active)
				activePoints.add(pnt);
		}
		
		if(activePoints.isEmpty())
		{
			return new ArrayList<>();
		}
		else if(activePoints.size() > 2)
		{
			throw new Exception("There are " + activePoints.size() + " points in the TIN but not interconnects. Cannot extend tin.");
		}
		else if(activePoints.size() == 1 && method != VertexDistanceMethod.useGiven)
		{
			throw new Exception("The extend method and extend distance values are incompatible with a single point TIN.");
		}
		
		//add new points around the active points. in this case we have 1 or 2
		IXYPoint paXy = new XYPoint();
		IXYPoint pbXy = new XYPoint();
		ILatLonPoint llPnt = null;
		ITINPoint newPoint = null;
		double lenRadial = 0.;
		
		if(method == VertexDistanceMethod.useGiven)
		{
			lenRadial = extendBy;
		}
		else
		{
			//2 active points...
			assert(activePoints.size() == 2):"something wrong here...";
			paXy = cc.LLToXY(activePoints.get(0).getLon(), activePoints.get(0).getLat(), paXy);
			pbXy = cc.LLToXY(activePoints.get(1).getLon(), activePoints.get(1).getLat(), pbXy);
			lenRadial = Math.sqrt((pbXy.getX() - paXy.getX()) * (pbXy.getX() - paXy.getX()) + (pbXy.getY() - paXy.getY()) * (pbXy.getY() - paXy.getY()));
		}
				
		// Two coincident points give a zero length, which would place every new point on top of
		// its source.
		if(lenRadial <= 0.)
		{
			throw new Exception("The extend method and extend distance values are incompatible with this TIN.");
		}
		
		List<Integer> pointIndexesAdded = new ArrayList<>();
		for(ITINPoint p: activePoints)
		{
			// for each active point, make 4 points surrounding it
			paXy = cc.LLToXY(p.getLon(), p.getLat(), paXy);
			
			// Four points are placed at lenRadial along the +x, -x, +y and -y directions in
			// projected coordinates.
			for(int i = 0; i<4; i++)
			{
				switch(i)
				{
				case 0:
					pbXy.setXY(paXy.getX() + lenRadial, paXy.getY());
					break;
				case 1:
					pbXy.setXY(paXy.getX() - lenRadial, paXy.getY());
					break;
				case 2:
					pbXy.setXY(paXy.getX(), paXy.getY() + lenRadial);
					break;
				case 3:
					pbXy.setXY(paXy.getX(), paXy.getY() - lenRadial);
					break;
				}
				llPnt = cc.XYToLL(pbXy.getX(), pbXy.getY(), llPnt);
				newPoint = new TINPoint(llPnt.getLon(), llPnt.getLat(), Double.NaN, (short)0, "Added point " + (pointIndexesAdded.size()+1));
				int pntIdx = -1;
				try
				{
					newPoint.setPointStatus(POINTSTATUS.OutOfBounds);
					tinGrid.getTinPoints().add(newPoint);
					pntIdx = tinGrid.getTinPoints().size() -1;
					boolean success = tinGrid.undeletePoint(pntIdx, false, cc);
					if(success)
					{
						double m = HyetographAdjustmentHelper.computeMeasurementBasedOnContigs(tinGrid.getTinPoints(), pntIdx, cc);
						newPoint.setZ(m);
						pointIndexesAdded.add(pntIdx);
					}
				}
				finally
				{
					if(pntIdx >= 0)
					{
						tinGrid.deletePoint(pntIdx, POINTSTATUS.DeletedByUser, false, cc);	
					}
				}
			}
		}
		if(!pointIndexesAdded.isEmpty())
		{
			List<ITINPoint> newPoints = new ArrayList<>();
			for(int pntIdx : pointIndexesAdded)
			{
				ITINPoint pnt = tinGrid.getTinPoints().get(pntIdx);
				pnt.setPointStatus(POINTSTATUS.Active);
				newPoints.add(pnt);
			}
			while(tinGrid.getTinPoints().size() > pointIndexesAdded.get(0))
			{
				tinGrid.getTinPoints().remove(pointIndexesAdded.get(0).intValue());
			}
			tinGrid.mergeGrid(newPoints, cc);
			tinGrid.triangulate(false, cc, null);
		}
		
		// update the list of extrapolated point indexes, if this is an actual ExtrapolatedTinGrid.
		if(tinGrid instanceof ExtrapolatedTINGrid)
		{
			((ExtrapolatedTINGrid)tinGrid).getExtrapolatedPointIndexes().clear();
			((ExtrapolatedTINGrid)tinGrid).getExtrapolatedPointIndexes().addAll(pointIndexesAdded);
		}
		
		return pointIndexesAdded;
    }
}
