/*
 * Moves the TIN point nearest an origin location to a new longitude and latitude. The origin is
 * stored in SpecificPointFunction, which finds the closest point, calls applyForPointIndex, and,
 * because needsTriangulation is true, then rebuilds contigs, triangulation and hull extent. The
 * target comes from the setters or from load's lon/lat keys, and the origin from
 * origin_lon/origin_lat. Grids that are TRN grids are rejected.
 */
package hec.metvue.metcalculator.functions.implementation.processors.point;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.primitives.LatLonPoint;

import java.io.IOException;
import java.util.Map;

public class MovePoint extends SpecificPointFunction implements LoadableFunction 
{
	/**
	 * These four keys are matched case-insensitively in load and written verbatim by write.
	 */
	private static final String LON = "lon";
	private static final String LAT = "lat";
	private static final String ORIGIN_LON = "origin_lon";
	private static final String ORIGIN_LAT = "origin_lat";
	private double longitude;
	private double latitude;

	@Override
	void applyForPointIndex(int i, ITINGrid tin) 
	{
		// For points in a TRN, this isn't appropriate
		if (tin instanceof ITRNGrid)
			throw new IllegalArgumentException("Cannot move point on TRN grid");
		// Longitude comes first in setLonLat.
		tin.getTinPoints().get(i).setLonLat(longitude, latitude);
	}

	@Override
	boolean needsTriangulation() 
	{
		return true;
	}

	public void setLongitude(double lon) {
		longitude = lon;
	}
	
	public void setLatitude(double lat) {
		latitude = lat;
	}

	@Override
	public String getName() 
	{
		return "Move Point";
	}

	@Override
	public LoadableFunction create() 
	{
		return new MovePoint();
	}

	@Override
	public boolean load(JsonObject object) 
	{
		boolean retval = true;
		// A fresh origin; any coordinate that load does not set keeps LatLonPoint's default.
		ILatLonPoint point = new LatLonPoint();
		for (Map.Entry<String, JsonElement> entry : object.entrySet()) 
		{
			if (LON.equalsIgnoreCase(entry.getKey())) 
			{
				// The value is parsed through its string form, so both a JSON number and a numeric
				// string work; malformed text throws NumberFormatException out of load.
				longitude = Double.parseDouble(entry.getValue().getAsString());
			}
			else if (LAT.equalsIgnoreCase(entry.getKey()))
			{
				latitude = Double.parseDouble(entry.getValue().getAsString());
			}
			else if (ORIGIN_LON.equalsIgnoreCase(entry.getKey()))
			{
				point.setLon(Double.parseDouble(entry.getValue().getAsString()));
			}
			else if (ORIGIN_LAT.equalsIgnoreCase(entry.getKey()))
			{
				point.setLat(Double.parseDouble(entry.getValue().getAsString()));
			}
			else
			{
				// An unknown key stops the loop and makes load return false, but target fields
				// parsed earlier stay changed: {"lon":1,"foo":2} sets longitude to 1 and still
				// fails.
				retval = false;
				logUnrecognizedArgumentType(entry.getKey());
			}
			if (!retval)
				break;
		}
		// The stored origin is replaced only if every key was recognised.
		if (retval) 
			setPoint(point);
		return retval;
	}

	@Override
	public void write(JsonWriter writer) throws IOException 
	{
		writer.name(LON).value(longitude);
		writer.name(LAT).value(latitude);
		// The origin coordinates are read from the base class's stored point.
		writer.name(ORIGIN_LON).value(getPoint().getLon());
		writer.name(ORIGIN_LAT).value(getPoint().getLat());
	}

	@Override
	public String getDescription() 
	{
		return "Moved point from longitude " + getPoint().getLon() + " and latitude " + getPoint().getLat() 
				+ " to longitude " + longitude + " and latitude " + latitude + ".";
	}
	
}
