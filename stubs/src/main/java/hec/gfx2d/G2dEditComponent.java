/* Stand-in for the plotting library's G2dEditComponent: a panel that paints its glyphs, in the order they were
   added, and whose glyphs can be edited with the mouse (see G2dEditAdapter). */
package hec.gfx2d;

import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

public class G2dEditComponent extends JPanel {
    private final Vector<G2dGlyph> _glyphs = new Vector<>();

    public Vector<G2dGlyph> getGlyphVector() {
        return _glyphs;
    }

    public void addGlyph(G2dGlyph glyph) {
        glyph.setComponent(this);
        _glyphs.add(glyph);
        repaint();
    }

    public void removeAllGlyphs() {
        _glyphs.clear();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        for (G2dGlyph glyph : _glyphs) {
            glyph.draw(g);
        }
    }
}
