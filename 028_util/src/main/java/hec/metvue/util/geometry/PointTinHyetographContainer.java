/*
 * Presents one sampled TIN point as if it were a polygon result, so code that handles polygon
 * hyetograph data can take points too. The geometry it reports has zero area, no complexity, one
 * segment and the sampled value as its average Z, and its time window is copied from the grid's
 * TIN metadata when the container is built.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Container to store tin-point interaction data for computing gvp paired data
 *
 *
 */
public class PointTinHyetographContainer extends PolygonTinHyetographContainer
{
	private final double pointValue;
	private final String pointName;
	private final ITINGrid grid;
	private final ILatLonPoint latLonPoint;
	private final int shapeNumber;

	public PointTinHyetographContainer(String pointName, ITINGrid grid, ILatLonPoint latLonPoint, int shapeNumber, double pointValue)
	{
		this.pointName = pointName;
		this.latLonPoint = latLonPoint;
		this.pointValue = pointValue;
		this.grid = grid;
		this.shapeNumber = shapeNumber;
		// The grid must be non-null here, since its metadata supplies the start and end dates.
		super.setStartDate(grid.getTINMetaData().getImageBegTime());
		super.setEndDate(grid.getTINMetaData().getImageEndTime());

	}


	public String getZUnits()
	{
		return grid.getGridZUnits();
	}

	@Override
	public String getMapIdentifier()
	{
		return pointName;
	}

	@Override
	public int getMapObjectId()
	{
		return shapeNumber;
	}

	@Override
	public boolean isPoint()
	{
		return true;
	}

	public Map<String, Object> getPolygonMetaData()
	{
		// The single entry may map to null when no location name was found for the point.
		return Collections.singletonMap("NAME", getMapIdentifier());
	}

	public PolygonGeometryData getRawPolygonGeometryData()
	{
		PolygonGeometryData pointData = new PolygonGeometryData();
		pointData.setComplexPolygonDetected(false);
		pointData.setArea(0);
		pointData.setCentroidX(latLonPoint.getLat());
		pointData.setCentroidY(latLonPoint.getLon());
		pointData.setMultiSegmentPolygon(false);
		pointData.setAvgZ(pointValue);
		return pointData;
	}

	public List<PolygonGeometryData> getRawPolygonGeometrySegmentData()
	{
		List<PolygonGeometryData> retVal = new ArrayList<>();
		retVal.add(getRawPolygonGeometryData());
		return retVal;
	}

	/**
	 * Returns the same values as the raw data, built afresh on each call.
	 */
	public PolygonGeometryData getTinPolyUnionGeometryData()
	{
		return getRawPolygonGeometryData();
	}

	@Override
	public List<PolygonGeometryData> getTinPolyUnionGeometrySegmentData()
	{
		return getRawPolygonGeometrySegmentData();
	}

}
