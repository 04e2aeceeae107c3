/*
 * Pushes the edits made to a composite TIN back onto the base TINs it was built from, and writes
 * one adjusted base image per input identifier. disaggregateCompositeTin rolls the shared
 * TinEditor back to clone the unedited composite, then rolls part of the edits forward again. It
 * records, for each composite point, a ratio of edited to unedited value, or a difference where
 * the unedited value is near zero. It then reads each base image, rebuilds it on the composite's
 * geometry with those factors applied, replays the editor's other transactions, can run the
 * hyetograph creator, and writes the result through writeTINObjects, which can split an image into
 * shorter time steps. When there is no editor or no transactions to distribute,
 * adjustSubGridPosition only time-shifts and re-edits each base image. Progress goes to listeners
 * through sendStatusEvent, cancellation comes from cancelTask or a listener, and errors collect in
 * one list that is returned to the caller.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.spatialUtil.basincomps.HyetographCreator;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.IErrorTrackingTaskCancel;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IProgressEvent;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.IAggregationOptions;
import hec.metvue.util.interfaces.prefs.ITemporalTINTransformationSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.Triangle;
import hec.metvue.util.primitives.Util;
import hec.metvue.util.util.ErrorMessage;
import hec.metvue.util.util.TinComputationEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runnable so the work can run on a worker thread. It is also a status listener so that progress
 * events raised by the hyetograph creator are relayed to this object's own listeners, and a cancel
 * request flows back to them.
 */
public class DisAggregateTin implements IErrorTrackingTaskCancel, Runnable, IStatusChangeListener
{
    /**
     * Event names placed on the shared status event to mark which stage is running: the composite
     * analysis, each base image, or the hyetograph step for a base image.
     */
    private static final String PROCESSINGCOMPOSITETIN = "Processing composite TIN";
    private static final String PROCESSINGBASETIN = "Processing base TIN";
    private static final String PROCESSINGHYETORGRAPHOP = "Processing hyetograph for base TIN";
    //the technical members of the class
    private final ArrayList<IStatusChangeListener> _statusListeners= new ArrayList<>();
    /**
     * Atomic so that cancelTask can be called from another thread. The same flag object is passed
     * to TINFactory.readTINObject, so a cancel can also reach a read that is in progress.
     */
    private final AtomicBoolean _cancel = new AtomicBoolean(false);
    private final TinEditor _tinEditor;
    /**
     * Base images to rebuild. Entry j is read, adjusted and written in pass j of either processing
     * loop.
     */
    private final ITINIdentifier[] _dataObjectsToRead;
    /**
     * Optional output targets that run parallel to _dataObjectsToRead. When it is null, each
     * adjusted image is written back over its input identifier. disaggregateCompositeTin rejects a
     * length that differs from the read array.
     */
    private final ITINIdentifier[] _dataObjectsToWrite;
    /**
     * Units requested when base images are read, and the default requested units of the write
     * constraints built by the constructor.
     */
    private final String _zUnits;
    //end of technical members
    
    //members defining the runtime behavior of the class
    private final ReadConstraints _readConstraints;
    private final HyetographCreator _hyetographCreator; //if null, the hyetngraph generation will not occur
    private final WriteObject _writeObject; //if not null, defines the provider used when writing images
    private final WriteConstraints _writeConstraints;
    private final boolean _saveBaseImage;
    /**
     * Every error, warning and info message from a run goes here. The public methods return this
     * same list, not a copy, so its content can grow across repeated runs.
     */
    private final List<ErrorMessage> _errors = new ArrayList<>();
    private final boolean _ignoreXYPlaneEditsWhenSavingBaseImages;
    /**
     * Added to the begin and end time of every base image before it is written. A negative value
     * also reverses the order in which images are processed.
     */
    private final long _timeShiftMs;
    /**
     * One event object is reused for every status message. Its name, index and message are changed
     * before each send, and StatusChanged briefly changes them while relaying a nested event.
     */
    TinComputationEvent _statusEvent = new TinComputationEvent(this);
    /**
     * When set, and its output interval is shorter than an image's span, writeTINObjects splits
     * that image into several outputs. It also limits writes to its start and end date window.
     */
    private ITemporalTINTransformationSettings _temporalTransformationSettings = null;
    private final IAggregationOptions _aggOpts;
    /**
     * Scratch grid reused by disaggregateToTimeStep for every output step. It is cloned again only
     * when a base grid's metadata is not consistent with it.
     */
    private ITINGrid _workTin = null;
    /**
     * Log source used for base image reads and unit conversion. It is separate from the _source
     * given to the constructor.
     */
    private LogSourceIdentifier _computeSource = new LogSourceIdentifier();
    /**
     * @deprecated because it does not allow time shifting
     * @param source
     * @param tinEditor
     * @param saveBaseImage
     * @param dataObjectsToRead
     * @param dataObjectsToWrite
     * @param zUnits
     * @param readConstraints
     * @param ignoreXYPlaneEditsWhenSavingBaseImages
     * @param aggOpts 
     */
    @Deprecated(forRemoval = true)
    public DisAggregateTin(LogSourceIdentifier source, 
            TinEditor tinEditor, 
            boolean saveBaseImage, 
            ITINIdentifier[] dataObjectsToRead, 
            ITINIdentifier[] dataObjectsToWrite, 
            String zUnits, 
            ReadConstraints readConstraints, 
            boolean ignoreXYPlaneEditsWhenSavingBaseImages,
            IAggregationOptions aggOpts)
    {
        // Forwards to the full constructor with no hyetograph creator, no write provider, default
        // write constraints and no time shift.
        this(source, tinEditor, saveBaseImage, dataObjectsToRead, dataObjectsToWrite, zUnits, 
                readConstraints, ignoreXYPlaneEditsWhenSavingBaseImages, null, aggOpts, null, null, 0);
    }

    /**
     * @param source the message source descriptor
     * @param tinEditor the editor holding the uncommitted txn definitions (this method edits the grid in place then undoes all changes)
     * @param saveBaseImage if true, the base images are saved
     * @param dataObjectsToRead list of images to distribute the compositeImage holdings amongst.
     * @param dataObjectsToWrite if known, a list of where the output should be written, otherwise null, and the inputs are overwritten.
     * @param zUnits the display units of the tin editor
     * @param readConstraints if not null, the date range of the read is over this constraint
     * @param ignoreXYPlaneEditsWhenSavingBaseImages if true, edits with support of "XY Plane edit" are ignored.
     * @param hyetographCreator
     * @param aggOpts
     * @param writeObject
     * @param writeConstraints
     * @param timeShiftMs
     */
    @Deprecated(forRemoval = true)
    public DisAggregateTin(LogSourceIdentifier source,
             TinEditor tinEditor, 
             boolean saveBaseImage, 
             ITINIdentifier[] dataObjectsToRead, 
             ITINIdentifier[] dataObjectsToWrite, 
             String zUnits, 
             ReadConstraints readConstraints, 
             boolean ignoreXYPlaneEditsWhenSavingBaseImages,
             HyetographCreator hyetographCreator,
             IAggregationOptions aggOpts,
             WriteObject writeObject,
             WriteConstraints writeConstraints,
             long timeShiftMs) 
    {
           // Forwards to the full constructor with no temporal transformation settings, so
           // writeTINObjects writes each base image whole.
           this(source, tinEditor, saveBaseImage, dataObjectsToRead, dataObjectsToWrite, 
                   zUnits, readConstraints, ignoreXYPlaneEditsWhenSavingBaseImages, hyetographCreator, aggOpts, 
                   writeObject,writeConstraints,timeShiftMs, null);
    }
   
