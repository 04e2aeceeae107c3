/* Stand-in for GeoTools' MathTransform (GeoAPI, org.opengis): converts packed coordinate pairs from one CRS to another. */
package org.opengis.referencing.operation;

public interface MathTransform {
    void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts) throws TransformException;

    void transform(float[] srcPts, int srcOff, float[] dstPts, int dstOff, int numPts) throws TransformException;

    MathTransform inverse() throws NoninvertibleTransformException;
}
