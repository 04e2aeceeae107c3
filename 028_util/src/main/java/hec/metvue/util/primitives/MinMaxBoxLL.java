package hec.metvue.util.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.util.MathUtil;

import java.awt.geom.Rectangle2D;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * This is just like MinMaxBox except this contains lat\lon
 */
public class MinMaxBoxLL {
    /**
     * Both corners are created once here and only mutated afterwards, so min() and max() hand out
     * live references; a caller that edits them changes this box.
     */
    final private ILatLonPoint _min = new LatLonPoint(), _max = new LatLonPoint();

    /**
     * Starts from the undefined box (min at +infinity, max at -infinity), so an empty list returns
     * a box for which isDefined() is false. Each axis is tracked separately, e.g. points (10,5)
     * and (2,8) give min (2,5) and max (10,8).
     */
    public static MinMaxBoxLL getMinMaxBox(List<? extends ILatLonPoint> pnts) {
        MinMaxBoxLL mmb = new MinMaxBoxLL();
        for (ILatLonPoint p : pnts) {
            if (p.getLon() < mmb._min.getLon()) {
                mmb._min.setLon(p.getLon());
            }
            if (p.getLat() < mmb._min.getLat()) {
                mmb._min.setLat(p.getLat());
            }
            if (p.getLon() > mmb._max.getLon()) {
                mmb._max.setLon(p.getLon());
            }
            if (p.getLat() > mmb._max.getLat()) {
                mmb._max.setLat(p.getLat());
            }
        }

        return mmb;
    }

