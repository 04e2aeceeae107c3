package hec.metvue.util.interfaces.annotation;

import hec.metvue.util.interfaces.IXYPoint;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;

import org.jdom2.Element;

/**
 * Describes how one annotation looks and how it reacts to zoom: image, text, line, fill,
 * visibility thresholds and the grips used to move or resize it on a canvas.
 */
public interface IAnnotationCustomizer  {
	
	public enum LineJoinStyle { bevel,mitre,round}
	public enum LineEndCapStyle { round,square,butt}
	public enum TextAlignment { top, bottom, left, right, center }
	public static enum SizingType { adjustToZoom,  constantSize };
	/**
	 * The size values name a grip by vertical then horizontal position (l lower, m middle, u
	 * upper; l left, m middle, r right), so sizeum is the upper-middle grip; move and editlabel
	 * cover the body and label, and none means no grip was hit.
	 */
	public enum ModifyActionType {sizell,sizelm,sizelr,sizemr,sizeur,sizeum,sizeul,sizeml,move,editlabel, none }
	
	
	//------------------- Image definition------------------------------------
	public int getFontSize();
	public int getBaseFontSize();
	/**
	 * This is the image for the icon that could be used as the shape (annotation icon) or as an icon for the background
	 */
	public File getImageFile() ;
	public void setImageFile(File imageFile);
	public boolean isUseImageBg();
	public boolean isAtExtents();
	public void setUseImageBg(boolean useImageBg);
	
	public SizingType getSizingType();
	/**
	 * Takes the current coordinate info because switching the sizing type has to recompute the
	 * on-screen size at the magnification in use at that moment.
	 */
	public void setSizingType(SizingType sizingType,IAnnotationCoordinateInfo currCoordInfo);
	
	public double getLoVisibilityThreshold();
	public void setLoVisibilityThreshold(double loVisibilityThreshold);
	public double getHiVisibilityThresholds();
	public void setHiVisibilityThreshold(double hiVisibilityThresholds);
	/**
	 * True when the current view falls between the low and high visibility thresholds, so the
	 * annotation is drawn only inside that band.
	 */
	public boolean isThresholdInRange(IAnnotationCoordinateInfo coordinateInfo);
	
	public Point2D getSizeInScreenCoords(); //defines the size of the icon as it is on the screen. Usually set by sizing type
	public Point2D getBaseSize();
	public void setBaseSize(Point2D ps);
	public void setSizeInScreenCoords(Point2D sizeInScreenUnits);
	/**
	 * Minimum and maximum are in screen pixels and bound the size that the sizing type produces.
	 */
	public void setMinimumInScreenSize(double minimumInScreenSizeInPixels);
	public void setMaximumInScreenSize(double maximumInScreenSizeInPixels);
	public double getMinimumInScreenSize();
	public double getMaximumInScreenSize();
	
	
	//--------------- Text Definition---------------------
	public void setLabel(String label);
	public String getLabel();
	public void setFont(Font f);
	public void setFontSize(float t);
	public Font getFont();
	public void setFontTextColor(Color c);
	public Color getFontTextColor();
	public void setFontBgColor(Color c);
	public Color getFontBgColor();
	public void setUseFontBg(boolean useFontBg);
	public boolean isUseFontBg();
	public void setTextHorizontalAlignment(TextAlignment textHorizontalAlignment);
	public TextAlignment getTextHorizontalAlignment();
	public void setTextVerticalAlignment(TextAlignment textVerticalAlignment);
	public TextAlignment getTextVerticalAlignment();
		
