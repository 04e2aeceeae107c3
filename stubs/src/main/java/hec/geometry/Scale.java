/* Stand-in for the shared library's Scale: the x axis (0) and y axis (1) of a plot area, mapping world values to
   pixels of the component drawn on. */
package hec.geometry;

public class Scale {
    private final Axis[] _axes = {new Axis(), new Axis()};

    public Scale() {
    }

    public Scale(double xMin, double xMax, double yMin, double yMax) {
        _axes[0].setLimits(xMin, xMax);
        _axes[1].setLimits(yMin, yMax);
    }

    /** 0 is the x axis, 1 the y axis. */
    public Axis getAxis(int i) {
        return _axes[i];
    }

    /** Sets the plot area in pixels; y grows downwards, so the y minimum is at the bottom. */
    public void setPlotArea(int left, int top, int width, int height) {
        _axes[0].setPixelRange(left, left + width);
        _axes[1].setPixelRange(top + height, top);
    }

    /** World x to pixel x. */
    public int e2x(double x) {
        return _axes[0].w2l(x);
    }

    /** World y to pixel y. */
    public int n2y(double y) {
        return _axes[1].w2l(y);
    }

    public double x2e(int x) {
        return _axes[0].l2w(x);
    }

    public double y2n(int y) {
        return _axes[1].l2w(y);
    }
}
