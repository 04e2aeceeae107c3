/*
 * Places an annotation at a fixed spot on the screen panel instead of tying it to the map. The
 * anchor is kept as a percentage of panel width and height. It is filled from a screen point at
 * construction, from the loc element of saved XML, or by setScreenLoc. translateBasePoint turns it
 * back into pixels for the current panel size, so the annotation keeps its relative place when the
 * panel is resized. toXmlElement, equals and hashCode add the same location, scale and
 * magnification values on top of the base customizer.
 */
package hec.metvue.annotation.materialized;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;
import hec.metvue.util.primitives.XYPoint;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.Map;

import org.jdom2.Element;

public class AbsoluteAnnotationCustomizer extends DefaultAnnotationCustomizer
{
    /**
     * Stores the anchor location in percent of panel width and height; setScreenLoc changes it in
     * place, and the copy constructor gives each clone its own instance.
     */
    private final IXYPoint _screenLocInPercent;


    /**
     * This is the basic constructor for use by the annotation factory to create a customizer from a new annotation.
     * @param baseShape the base shape around which the customizer was created
     * @param screenLoc the initial screen location of the shape anchor point
     * @param unitlessMapScale the initial prescale value, which is a unitless representation of map data accuracy
     * @param panelSize the drawing surface that will be used to define the screen location data
     **/
    public AbsoluteAnnotationCustomizer(IAnnotationShape baseShape, Point screenLoc, double unitlessMapScale, Dimension panelSize) throws Exception
    {
        super(baseShape, unitlessMapScale);
        // Example: x 200 in an 800-pixel-wide panel gives 25.0. The 100.0 makes this
        // floating-point division, so a zero panel dimension yields infinity or NaN rather than an
        // exception.
        double xPct = (screenLoc.x * 100.0) / panelSize.width;
        double yPct = (screenLoc.y * 100.0) / panelSize.height;
        _screenLocInPercent = new XYPoint(xPct, yPct);
    }

