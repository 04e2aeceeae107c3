package hec.metvue.base.tin.spatialUtil;

import hec.data.Units;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.dynamictimewindow.DynamicTimeWindowCacheConsumer;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ILazyTRNGrid;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.temporaltransformation.DataTypeConversion;
import hec.metvue.util.util.MathUtil;
import hec.metvue.util.util.TinComputationEvent;
import hec.metvue.util.util.TriangulateException;
import hec.metvue.util.util.UnitConversion;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class AddTin implements ITaskCancel {

    public enum TRNCombineOption {
        Intersection, Union
    };

    private final AtomicBoolean _cancelTask = new AtomicBoolean(false);
    private final LogSourceIdentifier _sourceName;
    private DynamicTimeWindowCacheConsumer dynamicTimeWindowCacheConsumer;

    public static class TinHeaderContainer {

        public ITINIdentifier _tinDataObject;
        public ITINMetaData _header;
        public boolean _used = false;

        public TinHeaderContainer(ITINIdentifier tinDataObject, ITINMetaData header) {
            _tinDataObject = tinDataObject;
            _header = header;
        }

        public static Comparator<TinHeaderContainer> BY_IMAGE_BEGIN_TIME = new Comparator<TinHeaderContainer>() {
            @Override
            public int compare(TinHeaderContainer c1, TinHeaderContainer c2) {
                return c1._header.getImageBegTime().compareTo(c2._header.getImageBegTime());
            }
        };
    }

    private ITRNMetaData getInconsistentGridMasterHeader(List<TinHeaderContainer> tinHeaderList, UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles, TRNCombineOption trnCombineOption, ICoordinateConversion cc) throws Exception {

        boolean first = true;

        // Find the highest resolution grid and use it as the base grid
        double xPerGridCell = Double.MAX_VALUE;
        TinHeaderContainer thcBase = null;
        for (int i = 0; i < tinHeaderList.size(); i++) {

            if (_cancelTask.get()) {
                return null;
            }

            TinHeaderContainer thc = tinHeaderList.get(i);
            if (thc._header instanceof ITRNMetaData && thc._header.getGridType() == ITINGrid.GridType.RegularXYGrid) {

                ITRNMetaData header = (ITRNMetaData) thc._header;
                IXYPoint min = header.getLatLonRange().min().getXY(cc);
                IXYPoint max = header.getLatLonRange().max().getXY(cc);

                // Cell width in projected X. The smallest width marks the finest grid, which
                // becomes the base. Only regular XY TRN headers take part.
                double test = (max.getX() - min.getX()) / header.getNumberOfColumns();

                if (test < xPerGridCell) {
                    xPerGridCell = test;
                    thcBase = thc;
                }
            }
        }

        if (thcBase == null) {
            throw new TriangulateException("At least one image must have a gridded image to use as a base or the coord converter must be supplied");
        }
        // create a new grid with no point storage then update position and extents
        ITRNMetaData masterHeader = (ITRNMetaData) thcBase._header.clone();
        masterHeader.setStorageObject(null);

        // Units are translated only when a unit family is given and the current units belong to a
        // different unit system. If no translation exists, a warning is logged and the original
        // units are kept.
        if (masterHeader.getZUnits() != null && !masterHeader.getZUnits().isEmpty() && unitFamily != null && Units.getUnitSystemForUnits(masterHeader.getZUnits()) != unitFamily.getHecEquivId()) {
            String newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), masterHeader.getZUnits());
            if (newUnits != null) {
                TINFactory.modifyUnits(newUnits, masterHeader);
            } else {
                MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.WARNING, "Cannot translate measurement units. Processing will continue with the default units.");
            }
        }

        if (_cancelTask.get()) {
            return null;
        }

        MinMaxBoxLL llLimits = new MinMaxBoxLL();
        boolean rethrow = false;
        for (int i = 0; i < tinHeaderList.size(); i++) {

            if (_cancelTask.get()) {
                return null;
            }

            TinHeaderContainer thc = tinHeaderList.get(i);

            try {

                // The first header seeds the box even for Intersection, because the new
                // MinMaxBoxLL is not assumed to hold any usable starting extent to shrink from.
                if (trnCombineOption == TRNCombineOption.Union || first) {
                    if (llLimits.min().getLon() > thc._header.getLatLonRange().min().getLon()) {
                        llLimits.min().setLon(thc._header.getLatLonRange().min().getLon());
                    }
                    if (llLimits.min().getLat() > thc._header.getLatLonRange().min().getLat()) {
                        llLimits.min().setLat(thc._header.getLatLonRange().min().getLat());
                    }
                    if (llLimits.max().getLon() < thc._header.getLatLonRange().max().getLon()) {
                        llLimits.max().setLon(thc._header.getLatLonRange().max().getLon());
                    }
                    if (llLimits.max().getLat() < thc._header.getLatLonRange().max().getLat()) {
                        llLimits.max().setLat(thc._header.getLatLonRange().max().getLat());
                    }
                } else {
                    if (llLimits.min().getLon() < thc._header.getLatLonRange().min().getLon()) {
                        llLimits.min().setLon(thc._header.getLatLonRange().min().getLon());
                    }
                    if (llLimits.min().getLat() < thc._header.getLatLonRange().min().getLat()) {
                        llLimits.min().setLat(thc._header.getLatLonRange().min().getLat());
                    }
                    if (llLimits.max().getLon() > thc._header.getLatLonRange().max().getLon()) {
                        llLimits.max().setLon(thc._header.getLatLonRange().max().getLon());
                    }
                    if (llLimits.max().getLat() > thc._header.getLatLonRange().max().getLat()) {
                        llLimits.max().setLat(thc._header.getLatLonRange().max().getLat());
                    }

                    // Once the intersection is empty no later input can enlarge it again, so this
                    // is raised as an error. The rethrow flag makes it escape even when
                    // excludeInvalidFiles is set.
                    if (llLimits.min().getLon() >= llLimits.max().getLon() || llLimits.min().getLat() >= llLimits.max().getLat()) {
                        rethrow = true;
                        throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
                    }
                }

                // This is cleared only after a header has been applied. A header that failed
                // before this point leaves the next one to seed the box.
                first = false;

                // The time window widens to the earliest begin and the latest end over every
                // header that was accepted. The dates are cloned so the master does not share them
                // with the inputs.
                if (masterHeader.getImageBegTime().getTime() > thc._header.getImageBegTime().getTime()) {
                    masterHeader.setImageBegTime((Date) thc._header.getImageBegTime().clone());
                }
                if (masterHeader.getImageEndTime().getTime() < thc._header.getImageEndTime().getTime()) {
                    masterHeader.setImageEndTime((Date) thc._header.getImageEndTime().clone());
                }
            } catch (Exception ex) {
                // A header that fails here is skipped only when excludeInvalidFiles is true, and
                // it is then marked _used. The overlap failure is always propagated.
                if (rethrow || !excludeInvalidFiles) {
                    throw ex;
                }
                thc._used = true;
            }
        }

        // Compute the extents
        IXYPoint ll = masterHeader.getStorageToLLConverter().LLToXY(llLimits.min().getLon(), llLimits.min().getLat());
        IXYPoint lr = masterHeader.getStorageToLLConverter().LLToXY(llLimits.max().getLon(), llLimits.min().getLat());
        IXYPoint ur = masterHeader.getStorageToLLConverter().LLToXY(llLimits.max().getLon(), llLimits.max().getLat());
        IXYPoint ul = masterHeader.getStorageToLLConverter().LLToXY(llLimits.min().getLon(), llLimits.max().getLat());

        MinMaxBox scLimits = new MinMaxBox();
        scLimits.min().setX(MathUtil.min(ll.getX(), ul.getX()));
        scLimits.max().setX(MathUtil.max(lr.getX(), ur.getX()));

        scLimits.min().setY(MathUtil.min(ll.getY(), lr.getY()));
        scLimits.max().setY(MathUtil.max(ul.getY(), ur.getY()));

        if (trnCombineOption == TRNCombineOption.Union) {
            // Union snaps the box outward to whole increments: min is floored and max is raised to
            // the next multiple. Example with an increment of 2000, min 4500 becomes 4000 and max
            // 9100 becomes 10000. An exact multiple for max still moves up one full increment.
            scLimits.min().setX(scLimits.min().getX() - (scLimits.min().getX() % masterHeader.getXIncrement()));
            scLimits.max().setX(scLimits.max().getX() + masterHeader.getXIncrement() - (scLimits.max().getX() % masterHeader.getXIncrement()));

            scLimits.min().setY(scLimits.min().getY() - (scLimits.min().getY() % masterHeader.getYIncrement()));
            scLimits.max().setY(scLimits.max().getY() + masterHeader.getYIncrement() - (scLimits.max().getY() % masterHeader.getYIncrement()));
        } else {
            // Intersection snaps the box inward so every cell lies inside all inputs: min rises to
            // the next multiple and max is floored. Example with an increment of 2000, min 4500
            // becomes 6000 and max 9100 becomes 8000. The Java % result keeps the sign of the
            // dividend, so negative coordinates shift in the other direction.
            scLimits.min().setX(scLimits.min().getX() + masterHeader.getXIncrement() - (scLimits.min().getX() % masterHeader.getXIncrement()));
            scLimits.max().setX(scLimits.max().getX() - (scLimits.max().getX() % masterHeader.getXIncrement()));

            scLimits.min().setY(scLimits.min().getY() + masterHeader.getYIncrement() - (scLimits.min().getY() % masterHeader.getYIncrement()));
            scLimits.max().setY(scLimits.max().getY() - (scLimits.max().getY() % masterHeader.getYIncrement()));
        }

        // Apply the extents to the master header
        masterHeader.getXYRange().min().setX(scLimits.min().getX());
        masterHeader.getXYRange().min().setY(scLimits.min().getY());
        masterHeader.getXYRange().max().setX(scLimits.max().getX());
        masterHeader.getXYRange().max().setY(scLimits.max().getY());

        // The row and column counts must be recomputed after the extent changes, or they would
        // still describe the base grid.
        masterHeader.updateColumnAndRowCounts();

        return masterHeader;

    }

    /**
     * Merges a list of TRN grids onto one master grid. Each active, non-NaN input point is folded
     * into the master cell it maps to using coincidentPointAction. The per-cell counts are kept in
     * accumulator for normalization afterwards. Returns null whenever the task is cancelled or a
     * status listener asks to stop.
     */
    private ITINGrid addTinFilesAsTrnWorkerConsistentGrid(List<TinHeaderContainer> tinHeaderList,
            UnitConversion.UNITFAMILY unitFamily, boolean excludeInvalidFiles,
            ITINGrid.COINCIDENTPOINTACTION coincidentPointAction, TRNCombineOption trnCombineOption,
            ReadConstraints readConstraints, boolean useStatusEvents) throws Exception {

        MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Processing " + tinHeaderList.size() + " TINs temporally using method: " + coincidentPointAction.toString());
        ITINGrid nextGrid = null;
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

            // Limits of the computation domain
            MinMaxBox scLimits = new MinMaxBox();

            // Preprocessing...
            // find the extents of the new grid to contain the data
            ITRNMetaData masterHeader = null;
            for (int i = 0; i < tinHeaderList.size(); i++) {

                if (_cancelTask.get()) {
                    return null;
                }

                ITRNMetaData trnMetaData = (ITRNMetaData) tinHeaderList.get(i)._header;

                // The first header is the template for the master, so its grid spacing and
                // projection are used. Later headers only widen or narrow the extent and times.
                if (i == 0) {
                    masterHeader = (ITRNMetaData) trnMetaData.clone();
                }

                // Headers with fewer than three points do not contribute to the extent. For i == 0
                // that also skips seeding scLimits.
                if (trnMetaData.getNumpnt() >= 3) {
                    preprocessingBusiness(i, scLimits, trnMetaData, masterHeader, trnCombineOption, excludeInvalidFiles);
                }
            }

            masterHeader.getXYRange().min().setX(scLimits.min().getX());
            masterHeader.getXYRange().min().setY(scLimits.min().getY());
            masterHeader.getXYRange().max().setX(scLimits.max().getX());
            masterHeader.getXYRange().max().setY(scLimits.max().getY());

            masterHeader.updateColumnAndRowCounts();

            if (_cancelTask.get()) {
                return null;
            }

            ITRNGrid masterGrid = masterHeader.createTINGridFromMetaData(true, true, getWorkTin(), TINFactory.getLazyGridPointThreshold(), _cancelTask);

            if (_cancelTask.get()) {
                return null;
            }

            String computationZUnits = masterHeader.getZUnits();
            // Min/max updates are blocked while values are written point by point. They are
            // re-enabled and recomputed once in post processing.
            masterGrid.blockMinMaxUpdates(true);

            masterGrid.clearCachedPoints();

            // Zero out the grid.
            int[] accumulator = new int[masterGrid.getTinPoints().size()];
            for (int i = 0; i < masterGrid.getTinPoints().size(); i++) {
                masterGrid.setTinPointZForPoint(i, 0.0);
                accumulator[i] = 0;
            }
            // For a lazy grid this array is the backing store, so writes to it change the grid
            // directly. Otherwise it is a separate copy of the Z values.
            double[] values = getValuesFromTrn(masterGrid);
            // The work TIN is reused as the read buffer for every input, and it is handed back in
            // finally, even on error or cancel.
            nextGrid = getWorkTin();
            TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, computationZUnits, false, false, readConstraints);
            String newUnits = null;

            if (masterHeader.getZUnits() != null && !masterHeader.getZUnits().isEmpty() && unitFamily != null
                    && Units.getUnitSystemForUnits(masterHeader.getZUnits()) != unitFamily.getHecEquivId()) {

                newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), masterHeader.getZUnits());
            }

            for (TinHeaderContainer thc : tinHeaderList) {

                try {

                    if (_cancelTask.get()) {
                        return null;
                    }

                    Thread.sleep(0);  // give ui code some breathing time

                    if (useStatusEvents) {
                        statusEvent.setCurrentIndex(statusEvent.getCurrentIndex() + 1);
                        statusEvent.setProgressMessageToDisplay(thc._tinDataObject.toStringFast());
                        if (sendStatusEvent(statusEvent)) {
                            return null;
                        }
                    }

                    // When a read fails, the exception is either swallowed under
                    // excludeInvalidFiles or propagated. InterruptedException is always rethrown
                    // so that cancellation is not hidden.
                    nextGrid = TINFactory.readTINObject(options, thc._tinDataObject, nextGrid, null, _cancelTask);

                    cacheTin(newUnits, nextGrid);

                    if (_cancelTask.get()) {
                        return null;
                    }

                    // The reference comparison clears the provider class as soon as the inputs
                    // come from different providers.
                    if (masterHeader.getTINProviderClass() != nextGrid.getTINMetaData().getTINProviderClass()) {
                        masterHeader.setTINProviderClass(null);
                    }

                    ITRNMetaData nextGridMetaData = (ITRNMetaData) nextGrid.getTINMetaData();
                    ((ITRNGrid) nextGrid).clearCachedPoints();  // drop for as long as possible

                    IXYPoint pnt = null;

                    if (_cancelTask.get()) {
                        return null;
                    }
                    Thread.sleep(0);  // give ui code some breathing time

                    for (int i = 0; i < nextGrid.getTinPoints().size(); i++) {
                        double nextGridZ = nextGrid.getTinPointZForPoint(i);

                        // If Active and Valid then we have to do something with it
                        if (ITINPoint.POINTSTATUS.Active.equals(nextGrid.getTinPointStatusForPoint(i)) && !Double.isNaN(nextGridZ)) {

                            // Get the point into master header coordinates
                            pnt = nextGridMetaData.idxToGridVal(i, pnt);
                            // A negative index means the input point falls outside the master
                            // extent, as happens with Intersection, and it is ignored.
                            int masterIdx = masterHeader.gridValToIdx(pnt);

                            if (masterIdx < 0) {
                                continue;
                            }

                            double masterGridZ = values[masterIdx];
                            performTinAggregationForPoint(coincidentPointAction, values, masterIdx, masterGridZ, nextGridZ, accumulator);
                        }
                    }
                } catch (InterruptedException ex) {
                    throw ex;
                } catch (Exception ex) {
                    if (!excludeInvalidFiles) {
                        throw ex;
                    }
                }
            }

            // Post processing
            masterGrid.getTINMetaData().setDssDataType(DataTypeConversion.getDataTypeFromCoincidentPointAction(coincidentPointAction));

            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post processing begin");

            // This has to run after all inputs are accumulated, because it divides or adjusts
            // values using the final counts.
            normalizeAggregatedDataForTime(coincidentPointAction, values, accumulator, masterGrid, tinHeaderList, trnCombineOption);

            if (_cancelTask.get()) {
                return null;
            }

            Thread.sleep(0);  // give ui code some breathing time

            masterGrid.getTINMetaData().setTitle(fixupTitle(masterGrid.getTINMetaData().getTitle(),
                    masterGrid.getTINMetaData().getImageBegTime(),
                    masterGrid.getTINMetaData().getImageEndTime()));

            masterGrid.getTINMetaData().setDataOrigin("AddTinM2");

            // Bring the grid metadata in line with the grid
            masterGrid.getTINMetaData().setStorageObject(null);
            masterGrid.getTINMetaData().updateMetaDataFromGrid(masterGrid);

            // The unit translation is applied to the finished grid rather than to the header. This
            // way the aggregation itself runs in the units the inputs were read in.
            if (masterHeader.getZUnits() != null && !masterHeader.getZUnits().isEmpty()
                    && unitFamily != null && Units.getUnitSystemForUnits(masterHeader.getZUnits()) != unitFamily.getHecEquivId()) {

                newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), masterHeader.getZUnits());
                if (newUnits != null) {
                    TINFactory.modifyUnits(newUnits, masterGrid, _sourceName);
                } else {
                    MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.WARNING, "Cannot translate measurement units. Processing will continue with the default units.");
                }
            }

            masterGrid.blockMinMaxUpdates(false);
            masterGrid.forceUpdateOfMinMaxRange();

            writeCachedTin();

            masterGrid.setModified(true);

            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.INFO, "Post processing end on '" + masterGrid.getTINMetaData().getTitle() + "'");

            return masterGrid;
        } catch (Exception ex) {
            MetVueLogger.log(AddTin.class.getName(), _sourceName, Level.SEVERE, "Error post processing TIN aggregation", ex);
            throw ex;
        } finally {
            // This runs on every exit path. The work TIN is returned, and a finished event is sent
            // when status events are on.
            saveWorkTin(nextGrid);
            if (useStatusEvents) {
                TinComputationEvent statusEvent = new TinComputationEvent(this);
                statusEvent.setEventName("ProcessingTinFinished");
                sendStatusEvent(statusEvent);
            }
        }
    }

    private void writeCachedTin() {
        if (dynamicTimeWindowCacheConsumer != null) {
            dynamicTimeWindowCacheConsumer.write();
        }
    }

    /**
     * This will pull the values from the TRN. If this is a Lazy grid it will just ask for
     * its values array else we will copy into a regular double[].
     */
    private double[] getValuesFromTrn(ITRNGrid masterGrid) {
        // A lazy grid exposes its own array, so no copy is made. Any other grid is copied point by
        // point.
        if (masterGrid instanceof ILazyTRNGrid) {
            return ((ILazyTRNGrid) masterGrid).getValues();
        } else {
            double[] values = new double[masterGrid.getTinPoints().size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = masterGrid.getTinPointZForPoint(i);
            }
            return values;
        }
    }

    /**
     * Grows the extent for Union or shrinks it for Intersection, and widens the time window, using
     * one TRN header. Index 0 seeds both the extent and the times.
     */
    private void preprocessingBusiness(int i, MinMaxBox scLimits, ITRNMetaData trnMetaData, ITRNMetaData masterHeader, TRNCombineOption trnCombineOption, boolean excludeInvalidFiles) throws Exception {
        try {

            if (i == 0) {
                scLimits.min().setX(trnMetaData.getXYRange().min().getX());
                scLimits.min().setY(trnMetaData.getXYRange().min().getY());
                scLimits.max().setX(trnMetaData.getXYRange().max().getX());
                scLimits.max().setY(trnMetaData.getXYRange().max().getY());
                masterHeader.setImageBegTime(trnMetaData.getImageBegTime());
                masterHeader.setImageEndTime(trnMetaData.getImageEndTime());
            } else if (trnCombineOption == TRNCombineOption.Union) {
                if (scLimits.min().getX() > trnMetaData.getXYRange().min().getX()) {
                    scLimits.min().setX(trnMetaData.getXYRange().min().getX());
                }
                if (scLimits.min().getY() > trnMetaData.getXYRange().min().getY()) {
                    scLimits.min().setY(trnMetaData.getXYRange().min().getY());
                }
                if (scLimits.max().getX() < trnMetaData.getXYRange().max().getX()) {
                    scLimits.max().setX(trnMetaData.getXYRange().max().getX());
                }
                if (scLimits.max().getY() < trnMetaData.getXYRange().max().getY()) {
                    scLimits.max().setY(trnMetaData.getXYRange().max().getY());
                }
            } else {
                if (scLimits.min().getX() < trnMetaData.getXYRange().min().getX()) {
                    scLimits.min().setX(trnMetaData.getXYRange().min().getX());
                }
                if (scLimits.min().getY() < trnMetaData.getXYRange().min().getY()) {
                    scLimits.min().setY(trnMetaData.getXYRange().min().getY());
                }
                if (scLimits.max().getX() > trnMetaData.getXYRange().max().getX()) {
                    scLimits.max().setX(trnMetaData.getXYRange().max().getX());
                }
                if (scLimits.max().getY() > trnMetaData.getXYRange().max().getY()) {
                    scLimits.max().setY(trnMetaData.getXYRange().max().getY());
                }

                // If the boxes don't overlap then we do NOT know how to handle this.
                if (scLimits.min().getX() >= scLimits.max().getX() || scLimits.min().getY() >= scLimits.max().getY()) {
                    throw new TriangulateException("Images do not overlap. Cannot extract a consistent subset with all points defined.");
                }
            }

            if (masterHeader.getImageBegTime().getTime() > trnMetaData.getImageBegTime().getTime()) {
                // New Date objects are made here so the master header never aliases an input's
                // time fields.
                masterHeader.setImageBegTime(new Date(trnMetaData.getImageBegTime().getTime()));
            }
            if (masterHeader.getImageEndTime().getTime() < trnMetaData.getImageEndTime().getTime()) {
                masterHeader.setImageEndTime(new Date(trnMetaData.getImageEndTime().getTime()));
            }
        } catch (Exception ex) {
            if (!excludeInvalidFiles) {
                throw ex;
            }
        }
    }
}
