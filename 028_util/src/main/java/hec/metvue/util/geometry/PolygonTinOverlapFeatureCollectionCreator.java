/*
 * Turns parallel lists of overlap containers and polygon geometries into a GeoTools feature
 * collection with one feature per container. Each feature carries the region geometry, the
 * location name, the average depth, both areas and a derived volume, together with unit labels.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.util.GeoDataHelper;

import java.util.ArrayList;
import java.util.List;

import org.geotools.data.collection.ListFeatureCollection;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.SchemaException;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public class PolygonTinOverlapFeatureCollectionCreator {
  public static FeatureCollection create(List<PolygonTinOverlapContainer> ptocs,
      List<Geometry> polygons) throws SchemaException {
    SimpleFeatureTypeBuilder b = new SimpleFeatureTypeBuilder();
    b.setName("Basin Average");
    // Every feature in the schema is declared in WGS84 longitude/latitude.
    b.setCRS(DefaultGeographicCRS.WGS84); // <- Coordinate reference system
    // add attributes in order
    b.add("region", Geometry.class);
    b.add("subbasin", String.class);
    b.add("depth", Double.class);
    b.add("depthUnits", String.class);
    b.add("area", Double.class);
    b.add("intersectedArea", Double.class);
    b.add("areaUnits", String.class);
    b.add("volume", Double.class);
    b.add("volumeUnits", String.class);

    // The value array built below must follow the attribute order added above exactly, since
    // features are built positionally.
    SimpleFeatureType type = b.buildFeatureType();

    List<SimpleFeature> list = new ArrayList<>();
    // Containers and polygons are paired by index; polygons must have at least as many entries as
    // ptocs. An empty ptocs list yields an empty collection.
    for (int i = 0; i < ptocs.size(); i++) {
      PolygonTinOverlapContainer ptoc = ptocs.get(i);
      Geometry polygon = polygons.get(i);

      String name = GeoDataHelper
          .getMapObjectLocationName(ptoc.getPolygonMetaData(), ptoc.getLocationNameID(), true)
          .toString();

      double depth = ptoc.getTinPolyUnionGeometryData().getAvgZ();
      // area is the whole raw polygon, while intersectedArea is only the part covered by the TIN
      // union.
      double area = ptoc.getRawPolygonGeometryData().getArea();
      double intersectedArea = ptoc.getTinPolyUnionGeometryData().getArea();
      // Converts inches times square miles to acre-feet: 640 acres per square mile, 12 inches per
      // foot. For example, 1.5 in over 2 sq mi gives 1.5 × 2 × 640 / 12 = 160 ac-ft.
      double volume = depth * intersectedArea * 640. / 12.;

      list.add(SimpleFeatureBuilder.build(type, new Object[] {polygon, name, depth, "in",
          area, intersectedArea, "sq. mi", volume, "ac-ft"}, null));
    }
    return new ListFeatureCollection(type, list);
  }
}