    /**
     * 
     * @param source the message source descriptor
     * @param tinEditor the editor holding the uncommitted txn definitions (this method edits the grid in place then undoes all changes)
     * @param saveBaseImage if true, the base images are saved
     * @param dataObjectsToRead list of images to distribute the compositeImage holdings amongst.
     * @param dataObjectsToWrite if known, a list of where the output should be written, otherwise null, and the inputs are overwritten.
     * @param zUnits the display units of the tin editor
     * @param readConstraints if not null, the date range of the read is over this constraint
     * @param ignoreXYPlaneEditsWhenSavingBaseImages if true, edits with support of "XY Plane edit" are ignored.
     * @param hyetographCreator
     * @param aggOpts
     * @param writeObject
     * @param writeConstraints
     * @param timeShiftMs
     * @param temporalTransformationSettings 
     */
    @Deprecated(forRemoval = true)
    public DisAggregateTin(LogSourceIdentifier source,
             TinEditor tinEditor, 
             boolean saveBaseImage, 
             ITINIdentifier[] dataObjectsToRead, 
             ITINIdentifier[] dataObjectsToWrite, 
             String zUnits, 
             ReadConstraints readConstraints, 
             boolean ignoreXYPlaneEditsWhenSavingBaseImages,
             HyetographCreator hyetographCreator, 
             IAggregationOptions aggOpts, 
             WriteObject writeObject,
             WriteConstraints writeConstraints,
             long timeShiftMs,
             ITemporalTINTransformationSettings temporalTransformationSettings) {
        // Only stores the arguments. No reading or validation happens until
        // disaggregateCompositeTin runs.
        _source = source;
        _tinEditor = tinEditor;
        _saveBaseImage=saveBaseImage;
        _dataObjectsToRead = dataObjectsToRead;
        _dataObjectsToWrite = dataObjectsToWrite;
        _ignoreXYPlaneEditsWhenSavingBaseImages = ignoreXYPlaneEditsWhenSavingBaseImages;
        _hyetographCreator = hyetographCreator;
        _aggOpts = aggOpts;
        _zUnits = zUnits;
        _readConstraints = readConstraints;
        _writeObject = writeObject;
        // With no write constraints given, the constructor builds default ones that carry the
        // message source and ask for output in the editor's display units (zUnits).
        if (writeConstraints == null){
            _writeConstraints = new WriteConstraints();
            _writeConstraints.setSource(source);
            _writeConstraints.setRequestedUnits(zUnits);
        }
        else {
            _writeConstraints = writeConstraints;
        }
        _timeShiftMs = timeShiftMs;
 _temporalTransformationSettings = temporalTransformationSettings;

    }

    /**
     * Sets or clears the flag that the processing loops check between steps. A run that sees it
     * set returns the error list collected so far.
     */
    public void cancelTask(boolean cancelTask){
        _cancel.set(cancelTask);
    }
    
    public boolean isTaskCancelled(){
        return _cancel.get();
    }

    /**
     * The returned error list is dropped here. Callers that use a thread read the results
     * afterwards through getErrorMessages or getErrors.
     */
    @Override
    public void run(){
        disaggregateCompositeTin();
    }
    
    /**
     * Returns the live list that the run appends to, so it can change while a run is still going.
     */
    public List<ErrorMessage> getErrorMessages()
    {
        return _errors;
    }
    
        /**
         * Turns each message into "LEVEL:message". SEVERE entries use the prefix "ERROR" in place
         * of the level name, so a warning appears as "WARNING:text" but a severe entry appears as
         * "ERROR:text".
         */
        public List<String> getErrors()
    {
        List<String> retval = new ArrayList<>();
        for (ErrorMessage em : getErrorMessages())
        {
            // SEVERE entries are reported as "ERROR" with their message; other levels
            // include the level and the message.
            retval.add(em.getLevel() == Level.SEVERE?("ERROR:" + em.getMessage()):(em.getLevel().toString() + ":" + em.getMessage()));   
        }
        return retval; 
    }
    private final LogSourceIdentifier _source;
    private List <ITINIdentifier> _idsWritten = new ArrayList<>();

    @Override
    public void StatusChanged(ICancellableEvent cancellableEvent)
    {
        // A cancel already requested on this task is passed on to the source of the nested event,
        // so the hyetograph computation can stop early.
        if (_cancel.get()) cancellableEvent.requestCancel(true);
        if (cancellableEvent instanceof IProgressEvent)
        {
            
            IProgressEvent ipe = (IProgressEvent)cancellableEvent;
            // The nested event is relayed through the shared status event. The nested message is
            // added on a new line under the current one, and the original name and message are put
            // back afterwards so the next outer update starts clean.
            String origEventName = _statusEvent.getEventName();
            String origProgressMessage = _statusEvent.getProgressMessageToDisplay();
            _statusEvent.setEventName(ipe.getEventName());
            _statusEvent.setProgressMessageToDisplay(origProgressMessage + "\r\n" + ipe.getProgressMessageToDisplay());
            // If one of this object's own listeners cancels the relayed event, the cancel is sent
            // back to the original event as well.
            if (this.sendStatusEvent(_statusEvent)){
                cancellableEvent.requestCancel(true);
            }
            _statusEvent.setEventName(origEventName);
            _statusEvent.setProgressMessageToDisplay(origProgressMessage);
        }
    }

    

