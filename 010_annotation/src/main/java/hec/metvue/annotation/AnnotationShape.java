/*
 * Turns one annotation XML element into a normalized shape. The constructor reads the name, group,
 * description and required anchor point, then the optional label placement, optional connection
 * points and one or more typed segments, and wraps parse failures in IllegalArgumentException.
 * Initializing the class registers an AnnotationShapeRenderer with AnnotationRendererFactory, so
 * getRenderer can resolve any instance. The shape also answers the Transferable methods under a
 * single class-specific flavor. Private nested classes form a Swing text view chain whose root box
 * view moves the laid-out lines to the top, middle or bottom of the available height.
 */
package hec.metvue.annotation;

import hec.metvue.annotation.primitive.shape.connector.LineConnector;
import hec.metvue.annotation.primitive.shape.segment.ArcSegment;
import hec.metvue.annotation.primitive.shape.segment.CircleSegment;
import hec.metvue.annotation.primitive.shape.segment.EllipseSegment;
import hec.metvue.annotation.primitive.shape.segment.ISegmentPrimitive;
import hec.metvue.annotation.primitive.shape.segment.ISegmentPrimitive.SegmentType;
import hec.metvue.annotation.primitive.shape.segment.LineSegment;
import hec.metvue.annotation.primitive.shape.segment.PolygonSegment;
import hec.metvue.annotation.primitive.shape.segment.RectangleSegment;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer.TextAlignment;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;
import hec.metvue.util.primitives.XYPoint;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

import org.jdom2.Attribute;
import org.jdom2.Element;

/**
 * A class to hold a shape-like (i.e. normalized size) version of a material
 * annotation.  An actual material annotation would need information on size
 * and location to be able to be rendered.
 * <p>
 * These definitions are defined as a set of primitives that need to be stroked not filled.  Stroke and fill comes later.
 *
 */
public class AnnotationShape implements IAnnotationShape {

  static {
    // register the renderer for this class
    AnnotationRendererFactory.registerRenderer(AnnotationShape.class, new AnnotationShapeRenderer());
  }

  private String _groupName = "default";
  private String _name = null;
  private String _description = null;
  private IXYPoint _anchorPoint = null;  // an anchor point used to represent the point on the chart where the annotation should be placed. For the instances where we are not automatically rendering everything relative to a 0,0=lower left definition of segments.
  private boolean _wrapLabel = true;
  /**
   * Each instance gets its own default point objects, so the constructor's setX/setY calls on them
   * never leak into other shapes.
   */
  private IXYPoint _contentRectSize = new XYPoint(50, 50);
  private IXYPoint _contentAnchorPoint = new XYPoint(25, 25);
  private TextAlignment _hAlign = TextAlignment.center;
  private TextAlignment _vAlign = TextAlignment.center;
  private ISegmentPrimitive[] _segmentPrimitives = null;
  private IXYPoint[] _connectionPoints = null;

  /**
   * Built from the class itself; the flavor checks below compare against this exact instance.
   */
  static public final DataFlavor DATA_FLAVOR = new DataFlavor(AnnotationShape.class,
          "Annotation Shape");

