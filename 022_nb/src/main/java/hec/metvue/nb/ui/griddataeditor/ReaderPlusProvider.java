package hec.metvue.nb.ui.griddataeditor;

import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.nb.ui.editing.DynamicTimeWindowTinSupplier;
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
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

/**
 * Read-only TIN provider for Reader+ identifiers; write, projection and command-line operations
 * return null, false or empty results.
 */
public class ReaderPlusProvider implements ITINProvider {

    /**
     * This name is what the editor action passes to setActiveReadProvider.
     */
    public static final String PROVIDER_NAME = "ReaderPlusProvider";

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    /**
     * Get the provider description
     *
     * @return The provider description
     */
    public String getProviderDescription() {
        return null;
    }

    /**
     * Get the supported metadata classes
     *
     * @return The supported metadata classes
     */
    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
        return Collections.singletonList(ITRNMetaData.class);
    }

    /**
     * Release cached resources
     *
     * No-op for Reader+
     */
    @Override
    public void releaseCachedResources() {

    }

    /**
     * Get the metadata for the given tin identifier.
     *
     * @param tinDescriptor the tin identifier
     * @param readConstraints the read constraints
     * @param errors the errors
     * @return the metadata
     */
    public ITINMetaData readTinMetadata(ITINIdentifier tinDescriptor, ReadConstraints readConstraints, List<ErrorMessage> errors) throws Exception {
        // Any other identifier type gets null metadata.
        if (tinDescriptor instanceof ReaderPlusITINIdentifier) {
            ReaderPlusITINIdentifier readerPlusITINIdentifier = (ReaderPlusITINIdentifier) tinDescriptor;
            GenericTRNMetadata metadata = new GenericTRNMetadata();
            // Grid size, resolution, extents and coordinate conversion all come from the merger's
            // processing settings; X and Y share one resolution, so cells are square.
            metadata.setDssDataType(readerPlusITINIdentifier.getDataProductMerger().getDataProcessingSettings().getDataType());
            metadata.setGridType(ITINGrid.GridType.RegularXYGrid);
            metadata.setImageBegTime(readerPlusITINIdentifier.getTinIdentifier().getTinTimespan().getStartDate());
            metadata.setImageEndTime(readerPlusITINIdentifier.getTinIdentifier().getTinTimespan().getEndDate());
            metadata.setStorageToLLConverter(readerPlusITINIdentifier.getDataProductMerger().getDataProcessingSettings().getCoordinateConversion());
            metadata.setDataType(readerPlusITINIdentifier.getParameter());
            metadata.setNumberOfColumns(readerPlusITINIdentifier.getDataProductMerger().getDataProcessingSettings().getGridDefinitionSettings().getNx());
            metadata.setNumberOfRows(readerPlusITINIdentifier.getDataProductMerger().getDataProcessingSettings().getGridDefinitionSettings().getNy());
            metadata.setXIncrement(readerPlusITINIdentifier.getDataProductMerger().getDataProcessingSettings().getGridDefinitionSettings().getResolution());
            metadata.setYIncrement(readerPlusITINIdentifier.getDataProductMerger().getDataProcessingSettings().getGridDefinitionSettings().getResolution());
            metadata.setXYRange(readerPlusITINIdentifier.getDataProductMerger().getDataProcessingSettings().getGridDefinitionSettings().getOutputExtents());
            metadata.setTitle("Reader+ Grid");
            metadata.setDataOrigin("Reader+");
            return metadata;
        }
        return null;
    }

    /**
     * Populate the tin span not implemented
     *
     * @param tinDescriptor the tin identifier
     * @param forceRefresh true if the tin span should be refreshed
     * @param readConstraints the read constraints
     * @param errors the errors
     * @return true if the tin span was populated
     */
    public boolean populateTinTimespan(ITINIdentifier tinDescriptor, boolean forceRefresh, ReadConstraints readConstraints, List<ErrorMessage> errors) {
        return false;
    }

    /**
     * Tries the cached tile supplier first and falls back to the compute engine only when the
     * cache yields nothing.
     */
    public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean parentCancel, ITINGrid tinGridToReUse) throws Exception {
        ITINGrid retval = null;
        if (tinDescriptor instanceof ReaderPlusITINIdentifier) {

            ReaderPlusITINIdentifier readerPlusITINIdentifier = (ReaderPlusITINIdentifier) tinDescriptor;

            try {
                retval = getGridFromCacheIfAvailable(readerPlusITINIdentifier, tinGridToReUse);
            } catch (RuntimeException e) {
                // A runtime failure in the cache is logged at fine level and treated as a cache
                // miss.
                Logger.getLogger(ReaderPlusProvider.class.getName()).fine("Failed to get grid from cache");
            }

            if (retval == null) {
                retval = readerPlusITINIdentifier.getComputeEngine().getTin(getIdFromComputeEngine(readerPlusITINIdentifier));
                
                List<ITINIdentifier> availableTins = readerPlusITINIdentifier.getComputeEngine().getAvailableTins();
                // References are released only after the last available TIN is read, so a pass
                // through the list in order keeps the engine's data until the end.
                if(availableTins != null && !availableTins.isEmpty() && availableTins.indexOf(readerPlusITINIdentifier.getTinIdentifier()) == availableTins.size() - 1)
                {
                    readerPlusITINIdentifier.getComputeEngine().releaseReferences();
                }
            }

            // A grid missing contigs or triangles is triangulated here, honouring the caller's
            // cancel flag.
            if (retval != null && (!retval.areContigsMade() || !retval.areTrianglesMade())) {
                retval.triangulate(true, retval.getTINMetaData().getStorageToLLConverter(), parentCancel);
            }
            
            if( retval!=null ){
                // Data type, title and origin are overwritten on every returned grid, cached or
                // computed, so callers always see Reader+ labels.
                retval.getTINMetaData().setDataType( readerPlusITINIdentifier.getParameter() );
                retval.getTINMetaData().setTitle("Reader+ Grid");
                retval.getTINMetaData().setDataOrigin("Reader+");
            }
        }
        return retval;
    }

    /**
     * Matches the engine's identifier by equal timespan; with no match, the wrapper itself is
     * passed to the engine.
     */
    private ITINIdentifier getIdFromComputeEngine(ReaderPlusITINIdentifier readerPlusITINIdentifier) {
        DateRange dateRange = readerPlusITINIdentifier.getTinIdentifier().getTinTimespan();
        List<ITINIdentifier> availableTins = readerPlusITINIdentifier.getComputeEngine().getAvailableTins();
        if (availableTins == null) {
            return readerPlusITINIdentifier;
        }
        for (ITINIdentifier id : availableTins) {
            if (id.getTinTimespan().equals(dateRange)) {
                return id;
            }
        }
        return readerPlusITINIdentifier;
    }

    /**
     * The reusable grid is handed to the supplier, and references are released right after each
     * single read.
     */
    private ITINGrid getGridFromCacheIfAvailable(ReaderPlusITINIdentifier readerPlusITINIdentifier, ITINGrid tinGridToReUse) {
        ITINGrid retval = null;
        DynamicTimeWindowTinSupplier supplier = readerPlusITINIdentifier.getTinSupplier();
        if (supplier != null) {
            supplier.setTinGridToReuse(tinGridToReUse);
            retval = supplier.getTin(readerPlusITINIdentifier.getTinIdentifier());
            supplier.releaseReferences();
        }
        return retval;
    }

    /**
     * Get the tin provider read settings
     *
     * @param node the preferences node
     * @return the tin provider read settings
     */
    @Override
    public ReaderPlusReadSettings getTinProviderReadSettings(Preferences node) {
        return new ReaderPlusReadSettings(node, getProviderName());
    }

    public ITINProviderWriteSettings getTinProviderWriteSettings(Preferences node) {
        return null;
    }

    /**
     * Attach to the existing write settings provider not implemented
     *
     * @param validWriteSettingsProviders the existing write settings providers
     * @return the attached write settings provider
     */
    public ITINProviderWriteSettings attachToExistingWriteSettingsProvider(List<ITINProviderWriteSettings> validWriteSettingsProviders) {
        return null;
    }

    /**
     * Get the tin provider projection settings not implemented
     *
     * @param node the preferences node
     * @return the tin provider projection settings
     */
    public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences node) {
        return null;
    }

    /**
     * Attach to the existing projection settings provider not implemented
     *
     * @param validProjectionSettingsProviders the existing projection settings
     * @return the attached projection settings provider
     */
    public ITINProviderProjectionSettings attachToExistingProjectionSettingsProvider(List<ITINProviderProjectionSettings> validProjectionSettingsProviders) {
        return null;
    }

    /**
     * Check if the provider can write with a dialog is not implemented
     *
     * @param tinGrid the tin grid
     * @param wantShortDescription true if a short description is wanted
     * @return an empty list
     */
    public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
        return Collections.emptyList();
    }

    /**
     * Check if the provider can write without a dialog not implemented
     *
     * @param tinGrid the tin grid
     * @return the entry if the provider can write without a dialog
     */
    public Map.Entry<Object, String> canWriteWithoutDialog(ITINGrid tinGrid) {
        return null;
    }

    /**
     * Check if the provider can project with a dialog is not implemented
     *
     * @param tinGrid the tin grid
     * @param wantShortDescription true if a short description is wanted
     * @return an empty list
     */
    @Override
    public List<Map.Entry<Object, String>> canProjectWithDialog(ITINGrid tinGrid, boolean wantShortDescription) {
        return Collections.emptyList();
    }

    /**
     * Check if the provider can project without a dialog is not implemented
     *
     * @param tinGrid the tin grid
     * @return the entry if the provider can project without a dialog
     */
    public Map.Entry<Object, String> canProjectWithoutDialog(ITINGrid tinGrid) {
        return null;
    }

    /**
     * Write the tin grid is not implemented
     *
     * @param providerObject the provider object
     * @param tinGrid the tin grid
     * @param lazyGridPointThreshold the lazy grid point threshold
     * @param storingTinIdentifier the storing tin identifier
     * @param writeConstraints the write constraints
     * @param statusMessages the error messages
     * @return true if the tin grid was written
     */
    public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold, ITINIdentifier storingTinIdentifier, WriteConstraints writeConstraints, List<ErrorMessage> statusMessages) {
        return false;
    }

    /**
     * Get the metadata instance is not implemented
     *
     * @param providerObject the provider object
     * @param projection the projection
     * @param originalTinGrid the original tin grid
     * @param gridSize the grid size
     * @return the metadata instance
     */
    public ITINMetaData getMetadataInstance(Object providerObject, String projection, ITINGrid originalTinGrid, Double gridSize) {
        return null;
    }

    /**
     * Get the command line read options is not implemented
     */
    public void getCommandLineReadOptions() {

    }

    /**
     * Get the read objects from the command line options is not implemented
     *
     * @param args arguments from the command line
     * @param cacheLocatorPart the cache locator part
     * @param begTime the begin time
     * @param endTime the end time
     * @return The list of read objects from the command line options
     */
    public List<? extends ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String cacheLocatorPart, Date begTime, Date endTime) {
        return Collections.emptyList();
    }

    /**
     * Get the write object from the command line options is not implemented
     *
     * @param args arguments from the command line
     * @param cacheLocatorPart the cache locator part
     * @param begTime the begin time
     * @param endTime the end time
     * @return the write object from the command line options
     */
    public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String cacheLocatorPart, Date begTime, Date endTime) {
        return null;
    }

    /**
     * Check if the argument is recognized is not implemented
     *
     * @param arg the argument
     * @return true if the argument is recognized
     */
    public boolean isRecognizedArgument(String arg) {
        return false;
    }

    /**
     * Create a file report is not implemented
     *
     * @param tinIdentifier the tin identifier
     * @return the file report
     */
    public String createFileReport(ITINIdentifier tinIdentifier) {
        return null;
    }

    /**
     * Open the persistent write object is not implemented
     *
     * @param locator the locator
     */
    public void openPersistentWriteObject(String locator) {

    }

    /**
     * Close the persistent write object is not implemented
     *
     * @param locator the locator
     */
    public void closePersistentWriteObject(String locator) {

    }
}
