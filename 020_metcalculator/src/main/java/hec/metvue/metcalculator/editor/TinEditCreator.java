/*
 * Builds TIN edits and registers them with a time-based TIN editor. Each public create method
 * first gets a LoadableFunction from EditFunctionFactory. It then passes that function to a helper
 * that chooses the area: the whole TIN (an empty polygon list), the user's drawn polygon, a single
 * point wrapped as a one-vertex polygon, or polygons read from a zone's vector data. Area edits
 * pass true as the Edit flag and the outside case passes false; all but the zone edits take the
 * editor's current time window as their date range. Add, set and multiply variants depend on
 * whether the grid is an IDiscreteImageProvider and whether its DSS data type is PER_CUM.
 */
package hec.metvue.metcalculator.editor;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.IPolygon;
import hec.metvue.util.interfaces.prefs.IZone;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.util.DateRange;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility class for creating TIN edits.
 * 
 */
public class TinEditCreator
{
  
  /**
   * The private constructor blocks instantiation, since every member is static and needs no shared
   * state.
   */
  private TinEditCreator()
  {
  }

  public static void createCalibrationEdit(TimeBasedTinEditor<? extends IMapPanel> editor, ITINGrid tin)
  {
    // The calibration function pairs the given TIN with the TIN grid currently shown in the map
    // panel, and the result covers the whole TIN.
    LoadableFunction function = EditFunctionFactory.createCalibrationFunction(tin, editor.getMapPanel().getTinGrid());
    createEditForWholeTin(function, editor);
  }

  public static void createMovePointEdit(TimeBasedTinEditor<? extends IMapPanel> tinEditor, ITINPoint point, double lon,
      double lat)
  {
    // The move is scoped to a one-vertex polygon holding just this point, so only that point is
    // targeted.
    LoadableFunction function = EditFunctionFactory.createMovePointFunction(point, lon, lat);
    createEditForPoint(function, point, tinEditor);
  }

  public static void createDeletePointEdit(TimeBasedTinEditor<? extends IMapPanel> tinEditor, int i)
  {
    // Here i indexes the map panel's TIN point list; an index outside 0 to size-1 makes
    // getPolygonToCoverPoint throw IllegalStateException before any edit is added.
    LoadableFunction function = EditFunctionFactory.<ITINPoint>createDeletePointFunction();
    createEditForPoint(function, i, tinEditor);
  }

  /**
   * Creates a delete point edit using the user's drawn polygons on the TIN stored in the mapPanel
   * as the area to delete points from.
   */
  public static void createDeletePointsInsidePolygon(TimeBasedTinEditor<? extends IMapPanel> tinEditor)
  {
    // This is the same delete function used for the outside case; only the area helper differs,
    // and it throws if the user has drawn no polygon.
    LoadableFunction function = EditFunctionFactory.<ITINPoint>createDeletePointFunction();
    createEditForPointsInsideUserDefinedPolygon(function, tinEditor);
  }

  /**
   * Creates a delete point edit using the user's drawn polygons on the TIN stored in the mapPanel
   * as the area to keep points from.
   */
  public static void createDeletePointsOutsidePolygon(TimeBasedTinEditor<? extends IMapPanel> tinEditor)
  {
    LoadableFunction function = EditFunctionFactory.<ITINPoint>createDeletePointFunction();
    // The outside helper builds the Edit with a false flag, so deletion covers the points not
    // enclosed by the drawn polygon.
    createEditForPointsOutsideUserDefinedPolygon(function, tinEditor);
  }

  public static void createAddPoints(TimeBasedTinEditor<? extends IMapPanel> editor, List<ITINPoint> points)
  {
    LoadableFunction function = EditFunctionFactory.createAddPointsFunction(points);
    createEditForWholeTin(function, editor);
  }

  public static void createRotateEdit(TimeBasedTinEditor<? extends IMapPanel> editor, double xCenter, double yCenter,
      double angleInRadians, ICoordinateConversion cc)
  {
    // The rotation centre choice is read from the map panel settings when the edit is made, so
    // later setting changes do not alter this edit.
    LoadableFunction function = EditFunctionFactory.<ITINPoint>createRotateTinFunction(xCenter, yCenter, angleInRadians,
        cc,
        editor.getMapPanel().getMapPanelSettings().getRotationCenterpointChoice());
    createEditForWholeTin(function, editor);
  }

