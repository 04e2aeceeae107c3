package hec.metvue.stormprovider.hmr52;

import hec.data.Units;
import hec.metvue.base.tin.io.Shapefile2Tin;
import hec.metvue.base.tin.io.TINDataFileHeaderV1V2;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.primitives.EllipticalGridDiscrete;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.base.tin.util.Ellipse;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52;
import hec.metvue.stormprovider.hmr52.io.TinEllipseMetaDataHMR52.Isohyet;
import hec.metvue.storms.common.CachedShapefileGeometry;
import hec.metvue.storms.curvesmoothing.ICurve;
import hec.metvue.storms.curvesmoothing.catmull_rom.CatmullRomCurve;
import hec.metvue.storms.curvesmoothing.hmr52cubiccurve.CubicCurveFit;
import hec.metvue.storms.curvesmoothing.spline.CubicSplineCurve;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.EllipsePoint;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.UnitConversion;

import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

public class StormAnalysis {

  private static final String ResourcePath =
      "/hec/metvue/stormprovider/hmr52/resources/";
  private static final String ResourcePathTin =
      "/hec/metvue/stormprovider/hmr52/resources/tin/";
  private static final String ResourcePathTinShapes =
      "/hec/metvue/stormprovider/hmr52/resources/tin/nodeploy/";
  private static final String[] ShapeFileExtensions =
      new String[] { "shp", "dbf", "prj", "sbn", "sbx", "shx" };
  public static final long Hour2ms = 3600000;
  public static int CurveSmoothingStepsPerInterval = 10;
  private TreeMap<Long, List<Double>> _durationAreaValues = null;
  private TreeMap<Double, TreeMap<Isohyet, Double>> _nomographP1 = null;
  private TreeMap<Double, TreeMap<Isohyet, Double>> _nomographP2 = null;
  private TreeMap<Double, TreeMap<Isohyet, Double>> _nomographP3 = null;
  private TreeMap<Double, TreeMap<Isohyet, Double>> _nomographP4_12 = null;
  private TreeMap<Double, Map<Isohyet, Double>> _nomograph1To6Hr = null;
  private final TreeMap<Double, double[]> _rawPrecipCurveForArea =
      new TreeMap<>();
  private final TreeMap<Double, double[]> _smoothedPrecipCurveForArea =
      new TreeMap<>();
  private boolean _useSmoothedPrecipCurvesForArea;
  private IVectorDataReader _basinFile;
  private Map<IVectorDataReader, Set<Integer>> _polygonIncludeFilter = null;
  private CachedShapefileGeometry _cachedShapefileGeometry = null;
  private final ICoordinateConversion _cc;
  private boolean _deleteWorkfilesOnExit;
  private boolean _extrapolateTinDataIfNecessary;
  private LogSourceIdentifier _logSource;

  public StormAnalysis(LogSourceIdentifier logSource,
      IVectorDataReader basinFile,
      Map<IVectorDataReader, Set<Integer>> polygonIncludeFilter,
      boolean useSmoothedPrecipCurvesForArea,
      ICoordinateConversion coordConverter, boolean deleteWorkfilesOnExit,
      boolean extrapolateTinDataIfNecessary) {
    _logSource = logSource;
    _basinFile = basinFile;
    _polygonIncludeFilter = polygonIncludeFilter;
    _useSmoothedPrecipCurvesForArea = useSmoothedPrecipCurvesForArea;
    this._cc = coordConverter;
    this._deleteWorkfilesOnExit = deleteWorkfilesOnExit;
    this._extrapolateTinDataIfNecessary = extrapolateTinDataIfNecessary;
    // Areas and nomograph keys are in square miles, so the converter must be Albers Equal Area
    // using miles.
    if (coordConverter.getProjectionType() != ICoordinateConversion.PROJECTION.AlbersEqualArea) {
      throw new IllegalArgumentException(
          "Coordinate converter must be an Albers Equal Area "
              + "coordinate converter.");
    }
    try {
      // One converter unit must equal one mile within Util.FLOAT_EPSILON. A failed conversion is
      // reported as the same IllegalArgumentException.
      if (Math.abs(Units.convertUnits(1, coordConverter.getUnits(),
          UnitConversion.MILE_NAME) - 1) > Util.FLOAT_EPSILON) {
        throw new Exception();
      }
    } catch (Exception ex) {
      throw new IllegalArgumentException(
          "Coordinate converter must use a "
              + "coordinate system of miles.");
    }
    prep();
  }

  private void prep() throws IllegalArgumentException {
    // Might want objects to be instantiated later for more control when
    // adjusting settings. But for now, just instantiate them as needed
    // in the class constructor.
    // Instantiate D-A-D curve based information
    if (_durationAreaValues == null) {
      _durationAreaValues = new TreeMap<>();
      List<Double> areas = new ArrayList<Double>();
      areas.add(10.0);
      areas.add(200.0);
      areas.add(1000.0);
      areas.add(5000.0);
      areas.add(10000.0);
      areas.add(20000.0);
      // Durations run from 6 h to 72 h, in ms, and all share the same list of areas.
      _durationAreaValues.put(21600000L, areas);
      _durationAreaValues.put(43200000L, areas);
      _durationAreaValues.put(86400000L, areas);
      _durationAreaValues.put(172800000L, areas);
      _durationAreaValues.put(259200000L, areas);
    }
    // Instantiate Nomograph based information
    if (_nomographP1 == null || _nomographP2 == null || _nomographP3 == null
        || _nomographP4_12 == null) {
      if (!readNomographs()) {
        throw new IllegalArgumentException(
            "Could not read nomograph resources");
      }
    }
    if (_nomograph1To6Hr == null) {
      if (!readSubIntervalNomographs()) {
        throw new IllegalArgumentException(
            "Could not read 1 hr to 6 hr nomograph resources");
      }
    }
    if (_cachedShapefileGeometry == null && this._basinFile != null) {
      _cachedShapefileGeometry = new CachedShapefileGeometry(this._basinFile,
          this._cc, this._polygonIncludeFilter);
    }
    if (_cachedShapefileGeometry != null
        && _cachedShapefileGeometry.getAreaSqMiles() < 10) {
      throw new IllegalArgumentException(
          "HMR52 doesn't support basins with less than 10 sq mi of area."
              + " This basin file has an area of "
              + new DecimalFormat("#.00")
                  .format(_cachedShapefileGeometry.getAreaSqMiles())
              + " sq mi.");
    }
  }

  private boolean readNomographs() {
    // Format is:
    // <period>,<Area>,<Area>,...
    // <isohyet>,<multiplier>,<multiplier>,...
    String inputPath = ResourcePath + "hmr52Nomograph.csv";
    String line;
    InputStream iStream = this.getClass().getResourceAsStream(inputPath);
    if (iStream == null) {
      return false;
    }
    BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
    try {
      while ((line = br.readLine()) != null) {
        String[] lineParts = line.split(",");
        TreeMap<Double, TreeMap<Isohyet, Double>> curTreeMap = null;
        switch (lineParts[0].trim()) {
        case "1":
          curTreeMap = _nomographP1 = new TreeMap<>();
          break;
        case "2":
          curTreeMap = _nomographP2 = new TreeMap<>();
          break;
        case "3":
          curTreeMap = _nomographP3 = new TreeMap<>();
          break;
        case "4":
          curTreeMap = _nomographP4_12 = new TreeMap<>();
          break;
        }
        if (curTreeMap == null) {
          continue;
        }
        final List<Double> orderedKeys = new ArrayList<>();

        for (int i = 1; i < lineParts.length; i++) {
          final double key = Double.parseDouble(lineParts[i]);
          orderedKeys.add(key);
          final TreeMap<Isohyet, Double> m = new TreeMap<Isohyet, Double>();
          curTreeMap.put(key, m);
          // Every isohyet starts as NaN, so cells left blank in the file can be found and filled
          // later.
          for (int j = 0; j < Isohyet.values().length; j++) {
            m.put(Isohyet.values()[j], Double.NaN);
          }

        }

        // Loop through lines containing multipliers
        while ((line = br.readLine()) != null) {
          lineParts = line.split(",");
          final Isohyet isohyet = Enum.valueOf(Isohyet.class,
              lineParts[0].trim().toUpperCase());
          if (isohyet == null) {
            continue;
          }
          for (int i = 1; i < lineParts.length; i++) {
            if (lineParts[i].trim().isEmpty()) {
              continue;
            }
            final double nomographMultiplier =
                Double.parseDouble(lineParts[i]) / 100.0;
            TreeMap<Isohyet, Double> isohyetMap =
                curTreeMap.get(orderedKeys.get(i - 1));
            isohyetMap.put(isohyet, nomographMultiplier);
          }
          // A period's block ends at the S isohyet row. The outer loop then reads the next period
          // header.
          if (isohyet.equals(Isohyet.S)) {
            break;
          }
        }
      }
    } catch (IOException ex) {
      return false;
    } finally {
      try {
        br.close();
      } catch (Exception e) {
      }
    }
    if (_nomographP1 == null || _nomographP2 == null || _nomographP3 == null
        || _nomographP4_12 == null) {
      return false;
    }
    // Handle lower/upper bounds of the map entries here
    final Object[] nomographs = { _nomographP1, _nomographP2, _nomographP3,
        _nomographP4_12 };
    // Undefined leading multipliers become 1, undefined trailing ones become 0
    for (int i = 0; i < nomographs.length; i++) {
      @SuppressWarnings("unchecked")
      final TreeMap<Double, TreeMap<Isohyet, Double>> nomographSet =
          (TreeMap<Double, TreeMap<Isohyet, Double>>) nomographs[i];
      for (final Map.Entry<Double, TreeMap<Isohyet, Double>> nomograph : nomographSet
          .entrySet()) {
        for (final Map.Entry<Isohyet, Double> curve : nomograph.getValue()
            .entrySet()) {
          // The isohyets are walked in enum order. Leading undefined multipliers become 1, and the
          // loop stops at the first defined value.
          if (!curve.getValue().isNaN()) {
            break;
          }
          curve.setValue(1.0);
        }
        // Traverse lists in downward direction looking for first valid member
        for (final Map.Entry<Isohyet, Double> curve : nomograph.getValue()
            .descendingMap().entrySet()) {
          if (!curve.getValue().isNaN()) {
            break;
          }
          curve.setValue(0.0);
        }
      }
    }
    return true;
  }

  private boolean readSubIntervalNomographs() {
    // Format is a header line followed by:
    // <Area>,<multiplier per isohyet>,...
    String inputPath = ResourcePath + "nomograph_1_to_6_hour.csv";
    String line;
    InputStream iStream = this.getClass().getResourceAsStream(inputPath);
    if (iStream == null) {
      return false;
    }
    BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
    _nomograph1To6Hr = new TreeMap<>();
    try {
      boolean first = true;
      while ((line = br.readLine()) != null) {
        if (first) {
          first = false;
          continue;
        }
        final String[] lineParts = line.split(",");
        double area = Double.parseDouble(lineParts[0].trim());
        if (_nomograph1To6Hr.containsKey(area)) {
          throw new Exception("Cannot have more than one entry for an area. "
              + "Area " + area + " used twice.");
        }
        final Map<Isohyet, Double> map = new HashMap<>();
        _nomograph1To6Hr.put(area, map);
        for (int i = 1; i < lineParts.length; i++) {
          Isohyet isohyet = Isohyet.values()[i - 1];
          double value = Double.parseDouble(lineParts[i].trim());
          map.put(isohyet, value);
        }
      }
    } catch (NumberFormatException ex) {
      return false;
    } catch (IOException ex) {
      return false;
    } catch (Exception ex) {
      return false;
    } finally {
      try {
        br.close();
      } catch (Exception e) {
      }
    }
    if (_nomographP1 == null || _nomographP2 == null || _nomographP3 == null
        || _nomographP4_12 == null) {
      return false;
    }
    // Handle lower/upper bounds of the map entries here
    final Object[] nomographs = { _nomographP1, _nomographP2, _nomographP3,
        _nomographP4_12 };
    // Undefined leading multipliers become 1, undefined trailing ones become 0
    for (int i = 0; i < nomographs.length; i++) {
      @SuppressWarnings("unchecked")
      final TreeMap<Double, TreeMap<Isohyet, Double>> nomographSet =
          (TreeMap<Double, TreeMap<Isohyet, Double>>) nomographs[i];
      for (final Map.Entry<Double, TreeMap<Isohyet, Double>> nomograph : nomographSet
          .entrySet()) {
        for (final Map.Entry<Isohyet, Double> curve : nomograph.getValue()
            .entrySet()) {
          if (!curve.getValue().isNaN()) {
            break;
          }
          curve.setValue(1.0);
        }
        // Traverse lists in downward direction looking for first valid member
        for (final Map.Entry<Isohyet, Double> curve : nomograph.getValue()
            .descendingMap().entrySet()) {
          if (!curve.getValue().isNaN()) {
            break;
          }
          curve.setValue(0.0);
        }
      }
    }
    return true;
  }

