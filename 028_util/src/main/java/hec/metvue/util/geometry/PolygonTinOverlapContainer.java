/*
 * Holds the inputs and results of intersecting one polygon with a TIN and averaging over the
 * overlap. The container keeps two geometries: the raw polygon and its union with the TIN. It also
 * holds per-segment lists of each, the coordinate conversion, the map id, location metadata, the
 * time window, the Z units and an error flag with a message. A copy constructor builds an
 * independent-enough duplicate. getDssPath and setDssPathPart both work through the polygon
 * metadata map, so a part written by setDssPathPart shows up in later paths.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IPolygonTinOverlapContainer;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.util.GeoDataHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to hold the results from (or input to) a TIN / Polygon intersection / averaging
 * algorithm
 */
public class PolygonTinOverlapContainer implements IPolygonTinOverlapContainer {

		private ICoordinateConversion _cc = null;
		
		private Object _mapIdentifier = null;
		
		/**
		 * Stays -1 until a map object id is set or copied in.
		 */
		private int _mapObjectId = -1;
		
		private Map<String,Object> _polygonMetaData = null;
		
		private String _locationNameId = null;
		
		private PolygonGeometryData _tinPolyUnionGeometryData = null;
		
		private PolygonGeometryData _rawPolygonGeometryData = null;
		
		private String _message = null;
		
		private boolean _errorsEncountered = false;
		
		private String _zUnits = null;
		
		private Date _startDate = null;
		
		private Date _endDate = null;
		
		private List<PolygonGeometryData> _tinPolyUnionGeometrySegmentData = null;
		
		private List<PolygonGeometryData> _rawPolygonGeometrySegmentData = null;
		
	
		public PolygonTinOverlapContainer()
		{
		}
		
		
		public PolygonTinOverlapContainer(IPolygonTinOverlapContainer po)
		{
			//copy constructor
			
			_cc = po.getCoordinateSystemUsed();
			
			_mapIdentifier = po.getMapIdentifier();
			
			_mapObjectId = po.getMapObjectId();
			
			// The copy gets its own metadata map, so puts through setDssPathPart on either
			// container do not reach the other; a source with null metadata leaves the copy's null.
			if (po.getPolygonMetaData() != null)
			{
				_polygonMetaData = new HashMap<String, Object>(po.getPolygonMetaData().size());
				_polygonMetaData.putAll(po.getPolygonMetaData());
			}
			
			// Each geometry is rebuilt through a PolygonGeometryData constructor from the source's
			// object instead of reusing the source reference. The segment lists are not taken from
			// the source, so the copy's segment getters start from empty lists.
			_tinPolyUnionGeometryData = new PolygonGeometryData(po.getTinPolyUnionGeometryData());
			_rawPolygonGeometryData = new PolygonGeometryData(po.getRawPolygonGeometryData());
			
			_message = po.getMessage();
			
			_errorsEncountered = po.isErrorsEncountered();
			
			_zUnits = po.getZUnits();
			
			// Dates are re-created from their millisecond value, so later changes to the source's
			// Date objects do not alter this copy; a null date stays null.
			_startDate = po.getStartDate() == null ? null : new Date(po.getStartDate().getTime());
			_endDate = po.getEndDate() == null ? null : new Date(po.getEndDate().getTime());
			
			_locationNameId = po.getLocationNameID();
		}
	
	
	
	

