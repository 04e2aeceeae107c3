package hec.metvue.base.tin.io;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.FileNameMatcher;
import hec.metvue.util.util.TINUtil;
import hec.metvue.util.util.TimeSpanSorter;
import hec.metvue.util.util.TimeStep;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Factory for writing or reading tin spatial data/metadata to various storage
 * mechanisms.
 *
 */
public class TINFactory
{

    /**
     * Default number of grid nodes to lazy load.
     */
    private static int LazyGridPointThreshold = 2000000;

    /**
     * Initializes the provider container.
     */
    static
    {
        // Registers the I/O providers once per class load; every method below iterates
        // TinProviderContainer.getIOProviders(), so this must run before any read, write or file
        // search.
        TinProviderContainer.Initialize();
    }

    /**
     * Number of grid points above which the lazy reader must be used instead of
     * reading all data into memory at once.
     *
     * @return Number of grid points above which the lazy reader must be used
     * instead of reading all data into memory at once.
     */
    public static int getLazyGridPointThreshold()
    {
        return LazyGridPointThreshold;
    }

    /**
     * Number of grid points above which the lazy reader must be used instead of
     * reading all data into memory at once.
     *
     * @param lazyGridPointThreshold Number of grid points above which the lazy
     * reader must be used instead of reading all data into memory at once.
     */
    public static void setLazyGridPointThreshold(int lazyGridPointThreshold)
    {
        LazyGridPointThreshold = lazyGridPointThreshold;
    }

    /**
     * Reads tin header (metadata) from identified storage object.
     *
     * @param options Options to assist tin reader.
     * @param tinIdentifier Tin storage object to read data from.
     * @param errors Errors encountered while reading tin header.
     *
     * @return Descriptor for readable tin object as represented by the provided
     * arguments.
     */
    public static ITINMetaData readTINHeader(TinReadOptions options,
            ITINIdentifier tinIdentifier, List<ErrorMessage> errors)
    {
        // The caller's list is replaced when null, so errors are only visible to callers that pass
        // a list in. errorsLocal gathers one provider's messages and is cleared for each attempt
        // inside readMetaData.
        errors = (errors == null ? new ArrayList<>() : errors);
        List<ErrorMessage> errorsLocal = new ArrayList<>();

        //try the requested provider, if it is specified
        try
        {
            ITINProvider requestedProvider = null;
            if (options.getRequestedClass() != null)
            {
                requestedProvider = TinProviderContainer.getIOProvider(options.getRequestedClass());
            }
            // When no explicit class is requested, or it is unknown, the provider that last read
            // this identifier is tried. Fail-fast is turned off so the full provider scan below
            // can still run.
            if (requestedProvider == null)
            {
                requestedProvider = TinProviderContainer.getIOProvider(tinIdentifier.getTinProviderClass());
                //If we are falling back to the last class we read with, don't let it fail.
                options.setIsFailIfSpecifiedProviderFails(false);
            }
            if (requestedProvider != null)
            {
                ITINMetaData tinHeader = readMetaData(requestedProvider,
                        tinIdentifier, options.getReadConstraints(),
                        options.getZUnitsRequested(), true, errorsLocal, errors);
                if (tinHeader != null)
                {
                    return tinHeader;
                }
            }
        }
        catch (RuntimeException exception)
        {
            // On a RuntimeException the local errors come first and the exception message follows;
            // on a checked exception the order is reversed.
            errors.addAll(errorsLocal);
            errors.add(new ErrorMessage(Level.INFO, "I/O provider unchecked exception :" + exception.getMessage(), exception));
        }
        catch (Exception exception)
        {
            errors.add(new ErrorMessage(Level.INFO, "I/O provider exception :" + exception.getMessage(), exception));
            errors.addAll(errorsLocal);
        }
        // This only stops here if a provider was explicitly requested and resolved, since falling
        // back to the previous provider clears the flag. The identifier's remembered provider is
        // cleared so it is not reused next time.
        if (options.isFailIfSpecifiedProviderFails())
        {
            tinIdentifier.setTinProviderClass(null);
            return null;
        }

        //try all the providers
        for (ITINProvider itp : TinProviderContainer.getIOProviders())
        {
            try
            {
                ITINMetaData tinHeader = readMetaData(itp, tinIdentifier,
                        options.getReadConstraints(), options.getZUnitsRequested(),
                        true, errorsLocal, errors);
                if (tinHeader != null)
                {
                    return tinHeader;
                }
            }
            catch (RuntimeException exception)
            {
                errors.addAll(errorsLocal);
                errors.add(new ErrorMessage(Level.INFO, "I/O provider unchecked exception :" + exception.getMessage(), exception));
            }
            catch (Exception exception)
            {
                errors.addAll(errorsLocal);
            }
        }
        // The generic warning is added only when no provider reported anything specific.
        if (errors.isEmpty())
        {
            errors.add(new ErrorMessage(Level.WARNING, "No provider could process '" + tinIdentifier.toString() + "'"));
        }
        if (!options.isSuppressReadError())
        {
            MetVueLogger.log(TINFactory.class.getName(), options.getSource(),
                    Level.WARNING, "No TIN I/O provider could process " + tinIdentifier.toString());
        }
        // Clears the remembered provider so a later read does not go straight to a provider that
        // just failed.
        tinIdentifier.setTinProviderClass(null);
        return null;
    }

    /**
     * Asks every provider for metadata without requiring full initialization and returns the
     * results keyed by provider name. Provider failures are only logged at FINEST.
     */
    public static Map<String, ITINMetaData> getPartiallyReadMetaData(String zUnitsRequested,
            ITINIdentifier tinIdentifier,
            ReadConstraints readConstraints)
    {
        Map<String, ITINMetaData> retval = new HashMap<>();
        for (ITINProvider itp : TinProviderContainer.getIOProviders())
        {
            try
            {
                ITINMetaData tinHeader = readMetaData(itp, tinIdentifier,
                        readConstraints, zUnitsRequested, false, new ArrayList<>(), new ArrayList<>());
                if (tinHeader != null)
                {
                    retval.put(itp.getProviderName(), tinHeader);
                }
            }
            catch (Exception e)
            {
                Logger.getLogger(TINFactory.class.getName()).log(Level.FINEST, "MetaData failed to read: " + tinIdentifier.toString(), e);
            }
        }
        return retval;
    }

    /**
     * Method abstracts the process of calling readTinMetaData and executing all
     * of the associated checks etc.
     *
     * @param requestedProvider
     * @param tinIdentifier
     * @param readConstraints
     * @param zUnitsRequested
     * @param failIfNotInitializedProperly
     * @param errorsLocal
     * @throws Exception
     */
    private static ITINMetaData readMetaData(ITINProvider requestedProvider,
            ITINIdentifier tinIdentifier, ReadConstraints readConstraints,
            String zUnitsRequested, boolean failIfNotInitializedProperly, List<ErrorMessage> errorsLocal, List<ErrorMessage> errors) throws Exception
    {
        errorsLocal.clear();
        ITINMetaData tinHeader = requestedProvider.readTinMetadata(tinIdentifier,
                readConstraints, errorsLocal);
        // With the flag set, a header that is only partly initialized counts as a failure.
        // getPartiallyReadMetaData passes false to accept such headers.
        if (tinHeader != null && (!failIfNotInitializedProperly || tinHeader.isMetadataFullyInitialized()))
        {
            tinHeader.setStorageObject(tinIdentifier);
            tinHeader.setTINProviderClass(requestedProvider.getClass());
            modifyUnits(zUnitsRequested, tinHeader);
            // On success the identifier is updated to match the header: timespan, storage object
            // and provider class. Later reads then use this provider first.
            tinIdentifier.getTinTimespan().setDates(tinHeader.getImageBegTime(),
                    tinHeader.getImageEndTime());
            tinIdentifier.setTinProviderClass(requestedProvider.getClass());
            return tinHeader;
        }
        else
        {
            errors.addAll(errorsLocal);
        }
        return null;
    }

    /**
     * Creates a tin read options object.
     *
     * @param optionsSource Descriptive for where the read operation is being
     * performed from.
     * @param zUnitsRequested Requested units for the z dimension of the tin
     * data.
     *
     * @param makeContigs True if contiguous content should be merged into a
     * single object (appropriate when invoking API as source is a single
     * contigous data object).
     *
     * @param triangulate True if mesh should be triangulated.
     *
     * @param readConstraints Assists tin readers in efficiently reading only
     * the requested spatial information.
     *
     * @return Tin read options object.
     */
    public static TinReadOptions getTinReadOptions(LogSourceIdentifier optionsSource,
            String zUnitsRequested, boolean makeContigs, boolean triangulate,
            ReadConstraints readConstraints)
    {
        TinReadOptions options = new TinReadOptions(optionsSource);
        options.setZUnitsRequested(zUnitsRequested);
        options.setIsMakeContigs(makeContigs);
        options.setIsTriangulate(triangulate);
        options.setRequestedClass(null);
        options.setIsFailIfSpecifiedProviderFails(false);
        options.setReadConstraints(readConstraints);
        options.setLazyGridPointThreshold(getLazyGridPointThreshold());
        return options;
    }

