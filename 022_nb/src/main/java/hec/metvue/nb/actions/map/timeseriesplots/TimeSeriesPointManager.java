package hec.metvue.nb.actions.map.timeseriesplots;

import hec.gfx2d.G2dGlyph;
import hec.gfx2d.ObjectSelectionEvent;
import hec.gfx2d.ObjectSelectionListener;
import hec.gfx2d.TimeSeriesDataSet;
import hec.gfx2d.TimeSeriesGlyph;
import hec.gfx2d.Viewport;
import hec.metvue.gui.maplayer.TimeSeriesPoint;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.editor.EditApplicationListenerFunctionContainer;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.ui.MasterDynamicTimeWindowG2dObject;

import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * facilitates the addition of time series charting for a collection of time
 * series points.
 */
public class TimeSeriesPointManager implements TimeSeriesRemovedListener, ObjectSelectionListener {

	/**
	 * dialogs for updating the time series points
	 */
	private final List<MetVueTimeSeriesDialog> timeSeriesDialogs = new ArrayList<>();
	/**
	 * a list of time series points to process and update on the time series plot
	 */
	private final List<TimeSeriesPoint> points = new ArrayList<>();
	/**
	 * the state of selection for all points
	 */
	private final Map<MetVueTimeSeriesDialog, TimeSeriesPoint> selectedPoint = new HashMap<>();
	/**
	 * the entity (associated with the session Top Component) which updates the
	 * map window of the currently active session
	 */
	private final Runnable mapUpdater;
	/**
	 * map panel names map to dialogs for quick removal of points at map panel level
	 */
	private final Map<String, MetVueTimeSeriesDialog> mapWindowNameToDialog = new HashMap<>();
	/**
	 * a master G2dObject object of a current dynamic time window, so all dialogs that are created
	 * for time series plots will be a slave to it
	 */
	private final MasterDynamicTimeWindowG2dObject timeWindowG2dObject ;
	/**
	 * the edit application listeners registered with each point's map panel time based tin editor,
	 * so the time series plot follows edits made on the map.
	 */
	private final Map<TimeSeriesPoint, TimeSeriesEditApplicationListenerFunctionContainer> pointToEditFunctionContainer = new HashMap<>();
	/**
	 * the name of the session which owns time series plots.
	 */
	private final String sessionName;

	/**
	 * create a new time series point manager
	 * @param mapUpdater the entity (associated with the session Top Component) which updates the
	 *                   map window of the currently active session
	 * @param timeWindowG2dObject the time window found in session to which the  time series plot will be a slave to.
	 * @param sessionName the session name of the dialog the created this manager
	 */
	public TimeSeriesPointManager(Runnable mapUpdater, MasterDynamicTimeWindowG2dObject timeWindowG2dObject,
								  String sessionName){
		this.mapUpdater = mapUpdater;
		this.timeWindowG2dObject = timeWindowG2dObject;
		this.sessionName = sessionName;
	}

	/**
	 * add a time series point sampled from multiple maps into the a new or
	 * existing dialog
	 *
	 * @param point the point in question
	 */
	private void addPointSampledFromMultipleMapWindows(TimeSeriesPoint point) {
		// In multiple-map-window-only mode every point shares one dialog, the most recently
		// created one, so a new dialog is made only when none exists yet.
		if (timeSeriesDialogs.isEmpty()) {
			addPointToNewDialog(point);

		} else {

			MetVueTimeSeriesDialog dialog = timeSeriesDialogs.get(timeSeriesDialogs.size() - 1);
			addPointToExistingDialog(point, dialog);

		}
	}

	/**
	 * get all points for the given map panel name
	 *
	 * @param mapPanelName the name of the map panel
	 * @return the time series points of the given map panel.
	 */
	public List<TimeSeriesPoint> getPointsForMapPanel(String mapPanelName) {
		List<TimeSeriesPoint> retval = new ArrayList<>();
		for (TimeSeriesPoint point : points) {
			if (point.getMapPanelName().equals(mapPanelName)) {
				retval.add(point);
			}

		}
		
		return retval;

	}

	/**
	 * add a time series point from a map panel name.
	 *
	 * @param point tbe time series point in question.
	 */
	
