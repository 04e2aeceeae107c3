/* Stand-in for the Swing library's RmaJObjectCheckBoxMenuItem: a check box menu item carrying an object, labelled
   with it. */
package rma.swing;

import javax.swing.JCheckBoxMenuItem;

public class RmaJObjectCheckBoxMenuItem extends JCheckBoxMenuItem {
    private static final long serialVersionUID = 1L;
    private final Object _object;

    public RmaJObjectCheckBoxMenuItem(Object object, boolean selected) {
        super(String.valueOf(object), selected);
        _object = object;
    }

    public Object getObject() {
        return _object;
    }
}
