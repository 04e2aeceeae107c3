/*
 * Holds the drawing settings of one map annotation (size, font, line, fill, label, image,
 * visibility thresholds) and converts them to and from a JDOM element. Objects come from a shape
 * plus a map scale, from a persisted element whose children are read one by one, or as a copy of
 * another customizer; toXmlElement writes the children back and leaves out values still at their
 * defaults unless asked. Screen geometry comes from getEnclosingScreenRectangle, which caches a
 * rectangle built from translateBasePoint. Screen size is the base size times the multiplier that
 * getMultiplier stores, clamped to the minimum and maximum sizes. Styling setters raise the
 * modified flag that isModified reports.
 */
package hec.metvue.annotation.materialized;

import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.PrefsHelper;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;

import org.jdom2.Element;

/**
 * <p>Base customization capabilities for an annotation. After creating an appropriately
 * initialized Element object, pass it to this class, which will initialize fields and create an
 * identical Element if it is asked for again.</p>
 *
 */
public abstract class DefaultAnnotationCustomizer implements IAnnotationCustomizer {

    static {
        // getModifyAction returns values()[i] for the handle it hits, so the eight sizing
        // constants must hold ordinals 0 to 7 in this order. If the enum were reordered, a hit on
        // one handle would report another. These checks run only when assertions are enabled.
        assert (IAnnotationCustomizer.ModifyActionType.sizell.ordinal() == 0): "lower left must be element 0";
        assert (IAnnotationCustomizer.ModifyActionType.sizelm.ordinal() == 1): "lower middle must be element 1";
        assert (IAnnotationCustomizer.ModifyActionType.sizelr.ordinal() == 2): "lower right must be element 2";
        assert (IAnnotationCustomizer.ModifyActionType.sizemr.ordinal() == 3): "middle right must be element 3";
        assert (IAnnotationCustomizer.ModifyActionType.sizeur.ordinal() == 4): "upper right must be element 4";
        assert (IAnnotationCustomizer.ModifyActionType.sizeum.ordinal() == 5): "upper middle must be element 5";
        assert (IAnnotationCustomizer.ModifyActionType.sizeul.ordinal() == 6): "upper left left must be element 6";
        assert (IAnnotationCustomizer.ModifyActionType.sizeml.ordinal() == 7): "middle left must be element 7";
    }

    // static fields holding the default values
    protected static final Point2D DefaultSize = new Point2D.Double(32.0, 32.0);
    /**
     * adjustToZoom makes the screen size follow the zoom multiplier _sMult; the font sizing
     * default is tied to the same value.
     */
    protected static final SizingType DefaultSizingType = SizingType.adjustToZoom;
    protected static final SizingType DefaultFontSizingType = DefaultSizingType;
    protected static final Font DefaultFont = new Font("sansserif", Font.PLAIN, 8);
    /**
     * Base, unscaled font size, taken from the default font's 8 points. getFontSize multiplies it
     * by the magnification factor and toXmlElement writes it rounded.
     */
    private float _fontSize = DefaultFont.getSize();
    protected static final Color DefaultFontTextColor = Color.black;
    protected static final Color DefaultFontBgColor = Color.white;
    protected static final boolean DefaultUseFontBg = false;
    protected static final Point DefaultTextOffset = new Point(0, 0);

    protected static final boolean DefaultDrawLine = true;
    /**
     * Dash pattern parsed from "solid". toXmlElement compares against it with areLinesEqual so
     * that a solid style is not written as a change.
     */
    protected static final float[] DefaultLineStyle = PrefsHelper.ParseLineStyle("solid");
    protected static final int DefaultLineWidth = 1;
    protected static final Color DefaultLineFgColor = Color.black;
    protected static final Color DefaultLineBgColor = Color.white;
    protected static final boolean DefaultDrawLineBg = false;

    protected static final boolean DefaultFillLine = true;
    protected static final Color DefaultFillColor = Color.white;

    // instance fields, all are initialized with default values

    private SizingType _sizingType = DefaultSizingType;
    /**
     * Gets its own point rather than DefaultSize, because setBaseSize and setSizeInScreenCoords
     * change _size in place and would otherwise alter the shared default.
     */
    private Point2D _size = new Point2D.Double(DefaultSize.getX(), DefaultSize.getY());
    /**
     * A null style field means "use the default": the getter substitutes the matching Default
     * constant, and toXmlElement omits the field unless includeDefaultSettings is set.
     */
    private Font _font = null;
    private Color _fontTextColor = null;
    private Color _fontBgColor = null;
    private boolean _useFontBg = DefaultUseFontBg;
    /**
     * While null, the getters fall back to the associated shape's own alignment.
     */
    private TextAlignment _horizontalTextAlignment = null; // DefinedFromBase
    private TextAlignment _verticalTextAlignment = null; // DefinedFromBase
    private Point2D _textOffset = null;

    private boolean _drawLine = DefaultDrawLine;
    private float[] _lineStyle = null;
    private int _lineWidth = DefaultLineWidth;
    private Color _lineFgColor = null;
    private Color _lineBgColor = null;
    private boolean _drawLineBg = DefaultDrawLineBg;

    private boolean _fillLine = DefaultFillLine;
    private Color _fillColor = null;
    private String _label = null;
    private boolean _active = true;
    private IAnnotationShape _shape;
    private boolean _modified = false;

    /**
     * NaN means there is no bound on that side; isThresholdInRange and getModifyAction skip a NaN
     * bound.
     */
    private double _minimumVisibilityThreshold = Double.NaN;
    private double _maximumVisibilityThreshold = Double.NaN;
    private boolean _isSelected = false;

    /**
     * Map scale at which the base size was defined. getMultiplier divides it by the current scale,
     * and convertMagnificationToSize acts only when the two differ.
     */
    private double _unitlessMapScale;
    /**
     * Last computed screen rectangle. Null means the next getEnclosingScreenRectangle call
     * rebuilds it.
     */
    protected Rectangle2D _cachedRect = null;

