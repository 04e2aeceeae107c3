/*
 * A closed outline over LineSegment's points. drawSegment uses drawPolygon, which joins the last
 * point to the first. getSegmentAsShape closes the superclass path with a line back to the
 * translated first point.
 */
package hec.metvue.annotation.primitive.shape.segment;

import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.primitives.XYPoint;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

import org.jdom2.Element;

public class PolygonSegment extends LineSegment implements IShapeObject {

    public PolygonSegment(double[] x, double[] y) {
        super(x, y);
    }

    public PolygonSegment(XYPoint[] pnts) {
        super(pnts);
    }

    public PolygonSegment(List<XYPoint> pnts, boolean fill) {
        super(pnts);
    }

    public PolygonSegment(Element e) {
        super(e);
    }

    @Override
    public void drawSegment(Graphics2D g, Rectangle r) {
        //scale in the plot
        double widthRatio = r.width / 100.0d;
        double heightRatio = r.height / 100.0d;
        // Scaled as in LineSegment.drawSegment: each coordinate is multiplied by the view size
        // over 100, and the view origin is added.
        int[] x = new int[_points.length];
        int[] y = new int[_points.length];

        for (int i = 0; i < _points.length; i++) {
            x[i] = (int) (_points[i].getX() * widthRatio) + r.x;
            y[i] = (int) (_points[i].getY() * heightRatio) + r.y;
        }
        g.drawPolygon(x, y, _points.length);
    }

    @Override
    public Shape getSegmentAsShape(IAnnotationCustomizer customizer, IAnnotationCoordinateInfo annotationCoordinateInfo) {

        Shape s = super.getSegmentAsShape(customizer, annotationCoordinateInfo);

        // The superclass returns a GeneralPath, so this branch runs; at least one point is
        // required, because _points[0] is read.
        if (s instanceof GeneralPath) {
            Point2D p = customizer.translateBasePoint(annotationCoordinateInfo, _points[0], null);
            ((GeneralPath) s).lineTo(p.getX(), p.getY());
        }

        return s;
    }
}
