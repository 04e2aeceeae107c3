/* Stand-in for GeoTools' Formattable: an object that can write itself as well-known text. */
package org.geotools.referencing.wkt;

public interface Formattable {
    String toWKT();

    /** The WKT on several lines, each nested element indented by the given number of spaces. */
    String toWKT(int indentation);
}
