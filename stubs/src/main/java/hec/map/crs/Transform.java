/* Stand-in for the map library's Transform: moves coordinates from one coordinate reference system to another. */
package hec.map.crs;

import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.RenderedImage;

public interface Transform {
    /** Transforms one point; the result goes into dst (a new array when it is null) and is returned. */
    double[] transform(double x, double y, double[] dst) throws CRSException;

    float[] transform(float x, float y, float[] dst) throws CRSException;

    /** Transforms count points held in separate x and y arrays. */
    void transform(double[] srcX, double[] srcY, int srcOffset, double[] dstX, double[] dstY, int dstOffset, int count) throws CRSException;

    void transform(float[] srcX, float[] srcY, int srcOffset, float[] dstX, float[] dstY, int dstOffset, int count) throws CRSException;

    /** Reprojects an image covering the given extent. */
    Image transform(RenderedImage image, Rectangle2D extent) throws CRSException;
}
