package hec.metvue.metcalculator.functions.interfaces;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.awt.geom.AffineTransform;

/**
 * This interface is for functions that modify the spatial properties and location of a TINGrid without modifying its underlying Raster.
 */
public interface SpatialTransformFunction
{

	/**
	 * Get the correct ICoordinateConversion for this SpatialTransform.
	 * 
	 * @return the ICoordinateConversion
	 */
	public ICoordinateConversion getCoordinateConversion();
	
	/**
	 * This gets the AffineTransform to apply to the Output Raster.
	 * 
	 * @param grid the grid to get
	 * @return the AffineTransform
	 */
	public AffineTransform getAffineTransform(ITINGrid grid);

}
