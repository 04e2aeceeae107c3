/*
 * Sets the status of one TIN point, chosen by index, to a configured POINTSTATUS. The status comes
 * from setPointStatus or from load, and write stores it under the "Status" key. needsTriangulation
 * answers true for this operation.
 */
package hec.metvue.metcalculator.functions.implementation.processors.point;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointOperationFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;

public class ChangePointStatus implements PointOperationFunction, LoadableFunction 
{
	private static final String STATUS = "Status";
	/**
	 * Null until setPointStatus or a successful load; write calls name() on it.
	 */
	private ITINPoint.POINTSTATUS pointStatus;
	
	@Override
	public LoadableFunction create() 
	{
		return new ChangePointStatus();
	}
	
	public void setPointStatus(ITINPoint.POINTSTATUS status) 
	{
		pointStatus = status;
	}

	@Override
	public void operate(int i, ITINGrid tin) 
	{
		// Only point i changes; the grid applies the status itself.
		tin.setTinPointStatusForPoint(i, pointStatus);
	}

	@Override
	public String getDescription() 
	{
		return "Changed point status to " + pointStatus; 
	}

	@Override
	public String getName() 
	{
		return "Change Point Status";
	}

	@Override
	public boolean load(JsonObject object) 
	{
		boolean retval = false;
		// Keys match case-insensitively, and the loop stops at the first entry whose value parses.
		// An invalid value is logged and scanning goes on, so with {"status":"bad","STATUS":<valid
		// name>} the second entry still succeeds. load returns false if no entry parses.
		for (Map.Entry<String, JsonElement> entry : object.entrySet()) 
		{
			if (STATUS.equalsIgnoreCase(entry.getKey()))
			{
				try
				{
					// valueOf needs the exact constant name; anything else throws
					// IllegalArgumentException and is logged.
					pointStatus = ITINPoint.POINTSTATUS.valueOf(entry.getValue().getAsString()); 
					retval = true;
				}
				catch (IllegalArgumentException e)
				{
					MetCalculatorLoggerManager.getLogger(ChangePointStatus.class).log(Level.WARNING, String.format("Invalid point status: %s", entry.getValue().getAsString()), e);
				}
			}
			if (retval)
				break;
		}
		return retval;
	}

	@Override
	public void write(JsonWriter writer) throws IOException 
	{
		// Always written as "Status", which load accepts in any casing.
		writer.name(STATUS).value(pointStatus.name());
	}

	@Override
	public boolean needsTriangulation() 
	{
		return true;
	}
	
	
}