    /**
     * Ratio of the current screen size to the minimum size, set by
     * calculateRelativeMagnificationFactor; getFontSize scales the base font size by it.
     */
    private double _relativeMagnificationFactor = 1.0;

    /**
     * Screen-size limits used by boundSize and setRectangleSizeLimits; each is read from the
     * persisted element when present and always written back.
     */
    protected double _maximumSize = 250;
    protected double _minimumSize = 50;
    /**
     * Zoom multiplier last stored by getMultiplier, 1.0 until then; size conversions in both
     * directions use it.
     */
    private double _sMult = 1.0;
    private Icon _icon = null;
    private File _file = null;
    private boolean _isUseImageBg;
    private boolean _isAtExtent;

    /**
     * Takes the shape and the scale at which its size is defined; all styling fields keep their
     * defaults.
     */
    public DefaultAnnotationCustomizer(IAnnotationShape shape, double unitlessMapScale) {
        super();
        this._shape = shape;
        setUnitlessMapScale(unitlessMapScale);
    }

    /**
     * Each setting comes from a child element of the same name, and a missing child leaves the
     * field default. A malformed number, an unknown enum name or a missing required attribute
     * throws and stops construction; only the magnification factor is tolerated.
     */
    public DefaultAnnotationCustomizer(Element root, Map<String, IAnnotationShape> baseShapes) throws Exception {
        super();
        String shapeName = null;
        Element e = root.getChild("size");
        if (e != null) {
            // Both attributes are needed: Double.parseDouble on a missing attribute (null) throws
            // NullPointerException.
            this._size = new Point2D.Double(Double.parseDouble(e.getAttributeValue("width")), Double.parseDouble(e.getAttributeValue("height")));
        }
        e = root.getChild("minimumSize");
        if (e != null) {
            this._minimumSize = Double.parseDouble(e.getAttributeValue("minSize"));
        }
        e = root.getChild("maximumSize");
        if (e != null) {
            this._maximumSize = Double.parseDouble(e.getAttributeValue("maxSize"));
        }
        e = root.getChild("thresholds");
        if (e != null) {
            this._minimumVisibilityThreshold = Double.parseDouble(e.getAttributeValue("minimum"));
            this._maximumVisibilityThreshold = Double.parseDouble(e.getAttributeValue("maximum"));
        }
        e = root.getChild("sizingType");
        if (e != null) {
            // SizingType.valueOf throws IllegalArgumentException for a name that is not a constant
            // of the enum.
            this._sizingType = SizingType.valueOf(e.getAttributeValue("value"));
        }
        e = root.getChild("font");
        if (e != null) {
            // The stored size is an integer, matching the int that toXmlElement writes from
            // font.getSize().
            this._font = new Font(e.getAttributeValue("name"), Integer.parseInt(e.getAttributeValue("style")), Integer.parseInt(e.getAttributeValue("size")));
        }
        e = root.getChild("fontTextColor");
        if (e != null) {
            this._fontTextColor = PrefsHelper.ParseColor(e.getAttributeValue("value"));
        }
        e = root.getChild("fontBgColor");
        if (e != null) {
            this._fontBgColor = PrefsHelper.ParseColor(e.getAttributeValue("value"));
        }

        e = root.getChild("fontSize");
        if (e != null) {
            // The base font size is kept apart from the font object's size, so a reload restores
            // the size before any zoom magnification.
            this.setFontSize(Integer.parseInt(e.getAttributeValue("value")));
        }
        e = root.getChild("useFontBg");
        if (e != null) {
            this._useFontBg = Boolean.parseBoolean(e.getAttributeValue("value"));
        }
        e = root.getChild("horizontalTextAlignment");
        if (e != null) {
            this._horizontalTextAlignment = TextAlignment.valueOf(e.getAttributeValue("value"));
        }
        e = root.getChild("verticalTextAlignment");
        if (e != null) {
            this._verticalTextAlignment = TextAlignment.valueOf(e.getAttributeValue("value"));
        }
        e = root.getChild("textOffset");
        if (e != null) {
            this._textOffset = new Point2D.Double(Double.parseDouble(e.getAttributeValue("x")), Double.parseDouble(e.getAttributeValue("y")));
        }
        e = root.getChild("drawLine");
        if (e != null) {
            this._drawLine = Boolean.parseBoolean(e.getAttributeValue("value"));
        }
        e = root.getChild("lineStyle");
        if (e != null) {
            this._lineStyle = PrefsHelper.ParseLineStyle(e.getAttributeValue("value"));
        }
        e = root.getChild("lineWidth");
        if (e != null) {
            this._lineWidth = Integer.parseInt(e.getAttributeValue("value"));
        }
        e = root.getChild("lineFgColor");
        if (e != null) {
            this._lineFgColor = PrefsHelper.ParseColor(e.getAttributeValue("value"));
        }
        e = root.getChild("lineBgColor");
        if (e != null) {
            this._lineBgColor = PrefsHelper.ParseColor(e.getAttributeValue("value"));
        }
        e = root.getChild("drawLineBg");
        if (e != null) {
            this._drawLineBg = Boolean.parseBoolean(e.getAttributeValue("value"));
        }
        e = root.getChild("fillLine");
        if (e != null) {
            this._fillLine = Boolean.parseBoolean(e.getAttributeValue("value"));
        }
        e = root.getChild("fillColor");
        if (e != null) {
            this._fillColor = PrefsHelper.ParseColor(e.getAttributeValue("value"));
        }
        e = root.getChild("label");
        if (e != null) {
            this._label = e.getAttributeValue("value");
        }
        e = root.getChild("active");
        if (e != null) {
            this._active = Boolean.parseBoolean(e.getAttributeValue("value"));
        }
        e = root.getChild("shapeAssociation");
        if (e != null) {
            shapeName = e.getAttributeValue("value");
            // The name is looked up among the base shapes. An unknown name leaves the shape null,
            // which the final check turns into an exception.
            this._shape = baseShapes.get(shapeName);
        }
        e = root.getChild("loc");
        e = root.getChild("imageFile");
        if (e != null) {
            this.setImageFile(new File(e.getAttributeValue("file")));
        }
        e = root.getChild("useImage");
        if (e != null) {
            this.setUseImageBg(Boolean.parseBoolean(e.getAttributeValue("value")));
        }
        // When present, loc holds the map scale at which the size was defined; without it the
        // scale is taken as 1.0.
        e = root.getChild("loc");
        if (e != null) {
            this.setUnitlessMapScale(Double.parseDouble(e.getAttributeValue("scale")));
            try {
                // A malformed factor is logged at FINEST and the factor stays 1.0.
                this._relativeMagnificationFactor = Double.parseDouble(e.getAttributeValue("magnificationFactor"));
            } catch (NumberFormatException numberFormatException) {
                Logger.getLogger(this.getClass().getName()).log(Level.FINEST, numberFormatException.getMessage(), numberFormatException);
            }
        } else {
            this.setUnitlessMapScale(1.0);
        }
        // Checked last so that the message can name the requested shape; the name is null if there
        // was no shapeAssociation child.
        if (this._shape == null) {
            throw new Exception("Error. The annotation data parser has an annotation shape specified '" + shapeName + "' that does not exist in the base annotation definitions.");
        }
    }