    /**
     * Returns null when a listener cancels a status event, and returns the error list in every
     * other case, including an internal cancel. The editor is always set back to its original
     * insert position before this method returns from inside the main try block.
     */
    public List<ErrorMessage> disaggregateCompositeTin()
    {
        // Input checks run before any editing. They add a SEVERE message and return without
        // touching the editor.
        if (_dataObjectsToRead == null || _dataObjectsToRead.length == 0 ){
            _errors.add(new ErrorMessage(Level.SEVERE, "The data objects used to create the composite image must be defined."));
            return _errors;
        }
        if (_dataObjectsToWrite != null && _dataObjectsToRead.length != _dataObjectsToWrite.length){
            _errors.add(new ErrorMessage(Level.SEVERE, "The data objects to create from the base images and the composite must all be defined if any of them are. e.g. there must be the same number of images to write as there are images to read."));
            return _errors;
        }
        // No editor, or an empty list from getEditTxns(false, true), means there are no value
        // factors to compute. Processing then goes to the simpler pass that only shifts times and
        // replays transactions on each base image.
        if (_tinEditor == null || _tinEditor.getEditTxns(false, true).isEmpty()){
            return adjustSubGridPosition();
        }
        ITINGrid compositeGrid = _tinEditor.getTinGrid();    
        // An override on the write constraints takes priority. Otherwise output identifiers use
        // the time zone in which the composite data is encoded.
        TimeZone tzForWrite = null;
        if (_writeConstraints != null && 
            _writeConstraints.getTzOverrideForWrite() != null){
            tzForWrite = _writeConstraints.getTzOverrideForWrite();
        }
        else {
            tzForWrite = compositeGrid.getTINMetaData().getTimezoneOfDataEncoding();
        }
        boolean finalGridIsConsistent = Util.isConsistentGrid(compositeGrid.getTINMetaData(), compositeGrid.getTINMetaData());

        // Saved so the editor can be returned to this exact position in the finally block,
        // whatever happens in between.
        int originalTxnLoc = _tinEditor.getTxnInsertPosition();
        boolean compositeGridZNeedsRollForward = false;
        boolean compositeGridXYNeedsRollForward = false;
        ICoordinateConversion cc = compositeGrid.getTINMetaData().getStorageToLLConverter();
        _statusEvent.setEventName(PROCESSINGCOMPOSITETIN);
        _statusEvent.setMaxIndex(_dataObjectsToRead.length);
        _statusEvent.setProgressMessageToDisplay(PROCESSINGCOMPOSITETIN);
        _statusEvent.setCurrentIndex(0);
        // A cancel here returns before the try block, which is safe because nothing has been
        // rolled back yet.
        if (this.sendStatusEvent(_statusEvent)){
            return null;
        }
        try
        {
            //first, roll back all non-xy operations and copy the Composite grid.
            //then roll forward everything
            //Then assess the adjustments required
            ITINGrid clonedCompositeGrid = null;
            while (_tinEditor.canRollback()) _tinEditor.rollback(false);
            // Both flags are set before the clone is attempted, so the finally block rebuilds the
            // editor state even if the clone or a later step throws.
            compositeGridZNeedsRollForward = true;
            compositeGridXYNeedsRollForward = true;
            // The hull extent is recomputed for the rolled-back state so the clone below is taken
            // from the unedited geometry.
            compositeGrid.computeHullExtent(originalTxnLoc > 0, false);
            try  
            {
                // The clone is a snapshot of the composite before any edits. For grids that are
                // not RegularXYGrid, the three flags ask the clone to rebuild its derived
                // structure.
                clonedCompositeGrid = compositeGrid.clone(null, //use original extent
                        TINFactory.getLazyGridPointThreshold(),
                        compositeGrid.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid,
                        compositeGrid.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid,   
                        compositeGrid.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid,
                        cc);
            }
            catch (Exception ex)
            {
                ErrorMessage em = new ErrorMessage(Level.SEVERE, "Error cloning composite image during base image save task.", ex);
                _errors.add(em);
                Logger.getLogger(DisAggregateTin.class.toString()).log(em.getLevel(), em.getMessage(), em.getException());
                return _errors;
            }
            while (_tinEditor.getTxnInsertPosition() < originalTxnLoc) _tinEditor.rollforward(false, false, true);
            // At this point only the transactions replayed by rollforward(false, false, true) are
            // back in place. The XY flag stays true, so the finally block still replays the
            // transactions applied by rollforward(false, true, false).
            compositeGridZNeedsRollForward = false;
            compositeGrid.computeHullExtent(originalTxnLoc > 0, false);
            // One slot per point of the edited composite. The base loop reads these by the point
            // index of newBaseGrid, which is cloned from this grid.
            double[] delta = new double[compositeGrid.getTinPoints().size()];
            double[] multiplier = new double[compositeGrid.getTinPoints().size()];

            //optimize by tracking last index found to avoid finding the enclosing triangle if possible.
            boolean consistentGrid = Util.isConsistentGrid(clonedCompositeGrid.getTINMetaData(), compositeGrid.getTINMetaData());
            // The last triangle that was found is kept between points. Neighbouring points usually
            // fall in the same triangle, which avoids a full search.
            int enclosingTriangleIndex = -1;
            if (_cancel.get()) 
            {
                return _errors;
            }
            IXYPoint pnt = null;
            // Two tolerances are prepared. The first, built with the coordinate converter, is for
            // the quick inside-the-last-triangle test. The second is for the full
            // enclosing-triangle search.
            double relativizedEpsilonForCC = compositeGrid.getRelativizedEpsilonForTin(Util.FLOAT_EPSILON,cc);
            double relativizedEpsilonForLL = compositeGrid.getRelativizedEpsilonForTin(Util.FLOAT_EPSILON);
            for (int i = 0; i < compositeGrid.getTinPoints().size(); i++)
            {
                // NaN in both arrays means "no factor". If nothing is assigned below, the base
                // loop never writes this point, so it keeps the value cloned from the edited
                // composite.
                delta[i] = Double.NaN;
                multiplier[i] = Double.NaN;
                // An edited value of zero forces every base image to zero at this point, whatever
                // the base value was.
                if (compositeGrid.getTinPointZForPoint(i) == 0) {
                    multiplier[i] = 0;//this is - a pseudo delta, and it degrades when the base image is a small fraction of the composite
                }
                else {
                    double d = 0;
                    // For consistent grids the unedited value is found by converting the point's
                    // grid position to an index in the clone. A lookup failure leaves the point
                    // with no factor.
                    if (consistentGrid){//add support for regular xy grid
                        try
                        {
                            IXYPoint p = compositeGrid.getTinPoints().get(i).getXY(compositeGrid.getTINMetaData().getStorageToLLConverter());
                            // The cast assumes that grids judged consistent carry ITRNMetaData.
                            int clonedCompositeGridIdx = ((ITRNMetaData)clonedCompositeGrid.getTINMetaData()).gridValToIdx(p);               
                            d = clonedCompositeGrid.getTinPoints().get(clonedCompositeGridIdx).getZ();
                        }
                        catch (Exception ex)
                        {
                            continue;
                        }
                    }
                    else  
                    {
                        try
                        {
                            // Only when the cached triangle no longer contains the point is the
                            // full search run, using the lat/lon tolerance.
                            if (enclosingTriangleIndex < 0 || !clonedCompositeGrid.getTriangles().get(enclosingTriangleIndex).isPointInTriangle(compositeGrid.getTinPoints().get(i), clonedCompositeGrid, cc, relativizedEpsilonForCC))
                            {
                                enclosingTriangleIndex = clonedCompositeGrid.getEnclosingTriangleIndex(compositeGrid.getTinPoints().get(i), relativizedEpsilonForLL);
                            }
                        }
                        catch (Exception ex)
                        {
                        }
                        // A point outside the unedited composite gets no factor and keeps its
                        // cloned value in every base image.
                        if  (enclosingTriangleIndex < 0) 
                        {
                            continue;
                        }

                        try
                        {
                            // The unedited value at the edited point's position is interpolated
                            // inside the enclosing triangle of the unedited clone.
                            d = clonedCompositeGrid.getTriangles().get(enclosingTriangleIndex).calculateZValue(
                                    clonedCompositeGrid, 
                                    compositeGrid.getTinPoints().get(i).getXY(cc, pnt), cc);
                        }
                        catch (Exception ex)
                        {
                            continue;
                        }
                    }
                    // Example: unedited value 0 and edited value 5 gives delta 5. Unedited 4 and
                    // edited 12 gives multiplier 3, so every base value at that point is tripled.
                    if (Math.abs(d) < Util.FLOAT_EPSILON) //if the composite is a tiny fraction of the base image, a multiplier might introduce small errors, if the base image has 0 value where the composite is 0 value.
                    {
                        delta[i] = compositeGrid.getTinPoints().get(i).getZ() - d;
                    }
                    else  //prefer a multiplicative factor if possible.
                    {
                        multiplier[i] = compositeGrid.getTinPoints().get(i).getZ() / d;
                    }
                }           
            }
            // The unedited clone is not needed once the factors exist. Dropping the reference lets
            // it be collected during the long base loop.
            clonedCompositeGrid = null;
            int baseImageCount = _dataObjectsToRead.length;
            ITINGrid originalBaseGrid = null;
            ITINGrid newBaseGrid = null;
            
            // With a negative time shift the images are handled from last to first. For example,
            // with 3 images and a shift of minus one hour, j runs 2, 1, 0, and the loop stops when
            // j reaches -1.
            int iterStart = 0;
            int iterEnd = baseImageCount - 1;
            int iterDirection = 1;
            if (_timeShiftMs < 0) //iterate backwards when shifting to earlier times
            {
                iterStart = iterEnd;
                iterEnd = 0;
                iterDirection = -1;
            }
            Date d1 = new Date();
            Date d2 = new Date();
            int statusIndex = 0;
            // When the composite and its clone are not consistent, the two flags ask the read to
            // build the structure that triangle lookups need.
            TinReadOptions options = TINFactory.getTinReadOptions(_computeSource, _zUnits, !consistentGrid, !consistentGrid, _readConstraints);
            // Checking both bounds ends the loop in either direction. iterEnd itself is not used
            // as the limit.
            for (int j = iterStart; j >= 0 && j <= baseImageCount-1; j+=iterDirection)
            {
                if (_cancel.get()) 
                {
                    return _errors;
                }
                // statusIndex counts images processed (1, 2, 3...) whatever the direction, so
                // progress rises even when j falls.
                statusIndex++;
                _statusEvent.setEventName(PROCESSINGBASETIN);
                _statusEvent.setCurrentIndex(statusIndex);
                try
                {
                    // The previous base grid is passed back in on each read, and the shared cancel
                    // flag lets a long read stop early.
                    originalBaseGrid = TINFactory.readTINObject(options, 
                            _dataObjectsToRead[j], 
                            originalBaseGrid,
                            null,
                            _cancel);
                    if (_cancel.get()) 
                    {
                        return _errors;
                    }
                    // The new base image starts as a copy of the edited composite's geometry and
                    // values. Every point with a factor is then overwritten from the base data.
                    // The clone rebuilds its structure when the composite is not consistent or
                    // when a hyetograph will be computed.
                    newBaseGrid = compositeGrid.clone(null, //use original extent
                            TINFactory.getLazyGridPointThreshold(),
                            !finalGridIsConsistent || _hyetographCreator != null, //compute extent when structure changes.
                            !finalGridIsConsistent || _hyetographCreator != null, //compute extent when structure changes.   
                            !finalGridIsConsistent,
                            cc);
                    // Example: a base image from 01:00 to 02:00 with a shift of -3,600,000 ms is
                    // stored as 00:00 to 01:00.
                    d1.setTime(originalBaseGrid.getTINMetaData().getImageBegTime().getTime() + _timeShiftMs); 
                    d2.setTime(originalBaseGrid.getTINMetaData().getImageEndTime().getTime() + _timeShiftMs);
                    newBaseGrid.getTINMetaData().setImageBegTime(d1);
                    newBaseGrid.getTINMetaData().setImageEndTime(d2);
                    newBaseGrid.getTINMetaData().setDataOrigin("MPVTEDIT");
                    newBaseGrid.getTINMetaData().setTitle(originalBaseGrid.getTINMetaData().getTitle());

                    ITINIdentifier newStorageObject = null;
                    if (_writeObject != null){
                        // A write provider may produce an identifier from the shifted times, the
                        // 1-based image number and the write time zone. If it returns null, or
                        // there is no provider, the output goes to the matching
                        // _dataObjectsToWrite entry, or back over the input when that array is
                        // null.
                        newStorageObject = _writeObject._providerWriteSettings.getDiscreteTinStorageObject(newBaseGrid.getTINMetaData().getStorageObject(), d1,d2,j+1, tzForWrite);
                    }
                    if (newStorageObject == null){
                        newStorageObject = (_dataObjectsToWrite == null) ? _dataObjectsToRead[j] : _dataObjectsToWrite[j];
                    }
                    if (_saveBaseImage){
                        _statusEvent.setProgressMessageToDisplay(_statusEvent.getEventName() + ": " + _dataObjectsToRead[j].toString() + " -> " + newStorageObject.toString());
                    }
                    else {
                        _statusEvent.setProgressMessageToDisplay(_statusEvent.getEventName() + ": " + _dataObjectsToRead[j].toString());
                    }

                    if (this.sendStatusEvent(_statusEvent)){
                        return null;
                    }

                    // Consistency is checked again for each base image, comparing the new grid
                    // with the base grid that was read, because each base image may have its own
                    // layout.
                    consistentGrid = Util.isConsistentGrid(newBaseGrid.getTINMetaData(), originalBaseGrid.getTINMetaData());
                    enclosingTriangleIndex = -1;
                    double d;
                    for (int i = 0; i < newBaseGrid.getTinPoints().size(); i++)
                    {
                        // Matches the zero-composite rule: every base image is zeroed where the
                        // edited composite is zero.
                        if (multiplier[i] == 0) //the multiplier was zero, so the data needs to be zero.
                        {
                            newBaseGrid.setTinPointZForPoint(i, 0);
                            continue;
                        }

                        // A point whose index lookup fails is treated as base value 0. The factor
                        // is then applied to 0: a multiplier gives 0, and a delta gives delta
                        // divided by the image count.
                        if (consistentGrid) //add support for regular xy grid
                        {
                            try 
                            {
                                IXYPoint p = newBaseGrid.getTinPoints().get(i).getXY(newBaseGrid.getTINMetaData().getStorageToLLConverter());
                                int gridIdx = ((ITRNMetaData)originalBaseGrid.getTINMetaData()).gridValToIdx(p);
                                d = originalBaseGrid.getTinPointZForPoint(gridIdx);
                            }
                            catch (Exception ex)
                            {
                                d = 0;
                            }
                        }
                        else //grids are inconsistent, so we have to assess the position in the base image to apply the delta or multiplier to
                        {
                            if (enclosingTriangleIndex < 0 ||  
                                !originalBaseGrid.getTriangles().get(enclosingTriangleIndex).isPointInTriangle((ILatLonPoint) newBaseGrid.getTinPoints().get(i), originalBaseGrid, cc, relativizedEpsilonForCC))
                            {
                                enclosingTriangleIndex = originalBaseGrid.getEnclosingTriangleIndex((ILatLonPoint) newBaseGrid.getTinPoints().get(i), relativizedEpsilonForLL);
                            }
                            // Outside the base image, a delta is shared evenly among the images.
                            // For example, delta 5 over 4 images gives 1.25. A multiplier alone
                            // gives 0, since there is no base value to scale.
                            if (enclosingTriangleIndex < 0) //no triangle was found
                            {
                                if (!Double.isNaN(delta[i])){ //prefer the delta index since the baseline was nonzero here.
                                    newBaseGrid.setTinPointZForPoint(i, (delta[i] /(double)baseImageCount));
                                }
                                else if (!Double.isNaN(multiplier[i]))//prefer the multiplier only if the baseline is zero data
                                {
                                    newBaseGrid.setTinPointZForPoint(i, 0);
                                }
                                continue;
                            }
                            try
                            {
                                d = originalBaseGrid.getTriangles().get(enclosingTriangleIndex).calculateZValue(originalBaseGrid, newBaseGrid.getTinPoints().get(i).getXY(cc, pnt),cc);
                            }
                            catch (Exception ex)
                            {
                                d = 0;
                            }
                        }

                            // Example: base value 2 with multiplier 3 becomes 6. Base value 2 with
                            // delta 5 over 4 images becomes 2 + 1.25 = 3.25. The delta is split so
                            // that the base images together gain the full composite change.
                            if (!Double.isNaN(delta[i]))
                            {
                                newBaseGrid.setTinPointZForPoint(i, d + (delta[i] /(double)baseImageCount));
                            }
                            else if (!Double.isNaN(multiplier[i]))
                            {
                                newBaseGrid.setTinPointZForPoint(i, d * multiplier[i]);
                            }
                        }
                    
                    if (_cancel.get()) 
                    {
                        return _errors;
                    }
                    // The transactions from getEditTxns(true, false) are replayed in full on a
                    // separate editor built on the new base grid. The shared composite editor is
                    // not moved.
                    if (!_ignoreXYPlaneEditsWhenSavingBaseImages)
                    {
                        TinEditor newEditor = new TinEditor(newBaseGrid);
                        newEditor.setEditTxns(_tinEditor.getEditTxns(true, false));
                        newEditor.setTxnInsertPosition(0); 
                        while (newEditor.getTxnInsertPosition() < newEditor.getTxnCount())
                        {
                            newEditor.rollforward(false, true, false);
                        }
                    }


                    // The extent is recomputed after the values change and the transactions are
                    // replayed, so what is written or averaged reflects the final grid.
                    newBaseGrid.computeHullExtent(true, false);
                    if (_cancel.get()) 
                    {
                        return _errors;
                    }

                    try //to save the grid
                    {                         
                        if  (_saveBaseImage)
                        {
                            Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Writing image " + _dataObjectsToRead[j].toString() + " -> " + newStorageObject.toString() );
                        }
                        
                        // The grid is converted to the units requested for writing before the
                        // hyetograph is computed. This object is registered as a listener only for
                        // the length of the run, so nested progress passes through StatusChanged.
                        // A failure is recorded at INFO level, and the image is still saved.
                        if (_hyetographCreator != null)
                        {
                            try {
                                _statusEvent.setEventName(PROCESSINGHYETORGRAPHOP);
                                _statusEvent.setCurrentIndex(statusIndex);
                                if (_saveBaseImage){
                                    _statusEvent.setProgressMessageToDisplay(_statusEvent.getEventName() + ": " + _dataObjectsToRead[j].toString() + " -> " + newStorageObject.toString());
                                }
                                else {
                                    _statusEvent.setProgressMessageToDisplay(_statusEvent.getEventName() + ": " + _dataObjectsToRead[j].toString());
                                }
                                if (this.sendStatusEvent(_statusEvent)){
                                    return null;
                                }
                                _hyetographCreator.addStatusEventListener(this);
                                hec.metvue.base.tin.io.TINFactory.modifyUnits(_writeConstraints.getRequestedUnits(), newBaseGrid, _computeSource);
                                _hyetographCreator.runWithTin(newBaseGrid);
                                
                            } 
                            catch (Exception ex3)
                            {
                                _errors.add(new ErrorMessage(Level.INFO, "An error occurred while attempting to compute polygon averages.", ex3));
                            }
                            finally {
                                _hyetographCreator.removeStatusEventListener(this);
                            }
                        }
                        // The write takes place inside this try block, so a failed save is
                        // reported with the target identifier and ends the whole run.
                        if (_saveBaseImage)//have to stay in a try catch for object creation and storage
                        {
                            writeTINObjects(newBaseGrid, newStorageObject, tzForWrite);
                        }
                    }
                    catch (Exception ex2)
                    {
                        if  (_saveBaseImage)
                        {

                            _errors.add(new ErrorMessage(Level.SEVERE, "An error occurred while attempting to save the base image " + newStorageObject.toString() + ". Processing aborted.", ex2));
                            return _errors;
                        }
                        else
                        {
                            _errors.add(new ErrorMessage(Level.SEVERE, "An error occurred while processing image " + _dataObjectsToRead[j].toString() + ". Processing aborted.", ex2));
                            return _errors;
                        }
                    }
                }
                catch (Exception ex)
                {
                    ErrorMessage e = new ErrorMessage(Level.SEVERE, "An error occurred while attempting to process the image " + _dataObjectsToRead[j].toString(), ex);
                    Logger.getLogger(this.getClass().getName()).log(Level.INFO, e.getMessage(),ex);
                    _errors.add(e);
                }
            }

        }
        catch (Exception ex)
        {
            Logger.getLogger(this.getClass().getName()).log(Level.INFO, "An unexpected error occurred",ex);
            _errors.add(new ErrorMessage(Level.SEVERE, "An unexpected error occurred.", ex));

        }
        finally
        {
            // Replays from position 0 up to the saved position, for whichever kind of transaction
            // may still be rolled back. The Z flag is still true only if the run failed before its
            // own roll forward. This block also runs on the early cancel returns inside the try.
            if (compositeGridZNeedsRollForward && originalTxnLoc > 0)
            {
                _tinEditor.setTxnInsertPosition(0);
                while (_tinEditor.getTxnInsertPosition() < originalTxnLoc)
                {
                    _tinEditor.rollforward(false, false, true);
                }
            }
            if (compositeGridXYNeedsRollForward && originalTxnLoc > 0)
            {
                _tinEditor.setTxnInsertPosition(0);
                while (_tinEditor.getTxnInsertPosition() < originalTxnLoc)
                {
                    _tinEditor.rollforward(false, true, false);
                }
            }
            // The insert position is restored even when originalTxnLoc is 0 and no replay took
            // place. The hull extent is then rebuilt for the restored state.
            _tinEditor.setTxnInsertPosition(originalTxnLoc);
            compositeGrid.computeHullExtent(originalTxnLoc > 0, false);
        }
        return _errors;
    }

