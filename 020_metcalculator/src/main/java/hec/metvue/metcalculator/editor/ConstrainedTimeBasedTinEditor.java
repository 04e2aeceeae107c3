/*
 * Keeps a working copy (workTin) of the loaded tin and runs edit computations that either rebuild
 * it from scratch or update it in place. The constructor, reset and updateTin clone the original
 * into workTin, and applyEditFunctions may start again from a fresh clone before running the
 * function chain. When edits are applied time based, each discrete tin passing through the chain
 * is subtracted from workTin ahead of the new edits and added back after them, so workTin is
 * adjusted by the change. Otherwise, or when the combination method is neither Aggregate nor
 * Average, the full-window statistic is recomputed and stored as workTin. The shared
 * RequiredTimeWindowUpdateTracker supplies the update type, the changed ranges and the previous
 * edits that these choices depend on.
 */
package hec.metvue.metcalculator.editor;

import hec.metvue.base.tin.spatialUtil.AddTin;
import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeTemporalStatistic;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.metcalculator.util.TinConsumerFunctionGroup;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * 
 * a base for time based editors that are constrained to a sub time window of the original time window.
 * @param <T> the map panel type
 */
public abstract class ConstrainedTimeBasedTinEditor<T extends IMapPanel> extends  TimeBasedTinEditor<T>
{
    /**
     * Source tin whose time window defines the full date range. It is only replaced through
     * updateTin.
     */
    private ITINGrid originalTin;
    /**
     * Mutable copy that edits and aggregate updates write into. It stays null when no source tin
     * is present.
     */
    private ITINGrid workTin = null;    
    /**
     * Shared with every supplier and function built here, so its update type and edit counts must
     * describe the current run.
     */
    private final RequiredTimeWindowUpdateTracker editDateRangeTracker = new RequiredTimeWindowUpdateTracker(this);
            
    protected ConstrainedTimeBasedTinEditor(T mapPanel)
    {
        super(mapPanel);        
        originalTin = mapPanel.getTinGrid();   
        if(originalTin != null)
        {
            // workTin is still null here, so the clone is a new tin rather than a reused one.
            workTin = cloneTin(originalTin, workTin);
        }
    }

    
    /**
     * get whether the editor is computeing from observed data as if it was time based. That is instead of computing an aggregate data set and using that to apply the edit, the time based editor
     * computes the aggregate from the data. This results in the same edit being applied to datasets with different numbers of observations. This is not a requirement of an implementation.
     * @return true if implementation should be a time based edit from the data
     */
    protected boolean isApplyingEditsTimeBased()
    {
        // For example, with Aggregate combining, edits that cover the whole window and no
        // listeners, all three tests fail, so edits run against the aggregate copy instead.
        return isLoadingSubsetOfFullTimeWindow() || areThereEditTimeBasedEditApplicationListeners() || !isAggregateOrAverageCombinationMethod();
    }
    
    
    protected abstract boolean areThereEditTimeBasedEditApplicationListeners();
    
    /**
     * override to chaning handling of edits 
     * @param endIndex
     * @param functions 
     */
    @Override
    protected void addLiveDataEditFunctions(int endIndex, List<MetCalculatorFunction> functions)
    {
        // Whether edits were appended since the last run, as opposed to removed.
        boolean isAddingEdits = RequiredTimeWindowUpdateTracker.UpdateType.ADDING_EDITS.equals(this.getUpdateType());
        if(isAddingEdits && !isApplyingEditsTimeBased())
        {
            // Not time based: the tracker's new edit functions are applied to workTin itself
            // through the aggregate supplier.
            functions.addAll(editDateRangeTracker.getAddedFunctions());
        }
        else
        {
            super.addEditFunctions(endIndex, functions);
            if(isAddingEdits && endIndex >= 0)
            {
                // The subtract step goes just before the newly added edits. With 10 functions and
                // 2 new edits it lands at index 8, so each discrete tin is removed from workTin
                // before those edits change it. The window length is passed in milliseconds.
                functions.add(functions.size() - getNumberOfEditsAdded(), new SubtractFromWorkTinFunction(isAverageCombinationMethod(), workTin.getTINMetaData().getImageEndTime().getTime() - workTin.getTINMetaData().getImageBegTime().getTime()));
            }
        }
    }

