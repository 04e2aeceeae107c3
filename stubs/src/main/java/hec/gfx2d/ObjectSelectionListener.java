/* Stand-in for the plotting library's ObjectSelectionListener: told when a glyph of a plot is selected. */
package hec.gfx2d;

import java.util.EventListener;

public interface ObjectSelectionListener extends EventListener {
    void objectSelectionChanged(ObjectSelectionEvent event);
}
