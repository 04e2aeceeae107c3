/*
 * Wraps another TIN provider so that each input TIN is read, laid out as a regular grid, and
 * written through the wrapped provider under a paired output identifier. The constructor wraps
 * every input/output pair, and readTinGrid reads an input (or hands back a grid already read) and
 * records which input wrapper the grid's storage object came from. The projection settings object
 * then builds the gridded metadata through the wrapped provider, and its getTinStorageObject
 * follows storage object to input wrapper to output wrapper. writeTinGrid unwraps an output
 * identifier and delegates. A grid must pass through readTinGrid before getTinStorageObject is
 * asked about its storage object, since that call depends on the map readTinGrid fills.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

public class SpatialDataWriterTinProvider extends TinProviderBase {

    /**
     * Maps each input wrapper to its output wrapper; a LinkedHashMap keeps the constructor's
     * order, which getInputIndentifierWrappers exposes.
     */
    private final Map<ITINIdentifier, ITINIdentifier> _inputOutputXref;
    /**
     * Maps the storage object of each grid returned by readTinGrid to the input wrapper it was
     * read from; it is empty until the first read.
     */
    private final Map<ITINIdentifier, ITINIdentifier> _readIdsToInputIds;
    /**
     * Provider class of the last grid read from storage, put back onto a reused grid before the
     * next read; it stays null while only already-read grids have been returned.
     */
    private Class<? extends ITINProvider> _cachedTinReadProviderClass = null;
    private final ITINProvider _encapsulatedProvider;
    private final String _wkt;
    private final double _gridSpacing;
    private final Object _outputDataObject;
    private final MinMaxBox _mmb;
    /**
     * Created once in the constructor and returned for every preferences node.
     */
    MyProviderProjectionSettings _projectionSettings;

    /**
     * Copies the caller's map rather than keeping it, so changes made by readTinGrid never reach
     * the caller's map.
     */
    public SpatialDataWriterTinProvider(ITINProvider encapsulatedProvider, Object outputDataObject, Map<ITINIdentifier, ITINIdentifier> inputOutputXref, String wkt, double gridSpacing, MinMaxBox mmb) {
        _wkt = wkt;
        _gridSpacing = gridSpacing;
        _encapsulatedProvider = encapsulatedProvider;
        _inputOutputXref = new LinkedHashMap<>();
        _readIdsToInputIds = new LinkedHashMap<>();
        // Keys and values that are already wrappers, such as those from
        // createWrapperForPreviouslyReadGridMapping, are kept as they are; everything else is
        // wrapped so readTinGrid and writeTinGrid can recognise them by type.
        for (Map.Entry<ITINIdentifier, ITINIdentifier> entry : inputOutputXref.entrySet()) {
            ITINIdentifier key = entry.getKey();
            if (!(key instanceof MyInputTinIdentifier)) {
                key = new MyInputTinIdentifier(entry.getKey());
            }
            ITINIdentifier value = entry.getValue();
            if (!(value instanceof MyOutputTinIdentifier)) {
                value = new MyOutputTinIdentifier(entry.getValue());
            }
            _inputOutputXref.put(key, value);
        }
        _outputDataObject = outputDataObject;
        _projectionSettings = new MyProviderProjectionSettings();
        _mmb = mmb;
    }

    /**
     * Builds an input map for grids that are already in memory: each grid becomes a
     * NoReadTinIdentifier, so readTinGrid returns it without reading again, and each target is
     * wrapped as an output identifier.
     */
    public static Map<ITINIdentifier, ITINIdentifier> createWrapperForPreviouslyReadGridMapping(Map<ITINGrid, ITINIdentifier> mapping) {
        Map<ITINIdentifier, ITINIdentifier> retval = new HashMap<>();
        for (Map.Entry<ITINGrid, ITINIdentifier> entry : mapping.entrySet()) {
            retval.put(new NoReadTinIdentifier(entry.getKey()), new MyOutputTinIdentifier(entry.getValue()));
        }
        return retval;
    }

    /**
     * Returns the live key set, so its iteration order is the constructor's order, except that a
     * key readTinGrid re-keys moves to the end.
     */
    public Set<ITINIdentifier> getInputIndentifierWrappers() {
        return _inputOutputXref.keySet();
    }

    @Override
    public String getProviderName() {
        return "Ephemeral_ProjectTinToGrid";
    }

    public String getProviderDescription() {
        return "Encapsulates actual provider";
    }

    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
        List<Class<? extends ITINMetaData>> list = new ArrayList<>(3);
        return list;
    }

    /**
     * Identifiers that are not output wrappers return false and add nothing to errors. For an
     * output wrapper, the inner identifier gets the grid's begin and end times as its timespan
     * before the wrapped provider writes to it.
     */
    @Override
    public boolean writeTinGrid(Object providerObject, ITINGrid tinGrid, int lazyGridPointThreshold, ITINIdentifier storageObject, WriteConstraints writeConstraint, List<ErrorMessage> errors) {
        if (storageObject instanceof MyOutputTinIdentifier) { //any other values are unsupported
            MyOutputTinIdentifier oti = (MyOutputTinIdentifier) storageObject;
            return _encapsulatedProvider.writeTinGrid(providerObject, tinGrid, lazyGridPointThreshold, getOutputIdentifierForTin(oti._encapsulatedTINIdentifier, tinGrid), writeConstraint, errors);
        }
        return false;
    }

    /**
     * Returns null for any descriptor that is not an input wrapper, and also when the factory read
     * yields null.
     */
    @Override
    public ITINGrid readTinGrid(ITINIdentifier tinDescriptor, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid tinGridToReUse) throws Exception {
        ITINGrid tinGrid = null;
        if (tinDescriptor instanceof MyInputTinIdentifier) {

            MyInputTinIdentifier tid = (MyInputTinIdentifier) tinDescriptor;
            //we can gamble on the fact that the tin grid to reuse was our own TIN created and therefore we can swap in the desired reader. 
            if (tinGridToReUse !=null && _cachedTinReadProviderClass != null) {
                tinGridToReUse.getTINMetaData().setTINProviderClass(_cachedTinReadProviderClass);
            }
            // Already-read grids skip the factory; their storage object is still recorded so
            // getTinStorageObject can find the output for them.
            if (tid instanceof NoReadTinIdentifier) {
                tinGrid = ((NoReadTinIdentifier) tinDescriptor)._tin;
                _readIdsToInputIds.put(tinGrid.getTINMetaData().getStorageObject(), tid);
            } else {
                // Reads through the identifier inside the wrapper, not the wrapper, so the factory
                // picks the real provider for it.
                tinGrid = TINFactory.readTINObject(options, tid._encapsulatedTINIdentifier, tinGridToReUse, null, cancel);
                if (tinGrid != null) {
                    // The wrapper's equals and hashCode follow its inner identifier, and the next
                    // steps replace that identifier with the storage object the read reports. The
                    // entry is removed first and put back afterwards so it is filed under the new
                    // hash; changing the key while it sits in the map would leave the entry
                    // unreachable. Putting it back also moves it to the end of the LinkedHashMap.
                    ITINIdentifier output = _inputOutputXref.get(tid);
                    _inputOutputXref.remove(tid);
                    tid._encapsulatedTINIdentifier = tinGrid.getTINMetaData().getStorageObject();
                    _inputOutputXref.put(tid, output);

                    _readIdsToInputIds.put(tinGrid.getTINMetaData().getStorageObject(), tid);         //otherwise changing who is providing this tin is going to cause problems later

                    // The override was applied by the read above; the options get their own copy of
                    // the read constraints without it, so the caller does not apply it a second
                    // time while later reads with the caller's read constraints keep it.
                    options.setReadConstraints(new ReadConstraints(options.getReadConstraints()));
                    options.getReadConstraints().setZUnitOverride(null);
                    _cachedTinReadProviderClass = tinGrid.getTINMetaData().getTINProviderClass(); //we'll need this for keeping things efficient (while maintaining correctness
                }
            }
        }
        return tinGrid;
    }

    /**
     * Sets the timespan on the given identifier itself and returns that same object; nothing is
     * copied.
     */
    private ITINIdentifier getOutputIdentifierForTin(ITINIdentifier id, ITINGrid tinGrid) {
        ITINIdentifier output = id;
        output.setTinTimespan(new DateRange(tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime()));
        return output;
    }

    /**
     * The preferences node is not used.
     */
    public ITINProviderProjectionSettings getTinProviderProjectionSettings(Preferences node) {
        return _projectionSettings;
    }

    // wraps a grid that has already been read, so readTinGrid returns it as is
    private static class NoReadTinIdentifier extends MyInputTinIdentifier {

        /**
         * The grid that readTinGrid hands back as is.
         */
        ITINGrid _tin;

        /**
         * The parent wrapper holds the grid's own storage object, so display, tooltip and ordering
         * calls describe the grid that is already in memory.
         */
        public NoReadTinIdentifier(ITINGrid tin) {
            super(tin.getTINMetaData().getStorageObject());
            _tin = tin;
        }

        /**
         * Equality and hash come from the grid's current storage object, not from the field in the
         * parent, so they follow the grid's metadata.
         */
        @Override
        public boolean equals(Object obj) {
            return _tin.getTINMetaData().getStorageObject().equals(obj);
        }

        @Override
        public int hashCode() {
            return _tin.getTINMetaData().getStorageObject().hashCode();
        }
    }

    /**
     * Delegates every ITINIdentifier call to the identifier it wraps. The class type marks it as
     * something this provider should read.
     */
    private static class MyInputTinIdentifier implements ITINIdentifier {

        /**
         * Not final: readTinGrid replaces it with the storage object of the grid it has just read.
         */
        private ITINIdentifier _encapsulatedTINIdentifier;

        public MyInputTinIdentifier(ITINIdentifier encapsulatedTINIdentifier) {
            _encapsulatedTINIdentifier = encapsulatedTINIdentifier;
        }

        @Override
        public Class<? extends ITINProvider> getTinProviderClass() {
            return _encapsulatedTINIdentifier.getTinProviderClass();
        }

        @Override
        public void setTinProviderClass(Class<? extends ITINProvider> tinProviderClass) {
            _encapsulatedTINIdentifier.setTinProviderClass(tinProviderClass);
        }

        @Override
        public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
            return _encapsulatedTINIdentifier.getDisplayName(previousItemInList, nextItemInList, tz);
        }

        @Override
        public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
            return _encapsulatedTINIdentifier.getTooltip(previousItemInList, nextItemInList, tz);
        }

        @Override
        public LapOrGap getLapOrGapIndicator(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList) {
            return _encapsulatedTINIdentifier.getLapOrGapIndicator(previousItemInList, nextItemInList);
        }

        @Override
        public int getSpatialAggregationGroupNumber() {
            return _encapsulatedTINIdentifier.getSpatialAggregationGroupNumber();
        }

        @Override
        public void setSpatialAggregationGroupNumber(int groupNumber) {
            _encapsulatedTINIdentifier.setSpatialAggregationGroupNumber(groupNumber);
        }

        @Override
        public DateRange getTinTimespan() {
            return _encapsulatedTINIdentifier.getTinTimespan();
        }

        @Override
        public void setTinTimespan(DateRange dateRange) {
            _encapsulatedTINIdentifier.setTinTimespan(dateRange);
        }

        @Override
        public long getLastWrittenTimeMs(boolean forceFreshCheck) {
            return _encapsulatedTINIdentifier.getLastWrittenTimeMs(forceFreshCheck);
        }

        @Override
        public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
            return _encapsulatedTINIdentifier.getTinStorageObject(imageBegTime, imageEndTime, sequenceNumber, timezone);
        }

        @Override
        public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone, String version, VersionHandling versionHandling) {
            return _encapsulatedTINIdentifier.getTinStorageObject(imageBegTime, imageEndTime, sequenceNumber, timezone, version, versionHandling);
        }

        /**
         * Returns null instead of delegating to the wrapped identifier.
         */
        public String getSaveLocation() {
            return null;
        }

        @Override
        public int compareTo(ITINIdentifier o) {
            return _encapsulatedTINIdentifier.compareTo(o);
        }

        @Override
        public String toString() {
            return _encapsulatedTINIdentifier.toString();
        }

        /**
         * Equality and hash delegate to the wrapped identifier, so a wrapper files under the same
         * hash as the identifier it holds.
         */
        @Override
        public boolean equals(Object obj) {
            return _encapsulatedTINIdentifier.equals(obj);
        }

        @Override
        public int hashCode() {
            return _encapsulatedTINIdentifier.hashCode();
        }

        @Override
        public ExtentsReadConstraint getExtentsReadConstraint() {
            return _encapsulatedTINIdentifier.getExtentsReadConstraint();
        }

        @Override
        public void setExtentsReadConstraint(ExtentsReadConstraint extents) {
            _encapsulatedTINIdentifier.setExtentsReadConstraint(extents);
        }

        /**
         * Always false here, whatever the wrapped identifier holds.
         */
        public boolean isExtentsDefined() {
            return false;
        }
    }

    /**
     * Marks a target that writeTinGrid accepts. It does not override equals or hashCode, so two
     * wrappers are equal only when they are the same object.
     */
    private static class MyOutputTinIdentifier implements ITINIdentifier {

        /**
         * Final, unlike the input wrapper's field: output targets are never swapped after
         * construction.
         */
        private final ITINIdentifier _encapsulatedTINIdentifier;

        public MyOutputTinIdentifier(ITINIdentifier encapsulatedTINIdentifier) {
            _encapsulatedTINIdentifier = encapsulatedTINIdentifier;
        }

        @Override
        public Class<? extends ITINProvider> getTinProviderClass() {
            return _encapsulatedTINIdentifier.getTinProviderClass();
        }

        @Override
        public void setTinProviderClass(Class<? extends ITINProvider> tinProviderClass) {
            _encapsulatedTINIdentifier.setTinProviderClass(tinProviderClass);
        }

        @Override
        public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
            return _encapsulatedTINIdentifier.getDisplayName(previousItemInList, nextItemInList, tz);
        }

        @Override
        public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
            return _encapsulatedTINIdentifier.getTooltip(previousItemInList, nextItemInList, tz);
        }

        @Override
        public LapOrGap getLapOrGapIndicator(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList) {
            return _encapsulatedTINIdentifier.getLapOrGapIndicator(previousItemInList, nextItemInList);
        }

        @Override
        public int getSpatialAggregationGroupNumber() {
            return _encapsulatedTINIdentifier.getSpatialAggregationGroupNumber();
        }

        @Override
        public void setSpatialAggregationGroupNumber(int groupNumber) {
            _encapsulatedTINIdentifier.setSpatialAggregationGroupNumber(groupNumber);
        }

        @Override
        public DateRange getTinTimespan() {
            return _encapsulatedTINIdentifier.getTinTimespan();
        }

        @Override
        public void setTinTimespan(DateRange dateRange) {
            _encapsulatedTINIdentifier.setTinTimespan(dateRange);
        }

        @Override
        public long getLastWrittenTimeMs(boolean forceFreshCheck) {
            return _encapsulatedTINIdentifier.getLastWrittenTimeMs(forceFreshCheck);
        }

        @Override
        public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
            return _encapsulatedTINIdentifier.getTinStorageObject(imageBegTime, imageEndTime, sequenceNumber, timezone);
        }

        @Override
        public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone, String version, VersionHandling versionHandling) {
            return _encapsulatedTINIdentifier.getTinStorageObject(imageBegTime, imageEndTime, sequenceNumber, timezone, version, versionHandling);
        }

        public String getSaveLocation() {
            return null;
        }

        @Override
        public int compareTo(ITINIdentifier o) {
            return _encapsulatedTINIdentifier.compareTo(o);
        }

        @Override
        public String toString() {
            return _encapsulatedTINIdentifier.toString();
        }

        @Override
        public ExtentsReadConstraint getExtentsReadConstraint() {
            return _encapsulatedTINIdentifier.getExtentsReadConstraint();
        }

        @Override
        public void setExtentsReadConstraint(ExtentsReadConstraint extents) {
            _encapsulatedTINIdentifier.setExtentsReadConstraint(extents);
        }

        public boolean isExtentsDefined() {
            return false;
        }
    }

    /**
     * An inner class, so its two working methods, makeProjectionTIN and getTinStorageObject, read
     * the enclosing provider's wrapped provider, WKT, spacing, box and maps.
     */
    private class MyProviderProjectionSettings implements ITINProviderProjectionSettings {

        public MyProviderProjectionSettings() {
        }

        public String getProviderProjectionSettingsName() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public ITINProviderProjectionSettings createCopy(Preferences newParentNode) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void setTINFilename(String searchLocation) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void setVersioningInformation(String path) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public String getTINFilename() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void saveSettings() throws Exception {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        /**
         * Builds gridded metadata for the original TIN and creates a grid from it. The wrapped
         * provider must return ITRNMetaData; any other metadata is logged and ends in
         * IllegalArgumentException.
         */
        @Override
        public ITINGrid makeProjectionTIN(ITINGrid originalTinGrid, boolean triangulate, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception {
            ITINMetaData tinMD = _encapsulatedProvider.getMetadataInstance(_outputDataObject, _wkt, originalTinGrid, _gridSpacing);
            if (tinMD instanceof ITRNMetaData) {
                ITRNMetaData metadata = (ITRNMetaData) tinMD;

                // Every provider except one whose name equals DSS, ignoring case, gets -9999.0 as
                // its missing value.
                if (!_encapsulatedProvider.getProviderName().equalsIgnoreCase("DSS")) {
                    metadata.setMissingValue(-9999.0);
                }
                ICoordinateConversion cc = GeotoolsCoordinateConverter.getCoordinateConverter(_wkt);

                //need some coords
                double multiplier = 1;
                // A NaN unit multiplier counts as 1. Each grid step is the spacing divided by the
                // multiplier, and the offset is half a step; for example, spacing 2000 with
                // multiplier 2 gives a step of 1000 and an offset of 500.
                if (!Double.isNaN(cc.getUnitMultiplier())) {
                    multiplier = cc.getUnitMultiplier();
                }

                IXYPoint stepsize = new XYPoint(_gridSpacing / multiplier, _gridSpacing / multiplier);
                IXYPoint stepsizeOffset = new XYPoint(_gridSpacing / 2. / multiplier, _gridSpacing / 2. / multiplier);
                // The box passed to the constructor wins. Without one, the TIN's hull extent is
                // rounded to the step size in the target coordinate system.
                MinMaxBox mmb = _mmb;
                if (mmb == null) {
                    mmb = originalTinGrid.getHullExtentLL().roundToStepSizeInGivenCoodinateSystem(true, true, cc, stepsize, stepsizeOffset);
                }
                // Partial cells are dropped: for example, x from 0 to 10500 with a step of 1000
                // gives floor(10.5), which is 10 columns.
                metadata.setNumberOfColumns((int) Math.floor((mmb.max().getX() - mmb.min().getX()) / stepsize.getX()));
                metadata.setNumberOfRows((int) Math.floor((mmb.max().getY() - mmb.min().getY()) / stepsize.getY()));
                //get total cells to make sure its legit
                long numberOfCells = 1L * metadata.getNumberOfRows() * metadata.getNumberOfColumns();

                // The product is formed in long arithmetic so that, for example, 50000 rows by
                // 50000 columns (2.5 billion) does not overflow int. Above 25,000,000 cells the
                // size is only logged, and the grid is still built.
                if (numberOfCells > 25000000) { //more than about 5000x5000,. This might not be good
                    Logger.getLogger(ProjectTinToGrid.class.getName()).log(Level.SEVERE, "The number of cells in the output grid (" + numberOfCells + ") using the given cell size (" + _gridSpacing + ") and following coordinate system is very large. Coordinate System:\r\n" + cc.getWKT());
                }
                metadata.setXYRange(mmb);
                metadata.setXIncrement(stepsize.getX());
                metadata.setYIncrement(stepsize.getY());
                metadata.setXYUnits(cc.getUnits());
                metadata.setStorageToLLConverter(cc);
                metadata.setImageBegTime(originalTinGrid.getTINMetaData().getImageBegTime());
                metadata.setImageEndTime(originalTinGrid.getTINMetaData().getImageEndTime());
                // Without Z units on the source, both the current and the original Z units become
                // "in"; otherwise both copy the source.
                if (originalTinGrid.getTINMetaData().getZUnits() == null) {
                    metadata.setZUnits("in");
                    metadata.setZUnitsOriginal("in");
                } else {
                    metadata.setZUnits(originalTinGrid.getTINMetaData().getZUnits());
                    metadata.setZUnitsOriginal(originalTinGrid.getTINMetaData().getZUnits());
                }
                metadata.setDataOrigin("PROJ_T2G");
                metadata.setDataType(originalTinGrid.getTINMetaData().getDataType());

                metadata.setTitle("Projected from " + originalTinGrid.getTINMetaData().getStorageObject().toString());
                metadata.setTINProviderClass(_encapsulatedProvider.getClass());
                metadata.updateColumnAndRowCounts();

                if (metadata.getZUnits() == null) {
                    metadata.setZUnits("unkown");
                }
                // Falls back to GMT when the source has no encoding time zone.
                TimeZone tz = originalTinGrid.getTINMetaData().getTimezoneOfDataEncoding();
                if (tz == null) {
                    tz = TimeZone.getTimeZone("GMT");
                }
                metadata.setTimezoneOfDataEncoding(tz);
                // The grid returned here may be the one passed in for reuse, or a new one; either
                // way the metadata built above is set on it next.
                tinGridToReuse = metadata.createTINGridFromMetaData(triangulate, triangulate, tinGridToReuse, TINFactory.getLazyGridPointThreshold(), cancel);
                tinGridToReuse.setTINMetaData(metadata);
                return tinGridToReuse;
            } else {
                Logger.getLogger(ProjectTinToGrid.class.getName()).log(Level.SEVERE, "Selected file provider: {0} cannot produce gridded files for specified projection", _encapsulatedProvider.getProviderName());
                throw new IllegalArgumentException();
            }
        }

        /**
         * Follows the storage object to its input wrapper and then to its output wrapper, which
         * supplies the identifier for the given times and sequence. The storage object must have
         * been recorded by readTinGrid beforehand.
         */
        @Override
        public ITINIdentifier getTinStorageObject(ITINIdentifier storageObject, Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
            ITINIdentifier output = _inputOutputXref.get(_readIdsToInputIds.get(storageObject));
            return output.getTinStorageObject(imageBegTime, imageEndTime, sequenceNumber, timezone);

        }

        @Override
        public MinMaxBox getCustomCoord() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void setCustomCoord(MinMaxBox customCoords) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void setCustomCoord(MinMaxBoxLL customCoords, int perimeterScanCount) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void setCustomCoord(MinMaxBoxLL customCoords) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public String getProjectionName() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void setProjectionName(String prjName) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public ICoordinateConversion getCoordinateConverter() throws Exception {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public double getCellSize() {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

}