    /**
     * Reads tin object (including metadata) from identified storage object.
     *
     * @param options Options to assist tin reader.
     * @param tinIdentifier Tin storage object to read data from.
     * @param tinGridToReUse Prior tin object to reuse (reduces memory churn).
     * @param errorMessageMap Map of provider to error messages encountered
     * while reading the tin grid.
     *
     * @param cancel Set to true to cancel an in-progress read operation of a
     * grid.
     *
     * @return Descriptor for readable tin object as represented by the provided
     * arguments.
     */
    public static ITINGrid readTINObject(TinReadOptions options,
            ITINIdentifier tinIdentifier,
            ITINGrid tinGridToReUse, Map<String, List<ErrorMessage>> errorMessageMap,
            AtomicBoolean cancel)
    {
        if (errorMessageMap == null)
        {
            errorMessageMap = new HashMap<>();
        }
        if (cancel == null)
        {
            cancel = new AtomicBoolean(false);
        }
        if (tinGridToReUse != null)
        {
            // The z range of a reused grid is reset to NaN. Without this, a stale range could
            // survive, and the NaN check after reading then forces the range to be recomputed.
            tinGridToReUse.setZRange(Double.NaN, Double.NaN);
        }
        ITINProvider requestedProvider = getRequestedProvider(options, tinIdentifier, tinGridToReUse);
        try
        {
            if (requestedProvider != null)
            {
                ITINGrid tinGrid = readTinWithProvider(requestedProvider, tinIdentifier,
                        tinGridToReUse, options, errorMessageMap, cancel);
                if (tinGrid != null)
                {
                    return tinGrid;
                }
            }
        }
        catch (Exception exception)
        {
            if (requestedProvider != null)
            {
                // readTinWithProvider always puts a list for the provider before reading, so this
                // get finds an entry unless getProviderName itself threw.
                errorMessageMap.get(requestedProvider.getProviderName()).add(
                        new ErrorMessage(Level.INFO,
                                "I/O provider exception :" + exception.getMessage(), exception));
            }
        }
        if (options.isFailIfSpecifiedProviderFails())
        {
            tinIdentifier.setTinProviderClass(null);
            return null;
        }

        //try all the providers
        for (ITINProvider itp : TinProviderContainer.getIOProviders())
        {
            try
            {
                ITINGrid tinGrid = readTinWithProvider(itp, tinIdentifier, tinGridToReUse,
                        options, errorMessageMap, cancel);
                if (tinGrid != null)
                {
                    return tinGrid;
                }
            }
            catch (Exception exception)
            {
                MetVueLogger.log(TINFactory.class.getName(), options.getSource(), Level.FINE,
                        "Failed to read TIN with provider", exception);
                if (itp != null)
                {
                    errorMessageMap.get(itp.getProviderName()).add(
                            new ErrorMessage(Level.INFO,
                                    "The TIN I/O provider '" + itp.getProviderName() + "' reported the following error(s) when processing the TIN: " + exception.getMessage(),
                                    exception));
                }
            }
        }

        //nothing worked so give up ...
        MetVueLogger.log(TINFactory.class.getName(), options.getSource(),
                Level.WARNING, "No provider could process '" + tinIdentifier.toString() + "'");
        tinIdentifier.setTinProviderClass(null);
        return null;
    }

    /**
     * Determines the provider requested while attempting to read the tin grid.
     *
     * @param options Options to assist tin reader.
     * @param tinIdentifier Tin storage object to read data from.
     * @param tinGridToReUse Prior tin object to reuse (reduces memory churn).
     * @return Provider requested while attempting to read the tin grid.
     */
    private static ITINProvider getRequestedProvider(TinReadOptions options,
            ITINIdentifier tinIdentifier, ITINGrid tinGridToReUse)
    {
        ITINProvider requestedProvider = (options.getRequestedClass() == null ? null
                : TinProviderContainer.getIOProvider(options.getRequestedClass()));
        if (requestedProvider == null)
        {
            requestedProvider = TinProviderContainer.getIOProvider(tinIdentifier.getTinProviderClass());
            //If we are falling back to the last class we read with, 
            //don't let it fail.
            options.setIsFailIfSpecifiedProviderFails(false);
        }
        // Order of preference: the explicitly requested class, then the identifier's last
        // provider, then the provider of the reused grid's metadata.
        if (requestedProvider == null && tinGridToReUse != null)
        {
            requestedProvider = TinProviderContainer.getIOProvider(tinGridToReUse.getTINMetaData().getTINProviderClass());
            //If we are falling back to the last class we read with, 
            //don't let it fail.
            options.setIsFailIfSpecifiedProviderFails(false);
        }
        return requestedProvider;
    }

    /**
     * Reads tin space while processing the data with the provider.
     *
     * @param itp Provider to use to read tin grid.
     * @param tinIdentifier Tin storage object to read data from.
     * @param tinGridToReUse Prior tin object to reuse (reduces memory churn).
     * @param options Options to assist tin reader.
     * @param errorMessageMap Map of provider to error messages encountered
     * while reading the tin grid.
     * @param cancel Set to true to cancel an in-progress read operation of a
     * grid.
     *
     * @return The read tin grid.
     */
    private static ITINGrid readTinWithProvider(ITINProvider itp,
            ITINIdentifier tinIdentifier, ITINGrid tinGridToReUse,
            TinReadOptions options, Map<String, List<ErrorMessage>> errorMessageMap, AtomicBoolean cancel) throws Exception
    {
        // Each attempt replaces the provider's error list, so only the messages from the latest
        // attempt by that provider are kept in the map.
        errorMessageMap.put(itp.getProviderName(), new ArrayList<>());
        ITINGrid tinGrid = itp.readTinGrid(tinIdentifier, options,
                errorMessageMap.get(itp.getProviderName()), cancel, tinGridToReUse);
        if (tinGrid != null)
        {
            updateMetaDataForNewlyReadTin(tinGrid, tinIdentifier, itp, options);
            // Fewer than three points cannot form a triangle. With an extent constraint active,
            // this means the extent missed the data. The grid is still returned.
            if (options.getReadConstraints() != null && options.getReadConstraints().isSubImageConstraintActive() && tinGrid.getTinPoints().size() < 3)
            {
                MetVueLogger.log(TINFactory.class.getName(), options.getSource(), Level.WARNING,
                        "Read extents constraint does not intersect the input data. Review and ensure the extents intersect with the dataset.");
            }
        }
        else
        {
            MetVueLogger.log(TINFactory.class.getName(), options.getSource(), Level.FINE,
                    "Provider " + itp.getProviderName() + " failed to read the TIN");
        }
        return tinGrid;
    }

    /**
     * Update meta data values for newly read tin object
     *
     * @param tinGrid Newly read tin grid for which metadata should be updated.
     * @param tinIdentifier Tin storage object to read data from.
     * @param requestedProvider the requested provider used to read the tin.
     * @param options Options used initially to read tin.
     * @throws java.lang.Exception
     */
    private static void updateMetaDataForNewlyReadTin(ITINGrid tinGrid,
            ITINIdentifier tinIdentifier, ITINProvider requestedProvider,
            TinReadOptions options) throws Exception
    {
        if (tinGrid.getTINMetaData().getStorageObject() == null)
        {
            tinGrid.getTINMetaData().setStorageObject(tinIdentifier);
        }
        tinGrid.getTINMetaData().setTINProviderClass(requestedProvider.getClass());
        // The z unit override must come before modifyUnits, so that conversion starts from the
        // forced units rather than the units stored in the file.
        overrideZUnits(options.getReadConstraints(), tinGrid, options.getSource());
        modifyUnits(options.getZUnitsRequested(), tinGrid, options.getSource());
        // A null, infinite or NaN z range means the provider did not compute one, so the extent is
        // recomputed from the hull.
        if (tinGrid.getZRange() == null
                || Double.isInfinite(tinGrid.getZRange().getMin())
                || Double.isInfinite(tinGrid.getZRange().getMax())
                || Double.isNaN(tinGrid.getZRange().getMin())
                || Double.isNaN(tinGrid.getZRange().getMax()))
        {
            tinGrid.computeHullExtent(true, true);
        }
        if (tinIdentifier.getTinTimespan() != null)
        {
            tinIdentifier.getTinTimespan().setDates(tinGrid.getTINMetaData().getImageBegTime(),
                    tinGrid.getTINMetaData().getImageEndTime());
        }
        tinIdentifier.setTinProviderClass(requestedProvider.getClass());
        if (options.getReadConstraints() != null)
        {
            // Masked points are removed last, after units and extent have been set.
            options.getReadConstraints().getExtentReadConstraint().excludeMaskedPoints(tinGrid);
        }
    }

    /**
     * Writes tin object that may be represented by a variety of storage
     * mechanisms.
     *
     * @param providerObject Object to be written (array of tin objects, DSS
     * storage object, etc...).
     * @param tinGrid Tin to write.
     * @param storageObject Destination to write tin to.
     *
     * @param writeConstraints Options to assist tin writer.
     * @param errorsAll Errors encountered while writing tin header.
     *
     * @throws java.lang.Exception
     */
    public static void writeTINObject(ITINProvider requestedProvider,
            Object providerObject, ITINGrid tinGrid, ITINIdentifier storageObject,
            WriteConstraints writeConstraints, List<ErrorMessage> errorsAll) throws Exception
    {
        if (errorsAll == null)
        {
            errorsAll = new ArrayList<>();
        }
        LogSourceIdentifier source = null;
        String zUnitsRequested = null;
        if (writeConstraints != null)
        {
            zUnitsRequested = writeConstraints.getRequestedUnits();
            source = writeConstraints.getSource();
        }
        if (source == null)
        {
            source = new LogSourceIdentifier();
        }
        if (zUnitsRequested == null)
        {
            // Without requested units the grid is written in its original z units.
            zUnitsRequested = tinGrid.getTINMetaData().getZUnitsOriginal();
        }
        StringBuilder descriptiveError = new StringBuilder();
        String eol = System.getProperty("line.separator");
        List<ErrorMessage> errors = new ArrayList<>();
        ITINProvider successWriteProvider = null;
        // The grid is converted in place before writing. The finally block converts it back to the
        // units returned here, so the caller's grid keeps its units even if the write throws.
        String originalZUnits = handleUnitConversionsAndAliases(zUnitsRequested, tinGrid, writeConstraints);

        // The destination is resolved per time window, sequence number and time zone, with a write
        // override taking the place of the data's own zone. A null destination stays null.
        storageObject = updateStorageObjectToSupportGridReaderMaskReplacementAndTimeZoneOverrides(tinGrid, storageObject, writeConstraints);

        try
        {

            successWriteProvider = attemptToWriteTINWithProviders(requestedProvider,
                    providerObject, tinGrid, LazyGridPointThreshold,
                    storageObject, writeConstraints, errorsAll, successWriteProvider,
                    errors, descriptiveError, eol);

        }
        finally
        {
            modifyUnits(originalZUnits, tinGrid, source);

            // This runs only after a successful write, since successWriteProvider stays null if
            // every provider failed.
            setTimeWindowOnTinStorageObject(successWriteProvider, storageObject, tinGrid);

        }
    }

