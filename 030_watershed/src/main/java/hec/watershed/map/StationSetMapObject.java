/*
 * Presents a StationSet as a map layer. It reports the set's name and extent, filters stations by
 * predicate, and adds or removes stations for StationSetGlyph. The nested MapLoader, registered as
 * a service provider, pairs this class name with the StationSetGlyph class name. Tools and the
 * coordinate reference system are returned as null, and load, unload and setExtent do nothing.
 */
package hec.watershed.map;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import hec.map.MapGlyphFactory;
import hec.map.MapIdentifier;
import hec.map.MapObjectInterface2;
import hec.map.MapToolSet;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.crs.CoordinateReferenceSystem;
import hec.watershed.model.Station;
import hec.watershed.model.StationSet;

import java.io.IOException;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import rma.services.annotations.ServiceProvider;

public class StationSetMapObject implements MapObjectInterface2
{
  private MapIdentifier mapIdentifier = new MapIdentifier();
  private final StationSet _stationSet;

  public StationSetMapObject(StationSet ss)
  {
    _stationSet = ss;
    // New layers start with the map shown.
    mapIdentifier.setMapShown(true);
  }

  public List<Station> findStation(Predicate<Station> query)
  {
    // Streams the set's features through the predicate into a new list in feature order; the list
    // is empty if nothing matches.
    List<Station> collect = _stationSet.getFeatures().stream().filter(query).collect(Collectors.toList());
    return collect;
  }

  @Override
  public MapToolSet getMapTools()
  {
    return null;
  }

  @Override
  public void setMapIdentifier(MapIdentifier mid)
  {
    this.mapIdentifier = mid;
  }

  @Override
  public MapIdentifier getMapIdentifier()
  {
    return mapIdentifier;
  }

  @Override
  public String getName()
  {
    return _stationSet.getName();
  }

  @Override
  public void setExtent(WorldRect r)
  {
  }

  @Override
  public WorldRect getExtent()
  {
    // The set's own envelope is used when present; otherwise the extent is built from the station
    // geometries.
    Envelope e = _stationSet.getEnvelope();
    if(e != null)
    {
      return new WorldRect(e.getMinX(), e.getMaxY(), e.getMaxX(), e.getMinY());
    }
    //중심점이 없을 때 생성될 때까지는 월드의 크기를 알 수 없어  모든 피처를 돌면서 extent를 구해야 한다.
    List<Station> features = _stationSet.getFeatures();
    // Stations without geometry are skipped.
    for(Station station : features)
    {
      Geometry geometry = station.getGeometry();
      if(geometry != null)
      {
        if(e == null)
        {
          e = new Envelope();
        }
        e.expandToInclude(geometry.getEnvelopeInternal());
      }
    }
    // No stations, or none with geometry, gives a null extent.
    if(e == null)
    {
      return null;
    }
    WorldRect extent = new WorldRect(e.getMinX(), e.getMaxY(), e.getMaxX(), e.getMinY());
    //포인트가 하나 들어갔을 때의 extent는 가로와 세로가 0이 되어 팬이 동작하지 않을 수 있다. 그래서 가로, 세로가 하나라도 0이면 1을 더해준다.
    if(extent.width() == 0)
    {
      // A single point at (5, 10) gives e 6 and n 11, a one-unit square.
      extent.e += 1;
    }
    if(extent.height() == 0)
    {
      extent.n += 1;
    }
    return extent;
  }

  @Override
  public void load() throws IOException
  {
  }

  @Override
  public void unload()
  {
  }

  @Override
  public CoordinateReferenceSystem getCoordinateReferenceSystem()
  {
    return null;
  }

  StationSet getStationSet()
  {
    return _stationSet;
  }

  /**
   * Builds a point geometry at the world coordinate and appends a new, unnamed station to the set.
   */
  public Station createStation(WorldPt wpt)
  {
    GeometryFactory geometryFactory = new GeometryFactory();
    Point createPoint = geometryFactory.createPoint(new Coordinate(wpt.e, wpt.n));
    Station station = new Station();
    station.setGeometry(createPoint);
    this._stationSet.addFeature(station);
    return station;
  }

  void deleteStation(Station selectedStation)
  {
    this._stationSet.removeFeature(selectedStation);
  }

  @ServiceProvider(service = MapGlyphFactory.MapGlyphMappingProvider.class)
  public static class MapLoader implements MapGlyphFactory.MapGlyphMappingProvider
  {
    @Override
    public String getMapObjectInterfaceClass()
    {
      return StationSetMapObject.class.getName();
    }

    @Override
    public String getMapGlyphClass()
    {
      return StationSetGlyph.class.getName();
    }
  }
}
