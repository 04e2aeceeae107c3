/* Stand-in for the plotting library's ObjectSelectionEvent: a plotted glyph (the source) was selected. */
package hec.gfx2d;

import java.util.EventObject;

public class ObjectSelectionEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public ObjectSelectionEvent(Object source) {
        super(source);
    }
}