    /**
     * Copies the styling and sizing settings. _size and _textOffset get their own points, while
     * fonts, colors and the line-style array are shared by reference. The cached rectangle,
     * multiplier, selection and icon start fresh, so the copy computes its own geometry, and the
     * copy is marked modified.
     */
    public DefaultAnnotationCustomizer(DefaultAnnotationCustomizer other) {
        super();
        this._sizingType = other._sizingType;
        this._size.setLocation(other._size);
        this._minimumVisibilityThreshold = other._minimumVisibilityThreshold;
        this._maximumVisibilityThreshold = other._maximumVisibilityThreshold;
        this._font = other._font;
        this._fontTextColor = other._fontTextColor;
        this._fontBgColor = other._fontBgColor;
        this._useFontBg = other._useFontBg;
        this._horizontalTextAlignment = other._horizontalTextAlignment;
        this._verticalTextAlignment = other._verticalTextAlignment;
        this._textOffset = (other._textOffset == null) ? null : new Point2D.Double(other._textOffset.getX(), other._textOffset.getY());

        this._drawLine = other._drawLine;
        this._lineStyle = other._lineStyle;
        this._lineWidth = other._lineWidth;
        this._lineFgColor = other._lineFgColor;
        this._lineBgColor = other._lineBgColor;
        this._drawLineBg = other._drawLineBg;

        this._fillLine = other._fillLine;
        this._fillColor = other._fillColor;
        this._label = other._label;
        this._active = other._active;
        this._shape = other._shape;

        this.setUnitlessMapScale(other.getUnitlessMapScale());
        this._relativeMagnificationFactor = other._relativeMagnificationFactor;
        this._fontSize = other._fontSize;

        this._minimumSize = other._minimumSize;
        this._maximumSize = other._maximumSize;
        this._file = other._file;
        this._isUseImageBg = other._isUseImageBg;
        this._modified = true;
    }

    /**
     * Runs only under adjustToZoom and when the current map scale differs from the stored one. It
     * refreshes the magnification factor and derives a font at the scaled size. Example: base 8
     * and factor 1.5 give 12 points; a factor of 0.05 rounds to 0 and is raised to 1. The cache is
     * cleared so the rectangle is rebuilt at the new size.
     */
    @Override
    public void convertMagnificationToSize(IAnnotationCoordinateInfo annotationCoordinateInfo) {
        // Only convert magnification to size if it's relevant.
        if (this.getSizingType() == SizingType.adjustToZoom && this._unitlessMapScale != annotationCoordinateInfo.getUnitlessMapScale()) {
            calculateRelativeMagnificationFactor(annotationCoordinateInfo);
            int points = this.getFontSize();
            points = points < 1 ? 1 : points;
            this.setFont(this.getFont().deriveFont((float) points));
            this._cachedRect = null; // We intended to change the size in screen coordinates. Got to clear the cache.
            this.setModified(true);
        }
    }

    /**
     * When not moving, the rectangle's size is clamped and its origin re-anchored first; while
     * moving, its size is kept as given. The anchor point is then recomputed from the new
     * rectangle and sent to setScreenLoc.
     */
    public void setEnclosingScreenRectangle(IAnnotationCoordinateInfo annotationCoordinateInfo, Rectangle2D rect, boolean isMoving) {

        if (!isMoving) {
            this.setRectangleSizeLimits(rect); //Verify rectangle is with-in user specified size allowance
        }

        // _cachedRect must already exist, from getEnclosingScreenRectangle or resetShapeSize,
        // before this call.
        this._cachedRect.setRect(rect);

        // The shape's anchor is treated as a percentage of the rectangle. Example: rectangle (100,
        // 200, 50, 40) with anchor (50, 100) gives screen point (125, 240).
        Point2D p = new Point2D.Double(_cachedRect.getX() + this.getShape().getAnchorPoint().getX() * _cachedRect.getWidth() / 100,
                _cachedRect.getY() + this.getShape().getAnchorPoint().getY() * _cachedRect.getHeight() / 100);
        this.setScreenLoc(p, annotationCoordinateInfo);
        this.setModified(true);
    }

