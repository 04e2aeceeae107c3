/* Stand-in for GeoTools' projection transforms (ProjTransform, a helper of this stand-in): converts coordinates between two proj4 definitions (degrees for geographic ones, metres for projected ones) by handing them on to proj4j. */
package org.geotools.referencing.operation.transform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.opengis.referencing.operation.MathTransform;

public class ProjTransform implements MathTransform {
    private static final Map<String, CoordinateReferenceSystem> DEFINITIONS = new ConcurrentHashMap<>();
    private static final CoordinateTransformFactory FACTORY = new CoordinateTransformFactory();

    protected final String source, target;
    private transient CoordinateTransform transform;
    private MathTransform inverse;

    public ProjTransform(String source, String target) {
        this.source = source;
        this.target = target;
    }

    /** The proj4j CRS of a definition; throws when proj4j does not take it. */
    public static CoordinateReferenceSystem proj4(String definition) {
        return DEFINITIONS.computeIfAbsent(definition, d -> new CRSFactory().createFromParameters(null, d));
    }

    @Override
    public synchronized void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts) {
        if (transform == null) {
            transform = FACTORY.createTransform(proj4(source), proj4(target));
        }
        ProjCoordinate in = new ProjCoordinate(), out = new ProjCoordinate();
        // Only the points read are copied, so a call on a few points of a large array stays cheap.
        double[] src = srcPts == dstPts ? java.util.Arrays.copyOfRange(srcPts, srcOff, srcOff + 2 * numPts) : srcPts;
        int off = srcPts == dstPts ? 0 : srcOff;
        for (int i = 0; i < numPts; i++) {
            in.x = src[off + 2 * i];
            in.y = src[off + 2 * i + 1];
            try {
                transform.transform(in, out);
            } catch (RuntimeException e) {
                // A point outside the domain of the projection has no image.
                out.x = Double.NaN;
                out.y = Double.NaN;
            }
            dstPts[dstOff + 2 * i] = out.x;
            dstPts[dstOff + 2 * i + 1] = out.y;
        }
    }

    @Override
    public void transform(float[] srcPts, int srcOff, float[] dstPts, int dstOff, int numPts) {
        double[] d = new double[numPts * 2];
        for (int i = 0; i < d.length; i++) {
            d[i] = srcPts[srcOff + i];
        }
        transform(d, 0, d, 0, numPts);
        for (int i = 0; i < d.length; i++) {
            dstPts[dstOff + i] = (float) d[i];
        }
    }

    @Override
    public synchronized MathTransform inverse() {
        if (inverse == null) {
            ProjTransform back = new ProjTransform(target, source);
            back.inverse = this;
            inverse = back;
        }
        return inverse;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ProjTransform && source.equals(((ProjTransform) obj).source)
                && target.equals(((ProjTransform) obj).target);
    }

    @Override
    public int hashCode() {
        return source.hashCode() * 31 + target.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + source + " -> " + target + "]";
    }
}
