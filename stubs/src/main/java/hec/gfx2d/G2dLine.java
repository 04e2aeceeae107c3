/* Stand-in for the plotting library's G2dLine: a line through points given in world values, drawn through a Scale
   with its G2dLineProperties (colour, dash pattern, steps, point symbols). Missing values (NaN or the undefined
   marker) break the line. */
package hec.gfx2d;

import hec.geometry.Scale;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * Holds a line's world x and y values and draws them through its Scale: e2x and n2y map each
 * point, consecutive present points are joined with the properties' colour and dash pattern, and a
 * missing y breaks the line; with no scale nothing is drawn and distanceTo gives Double.MAX_VALUE.
 */
public class G2dLine {
    protected G2dLineProperties _properties = new G2dLineProperties();
    protected String _name = "";
    protected double[] _x = new double[0];
    protected double[] _y = new double[0];
    protected Scale _scale;

    public G2dLine() {
    }

    public G2dLine(Scale scale) {
        _scale = scale;
    }

    public G2dLineProperties getProperties() {
        return _properties;
    }

    public void setProperties(G2dLineProperties properties) {
        if (properties != null) {
            _properties = properties;
        }
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name == null ? "" : name;
    }

    public Scale getScale() {
        return _scale;
    }

    public void setScale(Scale scale) {
        _scale = scale;
    }

    public void setData(double[] x, double[] y) {
        _x = x == null ? new double[0] : x;
        _y = y == null ? new double[0] : y;
    }

    public double[] getXData() {
        return _x;
    }

    public double[] getYData() {
        return _y;
    }

    /**
     * NaN, either infinity and any value at or below -3.0e38 count as missing.
     */
    public static boolean isMissing(double v) {
        return Double.isNaN(v) || Double.isInfinite(v) || v <= -3.0e38;
    }

    /** The pixel distance from (px, py) to the nearest drawn point, or MAX_VALUE. */
    public double distanceTo(int px, int py) {
        double best = Double.MAX_VALUE;
        if (_scale == null) {
            return best;
        }
        int n = Math.min(_x.length, _y.length);
        for (int i = 0; i < n; i++) {
            if (isMissing(_y[i])) {
                continue;
            }
            double dx = _scale.e2x(_x[i]) - px;
            double dy = _scale.n2y(_y[i]) - py;
            best = Math.min(best, Math.hypot(dx, dy));
        }
        return best;
    }

    public void drawLine(Graphics g, Rectangle clip) {
        if (_scale == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            if (clip != null) {
                Shape old = g2.getClip();
                g2.clipRect(clip.x, clip.y, clip.width, clip.height);
                if (old == null && g2.getClip() == null) {
                    g2.setClip(clip);
                }
            }
            G2dLineProperties p = _properties;
            Stroke stroke = new BasicStroke(1f);
            if (p._lineStylePattern != null && p._lineStylePattern.length > 0 && p._lineStylePattern != G2dLineProperties.SOLID_STYLE_PATTERN) {
                stroke = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, p._lineStylePattern, 0f);
            }
            g2.setStroke(stroke);
            int n = Math.min(_x.length, _y.length);
            int px = 0;
            int py = 0;
            boolean have = false;
            for (int i = 0; i < n; i++) {
                if (isMissing(_y[i])) {
                    have = false;
                    continue;
                }
                int x = _scale.e2x(_x[i]);
                int y = _scale.n2y(_y[i]);
                if (p._drawLine && have) {
                    g2.setColor(p._lineColor);
                    if (p._lineStepStyle == 1) {
                        // the value holds over the period ending at the point
                        g2.drawLine(px, y, x, y);
                        g2.drawLine(px, py, px, y);
                    } else {
                        g2.drawLine(px, py, x, y);
                    }
                }
                if (p._drawPoints) {
                    int s = Math.max(2, Math.round(p._symbolSize));
                    g2.setColor(p._symbolFillColor);
                    g2.fillRect(x - s / 2, y - s / 2, s, s);
                    g2.setColor(p._symbolLineColor);
                    g2.drawRect(x - s / 2, y - s / 2, s, s);
                }
                px = x;
                py = y;
                have = true;
            }
        } finally {
            g2.dispose();
        }
    }
}