  /**
   * This class keeps track of areas by duration. It similar to a Depth-Area
   * Duration relationship, but it is actually a discrete relationship for
   * available information. The keys are durations in msec. The List of values
   * are the discrete areas.
   * 
   * @return A map of areas by duration
   */
  public TreeMap<Long, List<Double>> getDurationAreaValues() {
    return _durationAreaValues;
  }
  
  /**
   * Returns the cached geometry of the basin shapefile.
   * 
   * @return The cached basin geometry, or null if no basin file was given.
   */
  public CachedShapefileGeometry getCachedShapefileGeometry() {
    return _cachedShapefileGeometry;
  }

  private TreeMap<Isohyet, Double> getNomographMultipliersForStormArea(
      TreeMap<Double, TreeMap<Isohyet, Double>> nomograph, double area) {
    final Map.Entry<Double, TreeMap<Isohyet, Double>> floorEntry =
        nomograph.floorEntry(area);
    final Map.Entry<Double, TreeMap<Isohyet, Double>> ceilingEntry =
        nomograph.ceilingEntry(area);
    if (floorEntry == null || ceilingEntry == null) {
      return null;
    }
    if (floorEntry.equals(ceilingEntry)) {
      return floorEntry.getValue();
    }
    final double area1 = floorEntry.getKey();
    final double area2 = ceilingEntry.getKey();
    final TreeMap<Isohyet, Double> map1 = floorEntry.getValue();
    final TreeMap<Isohyet, Double> map2 = ceilingEntry.getValue();
    final TreeMap<Isohyet, Double> newMap = new TreeMap<>();
    for (final Map.Entry<Isohyet, Double> e : map1.entrySet()) {
      final Isohyet key = e.getKey();
      final double mult1 = e.getValue();
      final double mult2 = map2.get(e.getKey());
      // Multipliers are linear in area between the two nearest nomograph areas. The method returns
      // null when the area lies outside the table.
      final double mult =
          mult1 + (area - area1) * (mult2 - mult1) / (area2 - area1);
      newMap.put(key, mult);
    }
    return newMap;
  }

  private Double get1HrTo6HrNomographValue(Isohyet isohyet,
      double stormArea) {
    final Map.Entry<Double, Map<Isohyet, Double>> floorEntry =
        _nomograph1To6Hr.floorEntry(stormArea);
    final Map.Entry<Double, Map<Isohyet, Double>> ceilingEntry =
        _nomograph1To6Hr.ceilingEntry(stormArea);
    if (floorEntry == null || ceilingEntry == null) {
      return null;
    }
    if (floorEntry.equals(ceilingEntry)) {
      return floorEntry.getValue().get(isohyet);
    }
    final double area1 = floorEntry.getKey();
    final double area2 = ceilingEntry.getKey();
    final Double c1 = floorEntry.getValue().get(isohyet);
    final Double c2 = ceilingEntry.getValue().get(isohyet);
    if (c1 == null || c2 == null) {
      return null;
    }
    // This uses the same linear interpolation in area. Null means the area is outside the table or
    // the isohyet has no value at one of the bounding areas.
    return c1 + (stormArea - area1) * (c2 - c1) / (area2 - area1);
  }

  /**
   * Computes the depth-area-duration (D-A-D) values for the duration and area
   * independently of the DAD curve description.
   * 
   * @param pnt
   *          An optional latitude / longitude point around which this
   *          computation should be done. Overrides the nominal use of computing
   *          centroid of an associated shapefile polygon.
   * @return A TreeMap of TreeMaps having the outside key as a Duration (msec)
   *         and inner key as an Area (sq miles) and the inner value as a
   *         precipitation depth (inches).
   * @throws Exception
   */
  public TreeMap<Long, TreeMap<Double, Double>> computeRawDADCurvesForPoint(
      ILatLonPoint pnt) throws Exception {
    final TreeMap<Long, TreeMap<Double, Double>> rawDepthAreaDurationCurves =
        new TreeMap<>();
    // Clear cached curves
    _rawPrecipCurveForArea.clear();
    _smoothedPrecipCurveForArea.clear();
    // Determine the center of the catchment area
    // Note, pnt is in lat/lon but IXYPoints should store data with
    // a 1D coordinate system representing miles.
    // This is what is received from the D-A-D curves.
    if (pnt == null) {
      if (this._cachedShapefileGeometry == null
          || this._cachedShapefileGeometry.getCentroid() == null) {
        throw new Exception("No point supplied to base D-A-D curves on.");
      }
      pnt = this._cachedShapefileGeometry.getCentroid()
          .getLatLon(this._cc);
    }
    IXYPoint pxy = null;
    Set<Integer> workArea = null;

    for (final Map.Entry<Long, List<Double>> entry : _durationAreaValues
        .entrySet()) {
      for (int i = 0; i < entry.getValue().size(); i++) {
        final ITINGrid tinGrid = getTinGridForDurationArea(entry.getKey(),
            entry.getValue().get(i));
        final double relativizedEpsilonForLL =
            tinGrid.getRelativizedEpsilonForTin(Double.NaN);
        int enclosingTri =
            tinGrid.getEnclosingTriangleIndex(pnt, relativizedEpsilonForLL);
        double precipVal = Double.NaN;
        if (enclosingTri < 0) {
          if (!_extrapolateTinDataIfNecessary) {
            throw new Exception(
                "The point selected is outside of the "
                    + "TIN grid computed for the duration "
                    + String.valueOf(entry.getKey()) + " and area "
                    + String.valueOf(entry.getValue().get(i)) + " "
                    + "Refer to the maps (shapefiles) containing the "
                    + "applicable information." + "");
          }
          // Go find a valid spot to start at
          if (workArea == null) {
            // The work set is sized at six times the square root of the point count, with a
            // minimum of 100. It is reused for every later duration and area.
            int hashSize = (int) Math.sqrt(tinGrid.getTinPoints().size()) * 6;
            workArea =
                new HashSet<>((hashSize < 100) ? (hashSize = 100) : hashSize);
          }
          ITINPoint startingSeedPoint =
              tinGrid.getClosestPointOnTin(pnt, false, this._cc, workArea);
          precipVal = startingSeedPoint.getZ();
        }
        else {
          precipVal = tinGrid.getTriangles().get(enclosingTri)
              .calculateZValue(tinGrid, pnt.getXY(this._cc, pxy), this._cc);
        }
        if (!rawDepthAreaDurationCurves.containsKey(entry.getKey())) {
          rawDepthAreaDurationCurves.put(entry.getKey(),
              new TreeMap<Double, Double>());
        }
        TreeMap<Double, Double> areaPrecipCurve =
            rawDepthAreaDurationCurves.get(entry.getKey());
        areaPrecipCurve.put(entry.getValue().get(i), precipVal);
      }
    }

    return rawDepthAreaDurationCurves;
  }

  /**
   * Computes the depth-area-duration (D-A-D) values for the duration and area
   * independently of the DAD curve description, averaged over the basin
   * shapefile. Polygons entirely or partially outside of the TIN grid are
   * extrapolated if extrapolation was enabled; otherwise an exception is
   * thrown.
   * 
   * @return A TreeMap of TreeMaps having the outside key as a Duration (msec)
   *         and inner key as an Area (sq miles) and the inner value as a
   *         precipitation depth (inches).
   * @throws Exception
   */
  public TreeMap<Long, TreeMap<Double, Double>>
      computeRawDADCurvesForShapefile() throws Exception {
    final TreeMap<Long, TreeMap<Double, Double>> rawDepthAreaDurationCurves =
        new TreeMap<>();
    // Clear cached curves
    _rawPrecipCurveForArea.clear();
    _smoothedPrecipCurveForArea.clear();
    final BasinComps bc = new BasinComps();
    Set<Integer> workArea = null;
    final List<IVectorDataReader> shapes = new ArrayList<>();
    shapes.add(_basinFile);
    for (final Map.Entry<Long, List<Double>> entry : _durationAreaValues
        .entrySet()) {
      for (int i = 0; i < entry.getValue().size(); i++) {
        final ITINGrid tinGrid = getTinGridForDurationArea(entry.getKey(),
            entry.getValue().get(i));
        final List<PolygonTinOverlapContainer> polygonGeometry =
            bc.getPolygonGeometry(shapes, tinGrid,
                BasinComps.COMPUTATIONMETHOD.TINSurface, this._cc,
                this._deleteWorkfilesOnExit, null, _logSource);
        double volAccum = 0;
        double areaAccum = 0;
        for (PolygonTinOverlapContainer pgc : polygonGeometry) {
          if (pgc.getTinPolyUnionGeometryData().getArea() == 0) {
            // Polygon is entirely outside of the TIN Grid.
            if (this._extrapolateTinDataIfNecessary) {
              ILatLonPoint llp = pgc.getCoordinateSystemUsed().XYToLL(
                  pgc.getRawPolygonGeometryData().getCentroidX(),
                  pgc.getRawPolygonGeometryData().getCentroidY());
              ITINPoint closestPointOnTin = tinGrid.getClosestPointOnTin(llp,
                  false, pgc.getCoordinateSystemUsed(), workArea);
              volAccum +=
                  closestPointOnTin.getZ() * pgc.getRawPolygonGeometryData()
                      .getArea();
              areaAccum += pgc.getRawPolygonGeometryData().getArea();
            }
            else {
              throw new Exception(
                  "The basin selected is outside of the TIN grid "
                      + "computed for the duration "
                      + String.valueOf(entry.getKey()) + " and area "
                      + String.valueOf(entry.getValue().get(i))
                      + " Refer to the maps (shapefiles) containing the "
                      + "applicable information." + "");
            }
          }
          else if ((pgc.getRawPolygonGeometryData().getArea()
              - pgc.getTinPolyUnionGeometryData().getArea())
              / pgc.getRawPolygonGeometryData().getArea() > 0.005) {
            // Polygon is partially outside of the TIN Grid.
            if (this._extrapolateTinDataIfNecessary) {
              ILatLonPoint llp = pgc.getCoordinateSystemUsed().XYToLL(
                  pgc.getRawPolygonGeometryData().getCentroidX(),
                  pgc.getRawPolygonGeometryData().getCentroidY());
              ITINPoint closestPointOnTin =
                  tinGrid.getClosestPointOnTin(llp, false,
                      pgc.getCoordinateSystemUsed(), null);
              volAccum +=
                  closestPointOnTin.getZ()
                      * (pgc.getRawPolygonGeometryData().getArea()
                          - pgc.getTinPolyUnionGeometryData().getArea());
              areaAccum += pgc.getRawPolygonGeometryData().getArea()
                  - pgc.getTinPolyUnionGeometryData().getArea();
              volAccum +=
                  pgc.getTinPolyUnionGeometryData().getAvgZ()
                      * pgc.getTinPolyUnionGeometryData().getArea();
              areaAccum += pgc.getTinPolyUnionGeometryData().getArea();
            }
            else {
              throw new Exception(
                  "The basin selected is partially outside of the TIN grid "
                      + "computed for the duration "
                      + String.valueOf(entry.getKey()) + " and area "
                      + String.valueOf(entry.getValue().get(i)) + " "
                      + "Refer to the maps (shapefiles) containing the "
                      + "applicable information." + "");
            }
          }
          else {
            // Polygon is within the TIN grid.
            volAccum += pgc.getTinPolyUnionGeometryData().getAvgZ()
                * pgc.getTinPolyUnionGeometryData().getArea();
            areaAccum += pgc.getTinPolyUnionGeometryData().getArea();
          }
        }
        // The result is an area-weighted mean depth. If nothing was accumulated, 0 / 0 gives NaN.
        double precipVal = volAccum / areaAccum;
        if (!rawDepthAreaDurationCurves.containsKey(entry.getKey())) {
          rawDepthAreaDurationCurves.put(entry.getKey(),
              new TreeMap<Double, Double>());
        }
        TreeMap<Double, Double> areaPrecipCurve =
            rawDepthAreaDurationCurves.get(entry.getKey());
        areaPrecipCurve.put(entry.getValue().get(i), precipVal);
      }
    }

    return rawDepthAreaDurationCurves;
  }

