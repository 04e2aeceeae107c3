/* Stand-in for the plotting library's G2dMarkerLine: a line across a viewport at the value of its
   G2dMarkerProperties. */
package hec.gfx2d;

import hec.geometry.Scale;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Draws one line across the given rectangle at the marker value, mapped by n2y when horizontal and
 * by e2x otherwise; a null scale or rectangle draws nothing.
 */
public class G2dMarkerLine {
    private final Scale _scale;
    private Viewport _viewport;
    private G2dMarkerProperties _properties = new G2dMarkerProperties();

    public G2dMarkerLine(Scale scale) {
        _scale = scale;
    }

    public void setViewport(Viewport viewport) {
        _viewport = viewport;
    }

    public Viewport getViewport() {
        return _viewport;
    }

    public G2dMarkerProperties getProperties() {
        return _properties;
    }

    public void setProperties(G2dMarkerProperties properties) {
        if (properties != null) {
            _properties = properties;
        }
    }

    public void drawLine(Graphics g, Rectangle rect) {
        if (_scale == null || rect == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setColor(_properties.getLineColor());
            float[] pattern = _properties.getLineStylePattern();
            if (pattern != null && pattern.length > 0 && pattern != G2dLineProperties.SOLID_STYLE_PATTERN) {
                g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, pattern, 0f));
            }
            if (_properties.isHorizontal()) {
                int y = _scale.n2y(_properties.getMarkerValue());
                g2.drawLine(rect.x, y, rect.x + rect.width, y);
            } else {
                int x = _scale.e2x(_properties.getMarkerValue());
                g2.drawLine(x, rect.y, x, rect.y + rect.height);
            }
        } finally {
            g2.dispose();
        }
    }
}
