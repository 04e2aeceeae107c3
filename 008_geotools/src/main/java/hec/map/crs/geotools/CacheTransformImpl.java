/*
 * Decorates another Transform with per-point memoization. Each array call is broken into
 * single-point lookups keyed on the exact source coordinates. On a miss, the wrapped transform
 * computes that point and the result is stored. Doubles and floats are cached in separate maps, so
 * a point first seen as a float is recomputed when requested as a double. Image transforms and
 * toString pass straight through to the wrapped transform.
 */
package hec.map.crs.geotools;

import hec.map.crs.CRSException;
import hec.map.crs.Transform;

import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.RenderedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * a Cache Transform decorator...
 *
 */
public class CacheTransformImpl implements Transform {

    /**
     * Keys are two-element lists of boxed coordinates, and List equality compares element by
     * element. ConcurrentHashMap lets several threads look up and store at once; two threads
     * missing the same key may both compute it, and the later put wins.
     */
    final Map<List, double[]> pointCache = new ConcurrentHashMap<List, double[]>();
    final Map<List, float[]> fpointCache = new ConcurrentHashMap<List, float[]>();
    Transform mTransform;

    CacheTransformImpl(Transform transform) {
        mTransform = transform;
    }

    @Override
    public void transform(double[] srcXPts, double[] srcYPts, int srcOffset,
            double[] dstXPts, double[] dstYPts, int dstOffset, int numPts)
            throws CRSException {
        int dstCnt = 0;
        double[] tempTPts = new double[2];
        // Each point goes through the single-point method with one reused scratch array. On a
        // cache miss the wrapped transform is therefore called once per point rather than once per
        // batch.
        for (int i = srcOffset; i < srcOffset + numPts; i++) {
            transform(srcXPts[i], srcYPts[i], tempTPts);
            dstXPts[dstOffset + dstCnt] = tempTPts[0];
            dstYPts[dstOffset + dstCnt] = tempTPts[1];
            dstCnt++;
        }
    }

    @Override
    public void transform(float[] srcXPts, float[] srcYPts, int srcOffset,
            float[] dstXPts, float[] dstYPts, int dstOffset, int numPts)
            throws CRSException {
        int dstCnt = 0;
        float[] tempFTPts = new float[2];
        for (int i = srcOffset; i < srcOffset + numPts; i++) {
            transform(srcXPts[i], srcYPts[i], tempFTPts);
            dstXPts[dstOffset + dstCnt] = tempFTPts[0];
            dstYPts[dstOffset + dstCnt] = tempFTPts[1];
            dstCnt++;
        }
    }

    @Override
    public Image transform(RenderedImage rimage, Rectangle2D extent) throws CRSException {
        return mTransform.transform(rimage, extent);
    }

    public double[] transform(double srcXPt, double srcYPt, double[] returnPts) throws CRSException {
        if (returnPts == null || returnPts.length < 2) {
            returnPts = new double[2];
        }
        // Boxed Double equality is bitwise, so 0.0 and -0.0 are distinct keys, while NaN matches
        // NaN.
        List key = Arrays.asList(srcXPt, srcYPt);
        double[] value = pointCache.get(key);
        if (value == null) {
            double[] xpts = new double[]{srcXPt};
            double[] ypts = new double[]{srcYPt};
            value = new double[2];
            // Passing the same one-element arrays as source and destination makes the wrapped
            // transform write its result in place.
            mTransform.transform(xpts, ypts, 0, xpts, ypts, 0, xpts.length);
            value[0] = xpts[0];
            value[1] = ypts[0];
            pointCache.put(key, value);
        }
        // The cached array is copied out, never returned, so callers cannot change what later
        // lookups see.
        System.arraycopy(value, 0, returnPts, 0, value.length);
        return returnPts;
    }

    public float[] transform(float srcXPt, float srcYPt, float[] returnPts) throws CRSException {
        if (returnPts == null || returnPts.length < 2) {
            returnPts = new float[2];
        }
        List key = Arrays.asList(srcXPt, srcYPt);
        float[] value = fpointCache.get(key);
        if (value == null) {
            value = new float[2];
            float[] fxpts = new float[]{srcXPt};
            float[] fypts = new float[]{srcYPt};
            mTransform.transform(fxpts, fypts, 0, fxpts, fypts, 0, fxpts.length);
            value[0] = fxpts[0];
            value[1] = fypts[0];
            fpointCache.put(key, value);
        }
        System.arraycopy(value, 0, returnPts, 0, value.length);
        return returnPts;
    }

    @Override
    public String toString() {
        return mTransform.toString();
    }
}