  /**
   * This method constructs smoothed D-A-D curves when given raw curves.
   * 
   * @param rawDepthAreaDurationCurves
   *          The raw depth-area-duration D-A-D curve result values. Keys are
   *          durations and values are TreeMaps representing Area vs. Duration D
   *          (values are in inches).
   * @param useLogForAreas
   *          True if areas should be cast as a logarithm while doing curve
   *          interpolation.
   * @return A TreeMap of TreeMaps having the outside key as a Duration (msec)
   *         and inner key as an Area (sq miles) and the inner value as a
   *         precipitation depth (inches).
   * @throws Exception
   */
  public TreeMap<Long, TreeMap<Double, Double>> smoothRawDADCurves(
      TreeMap<Long, TreeMap<Double, Double>> rawDepthAreaDurationCurves,
      boolean useLogForAreas) throws Exception {
    TreeMap<Long, TreeMap<Double, Double>> smoothedDepthAreaDurationCurves =
        new TreeMap<>();
    // Clear cached curves
    _rawPrecipCurveForArea.clear();
    _smoothedPrecipCurveForArea.clear();
    for (Map.Entry<Long, TreeMap<Double, Double>> durationCurve : rawDepthAreaDurationCurves
        .entrySet()) {
      final TreeMap<Double, Double> areaDepthCurve = durationCurve.getValue();
      // Example: areas 10, 200 and 1000 become 1, 2.301 and 3 before fitting. The fitted x values
      // are raised back to powers of 10.
      if (useLogForAreas) {
        // Generate cubic spline curves with areas cast as log base 10
        double[] area = new double[areaDepthCurve.size()];
        double[] depth = new double[areaDepthCurve.size()];
        int idx = 0;
        for (final Map.Entry<Double, Double> adv : areaDepthCurve.entrySet()) {
          area[idx] = Math.log10(adv.getKey());
          depth[idx] = adv.getValue();
          ++idx;
        }

        final ICurve curve = new CubicSplineCurve(area, depth);
        List<Point2D> smoothedLine =
            curve.getSmoothedLine(CurveSmoothingStepsPerInterval);
        TreeMap<Double, Double> newAreaDepthCurve = new TreeMap<>();
        for (int i = 0; i < smoothedLine.size(); i++) {
          double x = Math.pow(10, smoothedLine.get(i).getX());
          double y = smoothedLine.get(i).getY();
          newAreaDepthCurve.put(x, y);
        }
        smoothedDepthAreaDurationCurves.put(durationCurve.getKey(),
            newAreaDepthCurve);
      }
      else {
        // Generate a cubic spline curve for the entry along the area axis
        ICurve curve = new CubicSplineCurve(areaDepthCurve);
        TreeMap<Double, Double> smoothedCurve =
            curve.getSmoothedDoubleLine(CurveSmoothingStepsPerInterval);
        TreeMap<Double, Double> newAreaDepthCurve = new TreeMap<>();
        newAreaDepthCurve.putAll(smoothedCurve);
        smoothedDepthAreaDurationCurves.put(durationCurve.getKey(),
            newAreaDepthCurve);
      }
    }
    return smoothedDepthAreaDurationCurves;
  }

  /**
   * Gets the optimal storm angle orientation for the point selected.
   * 
   * @param pnt
   *          If specified the desired point to scan for orientation. If null,
   *          then it will look for the backing base shapefile centroid and use
   *          that first.
   * @return The optimal storm orientation azimuth, rounded to the nearest
   *         whole number.
   * @throws Exception
   */
  public double getOptimalStormAngleAzimuthForLocation(ILatLonPoint pnt)
      throws Exception {
    // Determine the center of the catchment area
    // Note, pnt is in lat/lon but IXYPoints should store data with
    // a 1D coordinate system representing miles.
    // This is what is received from the D-A-D curves.
    if (pnt == null) {
      if (this._cachedShapefileGeometry == null
          || this._cachedShapefileGeometry.getCentroid() == null) {
        throw new Exception("No point supplied to base storm angle on.");
      }
      pnt = this._cachedShapefileGeometry.getCentroid()
          .getLatLon(this._cc);
    }

    final ITINGrid tinGrid = getTinGridFromResourceFile(
        System.getProperty("java.io.tmpdir"), "HMR51_STORM_ORIENTATION");
    final double relativizedEpsilonForLL =
        tinGrid.getRelativizedEpsilonForTin(Double.NaN);
    int enclosingTri =
        tinGrid.getEnclosingTriangleIndex(pnt, relativizedEpsilonForLL);

    final double angleVal;
    if (enclosingTri < 0) {
      if (!_extrapolateTinDataIfNecessary) {
        throw new Exception(
            "The point selected is outside of the TIN grid computed for "
                + "optimal storm angle location computation. Refer to the maps "
                + "(shapefiles) containing the applicable information." + "");
      }
      // Go find a valid spot to start at
      ITINPoint startingSeedPoint =
          tinGrid.getClosestPointOnTin(pnt, false, this._cc, null);
      angleVal = startingSeedPoint.getZ();
    }
    else {
      angleVal = tinGrid.getTriangles().get(enclosingTri)
          .calculateZValue(tinGrid, pnt.getXY(this._cc), this._cc);
    }
    // The azimuth is rounded to the nearest whole degree.
    return Math.round(angleVal);
  }

  /**
   * Returns the 1:6 Hr ratio for the location specified.
   * 
   * @param pnt
   *          If specified the desired point to scan for ratio. If null, then it
   *          will look for the backing base shapefile centroid and use that
   *          first.
   * @return The ratio rounded to four decimal places.
   * @throws Exception
   */
  double get1To6HrHyetographRatio(ILatLonPoint pnt) throws Exception {
    // Determine the center of the catchment area
    // Note, pnt is in lat/lon but IXYPoints should store data with
    // a 1D coordinate system representing miles.
    // This is what is received from the D-A-D curves.
    if (pnt == null) {
      if (this._cachedShapefileGeometry == null
          || this._cachedShapefileGeometry.getCentroid() == null) {
        throw new Exception(
            "No point supplied to base hyetograph 1:6 hr ratio on.");
      }
      pnt = this._cachedShapefileGeometry.getCentroid()
          .getLatLon(this._cc);
    }

    final ITINGrid tinGrid = getTinGridFromResourceFile(
        System.getProperty("java.io.tmpdir"), "HMR51_1_TO_6_RATIO");
    final double relativizedEpsilonForLL =
        tinGrid.getRelativizedEpsilonForTin(Double.NaN);
    int enclosingTri =
        tinGrid.getEnclosingTriangleIndex(pnt, relativizedEpsilonForLL);

    final double ratioVal;
    if (enclosingTri < 0) {
      if (!_extrapolateTinDataIfNecessary) {
        throw new Exception(
            "The point selected is outside of the TIN grid computed for one "
                + "hour to 6 hour hyetograph ratio. Refer to the maps "
                + "(shapefiles) containing the applicable information." + "");
      }
      // Go find a valid spot to start at
      ITINPoint startingSeedPoint =
          tinGrid.getClosestPointOnTin(pnt, false, this._cc, null);
      ratioVal = startingSeedPoint.getZ();
    }
    else {
      ratioVal = tinGrid.getTriangles().get(enclosingTri)
          .calculateZValue(tinGrid, pnt.getXY(this._cc), this._cc);
    }
    // The ratio is rounded to four decimals. Example: 0.123456 becomes 0.1235.
    return Math.round(ratioVal * 10000) / 10000.0;
  }

  /**
   * Computes a storm centered storm reduction ratio used to correct storm
   * volume based upon the difference between the optimal ellipse orientation
   * azimuth and a potentially different angle for the a shapefile.
   * If the storm has a size of 300 square miles or less or if the difference
   * between angles is less than or equal to 40 degrees, then there is no
   * storm angle reduction.
   * If difference between angles is more than 65 degrees, then the angle
   * difference is capped at 65 degrees.
   * @param optimalAngleAzimuth
   *          The optimal angle of storm orientation. Important for defining
   *          computation areas for an ellipse tin.
   * @param desiredAngleAzimuth
   *          The desired angle of storm orientation. Needed for cases where a
   *          storm angle is defined for area outside the scope of the tin
   *          angles used for making Depth-Area-Duration curves.
   * @param stormSizeSqMiles
   *          The size of the storm area in square miles. The maximum de-rating
   *          is capped at 3000 square miles.
   * @return A ratio between 0.85 and 1. This same ratio should be applied
   *         for all incremental or cumulative depth values (such as nomograph
   *         interpolation). If it is not computed, use a value of 1.
   */
  public double computeStormReduction(double optimalAngleAzimuth,
      double desiredAngleAzimuth, double stormSizeSqMiles) {
    // Example: 1650 sq mi with a 52.5 deg difference gives a maximum ratio of 1 - 0.15 * 1350 /
    // 2700 = 0.925. The result is then 1 - 0.075 * 12.5 / 25 = 0.9625.
    if (stormSizeSqMiles <= 300) {
      return 1;
    }
    if (stormSizeSqMiles > 3000) {
      stormSizeSqMiles = 3000;
    }
    // Get angles with equivalent 180 deg offsets into the same 180 deg range
    while (optimalAngleAzimuth - desiredAngleAzimuth > 90) {
      desiredAngleAzimuth += 180;
    }
    while (optimalAngleAzimuth - desiredAngleAzimuth < -90) {
      desiredAngleAzimuth -= 180;
    }
    double deltaAngle = Math.abs(optimalAngleAzimuth - desiredAngleAzimuth);
    if (deltaAngle <= 40) {
      return 1;
    }
    // Differences above 65 deg are capped at 65, so the largest reduction is 15% and occurs at
    // 3000 sq mi or more.
    if (deltaAngle > 65) {
      deltaAngle = 65;
    }
    // Compute the reduction based upon sq miles of the storm. Assume
    // a maximum of 3000 sq miles storm area and a max reduction of 15%.
    final double maxReductionRatio = 1 + (0.85 - 1) * (stormSizeSqMiles - 300)
        / (3000 - 300);
    // The following assumes min ratio of 1 based upon angle reduction.
    final double reductionRatio = 1 + (maxReductionRatio - 1)
        * (deltaAngle - 40) / (65 - 40);
    return reductionRatio;
  }

