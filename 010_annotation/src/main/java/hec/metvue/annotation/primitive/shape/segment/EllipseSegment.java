/*
 * An ellipse inscribed in the box that RectangleSegment holds. drawSegment draws it as a full 0 to
 * 360 degree arc, and getSegmentAsShape turns the rectangle the superclass returns into an
 * Ellipse2D.
 */
package hec.metvue.annotation.primitive.shape.segment;

import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.primitives.MinMaxBox;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import org.jdom2.Element;

public class EllipseSegment extends RectangleSegment {

    public EllipseSegment(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
    public EllipseSegment(MinMaxBox mmb) {
        super(mmb);
    }

    public EllipseSegment(Element e) {
        super(e);
    }

    @Override
    public void drawSegment(Graphics2D g, Rectangle r) {
        //scale in the plot
        double widthRatio = r.width / 100.0d;
        double heightRatio = r.height / 100.0d;

        int x = (int) (_mmb.min().getX() * widthRatio) + r.x;
        int y = (int) (_mmb.min().getY() * heightRatio) + r.y;
        // Sized as in RectangleSegment: a box with min (10,20) and max (60,70) in a 200x100 view
        // at the origin gives x=20, y=20, w=99 and h=49.
        int w = (int) ((_mmb.max().getX() - _mmb.min().getX()) * widthRatio) - 1;
        int h = (int) ((_mmb.max().getY() - _mmb.min().getY()) * heightRatio) - 1;

        g.drawArc(x, y, w, h, 0, 360);
    }

    @Override
    public Shape getSegmentAsShape(IAnnotationCustomizer customizer, IAnnotationCoordinateInfo annotationCoordinateInfo) {
        // Relies on RectangleSegment.getSegmentAsShape returning a Rectangle; any other shape
        // would fail this cast.
        Rectangle r = (Rectangle) super.getSegmentAsShape(customizer, annotationCoordinateInfo);
        return new Ellipse2D.Double(r.x, r.y, r.width, r.height);
    }
}
