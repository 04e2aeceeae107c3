package hec.metvue.plugins.tinprovider.base.common;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.ILegacySettingsProvider;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.TimeFilterOptions;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

public abstract class TinProviderReadSettings<T extends ITINIdentifier> implements ITINProviderReadSettings<T>, ILegacySettingsProvider
{
	private static final String AGGREGATESPATIALLY = "aggregatespatially";

	private static final String SELECTIONTYPE = "fileselectiontype";

	private static final String USECACHEDSPATIALTINS = "usecachedspatialtins";

	// TODO - put these items into the ReadSettings base class!
	protected Preferences _node;
	private String _providerSettingsName;
	private TINSELECTIONTYPE _selectionType = TINSELECTIONTYPE.STATIC;
	private AggregationType _aggregationType = AggregationType.Temporal;
	private boolean _useCachedSpatialTinsIfAvailable = true;
	private boolean _modified = false;
	private boolean _isStale = false;

	private ReadConstraints _readConstraints;

	private TimeFilterOptions _timeFilterOptions;

	/**
	 * Constructor - creates new settings stored under the given node and loads any saved values from it.
	 */
	public TinProviderReadSettings(Preferences node, String providerSettingsName)
	{
		// Created before loadSettings, which fills them in place.
		_timeFilterOptions = new TimeFilterOptions();
		_readConstraints = new ReadConstraints();
		_node = node;
		_providerSettingsName = providerSettingsName;
		loadSettings(_node);
	}

	/**
	 * Constructor - intended for creating a copy of settings.
	 * 
	 * @param newNode - node to create under, new settings will be saved here.
	 * @param other - another instance to copy settings from.
	 */
	public TinProviderReadSettings(Preferences newNode, TinProviderReadSettings other)
	{
		// Nothing is read from newNode; the values come from other and reach newNode on the next
		// saveSettings. _modified and _isStale start false.
		_node = newNode;

		_selectionType = other._selectionType;
		_aggregationType = other._aggregationType;

		// Deep copies, so later edits to either instance's filters or constraints do not affect
		// the other.
		_timeFilterOptions = new TimeFilterOptions(other.getTimeFilterOptions());
		_readConstraints = new ReadConstraints(other.getReadConstraints());

		_providerSettingsName = other._providerSettingsName;

		_useCachedSpatialTinsIfAvailable = other._useCachedSpatialTinsIfAvailable;
	}

	public void copySettings(ITINProviderReadSettings otherSettings)
	{
		// Settings of any other type are ignored without error.
		if (otherSettings instanceof TinProviderReadSettings)
		{
			TinProviderReadSettings other = (TinProviderReadSettings) otherSettings;

			_selectionType = other._selectionType;
			_aggregationType = other._aggregationType;

			_timeFilterOptions = new TimeFilterOptions(other.getTimeFilterOptions());
			_readConstraints = new ReadConstraints(other.getReadConstraints());

			_providerSettingsName = other._providerSettingsName;

			_useCachedSpatialTinsIfAvailable = other._useCachedSpatialTinsIfAvailable;
		}
	}

	public void copyLegacySettings(Preferences legacyNode)
	{
		loadSettings(legacyNode);
	}

