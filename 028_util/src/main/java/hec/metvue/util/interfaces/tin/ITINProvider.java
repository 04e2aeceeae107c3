package hec.metvue.util.interfaces.tin;

import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.Preferences;

/**
 * A source or destination of TIN data (a file format, a DSS store, a computation). Providers are
 * registered with TinProviderContainer and found there by name or class.
 */
public interface ITINProvider
{
	/**
	 * Argument names the command-line tools and providers read, matched ignoring case.
	 */
	public enum ITINProviderConstants
	{
		/**
		 * Argument names come from these constants, so renaming one changes what scripts must
		 * pass; matching ignores case.
		 */
		INFILE,
		OUTFILE,
		DIR,
		DSSA,
		DSSB,
		DSSC,
		DSSF,
		DATATYPE,
		INUNITS,
		OUTUNITS,
		BTIME,
		STIME,
		ETIME,
		DTIME,
		SHIFT,
		TITLE,
		TIMEZONE,
		DURATION,
		TININPUTINTERVAL,
		MAXTINS
	}

	/** Unique name; it may not contain '|'. */
	String getProviderName();

	String getProviderDescription();

	List<Class<? extends ITINMetaData>> getSupportedMetadataClasses();

	void releaseCachedResources();

	ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception;

	/**
	 * Fills in the identifier's timespan, reading the metadata when it is unknown or forceRefresh
	 * is set.
	 *
	 * @return true if the timespan is known afterwards
	 */
	boolean populateTinTimespan(ITINIdentifier tinDescriptor, boolean forceRefresh, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception;

	/**
	 * cancel lets another thread stop the read; tinGridToReuse, when given, may be filled in place
	 * of a new grid.
	 */
	ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReuse) throws Exception;

	ITINProviderReadSettings getTinProviderReadSettings(Preferences pref);

	ITINProviderWriteSettings getTinProviderWriteSettings(Preferences pref);

	ITINProviderWriteSettings attachToExistingWriteSettingsProvider(List<ITINProviderWriteSettings> validWriteSettingsProviders);

	ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences pref);

	ITINProviderProjectionSettings attachToExistingProjectionSettingsProvider(List<ITINProviderProjectionSettings> validProjectionSettingsProviders);

	/**
	 * The ways this provider can write the grid after asking the user, each an object to hand to
	 * writeTinGrid with its description.
	 */
	List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean requireUniquePairing);

	Map.Entry<Object, String> canWriteWithoutDialog(ITINGrid tinGrid);

	List<Map.Entry<Object, String>> canProjectWithDialog(ITINGrid tinGrid, boolean requireUniquePairing);

	Map.Entry<Object, String> canProjectWithoutDialog(ITINGrid tinGrid);

	/**
	 * providerObject is one of the keys returned by canWriteWithDialog or canWriteWithoutDialog;
	 * the result tells whether the write succeeded.
	 */
	boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold, ITINIdentifier destinationIdentifier, WriteConstraints writeConstraints, List<ErrorMessage> errors);

	ITINMetaData getMetadataInstance(Object providerObject, String wkt, ITINGrid tinGrid, Double cellSize);

	void getCommandLineReadOptions();

	List<? extends ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String charsetName, Date scriptBaseTime, Date scriptEndTime);

	ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String charsetName, Date scriptBaseTime, Date scriptEndTime);

	/**
	 * This lets a caller tell which command-line arguments belong to this provider.
	 */
	boolean isRecognizedArgument(String arg);

	String createFileReport(ITINIdentifier id);

	void openPersistentWriteObject(String charsetName);

	void closePersistentWriteObject(String charsetName);
}