  public static void createScaleEdit(TimeBasedTinEditor<? extends IMapPanel> editor, double x, double y, double xMult,
      double yMult, ICoordinateConversion cc)
  {
    LoadableFunction scaleFunction = EditFunctionFactory.<ITINPoint>createScaleTinFunction(x, y, xMult, yMult, cc);
    createEditForWholeTin(scaleFunction, editor);
  }

  public static void createTranslateEdit(TimeBasedTinEditor<? extends IMapPanel> editor, double x, double y,
      ICoordinateConversion cc)
  {
    LoadableFunction translateFunction = EditFunctionFactory.<ITINPoint>createTranslateTinFunction(x, y, cc);
    createEditForWholeTin(translateFunction, editor);
  }

  public static void createAddZValueEditToWholeTin(TimeBasedTinEditor<? extends IMapPanel> editor, double zValue)
  {
    // getAddFunction picks the discrete, cumulative or plain add variant from the current grid.
    LoadableFunction function = getAddFunction(editor, zValue);
    createEditForWholeTin(function, editor);
  }

  public static void createAddZValueEditForPolygon(TimeBasedTinEditor<? extends IMapPanel> editor, double zValue)
  {
    LoadableFunction function = getAddFunction(editor, zValue);
    createEditForPointsInsideUserDefinedPolygon(function, editor);
  }

  public static void createAddZValueEditForPoint(TimeBasedTinEditor<? extends IMapPanel> editor, double zValue,
      int closestPointIndex)
  {
    LoadableFunction function = getAddFunction(editor, zValue);
    createEditForPoint(function, closestPointIndex, editor);
  }

  public static void createSetZValueEditToWholeTin(TimeBasedTinEditor<? extends IMapPanel> editor, double zValue)
  {
    LoadableFunction function = getSetFunction(editor, zValue);
    createEditForWholeTin(function, editor);
  }

  public static void createSetZValueEditForPolygon(TimeBasedTinEditor<? extends IMapPanel> editor, double zValue)
  {
    LoadableFunction function = getSetFunction(editor, zValue);
    createEditForPointsInsideUserDefinedPolygon(function, editor);
  }

  public static void createSetZValueEditForPoint(TimeBasedTinEditor<? extends IMapPanel> editor, double zValue,
      int closestPointIndex)
  {
    LoadableFunction function = getSetFunction(editor, zValue);
    createEditForPoint(function, closestPointIndex, editor);
  }

  public static void createMultiplyZValueEditToWholeTin(TimeBasedTinEditor<? extends IMapPanel> editor, double value)
  {
    LoadableFunction function = getMultiplyFunction(editor, value);
    createEditForWholeTin(function, editor);
  }

  public static void createMultiplyZValueEditForPolygon(TimeBasedTinEditor<? extends IMapPanel> editor, double value)
  {
    LoadableFunction function = getMultiplyFunction(editor, value);
    createEditForPointsInsideUserDefinedPolygon(function, editor);
  }

  public static void createMultiplyZValueEditForPoint(TimeBasedTinEditor<? extends IMapPanel> editor, double value,
      int closestPointIndex)
  {
    LoadableFunction function = getMultiplyFunction(editor, value);
    createEditForPoint(function, closestPointIndex, editor);
  }

  /**
   * Creates and adds edits that will be applied to the whole TIN.
   */
  private static void createEditForWholeTin(LoadableFunction function, TimeBasedTinEditor<? extends IMapPanel> editor)
  {
    // An empty list means the whole TIN, following createEditForPointsInsidePolygon;
    // Collections.emptyList is immutable and shared.
    List<GeoreferencedPolygon<ILatLonPoint>> polygons = Collections.emptyList();
    createEditForPointsInsidePolygon(function, polygons, editor);
  }

  /**
   * Creates the given edit for all TIN point located inside the user's polygons.
   */
  private static void createEditForPointsInsideUserDefinedPolygon(LoadableFunction f,
      TimeBasedTinEditor<? extends IMapPanel> editor)
  {
    // This throws IllegalStateException when no polygon is drawn, so nothing is added to the
    // editor.
    List<GeoreferencedPolygon<ILatLonPoint>> userDefinedPolygon = getUserDefinedPolygon(editor);
    createEditForPointsInsidePolygon(f, userDefinedPolygon, editor);
  }