    private static ITINIdentifier updateStorageObjectToSupportGridReaderMaskReplacementAndTimeZoneOverrides(ITINGrid tinGrid, ITINIdentifier storageObject, WriteConstraints writeConstraints)
    {
        if (storageObject != null)
        {
            int tinIndex = 0;
            if (writeConstraints != null)
            {
                tinIndex = writeConstraints.getSequenceNumber();
            }
            TimeZone tz = tinGrid.getTINMetaData().getTimezoneOfDataEncoding();
            if (writeConstraints != null && writeConstraints.isTzOverridden())
            {
                tz = writeConstraints.getTzOverrideForWrite();
            }
            storageObject = storageObject.getTinStorageObject(tinGrid.getTINMetaData().getImageBegTime(),
                    tinGrid.getTINMetaData().getImageEndTime(), tinIndex, tz);
        }
        return storageObject;
    }

    /**
     * Updates tins storage object to represent the newly written data.
     *
     * @param successWriteProvider Provider used to write the object.
     * @param storageObject Destination tin information was written to.
     * @param tinGrid Tin written to the provided destination.
     */
    private static void setTimeWindowOnTinStorageObject(ITINProvider successWriteProvider, ITINIdentifier storageObject, ITINGrid tinGrid)
    {
        if (successWriteProvider != null)
        {
            if (storageObject == null)
            {
                // If no destination was given, the grid's own storage object is updated instead,
                // and it is assumed to be non-null.
                storageObject = tinGrid.getTINMetaData().getStorageObject();
            }
            storageObject.setTinProviderClass(successWriteProvider.getClass());
            storageObject.setTinTimespan(new DateRange(tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime()));
        }
    }

    /**
     * Rolls forward the metadates start time based on the provided write
     * constraints.
     *
     * @param tinGrid Tin object to represent when moving fowards in time.
     * @param writeConstraints Provided write constraints.
     * @param storageObject Destination tin object will be written to.
     * @return Modified tin identifier that has been updated with a date range
     * for the object.
     */
    private static ITINIdentifier rollForwardWriteConstraints(ITINGrid tinGrid,
            WriteConstraints writeConstraints, ITINIdentifier storageObject) throws Exception
    {
        storageObject = performTemporalShiftingAndUpdateTinIdentifier(tinGrid,
                storageObject,
                writeConstraints);
        return storageObject;
    }

    /**
     * Rolls back the metadates start time based on the provided write
     * constraints.
     *
     * @param tinGrid Tin object to represent when moving fowards in time.
     * @param wc Provided write constraints.
     * @param storageObject Destination tin object will be written to.
     */
    private static void rollBackWriteConstraints(ITINGrid tinGrid,
            WriteConstraints wc, ITINIdentifier storageObject) throws Exception
    {
        // A copy is made so that negating the shift does not change the caller's constraints. The
        // shift object itself may still be shared; that depends on the copy constructor.
        wc = new WriteConstraints(wc);
        TimeStep shift = wc.getTemporalShift();
        shift.setAmount(wc.getTemporalShift().getAmount() * -1);
        wc.setTemporalShift(shift);
        performTemporalShiftingAndUpdateTinIdentifier(tinGrid, storageObject, wc);
    }

    private static ITINProvider attemptToWriteTINWithProviders(ITINProvider requestedProvider,
            Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold,
            ITINIdentifier storageObject, WriteConstraints writeConstraints,
            List<ErrorMessage> errorsAll, ITINProvider successWriteProvider,
            List<ErrorMessage> errors, StringBuilder descriptiveError, String eol) throws
            Exception
    {
        // An explicitly supplied provider gets no fallback: its failure throws immediately. Its
        // messages go straight into errorsAll.
        if (requestedProvider != null)
        {
            if (!requestedProvider.writeTinGrid(providerObject, tinGrid,
                    lazyGridPointThreshold, storageObject, writeConstraints, errorsAll))
            {
                throw new Exception(requestedProvider.getProviderName() + " could not write/save the TIN grid.");
            }
            else
            {
                successWriteProvider = requestedProvider;
                return successWriteProvider;
            }
        }
        /**
         * first look for the tin provider associated with the tin grid.
         */
        Class priorityProvider = tinGrid.getTINMetaData().getTINProviderClass();
        if (priorityProvider != null
                && ITINProvider.class.isAssignableFrom(priorityProvider))
        {
            ITINProvider itp = TinProviderContainer.getIOProvider(priorityProvider);
            if (itp != null)
            {
                try
                {
                    errors.clear();
                    descriptiveError.append(itp.getClass().toString()).append(eol);
                    if (itp.writeTinGrid(providerObject, tinGrid,
                            lazyGridPointThreshold, storageObject,
                            writeConstraints, errors))
                    {
                        errorsAll.addAll(errors);
                        successWriteProvider = itp;
                        return successWriteProvider;
                    }
                    else
                    {
                        descriptiveError.append(ErrorMessage.errorsToString("\t", errors)).append(eol);
                    }
                }
                catch (RuntimeException exception)
                {
                    descriptiveError.append('\t').append(exception.getMessage()).append(eol);
                    Logger.getLogger(TINFactory.class.getName()).log(Level.INFO, "I/O provider unchecked exception :" + exception.getMessage(), exception);
                }
                catch (Exception exception)
                {
                    descriptiveError.append('\t').append(exception.getMessage()).append(eol);
                    Logger.getLogger(TINFactory.class.getName()).log(Level.INFO, "The TIN I/O provider '" + itp.getProviderName() + "' reported the following error(s) when processing the TIN: " + exception.getMessage(), exception);
                }
            }
        }
        /**
         * now if that did not work, try all the other providers
         */
        for (ITINProvider itp : TinProviderContainer.getIOProviders())
        {
            try
            {
                // The priority provider was already tried above and is skipped here.
                // priorityProvider may be null, in which case nothing is skipped.
                if (itp.getClass().equals(priorityProvider))
                {
                    continue;
                }
                errors.clear();
                descriptiveError.append(itp.getClass().toString()).append(eol);
                if (itp.writeTinGrid(providerObject, tinGrid,
                        lazyGridPointThreshold, storageObject, writeConstraints, errors))
                {
                    errorsAll.addAll(errors);
                    successWriteProvider = itp;
                    return successWriteProvider;
                }
                else
                {
                    descriptiveError.append(ErrorMessage.errorsToString("\t", errors)).append(eol);
                }
            }
            catch (RuntimeException exception)
            {
                descriptiveError.append('\t').append(exception.getMessage()).append(eol);
                Logger.getLogger(TINFactory.class.getName()).log(Level.INFO, "I/O provider unchecked exception :" + exception.getMessage(), exception);
            }
            catch (Exception exception)
            {
                descriptiveError.append('\t').append(exception.getMessage()).append(eol);
                Logger.getLogger(TINFactory.class.getName()).log(Level.INFO, "The TIN I/O provider '" + itp.getProviderName() + "' reported the following error(s) when processing the TIN: " + exception.getMessage(), exception);
            }
        }

        /**
         * if that did not work then throw exception containing all the error
         * messages.
         */
        descriptiveError.append(ErrorMessage.errorsToString(errors));
        // Only the messages from the last provider tried remain in errors. Earlier providers'
        // messages are kept in descriptiveError.
        throw new Exception("Unrecognized write method object signature. Providers tried:" + eol + descriptiveError.toString());
    }

    /**
     * Handle any units conversions and aliases.
     *
     * @param zUnitsRequested The units to convert z values to.
     * @param tinGrid Tin to for which values will be converted.
     * @param writeConstraints Options used to modify how tin is written.
     * @return Originally computed units for the z values.
     */
    private static String handleUnitConversionsAndAliases(
            String zUnitsRequested, ITINGrid tinGrid, WriteConstraints writeConstraints) throws Exception
    {
        String retval;
        // An alias override converts the values and then relabels both the metadata units and the
        // grid units with the override name.
        if (writeConstraints != null && writeConstraints.getOutputUnitsAliasOverride() != null)
        {

            /**
             * Override to output tins with different z units than the ones
             * originally contained in the source tins.
             *
             */
            retval = modifyUnits(writeConstraints.getOutputUnitsAliasOverride(), tinGrid,
                    writeConstraints.getSource());
            tinGrid.getTINMetaData().setZUnits(writeConstraints.getOutputUnitsAliasOverride());
            tinGrid.setGridZUnits(writeConstraints.getOutputUnitsAliasOverride());
            /**
             * else keep the original source tin units.
             */
        }        
        else
        {
            retval = modifyUnits(zUnitsRequested, tinGrid, new LogSourceIdentifier());
        }
        return retval;
    }

    /**
     * Modifies tin given z units and destination unit type specification.
     *
     * @param zUnitsRequested The units to convert z values to.
     * @param tinHeader The tin that is or will get loaded with data.
     * @return Originally computed units for the z values.
     * @throws java.lang.Exception
     */
    public static String modifyUnits(String zUnitsRequested, ITINMetaData tinHeader) throws Exception
    {
        return TINUtil.modifyUnits(zUnitsRequested, tinHeader);
    }

