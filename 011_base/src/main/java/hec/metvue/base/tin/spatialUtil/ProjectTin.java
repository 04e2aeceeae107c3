/*
 * Carries edits made on a composite TIN back to each base TIN it was built from, reprojects each
 * corrected base TIN onto a shared projection target grid, and writes every result through the
 * projection object's provider. projectTinImages is the entry point, also reached through run. An
 * empty list from the editor's getEditTxns(false, true) query sends the work to a position-only
 * path, which replays the composite's edit transactions on each freshly read base TIN. Otherwise
 * the composite's unedited and edited states are compared point by point to build per-point
 * multipliers or additive deltas, and these are applied to each base TIN before projection. Every
 * step polls the shared _cancel flag, reuses a single _statusEvent sent to listeners that may
 * cancel, and appends problems to _errors.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.util.ProjectionObject;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.IDiscreteMetaDataProvider;
import hec.metvue.util.interfaces.IProgressEvent;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.spatial.ProjectGrid;
import hec.metvue.util.spatial.ProjectionMethod;
import hec.metvue.util.spatial.SamplingMethod;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.TinComputationEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The class can run on a background thread, be cancelled through ITaskCancel, and relay progress
 * events it receives through StatusChanged to its own listeners. A null return from the processing
 * methods means a listener cancelled a status event. A returned error list means the run finished,
 * failed, or stopped on the _cancel flag.
 */
public class ProjectTin implements ITaskCancel, Runnable, IStatusChangeListener {

    /**
     * Identifies the requester for log entries and TIN read options, and is set as the source on
     * the write constraints.
     */
    private final LogSourceIdentifier _sourceName;
    /**
     * Set after each write in saveProjectedTin to the shared projection grid. A later projection
     * overwrites that same object, so it holds the last written values only until the next
     * projection starts.
     */
    private ITINGrid _lastProjectedGrid = null;

    /**
     * Event names put on _statusEvent for the three phases: the pass over the composite, each base
     * image, and the project-and-write step.
     */
    private final static String PROCESSINGCOMPOSITETIN = "Processing composite TIN";

    private final static String PROCESSINGBASETIN = "Processing base TIN";

    private final static String PROCESSINGPROJECTION = "Projecting base TIN";

    /**
     * Listeners are kept in insertion order and matched by equals, so a remove or a contains
     * call finds any listener that is present, and duplicates are rejected.
     */
    private final Set<IStatusChangeListener> _statusListeners = new CopyOnWriteArraySet<IStatusChangeListener>();

    /**
     * Cancel flag set by cancelTask and polled between steps. It is also handed to
     * makeProjectionTIN, readTINObject and the ProjectGrid calls so they can stop on their own,
     * and StatusChanged copies it onto nested events.
     */
    private final AtomicBoolean _cancel = new AtomicBoolean(false);

    /**
     * When this is null, or is InverseDistanceSquared with both grids regular, performProjection
     * tries the cell-based ProjectGrid projection before the triangle-based fallback.
     */
    private final SamplingMethod _samplingMethod;
    private final ProjectionMethod _projectionMethod;
    /**
     * NaN turns off the nearest-neighbour acceptance box in the triangle fallback, so plain
     * triangle interpolation is used. The short constructor passes NaN.
     */
    private final Double _nearestNeighborCellDist; // distance in grid cells

    /**
     * Holds the composite TIN and its edit transaction list. updateTinInfo replaces it after
     * deciding whether the projection grid must be rebuilt.
     */
    private TinEditor _tinEditor;
    /**
     * Base TINs are processed in array order. Index j shows as status index j+1 and becomes
     * sequence number j+1 when output storage objects are named.
     */
    private ITINIdentifier[] _dataObjectsToRead;
    private final ReadConstraints _readConstraints;
    /**
     * Supplies the write settings that build the projection grid and name output storage objects,
     * plus the provider and object type used by the writes.
     */
    private ProjectionObject _projectionObject;
    private final String _outputStorageUnits;

    /**
     * Collects problems from every run. No method here clears it, so a second run appends to the
     * first run's messages, and getErrors returns this same live list.
     */
    private final List<ErrorMessage> _errors = new ArrayList<ErrorMessage>();
    /**
     * One event object is reused for every status message. Its name, index and text are
     * overwritten before each send, and StatusChanged changes them temporarily and then restores
     * them.
     */
    TinComputationEvent _statusEvent = new TinComputationEvent(this);

    private final WriteConstraints _writeConstraints;

    /**
     * Cached index of the enclosing base-grid triangle for each point of the projection grid,
     * negative when a point lies outside. It is recomputed only when
     * computeTriangleIndexArrayForProjection sees a different base grid or a different point
     * count.
     */
    private int[] _compositeGridTriangleIndexForProjectedPoint = null;
    /**
     * Target grid that every base image is projected onto and written from. Its Z values are
     * overwritten for each base image.
     */
    private ITINGrid _tinGridProjection = null;
    /**
     * Base grid whose triangles produced the cached index array. The cache check compares it by
     * identity, not by contents.
     */
    private ITINGrid _prevBaseGrid = null;

    /**
     * Uses inverse-distance-squared sampling, target-on-source nearest-neighbour projection and a
     * NaN neighbour distance. With NaN the triangle fallback interpolates and never applies the
     * nearest-neighbour box.
     */
    public ProjectTin(LogSourceIdentifier sourceName, TinEditor tinEditor, ITINIdentifier[] dataObjectsToRead,
                      ProjectionObject projectionObject, String outputStorageUnits,
                      ReadConstraints readConstraints, WriteConstraints writeConstraints,
                      ITINGrid tin) throws Exception {

        this(sourceName,
                SamplingMethod.InverseDistanceSquared,
                ProjectionMethod.ProjectTargetOnSourceNearestNeighbor,
                Double.NaN,
                tinEditor,
                dataObjectsToRead,
                projectionObject,
                outputStorageUnits, readConstraints, 
                writeConstraints, tin);
    }

    /**
     * Constructor for ProjectTin.
     */
    public ProjectTin(LogSourceIdentifier sourceName,
                      SamplingMethod samplingMethod,
                      ProjectionMethod projectionMethod,
                      Double nearestNeighborCellDist,
                      TinEditor tinEditor,
                      ITINIdentifier[] dataObjectsToRead,
                      ProjectionObject projectionObject,
                      String outputStorageUnits,
                      ReadConstraints readConstraints,
                      WriteConstraints writeConstraints,
                      ITINGrid tin
                      ) throws Exception {

        // Stores the arguments and then settles the write time zone. The projection target is
        // built last because makeProjectionTIN needs the projection object's write settings and
        // the cancel flag.
        _sourceName = sourceName;
        _samplingMethod = samplingMethod;
        _projectionMethod = projectionMethod;
        _nearestNeighborCellDist = nearestNeighborCellDist;
        _tinEditor = tinEditor;
        _dataObjectsToRead = dataObjectsToRead;
        _projectionObject = projectionObject;
        _outputStorageUnits = outputStorageUnits;
        _readConstraints = readConstraints;
        // A null argument gets default write constraints. In both branches the source and
        // requested units below are set on the instance this class keeps.
        if (writeConstraints == null) {
            _writeConstraints = new WriteConstraints();
        } else {
            _writeConstraints = new WriteConstraints(writeConstraints);
        }
        _writeConstraints.setSource(sourceName);
        _writeConstraints.setRequestedUnits(outputStorageUnits);

        // A write time zone is chosen only when the caller set none. The read constraints' data
        // zone is used when it is set or when the alternate-zone flag is on, and in that second
        // case a null data zone is what gets stored. Otherwise the editor's TIN zone is used, then
        // the tin argument's zone, then GMT.
        if (_writeConstraints.getTzOverrideForWrite() == null) {
            TimeZone tinTimeZone;
            if (tinEditor != null) {
                tinTimeZone = _tinEditor.getTinGrid().getTINMetaData().getTimezoneOfDataEncoding();
            } else if (tin != null) {
                tinTimeZone = tin.getTINMetaData().getTimezoneOfDataEncoding();
            } else {
                tinTimeZone = TimeZone.getTimeZone("GMT");
            }
            TimeZone tzForWrite = (_readConstraints != null && (_readConstraints.getTzData() != null || _readConstraints.isUseAlternateTimeZoneForRead()))
                    ? _readConstraints.getTzData() : tinTimeZone;
            _writeConstraints.setTzOverrideForWrite(tzForWrite);
            // Marks the zone as overridden so the write step uses the zone chosen above.
            _writeConstraints.setIsTzOverridden(true);
        }

        // The projection target is built once from the tin argument. A later updateTinInfo
        // rebuilds it when the point count or the projection object changes.
        _tinGridProjection = _projectionObject._providerWriteSettings.makeProjectionTIN(tin, 
                false, null, 
                TINFactory.getLazyGridPointThreshold(), _cancel);
    }

