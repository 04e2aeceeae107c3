/*
 * Connects the constrained time-based TIN editor to a map panel and its dynamic time-window
 * toolbar. The file-backed data group is obtained lazily from the toolbar's dynamic image
 * provider. The discrete supplier and consumer are built once around that group, and the supplier
 * falls back to the active tin providers when no dynamic provider exists. Running functions first
 * clears override data for the ranges to be updated, then computes under a progress dialog. JSON
 * edit imports are filtered against the full date range on the event thread, and UI refreshes
 * after edits are queued to that thread.
 */
package hec.metvue.nb.ui.editing;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.gui.foreground.DynamicImageProvider;
import hec.metvue.gui.prefs.workspace.TinProviderManager;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ProgressDialog;
import hec.metvue.metcalculator.editor.ConstrainedTimeBasedTinEditor;
import hec.metvue.metcalculator.editor.Edit;
import hec.metvue.metcalculator.editor.EditApplicationListenerFunctionContainer;
import hec.metvue.metcalculator.functions.implementation.suppliers.TinProviderSupplier;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.nb.actions.HistoryEditorAction;
import hec.metvue.nb.ui.DynamicTimeWindowToolbar;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.animation.spatial.distributed.DynamicDataTinEditSupport;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.DateRange;

import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.WindowManager;

public class MapWindowTimeBasedTinEditor extends ConstrainedTimeBasedTinEditor<MapPanel>
{
	private final DynamicTimeWindowToolbar toolbar;
	private TinSupplier discreteSupplier;
	private DynamicTimeWindowTinConsumer discreteConsumer;
	private FileBackedDataGroup<? extends DynamicDataTinEditSupport> dataGroup;
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMMyyyy HHmm");
	private final SimpleDateFormat dateFormatWithTimeZone = new SimpleDateFormat("ddMMMyyyy HHmm z");
	/**
	 * Returned when there is nothing to supply, so callers get an empty list instead of null.
	 */
	private final TinSupplier nullSupplier = new NullSupplier();
	/**
	 * Set by addEdit and consumed by the next post-application refresh, so the edit history opens
	 * once per added edit.
	 */
	private boolean editAdded = false;

	public MapWindowTimeBasedTinEditor(MapPanel mapPanel, DynamicTimeWindowToolbar toolbar)
	{
		// After base setup, this editor's listener-consumer method is registered as extra
		// application consumers; the provider manager must be a TinProviderManager for the cast.
		super(mapPanel);
		((TinProviderManager) mapPanel.getMapPanelSettings().getTinProviderManager())
				.setAdditionalApplicationConsumers(this::getEditListenerConsumer);
		this.toolbar = toolbar;
	}

	/**
	 * Resolves the group once and caches it; if the toolbar has no provider, dynamic drawing is
	 * initialized first. Returns null when no provider can be obtained, and a later call retries.
	 */
	private synchronized FileBackedDataGroup<? extends DynamicDataTinEditSupport> getDataGroup(IMapPanel mapPanel)
	{
		if(dataGroup == null)
		{
			DynamicImageProvider dynamicImageProvider = toolbar.getDynamicImageProvider();
			if(dynamicImageProvider == null)
			{
				toolbar.initializeDynamicDataDraw();
				dynamicImageProvider = toolbar.getDynamicImageProvider();
			}
			if(dynamicImageProvider != null)
			{
				dataGroup = toolbar.getDynamicImageProvider()
						.rawDataProvider(
								mapPanel.getMapPanelSettings().getDescriptiveName().filePathFriendlyString());
			}
		}
		return dataGroup;
	}
	
	/**
	 * Clears overrides in the data group and in the consumer's average cache, skipping whichever
	 * has not been created yet.
	 */
	private void clearOverrideDate(List<DateRange> dateRanges)
	{
		if(dataGroup != null)
		{
			dataGroup.clearOverrideData(dateRanges);
		}
		if(discreteConsumer != null)
		{
			discreteConsumer.clearOverrideData(dateRanges);
		}
	}

	protected boolean areThereEditTimeBasedEditApplicationListeners()
	{
		// True when at least one listener is not aggregate. With no listeners allMatch is true, so
		// this returns false.
		return !getEditApplicationListeners().stream().allMatch(EditApplicationListenerFunctionContainer::isAggregate);
	}

