package hec.metvue.util.primitives;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.VertexContainer;
import hec.metvue.util.util.GeometryData;
import hec.metvue.util.util.MathUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents a triangle on the earth surface. The vertexes of the triangle are in Lat/Lons.
 */
public class Triangle implements Serializable, VertexContainer {

    @Override
    public int getNumVertices() {
        return 3;
    }

    @Override
    public void getVertices(int[] p_prevArray) {
        // The array passed in must hold at least 3 entries.
        for(int i=0; i<3; ++i) {
            p_prevArray[i] = _triangleVertexArrayIndex[i];
        }
    }
    
    /**
     * Triangle vertex identifier
     */
    public enum TRIANGLEVERTEX {
        PointUndefined(-1),
        PointA(0),
        PointB(1),
        PointC(2);

      private final int _pointIndex;

      TRIANGLEVERTEX(int i) {
            this._pointIndex = i;
        }

        int get() {
            return this._pointIndex;
        }

        /**
         * Gets the triangle vertex associated with the triangle vertex index
         * @param pointIndex triangle vertex index
         * @return triangle vertex
         */
        public static TRIANGLEVERTEX get(int pointIndex) {
            // Any value outside 0..2 maps to PointUndefined rather than throwing.
            switch (pointIndex) {
                case 0:
                    return PointA;
                case 1:
                    return PointB;
                case 2:
                    return PointC;
                default:
                    return PointUndefined;
            }
        }
    }

    public enum TRIANGLESIDE {
        SideUndefined(-1),
        SideAB(0),
        SideBC(1),
        SideCA(2);

      private final int _sideIndex;

      TRIANGLESIDE(int i) {
        this._sideIndex = i;
        }

        public int get() {
            return this._sideIndex;
        }

        public static TRIANGLESIDE get(int sideIndex) {
            switch (sideIndex) {
                case 0:
                    return SideAB;
                case 1:
                    return SideBC;
                case 2:
                    return SideCA;
                default:
                    return SideUndefined;
            }
        }
    }

    /**
     * Grid point indexes of vertices A, B and C in that order; -1 means the vertex is not set.
     */
    private final int[] _triangleVertexArrayIndex = {-1, -1, -1};
    /**
     * Indexes into the grid's triangle list, one per side AB, BC and CA; -1 means no neighbour on
     * that side.
     */
    private final int[] _adjacentTriangleArrayIndex = {-1, -1, -1};
    /**
     * Shared fallback converter used when a caller passes a null converter.
     */
    private static final ICoordinateConversion _ccGeographic = new Geographic();

    //Check to make sure that the TRIANGLESIDE indexes equal correctly to the TRIANGLEVERTEX indexes. This ensures that
    //on triangle side 0 refers to the tin list segment between point 0 and 1, Side1 is between 1 and 2 and side 2
    //refers to points 2 and 0.
    static {
        // These checks only run when assertions are enabled.
        assert(TRIANGLESIDE.SideAB.get() == 0);
        assert(TRIANGLESIDE.SideBC.get() == 1);
        assert(TRIANGLESIDE.SideCA.get() == 2);

        // Side i runs from vertex i to vertex (i+1)%3. Side-based code such as the intersection
        // search relies on this mapping.
        assert(TRIANGLESIDE.SideAB.get() == TRIANGLEVERTEX.PointA.get());
        assert(TRIANGLESIDE.SideBC.get() == TRIANGLEVERTEX.PointB.get());
        assert(TRIANGLESIDE.SideCA.get() == TRIANGLEVERTEX.PointC.get());

        assert(TRIANGLESIDE.SideUndefined.get() == TRIANGLEVERTEX.PointUndefined.get());
    }

    /**
     * Creates a new instance of a Triangle
     */
    public Triangle() {
    }

    /**
     * Creates a new instance of a Triangle
     *
     * @param pointAIdx the index of the tin point which is part of the triangle.
     * @param pointBIdx the index of the tin point which is part of the triangle.
     * @param pointCIdx the index of the tin point which is part of the triangle.
     */
    public Triangle(int pointAIdx, int pointBIdx, int pointCIdx) {
        _triangleVertexArrayIndex[0] = pointAIdx;
        _triangleVertexArrayIndex[1] = pointBIdx;
        _triangleVertexArrayIndex[2] = pointCIdx;
    }

    public int[] getTriangleVertexArrayIndex(){
        // Returns a copy, so callers cannot change the vertices through it.
        return Arrays.copyOf(_triangleVertexArrayIndex, 3);
    }

    /**
     * Finds the triangle vertex point
     *
     * @param triangleVertex 1 of 3 triangle vertices
     * @param tinGrid the mesh which defines the points
     * @return the vertex point
     */
    public ILatLonPoint getVertex(Triangle.TRIANGLEVERTEX triangleVertex, ITINGrid tinGrid) {
        return getVertex(triangleVertex.get(), tinGrid);
    }

    /**
     * Finds the triangle vertex point
     *
     * @param triangleVertex the index of 1 of 3 triangle vertices
     * @param tinGrid the mesh which defines the points
     * @return the vertex point
     */
    public ILatLonPoint getVertex(int triangleVertex, ITINGrid tinGrid) {
        assert(triangleVertex >= 0 && triangleVertex <= 2) : "triangleVertex index out of range"; //$NON-NLS-1$
        // A vertex that has never been set (index below 0) gives null instead of a list lookup.
        return _triangleVertexArrayIndex[triangleVertex] < 0 ? null : (ILatLonPoint) tinGrid.getTinPoints().get(_triangleVertexArrayIndex[triangleVertex]);
    }

    /**
     * Finds the triangle vertex index
     *
     * @param triangleVertex 1 of 3 triangle vertices
     * @return the index to tinPoint Array List for the point which is part of the triangle
     */
    public int getVertexIndex(Triangle.TRIANGLEVERTEX triangleVertex) {
        return getVertexIndex(triangleVertex.get());
    }