    public WriteConstraints getWriteConstraints() {
        return _writeConstraints;
    }

    /**
     * last writen or projected tin grid
     *
     * @return the last projected tin grid
     */
    public ITINGrid getLastProjectedTIN() {
        return _lastProjectedGrid;
    }

    public ProjectionObject getProjectionObject() {
        return _projectionObject;
    }

    /**
     * update the tin info controlled by the TinEditor. Rebuilds the projection TIN when the point count or projection object changes.
     *
     * @param tinEditor
     * @param inputIds
     * @param projectionObject
     */
    void updateTinInfo(TinEditor tinEditor, ITINIdentifier[] inputIds, ProjectionObject projectionObject)
            throws Exception {
        // The rebuild uses the new projection object's write settings. A point count and
        // projection object that stay the same keep the old projection grid even if the points moved.
        if (_tinEditor == null
                || projectionObject != _projectionObject
                || _tinEditor.getTinGrid().getTinPoints().size() != tinEditor.getTinGrid().getTinPoints().size()) {
            _tinGridProjection = projectionObject._providerWriteSettings.makeProjectionTIN(tinEditor.getTinGrid(), 
                    false, null, 
                    TINFactory.getLazyGridPointThreshold(), _cancel);
        }
        // The fields are replaced only after the rebuild check, because that check compares the
        // old editor's point count and old projection object against the new ones. A null old
        // editor always forces a rebuild.
        _tinEditor = tinEditor;
        _dataObjectsToRead = inputIds;
        _projectionObject = projectionObject;
    }

    // ITaskCancel interface methods
    public void cancelTask(boolean cancelTask) {
        // Passing false clears the flag, so the same instance can run again after a cancel.
        _cancel.set(cancelTask);
    }

    public boolean isTaskCancelled() {
        return _cancel.get();
    }

    /**
     * This is for use when running process on a background thread.
     */
    public void run() {
        // The returned list is dropped here. A background caller reads the outcome through
        // getErrors and getLastProjectedTIN.
        this.projectTinImages();
    }

    public List<ErrorMessage> getErrors() {
        return _errors;
    }

    // IStatusChangeListener interface method
    public void StatusChanged(ICancellableEvent cancellableEvent) {
        // A cancel already requested on this task is pushed onto the nested event, so library code
        // that raised it can stop.
        if (_cancel.get() == true) {
            cancellableEvent.requestCancel(true);
        }
        // Progress events are relayed by swapping the nested event's name into the shared event
        // and appending its message on a new line. For example, a current text of "Processing base
        // TIN: A" with a nested message "50%" is shown as those two lines. The original name and
        // text are then restored so the outer phase message survives for the next relay.
        if (cancellableEvent instanceof IProgressEvent) {

            IProgressEvent ipe = (IProgressEvent) cancellableEvent;
            String origEventName = _statusEvent.getEventName();
            String origProgressMessage = _statusEvent.getProgressMessageToDisplay();

            _statusEvent.setEventName(ipe.getEventName());
            _statusEvent.setProgressMessageToDisplay(origProgressMessage + "\r\n" + ipe.getProgressMessageToDisplay());
            // A listener that cancels the relayed event cancels the nested event too.
            if (sendStatusEvent(_statusEvent)) {
                cancellableEvent.requestCancel(true);
            }
            _statusEvent.setEventName(origEventName);
            _statusEvent.setProgressMessageToDisplay(origProgressMessage);
        }
    }

    /**
     * Do the reprojection computations
     *
     * @return the list of errors, or null when cancelled
     */
    public List<ErrorMessage> projectTinImages() {

        // Without base TIN identifiers there is nothing to carry the edits back to, so the run
        // stops with one severe error.
        if (_dataObjectsToRead == null || _dataObjectsToRead.length == 0) {
            _errors.add(new ErrorMessage(Level.SEVERE, "The data objects used to create the composite image must be defined."));
            return _errors;
        }

        // An empty list from this query sends the work to the position-only path. That path skips
        // the Z disaggregation below and only replays edit transactions on each base TIN.
        if (_tinEditor.getEditTxns(false, true).isEmpty() == true) {
            return adjustSubGridsForPositionOnly();
        }

        ITINGrid compositeGrid = _tinEditor.getTinGrid();
        int originalTxnLoc = _tinEditor.getTxnInsertPosition();
        ITINGrid originalBaseGrid = null;
        boolean needsToLoadData = true;
        // With a single base TIN the composite is re-read from that TIN, and a clone of it serves
        // as the base image, so the loop below needs no further read. The editor is reset onto the
        // re-read grid with the same edits, and originalTxnLoc becomes the full edit count so
        // every edit is treated as applied.
        if (_dataObjectsToRead.length == 1) {
            TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, _tinGridProjection.getTINMetaData().getZUnits(), false, false, _readConstraints);
            compositeGrid = TINFactory.readTINObject(options, _dataObjectsToRead[0], compositeGrid, null, _cancel);
            try {
                originalBaseGrid = compositeGrid.clone(null, TINFactory.getLazyGridPointThreshold(), true, true, true, compositeGrid.getTINMetaData().getStorageToLLConverter());
            } catch (Exception ex) {
                ErrorMessage em = new ErrorMessage(Level.SEVERE, "Error cloning composite image during reproject image and save task.", ex);
                _errors.add(em);
                Logger.getLogger(ProjectTin.class.toString()).log(em.getLevel(), em.getMessage(), em.getException());
                return _errors;
            }
            needsToLoadData = false;
            List<TinEditor.TinTxn> edits = _tinEditor.getEditTxns(true, true);
            _tinEditor.resetTxn(compositeGrid);
            _tinEditor.setEditTxns(edits);
            originalTxnLoc = edits.size();
        }

        // These flags tell the finally block to replay the edits from position zero when the run
        // leaves the composite rolled back. The Z flag is cleared once the roll-forward below
        // succeeds, while the XY flag stays set, so the finally block always replays the XY-plane
        // edits.
        boolean compositeGridZNeedsRollForward = false;
        boolean compositeGridXYNeedsRollForward = false;