	public void addPoint(TimeSeriesPoint point) {
		// Dialog routing must be done before the point joins the list, because
		// addPointToExistingDialog reads points.isEmpty() to decide whether the dialog must be
		// rebuilt.
		if (WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindowsOnly()) {

			addPointSampledFromMultipleMapWindows(point);
		} else {


			String mapPanelName = point.getMapPanelName();
			if (mapWindowNameToDialog.containsKey(mapPanelName)) {
				addPointToExistingDialog(point, mapWindowNameToDialog.get(mapPanelName));
			} else {
				addPointToNewDialog(point);
			}
		}

		points.add(point);
		// Each point gets its own edit listener on its map panel's tin editor, kept in
		// pointToEditFunctionContainer so the same instance can be removed later.
		MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(sessionName, point.getMapPanelName());
		TimeSeriesEditApplicationListenerFunctionContainer listener = new TimeSeriesEditApplicationListenerFunctionContainer(this, mapPanel, point);
		pointToEditFunctionContainer.put(point, listener);
		mapPanel.getTimeBasedTinEditor().addEditApplicationListener(listener);
		// Map redraw is queued on the Swing event thread so the map shows the new tracking point
		// after this call returns.
		SwingUtilities.invokeLater(mapUpdater);
	}

	/**
	 * add a time series point to an existing dialog
	 *
	 * @param point the point in question
	 * @param dialog the dialog to add the point to
	 */
	private void addPointToExistingDialog(TimeSeriesPoint point, MetVueTimeSeriesDialog dialog) {
		// An empty point list means the reused dialog was emptied, so its plot is rebuilt around
		// this point's data rather than appended to; the location is saved first because
		// rebuilding would otherwise move the window.
		if (points.isEmpty()) {
			dialog.setTimeSeriesContainer(point.getTimeSeriesContainer());
			dialog.remove(dialog.getPlotpanel());
			Point location = dialog.getLocation();
			dialog.buildAndShowUI();
			dialog.setLocation(location);
		} else {
			dialog.addTimeSeries(point.getTimeSeriesContainer());
		}
	}

	/**
	 * add a time series point to a new dialog
	 *
	 * @param point the point in question
	 */
	private void addPointToNewDialog(TimeSeriesPoint point) {
		MetVueTimeSeriesDialog dlg = new MetVueTimeSeriesDialog(point.getTimeSeriesContainer(), timeWindowG2dObject);
		// Removal and window listeners are attached before the dialog is shown, so a close or
		// curve removal at any time reaches this manager.
		dlg.addTimeSeriesRemovedListener(this);
		dlg.addWindowListener(new MyWindowListener(dlg));
		dlg.buildAndShowUI();
		dlg.addPointSelectionListener(this);
		timeSeriesDialogs.add(dlg);
		// A later point from the same map panel is routed to this dialog; in
		// multiple-map-window-only mode only the last dialog is used instead.
		mapWindowNameToDialog.put(point.getMapPanelName(), dlg);
	}

	/**
	 * close the dialog associated with the provided map panel
	 *
	 * @param mapPanel the map panel whose name we want to close
	 */
	public void closeDialogAssociatedWithMapPanel(MapPanel mapPanel) {

		// In shared-dialog mode the dialog stays open and only drops curves for the closed map
		// panel; otherwise that panel's own dialog is disposed.
		if (WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindowsOnly() && (!timeSeriesDialogs.isEmpty())) {

			MetVueTimeSeriesDialog dialog = timeSeriesDialogs.get(timeSeriesDialogs.size() - 1);
			dialog.mapPanelClosed(mapPanel.getMapPanelSettings().getName());
		} else {
			MetVueTimeSeriesDialog dialog = mapWindowNameToDialog.get(mapPanel.getMapPanelSettings().getName());
			if (dialog != null) {
				dialog.dispose();
			}
		}
		// Points of the closed panel are always dropped here, whichever dialog branch ran.
		removePointsByMapPanelName(mapPanel);
	}

	/**
	 * get a list of unique points by lat/lon
	 *
	 * @return the unique points
	 */
	public List<TimeSeriesPoint> getUniquePointsByLatLon() {
		Set<String> uniqueLatLon = new HashSet<>();
		List<TimeSeriesPoint> uniquePoints = new ArrayList<>();
		for (TimeSeriesPoint point : points) {
			// Points at the same lat/lon from different map panels collapse to the first one
			// found, e.g. "35.1,-97.2" seen twice keeps only the first.
			String latLon = point.getLat() + "," + point.getLon();
			if (uniqueLatLon.add(latLon)) {
				uniquePoints.add(point);
			}
		}
		return uniquePoints;
	}

	/**
	 * re adds the dialogs associated with the provided map panel
	 *
	 * @param mapPanel the mapanel associated with the point plots
	 */
	public void addDialogAssociatedWithMapPanel(MapPanel mapPanel) {
		// Re-plotting runs only if the panel has at least one active read provider producing data;
		// otherwise there is nothing to sample.
		if (WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindows() && mapPanel != null && !mapPanel.getMapPanelSettings().getTinProviderManager().getResultantDataObjectsForActiveReadProviders().isEmpty()) {

			List<TimeSeriesPoint> uniquePoints = getUniquePointsByLatLon();
			List<TinConsumer> consumers = new ArrayList<>();
			for (TimeSeriesPoint point : uniquePoints) {
				consumers.add(TimeSeriesPlotHelper.getPlotFunctionForTimeSeriesPoint(mapPanel, point));
			}
			TimeSeriesPlotHelper.runPlottingFunctions(consumers, mapPanel);
		}
	}

