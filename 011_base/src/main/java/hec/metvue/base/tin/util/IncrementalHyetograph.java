/*
 * Holds one named location, stored as a lon/lat point, with its incremental values keyed by time
 * in ascending order; dump() renders them as text.
 */
package hec.metvue.base.tin.util;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.primitives.LatLonPoint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class IncrementalHyetograph
{
	public final String _name;
	public final ILatLonPoint _pnt;
	public final TreeMap<Date,Double> _values;
 
	/**
	 * Longitude comes before latitude, matching the LatLonPoint constructor call below.
	 */
	public IncrementalHyetograph(String locationName, double longitude, double latitude, TreeMap<Date, Double> incrHyet) {
		_name = locationName;
		_pnt = new LatLonPoint(longitude, latitude);
		_values = incrHyet;
	}
	
	/**
	 * Creates string representation of the hyetograph.
	 */
	private String dump()
	{
		StringBuilder sb = new StringBuilder();
		DateFormat sdf = new SimpleDateFormat("ddMMMyyyy HHmm");
		sb.append("Hyetograph name: ").append(_name)
			.append("   Location: ").append(_pnt.toString()).append("   Values:\r\n");
		int i = 0;
		for (Map.Entry<Date, Double> ord : _values.entrySet()) {
			sb.append(sdf.format(ord.getKey())).append(ord.getValue());
			// Breaks the line after every fifth value, when the zero-based counter is 4, 9, 14 and
			// so on.
			if ((i % 5) == 4) {
				sb.append("\r\n");
			}
			i++;
		}
		return sb.toString();
	}
}
