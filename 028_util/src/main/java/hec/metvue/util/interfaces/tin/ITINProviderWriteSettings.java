package hec.metvue.util.interfaces.tin;

import java.util.Date;
import java.util.TimeZone;
import java.util.prefs.Preferences;

/**
 * A write provider's settings in a workspace: whether an aggregate TIN and/or one TIN per time
 * step (discrete TINs) are written, and where each one goes.
 */
public interface ITINProviderWriteSettings
{
	String getProviderWriteSettingsName();

	/**
	 * Aggregate and discrete saving are separate switches, so both, one or neither may be on.
	 */
	boolean isSaveAggregateTIN();

	void setSaveAggregateTIN(boolean saveAggregateTIN);

	boolean isSaveDiscreteTINs();

	void setSaveDiscreteTINs(boolean saveDiscreteTINs);

	void setAggregateTINFilename(String filename);

	void setDiscreteTINFilename(String filename);

	String getAggregateTinFileName();

	String getDiscreteTinFileName();

	void setVersioningInformation(String versionInfo);

	String getVersioningInformation();

	/** Where the aggregate TIN of the given time span goes. */
	ITINIdentifier getAggregateTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone);

	/** Where the discrete TIN of the given time span goes. */
	ITINIdentifier getDiscreteTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone);

	/** Same as the form without totalNumber, for settings that do not number by the total. */
	default ITINIdentifier getDiscreteTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, int totalNumber,
			TimeZone timezone)
	{
		// totalNumber is dropped, so numbering depends only on sequenceNumber unless this method
		// is overridden.
		return getDiscreteTinStorageObject(originalStorageObject, begTime, endTime, sequenceNumber, timezone);
	}

	/** The name pattern of discrete TIN files; by default the discrete file name. */
	default String getDiscreteTINFilePattern()
	{
		return getDiscreteTinFileName();
	}

	/** A copy kept under a new preferences node; settings without state return themselves. */
	default ITINProviderWriteSettings createCopy(Preferences newParentNode)
	{
		// The same instance comes back, so both holders share it; settings with state override
		// this to keep copies apart.
		return this;
	}

	/** Stores the settings; settings without state store nothing. */
	default void saveSettings() throws Exception
	{
	}
}