    /**
     * Modifies tin grid given z units and destination unit type specification.
     *
     * @param zUnitsRequested The units to convert z values to.
     * @param tinGrid The tin grid that is or will get loaded with data.
     * @param source Descriptor for the source associated with the write
     * operation.
     * @return Originally computed units for the z values.
     * @throws java.lang.Exception
     */
    public static String modifyUnits(String zUnitsRequested,
            ITINGrid tinGrid, LogSourceIdentifier source) throws Exception
    {
        return TINUtil.modifyUnits(zUnitsRequested, tinGrid, source);
    }

    /**
     * Gets files from storage location that match the provided filters.
     *
     * @param searchDirectory
     * @param fileMask
     * @param readConstraints
     * @param begTime
     * @param endTime
     * @param cachedFileInfo
     * @param lastWrittenDateCache
     * @param errors
     * @return
     */
    public static List<TinFileObject> getTinFilesUsingSuppliedFilters(String searchDirectory,
            String fileMask, ReadConstraints readConstraints, Date begTime,
            Date endTime, Map<String, TinFileInfo> cachedFileInfo,
            Map<String, Map<String, Long>> lastWrittenDateCache,
            List<ErrorMessage> errors)
    {
        List<TinFileObject> dataObjectIdentifiers = TINFactory.getMatchingFileObjectsCommon(
                searchDirectory, fileMask, cachedFileInfo,
                lastWrittenDateCache, errors);
        // Thread.interrupted() also clears the interrupt flag, so the null return is the only sign
        // of cancellation.
        if (Thread.interrupted())
        {
            return null;
        }
        if (dataObjectIdentifiers == null)
        {
            return null;
        }
        /**
         * Now process files based on other conditions
         */
        Class<? extends ITINProvider> lastTinProviderClass = null;
        List<TinFileObject> timeSpanObjects = new ArrayList<>();
        for (int i = 0; i < dataObjectIdentifiers.size(); i++)
        {
            try
            {
                // This plain search always filters by Intersection, and a null duration applies no
                // duration check.
                boolean found = TINFactory.populateTinTimespanInfo(dataObjectIdentifiers.get(i),
                        true, lastTinProviderClass,
                        readConstraints,
                        TimeFilterOptions.TimeSpanFilteringType.Intersection,
                        cachedFileInfo, begTime,
                        endTime, null);
                if (found)
                {
                    lastTinProviderClass = dataObjectIdentifiers.get(i).getTinProviderClass();
                    timeSpanObjects.add(dataObjectIdentifiers.get(i));
                }
            }
            catch (Exception ex)
            {
                // The whole identifier list is concatenated into this message, not only the
                // failing file.
                errors.add(new ErrorMessage(Level.SEVERE, dataObjectIdentifiers + ex.getMessage()));
            }
        }
        return timeSpanObjects;
    }

    /**
     * Gets files from storage location that match the provided filters. The
     * cached file information is reset for files that changed since they were
     * last checked.
     *
     * @param searchDirectory Location to extract files from.
     * @param fileMask File mask to apply while looking for files.
     * @param cachedFileInfo Container for iformation about the file from the
     * cache.
     * @param lastWrittenDateCache Container of last modified times.
     * @param errors Errors populated while processing files.
     *
     * @return List of files that satisfy all conditions specified by the
     * method.
     */
    private static List<TinFileObject> getMatchingFileObjectsCommon(String searchDirectory,
            String fileMask, Map<String, TinFileInfo> cachedFileInfo,
            Map<String, Map<String, Long>> lastWrittenDateCache,
            List<ErrorMessage> errors)
    {
        if (lastWrittenDateCache == null)
        {
            lastWrittenDateCache = new HashMap<>();
        }
        // A trailing '.' is removed before the absolute path is built, so "dir/." lists "dir". The
        // mask is the absolute directory plus separator plus the file mask, with "*" used when no
        // mask is given.
        if (searchDirectory != null && searchDirectory.endsWith("."))
        {
            //strip a trailing '.' from the directory
            searchDirectory = searchDirectory.substring(0, searchDirectory.length() - 1);
        }
        String fm = (searchDirectory == null ? "" : new File(searchDirectory).getAbsolutePath());
        if (fm.length() > 0 && !fm.endsWith(File.separator))
        {
            fm += File.separator;
        }
        fm += (fileMask == null || fileMask.length() == 0 ? "*" : fileMask);

        // As with the mask built above, a null directory lists the current directory.
        File f = new File(new File(searchDirectory == null ? "" : searchDirectory).getAbsolutePath());
        String[] files = f.list(new FileNameMatcher(fm));
        if (files == null)
        {
            errors.add(new ErrorMessage(Level.SEVERE, "Unable to access path: " + searchDirectory));
            return null;
        }
        String path = null;
        try
        {
            path = f.getCanonicalPath();
        }
        catch (Exception ex)
        {
            errors.add(new ErrorMessage(Level.SEVERE, "Cannot form a valid filename using directory "
                    + searchDirectory + " Error is: " + (ex.getMessage() == null ? "null" : ex.getMessage()), ex));
            return null;
        }
        List<TinFileObject> dataObjectIdentifiers = new ArrayList<>(files.length);
        for (int i = 0; i < files.length; i++)
        {
            f = new File(new File(path), files[i]);
            TinFileInfo fdr = null;
            TinFileObject tfo = new TinFileObject(f);
            String key = null;
            try
            {
                key = f.getAbsolutePath();
                dataObjectIdentifiers.add(tfo);
                fdr = cachedFileInfo.get(key);
            }
            catch (Exception exception)
            {
                errors.add(new ErrorMessage(Level.SEVERE, "Cannot form a valid file for search"));
            }
            // A null key, left over from a failed path lookup, is still inserted into the cache,
            // so the map must accept null keys.
            if (fdr == null)
            {
                fdr = new TinFileInfo(new Date(), TinFileInfo.ItemValid.unknown, null, null);
                cachedFileInfo.put(key, fdr);
            }

            /**
             * Check for a change on the file from the last time it was checked.
             * If it has not changed then treat it as-is.
             */
            tfo.setLastWrittenTimeMs(getFileLastModifiedDateMs(tfo, lastWrittenDateCache));
            // The cache is invalidated when the file's modification time is newer than the last
            // check. Clearing the state to unknown makes populateTinTimespanInfo read the file
            // again.
            if (fdr._lastCheckedDate.getTime() < tfo.getLastWrittenTimeMs(false))
            {

                fdr._lastCheckedDate = new Date();
                fdr._valid = TinFileInfo.ItemValid.unknown;
                fdr._startDate = null;
                fdr._endDate = null;
            }
        }
        return dataObjectIdentifiers;
    }

    /**
     * Gets files from storage location that match the provided filters.
     *
     * @param searchDirectory Location to extract files from.
     * @param fileMask File mask to apply while looking for files.
     * @param readConstraints
     * @param timeSpanFilteringType
     * @param begTime
     * @param endTime
     * @param cachedFileInfo Container for iformation about the file from the
     * cache.
     * @param lastWrittenDateCache Container of last modified times.
     * @param durationInSec
     * @param allowTimeSpanOverlaps True if overlapping files should be kept.
     * @param errors Errors populated while processing files.
     *
     * @return List of files that satisfy all conditions specified by the
     * method.
     */
    public static List<TinFileObject> getTinFilesUsingSuppliedFiltersTemporalChecks(
            String searchDirectory, String fileMask, ReadConstraints readConstraints,
            TimeFilterOptions.TimeSpanFilteringType timeSpanFilteringType,
            Date begTime, Date endTime, Map<String, TinFileInfo> cachedFileInfo,
            Map<String, Map<String, Long>> lastWrittenDateCache, Long durationInSec,
            boolean allowTimeSpanOverlaps, List<ErrorMessage> errors)
    {
        List<TinFileObject> dataObjectIdentifiers = TINFactory.getMatchingFileObjectsCommon(
                searchDirectory, fileMask, cachedFileInfo,
                lastWrittenDateCache, errors);
        if (Thread.interrupted())
        {
            return null;
        }
        if (dataObjectIdentifiers != null)
        {
            return getTinFilesUsingSuppliedFiltersTemporalChecks(dataObjectIdentifiers,
                    readConstraints, timeSpanFilteringType, begTime, endTime,
                    cachedFileInfo, durationInSec, allowTimeSpanOverlaps, errors);
        }
        return null;
    }

