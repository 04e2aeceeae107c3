/*
 * A line segment whose points each carry a fixed flag. The flag is read from the same point
 * elements the superclass parsed for coordinates.
 */
package hec.metvue.annotation.primitive.shape.connector;

import hec.metvue.annotation.primitive.shape.segment.LineSegment;

import java.util.List;

import org.jdom2.Element;

public class LineConnector extends LineSegment implements IConnectorObject {

    protected boolean[] _pointIsFixed;
    public LineConnector(Element e) {
        super(e);
        try {
            List<Element> points = e.getChildren("point");
            // Sized from the same point list as _points, so index i in both arrays refers to one
            // point.
            _pointIsFixed = new boolean[points.size()];
            assert(_points.length == _pointIsFixed.length): "array sizing error in LineConnector";

            for (int i = 0; i < points.size(); i++) {
                String fixed = points.get(i).getAttributeValue("fixed");
                _pointIsFixed[i] = false;
                // A missing attribute leaves false; parseBoolean yields true only for "true" in
                // any letter case.
                if (fixed != null) {
                    _pointIsFixed[i] = Boolean.parseBoolean(fixed);
                }
            }
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}