    /**
     * Finds the triangle vertex index
     *
     * @param triangleVertex the index of 1 of 3 triangle vertices
     * @return the index to tinPoint Array List for the point which is part of the triangle
     */
    public int getVertexIndex(int triangleVertex) {
        assert(triangleVertex >= 0 && triangleVertex <= 2) : "triangleVertex index out of range"; //$NON-NLS-1$
        return _triangleVertexArrayIndex[triangleVertex];
    }

    /**
     * Sets the vertex index for specified point.
     *
     * @param triangleVertex the index of 1 of 3 triangle vertices
     * @param tinPointIdx    the index to point to be added to the vertex.
     */
    public void setVertexIndex(Triangle.TRIANGLEVERTEX triangleVertex, int tinPointIdx) {
        setVertexIndex(triangleVertex.get(), tinPointIdx);
    }

    /**
     * Sets the vertex index for specified point.
     *
     * @param triangleVertex the index of 1 of 3 triangle vertices
     * @param tinPointIdx    the index to point to be added to the vertex.
     */
    public void setVertexIndex(int triangleVertex, int tinPointIdx) {
        assert(triangleVertex >= 0 && triangleVertex <= 2) : "triangleVertex index out of range"; //$NON-NLS-1$
        _triangleVertexArrayIndex[triangleVertex] = tinPointIdx;
    }

    /**
     * Finds the adjacent triangle to the specified side of the triangle.
     *
     * @param triangleSide the side for adjacent triangle to search.
     * @param tinGrid      the tin grid which defines the triangles.
     * @return the adjacent triangle if available otherwise it is null.
     */
    public Triangle getAdjacentTriangle(Triangle.TRIANGLESIDE triangleSide, ITINGrid tinGrid) {
        return getAdjacentTriangle(triangleSide.get(), tinGrid);
    }

    /**
     * Finds the adjacent triangle to the specified side of the triangle.
     *
     * @param triangleSide the side for adjacent triangle to search.
     * @param tinGrid      the tin grid which defines the triangles.
     * @return the adjacent triangle if available otherwise it is null.
     */
    public Triangle getAdjacentTriangle(int triangleSide, ITINGrid tinGrid) {
        assert(triangleSide >= 0 && triangleSide <= 2) : "triangleVertex index out of range"; //$NON-NLS-1$
        // -1 marks a side with no neighbour; the result is then null.
        return  _adjacentTriangleArrayIndex[triangleSide] < 0 ? null : tinGrid.getTriangles().get(_adjacentTriangleArrayIndex[triangleSide]);
    }

    /**
     * Finds the adjacent triangle index to the specified side of the triangle.
     *
     * @param triangleSide the side for adjacent triangle index to find.
     * @return the adjacent triangle index if available otherwise it is -1.
     */
    public int getAdjacentTriangleIndex(int triangleSide) {
        assert(triangleSide >= 0 && triangleSide <= 2) : "triangleVertex index out of range"; //$NON-NLS-1$
        return  _adjacentTriangleArrayIndex[triangleSide];
    }

    /**
     * Gets the triangle side which represents the side between two points.
     *
     * @param pntA    1 of the 2 points on the side of a triangle which are to be identified.
     * @param pntB    1 of the 2 points on the side of a triangle which are to be identified.
     * @param tinGrid the mesh which defines the points.
     * @return the triangle side which is between the points.
     */
    public Triangle.TRIANGLESIDE getTriangleSide(ILatLonPoint pntA, ILatLonPoint pntB, ITINGrid tinGrid) {
        //check for valid side and set it if it is a valid side or just return an invalid side setting.
        int pntAIdx = -1, pntBIdx = -1;

        // Matching is by object identity against the grid's point instances, not by coordinates.
        // If a point is found at no vertex, its index stays -1 and the result is SideUndefined.
        for (int i = 0; i < 3; i++) {
            if (pntA == tinGrid.getTinPoints().get(_triangleVertexArrayIndex[i])) {
                pntAIdx = i;
            }
            if (pntB == tinGrid.getTinPoints().get(_triangleVertexArrayIndex[i])) {
                pntBIdx = i;
            }
        }

        Triangle.TRIANGLESIDE side = Triangle.TRIANGLESIDE.SideUndefined;
        // The side is found from the pair of vertex positions, whatever order the two points are
        // passed in. For example, positions 2 and 0 give SideCA.
        if (((pntAIdx == 0) || (pntBIdx == 0))
                && ((pntAIdx == 1) || (pntBIdx == 1))) {
            side = TRIANGLESIDE.SideAB;
        } else if (((pntAIdx == 1) || (pntBIdx == 1))
                && ((pntAIdx == 2) || (pntBIdx == 2))) {
            side = TRIANGLESIDE.SideBC;
        } else if (((pntAIdx == 2) || (pntBIdx == 2))
                && ((pntAIdx == 0) || (pntBIdx == 0))) {
            side = TRIANGLESIDE.SideCA;
        }

        return side;
    }

    /**
     * Sets the adjacent triangle index.
     *
     * @param triangleSide the side for adjacent triangle.
     * @param adjTriIdx    the index of the adjacent triangle.
     */
    public void setAdjacentTriangleIndex(Triangle.TRIANGLESIDE triangleSide, int adjTriIdx) {
        setAdjacentTriangleIndex(triangleSide.get(), adjTriIdx);
    }

    /**
     * Sets the adjacent triangle index.
     *
     * @param triangleSide the side for adjacent triangle.
     * @param adjTriIdx    the index of the adjacent triangle.
     */
    public void setAdjacentTriangleIndex(int triangleSide, int adjTriIdx) {
        assert(triangleSide >= 0 && triangleSide <= 2) : "triangleVertex index out of range"; //$NON-NLS-1$
        _adjacentTriangleArrayIndex[triangleSide] = adjTriIdx;
    }