    /**
     * Creates undefined box
     */
    public MinMaxBoxLL() {
        // Infinite sentinels let the first include or getMinMaxBox point win every comparison;
        // isDefined() tests for exactly these values.
        _min.setLonLat(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
        _max.setLonLat(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
    }

    /**
     * Copies the coordinates rather than keeping the passed points, so later changes to min or max
     * do not reach this box. No ordering check is made between min and max.
     */
    public MinMaxBoxLL(ILatLonPoint min, ILatLonPoint max) {
        _min.setLonLat(min.getLon(), min.getLat());
        _max.setLonLat(max.getLon(), max.getLat());
    }

    public MinMaxBoxLL(MinMaxBoxLL box) {
        _min.setLonLat(box.min().getLon(), box.min().getLat());
        _max.setLonLat(box.max().getLon(), box.max().getLat());
    }

    /**
     * Creates a MinMaxBox with x = Lon and y = Lat
     * @param box
     */
    public MinMaxBoxLL(Rectangle2D box) {
        _min.setLonLat(box.getMinX(), box.getMinY());
        _max.setLonLat(box.getMaxX(), box.getMaxY());
    }

    /**
     * Copies values out of the other box, so the two boxes stay independent afterwards.
     */
    public void setRect(MinMaxBoxLL box) {
        _min.setLonLat(box._min.getLon(), box._min.getLat());
        _max.setLonLat(box._max.getLon(), box._max.getLat());
    }

    public void setRect(Rectangle2D box) {
        _min.setLonLat(box.getMinX(), box.getMinY());
        _max.setLonLat(box.getMaxX(), box.getMaxY());
    }


    public ILatLonPoint min() {
        return _min;
    }


    public ILatLonPoint max() {
        return _max;
    }

    /**
     * 
     * @param cc converter to use
     * @return min and max box in specified coordinate system
     */
    public MinMaxBox getMinMaxBoxInGivenCoordSystem(ICoordinateConversion cc) {
        return getMinMaxBoxInGivenCoordSystem(true, true, cc, null, null);
    }

    /**
     *
     * @param extentsAreUnion if true then the extents are the union of all 4 corners
     *                        if false then the extents are inside of all 4 corners
     * @param cc converter to use
     * @param stepSize if not null then it is used to round the extents to this value
     * @param stepSizeOffset the offset for the extent step size. Not used if stepSize is null.
     *                       if extentsAreUnion = true this should have negative values indicating
     *                       that the extents will be at least this far away from the defined extent points.
     *                       if extentsAreUnion = false this should have positive values indicating
     *                       that the extents will be at most this far away from the defined extent points.
     *                       The user is responsible for not passing is a bad offset.
     * @return min and max box in specified coordinate system
     * @see #getMinMaxBoxInGivenCoordSystem(boolean, boolean, hec.metvue.util.conversion.ICoordinateConversion, hec.metvue.util.interfaces.IXYPoint, hec.metvue.util.interfaces.IXYPoint)
     */
    public MinMaxBox getMinMaxBoxInGivenCoordSystem(boolean extentsAreUnion, ICoordinateConversion cc,
                                                       IXYPoint stepSize, IXYPoint stepSizeOffset) {
        return getMinMaxBoxInGivenCoordSystem(extentsAreUnion, true, cc, stepSize, stepSizeOffset);
    }

    /**
     *
     * @param extentsAreUnion if true then the extents are the union of all 4 corners
     *                        if false then the extents are inside of all 4 corners
     * @param searchAllCornerPoints if true search all the corners to make the desired rectangle
     *                         for rectangle in geographic coordinates this usually must be true unless this rectangle
     *                         is a rectangle or the rectangle is very small
     * @param cc converter to use
     * @param stepSize if not null then it is used to round the extents to this value
     * @param stepSizeOffset the offset for the extent step size. Not used if stepSize is null.
     *                       if extentsAreUnion = true this should have negative values indicating
     *                       that the extents will be at least this far away from the defined extent points.
     *                       if extentsAreUnion = false this should have positive values indicating
     *                       that the extents will be at most this far away from the defined extent points.
     *                       The user is responsible for not passing is a bad offset.
     * @return min and max box in specified coordinate system
     */
    public MinMaxBox getMinMaxBoxInGivenCoordSystem(boolean extentsAreUnion, boolean searchAllCornerPoints, ICoordinateConversion cc,
                                                       IXYPoint stepSize, IXYPoint stepSizeOffset) {

        MinMaxBox mmb = roundToStepSizeInGivenCoodinateSystem(extentsAreUnion, searchAllCornerPoints, cc, stepSize, stepSizeOffset);
        
        return mmb;
    }

    public MinMaxBox roundToStepSizeInGivenCoodinateSystem(boolean extentsAreUnion, boolean searchAllCornerPoints, ICoordinateConversion cc,
                                                           IXYPoint stepSize, IXYPoint stepSizeOffset) {
        return roundToStepSizeInGivenCoodinateSystem(extentsAreUnion, searchAllCornerPoints, cc, stepSize, stepSizeOffset, false, 0);
    }

    public MinMaxBox roundToStepSizeInGivenCoodinateSystem(boolean extentsAreUnion, boolean searchAllCornerPoints, ICoordinateConversion cc,
                                                           IXYPoint stepSize, IXYPoint stepSizeOffset, boolean doPerimeterSearch, int perimeterSearchIncrementCount) {

        // All four corners are projected because in a projected system the box edges may no longer
        // be axis-aligned, so ll and ur alone need not bound the result.
        IXYPoint ll = cc.LLToXY(min().getLon(), min().getLat()), lr = cc.LLToXY(max().getLon(), min().getLat()),
                ur = cc.LLToXY(max().getLon(), max().getLat()), ul = cc.LLToXY(min().getLon(), max().getLat());

        IXYPoint llAbs, urAbs;

        //set the rectangles min and max
        if (extentsAreUnion) {
            // Union mode takes the smallest and largest X and Y over the four corners, so the
            // result covers every projected corner.
            if (searchAllCornerPoints) {
                llAbs = new XYPoint(MathUtil.min(ll.getX(), lr.getX(), ur.getX(), ul.getX()),
                        MathUtil.min(ll.getY(), lr.getY(), ur.getY(), ul.getY()));

                urAbs = new XYPoint(MathUtil.max(ll.getX(), lr.getX(), ur.getX(), ul.getX()),
                        MathUtil.max(ll.getY(), lr.getY(), ur.getY(), ul.getY()));
            } else {
                llAbs = ll;
                urAbs = ur;
            }

            // Holds the unrounded extents so that the step-offset corrections below can check that
            // rounding and offsetting still cover them.
            MinMaxBox mmbExtentsNeeded = new MinMaxBox();
            mmbExtentsNeeded.min().setXY(llAbs.getX(), llAbs.getY());
            mmbExtentsNeeded.max().setXY(urAbs.getX(), urAbs.getY());
            // Projected edges can bulge past their corners, so sampling points along the edges
            // widens the needed extents, and llAbs and urAbs take the widened values.
            if (doPerimeterSearch && perimeterSearchIncrementCount > 0) {
                createRectangleInXYByPerimeterScan(cc, perimeterSearchIncrementCount, mmbExtentsNeeded);
                llAbs.setXY(mmbExtentsNeeded.min().getX(), mmbExtentsNeeded.min().getY());
                urAbs.setXY(mmbExtentsNeeded.max().getX(), mmbExtentsNeeded.max().getY());
            }


            // to get numbers out of the lower left we want the smaller number
            // in this use case the min() and max() of MinMaxBox might not be aligned with the gridded coordinates
            // so the xmin needs to be smaller and this is accomplished by
            // making it the next lowest value in terms of the scaleStepGridded
            // unless the value is already on the scale (aka the remainder is 0)
            if (stepSize != null) {
                // BigDecimal.valueOf uses each double's decimal string, so a step such as 0.1
                // divides 0.3 with no remainder instead of leaving binary noise.
                BigDecimal ss = BigDecimal.valueOf(stepSize.getX());
                BigDecimal bd = BigDecimal.valueOf(llAbs.getX());
                // remainder keeps the sign of the dividend, so subtracting it truncates toward
                // zero. With step 10, x = 23 gives 20 and x = -23 gives -20; the extra step for
                // x < 0 then moves -23 down to -30. A value already on the grid has remainder 0 and
                // stays unchanged.
                double r = bd.subtract(bd.remainder(ss)).doubleValue();
                llAbs.setX(r - (bd.remainder(ss).doubleValue() != 0 && bd.signum() < 0 ? stepSize.getX() : 0));
                //first get the next value that is scale step away
                //check if it is on the scale step

                // to get numbers out of the upper right we want the larger number
                // in this use case the min() and max() of MinMaxBox might not be aligned with the gridded coordinates
                // so the xmax needs to be larger and this is accomplished by
                // making it the next lowest value in terms of the scaleStepGridded
                // unless the value is already on the scale (aka the remainder is 0)
                bd = BigDecimal.valueOf(urAbs.getX());
                r = bd.subtract(bd.remainder(ss)).doubleValue();
                // Mirror of the lower corner: truncation toward zero lowers positive values, so
                // one step is added back. With step 10, 23 becomes 30 and -23 becomes -20.
                urAbs.setX(r + (bd.remainder(ss).doubleValue() != 0 && bd.signum() > 0 ? stepSize.getX() : 0));

                // to get numbers out of the lower left we want the smaller number
                // in this use case the min() and max() of MinMaxBox might not be aligned with the gridded coordinates
                // so the xmin needs to be smaller and this is accomplished by
                // making it the next lowest value in terms of the scaleStepGridded
                // unless the value is already on the scale (aka the remainder is 0)
                bd = BigDecimal.valueOf(llAbs.getY());
                ss = BigDecimal.valueOf(stepSize.getY());
                r = bd.subtract(bd.remainder(ss)).doubleValue();
                llAbs.setY(r - (bd.remainder(ss).doubleValue() != 0 && bd.signum() < 0 ? stepSize.getY() : 0));

                // to get numbers out of the upper right we want the larger number
                // in this use case the min() and max() of MinMaxBox might not be aligned with the gridded coordinates
                // so the xmax needs to be larger and this is accomplished by
                // making it the next lowest value in terms of the scaleStepGridded
                // unless the value is already on the scale (aka the remainder is 0)
                bd = BigDecimal.valueOf(urAbs.getY());
                r = bd.subtract(bd.remainder(ss)).doubleValue();
                urAbs.setY(r + (bd.remainder(ss).doubleValue() != 0 && bd.signum() > 0 ? stepSize.getY() : 0));

                if (stepSizeOffset != null) {
                    // The offset is subtracted at the lower corner and added at the upper one, so
                    // with the negative offsets documented above the box grows outward on each
                    // side.
                    llAbs.setXY(llAbs.getX() - stepSizeOffset.getX(), llAbs.getY() - stepSizeOffset.getY());
                    urAbs.setXY(urAbs.getX() + stepSizeOffset.getX(), urAbs.getY() + stepSizeOffset.getY());

                    // if the min or max is on the grid when it shouldn't be then go back one set
                    if (llAbs.getX() + stepSize.getX() <= mmbExtentsNeeded.min().getX()) {
                        llAbs.setX(llAbs.getX() + stepSize.getX());
                    }

                    if (llAbs.getY() + stepSize.getY() <= mmbExtentsNeeded.min().getY()) {
                        llAbs.setY(llAbs.getY() + stepSize.getY());
                    }

                    if (urAbs.getX() - stepSize.getX() >= mmbExtentsNeeded.max().getX()) {
                        urAbs.setX(urAbs.getX() - stepSize.getX());
                    }

                    if (urAbs.getY() - stepSize.getY() >= mmbExtentsNeeded.max().getY()) {
                        urAbs.setY(urAbs.getY() - stepSize.getY());
                    }
                }
            }
        } else {
            //ul and ll must have same x and lr and ur must have same x
            if (searchAllCornerPoints) {
                // Intersection mode takes the innermost of the corners sharing an edge, e.g. left
                // edge = larger of ll and ul X, so the result lies inside all four projected
                // corners.
                llAbs = new XYPoint(MathUtil.max(ll.getX(), ul.getX()), MathUtil.max(ll.getY(), lr.getY()));
                urAbs = new XYPoint(MathUtil.min(lr.getX(), ur.getX()), MathUtil.min(ur.getY(), ul.getY()));
            } else {
                llAbs = ll;
                urAbs = ur;
            }

            MinMaxBox mmbExtentsNeeded = new MinMaxBox();
            mmbExtentsNeeded.min().setXY(llAbs.getX(), llAbs.getY());
            mmbExtentsNeeded.max().setXY(urAbs.getX(), urAbs.getY());

            if (stepSize != null) {
                // The remainders are taken with BigDecimal, as in union mode, so a step such as 0.1
                // leaves no binary noise on a value that is on the grid.
                double rem1x = BigDecimal.valueOf(llAbs.getX()).remainder(BigDecimal.valueOf(stepSize.getX())).doubleValue();
                double rem2x = BigDecimal.valueOf(urAbs.getX()).remainder(BigDecimal.valueOf(stepSize.getX())).doubleValue();
                double rem1y = BigDecimal.valueOf(llAbs.getY()).remainder(BigDecimal.valueOf(stepSize.getY())).doubleValue();
                double rem2y = BigDecimal.valueOf(urAbs.getY()).remainder(BigDecimal.valueOf(stepSize.getY())).doubleValue();
                // An adder of one step is used only when the value is off the grid, and so is the
                // sign step, so values exactly on the grid stay unchanged.
                double adder1x = (rem1x == 0) ? 0 : stepSize.getX();
                double adder2x = (rem2x == 0) ? 0 : stepSize.getX();
                double adder1y = (rem1y == 0) ? 0 : stepSize.getY();
                double adder2y = (rem2y == 0) ? 0 : stepSize.getY();

                // to get numbers out of the lower left we want the smaller number
                // in this use case the min() and max() of MinMaxBox might not be aligned with the gridded coordinates
                // so the xmin needs to be smaller and this is accomplished by
                // making it the next lowest value in terms of the scaleStepGridded
                llAbs.setX(llAbs.getX() - rem1x - (rem1x < 0 ? stepSize.getX() : 0) + adder1x);

                // to get numbers out of the upper right we want the larger number
                // in this use case the min() and max() of MinMaxBox might not be aligned with the gridded coordinates
                // so the xmax needs to be larger and this is accomplished by
                // making it the next lowest value in terms of the scaleStepGridded
                urAbs.setX(urAbs.getX() - rem2x + (rem2x > 0 ? stepSize.getX() : 0) - adder2x);

                // to get numbers out of the lower left we want the smaller number
                // in this use case the min() and max() of MinMaxBox might not be aligned with the gridded coordinates
                // so the xmin needs to be smaller and this is accomplished by
                // making it the next lowest value in terms of the scaleStepGridded
                llAbs.setY(llAbs.getY() - rem1y - (rem1y < 0 ? stepSize.getY() : 0) + adder1y);

                // to get numbers out of the upper right we want the larger number
                // in this use case the min() and max() of MinMaxBox might not be aligned with the gridded coordinates
                // so the xmax needs to be larger and this is accomplished by
                // making it the next lowest value in terms of the scaleStepGridded
                urAbs.setY(urAbs.getY() - rem2y + (rem2y > 0 ? stepSize.getY() : 0) - adder2y);

                if (stepSizeOffset != null) {
                    llAbs.setXY(llAbs.getX() - stepSizeOffset.getX(), llAbs.getY() - stepSizeOffset.getY());
                    urAbs.setXY(urAbs.getX() + stepSizeOffset.getX(), urAbs.getY() + stepSizeOffset.getY());

                    // if the min or max is on the grid when it shouldn't be then go back one set
                    if (llAbs.getX() < mmbExtentsNeeded.min().getX()) {
                        llAbs.setX(llAbs.getX() + stepSize.getX());
                    }

                    if (llAbs.getY() < mmbExtentsNeeded.min().getY()) {
                        llAbs.setY(llAbs.getY() + stepSize.getY());
                    }

                    if (urAbs.getX() > mmbExtentsNeeded.max().getX()) {
                        urAbs.setX(urAbs.getX() - stepSize.getX());
                    }

                    if (urAbs.getY() > mmbExtentsNeeded.max().getY()) {
                        urAbs.setY(urAbs.getY() - stepSize.getY());
                    }
                }
            }
        }

        return new MinMaxBox(llAbs, urAbs);
    }

    /**
     * Samples perimeterSearchIncrementCount + 1 points per edge, both ends included, and grows mmb,
     * or a new box if mmb is null, to include every projected sample. The count must be positive:
     * 0 divides each edge by zero, and a negative count skips the loops.
     */
    public MinMaxBox createRectangleInXYByPerimeterScan(ICoordinateConversion cc, int perimeterSearchIncrementCount, MinMaxBox mmb) {
        if (mmb == null) {mmb = new MinMaxBox();}
        IXYPoint perimeterPoint = null;
        
        //from left to right
        double x1, x2;
        {
            double dy = (max().getLat() - min().getLat()) / (double)perimeterSearchIncrementCount;
            x1 = min().getLon();
            x2 = max().getLon();
            for (int i=0 ; i<=perimeterSearchIncrementCount ; ++i) {
                double y = min().getLat() + (dy*i);
                // The previous result is passed back to LLToXY as its third argument.
                perimeterPoint = cc.LLToXY(x1, y, perimeterPoint);
                mmb.include(perimeterPoint);

                perimeterPoint = cc.LLToXY(x2, y, perimeterPoint);
                mmb.include(perimeterPoint);
            }
        }
        //from bottom to top
        double y1, y2;
        {
            double dx = (max().getLon() - min().getLon()) / (double)perimeterSearchIncrementCount;
            y1 = min().getLat();
            y2 = max().getLat();
            for (int i=0 ; i<=perimeterSearchIncrementCount ; ++i) {
                double x = min().getLon() + (dx*i);
                perimeterPoint = cc.LLToXY(x, y1, perimeterPoint);
                mmb.include(perimeterPoint);

                perimeterPoint = cc.LLToXY(x, y2, perimeterPoint);
                mmb.include(perimeterPoint);
            }
        }
        return mmb;
 
    }

    /**
     * Check to see if the point falls within the rectangle
     *
     * @return boolean containment
     */
    public boolean contains(ILatLonPoint pnt) {
        return contains(pnt.getLon(), pnt.getLat());
    }

    /**
     * Check to see if the point falls within the rectangle
     *
     * @return boolean containment
     */
    public boolean contains(double lon, double lat) {
        // Edges are inclusive, so a point exactly on the boundary is contained. Any comparison
        // with NaN is false, so a NaN coordinate is reported as contained.
        if (lon < _min.getLon() || _max.getLon() < lon ||
            lat < _min.getLat() || _max.getLat() < lat) {
            return false;
        }
        return true;
    }

    public boolean intersects(MinMaxBoxLL other) {
        // Boxes that only touch along an edge count as intersecting.
        if (other.max().getLon() < min().getLon()
            || other.min().getLon() > max().getLon()
            || other.max().getLat() < min().getLat()
            || other.min().getLat() > max().getLat()) {
            return false;
        }

        return true;
    }



    /**
     * incorporates the point into the rectangle
     * @param pnt
     */
    public void include(ILatLonPoint pnt) {
        include(pnt.getLon(), pnt.getLat());
    }

    /**
     * incorporates the point into the rectangle
     * @param lon
     * @param lat
     */
    public void include(double lon, double lat) {
        // The NaN checks let a box whose corners were set to NaN through a setter or constructor
        // adopt the first included point. The infinite sentinels already lose to any finite value.
        if (Double.isNaN(_min.getLon()) || _min.getLon() > lon) {
            _min.setLon(lon);
        }
        if (Double.isNaN(_max.getLon()) || _max.getLon() < lon) {
            _max.setLon(lon);
        }
        if (Double.isNaN(_min.getLat()) || _min.getLat() > lat) {
            _min.setLat(lat);
        }
        if (Double.isNaN(_max.getLat()) || _max.getLat() < lat) {
            _max.setLat(lat);
        }
    }

    @Override
    public boolean equals(Object obj) {

        // A failed cast, including a null obj giving a NullPointerException, falls back to
        // identity comparison via Object.equals.
        try {
            MinMaxBoxLL other = (MinMaxBoxLL) obj;

            if (!_min.isPointEqual(other._min) || !_max.isPointEqual(other._max)) {
                return false;
            }

            return true;

        } catch (Exception e) {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, which equals counts as the same value.
        return Objects.hash(_min.getLon() + 0.0, _min.getLat() + 0.0, _max.getLon() + 0.0, _max.getLat() + 0.0);
    }

    public boolean equals(Object obj, double tolerance) {

        try {
            MinMaxBoxLL other = (MinMaxBoxLL) obj;
            return _min.isPointEqual(other._min, tolerance) && _max.isPointEqual(other._max, tolerance);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Min: ").append(_min.toString()).append("\tMax: ").append(_max.toString());
        return sb.toString();
    }

    /**
     *
     * @return true/false if the box has been calculated
     */
    public boolean isDefined() {
        // Any infinite corner means undefined, which covers the fresh box and any box built from
        // infinite input. NaN corners still count as defined.
        if (Double.isInfinite(_min.getLon()) || Double.isInfinite(_min.getLat()) ||
                Double.isInfinite(_max.getLon()) || Double.isInfinite(_max.getLat())) {
            return false;
        } else {
            return true;
        }
    }


}
