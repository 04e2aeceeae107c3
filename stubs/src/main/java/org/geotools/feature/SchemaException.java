/* Stand-in for GeoTools' SchemaException: a feature type that can't be built. */
package org.geotools.feature;

public class SchemaException extends Exception {
    public SchemaException(String message) {
        super(message);
    }
}