    /**
     * Finds the vertex which is closest to the reference point by looking at the X-axis and Y-axis values.
     *
     * @param referencePoint the reference point to be used.
     * @param tingrid        the mesh which defines the points.
     * @param cc             coordinate convertor
     * @return the closest vertex to the reference point.
     */
    public ILatLonPoint getClosestTriangleVertex(ILatLonPoint referencePoint, ITINGrid tingrid, ICoordinateConversion cc) {
        // When no converter is given, the shared geographic conversion is used.
        if (cc == null) {
            cc = _ccGeographic;
        }

        // An exception from the lookup is turned into a null result.
        try {
            int idx = getClosestTriangleVertexIndex(referencePoint, tingrid, cc);
            return idx<0 ? null : (ILatLonPoint) tingrid.getTinPoints().get(idx);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Finds the index of vertex which is closest to the reference point by looking at the X-axis and Y-axis values.
     * <br>The index found is the index to tin point within the tingrid and  not the index to the triangle vertex.
     *
     * @param refpnt the reference point to be used.
     * @param tingrid        the mesh which defines the points.
     * @param cc             coordinate convertor
     * @return the closest vertex index to the array of tin points.
     */
    public int getClosestTriangleVertexIndex(ILatLonPoint refpnt, ITINGrid tingrid, ICoordinateConversion cc) {
        try {
            double detla = Double.MAX_VALUE;
            int idx = -1;
            IXYPoint rp = refpnt.getXY(cc);
            double test;
            for (int i = 0; i < 3; i++) {
                IXYPoint p = getVertex(i, tingrid).getXY(cc);
                test = (rp.getX() - p.getX()) * (rp.getX() - p.getX()) + (rp.getY() - p.getY()) * (rp.getY() - p.getY());
                // The strict comparison keeps the first vertex found when distances tie. The
                // distances are squared, which gives the same order as true distances without any
                // square roots.
                if (detla > test) {
                    detla = test;
                    idx = i;
                }
            }
            // Returns the grid point index, not the 0..2 vertex position. Any failure, such as an
            // unset vertex or a conversion error, yields -1.
            return getVertexIndex(idx);
        } catch (Exception exception) {
            return -1;
        }
    }


    /**
     * Determines if provided point is contained within the triangle.
     *
     * @param pnt             the point to check for containment within the triangle
     * @param tingrid                 the tin grid which provides the triangle vertex information.
     * @param epsilonAbsolute the absolute tolerance used for the containment test.
     * @param cc              coordinate convertor; if null the lat/lon points are used directly
     * @return true if inclusive of absolute epsilon containment within triangle otherwise false
     */
    public boolean isPointInTriangle(ILatLonPoint pnt, ITINGrid tingrid, ICoordinateConversion cc, double epsilonAbsolute) {
        if (cc == null) {
            return Util.isPointInTriangle(this.getVertex(Triangle.TRIANGLEVERTEX.PointA, tingrid)
                    , this.getVertex(Triangle.TRIANGLEVERTEX.PointB, tingrid)
                    , this.getVertex(Triangle.TRIANGLEVERTEX.PointC, tingrid)
                    , pnt, epsilonAbsolute);
        } else {
            return Util.isPointInTriangle(this.getVertex(Triangle.TRIANGLEVERTEX.PointA, tingrid).getXY(cc)
                    , this.getVertex(Triangle.TRIANGLEVERTEX.PointB, tingrid).getXY(cc)
                    , this.getVertex(Triangle.TRIANGLEVERTEX.PointC, tingrid).getXY(cc)
                    , pnt.getXY(cc), epsilonAbsolute);
        }
    }

    /**
     * Determines if provided point is contained within the triangle, using the lat/lon points directly.
     *
     * @param pnt             the point to check for containment within the triangle
     * @param tingrid                 the tin grid which provides the triangle vertex information.
     * @param epsilonAbsolute the absolute tolerance used for the containment test.
     * @return true if inclusive of absolute epsilon containment within triangle otherwise false
     */
    public boolean isPointInTriangle(ILatLonPoint pnt, ITINGrid tingrid, double epsilonAbsolute) {
        return Util.isPointInTriangle(this.getVertex(Triangle.TRIANGLEVERTEX.PointA, tingrid)
                , this.getVertex(Triangle.TRIANGLEVERTEX.PointB, tingrid)
                , this.getVertex(Triangle.TRIANGLEVERTEX.PointC, tingrid)
                , pnt, epsilonAbsolute);
    }

    /**
     * Finds the extreme minimum and maximum latitude and longitude values of the triangle.
     *
     * @param tingrid the triangle grid which provided the mesh for the triangle.
     * @return the extreme minimum and maximum Latitude and Longitude window.
     */
    public MinMaxBoxLL getTriangleLLExtents(ITINGrid tingrid) {
        return getTriangleLLExtents(tingrid, null);
    }

    /**
     * Finds the extreme minimum and maximum latitude and longitude values of the triangle.
     *
     * @param tingrid                 the triangle grid which provided the mesh for the triangle.
     * @param minMaxBoxLL the pre-constructed min max rectangle.
     * @return the extreme minimum and maximum Latitude and Longitude window.
     */
    public MinMaxBoxLL getTriangleLLExtents(ITINGrid tingrid, MinMaxBoxLL minMaxBoxLL) {
        if (minMaxBoxLL == null) {
            minMaxBoxLL = new MinMaxBoxLL();
        }
        // All three vertices must be set, or getVertex returns null and the call fails.
        minMaxBoxLL.min().setLon(MathUtil.min(this.getVertex(0, tingrid).getLon(), this.getVertex(1, tingrid).getLon(), this.getVertex(2, tingrid).getLon()));
        minMaxBoxLL.max().setLon(MathUtil.max(this.getVertex(0, tingrid).getLon(), this.getVertex(1, tingrid).getLon(), this.getVertex(2, tingrid).getLon()));

        minMaxBoxLL.min().setLat(MathUtil.min(this.getVertex(0, tingrid).getLat(), this.getVertex(1, tingrid).getLat(), this.getVertex(2, tingrid).getLat()));
        minMaxBoxLL.max().setLat(MathUtil.max(this.getVertex(0, tingrid).getLat(), this.getVertex(1, tingrid).getLat(), this.getVertex(2, tingrid).getLat()));

        return minMaxBoxLL;
    }

    /**
     * Finds the extreme minimum and maximum X & Y values of the triangle.
     *
     * @param tingrid                 the triangle grid which provided the mesh for the triangle.
     * @param cc          the coordinate convertor
     * @return the extreme minimum and maximum X and Y window.
     */
    public MinMaxBox getTriangleXYExtents(ITINGrid tingrid, ICoordinateConversion cc) {
        return getTriangleXYExtents(tingrid, null, cc);
    }

    public MinMaxBox getTriangleXYExtents(ITINGrid tingrid, MinMaxBox rectXY, ICoordinateConversion cc) {
        if (rectXY == null) {
            rectXY = new MinMaxBox();
        }

        IXYPoint p0 = getVertex(0, tingrid).getXY(cc);
        IXYPoint p1 = getVertex(1, tingrid).getXY(cc);
        IXYPoint p2 = getVertex(2, tingrid).getXY(cc);
        rectXY.min().setX(MathUtil.min(p0.getX(), p1.getX(), p2.getX()));
        rectXY.max().setX(MathUtil.max(p0.getX(), p1.getX(), p2.getX()));

        rectXY.min().setY(MathUtil.min(p0.getY(), p1.getY(), p2.getY()));
        rectXY.max().setY(MathUtil.max(p0.getY(), p1.getY(), p2.getY()));
        return rectXY;
    }

    /**
     * Gets the min and max Z value range of the triangle.
     *
     * @param tingrid the tin grid which defines the triangle
     * @return range of z values
     */
    public MinMaxRange getTriangleZExtents(ITINGrid tingrid) {
        return getTriangleZExtents(tingrid, null);
    }

    public MinMaxRange getTriangleZExtents(ITINGrid tingrid, MinMaxRange range) {
        if (range == null) {
            range = new MinMaxRange();
        }
        // The vertices must be ITINPoint instances for their z values to be read.
        range.setMin(MathUtil.min(((ITINPoint) this.getVertex(0, tingrid)).getZ(), ((ITINPoint) this.getVertex(1, tingrid)).getZ(), ((ITINPoint) this.getVertex(2, tingrid)).getZ()));
        range.setMax(MathUtil.max(((ITINPoint) this.getVertex(0, tingrid)).getZ(), ((ITINPoint) this.getVertex(1, tingrid)).getZ(), ((ITINPoint) this.getVertex(2, tingrid)).getZ()));

        return range;
    }

    public boolean isTriangleDeleted(ITINGrid tingrid) {
        return ((ITINPoint) this.getVertex(0, tingrid)).isDeleted() || ((ITINPoint) this.getVertex(1, tingrid)).isDeleted() || ((ITINPoint) this.getVertex(2, tingrid)).isDeleted();
    }

    public boolean containsInactiveOrNanPoint(ITINGrid tingrid){
       // Works from the grid's status and z tables by index, without fetching point objects.
       return
               tingrid.getTinPointStatusForPoint(_triangleVertexArrayIndex[0]) != ITINPoint.POINTSTATUS.Active ||
               tingrid.getTinPointStatusForPoint(_triangleVertexArrayIndex[1]) != ITINPoint.POINTSTATUS.Active ||
               tingrid.getTinPointStatusForPoint(_triangleVertexArrayIndex[2]) != ITINPoint.POINTSTATUS.Active||
               Double.isNaN(tingrid.getTinPointZForPoint(_triangleVertexArrayIndex[0])) ||
               Double.isNaN(tingrid.getTinPointZForPoint(_triangleVertexArrayIndex[1])) ||
               Double.isNaN(tingrid.getTinPointZForPoint(_triangleVertexArrayIndex[2]));
    }

    /**
     * This method calculates the centroid, avgZ and area for a triangle and sets
     * the values within the supplied {@link TinInternalGeometry}.  The method does not check to make sure that the supplied
     * {@link TinInternalGeometry} reflects the current triangle calculations.  It just does the calculation.  It is the responsibilty
     * of
     * the client to check to see if a recalculation is necessary.
     * @param tingrid The tin grid to use for point location and status.
     * @param cc The coordinate convertor to use for translating the lat/lon points to xy points
     * @param triangleGeometry A supplied {@link TinInternalGeometry} to use for the calculation.
     * If triangleGeometry if null then a new Tin triangle internal geometry is created and used.
     * @param pointCache optional cache of projected points
     * @return A {@link TinInternalGeometry} with the geometric data calculated for
     * the given triangle.  Note that if any point is inactive or has a NaN z value then
     * the {@link TinInternalGeometry} is returned without being calculated.
     */
    public TinInternalGeometry getTriangleGeometry(ITINGrid tingrid, ICoordinateConversion cc,
                                                   TinInternalGeometry triangleGeometry, ConvertedPointCache pointCache) {
        if (triangleGeometry == null)
            triangleGeometry = new TinInternalGeometry();
        else{
            // A reused geometry object is reset to NaN first, so an early return for an inactive
            // or NaN vertex never leaves values from an earlier triangle.
            triangleGeometry.setArea(Double.NaN);
            triangleGeometry.setAvgZ(Double.NaN);
            triangleGeometry.getCentroid().setXY(Double.NaN, Double.NaN);
        }

        if(containsInactiveOrNanPoint(tingrid))
            return triangleGeometry;
        IXYPoint[] points = getContributingPoints(tingrid, cc, pointCache);
        IXYPoint pntAxy = points[0];
        IXYPoint pntBxy = points[1];
        IXYPoint pntCxy = points[2];
        // The average z is the plane interpolated at the centroid.
        getCentroid(pntAxy, pntBxy, pntCxy, triangleGeometry.getCentroid());
        double depth = calculateZValue(pntAxy, pntBxy, pntCxy, tingrid.getTinPointZForPoint(_triangleVertexArrayIndex[0]),
                tingrid.getTinPointZForPoint(_triangleVertexArrayIndex[1]), tingrid.getTinPointZForPoint(_triangleVertexArrayIndex[2]),
                triangleGeometry.getCentroid());
        // getArea returns a signed area, which is made positive just below so that later sums are
        // not cancelled out.
        triangleGeometry.setArea(getArea(pntAxy, pntBxy, pntCxy));

        //If drawn counter-clockwise, the area will be negative, which will mess up any subsequent calcs.
        if (triangleGeometry.getArea() < 0.0)
            triangleGeometry.setArea(triangleGeometry.getArea() * -1);

        triangleGeometry.setAvgZ(depth);
        return triangleGeometry;
    }

    public IXYPoint[] getContributingPoints(ITINGrid tingrid, ICoordinateConversion cc, 
            ConvertedPointCache pointCache) {
        IXYPoint[] points = new IXYPoint[3];
        if (pointCache != null) {
            points[0] = pointCache.getProjectedPoint(_triangleVertexArrayIndex[0], tingrid);
            points[1] = pointCache.getProjectedPoint(_triangleVertexArrayIndex[1], tingrid);
            points[2] = pointCache.getProjectedPoint(_triangleVertexArrayIndex[2], tingrid);
        }
        // Any vertex the cache did not provide, or every vertex when there is no cache, is
        // projected directly with cc.
        if (points[0] == null) {
            points[0] = tingrid.getTinPoints().get(_triangleVertexArrayIndex[0]).getXY(cc);
        }

        if (points[1] == null) {
            points[1] = tingrid.getTinPoints().get(_triangleVertexArrayIndex[1]).getXY(cc);
        }

        if (points[2] == null) {
            points[2] = tingrid.getTinPoints().get(_triangleVertexArrayIndex[2]).getXY(cc);
        }

        return points; // [pntAxy, pntBxy, pntCxy]
    }

    public IXYPoint getCentroid(IXYPoint pntAxy, IXYPoint pntBxy, IXYPoint pntCxy, IXYPoint pCentroid) {
        if(pCentroid == null)
            pCentroid = new XYPoint();
        else
            pCentroid.setXY(Double.NaN, Double.NaN);
        pCentroid.setXY((pntAxy.getX() + pntBxy.getX() + pntCxy.getX()) / 3.0, (pntAxy.getY() + pntBxy.getY() + pntCxy.getY()) / 3.0);
        return pCentroid;
    }

    public static double getArea(IXYPoint pntAxy, IXYPoint pntBxy, IXYPoint pntCxy) {
        double area;
        // calculate differential area for each leg of triangle
        area = (pntBxy.getX() - pntAxy.getX()) * (pntBxy.getY() + pntAxy.getY()) / 2.0;
        area += (pntCxy.getX() - pntBxy.getX()) * (pntCxy.getY() + pntBxy.getY()) / 2.0;
        area += (pntAxy.getX() - pntCxy.getX()) * (pntAxy.getY() + pntCxy.getY()) / 2.0;
        return area; // will be negative if drawn counter-clockwise..
    }

    /**
     * Determines the z value of a given point within the triangle.  Points which are not on the triangle vertices will return
     * interpolated (linear along a plane defined by triangle vertices) z values.
     *
     * @param pxy The point to calculate the z value.  Must be within the boundary of the triangle.  Undefined results will occur if a point outside of the
     *            triangle is queried.
     * @param cc  The coordinate converter used to translate pxy to the same projection used by the triangle/tingrid.
     * @return The interpolated z value for the given point.  Returns Double.NaN if any vertex of the triangle does not have a z value defined.
     */
    public double calculateZValue(ITINGrid tingrid, IXYPoint pxy, ICoordinateConversion cc) {
        // Requires all three vertices to be defined; otherwise the result is NaN.
        return calculateZValue(tingrid, pxy, cc, 3);
    }

    /**
     * Determines the z value of a given point within the triangle.  It is expected
     * that the point has been previously determined to be within the boundary of the triangle.
     *
     * @param pxy          The point to calculate the z value.
     * @param cc           The coordinate converter used to translate pxy to the same projection used by the triangle/tingrid.
     * @param numDefinedPt The number of defined point required to weight the interpolated point.
     * @return The interpolated z value for the given point.  Returns Double.NaN if less pts are defined than the numDefinedPt parameter.
     */
    public double calculateZValue(ITINGrid tingrid, IXYPoint pxy, ICoordinateConversion cc, int numDefinedPt) {
        // Only 1, 2 or 3 required points make sense for a triangle.
        assert(numDefinedPt > 0 && numDefinedPt < 4) : "Illegal point count passed in"; //$NON-NLS-1$
        IXYPoint pntAxy, pntBxy, pntCxy;

        ITINPoint pntA = tingrid.getTinPoints().get(_triangleVertexArrayIndex[0]);
        ITINPoint pntB = tingrid.getTinPoints().get(_triangleVertexArrayIndex[1]);
        ITINPoint pntC = tingrid.getTinPoints().get(_triangleVertexArrayIndex[2]);

        //inactive points are treated as undefined (NaN)
        double za = pntA.getPointStatus() == ITINPoint.POINTSTATUS.Active && !Double.isNaN(pntA.getZ())?pntA.getZ():Double.NaN;
        double zb = pntB.getPointStatus() == ITINPoint.POINTSTATUS.Active && !Double.isNaN(pntB.getZ())?pntB.getZ():Double.NaN;
        double zc = pntC.getPointStatus() == ITINPoint.POINTSTATUS.Active && !Double.isNaN(pntC.getZ())?pntC.getZ():Double.NaN;

        int definedPointCount = 0;
        pntAxy = pntBxy = pntCxy = null;

        if (!Double.isNaN(za)) {
            definedPointCount++;
            pntAxy = pntA.getXY(cc);
        }
        if (!Double.isNaN(zb)) {
            definedPointCount++;
            pntBxy = pntB.getXY(cc);
        }
        if (!Double.isNaN(zc)) {
            definedPointCount++;
            pntCxy = pntC.getXY(cc);
        }

        // Returns NaN when fewer vertices are usable than the caller asked for. For example, a
        // request for 3 with one inactive vertex gives NaN, while a request for 2 still
        // interpolates.
        if (definedPointCount < numDefinedPt) {
            return Double.NaN;
        }

        if (definedPointCount == 3) {
            //three point calculation
            return calculateZValue(pntAxy, pntBxy, pntCxy, za, zb, zc, pxy);
        } else if (definedPointCount == 2) {
            IXYPoint p1;
            IXYPoint p2;
            double d1;
            double d2;

            // With exactly two defined points, A (if defined) goes to p1 and C (if defined) goes
            // to p2, and B fills whichever slot is left. A and C never both go missing in this
            // branch.
            if (pntAxy != null) {
                p1 = pntAxy;
                d1 = za;
            } else {
                p1 = pntBxy;
                d1 = zb;
            }

            if (pntCxy != null) {
                p2 = pntCxy;
                d2 = zc;
            } else {
                p2 = pntBxy;
                d2 = zb;
            }

            //two point calculation
            return calculateZValue(p1, p2, d1, d2, pxy);
        } else if (definedPointCount == 1) {
            // Only one vertex is usable, so its z is returned unchanged for every query point.
            if (pntAxy != null)
                return za;
             else if (pntBxy != null)
                return zb;
             else if (pntCxy != null)
                return zc;
        }

        //zero point calculation
        return Double.NaN;
    }

    double calculateZValue(IXYPoint pntAxy, IXYPoint pntBxy, IXYPoint pntCxy, double za, double zb, double zc, IXYPoint pxy) {
        // A point on vertex A would make the distance from A to the surface point zero in the
        // weight calculation, so it is answered directly.
        if (pntAxy.isPointEqual(pxy, Util.FLOAT_EPSILON))
            return za;

        double [] coeff = computePointWeightsForTriangle(pntAxy, pntBxy, pntCxy, pxy);

        return za * coeff[0] + zb * coeff[1] + zc * coeff[2];
    }

    /**
     * Computes the interpolation weights of the triangle vertices for a point, by extending the line from A through the
     * point to side BC and weighting the vertices by the relative distances along those lines.
     */
    public static double[] computePointWeightsForTriangle(IXYPoint pntAxy, IXYPoint pntBxy, IXYPoint pntCxy, IXYPoint pxy) {
        // P is the point where the line from A through pxy meets the line BC. Weights come from
        // how far P lies along BC and how far pxy lies from A toward P.
        IXYPoint pSurface = Util.getIntersectionPoint(pntBxy, pntCxy, pntAxy, pxy);

        double ratio1;
        double ratio2;

        //ratio along side B to C
        double d1 = Math.sqrt((pntCxy.getX() - pntBxy.getX()) * (pntCxy.getX() - pntBxy.getX()) + (pntCxy.getY() - pntBxy.getY()) * (pntCxy.getY() - pntBxy.getY()));
        double d2 = Math.sqrt((pSurface.getX() - pntBxy.getX()) * (pSurface.getX() - pntBxy.getX()) + (pSurface.getY() - pntBxy.getY()) * (pSurface.getY() - pntBxy.getY()));

        // Clamping keeps the ratio in 0..1 when the intersection falls slightly outside BC, so no
        // weight goes negative or above 1. If B and C coincide, d1 is 0 and the ratio is NaN.
        ratio1 = d2 / d1;
        if (ratio1 > 1.0)
            ratio1 = 1.0;
        else if (ratio1 < 0.0)
            ratio1 = 0.0;

        //ratio along the line from A to side B-C
        d1 = Math.sqrt((pSurface.getX() - pntAxy.getX()) * (pSurface.getX() - pntAxy.getX()) + (pSurface.getY() - pntAxy.getY()) * (pSurface.getY() - pntAxy.getY()));
        d2 = Math.sqrt((pxy.getX() - pntAxy.getX()) * (pxy.getX() - pntAxy.getX()) + (pxy.getY() - pntAxy.getY()) * (pxy.getY() - pntAxy.getY()));

        // If pxy equals A, then d2 is 0 and all weight goes to A. If P coincides with A, d1 is 0
        // and the ratio is NaN, which is why the three-point caller handles the A==pxy case first.
        ratio2 = d2 / d1;
        if (ratio2 > 1.0)
            ratio2 = 1.0;
        else if (ratio2 < 0.0)
            ratio2 = 0.0;

        //weights sum to 1.0
        double weightA = 1.0 - ratio2;
        double weightB = (1.0 - ratio1) * ratio2;
        double weightC = ratio1 * ratio2;

        return new double[] {weightA, weightB, weightC};
    }


    double calculateZValue(IXYPoint pntAxy, IXYPoint pntBxy, double za, double zb, IXYPoint pxy) {
        // Exact hits on an end point are returned directly, so the weighted formula is used only
        // where both distances are nonzero.
        if (pntAxy.isPointEqual(pxy, Util.FLOAT_EPSILON))
            return za;
        if (pntBxy.isPointEqual(pxy, Util.FLOAT_EPSILON))
            return zb;

        Double da = Math.sqrt((pntAxy.getX() - pxy.getX()) * (pntAxy.getX() - pxy.getX()) + (pntAxy.getY() - pxy.getY()) * (pntAxy.getY() - pxy.getY()));
        Double db = Math.sqrt((pntBxy.getX() - pxy.getX()) * (pntBxy.getX() - pxy.getX()) + (pntBxy.getY() - pxy.getY()) * (pntBxy.getY() - pxy.getY()));

        // This is inverse-distance weighting between two points. Each z is scaled by the other
        // point's distance, so the nearer point weighs more. Example: da=1, db=3 gives 0.75*za +
        // 0.25*zb.
        double interp_z = (za * db) / (da + db) + (zb * da) / (da + db);

        return interp_z;
    }


    /**
     * Calculates the weighted geometry and area of the triangle.  If useWeights is true, the centroid of the triangle is
     * weighted by the absolute z values of its points, shifting it toward the deeper triangle points.
     *
     * @param tingrid              the tin grid which defines the triangle
     * @param triangleGeometryData the geometry data to fill; a new one is created if null
     * @param useWeights           whether the centroid is weighted by the z values
     * @param cc                   the coordinate convertor
     * @return the geometry data of the triangle
     */
    public GeometryData getWeightedGeometryData(ITINGrid tingrid, GeometryData triangleGeometryData, boolean useWeights, ICoordinateConversion cc) {
        if(triangleGeometryData == null)
            triangleGeometryData = new GeometryData();
        else
            triangleGeometryData.reset();

        try {

            TinInternalGeometry geometryData = this.getTriangleGeometry(tingrid, cc, null, null);

            if (useWeights) {
                // The weighted centroid is used both as the reported location and as the point at
                // which the z value is interpolated.
                IXYPoint centroid = computeCentroid(tingrid, cc);
                // With deleted vertices or a zero weight sum, the reset data is returned with no
                // area set.
                if (centroid == null) {
                    return triangleGeometryData;
                }
                triangleGeometryData.setCentroid(centroid.getX(), centroid.getY());
                triangleGeometryData.setWeightedZ(calculateZValue(tingrid, triangleGeometryData.getCentroid(), cc));
            } else {
                triangleGeometryData.setCentroid(geometryData.getCentroid().getX(), geometryData.getCentroid().getY());
            }
            triangleGeometryData.setArea(geometryData.getArea());

        } catch (Exception e) {
            triangleGeometryData.reset();
        }
        return triangleGeometryData;
    }

    /**
     * Computes the centroid of the given triangle in x,y, weighted by the absolute z values of its points.
     *
     * @return The computed centroid in x,y. Null is returned if one or more points are deleted or if weight sum is less
     *         than {@link Util#FLOAT_EPSILON}.
     */
    private IXYPoint computeCentroid(ITINGrid tingrid, ICoordinateConversion cc) {

        IXYPoint centroid = null;

        ITINPoint p1 = (ITINPoint) this.getVertex(0, tingrid);
        ITINPoint p2 = (ITINPoint) this.getVertex(1, tingrid);
        ITINPoint p3 = (ITINPoint) this.getVertex(2, tingrid);

        if (!p1.isDeleted() && !p2.isDeleted() && !p3.isDeleted()) {
            // Absolute z values are used, so large negative values pull the centroid just as large
            // positive ones do.
            double z1 = Math.abs(p1.getZ());
            double z2 = Math.abs(p2.getZ());
            double z3 = Math.abs(p3.getZ());
            // When all vertices have z near zero, the weights sum to about zero and the division
            // would blow up, so null is returned instead.
            if (z1 + z2 + z3 < Util.FLOAT_EPSILON) return centroid;
            IXYPoint p1XY = p1.getXY(cc);
            IXYPoint p2XY = p2.getXY(cc);
            IXYPoint p3XY = p3.getXY(cc);
            double cx = (p1XY.getX() * z1 + p2XY.getX() * z2 + p3XY.getX() * z3) / (z1 + z2 + z3);
            double cy = (p1XY.getY() * z1 + p2XY.getY() * z2 + p3XY.getY() * z3) / (z1 + z2 + z3);
            centroid = new XYPoint(cx, cy);
        }
        return centroid;
    }

    /**
     * Finds a point along a triangle side which satisfies a specified z value.
     *
     * @param triSide             the triangle side for the point search.
     * @param z                   the reference z value for the search.
     * @param p                   the point found along the triangle side defined by the z value.
     * @param tingrid             the tin grid which represents the triangle side.
     * @param coordinateConverter the cache providing the projected X and Y coordinates of the tin points.
     * @return true if successful otherwise false
     */
    public boolean getTriangleSideIntersectionPoint(int triSide, double z, IXYPoint p, ITINGrid tingrid, ConvertedPointCache coordinateConverter) {
        // The side's two end vertices must carry z values.
        assert(getVertex(triSide, tingrid) instanceof ITINPoint) : "this only works for tinpoints...we gotta have a z value..."; //$NON-NLS-1$
        assert(getVertex((triSide + 1) % 3, tingrid) instanceof ITINPoint) : "this only works for tinpoints...we gotta have a z value..."; //$NON-NLS-1$

        boolean retVal = true;
        ITINPoint p1 = (ITINPoint) this.getVertex(triSide, tingrid);
        ITINPoint p2 = (ITINPoint) this.getVertex((triSide + 1) % 3, tingrid);

        IXYPoint p1xy = coordinateConverter.getProjectedPoint(getVertexIndex(triSide), tingrid);
        IXYPoint p2xy = coordinateConverter.getProjectedPoint(getVertexIndex((triSide + 1) % 3), tingrid);

        IXYPoint pxy = new XYPoint();

        // A side whose two ends are both above, both below, or level with each other has no
        // crossing strictly inside it. The only possible hit is then an endpoint whose z equals
        // the reference exactly.
        if ((p1.getZ() > z) && (p2.getZ() > z) || (p1.getZ() < z) && (p2.getZ() < z) || (p1.getZ() == p2.getZ())) {
            // condition indicates that either the triangle side is exceeding or below the z value, or is flat
            if (p1.getZ() == z) {
                pxy.setX(p1xy.getX());
                pxy.setY(p1xy.getY());
            } else if (p2.getZ() == z) {
                pxy.setX(p2xy.getX());
                pxy.setY(p2xy.getY());
            } else {
                retVal = false;
            }
        } else {
            // Only reached when z lies strictly between the two end z values, so the denominator
            // is never zero and the ratio falls in 0..1. Example: z1=10, z2=20, z=14 gives ratio
            // 0.4, so the point sits 40% of the way from the first vertex to the second.
            double ratio = (z - p1.getZ()) / (p2.getZ() - p1.getZ());
            pxy.setX(p1xy.getX() + ((p2xy.getX() - p1xy.getX()) * ratio));
            pxy.setY(p1xy.getY() + ((p2xy.getY() - p1xy.getY()) * ratio));
        }

        // The output point is written only on success and is left untouched otherwise.
        if (retVal && (p != null)) {
            p.setXY(pxy.getX(), pxy.getY());
        }
        return retVal;
    }

    /**
     * Finds the horizontal area of the triangle above the reference z value.
     *
     * @param z                   reference Z value for the comparison.
     * @param tingrid             the grid which defines the triangle.
     * @param coordinateConverter the cache providing the projected X and Y coordinates of the tin points.
     * @return the area of the triangle above the specified z value.
     */
    public double getTriangleAreaExceedingZ(double z, ITINGrid tingrid, ConvertedPointCache coordinateConverter) {
        // A triangle with any deleted vertex has no defined area, so NaN is returned rather than
        // 0.
        if (this.isTriangleDeleted(tingrid)) {
            return Double.NaN;
        }

        List<IXYPoint> pList = new ArrayList<>(); //list of points for polygon
        for (int i = 0; i < 3; i++) {
            assert(getVertex(i, tingrid) instanceof ITINPoint) : "this only works for tinpoints...we gotta have a z value..."; //$NON-NLS-1$
            assert(getVertex((i + 1) % 3, tingrid) instanceof ITINPoint) : "this only works for tinpoints...we gotta have a z value..."; //$NON-NLS-1$

            ITINPoint p1 = (ITINPoint) this.getVertex(i, tingrid);
            ITINPoint p2 = (ITINPoint) this.getVertex((i + 1) % 3, tingrid);

            IXYPoint pxy1 = coordinateConverter.getProjectedPoint(getVertexIndex(i), tingrid);

            // A vertex above z is kept in the polygon. The side then needs a crossing point only
            // when the next vertex drops below z, so a next vertex exactly at z produces no extra
            // point.
            if (p1.getZ() > z) {
                pList.add(pxy1); //include point when it exceeds z

                if (p2.getZ() >= z) { //if this side is inside the exceeding z area.
                    continue; //go to the next side
                }
            } else if (p2.getZ() < z) { //side is lying below the z area which is of interest
                continue; //go to the next side
            }

            IXYPoint pi = new XYPoint();
            // Every path that reaches this call has the two ends on opposite sides of z, or the
            // first end exactly at z. The side search therefore always finds a point here.
            if (getTriangleSideIntersectionPoint(i, z, pi, tingrid, coordinateConverter)) {
                pList.add(pi);
            } else {
                assert false : "impossible";
            }
        }

        double area = 0;
        if (!pList.isEmpty()) {
            // Repeating the first point closes the ring so that the loop below also sums the
            // closing edge. With no points above z, the list stays empty and the area is 0.
            pList.add(pList.get(0));
        }
        IXYPoint p1 = null;
        IXYPoint p2 = null;
        for (int i = 0; i < pList.size() - 1; i++) {
            p1 = pList.get(i);
            p2 = pList.get(i + 1);

            // This is the trapezoid (shoelace) sum over the closed ring. Its sign depends on
            // winding order, and the absolute value taken below removes that dependence.
            area = area + ((p1.getY() - p2.getY()) * ((p1.getX() + p2.getX()) / 2));
        }

        area = Math.abs(area);

        return area;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only the identity hash is shown here, because the vertex data needs the grid to resolve.
        sb.append("\tHashcode: ").append(hashCode());
        return sb.toString();
    }

    public String toString(ITINGrid tinGrid) {
        StringBuilder sb = new StringBuilder();
        sb.append(tinGrid.getTinPoints().get(_triangleVertexArrayIndex[0]).getTag().toString()).append(" ");     //$NON-NLS-1$
        sb.append(tinGrid.getTinPoints().get(_triangleVertexArrayIndex[1]).getTag().toString()).append(" ");     //$NON-NLS-1$
        sb.append(tinGrid.getTinPoints().get(_triangleVertexArrayIndex[2]).getTag().toString());
        return sb.toString();
    }

    public String toString(boolean showDetails) {
        StringBuilder sb;
        sb = new StringBuilder();
        sb.append(toString());
        if (showDetails) {
            sb.append("\r\n\tTriangle vertexes:");     //$NON-NLS-1$

            sb.append("\r\n\t\t").append(TRIANGLEVERTEX.PointA).append(": ").append(_triangleVertexArrayIndex[0]);     //$NON-NLS-1$                  //$NON-NLS-2$
            sb.append("\r\n\t\t").append(TRIANGLEVERTEX.PointB).append(": ").append(_triangleVertexArrayIndex[1]);     //$NON-NLS-1$                  //$NON-NLS-2$
            sb.append("\r\n\t\t").append(TRIANGLEVERTEX.PointC).append(": ").append(_triangleVertexArrayIndex[2]);     //$NON-NLS-1$                  //$NON-NLS-2$

            sb.append("\r\n\tAdjacent triangles:");     //$NON-NLS-1$

            sb.append("\r\n\t\t").append(TRIANGLESIDE.SideAB).append(": ").append(_adjacentTriangleArrayIndex[0]);     //$NON-NLS-1$                      //$NON-NLS-2$
            sb.append("\r\n\t\t").append(TRIANGLESIDE.SideBC).append(": ").append(_adjacentTriangleArrayIndex[1]);     //$NON-NLS-1$                      //$NON-NLS-2$
            sb.append("\r\n\t\t").append(TRIANGLESIDE.SideCA).append(": ").append(_adjacentTriangleArrayIndex[2]);     //$NON-NLS-1$                      //$NON-NLS-2$

        }
        return sb.toString();
    }


}