    /**
     * Example: a 6-hour image with a 1-hour output interval is split by disaggregateToTimeStep
     * into hourly outputs. Otherwise the image is written whole, and only if it overlaps the
     * settings' date window. An image that begins at or after the end date, or ends at or before
     * the start date, is skipped and not recorded.
     */
    private void writeTINObjects(ITINGrid newBaseGrid,ITINIdentifier newStorageObject, TimeZone tzForWrite) throws Exception {
        if (_temporalTransformationSettings != null
            && _temporalTransformationSettings.getOutputTimeInterval() < newBaseGrid.getTINMetaData().getImageEndTime().getTime() - newBaseGrid.getTINMetaData().getImageBegTime().getTime())
       {
           disaggregateToTimeStep(newBaseGrid, newStorageObject, tzForWrite);
       }
       else
       {
           if (_temporalTransformationSettings != null 
               && (newBaseGrid.getTINMetaData().getImageBegTime().after(_temporalTransformationSettings.getEndDate())
                       || newBaseGrid.getTINMetaData().getImageBegTime().equals(_temporalTransformationSettings.getEndDate())
                       || newBaseGrid.getTINMetaData().getImageEndTime().before(_temporalTransformationSettings.getStartDate())
                       || newBaseGrid.getTINMetaData().getImageEndTime().equals(_temporalTransformationSettings.getStartDate())))
           {
               return;
           }
           // With a provider, the identifier is handed to the write and errors go to _errors.
           // Without one, the target is set on the grid's own metadata and written with the
           // default provider arguments.
           if (_writeObject != null){

               TINFactory.writeTINObject(_writeObject._provider, 
                       _writeObject._objectTypeToWrite, 
                       newBaseGrid, 
                       newStorageObject, 
                       _writeConstraints, 
                       _errors);
           }
           else
           {
               newBaseGrid.getTINMetaData().setStorageObject(newStorageObject);
               TINFactory.writeTINObject(null, 
                       null, 
                       newBaseGrid, 
                       null, 
                       _writeConstraints, 
                       null);
           }
           _idsWritten.add(newStorageObject);
       }
    }

    