  /**
   * Gets the optimal storm area for the point selected.
   * 
   * @param dadCurves
   *          Cached duration-area-depth curves as obtained from a user
   *          interface. Can be created with computeRawDADCuvesForX() or it
   *          can be created and smoothed by calling
   *          smoothcomputeRawDADCurves(computeRawDADCuvesForX()). Does not
   *          bound checked! Units are as follows: Keys are durations and
   *          values are TreeMaps mapping area to depth. Sq miles for
   *          areas. Inches for depth.
   * @param tinGrid
   *          The elliptical grid that should be used. Ellipse orientation and
   *          curve definitions are needed among other parameters.
   * @param optimalStormAngleAzimuth
   *          The optimal angle of storm orientation.
   * @param desiredStormAngleAzimuth
   *          The desired angle of storm orientation. Used with the optimal
   *          angle to compute the storm reduction ratio.
   * @param incrementsForMaxPrecipComputation
   *          Instructs code to use n number of 6 hour increments when calling
   *          computeStormVolumeForNomographArea(). If set to 0 or less, the
   *          first 3 6-hr increments (18 hr) are used. This value does not
   *          affect smoothing computations.
   * @param computeAllSizes
   *          If true, will compute storm volumes for all nomograph sizes. If
   *          false, will stop in each direction after 3 consecutive storm
   *          volumes have decreased.
   * @param useOnlyStandardStormSizes
   *          If true, will only compute volumes from the nomograph area density
   *          files. If false, will return an interpolated storm size over the
   *          nomograph area densities.
   * @param nomographArea_resultantDepth
   *          outKeySet to be used to trap basinComp data for all tested storm
   *          sizes. If null, it will be created.
   * @param nomographArea_resultantDepthSmoothed
   *          Output set to be used to trap basinComp data for smoothed curve
   *          while finding the max of optimal storm area. If null, it will be
   *          created.
   * @param basinComps
   *          BasinComps object to be used in performing depth averaging. If
   *          null, will be internally and locally instantiated.
   * @param mapPanelForDebug
   *          A map or display panel for debug purposes.
   * @return An optimal storm area.
   * @throws Exception
   */
  public double getOptimalStormAreaForBasinFileAndTINLocation(
      TreeMap<Long, TreeMap<Double, Double>> dadCurves, EllipticalGridDiscrete tinGrid,
      double optimalStormAngleAzimuth, double desiredStormAngleAzimuth,
      int incrementsForMaxPrecipComputation, boolean computeAllSizes,
      boolean useOnlyStandardStormSizes,
      TreeMap<Double, StormSizeOptimizationResults> nomographArea_resultantDepth,
      TreeMap<Double, StormSizeOptimizationResults> nomographArea_resultantDepthSmoothed,
      BasinComps basinComps, IMapPanel mapPanelForDebug) throws Exception {
    // Integer.MAX_VALUE removes the limit on consecutive decreases, so every nomograph area is
    // visited.
    int curveExtendCount = (computeAllSizes) ? Integer.MAX_VALUE : 3;
    if (nomographArea_resultantDepth == null) {
      nomographArea_resultantDepth = new TreeMap<>();
    }
    if (basinComps == null) {
      basinComps = new BasinComps();
    }
    nomographArea_resultantDepth.clear();
    // This needs a basin geometry whose area is at least the smallest nomograph area. The search
    // starts at the largest nomograph area not above the basin area.
    double areaKey = _nomographP1
        .floorEntry(this._cachedShapefileGeometry.getAreaSqMiles())
        .getKey();
    // Get preliminary results even though they may not even be used
    double[] baseIncrementalPrecipValues =
        getBaseIncrementalDepthCurveForAreaAndLocation(dadCurves, areaKey,
            true);
    double angleReductionRatio = computeStormReduction(optimalStormAngleAzimuth,
        desiredStormAngleAzimuth, areaKey);
    // Total precip results should include adjustments. They might not
    // be used. They contain a final cumulative depth for each isohyet.
    // Generally, more than one may exceed the preset depth used on
    // the tin.
    Map<Isohyet, Double> totalPrecipResultsWithAngleAndNomographAdjustments =
        new HashMap<>(Isohyet.values().length * 2);
    double volumeSqMileInches =
        computeStormVolumeForNomographArea(baseIncrementalPrecipValues,
            areaKey, angleReductionRatio, tinGrid, basinComps,
            incrementsForMaxPrecipComputation,
            totalPrecipResultsWithAngleAndNomographAdjustments, mapPanelForDebug);
    // Protect against storms that were too small for a depth to be assigned
    while (volumeSqMileInches == 0) {
      double lastAreaKey = areaKey;
      areaKey = _nomographP1
          .ceilingEntry((areaKey + _nomographP1.lastKey()) / 2).getKey();
      if (areaKey == lastAreaKey) {
        // We reached the max size
        break;
      }
      // Update values
      baseIncrementalPrecipValues =
          getBaseIncrementalDepthCurveForAreaAndLocation(dadCurves, areaKey,
              true);
      angleReductionRatio = computeStormReduction(optimalStormAngleAzimuth,
          desiredStormAngleAzimuth, areaKey);
      // Compute new storm volume
      volumeSqMileInches =
          computeStormVolumeForNomographArea(baseIncrementalPrecipValues,
              areaKey, angleReductionRatio, tinGrid, basinComps,
              incrementsForMaxPrecipComputation,
              totalPrecipResultsWithAngleAndNomographAdjustments, mapPanelForDebug);
    }
    // Some area units reported in sq mi x in
    nomographArea_resultantDepth.put(areaKey,
        new StormSizeOptimizationResults(areaKey,
            totalPrecipResultsWithAngleAndNomographAdjustments, angleReductionRatio,
            volumeSqMileInches));
    double nomographAreaWithMaxDepth = areaKey;
    // Extend the search both below and above the initial estimate
    // This goes one direction first
    Map.Entry<Double, TreeMap<Isohyet, Double>> nomographAreaEntry =
        _nomographP1.floorEntry(areaKey - .001);
    int lowerCount = 0;
    double lastVolume = volumeSqMileInches;
    // The downward search stops after curveExtendCount consecutive decreases or when the volume
    // reaches 0. This guards against sizes too small to receive a depth.
    while (nomographAreaEntry != null && lowerCount < curveExtendCount
        && lastVolume > 0) {
      areaKey = nomographAreaEntry.getKey();
      // Update values
      baseIncrementalPrecipValues =
          getBaseIncrementalDepthCurveForAreaAndLocation(dadCurves, areaKey,
              true);
      angleReductionRatio = computeStormReduction(optimalStormAngleAzimuth,
          desiredStormAngleAzimuth, areaKey);
      // Total precip results should include adjustments. They might not
      // be used. They contain a final cumulative depth for each isohyet.
      // Generally, more than one may exceed the preset depth used on
      // the tin.
      totalPrecipResultsWithAngleAndNomographAdjustments =
          new HashMap<>(Isohyet.values().length * 2);
      // Compute new storm volume
      volumeSqMileInches =
          computeStormVolumeForNomographArea(baseIncrementalPrecipValues,
              areaKey, angleReductionRatio, tinGrid, basinComps,
              incrementsForMaxPrecipComputation,
              totalPrecipResultsWithAngleAndNomographAdjustments, mapPanelForDebug);
      // Some area units reported in sq mi x in
      nomographArea_resultantDepth.put(areaKey, new StormSizeOptimizationResults(
          areaKey, totalPrecipResultsWithAngleAndNomographAdjustments, angleReductionRatio,
          volumeSqMileInches));
      if (volumeSqMileInches < lastVolume) {
        lowerCount++;
      }
      else {
        if (volumeSqMileInches > nomographArea_resultantDepth
            .get(nomographAreaWithMaxDepth).getStormVolume()) {
          nomographAreaWithMaxDepth = areaKey;
        }
        // Reset the lower spin count. We only care about consecutive
        // lower spins at a time.
        lowerCount = 0;
      }
      lastVolume = volumeSqMileInches;
      // Update value for loop
      nomographAreaEntry = _nomographP1.floorEntry(areaKey - .001);
    }
    // This goes the other direction
    // Count the consecutive decreases already found at the upper end
    int upperCount = 0;
    // The consecutive decreases at the top of the results gathered so far are counted in ascending
    // area order. The upward search then continues that count instead of starting from zero.
    lastVolume = Double.NaN;
    for (Map.Entry<Double, StormSizeOptimizationResults> entry : nomographArea_resultantDepth
        .entrySet()) {
      if (Double.isNaN(lastVolume)) {
        lastVolume = entry.getValue().getStormVolume();
        continue;
      }
      if (entry.getValue().getStormVolume() < lastVolume) {
        upperCount++;
      }
      else {
        upperCount = 0;
      }
      lastVolume = entry.getValue().getStormVolume();
    }
    nomographAreaEntry = _nomographP1
        .ceilingEntry(nomographArea_resultantDepth.lastKey() + .001);
    while (nomographAreaEntry != null && upperCount < curveExtendCount) {
      areaKey = nomographAreaEntry.getKey();
      // Update values
      baseIncrementalPrecipValues =
          getBaseIncrementalDepthCurveForAreaAndLocation(dadCurves, areaKey,
              true);
      angleReductionRatio = computeStormReduction(optimalStormAngleAzimuth,
          desiredStormAngleAzimuth, areaKey);
      // Total precip results should include adjustments. They might not
      // be used. They contain a final cumulative depth for each isohyet.
      // Generally, more than one may exceed the preset depth used on
      // the tin.
      totalPrecipResultsWithAngleAndNomographAdjustments =
          new HashMap<>(Isohyet.values().length * 2);
      // Compute new storm volume
      volumeSqMileInches =
          computeStormVolumeForNomographArea(baseIncrementalPrecipValues,
              areaKey, angleReductionRatio, tinGrid, basinComps,
              incrementsForMaxPrecipComputation,
              totalPrecipResultsWithAngleAndNomographAdjustments, mapPanelForDebug);
      // Some area units reported in sq mi x in
      nomographArea_resultantDepth.put(areaKey, new StormSizeOptimizationResults(
          areaKey, totalPrecipResultsWithAngleAndNomographAdjustments, angleReductionRatio,
          volumeSqMileInches));
      if (volumeSqMileInches < lastVolume) {
        upperCount++;
      }
      else {
        if (volumeSqMileInches > nomographArea_resultantDepth
            .get(nomographAreaWithMaxDepth).getStormVolume()) {
          nomographAreaWithMaxDepth = areaKey;
        }
        // Reset the upper spin count. We only care about consecutive
        // lower spins at a time.
        upperCount = 0;
      }
      lastVolume = volumeSqMileInches;
      // Update value for loop
      nomographAreaEntry = _nomographP1.ceilingEntry(areaKey + .001);
    }

    TreeMap<Double, StormSizeOptimizationResults> stormResults;
    if (useOnlyStandardStormSizes) {
      stormResults = nomographArea_resultantDepth;
    }
    else {
      // Generate a smoothed cubic spline curve estimate for optimization
      final SortedMap<Double, Double> areaDepthCurve =
          StormSizeOptimizationResults.getAreaDepthCurve(nomographArea_resultantDepth);
      final ICurve c = new CubicSplineCurve(areaDepthCurve);
      final TreeMap<Double, Double> tempCurve = c
          .getSmoothedDoubleLine(CurveSmoothingStepsPerInterval);
      if (nomographArea_resultantDepthSmoothed != null) {
        nomographArea_resultantDepthSmoothed.clear();
        nomographArea_resultantDepthSmoothed.putAll(StormSizeOptimizationResults
            .getStormSizeOptimizationResults(tempCurve));
      }
      else {
        nomographArea_resultantDepthSmoothed =
            StormSizeOptimizationResults.getStormSizeOptimizationResults(tempCurve);
      }
      stormResults = nomographArea_resultantDepthSmoothed;
    }
    Map.Entry<Double, StormSizeOptimizationResults> areaDepthMax = null;
    for (Map.Entry<Double, StormSizeOptimizationResults> adv : stormResults.entrySet()) {
      // Only a strictly larger volume replaces the current maximum. On a tie the smaller area
      // wins, and a NaN volume never replaces a stored one.
      if (areaDepthMax != null && !(areaDepthMax.getValue().getStormVolume() < adv.getValue().getStormVolume())) {
        continue;
      }
      areaDepthMax = adv;
    }

    areaKey = areaDepthMax.getKey();
    return areaKey;
  }

  /**
   * Abstracts the precip curve for the area defined. If it has been computed
   * before, then it should be returned from a cached version. The cache should
   * not be cast off (but that may become untrue if resource use needs to be
   * conserved). This method interpolates the curve based upon area and
   * duration. This method should only be used for a single storm depth area.
   * 
   * @param dadCurves
   *          The duration-area-depth curves.
   * @param stormArea
   *          The storm depth area.
   * @param forceCacheCurve
   *          True if the curve should be cached even if the storm area is not
   *          a nomograph area.
   * @return An array of precip increments for each 6 hr increment up to 72 (4
   *         day storm support). You can access this with the standard
   *         dadCurves curves for the nomographs or amalgamate the values after
   *         Isohyet nomographs have been applied to make you own curve to
   *         re-interpolate to dadCurves.
   */
  double[] getBaseIncrementalDepthCurveForAreaAndLocation(
      TreeMap<Long, TreeMap<Double, Double>> dadCurves, double stormArea,
      boolean forceCacheCurve) throws Exception {
    double[] incrementalPrecipCurve;
    TreeMap<Double, double[]> cachedPrecipCurves =
        (_useSmoothedPrecipCurvesForArea) ? _smoothedPrecipCurveForArea : _rawPrecipCurveForArea;
    incrementalPrecipCurve = cachedPrecipCurves.get(stormArea);
    if (incrementalPrecipCurve == null) {
      // Curves are always cached for nomograph areas, and for any other area only when forced.
      boolean cacheResults =
          forceCacheCurve || _nomographP1.containsKey(stormArea);
      TreeMap<Long, Double> rawDurationDepthCurveForArea =
          computeDurationDepthCurveForArea(dadCurves, stormArea);
      // A full set of precipitation values in 6 hour increments
      incrementalPrecipCurve =
          incrementalDepthsFromCumulativeDurationDepthCurve(
              rawDurationDepthCurveForArea, 12, 21600000L);
      if (cacheResults) {
        // Cache the cumulative curve
        _rawPrecipCurveForArea.put(stormArea, incrementalPrecipCurve);
      }
      if (_useSmoothedPrecipCurvesForArea) {
        // Smooth the duration depth curve
        final ICurve curve = new CubicSplineCurve(rawDurationDepthCurveForArea);
        final TreeMap<Long, Double> smoothedDurationDepthCurveForArea =
            curve.getSmoothedDurationLine(CurveSmoothingStepsPerInterval);
        final List<Double> newVal = new ArrayList<Double>(
            smoothedDurationDepthCurveForArea.values());
        // Sorting the smoothed depths and reassigning them in duration order makes the cumulative
        // curve non-decreasing. The spline can overshoot and would otherwise give negative
        // increments.
        Collections.sort(newVal);
        int i = 0;
        for (final Map.Entry<Long, Double> entry : smoothedDurationDepthCurveForArea
            .entrySet()) {
          entry.setValue(newVal.get(i++));
        }
        // A full set of precipitation values in 6 hour increments
        incrementalPrecipCurve =
            incrementalDepthsFromCumulativeDurationDepthCurve(
                smoothedDurationDepthCurveForArea, 12, 21600000L);
        if (cacheResults) {
          _smoothedPrecipCurveForArea.put(stormArea, incrementalPrecipCurve);
        }
      }
    }
    return incrementalPrecipCurve;
  }

  /**
   * Returns an array of incremental depths at the time increment indicated
   * starting with the first increment (from 0 duration). Performs this
   * operation based upon a limited set of cumulative Duration depths and an
   * increment structure.
   * 
   * @param cumulativeCurve
   *          A treemap of Duration vs. cumulative Depth relationships. Key
   *          values are durations. Value entries are cumulative depths.
   * @param numIncrements
   *          The number of periodic time increments for which depths should be
   *          based. Must be a positive integer.
   * @param timeIncrementMs
   *          The time increments for which depths should be based. No rounding
   *          is performed. High accuracy can be had with 1 ms resolution.
   * @return An array of incremental precipitation values for the numIncrements
   *         specified. The first array index is for increment 0 (starting at 0
   *         duration) with remaining increments moving to the right.
   * @throws Exception
   */
  public double[] incrementalDepthsFromCumulativeDurationDepthCurve(
      TreeMap<Long, Double> cumulativeCurve, int numIncrements,
      long timeIncrementMs) throws Exception {
    final double[] increments = new double[numIncrements];
    // Get all of the cumulative values up front
    for (int i = 0; i < increments.length; i++) {
      final long dur = (i + 1) * timeIncrementMs;
      increments[i] =
          cumulativeDepthFromCumulativeDurationDepthCurve(cumulativeCurve, dur);
    }
    for (int i = increments.length - 1; i > 0; i--) {
      // The loop runs from the end so each subtraction still uses the unmodified cumulative value
      // before it. Example: 2, 3, 3.5 become 2, 1, 0.5.
      increments[i] -= increments[i - 1];
    }
    return increments;
  }