    /**
     * The base corners (0,0) and (100,100) go through translateBasePoint, and their difference
     * gives the width and height. The caller's rectangle is reused when given, so the cache itself
     * is never handed out. forceRecompute bypasses a cached value.
     */
    @Override
    public Rectangle2D getEnclosingScreenRectangle(IAnnotationCoordinateInfo annotationCoordinateInfo, Rectangle2D annotationRect, boolean forceRecompute) {
        if (annotationRect == null) {
            annotationRect = new Rectangle2D.Double();
        }
        if (this._cachedRect == null || forceRecompute) {
            Point2D p1 = translateBasePoint(annotationCoordinateInfo, new XYPoint(0, 0), null);
            Point2D p2 = translateBasePoint(annotationCoordinateInfo, new XYPoint(100, 100), null);
            annotationRect.setRect(p1.getX(), p1.getY(), p2.getX() - p1.getX(), p2.getY() - p1.getY());
            if (this._cachedRect == null) {
                this._cachedRect = new Rectangle2D.Double();
            }
            this._cachedRect.setRect(annotationRect);
        } else {
            annotationRect.setRect(this._cachedRect);
        }
        return annotationRect;
    }

    /**
     * If the current type is adjustToZoom and the map scale has changed since the stored one, the
     * magnification factor is refreshed before the type changes.
     */
    public void setSizingType(SizingType sizingType, IAnnotationCoordinateInfo annotationCoordinateInfo) {
        if (this.getSizingType() == SizingType.adjustToZoom && this.getUnitlessMapScale() != annotationCoordinateInfo.getUnitlessMapScale()) {
            calculateRelativeMagnificationFactor(annotationCoordinateInfo);
        }
        this._sizingType = sizingType;
        this._modified = true;
    }

    /**
     * Replaces the cache with the given rectangle and stores its width and height as the new size.
     * getMultiplier must run first, because setSizeInScreenCoords divides by the _sMult it stores.
     */
    public void resetShapeSize(IAnnotationCoordinateInfo annotationCoordinateInfo, Rectangle2D rect) {

        this._cachedRect = new Rectangle2D.Double();
        this._cachedRect.setRect(rect);
        Point2D p = new Point2D.Double(_cachedRect.getX() + this.getShape().getAnchorPoint().getX() * _cachedRect.getWidth() / 100,
                _cachedRect.getY() + this.getShape().getAnchorPoint().getY() * _cachedRect.getHeight() / 100);
        // p is reused to carry the width and height. Example: 64 by 48 with _sMult 2 under
        // adjustToZoom stores a base size of 32 by 24.
        p.setLocation(_cachedRect.getWidth(), _cachedRect.getHeight());

        getMultiplier(annotationCoordinateInfo);
        setSizeInScreenCoords(p);
    }

    @Override
    public abstract Object clone() throws CloneNotSupportedException;

    /**
     * Returns a copy, so callers cannot change _size through it.
     */
    public Point2D getBaseSize() {
        return new Point2D.Double(this._size.getX(), this._size.getY());
    }

    /**
     * Copies the coordinates into _size; the caller's point is not kept.
     */
    public void setBaseSize(Point2D size) {
        this._size.setLocation(size);
        this._modified = true;
    }

    /**
     * Example: base 32 by 32 with _sMult 3 gives 96 by 96, which lies inside the default 50 to 250
     * bounds. With _sMult 1 it gives 32, raised to 50. Fixed sizing is bounded as well.
     */
    public Point2D getSizeInScreenCoords() {
        if (this.getSizingType() == SizingType.adjustToZoom) {
            return boundSize(new Point2D.Double(this._size.getX() * this._sMult, this._size.getY() * this._sMult));
        } else {
            return boundSize(new Point2D.Double(this._size.getX(), this._size.getY()));
        }
    }

    /**
     * Under adjustToZoom the caller's point is changed in place to the base size. This undoes
     * getSizeInScreenCoords only when no clamping happened there.
     */
    public void setSizeInScreenCoords(Point2D size) {
        if (this.getSizingType() == SizingType.adjustToZoom) {
            size.setLocation(size.getX() / this._sMult, size.getY() / this._sMult);
        }
        this._size.setLocation(size);
        this._modified = true;
    }

    public SizingType getSizingType() {
        return this._sizingType;
    }

    /**
     * NaN when no lower bound is set.
     */
    public double getLoVisibilityThreshold() {
        return this._minimumVisibilityThreshold;
    }

    public void setLoVisibilityThreshold(double threshold) {
        this._minimumVisibilityThreshold = threshold;
        this._modified = true;
    }

    public double getHiVisibilityThresholds() {
        return this._maximumVisibilityThreshold;
    }

    public void setHiVisibilityThreshold(double threshold) {
        this._maximumVisibilityThreshold = threshold;
        this._modified = true;
    }

    @Override
    public Font getFont() {
        // Null falls back to the shared DefaultFont.
        return (this._font == null) ? DefaultFont : this._font;
    }

    public void setFont(Font font) {
        this._font = font;
        this._modified = true;
    }

    /**
     * Changes only the base size used for scaling; neither the font object nor the modified flag
     * is touched.
     */
    public void setFontSize(float fontSize) {
        this._fontSize = fontSize;
    }

    public int getBaseFontSize() {
        return Math.round(this._fontSize);
    }

    @Override
    public int getFontSize() {
        // Example: base 10 and factor 1.25 give 12.5, which Math.round turns into 13.
        return (int) Math.round(this._fontSize * this._relativeMagnificationFactor);
    }

    @Override
    public Color getFontTextColor() {
        return (this._fontTextColor == null) ? DefaultFontTextColor : this._fontTextColor;
    }

    public void setFontTextColor(Color fontTextColor) {
        this._fontTextColor = fontTextColor;
        this._modified = true;
    }

    @Override
    public Color getFontBgColor() {
        return (this._fontBgColor == null) ? DefaultFontBgColor : this._fontBgColor;
    }

    public void setFontBgColor(Color fontBgColor) {
        this._fontBgColor = fontBgColor;
        this._modified = true;
    }

    @Override
    public boolean isUseFontBg() {
        return this._useFontBg;
    }

