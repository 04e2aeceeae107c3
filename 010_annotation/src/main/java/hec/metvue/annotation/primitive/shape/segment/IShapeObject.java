/*
 * Marker interface with no methods, implemented by CircleSegment, RectangleSegment and
 * PolygonSegment.
 */
package hec.metvue.annotation.primitive.shape.segment;

public interface IShapeObject {

}
