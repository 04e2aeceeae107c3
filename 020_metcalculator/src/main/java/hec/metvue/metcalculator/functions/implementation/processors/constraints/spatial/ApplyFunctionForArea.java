/*
 * Limits a wrapped point function to TIN points chosen relative to one or more lat/lon polygons.
 * The polygons come from the constructor, from WKT text under "polygon", or from a shapefile path
 * under "shapefile", whose polygons are read as soon as the path is set. pointIndices asks the TIN
 * for the indices inside the polygons and hands them to the subclass's getPointsForOperation,
 * which picks the final set. On load and write the polygon field is handled before the wrapped
 * function.
 */
package hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.functions.interfaces.point.PointFunction;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.locationtech.jts.io.WKTWriter;

public abstract class ApplyFunctionForArea extends ApplyFunctionConstrainedSpatially {

	public static final String POLYGON = "polygon";
	public static final String SHAPEFILE = "shapefile";

	/**
	 * getGeoreferencedPolygons hands out this same list, and every WKT or shapefile reload clears
	 * and refills it in place.
	 */
	private final List<GeoreferencedPolygon<ILatLonPoint>> georeferencedPolygons = new ArrayList<>(1);

	/**
	 * Null means the polygons came from WKT or the constructor, so writePolygon emits WKT;
	 * otherwise it emits the shapefile path.
	 */
	private String shapefileLocation;

	ApplyFunctionForArea() {
	}

	ApplyFunctionForArea(PointFunction pointFunction, List<GeoreferencedPolygon<ILatLonPoint>> polygon) {
		super(pointFunction);
		georeferencedPolygons.addAll(polygon);
	}

	public List<GeoreferencedPolygon<ILatLonPoint>> getGeoreferencedPolygons() {
		return georeferencedPolygons;
	}

	@Override
	public Set<Integer> pointIndices(ITINGrid tin) throws Exception {
		return getPointsForOperation(tin.getPointsInPolygon(georeferencedPolygons, false), tin);
	}

	private String getPolygonWkt() {
		GeometryFactory factory = new GeometryFactory();
		Polygon[] polygons = new Polygon[georeferencedPolygons.size()];
		int j = 0;
		for (GeoreferencedPolygon<ILatLonPoint> poly : georeferencedPolygons) {
			Coordinate[] coords = new Coordinate[poly.size()];
			for (int i = 0; i < poly.size(); i++) {
				// JTS coordinates are x,y, so longitude goes in x and latitude in y.
				coords[i] = new Coordinate(poly.get(i).getLon(), poly.get(i).getLat());
			}
			// JTS requires each ring to be closed, with the first and last coordinates equal, and
			// throws when a polygon's points do not form one.
			polygons[j] = factory.createPolygon(coords);
			j++;
		}
		MultiPolygon multipolygon = factory.createMultiPolygon(polygons);
		return (new WKTWriter()).write(multipolygon);
	}

	protected void writePolygon(JsonWriter writer) {
		try {
			if (shapefileLocation == null) {
				writer
					.name(POLYGON)
					.value(getPolygonWkt());
			} else {
				writer.name(SHAPEFILE).value(relativizeFilePath(shapefileLocation));
			}
		} catch (IOException e) {
			// The writer's IOException is rethrown unchecked, so writePolygon declares no checked
			// exception.
			throw new PolygonParseException(e);
		}
	}

	protected void readPolygon(JsonObject object) {
		try {
			// The polygon key wins when both keys are present; with neither key, the polygons and
			// shapefile location are left unchanged.
			if (object.has(POLYGON)) {
				// toString on a JSON string keeps its surrounding quotes, which setPolygonFromWkt
				// strips before parsing.
				setPolygonFromWkt(object.get(POLYGON).toString());
			} else if (object.has(SHAPEFILE)) {
				// The path is stored and the polygon list is filled from the shapefile
				// on load.
				setShapefileLocation(absolutizeFilePath(object.get(SHAPEFILE).getAsString()));
			}
		} catch (Exception e) {
			// Any failure here, including WKT that is not a MULTIPOLYGON, surfaces as an unchecked
			// PolygonParseException.
			throw new PolygonParseException(e);
		}
	}
	
	public String getShapefileLocation() {
		return shapefileLocation;
	}

	abstract Set<Integer> getPointsForOperation(Set<Integer> pointsInPolygon, ITINGrid tin);

	private static class PolygonParseException extends RuntimeException {
		public PolygonParseException(Exception e) {
			super(e);
		}
	}

	/**
	 * The path is stored and the list cleared before the file is read, so if reading throws, the
	 * new location is kept and the list is left empty; requireNonNull turns a null reader from the
	 * factory into a NullPointerException.
	 */
	public void setShapefileLocation(String shapefileLocation) throws Exception {
		this.shapefileLocation = shapefileLocation;
		georeferencedPolygons.clear();
		georeferencedPolygons.addAll(GeoreferencedPolygon.getGeoreferencedPolygons((IVectorDataReader) Objects.requireNonNull(VectorDataFactory.getGeoDataProcessor(shapefileLocation))));
	}
	
	private void setPolygonFromWkt(String wkt) throws ParseException {
		georeferencedPolygons.clear();
		wkt = wkt.replace("\"", "");
		// Only MULTIPOLYGON text passes this cast, matching what getPolygonWkt writes; a plain
		// POLYGON fails here.
		MultiPolygon multiPolygon = (MultiPolygon) (new WKTReader()).read(wkt);
		for (int i = 0; i < multiPolygon.getNumGeometries(); i++) {
			Polygon poly = (Polygon) multiPolygon.getGeometryN(i);
			GeoreferencedPolygon<ILatLonPoint> currentPolygon = new GeoreferencedPolygon<>();
			// getCoordinates includes the closing point that repeats the first, so each stored
			// polygon ends where it starts.
			for (Coordinate coordinates : poly.getCoordinates()) {
				currentPolygon.add(new LatLonPoint(coordinates.x, coordinates.y));
			}
			georeferencedPolygons.add(currentPolygon);
		}
	}

	@Override
	public boolean load(JsonObject object) {
		// The polygon is read first, so a bad polygon throws before super.load runs, and
		// super.load's result alone decides the return value.
		readPolygon(object);
		return super.load(object);
	}

	@Override
	public void write(JsonWriter writer) throws IOException {
		writePolygon(writer);
		super.write(writer);
	}
}
