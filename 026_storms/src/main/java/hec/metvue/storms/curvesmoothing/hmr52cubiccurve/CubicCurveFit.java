package hec.metvue.storms.curvesmoothing.hmr52cubiccurve;

import hec.metvue.storms.curvesmoothing.ICurve;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Java translation of Fortran code
 *
 * <pre>
Fits a cubic curve through a set of points so that points can be interpolated
between them.
It is based on a FORTRAN subroutine titled "HMR52-CubicCurveFit".
 */
public class CubicCurveFit implements ICurve{

	/**
	 * Slope of the fitted curve at each input point, filled in by fit().
	 */
	private double[] tangents;
	private double[] xArray;
	private double[] yArray;
	/**
	 * Index of the upper end of the last matched interval. Lookups start here, so nearby
	 * successive x values are found quickly.
	 */
	private int searchIndex;

	/**
	 * Constructor 
	 * @param x double array must be sorted in ascending order
	 * @param y double array of the y values matching x
	 */
	public CubicCurveFit(double[] x, double[] y){
		assert(x.length == y.length) : "arrays must be equal";
		//x must be sorted in ascending order
		initialize(x,y);
	}
	
	/**
	 * Constructor 
	 * @param curve
	 */
	public CubicCurveFit(SortedMap<? extends Number,? extends Number> curve){
		double[] x = new double[curve.size()];
		double[] y = new double[curve.size()];
		int i =0;
		for(Map.Entry<? extends Number, ? extends Number> entry : curve.entrySet()){
			x[i] = entry.getKey().doubleValue();
			y[i] = entry.getValue().doubleValue();
			++i;
		}
		initialize(x,y);
	}
	
	@Override
	public List<Point2D> getSmoothedLine(int stepsPerInterval){
		List<Point2D> smoothedLine = new ArrayList<>();
		// With fewer than two points the input is returned as given. The constructor has already
		// thrown for such input, though.
		if (xArray.length >= 2){
			smoothedLine.add(new Point2D.Double(xArray[0], yArray[0]));

			for (int i = 0; i < xArray.length - 1; i++) {
				for (int j = 1; j <= stepsPerInterval; j++) {
					double xVal = xArray[i] + (xArray[i + 1] - xArray[i]) * j / stepsPerInterval;
					// Guards against a step landing past the last x because of floating-point
					// overshoot.
					if (xVal > xArray[xArray.length - 1]) {
						break;
					}
					double yVal = this.interpolate(xVal, true);
					smoothedLine.add(new Point2D.Double(xVal, yVal));
				}
			}
		}
		else{
			for(int i = 0; i < xArray.length; i++) {
				smoothedLine.add(new Point2D.Double(xArray[i], yArray[i]));
			}
		}
		return smoothedLine;
	}
	
