/* Stand-in for the shared data library's ParamDouble: a value of a parameter (by id) in a unit
 * system, shown with a number of decimals. */
package hec.data;

import java.io.Serializable;

public class ParamDouble implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    private double _value;
    private int _parameterId = Integer.MIN_VALUE;
    private int _unitSystem = Units.UNDEFINED_ID;
    private int _precision = -1;

    public ParamDouble() {
    }

    public ParamDouble(double value, int parameterId, int unitSystem) {
        _value = value;
        _parameterId = parameterId;
        _unitSystem = unitSystem;
    }

    public double getValue() {
        return _value;
    }

    public void setValue(double value) {
        _value = value;
    }

    /** Sets the value from text; the number of decimals typed becomes the precision. */
    public void setValue(String text) {
        String t = text == null ? "" : text.trim().replace(",", "");
        _value = t.isEmpty() ? 0.0 : Double.parseDouble(t);
        int dot = t.indexOf('.');
        _precision = dot < 0 ? 0 : t.length() - dot - 1;
    }

    public void scaleValue(double factor) {
        _value *= factor;
    }

    public int getParameterId() {
        return _parameterId;
    }

    public void setParameterId(int parameterId) {
        _parameterId = parameterId;
    }

    public int getUnitSystem() {
        return _unitSystem;
    }

    public void setUnitSystem(int unitSystem) {
        _unitSystem = unitSystem;
    }

    /** Decimals shown, or -1 for as many as the value needs. */
    public int getPrecision() {
        return _precision;
    }

    public void setPrecision(int precision) {
        _precision = precision;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return _precision < 0 ? Double.toString(_value) : String.format("%." + _precision + "f", _value);
    }
}
