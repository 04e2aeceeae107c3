/* Stand-in for GeoTools' AffineTransform2D: a java.awt affine transform used as a MathTransform (unit scaling, axis swaps, identity). */
package org.geotools.referencing.operation.transform;

import java.awt.geom.AffineTransform;

import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.NoninvertibleTransformException;

public class AffineTransform2D extends AffineTransform implements MathTransform {
    public AffineTransform2D(AffineTransform transform) {
        super(transform);
    }

    @Override
    public MathTransform inverse() throws NoninvertibleTransformException {
        try {
            return new AffineTransform2D(createInverse());
        } catch (java.awt.geom.NoninvertibleTransformException e) {
            throw new NoninvertibleTransformException(e.getMessage());
        }
    }
}
