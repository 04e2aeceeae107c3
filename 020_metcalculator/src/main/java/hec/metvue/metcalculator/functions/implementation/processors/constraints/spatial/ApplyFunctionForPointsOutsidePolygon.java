/*
 * Applies the wrapped point function to every TIN point not reported inside the area polygons,
 * which is the complement of the inside variant. create returns an empty instance for load to fill
 * from JSON.
 */
package hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointFunction;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApplyFunctionForPointsOutsidePolygon extends ApplyFunctionForArea {

	public ApplyFunctionForPointsOutsidePolygon() {
	}

	public ApplyFunctionForPointsOutsidePolygon(PointFunction function, List<GeoreferencedPolygon<ILatLonPoint>> polygon) {
		super(function, polygon);
	}

	@Override
	Set<Integer> getPointsForOperation(Set<Integer> pointsInPolygon, ITINGrid tin) {
		final Set<Integer> retval = new HashSet<>();
		// Walks indices 0 to size-1, so with 10 TIN points and {2, 5} inside, the result holds the
		// other 8; indices in the input outside that range are ignored.
		for (int i = 0; i < tin.getTinPoints().size(); i++) if (!pointsInPolygon.contains(i)) retval.add(i);
		return retval;
	}

	@Override
	public LoadableFunction create() {
		return new ApplyFunctionForPointsOutsidePolygon();
	}
}
