/* Stand-in for the plotting library's PlotLayout: the viewports of a plot, top to bottom with their relative
   heights, and whether a legend is shown; G2dPanel.buildComponents makes the plot from it. */
package hec.gfx2d;

import java.util.ArrayList;
import java.util.List;

public class PlotLayout {
    private final List<ViewportLayout> _viewports = new ArrayList<>();
    private boolean _hasLegend;

    public void setHasLegend(boolean hasLegend) {
        _hasLegend = hasLegend;
    }

    public boolean hasLegend() {
        return _hasLegend;
    }

    /** Adds a viewport with the given relative height. */
    public ViewportLayout addViewport(double weight) {
        ViewportLayout v = new ViewportLayout(weight);
        _viewports.add(v);
        return v;
    }

    public int getViewportCount() {
        return _viewports.size();
    }

    public List<ViewportLayout> getViewportLayouts() {
        return _viewports;
    }
}