    /**
     * Used when there are no composite factors. Each base image is read, time-shifted, given the
     * editor's transactions, optionally averaged by the hyetograph creator, and saved under the
     * same error rules as the main pass. It returns null on a listener cancel and the error list
     * otherwise.
     */
    private List<ErrorMessage> adjustSubGridPosition()
    {
        _statusEvent.setEventName(PROCESSINGCOMPOSITETIN);
        _statusEvent.setMaxIndex(_dataObjectsToRead.length);
        _statusEvent.setProgressMessageToDisplay(PROCESSINGCOMPOSITETIN);
        _statusEvent.setCurrentIndex(0);
        if (this.sendStatusEvent(_statusEvent)){
            return null;
        }
        try
        {
            ITINGrid compositeGrid = null;
            // With no editor there is no composite grid. The write time zone then comes only from
            // the write constraints override and can stay null.
            if (_tinEditor != null) compositeGrid = _tinEditor.getTinGrid();    
            TimeZone tzForWrite = null;
            if (_writeConstraints != null && _writeConstraints.getTzOverrideForWrite() != null){
                tzForWrite = _writeConstraints.getTzOverrideForWrite();
            }
            else if (compositeGrid != null) {
                tzForWrite = compositeGrid.getTINMetaData().getTimezoneOfDataEncoding();
            }
            ITINGrid newBaseGrid = null;
            int iterStart = 0;
            int iterEnd = _dataObjectsToRead.length -1;
            int iterDirection = 1;
            if (_timeShiftMs < 0) //iterate backwards when shifting to earlier times
            {
                iterStart = iterEnd;
                iterEnd = 0;
                iterDirection = -1;
            }
            Date d1 = new Date();
            Date d2 = new Date();
            int statusIndex = 0;
            // Read options always ask for the full structure here, because no consistency check
            // has been made between images.
            TinReadOptions options = TINFactory.getTinReadOptions(_computeSource, _zUnits, true, true, _readConstraints);
            for (int j = iterStart; j >= 0 && j <= _dataObjectsToRead.length-1; j+=iterDirection)
            {
                if (_cancel.get()) 
                {
                    return _errors;
                }
                statusIndex++;
                _statusEvent.setEventName(PROCESSINGBASETIN);
                _statusEvent.setCurrentIndex(statusIndex);
                try
                {
                    // The grid that is read becomes the output directly. No composite geometry is
                    // involved in this path.
                    newBaseGrid =TINFactory.readTINObject(options, _dataObjectsToRead[j], newBaseGrid, null, _cancel);
                    if (_cancel.get()) 
                    {
                        return _errors;
                    }
                    newBaseGrid.getTINMetaData().setDataOrigin("MPVTEDIT");
                    d1.setTime(newBaseGrid.getTINMetaData().getImageBegTime().getTime() + _timeShiftMs); 
                    d2.setTime(newBaseGrid.getTINMetaData().getImageEndTime().getTime() + _timeShiftMs);
                    newBaseGrid.getTINMetaData().setImageBegTime(d1);
                    newBaseGrid.getTINMetaData().setImageEndTime(d2);
                    ITINIdentifier newStorageObject = null;
                    if (_writeObject != null){
                        newStorageObject = _writeObject._providerWriteSettings.getDiscreteTinStorageObject(newBaseGrid.getTINMetaData().getStorageObject(), d1,d2,j+1, tzForWrite);
                    }
                    if (newStorageObject == null){
                        newStorageObject = (_dataObjectsToWrite == null) ? _dataObjectsToRead[j] : _dataObjectsToWrite[j];
                    }

                    if (this.sendStatusEvent(_statusEvent)){
                        return null;
                    }

                    if (_cancel.get()) 
                    {
                        return _errors;
                    }

                    // Transactions are copied only when an editor exists. The replay loop then
                    // runs from position 0 up to the new editor's transaction count.
                    TinEditor newEditor = new TinEditor(newBaseGrid);
                    if (_tinEditor != null){
                        newEditor.setEditTxns(_tinEditor.getEditTxns(true, false));
                        newEditor.setTxnInsertPosition(0); 
                    }
                    while (newEditor.getTxnInsertPosition() < newEditor.getTxnCount())
                    {
                        newEditor.rollforward(false, true, false);
                    }


                    newBaseGrid.computeHullExtent(true, false);
                    if (_cancel.get()) 
                    {
                        return _errors;
                    }

                    try //to save the grid
                    {                         
                        if  (_saveBaseImage)
                        {
                            Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Writing image " + _dataObjectsToRead[j].toString() + " -> " + newStorageObject.toString() );
                        }
                        
                        if  (_saveBaseImage)
                        {
                            _statusEvent.setProgressMessageToDisplay(_statusEvent.getEventName() + ": " + _dataObjectsToRead[j].toString() + " -> " + newStorageObject.toString());
                        }
                        else {
                            _statusEvent.setProgressMessageToDisplay(_statusEvent.getEventName() + ": " + _dataObjectsToRead[j].toString());
                        }
                        
                        // Whichever branch runs, one status event is sent before saving, naming
                        // either the hyetograph step or the base image step.
                        if (_hyetographCreator != null)
                        {
                            try {
                                _statusEvent.setEventName(PROCESSINGHYETORGRAPHOP);
                                if (this.sendStatusEvent(_statusEvent)){
                                    return null;
                                }
                                _hyetographCreator.addStatusEventListener(this);
                                hec.metvue.base.tin.io.TINFactory.modifyUnits(_writeConstraints.getRequestedUnits(), newBaseGrid, _computeSource);
                                _hyetographCreator.runWithTin(newBaseGrid);
                                
                            } 
                            catch (Exception ex3)
                            {
                                Logger.getLogger(DisAggregateTin.class.getName()).log(Level.INFO, "message", ex3);
                                _errors.add(new ErrorMessage(Level.INFO, "An error occurred while attempting to compute polygon averages. Error:" + ex3.getMessage(), ex3));
                            }
                            finally {
                                _hyetographCreator.removeStatusEventListener(this);
                            }
                        }
                        else {
                            _statusEvent.setEventName(PROCESSINGBASETIN);
                            if (this.sendStatusEvent(_statusEvent)){
                                return null;
                            }
                        }
                        if (_saveBaseImage)//have to stay in a try catch for object creation and storage
                        {
                            writeTINObjects(newBaseGrid, newStorageObject, tzForWrite);
                        }
                    }
                    catch (Exception ex2)
                    {
                        // Any failure during the hyetograph step or the write aborts the run. The
                        // message names the output target when saving and the input image
                        // otherwise.
                        Logger.getLogger(DisAggregateTin.class.getName()).log(Level.SEVERE, "Error in disaggregation", ex2);
                        if  (_saveBaseImage)
                        {

                            _errors.add(new ErrorMessage(Level.SEVERE, "An error occurred while attempting to save the base image " + newStorageObject.toString() + ". Processing aborted.", ex2));
                            return _errors;
                        }
                        else
                        {
                            _errors.add(new ErrorMessage(Level.SEVERE, "An error occurred while processing image " + _dataObjectsToRead[j] + "\r\n\r\nProcessing aborted. Error:\r\n\r\n" + ex2.getMessage(), ex2));
                            return _errors;
                        }
                    }
                }
                catch (Exception ex)
                {
                    // Failures before the save block are recorded, and the loop continues with the
                    // next image.
                    ErrorMessage e = new ErrorMessage(Level.SEVERE, "An error occurred while attempting to process the image " + _dataObjectsToRead[j].toString(), ex);
                    Logger.getLogger(this.getClass().getName()).log(Level.INFO, e.getMessage(),ex);
                    _errors.add(e);
                }
            }

        }
        catch (Exception ex)
        {
            Logger.getLogger(this.getClass().getName()).log(Level.INFO, "An unexpected error occurred",ex);
            _errors.add(new ErrorMessage(Level.SEVERE, "An unexpected error occurred.", ex));

        }
        return _errors;
    }
    
    
    /**
     * Does what it sounds like it does. if this listener is already added, it is
     * removed, and readded to eliminate duplicates.
     *
     * @param newListener
     */
    public void addStatusEventListener(IStatusChangeListener newListener)
    {
        removeStatusEventListener(newListener);
        _statusListeners.add(newListener);
    }

