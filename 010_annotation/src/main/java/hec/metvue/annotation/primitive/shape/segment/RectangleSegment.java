/*
 * An axis-aligned box held as min and max corners in 0 to 100 units. It is built from a position
 * and size, from a MinMaxBox, or from an element's x, y, w and h attributes. drawSegment scales
 * the corners into a view rectangle. getSegmentAsShape translates both corners through the
 * customizer and returns an integer Rectangle, which EllipseSegment depends on.
 */
package hec.metvue.annotation.primitive.shape.segment;

import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.text.NumberFormat;

import org.jdom2.Element;

public class RectangleSegment extends SegmentPrimitive implements IShapeObject {

    /**
     * In the position and element constructors, the min corner is (x,y) and the max corner is
     * (x+width, y+height).
     */
    protected MinMaxBox _mmb;

    public RectangleSegment(double x, double y, double width, double height) {
        _mmb = new MinMaxBox(new XYPoint(x, y), new XYPoint(x + width, y + height));
    }

    public RectangleSegment(MinMaxBox mmb) {
        _mmb = new MinMaxBox(mmb);
    }

    public RectangleSegment(Element e) {
        super(e);
        try {
            NumberFormat doubleParser = NumberFormat.getNumberInstance();

            double x = doubleParser.parse(e.getAttributeValue("x")).doubleValue();
            double y = doubleParser.parse(e.getAttributeValue("y")).doubleValue();
            double w = doubleParser.parse(e.getAttributeValue("w")).doubleValue();
            double h = doubleParser.parse(e.getAttributeValue("h")).doubleValue();

            _mmb = new MinMaxBox(new XYPoint(x, y), new XYPoint(x + w, y + h));
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    @Override
    public void drawSegment(Graphics2D g, Rectangle r) {
        //scale in the plot
        double widthRatio = r.width / 100.0d;
        double heightRatio = r.height / 100.0d;
        int x = (int) (_mmb.min().getX() * widthRatio) + r.x;
        int y = (int) (_mmb.min().getY() * heightRatio) + r.y;
        // drawRect spans w+1 pixels, so 1 is taken off: a full 0 to 100 box in a 16-pixel view
        // gives w=15 and covers pixels 0 to 15.
        int w = (int) ((_mmb.max().getX() - _mmb.min().getX()) * widthRatio) - 1;
        int h = (int) ((_mmb.max().getY() - _mmb.min().getY()) * heightRatio) - 1;

        g.drawRect(x, y, w, h);
    }

    @Override
    public Shape getSegmentAsShape(IAnnotationCustomizer customizer, IAnnotationCoordinateInfo annotationCoordinateInfo) {
        Point2D p1 = customizer.translateBasePoint(annotationCoordinateInfo, _mmb.min(), null);
        Point2D p2 = customizer.translateBasePoint(annotationCoordinateInfo, _mmb.max(), null);
        // Width and height are the differences between the translated corners, truncated to int.
        return new Rectangle((int) p1.getX(), (int) p1.getY(), (int) (p2.getX() - p1.getX()), (int) (p2.getY() - p1.getY()));
    }
}
