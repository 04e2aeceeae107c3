/* Stand-in for the shared library's RmaJDecimalField: a text field for a decimal value (a ParamDouble shown in the
   display unit system, times a scale factor); it is modified once its text differs from the text last set. */
package rma.swing;

import hec.data.ParamDouble;
import hec.data.Units;

import javax.swing.JTextField;

public class RmaJDecimalField extends JTextField {
    protected ParamDouble _paramValue;
    protected double _scaleFactor = 1.0;
    protected int _displayUnitsSystem = Units.ENGLISH_ID;
    private String _setText;

    public RmaJDecimalField() {
        super();
    }

    public RmaJDecimalField(int value, int columns) {
        super(Integer.toString(value), columns);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        _setText = text == null ? "" : text;
    }

    public boolean isModified() {
        return !getText().equals(_setText == null ? "" : _setText);
    }

    private double _minValue = -Double.MAX_VALUE;
    private double _maxValue = Double.MAX_VALUE;

    /** The smallest value the field takes; a smaller one reads as this. */
    public void setMinValue(double min) {
        _minValue = min;
    }

    public void setMaxValue(double max) {
        _maxValue = max;
    }

    public void setValue(double value) {
        setText(Double.toString(value));
    }

    /** The value entered, kept between the smallest and largest allowed; NaN when the text is not a number. */
    public double getValue() {
        try {
            double v = Double.parseDouble(getText().trim());
            return Math.max(_minValue, Math.min(_maxValue, v));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Shows the value (scaled by the field's factor); null clears the field. */
    public void setValue(ParamDouble value) {
        _paramValue = value;
        if (value == null) {
            setText("");
        } else {
            setValue(value.getValue() * _scaleFactor);
        }
    }
}
