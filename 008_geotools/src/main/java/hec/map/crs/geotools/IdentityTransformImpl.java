/*
 * Transform used by findTransform when no reprojection is needed. Point calls copy coordinates
 * unchanged from source to destination. Image calls return a new BufferedImage holding a copy of
 * the source raster. Single-point calls echo the input coordinates.
 */
package hec.map.crs.geotools;

import hec.map.crs.CRSException;
import hec.map.crs.Transform;

import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

/**
 *
 * Normalizes transform requests when both the source and target projections are
 * the same
 */
public class IdentityTransformImpl implements Transform {

    @Override
    public void transform(double[] srcXPts, double[] srcYPts, int srcOffset,
            double[] dstXPts, double[] dstYPts, int dstOffset, int numPts)
            throws CRSException {
        // System.arraycopy copies correctly even when source and destination are the same array
        // with overlapping ranges. It throws IndexOutOfBoundsException if either range runs past
        // its array.
        System.arraycopy(srcXPts, srcOffset, dstXPts, dstOffset, numPts);
        System.arraycopy(srcYPts, srcOffset, dstYPts, dstOffset, numPts);
    }

    @Override
    public void transform(float[] srcXPts, float[] srcYPts, int srcOffset,
            float[] dstXPts, float[] dstYPts, int dstOffset, int numPts) 
            throws CRSException {
        System.arraycopy(srcXPts, srcOffset, dstXPts, dstOffset, numPts);
        System.arraycopy(srcYPts, srcOffset, dstYPts, dstOffset, numPts);
    }

    @Override
    public Image transform(RenderedImage rImage, Rectangle2D extent) 
            throws CRSException{
        // getData returns the image's pixels as a raster, which are then copied into a new
        // writable raster of the same layout. The returned image therefore shares no pixel storage
        // with the input.
        Raster raster = rImage.getData();
        WritableRaster wraster = raster.createCompatibleWritableRaster();
        wraster.setDataElements(0, 0, raster);
        // Uses the source color model, so the copied raster layout fits it; the default RGB
        // model is used only when the source has none.
        ColorModel cm = rImage.getColorModel();
        if (cm == null) {
            cm = ColorModel.getRGBdefault();
        }
        return new BufferedImage(cm, wraster, cm.isAlphaPremultiplied(), new Hashtable());
    }

    public double[] transform(double srcXPt, double srcYPt, double[] returnPts) {
        // A fresh two-element array is made only when returnPts is null or too short; otherwise
        // the caller's array is filled and returned.
        double[] rtnValue = (returnPts == null || returnPts.length < 2) ? new double[2] : returnPts;
        rtnValue[0] = srcXPt;
        rtnValue[1] = srcYPt;
        return rtnValue;
    }

    public float[] transform(float srcXPt, float srcYPt, float[] returnPts) {
        float[] rtnValue = (returnPts == null || returnPts.length < 2) ? new float[2] : returnPts;
        rtnValue[0] = srcXPt;
        rtnValue[1] = srcYPt;
        return rtnValue;
    }
}