  /**
   * Returns an array of cumulative depth values for the times indicated.
   * 
   * @param cumulativeCurve
   *          A treemap of Duration vs. cumulative Depth relationships. Key
   *          values are durations. Value entries are cumulative depths.
   * @param timeMs
   *          An array of times at which precipitation values are desired.
   * @return An array of precipitation values for the number of times
   *         specified.
   * @throws Exception
   */
  public double[] cumulativeDepthFromCumulativeDurationDepthCurve(
      TreeMap<Long, Double> cumulativeCurve, long[] timeMs) throws Exception {
    double[] ret = new double[timeMs.length];
    for (int i = 0; i < timeMs.length; i++) {
      ret[i] = cumulativeDepthFromCumulativeDurationDepthCurve(cumulativeCurve,
          timeMs[i]);
    }
    return ret;
  }

  /**
   * Returns a precipitation cumulative depth (inches) based upon the provided
   * treemap having duration (msec) and cumulative depth (inches). Interpolates
   * values if necessary using a linear relationship.
   * 
   * @param cumulativeCurve
   *          A treemap of Duration vs. cumulative Depth relationships. Key
   *          values are durations. Value entries are cumulative depths. 
   * @param timeMs
   *          The total duration time at which precipitation cumulative depth is
   *          to be determined.
   * @return A precipitation cumulative depth.
   * @throws Exception If the curve does not extend to the time requested.
   */
  public double cumulativeDepthFromCumulativeDurationDepthCurve(
      TreeMap<Long, Double> cumulativeCurve, long timeMs) throws Exception {
    final Map.Entry<Long, Double> floor = cumulativeCurve.floorEntry(timeMs);
    final Map.Entry<Long, Double> ceiling =
        cumulativeCurve.ceilingEntry(timeMs);
    // Times before the first key or after the last key throw, because this never extrapolates.
    if (floor == null || ceiling == null) {
      throw new Exception("Duration-Depth curve does not extend far enough.");
    }
    if (floor.getKey().equals(ceiling.getKey())) {
      return floor.getValue();
    }
    // The interpolation is linear in time. Example: 2 in at 6 h and 3 in at 12 h give 2.5 in at 9
    // h.
    return floor.getValue() + (ceiling.getValue() - floor.getValue())
        * (timeMs - floor.getKey()) / (ceiling.getKey() - floor.getKey());
  }

  /**
   * Given an area, computes the depth for the all of the available duration
   * curves within a cached set of dadCurves. The curves are made with respect
   * to mean depth over time within the area of interest. This can be used to
   * generate input for other methods that use D-A-D curves.
   * 
   * @param dadCurves
   *          Cached duration-area-depth curves as obtained from a user
   *          interface. Can be created with computeRawDADCurvesForX() or it can
   *          be created and smoothed by calling
   *          smoothcomputeRawDADCurves(computeRawDADCurvesForX()). Units are as
   *          follows: Keys are durations and values are TreeMaps mapping area
   *          to depth. Sq miles for areas. Inches for depth.
   * @param areaSqMiles
   *          The area representing durationCurves that should be created.
   * @return A curve of duration (msec) to depth (inches) for the area.
   * @throws Exception If the area is outside of a duration curve.
   */
  private TreeMap<Long, Double> computeDurationDepthCurveForArea(
      TreeMap<Long, TreeMap<Double, Double>> dadCurves, double areaSqMiles)
          throws Exception {
    final TreeMap<Long, Double> durationDepthCurve = new TreeMap<>();
    for (final Map.Entry<Long, TreeMap<Double, Double>> entry : dadCurves
        .entrySet()) {
      final Map.Entry<Double, Double> floor =
          entry.getValue().floorEntry(areaSqMiles);
      // Areas outside any duration's range throw. Nothing is extrapolated here.
      if (floor == null) {
        throw new Exception("The area of " + areaSqMiles
            + " sq mi is below the duration curve for "
            + Long.toString(entry.getKey() / Hour2ms) + " hours.");
      }
      final Map.Entry<Double, Double> ceiling =
          entry.getValue().ceilingEntry(areaSqMiles);
      if (ceiling == null) {
        throw new Exception("The area of " + areaSqMiles
            + " sq mi is above the duration curve for "
            + Long.toString(entry.getKey() / Hour2ms) + " hours.");
      }
      double depth;
      if (floor.getKey().equals(ceiling.getKey())) {
        depth = floor.getValue();
      }
      else {
        // Interpolate on the log10 of the areas
        depth = floor.getValue() + (ceiling.getValue() - floor.getValue())
            * (Math.log10(areaSqMiles) - Math.log10(floor.getKey()))
            / (Math.log10(ceiling.getKey()) - Math.log10(floor.getKey()));
      }
      durationDepthCurve.put(entry.getKey(), depth);
    }
    return durationDepthCurve;
  }

  /**
   * Rounds Isohyet inch values to the number of decimal places indicated.
   * 
   * @param isohyets
   *          The Isohyet values that should be converted.
   * @param numDecimalPlaces
   *          The number of decimal places to which Isohyets inches should be
   *          rounded.
   */
  void roundIsohyetValues(
      Map<Isohyet, double[]> isohyets, int numDecimalPlaces) {
    double fact = Math.pow(10, numDecimalPlaces);
    for (Map.Entry<Isohyet, double[]> isohyet : isohyets.entrySet()) {
      for (int i = 0; i < isohyet.getValue().length; i++) {
        // Example: 2 decimal places turn 1.236 into 1.24.
        isohyet.getValue()[i] = Math.round(isohyet.getValue()[i] * fact) / fact;
      }
    }
  }

  /**
   * Removes all inflection points in Isohyet curves by sorting them and
   * reordering values.
   * 
   * @param isohyets
   *          Isohyet values to normalize to all descending.
   * @throws Exception
   */
  void removeIsohyetCurveInflections(
      Map<Isohyet, double[]> isohyets) throws Exception {
    double[] workArray = null;
    for (Map.Entry<Isohyet, double[]> isohyet : isohyets.entrySet()) {
      if (workArray == null || workArray.length != isohyet.getValue().length) {
        workArray = new double[isohyet.getValue().length];
      }
      for (int i = 0; i < workArray.length; i++) {
        workArray[i] = isohyet.getValue()[i];
      }
      Arrays.sort(workArray);
      for (int i = 0; i < workArray.length; i++) {
        // The sorted values are written back in reverse, largest first, into each isohyet's own
        // array.
        isohyet.getValue()[i] = workArray[workArray.length - i - 1];
      }
    }
  }

  /**
   * Re-orders all Isohyet values in the array based upon the ordinal
   * positions provided.
   * 
   * @param isohyets
   *          Isohyet values to re-order. Must all be the same length as the
   *          array of ordinalOrder values.
   * @param ordinalOrder
   *          For each position, the index of the value to place there. Must be
   *          the same length as each array of isohyets or an exception will be
   *          thrown.
   * @throws Exception
   */
  void reOrderIsohyetOrdinals(
      Map<Isohyet, double[]> isohyets, int[] ordinalOrder) throws Exception {
    double[] workArray = new double[ordinalOrder.length];
    for (Map.Entry<Isohyet, double[]> isohyet : isohyets.entrySet()) {
      if (isohyet.getValue().length != workArray.length) {
        throw new Exception("Unable to reconcile temporal distribution and "
            + "incremental rainfall sets. Isoline arrays and ordinal order"
            + " arrays are different sizes. "
            + " Refer to convert6HrDistributionToX()");
      }
      for (int i = 0; i < workArray.length; i++) {
        workArray[i] = isohyet.getValue()[i];
      }
      for (int i = 0; i < workArray.length; i++) {
        // ordinalOrder[i] names the source index placed at position i.
        isohyet.getValue()[i] = workArray[ordinalOrder[i]];
      }
    }
  }

  /**
   * Does the work for finding the optimal storm depth-area combination for the
   * desired location. This method should only be used for a single storm
   * depth area. You should have already adjusted for storm orientation to the
   * angle desired for calling this method. If you are modeling a basin, then
   * the angle might be different from the ellipse.
   * 
   * @param baseIncrementalPrecipValues
   *          The incremental precip values over an array of 12 6-hr increments
   *          obtained using getBaseIncrementalDepthCurveForAreaAndLocation.
   * @param areaKey
   *          The area key to need to normalize peaks and multiply by nomograph
   *          relationships.
   * @param angleReductionRatio
   *          The angle reduction ratio to apply to multiplications.
   * @param tinGrid
   *          Backing storm ellipse
   * @param basinComps
   *          A BasinComps to use for making depth averages over basin and
   *          basin polygon areas.
   * @param incrementsForMaxPrecipComputation
   *          Instructs code to use n number of 6 hour increments. If set to 0
   *          or less, the first 3 6-hr increments (18 hr) are used. If larger
   *          than the number of increments available, all are used.
   * @param cumulativePrecipAdjustedPostNomographForIsohyet
   *          Supply cumulative precipitation values at the end of each isohyet
   *          adjusted for nomographs. This is the value that has been applied
   *          to the grid. An input value may supplied to reduce memory/gc
   *          overhead. Supply null if these values should be generated
   *          internally and discarded when complete.
   * @param mapPanelForDebug
   *          A map or display panel for debug purposes.
   * @return The storm volume over the basin (sq mi x in), or NaN if there is
   *         no basin file.
   * @throws Exception
   */
  double computeStormVolumeForNomographArea(double[] baseIncrementalPrecipValues,
      double areaKey, double angleReductionRatio, EllipticalGridDiscrete tinGrid,
      BasinComps basinComps, int incrementsForMaxPrecipComputation,
      Map<Isohyet, Double> cumulativePrecipAdjustedPostNomographForIsohyet,
      IMapPanel mapPanelForDebug) throws Exception {
    Map<Isohyet, double[]> incrementalPrecipAdjustedPostNomographForIsohyet =
        create6HrIncrementalPrecipCurvesForIsohyetsFromNomographs(
            baseIncrementalPrecipValues, areaKey, angleReductionRatio);

    // The count is clamped to the number of increments, and 0 or less means 3 (18 h).
    if (incrementsForMaxPrecipComputation > baseIncrementalPrecipValues.length) {
      incrementsForMaxPrecipComputation = baseIncrementalPrecipValues.length;
    }
    else if (incrementsForMaxPrecipComputation <= 0) {
      incrementsForMaxPrecipComputation = 3;
    }
    if (cumulativePrecipAdjustedPostNomographForIsohyet == null) {
      cumulativePrecipAdjustedPostNomographForIsohyet = new HashMap<>();
    }
    cumulativePrecipAdjustedPostNomographForIsohyet.clear();
    // This is the value that has been applied to the grid.
    // Cumulative for each Isohyet up to incrementsForMaxPrecipComputation
    for (final Map.Entry<Isohyet, double[]> inc : incrementalPrecipAdjustedPostNomographForIsohyet
        .entrySet()) {
      double total = 0;
      for (int i = 0; i < incrementsForMaxPrecipComputation; i++) {
        total += inc.getValue()[i];
      }
      cumulativePrecipAdjustedPostNomographForIsohyet.put(inc.getKey(), total);
    }
    Isohyet lastIsohyet = null;
    double precipAccum = 0;
    for (ITINPoint pnt : tinGrid.getTinPoints()) {
      Isohyet isohyet = null;
      try {
        isohyet = (Isohyet) pnt.getTag();
      }
      catch (Exception e) {
        throw new Exception("The Elliptical grid has a point which is not "
            + "a part of the isohyet. Cannot perform an "
            + "HMR52 compliant adjustment on this dataset.");
      }
      // Points are expected in runs that share an isohyet tag. The depth is looked up only when
      // the tag changes.
      if (isohyet != lastIsohyet) {
        precipAccum = cumulativePrecipAdjustedPostNomographForIsohyet
            .get(isohyet);
        lastIsohyet = isohyet;
      }
      pnt.setZ(precipAccum);
    }
    double volume = Double.NaN;
    if (this._basinFile != null) {
      List<IVectorDataReader> basinFiles = new ArrayList<>();
      basinFiles.add(this._basinFile);
      List<PolygonTinOverlapContainer> polygonGeometry = basinComps
          .getPolygonGeometry(basinFiles, tinGrid, BasinComps.COMPUTATIONMETHOD.TINSurface,
              this._cc, true, null, this._logSource, mapPanelForDebug);
      volume = 0;
      double totalPolygonArea = 0;
      for (PolygonTinOverlapContainer ptoc : polygonGeometry) {
        if (!ptoc.isErrorsEncountered()) {
          // Only polygons processed without errors add volume, measured as the overlap area times
          // its mean depth.
          volume += ptoc.getTinPolyUnionGeometryData().getArea()
              * ptoc.getTinPolyUnionGeometryData().getAvgZ();
          totalPolygonArea += ptoc.getRawPolygonGeometryData().getArea();
        }
        else {
          Logger.getLogger(getClass().getName()).log(Level.WARNING,
              "Check this in stormAnalysis");
        }
      }
    }
    return volume;
  }