  /**
   * Requires a name attribute, an anchorPoint child with x and y, and a segments child holding at
   * least one segment; group, description, labelPlacement and connectionPoints are optional.
   */
  public AnnotationShape(Element element) {
    if (element.getAttribute("group") != null) {
      _groupName = element.getAttribute("group").getValue();
    }
    if (element.getAttribute("name") == null) {
      throw new IllegalArgumentException(
              "Missing name attribute on shape element");
    }
    _name = element.getAttribute("name").getValue();

    if (element.getAttribute("description") != null) {
      _description = element.getAttribute("description").getValue();
    }

    // the anchor refers to the location on the chart where the annotation will be placed
    Element anchor = element.getChild("anchorPoint");
    // The number instance follows the default locale, so decimal separators in the XML must match
    // it; parse(String) also accepts a valid leading prefix and ignores trailing text, so "12px"
    // reads as 12.
    NumberFormat doubleParser = NumberFormat.getNumberInstance();
    if (anchor != null) {
      try {
        double x = doubleParser.parse(anchor.getAttributeValue("x")).doubleValue();
        double y = doubleParser.parse(anchor.getAttributeValue("y")).doubleValue();
        _anchorPoint = new XYPoint(x, y);
      } catch (ParseException parseException) {
        throw new IllegalArgumentException(
                "cannot parse anchorPoint location on annotation '" + _name
                + "'",
                parseException);
      }
    } else {
      throw new IllegalArgumentException(
              "anchorPoint is missing on annotation '" + _name + "'");
    }

    // where the label should be located
    Element label = element.getChild("labelPlacement");
    // Each labelPlacement attribute overrides only its own default; for example, giving only
    // width=80 yields an 80x50 rectangle with the content anchor still at 25,25.
    if (label != null) {
      try {
        if (label.getAttributeValue("x") != null) {
          _contentAnchorPoint.setX(doubleParser.parse(
                  label.getAttributeValue("x")).doubleValue());
        }
        if (label.getAttributeValue("y") != null) {
          _contentAnchorPoint.setY(doubleParser.parse(
                  label.getAttributeValue("y")).doubleValue());
        }
        if (label.getAttributeValue("width") != null) {
          _contentRectSize.setX(doubleParser.parse(
                  label.getAttributeValue("width")).doubleValue());
        }
        if (label.getAttributeValue("height") != null) {
          _contentRectSize.setY(doubleParser.parse(
                  label.getAttributeValue("height")).doubleValue());
        }
        if (label.getAttributeValue("wrap") != null) {
          _wrapLabel = Boolean.parseBoolean(label.getAttributeValue("wrap"));
        }
        if (label.getAttributeValue("halign") != null) {
          // valueOf is case-sensitive, so the attribute must spell a TextAlignment constant
          // exactly; a mismatch lands in the catch below.
          _hAlign = TextAlignment.valueOf(label.getAttributeValue("halign"));
        }
        if (label.getAttributeValue("valign") != null) {
          _vAlign = TextAlignment.valueOf(label.getAttributeValue("valign"));
        }

      } catch (Exception ex) {
        // The wrapped exception carries no annotation name, unlike the other failures in this
        // constructor.
        throw new IllegalArgumentException(ex);
      }
    }

    // get the candidates where a connector line may intersect the annotation
    try {
      Element connectionPointsParent = element.getChild(
              "connectionPoints");
      // Starts as an empty array so the field is non-null even when connectionPoints is absent or
      // has no point children.
      _connectionPoints = new IXYPoint[0];
      if (connectionPointsParent != null) {
        List<Element> connectionPoints = connectionPointsParent.getChildren("point");
        if (!connectionPoints.isEmpty()) {
          _connectionPoints = new IXYPoint[connectionPoints.size()];
          for (int i = 0; i < connectionPoints.size(); ++i) {
            _connectionPoints[i] = new XYPoint();
            _connectionPoints[i].setX(doubleParser.parse(
                    connectionPoints.get(i).getAttributeValue(
                    "x")).doubleValue());
            _connectionPoints[i].setY(doubleParser.parse(
                    connectionPoints.get(i).getAttributeValue(
                    "y")).doubleValue());
          }
        }
      }
    } catch (Exception e) {
      throw new IllegalArgumentException(
              "connectionPoints defined for annotation'" + _name
              + "' but are in error.", e);
    }

    // get the segments
    try {
      // If the segments child is missing, getChild returns null and the chained call throws; the
      // outer catch turns that into the annotation-named IllegalArgumentException.
      List<Element> segments = element.getChild(
              "segments").getChildren("segment");
      if (segments == null || segments.isEmpty()) {
        // Thrown only to be caught just below and rewrapped with the annotation's name.
        throw new Exception(
                "Every annotation must have at least one segment defined.");
      }
      _segmentPrimitives = new ISegmentPrimitive[segments.size()];

      for (int i = 0; i < segments.size(); ++i) {
        ISegmentPrimitive segmentPrimitive = null;
        // get and test the type
        Attribute typeAttribute = segments.get(i).getAttribute("type");
        if (typeAttribute == null) {
          throw new IllegalArgumentException(
                  "All 'segment' elements must have a 'type' attribute");
        }
        // An unknown type string makes valueOf throw, which also ends in the outer catch.
        SegmentType segmentType = SegmentType.valueOf(
                typeAttribute.getValue());

        // Each case hands the whole segment element to the matching class for its own parsing; the
        // connector type produces a LineConnector rather than a segment class.
        switch (segmentType) {
          case line:
            segmentPrimitive = new LineSegment(segments.get(i));
            break;
          case arc:
            segmentPrimitive = new ArcSegment(segments.get(i));
            break;
          case rectangle:
            segmentPrimitive = new RectangleSegment(segments.get(i));
            break;
          case ellipse:
            segmentPrimitive = new EllipseSegment(segments.get(i));
            break;
          case circle:
            segmentPrimitive = new CircleSegment(segments.get(i));
            break;
          case polygon:
            segmentPrimitive = new PolygonSegment(segments.get(i));
            break;
          case connector:
            segmentPrimitive = new LineConnector(segments.get(i));
            break;
          default:
            // Only reachable if SegmentType gains a constant with no case here; with assertions
            // off, the exception still stops construction.
            assert false : "this cannot happen if we have classes for all the segment types.";
            throw new IllegalArgumentException("Internal error");
        }
        // Array order follows document order, so segments are kept in the sequence they were
        // written.
        _segmentPrimitives[i] = segmentPrimitive;
      }
    } catch (Exception e) {
      throw new IllegalArgumentException(
              "Segment definition is in error on annotation '" + _name + "'",
              e);
    }

  }

