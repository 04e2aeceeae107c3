/* Stand-in for the plotting library's G2dTimeSeriesLine: a G2dLine over times (HecTime minutes) and values. */
package hec.gfx2d;

import hec.geometry.Scale;

public class G2dTimeSeriesLine extends G2dLine {
    private int[] _quality;

    public G2dTimeSeriesLine() {
    }

    public G2dTimeSeriesLine(Scale scale) {
        super(scale);
    }

    /** The times, values and (possibly null) quality flags drawn. */
    public void setRawTimeSeriesData(double[] times, double[] values, int[] quality) {
        setData(times, values);
        _quality = quality;
    }

    public int[] getQuality() {
        return _quality;
    }
}
