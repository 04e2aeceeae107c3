/*
 * An open polyline of points in 0 to 100 units. The constructors fill _points with new XYPoint
 * objects from parallel arrays, a point array, a list or an element's point children. drawSegment
 * scales the points into a view rectangle, and getSegmentAsShape maps them through the customizer
 * into a GeneralPath. PolygonSegment and LineConnector reuse _points.
 */
package hec.metvue.annotation.primitive.shape.segment;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.primitives.XYPoint;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.text.NumberFormat;
import java.util.List;

import org.jdom2.Element;

public class LineSegment extends SegmentPrimitive {

    protected final IXYPoint[] _points;

    /**
     * Unequal arrays are cut to the shorter one: x of length 3 and y of length 2 give two points.
     * Constructors other than the Element one leave _connectionPoints null.
     */
    public LineSegment(double[] x, double[] y) {
        int sz = Math.min(x.length, y.length);
        _points = new XYPoint[sz];
        for (int i = 0; i < sz; ++i) {
            _points[i] = new XYPoint(x[i], y[i]);
        }
    }

    public LineSegment(XYPoint[] pnts) {
        _points = new XYPoint[pnts.length];
        for (int i = 0; i < pnts.length; i++) {
            _points[i] = new XYPoint(pnts[i].getX(), pnts[i].getY());
        }
    }

    public LineSegment(List<XYPoint> pnts) {
        _points = new XYPoint[pnts.size()];
        for (int i = 0; i < pnts.size(); i++) {
            _points[i] = new XYPoint(pnts.get(i).getX(), pnts.get(i).getY());
        }
    }

    public LineSegment(Element e) {
        super(e);
        try {

            // Points keep the document order of the point children; each needs parseable x and y
            // attributes, or IllegalArgumentException is thrown.
            List<Element> points = e.getChildren("point");
            _points = new IXYPoint[points.size()];
            NumberFormat doubleParser = NumberFormat.getNumberInstance();
            for (int i = 0; i < points.size(); i++) {
                _points[i] = new XYPoint();
                _points[i].setX(doubleParser.parse(points.get(i).getAttributeValue("x"))
                        .doubleValue());
                _points[i].setY(doubleParser.parse(points.get(i).getAttributeValue("y"))
                        .doubleValue());
            }
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    @Override
    public void drawSegment(Graphics2D g, Rectangle r) {
        //scale in the plot
        double widthRatio = r.width / 100.0d;
        double heightRatio = r.height / 100.0d;
        int[] x = new int[_points.length];
        int[] y = new int[_points.length];

        for (int i = 0; i < _points.length; i++) {
            // Point (50,25) in view (10,10,200,100) maps to (50*2+10, 25*1+10) = (110,35).
            x[i] = (int) (_points[i].getX() * widthRatio) + r.x;
            y[i] = (int) (_points[i].getY() * heightRatio) + r.y;
        }
        g.drawPolyline(x, y, _points.length);
    }

    @Override
    public Shape getSegmentAsShape(IAnnotationCustomizer customizer, IAnnotationCoordinateInfo annotationCoordinateInfo) {
        GeneralPath path = new GeneralPath(Path2D.WIND_NON_ZERO, _points.length);
        Point2D p = null;

        for (int i = 0; i < _points.length; i++) {
            // Each call gets the previously translated point, null for the first, as its third
            // argument.
            p = customizer.translateBasePoint(annotationCoordinateInfo, _points[i], p);

            // The first point starts the path and the rest extend it; with no points the path
            // stays empty.
            if (i == 0) {
                path.moveTo(p.getX(), p.getY());
            } else {
                path.lineTo(p.getX(), p.getY());
            }
        }
        return path;
    }
}
