/*
 * Declares a named zone made of a list of polygons, with methods that take polygon file paths and
 * vector data readers.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.util.List;

public interface IZone {

	List<IPolygon> getPolygons();

	void addPolygon(String filePath, String selectedPolygon);

	String getName();

	void setName(String zoneName);

	void setPolygons(List<IPolygon> polygons);

	void removePolygon(IPolygon polygon);

	void reconcileListDifferences(List<IVectorDataReader> vectorReaders);

	List<IPolygon> getPolygonsUsedByFile(IVectorDataReader vectorReader);

}