	public void setTextOffset(Point2D textOffset);
	public Point2D getTextOffset();
	//----------------Line Definition--------------------------------
	public void setDrawLine(boolean drawLine);
	public boolean isDrawLine();
	/**
	 * The float array is a dash pattern of alternating on and off lengths, as java.awt.BasicStroke
	 * takes it.
	 */
	public void setLineStyle(float[] lineStyle);
	public float[] getLineStyle();
	public void setLineWidth(int lineWidth);
	public int getLineWidth();
	public void setLineColor(Color lineColor);
	public Color getLineColor();
	public void setLineBgColor(Color lineBgColor);
	public Color getLineBgColor();
	public void setDrawLineBg(boolean drawlinebg);
	public boolean isDrawLineBg();
	//----------------------Fill definition
	public void setLineFilled(boolean fillShape);
	public boolean isLineFilled();
	public void setFillColor(Color fillColor);
	public Color getFillColor();
	//	-----------------------Other-----------------
	/**
	 * Get the actual looks of the annotation 
	 * @return
	 */
	public IAnnotationShape getShape();
	public void setShape(IAnnotationShape shape);
	public boolean isActive();
	public void setActive(boolean active);
	public boolean isModified();
	public void setModified(boolean isModified);

	
	public Object clone() throws CloneNotSupportedException;
	
	
	//----------------------Used For Moving and Sizing------------------------------------------------------
	/**
	 * Hides all of the anonymous converting from one set of magnification to another. For example if zooming is set to adjust so that the image stays constant on the screen
	 * the screen dimension of the rectangle will change everytime getCannonicalRect is called.
	 * These three methods -- getEnclosingRectangle, setEnclosingRectange, and getModifyAction -- and the sticky resize code in canvas panel are really trying to work out
	 * a reaction mechanism where different rules apply to how the shape changes as the zoom factor or sizing changes. This algorithm hasn't been fully tested.
	 * TODO: Set the rectangle dimension so that the sticky resize algorithm in the canvas panel can detect when the user has started moving some portion of the shape
	 */
	public void setEnclosingScreenRectangle(IAnnotationCoordinateInfo currCoordInfo, Rectangle2D rectInXYpixelCoords,boolean resize);
	/**
	 * Unlike setEnclosingScreenRectangle, this takes no resize flag and rebuilds the size from the
	 * given pixel rectangle.
	 */
	public void resetShapeSize(IAnnotationCoordinateInfo coordinateInfo,Rectangle2D rectInXYpixelCoords);
	/**
	 * Based on the sizing type (for example adjusted to zoom factor) the code computes the size of the bounding rectangle of the shape on the screen
	 * This rectangle can be used in conjunction with the setEnclosingRectangle method and canvas pane logic to determine which part of the shape
	 * has been highlighted.
	 * TODO: Refactor this so it really does return the bounding rectangle of the shape on the screen (in xyPixel coord). This bounding rectangle would be the same as the
	 * ScreenBounds object returned by the getShape method in the shape class
	 * @return the screen bounding rectangle in xy Pixel coordinates
	 */
	public Rectangle2D getEnclosingScreenRectangle(IAnnotationCoordinateInfo coordinateInfo,Rectangle2D destShape,boolean boundsAdjust);
	public void convertMagnificationToSize(IAnnotationCoordinateInfo coordinateInfo);
	/**
	 * Concrete method that handles the different magnification sizing methods
	 * @return
	 */
	public Point2D translateBasePoint(IAnnotationCoordinateInfo coordinateInfo, IXYPoint deltaInUnits, Point2D pointInPixelXY) ;
	/**
	 * The point is given in screen pixels; the coordinate info converts it to the stored location,
	 * which stays the same when the zoom changes.
	 */
	public void setScreenLoc(Point2D double1, IAnnotationCoordinateInfo coordinateInfo);

	
	/**
	 * The hit point is the location (in units -- not pixel coordinates) of mouse location when it was pressed [or placed at the end of a move?]
	 * The grabLocation is the test threshold.(How close in spatial units do you have to grab the handle to start a resize?)
	 * The modify action is the kind of move action that has been performed,  such as resizeUM (resize up middle)  
	 *	The cii is needed because the same annotation data (e.g. stored in a table or mitem object) may be painted on multiple canvas objects with different magnification level
	 *	When the magnification level changes the magnification of the sticky selection box changes as well. The sticky box is specified in screen coordinates.
	 *	The hit tests and moves come out in spatial coordinates. Spatial coordinates are convenient because they don't change with zoom level
	 *  The conversions make sure we are checking the touched grip as specified in pixel screen coordinates in the case of the sticky grip
	 *  1 Convert the square centered around the location to pixels
	 *  2 Convert the center of the sticky box location to pixels
	 *  3 If the grip is moving then move the grip
	 *  4 If the grip is resizing then make sure the test point is the same as the location of the grip. 
	 * @return
	 */
	/**
	The use of magnification in this interface might be a mistake. If you set magnification to dependent then the hit points are compared
	to the adjusted grip location.
	*/
	public ModifyActionType getModifyAction(Point hitPointInXYPixels,IAnnotationCoordinateInfo coordinateInfo);
	/**
	 * With includeIcon false the image is left out of the element, which keeps the saved XML
	 * small.
	 */
	public Element toXmlElement(Element owner,boolean includeIcon);
	public double getRelativeMagnificationFactor();
	public boolean hasContents();
	public void setSelected(boolean isSelected);
	public boolean isSelected();
	/**
	 * Call after any zoom or size change, so the next enclosing-rectangle request is computed
	 * again and not taken from the stale cache.
	 */
	public void clearCachedRect();
	
}
