package hec.metvue.annotation.materialized;

import hec.map.MapScale;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;
import hec.metvue.util.primitives.LatLonPoint;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.Map;

import org.jdom2.Element;

/**
 * Customizer anchored to a longitude/latitude point, so the annotation moves with the map when it
 * pans or zooms.
 */
public class RelativeAnnotationCustomizer extends DefaultAnnotationCustomizer
{
    private final ILatLonPoint _latLonPoint;

    /**
     * This is the basic constructor for use by the annotation factory to create a customizer from a new annotation.
     * @param baseShape the base shape around which the customizer was created
     * @param screenLoc the initial screen location of the shape anchor point
     * @param unitlessMapScale the initial prescale value, which is a unitless representation of map data accuracy
     * @param mapScale the map scale used to convert the screen location to map coordinates
     * @param coordConverter a coordinate translator that can convert between screen coordinates and lat/lon coordinates
     **/
    public RelativeAnnotationCustomizer(IAnnotationShape baseShape, Point screenLoc, double unitlessMapScale, 
            MapScale mapScale, ICoordinateConversion coordConverter)
            throws Exception
    {
        super(baseShape, unitlessMapScale);
        // Screen pixels are converted to map easting and northing first, then to longitude and
        // latitude.
        double x = mapScale.x2e(screenLoc.x);
        double y = mapScale.y2n(screenLoc.y);
        _latLonPoint = coordConverter.XYToLL(x, y);
    }

    /**
     * This constructor reads from an xml element.
     * @param root the root xml element for this annotation customizer
     * @param baseShapes a mapping from shape names to shapes for all annotation library shapes
     **/
    public RelativeAnnotationCustomizer(Element root, Map<String, IAnnotationShape> baseShapes) throws Exception
    {
        super(root, baseShapes);
        Element e = root.getChild("loc");
        if (e != null)
        {
            double x = Double.parseDouble(e.getAttributeValue("x"));
            double y = Double.parseDouble(e.getAttributeValue("y"));
            // The loc element stores x as longitude and y as latitude, matching the argument order
            // LatLonPoint gets in the copy constructor.
            _latLonPoint = new LatLonPoint(x, y);
        }
        else
            _latLonPoint = new LatLonPoint(0.0, 0.0);
    }
    
    private RelativeAnnotationCustomizer(RelativeAnnotationCustomizer other) throws Exception
    {
        super(other);
        // Longitude is passed first, then latitude, which matches how the xml reader builds the
        // point.
        _latLonPoint = new LatLonPoint(other._latLonPoint.getLon(), other._latLonPoint.getLat());
    }

    @Override
    public void setScreenLoc(Point2D point, IAnnotationCoordinateInfo annotationCoordinateInfo) 
    {
        // Screen coordinates are rounded to whole pixels before conversion, because the map scale
        // works on integer pixels.
        Point2D p = interpMapScale(point, annotationCoordinateInfo);
        ILatLonPoint llp = annotationCoordinateInfo.getCoordConverter().XYToLL(p.getX(), p.getY());
        _latLonPoint.setLon(llp.getLon());
        _latLonPoint.setLat(llp.getLat());
        setModified(true);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            return new RelativeAnnotationCustomizer(this);
        } catch (Exception exception) {
            throw new CloneNotSupportedException();
        }
    }

    @Override
    public Point2D translateBasePoint(IAnnotationCoordinateInfo annotationCoordinateInfo, IXYPoint basePoint, Point2D newPoint)
    {
        // Called only for its effect before getSizeInScreenCoords is read; the result is not used.
        getMultiplier(annotationCoordinateInfo);
        
        double lx = ((basePoint.getX() - getShape().getAnchorPoint().getX()) * getSizeInScreenCoords().getX()) / 100.0;
        double ly = ((basePoint.getY() - getShape().getAnchorPoint().getY()) * getSizeInScreenCoords().getY()) / 100.0; 
        IXYPoint p = _latLonPoint.getXY(annotationCoordinateInfo.getCoordConverter());
        // Converts the geographic anchor back to integer screen pixels, so the anchor snaps to
        // whole pixels while the offsets keep fractions.
        int xscrAnchorPoint = annotationCoordinateInfo.getMapScale().e2x(p.getX());
        int yscrAnchorPoint = annotationCoordinateInfo.getMapScale().n2y(p.getY());      
        
        if(newPoint == null)
            newPoint = new Point2D.Double(xscrAnchorPoint + lx, yscrAnchorPoint + ly);
        else
            newPoint.setLocation(xscrAnchorPoint + lx, yscrAnchorPoint + ly);
        return newPoint;
    }

    @Override
    public Element toXmlElement(Element parent, boolean includeDefaultSettings)
    {
        Element annotationRoot = new Element("relativeAnnotation");
        parent.addContent(annotationRoot);

        // The loc element is written only when something differs from the defaults the reader
        // falls back to; magnification alone does not cause it to be written.
        if (includeDefaultSettings || _latLonPoint.getLon() != 0.0 ||
            _latLonPoint.getLat() != 0.0 || getUnitlessMapScale() != 1.0)
        {
            Element e = new Element("loc");
            e.setAttribute("x", Double.toString(_latLonPoint.getLon()));
            e.setAttribute("y", Double.toString(_latLonPoint.getLat()));
            e.setAttribute("scale", Double.toString(getUnitlessMapScale()));
            e.setAttribute("magnificationFactor", Double.toString(getRelativeMagnificationFactor()));
            annotationRoot.addContent(e);
        }

        return super.toXmlElement(annotationRoot, includeDefaultSettings);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj instanceof RelativeAnnotationCustomizer)
        {
            RelativeAnnotationCustomizer other = (RelativeAnnotationCustomizer)obj;
            // Longitude, latitude, scale and magnification are compared exactly, matching what
            // hashCode mixes in.
            if(_latLonPoint.isPointEqual(other._latLonPoint) && getUnitlessMapScale() == other.getUnitlessMapScale() &&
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
        hash = 79 * hash + (int)(Double.doubleToLongBits(_latLonPoint.getLon()) ^ (Double.doubleToLongBits(_latLonPoint.getLon()) >>> 32));
        hash = 79 * hash + (int)(Double.doubleToLongBits(_latLonPoint.getLat()) ^ (Double.doubleToLongBits(_latLonPoint.getLat()) >>> 32));
        hash = 79 * hash + (int)(Double.doubleToLongBits(getUnitlessMapScale()) ^ (Double.doubleToLongBits(getUnitlessMapScale()) >>> 32));
        hash = 79 * hash + (int)(Double.doubleToLongBits(getRelativeMagnificationFactor()) ^ (Double.doubleToLongBits(getRelativeMagnificationFactor()) >>> 32));
        return hash;
    }
    
    /**
     * This method interpolates a given screen coordinate to a coordinate on the map scale (which is essentially a fixed scale except for any zooming/panning that is performed).
     * This coordinate interpolation takes place so that an annotation will be positioned relatively to the map underneath it.
     **/
    private Point2D interpMapScale(Point2D point, IAnnotationCoordinateInfo annotationCoordinateInfo)
    {
        // need to interpolate screen point to the map scale
        double x1 = annotationCoordinateInfo.getMapScale().x2e((int)Math.round(point.getX()));
        double y1 = annotationCoordinateInfo.getMapScale().y2n((int)Math.round(point.getY()));
        return new Point2D.Double(x1, y1);
    }
}