  /**
   * Creates the given edit for the each polygon represented by the georeferenced polygon file.
   */
  public static void createEditForZone(LoadableFunction function, DateRange dateRange,
      IZone zone, TimeBasedTinEditor<? extends IMapPanel> editor)
  {
    // Unlike the other helpers, this uses the caller's dateRange instead of the editor's current
    // time window; reader failures surface as RuntimeException from getPolygonsForZone.
    Edit edit = new Edit(function, dateRange, getPolygonsForZone(zone), true);
    editor.addEdit(edit);
  }

  /**
   * Creates the given edit for the each polygon represented by the georeferenced polygon file.
   */
  public static void createEditsForZone(List<LoadableFunction> functions, List<DateRange> dateRanges,
      List<IZone> zones, TimeBasedTinEditor<? extends IMapPanel> timeBasedTinEditor)
  {
    // The three lists are matched by index. For example, 2 functions, 2 ranges and 3 zones throw
    // before any polygon is read.
    if (functions.size() != dateRanges.size() || dateRanges.size() != zones.size())
    {
      throw new IllegalArgumentException("The number of functions, date ranges, and zones must be equal.");
    }

    // Edits are collected first and added in a single addEdits call. If reading any zone's
    // polygons throws, addEdits is never reached and the editor gains none of them.
    List<Edit> edits = new ArrayList<>();
    for (int i = 0; i < functions.size(); i++)
    {
      Edit edit = new Edit(functions.get(i), dateRanges.get(i), getPolygonsForZone(zones.get(i)), true);
      edits.add(edit);
    }
    timeBasedTinEditor.addEdits(edits);
  }

  /**
   * Retrieves polygons for a zone
   */
  private static List<GeoreferencedPolygon<ILatLonPoint>> getPolygonsForZone(IZone zone)
  {
    try
    {
      List<GeoreferencedPolygon<ILatLonPoint>> retval = new ArrayList<>();
      List<List<Point2D>> pointListList = new ArrayList<>();

      // shapes and dataReaders are parallel lists: index i pairs each shape with the reader that
      // produced it, because shape type and coordinates must come from that same reader.
      List<Object> shapes = new ArrayList<>();
      List<IVectorDataReader> dataReaders = new ArrayList<>();

      // get shape and readers for multiple polygon types and file types
      for (IPolygon poly : zone.getPolygons())
      {
        // The shape is fetched from layer 0 by the polygon's id.
        shapes.add(poly.getDataReader().getShapeForLayer(0, poly.getId()));
        dataReaders.add(poly.getDataReader());
      }

      for (int i = 0; i < shapes.size(); i++)
      {
        IVectorDataReader.SHAPETYPE t = dataReaders.get(i).getShapeType(shapes.get(i));

        // The running pointListList is passed in and replaced by the result; the last argument is
        // true only when the shape type is polygon.
        pointListList = dataReaders.get(i).getShapeCoordsAsLL(shapes.get(i), pointListList,
            t == IVectorDataReader.SHAPETYPE.polygon);
        for (List<Point2D> pointList : pointListList)
        {
          GeoreferencedPolygon<ILatLonPoint> polygon = new GeoreferencedPolygon<>();
          for (Point2D point : pointList)
          {
            // Each Point2D's x and y are passed in that order to the LatLonPoint constructor.
            polygon.add(new LatLonPoint(point.getX(), point.getY()));
          }
          // This closes the ring. A list A,B,C becomes A,B,C,A, while A,B,C,A is left as is. An
          // empty point list would make get(0) throw, which the catch below wraps.
          if (!(polygon.get(0).equals(polygon.get(polygon.size() - 1))))
          {
            polygon.add(polygon.get(0));
          }
          retval.add(polygon);
        }
      }
      return retval;
    }
    catch (Exception ex)
    {
      // Any exception, checked or not, is wrapped in RuntimeException, so callers do not need to
      // declare reader exceptions.
      throw new RuntimeException(ex);
    }
  }

