/*
 * A circle or arc given by a centre, a radius and two angles, in the 0 to 100 units that
 * drawSegment scales into a view rectangle. getSegmentAsShape maps the same values through the
 * customizer into an open Arc2D.
 */
package hec.metvue.annotation.primitive.shape.segment;

import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.primitives.XYPoint;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.text.NumberFormat;

import org.jdom2.Element;

public class CircleSegment extends SegmentPrimitive implements IShapeObject {

    protected double _cx;
    protected double _cy;
    protected double _r;
    /**
     * Start angle in degrees. _theta2 is passed to drawArc and Arc2D as the extent, so the
     * defaults 0 and 360 give a full circle.
     */
    protected double _theta1 = 0;
    protected double _theta2 = 360;

    public CircleSegment(double cx, double cy, double r) {
        this(cx, cy, r, 0, 360);
    }

    protected CircleSegment(double cx, double cy, double r, double theta1, double theta2) {
        this._cx = cx;
        this._cy = cy;
        this._r = r;
        this._theta1 = theta1;
        this._theta2 = theta2;
    }

    /**
     * Field initialisers run after super(e), so a circle built from an element keeps angles 0 and
     * 360 unless a subclass such as ArcSegment sets them.
     */
    public CircleSegment(Element e) {
        super(e);
        try {
            NumberFormat doubleParser = NumberFormat.getNumberInstance();

            _cx = doubleParser.parse(e.getAttributeValue("cx")).doubleValue();
            _cy = doubleParser.parse(e.getAttributeValue("cy")).doubleValue();
            _r = doubleParser.parse(e.getAttributeValue("r")).doubleValue();

        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    @Override
    public void drawSegment(Graphics2D g, Rectangle r) {
        //scale in the plot
        double widthRatio = r.width / 100.0d;
        double heightRatio = r.height / 100.0d;
        int x = (int) ((_cx - _r) * widthRatio) + r.x;
        int y = (int) ((_cy - _r) * heightRatio) + r.y;
        // The smaller ratio keeps the circle round in a non-square view. For centre (50,50) and
        // radius 25 in a 16x16 view at the origin, x and y are 4 and the diameter is 4*2-1=7.
        int dia = (int) ((_r) * Math.min(widthRatio, heightRatio)) * 2 - 1;//-1 keeps things in bounds

        g.drawArc(x, y, dia, dia, (int) _theta1, (int) _theta2);
    }

    @Override
    public Shape getSegmentAsShape(IAnnotationCustomizer customizer, IAnnotationCoordinateInfo annotationCoordinateInfo) {
        Point2D c = customizer.translateBasePoint(annotationCoordinateInfo, new XYPoint(_cx, _cy), null);
        // Translating the point one radius right and down from the centre gives separate x and y
        // radii, so unequal axis scales yield an elliptical arc; all values are truncated to int.
        Point2D r = customizer.translateBasePoint(annotationCoordinateInfo, new XYPoint(_cx + _r, _cy + _r), null);
        int radx = (int) (r.getX() - c.getX());
        int rady = (int) (r.getY() - c.getY());
        return new Arc2D.Double((int) c.getX() - radx, (int) c.getY() - rady, 2 * radx, 2 * rady, (int) _theta1, (int) _theta2, Arc2D.OPEN);
    }
}