  @Override
  public String getName() {
    return _name;
  }

  /**
   * @param name the name to set
   */
  public void setName(String name) {
    this._name = name;
  }

  /**
   * @return the groupName
   */
  @Override
  public String getGroupName() {
    return _groupName;
  }

  /**
   * @param groupName the groupName to set
   */
  public void setGroupName(String groupName) {
    this._groupName = groupName;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return _description;
  }

  /**
   * @param description the description to set
   */
  public void setDescription(String description) {
    this._description = description;
  }

  /**
   * @return the anchorPoint
   */
  @Override
  public IXYPoint getAnchorPoint() {
    // Returns the stored point itself, so a caller that changes it changes this shape's anchor.
    return _anchorPoint;
  }

  /**
   * @param anchorPoint the anchorPoint to set
   */
  public void setAnchorPoint(IXYPoint anchorPoint) {
    this._anchorPoint = anchorPoint;
  }

  @Override
  public TextAlignment getHAlign() {
    return _hAlign;
  }

  /**
   * @param hAlign the hAlign to set
   */
  public void setHAlign(TextAlignment hAlign) {
    this._hAlign = hAlign;
  }

  /**
   * @return the vAlign
   */
  @Override
  public TextAlignment getVAlign() {
    return _vAlign;
  }

  /**
   * @param vAlign the vAlign to set
   */
  public void setVAlign(TextAlignment vAlign) {
    this._vAlign = vAlign;
  }

  /**
   * @param wrapLabel the wrapLabel to set
   */
  public void setWrapLabel(boolean wrapLabel) {
    this._wrapLabel = wrapLabel;
  }

  /**
   * @return the labelRectSize
   */
  public IXYPoint getLabelRectSize() {
    // The label getters and setters read and write the content rectangle fields filled from
    // labelPlacement.
    return _contentRectSize;
  }

  /**
   * @param labelRectSize the labelRectSize to set
   */
  public void setLabelRectSize(IXYPoint labelRectSize) {
    // Stores the caller's object by reference; later changes to it show through this shape.
    this._contentRectSize = labelRectSize;
  }

  /**
   * @return the labelAnchorPoint
   */
  public IXYPoint getLabelAnchorPoint() {
    return _contentAnchorPoint;
  }

  /**
   * @param labelAnchorPoint the labelAnchorPoint to set
   */
  public void setLabelAnchorPoint(IXYPoint labelAnchorPoint) {
    this._contentAnchorPoint = labelAnchorPoint;
  }