	/**
	 * Retrieves saved settings from the given node.
	 */
	private void loadSettings(Preferences node)
	{
		// Only this instance's own node is checked, so with no node of its own nothing is read,
		// even from a passed legacy node.
		if (_node == null)
		{
			return;
		}

		try
		{
			// Try to be backwards compatible. Originally this was stored as a boolean
			// and we need to read that if it exists.
			// Otherwise, we need to read the string value.
			try
			{
				// Older saves stored this key as a boolean, so "true" or "false" makes valueOf
				// throw and the catch rereads it as a boolean. A missing key returns the current
				// name, which keeps Temporal.
				_aggregationType = AggregationType.valueOf(node.get(AGGREGATESPATIALLY, _aggregationType.name()));
			}
			catch (Exception e)
			{
				boolean aggregateSpatially = node.getBoolean(AGGREGATESPATIALLY, false);
				_aggregationType = aggregateSpatially ? AggregationType.Spatial : AggregationType.Temporal;
			}

			// Settings for time filter options and the basic constraints here.
			_timeFilterOptions.loadSettings(node);
			// Constraints are stored relative to the project directory; saveSettings must use the
			// same directory.
			_readConstraints.loadSettings(node, WorkstationManager.getWorkstationManager().getProjectDirectoryForSave());

			try
			{
				// A missing key gives null, and valueOf(null) throws NullPointerException, which
				// is swallowed. The selection type then stays STATIC.
				_selectionType = TINSELECTIONTYPE.valueOf(node.get(SELECTIONTYPE, null));
			}
			catch (Exception e)
			{

			}

			_useCachedSpatialTinsIfAvailable = node.getBoolean(USECACHEDSPATIALTINS, _useCachedSpatialTinsIfAvailable);

		}
		catch (Exception ex)
		{
			Logger.getLogger(getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
			// Any other read failure wipes the stored keys so the next load starts from defaults.
			// The cached-TIN flag is not among them.
			clearNodes();
		}
	}

	/**
	 * Removes the stored aggregation, time filter, constraint and selection type settings from the node.
	 */
	protected void clearNodes()
	{
		if (_node == null)
		{
			return;
		}
		_node.remove(AGGREGATESPATIALLY);
		TimeFilterOptions.clearNodes(_node);
		ReadConstraints.clearNodes(_node);
		_node.remove(SELECTIONTYPE);
	}

	/**
	 * Saves the current settings to the preferences framework.
	 */
	public void saveSettings() throws Exception
	{
		if (_node == null)
		{
			return;
		}

		_node.put(AGGREGATESPATIALLY, _aggregationType.name());
		_timeFilterOptions.saveSettings(_node);
		_readConstraints.saveSettings(_node, WorkstationManager.getWorkstationManager().getProjectDirectoryForSave());
		_node.put(SELECTIONTYPE, _selectionType.toString());
		_node.putBoolean(USECACHEDSPATIALTINS, _useCachedSpatialTinsIfAvailable);
	}

	/**
	 * @return the name of the instance when registered with the application.
	 */
	public String getProviderReadSettingsName()
	{
		return _providerSettingsName;
	}

	/**
	 * @return the Selection Type
	 */
	@Override
	public TINSELECTIONTYPE getSelectionType()
	{
		return _selectionType;
	}

	/**
	 * Sets the Selection Type
	 * 
	 * @param selectionType TINSelectionType to set to.
	 */
	@Override
	public void setSelectionType(TINSELECTIONTYPE selectionType)
	{
		if (_selectionType != selectionType)
		{
			_selectionType = selectionType;
			setModified(true);
		}
	}
	
	@Override
	public AggregationType getAggregationType()
	{
		return _aggregationType;
	}

	/**
	 * Sets whether source images should be aggregated spatially or temporally.
	 * 
	 * @param aggregationType Spatial to aggregate over space, Temporal to aggregate over time.
	 */
	@Override
	public void setAggregationType(AggregationType aggregationType)
	{
		if (_aggregationType != aggregationType)
		{
			_aggregationType = aggregationType;
			setModified(true);
		}
	}

	/**
	 * Sets whether the settings have been modified.
	 * 
	 * @param modified true if modified, false if not.
	 */
	protected void setModified(boolean modified)
	{
		_modified = modified;
		// Stale is sticky: setModified(false) never clears it; only setStale(false) does.
		_isStale = _isStale || _modified;
	}

	/**
	 * @return true if settings have been modified.
	 */
	public boolean isModified()
	{
		// Edits to the shared time filter or constraint objects count as modifications even when
		// _modified is false.
		return _modified || getReadConstraints().isModified() || getTimeFilterOptions().isModified();
	}

	public void setStale()
	{
		setStale(true);
	}

	/**
	 * Set whether data is stale and needs to be re-read
	 * 
	 * @param isStale
	 */
	public void setStale(boolean isStale)
	{
		_isStale = isStale;
	}

	/**
	 * @return true if data is stale and needs to be re-read
	 */
	public boolean isStale()
	{
		return _isStale;
	}

	@Override
	public void setUseCachedSpatialTinsIfAvailable(boolean useCachedTins)
	{
		_useCachedSpatialTinsIfAvailable = useCachedTins;

	}

	@Override
	public boolean isUseCachedSpatialTinsIfAvailable()
	{
		return _useCachedSpatialTinsIfAvailable;
	}

	@Override
	public TimeFilterOptions getTimeFilterOptions()
	{
		return _timeFilterOptions;
	}

	@Override
	public ReadConstraints getReadConstraints()
	{
		return _readConstraints;
	}

	/**
	 * @return a Map of the settings currently stored, used for metadata.
	 */
	public Map<String, String> getMetadataDescription()
	{
		// LinkedHashMap keeps the metadata entries in insertion order. If one step throws, the
		// entries added before it are still returned.
		Map<String, String> map = new LinkedHashMap<>();
		try
		{
			// Add our map items into a map and return it.
			map.put("Read Provider", getProviderReadSettingsName());
			map.put("Aggregation Type", getAggregationType().toString());
			_readConstraints.addConstraintsToMap(map);
			map.put("Use Cached Spatial TINs", Boolean.toString(isUseCachedSpatialTinsIfAvailable()));
		}
		catch (Exception e)
		{

		}
		return map;
	}

}
