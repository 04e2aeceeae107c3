/* Stand-in for the RMI library's SimpleDSSData: one time series read from a DSS file (times in minutes, values),
   with the GMT offset of its times, ready to plot. */
package mil.peldaren.usace.hec.rmi.gfx2d;

import java.io.Serializable;

public class SimpleDSSData implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String _fileName;
    private final String _pathname;
    private final int[] _times;
    private final double[] _values;
    private int _gmtOffset;

    public SimpleDSSData(String fileName, String pathname, int[] times, double[] values) {
        _fileName = fileName;
        _pathname = pathname;
        _times = times == null ? new int[0] : times;
        _values = values == null ? new double[0] : values;
    }

    public String getFileName() {
        return _fileName;
    }

    public String getPathname() {
        return _pathname;
    }

    public int[] getTimes() {
        return _times;
    }

    public double[] getValues() {
        return _values;
    }

    public int size() {
        return _values.length;
    }

    public int getGmtOffset() {
        return _gmtOffset;
    }

    public void setGmtOffset(int hours) {
        _gmtOffset = hours;
    }

    @Override
    public String toString() {
        return _pathname;
    }
}
