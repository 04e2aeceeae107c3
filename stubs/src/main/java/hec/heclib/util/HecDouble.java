/* Stand-in for the DSS library's HecDouble: a number shown with a fixed count of decimals. */
package hec.heclib.util;

import java.io.Serializable;

public class HecDouble implements Serializable {
    private static final long serialVersionUID = 1L;

    private final double _value;
    private final int _precision;

    public HecDouble(double value, int precision) {
        _value = value;
        _precision = precision;
    }

    @Override
    public String toString() {
        return String.format("%." + Math.max(0, _precision) + "f", _value);
    }
}