    public void setUseFontBg(boolean useFontBg) {
        this._useFontBg = useFontBg;
        this._modified = true;
    }

    @Override
    public TextAlignment getTextHorizontalAlignment() {
        // Requires a non-null shape while no explicit alignment is set.
        return (this._horizontalTextAlignment == null) ? this.getShape().getHAlign() : this._horizontalTextAlignment;
    }

    public void setTextHorizontalAlignment(TextAlignment horizontalTextAlignment) {
        this._horizontalTextAlignment = horizontalTextAlignment;
        this._modified = true;
    }

    @Override
    public TextAlignment getTextVerticalAlignment() {
        return (this._verticalTextAlignment == null) ? this.getShape().getVAlign() : this._verticalTextAlignment;
    }

    public void setTextVerticalAlignment(TextAlignment verticalTextAlignment) {
        this._verticalTextAlignment = verticalTextAlignment;
        this._modified = true;
    }

    public Point2D getTextOffset() {
        // Returns the shared static default point while no offset is set, so a caller changing it
        // would change it for all instances.
        return (this._textOffset == null) ? DefaultTextOffset : this._textOffset;
    }

    public void setTextOffset(Point2D textOffset) {
        this._textOffset = textOffset;
        this._modified = true;
    }

    @Override
    public boolean isDrawLine() {
        return this._drawLine;
    }

    public void setDrawLine(boolean drawLine) {
        this._drawLine = drawLine;
        this._modified = true;
    }

    @Override
    public float[] getLineStyle() {
        // While unset, the shared default array is returned.
        return (this._lineStyle == null) ? DefaultLineStyle : this._lineStyle;
    }

    public void setLineStyle(float[] lineStyle) {
        this._lineStyle = lineStyle;
        this._modified = true;
    }

    @Override
    public int getLineWidth() {
        return this._lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this._lineWidth = lineWidth;
        this._modified = true;
    }

    @Override
    public Color getLineColor() {
        return (this._lineFgColor == null) ? DefaultLineFgColor : this._lineFgColor;
    }

    public void setLineColor(Color lineFgColor) {
        this._lineFgColor = lineFgColor;
        this._modified = true;
    }

    @Override
    public Color getLineBgColor() {
        return (this._lineBgColor == null) ? DefaultLineBgColor : this._lineBgColor;
    }

    public void setLineBgColor(Color lineBgColor) {
        this._lineBgColor = lineBgColor;
        this._modified = true;
    }

    @Override
    public boolean isDrawLineBg() {
        return this._drawLineBg;
    }

    public void setDrawLineBg(boolean drawLineBg) {
        this._drawLineBg = drawLineBg;
        this._modified = true;
    }

    @Override
    public boolean isLineFilled() {
        return this._fillLine;
    }

    public void setLineFilled(boolean fillLine) {
        this._fillLine = fillLine;
        this._modified = true;
    }

    @Override
    public Color getFillColor() {
        return (this._fillColor == null) ? DefaultFillColor : this._fillColor;
    }

    public void setFillColor(Color fillColor) {
        this._fillColor = fillColor;
        this._modified = true;
    }

    @Override
    public String getLabel() {
        return this._label;
    }

    public void setLabel(String label) {
        this._label = label;
        this._modified = true;
    }

    public IAnnotationShape getShape() {
        return this._shape;
    }

    public void setShape(IAnnotationShape shape) {
        this._shape = shape;
        this._modified = true;
    }

    public boolean isActive() {
        return this._active;
    }

    /**
     * Bounds are inclusive and a NaN bound is ignored. Example: with bounds 1000 and 50000, scale
     * 500 is out of range, 1000 is in range and 60000 is out of range.
     */
    @Override
    public boolean isThresholdInRange(IAnnotationCoordinateInfo annotationCoordinateInfo) {
        // Both thresholds are consulted, as in getModifyAction.
        if (!Double.isNaN(this._minimumVisibilityThreshold) && annotationCoordinateInfo.getUnitlessMapScale() < this._minimumVisibilityThreshold) {
            return false;
        }
        if (!Double.isNaN(this._maximumVisibilityThreshold) && annotationCoordinateInfo.getUnitlessMapScale() > this._maximumVisibilityThreshold) {
            return false;
        }
        return true;
    }

    public void setActive(boolean active) {
        this._active = active;
        this._modified = true;
    }

    @Override
    public boolean isModified() {
        return this._modified;
    }

    @Override
    public void setModified(boolean modified) {
        this._modified = modified;
    }

