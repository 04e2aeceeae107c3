package hec.metvue.util.primitives;

/**
 * ellipse point storage class.
 * has x,y coordinates and phi, the angle of the main axis of the ellipse
 */
public class EllipsePoint extends XYPoint {
    /**
     * Angle of the ellipse's main axis; its units are up to the caller.
     */
    private double _angle;

    public EllipsePoint(double x, double y, double angle) {
        super(x, y);
        _angle = angle;
    }

    public double getAngle() {
        return _angle;
    }

    public void setAngle(double angle) {
        _angle = angle;
    }
}
