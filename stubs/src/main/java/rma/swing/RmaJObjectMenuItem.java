/* Stand-in for the Swing library's RmaJObjectMenuItem: a menu item carrying the object it acts on. */
package rma.swing;

import javax.swing.JMenuItem;

public class RmaJObjectMenuItem extends JMenuItem {
    private static final long serialVersionUID = 1L;
    private final Object _object;

    public RmaJObjectMenuItem(String text, Object object) {
        super(text);
        _object = object;
    }

    public Object getObject() {
        return _object;
    }
}
