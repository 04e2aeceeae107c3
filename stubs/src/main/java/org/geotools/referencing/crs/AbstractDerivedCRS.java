/* Stand-in for GeoTools' AbstractDerivedCRS: a CRS derived from a base CRS by a conversion. */
package org.geotools.referencing.crs;

import org.geotools.referencing.CRS;
import org.geotools.referencing.cs.AbstractCS;
import org.geotools.referencing.operation.DefaultConversion;
import org.geotools.referencing.wkt.Parser;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.operation.Conversion;

public abstract class AbstractDerivedCRS extends AbstractCRS {
    protected final AbstractCRS base;

    protected AbstractDerivedCRS(Parser.Element wkt, AbstractCRS base, String proj4, CRS.AxisOrder axisOrder, AbstractCS cs) {
        super(wkt, proj4, axisOrder, cs);
        this.base = base;
    }

    /**
     * A new conversion is built on each call through findMathTransform, and a failure there comes
     * out as an IllegalStateException. GeoTools keeps the conversion the CRS was built with.
     */
    public Conversion getConversionFromBase() {
        try {
            return new DefaultConversion(base, this, CRS.findMathTransform(base, this, true));
        } catch (FactoryException e) {
            throw new IllegalStateException(e);
        }
    }
}