    /**
     * Appends children to root and returns it. Without includeDefaultSettings, only values that
     * differ from the defaults are written, and the element constructor restores the rest.
     * minimumSize, maximumSize, sizingType, fontSize, useImage and shapeAssociation are always
     * written, and the label whenever it is non-null.
     */
    @Override
    public Element toXmlElement(Element root, boolean includeDefaultSettings) {

        Element e;

        // Point2D.equals compares coordinates, so a size of 32 by 32 counts as the default.
        if (includeDefaultSettings || !this._size.equals(DefaultSize)) {
            e = new Element("size");
            e.setAttribute("width", Double.toString(this._size.getX()));
            e.setAttribute("height", Double.toString(this._size.getY()));
            root.addContent(e);
        }

        e = new Element("minimumSize");
        e.setAttribute("minSize", Double.toString(this._minimumSize));
        root.addContent(e);

        e = new Element("maximumSize");
        e.setAttribute("maxSize", Double.toString(this._maximumSize));
        root.addContent(e);

        // Both bounds are written even if one is NaN. Double.toString writes "NaN", which
        // parseDouble reads back as NaN, so an absent bound survives a round trip.
        if (includeDefaultSettings || !Double.isNaN(this._minimumVisibilityThreshold) || !Double.isNaN(this._maximumVisibilityThreshold)) {
            e = new Element("thresholds");
            e.setAttribute("minimum", Double.toString(this._minimumVisibilityThreshold));
            e.setAttribute("maximum", Double.toString(this._maximumVisibilityThreshold));
            root.addContent(e);
        }

        e = new Element("sizingType");
        e.setAttribute("value", this.getSizingType().toString());
        root.addContent(e);

        if (includeDefaultSettings || this._font != null) {
            Font font = this.getFont();
            e = new Element("font");
            e.setAttribute("name", font.getFontName());
            e.setAttribute("style", Integer.toString(font.getStyle()));
            e.setAttribute("size", Integer.toString(font.getSize()));
            root.addContent(e);
        }

        if (includeDefaultSettings || this._fontTextColor != null) {
            e = new Element("fontTextColor");
            e.setAttribute("value", PrefsHelper.ColorAsString(this.getFontTextColor()));
            root.addContent(e);
        }

        if (includeDefaultSettings || this._fontBgColor != null) {
            e = new Element("fontBgColor");
            e.setAttribute("value", PrefsHelper.ColorAsString(this.getFontBgColor()));
            root.addContent(e);
        }

        // The unscaled base size is written, so reloading does not compound the zoom
        // magnification.
        e = new Element("fontSize");
        e.setAttribute("value", Integer.toString(this.getBaseFontSize()));
        root.addContent(e);

        if (includeDefaultSettings || this._useFontBg) {
            e = new Element("useFontBg");
            e.setAttribute("value", Boolean.toString(this.isUseFontBg()));
            root.addContent(e);
        }
        if (includeDefaultSettings || this._horizontalTextAlignment != null) {
            e = new Element("horizontalTextAlignment");
            // With includeDefaultSettings and no explicit value, the shape's alignment is written,
            // and a reload then treats it as an explicit setting.
            e.setAttribute("value", this.getTextHorizontalAlignment().toString());
            root.addContent(e);
        }
        if (includeDefaultSettings || this._verticalTextAlignment != null) {
            e = new Element("verticalTextAlignment");
            e.setAttribute("value", this.getTextVerticalAlignment().toString());
            root.addContent(e);
        }
        if (includeDefaultSettings || this._textOffset != null) {
            e = new Element("textOffset");
            e.setAttribute("x", Double.toString(this.getTextOffset().getX()));
            e.setAttribute("y", Double.toString(this.getTextOffset().getY()));
            root.addContent(e);
        }

        if (includeDefaultSettings || !this._drawLine) {
            e = new Element("drawLine");
            e.setAttribute("value", Boolean.toString(this.isDrawLine()));
            root.addContent(e);
        }
        // Written only when a style is set and its dashes differ from solid.
        if (includeDefaultSettings || (this._lineStyle != null && !PrefsHelper.areLinesEqual(this._lineStyle, DefaultLineStyle))) {
            e = new Element("lineStyle");
            e.setAttribute("value", PrefsHelper.LineStyleAsString(this.getLineStyle()));
            root.addContent(e);
        }
        // The literal 1 equals DefaultLineWidth.
        if (includeDefaultSettings || this._lineWidth != 1) {
            e = new Element("lineWidth");
            e.setAttribute("value", Integer.toString(this.getLineWidth()));
            root.addContent(e);
        }
        if (includeDefaultSettings || this._lineFgColor != null) {
            e = new Element("lineFgColor");
            e.setAttribute("value", PrefsHelper.ColorAsString(this.getLineColor()));
            root.addContent(e);
        }
        if (includeDefaultSettings || this._lineBgColor != null) {
            e = new Element("lineBgColor");
            e.setAttribute("value", PrefsHelper.ColorAsString(this.getLineBgColor()));
            root.addContent(e);
        }
        if (includeDefaultSettings || this._drawLineBg) {
            e = new Element("drawLineBg");
            e.setAttribute("value", Boolean.toString(this.isDrawLineBg()));
            root.addContent(e);
        }

        if (includeDefaultSettings || !this._fillLine) {
            e = new Element("fillLine");
            e.setAttribute("value", Boolean.toString(this.isLineFilled()));
            root.addContent(e);
        }
        if (includeDefaultSettings || this._fillColor != null) {
            e = new Element("fillColor");
            e.setAttribute("value", PrefsHelper.ColorAsString(this.getFillColor()));
            root.addContent(e);
        }
        if (this._label != null) {
            e = new Element("label");
            e.setAttribute("value", this._label);
            root.addContent(e);
        }
        if (includeDefaultSettings || !this._active) {
            e = new Element("active");
            e.setAttribute("value", Boolean.toString(this._active));
            root.addContent(e);
        }
        //Image & Image use
        if (this._file != null) {
            e = new Element("imageFile");
            e.setAttribute("file", this._file.getAbsolutePath());
            root.addContent(e);
        }

        if (this._file != null) {
            e = new Element("imageFile");
            e.setAttribute("file", this._file.getAbsolutePath());
            root.addContent(e);
        }

        e = new Element("useImage");
        e.setAttribute("value", Boolean.toString(this._isUseImageBg));
        root.addContent(e);

        e = new Element("shapeAssociation");
        // Requires a shape. The name must be a key in the base-shape map passed to the element
        // constructor, or that constructor throws on reload.
        e.setAttribute("value", this.getShape().getName());
        root.addContent(e);

        return root;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is object identity, while hashCode below is built from field values; the hash
        // changes when those fields change.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Combines the styling, size and threshold fields. The image settings, shape, size limits,
        // base font size and map scale do not enter the hash.
        int hash = 3;
        hash = 71 * hash + Objects.hashCode(this._size);
        hash = 71 * hash + (this._sizingType != null ? this._sizingType.hashCode() : 0);
        // Folds the 64-bit pattern of the double into an int the same way Double.hashCode does.
        hash = 79 * hash + (int) (Double.doubleToLongBits(this._minimumVisibilityThreshold) ^ (Double.doubleToLongBits(this._minimumVisibilityThreshold) >>> 32));
        hash = 79 * hash + (int) (Double.doubleToLongBits(this._maximumVisibilityThreshold) ^ (Double.doubleToLongBits(this._maximumVisibilityThreshold) >>> 32));
        hash = 71 * hash + Objects.hashCode(this._font);
        hash = 71 * hash + Objects.hashCode(this._fontTextColor);
        hash = 71 * hash + Objects.hashCode(this._fontBgColor);
        hash = 71 * hash + (this._useFontBg ? 1 : 0);
        hash = 71 * hash + (this._horizontalTextAlignment != null ? this._horizontalTextAlignment.hashCode() : 0);
        hash = 71 * hash + (this._verticalTextAlignment != null ? this._verticalTextAlignment.hashCode() : 0);
        hash = 71 * hash + Objects.hashCode(this._textOffset);
        hash = 71 * hash + (this._drawLine ? 1 : 0);
        hash = 71 * hash + Arrays.hashCode(this._lineStyle);
        hash = 71 * hash + this._lineWidth;
        hash = 71 * hash + Objects.hashCode(this._lineFgColor);
        hash = 71 * hash + Objects.hashCode(this._lineBgColor);
        hash = 71 * hash + (this._drawLineBg ? 1 : 0);
        hash = 71 * hash + (this._fillLine ? 1 : 0);
        hash = 71 * hash + Objects.hashCode(this._fillColor);
        hash = 71 * hash + Objects.hashCode(this._label);
        hash = 71 * hash + (this._active ? 1 : 0);
        return hash;
    }

