/* Stand-in for GeoTools' ConcatenatedTransform: transform1 followed by transform2. */
package org.geotools.referencing.operation.transform;

import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.NoninvertibleTransformException;
import org.opengis.referencing.operation.TransformException;

public class ConcatenatedTransform implements MathTransform {
    public final MathTransform transform1;
    public final MathTransform transform2;

    protected ConcatenatedTransform(MathTransform transform1, MathTransform transform2) {
        this.transform1 = transform1;
        this.transform2 = transform2;
    }

    /** The two steps as one; an identity step is left out. */
    public static MathTransform create(MathTransform transform1, MathTransform transform2) {
        if (transform1 instanceof AffineTransform2D && ((AffineTransform2D) transform1).isIdentity()) {
            return transform2;
        }
        if (transform2 instanceof AffineTransform2D && ((AffineTransform2D) transform2).isIdentity()) {
            return transform1;
        }
        if (transform1 instanceof AffineTransform2D && transform2 instanceof AffineTransform2D) {
            AffineTransform2D both = new AffineTransform2D((AffineTransform2D) transform1);
            both.preConcatenate((AffineTransform2D) transform2);
            return both;
        }
        return new ConcatenatedTransform(transform1, transform2);
    }

    @Override
    public void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts) throws TransformException {
        transform1.transform(srcPts, srcOff, dstPts, dstOff, numPts);
        transform2.transform(dstPts, dstOff, dstPts, dstOff, numPts);
    }

    @Override
    public void transform(float[] srcPts, int srcOff, float[] dstPts, int dstOff, int numPts) throws TransformException {
        transform1.transform(srcPts, srcOff, dstPts, dstOff, numPts);
        transform2.transform(dstPts, dstOff, dstPts, dstOff, numPts);
    }

    @Override
    public MathTransform inverse() throws NoninvertibleTransformException {
        return new ConcatenatedTransform(transform2.inverse(), transform1.inverse());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ConcatenatedTransform && transform1.equals(((ConcatenatedTransform) obj).transform1)
                && transform2.equals(((ConcatenatedTransform) obj).transform2);
    }

    @Override
    public int hashCode() {
        return transform1.hashCode() * 31 + transform2.hashCode();
    }

    /**
     * This gives plain text, whereas the toString of a GeoTools math transform gives its WKT, such
     * as CONCAT_MT[...].
     */
    @Override
    public String toString() {
        return transform1 + " then " + transform2;
    }
}
