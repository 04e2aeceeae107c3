package hec.metvue.nb.actions.map.timeseriesplots;

import hec.heclib.util.HecTime;
import hec.metvue.gui.maplayer.TimeSeriesPoint;
import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.SwingUtilities;

/**
 * A map editor's edit application listener that pushes time series editing values to a provided time series plot.
 */
public class UpdateTimeSeriesPlotFunction implements TinConsumer {

	/**
	 * the manager of the time series points which we will update if edited hands us a new Tin for a given point in this manager.
	 */
	private final TimeSeriesPointManager timeSeriesPointManager;
	/**
	 * the function which is used to update time series points
	 */
	private final PlotTimeSeriesFunction createTimeSeriesFunction;
	/**
	 * the point to update in a time series plot
	 */
	private final TimeSeriesPoint point;
	/**
	 * a Calendar to help quantize and index a time series value
	 */
	private final Calendar calendar ;
	/**
	 * the map panel where a time series plot is bearing down on
	 */
	private final MapPanel mapPanel;
	/**
	 * implements conversion switching logic to and from tin z unit system to actual data z unit system.
	 */
	private final ConvertTinZUnits converter;

	/**
	 * create a function to consume a Tin and update a time sereties plot.
	 * @param timeSeriesPointManager the manager of points we will be updating if we think when we see a tin that
	 *                               a point on the plot should update for the particular map panel.
	 * @param panel the map panel whose edits we are listening to
	 * @param point the point that we wish to update
	 */
	public UpdateTimeSeriesPlotFunction(TimeSeriesPointManager timeSeriesPointManager, MapPanel panel, TimeSeriesPoint point) {

		this.timeSeriesPointManager = timeSeriesPointManager;
		this.createTimeSeriesFunction = TimeSeriesPlotHelper.getPlotFunctionForTimeSeriesPoint(panel, point);
		this.point = point;
		// The calendar uses the plot function's time zone so image end times are turned into the
		// same HecTime values the plot uses.
		calendar = new GregorianCalendar(createTimeSeriesFunction.getTimeZone());
		mapPanel = panel;
		converter = new ConvertTinZUnits(mapPanel.getTinGrid().getGridZUnits());
	}

	@Override
	public void setSupplierContext(TinSupplier supplier) {
		createTimeSeriesFunction.setSupplierContext(supplier);
		TinConsumer.super.setSupplierContext(supplier);
	}

	@Override
	public void putTin(ITINGrid tin) {

		// The incoming units are saved so the tin can be converted back after sampling, leaving it
		// in the units the editor handed over.
		String units = tin.getGridZUnits();
		// The tin is converted to the map grid's z units before sampling so plotted values match
		// the existing series.
		tin = converter.operate(tin);
		createTimeSeriesFunction.putTin(tin);
		// The calendar field is shared across calls, so setting it and reading the time are done
		// under one lock.
		synchronized (calendar) {
			calendar.setTime(tin.getTINMetaData().getImageEndTime());
			int time = new HecTime(calendar).value();
			timeSeriesPointManager.updateTimeSeries(point, time, createTimeSeriesFunction.getTimeSeriesValueForDate(tin.getTINMetaData().getImageEndTime()));
		}
		// The result is not reassigned; this relies on the conversion changing the tin in place.
		new ConvertTinZUnits(units).operate(tin);

		updatePlot();
	}

	@Override
	public void closeWriters() {
		updatePlot();
	}

	/**
	 * the point was updated. update the plot with new curve shape
	 */
	private void updatePlot() {
		// Repaint is queued only while the session's manager still holds points, and is done on
		// the Swing event thread.
		if (!SessionAndMapPanelHelpers.findAssociatedTopComponentNoValidate(mapPanel.getSessionName()).getTimeSeriesPointManager().getPoints().isEmpty()) {
			SwingUtilities.invokeLater(() -> SessionAndMapPanelHelpers.findAssociatedTopComponentNoValidate(mapPanel.getSessionName()).getTimeSeriesPointManager().repaintDialogs());
		}
	}
}
