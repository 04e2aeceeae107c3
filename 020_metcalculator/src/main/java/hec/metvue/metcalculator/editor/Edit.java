/*
 * Holds one calculator function together with where and when to apply it: an optional date range,
 * a list of latitude/longitude polygons with an inside/outside flag, and an active flag.
 * getComputeFunction builds a nested chain from these fields: a spatial wrapper for point
 * functions, then a time-window wrapper, then an EditFunction carrying the active flag. The static
 * load method unwraps those same layers back into an Edit. copy and the constructor duplicate
 * polygons so each Edit keeps its own instances. Equality is decided by comparing hash codes built
 * from all five fields.
 */
package hec.metvue.metcalculator.editor;

import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.ApplyFunctionForAnyTimeWindow;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.ApplyFunctionForTimeWindow;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial.ApplyFunctionConstrainedSpatially;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial.ApplyFunctionForArea;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial.ApplyFunctionForPoint;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial.ApplyFunctionForPointsInsidePolygon;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial.ApplyFunctionForPointsOutsidePolygon;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointFunction;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Contains a {@link MetCalculatorFunction} to apply to a TIN image, along with information about when
 * to apply the function.
 */
public class Edit {
    /**
     * Passed to the EditFunction built by getComputeFunction; when false, that function hands TINs
     * through unchanged.
     */
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Spatial extent options for edits
     */
    public enum EditSpatialExtent {
        WHOLE_TIN("Whole TIN"),
        USER_DEFINED_POLYGON("User Defined Polygon"),
        CLOSEST_POINT("Closest Point");
        private final String displayName;

        EditSpatialExtent(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * Returns the display label rather than the constant name, so printing CLOSEST_POINT gives
         * "Closest Point".
         */
        @Override
        public String toString() {
            return displayName;
        }
    }

    /**
     * Null means no time limit: getComputeFunction then uses ApplyFunctionForAnyTimeWindow, and
     * the start and end date getters return null.
     */
    private DateRange dateRange;
    /**
     * Empty means the whole TIN; exactly one polygon with one vertex means a single point;
     * anything else is a polygon area.
     */
    private final List<GeoreferencedPolygon<ILatLonPoint>> polygons = new ArrayList<>();
    /**
     * Picks the inside or outside wrapper for point functions limited by polygons; load sets it
     * true for the single-point case.
     */
    private boolean isInsidePolygon;
    private MetCalculatorFunction function;
    private boolean isActive = true;

    /**
     * Leaves function null; copy and load fill in every field after calling it.
     */
    private Edit() {
    }

    /**
     * Makes a deep copy: the date range and each polygon go through their copy constructors.
     */
    public Edit copy() {
        Edit retval = new Edit();
        retval.setActive(isActive);
        if (dateRange == null) {
            retval.setDateRange(null);
        } else {
            retval.setDateRange(new DateRange(dateRange));
        }
        List<GeoreferencedPolygon<ILatLonPoint>> polygonsCopy = new ArrayList<>();
        polygons.forEach(polygon -> polygonsCopy.add(new GeoreferencedPolygon<>(polygon)));
        retval.setPolygons(polygonsCopy);
        retval.setIsInsidePolygon(isInsidePolygon);
        if (function instanceof LoadableFunction) {
            // A loadable function is written out and read back through MetCalculatorReadWrite, so
            // the copy holds its own instance; any other function object is shared by both edits.
            retval.setFunction(MetCalculatorReadWrite.readFunction(MetCalculatorReadWrite.writeFunction((LoadableFunction)function)));
        } else {
            retval.setFunction(function);
        }
        return retval;
    }

    @Override
    public boolean equals(Object obj) {
        // Two edits count as equal when their hash codes match, so every field hashed below
        // decides equality.
        return obj instanceof Edit && hashCode() == obj.hashCode();
    }

    @Override
    public int hashCode() {
        // Loadable functions are hashed by their serialized text, so two functions with the same
        // name but different parameters differ; other functions compare by name only.
        String functionString = function.getName();
        if (function instanceof LoadableFunction) {
            functionString = MetCalculatorReadWrite.writeFunction((LoadableFunction)function);
        }
        return Objects.hash(isActive, functionString, dateRange, polygons, isInsidePolygon);
    }

    /**
     * Each polygon is copied, so later changes to the caller's polygons do not reach this edit;
     * the list itself must not be null, and the edit starts active.
     */
    public Edit(LoadableFunction function, DateRange dateRange, List<GeoreferencedPolygon<ILatLonPoint>> polygons, boolean isInsidePolygon) {
        this.function = function;
        this.dateRange = dateRange;
        polygons.forEach(polygon -> this.polygons.add(new GeoreferencedPolygon<>(polygon)));
        this.isInsidePolygon = isInsidePolygon;
    }

