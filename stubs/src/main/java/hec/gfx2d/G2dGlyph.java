/* Stand-in for the plotting library's G2dGlyph: an element of a plot that paints itself on the component it is
   added to, in that component's pixel space. A glyph made for a plotted object (G2dObject) in a Viewport draws it
   through the viewport's Scale with its line and polygon and their drawing properties, and observes the object. */
package hec.gfx2d;

import hec.geometry.Scale;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Observer;

public abstract class G2dGlyph implements Observer {
    private Component _component;
    protected Viewport _viewport;
    protected G2dObject _object;
    protected Scale _scale;
    protected G2dLine _line;
    protected G2dPolygon _polygon;
    protected G2dGlyphProperties _drawProp = new G2dGlyphProperties();

    protected G2dGlyph() {
    }

    /** A glyph drawing the object in the viewport through the scale. */
    protected G2dGlyph(Viewport viewport, G2dObject object, Scale scale) {
        _viewport = viewport;
        _component = viewport;
        _object = object;
        _scale = scale;
        _line = createLine(scale);
        _line.setName(object == null ? "" : object.getName());
        _polygon = new G2dPolygon();
    }

    /** The line the glyph draws with; subclasses may use a more specific one. */
    protected G2dLine createLine(Scale scale) {
        return new G2dLine(scale);
    }

    public Component getComponent() {
        return _component;
    }

    public void setComponent(Component component) {
        _component = component;
        if (component instanceof Viewport && _viewport == null) {
            _viewport = (Viewport) component;
        }
    }

    public G2dObject getG2dObject() {
        return _object;
    }

    public G2dLine getLine() {
        return _line;
    }

    public G2dPolygon getPolygon() {
        return _polygon;
    }

    public Viewport getViewport() {
        return _viewport;
    }

    public Scale getScale() {
        return _scale;
    }

    public void setScale(Scale scale) {
        _scale = scale;
    }

    public G2dGlyphProperties getProperties() {
        return _drawProp;
    }

    public String getName() {
        if (_object != null) {
            return _object.getName();
        }
        return _line == null ? "" : _line.getName();
    }

    /** Where the glyph may draw: the viewport's plot area, else the whole component. */
    public Rectangle getVisibleRect() {
        if (_viewport != null) {
            Rectangle r = _viewport.getPlotArea();
            if (r.width > 0 && r.height > 0) {
                return r;
            }
            return new Rectangle(0, 0, _viewport.getWidth(), _viewport.getHeight());
        }
        return _component == null ? new Rectangle() : new Rectangle(0, 0, _component.getWidth(), _component.getHeight());
    }

    /** The x and y extent of the data drawn (xmin, xmax, ymin, ymax), or null when it has none. */
    public double[] getDataBounds() {
        return null;
    }

    /** The observed object changed: the glyph is drawn again. */
    @Override
    public void update(Observable o, Object arg) {
        if (_viewport != null) {
            _viewport.repaint();
        } else if (_component != null) {
            _component.repaint();
        }
    }

    public abstract void draw(Graphics g);
}
