/*
 * Applies the wrapped point function to exactly those TIN points that the TIN reports as inside
 * the area polygons, passing that set through unchanged. The no-argument constructor and create
 * give an empty instance for load to fill from JSON.
 */
package hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointFunction;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.List;
import java.util.Set;

public class ApplyFunctionForPointsInsidePolygon extends ApplyFunctionForArea {

	public ApplyFunctionForPointsInsidePolygon(PointFunction function, List<GeoreferencedPolygon<ILatLonPoint>> polygon) {
		super(function, polygon);
	}

	public ApplyFunctionForPointsInsidePolygon() {
	}

	@Override
	Set<Integer> getPointsForOperation(Set<Integer> pointsInPolygon, ITINGrid tin) {
		// Returns the TIN's set as given, with no copy and no filtering.
		return pointsInPolygon;
	}

	@Override
	public LoadableFunction create() {
		return new ApplyFunctionForPointsInsidePolygon();
	}

}
