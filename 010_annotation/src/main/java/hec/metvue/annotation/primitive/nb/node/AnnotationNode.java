package hec.metvue.annotation.primitive.nb.node;

import hec.metvue.annotation.AnnotationRendererFactory;
import hec.metvue.annotation.IAnnotationRenderer;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.io.IOException;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

/**
 * This class is responsible for holding a single annotation shape in the
 * NetBeans view for visualizing the annotation shape. The IAnnotationShape is
 * also a transfer object so that it can be dragged into the plot.
 *
 */
public class AnnotationNode extends AbstractNode {

    /**
     * The shape is both drawn as the icon and returned from drag() as the transfer object.
     */
    private final IAnnotationShape _annotationShape;
    private Image _icon = null;

    public AnnotationNode(IAnnotationShape annotationShape) {
        super(Children.LEAF);

        _annotationShape = annotationShape;
        setDisplayName(_annotationShape.getName());
    }

    /**
     * The icon is built once and cached, so the size chosen on the first call sticks. A later
     * request for a different size gets the first image.
     */
    @Override
    public Image getIcon(int type) {
        if (_icon == null) {
            // Anything other than the two 32x32 types gets a 16 pixel icon.
            int iconSize = 16;
            if (type == BeanInfo.ICON_COLOR_32x32 || type == BeanInfo.ICON_MONO_32x32) {
                iconSize = 32;
            }
            _icon = new BufferedImage(iconSize, iconSize, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2d = (Graphics2D) _icon.getGraphics();
            try {
                g2d.setColor(Color.black);
                // Width and height are one less than the image so that strokes on the right and
                // bottom edges stay inside it. For example, a 16 pixel icon gives a 15x15 box.
                Rectangle r = new Rectangle(0, 0, iconSize - 1, iconSize - 1);
                IAnnotationRenderer renderer = AnnotationRendererFactory.getRenderer(_annotationShape);
                renderer.drawShapes(_annotationShape, g2d, r);
            } finally {
                g2d.dispose();
            }
        }
        return _icon;
    }

    /**
     * Overridden so that there is a valid transferable for the system to use.
     *
     * @return the Transferable with annotation shape
     * @throws IOException
     */
    @Override
    public Transferable drag() throws IOException {
        return _annotationShape;
    }
}