  /**
   * Creates the given edit for all TIN point located outside the user's polygons.
   */
  private static void createEditForPointsOutsideUserDefinedPolygon(LoadableFunction f,
      TimeBasedTinEditor<? extends IMapPanel> editor)
  {
    // This fails the same way as the inside variant when no polygon is drawn.
    List<GeoreferencedPolygon<ILatLonPoint>> userDefinedPolygon = getUserDefinedPolygon(editor);
    createEditForPointsOutsidePolygon(f, userDefinedPolygon, editor);
  }

  /**
   * Creates and adds edits that will be applied to all TIN points within the given polygons. If
   * the polygons are empty, the edits are applied to the whole TIN.
   */
  private static void createEditForPointsInsidePolygon(LoadableFunction function,
      List<GeoreferencedPolygon<ILatLonPoint>> polygons, TimeBasedTinEditor<? extends IMapPanel> editor)
  {
    // The time window is read at creation, so the edit keeps the window current at that moment.
    DateRange range = editor.getCurrentTimeWindow();
    editor.addEdit(new Edit(function, range, polygons, true));
  }

  /**
   * Creates and adds edits that will be applied to all TIN points outside the given polygons.
   * Currently only used for deleting edits.
   */
  private static void createEditForPointsOutsidePolygon(LoadableFunction function,
      List<GeoreferencedPolygon<ILatLonPoint>> polygon, TimeBasedTinEditor<? extends IMapPanel> editor)
  {
    DateRange range = editor.getCurrentTimeWindow();
    // The false flag is the only difference from the inside helper, and it selects points outside
    // the polygons.
    editor.addEdit(new Edit(function, range, polygon, false));
  }

  /**
   * Creates and adds edits that will be applied at the point specified.
   */
  private static void createEditForPoint(LoadableFunction function, ITINPoint point,
      TimeBasedTinEditor<? extends IMapPanel> editor)
  {
    // The point itself becomes a one-vertex polygon, and this list goes through the same inside
    // path as drawn areas.
    createEditForPointsInsidePolygon(function, getPolygonToCoverPoint(point), editor);
  }

  /**
   * Creates and adds edits that will be applied at the point specified.
   */
  private static void createEditForPoint(LoadableFunction function, int pointIndex,
      TimeBasedTinEditor<? extends IMapPanel> editor)
  {
    createEditForPointsInsidePolygon(function, getPolygonToCoverPoint(editor, pointIndex), editor);
  }

  private static List<GeoreferencedPolygon<ILatLonPoint>> getPolygonToCoverPoint(TimeBasedTinEditor<? extends IMapPanel> editor, int closestPointIndex)
  {
    // Valid indices run from 0 to size-1. With 10 TIN points, index 10 or -1 throws
    // IllegalStateException.
    if (closestPointIndex < 0 || editor.getMapPanel().getTinGrid().getTinPoints().size() <= closestPointIndex)
    {
      throw new IllegalStateException("Point not on TIN. Cannot create edit for defined point.");
    }

    GeoreferencedPolygon<ILatLonPoint> retval = new GeoreferencedPolygon<>();
    ITINGrid tin = editor.getMapPanel().getTinGrid();
    ITINPoint targetPoint = tin.getTinPoints().get(closestPointIndex);
    // The polygon holds a single vertex and is not closed; the singleton list returned is
    // immutable.
    retval.add(targetPoint);
    return Collections.singletonList(retval);
  }

  private static List<GeoreferencedPolygon<ILatLonPoint>> getPolygonToCoverPoint(ITINPoint targetPoint)
  {
    // This works like the index version but takes the point directly, so it does no range check
    // against the grid.
    GeoreferencedPolygon<ILatLonPoint> retval = new GeoreferencedPolygon<>();
    retval.add(targetPoint);
    return Collections.singletonList(retval);
  }

  private static List<GeoreferencedPolygon<ILatLonPoint>> getUserDefinedPolygon(TimeBasedTinEditor<? extends IMapPanel> editor)
  {
    // A null or empty user polygon both count as undefined and throw IllegalStateException.
    GeoreferencedPolygon<ILatLonPoint> retval = editor.getMapPanel().getUserDefinedPolygon();
    if (retval == null || retval.isEmpty())
    {
      throw new IllegalStateException("Polygon not defined. Cannot create edit for defined polygon.");
    }
      
    // The result is a mutable one-element list, unlike the immutable lists used for the whole-TIN
    // and point cases.
    List<GeoreferencedPolygon<ILatLonPoint>> polygons = new ArrayList<>();
    polygons.add(retval);
    return polygons;
  }

