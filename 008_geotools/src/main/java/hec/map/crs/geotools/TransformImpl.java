/*
 * Carries out reprojection with a GeoTools MathTransform between a source and target CRS. The
 * coordinate methods pack separate x and y arrays into interleaved pairs in reusable scratch
 * buffers, transform them in one call, and unpack the results at the requested offset.
 * Single-point calls go through the array methods. Images are wrapped as a grid coverage placed in
 * the source CRS and resampled into the target CRS. The scratch buffers are shared instance state,
 * so the array methods are synchronized.
 */
package hec.map.crs.geotools;

import hec.map.crs.CRSException;
import hec.map.crs.Transform;

import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

import org.geotools.coverage.CoverageFactoryFinder;
import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.coverage.grid.GridCoverageFactory;
import org.geotools.coverage.processing.CoverageProcessor;
import org.geotools.geometry.Envelope2D;
import org.geotools.util.factory.Hints;
import org.opengis.coverage.Coverage;
import org.opengis.coverage.processing.Operation;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

public class TransformImpl implements Transform {

    /**
     * The math transform that does the coordinate work, with the two CRSs kept for image
     * resampling and toString.
     */
    MathTransform mTransform;
    CoordinateReferenceSystem mSourceCRS, mTargetCRS;

    public TransformImpl(MathTransform xform, CoordinateReferenceSystem srcCRS, CoordinateReferenceSystem targetCRS) {
        mTransform = xform;
        mSourceCRS = srcCRS;
        mTargetCRS = targetCRS;
    }

    @Override
    public String toString() {
        String src = mSourceCRS != null ? mSourceCRS.toString() : "null";
        String dst = mTargetCRS != null ? mTargetCRS.toString() : "null";
        return "Transform from: \n" + src + "\nto: \n" + dst;
    }

    /**
     * Scratch buffers of interleaved x,y pairs. They grow to hold numPts * 2 values and are never
     * shrunk, so repeated calls of the same size allocate nothing.
     */
    double[] tmpSrcArray = null, tmpDstArray = null;

    /**
     * Synchronized because the scratch buffers are shared across calls. Since input is packed into
     * them before any output is written, source and destination may be the same arrays.
     */
    @Override
    public synchronized void transform(double[] srcXPts, double[] srcYPts, int srcOffset,
            double[] dstXPts, double[] dstYPts, int dstOffset, int numPts) 
            throws CRSException{ 
        if (tmpSrcArray == null || tmpSrcArray.length < numPts * 2) {
            tmpSrcArray = new double[numPts * 2];
        }
        if (tmpDstArray == null || tmpDstArray.length < numPts * 2) {
            tmpDstArray = new double[numPts * 2];
        }
        //copy the input into the tempArray WITHOUT OFFSET
        // so we know the first section of the tmpDst array contains what we want.
        // then copy the first section of the tempDst and pop it back into the
        // destination WITH OFFSET
        for (int i = 0; i < numPts; i++) {
            // For example, numPts = 3 and srcOffset = 5 pack the buffer as [x5, y5, x6, y6, x7,
            // y7]. The source values always land from index 0, whatever the offset.
            tmpSrcArray[i * 2] = srcXPts[srcOffset];
            tmpSrcArray[i * 2 + 1] = srcYPts[srcOffset];
            srcOffset++;
        }
        try {
            // GeoTools reads numPts points of two coordinates each, so the transform must be
            // two-dimensional for this packing to line up.
            mTransform.transform(tmpSrcArray, 0, tmpDstArray, 0, numPts);
        } catch (TransformException ex) {
            throw new CRSException(ex.getLocalizedMessage(), ex);
        }
        for (int i = 0; i < numPts; i++) {
            // Unpacks pair i into destination index dstOffset + i. For example, with dstOffset = 2
            // the first result goes to index 2.
            dstXPts[dstOffset] = tmpDstArray[i * 2];
            dstYPts[dstOffset] = tmpDstArray[i * 2 + 1];
            dstOffset++;
        }
    }
    float[] tmpfSrcArray = null, tmpfDstArray = null;

