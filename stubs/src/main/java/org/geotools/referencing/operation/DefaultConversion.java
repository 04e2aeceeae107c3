/* Stand-in for GeoTools' DefaultConversion: the transform from a base CRS to the CRS derived from it. */
package org.geotools.referencing.operation;

import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.Conversion;
import org.opengis.referencing.operation.MathTransform;

public class DefaultConversion implements Conversion {
    private final CoordinateReferenceSystem source, target;
    private final MathTransform transform;

    public DefaultConversion(CoordinateReferenceSystem source, CoordinateReferenceSystem target, MathTransform transform) {
        this.source = source;
        this.target = target;
        this.transform = transform;
    }

    @Override
    public CoordinateReferenceSystem getSourceCRS() {
        return source;
    }

    @Override
    public CoordinateReferenceSystem getTargetCRS() {
        return target;
    }

    @Override
    public MathTransform getMathTransform() {
        return transform;
    }
}
