/*
 * Represents a point where a polygon boundary meets a TIN, recording the index of the triangle it
 * lies in and which side of that triangle it falls on. The triangle index lets the point look up
 * its three vertex indices and their coordinates in a given grid, or add those vertices to a set.
 * Equality checks compare both the coordinates and this triangle/side pairing.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.Triangle;

import java.util.Set;

public class PolygonTriangleIntersectionPoint<T extends ITINGrid> extends LatLonPoint implements PolygonIntersectionPoint<T> {

	/**
	 * Index into the grid's triangle list; -1 means no bounding triangle has been set.
	 */
	protected int _boundingTriangle = -1;
	
	protected Triangle.TRIANGLESIDE _boundingTriangleSide = Triangle.TRIANGLESIDE.SideUndefined;
	
	public PolygonTriangleIntersectionPoint()
	{
		//no initialization params.
	}
	
	public PolygonTriangleIntersectionPoint(double x, double y)
	{
		super(x,y);
		
	}
	
	public PolygonTriangleIntersectionPoint(double x, double y, int triIdx)
	{
		super(x,y);
		_boundingTriangle = triIdx;
		
	}
	
	public PolygonTriangleIntersectionPoint(double x, double y, int triIdx, Triangle.TRIANGLESIDE triSide)
	{
		super(x,y);
		_boundingTriangle = triIdx;
		_boundingTriangleSide = triSide;
		
	}
	
	public int getBoundingTriangle()
	{
		return _boundingTriangle;
		
	}
	
	public void setBoundingTriangle(int triIdx)
	{
		_boundingTriangle = triIdx;
		
	}
	
	public Triangle.TRIANGLESIDE getBoundingTriangleSide()
	{
		return _boundingTriangleSide;
		
	}
	
	public void setBoundingTriangleSide(Triangle.TRIANGLESIDE side) {
		_boundingTriangleSide = side;
	}

	public void setBoundingTriangleSide(int side) {
		// Maps the integer side code to the enum through TRIANGLESIDE.get; getBoundingSide
		// performs the reverse mapping.
		setBoundingTriangleSide(Triangle.TRIANGLESIDE.get(side));
	}
	
	@Override
	public boolean isPointEqual(Object obj) {
		
		try {
			
			// The coordinate match is decided by LatLonPoint; two points at the same location
			// still differ here if their triangle or side differ.
			if (!(obj instanceof PolygonTriangleIntersectionPoint<?>) || !super.isPointEqual(obj)) {
				return false;
			}
			
			PolygonTriangleIntersectionPoint<?> ip = (PolygonTriangleIntersectionPoint<?>)obj;
			
			if (this._boundingTriangle != ip._boundingTriangle || this._boundingTriangleSide != ip._boundingTriangleSide) {
				
				return false;
				
			}
			
		} catch (Exception e) {
			
			// Any exception during the comparison falls back to the base class equals instead of
			// propagating.
			return super.equals(obj);
			
		}
		
		return true;
		
	}
	
	
	
	public String toString(ITINGrid tinGrid) {
		
		//describes the point together with its bounding triangle from the given grid
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("\r\nIntersection Point Lon: ").append(this.getLon()).append("\tLat: ").append(this.getLat()).append("\n\tTriangle: ");
		
		// A negative index prints "null" instead of triangle details, so points not yet assigned a
		// triangle can still be described.
		if (_boundingTriangle >= 0) {
			
			Triangle t = tinGrid.getTriangles().get(_boundingTriangle);
			
			sb.append(t.toString());
			
			sb.append("\tIntersection Side: ").append(this._boundingTriangleSide.toString());
			
			sb.append("\n\t\tTriPoints: ");
			
			for (int i = 0; i < 3; i++) {
				
				sb.append(t.getVertexIndex(i)).append("\t");
				
			}
			
		} else {
			
			sb.append("null");
			
		}
		
		return sb.toString();
		
	}

	/**
	 * @see hec.metvue.util.geometry.PolygonIntersectionPoint
	 */
	@Override
	public int getBoundingObject() {
		
		return this._boundingTriangle;
		
	}

	@Override
	public boolean isBoundingSideUndefined() {
		
		return this.getBoundingTriangleSide() == Triangle.TRIANGLESIDE.SideUndefined;
		
	}

	@Override
	public int[] getPointsForBoundingObject(ITINGrid tin, int[] vertices) {
		
		//supplies the vertex indices for the bounding triangle AFTER storing them in "vertices"
		
		if (vertices == null) {
			vertices = new int[3];
		}
		
		for (int i = 0; i < 3; i++) {
			vertices[i] = tin.getTriangles().get(this._boundingTriangle).getVertexIndex(i);
		}
		
		return vertices;
		
	}

	@Override
	public int getBoundingSide() {
		
		return this.getBoundingTriangleSide().get();
		
	}

	@Override
	public ILatLonPoint getVertexCoordinates(ITINGrid tin, int j) {
		
		// Resolves vertex j (0 to 2) of the bounding triangle to its point in the grid's point
		// list.
		return tin.getTinPoints().get(tin.getTriangles().get(this._boundingTriangle).getVertexIndex(j));
		
	}

	@Override
	public void addAssociatedPoints(T tin, Set<Integer> points) {
		
		//add nodes of triangle containing this intersection point
		
		for (int i = 0; i < 3; i++) {
			
			// Duplicate vertex indices shared with other points collapse in the set.
			points.add(tin.getTriangles().get(this._boundingTriangle).getVertexIndex(i));
			
		}
		
	}
	
}
