/* Stand-in for GeoTools' AbstractIdentifiedObject: a named referencing object kept as its WKT element. */
package org.geotools.referencing;

import org.geotools.referencing.wkt.Formattable;
import org.geotools.referencing.wkt.Parser;
import org.opengis.referencing.ReferenceIdentifier;

public abstract class AbstractIdentifiedObject implements Formattable {
    protected final Parser.Element wkt;

    protected AbstractIdentifiedObject(Parser.Element wkt) {
        this.wkt = wkt;
    }

    public ReferenceIdentifier getName() {
        return new NamedIdentifier(wkt.name());
    }

    @Override
    public String toWKT() {
        return wkt.format(-1);
    }

    @Override
    public String toWKT(int indentation) {
        return wkt.format(indentation);
    }

    /**
     * With compareMetadata false, names and authorities are ignored and only what gives the
     * coordinates their meaning is compared.
     */
    public boolean equals(Object object, boolean compareMetadata) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        AbstractIdentifiedObject other = (AbstractIdentifiedObject) object;
        return compareMetadata ? toWKT().equals(other.toWKT()) : definition().equals(other.definition());
    }

    /** What the object means with its names left out. */
    protected abstract String definition();

    @Override
    public boolean equals(Object object) {
        return equals(object, true);
    }

    @Override
    public int hashCode() {
        return toWKT().hashCode();
    }

    @Override
    public String toString() {
        return toWKT(2);
    }
}
