/* Stand-in for the plotting library's G2dPolygon: a polygon in pixels drawn with its G2dPolygonProperties. */
package hec.gfx2d;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

public class G2dPolygon {
    private G2dPolygonProperties _properties = new G2dPolygonProperties();
    private Polygon _polygon = new Polygon();

    public G2dPolygonProperties getProperties() {
        return _properties;
    }

    public void setProperties(G2dPolygonProperties properties) {
        if (properties != null) {
            _properties = properties;
        }
    }

    public void setPolygonData(int[] x, int[] y, int n) {
        _polygon = new Polygon(x, y, n);
    }

    public Polygon getPolygon() {
        return _polygon;
    }

    public void drawPolygon(Graphics g, Rectangle clip) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            if (clip != null) {
                g2.clipRect(clip.x, clip.y, clip.width, clip.height);
            }
            G2dPolygonProperties p = _properties;
            if (p.drawBackground) {
                g2.setColor(p.backgroundColor);
                if (p.backgroundFill == 1) {
                    g2.fillPolygon(_polygon);
                } else {
                    Graphics2D h = (Graphics2D) g2.create();
                    h.clip(_polygon);
                    Rectangle b = _polygon.getBounds();
                    for (int d = -b.height; d < b.width; d += 6) {
                        h.drawLine(b.x + d, b.y + b.height, b.x + d + b.height, b.y);
                    }
                    h.dispose();
                }
            }
            if (p.drawBorder) {
                g2.setColor(p.lineColor);
                if (p.borderStyle != null && p.borderStyle != G2dLineProperties.SOLID_STYLE_PATTERN && p.borderStyle.length > 0) {
                    g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, p.borderStyle, 0f));
                }
                g2.drawPolygon(_polygon);
            }
        } finally {
            g2.dispose();
        }
    }
}