	@Override
	public void removeCurveFromTimeSeriesPlot(G2dGlyph g2dGlyph) {
		// A point matches a removed curve when the lowercased curve name contains both the point
		// name and its parameter name; only the first match is removed.
		String glyphName = g2dGlyph.getLine().getName().toLowerCase().strip();
		Iterator<TimeSeriesPoint> iter = points.iterator();
		while (iter.hasNext()) {
			TimeSeriesPoint point = iter.next();
			if (glyphName.contains(point.getName().toLowerCase()) && glyphName.contains(point.getTimeSeriesContainer().getParameterName().toLowerCase())) {
				iter.remove();
				SwingUtilities.invokeLater(mapUpdater);
				break;
			}
		}


	}



	/**
	 * check for any points
	 * @return true if there are no points.
	 */
	public boolean isEmpty() {
		return points.isEmpty();
	}

	/**
	 * get the time series points.
	 * @return the time series points.
	 */
	public List<TimeSeriesPoint> getPoints() {
		return points;
	}


	/**
	 * get all time series (tracking) tin point for provided map panel name.
	 * @param mapPanelName the map panel name associated with time series points.
	 * @return a list of all relevant time series(tracking) tin points associated with this map panel.
	 */
	public List<TimeSeriesPoint> getPointsByMapPanelName(String mapPanelName) {
		List<TimeSeriesPoint> pointsByMapPanelName = new ArrayList<>();
		for (TimeSeriesPoint point : points) {
			if (point.getMapPanelName().equals(mapPanelName)) {
				pointsByMapPanelName.add(point);
			}
		}
		return pointsByMapPanelName;
	}

	public void updateTimeSeries(TimeSeriesPoint point, int time, double value) {
		MetVueTimeSeriesDialog dialog;
		if (WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindowsOnly()) {
			dialog = timeSeriesDialogs.get(timeSeriesDialogs.size()-1);
		} else {
			String mapPanelName = point.getMapPanelName();
			dialog = mapWindowNameToDialog.get(mapPanelName);
		}
		// Throws if no dialog exists for this mode: an empty dialog list or an unmapped panel name
		// gives an index error or null dialog.
		dialog.updateTimeSeries(point, time, value);
	}

	public void removePointsByMapPanelName(MapPanel mapPanel) {
		List<TimeSeriesPoint> pointsToRemove = getPointsByMapPanelName(mapPanel.getMapPanelSettings().getName());
		// Only the editor listeners are removed here; entries in pointToEditFunctionContainer
		// stay.
		pointsToRemove.forEach(p-> mapPanel.getTimeBasedTinEditor().removeEditApplicationListener(pointToEditFunctionContainer.get(p)));
		points.removeAll(pointsToRemove);
	}

	/**
	 * respond to when a point is selected/deselected on the time series plot
	 *
	 * @param objectSelectionEvent the event that spawned the update.
	 */
	@Override
	public void objectSelectionChanged(ObjectSelectionEvent objectSelectionEvent) {
		G2dGlyph glyph = (G2dGlyph) objectSelectionEvent.getSource();
		// The dialog holding the viewport, however deep the plot panel nests it.
		MetVueTimeSeriesDialog dialog = (MetVueTimeSeriesDialog) javax.swing.SwingUtilities.getAncestorOfClass(MetVueTimeSeriesDialog.class, glyph.getViewport());
		// getPointFromName may return null when no point has the glyph name; updateSelection then
		// selects nothing for that dialog.
		selectedPoint.put(dialog, getPointFromName(glyph.getName()));
		updateSelection();

	}

	/**
	 * update the selection state of the time series points; only points selected
	 * in a focused dialog stay selected
	 */
	private void updateSelection() {
		// All points are cleared first so only selections held by the dialog that currently has
		// focus stay set.
		points.forEach(p -> p.setPointSelected(false));
		for (Map.Entry<MetVueTimeSeriesDialog, TimeSeriesPoint> entry : selectedPoint.entrySet()) {
			if (entry.getKey().hasFocus() && entry.getValue() != null) {
				entry.getValue().setPointSelected(true);
			}
		}

	}

	/**
	 * get the time series corresponding to the map point name
	 *
	 * @param name the name of the series point in question
	 * @return the corresponding point, or null if none matches
	 */
	private TimeSeriesPoint getPointFromName(String name) {
		for (TimeSeriesPoint point : points) {
			if (point.getName().equals(name)) {
				return point;
			}
		}
		return null;
	}

