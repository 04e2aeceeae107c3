/* Stand-in for the map library's MapLabelItem: a text label at a pixel position, offset to one of the positions
   around it, drawn in a font and colour, with a priority against overlapping labels. */
package hec.map;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

public class MapLabelItem {
    /** Positions around the point: 0 upper right, 1 right, 2 lower right, 3 below, 4 lower left, 5 left, 6 upper
     * left, 7 above, 8 centred. */
    public static final String[] POSITION_STRINGS = {"Upper Right", "Right", "Lower Right", "Below",
            "Lower Left", "Left", "Upper Left", "Above", "Center"};
    private final String _text;
    private final int _x;
    private final int _y;
    private final int _position;
    private final int _offset;
    private final float _priority;
    private final Font _font;
    private final Color _color;
    private final Color _background;
    private final boolean _alwaysDrawn;

    public MapLabelItem(String text, int x, int y, int position, int offset, float priority, Font font, Color color,
            Color background, boolean alwaysDrawn, Graphics g) {
        _text = text;
        _x = x;
        _y = y;
        _position = position;
        _offset = offset;
        _priority = priority;
        _font = font;
        _color = color;
        _background = background;
        _alwaysDrawn = alwaysDrawn;
    }

    public MapLabelItem(String text, int x, int y, float priority, Font font, Color color, Color background, Graphics g) {
        this(text, x, y, 8, 0, priority, font, color, background, false, g);
    }

    public float getPriority() {
        return _priority;
    }

    public boolean isAlwaysDrawn() {
        return _alwaysDrawn;
    }

    public Rectangle getBounds(Graphics g) {
        FontMetrics fm = g.getFontMetrics(_font != null ? _font : g.getFont());
        int w = fm.stringWidth(_text == null ? "" : _text);
        int h = fm.getAscent();
        int dx;
        int dy;
        switch (_position) {
        case 0: dx = _offset; dy = -_offset; break;
        case 1: dx = _offset; dy = h / 2; break;
        case 2: dx = _offset; dy = _offset + h; break;
        case 3: dx = -w / 2; dy = _offset + h; break;
        case 4: dx = -w - _offset; dy = _offset + h; break;
        case 5: dx = -w - _offset; dy = h / 2; break;
        case 6: dx = -w - _offset; dy = -_offset; break;
        case 7: dx = -w / 2; dy = -_offset; break;
        default: dx = -w / 2; dy = h / 2; break;
        }
        return new Rectangle(_x + dx, _y + dy - h, w, h);
    }

    public void draw(Graphics g) {
        if (_text == null) {
            return;
        }
        Font f = g.getFont();
        Color c = g.getColor();
        if (_font != null) {
            g.setFont(_font);
        }
        Rectangle r = getBounds(g);
        if (_background != null) {
            g.setColor(_background);
            g.fillRect(r.x, r.y, r.width, r.height);
        }
        g.setColor(_color != null ? _color : Color.black);
        g.drawString(_text, r.x, r.y + r.height);
        g.setFont(f);
        g.setColor(c);
    }
}
