/* Stand-in for the plotting library's G2dGlyph: an element of a plot that paints itself on the component it is
   added to, in that component's pixel space. */
package hec.gfx2d;

import java.awt.Component;
import java.awt.Graphics;

public abstract class G2dGlyph {
    private Component _component;

    protected G2dGlyph() {
    }

    public Component getComponent() {
        return _component;
    }

    public void setComponent(Component component) {
        _component = component;
    }

    public abstract void draw(Graphics g);
}