    /**
     * Gets files from storage location that match the provided filters.
     *
     * @param dataObjectIdentifiers
     * @param readConstraints
     * @param timeSpanFilteringType
     * @param begTime
     * @param endTime
     * @param cachedFileInfo Container for iformation about the file from the
     * cache.
     * @param durationInSec
     * @param allowTimeSpanOverlaps True if overlapping files should be kept.
     * @param errors Errors populated while processing files.
     *
     * @return List of files that satisfy all conditions specified by the
     * method.
     */
    public static List<TinFileObject> getTinFilesUsingSuppliedFiltersTemporalChecks(
            List<TinFileObject> dataObjectIdentifiers, ReadConstraints readConstraints,
            TimeFilterOptions.TimeSpanFilteringType timeSpanFilteringType,
            Date begTime, Date endTime,
            Map<String, TinFileInfo> cachedFileInfo,
            Long durationInSec, boolean allowTimeSpanOverlaps,
            List<ErrorMessage> errors)
    {
        TimeSpanSorter timeSpanSorter = new TimeSpanSorter();
        // Overlap warnings are worded as exclusions only when overlapping files are actually
        // dropped.
        String exclusionText = (allowTimeSpanOverlaps ? "" : " was excluded because it");
        Class<? extends ITINProvider> lastTinProviderClass = null;
        for (int i = 0; i < dataObjectIdentifiers.size(); i++)
        {
            try
            {
                boolean found = TINFactory.populateTinTimespanInfo(dataObjectIdentifiers.get(i),
                        true, lastTinProviderClass,
                        readConstraints, timeSpanFilteringType,
                        cachedFileInfo, begTime,
                        endTime, durationInSec);
                if (found)
                {
                    lastTinProviderClass = dataObjectIdentifiers.get(i).getTinProviderClass();
                    TinFileObject timeSpanObjNew = dataObjectIdentifiers.get(i);
                    // Resolves conflicts between the new span and spans already held by the
                    // sorter. The same start date is passed as both ends, so only spans containing
                    // that start instant are found. Equal durations or an existing span that is
                    // longer discard the new one; a shorter existing span is removed and the
                    // search repeats until nothing overlaps.
                    while (true)
                    {
                        ITINIdentifier timeSpanObj = timeSpanSorter.doesOverlap(timeSpanObjNew.getTinTimespan().getStartDate(),
                                timeSpanObjNew.getTinTimespan().getStartDate());
                        if (timeSpanObj != null)
                        {
                            // Durations are compared in milliseconds, end minus start. For
                            // example, a 1 hour span against another 1 hour span takes this
                            // equal-duration branch.
                            if ((timeSpanObj.getTinTimespan().getEndDate().getTime() - timeSpanObj.getTinTimespan().getStartDate().getTime())
                                    == (timeSpanObjNew.getTinTimespan().getEndDate().getTime() - timeSpanObjNew.getTinTimespan().getStartDate().getTime()))
                            {
                                ErrorMessage error = new ErrorMessage(Level.WARNING,
                                        "The file " + timeSpanObj + exclusionText
                                        + " covers the same timespan as the file "
                                        + timeSpanObjNew);
                                errors.add(error);
                                if (!allowTimeSpanOverlaps)
                                {
                                    timeSpanObjNew = null;
                                }
                            }
                            else if ((timeSpanObj.getTinTimespan().getEndDate().getTime() - timeSpanObj.getTinTimespan().getStartDate().getTime())
                                    > (timeSpanObjNew.getTinTimespan().getEndDate().getTime() - timeSpanObjNew.getTinTimespan().getStartDate().getTime()))
                            {
                                ErrorMessage error = new ErrorMessage(Level.WARNING,
                                        "The file " + timeSpanObj + exclusionText + " overlaps file " + timeSpanObjNew);
                                errors.add(error);
                                if (!allowTimeSpanOverlaps)
                                {
                                    timeSpanObjNew = null;
                                }
                            }
                            else
                            {
                                ErrorMessage error = new ErrorMessage(Level.WARNING,
                                        "The file " + timeSpanObj + exclusionText + " overlaps file " + timeSpanObjNew);
                                errors.add(error);
                                if (!allowTimeSpanOverlaps)
                                {
                                    timeSpanSorter.remove(timeSpanObj);
                                }
                            }
                            // With overlaps allowed the loop stops after the first conflict, so
                            // only one warning is recorded per new file. With overlaps disallowed
                            // the loop continues only after an existing span has been removed, so
                            // that later overlaps can be found.
                            if (allowTimeSpanOverlaps || timeSpanObj == null || timeSpanObjNew == null)
                            {
                                break;
                            }
                        }
                        else
                        {
                            break;
                        }
                    }
                    if (timeSpanObjNew != null)
                    {
                        timeSpanSorter.add(timeSpanObjNew);
                    }
                }
                else
                {
                    ErrorMessage error = new ErrorMessage(Level.SEVERE, "The file "
                            + dataObjectIdentifiers.get(i) + " is not recognized.");
                    errors.add(error);
                }
            }
            catch (Exception ex)
            {
                ErrorMessage error = new ErrorMessage(Level.SEVERE, "The file "
                        + dataObjectIdentifiers.get(i) + " could not be processed. Error was " + ex.getMessage());
                errors.add(error);
            }
            if (Thread.interrupted())
            {
                return null;
            }
        }
        List<TinFileObject> filesToReturn = new ArrayList<>();
        // Only TinFileObject entries held by the sorter are returned, ordered as getTimeSpans()
        // gives them.
        for (ITINIdentifier iti : timeSpanSorter.getTimeSpans())
        {
            if (iti instanceof TinFileObject)
            {
                filesToReturn.add((TinFileObject) iti);
            }
        }
        return filesToReturn;
    }

    /**
     * Gets files from storage location that match the provided filters.
     *
     * @param searchDirectory Location to extract files from.
     * @param fileMask File mask to apply while looking for files.
     * @param readConstraints
     * @param timeSpanFilteringType
     * @param begTime
     * @param endTime
     * @param cachedFileInfo Container for iformation about the file from the
     * cache.
     * @param lastWrittenDateCache Container of last modified times.
     * @param durationInSec
     * @param allowTimeSpanOverlaps True if overlapping files should be kept.
     * @param errors Errors populated while processing files.
     *
     * @return List of files that satisfy all conditions specified by the
     * method.
     */
    public static List<TinFileObject> getTinFilesUsingSuppliedFiltersSpatialAndTemporalChecks(
            String searchDirectory, String fileMask, ReadConstraints readConstraints,
            TimeFilterOptions.TimeSpanFilteringType timeSpanFilteringType,
            Date begTime, Date endTime, Map<String, TinFileInfo> cachedFileInfo,
            Map<String, Map<String, Long>> lastWrittenDateCache, Long durationInSec,
            boolean allowTimeSpanOverlaps, List<ErrorMessage> errors)
    {
        List<TinFileObject> dataObjectIdentifiers = TINFactory.getMatchingFileObjectsCommon(
                searchDirectory, fileMask, cachedFileInfo,
                lastWrittenDateCache, errors);
        if (Thread.interrupted())
        {
            return null;
        }
        if (dataObjectIdentifiers != null)
        {
            return getTinFilesUsingSuppliedFiltersSpatialAndTemporalChecks(dataObjectIdentifiers,
                    readConstraints, timeSpanFilteringType, begTime, endTime,
                    cachedFileInfo, durationInSec, allowTimeSpanOverlaps, errors);
        }
        return null;
    }

    /**
     * Gets files from storage location that match the provided filters.
     *
     * @param dataObjectIdentifiers
     * @param readConstraints
     * @param timeSpanFilteringType
     * @param begTime
     * @param endTime
     * @param cachedFileInfo Container for iformation about the file from the
     * cache.
     * @param durationInSec
     * @param allowTimeSpanOverlaps True if overlapping files should be kept.
     * @param errors Errors populated while processing files.
     *
     * @return List of files that satisfy all conditions specified by the
     * method.
     */
    public static List<TinFileObject> getTinFilesUsingSuppliedFiltersSpatialAndTemporalChecks(
            List<TinFileObject> dataObjectIdentifiers,
            ReadConstraints readConstraints,
            TimeFilterOptions.TimeSpanFilteringType timeSpanFilteringType,
            Date begTime, Date endTime,
            Map<String, TinFileInfo> cachedFileInfo,
            Long durationInSec, boolean allowTimeSpanOverlaps,
            List<ErrorMessage> errors)
    {
        // Files are grouped by start date in a TreeMap so the flattened list below is in ascending
        // start order, which the single-neighbour overlap pass depends on. Files with the same
        // start keep their original listing order within the group.
        TreeMap<Date, List<TinFileObject>> timespans = new TreeMap<>();
        String exclusionText = (allowTimeSpanOverlaps ? "" : " was excluded because it");
        Class<? extends ITINProvider> lastTinProviderClass = null;
        for (int i = 0; i < dataObjectIdentifiers.size(); i++)
        {
            try
            {
                boolean found = TINFactory.populateTinTimespanInfo(dataObjectIdentifiers.get(i),
                        true, lastTinProviderClass, readConstraints,
                        timeSpanFilteringType, cachedFileInfo, begTime,
                        endTime, durationInSec);
                if (found)
                {
                    TinFileObject timeSpanObj = dataObjectIdentifiers.get(i);
                    List<TinFileObject> timespanObjects = timespans.get(timeSpanObj.getTinTimespan().getStartDate());
                    if (timespanObjects == null)
                    {
                        timespanObjects = new ArrayList<>();
                        timespans.put(timeSpanObj.getTinTimespan().getStartDate(), timespanObjects);
                    }
                    timespanObjects.add(timeSpanObj);
                    lastTinProviderClass = timeSpanObj.getTinProviderClass();
                }
            }
            catch (Exception ex)
            {
                ErrorMessage error = new ErrorMessage(Level.SEVERE, "The file "
                        + dataObjectIdentifiers.get(i) + " could not be processed. Error was " + ex.getMessage());
                errors.add(error);
            }
            if (Thread.interrupted())
            {
                return null;
            }
        }
        List<TinFileObject> timespanObjects = new ArrayList<>(dataObjectIdentifiers.size());
        for (Map.Entry<Date, List<TinFileObject>> entry : timespans.entrySet())
        {
            timespanObjects.addAll(entry.getValue());
        }

        // Overlap pass over the start-sorted list. When an element is removed or two are swapped,
        // i is stepped back so the new neighbour pair at the same position is compared again;
        // without the decrement an overlap could be skipped.
        for (int i = 1; i < timespanObjects.size(); i++)
        {
            TinFileObject tsoPrev = timespanObjects.get(i - 1);
            TinFileObject tsoCur = timespanObjects.get(i);
            // Same start date with different end dates: with overlaps disallowed the one ending
            // later is dropped; with overlaps allowed the pair is ordered so the shorter span
            // comes first.
            if (tsoPrev.getTinTimespan().getStartDate().equals(tsoCur.getTinTimespan().getStartDate()))
            {
                if (!tsoPrev.getTinTimespan().getEndDate().equals(tsoCur.getTinTimespan().getEndDate()))
                {
                    ErrorMessage error = new ErrorMessage(Level.WARNING,
                            "The file " + tsoPrev + exclusionText + " overlaps file " + tsoCur);
                    errors.add(error);
                    if (!allowTimeSpanOverlaps)
                    {
                        error.setMessage(error.getMessage() + ". (Longest duration one removed)");
                        if (tsoPrev.getTinTimespan().getEndDate().after(tsoCur.getTinTimespan().getEndDate()))
                        {
                            timespanObjects.remove(i - 1);
                        }
                        else
                        {
                            timespanObjects.remove(i);
                        }
                        // After a removal the element now at position i has a new predecessor, so
                        // the loop revisits this index. Example: spans A, B, C with B removed
                        // leaves A, C, and i-- makes the next iteration compare A against C.
                        i--;
                    }
                    else
                    {
                        if (tsoPrev.getTinTimespan().getEndDate().after(tsoCur.getTinTimespan().getEndDate()))
                        {
                            timespanObjects.remove(i);
                            timespanObjects.add(i - 1, tsoCur);
                            // This decrement runs only after a swap. The swapped pair is then
                            // compared once more, is already in order, and the loop moves on.
                            i--;
                        }
                    }
                }
            }
            else if (tsoPrev.getTinTimespan().getEndDate().after(tsoCur.getTinTimespan().getStartDate()))
            {
                ErrorMessage error = new ErrorMessage(Level.WARNING,
                        "The file " + tsoPrev + exclusionText + " overlaps file " + tsoCur);
                errors.add(error);
                if (!allowTimeSpanOverlaps)
                {
                    error.setMessage(error.getMessage() + ". (Longest duration one removed)");
                    if ((tsoPrev.getTinTimespan().getEndDate().getTime() - tsoPrev.getTinTimespan().getStartDate().getTime())
                            > (tsoCur.getTinTimespan().getEndDate().getTime() - tsoCur.getTinTimespan().getStartDate().getTime()))
                    {
                        timespanObjects.remove(i - 1);
                    }
                    else
                    {
                        timespanObjects.remove(i);
                    }
                    i--;
                }
            }
        }
        return timespanObjects;
    }

