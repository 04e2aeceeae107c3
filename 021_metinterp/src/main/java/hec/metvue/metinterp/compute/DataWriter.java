package hec.metvue.metinterp.compute;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.settings.MetInterpWriteSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.util.DateRange;

import java.util.TimeZone;
import java.util.logging.Level;

/**
 * Class that handles writing the data
 */
public class DataWriter
{
	/**
	 * The provider of the write object
	 */
	private final ITINProvider writeProvider;
	/**
	 * The object that is available to write at this moment
	 */
	private final Object writeObject;
	/**
	 * the timezone of the data
	 */
	private final TimeZone timeZone;
	/**
	 * The tin to use as the base for the write object
	 */
	private final ITINGrid workingTin;
	/**
	 * The tin identifier (storage location information) that is used when writing the information to an ITINProvider
	 */
	private final ITINIdentifier identifier;
	/**
	 * used for writing a tin object
	 */
	private final WriteConstraints writeConstraints = new WriteConstraints();
	/**
	 * The versioning handling behavior for the write object
	 */
	private final ITINIdentifier.VersionHandling versionHandling;
	/**
	 * keep track of the write iteration
	 */
	private int writeIndex = -1;

	/**
	 * Constructor
	 *
	 * @param writeProvider   The provider of the write object
	 * @param writeObject     The object that is available to write at this moment
	 * @param timeZone        the timezone of the data
	 * @param workingTin      The tin to use as the base for the write object
	 * @param identifier      The tin identifier (storage location information) that is used when writing the information to an
	 *                        ITINProvider
	 * @param versionHandling The versioning handling behavior for the write object
	 */
	public DataWriter(ITINProvider writeProvider, Object writeObject, TimeZone timeZone, ITINGrid workingTin,
					  ITINIdentifier identifier, ITINIdentifier.VersionHandling versionHandling)
	{
		this.writeProvider = writeProvider;
		this.writeObject = writeObject;
		this.timeZone = timeZone;
		this.workingTin = workingTin;
		this.identifier = identifier;
		this.versionHandling = versionHandling;
	}

	/**
	 * Method to write interpolated data to the write object
	 *
	 * @param range         The date range for the interpolated data
	 * @param interpolated  The data to be written to the write object
	 * @param versionString The version string to associate with the write
	 * @return The identifier that was created for the storage of the interpolated data
	 */
	public ITINIdentifier write(DateRange range, double[] interpolated, String versionString)
	{
		// Every failure is caught and logged here, so a single bad range does not stop the rest of
		// the run.
		try
		{
			// The shared working tin is changed in place before writing, so each write carries the
			// current range's values and times.
			updateTin(range, interpolated);
			openPersistentWriteObject();
			ITINIdentifier id = identifier.getTinStorageObject(range.getStartDate(), range.getEndDate(), 0, timeZone,
					versionString, versionHandling);
			// The returned id is built with an index of 0 and the given version string.
			TINFactory.writeTINObject(writeProvider, writeObject, workingTin, id, writeConstraints, null);
			return id;
		}
		catch (Exception e)
		{
			MetInterpLogger.log(MetInterpWriteSettings.class.getName(), Level.SEVERE,
					"Unable to write data for time: " + identifier, e);
		}
		// Callers get null instead of an exception when the write fails.
		return null;
	}

	/**
	 * Update the tin points with the passed in interpolated values
	 *
	 * @param range        The date range for the interpolated data
	 * @param interpolated The data to be written to the tin
	 */
	private void updateTin(DateRange range, double[] interpolated)
	{
		// The first call takes the index from -1 to 0, which is what opens the persistent object.
		writeIndex++;

		updateTin(range, interpolated, workingTin);
	}

	/**
	 * Method to update the easting, northing grid to include the appropriate z values
	 *
	 * @param range        The date range for the interpolated data
	 * @param interpolated The interpolated data to put in the grid
	 * @param workingTin   The grid to update
	 */
	public static void updateTin(DateRange range, double[] interpolated, ITINGrid workingTin)
	{
		workingTin.getTINMetaData().setImageBegTime(range.getStartDate());
		workingTin.getTINMetaData().setImageEndTime(range.getEndDate());
		// Point i of the tin gets interpolated[i]; the array must not be longer than the tin's
		// point count.
		for (int i = 0; i < interpolated.length; i++)
		{
			workingTin.setTinPointZForPoint(i, interpolated[i]);
		}
	}

	/**
	 * Method to open the persistent write object on the first write, keeping it open across later writes
	 */
	private void openPersistentWriteObject()
	{
		// Opens only on the first write; any write after a close will not reopen it.
		if (writeIndex == 0 && identifier != null)
		{
			String filename = identifier.getSaveLocation();
			if (filename != null)
			{
				writeProvider.openPersistentWriteObject(filename);
			}
		}
	}

	/**
	 * Method to close the persistent write object that was opened by openPersistentWriteObject
	 */
	public void closeWriter()
	{
		// Also called when nothing was opened, for example when cancel came before the first
		// write.
		if (identifier != null)
		{
			String filename = identifier.getSaveLocation();
			if (filename != null)
			{
				writeProvider.closePersistentWriteObject(filename);
			}
		}
	}
}