    private SingleTinFunction getPostEditFunctionForAggregateUpdate()
    {
        // Counterpart of the subtract step inserted in addLiveDataEditFunctions: once edited, each
        // tin is added back to workTin.
        if(isApplyingEditsTimeBased() && getCurrentEditIndex() >= 0)
        {
            return new AddToWorkTinFunction(isAverageCombinationMethod(), workTin.getTINMetaData().getImageEndTime().getTime() - workTin.getTINMetaData().getImageBegTime().getTime());
        }
        return null;
    }
    
    protected DateRange getFullDateRange()
    {
        // Always the original tin's window, whatever sub-window the edits cover.
        return new DateRange(originalTin.getTINMetaData().getImageBegTime(), originalTin.getTINMetaData().getImageEndTime());
    }

    @Override
    public DateRange getCurrentTimeWindow()
    {
        return getFullDateRange();
    }
     
    

    @Override
    public  void applyEditFunctions(List<MetCalculatorFunction> functions)
    {
        // Starts again from a fresh copy of the original when no edit is current, none were
        // applied before, or edits are removed while the remaining ones are re-run on the work tin
        // (not time based), so the work tin never carries an edit or aggregate update left over
        // from an earlier run.
        if(getCurrentEditIndex() < 0 || editDateRangeTracker.getNumberOfPreviousEdits() == 0
                || (RequiredTimeWindowUpdateTracker.UpdateType.REMOVING_EDITS.equals(getUpdateType()) && !isApplyingEditsTimeBased()))
        {
            workTin = cloneTin(originalTin, workTin);
        }
        runFunctions(functions);
    }
    
    protected void runFunctions(List<MetCalculatorFunction> functions)
    {
        // The task is run directly, so the whole chain completes before this method returns.
        MetCalculatorComputeUtils.getFunctionAskTask(functions, "Tin Edit Computations").run();       
    }
    
    private class ConstrainedTimeWIndowAggregateConsumer implements TinConsumer
    {

        @Override
        public void putTin(ITINGrid tin) {
            // Receives the recomputed full-window statistic and makes it the new working copy.
            workTin = tin;            
        }

        @Override
        public String getName() {
            return "Update Aggregate TIN";
        }
        
    }
    
    
    private List<MetCalculatorFunction> getPostEditFunctions()
    {
        List<MetCalculatorFunction> postEditFunctions = new ArrayList<>();
        addPostEditFunctionsForAggregateTinWhenRunningTimeBased(postEditFunctions);
        return postEditFunctions;
    }
    
    protected ITINGrid.COINCIDENTPOINTACTION getCoincidentPointAction()
    {
        // Reads the first active read provider, so at least one must be active or get(0) throws.
        return AddTin.getCoincidentpointaction(getMapPanel().getMapPanelSettings().getTinProviderManager().getActiveReadSettingsProviders().get(0).getReadConstraints(),
                                            getMapPanel().getMapPanelSettings().getAggregationOptions(), getMapPanel().getTinGrid().getTINMetaData().getDataType());
    }
        