  /**
   * @return the wrapLabel
   */
  public boolean isWrapLabel() {
    return _wrapLabel;
  }

  @Override
  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[]{DATA_FLAVOR};
  }

  @Override
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    // Identity comparison: only the DATA_FLAVOR constant is accepted, not another DataFlavor
    // describing the same type.
    return (flavor == DATA_FLAVOR);
  }

  @Override
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
    if (flavor == DATA_FLAVOR) {
      // Hands over this instance, not a copy, so the receiver shares state with the source.
      return this;
    }
    throw new UnsupportedFlavorException(flavor);
  }

  /**
   * Supplies a StyledViewFactory carrying the chosen vertical alignment; each getViewFactory call
   * builds a new factory.
   */
  private class MyEditorKit extends StyledEditorKit {

    TextAlignment _verticalTextAlignment;

    public MyEditorKit(TextAlignment verticalTextAlignment) {
      super();
      _verticalTextAlignment = verticalTextAlignment;
    }

    @Override
    public ViewFactory getViewFactory() {
      return new StyledViewFactory(_verticalTextAlignment);
    }
  }

  /**
   * A custom view factory to handle the vertical placement of the text content
   * within the bounds of annotation
   */
  private class StyledViewFactory implements ViewFactory {

    TextAlignment _verticalTextAlignment;

    public StyledViewFactory(TextAlignment verticalTextAlignment) {
      super();
      _verticalTextAlignment = verticalTextAlignment;
    }

    @Override
    public View create(javax.swing.text.Element elem) {
      // Element names pick the view type; a null or unrecognized name falls through to a plain
      // LabelView.
      String kind = elem.getName();
      if (kind != null) {
        switch (kind) {
          case AbstractDocument.ContentElementName:
            return new LabelView(elem);
          case AbstractDocument.ParagraphElementName:
            return new ParagraphView(elem);
          case AbstractDocument.SectionElementName:
            // The section element is the root of a styled document, so the alignment-aware box
            // view lays out the whole stack of paragraphs along Y.
            return new VerticallyCenteredBoxView(elem, View.Y_AXIS, _verticalTextAlignment);
          case StyleConstants.ComponentElementName:
            return new ComponentView(elem);
          case StyleConstants.IconElementName:
            return new IconView(elem);
        }
      }

      // default to text display
      return new LabelView(elem);
    }
  }

  /**
   * A class that allows the vertical placement of text in the content
   * rectangle. Allows top, middle and bottom placement.
   */
  private class VerticallyCenteredBoxView extends BoxView {

    TextAlignment _verticalTextAlignment;

    public VerticallyCenteredBoxView(javax.swing.text.Element elem, int axis,
            TextAlignment verticalTextAlignment) {
      super(elem, axis);
      _verticalTextAlignment = verticalTextAlignment;

    }

    /**
     * Lets BoxView lay out the children first, then shifts every child by the leftover space; for
     * example, targetSpan 100 with spans 20 and 30 gives a shift of 25 for center and 50 for
     * bottom.
     */
    @Override
    protected void layoutMajorAxis(int targetSpan, int axis, int[] offsets, int[] spans) {
      super.layoutMajorAxis(targetSpan, axis, offsets, spans);
      if (_verticalTextAlignment == TextAlignment.top) {
        return;
      }
      // Any alignment other than top or bottom is treated as center.
      int divisor = (_verticalTextAlignment == TextAlignment.bottom) ? 1 : 2;
      int textBlockHeight = 0;
      for (int i = 0; i < spans.length; ++i) {
        textBlockHeight += spans[i];
      }
      // Integer division truncates, so 51 spare pixels center as 25; if the text is taller than
      // targetSpan, the shift is negative and moves lines upward.
      int offset = (targetSpan - textBlockHeight) / divisor;
      for (int i = 0; i < offsets.length; ++i) {
        offsets[i] += offset;
      }
    }
  }

  /**
   * Package-private and returns the internal array itself, so callers in the package can replace
   * its entries.
   */
  ISegmentPrimitive[] getSegments() {
    return _segmentPrimitives;
  }
}
