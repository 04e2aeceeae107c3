/* Stand-in for GeoTools' NamedIdentifier: a plain name used as the identifier of a CRS or a parameter. */
package org.geotools.referencing;

import org.opengis.referencing.ReferenceIdentifier;

public class NamedIdentifier implements ReferenceIdentifier {
    private final String code;

    public NamedIdentifier(String code) {
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NamedIdentifier && code.equals(((NamedIdentifier) obj).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