    private void addPostEditFunctionsForAggregateTinWhenRunningTimeBased(List<MetCalculatorFunction> postEditFunctions)
    {
        // Functions are added in the order they will run on each tin: add-back, discrete consumer,
        // removed edits with their subtraction, then the full recompute.
        SingleTinFunction postEditAggregateUpdateFunction = getPostEditFunctionForAggregateUpdate();
        if(postEditAggregateUpdateFunction != null)
        {
            postEditFunctions.add(getPostEditFunctionForAggregateUpdate());
        }
        if(isUsingDynamicData())
        {
            postEditFunctions.add(getDiscreteConsumer());
        }
        SingleTinFunction postConsumerAggregationUpdateFunction = getPostConsumerFunctionForAggregateUpdate();
        if(postConsumerAggregationUpdateFunction != null)
        {
            // When edits are removed, the removed functions run again on each tin, and the
            // subtract step after them takes their result out of workTin.
            postEditFunctions.addAll(getRemovedFunctions());
            postEditFunctions.add(postConsumerAggregationUpdateFunction);
        }
        // Time based with Aggregate or Average keeps the incremental update. Every other case
        // rebuilds workTin from a statistic over the full window.
        if(!isApplyingEditsTimeBased() || !isAggregateOrAverageCombinationMethod())
        {
            postEditFunctions.add(new ComputeTemporalStatistic(getCoincidentPointAction()){

                @Override
                public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
                    List<ITINIdentifier> retval = new ArrayList<>();
                    // Limits the statistic to one entry spanning the full date range, so it yields
                    // a single tin for the whole window.
                    retval.add(new DateRangeIdentifier(getFullDateRange()));
                    return retval;
                }
            });
            // Brings the statistic back to the map tin's Z units before it replaces workTin.
            postEditFunctions.add(new ConvertTinZUnits(getMapPanel().getTinGrid().getGridZUnits()));
            postEditFunctions.add(new ConstrainedTimeWIndowAggregateConsumer());
        }
    }
    
    @Override
    protected TinConsumerFunctionGroup getTinConsumers()
    {
        List<MetCalculatorFunction> postEditFunctions = getPostEditFunctions();        
        // Map updates run from closeWriters, so they follow all post-edit functions.
        return new TinConsumerFunctionGroup(new PostEditMapUpdateConsumer(), postEditFunctions);

    }
    
    /**
     * override to add behavior after edits applied
     */
    protected abstract void updateComponentsPostEditApplication();
    
    /**
     * the consumer to use for discrete supplied data
     * @return 
     */
    protected abstract TinConsumer getDiscreteConsumer();
    
    /**
     * Ignores every tin it receives. It exists only to trigger the post-edit hook when writing
     * finishes.
     */
    private class PostEditMapUpdateConsumer implements TinConsumer
    {

        @Override
        public void putTin(ITINGrid tin) {

        }

        @Override
        public void closeWriters()
        {
            updateComponentsPostEditApplication();
        }
        
    }  
    
    @Override
    protected TinSupplier getTinSupplier()
    {
        TinSupplier tinSupplier;
        if(isApplyingEditsTimeBased() || isUsingDynamicData())
        {
            // Time based or dynamic data: discrete tins come through the supplier the tracker
            // builds from the edited date ranges.
            tinSupplier = createSupplierThatConstrainsComputeToModifiedTimeWindow(getDiscreteSupplier());
        }
        else
        {
            // Otherwise the single aggregate copy is edited directly.
            tinSupplier = getAggregateSupplier();
        }
        return tinSupplier;
    }
    
    protected abstract TinSupplier getDiscreteSupplier();
    
    protected TinSupplier getAggregateSupplier()
    {
        return new TinSupplier()
            {
                @Override
                public List<ITINIdentifier> getAvailableTins() {
                    List<ITINIdentifier> retval = new ArrayList<>();
                    retval.add(new DateRangeIdentifier(new DateRange(originalTin.getTINMetaData().getImageBegTime(), originalTin.getTINMetaData().getImageEndTime())));
                    return retval;
                }

                @Override
                public ITINGrid getTin(ITINIdentifier id) {
                    // The identifier is ignored. Whatever workTin holds at call time is returned.
                    return workTin;
                }
            };
    }    
    
    /**
     * get whether its  subset of the full time window and the coincident point action is aggregate or average.
     * @return true if a subset of full time window
     */
    private boolean isLoadingSubsetOfFullTimeWindow()
    {
        // A subset only matters when values are summed or averaged over the window.
        return !editDateRangeTracker.areAllEditsFullTimeWindow(getFullDateRange()) && isAggregateOrAverageCombinationMethod();
    }
    
    private boolean isAggregateOrAverageCombinationMethod()
    {
        ITINGrid.COINCIDENTPOINTACTION cpa = getCoincidentPointAction();
        return cpa == ITINGrid.COINCIDENTPOINTACTION.Aggregate || cpa == ITINGrid.COINCIDENTPOINTACTION.Average;
    }

    /**
     * is using dynamic data such as time series?
     * @return true when using dynamic data
     */
    protected abstract boolean isUsingDynamicData();
        

    private SingleTinFunction getPostConsumerFunctionForAggregateUpdate()
    {
        // Only a removal with a current edit in a time-based run needs the trailing subtract.
        if(getCurrentEditIndex()>= 0 && RequiredTimeWindowUpdateTracker.UpdateType.REMOVING_EDITS.equals(getUpdateType()) && isApplyingEditsTimeBased())
        {
            return new SubtractFromWorkTinFunction(isAverageCombinationMethod(), workTin.getTINMetaData().getImageEndTime().getTime() - workTin.getTINMetaData().getImageBegTime().getTime());
        }
        return null;
    }

    private boolean isAverageCombinationMethod()
    {
        ITINGrid.COINCIDENTPOINTACTION cpa = getCoincidentPointAction();
        return cpa == ITINGrid.COINCIDENTPOINTACTION.Average;
    }
    
    @Override
    public void updateTin(ITINGrid tinGrid)
    {
        // Replacing the source resets state so the work tin and the tracker's full window match
        // the new tin. A work tin kept for a tin of another kind (one storm's grid after another
        // storm's) is not reused as the copy target.
        if (originalTin == null || tinGrid == null || originalTin.getClass() != tinGrid.getClass())
        {
            workTin = null;
        }
        originalTin = tinGrid;
        reset();          
    }
    
    @Override
    public synchronized void reset()
    {
        super.reset();
        // With no source tin, workTin is left unchanged. Through updateTin(null) it has already
        // been set to null.
        if(originalTin != null)
        {
            workTin = cloneTin(originalTin, workTin);    
            // Keeps the tracker's full window in step with the new source.
            this.editDateRangeTracker.updateFullTimeWindow(new DateRange(originalTin.getTINMetaData().getImageBegTime(), originalTin.getTINMetaData().getImageEndTime()));
        }  
    }
    
    /**
     * create a supplier that constrains the compute to the modified time window
     * @param supplier
     * @return
     */
    public TinSupplier createSupplierThatConstrainsComputeToModifiedTimeWindow(TinSupplier supplier) 
    {
        return editDateRangeTracker.createSupplierThatConstrainsComputeToModifiedTimeWindow(supplier);
    }
    
    /**
     * get date ranges that need updating
     * @return 
     */
    protected List<DateRange> getDateRangesToBeUpdated()
    {
         return editDateRangeTracker.getDateRangesToBeUpdated();
    }
    
    /**
     * get the update type 
     * @return 
     */
    protected RequiredTimeWindowUpdateTracker.UpdateType getUpdateType()
    {
        return editDateRangeTracker.getUpdateType();
    }

    protected void updateEditsInTracker(List<Edit> edits) 
    {
        editDateRangeTracker.updatePreviousDateRanges(edits);
    }
    
    protected int getNumberOfEditsAdded()
    {
        int currentEditIndex = getCurrentEditIndex();
        if(currentEditIndex < 0)
        {
            return 0;
        }
        // Edits with an index past the tracker's previous count are new. With 3 previous edits
        // (0..2) and current index 4, the result is 4 - 3 + 1 = 2.
        return getCurrentEditIndex()-editDateRangeTracker.getNumberOfPreviousEdits()+1;
    }
    
    protected List<MetCalculatorFunction> getRemovedFunctions()
    {
         return editDateRangeTracker.getRemovedFunctions(getCurrentEditIndex());
    }
    
    @Override
    public TinSupplier getEdittedTinSupplier()
    {
        return new TinSupplier() {

            @Override
            public List<ITINIdentifier> getAvailableTins() {
                // Assumes workTin is not null, since its metadata is read directly.
                return Collections.singletonList(workTin.getTINMetaData().getStorageObject());
            }

            @Override
            public ITINGrid getTin(ITINIdentifier id) {
                return workTin;
            }
        };
    }
    
    /**
     * Get the workTin. Note in some instances this might be null and other instances not.
     * @return 
     */
    protected ITINGrid getWorkTin()
    {
        return workTin;
    }
    
    
    /**
     * clone a tin using the preferred clone method and reusing the passed tin if not null
     * @param inputTin the tin to clone
     * @param tinToReuse the tin to reuse if not null
     * @return the new tin
     */
    protected static ITINGrid cloneTin(ITINGrid inputTin, ITINGrid tinToReuse)
    {
        try {
            // Reuses tinToReuse when given. The begin and end times are then set from the input on
            // the copy.
            ITINGrid tin = inputTin.clone(tinToReuse, 2000000, true, true, false, inputTin.getTINMetaData().getStorageToLLConverter());
            tin.getTINMetaData().setImageBegTime(inputTin.getTINMetaData().getImageBegTime());
            tin.getTINMetaData().setImageEndTime(inputTin.getTINMetaData().getImageEndTime());
            return tin;
        } catch (Exception ex) {
            // Checked failures from clone surface as unchecked exceptions.
            throw new RuntimeException(ex);
        }
    }
    
    private class SubtractFromWorkTinFunction extends UpdateWorkTinFunction
    {

        public SubtractFromWorkTinFunction(boolean isAverage, long fullTimeWindowLength)
        {
            super(isAverage, fullTimeWindowLength);
        }

        @Override
        protected double computeValue(double workTinValue, double incomingValue) {
            // Removes the scaled incoming value, undoing an earlier add of the same tin.
            return workTinValue - incomingValue;
        }
    }
    
    private class AddToWorkTinFunction extends UpdateWorkTinFunction
    {

        public AddToWorkTinFunction(boolean isAverage, long fullTimeWindowLength) {
            super(isAverage, fullTimeWindowLength);
        }

        @Override
        protected double computeValue(double workTinValue, double incomingValue) {
            return workTinValue + incomingValue;
        }
        
    }
    
    /**
     * Applies each incoming tin to workTin point by point and passes the tin on unchanged, so
     * later functions in the chain still see it.
     */
    private abstract class UpdateWorkTinFunction implements SingleTinFunction
    {
        private final boolean isAverage;
        private final long fullTimeWindowLength;
        /**
         * Time step in milliseconds for each instantaneous tin, keyed by its start date. It is
         * rebuilt on each supplier context.
         */
        private final Map<Date, Long> timeStep = new HashMap<>();

        public UpdateWorkTinFunction(boolean isAverage, long fullTimeWindowLength)
        {
            this.isAverage = isAverage;
            this.fullTimeWindowLength = fullTimeWindowLength;
        }
        
        @Override
        public void setSupplierContext(TinSupplier supplier)
        {
            timeStep.clear();
            List<ITINIdentifier> availableTins = new ArrayList<>(supplier.getAvailableTins());
            // With one tin or none, no step can be derived, so the map panel's active read
            // providers are tried instead.
            if(availableTins.size() <= 1)
            {
                availableTins = new ArrayList<>(getMapPanel().getMapPanelSettings().getTinProviderManager().getResultantDataObjectsForActiveReadProviders());
                if(availableTins.size() <= 1)
                {
                    // The map stays empty, and operate then falls back to the full window length.
                    return;
                }
            }
            long currentTimeStep;
            for(int i = 0; i < availableTins.size(); i ++)
            {
                ITINIdentifier tin = availableTins.get(i);
                    // Only instantaneous tins get an entry. Tins with a span get their step from
                    // their own begin and end.
                    if(tin.getTinTimespan().isInst())
                    {
                        if(i == 0)
                        {
                            // The first tin takes the gap to the next tin and each later one the
                            // gap to the previous one. Starts at 00:00, 01:00 and 03:00 give 1 h,
                            // 1 h and 2 h.
                            currentTimeStep = (availableTins.get(i+1).getTinTimespan().getStartDate().getTime() - tin.getTinTimespan().getStartDate().getTime());
                        }
                        else
                        {
                            currentTimeStep = (tin.getTinTimespan().getStartDate().getTime() - availableTins.get(i-1).getTinTimespan().getStartDate().getTime());
                        }
                        timeStep.put(tin.getTinTimespan().getStartDate(), currentTimeStep);
                    }
            }

        }        
        
        @Override
        public ITINGrid operate(ITINGrid tin) {
            ITINMetaData meta = tin.getTINMetaData();
            double mul = 1.;
            Date end = meta.getImageEndTime();
            Date beg = meta.getImageBegTime();
            // A zero span marks an instantaneous tin, whose step comes from the map.
            long currentTimeStep = end.getTime()-beg.getTime();
            if(currentTimeStep == 0)
            {
                Long ts = timeStep.get(beg);
                if(ts == null)
                {
                    Logger.getLogger(ConstrainedTimeBasedTinEditor.class.getName()).warning(() -> "No time step found for tin " + meta.getStorageObject().toString());
                    ts = fullTimeWindowLength;
                }
                currentTimeStep = ts;
            }              
            if(isAverage)
            {
                // Average weights each tin by its share of the window. A 6 h tin in a 24 h window
                // gives 0.25, so a value of 8 contributes 2.
                mul = (double)currentTimeStep/(double)fullTimeWindowLength;
            }            

            // Uses workTin's point count and reads the same index from the incoming tin, so both
            // must share point order.
            int n = workTin.getTinPoints().size();

            for(int i = 0; i < n; i ++)
            {
                double incoming = tin.getTinPointZForPoint(i) * mul;   
                double updated = computeValue(workTin.getTinPointZForPoint(i), incoming);
                workTin.setTinPointZForPoint(i, updated);
            }
            return tin;
        }
        
        protected abstract double computeValue(double workTinValue, double incomingValue);
        
        
    }
}