    /**
     * Gets the last modified date of a file in milliseconds.
     *
     * @param tfo Source tin file object to retrieve modified date from.
     * @param lastWrittenDateCache Cache used to retrieve or place the last
     * modified date in the cache.
     * @return The last modified date of a file in milliseconds for the provided
     * tin file.
     */
    private static long getFileLastModifiedDateMs(TinFileObject tfo, Map<String, Map<String, Long>> lastWrittenDateCache)
    {
        Map<String, Long> dirCache = null;
        if (lastWrittenDateCache != null)
        {
            // Cache keys are lower-cased parent directory and file name, so names that differ only
            // in case share one entry. Once a time is cached it is returned without touching the
            // disk again.
            dirCache = lastWrittenDateCache.get(tfo.getFile().getParent().toLowerCase());
            if (dirCache != null)
            {
                Long dateLastWritten = dirCache.get(tfo.getFile().getName().toLowerCase());
                if (dateLastWritten != null)
                {
                    return dateLastWritten;
                }
            }
            else
            {
                dirCache = new HashMap<>();
                lastWrittenDateCache.put(tfo.getFile().getParent().toLowerCase(), dirCache);
            }
        }
        long lastModifiedDate = tfo.getLastWrittenTimeMs(true);
        if (dirCache != null)
        {
            dirCache.put(tfo.getFile().getName().toLowerCase(), lastModifiedDate);
        }
        return lastModifiedDate;
    }

    /**
     * Gets the tin meta data for the file.
     *
     * @param tfo Tin file object to set the timespan information on.
     * @param forceRefresh True if the tins metadata should be re-read.
     * @param lastTinProviderClass The provider used to read the tin.
     * @param readConstraints Optional read constraints.
     * @param timeSpanFilteringType
     * @param cachedFileInfo Container for iformation about the file from the
     * cache.
     * @param begTime
     * @param endTime
     * @param durationInSec
     *
     * @return True if the metadata was successfully populated (and meets any
     * temporal criteria specified).
     */
    private static boolean populateTinTimespanInfo(TinFileObject tfo,
            boolean forceRefresh, Class<? extends ITINProvider> lastTinProviderClass,
            ReadConstraints readConstraints,
            TimeFilterOptions.TimeSpanFilteringType timeSpanFilteringType,
            Map<String, TinFileInfo> cachedFileInfo, Date begTime, Date endTime,
            Long durationInSec) throws Exception
    {
        TinFileInfo drFile = null;
        Date dateChecked = new Date();
        if (cachedFileInfo != null)
        {
            drFile = cachedFileInfo.get(tfo.getFile().getAbsolutePath());
        }
        long lastWrittenTimeMs = tfo.getLastWrittenTimeMs(forceRefresh);
        boolean found = true;
        // The provider is re-read only when nothing is cached, the cached state is unknown, or the
        // file was written after the last check. Otherwise the cached validity and dates are
        // reused without opening the file.
        if (drFile == null
                || drFile._valid == TinFileInfo.ItemValid.unknown
                || lastWrittenTimeMs > drFile._lastCheckedDate.getTime())
        {
            try
            {
                // Exceptions from the provider are caught and treated as "not recognized", so the
                // cache records the file as invalid rather than the whole search failing.
                found = TINFactory.populateTinTimespan(tfo, forceRefresh,
                        lastTinProviderClass, false, readConstraints, null);
            }
            catch (Exception e)
            {
                found = false;
            }
            if (!found)
            {
                if (drFile == null)
                {
                    drFile = new TinFileInfo(dateChecked,
                            TinFileInfo.ItemValid.invalid, null, null);
                    if (cachedFileInfo != null)
                    {
                        cachedFileInfo.put(tfo.getFile().getAbsolutePath(), drFile);
                    }
                }
                else
                {
                    drFile._lastCheckedDate = dateChecked;
                    drFile._valid = TinFileInfo.ItemValid.invalid;
                    drFile._startDate = null;
                    drFile._endDate = null;
                }
            }
            else
            {
                if (drFile == null)
                {
                    drFile = new TinFileInfo(dateChecked,
                            TinFileInfo.ItemValid.valid,
                            new Date(tfo.getTinTimespan().getStartDate().getTime()),
                            new Date(tfo.getTinTimespan().getEndDate().getTime()));
                    if (cachedFileInfo != null)
                    {
                        cachedFileInfo.put(tfo.getFile().getAbsolutePath(), drFile);
                    }
                }
                else
                {
                    drFile._lastCheckedDate = dateChecked;
                    drFile._valid = TinFileInfo.ItemValid.valid;
                    drFile._startDate = new Date(tfo.getTinTimespan().getStartDate().getTime());
                    drFile._endDate = new Date(tfo.getTinTimespan().getEndDate().getTime());
                }
            }
        }
        // Reaching here with drFile null is not possible, because every path through the block
        // above assigns it. This holds even when cachedFileInfo is null, because a fresh
        // TinFileInfo is created locally.
        if (drFile._valid != TinFileInfo.ItemValid.valid)
        {
            return false;
        }
        if (drFile._startDate != null && drFile._endDate != null)
        {
            // The cached dates are copied onto the file object even if the temporal filters below
            // then reject it. Callers only use the timespan of files for which true is returned.
            tfo.getTinTimespan().setDates(drFile._startDate, drFile._endDate);
            // checkTimespan is only reached when both times are non-null, so its null fallbacks do
            // not apply here.
            if (begTime != null && endTime != null && !checkTimespan(timeSpanFilteringType,
                    drFile, begTime, endTime))
            {
                return false;
            }
            // The duration match uses whole seconds with truncating division. For example, a span
            // of 3,600,999 ms counts as 3600 s and matches durationInSec 3600.
            if (durationInSec != null && (durationInSec
                    != ((drFile._endDate.getTime() - drFile._startDate.getTime()) / 1000)))
            {
                return false;
            }
            return found;
        }
        return false;
    }

    /**
     * Sets the tin timespan object referenced by the tin identifier.
     *
     * @param tinIdentifier The tin identifier to use to extract metadata for
     * timespan.
     * @param forceRefresh True if underlying tins metadata should be refreshed.
     * @param requestedProviderClass Preferred provider to use to retrieve the
     * metadata.
     * @param failIfSpecifiedProviderFails True if method should fail if the
     * preferred provider fails to read the metadata.
     * @param readConstraints Optional read constraints.
     * @param errors Errors encountered while retrieving metadata for timestamp
     * extraction.
     * @return True if time span was set successfully.
     * @throws java.lang.Exception
     */
    public static boolean populateTinTimespan(ITINIdentifier tinIdentifier,
            boolean forceRefresh, Class<? extends ITINProvider> requestedProviderClass,
            boolean failIfSpecifiedProviderFails, ReadConstraints readConstraints,
            List<ErrorMessage> errors) throws Exception
    {
        ITINProvider requestedProvider = null;
        if (requestedProviderClass != null)
        {
            requestedProvider = TinProviderContainer.getIOProvider(requestedProviderClass);
        }
        return populateTinTimespan(tinIdentifier, forceRefresh, requestedProvider,
                failIfSpecifiedProviderFails, readConstraints, errors);
    }