        ICoordinateConversion cc = compositeGrid.getTINMetaData().getStorageToLLConverter();
        _statusEvent.setEventName(PROCESSINGCOMPOSITETIN);
        _statusEvent.setMaxIndex(_dataObjectsToRead.length);
        _statusEvent.setProgressMessageToDisplay(PROCESSINGCOMPOSITETIN);
        _statusEvent.setCurrentIndex(0);
        // A null return here means a listener cancelled. It differs from the error list returned
        // when the _cancel flag is found set.
        if (sendStatusEvent(_statusEvent)) {
            return null; // canceled
        }
        try {
            if (_cancel.get()) {
                return _errors;
            }
            ITINGrid clonedCompositeGrid = null;
            // undo all edits so the composite grid is back to its unedited state
            while(_tinEditor.canRollback() == true) {
                _tinEditor.rollback(false);
            }

            compositeGridZNeedsRollForward = true;
            compositeGridXYNeedsRollForward = true;

            // The hull extent is recomputed on the unedited state before cloning, so the clone
            // carries the unedited ranges.
            compositeGrid.computeHullExtent(originalTxnLoc > 0, false); // update ranges to match current state
            try {
                // The clone is a snapshot of the unedited composite. It supplies the before values
                // for the multipliers and later becomes newBaseGrid, the grid that receives each
                // base image's corrected values.
                clonedCompositeGrid = compositeGrid.clone(null, TINFactory.getLazyGridPointThreshold(), true, true, true, cc);
            } catch (Exception ex) {
                ErrorMessage em = new ErrorMessage(Level.SEVERE, "Error cloning composite image during reproject image and save task.", ex);
                _errors.add(em);
                Logger.getLogger(ProjectTin.class.toString()).log(em.getLevel(), em.getMessage(), em.getException());
                return _errors;
            }
            
            // Replays edits up to the starting insert position, returning the composite to its
            // edited state for the comparison with the clone.
            while (_tinEditor.getTxnInsertPosition() < originalTxnLoc) {
                _tinEditor.rollforward(false, false, true);
            }

            if (clonedCompositeGrid.getTINMetaData().getGridType() == ITINGrid.GridType.RegularGrid
                    || clonedCompositeGrid.getTINMetaData().getGridType() == ITINGrid.GridType.RegularXYGrid) {
                // make sure point status of any deleted points on the composite grid note deleted on the cloned copy
                // so we don't use those points when we try to compute the enclosing triangle.
                for (int i = 0; i < compositeGrid.getTinPoints().size(); i++) {
                    clonedCompositeGrid.setTinPointStatusForPoint(i, compositeGrid.getTinPoints().get(i).getPointStatus());
                }
            }
            // The composite is back at its starting position, so the finally block no longer needs
            // to replay Z edits.
            compositeGridZNeedsRollForward = false;
            compositeGrid.computeHullExtent(originalTxnLoc > 0, false);

            // A consistent pair allows points to be matched by grid index instead of by searching
            // for an enclosing triangle.
            boolean consistentGrid = Util.isConsistentGrid(clonedCompositeGrid.getTINMetaData(), compositeGrid.getTINMetaData());

            int enclosingTriangleIndex = -1;
            if (_cancel.get()) {
                return _errors;
            }
            IXYPoint pnt = null;
            // One epsilon is scaled through the storage converter for isPointInTriangle checks,
            // and the other is used for enclosing-triangle searches.
            double relativizedEpsilonForCC = compositeGrid.getRelativizedEpsilonForTin(Util.FLOAT_EPSILON, cc);
            double relativizedEpsilonForLL = compositeGrid.getRelativizedEpsilonForTin(Util.FLOAT_EPSILON);

            // compute the per-point delta and multipliers that carry the change made on the composite
            // image over to each base image.
            double[] delta = new double[compositeGrid.getTinPoints().size()];
            double[] multiplier = new double[compositeGrid.getTinPoints().size()];
            int baseImageCount = _dataObjectsToRead.length;
            // Fills delta and multiplier so each point has a ratio, an additive difference, or NaN
            // in both when no unedited value could be matched. The -1 index and null point are
            // passed by value and serve only as local starting values inside the method.
            computeDeltaAndMultipliersForDisaggregation(compositeGrid, delta, multiplier, consistentGrid, clonedCompositeGrid, relativizedEpsilonForLL, cc, pnt, enclosingTriangleIndex, relativizedEpsilonForCC);

            // The same clone object is reused for every base image, and each pass overwrites its Z
            // values. Clearing the local leaves newBaseGrid as the only reference to it.
            ITINGrid newBaseGrid = clonedCompositeGrid;
            clonedCompositeGrid = null;
            ProjectGrid pj = new ProjectGrid();

            // capture the edit transactions of the composite TIN so they can be applied to each base image
            List<TinEditor.TinTxn> editTxns = _tinEditor.getEditTxns(true, false);
            TinEditor newEditor = null;
            for (int j = 0; j < baseImageCount; j++) {
                if (_cancel.get()) {
                    return _errors;
                }

                _statusEvent.setEventName(PROCESSINGBASETIN);
                _statusEvent.setCurrentIndex(j + 1);

                try {
                    // With several base TINs each one is read here, and the previous base grid is
                    // passed back to the read call.
                    if (needsToLoadData == true) {
                        TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, _tinGridProjection.getTINMetaData().getZUnits(), !consistentGrid, !consistentGrid, _readConstraints);
                        originalBaseGrid = TINFactory.readTINObject(options, _dataObjectsToRead[j], originalBaseGrid, null, _cancel);
                    }
                    // A failed read throws into the per-image catch, which logs it at INFO level
                    // and moves on to the next base TIN.
                    if (originalBaseGrid == null) {
                        throw new Exception("Could not read " + _dataObjectsToRead[j] + " which is one of the discrete TINs that was used to create the composite one.");
                    }
                    if (_cancel.get()) {
                        return _errors;
                    }
                    // status event sent after the base image has been read
                    _statusEvent.setProgressMessageToDisplay(_statusEvent.getEventName() + ": "
                            + _dataObjectsToRead[j].toString());
                    if (sendStatusEvent(_statusEvent)) {
                        return null; // canceled
                    }

                    // Consistency is checked again against each base image, so applyMultiplier
                    // uses grid-index lookup only when that base image shares the new grid's
                    // layout.
                    consistentGrid = Util.isConsistentGrid(newBaseGrid.getTINMetaData(), originalBaseGrid.getTINMetaData());

                    applyMultiplier(enclosingTriangleIndex, newBaseGrid, multiplier, consistentGrid,
                                originalBaseGrid, cc, relativizedEpsilonForCC, relativizedEpsilonForLL, delta, baseImageCount, pnt);

                    if (_cancel.get()) {
                        return _errors;
                    }

                    // apply the composite's XY-plane edits to the new base grid
                    newEditor = correctNewImageForXYPlaneEdits(newBaseGrid, editTxns);

                    // The corrected grid takes the base image's times, title and storage object.
                    // projectAndSaveImage and saveProjectedTin derive the output name, times and
                    // title from these.
                    newBaseGrid.computeHullExtent(true, false);
                    newBaseGrid.getTINMetaData().setImageBegTime(originalBaseGrid.getTINMetaData().getImageBegTime());
                    newBaseGrid.getTINMetaData().setImageEndTime(originalBaseGrid.getTINMetaData().getImageEndTime());
                    newBaseGrid.getTINMetaData().setTitle(originalBaseGrid.getTINMetaData().getTitle()
                            + " (reprojected)");
                    newBaseGrid.getTINMetaData().setStorageObject(originalBaseGrid.getTINMetaData().getStorageObject());

                    _tinGridProjection.setZRange(Double.NaN, Double.NaN); // trigger recomputation of the z range
                    // projectAndSaveImage returns the shared error list whether or not the save
                    // succeeded, and null only when a listener cancelled the save event. A
                    // non-null result therefore moves on to the next image, and null ends the run
                    // as cancelled.
                    List<ErrorMessage> errors = projectAndSaveImage(_tinGridProjection, newBaseGrid, pj, j, cc, _errors);
                    if (errors != null) {
                        continue;
                    }
                    return null; // cancelled
                } catch (Exception exception) {

                    // Failures for one base image are logged at INFO level and recorded, and the
                    // loop continues with the next image.
                    ErrorMessage em = new ErrorMessage(Level.INFO,
                            "An error occurred while attempting to process the image "
                            + _dataObjectsToRead[j].toString() + ": " + exception.getMessage());
                    MetVueLogger.log(ProjectTin.class.getName(), _sourceName, em.getLevel(), em.getMessage(), em.getException());
                    _errors.add(em);
                } finally {
                    // This runs even after return or continue. It rolls the XY edits back off the
                    // shared newBaseGrid, so every iteration starts from the clone's unedited
                    // positions.
                    if (newEditor != null) {
                        while (newEditor.getTxnInsertPosition() > 0) {
                            // undo the edits applied to the base grid
                            newEditor.rollback(false, true, false);
                        }
                    }
                }
            }
        } catch (Exception exOuter) {
            // Errors outside the per-image block also end up in the list, and the finally block
            // still restores the composite editor.
            ErrorMessage em = new ErrorMessage(Level.INFO,
                    "An unexpected error occurred.", exOuter);
            MetVueLogger.log(ProjectTin.class.getName(), _sourceName, em.getLevel(), em.getMessage(), em.getException());
            _errors.add(em);
        } finally {
            // Replays from position zero to the starting position only when there were edits to
            // begin with. For example, a starting position of 3 replays three transactions in this
            // loop and three more in the XY loop below.
            if (compositeGridZNeedsRollForward == true && originalTxnLoc > 0) {
                _tinEditor.setTxnInsertPosition(0);
                while (_tinEditor.getTxnInsertPosition() < originalTxnLoc) {
                    _tinEditor.rollforward(false, false, true);
                }
            }
            if (compositeGridXYNeedsRollForward == true && originalTxnLoc > 0) {
                _tinEditor.setTxnInsertPosition(0);
                while (_tinEditor.getTxnInsertPosition() < originalTxnLoc) {
                    _tinEditor.rollforward(false, true, false);
                }
            }
            // The insert position is set explicitly so the editor ends exactly where the caller
            // left it, whichever replay loops ran.
            _tinEditor.setTxnInsertPosition(originalTxnLoc);
            compositeGrid.computeHullExtent(originalTxnLoc > 0, false); // update z range to match state at start of writing process
        }
        return _errors;
    }

    /**
     * For each point of newBaseGrid, finds the base image's own value d there and sets the new Z
     * to d times the multiplier, or to d plus delta divided by the number of base images.
     * Splitting the delta spreads an additive edit evenly. For example, a composite point raised
     * from 0 to 6 over three base images adds 2 to each base value. The point indexes match the
     * arrays because newBaseGrid is a clone of the composite.
     */
    private void applyMultiplier(int enclosingTriangleIndex, ITINGrid newBaseGrid, double[] multiplier, boolean consistentGrid, ITINGrid originalBaseGrid, ICoordinateConversion cc, double relativizedEpsilonForCC, double relativizedEpsilonForLL, double[] delta, int baseImageCount, IXYPoint pnt) {
        // The triangle index starts at -1 for each base image, and is then kept across consecutive
        // points while the next point still lies in the same triangle.
        enclosingTriangleIndex = -1;
        for (int i = 0; i < newBaseGrid.getTinPoints().size(); i++) {
            // No information for this point, so the base value is blanked.
            if (Double.isNaN(multiplier[i]) == true && Double.isNaN(delta[i]) == true) {
                newBaseGrid.setTinPointZForPoint(i, Double.NaN);
            } else {
                // A composite value edited to zero forces the base value to zero. NaN never equals
                // zero, so delta-only points fall through to the lookup.
                if (multiplier[i] == 0) {
                    newBaseGrid.setTinPointZForPoint(i, 0.0);
                } else {
                    ITINPoint newPoint = newBaseGrid.getTinPoints().get(i);
                    double d;
                    if (consistentGrid == true) {
                        // Grid-index lookup for matching layouts. Any failure, such as an index
                        // outside the base grid, uses 0 as the base value.
                        try {
                            IXYPoint p = newPoint.getXY(newBaseGrid.getTINMetaData().getStorageToLLConverter());
                            int gridIdx = ((ITRNMetaData) originalBaseGrid.getTINMetaData()).gridValToIdx(p);
                            ITINPoint pt = originalBaseGrid.getTinPoints().get(gridIdx);
                            d = pt.getZ();
                        } catch (Exception exception) {
                            d = 0;
                        }
                    } else {
                        // The cached triangle is searched again only when it is unset or no longer
                        // contains this point.
                        if (enclosingTriangleIndex < 0 || originalBaseGrid.getTriangles().get(enclosingTriangleIndex).isPointInTriangle(newPoint, originalBaseGrid, cc, relativizedEpsilonForCC) == false) {
                            enclosingTriangleIndex = originalBaseGrid.getEnclosingTriangleIndex(newPoint, relativizedEpsilonForLL);
                        }
                        // Outside the base image there is no base value, so only the point's share
                        // of the delta is kept, and a multiplier-only point becomes 0.
                        if (enclosingTriangleIndex < 0) {
                            // then disaggregated image only includes the delta offset
                            if (Double.isNaN(delta[i]) == false) {
                                newPoint.setZ(delta[i] / baseImageCount);
                            } else if (Double.isNaN(multiplier[i]) == false) {
                                newPoint.setZ(0.);
                            }
                            continue;
                        } else {
                            try {
                                d = originalBaseGrid.getTriangles().get(enclosingTriangleIndex).calculateZValue(originalBaseGrid,
                                        newPoint.getXY(cc, pnt), cc);
                            } catch (Exception exception) {
                                d = 0;
                            }
                        }
                    }
                    // Delta takes precedence. For example, a base value of 2 with multiplier 1.5
                    // becomes 3, and with delta 6 over three images it becomes 4.
                    if (Double.isNaN(delta[i]) == false) {
                        newPoint.setZ(d + delta[i] / baseImageCount);
                    } else if (Double.isNaN(multiplier[i]) == false) {
                        newPoint.setZ(d * multiplier[i]);
                    }
                }
            }
        }
    }

    /**
     * For each composite point, compares the edited value with the unedited value d read from the
     * clone. It stores the ratio edited/d when d is away from zero and the difference edited minus
     * d when |d| is below FLOAT_EPSILON, because a ratio against zero would blow up. For example,
     * 4 edited to 6 gives multiplier 1.5, and 0 edited to 6 gives delta 6. Both entries start as
     * NaN, meaning no information for that point.
     */
    private void computeDeltaAndMultipliersForDisaggregation(ITINGrid compositeGrid, double[] delta, double[] multiplier, boolean consistentGrid, ITINGrid clonedCompositeGrid, double relativizedEpsilonForLL, ICoordinateConversion cc, IXYPoint pnt, int enclosingTriangleIndex, double relativizedEpsilonForCC) {
        for (int i = 0; i < compositeGrid.getTinPoints().size(); i++) {
            delta[i] = Double.NaN;
            multiplier[i] = Double.NaN;
            ITINPoint curCompositePoint = compositeGrid.getTinPoints().get(i);
            double d;
            double compositeGridZVal = compositeGrid.getTinPointZForPoint(i);

            // A deleted point is left with both entries NaN. A value edited to zero gets
            // multiplier 0, so its base values become zero too.
            if (consistentGrid == true) {
                // a consistent grid allows the matching point to be looked up directly by grid index
                if (compositeGrid.isPointDeleted(i)) {
                    continue;
                }
                if (compositeGridZVal == 0.0) {
                    multiplier[i] = 0.;
                    continue;
                }
                try {
                    IXYPoint p = curCompositePoint.getXY(compositeGrid.getTINMetaData().getStorageToLLConverter());
                    int clonedCompositeGridIdx = ((ITRNMetaData) clonedCompositeGrid.getTINMetaData()).gridValToIdx(p);
                    ITINPoint pt = clonedCompositeGrid.getTinPoints().get(clonedCompositeGridIdx);
                    d = pt.getZ();
                } catch (Exception exception) {
                    continue;
                }
            } else {
                // A deleted point takes the value interpolated from the composite's enclosing
                // triangle at its position. With no enclosing triangle it stays unset.
                if (compositeGrid.isPointDeleted(i)) {
                    int idx = compositeGrid.getEnclosingTriangleIndex(curCompositePoint, relativizedEpsilonForLL);
                    if (idx < 0) {
                        // no enclosing triangle, leave the point unset
                        continue;
                    }
                    compositeGridZVal = compositeGrid.getTriangles().get(idx).calculateZValue(compositeGrid, curCompositePoint.getXY(cc, pnt), cc);
                }
                if (compositeGridZVal == 0.0) {
                    multiplier[i] = 0.;
                    continue;
                }
                try {
                    // Reuses the last triangle while it still contains the point. A failed search
                    // keeps the previous index.
                    if (enclosingTriangleIndex < 0
                            || clonedCompositeGrid.getTriangles().get(enclosingTriangleIndex).isPointInTriangle(
                            curCompositePoint, clonedCompositeGrid, cc, relativizedEpsilonForCC) == false) {
                        enclosingTriangleIndex = clonedCompositeGrid.getEnclosingTriangleIndex(curCompositePoint, relativizedEpsilonForLL);
                    }
                } catch (Exception exception) {
                }
                if (enclosingTriangleIndex < 0) {
                    // point lies outside the cloned grid, leave delta and multiplier unset
                    continue;
                } else {
                    try {
                        d = clonedCompositeGrid.getTriangles().get(enclosingTriangleIndex).calculateZValue(clonedCompositeGrid,
                                curCompositePoint.getXY(cc, pnt), cc);
                    } catch (Exception exception) {
                        // leave delta and multiplier unset for this point
                        continue;
                    }
                }
            }
            // FLOAT_EPSILON separates the two cases, so a tiny unedited value gets an additive
            // delta rather than a huge multiplier.
            if (Math.abs(d) < Util.FLOAT_EPSILON) {
                delta[i] = compositeGridZVal - d; // d is considered zero, use an additive delta instead of a multiplier
            } else {
                multiplier[i] = compositeGridZVal / d; // composite tin vert -> multiplier * base tin grid vert
            }
        }
    }

    /**
     * Tries the cell-based ProjectGrid projection first when sampling is null, or is
     * inverse-distance-squared with both grids regular. A failure is reported as a warning only
     * when inverse-distance-squared was requested. On failure, or when that path does not apply,
     * each target point is filled from its enclosing base-grid triangle. The nearest-neighbour
     * variant is used only for that method with a non-NaN distance and a regular target.
     */
    private void performProjection(ITINGrid tinGridProjection, ITINGrid newBaseGrid, ProjectGrid pj, int j, ICoordinateConversion cc) throws Exception {
        boolean gridMethod1Success = false;
        if (_samplingMethod == null
                || (_samplingMethod == SamplingMethod.InverseDistanceSquared
                && tinGridProjection instanceof ITRNGrid
                && newBaseGrid instanceof ITRNGrid)) {
            gridMethod1Success = pj.projectGrid_closestSourceCellInTargetCell((ITRNGrid) newBaseGrid,
                    (ITRNGrid) tinGridProjection,
                    _projectionMethod,
                    _nearestNeighborCellDist,
                    _cancel);
            if (_samplingMethod == SamplingMethod.InverseDistanceSquared
                    && gridMethod1Success == false) {
                _errors.add(new ErrorMessage(Level.WARNING,
                        "The sampling method specified was " + _samplingMethod + " but the processing using this method failed"
                        + " for source TIN " + _dataObjectsToRead[j].toString()));
            }
        }
        if (gridMethod1Success == false) {
            // fall back to projecting each target point onto its enclosing source triangle
            _compositeGridTriangleIndexForProjectedPoint = computeTriangleIndexArrayForProjection(_tinGridProjection, newBaseGrid, pj, _tinEditor.getTinGrid().getTINMetaData().getStorageObject());
            // When cancelled during the triangle search no values are set, and the caller sees the
            // flag right after.
            if (_cancel.get() == false) {
                assert (tinGridProjection.getTinPoints().size() == _compositeGridTriangleIndexForProjectedPoint.length);
                if (_projectionMethod == ProjectionMethod.ProjectTargetOnSourceNearestNeighbor
                        && Double.isNaN(_nearestNeighborCellDist) == false
                        && tinGridProjection instanceof ITRNGrid) {
                    ProjectTargetOnSourceNearestNeighbor(newBaseGrid, (ITRNGrid) tinGridProjection,
                            _compositeGridTriangleIndexForProjectedPoint, cc);
                } else {
                    ProjectTargetOnSource(newBaseGrid, (ITRNGrid) tinGridProjection,
                            _compositeGridTriangleIndexForProjectedPoint, cc);
                }
            }
        }
    }

    /**
     * Recomputes the cached array only when it is missing, when its length no longer matches the
     * projection grid, or when the base grid is a different object. projectTinImages passes the
     * same newBaseGrid object on every iteration, so the array found for the first base image is
     * reused for the rest.
     */
    private int[] computeTriangleIndexArrayForProjection(ITINGrid tinGridProjection, ITINGrid newBaseGrid, ProjectGrid pj, ITINIdentifier objectIdDescription) throws Exception {
        if (_compositeGridTriangleIndexForProjectedPoint == null
                || _prevBaseGrid == null
                || _compositeGridTriangleIndexForProjectedPoint.length != _tinGridProjection.getTinPoints().size()
                || _prevBaseGrid != newBaseGrid) {

            // With two regular grids the ProjectGrid seed search is tried first. A null result
            // adds a warning and falls back to the general per-point search.
            if (tinGridProjection instanceof ITRNGrid && newBaseGrid instanceof ITRNGrid) {
                // both grids are regular, so use the faster grid-based triangle search
                _compositeGridTriangleIndexForProjectedPoint = pj.getTriangleIndexesOnSourceForTargetPoints((ITRNGrid) newBaseGrid,
                        (ITRNGrid)tinGridProjection, _cancel);
                if (_compositeGridTriangleIndexForProjectedPoint == null) {
                    _errors.add(new ErrorMessage(Level.WARNING, "The ProjectGrid.getTriangleIndexesOnSourceForTargetPoints() failed to "
                            + "find the seed triangles correctly. Processing will continue using a slower method."
                            + " Please send the source TIN " + objectIdDescription.toString() + " to developer for inspection."));
                    _compositeGridTriangleIndexForProjectedPoint = newBaseGrid.getTriangleIndexesForPoints(tinGridProjection.getTinPoints(), _cancel);
                }
            } else {
                _compositeGridTriangleIndexForProjectedPoint = newBaseGrid.getTriangleIndexesForPoints(
                        tinGridProjection.getTinPoints(), _cancel);
            }
        }
        // Remembered by identity for the next cache check.
        _prevBaseGrid = newBaseGrid;
        return _compositeGridTriangleIndexForProjectedPoint;
    }

    /**
     * adjust any sub grids or source data to match changed position of the tin
     *
     * @return errors List, or null when cancelled
     */
    private List<ErrorMessage> adjustSubGridsForPositionOnly() {

        // A single discrete image container is handled per contained image by its own path. Any
        // other case reads each base TIN separately.
        if (_tinEditor.getTinGrid() instanceof IDiscreteImageProvider
                && _dataObjectsToRead.length == 1) {
            return adjustDiscreteSubGridsForPositionOnly();
        }

        ICoordinateConversion cc = _tinEditor.getTinGrid().getTINMetaData().getStorageToLLConverter();
        _statusEvent.setEventName(PROCESSINGCOMPOSITETIN);
        _statusEvent.setMaxIndex(_dataObjectsToRead.length);
        _statusEvent.setProgressMessageToDisplay(PROCESSINGCOMPOSITETIN);
        _statusEvent.setCurrentIndex(0);
        if (sendStatusEvent(_statusEvent)) {
            return null; // canceled
        }
        // Names of base TINs that could not be read are gathered into one summary error after the
        // loop, instead of stopping the run.
        List<String> badInputTins = new ArrayList<String>();
        String eol = System.getProperty("line.separator");
        ProjectGrid pj = new ProjectGrid();
        try {
            ITINGrid compositeGrid = _tinEditor.getTinGrid();
            if (_cancel.get()) {
                return _errors;
            }
            // The composite's edit transactions are captured once and replayed on each base TIN.
            List<TinEditor.TinTxn> editTxns = _tinEditor.getEditTxns(true, false);
            ITINGrid baseGrid = null;
            for (int j = 0; j < _dataObjectsToRead.length; j++) {
                if (_cancel.get()) {
                    return _errors;
                }
                _statusEvent.setEventName(PROCESSINGBASETIN);
                _statusEvent.setCurrentIndex(j + 1);

                try {
                    ITINGrid oldBaseGrid = baseGrid;
                    TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, _tinGridProjection.getTINMetaData().getZUnits(), true, true, _readConstraints);

                    // The previous base grid is passed back to the read call. Options here always
                    // pass true for both read flags, unlike the disaggregation path, which derives
                    // them from grid consistency.
                    baseGrid = TINFactory.readTINObject(options, _dataObjectsToRead[j], baseGrid, null, _cancel);

                    // An unreadable TIN is noted for the summary and skipped.
                    if (baseGrid == null) {
                        badInputTins.add(_dataObjectsToRead[j].toString());
                        continue;
                    }
                    if (_cancel.get()) {
                        return _errors;
                    }
                    // status event sent after the base image has been read
                    _statusEvent.setProgressMessageToDisplay(_statusEvent.getEventName() + ": "
                            + _dataObjectsToRead[j].toString() + " reprojecting...");
                    if (sendStatusEvent(_statusEvent)) {
                        return null; // canceled
                    }
                    if (_cancel.get()) {
                        return _errors;
                    }
                    oldBaseGrid = null;

                    // roll forward the composite's XY-plane edit transactions on the base grid
                    correctNewImageForXYPlaneEdits(baseGrid, editTxns);

                    baseGrid.computeHullExtent(true, false);
                    _tinGridProjection.setZRange(Double.NaN, Double.NaN); // trigger recomputation of the z range
                    if (_cancel.get()) {
                        return _errors;
                    }
                    // Same contract as in projectTinImages: null means a listener cancelled the
                    // save, and any list means move on.
                    List<ErrorMessage> errors = projectAndSaveImage(_tinGridProjection, baseGrid, pj, j, cc, _errors);
                    if (errors != null) {
                        continue;
                    }
                    return null; // cancelled
                } catch (Exception exception) {
                    // A failure for one image is logged at SEVERE level and the loop continues
                    // with the next.
                    ErrorMessage em = new ErrorMessage(Level.SEVERE,
                            "An error occurred while attempting to process the image " + _dataObjectsToRead[j].toString(), exception);
                    MetVueLogger.log(ProjectTin.class.getName(), _sourceName, em.getLevel(), em.getMessage(), em.getException());
                    _errors.add(em);
                }
            }
        } catch (Exception exOuter) {
            ErrorMessage em = new ErrorMessage(Level.SEVERE, "An unexpected error occurred", exOuter);
            MetVueLogger.log(ProjectTin.class.getName(), _sourceName, em.getLevel(), em.getMessage(), em.getException());
            _errors.add(em);
        }
        if (badInputTins.isEmpty() == false) {
            // report the input TINs that could not be read
            StringBuilder sb = new StringBuilder(badInputTins.size() * 256);
            sb.append("The following input TINs could not be processed:").append(eol);
            for (String s : badInputTins) {
                sb.append(s).append(eol);
            }
            ErrorMessage em = new ErrorMessage(Level.SEVERE, sb.toString());
            _errors.add(em);
        }
        return _errors;
    }

    /**
     * Projects the base grid onto the target and, unless cancelled, names and writes the result.
     * The output storage object comes from the base grid's storage object, its times, sequence j+1
     * and the write time zone. A second object, whose times are moved by the temporal shift, is
     * used only in messages. The shift is in milliseconds, since it is added to getTime(), so an
     * interval of 3600000 moves a 00:00 begin to 01:00 in the shown name.
     */
    private List<ErrorMessage> projectAndSaveImage(ITINGrid tinGridProjection, ITINGrid baseGrid, ProjectGrid pj, int j, ICoordinateConversion cc, List<ErrorMessage> errors) throws Exception {
        performProjection(tinGridProjection, baseGrid, pj, j, cc);

        // A cancel during projection returns the list rather than null, so nothing is written and
        // the caller's next _cancel check ends the loop.
        if (_cancel.get() == true) {
            return errors;
        }
        ITINIdentifier newStorageObjectForStatusOnly = null;
        boolean failStatusEvent = false;
        Object obj;
        try {
            // initialize z range if it has not been computed yet
            if (Double.isNaN(tinGridProjection.getZRange().getMin()) == true) {
                tinGridProjection.computeHullExtent(true, true);
            }
            tinGridProjection.getTINMetaData().updateMetaDataFromGrid(tinGridProjection);
            ITINIdentifier newStorageObject  = _projectionObject._providerWriteSettings.getTinStorageObject(baseGrid.getTINMetaData().getStorageObject(),
                    baseGrid.getTINMetaData().getImageBegTime(),
                    baseGrid.getTINMetaData().getImageEndTime(), 
                    j+1, _writeConstraints.getTzOverrideForWrite());
            newStorageObjectForStatusOnly = newStorageObject.getTinStorageObject(new Date(baseGrid.getTINMetaData().getImageBegTime().getTime() + _writeConstraints.getTemporalShift().getInterval()),
                    new Date(baseGrid.getTINMetaData().getImageEndTime().getTime()  + _writeConstraints.getTemporalShift().getInterval()), 
                    j+1, _writeConstraints.getTzOverrideForWrite());

            failStatusEvent = saveProjectedTin(tinGridProjection, baseGrid, newStorageObject, j,
                    newStorageObjectForStatusOnly, failStatusEvent);

        } catch (Exception ex2) {
            // The error names the shown output object when it was built, otherwise the projection
            // grid's current storage object.
            obj = (newStorageObjectForStatusOnly == null) ? tinGridProjection.getTINMetaData().getStorageObject() : newStorageObjectForStatusOnly;
            ErrorMessage em = new ErrorMessage(Level.SEVERE, "An error occurred while attempting to save the reprojected image"
                    + ((obj == null) ? "" : " " + obj) + ". Error is " + ex2.getMessage(), ex2);
            errors.add(em);
        }

        if (failStatusEvent) {
            // a null result tells the caller the operation was cancelled
            errors = null;
        }
        return errors;
    }

    /**
     * Builds a separate editor on the base grid holding the composite's transactions, and replays
     * all of them from position zero with the XY-plane flags. The editor is returned so
     * projectTinImages can roll the edits back off the shared grid afterwards.
     */
    private TinEditor correctNewImageForXYPlaneEdits(ITINGrid baseGrid, List<TinEditor.TinTxn> editTxns) {
        TinEditor newEditor = new TinEditor(baseGrid);
        newEditor.setEditTxns(editTxns);
        // roll forward the XY-plane edits so the base image matches the composite's positions
        newEditor.setTxnInsertPosition(0);
        while (newEditor.getTxnInsertPosition() < newEditor.getTxnCount()) {
            newEditor.rollforward(false, true, false);
        }
        return newEditor;
    }

    /**
     * Copies times, title and data type from the base grid onto the projection grid, sends a
     * status event, and writes only when no listener cancels. The returned flag is true when a
     * listener cancelled, and projectAndSaveImage turns that into a null result.
     */
    private boolean saveProjectedTin(ITINGrid tinGridProjection, ITINGrid baseGrid,
            ITINIdentifier newStorageObject, int j,
            ITINIdentifier newStorageObjectForStatusOnly, boolean failStatusEvent) throws Exception {
        // output the file to disk
        tinGridProjection.getTINMetaData().setImageBegTime(baseGrid.getTINMetaData().getImageBegTime());
        tinGridProjection.getTINMetaData().setImageEndTime(baseGrid.getTINMetaData().getImageEndTime());
        tinGridProjection.getTINMetaData().setDataOrigin("MPVTPROJ");
        tinGridProjection.getTINMetaData().setTitle(baseGrid.getTINMetaData().getTitle() + " (reprojected)");
        tinGridProjection.getTINMetaData().setDssDataType(baseGrid.getTINMetaData().getDssDataType());
        tinGridProjection.getTINMetaData().setStorageObject(newStorageObject);

        _statusEvent.setEventName(PROCESSINGPROJECTION);
        _statusEvent.setCurrentIndex(j + 1);
        _statusEvent.setProgressMessageToDisplay(_statusEvent.getEventName() + ": "
                + _dataObjectsToRead[j].toString() + " reprojecting and saving to "
                + newStorageObjectForStatusOnly.toString());
        failStatusEvent = sendStatusEvent(_statusEvent);
        if (failStatusEvent == false) {
            MetVueLogger.log(ProjectTin.class.getName(), _sourceName, Level.INFO,
                    "Writing image " + _dataObjectsToRead[j].toString()
                    + " -> " + newStorageObjectForStatusOnly.toString());

            // Writes through the projection object's provider and object type with this task's
            // write constraints. Write problems are added to _errors by the factory call.
            if (_projectionObject != null) {
                TINFactory.writeTINObject(_projectionObject._provider, _projectionObject._objectTypeToWrite, tinGridProjection, 
                        newStorageObject, _writeConstraints, _errors);
            } else {
                tinGridProjection.getTINMetaData().setStorageObject(newStorageObject);
                TINFactory.writeTINObject(null, null, tinGridProjection, null, null, null);
            }
            // Points at the shared projection grid, whose contents are replaced by the next
            // projection.
            _lastProjectedGrid = tinGridProjection;

        }
        return failStatusEvent;
    }

    /**
     * Projects values from the sourceTin onto the points of the target TIN
     * using the enclosing source triangle of each target point.
     *
     * @param sourceTin the TIN to take the values from
     * @param targetTin the grid whose point values are set
     * @param triangleIndexesOnSourceForTargetPoints index of the enclosing
     * source triangle for each target point, negative when none
     * @param cc coordinate conversion of the source
     */
    private void ProjectTargetOnSource(ITINGrid sourceTin,
            ITRNGrid targetTin,
            int[] triangleIndexesOnSourceForTargetPoints,
            ICoordinateConversion cc) {
        int hashSize = ((int) Math.sqrt(Math.sqrt(sourceTin.getTinPoints().size()))) * 6;
        Set<Integer> workArea = new HashSet<Integer>(hashSize < 100 ? 100 : hashSize);
        Triangle tSource;
        IXYPoint pnt = null;
        for (int i = 0; i < targetTin.getTinPoints().size(); i++) {
            if (_cancel.get()) {
                return;
            }
            // A negative index means no base triangle encloses the target point, so the point is
            // blanked and marked out of bounds.
            if (triangleIndexesOnSourceForTargetPoints[i] < 0) {
                targetTin.setTinPointZForPoint(i, Double.NaN, ITINPoint.POINTSTATUS.OutOfBounds);
                continue;		// not enclosed by base TIN, no projection for this point
            }
            ITINPoint pTarget = targetTin.getTinPoints().get(i);
            tSource = sourceTin.getTriangles().get(triangleIndexesOnSourceForTargetPoints[i]);
            double z = tSource.calculateZValue(sourceTin, pTarget.getXY(cc, pnt), cc);
            // An interpolation that yields NaN is also marked out of bounds, so later consumers
            // treat it like an uncovered point.
            targetTin.setTinPointZForPoint(i, z, Double.isNaN(z) ? ITINPoint.POINTSTATUS.OutOfBounds : ITINPoint.POINTSTATUS.Active);
        }
    }

    /**
     * For each covered target point, finds the closest base point, starting the search from the
     * first vertex of the enclosing triangle. Its value is taken only if the point lies inside a
     * box _nearestNeighborCellDist target cells wide centred on the target point. Otherwise the
     * triangle interpolation is used. For example, an increment of 0.01 and a distance of 2 give a
     * half-width of 0.01, so the box spans two cells.
     */
    private void ProjectTargetOnSourceNearestNeighbor(ITINGrid sourceTin,
            ITRNGrid targetTin,
            int[] triangleIndexesOnSourceForTargetPoints,
            ICoordinateConversion cc) {
        // The scratch set is sized from the fourth root of the base point count times 6, with a
        // floor of 100. For example, 1,000,000 points gives 31 times 6, which is 186.
        int hashSize = ((int) Math.sqrt(Math.sqrt(sourceTin.getTinPoints().size()))) * 6;
        Set<Integer> workArea = new HashSet<Integer>(hashSize < 100 ? 100 : hashSize);
        Triangle tSource;
        int sourceIdx;
        ITINPoint pSource, pTarget;
        // One box object is reused for every target point, and its corners are reset each time.
        MinMaxBox mmb = new MinMaxBox();
        IXYPoint pnt = null;

        ITRNMetaData metadata = (ITRNMetaData) targetTin.getTINMetaData();
        double dx = metadata.getXIncrement() * _nearestNeighborCellDist / 2.;
        double dy = metadata.getYIncrement() * _nearestNeighborCellDist / 2.;
        for (int i = 0; i < targetTin.getTinPoints().size(); i++) {
            if (_cancel.get()) {
                return;
            }
            if (triangleIndexesOnSourceForTargetPoints[i] < 0) {
                targetTin.setTinPointZForPoint(i, Double.NaN, ITINPoint.POINTSTATUS.OutOfBounds);
                continue;		// not enclosed by base TIN, no projection for this point
            }
            pTarget = targetTin.getTinPoints().get(i);
            tSource = sourceTin.getTriangles().get(triangleIndexesOnSourceForTargetPoints[i]);
            sourceIdx = sourceTin.getClosestPointOnTin(pTarget, true, tSource.getVertexIndex(0),
                    workArea);
            // No closest point found, so the target point is blanked as out of bounds.
            if (sourceIdx < 0) {
                targetTin.setTinPointZForPoint(i, Double.NaN, ITINPoint.POINTSTATUS.OutOfBounds);
            } else {
                pSource = sourceTin.getTinPoints().get(sourceIdx);
                mmb.min().setXY(pTarget.getLon() - dx, pTarget.getLat() - dy);
                mmb.max().setXY(pTarget.getLon() + dx, pTarget.getLat() + dy);
                // A NaN base value is copied but marked out of bounds.
                if (mmb.contains(pSource.getXY(cc, pnt))) {
                    targetTin.setTinPointZForPoint(i, pSource.getZ(), Double.isNaN(pSource.getZ()) ? ITINPoint.POINTSTATUS.OutOfBounds : ITINPoint.POINTSTATUS.Active);
                } else {
                    // closest point is too far away, interpolate on the enclosing triangle instead
                    double z = tSource.calculateZValue(sourceTin, pTarget.getXY(cc, pnt), cc);
                    targetTin.setTinPointZForPoint(i, z, Double.isNaN(z) ? ITINPoint.POINTSTATUS.OutOfBounds : ITINPoint.POINTSTATUS.Active);
                }
            }
        }
    }

    /**
     * Handles an editor grid that holds several discrete images. For each image j in turn it
     * fetches the image, finds the enclosing triangle of every projection point, copies times and
     * title, names the output with sequence j+1, interpolates Z values and writes the result. It
     * builds its own projection grid from the editor's grid instead of using _tinGridProjection,
     * and converts coordinates with a Geographic converter.
     */
    private List<ErrorMessage> adjustDiscreteSubGridsForPositionOnly() {
        if (_dataObjectsToRead.length != 1) {
            _errors.add(
                    new ErrorMessage(Level.SEVERE, "Program only supports reprojection of singlular discrete image containers."));
            return _errors;
        }

        ITINGrid baseGrid = _tinEditor.getTinGrid();
        ICoordinateConversion cc = new Geographic();
        IDiscreteMetaDataProvider metaData = (IDiscreteMetaDataProvider) baseGrid.getTINMetaData();
        // The number of discrete images sets both the loop bound and the status event's maximum
        // index.
        int discreteLoopCountLimit = metaData.getDiscreteImageCount();
        _statusEvent.setEventName(PROCESSINGCOMPOSITETIN);
        _statusEvent.setMaxIndex(discreteLoopCountLimit);
        _statusEvent.setProgressMessageToDisplay(PROCESSINGCOMPOSITETIN);
        _statusEvent.setCurrentIndex(0);
        if (sendStatusEvent(_statusEvent)) {
            return null; // canceled
        }

        try {
            // One projection grid is built per call and reused for every discrete image, with its
            // values overwritten on each step.
            ITINGrid tinGridProjection = _projectionObject._providerWriteSettings.makeProjectionTIN(baseGrid, 
                    false, null, TINFactory.getLazyGridPointThreshold(), _cancel);
            if (_cancel.get()) {
                return _errors;
            }

            IXYPoint pnt = null;
            ITINGrid tinGridDiscrete = null;
            for (int j = 0; j < discreteLoopCountLimit; j++) {
                ITINIdentifier newStorageObjectForStatusOnly = null;
                try {
                    // The previous discrete image is passed back to the provider when the next one
                    // is fetched.
                    tinGridDiscrete = ((IDiscreteImageProvider) baseGrid).getDiscreteImage(j, tinGridDiscrete);
                    _statusEvent.setEventName(PROCESSINGBASETIN);
                    _statusEvent.setCurrentIndex(j + 1);
                    int[] triangleIndexesForPoints = tinGridDiscrete.getTriangleIndexesForPoints(
                            tinGridProjection.getTinPoints(), _cancel);
                    assert (tinGridProjection.getTinPoints().size() == triangleIndexesForPoints.length);

                    tinGridProjection.getTINMetaData().setImageBegTime(tinGridDiscrete.getTINMetaData().getImageBegTime());
                    tinGridProjection.getTINMetaData().setImageEndTime(tinGridDiscrete.getTINMetaData().getImageEndTime());
                    tinGridProjection.getTINMetaData().setDataOrigin("MPVTPROJ");
                    tinGridProjection.getTINMetaData().setTitle(tinGridDiscrete.getTINMetaData().getTitle() + " (reprojected)");
                    tinGridProjection.getTINMetaData().setDssDataType(tinGridDiscrete.getTINMetaData().getDssDataType());
                    ITINIdentifier newStorageObject = _projectionObject._providerWriteSettings.getTinStorageObject(baseGrid.getTINMetaData().getStorageObject(), 
                            tinGridProjection.getTINMetaData().getImageBegTime(),
                            tinGridProjection.getTINMetaData().getImageEndTime(), j+1, _writeConstraints.getTzOverrideForWrite());

                    newStorageObjectForStatusOnly = newStorageObject.getTinStorageObject(new Date(tinGridProjection.getTINMetaData().getImageBegTime().getTime() + _writeConstraints.getTemporalShift().getInterval()),
                            new Date(tinGridProjection.getTINMetaData().getImageEndTime().getTime()  + _writeConstraints.getTemporalShift().getInterval()), j+1, _writeConstraints.getTzOverrideForWrite());

                    tinGridProjection.getTINMetaData().setStorageObject(newStorageObject);

                    _statusEvent.setEventName(PROCESSINGPROJECTION);
                    _statusEvent.setCurrentIndex(j + 1);
                    _statusEvent.setProgressMessageToDisplay(_statusEvent.getEventName() + ": "
                            + baseGrid.getTINMetaData().getStorageObject() + " timespan " + (j+1) + " -> "
                            + newStorageObjectForStatusOnly.toString());
                    if (sendStatusEvent(_statusEvent)) {
                        return null; // canceled
                    }
                    if (_cancel.get() == true) {
                        return _errors;
                    }
                    // set the z values
                    java.util.List<Triangle> triangles = tinGridDiscrete.getTriangles();
                    for (int i = 0; i < tinGridProjection.getTinPoints().size(); i++) {
                        ITINPoint p = tinGridProjection.getTinPoints().get(i);
                        // Points outside every triangle are blanked, because the projection
                        // grid is reused and would otherwise hold the previous step's value.
                        if (triangleIndexesForPoints[i] < 0) {
                            p.setZ(Double.NaN);
                            p.setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);
                            continue;
                        }

                        Triangle t = triangles.get(triangleIndexesForPoints[i]);
                        // Triangles that count as deleted on the editor's grid blank the point, so
                        // deleted areas stay empty in every output image.
                        if (t.isTriangleDeleted(baseGrid)) {
                            p.setZ(Double.NaN);
                            p.setPointStatus(ITINPoint.POINTSTATUS.OutOfBounds);
                        } else {
                            ITINPoint get = tinGridDiscrete.getTinPoints().get(0);
                            pnt = tinGridProjection.getTinPoints().get(i).getXY(cc, pnt);
                            double z = t.calculateZValue(tinGridDiscrete, tinGridProjection.getTinPoints().get(i)
                                    .getXY(cc, pnt), cc);
                            double z1 = tinGridDiscrete.getTinPoints().get(t.getVertexIndex(0)).getZ();
                            double z2 = tinGridDiscrete.getTinPoints().get(t.getVertexIndex(1)).getZ();
                            double z3 = tinGridDiscrete.getTinPoints().get(t.getVertexIndex(2)).getZ();
                            if ((z < z1 && z < z2 && z < z3)
                                    || (z > z1 && z > z2 && z > z3)) {
                                int xx = 10;
                                z = t.calculateZValue(tinGridDiscrete, tinGridProjection.getTinPoints().get(i)
                                        .getXY(cc, pnt), cc);
                            }
                            p.setZ(z);
                            p.setPointStatus(ITINPoint.POINTSTATUS.Active);
                        }
                    }

                    // output the file to disk
                    TINFactory.writeTINObject(_projectionObject._provider, _projectionObject._objectTypeToWrite,
                            tinGridProjection, newStorageObject, _writeConstraints, _errors);
                } catch (Exception ex2) {	// don't stop when we have an exception, continue
                    // A failure for one discrete image is recorded, naming the shown output object
                    // when it was built, and the loop goes on to the next image.
                    Object obj = (newStorageObjectForStatusOnly == null) ? tinGridProjection.getTINMetaData().getStorageObject() : newStorageObjectForStatusOnly;
                    ErrorMessage em = new ErrorMessage(Level.SEVERE, "An error occurred while attempting to save the reprojected image "
                            + (obj == null ? "" : obj.toString()), ex2);
                    _errors.add(em);
                }
            }
        } catch (Exception exOuter) {
            // Failures outside the per-image block, such as building the projection grid, end the
            // pass with one severe error.
            ErrorMessage em = new ErrorMessage(Level.SEVERE, "An unexpected error occurred", exOuter);
            MetVueLogger.log(ProjectTin.class.getName(), _sourceName, em.getLevel(), em.getMessage(), em.getException());
            _errors.add(em);
        }
        return _errors;
    }

    /**
     * add status change listener
     *
     * @param newListener an IStatusChangeListener implementation
     */
    public void addStatusEventListener(IStatusChangeListener newListener) {
        // Removing first means re-adding a listener that is already present moves it to the end of
        // the notification order.
        this.removeStatusEventListener(newListener);
        _statusListeners.add(newListener);
    }

    /**
     Remove status change listener
     *
     @param newListener an IStatusChangeListener implementation
     */
    public void removeStatusEventListener(IStatusChangeListener newListener) {
        _statusListeners.remove(newListener);
    }

    /**
     * Sends the status event to all listeners
     *
     @param e the event to process
     @return true if a listener cancelled the event
     */
    public boolean sendStatusEvent(ICancellableEvent e) {
        // Stops at the first listener that cancels, so later listeners never see that event. The
        // copy-on-write set iterates over a snapshot, so listeners added or removed during
        // dispatch do not change this pass.
        for (IStatusChangeListener listener : _statusListeners) {
            listener.StatusChanged(e);
            if (e.isCancelled()) {
                return true;
            }
        }
        return false;
    }
}