	@Override
	public TreeMap<Long,Double> getSmoothedDurationLine(int stepsPerInterval){
		TreeMap<Long,Double> curve = new TreeMap<Long,Double>();
		List<Point2D> smoothedLine = getSmoothedLine(stepsPerInterval);
		for(Point2D pnt : smoothedLine){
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
	
	/**
	 * Copies are taken, so later changes to the caller's arrays do not affect the fit.
	 */
	private void initialize(double[] x, double[] y){
		int numberPoints = x.length;
		//x must be sorted in ascending order
		this.xArray = new double[numberPoints]; 
		System.arraycopy(x, 0, this.xArray, 0, numberPoints);
		this.yArray = new double[numberPoints];
		System.arraycopy(y, 0, this.yArray, 0, numberPoints);
		this.tangents = new double[numberPoints];
		//Stores the index of interval for which interpolation was done last time.
		//initialize to 1 to avoid search from first interval every time.
		this.searchIndex=1;
		//Do the curve fitting
		fit(this.xArray, this.yArray);
	}
	
	/**
	 * Tangents come from the slopes of the neighbouring intervals, using a harmonic mean (see tmp
	 * = 0.5/tpa + 0.5/tpb). x must be strictly increasing, and a repeated or falling x throws.
	 */
	private void fit(double[] x, double[] y){
		int numberPoints = x.length;
		// variable declaration
		int izero;
		double sla, slb, tpa, tpb, tmp;
		int j;
		int i;
		// calculates the slopes (tangents) at each data point
		// sla, slb, tpa and tpb are scratch working variables
		if(numberPoints < 2){ 
			throw new IllegalArgumentException();
		}
		tmp = x[1]-x[0];
		if(tmp  <= 0){
			throw new IllegalArgumentException();
		}

		slb = (y[1]-y[0])/(tmp); 
		this.tangents[0] = slb;
		// With two points the only tangent is the straight-line slope, and interpolation is
		// linear.
		if(numberPoints <= 2) { 
			return;
		}
		izero = 0;
		sla = 0.0;
		for(i =0; i<numberPoints; ++i){ 
			this.tangents[i] = 0.0;
			j = i;
			if (i >= numberPoints-1) { 
				tpa = slb;
				tpb = 2*slb-sla; 
				// At the last point, the estimate past the end is 2*slb - sla. It is replaced by a
				// reciprocal form when the slope is flattening, so the tangent cannot overshoot.
				if(izero == 0 && Math.abs(slb)<Math.abs(sla) && sla != 0.0 && slb != 0.0) { 
					tmp = 2.0/slb-1.0/sla; 
					if(tmp == 0.0){ 
						tmp = 1.e-06;
					}
					tpb = 1.0/tmp;
				}
			}
			else {
				// At i == 1, sla and slb still hold the slopes computed for i == 0, since j was
				// forced to 1 there.
				if (i != 1){
					izero = 0;
					if(i == 0){
						j = 1;
					}
					sla = slb; 
					tmp = x[j+1]-x[j];
					if (tmp <= 0){
						throw new IllegalArgumentException();
					}		
					slb = (y[j+1]-y[j])/(tmp);

				}
				tpa = sla; 
				tpb = slb;
				// slopes of differing sign (or zero) leave a zero tangent
				if (!((sla < 0 && slb < 0) || (sla > 0 && slb > 0))){ 
					izero = 1;
					if (i > 0) {
						continue;
					}	
				}
				if (i ==0) {
					tpb = sla; 
					tpa = 2*sla-slb; 
					if(izero == 0 && Math.abs(sla)< Math.abs(slb) && sla != 0 && slb != 0) {
						tmp = 2/sla-1/slb; 
						if(tmp == 0){
							tmp = 1.e-06;
						}
						tpa = 1/tmp; 
					}
				} // end if
			}
			if(tpa == 0.0 || tpb == 0.0){
				continue;
			}
			// Harmonic mean of tpa and tpb. For example, slopes 1 and 3 give 1/(0.5 + 1/6) = 1.5.
			tmp = 0.5/tpa+0.5/tpb; 
			if(tmp == 0.0){
				continue;
			}
			this.tangents[i] = 1/tmp; 
		
		}
	}

	
	/**
	 * 
	 * Uses input (xin) to interpolate (extrapolate linearly, if permitted) a
	 * corresponding y-value on the cubic curve fitted to the points.
	 * @param xin
	 * @param extrap
	 * @return corresponding y value on cubic curve
	 */
	public double interpolate(double xin, boolean extrap){
			int numberPoints = this.xArray.length;
			// Assigned but never read.
			double CTAN = this.tangents[0];
			//outside the range of x the value is extrapolated linearly
			//from the end point when extrap = true
			if(xin < this.xArray[0]){
				if(!extrap){
					throw new IllegalArgumentException();
				}	
				else{
					return linearInterpolate(0,xin);
				}
			}
			if(xin > this.xArray[numberPoints-1]){
				if(!extrap){
					throw new IllegalArgumentException();
				}	
				else{
					return linearInterpolate(numberPoints-1,xin);
				}
			}
			if (numberPoints == 2){
				return linearInterpolate(0,xin);
			}
			double value;
			// Walks round the intervals from searchIndex, wrapping back to 1, so each interval is
			// tried at most once.
			for (int i=1; i<numberPoints;++i){
				if(this.xArray[searchIndex-1]<=xin && xin<=this.xArray[searchIndex]){

					int j = searchIndex-1;

					double TP1 = xin - xArray[j];
					double TP2 = yArray[j+1] - yArray[j];
					double TP3 = xArray[j+1] - xArray[j];
					// Hermite cubic on [x_j, x_j+1], matching the end values and the tangents at
					// both ends.
					double P2 =((3.*TP2/TP3)-(2.*tangents[j]+tangents[j+1]))/TP3;
					double P3 = (tangents[j]+tangents[j+1]-(2*TP2)/TP3)/Math.pow(TP3,2);
					value = this.yArray[j]+this.tangents[j]*TP1+P2*Math.pow(TP1, 2.0)+P3*Math.pow(TP1, 3.0);
					CTAN = this.tangents[j]+2.0*P2*TP1+3.0*P3*Math.pow(TP1, 2);
					return value;
				}
				
				++searchIndex;
				if(searchIndex > numberPoints-1){
					searchIndex = 1;
				}
			} 
			// Reached only if no interval contains xin, for example a NaN input.
			return Double.NaN;
	}

	/**
	 * Linear value along the tangent at the given point
	 * @param index
	 * @param xin
	 * @return
	 */
	private double linearInterpolate(int index, double xin){
		double value= yArray[index]+(xin-xArray[index])*tangents[index];
		return value;
	}


}