    /**
     * Sets the tin timespan object referenced by the tin identifier.
     *
     * @param tinIdentifier The tin identifier to use to extract metadata for
     * timespan.
     * @param forceRefresh True if underlying tins metadata should be refreshed.
     * @param requestedProvider Preferred provider to use to retrieve the
     * metadata.
     * @param failIfSpecifiedProviderFails True if method should fail if the
     * preferred provider fails to read the metadata.
     * @param readConstraints Optional read constraints.
     * @param errors Errors encountered while retrieving metadata for timestamp
     * extraction.
     * @return True if time span was set successfully.
     * @throws java.lang.Exception
     */
    public static boolean populateTinTimespan(ITINIdentifier tinIdentifier,
            boolean forceRefresh, ITINProvider requestedProvider,
            boolean failIfSpecifiedProviderFails, ReadConstraints readConstraints,
            List<ErrorMessage> errors) throws Exception
    {
        errors = (errors == null ? new ArrayList<>() : errors);

        // As with headers, falling back to the identifier's last provider disables fail-fast. The
        // scan below skips that same provider instance.
        if (requestedProvider == null)
        {
            requestedProvider = TinProviderContainer.getIOProvider(tinIdentifier.getTinProviderClass());
            //If we are falling back to the last class we read with, 
            //don't let it fail.
            failIfSpecifiedProviderFails = false;
        }

        try
        {
            if (requestedProvider != null)
            {
                boolean defined = requestedProvider.populateTinTimespan(tinIdentifier,
                        forceRefresh, readConstraints, errors);
                if (defined)
                {
                    return true;
                }
            }
        }
        catch (RuntimeException exception)
        {
            errors.add(new ErrorMessage(Level.INFO, "I/O provider unchecked exception :" + exception.getMessage(), exception));
        }
        catch (Exception exception)
        {
            errors.add(new ErrorMessage(Level.INFO, "I/O provider exception :" + exception.getMessage(), exception));
        }
        if (failIfSpecifiedProviderFails)
        {
            return false;
        }

        //try all the providers
        for (ITINProvider itp : TinProviderContainer.getIOProviders())
        {
            // Checked exceptions from other providers are ignored so the next provider can be
            // tried. Only unchecked ones are recorded.
            if (requestedProvider == itp)
            {
                continue;
            }
            try
            {
                boolean defined = itp.populateTinTimespan(tinIdentifier,
                        forceRefresh, readConstraints, errors);
                if (defined)
                {
                    return true;
                }
            }
            catch (RuntimeException exception)
            {
                errors.add(new ErrorMessage(Level.INFO, "I/O provider unchecked exception :" + exception.getMessage(), exception));
            }
            catch (Exception e)
            {
                //ignored, try the next provider
            }
        }
        errors.add(new ErrorMessage(Level.WARNING, "No provider could process '" + tinIdentifier.toString() + "'"));
        return false;
    }

