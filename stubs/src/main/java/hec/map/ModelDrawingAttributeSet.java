/* Stand-in for the map library's ModelDrawingAttributeSet: for one model (a kind of map object) whether it is
   drawn and which of its attributes (names, symbols...) are shown; listeners hear of each change. It may name a
   dialog class (with a (Frame, boolean) constructor) that edits its drawing properties. */
package hec.map;

import hec.event.AttributeChangedListener;

import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ModelDrawingAttributeSet {
    private String _name;
    private boolean _shown = true;
    private final Hashtable<String, Boolean> _attributes = new Hashtable<>();
    private final List<AttributeChangedListener> _listeners = new ArrayList<>();
    private String _drawPropDialogClassname;

    public ModelDrawingAttributeSet() {
    }

    public ModelDrawingAttributeSet(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public boolean isShown() {
        return _shown;
    }

    public void setShown(boolean b) {
        if (b != _shown) {
            _shown = b;
            fire("shown", b);
        }
    }

    /** The attributes by name, each shown or not. */
    public Hashtable getAttributes() {
        return _attributes;
    }

    /** Adds an attribute (shown or not) without telling the listeners. */
    public void addAttribute(String name, boolean shown) {
        _attributes.put(name, shown);
    }

    /** Whether the attribute is shown; an attribute not set is shown. */
    public boolean isAttributeShown(String name) {
        Boolean b = name == null ? null : _attributes.get(name);
        return b == null || b;
    }

    public void setAttribute(String name, boolean shown) {
        Boolean old = _attributes.put(name, shown);
        if (old == null || old != shown) {
            fire(name, shown);
        }
    }

    public void addAttributeChangedListener(AttributeChangedListener l) {
        if (!_listeners.contains(l)) {
            _listeners.add(l);
        }
    }

    public void removeAttributeChangeListener(AttributeChangedListener l) {
        _listeners.remove(l);
    }

    protected void fire(String attr, boolean shown) {
        for (AttributeChangedListener l : new ArrayList<>(_listeners)) {
            l.attributeChanged(_name, attr, shown);
        }
    }

    public String getDrawPropDialogClassname() {
        return _drawPropDialogClassname;
    }

    public void setDrawPropDialogClassname(String s) {
        _drawPropDialogClassname = s;
    }

    /** Opens the drawing properties dialog named; null when there is none or it cannot be made. */
    public Window displayDrawPropDialogClass(Frame owner, boolean modal) {
        if (_drawPropDialogClassname == null) {
            return null;
        }
        try {
            Window w = (Window) Class.forName(_drawPropDialogClassname).getConstructor(Frame.class, boolean.class)
                    .newInstance(owner, modal);
            w.pack();
            w.setLocationRelativeTo(owner);
            w.setVisible(true);
            return w;
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("displayDrawPropDialogClass: cannot open " + _drawPropDialogClassname + " " + e);
            return null;
        }
    }

    @Override
    public String toString() {
        return _name;
    }
}