	/**
	 * repaint the viewports of all time series plot dialogs, for instance when
	 * the map panel display scheme changes.
	 */
	public void repaintDialogs() {
		for(MetVueTimeSeriesDialog dialog : timeSeriesDialogs){
			Vector<?> viewports = dialog.getViewports();
			for (Object viewportObj : viewports) {
				Viewport viewport = (Viewport) viewportObj;
				viewport.setDoubleBuffered(true);
				viewport.setDirty();
				// Painting happens directly with the viewport's current Graphics rather than
				// waiting for a Swing repaint.
				viewport.paintGfx2(viewport.getGraphics());
			}
		}
	}

	/**
	 * a window listener associated with the time series point manager.
	 * its primary goal is to flush points once a dialog is closed associated with this manager.
	 */
	private class MyWindowListener implements WindowListener
	{
		/**
		 * dialog being tracked.
		 */
		private final MetVueTimeSeriesDialog dialog;

		/**
		 * create a listener tracking the given dialog.
		 * @param dialog the time series dialog to track
		 */
		private MyWindowListener(MetVueTimeSeriesDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void windowOpened(WindowEvent e) {

		}

		@Override
		public void windowClosing(WindowEvent e) {

		}

		@Override
		public void windowClosed(WindowEvent e) {
			int numberOfPoints = points.size();
			// With several dialogs outside shared mode, only points no longer plotted in any
			// remaining dialog are dropped; closing the last or shared dialog clears every point.
			if (!WorkstationManager.getWorkstationManager().isSamplingFromMultipleMapWindowsOnly() && timeSeriesDialogs.size() !=1) {
				timeSeriesDialogs.remove(dialog);
				mapWindowNameToDialog.values().remove(dialog);
				reconcileActivePoints();
			} else {
				timeSeriesDialogs.remove(dialog);
				mapWindowNameToDialog.values().remove(dialog);
				removeEditListeners(points);
				points.clear();
				// The map is refreshed only if points existed before the clear.
				if (numberOfPoints > 0) {
					SwingUtilities.invokeLater(mapUpdater);
				}

			}
		}

		/**
		 * if multiple points for various map panels are sampled, reconcile
		 * trackers (tins) by cleaning up all points whose map panel names are
		 * no longer found in any remaining plot.
		 */
		private void reconcileActivePoints() {
			Set<String> pointNames = getPointNames();
			List<TimeSeriesPoint> pointsToRemove = new ArrayList<>();
			for (TimeSeriesPoint point : points){
				String mapName = point.getMapPanelName().toLowerCase();
				// Matching is by substring: a point survives if any plotted curve's supplemental
				// info contains its lowercased map panel name.
				boolean contains = pointNames.stream().anyMatch(name -> name.contains(mapName));
				if (!contains) {
					pointsToRemove.add(point);
				}
			}
			points.removeAll(pointsToRemove);
			removeEditListeners(pointsToRemove);
			if (!pointsToRemove.isEmpty()) {
				SwingUtilities.invokeLater(mapUpdater);
			}
		}

		/**
		 * get the names of the time series points
		 * @return the names of the time series points
		 */
		private Set<String> getPointNames() {
			Set<String> pointNames = new HashSet<>();
			for (MetVueTimeSeriesDialog currentDialog : timeSeriesDialogs) {
				for (Viewport viewport : currentDialog.getPlotpanel().getViewports()) {

					for (Object g : viewport.getGlyphVector()) {
						if (g instanceof TimeSeriesGlyph) {

							String info = ((TimeSeriesDataSet) ((TimeSeriesGlyph) g).getG2dObject())._timeSeries.supplementalInfo;
							pointNames.add(info.toLowerCase());
						}

					}
				}
			}

			return pointNames;
		}

		@Override
		public void windowIconified(WindowEvent e) {

		}

		@Override
		public void windowDeiconified(WindowEvent e) {

		}

		@Override
		public void windowActivated(WindowEvent e) {

		}

		@Override
		public void windowDeactivated(WindowEvent e) {

		}

		private void removeEditListeners(List<TimeSeriesPoint> points) {
			points.forEach(p -> {
				MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(sessionName, p.getMapPanelName());
				mapPanel.getTimeBasedTinEditor().removeEditApplicationListener(pointToEditFunctionContainer.get(p));
				pointToEditFunctionContainer.remove(p);
			});
		}
	}

	private static class TimeSeriesEditApplicationListenerFunctionContainer implements EditApplicationListenerFunctionContainer {
		private final List<TinConsumer> plotFunction = new ArrayList<>(); 
		private TimeSeriesEditApplicationListenerFunctionContainer(TimeSeriesPointManager timeSeriesPointManager, MapPanel panel, TimeSeriesPoint point) {
			plotFunction.add(new UpdateTimeSeriesPlotFunction(timeSeriesPointManager, panel, point));
		}
		@Override
		public List<TinConsumer> getFunctions() {
			return plotFunction;
		}
	}

}
