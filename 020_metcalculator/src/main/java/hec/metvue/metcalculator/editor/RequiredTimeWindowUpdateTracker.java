package hec.metvue.metcalculator.editor;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.temporaltransformation.DateRangeContainer;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * This utility class determines the set of date ranges that need to be computed based on the changes that were made to the
 * set of edits that were applied.
 */
public class RequiredTimeWindowUpdateTracker {

    /** indicates if there are edits in the process of being removed or added */
    private UpdateType updateType;

    public static enum UpdateType {
        ADDING_EDITS, REMOVING_EDITS
    }
    
    /** the edits that were previously applied */
    private final List<Edit> previouslyAppliedEdits = new ArrayList<>();
    
    private final DateRangeContainer<DateRange> previousDateRangesOfEdits = new DateRangeContainer<>();
    
    /** the full time window */
    private final DateRange fullTimeWindow;

    /** the editor associated with this tracker */
    private final TimeBasedTinEditor<?> editor;
    
    /** the date ranges (in order) of edits that need to be computed */
    private final List<DateRange> dateRangesToBeUpdated = new ArrayList<>();

    /**
     * Constructor
     * @param editor The editor to associate with this tracker. Upon instantiation, this tracker 
     * will listen for updates of the edits from the editor.
     */
    public RequiredTimeWindowUpdateTracker(TimeBasedTinEditor<?> editor) {
        this.fullTimeWindow = new DateRange();
        this.editor = editor;
        
        // Every change to the edits records the current applicable edits as the new baseline and
        // discards the cached ranges.
        editor.addListener(e -> updatePreviousDateRanges(editor.getApplicableEdits()));
    }
    
    /**
     * Update the full time window 
     * @param fullTimeWindow the full time window 
     */
    public void updateFullTimeWindow(DateRange fullTimeWindow) {
        // The start and end are copied into the existing instance rather than replacing it. Ranges
        // already handed out as fullTimeWindow therefore see the new dates.
        this.fullTimeWindow.setStartDate(fullTimeWindow.getStartDate());
        this.fullTimeWindow.setEndDate(fullTimeWindow.getEndDate());
        this.previousDateRangesOfEdits.clear();
    }

    /**
     * Retrieve the update type that was computed when the edits changed from a prior state.
     * @return the update type or null if none is in progress
     */
    public UpdateType getUpdateType() {
        return this.updateType;
    }

    /**
     * Retrieve the date range of edits to be applied
     * This is the range of all the rectangular date ranges of the edits combined.
     * @return a DateRange aggregating all of the date ranges of the edit
     */
    protected DateRange getDateRangeOfEdits() {
        if (this.dateRangesToBeUpdated.isEmpty()) {
            // The shared fullTimeWindow instance itself is returned, not a copy.
            return this.fullTimeWindow;
        }
        
        // This is a new instance, so widening it leaves the stored ranges unchanged.
        DateRange retval = new DateRange(dateRangesToBeUpdated.get(0).getStartDate(), dateRangesToBeUpdated.get(0).getEndDate()); 
        dateRangesToBeUpdated.forEach(dr -> {
            // The result widens to the earliest start and the latest end of all the ranges.
            // Example: Jan 1 to 5 and Jan 3 to 9 give Jan 1 to 9. Any gap between ranges is
            // included.
            if (retval.getStartDate().after(dr.getStartDate())) {
                retval.setStartDate(dr.getStartDate());
            }
            if (retval.getEndDate().before(dr.getEndDate())) {
                retval.setEndDate(dr.getEndDate());
            }
        });
        
        return retval;
    }
    
    /**
     * Update the previous edits that were applied when this function is called.
     * This should only be called when the edits have been applied.
     * @param edits the list of edits that have been applied
     */
    public void updatePreviousDateRanges(List<Edit> edits) {
        // This locks the same list that getDateRangesToBeUpdated locks, so a baseline reset cannot
        // interleave with a computation.
        synchronized(this.dateRangesToBeUpdated) {
            this.previouslyAppliedEdits.clear();
            edits.forEach(edit -> {
                // Copies are stored so later changes to the editor's edits do not alter the
                // baseline used for comparison.
                previouslyAppliedEdits.add(edit.copy());
            });
            
            this.dateRangesToBeUpdated.clear();
        }
    }
    