  /**
   * Creates a set of 6 hour incremental isohyets by using pre-computed
   * Nomograph values for the provided storm area.
   * 
   * @param baseIncrementalPrecipValues
   *          A pre-computed array of smoothed or raw 6-hr incremental precip
   *          values for the 72 hour storm. You can get these for the area
   *          of interest by calling getBaseIncrementalDepthCurveForArea...()
   * @param areaKey
   *          The selected storm depth area.
   * @param angleReductionRatio
   *          A reduction ratio for storm tilt.
   * @return A java TreeMap for each of the Isohyets containing incremental
   *         precipitation depth values in inches. Array indices are increments
   *         of time at 6 hourly increments. Array index 0 is the first 6-hr
   *         increment. It can be easily converted to a cumulative value by
   *         iterating through the array and adding the last entry's depths
   *         to the current.
   * @throws Exception
   */
  TreeMap<Isohyet, double[]>
      create6HrIncrementalPrecipCurvesForIsohyetsFromNomographs(
          double[] baseIncrementalPrecipValues, double areaKey,
          double angleReductionRatio) throws Exception {
    final double[] incrementalPrecipAdjustedPreNomograph =
        new double[baseIncrementalPrecipValues.length];
    final TreeMap<Isohyet, Double> sentinalEntryP1 =
        getNomographMultipliersForStormArea(_nomographP1, areaKey);
    final TreeMap<Isohyet, Double> sentinalEntryP2 =
        getNomographMultipliersForStormArea(_nomographP2, areaKey);
    final TreeMap<Isohyet, Double> sentinalEntryP3 =
        getNomographMultipliersForStormArea(_nomographP3, areaKey);
    final TreeMap<Isohyet, Double> sentinalEntryP4 =
        getNomographMultipliersForStormArea(_nomographP4_12, areaKey);

    for (int i = 0; i < baseIncrementalPrecipValues.length; i++) {
      // The angle reduction is applied before the nomograph multipliers, to every increment.
      incrementalPrecipAdjustedPreNomograph[i] =
          angleReductionRatio * baseIncrementalPrecipValues[i];
    }
    // Apply the nomograph multipliers for each of the isohyets
    final TreeMap<Isohyet, double[]> incrementalPrecipAdjustedPostNomographForIsohyet =
        new TreeMap<>();
    for (final Isohyet isohyet : Isohyet.values()) {
      double multiplierP1 = sentinalEntryP1.get(isohyet);
      double multiplierP2 = sentinalEntryP2.get(isohyet);
      double multiplierP3 = sentinalEntryP3.get(isohyet);
      double multiplierP4 = sentinalEntryP4.get(isohyet);
      final double[] incrementalPrecipAdjustedPostNomograph =
          new double[incrementalPrecipAdjustedPreNomograph.length];
      // Multiplier P1 applies to the first 6-hr increment, P2 to the second, and P3 to the third.
      // P4 applies to every later increment.
      incrementalPrecipAdjustedPostNomograph[0] =
          incrementalPrecipAdjustedPreNomograph[0] * multiplierP1;
      incrementalPrecipAdjustedPostNomograph[1] =
          incrementalPrecipAdjustedPreNomograph[1] * multiplierP2;
      incrementalPrecipAdjustedPostNomograph[2] =
          incrementalPrecipAdjustedPreNomograph[2] * multiplierP3;
      for (int i = 3; i < incrementalPrecipAdjustedPostNomograph.length; i++) {
        incrementalPrecipAdjustedPostNomograph[i] =
            incrementalPrecipAdjustedPreNomograph[i] * multiplierP4;
      }
      incrementalPrecipAdjustedPostNomographForIsohyet.put(isohyet,
          incrementalPrecipAdjustedPostNomograph);
    }
    return incrementalPrecipAdjustedPostNomographForIsohyet;
  }

  /**
   * Applies a 1 hr to 6 hr nomograph ratio for the provided storm area. A 1 hr
   * value derived from the first 6-hour precip value is placed at the start
   * of the curve and the first num6HourPeriodsToSmooth 6-hr periods are
   * smoothed. Using this requires that the input curve be at a 6-hr periodic
   * interval. Isohyets without a nomograph value are spread out linearly.
   * 
   * @param incrementalPrecip
   *          A completed array of a list of 6-hr incremental precip
   *          values at 6-hr increments. The 1st 6-hr period is associated with
   *          the first array value with more arrays to the right.
   * @param stormArea
   *          The selected storm depth area. Generally, should be the nomograph
   *          region area that has not been interpolated.
   * @param ratio1To6
   *          The 1hr to 6 hr ratio computed for the location in question.
   * @param timeIncrementMs
   *          The desired time increment. Must round evenly into 6 hours.
   * @param num6HourPeriodsToSmooth
   *			  The number of 6 hour intervals to smooth.
   * @return A java TreeMap for each of the Isohyets containing incremental
   *         precipitation depth values in inches. Array indices are increments
   *         of time at the specified interval. Array index 0 is the first time
   *         increment. It can be easily converted to a cumulative value by
   *         iterating through the array and adding the last entry's depths to
   *         the current.
   * @throws Exception If time increment does not divide evenly into 6 hours.
   */
  @Deprecated
  TreeMap<Isohyet, double[]>
      createSub6HrIncrementalPrecipCurvesForIsohyets(
          TreeMap<Isohyet, double[]> incrementalPrecip,
          double stormArea, double ratio1To6, long timeIncrementMs,
          int num6HourPeriodsToSmooth)
          throws Exception {
    // A 6-hr increment returns the input map itself, not a copy.
    if (timeIncrementMs == 21600000L) {
      // Return the 6-hour precip values for compatibility
      // if that is all that is desired
      return incrementalPrecip;
    }
    if ((21600000L % timeIncrementMs) != 0) {
      throw new Exception("Time increment requested must be a multiple "
          + "of 6 hours.");
    }
    TreeMap<Isohyet, double[]> sub6HrDurationPrecip = new TreeMap<>();
    TreeMap<Long, Double> rawCurve = new TreeMap<>();
    TreeMap<Long, Double> cumulativeDurationCurve = new TreeMap<>();
    for (Map.Entry<Isohyet, double[]> isoPrecip : incrementalPrecip
        .entrySet()) {
      final Double nomographValue =
          get1HrTo6HrNomographValue(isoPrecip.getKey(), stormArea);
      // If point outside the area, just spread the precip out
      if (nomographValue == null) {
        cumulativeDurationCurve.clear();
        double lastVal = 0;
        cumulativeDurationCurve.put(0l, 0.0);
        for (int i = 0; i < isoPrecip.getValue().length; i++) {
          double newPrecip = isoPrecip.getValue()[i] + lastVal;
          cumulativeDurationCurve.put((i + 1) * 6L * Hour2ms,
              newPrecip);
          lastVal = newPrecip;
        }
      }
      else {
        // Re-generate the original 6 hour cumulative precip curve
        rawCurve.clear();
        // The 1-hr point is the first 6-hr value scaled by the sum of the location ratio and the
        // nomograph value.
        rawCurve.put(0l, 0.0);
        rawCurve.put(Hour2ms,
            (ratio1To6 + nomographValue) * isoPrecip.getValue()[0]);
        for (int i = 0; i < isoPrecip.getValue().length; i++) {
          rawCurve.put(21600000L * (i + 1), isoPrecip.getValue()[i]);
        }
        double lastVal = 0;
        int skip = 2;
        for (Map.Entry<Long, Double> entry : rawCurve.entrySet()) {
          // The first two entries (0 h and 1 h) are passed over, so the 1-hr point keeps its own
          // value. The running total starts at the 6-hr entry, which then equals the first 6-hr
          // increment.
          if (--skip >= 0) {
            continue;
          }
          entry.setValue(entry.getValue() + lastVal);
          lastVal = entry.getValue();
        }
        final ICurve c = new CatmullRomCurve(rawCurve);
        cumulativeDurationCurve = c
            .getSmoothedDurationLine(CurveSmoothingStepsPerInterval);
        // Remove entries beyond what is being smoothed and replace them
        Long l;
        // Points beyond the smoothed span are dropped, and unsmoothed 6-hr values replace them.
        while ((l =
            cumulativeDurationCurve
                .ceilingKey(21600000L * num6HourPeriodsToSmooth + 1L))
            != null) {
          cumulativeDurationCurve.remove(l);
        }
        lastVal = cumulativeDurationCurve.lastEntry().getValue();
        for (int i = num6HourPeriodsToSmooth; i < isoPrecip.getValue().length;
            i++) {
          double newPrecip = isoPrecip.getValue()[i] + lastVal;
          cumulativeDurationCurve.put((i + 1) * 6L * Hour2ms,
              newPrecip);
          lastVal = newPrecip;
        }
      }
      // Example: 12 periods at a 1-hr increment give 12 * 6 = 72 intervals.
      int intervalCount = (int) (isoPrecip.getValue().length
          * Hour2ms * 6L / timeIncrementMs);
      double[] subDurationCurve =
          incrementalDepthsFromCumulativeDurationDepthCurve(
              cumulativeDurationCurve, intervalCount, timeIncrementMs);
      sub6HrDurationPrecip.put(isoPrecip.getKey(), subDurationCurve);
    }
    return sub6HrDurationPrecip;
  }

  /**
   * Converts smoothed cumulative curves for isohyets into incremental precip
   * values at the requested time increment. If the incremental values of a
   * curve increase anywhere, they are sorted into descending order.
   * 
   * @param cumulativePrecipCurvesSmoothed
   *          Smoothed cumulative duration (msec) to depth (inches) curves for
   *          each isohyet.
   * @param timeIncrementMs
   *          The desired time increment. Must round evenly into 6 hours.
   * @return A java TreeMap for each of the Isohyets containing incremental
   *         precipitation depth values in inches at the specified interval.
   * @throws Exception If time increment does not divide evenly into 6 hours.
   */
  public TreeMap<Isohyet, double[]>
      createSub6HrIncrementalPrecipCurvesForIsohyets(
          TreeMap<Isohyet, TreeMap<Long, Double>> cumulativePrecipCurvesSmoothed,
          long timeIncrementMs) throws Exception {
    if ((21600000L % timeIncrementMs) != 0) {
      throw new Exception("Time increment requested must be a multiple "
          + "of 6 hours.");
    }
    TreeMap<Isohyet, double[]> sub6HrDurationPrecip = new TreeMap<>();
    for (Map.Entry<Isohyet, TreeMap<Long, Double>> isoCumPrecipCurve : cumulativePrecipCurvesSmoothed
        .entrySet()) {
      // The interval count comes from the curve's last duration. Example: 72 h at 15 min gives
      // 288.
      int intervalCount = (int) (isoCumPrecipCurve.getValue().lastKey()
          / timeIncrementMs);
      double[] subDurationCurve =
          incrementalDepthsFromCumulativeDurationDepthCurve(
              isoCumPrecipCurve.getValue(), intervalCount, timeIncrementMs);
      // Sort into descending order if any increment rises
      for (int i = 1; i < subDurationCurve.length; i++) {
        // If any increment rises, the whole array is sorted once into descending order.
        if (subDurationCurve[i] > subDurationCurve[i - 1]) {
          Arrays.sort(subDurationCurve);
          for (int j = 0; j < subDurationCurve.length / 2; j++) {
            double temp = subDurationCurve[j];
            subDurationCurve[j] = subDurationCurve[subDurationCurve.length - 1 - j];
            subDurationCurve[subDurationCurve.length - 1 - j] = temp;
          }
          break;
        }
      }
      sub6HrDurationPrecip.put(isoCumPrecipCurve.getKey(), subDurationCurve);
    }
    return sub6HrDurationPrecip;
  }
  
