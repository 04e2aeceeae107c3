/*
 * Sets the tag of the TIN point at a given index to a configured object. The tag comes from
 * setPointTag or from load, which reads the first key matching "Tag" case-insensitively; write
 * stores its toString() form. setPointTag accepts any object, but load always produces a String,
 * so a tag read back after write is its string form.
 */
package hec.metvue.metcalculator.functions.implementation.processors.point;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointOperationFunction;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;

public class ChangePointTag implements PointOperationFunction, LoadableFunction 
{
	private static final String TAG = "Tag";
	private Object pointTag;
	
	public void setPointTag(Object tag) 
	{
		pointTag = tag;
	}

	@Override
	public void operate(int i, ITINGrid tin) 
	{
		// Changes the point object inside the grid's own point list.
		tin.getTinPoints().get(i).setTag(pointTag);
	}

	@Override
	public String getDescription() 
	{
		return "Changed point tag to " + pointTag; 
	}

	@Override
	public String getName() 
	{
		return "Change Point Tag";
	}

	@Override
	public LoadableFunction create() 
	{
		return new ChangePointTag();
	}

	@Override
	public boolean load(JsonObject object) 
	{
		boolean retval = false;
		// The loop stops at the first key that matches; load returns false when none matches.
		for (Map.Entry<String, JsonElement> entry : object.entrySet()) 
		{
			if (TAG.equalsIgnoreCase(entry.getKey()))
			{
				try
				{
					pointTag = entry.getValue().getAsString(); 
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
		// Any tag type is written through toString(), so non-string tags come back from load as
		// strings.
		writer.name(TAG).value(pointTag.toString());
	}
	
	
}
