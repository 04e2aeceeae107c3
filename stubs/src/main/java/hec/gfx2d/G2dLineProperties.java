/* Stand-in for the plotting library's G2dLineProperties: how a plotted line is drawn (colour, dash pattern, step
   style, point symbols). */
package hec.gfx2d;

import java.awt.Color;
import java.io.Serializable;

import rma.util.RmaDrawConst;

/**
 * Public fields hold a plotted line's drawing settings, by default a solid black line with point
 * symbols of size 5; the pattern constants come from RmaDrawConst.
 */
public class G2dLineProperties implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final float[] SOLID_STYLE_PATTERN = RmaDrawConst.SOLID_STYLE_PATTERN;
    public static final float[] DASH_STYLE_PATTERN = RmaDrawConst.DASH_STYLE_PATTERN;
    public static final float[] DOT_STYLE_PATTERN = RmaDrawConst.DOT_STYLE_PATTERN;
    public static final float[] DASHDOT_STYLE_PATTERN = RmaDrawConst.DASHDOT_STYLE_PATTERN;
    public static final float[] DASHDOTDOT_STYLE_PATTERN = RmaDrawConst.DASHDOTDOT_STYLE_PATTERN;

    public float[] _lineStylePattern = SOLID_STYLE_PATTERN;
    public boolean _drawPoints = true;
    public boolean _drawLine = true;
    public float _symbolSize = 5;
    public int _fillType = 0;
    public int _lineStepStyle = 0;
    public Color _lineColor = Color.BLACK;
    public Color _symbolFillColor = Color.BLACK;
    public Color _symbolLineColor = Color.BLACK;

    public void setLineColor(Color c) {
        _lineColor = c;
    }

    public Color getLineColor() {
        return _lineColor;
    }

    public void setSymbolFillColor(Color c) {
        _symbolFillColor = c;
    }

    public void setSymbolLineColor(Color c) {
        _symbolLineColor = c;
    }

    public void setDrawOnPoints(boolean drawPoints) {
        _drawPoints = drawPoints;
    }

    public void setDrawLine(boolean drawLine) {
        _drawLine = drawLine;
    }

    /** 0 draws straight between points, 1 draws steps. */
    public void setLineStepStyle(int style) {
        _lineStepStyle = style;
    }
}