    /**
     * Removes the listener.
     *
     * @param newListener
     */
    public void removeStatusEventListener(IStatusChangeListener newListener)
    {
        _statusListeners.remove(newListener);
    }

    /**
     * Sends the event to all listeners.
     *
     * @param event
     * @return true if a listener cancelled the event
     */
    public boolean sendStatusEvent(ICancellableEvent event)
    {
        for (IStatusChangeListener listener : _statusListeners)
        {
            listener.StatusChanged(event);
            if (event.isCancelled()) return true;
        }
        return false;
    }
    

    /**
     * @param newBaseGrid the base grid to disaggregate upon
     * @param newStorageObject if not null used to specify the new time series to write data to
     * @param tzForWrite if not null, specifies the time zone to use when creating the storage identifier
     */
    public void disaggregateToTimeStep(ITINGrid newBaseGrid, ITINIdentifier newStorageObject, TimeZone tzForWrite) throws Exception
    {
        if (_writeObject == null) throw new NullPointerException("Unable to disaggregate to specified time interval because there is no write provider");
        long tsInterval = getTimeIntervalOfTin(newBaseGrid);
        if (tsInterval == 0)return; //can't disagregate an image with no time span.
        // The work grid is cloned once and reused for each step and each later image that shares
        // its layout. Only its values, status and times are overwritten per step.
        if (_workTin == null || !Util.isConsistentGrid(_workTin.getTINMetaData(),newBaseGrid.getTINMetaData()))
        {
            _workTin = newBaseGrid.clone(null, TINFactory.getLazyGridPointThreshold(), false, false, false, newBaseGrid.getTINMetaData().getStorageToLLConverter());
        }
        if (_temporalTransformationSettings != null)
        {
            // The output naming window spans every input image: from the earliest input start to
            // the latest input end.
            Date startDate = getStartDateOfDisaggregation();
            Date endDate = getEndDateOfDisaggregation();
            // The weights map holds one entry per output step inside the image span, keyed by the
            // step start time.
            NavigableMap<Date,Double> weights = _temporalTransformationSettings.getTransformationWeights(newBaseGrid.getTINMetaData().getImageBegTime(),newBaseGrid.getTINMetaData().getImageEndTime());
            //only cumulative output uses the transformation weights
            if (!DssDataType.PER_CUM.equals(_temporalTransformationSettings.getOutputDataType()))
            {
                for (Map.Entry<Date,Double> entry : weights.entrySet())
                {
                    entry.setValue(1.0);
                }
            }
            for (Map.Entry<Date, Double> entry : weights.entrySet())
            {
                if (entry.getKey().after(_temporalTransformationSettings.getEndDate()) //don't write anything after the end date
                        || entry.getKey().equals(_temporalTransformationSettings.getEndDate())
                        ||entry.getKey().getTime() + _temporalTransformationSettings.getOutputTimeInterval() <= _temporalTransformationSettings.getStartDate().getTime()) //don't write anything before the start date (e.g. the next date + the interval is <= start date time.
                    {
                        continue;
                    }
                // The step's times, data type, point status and weighted values are written into
                // the shared work grid. It is then written under an identifier made from the step
                // times.
                computeDisaggregationForWorkTin(entry, tsInterval, _workTin, newBaseGrid);
                ITINIdentifier currentStorageObject = getCurrentStorageObjectForDisaggregation(startDate, endDate, _workTin, newBaseGrid, tzForWrite);
                if (_writeObject != null)
                {
                    TINFactory.writeTINObject(_writeObject._provider, 
                            _writeObject._objectTypeToWrite, 
                            _workTin,
                            currentStorageObject,
                            _writeConstraints, 
                            _errors);
                    _idsWritten.add(currentStorageObject);
                }
                else
                {
                    _workTin.getTINMetaData().setStorageObject(newStorageObject);
                    TINFactory.writeTINObject(null, 
                            null, 
                            _workTin, 
                            null,
                            _writeConstraints, 
                            null);
                    _idsWritten.add(newStorageObject);
                }
            }
        }
     }
   
