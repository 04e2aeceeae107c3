/*
 * Shows map time series in an always-on-top plot dialog, grouping series by parameter so each
 * parameter gets its own viewport and Y axis. buildAndShowUI must run first: it creates the plot
 * panel with the initial container, and every later method works through that panel. addTimeSeries
 * and mapPanelClosed end by copying the current series curves into a new PlotLayout and rebuilding
 * the panel from it. They then re-add the shared time-window object to each viewport.
 * updateTimeSeries instead writes a single value straight into the plotted series and its line.
 */
package hec.metvue.nb.actions.map.timeseriesplots;

import hec.gfx2d.G2dDialog;
import hec.gfx2d.G2dGlyph;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.G2dObject;
import hec.gfx2d.G2dTimeSeriesLine;
import hec.gfx2d.ObjectSelectionListener;
import hec.gfx2d.PlotLayout;
import hec.gfx2d.TimeSeriesDataSet;
import hec.gfx2d.Viewport;
import hec.gfx2d.ViewportLayout;
import hec.heclib.dss.DssDataType;
import hec.io.TimeSeriesContainer;
import hec.metvue.gui.maplayer.TimeSeriesPoint;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.ui.MasterDynamicTimeWindowG2dObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Arrays;
import java.util.Objects;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.windows.WindowManager;

import rma.swing.RmaColor;

public class MetVueTimeSeriesDialog extends G2dDialog {

    private static final String TITLE = "Time Series Plot";

    /**
     * The shared time-marker object. It goes to the plot panel on the first build and is added
     * back to every viewport after each rebuild.
     */
    private final MasterDynamicTimeWindowG2dObject timeWindowG2dObject;
    private TimeSeriesContainer timeSeriesContainer;
    /**
     * The single listener told about curves removed from the plot. It must be set through
     * addTimeSeriesRemovedListener before a removal reaches the panel's removeGlyph override,
     * which calls it without a null check.
     */
    private transient TimeSeriesRemovedListener timeSeriesRemovedListener;

    public MetVueTimeSeriesDialog(TimeSeriesContainer tsc, MasterDynamicTimeWindowG2dObject timeWindowG2dObject) {
        super(WindowManager.getDefault().getMainWindow());

        // The container's supplementalInfo serves as the map window name in the title.
        setTitle(getDialogTitle(tsc.supplementalInfo));
        super.setIconImage(WindowManager.getDefault().getMainWindow().getIconImage());

        this.timeSeriesContainer = Objects.requireNonNull(tsc, "Time Series Container must not be NULL");

        this.timeWindowG2dObject = timeWindowG2dObject;
    }

    /**
     * Drops the map window name when sampling spans multiple map windows only. In that mode every
     * dialog gets the bare title, and because equals and hashCode compare titles, such dialogs are
     * equal to one another.
     */
    private String getDialogTitle(String mapWindowName) {

        if (WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindowsOnly())
            return TITLE;

        return TITLE + " - " + mapWindowName;
    }

    /**
     * Only replaces the stored container. The plot picks it up only on a later buildAndShowUI.
     */
    public void setTimeSeriesContainer(TimeSeriesContainer tsc) {
        this.timeSeriesContainer = Objects.requireNonNull(tsc, "Time Series Container must not be NULL");
    }

    public void buildAndShowUI() {

        // The initial series is wrapped in CustomTimeSeriesDataSet so its Y axis label carries the
        // map panel name.
        TimeSeriesDataSet tsds = new CustomTimeSeriesDataSet(this.timeSeriesContainer);

        MetvueTimeSeriesPlotPanel plotPanel = new MetvueTimeSeriesPlotPanel(tsds,
            getLineProperties(timeSeriesContainer), timeWindowG2dObject) {

            // Notifies the removed-series listener before the glyph leaves the panel.
            @Override
            public void removeGlyph(G2dGlyph g) {
                timeSeriesRemovedListener.removeCurveFromTimeSeriesPlot(g);

                super.removeGlyph(g);
            }
        };

        // The panel is registered with the dialog before it is built, because every other method
        // reaches the plot through getPlotpanel.
        setPlotpanel(plotPanel);

        plotPanel.buildPlot();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(plotPanel, BorderLayout.CENTER);


        setSize(600, 500);
        setAlwaysOnTop(true);
        setVisible(true);
        getContentPane().setVisible(true);
    }