    /**
     * This constructor reads from an xml element.
     * @param root the root xml element for this annotation
     * @param baseShapes a mapping from shape names to shapes for all annotation library shapes
     **/
    public AbsoluteAnnotationCustomizer(Element root, Map<String, IAnnotationShape> baseShapes) throws Exception
    {
        super(root, baseShapes);
        
        Element e = root.getChild("loc");
        // Without a loc element, the anchor defaults to (0, 0), the panel's top-left corner. A loc
        // element missing x or y makes parseDouble throw NullPointerException, and non-numeric
        // text throws NumberFormatException.
        if(e != null)
        {
            double x = Double.parseDouble(e.getAttributeValue("x"));
            double y = Double.parseDouble(e.getAttributeValue("y"));
            _screenLocInPercent = new XYPoint(x, y);
        }
        else
            _screenLocInPercent = new XYPoint(0.0, 0.0);
    }

    
    private AbsoluteAnnotationCustomizer(AbsoluteAnnotationCustomizer other) throws Exception
    {
        super(other);
        _screenLocInPercent = new XYPoint(other._screenLocInPercent.getX(), other._screenLocInPercent.getY());
    }

    
    @Override
    public void setScreenLoc(Point2D point, IAnnotationCoordinateInfo annotationCoordinateInfo) 
    {                
        // The same percentage conversion as in the constructor is used, but against the current
        // panel rectangle, and the customizer is then flagged as modified.
        double xPct = (point.getX() * 100.0) / annotationCoordinateInfo.getPanelRect().width;
        double yPct = (point.getY() * 100.0) / annotationCoordinateInfo.getPanelRect().height;
        _screenLocInPercent.setX(xPct);
        _screenLocInPercent.setY(yPct);
        setModified(true);
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        try
        {
            // Any exception from the copy constructor is reported as a CloneNotSupportedException
            // that does not carry the cause.
            return new AbsoluteAnnotationCustomizer(this);
        }
        catch(Exception exception) 
        {
            throw new CloneNotSupportedException();
        }
    }

    
    @Override
    public Point2D translateBasePoint(IAnnotationCoordinateInfo annotationCoordinateInfo, IXYPoint basePoint, Point2D newPoint)
    {
        // The return value is not used; the call is made before getSizeInScreenCoords is read.
        getMultiplier(annotationCoordinateInfo);
        double xScrAnchorPoint = (_screenLocInPercent.getX() * annotationCoordinateInfo.getPanelRect().width) / 100.0;
        double yScrAnchorPoint = (_screenLocInPercent.getY() * annotationCoordinateInfo.getPanelRect().height) / 100.0;        
        // The offset from the shape anchor is scaled by the screen size and divided by 100.
        // Example: base x 60, anchor x 50 and screen width 200 give lx 20; with a 25 percent
        // anchor in an 800-pixel panel, the resulting x is 200 + 20 = 220.
        double lx = ((basePoint.getX() - getShape().getAnchorPoint().getX()) * getSizeInScreenCoords().getX()) / 100.0;
        double ly = ((basePoint.getY() - getShape().getAnchorPoint().getY()) * getSizeInScreenCoords().getY()) / 100.0;
        // A caller-supplied newPoint is reused and returned; otherwise a new point is allocated.
        if(newPoint == null)
            newPoint = new Point2D.Double(xScrAnchorPoint + lx, yScrAnchorPoint + ly);
        else
            newPoint.setLocation(xScrAnchorPoint + lx, yScrAnchorPoint + ly);
        return newPoint;
    }

    
    @Override
    public Element toXmlElement(Element parent, boolean includeDefaultSettings)
    {
        Element annotationRoot = new Element("absoluteAnnotation");
        parent.addContent(annotationRoot);
        
        // The loc element is written only when defaults are requested or when the location or
        // scale differs from (0, 0) and 1.0.
        if(includeDefaultSettings || _screenLocInPercent.getX() != 0.0 || _screenLocInPercent.getY() != 0.0 || getUnitlessMapScale() != 1.0)
        {
            Element e = new Element("loc");
            e.setAttribute("x", Double.toString(_screenLocInPercent.getX()));
            e.setAttribute("y", Double.toString(_screenLocInPercent.getY()));
            e.setAttribute("scale", Double.toString(getUnitlessMapScale()));
            e.setAttribute("magnificationFactor", Double.toString(getRelativeMagnificationFactor()));
            annotationRoot.addContent(e);
        }

        // The base settings nest inside the absoluteAnnotation element rather than directly under
        // parent.
        return super.toXmlElement(annotationRoot, includeDefaultSettings);
    }

    
    @Override
    public boolean equals(Object obj)
    {
        if(obj instanceof AbsoluteAnnotationCustomizer)
        {
            AbsoluteAnnotationCustomizer other = (AbsoluteAnnotationCustomizer)obj;
            // The percentages, scale and magnification factor are compared exactly with == before
            // the base-class check; an object of any other type is judged by the base equals
            // alone.
            if(_screenLocInPercent.isPointEqual(other._screenLocInPercent) && getUnitlessMapScale() == other.getUnitlessMapScale() &&
               getRelativeMagnificationFactor() == other.getRelativeMagnificationFactor())
                return super.equals(obj);            
            else
                return false;
        }
        else
            return super.equals(obj);
    }


    @Override
    public int hashCode()
    {
        int hash = super.hashCode();
        // Each double is folded with the same high-xor-low bit mixing as Double.hashCode and
        // combined with multiplier 79, covering the same four values that equals compares.
        hash = 79 * hash + (int)(Double.doubleToLongBits(_screenLocInPercent.getX()) ^ (Double.doubleToLongBits(_screenLocInPercent.getX()) >>> 32));
        hash = 79 * hash + (int)(Double.doubleToLongBits(_screenLocInPercent.getY()) ^ (Double.doubleToLongBits(_screenLocInPercent.getY()) >>> 32));
        hash = 79 * hash + (int)(Double.doubleToLongBits(getUnitlessMapScale()) ^ (Double.doubleToLongBits(getUnitlessMapScale()) >>> 32));
        hash = 79 * hash + (int)(Double.doubleToLongBits(getRelativeMagnificationFactor()) ^ (Double.doubleToLongBits(getRelativeMagnificationFactor()) >>> 32));
        return hash;
    }
}