	public synchronized TinSupplier getDiscreteSupplier()
	{
		//if no discrete edits exist, and no listeners exist that need the tin, return nothing.
		if(getCurrentEditIndex() < 0 && !areThereEditTimeBasedEditApplicationListeners())
		{
			// Example: no current edit (index -1) and only aggregate listeners yield the empty
			// supplier.
			return nullSupplier;
		}
		
		// The units come from the map's current grid and only matter in the tin-provider fallback.
		return getDiscreteMapWindowSupplier(getMapPanel().getTinGrid().getGridZUnits());
	}
	
	public TinSupplier getDiscreteMapWindowSupplier(String units)
	{
		
		// The dynamic supplier is built once and returned on every call while a dynamic provider
		// is present. Calls with no dynamic provider read from the active tin providers
		// instead.
		if(toolbar.getDynamicImageProvider() != null)
		{
			if(discreteSupplier == null)
			{
				// Built once from the lazily resolved group and a cloneTin of the map's grid, then
				// returned on every later call.
				discreteSupplier =  new DynamicTimeWindowTinSupplier(getDataGroup(getMapPanel()),
						cloneTin(getMapPanel().getTinGrid(), null));
			}
			return discreteSupplier;
		}
		else
		{
			// The fallback reads with the panel's name, the requested units and the active read
			// constraint, over the resulting data objects of the active read providers.
			TinReadOptions readOptions = TINFactory.getTinReadOptions(
					getMapPanel().getMapPanelSettings().getDescriptiveName(),
					units, true, true, getMapPanel().getMapPanelSettings()
							.getTinProviderManager().getReadConstraintForActiveReadSettingsProvider());
			List<ITINIdentifier> readIds = getMapPanel().getMapPanelSettings()
					.getTinProviderManager().getResultantDataObjectsForActiveReadProviders();
			return new TinProviderSupplier(readIds, readOptions);
		}
	}

	public synchronized TinConsumer getDiscreteConsumer()
	{
		// Kept across runs, so putTin calls accumulate in one consumer and clearOverrideDate can
		// reach its average cache.
		if(discreteConsumer == null)
		{
			//If it is null than lets get write on the data group and keep it around.
			discreteConsumer = new DynamicTimeWindowTinConsumer(getDataGroup(getMapPanel()),
					toolbar, getMapPanel());
		}
		return discreteConsumer;
	}

	protected boolean isUsingDynamicData()
	{
		// Dynamic data counts as in use while animating, or when a cache already exists under this
		// panel's file-path-friendly name.
		return toolbar.isAnimationEnabled() || FileBackedDataGroup.doesCacheExist(
				getMapPanel().getMapPanelSettings().getDescriptiveName().filePathFriendlyString());
	}

	protected void updateComponentsPostEditApplication()
	{
		// The hull extent is recomputed before the event thread hands the work tin to the map
		// panel.
		getWorkTin().computeHullExtent(true, false);
		SwingUtilities.invokeLater(() -> {
			// While animating, the in-memory tin is updated; otherwise the panel's tin is replaced
			// through updateTin.
			if(toolbar.isAnimationEnabled())
			{
				getMapPanel().updateTinINMemory(getWorkTin());
			}
			else
			{
				getMapPanel().updateTin(getWorkTin());
			}
			getMapPanel().getMapPanelSettings().firePropertyChange("EditStackChanged");
			getMapPanel().fireRemoteChange();
			// The history editor opens only after addEdit and only when the workstation preference
			// asks for it. Resetting the flag stops later refreshes from reopening it.
			if(editAdded && WorkstationManager.getWorkstationManager().isShowEditHistoryEditorAfterEditPerformed())
			{
				editAdded = false;
				SwingUtilities.invokeLater(() -> HistoryEditorAction.
						showEditTracker((MapInternalFrame) getMapPanel().getMapPanelSettings().getWeakProperties()
								.get("ViewRainSessionTopComponent")));
			}
			// Queued separately so the tracker update runs after this refresh block finishes.
			SwingUtilities.invokeLater(() -> updateEditsInTracker(getApplicableEdits()));
		});
	}
	
	public void runFunctions(List<MetCalculatorFunction> functions) {
		// Overrides for the ranges about to be recomputed are cleared first so no earlier override
		// values stay behind.
		clearOverrideDate(getDateRangesToBeUpdated());
		applyFunctionsWithProgress(functions);
	}

