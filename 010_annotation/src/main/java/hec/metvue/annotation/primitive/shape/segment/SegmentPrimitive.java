/*
 * Base of the segment types, holding optional connection points. The Element constructor reads
 * them from a connectionpoints child, and the no-argument constructor leaves them null.
 */
package hec.metvue.annotation.primitive.shape.segment;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.XYPoint;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

import org.jdom2.Element;

public abstract class SegmentPrimitive implements ISegmentPrimitive {

    protected IXYPoint[] _connectionPoints;

    public SegmentPrimitive() {

    }

    public SegmentPrimitive(Element e) {
        Element connectPoints = e.getChild("connectionpoints");

        // Without that child the array stays null; with the child but no point children it is
        // empty.
        if (connectPoints != null) {
            List<Element> points = connectPoints.getChildren("point");
            _connectionPoints = new IXYPoint[points.size()];
            NumberFormat doubleParser = NumberFormat.getNumberInstance();

            // Only a ParseException is converted to IllegalArgumentException here; other
            // exceptions pass through unchanged.
            try {
                for (int i = 0; i < points.size(); i++) {
                    _connectionPoints[i] = new XYPoint();
                    _connectionPoints[i].setX(doubleParser.parse(points.get(i).getAttributeValue("x")).doubleValue());
                    _connectionPoints[i].setY(doubleParser.parse(points.get(i).getAttributeValue("y")).doubleValue());
                }
            } catch (ParseException parseException) {
                throw new IllegalArgumentException("The x and y values of the connectionpoints element cannoot be parsed.");
            }

        }
    }

}
