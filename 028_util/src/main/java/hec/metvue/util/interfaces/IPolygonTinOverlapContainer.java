package hec.metvue.util.interfaces;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.PolygonGeometryData;
import hec.metvue.util.interfaces.shp.IVectorDataReader;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Describes one polygon overlapping a grid: its dates, identity, geometry and output naming.
 */
public interface IPolygonTinOverlapContainer {

    ICoordinateConversion getCoordinateSystemUsed();

    /**
     * @param isCumulative should it return cumulative values
     * @return single item array if user RuleValue string otherwise a String for each part
     */
    String[] getDssPath(boolean isCumulative, String fPart, long  duration);

    Date getEndDate();

    String getLocationNameID();

    String getMessage();

    Date getStartDate();

    int getMapObjectId();

    Object getMapIdentifier();

    /**
     * @return isPoint Is polygon only single point
     */
    boolean isPoint();

    void setCoordinateSystemUsed(ICoordinateConversion coordinateSystemUsed);

    void setEndDate(Date endDate);

    void setLocationNameID(String locationNameID);

    void setMessage(String message);

    void setStartDate(Date startDate);

    void setMapObjectId(int mapObjectId);

    void setMapIdentifier(Object mapIdentifier);

    Map<String, Object> getPolygonMetaData();

    void setPolygonMetaData(Map<String, Object> polygonMetaData);

    /**
     * Geometry of the union of the polygon and grid overlap.
     */
    PolygonGeometryData getTinPolyUnionGeometryData();

    void setTinPolyUnionGeometryData(PolygonGeometryData tinPolyUnionGeometryData);

    PolygonGeometryData getRawPolygonGeometryData();

    void setRawPolygonGeometryData(PolygonGeometryData rawPolygonGeometryData);

    List<PolygonGeometryData> getTinPolyUnionGeometrySegmentData();

    void setTinPolyUnionGeometrySegmentData(List<PolygonGeometryData> tinPolyGeometryData);

    /**
     * Per-segment geometry of the raw polygon.
     */
    List<PolygonGeometryData> getRawPolygonGeometrySegmentData();

    void setRawPolygonGeometrySegmentData(List<PolygonGeometryData> rawPolygonGeometryData);

    boolean isErrorsEncountered();
    void setErrorsEncountered(boolean errorsEncountered);

    /**
     * Units of the values, also used in DSS naming.
     */
    String getZUnits();
    void setZUnits(String zUnits);

    /**
     * Used for naming the output dss records
     * @param paramPart the DSS path part to set
     */
    void setDssPathPart(IVectorDataReader.DSSPATHPART paramPart, String zunits);
}