	public synchronized void parseFromJson(Reader reader, String source) {
		// Parsing, filtering and the dialog run on the event thread. Calls from other threads
		// re-enter there later, so the reader must still be readable then.
		if(SwingUtilities.isEventDispatchThread())
		{
			List<Edit> editList = parseEdits(reader, source);
			DateRange dateRange = getFullDateRange();
			List<Edit> outOfRangeEdits = new ArrayList<>();
			for(Edit edit : editList)
			{
				// An edit is dropped only when both its start and its end fall outside the full
				// range. An edit with no range is kept.
				if(edit.getDateRange() != null && !dateRange.isInRange(edit.getDateRange().getStartDate())
						&& !dateRange.isInRange(edit.getDateRange().getEndDate()))
				{
					outOfRangeEdits.add(edit);
				}
			}
			StringBuilder parsedEditWarnings = getParsedEditWarnings(outOfRangeEdits);
			if (parsedEditWarnings != null)
			{
				int answer = JOptionPane.showConfirmDialog(WindowManager.getDefault().getMainWindow(),parsedEditWarnings.toString(),
						"Import Warning", JOptionPane.OK_CANCEL_OPTION);
				// Cancel aborts the whole import. OK, or closing the dialog, continues with the
				// out-of-range edits removed.
				if (answer == JOptionPane.CANCEL_OPTION)
				{
					return;
				}
			}
			//Remove out of range edits
			editList.removeAll(outOfRangeEdits);
			setEditsAndMakeLastEditCurrent(editList);
		}
		else
		{
			SwingUtilities.invokeLater(()-> parseFromJson(reader, source));
		}
	}
	/**
	 * Returns null when nothing is out of range, which makes parseFromJson skip the dialog.
	 * Otherwise it lists one line per edit with its function name and range.
	 */
	private StringBuilder getParsedEditWarnings(List<Edit> outOfRangeEdits)
	{
		StringBuilder parsedEditWarnings = null;
		if(!outOfRangeEdits.isEmpty())
		{
			parsedEditWarnings = new StringBuilder("The date range of the following edits are not within the current time window " +
					"and will be removed:\n");
			for(Edit edit : outOfRangeEdits)
			{
					parsedEditWarnings.append(edit.getComputeFunction().getName())
							.append(": ").append(getDateRangeString(edit.getDateRange())).append("\n");
			}
		}
		return parsedEditWarnings;
	}
	
	/**
	 * Both formats take the display time zone on each call. The start is printed without a zone
	 * and the end with one.
	 */
	private String getDateRangeString(DateRange dateRange)
	{
		TimeZone timeZoneForDisplay = getMapPanel().getMapPanelSettings().getTimeZoneForDisplay();
		dateFormatWithTimeZone.setTimeZone(timeZoneForDisplay);
		dateFormat.setTimeZone(timeZoneForDisplay);
		String dateRangeAsString;
		// A missing range, or one equal to the full range, is shown as "All Data".
		if (dateRange == null || dateRange.equals(getFullDateRange()))
		{
			dateRangeAsString = "All Data";
		}
		else {
			Date editStartDate = dateRange.getStartDate();
			Date editEndDate = dateRange.getEndDate();
			dateRangeAsString = dateFormat.format(editStartDate) + " - " + dateFormatWithTimeZone.format(editEndDate);
		}
		return dateRangeAsString;
	}
	
	@Override
	public synchronized void addEdit(Edit edit) {
		// Set before delegating so the refresh that follows the edit can see it.
		editAdded = true;
		super.addEdit(edit);
	}

	private static void applyFunctionsWithProgress(List<MetCalculatorFunction> functions)
	{
		// The task from getFunctionAskTask drives both the computation and the dialog, which is
		// centered on the main window.
		ProgressDialog dlg = new ProgressDialog(WindowManager.getDefault().getMainWindow(), true, MetCalculatorComputeUtils.getFunctionAskTask(functions, "Tin Edit Computations"));
		dlg.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
		dlg.setTitle("Tin Edit Computations");
		dlg.setVisible(true);
	}

	@Override
	public DateRange getCurrentTimeWindow()
	{
		// While animating, a new DateRange is built from the toolbar's displayed window; otherwise
		// the base class decides.
		if(toolbar.isAnimationEnabled())
		{
			return new DateRange(toolbar.getDisplayedTimeWindow());
		}
		return super.getCurrentTimeWindow();
	}
	
	/**
	 * An empty supplier: it has no identifiers, and getTin returns null for any id.
	 */
	private static class NullSupplier implements TinSupplier{
		@Override
		public List<ITINIdentifier> getAvailableTins()
		{
			return Collections.emptyList();
		}

		@Override
		public ITINGrid getTin(ITINIdentifier id)
		{
			return null;
		}
	}
}
