package hec.metvue.util.interfaces.tin;

import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.TimeFilterOptions;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.Action;

/**
 * A read provider's settings in a workspace: where to look and which identifiers (of type T) were
 * selected there, how they are filtered in time and space, and how several are combined.
 */
public interface ITINProviderReadSettings<T extends ITINIdentifier>
{
	/**
	 * Action value key under which a read action leaves "OK" or "CANCEL".
	 */
	String ReadActionReturnValuePropertyKey = "ReadActionReturnValue";

	/** STATIC: the identifiers chosen once; DYNAMIC: re-found from the search settings each time. */
	enum TINSELECTIONTYPE
	{
		STATIC,
		DYNAMIC
	}

	/** How identifiers that overlap are combined: over time, over space, or both. */
	enum AggregationType
	{
		Temporal,
		Spatial,
		Both
	}

	/** Which time zones a choice of time zone offers: all, only those without or only those with daylight saving. */
	enum TimeZoneSelectionType
	{
		all,
		dstNone,
		dstOnly
	}

	String getProviderReadSettingsName();

	TINSELECTIONTYPE getSelectionType();

	void setSelectionType(TINSELECTIONTYPE selectionType);

	AggregationType getAggregationType();

	void setAggregationType(AggregationType aggregationType);

	boolean isUseCachedSpatialTinsIfAvailable();

	void setUseCachedSpatialTinsIfAvailable(boolean useCachedTins);

	TimeFilterOptions getTimeFilterOptions();

	ReadConstraints getReadConstraints();

	/** Where identifiers are searched for (a directory, a DSS file). */
	String getSearchLocation();

	/**
	 * With DYNAMIC selection, the search location and mask decide what is found each time.
	 */
	void setSearchLocation(String searchLocation);

	/** Name pattern the search uses. */
	String getSelectionMask();

	void setSelectionMask(String mask);

	/**
	 * This is the current selection; setResultantDataObjects replaces it and reports whether it
	 * changed.
	 */
	List<T> getResultantDataObjects();

	/**
	 * @return true if the selection changed
	 */
	boolean setResultantDataObjects(List<T> resultantDataObjects, boolean forceUpdate);

	/**
	 * Fills objectsOut from objectsIn without keeping them as the selection.
	 */
	boolean getResultantDataObjectsTemporary(List<T> objectsIn, ITINIdentifier[] objectsOut) throws Exception;

	/** The selected identifiers whose time covers the date. */
	List<? extends Object> updateSelectedTinObjectListForDate(Date date);

	/** The action that lets the user choose what to read for a map panel. */
	Action getReadAction(ICommonWorkspaceSettings settings, IMapPanel associatedMapPanel);

	/** The settings as display name/value pairs, for metadata. */
	Map<String, String> getMetadataDescription();

	void copySettings(ITINProviderReadSettings other);

	/** A copy kept under a new preferences node. */
	ITINProviderReadSettings createCopy(Preferences node);

	void saveSettings() throws Exception;

	boolean isModified();

	/** Marks the data as needing to be read again. */
	void setStale();

	boolean isStale();

	/** Frees what the settings hold on to for reading; nothing by default. */
	default void releaseReferences()
	{
	}
}
