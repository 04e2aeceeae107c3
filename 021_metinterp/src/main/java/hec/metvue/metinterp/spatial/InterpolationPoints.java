/*
 * Common read-only view of indexed target locations and their bounding envelope.
 */
package hec.metvue.metinterp.spatial;

public interface InterpolationPoints {
    int getNumberOfPoints();
    double getX(int pointIndex);
    double getY(int pointIndex);
    Envelope getEnvelope();
}
