/*
 * Renders annotation shapes onto a Graphics2D in three ways: plain segment drawing, fully styled
 * drawing and a sizing border for interactive resizing. The styled drawShapes checks the
 * customizer's threshold, merges every segment's screen shape into one GeneralPath and fills and
 * strokes it through drawPath. It then paints at most one label image sized to the translated
 * label rectangle. The sizing border reads the customizer's enclosing screen rectangle and draws a
 * dashed outline with eight square handles, and both drawShapes overloads reject anything that is
 * not an AnnotationShape with IllegalArgumentException.
 */
package hec.metvue.annotation;

import hec.metvue.annotation.primitive.shape.segment.ISegmentPrimitive;
import hec.metvue.annotation.util.AnnotationIcon;
import hec.metvue.annotation.util.AnnotationJTextPane;
import hec.metvue.annotation.util.AnnotationText;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.PrefsHelper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Map;

import javax.swing.JTextPane;

/**
 * Holds no state of its own; every per-draw setting arrives through the customizer, the coordinate
 * info and the cached pane map.
 */
class AnnotationShapeRenderer implements IAnnotationRenderer
{
    @Override
    public void drawShapes(IAnnotationShape shape, Graphics2D g, Rectangle r)
    {
        if(!(shape instanceof AnnotationShape))
            throw new IllegalArgumentException("AnnotationShapeRenderer can only render AnnotationShape objects");
        
        // Each segment paints itself against r, with no customizer styling, threshold check or
        // label.
        for(ISegmentPrimitive segment : ((AnnotationShape)shape).getSegments())
            segment.drawSegment(g, r);        
    }

    
    @Override
    public void drawShapes(IAnnotationShape iShape, Graphics2D g,  IAnnotationCustomizer customizer,
                           IAnnotationCoordinateInfo annotationCoordinateInfo, boolean switchBW, Map<IAnnotationCustomizer, JTextPane> cachedTextPanes)
    {
        if(!(iShape instanceof AnnotationShape))
            throw new IllegalArgumentException("AnnotationShapeRenderer can only render AnnotationShape objects");
        
        AnnotationShape shape = (AnnotationShape)iShape;
        
        // Outside the customizer's threshold range nothing is drawn at all, neither the outline
        // nor the label.
        if(!customizer.isThresholdInRange(annotationCoordinateInfo))
            return;
        
        GeneralPath path = new GeneralPath();        
        // Passing true to append connects each segment to the end of the previous one, so the
        // segments form one continuous path that can be filled as a single region.
        for(ISegmentPrimitive segment : shape.getSegments())
            path.append(segment.getSegmentAsShape(customizer, annotationCoordinateInfo), true);
        
        drawPath(g, path, customizer, switchBW);
        
        // draw label
        if(customizer.hasContents())
        {
            Image image = null;
            IXYPoint contentRectSize = shape.getLabelRectSize();
            // Both label corners go through the same base-point translation as the outline, so the
            // label moves and scales with the shape.
            Point2D p1 = customizer.translateBasePoint(annotationCoordinateInfo, shape.getLabelAnchorPoint(), null);
            Point2D p2 = customizer.translateBasePoint(annotationCoordinateInfo,
                                                       new XYPoint(shape.getLabelAnchorPoint().getX() + contentRectSize.getX(),
                                                                   shape.getLabelAnchorPoint().getY() + contentRectSize.getY()), null);
            // The label is skipped when the translated rectangle has zero or negative width or
            // height. Example: p1 (10.0, 20.0) and p2 (110.7, 60.2) pass this test, and the casts
            // truncate the size to 100 by 40 pixels.
            if(p2.getX() - p1.getX() > 0 && p2.getY() - p1.getY() > 0) 
            {
                // set image of cached JTextPane if image is used
                Dimension size = new Dimension((int)(p2.getX() - p1.getX()), (int)(p2.getY() - p1.getY()));
                // The map may hold no entry for this customizer, which gives null; a stored pane
                // that is not an AnnotationJTextPane throws ClassCastException here.
                AnnotationJTextPane jtp = (AnnotationJTextPane)cachedTextPanes.get(customizer);                 
                if(customizer.getImageFile() != null && customizer.isUseImageBg())
                {
                    AnnotationIcon icon = new AnnotationIcon(annotationCoordinateInfo, customizer, size, jtp);
                    image = icon.getImage();
                }

                // set text here AnnotationJTextPane or null to the background image
                if(customizer.getLabel() != null && !customizer.getLabel().isEmpty())
                {
                    // This is called only on the label path, just before the AnnotationText is
                    // built from this customizer.
                    customizer.convertMagnificationToSize(annotationCoordinateInfo);
                    AnnotationText text = new AnnotationText(annotationCoordinateInfo, customizer, jtp);
                    image = text.getImage();
                }

                // The image's top-left corner is placed at the truncated screen position of the
                // label anchor.
                if(image != null)
                    g.drawImage(image, (int)p1.getX(), (int)p1.getY(), null);
            }
        }
    }
    
    
    @Override
    public void drawSizingBorder(IAnnotationShape shape, Graphics2D g, IAnnotationCustomizer customizer,
                                 IAnnotationCoordinateInfo annotationCoordinateInfo)
    {
        // This is the screen-space rectangle around the whole annotation at the current coordinate
        // info.
        Rectangle2D rect = customizer.getEnclosingScreenRectangle(annotationCoordinateInfo, null, false);
        
        // XOR mode stays in effect on g for the rest of this method, so the later outlines and
        // handles are also drawn in XOR against white.
        g.setXORMode(Color.white);
        g.setColor(Color.white);
        Stroke stroke = new BasicStroke(1.0f);
        g.setStroke(stroke);        
        g.drawRect((int)rect.getX(), (int)rect.getY(), (int)rect.getWidth(), (int)rect.getHeight());
        
        // draw bounding box
        g.setColor(Color.black);
        // The dashed outline uses the dash array stored at index 2 of PrefsHelper.LineStyleValues,
        // with miter limit 10 and zero dash phase.
        stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, PrefsHelper.LineStyleValues.get(2), 0.0f);
        g.setStroke(stroke);
        g.drawRect((int)rect.getX(), (int)rect.getY(), (int)rect.getWidth(), (int)rect.getHeight());
        
