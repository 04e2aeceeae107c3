/* Stand-in for the plotting library's G2dMarkerProperties: a marker line at one value of the x axis (or the y axis
   when horizontal). */
package hec.gfx2d;

import java.awt.Color;
import java.io.Serializable;

public class G2dMarkerProperties implements Serializable {
    private static final long serialVersionUID = 1L;

    private Color _lineColor = Color.BLACK;
    private double _markerValue;
    private boolean _horizontal;
    private float[] _lineStylePattern = G2dLineProperties.SOLID_STYLE_PATTERN;

    public void setLineColor(Color c) {
        _lineColor = c;
    }

    public Color getLineColor() {
        return _lineColor;
    }

    public void setMarkerValue(double value) {
        _markerValue = value;
    }

    public double getMarkerValue() {
        return _markerValue;
    }

    public boolean isHorizontal() {
        return _horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        _horizontal = horizontal;
    }

    public float[] getLineStylePattern() {
        return _lineStylePattern;
    }

    public void setLineStylePattern(float[] pattern) {
        _lineStylePattern = pattern;
    }
}
