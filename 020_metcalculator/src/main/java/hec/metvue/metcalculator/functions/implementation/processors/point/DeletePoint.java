/*
 * Deletes the TIN point at a given index, marks it DeletedByUser, and reports through
 * needsTriangulation that the triangulation must be rebuilt. It holds no settings.
 */
package hec.metvue.metcalculator.functions.implementation.processors.point;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointOperationFunction;
import hec.metvue.metcalculator.logging.TriangulationException;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;

public class DeletePoint implements PointOperationFunction, LoadableFunction 
{
	
	@Override
	public void operate(int i, ITINGrid tin) 
	{
		try 
		{
			// Uses the metadata's storage-to-lat/lon converter.
			tin.deletePoint(i, ITINPoint.POINTSTATUS.DeletedByUser, false, tin.getTINMetaData().getStorageToLLConverter());
		} 
		catch (Exception e) 
		{
			// Any failure in the delete is rethrown as an unchecked TriangulationException.
			throw new TriangulationException(e);
		}
	}
	
	@Override
	public boolean needsTriangulation() 
	{
		return true;
	}

	@Override
	public LoadableFunction create() 
	{
		return new DeletePoint();
	}

	@Override
	public String getName() 
	{
		return "Delete Point";
	}

}
