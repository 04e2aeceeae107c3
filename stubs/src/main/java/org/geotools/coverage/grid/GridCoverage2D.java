/* Stand-in for GeoTools' GridCoverage2D: an image whose pixels cover an envelope, the first row at its top. */
package org.geotools.coverage.grid;

import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.RenderContext;
import java.awt.image.renderable.RenderableImage;
import java.util.Hashtable;
import java.util.Vector;

import org.geotools.geometry.Envelope2D;
import org.opengis.coverage.Coverage;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class GridCoverage2D implements Coverage {
    private final String name;
    private final RenderedImage image;
    private final Envelope2D envelope;

    public GridCoverage2D(CharSequence name, RenderedImage image, Envelope2D envelope) {
        this.name = String.valueOf(name);
        this.image = image;
        this.envelope = envelope;
    }

    public String getName() {
        return name;
    }

    public RenderedImage getRenderedImage() {
        return image;
    }

    public Envelope2D getEnvelope2D() {
        return envelope;
    }

    @Override
    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return envelope.getCoordinateReferenceSystem();
    }

    /** The image as a renderable one, one unit a pixel. */
    @Override
    public RenderableImage getRenderableImage(int xAxis, int yAxis) {
        return new RenderableImage() {
            @Override
            public Vector<RenderableImage> getSources() {
                return null;
            }

            @Override
            public Object getProperty(String property) {
                return Image.UndefinedProperty;
            }

            @Override
            public String[] getPropertyNames() {
                return null;
            }

            @Override
            public boolean isDynamic() {
                return false;
            }

            @Override
            public float getWidth() {
                return image.getWidth();
            }

            @Override
            public float getHeight() {
                return image.getHeight();
            }

            // The renderable image starts at 0 and measures its width and height in pixels, and it
            // ignores xAxis and yAxis, unlike GeoTools, whose renderable image spans the coverage
            // envelope along the chosen axes in CRS units.
            @Override
            public float getMinX() {
                return 0;
            }

            @Override
            public float getMinY() {
                return 0;
            }

            @Override
            public RenderedImage createScaledRendering(int w, int h, RenderingHints hints) {
                return createRendering(new RenderContext(AffineTransform.getScaleInstance(
                        (double) w / image.getWidth(), (double) h / image.getHeight()), hints));
            }

            @Override
            public RenderedImage createDefaultRendering() {
                return image;
            }

            @Override
            public RenderedImage createRendering(RenderContext context) {
                if (context.getTransform().isIdentity()) {
                    return image;
                }
                BufferedImage source = image instanceof BufferedImage ? (BufferedImage) image : copy(image);
                return new AffineTransformOp(context.getTransform(), AffineTransformOp.TYPE_NEAREST_NEIGHBOR).filter(source, null);
            }
        };
    }

    /** The image as a BufferedImage. */
    public static BufferedImage copy(RenderedImage image) {
        if (image instanceof BufferedImage) {
            return (BufferedImage) image;
        }
        ColorModel cm = image.getColorModel();
        WritableRaster raster = cm.createCompatibleWritableRaster(image.getWidth(), image.getHeight());
        image.copyData(raster.createWritableTranslatedChild(image.getMinX(), image.getMinY()));
        return new BufferedImage(cm, raster, cm.isAlphaPremultiplied(), new Hashtable<>());
    }
}