    /**
     * Checks the file's time range against the specified begin/end times.
     *
     * @param timeSpanFilteringType
     * @param drFile
     * @param begTime
     * @param endTime
     * @return True if the file's time range satisfies the filtering type for
     * the begin/end times.
     */
    private static boolean checkTimespan(TimeFilterOptions.TimeSpanFilteringType timeSpanFilteringType, TinFileInfo drFile, Date begTime, Date endTime)
    {
        // If one bound is missing, the other is used for both, which turns the range into a single
        // instant. If both bounds are missing, nothing passes.
        if (begTime == null)
        {
            begTime = endTime;
        }
        if (endTime == null)
        {
            endTime = begTime;
        }
        if (begTime == null)
        {
            return false;
        }
        // StartTime accepts files whose start lies within [beg, end]. Union accepts any file that
        // touches the range. Intersection accepts only files lying wholly inside it. Any other
        // filtering type accepts every file.
        if (timeSpanFilteringType == TimeFilterOptions.TimeSpanFilteringType.StartTime)
        {
            if (drFile._startDate.getTime() < begTime.getTime())
            {
                return false;
            }
            if (drFile._startDate.getTime() > endTime.getTime())
            {
                return false;
            }
        }
        else if (timeSpanFilteringType == TimeFilterOptions.TimeSpanFilteringType.Union)
        {
            if (drFile._endDate.getTime() < begTime.getTime())
            {
                return false;
            }
            if (drFile._startDate.getTime() > endTime.getTime())
            {
                return false;
            }
        }
        else if (timeSpanFilteringType == TimeFilterOptions.TimeSpanFilteringType.Intersection)
        {
            if (drFile._startDate.getTime() < begTime.getTime())
            {
                return false;
            }
            if (drFile._endDate.getTime() > endTime.getTime())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Gets files from storage location that match the provided filters.
     *
     * @param searchDirectory Location to extract files from.
     * @param fileMask File mask to apply while looking for files.
     * @param readConstraints Optional read constraints.
     * @param timeSpanFilteringType Defines how to filter the time span against
     * the provided begin and end times.
     * @param begTime
     * @param endTime
     * @param cachedFileInfo Container for iformation about the file from the
     * cache.
     * @param lastWrittenDateCache Container of last modified times.
     * @param durationInSec
     * @param allowTimeSpanOverlaps True if files with differing time spans
     * should be kept.
     * @param errors Errors populated while processing files.
     *
     * @return List of files that satisfy all conditions specified by the
     * method.
     */
    public static List<TinFileObject> getTinFilesUsingSuppliedFiltersSpatialChecks(
            String searchDirectory, String fileMask, ReadConstraints readConstraints,
            TimeFilterOptions.TimeSpanFilteringType timeSpanFilteringType,
            Date begTime, Date endTime, Map<String, TinFileInfo> cachedFileInfo,
            Map<String, Map<String, Long>> lastWrittenDateCache, Long durationInSec,
            boolean allowTimeSpanOverlaps, List<ErrorMessage> errors)
    {
        List<TinFileObject> dataObjectIdentifiers = TINFactory.getMatchingFileObjectsCommon(
                searchDirectory, fileMask, cachedFileInfo,
                lastWrittenDateCache, errors);
        if (Thread.interrupted())
        {
            return null;
        }
        if (dataObjectIdentifiers != null)
        {
            return getTinFilesUsingSuppliedFiltersSpatialChecks(dataObjectIdentifiers,
                    readConstraints, timeSpanFilteringType, begTime, endTime,
                    cachedFileInfo, durationInSec, allowTimeSpanOverlaps, errors);
        }
        return null;
    }

    /**
     * Gets files from storage location that match the provided filters.
     *
     * @param dataObjectIdentifiers
     * @param readConstraints
     * @param timeSpanFilteringType
     * @param begTime
     * @param endTime
     * @param cachedFileInfo Container for iformation about the file from the
     * cache.
     * @param durationInSec
     * @param allowTemporalDiscontinuities True if files with differing time
     * spans should be kept.
     * @param errors Errors populated while processing files.
     *
     * @return List of files that satisfy all conditions specified by the
     * method.
     */
    public static List<TinFileObject> getTinFilesUsingSuppliedFiltersSpatialChecks(
            List<TinFileObject> dataObjectIdentifiers,
            ReadConstraints readConstraints,
            TimeFilterOptions.TimeSpanFilteringType timeSpanFilteringType,
            Date begTime, Date endTime,
            Map<String, TinFileInfo> cachedFileInfo, Long durationInSec,
            boolean allowTemporalDiscontinuities, List<ErrorMessage> errors)
    {
        String exclusionText = (allowTemporalDiscontinuities ? "" : " was excluded because it");
        TimeSpanSorter timeSpanSorter = new TimeSpanSorter();
        Class<? extends ITINProvider> lastTinProviderClass = null;
        for (int i = 0; i < dataObjectIdentifiers.size(); i++)
        {
            try
            {
                boolean found = TINFactory.populateTinTimespanInfo(
                        dataObjectIdentifiers.get(i), true, lastTinProviderClass,
                        readConstraints, timeSpanFilteringType, cachedFileInfo,
                        begTime, endTime, durationInSec);
                if (found)
                {
                    TinFileObject timeSpanObjNew = dataObjectIdentifiers.get(i);
                    lastTinProviderClass = timeSpanObjNew.getTinProviderClass();
                    timeSpanSorter.add(timeSpanObjNew);
                }
            }
            catch (Exception ex)
            {
                ErrorMessage error = new ErrorMessage(Level.SEVERE, "The file "
                        + dataObjectIdentifiers.get(i) + " could not be processed. Error was " + ex.getMessage());
                errors.add(error);
            }
            if (Thread.interrupted())
            {
                return null;
            }
        }
        // The longest span becomes the reference every other file must match exactly. This loop
        // keeps the first of equal-length spans because the comparison is strict. The loop below
        // walks backwards so removing index i does not shift the items still to be visited.
        TinFileObject sentinal = null;
        //first find file that covers the longest duration - that's the one we use to make sure the others match
        for (int i = 0; i < timeSpanSorter.getTimeSpans().size(); i++)
        {
            if (sentinal == null || sentinal.getTinTimespan().getTimeSpanInMs()
                    < timeSpanSorter.getTimeSpans().get(i).getTinTimespan().getTimeSpanInMs())
            {
                sentinal = (TinFileObject) timeSpanSorter.getTimeSpans().get(i);
            }
        }
        // This assumes at least one file was found, since sentinal is dereferenced here. It also
        // removes through the list returned by getTimeSpans(), so that list must be the sorter's
        // own backing list for the removal to take effect.
        for (int i = timeSpanSorter.getTimeSpans().size() - 1; i >= 0; i--)
        {
            if (!sentinal.getTinTimespan().equals(timeSpanSorter.getTimeSpans().get(i).getTinTimespan()))
            {
                ErrorMessage error = new ErrorMessage(Level.WARNING,
                        "The file " + timeSpanSorter.getTimeSpans().get(i) + exclusionText + " has a different starting &/or ending time than the file " + sentinal);
                errors.add(error);
                if (!allowTemporalDiscontinuities)
                {
                    timeSpanSorter.getTimeSpans().remove(i);
                }
            }
        }
        List<TinFileObject> filesToReturn = new ArrayList<>();
        for (ITINIdentifier iti : timeSpanSorter.getTimeSpans())
        {
            if (iti instanceof TinFileObject)
            {
                filesToReturn.add((TinFileObject) iti);
            }
        }
        return filesToReturn;
    }

    /**
     * Generates a file name base string from ANY TIN compatable meta data.
     *
     * @param tinMetaData A representative data set meta data with begin / end
     * dates.
     *
     * @return A file name base based on the meta data source and the begin /
     * end dates or null if there is some kind of time or i/o exception.
     */
    public static String generateFilenameBaseFromMetadata(ITINMetaData tinMetaData)
    {
        String fileBase = null;
        // Timestamps have minute resolution, for example "05Mar2020_1430". The format uses the
        // default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy_HHmm");
        try
        {
            ITINIdentifier obj = tinMetaData.getStorageObject();
            if (obj instanceof TinFileObject)
            {
                File f = ((TinFileObject) obj).getFile();
                if (f == null)
                {
                    f = new File("./");
                }
                if (f.isDirectory())
                {
                    fileBase = sdf.format(tinMetaData.getImageBegTime()) + "-"
                            + sdf.format(tinMetaData.getImageEndTime());
                }
                else if (f.isFile())
                {
                    fileBase = f.getName();
                    // Only the last extension is stripped, so "a.b.tin" becomes "a.b". A leading
                    // dot at index 0 is kept.
                    int idx = fileBase.lastIndexOf(".");
                    if (idx > 0)
                    {
                        fileBase = fileBase.substring(0, idx);
                    }
                }
            }
            else if (obj instanceof DssDataObject)
            {
                DssDataObject dssObj = (DssDataObject) obj;
                // Indexes 0, 1 and 5 of the split DSS path are used; empty parts are skipped.
                String[] pathParts = DssDataObject.splitPath(((DssDataObject) obj).getDssPath());
                StringBuilder sb = new StringBuilder();
                if (pathParts[0] != null && pathParts[0].length() > 0)
                {
                    sb.append(pathParts[0]).append('-');
                }
                if (pathParts[1] != null && pathParts[1].length() > 0)
                {
                    sb.append(pathParts[1]).append('-');
                }
                if (pathParts[5] != null && pathParts[5].length() > 0)
                {
                    sb.append(pathParts[5]).append('-');
                }
                sb.append(sdf.format(tinMetaData.getImageBegTime())).append('-').append(sdf.format(tinMetaData.getImageEndTime()));
                fileBase = sb.toString();

            }
            else
            {
                fileBase = sdf.format(tinMetaData.getImageBegTime()) + "-" + sdf.format(tinMetaData.getImageEndTime());
            }
        }
        catch (Exception exception)
        {
            Logger.getLogger(TINFactory.class.getName()).log(Level.SEVERE, "Unknown error occurred", exception);
            fileBase = null;
        }
        return fileBase;
    }
    

    public static void getCommandUsages(String[] args)
    {
        for (ITINProvider itp : TinProviderContainer.getIOProviders())
        {
            itp.getCommandLineReadOptions();
        }
    }

    public static List<ITINIdentifier> getReadObjectsFromCommandLineOptions(Map<String, String> arguments,
            Date startDate, Date endDate)
    {
        List<ITINIdentifier> retval = new ArrayList<>();
        for (ITINProvider itp : TinProviderContainer.getIOProviders())
        {
            // This overload ignores the arguments map and passes an empty list and an empty file
            // name to each provider.
            List<? extends ITINIdentifier> IDs = itp.getReadObjectsFromCommandLineOptions(Collections.EMPTY_LIST, "", startDate, endDate);
            if (IDs != null && !IDs.isEmpty())
            {
                try
                {
                    // Identifiers whose text matches one already collected are removed from the
                    // provider's list, which is therefore changed in place. A provider's
                    // identifiers are kept only if a header read of its first one does not throw.
                    // A null header return still counts as success.
                    removeMatchingIdentfiers(retval, IDs);
                    if (IDs.isEmpty())
                    {
                        continue;
                    }
                    TinReadOptions options = getTinReadOptions(null, null,
                            false, false, null);
                    options.setRequestedClass(itp.getClass());
                    readTINHeader(options, IDs.get(0), null);
                }
                catch (Exception ex)
                {
                    Logger.getLogger(TINFactory.class.getName()).log(Level.FINE, "Provider failed to read header", ex);
                    continue;
                }
                retval.addAll(IDs);
            }
        }
        return retval;
    }
    
    public static List<ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String filename,
            Date startDate, Date endDate)
    {
        List<ITINIdentifier> retval = new ArrayList<>();
        for (ITINProvider itp : TinProviderContainer.getIOProviders())
        {
            List<? extends ITINIdentifier> IDs = itp.getReadObjectsFromCommandLineOptions(args, filename, startDate, endDate);
            if (IDs != null && !IDs.isEmpty())
            {
                try
                {
                    removeMatchingIdentfiers(retval, IDs);
                    if (IDs.isEmpty())
                    {
                        continue;
                    }
                    TinReadOptions options = getTinReadOptions(null, null,
                            false, false, null);
                    options.setRequestedClass(itp.getClass());
                    readTINHeader(options, IDs.get(0), null);
                }
                catch (Exception ex)
                {
                    Logger.getLogger(TINFactory.class.getName()).log(Level.FINE, "Provider failed to read header", ex);
                    continue;
                }
                retval.addAll(IDs);
            }
        }
        return retval;
    }

    private static void removeMatchingIdentfiers(List<ITINIdentifier> masterList,
            List<? extends ITINIdentifier> potentialAdditions)
    {
        // The outer loop runs backwards so removals do not shift entries still to be checked. An
        // entry is removed at most once, at its first matching master ID.
        for (int i = potentialAdditions.size() - 1; i >= 0; i--)
        {
            for (ITINIdentifier masterID : masterList)
            {
                if (masterID.toString().equals(potentialAdditions.get(i).toString()))
                {
                    potentialAdditions.remove(i);
                    break;
                }
            }
        }
    }

    public static boolean isArgumentRecognizedByAvailableProvider(String currArg)
    {
        return TinProviderContainer.getIOProviders().stream().anyMatch((itp)
                -> (itp.isRecognizedArgument(currArg)));
    }

    public static String getTINReport(ITINIdentifier id)
    {
        String report = null;
        for (ITINProvider itp : TinProviderContainer.getIOProviders())
        {
            // The first non-null report in provider order is returned. The result is null if no
            // provider recognizes the identifier.
            report = itp.createFileReport(id);
            if (report != null)
            {
                break;
            }
        }
        return report;
    }

    /**
     * Updates the start time and time window of the mesh if there is a temporal
     * shift, then updates the IIdentifier to reflect the change.
     *
     * @param tinGrid The mesh to be updated.
     * @param storageObject The storage object to be updated.
     * @param writeConstraints The time and temporal shift constraints.
     * @return The storage object for the mesh's time window, or null if no
     * storage object was given.
     */
    private static ITINIdentifier performTemporalShiftingAndUpdateTinIdentifier(ITINGrid tinGrid,
            ITINIdentifier storageObject, WriteConstraints writeConstraints)
    {
        // The interval of the shift is added to both begin and end time, so the duration stays the
        // same. A zero amount or a missing shift leaves the times unchanged.
        if (writeConstraints != null && writeConstraints.getTemporalShift() != null
                && writeConstraints.getTemporalShift().getAmount() != 0)
        {
            tinGrid.getTINMetaData().setImageBegTime(new Date(
                    tinGrid.getTINMetaData().getImageBegTime().getTime() + writeConstraints.getTemporalShift().getInterval()));
            tinGrid.getTINMetaData().setImageEndTime(new Date(
                    tinGrid.getTINMetaData().getImageEndTime().getTime() + writeConstraints.getTemporalShift().getInterval()));
            if (storageObject != null)
            {
                storageObject.setTinTimespan(new DateRange(tinGrid.getTINMetaData().getImageBegTime(),
                        tinGrid.getTINMetaData().getImageEndTime()));
            }
        }
        int tinIndex = 0;
        if (writeConstraints != null)
        {
            tinIndex = writeConstraints.getSequenceNumber();
        }
        TimeZone tz = tinGrid.getTINMetaData().getTimezoneOfDataEncoding();
        if (writeConstraints != null && writeConstraints.isTzOverridden())
        {
            tz = writeConstraints.getTzOverrideForWrite();
        }
        if (storageObject != null)
        {
            return storageObject.getTinStorageObject(tinGrid.getTINMetaData().getImageBegTime(),
                    tinGrid.getTINMetaData().getImageEndTime(), tinIndex, tz);
        }
        else
        {
            return null;
        }
    }
    
    private static void overrideZUnits(ReadConstraints readConstraints, ITINGrid sourceTin, LogSourceIdentifier source)
    {
        if (readConstraints != null)
        {
            /**
             * The following section will allow the user to force inputs to be
             * interpreted in a particular manner if they supply a z unit
             * override.
             */
            String inputZUnitOverride = readConstraints.getZUnitOverride();
            if (inputZUnitOverride != null && !inputZUnitOverride.isEmpty())
            {
                // The warning is logged only when the file declared its own units and has a known
                // source. The override is applied in either case.
                if (sourceTin.getTINMetaData().getZUnits() != null && sourceTin.getTINMetaData().getStorageObject() != null)
                {
                    MetVueLogger.log(TINFactory.class.getName(), source,
                            Level.WARNING, "Source TIN " + sourceTin.getTINMetaData().getStorageObject().toString()
                            + " has defined measurement units of '" + sourceTin.getTINMetaData().getZUnits()
                            + "' which will be ignored and forced to '" + inputZUnitOverride
                            + "' as specified on the command line.");
                }
                // The original units are also overwritten, so a later modifyUnits treats the
                // forced unit as the source unit.
                sourceTin.getTINMetaData().setZUnitsOriginal(inputZUnitOverride);
                sourceTin.getTINMetaData().setZUnits(inputZUnitOverride);
                sourceTin.setGridZUnits(inputZUnitOverride);
            }
        }
    }
    
}
