/*
 * Defines named reference ellipsoids and keeps a static registry of every instance constructed,
 * keyed by name, so each can be found by name or by EPSG id. Each constructor registers the new
 * object in HASH. Equality, hashing and ordering all go by the name alone, so two ellipsoids with
 * the same name but different axes count as equal. getWKT builds a geographic WKT string from the
 * name and the axis values held by the Earth superclass.
 */
package hec.metvue.util.conversion;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** Represents a type of Earth Ellipsoid, like WGS84 or NAD83 */
public final class EarthEllipsoid extends Earth implements Comparable<EarthEllipsoid>
{
  /**
   * Declared before the predefined constants so the map already exists when their constructors
   * register themselves; otherwise static initialization would hit a null map.
   */
  private final static Map<String, EarthEllipsoid> HASH = new HashMap<>();

  public static Collection<EarthEllipsoid> getAll() { return HASH.values(); }

  public static EarthEllipsoid getType(String name)
  {
    if (name == null) return null;
    return HASH.get(name);
  }

  /**
   * Scans the registry and returns the first match. Ellipsoids built without an id carry
   * Integer.MIN_VALUE, so asking for that value returns an arbitrary one of them.
   */
  public static EarthEllipsoid getType(int epsgId)
  {
    Collection<EarthEllipsoid> all = EarthEllipsoid.getAll();
    for (EarthEllipsoid ellipsoid: all)
      if (ellipsoid._epsgId == epsgId) return ellipsoid;
    return null;
  }

  public static final EarthEllipsoid WGS84 = new EarthEllipsoid("WGS84", 7030, 6378137.0,
                                                                298.257223563);

  public static final EarthEllipsoid Airy1830 = new EarthEllipsoid("Airy 1830", 7001, 6377563.396,
                                                                   299.3249646);

  public static final EarthEllipsoid NAD83 = new EarthEllipsoid("NAD83", 4269, 6378137.0,
                                                                298.257222101);

  public static final EarthEllipsoid NAD27 = new EarthEllipsoid("NAD27", 7008, 6378206.4,
          294.9786982138982);

  private final String _name;
  private final int _epsgId;

  public EarthEllipsoid(String name, double a, double invF)
  {
    this(name, Integer.MIN_VALUE, a, invF);
  }

  public EarthEllipsoid(String name, int epsgId, double a, double invF)
  {
    super(a, 0, invF);
    _name = name;
    _epsgId = epsgId;
    // A later ellipsoid with the same name replaces the earlier one in getType(String) and getAll.
    HASH.put(name, this);
  }

  public String getName()
  {
    return _name;
  }

  public int getEpsgId(){return _epsgId;}

  public String toString()
  {
    return _name;
  }

  /**
   * Returns Well Known Text representation, which assumes Greenwich Prime Meridian (0), and assumes
   * degrees as input units, and spheroid representation. The ellipsoid name, with spaces replaced by
   * underscores, is used for the GEOGCS, DATUM and SPHEROID names.
   */
  public String getWKT()
  {
    StringBuilder sb = new StringBuilder();
    // For Airy 1830 the names become GCS_Airy_1830, D_Airy_1830 and Airy_1830.
    String basename = _name.replace(' ', '_');
    sb.append("GEOGCS[\"GCS_").append(basename).append("\",");
    sb.append("DATUM[\"D_").append(basename).append("\",");
    sb.append("SPHEROID[\"").append(basename).append("\",");
    // SPHEROID carries the equatorial radius and the reciprocal of getFlattening, the inverse
    // flattening that WKT expects.
    sb.append(getEquatorRadius()).append(",").append(1 / getFlattening()).append("]],");
    sb.append("PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]");
    return sb.toString();
  }

  public int hashCode()
  {
    return _name.hashCode();
  }

  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (!(o instanceof EarthEllipsoid)) return false;
    EarthEllipsoid oe = (EarthEllipsoid) o;
    return oe._name.equals(_name);
  }

  public int compareTo(EarthEllipsoid ee)
  {
    return _name.compareTo(ee._name);
  }
}