        // draw resize squares
        double[] xbox = new double[] {rect.getX(),
                                      rect.getX() + rect.getWidth() / 2.0,
                                      rect.getX() + rect.getWidth(),
                                      rect.getX() + rect.getWidth(),
                                      rect.getX() + rect.getWidth(),
                                      rect.getX() + rect.getWidth() / 2.0,
                                      rect.getX(),
                                      rect.getX()};
        
        // Together with xbox, this lists eight handle centres clockwise from the top-left: the
        // four corners and the four edge midpoints.
        double[] ybox = new double[] {rect.getY(),
                                      rect.getY(),
                                      rect.getY(),
                                      rect.getY() + rect.getHeight() / 2.0,
                                      rect.getY() + rect.getHeight(),
                                      rect.getY() + rect.getHeight(),
                                      rect.getY() + rect.getHeight(),
                                      rect.getY() + rect.getHeight() / 2.0};
        
        Rectangle labelBoundingRect = new Rectangle();        
        int squareSize = 6;        
        // Each handle is a 6-pixel square centred on its point by subtracting squareSize / 2 = 3.
        // A centre at (125, 40) gives a square from (122, 37) to (128, 43), filled white and then
        // outlined in black.
        for(int k = 0; k < xbox.length; ++k)
        {
            stroke = new BasicStroke(1.0f);
            g.setStroke(stroke);
            g.setColor(Color.white);
            g.fillRect((int)xbox[k] - squareSize / 2, (int)ybox[k] - squareSize / 2, squareSize, squareSize);
            g.setColor(Color.black);
            g.drawRect((int)xbox[k] - squareSize / 2, (int)ybox[k] - squareSize / 2, squareSize, squareSize);
        }
    }
    
    
    /**
     * Fills and strokes the merged path with the customizer's colours and line settings; with
     * switchBW set, each colour first passes through PrefsHelper.switchBlackAndWhite. The fill
     * runs before any stroke, so the outline is painted over the filled interior.
     */
    private static void drawPath(Graphics2D g, GeneralPath path, IAnnotationCustomizer customizer, boolean switchBW)
    {
        try
        {        
            // The method works on a copy of the context, so stroke, paint and colour changes do
            // not carry over to the caller's Graphics2D, and the finally block disposes this copy.
            g = (Graphics2D)g.create();

            if(customizer.isLineFilled())
            {
                Color color;
                if(switchBW)
                    color = PrefsHelper.switchBlackAndWhite(customizer.getFillColor(), false);
                else
                    color = customizer.getFillColor();
                
                g.setPaint(color);                    
                g.fill(path);
            }
            
            if(customizer.isDrawLine())
            {
                // draw halo
                if(customizer.isDrawLineBg() && (!customizer.getLineBgColor().equals(customizer.getLineColor())) 
                                             && !PrefsHelper.isLineSolid(customizer.getLineStyle()))
                {
                    // The background line is drawn only when it is enabled, its colour differs
                    // from the line colour and the line style is not solid. It uses the same width
                    // with the dash array at index 0 of LineStyleValues and is painted before the
                    // styled line, so that line lies on top.
                    Stroke stroke = new BasicStroke(customizer.getLineWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, PrefsHelper.LineStyleValues.get(0), 0.0f);
                    g.setStroke(stroke);
                    if(switchBW)
                        g.setColor(PrefsHelper.switchBlackAndWhite(customizer.getLineBgColor(), false));
                    else
                        g.setColor(customizer.getLineBgColor());
                    g.draw(path);
                }

               // The main line uses the customizer's own dash array and width, with butt caps and
               // bevel joins.
               Stroke stroke = new BasicStroke(customizer.getLineWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, customizer.getLineStyle(), 0.0f);
               g.setStroke(stroke);
               if(switchBW)
                   g.setColor(PrefsHelper.switchBlackAndWhite(customizer.getLineColor(), false));
               else
                   g.setColor(customizer.getLineColor());
               g.draw(path);
            }
        }
        finally
        {
            g.dispose();
        }        
    }
}
