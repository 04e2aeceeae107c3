package hec.metvue.base.tin.spatialUtil;

import hec.data.Units;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.dynamictimewindow.DynamicTimeWindowCacheConsumer;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.MathUtil;
import hec.metvue.util.util.TinComputationEvent;
import hec.metvue.util.util.TriangulateException;
import hec.metvue.util.util.UnitConversion;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.stream.Collectors;

/**
 * Aggregates several TIN files into one master grid, both in the temporal and the TRN workflows.
 */
public class AddTin implements ITaskCancel {

    public enum TRNCombineOption {
        Intersection,
        Union
    }
    /**
     * Shared cancel flag, checked between steps and passed to readers and projectors so that long
     * operations stop early and return null.
     */
    private final AtomicBoolean _cancelTask = new AtomicBoolean(false);
    private final LogSourceIdentifier _sourceName;
    private DynamicTimeWindowCacheConsumer dynamicTimeWindowCacheConsumer;
    private TinReloadDataConsumer timeSeriesGenerationTinConsumer;

    public static class TinHeaderContainer {

        public ITINIdentifier _tinDataObject;
        public ITINMetaData _header;
        /**
         * Marks a header as consumed, either as the base grid or as an input that was already
         * merged or skipped.
         */
        public boolean _used = false;

        public TinHeaderContainer(ITINIdentifier tinDataObject, ITINMetaData header) {
            _tinDataObject = tinDataObject;
            _header = header;
        }
        /**
         * Compares containers by image begin time.
         */
        public static Comparator<TinHeaderContainer> BY_IMAGE_BEGIN_TIME
                = new Comparator<TinHeaderContainer>() {
            @Override
            public int compare(TinHeaderContainer c1, TinHeaderContainer c2) {
                return ((c1)._header.getImageBegTime()).compareTo(((c2)._header.getImageBegTime()));
            }
        };
    }

    /**
     * Builds a master grid from the largest TIN plus the points of all the others, then fills in
     * values by projecting every file onto it. Returns null when the list is empty or the task is
     * cancelled.
     */
    private ITINGrid addTinFilesAsTinWorker(List<TinHeaderContainer> tinHeaderList, UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, ReadConstraints readConstraints, boolean useStatusEvents) throws Exception {
        // The TIN with the max point count is used as a starting TIN (it will be the base grid for determining the master TIN)
        // All points from the other TINs are then added to this TIN for further computations

        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing " + tinHeaderList.size() + " TINs temporally using method: " + coincidentPointAction.toString());
        // Note that the log call above already dereferences the list, so a null list fails there
        // before this check.
        if (tinHeaderList == null || tinHeaderList.isEmpty()) {
            return null;
        }

        try {

            TinComputationEvent statusEvent = null;
            if (useStatusEvents) {
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName("ProcessingTin");
                statusEvent.setMaxIndex(tinHeaderList.size());
                statusEvent.setCurrentIndex(0);
                statusEvent.setProgressMessageToDisplay("Analyzing...");
                // sendStatusEvent returning true means the listener cancelled the operation.
                if (sendStatusEvent(statusEvent)) {
                    return null;
                }
            }

            int idxBaseGrid = 0;
            int pntTest = 0;
            TinHeaderContainer thc;
            for (int i = 0; i < tinHeaderList.size(); i++) {
                thc = tinHeaderList.get(i);
                try {
                    if (_cancelTask.get()) {
                        return null;
                    }
                    // The file with the most points becomes the base grid. Ties keep the earlier
                    // index, and when every count is zero, index 0 is used.
                    if (pntTest < thc._header.getNumpnt()) {
                        pntTest = thc._header.getNumpnt();
                        idxBaseGrid = i;
                    }
                } catch (Exception ex) {
                    if (!excludeInvalidFiles) {
                        throw ex;
                    }
                    // Only in this path does a bad file get excluded from merging; without
                    // excludeInvalidFiles the exception propagates.
                    thc._used = true;
                }
            }

            // read the base TIN
            thc = tinHeaderList.get(idxBaseGrid);
            // The base grid is marked as used so the merge loop does not add its points to itself.
            thc._used = true;
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing file " + thc._tinDataObject);

            List<ErrorMessage> errors = new ArrayList<>();
            TinReadOptions options = new TinReadOptions(_sourceName);
            options.setIsMakeContigs(true);
            options.setIsTriangulate(true);
            options.setRequestedClass(thc._header.getTINProviderClass());
            options.setIsFailIfSpecifiedProviderFails(false);
            options.setReadConstraints(readConstraints);
            options.setLazyGridPointThreshold(TINFactory.getLazyGridPointThreshold());
            Map<String, List<ErrorMessage>> errorMessageMap = new HashMap<String, List<ErrorMessage>>();
            ITINGrid masterGrid = TINFactory.readTINObject(options, thc._tinDataObject,
                null, errorMessageMap, _cancelTask);
            errors.addAll(errorMessageMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList()));
            errorMessageMap.clear();

            if (_cancelTask.get()) {
                return null;
            }

            String newUnits = null;
            // Z units are converted only when the grid has units that belong to a different unit
            // system than the one requested. When no translation exists, processing continues in
            // the original units.
            if ((masterGrid.getGridZUnits() != null) && !masterGrid.getGridZUnits().isEmpty() && (unitFamily != null)
                    && (Units.getUnitSystemForUnits(masterGrid.getGridZUnits()) != unitFamily.getHecEquivId())) {
                newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(
                    unitFamily.getHecEquivName(), masterGrid.getGridZUnits());
                if (newUnits != null) {
                    TINFactory.modifyUnits(newUnits, masterGrid, _sourceName);
                } else {
                    MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.WARNING,
                        "Cannot translate measurement units. Processing will continue with the default units.");
                }
            }

