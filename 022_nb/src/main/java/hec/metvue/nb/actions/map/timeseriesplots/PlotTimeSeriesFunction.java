/*
 * Builds time series for plotting from calculator output and registers them as map points in a
 * TimeSeriesPointManager shared by the session. When closeWriters runs, plotTimeSeries is queued
 * on the Swing event thread. It finds the map panel named in the compute options and takes that
 * panel's TIN grid. For each hyetograph container it fills a TimeSeriesContainer, then asks the
 * subclass for an index and a point object, which it adds to the manager. Subclasses supply only
 * getPointIndex and createTimeSeriesPoint.
 */
package hec.metvue.nb.actions.map.timeseriesplots;

import hec.io.TimeSeriesContainer;
import hec.metvue.gui.maplayer.TimeSeriesPoint;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.CreateTimeSeriesFunction;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.ioprovider.DssDataObject;

import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * A creator for timeseries from a point or polygon - all partner methods for the hyetograph creator are called
 * in a reader / writer pattern
 *
 */
public abstract class PlotTimeSeriesFunction extends CreateTimeSeriesFunction {
    /**
     * Shared with other plot functions of the same session, so indexes are chosen against every
     * point already added there.
     */
    private final TimeSeriesPointManager timeSeriesPointManager;

    protected PlotTimeSeriesFunction(final List<IVectorDataReader> geoReferencedPointData,
                                     final CreateTimeSeriesFunction.TimeSeriesComputationOptions options,
                                     final TimeSeriesPointManager timeSeriesPointManager) {
        super(geoReferencedPointData, options);
        this.timeSeriesPointManager = timeSeriesPointManager;


    }

    protected TimeSeriesPointManager getTimeSeriesPointManager() {
        return timeSeriesPointManager;
    }


    // Fill time series data from memory and plot it
    void plotTimeSeries() {
        final String sessionName = getComputeOptions().sessionName;
        final String mapPanelName = getComputeOptions().mapPanelName;
        // Get tin grid provider
        final IMapPanelSettings mapPanel = SessionAndMapPanelHelpers.findMapPanel(sessionName, mapPanelName);
        final ITINGrid tinGrid = mapPanel.getTinProviderManager().getTinGrid();

        // For each requested hyetograph create a time series and add it
        // to the time series point manager.
        for (IHyetographContainer hyetographContainer : getHyetographCreator().getOrderedHyetographContainerList()) {
            final TimeSeriesContainer tsc = setupTimeSeriesContainer(hyetographContainer, tinGrid);
            // The index is computed again on each pass against the manager's current points, so
            // points added on earlier passes of this loop are counted.
            final int index = getPointIndex();
            getTimeSeriesPointManager().addPoint(createTimeSeriesPoint(index, tsc, mapPanelName));
        }
    }

    protected abstract TimeSeriesPoint createTimeSeriesPoint(final int index, final TimeSeriesContainer tsc,
                                                             final String mapPanelName);


    protected abstract int getPointIndex();

  public void closeWriters() {
    // Plotting is deferred to the event dispatch thread instead of running on the caller's thread,
    // so the manager and map layer are changed on the Swing thread.
    SwingUtilities.invokeLater(this::plotTimeSeries);
  }

  protected TimeSeriesContainer setupTimeSeriesContainer(
        final IHyetographContainer hyetographContainer, final ITINGrid tinGrid) {

        final TimeSeriesContainer tsc = new TimeSeriesContainer();
        // The returned array holds the DSS pathname parts A to F at indexes 0 to 5; the D and E
        // parts (3 and 4) are used only through fullName.
        final String[] pathParts = hyetographContainer.getDssPath(false,
            getComputeOptions().timeSeriesSaveOptions.getCPartTimeSeriesPathName(), 0L);

        tsc.fullName = DssDataObject.makePath(pathParts);
        tsc.watershed = pathParts[0];
        tsc.location = pathParts[1];
        tsc.parameter = pathParts[2];
        tsc.version = pathParts[5];



        // Fills the times and values for the start and end window, data type and output time zone
        // from the save options.
        hyetographContainer.fillOutTimeSeriesContainerWithData(tsc,
            getComputeOptions().timeSeriesSaveOptions.getStartTime(),
            getComputeOptions().timeSeriesSaveOptions.getEndTime(), 0l,
            getComputeOptions().timeSeriesSaveOptions.getTimeSeriesDataType(),
            getComputeOptions().timeSeriesSaveOptions.getTimeZoneForOutput());

        // When a tin grid is available, set the parameter to its data type.
        if (tinGrid != null) {
            // Overwrites the C-part parameter set above, so with a grid present the plotted
            // parameter is the grid's data type and not the pathname part.
            tsc.parameter = tinGrid.getTINMetaData().getDataType();
        }

        return tsc;
    }

    protected double getTimeSeriesValueForDate(final Date date) {
        // Reads only the first hyetograph container, even when the creator holds more than one.
        return this.getHyetographCreator().getHyetographContainer(0).getValues()
                .getRangeValueForDate(date, false).getValue();
    }

    public void setZUnits(String zUnits) {
        // Changes the units in the save options that later containers are filled with.
        getComputeOptions().timeSeriesSaveOptions.setTimeSeriesUnits_volatile(zUnits);
    }
}
