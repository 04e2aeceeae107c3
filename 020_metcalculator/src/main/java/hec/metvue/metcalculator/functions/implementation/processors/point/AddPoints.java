/*
 * Adds a list of elevation points to a TIN grid and then rebuilds the grid's contiguity and
 * triangulation. The points come either from setPoints or from load, which reads a JSON "points"
 * array; write emits the same array shape, so a saved operation can be loaded again. operate picks
 * one coordinate converter and uses it for the merge, contig and triangulation steps, in that
 * order. Any failure during those steps is rethrown as the unchecked AddPointsException.
 */
package hec.metvue.metcalculator.functions.implementation.processors.point;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.TINPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents operation to add a list of elevation points to an elevation grid.
 * 
 */
public class AddPoints implements SingleTinFunction, LoadableFunction 
{
	/**
	 * JSON key under which load reads and write emits the point array.
	 */
	public static final String POINTS = "points";
	/**
	 * Stays null until setPoints or load runs; operate, write and getDescription all iterate it.
	 */
	private List<ITINPoint> pointList;
	
	@Override
	public ITINGrid operate(ITINGrid tin) 
	{	
		try 
		{
			ICoordinateConversion cc;
			// With no metadata the grid falls back to a Geographic converter; otherwise it uses
			// the metadata's storage-to-lat/lon converter.
			if (tin.getTINMetaData() == null)
				cc = new Geographic();
			else
				cc = tin.getTINMetaData().getStorageToLLConverter();
			// The merge comes first so that the contigs and triangulation built next include the
			// new points.
			tin.mergeGrid(pointList, cc);
			// Each call gets its own new AtomicBoolean, which no caller shares.
			tin.makeContigs(cc, new AtomicBoolean());
			tin.triangulate(false, cc, new AtomicBoolean());
			return tin;
		}
		catch (Exception e)
		{
			// Wrapping lets operate surface checked exceptions without declaring them.
			throw new AddPointsException(e);
		}
	}
	
	public void setPoints(List<ITINPoint> points)
	{
		// Keeps the caller's list reference as given.
		pointList = points;
	}

	@Override
	public LoadableFunction create() 
	{
		// The new instance has no points until load or setPoints fills it.
		return new AddPoints();
	}

	@Override
	public boolean load(JsonObject object) 
	{
		// Replaces any earlier list rather than appending to it.
		pointList = new ArrayList<ITINPoint>();
		// Each element must be an object with lat, lon, zValue, tag and status; Gson's get returns
		// null for a missing key, so the getAs call throws and load throws instead of returning
		// false.
		object.getAsJsonArray(POINTS).forEach((JsonElement jsonElement) -> {
			double lat = jsonElement.getAsJsonObject().get("lat").getAsDouble();
			double lon = jsonElement.getAsJsonObject().get("lon").getAsDouble();
			double zValue = jsonElement.getAsJsonObject().get("zValue").getAsDouble();
			String tag = jsonElement.getAsJsonObject().get("tag").getAsString();
			Object tagObject = null;
			// An empty tag becomes a null tag, which mirrors write emitting "" for a null tag, so
			// null tags survive a round trip.
			if (!tag.isEmpty()) {
				tagObject = tag;
			}
			// valueOf needs the exact constant name, such as the name() that write emits; an
			// unknown name throws IllegalArgumentException.
			ITINPoint.POINTSTATUS status = ITINPoint.POINTSTATUS.valueOf(jsonElement.getAsJsonObject().get("status").getAsString());
			ITINPoint point = new TINPoint(lat, lon, zValue, tagObject);
			point.setPointStatus(status);
			pointList.add(point);
		});
		return true;
	}

	@Override
	public void write(JsonWriter writer) throws IOException 
	{
		writer.name(POINTS);
		writer.beginArray();
		for (ITINPoint point : pointList) {
			writer.beginObject();
			writer.name("lat").value(point.getLat());
			writer.name("lon").value(point.getLon());
			writer.name("zValue").value(point.getZ());
			// A null tag is written as the empty string.
			String tag = "";
			if (point.getTag() != null)
			{
				tag = point.getTag().toString();
			}
			writer.name("tag").value(tag);
	        writer.name("status").value(point.getPointStatus().name());
			writer.endObject();
		}
		writer.endArray();
	}
	
	
	public List<ITINPoint> getPoints() {
		return pointList;
	}
	
	private static class AddPointsException extends RuntimeException
	{
		private AddPointsException(Exception e)
		{
			super(e);
		}
	}

	@Override
	public String getDescription() 
	{
		StringBuilder sb = new StringBuilder("Added points: ");
		for (ITINPoint point : pointList)
		{
			sb.append(point.toString(true)).append(", ");
		}
		// Remove last comma and space
		sb.deleteCharAt(sb.length() - 1);
		// For two points the builder holds "Added points: A, B, "; the two deletions strip the
		// trailing space and comma, leaving "Added points: A, B".
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	@Override
	public String getName() {
		return "Add Points";
	}
}