    /**
     * Determines if the specified action point (p) lies within the bounding box of this annotation. If the given position is
     * scaling, then it will return the applicable scale direction.
     *
     * @param p The point to see if it is inside the annotation.
     * @param annotationCoordinateInfo extra support objects (coordConverter etc)
     * @return One of ModifyActionType.move, ModifyActionType.sizell, ModifyActionType.sizelm, ModifyActionType.sizelr,
     * ModifyActionType.sizemr, ModifyActionType.sizeur, ModifyActionType.sizeum, ModifyActionType.sizeul, ModifyActionType.sizeml, ModifyActionType.none
     */
    public IAnnotationCustomizer.ModifyActionType getModifyAction(Point p, IAnnotationCoordinateInfo annotationCoordinateInfo) {

        // A hit test uses inclusive bounds of plus or minus 5, so each handle is an 11 by 11 pixel
        // square centred on its point.
        final int halfBoxSize = 5;  // half the side length of a resize handle

        // Outside the visibility thresholds the annotation offers no interaction at all.
        if (!Double.isNaN(this._minimumVisibilityThreshold) && annotationCoordinateInfo.getUnitlessMapScale() < this._minimumVisibilityThreshold) {
            return IAnnotationCustomizer.ModifyActionType.none;
        }
        if (!Double.isNaN(this._maximumVisibilityThreshold) && annotationCoordinateInfo.getUnitlessMapScale() > this._maximumVisibilityThreshold) {
            return IAnnotationCustomizer.ModifyActionType.none;
        }

        // Uses the cached rectangle when one exists.
        Rectangle2D rAccum = getEnclosingScreenRectangle(annotationCoordinateInfo, null, false);

// The order of constants in ModifyActionType must fit this array order.
        double[] xbox = {
            rAccum.getX(),
            rAccum.getX() + rAccum.getWidth() / 2,
            rAccum.getX() + rAccum.getWidth(),
            rAccum.getX() + rAccum.getWidth(),
            rAccum.getX() + rAccum.getWidth(),
            rAccum.getX() + rAccum.getWidth() / 2,
            rAccum.getX(),
            rAccum.getX()};
        // Index i pairs xbox[i] with ybox[i]. Index 0 is (x, y), 2 is (x+w, y), 4 is (x+w, y+h), 6
        // is (x, y+h), and the odd indexes are the edge midpoints between them. Example: for
        // rectangle (100, 100, 60, 40), index 3 sits at (160, 120).
        double[] ybox = {
            rAccum.getY(),
            rAccum.getY(),
            rAccum.getY(),
            rAccum.getY() + rAccum.getHeight() / 2,
            rAccum.getY() + rAccum.getHeight(),
            rAccum.getY() + rAccum.getHeight(),
            rAccum.getY() + rAccum.getHeight(),
            rAccum.getY() + rAccum.getHeight() / 2
        };
        // Handles are tested before the interior, so a click on a handle resizes rather than
        // moves, and the first matching handle wins. Example: point (163, 118) is within 5 of
        // (160, 120), so it yields sizemr.
        for (int i = 0; i < xbox.length; i++) {
            try {
                if (xbox[i] - halfBoxSize <= p.x && p.x <= xbox[i] + halfBoxSize && ybox[i] - halfBoxSize <= p.y && p.y <= ybox[i] + halfBoxSize) {
                    // Relies on the ordinal order checked in the static block.
                    return IAnnotationCustomizer.ModifyActionType.values()[i];
                }
            } catch (Exception ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
        }

        // Inside the bounding box but not on a handle: move.
        if (rAccum.getX() <= p.x && p.x <= rAccum.getX() + rAccum.getWidth() && rAccum.getY() <= p.getY() && p.getY() <= rAccum.getY() + rAccum.getHeight()) {
            // The interior test is inclusive on all four edges; a point outside it and off every
            // handle yields none.
            return IAnnotationCustomizer.ModifyActionType.move;
        }

        return IAnnotationCustomizer.ModifyActionType.none;
    }

    protected void setUnitlessMapScale(double unitlessMapScale) {
        this._unitlessMapScale = unitlessMapScale;
    }

    protected double getUnitlessMapScale() {
        return this._unitlessMapScale;
    }

    /**
     * Averages the width and height ratios to the minimum size; the argument is not read. Example:
     * a screen size of 100 by 60 with minimum 50 gives (2 + 1.2) / 2 = 1.6.
     */
    protected void calculateRelativeMagnificationFactor(IAnnotationCoordinateInfo annotationCoordinateInfo) {
        // calculate magnification factor relative to minimum size
        this._relativeMagnificationFactor = ((this.getSizeInScreenCoords().getX() / this.getMinimumInScreenSize()) + (this.getSizeInScreenCoords().getY() / this.getMinimumInScreenSize())) / 2;
    }

    public double getRelativeMagnificationFactor() {
        return this._relativeMagnificationFactor;
    }

    /**
     * The multiplier is the defining scale divided by the current scale, times the cosine of the
     * origin latitude for geographic coordinates. Example: defined at 10000 and now at 5000 in
     * cartesian units gives 2.0; at latitude 60 in geographic units it gives 1.0. The result is
     * also stored in _sMult, and the extent flag is reset.
     */
    protected double getMultiplier(IAnnotationCoordinateInfo annotationCoordinateInfo) {

        double mult;
        double lat;
        double cosinr;
        this._isAtExtent = false;
        lat = annotationCoordinateInfo.getMapScale().getOrigin().n;
        double vertScale = annotationCoordinateInfo.getUnitlessMapScale();

        if (annotationCoordinateInfo.getCoordConverter().getUnits() == null) { // geographic coordinates are being used, not cartesian
            // A latitude above 90 is folded back, so 120 becomes 60 before the cosine is taken.
            if (lat > 90) {
                lat = 180 - lat;
            }
            cosinr = Math.cos(Math.toRadians(lat));

        } else {
            cosinr = 1;
        }
        mult = (this.getUnitlessMapScale() / vertScale) * cosinr;

        this._sMult = mult;
        return mult;
    }

    /**
     * Not checked against the maximum, and the modified flag is not raised.
     */
    public void setMinimumInScreenSize(double size) {
        this._minimumSize = size;
    }

    public void setMaximumInScreenSize(double size) {
        this._maximumSize = size;
    }

    public double getMinimumInScreenSize() {
        return this._minimumSize;
    }

    public double getMaximumInScreenSize() {
        return this._maximumSize;
    }

    /**
     * Clamps width and height to the size limits independently, then sets the origin against the
     * cached rectangle. Whichever of x and y moved is shifted so that the cached far edge (x +
     * width or y + height) stays put. Example: cache (100, 100, 80, 80) and a drag to x = 140 with
     * width 40 give width 50 and x = 100 + 30 = 130, keeping the edge at 180.
     */
    protected void setRectangleSizeLimits(Rectangle2D rect) {
        //Dimension Check
        if (rect.getWidth() < this._minimumSize) {
            rect.setRect(rect.getX(), rect.getY(), this._minimumSize, rect.getHeight());
        } else if (rect.getWidth() > this._maximumSize) {
            rect.setRect(rect.getX(), rect.getY(), this._maximumSize, rect.getHeight());
        }
        if (rect.getHeight() < this._minimumSize) {
            rect.setRect(rect.getX(), rect.getY(), rect.getWidth(), this._minimumSize);
        } else if (rect.getHeight() > this._maximumSize) {
            rect.setRect(rect.getX(), rect.getY(), rect.getWidth(), this._maximumSize);
        }

        //Anchor Point translation check
        double x, y;
        if (this._cachedRect != null) {
            if (rect.getX() == this._cachedRect.getX() || rect.getY() == this._cachedRect.getY()) {
                if (rect.getY() == this._cachedRect.getY()) {
                    if (rect.getX() == this._cachedRect.getX()) {
                        x = this._cachedRect.getX();
                        y = this._cachedRect.getY();
                    } else {
                        x = this._cachedRect.getX() + (this._cachedRect.getWidth() - rect.getWidth());
                        y = this._cachedRect.getY();
                    }
                } else {
                    x = this._cachedRect.getX();
                    y = this._cachedRect.getY() + (this._cachedRect.getHeight() - rect.getHeight());
                }
            } else {
                x = this._cachedRect.getX() + (this._cachedRect.getWidth() - rect.getWidth());
                y = this._cachedRect.getY() + (this._cachedRect.getHeight() - rect.getHeight());
            }
        } else {
            // With no cached rectangle, the given origin is kept.
            x = rect.getX();
            y = rect.getY();
        }
        rect.setRect(x, y, rect.getWidth(), rect.getHeight());
    }

    @Override
    public boolean hasContents() {
        // True for a non-empty label or any image file, even when the label is null.
        return (this.getLabel() != null && !this.getLabel().isEmpty()) || (this.getImageFile() != null);
    }

    @Override
    public File getImageFile() {
        return this._file;
    }

    public void setImageFile(File file) {
        this._file = file;
    }

    @Override
    public boolean isUseImageBg() {
        return this._isUseImageBg;
    }

    public void setUseImageBg(boolean isUseImageBg) {
        this._isUseImageBg = isUseImageBg;
    }

    public boolean isAtExtents() {
        return this._isAtExtent;
    }

    public void setSelected(boolean selected) {
        this._isSelected = selected;
    }

    public boolean isSelected() {
        return this._isSelected;
    }

    /**
     * Forces the next getEnclosingScreenRectangle call to rebuild the rectangle.
     */
    public void clearCachedRect() {
        this._cachedRect = null;
    }

    /**
     * Clamps each coordinate to the size limits, changing the given point in place and returning
     * the same object.
     */
    private Point2D boundSize(Point2D size) {
        double x = size.getX();
        double y = size.getY();
        if (x > this._maximumSize) {
            x = this._maximumSize;
        } else if (x < this._minimumSize) {
            x = this._minimumSize;
        }
        if (y > this._maximumSize) {
            y = this._maximumSize;
        } else if (y < this._minimumSize) {
            y = this._minimumSize;
        }
        size.setLocation(x, y);
        return size;
    }

}