    /**
     * Determines if all edits are consistently applied to the specified date range
     * @param dateRange a date range to test against
     * @return true if all edits apply to the specified date range, or false otherwise
     */
    boolean areAllEditsFullTimeWindow(DateRange dateRange) {
        List<DateRange> dateRanges = getDateRangesToBeUpdated();
        return areAllDateRangesMatchingSpecifiedDateRange(dateRange, dateRanges);
    }

    /**
     * Determines if all date ranges match the specified date range
     * @param specifiedDateRange a date range to test against
     * @param dateRanges the date ranges to test
     * @return true if there are no date ranges or all of them equal the specified date range, or false otherwise
     */
    private static boolean areAllDateRangesMatchingSpecifiedDateRange(DateRange specifiedDateRange, List<DateRange> dateRanges) {
        // An empty list counts as matching.
        return dateRanges.isEmpty() || dateRanges.stream().allMatch(dr -> dr.equals(specifiedDateRange));
    }

    /** 
     * This method compares the previous List of Edits with the current List of edits and determines the 
     * edit or edits that were added or removed, if any
     * @return the date ranges over which a computation will need to take place - empty if there are no edits now or before
     */
    List<DateRange> getDateRangesToBeUpdated() {
        synchronized(this.dateRangesToBeUpdated) {
            // A non-empty list is the cached result of an earlier call. It is cleared only by
            // updatePreviousDateRanges, so repeated calls return the same list without comparing
            // the stacks again.
            if (this.dateRangesToBeUpdated.isEmpty()) {
                List<Edit> edits = this.editor.getApplicableEdits();
                
                // if there were no edits and now there are no edits, then simply do the full time window
                if (edits.isEmpty() && this.previouslyAppliedEdits.isEmpty()) {
                    this.updateType = UpdateType.ADDING_EDITS;
                    this.previousDateRangesOfEdits.clear();
                    
                    return this.dateRangesToBeUpdated;
                }
                
                // determine how many edits at the start of the stack were unchanged
                int numberOfUnchangedEditsAtStartOfStack = computeNumberOfConsistentEditsAtStartOfStack(edits);
                
                if (areEditsBeingRemoved(numberOfUnchangedEditsAtStartOfStack, edits)) {
                    this.dateRangesToBeUpdated.addAll(getDateRangesToBeAppliedForRemoveAction(numberOfUnchangedEditsAtStartOfStack, edits));
                    this.updateType = UpdateType.REMOVING_EDITS;
                } else if (areEditsBeingAddedToExistingEdits(numberOfUnchangedEditsAtStartOfStack, edits)) {
                    this.dateRangesToBeUpdated.addAll(getDateRangesToBeAppliedForEditsNotInCommon(numberOfUnchangedEditsAtStartOfStack, edits));
                    this.updateType = UpdateType.ADDING_EDITS;
                } else {
                    // otherwise, the edits aren't in common - so update the date ranges of all current and previous edits
                    edits.forEach(edit -> this.dateRangesToBeUpdated.add(getDateRangeOfEdit(edit)));
                    this.previouslyAppliedEdits.forEach(edit -> this.dateRangesToBeUpdated.add(getDateRangeOfEdit(edit)));
                    // Clearing the previous edits makes getAddedFunctions report every edit from
                    // index 0 up to the current edit index.
                    this.previouslyAppliedEdits.clear();

                    this.previousDateRangesOfEdits.clear();
                    this.updateType = UpdateType.ADDING_EDITS;
                }
            }
        }
        
        return this.dateRangesToBeUpdated;
    }

