/*
 * Applies a wrapped point function at one lat/lon location on a TIN. pointIndices uses the closest
 * TIN point when it lies within a tolerance of the location. Otherwise it uses the three vertices
 * of the enclosing triangle, and with no such triangle it falls back to the closest point. The
 * result is cached and recomputed only when the TIN's spatial-definition checksum changes. The
 * location is stored in JSON as "lon" and "lat" next to the wrapped function.
 */
package hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointFunction;
import hec.metvue.metcalculator.logging.PointException;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.Util;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApplyFunctionForPoint extends ApplyFunctionConstrainedSpatially {

	private static final String LON = "lon";
	private static final String LAT = "lat";
	private ILatLonPoint point;

	/**
	 * Starting at -1 makes the first call compute, unless a TIN reports -1 as its checksum.
	 */
	private long lastTinChecksum = -1;
	/**
	 * Returned to callers directly, so its contents change when a later call sees a different
	 * checksum.
	 */
	private final Set<Integer> pointsForOperation = new HashSet<>();

	public ApplyFunctionForPoint(PointFunction function, ILatLonPoint point) {
		super(function);
		this.point = point;
	}

	public ApplyFunctionForPoint() {
	}

	@Override
	public Set<Integer> pointIndices(ITINGrid tin) {
		long currentTinChecksum;
		currentTinChecksum = tin.getTinSpatialDefinitionCheckSum();
		if (lastTinChecksum != currentTinChecksum) {
			int pointIndex;
			lastTinChecksum = currentTinChecksum;
			pointsForOperation.clear();

			pointIndex = getPointIndex(tin);
			if (pointIndex == -1) throw new PointException("Point not found on TIN: " + point.getLat() + ", " + point.getLon());

			double tolerance = tin.getRelativizedEpsilonForTin(Util.FLOAT_EPSILON);

			// does the point actually occur in the TIN definition?
			if ((Math.abs(point.getLon() - tin.getTinPoints().get(pointIndex).getLon()) > tolerance) || (Math.abs(point.getLat() - tin.getTinPoints().get(pointIndex).getLat()) > tolerance)) {
				int triangle;
				// No, so find the triangle it lies within.
				if ((triangle = tin.getEnclosingTriangleIndex(point, tolerance)) > -1) {
					// Being a set, it keeps each vertex index once even if two vertices share an
					// index.
					pointsForOperation.add(tin.getTriangles().get(triangle).getVertexIndex(Triangle.TRIANGLEVERTEX.PointA));
					pointsForOperation.add(tin.getTriangles().get(triangle).getVertexIndex(Triangle.TRIANGLEVERTEX.PointB));
					pointsForOperation.add(tin.getTriangles().get(triangle).getVertexIndex(Triangle.TRIANGLEVERTEX.PointC));
				} else {
					// no enclosing triangle, fall back to the closest point
					pointsForOperation.add(pointIndex);
				}
			} else {
				pointsForOperation.add(pointIndex);
			}
		}

		return pointsForOperation;
	}

	private int getPointIndex(ITINGrid tin) {
		int pointIndex = tin.getClosestPointIndexOnTin(point, true, tin.getTINMetaData().getStorageToLLConverter(), null);
		if (!(tin instanceof ITRNGrid)) {
            // look for a non-contiguous TIN point closer than the one found
            double distance = getPointDistance(point, tin.getTinPoints().get(pointIndex));
            for (int i = 0; i < tin.getTinPoints().size(); i++) {
                if (i != pointIndex) {
                    ITINPoint tinPoint = tin.getTinPoints().get(i);
                    if (tinPoint.contigCount() <= 0) {
                        double d2 = getPointDistance(point, tinPoint);
                        if (d2 < distance) {
                            pointIndex = i;
                            // The loop stops at the first non-contiguous point closer than the
                            // current best, which need not be the closest such point.
                            break;
                        }
                    }
                }
            }
        }
		return pointIndex;
	}

	/**
	 * Squared planar distance in lon/lat with no square root, for example offsets of 3 and 4 give
	 * 25.
	 */
	private double getPointDistance(ILatLonPoint point1, ILatLonPoint point2) {
		return (point1.getLon() - point2.getLon()) * (point1.getLon() - point2.getLon()) + (point1.getLat() - point2.getLat()) * (point1.getLat() - point2.getLat());
	}

	@Override
	public LoadableFunction create() {
		return new ApplyFunctionForPoint();
	}

	@Override
	public boolean load(JsonObject object) {
		// A new LatLonPoint is used, so a missing key leaves that coordinate at LatLonPoint's
		// default; keys match case-insensitively, and values go through getAsString, so numbers
		// and numeric strings both parse.
		point = new LatLonPoint();
		for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
			// A value that is not numeric makes Double.parseDouble throw NumberFormatException.
			if (LON.equalsIgnoreCase(entry.getKey())) point.setLon(Double.parseDouble(entry.getValue().getAsString()));
			else if (LAT.equalsIgnoreCase(entry.getKey())) point.setLat(Double.parseDouble(entry.getValue().getAsString()));
		}
		return super.load(object);
	}

	@Override
	public void write(JsonWriter writer) throws IOException {
		writer.name(LON).value(point.getLon());
		writer.name(LAT).value(point.getLat());
		super.write(writer);
	}

	public ILatLonPoint getPoint() {
		return point;
	}

}
