package hec.metvue.storms.curvesmoothing.spline;

/**
 * One segment of a cubic spline, a + b*u + c*u^2 + d*u^3 for u from 0 to 1.
 */
public class Cubic
{
    private final double _a;
    private final double _b;
    private final double _c;
    private final double _d;

    public Cubic(double a, double b, double c, double d)
    {
        _a = a;
        _b = b;
        _c = c;
        _d = d;
    }

    /**
     * Value of the segment at u, evaluated in Horner form.
     */
    public double eval(double u)
    {
        // The nested form needs three multiplications. It gives a at u = 0 and a + b + c + d at u
        // = 1.
        return ((_d * u + _c) * u + _b) * u + _a;
    }
}