    private boolean areEditsBeingRemoved(int numberOfUnchangedEditsAtStartOfStack, List<Edit> edits) {
        // Removal means every current edit matches the start of the previous stack and the
        // previous stack was longer. Example: previous [A,B,C] and current [A] give 1 == 1 and 3 >
        // 1.
        return numberOfUnchangedEditsAtStartOfStack == edits.size() && this.previouslyAppliedEdits.size() > edits.size();
    }

    private boolean areEditsBeingAddedToExistingEdits(int numberOfUnchangedEditsAtStartOfStack, List<Edit> edits) {
        // Addition means the whole previous stack is still at the start and the current stack is
        // longer. Example: previous [A] and current [A,B,C] give 1 == 1 and 1 < 3. Equal stacks of
        // the same size match neither case and fall through to the full recompute branch.
        return numberOfUnchangedEditsAtStartOfStack == this.previouslyAppliedEdits.size() && this.previouslyAppliedEdits.size() < edits.size();
    }

    /**
     * Retrieves the date ranges of the edits that need to be applied in order.
     * @param numberOfUnchangedEditsAtStartOfStack the number of edits at the start of the stack to skip
     * @param edits the list of edits
     * @return the list of the date ranges that need to be applied in the order required
     */
    private List<DateRange> getDateRangesToBeAppliedForEditsNotInCommon(int numberOfUnchangedEditsAtStartOfStack, List<Edit> edits) {
        List<DateRange> dateRangesToBeAdded = new ArrayList<>();

        for (int i = numberOfUnchangedEditsAtStartOfStack; i < edits.size(); ++i) {
            dateRangesToBeAdded.add(getDateRangeOfEdit(edits.get(i)));    
        }
        
        return dateRangesToBeAdded;
    }
    
    /**
     * Once an edit has been removed, we need to bump together the TINs at a point in time - this method returns the date ranges that need to be
     * computed to accomplish this
     * @param numberOfUnchangedEditsAtStartOfStack the number of edits that haven't changed in the stack
     * @param edits the list of current edits in the stack
     * @return the date ranges that must be applied based on the edits being removed
     */
    private List<DateRange> getDateRangesToBeAppliedForRemoveAction(int numberOfUnchangedEditsAtStartOfStack, List<Edit> edits) {
        // The edits past the common prefix are read from the previous stack, because those are the
        // ones that were removed.
        List<DateRange> dateRangesForRemoveAction = getDateRangesToBeAppliedForEditsNotInCommon(numberOfUnchangedEditsAtStartOfStack, this.previouslyAppliedEdits);

        // When every removed edit spans the full time window (or none was removed), the ranges of
        // the remaining edits are appended so those edits are computed again.
        if (areAllDateRangesMatchingSpecifiedDateRange(this.fullTimeWindow, dateRangesForRemoveAction)) {
            for (int i = 0; i < numberOfUnchangedEditsAtStartOfStack; ++i) {
                dateRangesForRemoveAction.add(getDateRangeOfEdit(edits.get(i)));
            }
        } 
        
        return dateRangesForRemoveAction;
    }
    
    /**
     * Retrieve the date range of the edit
     * @param edit the edit to retrieve the date range for
     * @return the date range of the specified edit
     */
    private DateRange getDateRangeOfEdit(Edit edit) {
        if (edit.getDateRange() == null) {
            // An edit without its own date range applies to the whole time window.
            return this.fullTimeWindow;
        }
        
        return edit.getDateRange();
    }

    int getNumberOfPreviousEdits() {
        return this.previouslyAppliedEdits.size();
    }

    private int computeNumberOfConsistentEditsAtStartOfStack(List<Edit> edits) {
        int numberOfUnchangedEditsAtStartOfStack = 0;
        int potentiallyConsistentEdits = Math.min(this.previouslyAppliedEdits.size(), edits.size());
        // This counts the leading edits equal by equals() and stops at the first difference.
        // Example: previous [A,B,C] and current [A,X] give 1.
        for (int i = 0; i < potentiallyConsistentEdits; ++i) {
            if (this.previouslyAppliedEdits.get(i).equals(edits.get(i))) {
                numberOfUnchangedEditsAtStartOfStack++;    
            } else {
                break;
            }
        }
        
        return numberOfUnchangedEditsAtStartOfStack;
    }
    
