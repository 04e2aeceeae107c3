/* Stand-in for GeoTools' ShapeHandler: reads and writes the content of one shapefile record. */
package org.geotools.data.shapefile.shp;

import java.nio.ByteBuffer;

public interface ShapeHandler {
    ShapeType getShapeType();

    /** The shape of a record whose content (little-endian) follows its shape type. */
    Object read(ByteBuffer buffer, ShapeType type, int contentLength);

    /** Writes the content after the shape type. */
    void write(ByteBuffer buffer, Object geometry);

    /** The content length in bytes, shape type included. */
    int getLength(Object geometry);
}
