/*
 * A plot panel that starts with one viewport, with a legend, holding the given series in the given
 * line properties. The shared time-window object sits on the same Y1 axis, whose label comes from
 * the series. buildPlot must be called after construction to create the components; later layouts
 * are built by the dialog calling buildComponents directly.
 */
package hec.metvue.nb.actions.map.timeseriesplots;

import hec.gfx2d.G2dGlyph;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.PlotLayout;
import hec.gfx2d.TimeSeriesDataSet;
import hec.gfx2d.ViewportLayout;
import hec.metvue.nb.ui.MasterDynamicTimeWindowG2dObject;

public class MetvueTimeSeriesPlotPanel extends G2dPanel {

    private final TimeSeriesDataSet timeSeriesDataSet;
    private final MasterDynamicTimeWindowG2dObject timeWindowG2dObject;
    private final G2dLineProperties initialProperties;

    public MetvueTimeSeriesPlotPanel(TimeSeriesDataSet tsds, G2dLineProperties initialProperties, MasterDynamicTimeWindowG2dObject timeWindow) {
        this.timeSeriesDataSet = tsds;
        this.initialProperties = initialProperties;
        timeWindowG2dObject = timeWindow;
    }

    public void buildPlot() {

        PlotLayout layout = new PlotLayout();
        layout.setHasLegend(true);

        ViewportLayout view = layout.addViewport(1.0);
        view.addCurve("Y1", timeSeriesDataSet, initialProperties);
        view.addCurve("Y1", timeWindowG2dObject);
        view.setAxisLabel("Y1", timeSeriesDataSet.getYAxisName());

        if (layout.getViewportCount() > 0) {
            setIgnorePopupPlotEvents(true);
            buildComponents(layout);
        }

    }

    /**
     * Only delegates. The dialog's anonymous subclass overrides it to notify its listener first.
     */
    @Override
    public void removeGlyph(G2dGlyph g) {
        super.removeGlyph(g);
    }
}
