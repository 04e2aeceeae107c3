/* Stand-in for the Swing library's RmaJIntegerField: a text field holding a whole number within limits. */
package rma.swing;

import javax.swing.JTextField;

public class RmaJIntegerField extends JTextField {
    private static final long serialVersionUID = 1L;
    public static final int UNDEFINED = Integer.MIN_VALUE;
    private int _min = Integer.MIN_VALUE + 1;
    private int _max = Integer.MAX_VALUE;

    public RmaJIntegerField() {
        super(6);
    }

    public RmaJIntegerField(int value, int columns) {
        super(Integer.toString(value), columns);
    }

    /** The number in the field, or UNDEFINED when it holds none within the limits. */
    public int getValueUndefined() {
        try {
            int v = Integer.parseInt(getText().trim());
            return v < _min || v > _max ? UNDEFINED : v;
        } catch (NumberFormatException e) {
            return UNDEFINED;
        }
    }

    public void setValue(int v) {
        setText(v == UNDEFINED ? "" : Integer.toString(v));
    }

    public void setMinValue(int v) {
        _min = v;
    }

    public void setMaxValue(int v) {
        _max = v;
    }
}