  /**
   * Creates smoothed cumulative curves for isohyets with smoothing applied to
   * the first num6HourPeriodsToSmooth 6-hr periods. Each curve is rescaled so
   * that its final value matches the total of its increments.
   * 
   * @param incrementalPrecipCurves
   *          A set of incremental precip values at 6-hr intervals for each
   *          isohyet.
   * @param stormArea
   *          The selected storm depth area. Generally, should be the nomograph
   *          region area that has not been interpolated.
   * @param ratio1To6
   *          The 1hr to 6 hr ratio computed for the location in question.
   * @param num6HourPeriodsToSmooth
   *			  The number of 6 hour intervals to smooth.
   * @param curvePeriodLengthMs
   *          The amount of time (msec) between smoothed curve values.
   * @param removeCurveInflections
   *          True if inflections in the smoothed part of the curves should be
   *          removed.
   * @return A java TreeMap for each of the Isohyets containing cumulative
   *          curves.
   * @throws Exception If a curve is not 12 6-hr increments long.
   */
  public TreeMap<Isohyet, TreeMap<Long, Double>>
      createSmoothedCumulativeDurationCurveForIsohyets(
          Map<Isohyet, double[]> incrementalPrecipCurves,
          double stormArea, double ratio1To6, int num6HourPeriodsToSmooth,
          long curvePeriodLengthMs, boolean removeCurveInflections,
          List<ErrorMessage> errors)
          throws Exception {
    TreeMap<Isohyet, TreeMap<Long, Double>> smoothedCumulativeCurves = new TreeMap<>();
    for (Map.Entry<Isohyet, double[]> entry : incrementalPrecipCurves.entrySet()) {
      double cumTot = 0;
      for (double inc : entry.getValue()) {
        cumTot += inc;
      }
      TreeMap<Long, Double> smoothedCurve =
          createSmoothedCumulativeDurationCurveForIsohyet(entry.getKey(),
              entry.getValue(), stormArea, ratio1To6, num6HourPeriodsToSmooth,
              curvePeriodLengthMs, removeCurveInflections);
      smoothedCumulativeCurves.put(entry.getKey(), smoothedCurve);
      // The rescale runs only when the smoothed total differs from the summed increments by more
      // than 0.01 in. It is skipped when the smoothed total is 0.01 in or less, which avoids
      // dividing by a value near zero.
      if (Math.abs(cumTot - smoothedCurve.lastEntry().getValue()) > 0.01 && smoothedCurve.lastEntry().getValue() > 0.01) {
        // Rescale the curve so its total matches the summed increments
        double ratio = cumTot/smoothedCurve.lastEntry().getValue();
        for (Map.Entry<Long, Double> e : smoothedCurve.entrySet()) {
          e.setValue(e.getValue()*ratio);
        }
      }
    }
    return smoothedCumulativeCurves;
  }
    
  
  /**
   * Creates a smoothed cumulative duration curve for an isohyet. If a 1 hr to
   * 6 hr nomograph value exists for the isohyet, the first 6-hour value is
   * split into a 1 hr value and the remainder. The first
   * num6HourPeriodsToSmooth 6-hr periods are smoothed with a cubic curve fit
   * and the remaining 6-hr values are appended as they are.
   * 
   * @param isohyet
   *          The isohyet of the curve.
   * @param incrementalPrecipCurve
   *          An array of 6-hr incremental precip
   *          values at 6-hr increments. The 1st 6-hr period is associated with
   *          the first array value with more arrays to the right. The curve
   *          should be the first 12 array entries of a full 72 hour storm.
   * @param stormArea
   *          The selected storm depth area. Generally, should be the nomograph
   *          region area that has not been interpolated.
   * @param ratio1To6
   *          The 1hr to 6 hr ratio computed for the location in question.
   * @param num6HourPeriodsToSmooth
   *			  The number of 6 hour intervals to smooth.
   * @param curvePeriodLengthMs
   *          The amount of time (msec) between smoothed curve values.
   * @param removeCurveInflections
   *          True if inflections in the smoothed part of the curve should be
   *          removed by sorting its rates into descending order.
   * @return A smoothed cumulative duration curve associated with
   *          an incremental precipitation curve. The cumulative slopes are
   *          based upon substituting sub 6 hr values at the start of the
   *          curve based upon Nomograph procedures in Hydrometeorological
   *          Report 52.
   * @throws Exception If the curve is not 12 6-hr increments long.
   */
  public TreeMap<Long, Double>
      createSmoothedCumulativeDurationCurveForIsohyet(Isohyet isohyet, double[] incrementalPrecipCurve,
          double stormArea, double ratio1To6, int num6HourPeriodsToSmooth,
          long curvePeriodLengthMs, boolean removeCurveInflections)
          throws Exception {
    // Exactly 12 increments of 6 h are required, which covers 72 hours.
    if (incrementalPrecipCurve.length != 12) {
      throw new Exception (
          "Expecting a 72 hour curve in 6 hour increments");
    }
    TreeMap<Long, Double> rawCurve = new TreeMap<>();
    TreeMap<Long, Double> cumulativeDurationCurve = new TreeMap<>();
    final Double nomographValue =
        get1HrTo6HrNomographValue(isohyet, stormArea);
    rawCurve.clear();
    rawCurve.put(0l, 0.0);
    boolean skipFirst = false;
    if (nomographValue != null) {
      // Substitute first 1 hour value of the first 6 hour storm
      // with using the nomograph approach.
      double value = (ratio1To6 + nomographValue) * incrementalPrecipCurve[0];
      rawCurve.put(Hour2ms,
          (ratio1To6 + nomographValue) * incrementalPrecipCurve[0]);
      // The 6-hr point stores only the remaining 5-hr part. After the running total is applied,
      // the cumulative depth at 6 h equals incrementalPrecipCurve[0] exactly.
      rawCurve.put(21600000L, incrementalPrecipCurve[0] - value);
      // Skip over first 6 hour value as it is already split into the
      // 1 hr and remaining 5 hr values.
      skipFirst = true;
    }
    // Indexes start at 1 when the first period was already split into its 1-hr and 5-hr parts.
    // Only periods below num6HourPeriodsToSmooth go into the fitted curve.
    for (int i = (skipFirst) ? 1 : 0; i < num6HourPeriodsToSmooth;
        i++) {
      rawCurve.put(21600000L * (i + 1), incrementalPrecipCurve[i]);
    }
    // The running total starts from the 0-hr value of 0.0, so that point stays 0 and every later
    // entry becomes cumulative. Example: increments 0.4 (1 h), 0.6 (6 h) and 1.0 (12 h) become 0,
    // 0.4, 1.0 and 2.0.
    Double lastVal = rawCurve.firstEntry().getValue();
    for (Map.Entry<Long, Double> entry : rawCurve.entrySet()) {
      entry.setValue(entry.getValue() + lastVal);
      lastVal = entry.getValue();
    }
    final ICurve c = new CubicCurveFit(rawCurve);
    cumulativeDurationCurve = c
        .getSmoothedDurationLine(43200000 / (int) curvePeriodLengthMs);
    if (removeCurveInflections) {
      // Remove 1-hr level inflections from the curve.
      List<Double> inchPerHr = new ArrayList<>();
      Map.Entry<Long, Double> last = null;
      for (Map.Entry<Long, Double> cur : cumulativeDurationCurve.entrySet()) {
        if (last == null) {
          last = cur;
          continue;
        }
        // 3.6E06 is the number of ms in an hour, so each slope is stored in inches per hour.
        inchPerHr.add((cur.getValue()-last.getValue())*3.6E06/(cur.getKey()-last.getKey()));
        last = cur;
      }
      boolean foundInflection = false;
      // A rate that rises over the one before it counts as an inflection. A curve whose rates
      // already fall everywhere is left untouched.
      for (int i = 1; i < inchPerHr.size(); i++) {
        if (inchPerHr.get(i) > inchPerHr.get(i-1)) {
          foundInflection = true;
          break;
        }
      }
      if (foundInflection) {
        // Sort the values in reverse order and replace the current curve
        inchPerHr.sort(Comparator.reverseOrder());
        last = null;
        int i = 0;
        for (Map.Entry<Long, Double> cur : cumulativeDurationCurve.entrySet()) {
          if (last == null) {
            last = cur;
            continue;
          }
          cur.setValue(inchPerHr.get(i)*(cur.getKey()-last.getKey())/3.6E06);
          last = cur;
          i++;
        }
        lastVal = null;
        // The increments are summed again from the first point's value, which is the 0-hr depth,
        // to rebuild the cumulative curve.
        for (Map.Entry<Long, Double> cur : cumulativeDurationCurve.entrySet()) {
          if (lastVal == null) {
            lastVal = cur.getValue();
            continue;
          }
          cur.setValue(cur.getValue()+lastVal);
          lastVal = cur.getValue();
        }
      }
    }
    // The 6-hr increments after the smoothed span are appended unchanged. Index i ends at (i + 1)
    // * 6 h, so index 2 ends at 18 h.
    lastVal = cumulativeDurationCurve.lastEntry().getValue();
    for (int i = num6HourPeriodsToSmooth; i < incrementalPrecipCurve.length;
        i++) {
      double newPrecip = incrementalPrecipCurve[i] + lastVal;
      // Append all the full 6 hour values
      cumulativeDurationCurve.put((i + 1) * 6L * Hour2ms,
          newPrecip);
      lastVal = newPrecip;
    }
    return cumulativeDurationCurve;
  }

  /**
   * Moves a TIN grid in both position and angle.
   * 
   * @param newStormCenter
   *          The storm new desired center in x y miles.
   * @param stormAngleCC
   *          The new desired storm angle
   * @param tinEditor
   *          The TIN editor to be used in moving the ellipse
   * @param cc
   *          The coordinate conversion being used to inform the TIN editor.
   * @throws Exception
   */
  static void moveEllipticalStorm(Point2D newStormCenter,
      double stormAngleCC, TinEditor tinEditor, ICoordinateConversion cc)
          throws Exception {

    EllipticalGridHMR52 gridToModify =
        (EllipticalGridHMR52) tinEditor.getTinGrid();
    TinEllipseMetaDataHMR52 metaData =
        (TinEllipseMetaDataHMR52) gridToModify.getTINMetaData();
    double angleAdjustmentForTranslation = 0;

    // Edit algorithm important for Albers Equal Area Coordinate Conversions.
    // Moving the TIN skews the ellipse grid as coordinate conversions
    // are not isometric as measured from a center point.

    // Translate the TIN to the indicated x,y position
    // Keep in mind, the origin is also translated
    IXYPoint oldStormCenter = gridToModify.getTinPoints().get(0).getXY(cc);
    if (oldStormCenter.getX() != newStormCenter.getX()
        || oldStormCenter.getY() != newStormCenter.getY()) {
      // The storm is translated first. The rotation then turns about point 0, which is already at
      // the new center.
      tinEditor.translateTinOnXYPlane(newStormCenter.getX() - oldStormCenter.getX(),
          newStormCenter.getY() - oldStormCenter.getY(), cc);
      angleAdjustmentForTranslation =
          getTranslationAdjustmentAngleErrorCorrection(
              metaData.getpLatLonForStormCenterAtOriginalX0Y0(),
              cc.XYToLL(newStormCenter.getX(), newStormCenter.getY()), cc);
    }
    if (stormAngleCC != gridToModify.getTINMetaData()
        .getMajorAxisRotationCC()) {
      IXYPoint xy = gridToModify.getTinPoints().get(0).getXY(cc);
      tinEditor.rotateTinOnXYPlane(xy.getX(),
          xy.getY(), stormAngleCC
              - gridToModify.getTINMetaData().getMajorAxisRotationCC(),
          TinEditor.RotationUnits.degrees, cc);
    }
  }

  public static double getTranslationAdjustmentAngleErrorCorrection(
      IXYPoint oldXy, IXYPoint newXy, ICoordinateConversion cc) {
    // Shift a horizontal offset point by the same lat/lon delta as the
    // center and measure the angle of the resulting line in x/y
    IXYPoint xyLeftOfCenter = new XYPoint(oldXy.getX() + 100, oldXy.getY());
    ILatLonPoint llOld = cc.XYToLL(oldXy.getX(), oldXy.getY());
    ILatLonPoint llHoriz = cc.XYToLL(xyLeftOfCenter.getX(), xyLeftOfCenter.getY());
    ILatLonPoint llNew = cc.XYToLL(newXy.getX(), newXy.getY());
    llHoriz.setLonLat(
        llHoriz.getLon() + (llNew.getLon() - llOld.getLon()),
        llHoriz.getLat() + (llNew.getLat() - llOld.getLat()));
    IXYPoint newP1 = llNew.getXY(cc);
    IXYPoint newP2 = llHoriz.getXY(cc);
    // atan of the slope, converted to degrees, always falls between -90 and 90.
    double angle = Math.atan((newP2.getY() - newP1.getY())
        / (newP2.getX() - newP1.getX()));
    angle = angle * (180 / Math.PI);
    if (Math.abs(angle) > 0.5) {
      int i = 10;
    }
    return angle;
  }

  public static double getTranslationAdjustmentAngleErrorCorrection(
      ILatLonPoint oldLL, ILatLonPoint newLL, ICoordinateConversion cc) {
    IXYPoint xyOld = oldLL.getXY(cc);
    IXYPoint xyNew = newLL.getXY(cc);
    return getTranslationAdjustmentAngleErrorCorrection(xyOld, xyNew, cc);
  }

