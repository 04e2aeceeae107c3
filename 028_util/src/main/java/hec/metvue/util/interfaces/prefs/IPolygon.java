/*
 * Describes a named, numbered polygon whose shapes come from a shapefile through a vector data
 * reader.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.interfaces.shp.IVectorDataReader;

public interface IPolygon
{
	public String getName();
	public String getShapefilePath();
	public IVectorDataReader getDataReader();
	
	public int getId();
}
