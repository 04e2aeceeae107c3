package hec.metvue.util.interfaces.tin;

import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.util.TimeStep;

import java.util.Date;
import java.util.List;

/**
 * The TIN providers of one workspace (a map window or a tool): the read settings in use and the
 * identifiers they selected, the grid currently read from them, and the write and projection
 * settings with their time shift.
 */
public interface ITINProviderManager
{
	/** The workspace these providers belong to. */
	ICommonWorkspaceSettings getParent();

	List<ITINProviderReadSettings> getAllReadSettingsProviders();

	List<ITINProviderReadSettings> getActiveReadSettingsProviders();

	/** Makes the read settings of the named provider the active ones. */
	void setActiveReadProvider(String providerName);

	java.util.Map<ITINProvider, ITINProviderWriteSettings> getAllWriteSettingsProviders();

	java.util.Map<ITINProvider, ITINProviderProjectionSettings> getAllProjectionSettingsProviders();

	ITINProviderReadSettings.AggregationType getAggregationTypeForReadProviders();

	ReadConstraints getReadConstraintForActiveReadSettingsProvider();

	/** The identifiers the active read settings selected, in time order. */
	List<ITINIdentifier> getResultantDataObjectsForActiveReadProviders();

	/**
	 * index is a position in getResultantDataObjectsForActiveReadProviders, which is in time
	 * order.
	 */
	ITINIdentifier getResultantDataObjectForActiveReadProviders(int index);

	/** Hands identifiers to the active read settings as their selection. */
	void setTinFileObjects(List<?> tinFileObjects);

	void removeTinFileObjects(List<ITINIdentifier> tinFileObjects);

	void setResultantDataObjectsStale(boolean stale);

	void setOkToRefreshResultantDataObjects(boolean ok);

	/** Searches again with the active read settings. */
	void updateResultantFilesUsingCurrentSettings(boolean forceRefresh, boolean notify);

	/** The grid read from the current selection, or null. */
	ITINGrid getTinGrid();

	/** Reads the grid from the current selection if needed and returns it. */
	ITINGrid getTinGrid(boolean forceRefresh, boolean waitForRead, boolean notifyListeners, boolean ignoreErrors);

	/**
	 * Setting a grid changes getTinGridTime, which lets callers notice that a new grid arrived.
	 */
	void setTinGrid(ITINGrid tinGrid);

	void setTinGrid(ITINGrid tinGrid, boolean forceRefresh, boolean notifyListeners);

	/** When the current grid was last set, in milliseconds; changes with every new grid. */
	long getTinGridTime();

	/** Replaces the grid in memory by an edited one without reading. */
	void updateTinInMemory(ITINGrid tinGrid);

	/**
	 * This stops a background read started by getTinGrid; wait says whether to block until it
	 * ends.
	 */
	void stopTinGridGetter(boolean wait);

	void resetInitialLoadTrigger();

	void setIgnoreGridRequests(boolean ignore);

	void setFirePropertyChanges(boolean fire);

	void addStatusEventListener(IStatusChangeListener listener);

	/**
	 * Plain writes and writes after projecting each have their own constraints and time shift.
	 */
	WriteConstraints getWriteConstraints();

	WriteConstraints getWriteConstraintsForProjecting();

	/**
	 * The shift is applied only if this is true; the relative step is then used when
	 * isWriteTimeShiftDateIsRelative is true, and the explicit date otherwise.
	 */
	boolean isApplyWriteTimeShift();

	boolean isWriteTimeShiftDateIsRelative();

	TimeStep getWriteTimeShiftDateRelative();

	Date getWriteTimeShiftDateExplicit();

	/**
	 * These are the same four time-shift settings, used when projecting instead of writing.
	 */
	boolean isApplyWriteTimeShiftForProjecting();

	boolean isWriteTimeShiftDateIsRelativeForProjecting();

	TimeStep getWriteTimeShiftDateRelativeForProjecting();

	Date getWriteTimeShiftDateExplicitForProjecting();

	void setLastValidWriteProviderSelectionName(String name);

	void setLastValidProjectionProviderSelectionName(String name);
}
