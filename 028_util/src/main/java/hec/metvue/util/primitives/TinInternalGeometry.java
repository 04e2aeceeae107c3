package hec.metvue.util.primitives;

import hec.metvue.util.interfaces.IXYPoint;

/**
 * 
 * Holds metadata for a TIN such as area of the tin as well as the average Z value for the TIN
 * 
 * 
 */
public class TinInternalGeometry {
	/**
	 * NaN marks a value that has not been computed yet; reset() brings all three values back to
	 * that state.
	 */
	private double _area = Double.NaN;
	private final IXYPoint _centroid = new XYPoint(Double.NaN, Double.NaN);
	private double _avgZ = Double.NaN;

	/**
	 * initializes area, Z average and centroid to Double.NaN
	 */
	public void reset() {
		_area = Double.NaN;
		_avgZ = Double.NaN;
		_centroid.setXY(Double.NaN, Double.NaN);
	}

	/**
	 * Returns area
	 * 
	 * @return
	 */
	public double getArea() {
		return _area;
	}

	/**
	 * Sets area
	 * 
	 * @param _area
	 */
	public void setArea(double _area) {
		this._area = _area;
	}

	public IXYPoint getCentroid() {
		// Returns the internal object itself, so changes made through it change this geometry.
		return _centroid;
	}

	public double getCentroidX() {
		return _centroid.getX();
	}

	public double getCentroidY() {
		return _centroid.getY();
	}

	public void setCentroid(IXYPoint centroid) {
		// Copies the coordinates, so later changes to the argument do not affect this geometry.
		_centroid.setXY(centroid.getX(), centroid.getY());
	}

	public void setCentroid(double x, double y) {
		_centroid.setXY(x, y);
	}

	/**
	 * Returns the average Z value of all TINPoints in this TIN.
	 * 
	 * @return
	 */
	public double getAvgZ() {
		return _avgZ;
	}

	/**
	 * Sets the average Z value of all TINPoints in this TIN.
	 * 
	 * @param _avgZ
	 */
	public void setAvgZ(double _avgZ) {
		this._avgZ = _avgZ;
	}

}
