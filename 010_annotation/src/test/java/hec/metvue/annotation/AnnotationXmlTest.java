/*
 * Tests the annotation shape factory and the annotation file round trip. Default shapes are loaded
 * by name, an annotation placed on one is saved to XML through AnnotationFile and read back
 * through getUserAnnotations, and the shape's renderer is checked by sampling pixels. Other tests
 * check that malformed shape definitions are rejected, that parsing user shapes leaves the default
 * set intact, and that foreign XML yields no annotations. The remaining tests check that an
 * ellipse segment produces an ellipse and that the text pane paints its background image. Each
 * file test writes into its own JUnit temporary directory.
 */
package hec.metvue.annotation;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.annotation.materialized.AbsoluteAnnotationCustomizer;
import hec.metvue.annotation.primitive.shape.segment.EllipseSegment;
import hec.metvue.annotation.util.AnnotationFile;
import hec.metvue.annotation.util.AnnotationJTextPane;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnnotationXmlTest {

    @Test
    void annotationsRoundTripThroughXmlAndAreDrawn(@TempDir Path dir) throws Exception {
        // The name map is also what getUserAnnotations uses to bind saved annotations back to
        // shape instances.
        List<IAnnotationShape> shapes = AnnotationShapeFactory.getDefaultAnnotations();
        Map<String, IAnnotationShape> byName = AnnotationShapeFactory.convertToMap(shapes);
        IAnnotationShape rectangle = byName.get("Rectangle");
        assertNotNull(rectangle);

        AbsoluteAnnotationCustomizer annotation = new AbsoluteAnnotationCustomizer(rectangle, new Point(50, 25), 1.0, new Dimension(200, 100));
        annotation.setLabel("Basin outlet");
        annotation.setFillColor(Color.BLUE);
        annotation.setLineFilled(true);
        File file = dir.resolve("notes.xml").toFile();
        AnnotationFile annotationFile = new AnnotationFile(file.getPath(), true);
        annotationFile.setAnnotations(List.of(annotation));
        annotationFile.saveAnnotations();

        List<IAnnotationCustomizer> read = AnnotationShapeFactory.getUserAnnotations(file, byName);
        assertEquals(1, read.size());
        // Comparing hash codes checks that the saved settings and position came back; the label,
        // colour and shape are then checked one by one.
        assertEquals(annotation.hashCode(), read.get(0).hashCode(), "same settings and position");
        assertEquals("Basin outlet", read.get(0).getLabel());
        assertEquals(Color.BLUE, read.get(0).getFillColor());
        // assertSame shows the annotation read back is bound to the very shape instance in the
        // map.
        assertSame(rectangle, read.get(0).getShape());

        // A new 40 x 40 ARGB image starts with every pixel 0, so any pixel that is drawn becomes
        // non-zero.
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        // The bounds start at (5,5) and are 30 wide and 30 high, so the left edge lies at x = 5
        // and spans y 5 to 35.
        AnnotationRendererFactory.getRenderer(rectangle).drawShapes(rectangle, g, new Rectangle(5, 5, 30, 30));
        g.dispose();
        // (5,20) lies on the left edge halfway down; (20,20) is the centre, which is expected to
        // stay 0.
        assertNotEquals(0, image.getRGB(5, 20), "left edge drawn");
        assertEquals(0, image.getRGB(20, 20), "inside left empty");
    }

    @Test
    void aTextOffsetAndAnInactiveAnnotationReadBack(@TempDir Path dir) throws Exception {
        Map<String, IAnnotationShape> byName = AnnotationShapeFactory.convertToMap(AnnotationShapeFactory.getDefaultAnnotations());
        AbsoluteAnnotationCustomizer annotation = new AbsoluteAnnotationCustomizer(byName.get("Rectangle"), new Point(50, 25), 1.0, new Dimension(200, 100));
        // Non-default values for the text offset and the active flag prove that the round trip
        // writes and reads both.
        annotation.setTextOffset(new Point2D.Double(3, 4));
        annotation.setActive(false);
        File file = dir.resolve("notes.xml").toFile();
        AnnotationFile annotationFile = new AnnotationFile(file.getPath(), true);
        annotationFile.setAnnotations(List.of(annotation));
        annotationFile.saveAnnotations();

        IAnnotationCustomizer read = AnnotationShapeFactory.getUserAnnotations(file, byName).get(0);
        assertEquals(new Point2D.Double(3, 4), read.getTextOffset());
        // isActive belongs to the concrete customizer, hence the cast.
        assertFalse(((AbsoluteAnnotationCustomizer) read).isActive());
    }

    @Test
    void shapeDefinitionsAreChecked() {
        // The first definition has no anchorPoint and the second names an unknown segment type;
        // each must throw IllegalArgumentException.
        String noAnchor = "<annotations><annotation name='x'><segments><segment type='line'/></segments></annotation></annotations>";
        assertThrows(IllegalArgumentException.class, () -> AnnotationShapeFactory.getAnnotationShapes(new StringReader(noAnchor)));
        String badType = "<annotations><annotation name='x'><anchorPoint x='0' y='0'/><segments><segment type='spiral'/></segments></annotation></annotations>";
        assertThrows(IllegalArgumentException.class, () -> AnnotationShapeFactory.getAnnotationShapes(new StringReader(badType)));
    }

    @Test
    void readingUserShapesLeavesTheDefaultShapes() throws Exception {
        // The defaults are loaded first so that a default set exists before the user shapes are
        // parsed.
        AnnotationShapeFactory.getDefaultAnnotations();
        String user = "<annotations><annotation name='Mine'><anchorPoint x='0' y='0'/><segments><segment type='line'/></segments></annotation></annotations>";
        assertEquals(1, AnnotationShapeFactory.getAnnotationShapes(new StringReader(user)).size());
        // Rectangle is still found after parsing text that holds only Mine, which shows that user
        // shapes do not replace the defaults.
        assertNotNull(AnnotationShapeFactory.convertToMap(AnnotationShapeFactory.getDefaultAnnotations()).get("Rectangle"));
    }

    @Test
    void otherXmlIsNotReadAsAnnotations(@TempDir Path dir) throws Exception {
        File other = dir.resolve("other.xml").toFile();
        java.nio.file.Files.writeString(other.toPath(), "<somethingElse/>");
        // A root element other than annotations gives an empty list rather than an error; an empty
        // shape map is enough because nothing gets bound.
        assertTrue(AnnotationShapeFactory.getUserAnnotations(other, Map.of()).isEmpty());
    }

    @Test
    void anEllipseSegmentIsAnEllipseShape() {
        // The proxy answers every call with its second argument turned into a Point2D, so segment
        // coordinates map through unchanged.
        IAnnotationCustomizer sameCoordinates = (IAnnotationCustomizer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IAnnotationCustomizer.class},
                (proxy, method, args) -> new Point2D.Double(((IXYPoint) args[1]).getX(), ((IXYPoint) args[1]).getY()));
        // The bounds are 0,0,100,50: the centre (50,25) is inside, while (2,2) is in the bounding
        // box but outside the ellipse, since 0.9216 + 0.8464 > 1.
        Shape ellipse = new EllipseSegment(0, 0, 100, 50).getSegmentAsShape(sameCoordinates, null);
        assertTrue(ellipse.contains(50, 25));
        assertFalse(ellipse.contains(2, 2), "corner of the bounding box is outside");
    }

    @Test
    void aTextPaneShowsItsBackgroundImage() {
        BufferedImage red = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = red.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 20, 20);
        g.dispose();
        AnnotationJTextPane pane = new AnnotationJTextPane();
        // The pane is sized before painting because the image is stretched to the pane's width and
        // height; at size 0 nothing would be drawn.
        pane.setSize(20, 20);
        pane.setImage(red);
        BufferedImage painted = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        g = painted.createGraphics();
        // The centre pixel must be the red of the image, because setImage made the pane non-opaque
        // and the pane holds no text.
        pane.paint(g);
        g.dispose();
        assertEquals(Color.RED.getRGB(), painted.getRGB(10, 10));
    }
}
