/*
 * Serves a TIN grid that the map window already holds, instead of reading one from storage. The
 * two read methods act only when the identifier is a MapPanelDisplayedTinIdentifier: they cast it
 * and ask it for the grid from the map panel, and metadata is taken from that same grid. Every
 * write, projection, settings and command-line method does nothing or returns null, false or an
 * empty list. The class keeps no state, so its methods can be called in any order.
 */
package hec.metvue.nb.ui;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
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

/**
 * A provider for a TIN that is currently displayed on the MapWindow. Only a 'read' operation is provided.
 */
public class MapPanelDisplayedTinProvider implements ITINProvider {

	@Override
	public String getProviderName() {
		return "TIN Loaded in Map Window";
	}

	@Override
	public String getProviderDescription() {
		return "TIN Loaded in Map Window";
	}

	@Override
	public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
		return Collections.EMPTY_LIST;
	}

	@Override
	public void releaseCachedResources() {
		// no need to release anything
	}

	@Override
	public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
		// Identifiers of any other type get null instead of an exception.
		if(tinDescriptor instanceof MapPanelDisplayedTinIdentifier) {
			// The metadata is read off the grid that the identifier returns; this provider stores
			// none of its own.
			return ((MapPanelDisplayedTinIdentifier)tinDescriptor).getTinGridFromMapPanel().getTINMetaData();
		} else {
			return null;
		}
	}

	@Override
	public boolean populateTinTimespan(ITINIdentifier tinDescriptor, boolean forceRefresh, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
		// No timespan is filled in, and false is returned whatever forceRefresh is.
		return false;
	}

	@Override
	public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReuse) throws Exception {
		// The read options, cancel flag and reusable grid are not consulted; the result is
		// whatever grid the identifier hands back, or null for a foreign identifier.
		if(tinDescriptor instanceof MapPanelDisplayedTinIdentifier) {
			return ((MapPanelDisplayedTinIdentifier)tinDescriptor).getTinGridFromMapPanel();
		} else {
			return null;
		}
	}

	@Override
	public ITINProviderReadSettings getTinProviderReadSettings(Preferences pref) {
			return null;
	}

	@Override
	public ITINProviderWriteSettings getTinProviderWriteSettings(Preferences pref) {
		return null;
	}

	@Override
	public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(List<ITINProviderWriteSettings> validWriteSettingsProviders) {
		return null;
	}

	@Override
	public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences pref) {
		return null;
	}

	@Override
	public ITINProviderProjectionSettings attachToExistingProjectionSettingsProvider(List<ITINProviderProjectionSettings> validProjectionSettingsProviders) {
		return null;
	}

	@Override
	public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean requireUniquePairing) {
		// An empty list tells callers that no dialog-based write target is offered for any grid;
		// the projection variants below answer the same way.
		return Collections.EMPTY_LIST;
	}

	@Override
	public Map.Entry<Object, String> canWriteWithoutDialog(ITINGrid tinGrid) {
		return null;
	}

	@Override
	public List<Map.Entry<Object, String>> canProjectWithDialog(ITINGrid tinGrid, boolean requireUniquePairing) {
		return Collections.EMPTY_LIST;
	}

	@Override
	public Map.Entry<Object, String> canProjectWithoutDialog(ITINGrid tinGrid) {
		return null;
	}

	@Override
	public boolean writeTinGrid(Object fg, ITINGrid tinGrid, int lazyModeNumWritePoints, ITINIdentifier destinationIdentifier, WriteConstraints writeConstraints, List<ErrorMessage> errors) {
		// Writing is not supported: false is returned, and nothing is added to errors.
		return false;
	}

	@Override
	public ITINMetaData getMetadataInstance(Object projection, String wkt, ITINGrid fg, Double cellsize) {
			return null;
	}

	@Override
	public void getCommandLineReadOptions() {
		//not used for this data source.
	}

	@Override
	public List<? extends ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String charsetName, Date scriptBaseTime, Date scriptEndTime) {
		// No identifiers are built from script arguments, and isRecognizedArgument claims none, so
		// command-line use never reaches this provider.
		return Collections.EMPTY_LIST;
	}

	@Override
	public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String charsetName, Date scriptBaseTime, Date scriptEndTime) {
		return null;
	}

	@Override
	public boolean isRecognizedArgument(String arg) {
		return false;
	}

	@Override
	public String createFileReport(ITINIdentifier ipId) {
		return null;
	}

	@Override
	public void openPersistentWriteObject(String charsetName) {
		//not used
	}

	@Override public void closePersistentWriteObject(String charsetName) {
		//not used
	}
}
