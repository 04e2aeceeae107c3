package hec.metvue.annotation.primitive.shape.segment;

import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Segments store coordinates in a 0 to 100 space. drawSegment scales them to a view rectangle,
 * while getSegmentAsShape maps them through the customizer.
 */
public interface ISegmentPrimitive {

    /**
     * Defined types of line segments. Using an enumeration for these types
     * allows extensions to the line segments, such as to have
     * horizontal/vertical lines restricted.
     */
    public enum SegmentType {
        line,
        arc,
        rectangle,
        ellipse,
        circle,
        polygon,
        connector
    }

    /**
     * Paint the segment on the graphics context Graphics is in graph coordinate
     * space, scale it to fit within the viewArea.
     *
     * @param g graphics
     * @param viewArea Rectangle with integer precision
     */
    public void drawSegment(Graphics2D g, Rectangle viewArea);

    /**
     * Get the segment as a java.awt.Shape.
     *
     * @param customizer IAnnotationCustomizer providing the coordinate systems
     * @param annotationCoordinateInfo the rules for the points
     * @return the segment as a shape
     */
    public Shape getSegmentAsShape(IAnnotationCustomizer customizer, IAnnotationCoordinateInfo annotationCoordinateInfo);

}
