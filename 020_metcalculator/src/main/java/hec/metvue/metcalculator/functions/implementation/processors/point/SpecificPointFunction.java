package hec.metvue.metcalculator.functions.implementation.processors.point;

import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;

/**
 * Represents a function that is applied to the tin point closest to a specific location.
 *
 */
public abstract class SpecificPointFunction implements SingleTinFunction 
{
	/**
	 * The point stays null until setPoint is called. operate needs it to be set.
	 */
	private ILatLonPoint point;
	
	public void setPoint(ILatLonPoint anchor) 
	{
		point = anchor;
	}

	@Override
	public ITINGrid operate(ITINGrid tin) 
	{
		return applyForPoint(point, tin);
	}	
	
	/**
	 * Applies this function at the given anchor (point).
	 * 
	 * @param anchor Point to apply at.
	 * @param tin Tin to apply to.
	 * @return Tin with operation applied.
	 */
	ITINGrid applyForPoint(ILatLonPoint anchor, ITINGrid tin)
	{
		try 
		{
			// First perform point operation on the tin.
			int i = tin.getClosestPointOnTin(anchor, false, -1, null);
			// A result outside the point list counts as not found. Thanks to this check, -1 never
			// reaches the subclass.
			if (i <= -1 || i >= tin.getTinPoints().size())
			{
				throw new SpecificPointException("Cannot find point for " + getName() + ": " + anchor.toString());
			}
			applyForPointIndex(i, tin);
			
			// Then rebuild the triangulation if the operation requires it.
			if (needsTriangulation())
			{
				// Contiguity is rebuilt before the triangulation, and the hull extent is
				// recomputed last. This requires grid metadata.
				tin.makeContigs(tin.getTINMetaData().getStorageToLLConverter(), null);
				tin.triangulate(true, tin.getTINMetaData().getStorageToLLConverter(), null);
				tin.computeHullExtent(true, false);
			}
            
            return tin;
		}
		catch (Exception e)
		{
			// This also catches the not-found exception thrown above and wraps it again, so that
			// message ends up as the cause.
			throw new SpecificPointException(e);
		}
	}
	
	protected ILatLonPoint getPoint() 
	{
		return point;
	}

	/**
	 * Applies this operation at the point in the grid specified by i.
	 * 
	 * @param i Index of point in the grid to apply to.
	 * @param tin Tin to apply to.
	 * @throws Exception In case of error in triangulation
	 */
	abstract void applyForPointIndex(int i, ITINGrid tin) throws Exception;
	
	abstract boolean needsTriangulation();
	
	private static class SpecificPointException extends RuntimeException
	{
		private SpecificPointException(String message)
		{
			super(message);
		}
		
		private SpecificPointException(Exception e)
		{
			super(e);
		}
	}
}
