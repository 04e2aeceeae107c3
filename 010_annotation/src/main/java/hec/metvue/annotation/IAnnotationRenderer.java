package hec.metvue.annotation;

import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Map;

import javax.swing.JTextPane;

/**
 * Draws annotation shapes and the interactive sizing border onto a Graphics2D.
 */
public interface IAnnotationRenderer
{    
    /**
     * Draws the line defined by the associated shape.  The line is painted onto the specified drawing surface.
     * @param shape the associated shape
     * @param g the drawing surface to draw on
     **/
    public void drawShapes(IAnnotationShape shape, Graphics2D g, Rectangle r);
    
    
    /**
     * Draws the annotation onto the specified drawing surface, using the specified coordinate info
     * and the specified customizer to fill in annotation details.
     * @param shape the associated shape
     * @param g the drawing surface to draw on
     * @param customizer the customizer that contains annotation details
     * @param annotationCoordinateInfo the panel and map coordinate information used for drawing
     * @param switchBW whether to draw normally or with colors converted to black or white
     * @param cachedTextPanes the cached text panes for the customizers
     **/
    public void drawShapes(IAnnotationShape shape, Graphics2D g, IAnnotationCustomizer customizer,
                           IAnnotationCoordinateInfo annotationCoordinateInfo, boolean switchBW, Map<IAnnotationCustomizer, JTextPane> cachedTextPanes);
    
    
    /**
     * Draws the selection border with resize handles around the annotation's enclosing screen
     * rectangle.
     */
    public void drawSizingBorder(IAnnotationShape shape, Graphics2D g, IAnnotationCustomizer customizer,
                                 IAnnotationCoordinateInfo annotationCoordinateInfo);
}
