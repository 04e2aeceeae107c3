/*
 * Serves Met Calculator results to the map as a read-only TIN provider. A grid or its metadata is
 * produced only for a MetCalculatorComputationIdentifier, by asking that identifier's supplier for
 * the grid with the identifier's id. Any other identifier gets null. Writing, projection, timespan
 * population and command-line handling are stubs that return null, false or an empty list, and
 * read settings are the only settings object it creates.
 */
package hec.metvue.nb.ui.metcalculator;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.Preferences;

public class MetCalculatorProvider implements ITINProvider {
	/**
	 * Package-visible so MetCalculatorMapWindowConsumer can select this provider as the active
	 * read provider by this name.
	 */
	static final String PROVIDER_NAME = "MetCalculatorProvider";
	@Override
	public String getProviderName() {
		return PROVIDER_NAME;
	}

	@Override
	public String getProviderDescription() {
		return null;
	}

	@Override
	public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
		// Reports ITRNMetaData as the single supported metadata class.
		return Collections.singletonList(ITRNMetaData.class);
	}

	@Override
	public void releaseCachedResources() {
		//do nothing
	}


	/* Metadata read */
	@Override
	public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
		// Metadata comes from a freshly fetched grid, so reading metadata costs as much as reading
		// the grid. If the supplier returns null, null is returned.
		if (tinDescriptor instanceof MetCalculatorComputationIdentifier){
			MetCalculatorComputationIdentifier metCalculatorComputationIdentifier = (MetCalculatorComputationIdentifier) tinDescriptor;
			ITINGrid grid = metCalculatorComputationIdentifier.getSupplier().getTin(metCalculatorComputationIdentifier.getId());
			if (grid != null) {
				return grid.getTINMetaData();
			}
		}
		return null;
	}

	@Override
	public boolean populateTinTimespan(ITINIdentifier tinDescriptor, boolean forceRefresh, ReadConstraints readConstraints, List<ErrorMessage> errors) {
		// Returns false for every identifier; this provider does not fill in timespans.
		return false;
	}

	/* Read methods */
	@Override
	public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReUse) {
		ITINGrid retval = null;
		// Read options, the cancel flag and the grid offered for reuse are ignored. The supplier's
		// grid is returned as is, or null for other identifier types.
		if (tinDescriptor instanceof MetCalculatorComputationIdentifier){
			MetCalculatorComputationIdentifier metCalculatorComputationIdentifier = (MetCalculatorComputationIdentifier) tinDescriptor;
			retval = metCalculatorComputationIdentifier.getSupplier().getTin(metCalculatorComputationIdentifier.getId());
		}
		return retval;
	}

	/* Read settings for the provider */
	@Override
	public MetCalculatorReadSettings getTinProviderReadSettings(Preferences node) {
		// Read settings are built from the given preferences node under this provider's name.
		return new MetCalculatorReadSettings(node, getProviderName());
	}

	/* Write settings for the provider */
	@Override
	public ITINProviderWriteSettings getTinProviderWriteSettings(Preferences node) {
		// No write settings are created. With writeTinGrid returning false and the canWrite
		// methods offering null or an empty list, this provider offers no writing.
		return null;
	}

	@Override
	public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(List<ITINProviderWriteSettings> validWriteSettingsProviders) {
		return null;
	}

	/* Projection settings for the provider */
	@Override
	public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences node) {
		// Projection is likewise unsupported: no settings are created, and the canProject methods
		// offer no choices.
		return null;
	}

	@Override
	public ITINProviderProjectionSettings attachToExistingProjectionSettingsProvider(List<ITINProviderProjectionSettings> validProjectionSettingsProviders) {
		return null;
	}

	@Override
	public Map.Entry<Object, String> canProjectWithoutDialog(ITINGrid tinGrid) {
		return null;
	}

	@Override
	public List<Map.Entry<Object, String>> canProjectWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
		return Collections.emptyList();
	}

	@Override
	public Map.Entry<Object, String> canWriteWithoutDialog(ITINGrid tinGrid) {
		return null;
	}

	@Override
	public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
		return Collections.emptyList();
	}

	@Override
	public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold, ITINIdentifier storageObject, WriteConstraints writeConstraints, List<ErrorMessage> errors) {
		// Reports failure without writing anything.
		return false;
	}

	/* Utility Methods */
	@Override
	public ITINMetaData getMetadataInstance(Object providerObject, String wkt, ITINGrid tinGrid, Double gridSize) {
		return null;
	}

	/* Command line options */
	@Override
	public void getCommandLineReadOptions() {

	}

	@Override
	public List<? extends ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate) {
		// Command-line reads yield no identifiers, and isRecognizedArgument rejects every
		// argument.
		return Collections.emptyList();
	}

	@Override
	public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String filename, Date startDate, Date endDate) {
		return null;
	}

	@Override
	public boolean isRecognizedArgument(String arg) {
		return false;
	}

	@Override
	public String createFileReport(ITINIdentifier id) {
		// No file report is produced for any identifier.
		return null;
	}

	@Override
	public void openPersistentWriteObject(String filename) {

	}

	@Override
	public void closePersistentWriteObject(String filename) {

	}
}