    /**
     * Float version of the same pack, transform and unpack steps, with its own scratch buffers so
     * double and float calls do not resize each other's.
     */
    @Override
    public synchronized void transform(float[] srcXPts, float[] srcYPts, int srcOffset,
            float[] dstXPts, float[] dstYPts, int dstOffset, int numPts) 
            throws CRSException {
        if (tmpfSrcArray == null || tmpfSrcArray.length < numPts * 2) {
            tmpfSrcArray = new float[numPts * 2];
        }
        if (tmpfDstArray == null || tmpfDstArray.length < numPts * 2) {
            tmpfDstArray = new float[numPts * 2];
        }
        for (int i = 0; i < numPts; i++) {
            tmpfSrcArray[i * 2] = srcXPts[srcOffset];
            tmpfSrcArray[i * 2 + 1] = srcYPts[srcOffset];
            srcOffset++;
        }
        try {
            mTransform.transform(tmpfSrcArray, 0, tmpfDstArray, 0, numPts);
        } catch (TransformException ex) {
            throw new CRSException(ex.getLocalizedMessage(), ex);
        }
        for (int i = 0; i < numPts; i++) {
            dstXPts[dstOffset] = tmpfDstArray[i * 2];
            dstYPts[dstOffset] = tmpfDstArray[i * 2 + 1];
            dstOffset++;
        }
    }
    GridCoverageFactory gridCoverageFactory = null;

    @Override
    public Image transform(RenderedImage rimage, Rectangle2D extent) {
        // Looked up once with default hints and kept for later calls.
        if (gridCoverageFactory == null) {
            gridCoverageFactory = CoverageFactoryFinder.getGridCoverageFactory(null);
        }

        // The extent is read as source-CRS coordinates; for example, minX 10, minY 20, width 5 and
        // height 4 place the image over 10 to 15 in x and 20 to 24 in y.
        GridCoverage2D coverage = gridCoverageFactory.create("", // name
                rimage, // data
                new Envelope2D(mSourceCRS, extent.getMinX(), extent.getMinY(),
                extent.getWidth(), extent.getHeight()));
        
        CoverageProcessor processor = CoverageProcessor.getInstance();
        Operation ops = processor.getOperation("Resample");
        ParameterValueGroup parameters = ops.getParameters();
        parameters.parameter("Source").setValue(coverage);
        parameters.parameter("CoordinateReferenceSystem").setValue(mTargetCRS);
        // Lenient datum shift lets the resample go ahead even when no exact datum shift between
        // the CRSs is available.
        Hints hints = new Hints(Hints.LENIENT_DATUM_SHIFT, Boolean.TRUE);
        Coverage resample = processor.doOperation(parameters, hints);
        
        // Dimensions 0 and 1 take the coverage's x and y axes for the two-dimensional rendering.
        RenderedImage rImage = resample.getRenderableImage(0, 1).createDefaultRendering();

        Raster raster = rImage.getData();
        WritableRaster wraster = raster.createCompatibleWritableRaster();
        wraster.setDataElements(0, 0, raster);
        // The resampled pixels are copied into a new raster with the rendering's color model and
        // no premultiplied alpha.
        return new BufferedImage(rImage.getColorModel(), wraster, false, new Hashtable());
    }

    public double[] transform(double srcXPt, double srcYPt, double[] returnPts) throws CRSException{
        double[] rtnValue = (returnPts == null || returnPts.length < 2) ? new double[2] : returnPts;
        double[] xpts = new double[1];
        double[] ypts = new double[1];
        xpts[0] = srcXPt;
        ypts[0] = srcYPt;
        // Runs through the synchronized array method, using the same one-element arrays as source
        // and destination, so the result comes back in xpts and ypts.
        transform(xpts, ypts, 0, xpts, ypts, 0, 1);
        rtnValue[0] = xpts[0];
        rtnValue[1] = ypts[0];
        return rtnValue;
    }

    public float[] transform(float srcXPt, float srcYPt, float[] returnPts) throws CRSException {
        float[] rtnValue = (returnPts == null || returnPts.length < 2) ? new float[2] : returnPts;
        float[] fxpts = new float[1];
        float[] fypts = new float[1];
        fxpts[0] = srcXPt;
        fypts[0] = srcYPt;
        transform(fxpts, fypts, 0, fxpts, fypts, 0, 1);
        rtnValue[0] = fxpts[0];
        rtnValue[1] = fypts[0];

        return rtnValue;

    }
}