    /**
     * Returns the first viewport containing a time series with the same parameter string as tsc,
     * or null when none does. This lookup is what puts series of one parameter in a shared
     * viewport.
     */
    private Viewport getViewportWithTimeSeriesContainer(TimeSeriesContainer tsc) {

        for (Object obj : getPlotpanel().getViewportVector()) {
            Viewport viewport = (Viewport) obj;
            for (Object glyphObj : viewport.getGlyphVector()) {
                final G2dGlyph g = (G2dGlyph) glyphObj;
                final G2dObject g2dObject = g.getG2dObject();
                if (g2dObject instanceof TimeSeriesDataSet) {
                    TimeSeriesDataSet tsds = (TimeSeriesDataSet) g2dObject;
                    if (tsds.getData().parameter.equals(tsc.parameter)) {
                        return viewport;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Removes the series whose supplementalInfo contains mapPanelName from the first viewport
     * holding one, drops that viewport when no series remain in it, then disposes the dialog when
     * no viewports remain or rebuilds otherwise.
     */
    public void mapPanelClosed(String mapPanelName) {

        boolean foundGlyph = false;

        Vector<Viewport> viewports = getPlotpanel().getViewportVector();
        vportLoop:
        for (Viewport viewport : viewports) {
            Vector<G2dGlyph> glyphs = viewport.getGlyphVector();
            boolean hasOtherSeries = false;
            // Walking from the end lets glyphs.remove(i) run without shifting the indexes still to
            // be visited.
            for (int i = glyphs.size() - 1; i >= 0; --i) {
                G2dGlyph g = glyphs.get(i);
                G2dObject g2dObject = g.getG2dObject();
                if (!(g2dObject instanceof TimeSeriesDataSet))
                    continue;
                    
                TimeSeriesDataSet tsds = (TimeSeriesDataSet) g2dObject;
                if (tsds.getData().supplementalInfo.contains(mapPanelName)) {
                    // Only the matching series are removed; series of other map panels stay.
                    glyphs.remove(i);
                    foundGlyph = true;
                } else {
                    hasOtherSeries = true;
                }
            }
            // foundGlyph is never reset, so the loop acts only on the first viewport that had a
            // match. It stops there and keeps that viewport when series from other panels remain
            // in it.
            if (foundGlyph && hasOtherSeries) {
                break vportLoop;
            }
            // Reaching here with a match means the viewport held only matching series, so the
            // glyphs that are not series are cleared as well.
            if (foundGlyph) {
                glyphs.removeAllElements();
            }
            // The now-empty viewport is dropped. Breaking at once keeps the for-each iterator from
            // continuing over the modified Vector, which would throw
            // ConcurrentModificationException.
            if (foundGlyph && glyphs.isEmpty()) {
                viewports.remove(viewport);
                break vportLoop;
            }
        }

        // When the closed panel owned the last viewport, the whole dialog is disposed instead of
        // rebuilt.
        if (viewports.isEmpty()) {
            dispose();
        } else {
            PlotLayout layout = copyExistingLayout();
            // Rebuilding the plot panel resets the TimeWindowG2dObject, so we set it back below
            rebuildPlotPanelAndRestoreTimeWindowObject(layout);
        }
    }

    /**
     * copyExistingLayout carries only TimeSeriesDataSet curves. After buildComponents, the
     * time-window object is therefore added back to each new viewport at that viewport's own
     * scale.
     */
    private void rebuildPlotPanelAndRestoreTimeWindowObject(PlotLayout layout) {
        getPlotpanel().buildComponents(layout);
        for (Viewport viewport : getPlotpanel().getViewports()) {
            viewport.addG2dObject(timeWindowG2dObject, viewport.getScale());
        }
    }

    /**
     * The only difference between this
     * class and {@link TimeSeriesDataSet} is the {@link CustomTimeSeriesDataSet#getYAxisName()}
     * method, which returns a Y Axis label that contains the supplemental info field
     * if provided in the format:
     *   supplementalInfo (units)
     */
    static class CustomTimeSeriesDataSet extends TimeSeriesDataSet {

        public CustomTimeSeriesDataSet(final TimeSeriesContainer tsc) {
            super(Objects.requireNonNull(tsc, "TimeSeriesContainer cannot be null"));

        }

        /**
         * Returns the Y Axis Name.
         * @return (supplementalInfo) (units) or (units) if supplementalInfo is
         * null or empty.
         *
         */
        @Override
        public String getYAxisName() {
            // Example: super returns "mm", which equals units "mm", and supplementalInfo is "Basin
            // A", so retVal becomes "Basin A (%S)" and then "Basin A (mm)". With null or empty
            // supplementalInfo the result is just "mm". A label that differs from the units is
            // kept, with only any %S inside it replaced.
            String retVal = super.getYAxisName();
            TimeSeriesContainer tsc = getData();
            if (Objects.equals(retVal, tsc.units)) {
                String mapPanelName = tsc.supplementalInfo;
                retVal = (mapPanelName != null && !mapPanelName.isEmpty()) ? mapPanelName + " (%S)" :
                    "%S";
            }

            // %S is a plain placeholder swapped by String.replace, not a format specifier.
            return retVal.replace("%S", tsc.units);
        }
    }

    /**
     * The new data set is built only as a comparison key. What is returned is the plotted instance
     * in the parameter's viewport that equals it, so callers edit the object actually on screen.
     * Returns null when no viewport has that parameter or none of its series match.
     */
    private TimeSeriesDataSet getTimeSeriesDataSet(TimeSeriesContainer tsc) {

        CustomTimeSeriesDataSet timeSeriesDataSet = new CustomTimeSeriesDataSet(tsc);

        Viewport existingViewport = getViewportWithTimeSeriesContainer(tsc);
        if (existingViewport != null) {
            for (Object glyphObj : existingViewport.getGlyphVector()) {
                final G2dGlyph g = (G2dGlyph) glyphObj;
                final G2dObject g2dObject = g.getG2dObject();
                if (g2dObject instanceof TimeSeriesDataSet && timeSeriesDataSet.equals(g2dObject)) {
                    return (TimeSeriesDataSet) g2dObject;
                }
            }
        }

        return null;
    }

    /**
     * Rebuilds the layout from the live panel, with the legend on. Each existing viewport becomes
     * one viewport of weight 1.0, and each TimeSeriesDataSet glyph in it becomes a Y1 curve with
     * its current line properties. All other glyphs are skipped. The Y1 label is set once per
     * series, so the last series in a viewport decides it.
     */
    private PlotLayout copyExistingLayout() {

        PlotLayout layout = new PlotLayout();
        layout.setHasLegend(true);

        for (Object obj : getPlotpanel().getViewportVector()) {
            final Viewport viewport = (Viewport) obj;

            ViewportLayout view = layout.addViewport(1.0);
            
            for (Object glyphObj : viewport.getGlyphVector()) {
                G2dGlyph glyph = (G2dGlyph) glyphObj;
                final G2dObject g2dObject = ((G2dGlyph) glyphObj).getG2dObject();

                if (g2dObject instanceof TimeSeriesDataSet) {
                    view.addCurve("Y1", g2dObject, glyph.getProperties().lineProperties);
                    view.setAxisLabel("Y1", g2dObject.getYAxisName());
                }

            }

        }

        return layout;
    }

    /**
     * There are three cases. With no equal series plotted and no viewport for the parameter, a new
     * viewport holding the series is appended to the copied layout. With a viewport for that
     * parameter, the series is added to the live viewport first so the copy made afterwards
     * includes it. With an equal series already plotted, its values are overwritten in place from
     * tsc. Every case ends in a full rebuild.
     */
    public void addTimeSeries(TimeSeriesContainer tsc) {

        TimeSeriesDataSet timeSeriesDataSet = getTimeSeriesDataSet(tsc);

        PlotLayout layout;

        if (timeSeriesDataSet == null) {
            timeSeriesDataSet = new CustomTimeSeriesDataSet(tsc);

            Viewport viewport = getViewportWithTimeSeriesContainer(tsc);
            if (viewport == null) { 
                layout = copyExistingLayout();
                ViewportLayout viewportLayout = layout.addViewport(1.0);

                viewportLayout.addCurve("Y1", timeSeriesDataSet,
                    getLineProperties(tsc));

                viewportLayout.setAxisLabel("Y1", timeSeriesDataSet.getYAxisName());
            } else {
                viewport.addG2dObject(timeSeriesDataSet, getLineProperties(tsc));

                layout = copyExistingLayout();
            }

        } else {           
            replaceValuesInTimeSeries(timeSeriesDataSet, tsc);
            // The overwritten container is re-applied through setData before the layout is copied.
            timeSeriesDataSet.setData(timeSeriesDataSet._timeSeries);
          
            layout = copyExistingLayout();            
        }

        rebuildPlotPanelAndRestoreTimeWindowObject(layout);
    }

    /**
     * Writes one value into the plotted series of the point's container and updates the matching
     * glyph's line, without rebuilding the layout. The series, its viewport and then its glyph
     * (matched by name) must all be found. Otherwise a warning is logged and nothing changes.
     */
    public void updateTimeSeries(TimeSeriesPoint point, int time, double value) {
        TimeSeriesDataSet tsds = getTimeSeriesDataSet(point.getTimeSeriesContainer());
        Viewport viewport = getViewportWithTimeSeriesContainer(point.getTimeSeriesContainer());
        if (viewport == null || tsds == null) {
            Logger.getLogger(MetVueTimeSeriesDialog.class.getName()).log(Level.WARNING, "Unable to update time series for point: {0} " +
                    "at time: {1} with value: {2}. Time Series DataSet or Viewport not found.", new Object[]{point.getName(), time, value});
            return;
        }

        G2dGlyph retVal = null;
        for (G2dGlyph glyph : viewport.getGlyphVector()) {
            if (glyph.getG2dObject().getName().equals(tsds.getName())) {
                retVal = glyph;
                break;
            }
        }

        if (retVal == null) {
            Logger.getLogger(MetVueTimeSeriesDialog.class.getName()).log(Level.WARNING, "Unable to find glyph for Time Series DataSet: {0} in Viewport: {1}.",
                    new Object[]{tsds.getName(), viewport.getName()});
            return;
        }

        // Arrays.binarySearch needs the times in ascending order, and time must be one of them for
        // j to be a valid index.
        final int j = Arrays.binarySearch(tsds._timeSeries.times, time);

        tsds._timeSeries.values[j] = value;

        ((G2dTimeSeriesLine) retVal.getLine()).setRawTimeSeriesData(tsds.times, tsds.ydata, tsds._timeSeries.quality);

        ((TimeSeriesDataSet) retVal.getG2dObject())._timeSeries = tsds._timeSeries;
        ((TimeSeriesDataSet) retVal.getG2dObject()).ydata = tsds.ydata;
        ((TimeSeriesDataSet) retVal.getG2dObject()).times = tsds.times;
    }

    /**
     * Finds the slot of tsc's first time, then overwrites consecutive values, so tsc's times must
     * form a contiguous run of the existing times. Example: existing times [10, 20, 30, 40] and
     * tsc times [20, 30] with values [a, b] give j = 1, so values[1] = a and values[2] = b.
     */
    private void replaceValuesInTimeSeries(TimeSeriesDataSet tsds, final TimeSeriesContainer tsc) {

        int j = Arrays.binarySearch(tsds._timeSeries.times, tsc.times[0]);

        for (int i = 0; i < tsc.times.length; ++i) {
            tsds._timeSeries.values[j] = tsc.values[i];
            ++j;
        }
    }

    /**
     * The line and the symbol fill share the series colour, and the symbol outline is black.
     * Instantaneous-value series get step style 0; all other types get style 1.
     */
    private G2dLineProperties getLineProperties(TimeSeriesContainer tsc) {
        G2dLineProperties properties = new G2dLineProperties();
        final Color c = getColor(tsc);
        properties.setLineColor(c);
        properties.setSymbolFillColor(c);
        properties.setSymbolLineColor(Color.black);
        properties.setDrawOnPoints(false);
        properties.setDrawLine(true);

        if (DssDataType.INST_VAL.toString().equals(tsc.type))
            properties.setLineStepStyle(0);
        else
            properties.setLineStepStyle(1);

        return properties;
    }

    /**
     * Colours come from the number after the colon in a "Point:" or "Polygon:" location and repeat
     * every five numbers. Example: "Point: 3" splits to " 3", trims to 3, gives index 2 and
     * ORANGE. "Point: 6" gives index 5, and 5 % 5 = 0 falls to the default BLUE, the same as
     * "Point: 1". Points are tested first, so a location containing both tags gets a point colour.
     * Null input and any other location fall back to BLUE.
     */
    private Color getColor(TimeSeriesContainer tsc) {

        if (tsc == null || tsc.location == null)
            return Color.BLUE;

        if (tsc.location.contains("Point:")) {

            final int index = Integer.parseInt(tsc.location.split(":")[1].trim()) - 1;

            switch (index % 5) {
                case 1:
                    return Color.GREEN;
                case 2:
                    return Color.ORANGE;
                case 3:
                    return Color.CYAN;
                case 4:
                    return Color.GRAY;
                default:
                    return Color.BLUE;
            }
        }

        if (tsc.location.contains("Polygon:")) {

            final int index = Integer.parseInt(tsc.location.split(":")[1].trim()) - 1;

            switch (index % 5) {
                case 1:
                    return RmaColor.lightblue;
                case 2:
                    return Color.RED;
                case 3:
                    return RmaColor.lightpurple;
                case 4:
                    return RmaColor.darkgreen;
                default:
                    return Color.MAGENTA;
            }
        }

        return Color.BLUE;
    }

    /**
     * Uses the plot panel, so it only works after buildAndShowUI.
     */
    public void addPointSelectionListener(ObjectSelectionListener listener) {
        getPlotpanel().addObjectSelectionListener(listener);
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void addTimeSeriesRemovedListener(final TimeSeriesRemovedListener timeSeriesRemovedListener) {
        this.timeSeriesRemovedListener = timeSeriesRemovedListener;
    }

    /**
     * Dialogs are equal by title alone, so two dialogs for the same map window name count as the
     * same dialog.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        MetVueTimeSeriesDialog that = (MetVueTimeSeriesDialog) o;
        return getTitle().equals(that.getTitle());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTitle());
    }
}
