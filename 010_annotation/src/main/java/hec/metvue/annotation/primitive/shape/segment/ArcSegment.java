/*
 * A circle segment limited to an arc, whose start angle and extent in degrees come from the theta1
 * and theta2 attributes.
 */
package hec.metvue.annotation.primitive.shape.segment;

import java.text.NumberFormat;

import org.jdom2.Element;

public class ArcSegment extends CircleSegment {

    public ArcSegment(double cx, double cy, double r, double theta1, double theta2) {
        super(cx, cy, r, theta1, theta2);
    }

    public ArcSegment(Element e) {
        super(e);
        try {
            NumberFormat doubleParser = NumberFormat.getNumberInstance();

            // super(e) has already read cx, cy and r; a missing or unparseable angle ends in
            // IllegalArgumentException.
            _theta1 = doubleParser.parse(e.getAttributeValue("theta1"))
                    .doubleValue();
            _theta2 = doubleParser.parse(e.getAttributeValue("theta2"))
                    .doubleValue();

        } catch (Exception ex) {
            throw new IllegalArgumentException("cannot parse theta values", ex);
        }
    }
}