	@Override
	public boolean isPoint() {
		
		// Always false for this polygon-based container.
		return false;
		
	}
	
	
	
	
	/**
	 * @see hec.metvue.util.interfaces.IPolygonTinOverlapContainer
	 */
	@Override
	public ICoordinateConversion getCoordinateSystemUsed() {
		return _cc;
	}
	@Override
	public void setCoordinateSystemUsed(ICoordinateConversion coordinateSystemUsed) {
		_cc = coordinateSystemUsed;
	}
	@Override
	public Object getMapIdentifier() {
		return _mapIdentifier;
	}
	@Override
	public void setMapIdentifier(Object mapIdentifier) {
		_mapIdentifier = mapIdentifier;
	}
	@Override
	public int getMapObjectId() {
		return _mapObjectId;
	}
	@Override
	public void setMapObjectId(int mapObjectId) {
		_mapObjectId = mapObjectId;
	}
	@Override
	public String getLocationNameID() {
		return _locationNameId;
	}
	@Override
	public void setLocationNameID(String locationNameId) {
		_locationNameId = locationNameId;
	}
	@Override
	public Map<String, Object> getPolygonMetaData() {
		return _polygonMetaData;
	}
	@Override
	public void setPolygonMetaData(Map<String, Object> polygonMetaData) {
		// Stores the caller's map itself, so setDssPathPart writes land in that same map.
		_polygonMetaData = polygonMetaData;
	}
	@Override
	public PolygonGeometryData getTinPolyUnionGeometryData() {
		return _tinPolyUnionGeometryData;
	}
	@Override
	public void setTinPolyUnionGeometryData(PolygonGeometryData tinPolyUnionGeometryData) {
		_tinPolyUnionGeometryData = tinPolyUnionGeometryData;
	}
	@Override
	public PolygonGeometryData getRawPolygonGeometryData() {
		return _rawPolygonGeometryData;
	}
	@Override
	public void setRawPolygonGeometryData(PolygonGeometryData rawPolygonGeometryData) {
		_rawPolygonGeometryData = rawPolygonGeometryData;
	}
	@Override
	public List<PolygonGeometryData> getTinPolyUnionGeometrySegmentData() {
		// Created lazily on first access, so callers always get a non-null list they can add to;
		// the list returned is the live field, not a copy.
		if (_tinPolyUnionGeometrySegmentData == null)
		{
			_tinPolyUnionGeometrySegmentData = new ArrayList<PolygonGeometryData>();
		}
		return _tinPolyUnionGeometrySegmentData;
	}
	@Override
	public void setTinPolyUnionGeometrySegmentData(List<PolygonGeometryData> tinPolyUnionGeometrySegmentData) {
		// A null passed here is replaced by a fresh empty list on the next get.
		_tinPolyUnionGeometrySegmentData = tinPolyUnionGeometrySegmentData;
	}
	@Override
	public List<PolygonGeometryData> getRawPolygonGeometrySegmentData() {
		if (_rawPolygonGeometrySegmentData == null)
		{
			_rawPolygonGeometrySegmentData = new ArrayList<PolygonGeometryData>();
		}
		return _rawPolygonGeometrySegmentData;
	}
	@Override
	public void setRawPolygonGeometrySegmentData(List<PolygonGeometryData> rawPolygonGeometrySegmentData) {
		_rawPolygonGeometrySegmentData = rawPolygonGeometrySegmentData;
	}
	@Override
	public void setMessage(String message) {
		_message = message;
	}
	@Override
	public String getMessage() {
		return _message;
	}
	@Override
	public void setErrorsEncountered(boolean errorsEncountered) {
		_errorsEncountered = errorsEncountered;
	}
	@Override
	public boolean isErrorsEncountered() {
		return _errorsEncountered;
	}
	@Override
	public void setZUnits(String zUnits) {
		_zUnits = zUnits;
	}
	@Override
	public String getZUnits() {
		return _zUnits;
	}
	@Override
	public Date getStartDate() {
		return _startDate;
	}
	@Override
	public void setStartDate(Date startDate) {
		// Setters keep the given Date reference; unlike the copy constructor they do not duplicate
		// it.
		_startDate = startDate;
	}
	@Override
	public Date getEndDate() {
		return _endDate;
	}
	@Override
	public void setEndDate(Date endDate) {
		_endDate = endDate;
	}
	
	@Override
	public String[] getDssPath(boolean explicitfullpath, String parameter, long interval)
	{
		// Delegates path building to GeoDataHelper, passing the location name field plus the
		// metadata, map object id and map identifier from the getters. Parts previously stored by
		// setDssPathPart travel in the metadata map.
		return GeoDataHelper.getDssPath(explicitfullpath, _locationNameId, true, parameter, interval, getPolygonMetaData(), getMapObjectId(), getMapIdentifier());
	}
	
	@Override
	public void setDssPathPart(IVectorDataReader.DSSPATHPART pathpart, String value) {
		// The value is put under the path part's toString key, replacing any earlier value for
		// that part; when no metadata map is set the call silently does nothing.
		Map<String, Object> metaMap = getPolygonMetaData();
		if (metaMap != null) {
			metaMap.put(pathpart.toString(), value);
		}

	}






}