    /**
     * Returns a new list of polygon copies, so callers cannot change the edit's polygons through
     * it.
     */
    public List<GeoreferencedPolygon<ILatLonPoint>> getPolygons() {
        List<GeoreferencedPolygon<ILatLonPoint>> retval = new ArrayList<>();
        polygons.forEach(polygon -> retval.add(new GeoreferencedPolygon<>(polygon)));
        return retval;
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public MetCalculatorFunction getFunction() {
        return function;
    }

    /**
     * Create an EditFunction and wrap the stored MetCalculatorFunction.
     * Will create an ApplyFunctionForTimeWindow if there is a time window that the function should be
     * applied in, and an ApplyFunctionForArea or ApplyFunctionForPoint if there is a spatial extent that the function
     * should be applied in.
     */
    public EditFunction getComputeFunction() {
        // The spatial wrapper is innermost, then the time window, then the EditFunction; load
        // expects exactly this nesting.
        MetCalculatorFunction currentFunction = getMetCalculatorFunction();
        ApplyFunctionForTimeWindow f;
        if (dateRange == null) {
            // ApplyFunctionForAnyTimeWindow is used as an ApplyFunctionForTimeWindow here, so load
            // still finds a time-window layer.
            f = new ApplyFunctionForAnyTimeWindow(currentFunction);
        } else {
            // Passes a copy, so the built function does not share this edit's DateRange instance.
            f = new ApplyFunctionForTimeWindow(currentFunction, new DateRange(dateRange));
        }
        EditFunction retval = new EditFunction();
        retval.setActive(isActive);
        retval.setWrappedFunction(f);
        return retval;
    }

    /**
     * Only point functions with polygons get a spatial wrapper; any other function is returned as
     * is. For example, one polygon holding one vertex gives ApplyFunctionForPoint at that vertex,
     * while two polygons, or one polygon of three vertices, give the inside or outside wrapper
     * chosen by isInsidePolygon.
     */
    private MetCalculatorFunction getMetCalculatorFunction() {
        MetCalculatorFunction currentFunction = function;
        if (function instanceof PointFunction && !polygons.isEmpty()) {
            PointFunction f = (PointFunction) function;
            if (polygons.size() == 1 && polygons.get(0).size() == 1) {
                currentFunction = new ApplyFunctionForPoint(f, polygons.get(0).get(0));
            } else if (isInsidePolygon) {
                currentFunction = new ApplyFunctionForPointsInsidePolygon(f, polygons);
            } else {
                currentFunction = new ApplyFunctionForPointsOutsidePolygon(f, polygons);
            }
        }
        return currentFunction;
    }

    /**
     * Reverses getComputeFunction; throws IllegalStateException when there is no time-window layer
     * or when the spatial layer is neither an area nor a point wrapper.
     */
    public static Edit load(EditFunction editFunction) {
        Edit retval = new Edit();
        retval.setActive(editFunction.isActive());
        ApplyFunctionForTimeWindow applyFunctionForTimeWindow = editFunction.getWrappedFunction();
        if (applyFunctionForTimeWindow != null) {
            retval.setDateRange(applyFunctionForTimeWindow.getDateRange());

            MetCalculatorFunction wrappedFunction = applyFunctionForTimeWindow.getWrappedFunction();
            if (wrappedFunction instanceof ApplyFunctionConstrainedSpatially) {
                if (wrappedFunction instanceof ApplyFunctionForArea) {
                    retval.setPolygons(((ApplyFunctionForArea) wrappedFunction).getGeoreferencedPolygons());
                    retval.setFunction(((ApplyFunctionForArea) wrappedFunction).getFunction());
                    // True only when the wrapper is ApplyFunctionForPointsInsidePolygon, so an
                    // outside-polygon wrapper restores false.
                    retval.setIsInsidePolygon(wrappedFunction instanceof ApplyFunctionForPointsInsidePolygon);
                } else if (wrappedFunction instanceof ApplyFunctionForPoint) {
                    // The point is stored as a one-vertex polygon, the shape that
                    // getMetCalculatorFunction and getEditSpatialExtent read as a single point.
                    GeoreferencedPolygon<ILatLonPoint> polygon = new GeoreferencedPolygon<>();
                    polygon.add(((ApplyFunctionForPoint) wrappedFunction).getPoint());
                    List<GeoreferencedPolygon<ILatLonPoint>> polygons = new ArrayList<>();
                    polygons.add(polygon);
                    retval.setPolygons(polygons);
                    retval.setFunction(((ApplyFunctionForPoint) wrappedFunction).getFunction());
                    retval.setIsInsidePolygon(true);
                } else {
                    throw new IllegalStateException("Function is not an ApplyFunctionForArea or ApplyFunctionForPoint: "+wrappedFunction.getName());
                }
            } else {
                // With no spatial layer the edit covers the whole TIN.
                retval.setPolygons(new ArrayList<>());
                retval.setFunction(wrappedFunction);
            }
            return retval;
        } else {
            throw new IllegalStateException("Function is not an ApplyFunctionForTimeWindow");
        }
    }

    public void setFunction(MetCalculatorFunction function) {
        this.function = function;
    }

    /**
     * Replaces the contents without copying each polygon, so the given polygon objects are stored
     * directly.
     */
    private void setPolygons(List<GeoreferencedPolygon<ILatLonPoint>> polygons) {
        this.polygons.clear();
        this.polygons.addAll(polygons);
    }

    private void setIsInsidePolygon(boolean b) {
        isInsidePolygon = b;
    }

    boolean isInsidePolygon() {
        return isInsidePolygon;
    }


    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }

    public String getFunctionName() {
        return function.getName();
    }

    /**
     * Returns null when the edit has no date range; getEditEndDate below does the same.
     */
    public Date getEditStartDate() {
        if (dateRange == null) {
            return null;
        }
        return dateRange.getStartDate();
    }

    public Date getEditEndDate() {
        if (dateRange == null) {
            return null;
        }
        return dateRange.getEndDate();
    }

    /**
     * Example: no polygons gives WHOLE_TIN, one polygon with one vertex gives CLOSEST_POINT, and
     * one polygon of four vertices gives USER_DEFINED_POLYGON.
     */
    public EditSpatialExtent getEditSpatialExtent() {
        if (polygons.isEmpty()) {
            return EditSpatialExtent.WHOLE_TIN;
        }
        if (polygons.size() == 1 && polygons.get(0).size() == 1) {
            return EditSpatialExtent.CLOSEST_POINT;
        }
        return EditSpatialExtent.USER_DEFINED_POLYGON;
    }

    public String getDescription() {
        return function.getDescription();
    }
}