  /**
   * Builds an elliptical grid spatial skeleton based upon HMR52 isometric
   * isochrones. The DataOrigin and DataType of the returned tin are set to
   * "D-A CRV" and "PRECIP".
   * 
   * @param preferredPointsPerEllipse
   *          The number of points to use around an Isohyet.
   * @param includeDuplicateInnerRings
   *          True to add, for each isohyet after the first, an extra ring with
   *          the same isohyet tag just outside the previous isohyet's ring.
   * @param pLLForX0Y0
   *          Storm center location in lat long at origin center of grid.
   * @return The Isohyet based isometric ellipse grid
   */
  EllipticalGridDiscrete getEllipticalSkeletonGrid(
      int preferredPointsPerEllipse, boolean includeDuplicateInnerRings,
      ILatLonPoint pLLForX0Y0) throws Exception {

    // With semi-major axis a and minor axis a / 2.5, the area is pi * a * a / 2.5, so a = sqrt(2.5
    // * area / pi). Example: 10 sq mi gives about 2.82 mi.
    double axesRatio = 2.5;
    final int ringCount =
        (includeDuplicateInnerRings) ? 2 * Isohyet.values().length - 1
            : Isohyet.values().length;
    final int[] pointsPerEllipse = new int[ringCount];
    final Isohyet[] ellipseTags = new Isohyet[ringCount];
    final double[] area = new double[ringCount];
    final double[] radii = new double[ringCount];
    // add points, tags, and radii to the ellipse arrays
    int curentRingidx = 0;
    for (int i = 0; i < Isohyet.values().length; i++) {
      double xrOuter = Math.sqrt(
          axesRatio * Isohyet.values()[i].getArea() / Math.PI
          );
      if (includeDuplicateInnerRings && i != 0) {
        double xrInner = Math.sqrt(axesRatio * Isohyet.values()[i - 1].getArea()
            / Math.PI);
        double delta = .01 * (xrOuter - xrInner);
        // Add a ring just outside the previous isohyet's ring, offset by
        // 1% of the gap between the rings
        final double ellipseAreaInner = Math.PI * (xrInner + delta)
            * (xrInner + delta) / axesRatio;
        final List<EllipsePoint> ellipseInner = Ellipse
            .ellipseFromArea(ellipseAreaInner, axesRatio,
                preferredPointsPerEllipse);
        pointsPerEllipse[curentRingidx] = ellipseInner.size();
        ellipseTags[curentRingidx] = Isohyet.values()[i];
        radii[curentRingidx] = xrInner + delta;
        area[curentRingidx] = ellipseAreaInner;
        curentRingidx++;
      }
      List<EllipsePoint> ellipseOuter = Ellipse
          .ellipseFromArea(Isohyet.values()[i].getArea(),
              axesRatio, preferredPointsPerEllipse);
      pointsPerEllipse[curentRingidx] = ellipseOuter.size();
      ellipseTags[curentRingidx] = Isohyet.values()[i];
      radii[curentRingidx] = xrOuter;
      area[curentRingidx] = Isohyet.values()[i].getArea();
      curentRingidx++;
    }
    // Initialize the elliptical grid
    final TinEllipseMetaDataHMR52 metaData =
        new TinEllipseMetaDataHMR52(pointsPerEllipse.length, pLLForX0Y0);
    metaData.setAxisRatio(axesRatio);
    metaData.setDataOrigin("D-A CRV");
    metaData.setDataType("PRECIP");
    metaData.setDataTypeCode(ITINMetaData.DATATYPECODE.RainfallData);

    metaData.setPointsPerEllipse(pointsPerEllipse);
    metaData.setEllipseTags(ellipseTags);
    metaData.setEllipseRadii(radii);
    metaData.setEllipseArea(area);
    // A single time step with all depths at 0; depths are set later per point.
    final long[] timeOffsets = new long[] { 0, 1 };
    final double[][] values = new double[ringCount][timeOffsets.length - 1];
    for (int i = 0; i < values.length; i++) {
      for (int j = 0; j < values[i].length; j++) {
        values[i][j] = 0;
      }
    }
    metaData.setEllipseValuesDiscrete(timeOffsets, values);
    if (!metaData.validate()) {
      throw new Exception("Invalid metadata for ellipse");
    }
    // Return the grid
    EllipticalGridDiscrete ellipticalGrid =
        (EllipticalGridDiscrete) metaData.createTINGrid();
    ellipticalGrid.setModified(true);
    return ellipticalGrid;
  }

  private ITINGrid getTinGridForDurationArea(long durationMs, double area)
      throws Exception {
    // Example: a 6-hr duration and an area of 200 give the base name hmr51_6_200.
    final String filenameBase = "hmr51_"
        + Long.toString(durationMs / Hour2ms) + "_"
        + Long.toString(Math.round(area));
    final String outputDir = System.getProperty("java.io.tmpdir");
    return getTinGridFromResourceFile(outputDir, filenameBase);
  }

  private ITINGrid getTinGridFromResourceFile(String outputDir,
      String filenameBase) throws Exception {
    // The lock is on the class, so instances sharing the same temp directory do not extract the
    // same file at once.
    synchronized (this.getClass()) {
      final Path outputPath =
          Paths.get(outputDir, filenameBase + ".rf");
      GZIPInputStream gziStream = null;
      InputStream iStream = null;
      FileOutputStream oStream = null;
      try {
        // The file is extracted only when it is absent. An existing file in the temp directory is
        // reused as it is.
        if (!outputPath.toFile().exists()) {
          String inputPath =
              ResourcePathTin + filenameBase + ".rf.gz";
          iStream = this.getClass().getResourceAsStream(inputPath);
          if (iStream == null) {
            throw new Exception("Cannot process file " + inputPath);
          }
          gziStream = new GZIPInputStream(iStream);
          File fOut = outputPath.toFile();
          if (this._deleteWorkfilesOnExit) {
            fOut.deleteOnExit();
          }
          oStream = new FileOutputStream(fOut);
          byte[] b = new byte[16 * 1024];
          int cnt;
          while ((cnt = gziStream.read(b)) > 0) {
            oStream.write(b, 0, cnt);
          }
          oStream.close();
          iStream.close();
        }
      } finally {
        try {
          gziStream.close();
        } catch (Exception e) {
        }
        // iStream is closed within gziStream
        try {
          iStream.close();
        } catch (Exception e) {
        }
        try {
          oStream.close();
        } catch (Exception e) {
        }
      }

      ITINGrid grid = null;
      if (outputPath.toFile().exists()) {
        try {

          TinReadOptions options =
              TINFactory.getTinReadOptions(_logSource, null, true, true, null);
          grid = TINFactory.readTINObject(options,
              new TinFileObject(outputPath.toFile()), grid, null, null);
        }
        catch (Exception ex) {
          throw new Exception(
              "Cannot process file " + outputPath.toFile().getAbsolutePath(),
              ex);
        }
      }
      if (grid == null) {
        throw new Exception(
            "TIN file not found:" + outputPath.toFile().getAbsolutePath());
      }
      return grid;
    }
  }

  @Deprecated
  public ITINGrid getTinGridFromShapefile(String outputDir, String filenameBase,
      String datatype, ITINMetaData.DATATYPECODE dataTypeCode, String zUnits,
      Date startDate, Date endDate, String dbfColumnNameToUse)
          throws Exception {
    synchronized (this.getClass()) {
      for (int j = 0; j < ShapeFileExtensions.length; j++) {
        Path outputPath =
            Paths.get(outputDir, filenameBase + "."
                + ShapeFileExtensions[j]);
        // When work files are deleted on exit, the shapefile parts are always copied again.
        if (!outputPath.toFile().exists() || _deleteWorkfilesOnExit) {
          final String inputPath = ResourcePathTinShapes + filenameBase
              + "." + ShapeFileExtensions[j];
          InputStream iStream =
              this.getClass().getResourceAsStream(inputPath);
          if (iStream != null) {
            File fOut = outputPath.toFile();
            if (this._deleteWorkfilesOnExit) {
              fOut.deleteOnExit();
            }
            FileOutputStream oStream = new FileOutputStream(fOut);
            byte[] b = new byte[16 * 1024];
            int cnt;
            while ((cnt = iStream.read(b)) > 0) {
              oStream.write(b, 0, cnt);
            }
            oStream.close();
            iStream.close();
          }
        }
      }
      ITINGrid grid = null;
      String tinFilename =
          Paths.get(outputDir, filenameBase + ".rf").toString();
      TinFileObject tfo = new TinFileObject(tinFilename);
      boolean writeTinGrid = false;
      // A stored TIN is reused only when work files are kept. A failed read falls through to a
      // rebuild.
      if (tfo.getFile().exists() && !_deleteWorkfilesOnExit) {
        try {
          TinReadOptions options =
              TINFactory.getTinReadOptions(_logSource, null, true, true, null);

          grid = TINFactory.readTINObject(options, tfo, grid, null, null);
        }
        catch (Exception ex) {
          // Fall through and rebuild the TIN from the shapefile
        }
      }
      if (grid == null) {
        if (!_deleteWorkfilesOnExit) {
          writeTinGrid = true;
        }
        String shapeFileName = Paths.get(outputDir,
            filenameBase + "." + ShapeFileExtensions[0]).toString();

        IVectorDataReader shapeFile =
            VectorDataFactory.getGeoDataProcessor(shapeFileName);
        if (shapeFile == null) {
          throw new Exception("Cannot process file " + shapeFileName);
        }
        grid = Shapefile2Tin.Shape2Tin(shapeFile, dbfColumnNameToUse,
            this._cc, Double.NaN, Double.NaN);
        ITINMetaData tinMetaData = new TINDataFileHeaderV1V2();
        tinMetaData.setDataOrigin("HMR52TIN");
        tinMetaData.setDataType(datatype);
        tinMetaData.setDataTypeCode(dataTypeCode);
        tinMetaData.setNumpnt(grid.getTinPoints().size());
        tinMetaData.setNumtri(grid.getTriangles().size());
        tinMetaData.setStorageToLLConverter(this._cc);
        tinMetaData
            .setXYUnits(tinMetaData.getStorageToLLConverter().getUnits());
        tinMetaData.setZUnits(zUnits);
        tinMetaData.setZUnitsOriginal(zUnits);
        tinMetaData.setTitle("PMP for " + filenameBase);
        tinMetaData.setImageBegTime(startDate);
        tinMetaData.setImageEndTime(endDate);
        tinMetaData.setStorageObject(tfo);
        grid.setTINMetaData(tinMetaData);
        grid.setModified(true);
        grid.setGridZUnits(zUnits);
      }
      if (writeTinGrid) {
        TINFactory.writeTINObject(null, null, grid, null, null, null);
      }
      return grid;
    }
  }

  int[] convert6HrDistributionToX(int[] distribution6HrOneBased,
      long intervalMs, boolean invertArray) {
    // The interval must divide 6 hours evenly; otherwise null is returned. Example: 1-hr intervals
    // give 6 sub-intervals per period.
    if ((21600000L % intervalMs) != 0) {
      return null;
    }
    final int[] intervalArrayInverted;
    final int numIntervalsPer6HrInterval =
        (int) (21600000L / intervalMs);
    int[] intervalArray =
        new int[numIntervalsPer6HrInterval * distribution6HrOneBased.length];
    boolean pastCenter = false;

    for (int i = 0; i < distribution6HrOneBased.length; i++) {
      for (int j = 0; j < numIntervalsPer6HrInterval; j++) {
        int idx = (i * numIntervalsPer6HrInterval) + j;
        // The peak 6 hr period is ordered outward from its middle
        if (distribution6HrOneBased[i] == 1) {
          if (j < numIntervalsPer6HrInterval / 2) {
            // The peak 6-hr period is ranked outward from its middle. With 6 sub-intervals per
            // period, j = 0..5 gives 5, 3, 1, 0, 2, 4.
            int value = (numIntervalsPer6HrInterval / 2 - j) * 2 - 1;
            intervalArray[idx] = value;
          }
          else if (j == numIntervalsPer6HrInterval / 2) {
            int value = 0;
            intervalArray[idx] = value;
          }
          else {
            int value = (j - numIntervalsPer6HrInterval / 2) * 2;
            intervalArray[idx] = value;
          }
        }
        else {
          // Handle until other half of storm is reached
          if (pastCenter == false) {
            // Before the peak, the later sub-intervals of a period get the lower (earlier-used)
            // ranks. Example: rank 2 with 6 sub-intervals gives 11, 10, 9, 8, 7, 6.
            int value = (distribution6HrOneBased[i] - 1)
                * numIntervalsPer6HrInterval
                + (numIntervalsPer6HrInterval - j) - 1;
            intervalArray[idx] = value;
          }
          else {
            // After the peak, ranks rise with time inside each period. Example: rank 2 gives 6
            // through 11.
            int value = (distribution6HrOneBased[i] - 1)
                * numIntervalsPer6HrInterval + j;
            intervalArray[idx] = value;
          }
        }
      }
      // The pastCenter flag changes only after the whole peak period is filled, so the peak's own
      // entries are unaffected.
      if (distribution6HrOneBased[i] == 1) {
        pastCenter = true;
      }
    }
    if (invertArray) {
      intervalArrayInverted = new int[intervalArray.length];
      for (int i = 0; i < intervalArray.length; i++) {
        // The inverse is only complete when the ranks form a permutation of 0..n-1. That requires
        // distribution6HrOneBased to hold each rank from 1 to its length exactly once.
        intervalArrayInverted[intervalArray[i]] = i;
      }
      // Return the inverted mapping instead
      intervalArray = intervalArrayInverted;
    }
    return intervalArray;

  }
}