    /**
     * This method creates a TinSupplier that only provides TIN files that are within the range of dates of the edits 
     * that have been set
     * @param supplier the supplier to wrap as a filtered supplier
     * @return the supplier
     */
    public TinSupplier createSupplierThatConstrainsComputeToModifiedTimeWindow(TinSupplier supplier) {
        List<DateRange> dateRanges = getDateRangesToBeUpdated();
        // Only the first range is checked against the full window. When it covers the full window,
        // the supplier is returned unfiltered, even if later ranges are narrower.
        if (!dateRanges.isEmpty() && !dateRanges.get(0).equals(this.fullTimeWindow)) {
            supplier = createSupplierThatOnlySpansEditTimeWindow(supplier, dateRanges);
        }

        return supplier;
    }
    
    /**
     * Wrap the specified supplier in one that only provides TINS that are within the specified date range. 
     * @param supplier the supplier to decorate so that every ITINIdentifier returned by getAvailableTins is within the specified dateRange
     * @param dateRanges the date ranges to filter the TIN files by
     * @return the filtered supplier
     */
    private TinSupplier createSupplierThatOnlySpansEditTimeWindow(TinSupplier supplier, List<DateRange> dateRanges) {
        if (!dateRanges.isEmpty()) {
            return new TinSupplier() {

                @Override
                public DateRangeContainer<DateRange> getAvailableDateRanges() {
                    return supplier.getAvailableDateRanges();
                }

                @Override
                public List<ITINIdentifier> getAvailableTins() {
                    List<ITINIdentifier> retval = supplier.getAvailableTins();
                    return retval.stream().filter(id -> { 
                        DateRange idRange = id.getTinTimespan();
                        // A TIN is kept when its timespan intersects at least one range to be
                        // updated. Only getAvailableTins is filtered; the available date ranges
                        // and getTin pass straight through.
                        return dateRanges.stream().anyMatch(dr -> dr.intersects(idRange));
                    }).collect(Collectors.toUnmodifiableList());
                }

                @Override
                public ITINGrid getTin(ITINIdentifier id) {
                    return supplier.getTin(id);
                }
            };
        }
        
        return supplier;
    }

    /**
     * Returns the list of functions that are going to be removed when a remove edit action is performed
     * @param currentEditIndex the index of the current edit
     * @return the list of functions in this set of edits that are no longer required by the undo stack
     */
    public List<MetCalculatorFunction> getRemovedFunctions(int currentEditIndex) {
        List<MetCalculatorFunction> removedFunctions = new ArrayList<>();
        
        if (UpdateType.REMOVING_EDITS.equals(this.updateType)) {
            // These are the previous edits above the current edit index, which are the ones being
            // dropped. The result is empty unless the last update type was REMOVING_EDITS.
            for (int i = currentEditIndex + 1; i < this.previouslyAppliedEdits.size(); ++i) {
                removedFunctions.add(this.previouslyAppliedEdits.get(i).getComputeFunction());
            }
        }
        
        return removedFunctions;
    }    
    
    /**
     * Retrieve the list of added functions
     * @return the list of functions that were added
     */
    public List<MetCalculatorFunction> getAddedFunctions() {
        List<MetCalculatorFunction> addedFunctions = new ArrayList<>();
        
        if (UpdateType.ADDING_EDITS.equals(this.updateType)) {
            // This collects the editor's edits from the end of the previous stack up to and
            // including the current edit index. The result is empty unless the last update type
            // was ADDING_EDITS.
            for (int i = this.previouslyAppliedEdits.size(); i <= this.editor.getCurrentEditIndex(); ++i) {
                addedFunctions.add(this.editor.getEdits().get(i).getComputeFunction());
            }
        }
        
        return addedFunctions;
    }    
}