  /**
   * Returns a LoadableFunction that adds a value to the evaluatables
   */
  public static LoadableFunction getAddFunction(TimeBasedTinEditor<? extends IMapPanel> editor, double zValue)
  {
    LoadableFunction addFunction;
    // The discrete check comes first, so a discrete grid gets the discrete add even when its data
    // type is PER_CUM.
    if (editor.getMapPanel().getTinGrid() instanceof IDiscreteImageProvider)
    {
      addFunction = EditFunctionFactory.createDiscreteTinAddValueFunction(zValue, getUnits(editor));
    }
    else if (isCumulative(editor))
    {
      addFunction = EditFunctionFactory.createCumulativeAddValueFunction(zValue, getUnits(editor));
    }
    else
    {
      addFunction = EditFunctionFactory.createAddValueFunction(zValue, getUnits(editor));
    }
    return addFunction;
  }

  /**
   * Returns a LoadableFunction that multiples the values the evaluatables
   */
  public static LoadableFunction getMultiplyFunction(TimeBasedTinEditor<? extends IMapPanel> editor,
      double multiplier)
  {
    LoadableFunction multiplyFunction;
    // Multiply has no cumulative variant and takes no units; only a discrete grid changes which
    // function is built.
    if (editor.getMapPanel().getTinGrid() instanceof IDiscreteImageProvider)
    {
      multiplyFunction = EditFunctionFactory.createMultiplyValueDiscreteTinFunction(multiplier);
    }
    else
    {
      multiplyFunction = EditFunctionFactory.createMultiplyValueFunction(multiplier);
    }
    return multiplyFunction;
  }

  /**
   * Returns a LoadableFunction that sets a value to the TIN.
   */
  public static LoadableFunction getSetFunction(TimeBasedTinEditor<? extends IMapPanel> editor, double zValue)
  {
    LoadableFunction setFunction;
    // Set has no discrete branch: a cumulative grid gets the cumulative set, and every other grid
    // gets the incremental set.
    if (isCumulative(editor))
    {
      setFunction = EditFunctionFactory.createCumulativeSetValueFunction(zValue, getUnits(editor));
    }
    else
    {
      setFunction = getIncrementalSetFunction(editor, zValue);
    }
    return setFunction;
  }

  public static LoadableFunction getIncrementalSetFunction(TimeBasedTinEditor<? extends IMapPanel> editor,
      double zValue)
  {
    // The incremental set is the plain set-value function using the grid's Z units.
    return EditFunctionFactory.createSetValueFunction(zValue, getUnits(editor));
  }

  private static String getUnits(TimeBasedTinEditor<? extends IMapPanel> editor)
  {
    // Units come from the map panel's current TIN grid each time they are needed, not from a
    // stored value.
    return editor.getMapPanel().getTinGrid().getGridZUnits();
  }

  public static boolean isCumulative(TimeBasedTinEditor<? extends IMapPanel> editor)
  {
    // Calling equals on the PER_CUM constant means a null DSS data type yields false, so the grid
    // is treated as non-cumulative.
    return DssDataType.PER_CUM.equals(editor.getMapPanel().getTinGrid().getTINMetaData().getDssDataType());
  }

  public static void createChangePointStatusEdit(TimeBasedTinEditor<? extends IMapPanel> tinEditor,
      ITINPoint tinPoint, ITINPoint.POINTSTATUS pointstatus)
  {
    // The status change is scoped to this single point through the one-vertex polygon path.
    LoadableFunction function = EditFunctionFactory.<ITINPoint>createChangePointStatusFunction(pointstatus);
    createEditForPoint(function, tinPoint, tinEditor);

  }

  public static void createChangePointTagEdit(TimeBasedTinEditor<? extends IMapPanel> tinEditor,
      ITINPoint tinPoint, Object aValue)
  {
    // aValue is handed to the factory unchanged and applied only at the given point.
    LoadableFunction function = EditFunctionFactory.<ITINPoint>createChangePointTagFunction(aValue);
    createEditForPoint(function, tinPoint, tinEditor);
  }

}
