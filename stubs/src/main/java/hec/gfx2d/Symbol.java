/* Stand-in for the plotting library's Symbol: draws a plot symbol (0 none, 1 square, 2 circle, 3 triangle,
   4 diamond, 5 plus, 6 x, 7 triangle down; filled with the fill color when one is given) centred on a point. */
package hec.gfx2d;

import java.awt.Color;
import java.awt.Graphics;

public final class Symbol {
    public static final int NONE = 0;
    public static final int SQUARE = 1;
    public static final int CIRCLE = 2;
    public static final int TRIANGLE = 3;
    public static final int DIAMOND = 4;
    public static final int PLUS = 5;
    public static final int X = 6;
    public static final int TRIANGLE_DOWN = 7;

    private Symbol() {
    }

    public static void draw(Graphics g, int x, int y, int symbol, Color line, Color fill, int size) {
        if (g == null || symbol == NONE) {
            return;
        }
        int r = Math.max(1, size / 2);
        int[] px;
        int[] py;
        switch (symbol) {
            case CIRCLE:
                if (fill != null) {
                    g.setColor(fill);
                    g.fillOval(x - r, y - r, 2 * r, 2 * r);
                }
                g.setColor(line);
                g.drawOval(x - r, y - r, 2 * r, 2 * r);
                return;
            case TRIANGLE:
                px = new int[] {x - r, x + r, x};
                py = new int[] {y + r, y + r, y - r};
                break;
            case TRIANGLE_DOWN:
                px = new int[] {x - r, x + r, x};
                py = new int[] {y - r, y - r, y + r};
                break;
            case DIAMOND:
                px = new int[] {x, x + r, x, x - r};
                py = new int[] {y - r, y, y + r, y};
                break;
            case PLUS:
                g.setColor(line);
                g.drawLine(x - r, y, x + r, y);
                g.drawLine(x, y - r, x, y + r);
                return;
            case X:
                g.setColor(line);
                g.drawLine(x - r, y - r, x + r, y + r);
                g.drawLine(x - r, y + r, x + r, y - r);
                return;
            default:
                px = new int[] {x - r, x + r, x + r, x - r};
                py = new int[] {y - r, y - r, y + r, y + r};
                break;
        }
        if (fill != null) {
            g.setColor(fill);
            g.fillPolygon(px, py, px.length);
        }
        g.setColor(line);
        g.drawPolygon(px, py, px.length);
    }
}
