package hec.metvue.plugins.tinprovider.base.common;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;

import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public abstract class TinProviderWriteSettings implements ITINProviderWriteSettings
{

	private static final String SAVEAGGREGATETIN = "saveaggregatetin";

	private static final String SAVEDISCRETETINS = "savediscretetins";

	public Preferences _node;

	private String _name;
	private boolean _saveAggregateTIN = true;
	private boolean _saveDiscreteTINs = true;
	private boolean _modified = false;

	public TinProviderWriteSettings(Preferences node, String providerWriteSettingsName)
	{
		_node = node;
		_name = providerWriteSettingsName;
		loadSettings();
	}

	/**
	 * The copy shares the other's node and starts modified.
	 */
	public TinProviderWriteSettings(TinProviderWriteSettings other)
	{
		this(other._node, other);
	}

	/**
	 * Copies the given write settings under a new node; the copy is marked as modified.
	 * 
	 * @param newNode Node to create children under.
	 * @param other Write settings to copy.
	 */
	public TinProviderWriteSettings(Preferences newNode, TinProviderWriteSettings other)
	{
		_node = newNode;
		_name = other._name;
		_saveAggregateTIN = other._saveAggregateTIN;
		_saveDiscreteTINs = other._saveDiscreteTINs;
		// Marked modified so the next saveSettings writes to newNode even without a forced save.
		_modified = true;
	}

	public void copySettings(TinProviderWriteSettings other)
	{
		_name = other._name;
		_saveAggregateTIN = other._saveAggregateTIN;
		_saveDiscreteTINs = other._saveDiscreteTINs;
		_modified = true;
	}

	/**
	 * Loads settings from the node; if reading fails the node is removed.
	 */
	public void loadSettings()
	{
		try
		{
			if (_node != null)
			{
				_saveAggregateTIN = _node.getBoolean(SAVEAGGREGATETIN, _saveAggregateTIN);
				_saveDiscreteTINs = _node.getBoolean(SAVEDISCRETETINS, _saveDiscreteTINs);
				_modified = false;
			}
		}
		catch (Exception e)
		{
			Logger.getLogger(getClass().getName()).log(Level.INFO, e.getMessage(), e);
			try
			{
				// A node that cannot be read is deleted with all its children.
				_node.removeNode();
			}
			catch (BackingStoreException ex)
			{
				Logger.getLogger(getClass().getName()).log(Level.INFO, ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Saves settings to the node if they were modified or a save is forced.
	 */
	public void saveSettings() throws Exception
	{
		// Without a node nothing is written and _modified stays true.
		if (_modified || WorkstationManager.getWorkstationManager().isForceSave())
		{
			if (_node != null)
			{
				_node.putBoolean(SAVEAGGREGATETIN, _saveAggregateTIN);
				_node.putBoolean(SAVEDISCRETETINS, _saveDiscreteTINs);
				_modified = false;
			}
		}
	}

	/**
	 * @return true if these settings have been modified.
	 */
	public boolean isModified()
	{
		return _modified;
	}

	/**
	 * @return the name of these write settings.
	 */
	@Override
	public String getProviderWriteSettingsName()
	{
		return _name;
	}

	public boolean isSaveAggregateTIN()
	{
		return _saveAggregateTIN;
	}

	public void setSaveAggregateTIN(boolean saveAggregateTIN)
	{
		// Neither setter marks the settings modified, so a change is written only after
		// setModified(true) or a forced save.
		_saveAggregateTIN = saveAggregateTIN;
	}

	public boolean isSaveDiscreteTINs()
	{
		return _saveDiscreteTINs;
	}

	public void setSaveDiscreteTINs(boolean saveDiscreteTINs)
	{
		_saveDiscreteTINs = saveDiscreteTINs;
	}

	/**
	 * Sets whether the settings have been modified.
	 * 
	 * @param modified true if modified, false otherwise.
	 */
	public void setModified(boolean modified)
	{
		_modified = modified;
	}

	/**
	 * Overload to get the storage object for the current discrete TIN.
	 * 
	 * @param storageObject an existing storage object to use for creating new discrete TIN identifier.
	 * @param imageBegTime beginning time of current image
	 * @param imageEndTime end time of current image
	 * @param sequenceNumber the iteration number of images being saved.
	 * @param totalNumber the total number of images being saved.
	 * @param timezone The timezone to save times out and into.
	 * @return the ITINIdentifier that can describe the data to be saved.
	 */
	public ITINIdentifier getDiscreteTinStorageObject(ITINIdentifier storageObject, Date imageBegTime, Date imageEndTime, int sequenceNumber, int totalNumber, TimeZone timezone)
	{
		// Default this back to existing method in case sub-class doesn't implement.
		return getDiscreteTinStorageObject(storageObject, imageBegTime, imageEndTime, sequenceNumber, timezone);
	}
}