    /**
     * Image span in milliseconds, end minus begin. For example, a 6-hour image gives 21,600,000.
     */
    private long getTimeIntervalOfTin(ITINGrid newBaseGrid) {
        long tsInterval = newBaseGrid.getTINMetaData().getImageEndTime().getTime() - newBaseGrid.getTINMetaData().getImageBegTime().getTime();
        return tsInterval;
    }

    private void computeDisaggregationForWorkTin(Map.Entry<Date, Double> entry, long tsInterval, ITINGrid workTin, ITINGrid newBaseGrid) {
        Date newStart = entry.getKey();
        // Dates are set before the values so that the identifier built afterwards reflects this
        // step.
        updateDatesForDisagregationWorkTin(workTin, newStart, newBaseGrid);
        disaggregateCumulativeGrid(newBaseGrid, workTin, entry);
    }

    private void updateDatesForDisagregationWorkTin(ITINGrid workTin, Date newStart, ITINGrid newBaseGrid) {
        workTin.getTINMetaData().setImageBegTime(newStart);
        // A step covers exactly one output interval from its key. For example, a key of 03:00 with
        // a 1-hour interval gives 03:00 to 04:00.
        workTin.getTINMetaData().setImageEndTime(new Date(newStart.getTime() + _temporalTransformationSettings.getOutputTimeInterval()));
        workTin.getTINMetaData().setDataType(newBaseGrid.getTINMetaData().getDataType());
    }

