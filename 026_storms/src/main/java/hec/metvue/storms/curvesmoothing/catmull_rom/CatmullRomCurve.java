/*
 * Builds a Catmull-Rom spline through ordered (x,y) points and samples it into a list of points.
 * Both constructors produce parallel coordinate arrays, and init pads them by repeating the end
 * points so that the first and last input points also start or end a segment. getSmoothedLine
 * evaluates each window of four consecutive points with forward differences. The two map methods
 * reshape that list, keyed by rounded or raw x. The fields are set once at construction and read
 * by every sampling call.
 */
package hec.metvue.storms.curvesmoothing.catmull_rom;

import hec.metvue.storms.curvesmoothing.ICurve;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Creates a Catmull-Rom smoothed curve
 *
 */
public class CatmullRomCurve implements ICurve{
	/**
	 * Padded control points, where each window of four consecutive entries yields one cubic
	 * segment from index i-2 to i-1.
	 */
	protected double[] _x;
	protected double[] _y;
	
	/**
	 * Constructor
	 * @param curve
	 */
	public CatmullRomCurve(TreeMap<? extends Number,? extends Number> curve){
		double[] x = new double[curve.size()];
		double[] y = new double[curve.size()];
		int i =0;
		for(Map.Entry<? extends Number, ? extends Number> entry : curve.entrySet()){
			x[i] = entry.getKey().doubleValue();
			y[i] = entry.getValue().doubleValue();
			++i;
		}
		// TreeMap iterates in ascending key order, so the arrays come out sorted by x.
		init(x,y);
	}
	
	/**
	 * Constructor
	 * @param x
	 * @param y
	 */
	public CatmullRomCurve(double[] x, double[] y){
		assert(x.length == y.length) : "arrays must be equal";
		init(x,y);
	}
	
	/**
	 * Needs at least two points. For three distinct points, first and last are both repeated,
	 * giving five entries and two segments.
	 */
	private void init(double[] x, double[] y){
		boolean dupFirst = false;
		boolean dupLast = false;
		int cnt = x.length;
		//if points are different first is always duplicated
		if(x[0]!=x[1] || y[0]!=y[1]){
			dupFirst = true;
			++cnt;
		}
		//if points are different last is always duplicated if not already
		if(x[x.length-1]!=x[x.length-2] || y[y.length-1]!=y[y.length-2]){
			dupLast = true;
			++cnt;
		}
		
		if(cnt != x.length){
			_x = new double[cnt];
			_y = new double[cnt];
			int offset = 0;
			if(dupFirst){
				_x[0] = x[0];
				_y[0] = y[0];
				offset =1;
			}
			for(int i=0;i<x.length;++i){
				_x[i+offset] = x[i];
				_y[i+offset] = y[i];
			}
			if(dupLast){
				_x[_x.length-1] = x[x.length-1];
				_y[_y.length-1] = y[y.length-1];
			}
		}else{
			_x=x;
			_y=y;
		}
	}
	
	@Override
	public TreeMap<Long,Double> getSmoothedDurationLine(int stepsPerInterval){
		TreeMap<Long,Double> curve = new TreeMap<Long,Double>();
		List<Point2D> smoothedLine = getSmoothedLine(stepsPerInterval);
		for(Point2D pnt : smoothedLine){
			// Rounding can give two samples the same key, and the later put then overwrites the
			// earlier y.
			curve.put(Math.round(pnt.getX()),pnt.getY());
		}
		return curve;
	}
	
	@Override
	public TreeMap<Double,Double> getSmoothedDoubleLine(int stepsPerInterval){
		TreeMap<Double,Double> curve = new TreeMap<Double,Double>();
		List<Point2D> smoothedLine = getSmoothedLine(stepsPerInterval);
		for(Point2D pnt : smoothedLine){
			curve.put(pnt.getX(),pnt.getY());
		}
		return curve;
	}
	
	
	@Override
	public List<Point2D> getSmoothedLine(int stepsPerInterval){
		List<Point2D> smoothedCurve = new ArrayList<Point2D>();
		// Starts at 3 so that i-3 is valid, and arrays shorter than four give an empty list.
		for ( int i = 3; i < _x.length; i++ ){
			double ax = _x[i] - 3. * _x[i-1] + 3. * _x[i-2] - _x[i-3]; 
			double ay = _y[i] - 3. * _y[i-1] + 3. * _y[i-2] - _y[i-3]; 
			double bx = 2. * _x[i-3] - 5. * _x[i-2] + 4. * _x[i-1] - _x[i]; 
			double by = 2. * _y[i-3] - 5. * _y[i-2] + 4. * _y[i-1] - _y[i]; 
			//step size within one interval
			double stepsize = 1. / stepsPerInterval;  
			double stepsize2 = stepsize * stepsize;
			double stepsize3 = stepsize * stepsize2;
			double x = _x[i-2];
			double y = _y[i-2]; 
			smoothedCurve.add(new Point2D.Double(x,y));
			// forward differences of the cubic segment
			double dx = stepsize3 * 0.5 * ax + stepsize2 * 0.5 * bx + stepsize * 0.5 * (_x[i-1] - _x[i-3]);
			double dy = stepsize3 * 0.5 * ay + stepsize2 * 0.5 * by + stepsize * 0.5 * (_y[i-1] - _y[i-3]);
			double d2x = stepsize3 * 3.0 * ax + stepsize2 * bx;
			double d2y = stepsize3 * 3.0 * ay + stepsize2 * by;
			double d3x = stepsize3 * 3.0 * ax;
			double d3y = stepsize3 * 3.0 * ay;
			// step through the interval between _x[i-2] and _x[i-1]

			for ( int j=0; j<stepsPerInterval; j++ ) {
				x += dx; 
				y += dy; 
				dx += d2x; 
				dy += d2y;
				d2x += d3x; 
				d2y += d3y;
				Point2D pNew = new Point2D.Double(x,y);
				// Drops a point only when it exactly equals the one just added, such as points
				// stepped along a zero-length segment between equal inputs.
				if(!smoothedCurve.get(smoothedCurve.size()-1).equals(pNew)){
					smoothedCurve.add(pNew);
				}
			}
		}
		return smoothedCurve;
	}
}