            ICoordinateConversion cc = new Geographic();
            int pointCountAdded = 0;
            int pointCountAddedLocal;
            int i;
            ITINGrid nextGrid = null;

            // Merge other TINs into the base TIN
            options.setZUnitsRequested(masterGrid.getTINMetaData().getZUnits());
            for (i = 0; i < tinHeaderList.size(); i++) {
                thc = tinHeaderList.get(i);
                if (!thc._used) {
                    thc._used = true;
                    try {
                        if (_cancelTask.get()) {
                            return null;
                        }
                        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing file " + thc._tinDataObject);

                        errors.clear();
                        options.setRequestedClass(thc._header.getTINProviderClass());
                        // The previous grid is passed back to the factory, which may reuse it for
                        // the next read.
                        nextGrid = TINFactory.readTINObject(options, thc._tinDataObject,
                            nextGrid, errorMessageMap, _cancelTask);
                        // The grid is handed to any caches before the master merge, so it is
                        // cached even if the merge later fails.
                        cacheTin(newUnits, nextGrid);
                        errors.addAll(errorMessageMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList()));
                        errorMessageMap.clear();

                        if (_cancelTask.get()) {
                            return null;
                        }

                        // If the inputs come from different providers, the provider class is
                        // cleared so that the result does not claim a single source format.
                        if (masterGrid.getTINMetaData().getTINProviderClass() != nextGrid.getTINMetaData().getTINProviderClass()) {
                            masterGrid.getTINMetaData().setTINProviderClass(null);
                        }

                        // Only point locations are merged here; the final Z values come from the
                        // projection pass, so merged values are overwritten or zeroed later.
                        pointCountAddedLocal = masterGrid.mergeGrid(nextGrid.getTinPoints(), cc);
                        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "...Points added:" + pointCountAddedLocal);
                        pointCountAdded += pointCountAddedLocal;
                        masterGrid.setExternalSlenderTriangleRatio(MathUtil.max(masterGrid.getExternalSlenderTriangleRatio(), nextGrid.getExternalSlenderTriangleRatio()));
                        // The result's time window widens to span all inputs, with the earliest
                        // begin time and the latest end time; the title built at the end depends
                        // on these values.
                        if (masterGrid.getTINMetaData().getImageBegTime().getTime() > nextGrid.getTINMetaData().getImageBegTime().getTime()) {
                            masterGrid.getTINMetaData().setImageBegTime(nextGrid.getTINMetaData().getImageBegTime());
                        }
                        if (masterGrid.getTINMetaData().getImageEndTime().getTime() < nextGrid.getTINMetaData().getImageEndTime().getTime()) {
                            masterGrid.getTINMetaData().setImageEndTime(nextGrid.getTINMetaData().getImageEndTime());
                        }
                    } catch (Exception ex) {
                        if (!excludeInvalidFiles) {
                            throw new TriangulateException("Error while processing file " + thc._tinDataObject, ex);
                        }
                    }
                }
            }

            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post processing begin");

            // Time to triangulate
            if (pointCountAdded > 0) {
                masterGrid.triangulate(false, cc, _cancelTask);
            }
            if (_cancelTask.get()) {
                return null;
            }

            nextGrid = null;
            int[] accumulator;
            // One counter per master point; projectTinPointsOntoThisGrid records how many source
            // grids contributed a value to each point, and the averaging step below divides by it.
            accumulator = new int[masterGrid.getTinPoints().size()];
            // For the summing and averaging actions, every master Z is zeroed so that projection
            // accumulates from nothing; otherwise the base grid's own values would be counted
            // twice, since the base file is projected again in the loop below.
            if (ITINGrid.COINCIDENTPOINTACTION.Aggregate.equals(coincidentPointAction)
                    || ITINGrid.COINCIDENTPOINTACTION.Average.equals(coincidentPointAction)
                    || ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero.equals(coincidentPointAction)) {
                for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                    masterGrid.setTinPointZForPoint(i, 0.0);
                }
            }
            if (_cancelTask.get()) {
                return null;
            }

            // Project all TIN points onto the base TIN
            nextGrid = null;
            // This pass covers every file, including the base grid, and ignores the _used flags
            // set earlier, so a file that failed during merging is read again here.
            for (i = 0; i < tinHeaderList.size(); i++) {
                if (_cancelTask.get()) {
                    return null;
                }
                thc = tinHeaderList.get(i);
                try {
                    if (useStatusEvents) {
                        statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                        statusEvent.setProgressMessageToDisplay(thc._tinDataObject.toString());
                        if (sendStatusEvent(statusEvent)) {
                            return null;
                        }
                    }
                    nextGrid
                            = TINFactory.readTINObject(options, thc._tinDataObject,
                                nextGrid, null, _cancelTask);
                    if (_cancelTask.get()) {
                        return null;
                    }
                    nextGrid.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc, _cancelTask);
                } catch (Exception ex) {
                    if (!excludeInvalidFiles) {
                        throw new TriangulateException("Error while processing file " + thc._tinDataObject, ex);
                    }
                }
            }

            if (_cancelTask.get()) {
                return null;
            }
            if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average
                    || coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero) {
                for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                    // Points no grid covered keep their zeroed Z and their status is left
                    // unchanged, which avoids a division by zero.
                    if (accumulator[i] > 0) {
                        masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / accumulator[i], ITINPoint.POINTSTATUS.Active);
                    }
                }
            }

            if (_cancelTask.get()) {
                return null;
            }

            masterGrid.computeHullExtent(true, false); // rebuild the hull extent from the resulting points
            masterGrid.getTINMetaData().setTitle(
                fixupTitle(masterGrid.getTINMetaData().getTitle(),
                    masterGrid.getTINMetaData().getImageBegTime(),
                    masterGrid.getTINMetaData().getImageEndTime()));
            masterGrid.getTINMetaData().setDataOrigin("AddTinM1");
            masterGrid.getTINMetaData().setStorageObject(null);
            masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
            masterGrid.setModified(true);
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post Processing End on '" + (masterGrid.getTINMetaData().getTitle()) + "'");
            return masterGrid;
        } catch (Exception ex) {
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.SEVERE, "Error post processing TIN aggregation", ex);
            throw ex;
        } finally {
            if (useStatusEvents) {
                TinComputationEvent statusEvent;
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName("ProcessingTinFinished");
                sendStatusEvent(statusEvent);
            }
        }
    }

    /**
     * The current grid is forwarded to whichever consumers are set; each consumer is optional.
     */
    private void cacheTin(String newUnits, ITINGrid nextGrid) {
        if (dynamicTimeWindowCacheConsumer != null) {
            dynamicTimeWindowCacheConsumer.cacheTin(newUnits, nextGrid);
        }
        if (timeSeriesGenerationTinConsumer != null) {
            timeSeriesGenerationTinConsumer.putTin(nextGrid);
        }
    }

    private boolean animationCachingPossible = true;

    /**
     * Combines TRN files onto a regular master grid, then clips the result to the extent of the
     * points that hold data. Returns null when the task is cancelled or no master header can be
     * derived.
     */
    ITINGrid addTinFilesAsTrnWorker(List<TinHeaderContainer> tinHeaderList, UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles, ITINGrid.COINCIDENTPOINTACTION coincidentPointAction,
            TRNCombineOption trnCombineOption, ReadConstraints readConstraints, ICoordinateConversion cc, boolean useStatusEvents) throws Exception {

        // Grids that are all consistent take a separate path; only the inconsistent path turns off
        // animation caching.
        if (isConsistentGrid(tinHeaderList)) {
            return addTinFilesAsTrnWorkerConsistentGrid(tinHeaderList, unitFamily, excludeInvalidFiles, coincidentPointAction, trnCombineOption, readConstraints, useStatusEvents);
        }
        animationCachingPossible = false;
        int i;
        List<ITINPoint> tinPoints;

        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing " + tinHeaderList.size() + " TINs temporally using method: " + coincidentPointAction.toString());
        try {

            TinComputationEvent statusEvent = null;
            if (useStatusEvents) {
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName("ProcessingTin");
                statusEvent.setMaxIndex(tinHeaderList.size());
                statusEvent.setCurrentIndex(0);
                statusEvent.setProgressMessageToDisplay("Analyzing...");
                if (sendStatusEvent(statusEvent)) {
                    return null;
                }
            }

            // Determine master TIN spatial extent
            ITRNMetaData masterHeader = getInconsistentGridMasterHeader(tinHeaderList, unitFamily, excludeInvalidFiles, trnCombineOption, cc);
            if (masterHeader == null) {
                return null;
            }

            ITINGrid masterGrid = masterHeader.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(), _cancelTask);
            String computationZUnits = masterHeader.getZUnits();

            if (_cancelTask.get()) {
                return null;
            }

            // Every point starts out Active; the post-processing below may mark some of them
            // OutOfBounds.
            for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
            }

            new Geographic();

            if (_cancelTask.get()) {
                return null;
            }

            int[] accumulator;
            accumulator = new int[masterGrid.getTinPoints().size()];
            // Master Z values start at zero here regardless of the action, because projection
            // accumulates into them.
            for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                masterGrid.setTinPointZForPoint(i, 0.0);
            }

            int z1 = 0;
            ITINGrid nextGrid = null;
            TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, computationZUnits, true, true, readConstraints);
            for (final TinHeaderContainer thc2 : tinHeaderList)
            {
                try {

                    if (_cancelTask.get()) {
                        return null;
                    }
                    // Thread.sleep(0) gives an interrupt a chance to surface as an
                    // InterruptedException, which is rethrown rather than swallowed by
                    // excludeInvalidFiles.
                    Thread.sleep(0);

                    if (useStatusEvents) {
                        statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                        statusEvent.setProgressMessageToDisplay(thc2._tinDataObject.toString());
                        if (sendStatusEvent(statusEvent)) {
                            return null;
                        }
                    }
                    MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing file " + thc2._tinDataObject);

                    nextGrid = TINFactory.readTINObject(options,
                            thc2._tinDataObject,
                            nextGrid, null, _cancelTask);

                    if (_cancelTask.get()) {
                        return null;
                    }
                    Thread.sleep(0);

                    // This clears the provider class on the header rather than on the grid
                    // metadata; a mixed set of providers leaves it null.
                    if (masterHeader.getTINProviderClass() != nextGrid.getTINMetaData().getTINProviderClass()) {
                        masterHeader.setTINProviderClass(null);
                    }

                    nextGrid.projectTinPointsOntoThisGrid(masterGrid.getTinPoints(), accumulator, coincidentPointAction, cc, _cancelTask);
                    z1++;
                } catch (InterruptedException ex) {
                    throw ex;
                } catch (Exception ex) {
                    // With excludeInvalidFiles set, a failing file is silently skipped and adds
                    // nothing to the accumulator.
                    if (excludeInvalidFiles) {
                    } else {
                        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.SEVERE, "Error while processing file " + thc2._tinDataObject, ex);
                        throw ex;
                    }
                }
            }

            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post processing begin");

            if ((coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Average) || (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.AverageButIgnoreZero)) {
                for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                    // Points with no contributions are marked OutOfBounds, so they drop out of the
                    // data extent computed below.
                    if (accumulator[i] > 0) {
                        masterGrid.setTinPointZForPoint(i, masterGrid.getTinPointZForPoint(i) / accumulator[i]);
                    } else {
                        masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.OutOfBounds);
                    }
                }
            } else if (coincidentPointAction == ITINGrid.COINCIDENTPOINTACTION.Aggregate) {
                for (i = 0; i < masterGrid.getTinPoints().size(); i++) {
                    // Under Intersection, a point stays active only if every listed file covered
                    // it, so a skipped invalid file makes every point OutOfBounds. Under Union,
                    // one contribution is enough. Example: with 3 files and a count of 2, the
                    // point is active only under Union.
                    if (accumulator[i] == tinHeaderList.size()
                            || ((trnCombineOption == TRNCombineOption.Union) && (accumulator[i] > 0))) {
                        masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                    } else {
                        masterGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.OutOfBounds);
                    }
                }
            }

            if (_cancelTask.get()) {
                return null;
            }
            Thread.sleep(0);

            // Determine the extents of the data (the extents not necessarily the same as the extents of the master TIN)
            // The TIN will be clipped to just hold the data
            ITRNMetaData metaData = (ITRNMetaData) masterGrid.getTINMetaData();
            IXYPoint p = new XYPoint();
            double x1 = Double.MAX_VALUE;
            double y1 = Double.MAX_VALUE;
            double x2 = -Double.MAX_VALUE;
            double y2 = -Double.MAX_VALUE;
            tinPoints = masterGrid.getVolatileTinPoints();
            boolean hasValidPoints = false;
            for (i = 0; i < tinPoints.size(); i++) {
                ITINPoint tinPoint = tinPoints.get(i);

                // Deleted points and points with a NaN Z do not affect the data extent.
                if (tinPoint.isDeleted()) {
                    continue; // skip deleted points
                }
                if (Double.isNaN(tinPoint.getZ())) {
                    continue; // skip points without a value
                }
                hasValidPoints = true;
                p = metaData.idxToGridVal(i, p);
                p.setX(p.getX());
                p.setY(p.getY());
                if (x1 > p.getX()) {
                    x1 = p.getX();
                }
                if (y1 > p.getY()) {
                    y1 = p.getY();
                }
                if (x2 < p.getX()) {
                    x2 = p.getX();
                }
                if (y2 < p.getY()) {
                    y2 = p.getY();
                }
            }

            // The grid is rebuilt only when the data extent differs from the master extent. If no
            // valid point exists, the master grid is kept at its full size.
            if (hasValidPoints && (x1 != metaData.getXYRange().min().getX()
                    || x2 != metaData.getXYRange().max().getX()
                    || y1 != metaData.getXYRange().min().getY()
                    || y2 != metaData.getXYRange().max().getY())) {
                // The metadata is cloned so that shrinking the range and recounting rows and
                // columns leaves the master's own metadata untouched.
                ITRNMetaData metaDataNew = (ITRNMetaData) metaData.clone();
                metaDataNew.getXYRange().min().setX(x1);
                metaDataNew.getXYRange().min().setY(y1);
                metaDataNew.getXYRange().max().setX(x2);
                metaDataNew.getXYRange().max().setY(y2);
                metaDataNew.updateColumnAndRowCounts();

                if (_cancelTask.get()) {
                    return null;
                }
                Thread.sleep(0);

                ITINGrid newGrid = metaDataNew.createTINGridFromMetaData(true, true, null, TINFactory.getLazyGridPointThreshold(), _cancelTask);
                if (_cancelTask.get()) {
                    return null;
                }
                // The accumulator is reused when it is large enough; since the clipped grid is
                // never bigger, it is usually just refilled with zeros.
                if (accumulator.length < newGrid.getTinPoints().size()) {
                    accumulator = new int[newGrid.getTinPoints().size()];
                } else {
                    Arrays.fill(accumulator, 0);
                }
                for (i = 0; i < newGrid.getTinPoints().size(); i++) {
                    newGrid.setTinPointZForPoint(i, 0.0);
                }

                if (_cancelTask.get()) {
                    return null;
                }
                Thread.sleep(0);

                // Values are copied by projecting the old master onto the clipped grid, so the
                // result depends on how the chosen action treats a single source.
                masterGrid.projectTinPointsOntoThisGrid(newGrid.getTinPoints(), accumulator,
                        coincidentPointAction, cc, _cancelTask);
                for (i = 0; i < newGrid.getTinPoints().size(); i++) {
                    if (accumulator[i] > 0) {
                        // Only points that received a value are activated; the rest keep the
                        // status they were created with.
                        newGrid.setTinPointStatusForPoint(i, ITINPoint.POINTSTATUS.Active);
                    }
                }

                masterGrid = newGrid;

                if (_cancelTask.get()) {
                    return null;
                }
                Thread.sleep(0);
            }

            masterGrid.getTINMetaData().setTitle(
                    fixupTitle(masterGrid.getTINMetaData().getTitle(),
                            masterGrid.getTINMetaData().getImageBegTime(),
                            masterGrid.getTINMetaData().getImageEndTime()));
            masterGrid.getTINMetaData().setDataOrigin("AddTinM2");
            masterGrid.getTINMetaData().setStorageObject(null);
            masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);
            masterGrid.setModified(true);
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post processing end on '" + (masterGrid.getTINMetaData().getTitle()) + "'");
            // The DSS data type follows the combine action and is set after
            // updateMetaDataFromGrid.
            masterGrid.getTINMetaData().setDssDataType(getDssDataType(coincidentPointAction));
            return masterGrid;
        } catch (Exception ex) {
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.SEVERE, "Error post processing TIN aggregation", ex);
            throw ex;
        } finally {
            if (useStatusEvents) {
                TinComputationEvent statusEvent;
                statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName("ProcessingTinFinished");
                sendStatusEvent(statusEvent);
            }
        }
    }

}