    private ITINIdentifier getCurrentStorageObjectForDisaggregation(Date startDate, Date endDate, ITINGrid workTin, ITINGrid newBaseGrid, TimeZone tzForWrite) {
        // Naming is handled by the static helper. It combines the overall window, the step times,
        // the interval, the provider's write settings, the base grid's storage object and the time
        // zone.
        ITINIdentifier currentStorageObject = ITemporalTINTransformationSettings.getCurrentOutputIdentifier(
                startDate, 
                endDate, 
                workTin.getTINMetaData().getImageBegTime(), 
                workTin.getTINMetaData().getImageEndTime(), 
                _temporalTransformationSettings.getOutputTimeInterval(), 
                _writeObject._providerWriteSettings,
                newBaseGrid.getTINMetaData().getStorageObject(),
                tzForWrite);
        return currentStorageObject;
    }

    /**
     * Point indices of the base grid are used directly on the work grid, which relies on the two
     * grids having consistent layouts as checked before cloning.
     */
    private void disaggregateCumulativeGrid(ITINGrid newBaseGrid, ITINGrid workTin, Map.Entry<Date, Double> entry) {
        for (int i = 0 ; i < newBaseGrid.getTinPoints().size() ; i++)
        {
            workTin.setTinPointStatusForPoint(i, newBaseGrid.getTinPointStatusForPoint(i));
            workTin.setTinPointZForPoint(i, newBaseGrid.getTinPointZForPoint(i) * entry.getValue());
        }
    }


    /**
     * Reports whether some DSS input starts at startTime, or ends one output interval after it,
     * while having a duration different from baseDataDuration. Inputs with equal duration are
     * excluded on purpose. The temporal settings are read whenever a DssDataObject input is found,
     * so they must be set at that point.
     */
    private boolean doesMoreAppropriateImageExist(long startTime, long baseDataDuration) {
        boolean retval = false;
        if (_dataObjectsToRead == null) return retval;
        for (Object d : _dataObjectsToRead)
        {
            if (d instanceof DssDataObject)
            {
                DssDataObject dssData = (DssDataObject) d;
                long dataStart = dssData.getTimespanOfPath().getStartDate().getTime();
                long dataEnd = dssData.getTimespanOfPath().getEndDate().getTime();
                if ((startTime == dataStart || startTime + _temporalTransformationSettings.getOutputTimeInterval() == dataEnd)               
                        && (dataEnd - dataStart) != baseDataDuration) //can't be the same time as our current duration since this can be used as a filter.
                {
                    retval = true;
                    break;
                }
            }
        }
        return retval;
    }


    
    /**
     * Settings are applied in order, and the last one that gives an answer wins. The default is
     * cumulative when there are no temporal settings or their interval is positive. The
     * aggregation options for the data type can change it, and a read-constraints override decides
     * last. For example, Average in the options but Aggregate in the override gives true.
     */
    private boolean isCumulative(String dataType) 
    {
        boolean retval = _temporalTransformationSettings == null ? true : _temporalTransformationSettings.getOutputTimeInterval() > 0;
        if (_aggOpts != null)
        {
            if (ITINGrid.COINCIDENTPOINTACTION.Aggregate.equals(_aggOpts.getAggregationOptionForData(dataType)))
                retval = true;
            else if (ITINGrid.COINCIDENTPOINTACTION.Average.equals(_aggOpts.getAggregationOptionForData(dataType)))
                    retval=false; 
        }
        if (_readConstraints != null && _readConstraints.getTinTemporalAggregationOverride())
        {
            if (ITINGrid.COINCIDENTPOINTACTION.Aggregate.equals(_readConstraints.getTinTemporalAggregationOverrideMethod()))
                retval = true;
            else if (ITINGrid.COINCIDENTPOINTACTION.Average.equals(_readConstraints.getTinTemporalAggregationOverrideMethod()))
                    retval=false;   
        }
        return retval;
        
    }

    /**
     * True only when temporal settings exist and their output interval is zero. False when there
     * are no settings.
     */
    private boolean isInterpolate() {
        return _temporalTransformationSettings != null ? _temporalTransformationSettings.getOutputTimeInterval() == 0 : false;
    }

    /**
     * Earliest start over all input timespans. Null when there are no inputs.
     */
    private Date getStartDateOfDisaggregation() {
        Date retval = null;
        if (_dataObjectsToRead != null)
        {
            for (ITINIdentifier id : _dataObjectsToRead)
            {
                if (retval == null || id.getTinTimespan().getStartDate().before(retval))
                {
                    retval = id.getTinTimespan().getStartDate();
                }
            }
        }
        return retval;
    }
    
    /**
     * Latest end over all input timespans. Null when there are no inputs.
     */
    private Date getEndDateOfDisaggregation() {
        Date retval = null;
        if (_dataObjectsToRead != null)
        {
            for (ITINIdentifier id : _dataObjectsToRead)
            {
                if (retval == null || id.getTinTimespan().getEndDate().after(retval))
                {
                    retval = id.getTinTimespan().getEndDate();
                }
            }
        }
        return retval;
    }

    /**
     * Identifiers that were actually written, in write order, including each time-step output.
     * This is the live list, and it is not cleared between runs.
     */
    Collection<? extends ITINIdentifier> getWrittenIdentifiers() 
    {
        return _idsWritten;
    }
}
