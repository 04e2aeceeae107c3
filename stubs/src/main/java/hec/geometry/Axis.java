/* Stand-in for the shared library's Axis: one axis of a plot's Scale, mapping world values along it to pixels
   (w2l) and back (l2w) between its actual minimum and maximum. */
package hec.geometry;

public class Axis {
    private double _actMin;
    private double _actMax = 1;
    private int _pixelStart;
    private int _pixelEnd = 1;

    public Axis() {
    }

    public Axis(double actMin, double actMax) {
        setLimits(actMin, actMax);
    }

    public double getActMin() {
        return _actMin;
    }

    public double getActMax() {
        return _actMax;
    }

    /** The world values at the two ends; equal values are widened so the axis has a length. */
    public void setLimits(double actMin, double actMax) {
        if (actMax == actMin) {
            actMin -= 0.5;
            actMax += 0.5;
        }
        _actMin = actMin;
        _actMax = actMax;
    }

    /** The pixels the minimum and the maximum are drawn at (the end may be before the start). */
    public void setPixelRange(int pixelStart, int pixelEnd) {
        _pixelStart = pixelStart;
        _pixelEnd = pixelEnd;
    }

    public int getPixelStart() {
        return _pixelStart;
    }

    public int getPixelEnd() {
        return _pixelEnd;
    }

    /** World value to pixel. */
    public int w2l(double value) {
        return (int) Math.round(_pixelStart + (value - _actMin) / (_actMax - _actMin) * (_pixelEnd - _pixelStart));
    }

    /** Pixel to world value. */
    public double l2w(int pixel) {
        if (_pixelEnd == _pixelStart) {
            return _actMin;
        }
        return _actMin + (double) (pixel - _pixelStart) / (_pixelEnd - _pixelStart) * (_actMax - _actMin);
    }
}
