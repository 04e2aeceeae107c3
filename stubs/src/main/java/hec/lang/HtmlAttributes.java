/* Stand-in for the shared library's HtmlAttributes: how progress lines are shown as HTML (color, bold, italic,
   size). */
package hec.lang;

import java.awt.Color;
import java.io.Serializable;

public class HtmlAttributes implements Serializable {
    private static final long serialVersionUID = 1L;
    private Color _color = Color.black;
    private boolean _bold;
    private boolean _italic;
    private int _size;

    public Color getColor() {
        return _color;
    }

    public void setColor(Color c) {
        _color = c == null ? Color.black : c;
    }

    public boolean isBold() {
        return _bold;
    }

    public void setBold(boolean b) {
        _bold = b;
    }

    public boolean isItalic() {
        return _italic;
    }

    public void setItalic(boolean b) {
        _italic = b;
    }

    /** The font size step (0 normal, +1 bigger, -1 smaller). */
    public int getSize() {
        return _size;
    }

    public void setSize(int s) {
        _size = s;
    }

    /** The text wrapped in the HTML these attributes ask for. */
    public String apply(String text) {
        String t = text == null ? "" : text;
        if (_bold) {
            t = "<b>" + t + "</b>";
        }
        if (_italic) {
            t = "<i>" + t + "</i>";
        }
        String rgb = String.format("#%06x", _color.getRGB() & 0xffffff);
        return "<font color=\"" + rgb + "\"" + (_size != 0 ? " size=\"" + (_size > 0 ? "+" : "") + _size + "\"" : "") + ">" + t + "</font>";
    }
}
