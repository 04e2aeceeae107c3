package hec.metvue.metcalculator.editor;

import hec.metvue.base.tin.spatialUtil.AddTin;
import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;
import hec.metvue.metcalculator.functions.implementation.processors.temporaltransform.ComputeTemporalStatistic;
import hec.metvue.metcalculator.functions.implementation.suppliers.WriteableSupplier;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.util.MetCalculatorComputeUtils;
import hec.metvue.metcalculator.util.TinConsumerFunctionGroup;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Maintains a list of edits to a data set that can be undone, redone, added,
 * removed and reapplied.
 */
public abstract class TimeBasedTinEditor<T extends IMapPanel> {

	public static final String EDITSTACKCHANGED = "EditStackChanged";

	/**
	 * List of all the available edits.
	 */
	private List<Edit> edits = new ArrayList<>();
	/**
	 * Pointer to the current edit. Edits up to this point are active. Edits
	 * beyond this point are available but are not currently applied.
	 */
	private int currentEditIndex = -1;
	/**
	 * Pointer to where edits should be inserted. -1 means past end of list.
	 */
	private int insertionIndex = -1;
	/**
	 * List of listeners to updates to the editor.
	 */
	private final List<EditEventListener> listeners = new ArrayList<>();
	/**
	 * Map panel with the live data.
	 */
	private final T mapPanel;

	/**
	 * List of listeners that respond to a TIN editing event
	 */
	private final List<EditApplicationListenerFunctionContainer> editApplicationListeners = new ArrayList<EditApplicationListenerFunctionContainer>();

	/**
	 * Constructor
	 *
	 * @param mapPanel
	 *            Map panel with the live data.
	 */
	protected TimeBasedTinEditor(T mapPanel) {
		this.mapPanel = mapPanel;
	}

	/**
	 * Empty out all edits.
	 */
	public synchronized void reset() {
		edits.clear();
		// The insertion index is left untouched, so a value set before a reset still applies to
		// the next addition.
		currentEditIndex = -1;
		fireListeners();
	}

	/**
	 * Set the index at which to insert the next edit. Set to -1 for end of the
	 * list.
	 *
	 * @param index
	 *            Index at which the next edit is to be inserted in the list. -1
	 *            means at the end of the list.
	 */
	public synchronized void setInsertionIndex(int index) {
		insertionIndex = index;
	}

	/**
	 * Are there currently active edits in the list?
	 *
	 * @return True if there are active edits.
	 */
	public synchronized boolean canUndo() {
		return (currentEditIndex >= 0);
	}

	/**
	 * Is there an edit in the list subsequent to the current one that is
	 * active? If so then undone edits can be redone.
	 *
	 * @return True if there is an active edit after pointer.
	 */
	public synchronized boolean canRedo() {
		for (int i = currentEditIndex + 1; i < edits.size(); i++) {
			if (edits.get(i).isActive()) {
				return true;
			}
		}
		return false;
	}

	public void addEditApplicationListener(EditApplicationListenerFunctionContainer listener) {
		synchronized (editApplicationListeners) {
			editApplicationListeners.add(listener);
		}
	}

	public void removeEditApplicationListener(EditApplicationListenerFunctionContainer listener) {
		synchronized (editApplicationListeners) {
			editApplicationListeners.remove(listener);
		}
	}

	/**
	 * If there are undoable edits then deactivate the next active edit below
	 * the current edit and update the live data.
	 */
	public synchronized void undo() {
		if (canUndo()) {
			// This steps down past inactive edits and stops at the next active one or at -1.
			// Example: with edits [A, B(inactive), C] and the pointer at 2, one undo leaves it at
			// 0.
			do {
				currentEditIndex--;
			} while ((currentEditIndex >= 0) && !edits.get(currentEditIndex).isActive());
			applyEdits();
		}
	}

	/**
	 * If there are redoable edits then reactivate the next editable edit above
	 * the current edit and update the live data.
	 */
	public synchronized void redo() {
		if (canRedo()) {
			// canRedo guarantees an active edit above the pointer, so this loop always stops on
			// that edit before reaching the end of the list.
			do {
				currentEditIndex++;
			} while ((currentEditIndex < edits.size()) && !edits.get(currentEditIndex).isActive());
			applyEdits();
		}
	}

	/**
	 * Add an edit to the list at the current position and update the data. The
	 * pointer is moved to the new edit. Any undone edits above the new edit are
	 * lost.
	 *
	 * @param edit
	 *            Edit to add to the list.
	 */
	public synchronized void addEdit(Edit edit) {
		addEditToStack(edit);
		applyEdits();
		// The insertion point is only good for one addition. Resetting it after the edits are
		// applied means later additions go back to appending at the current position.
		insertionIndex = -1;
	}

	private void addEditToStack(Edit edit) {
		// An explicit insertion point inside the list puts the edit just after that index and
		// keeps later edits, even undone ones. The current pointer only moves when the insertion
		// lands at or below it. Example: with insertionIndex 1 and currentEditIndex 3, the edit
		// goes to slot 2 and the pointer becomes 4.
		if ((insertionIndex != -1) && (insertionIndex < edits.size())) {
			edits.add(insertionIndex + 1, edit);
			if (insertionIndex < currentEditIndex) {
				currentEditIndex++;
			}
		} else {
			// Remove anything up above the current position.
			if (currentEditIndex < (edits.size() - 1)) {
				edits.subList(currentEditIndex + 1, edits.size()).clear();
			}

			edits.add(edit);
			currentEditIndex++;
		}
	}

	/**
	 * Add multiple edits to the list at the current position and update the
	 * data. The pointer is moved to the end of the list. Any undone edits above
	 * the new edits are lost.
	 *
	 * @param edits
	 *            New edits to add to the list.
	 */
	public synchronized void addEdits(List<Edit> edits) {
		for (Edit edit : edits) {
			addEditToStack(edit);
			// Advancing the insertion point after each edit keeps the batch in its given order.
			// When it starts at -1 it stays there, so the whole batch is appended.
			if (insertionIndex != -1) {
				insertionIndex++;
			}
		}

		applyEdits();
		insertionIndex = -1;
	}

	/**
	 * Remove an edit from the list and update the live data.
	 *
	 * @param edit
	 *            Edit to remove.
	 */
	public synchronized void removeEdit(Edit edit) {
		int index = edits.indexOf(edit);
		if (index > -1) {
			edits.remove(index);

			// Adjust the current index. This may be out of range,
			// but that's OK.
			if (edits.isEmpty()) {
				currentEditIndex = -1;
			} else if (index <= currentEditIndex) {
				currentEditIndex--;
			}

			applyEdits();
		}
	}

	/**
	 * Set all of the edits and move the current pointer to the end of the list.
	 *
	 * @param newEdits
	 *            New list of edits.
	 */
	public synchronized void setEditsAndMakeLastEditCurrent(List<Edit> newEdits) {
		edits.clear();
		edits.addAll(newEdits);
		// This results in -1 when the new list is empty.
		currentEditIndex = edits.size() - 1;
		applyEdits();
	}

	/**
	 * Set all of the edits and maintain the current pointer to edit if it is
	 * found in the new list.
	 *
	 * @param newEdits
	 *            New list of edits.
	 */
	public synchronized void setEdits(List<Edit> newEdits) {
		Edit currentEdit = null;
		if (currentEditIndex != -1) {
			currentEdit = edits.get(currentEditIndex);
		}

		// The caller's list is adopted, not copied, so later changes the caller makes to it also
		// change the editor. If the old current edit is not found by identity, currentEditIndex
		// keeps its old value, limited to the end of the new list.
		edits = newEdits;
		currentEditIndex = Math.min(currentEditIndex, edits.size() - 1);

		// Move the current index to the new equivalent position.
		for (int i = 0; i < edits.size(); i++) {
			if (edits.get(i) == currentEdit) {
				currentEditIndex = i;
				break;
			}
		}

		applyEdits();
	}

	/**
	 * Set all of the edits and change the current edit to the one provided.
	 *
	 * @param newEdits
	 *            New list of edits.
	 * @param providedCurrentEditIndex
	 *            Index to distinguish what the current edit should be. if it is
	 *            outside the bounds of newedits then last position is
	 *            registered as the current edit.
	 */
	public synchronized void setEditsAndMakeCurrent(List<Edit> newEdits, int providedCurrentEditIndex) {
		if (providedCurrentEditIndex < 0) {
			currentEditIndex = -1;
		} else if (providedCurrentEditIndex >= newEdits.size()) {
			currentEditIndex = newEdits.size() - 1;
		} else {
			currentEditIndex = providedCurrentEditIndex;
		}

		// The index is clamped before the list is swapped. Example: 5 new edits with a requested
		// index of 9 gives 4, and a negative request gives -1, meaning no edits are applied.
		edits = newEdits;
		applyEdits();
	}

	/**
	 * Move an edit up one position in the order stack. Nothing happens if the
	 * edit is already at the top of the stack. The pointer is adjusted to
	 * reference the current edit. If the current edit is the one moved then it
	 * remains current.
	 *
	 * @param edit
	 *            Edit to move.
	 */
	public synchronized void moveEditUpInOrderStack(Edit edit) {
		int index = edits.indexOf(edit);
		if (index > 0) {
			// Remember the current edit (if there is one) so we can restore
			// the current index.
			Edit currentEdit;
			if (currentEditIndex == -1)
				currentEdit = null;
			else
				currentEdit = edits.get(currentEditIndex);

			// Re-order the edits and reset the current edit pointer.
			edits.remove(index);
			edits.add(index - 1, edit);
			if (currentEdit != null) {
				currentEditIndex = edits.indexOf(currentEdit);
			}

			applyEdits();
		}
	}

	/**
	 * Move an edit down one position in the order stack. Nothing happens if the
	 * edit is already at the bottom of the stack. The pointer is adjusted to
	 * reference the current edit. If the current edit is the one moved then it
	 * remains current.
	 *
	 * @param edit
	 *            Edit to move.
	 */
	public synchronized void moveEditDownInOrderStack(Edit edit) {
		int index = edits.indexOf(edit);
		if ((index > -1) && (index < (edits.size() - 1))) {
			// Remember the current edit (if there is one) so we can restore
			// the current index.
			Edit currentEdit;
			if (currentEditIndex == -1)
				currentEdit = null;
			else
				currentEdit = edits.get(currentEditIndex);

			// Re-order the edits and reset the current edit pointer.
			edits.remove(index);
			edits.add(index + 1, edit);
			if (currentEdit != null) {
				currentEditIndex = edits.indexOf(currentEdit);
			}

			applyEdits();
		}
	}

	/**
	 * Force the edits to be re-applied. This should not be necessary but can be
	 * used to reset the live TIN if the data gets out of sync.
	 */
	public synchronized void recompute() {
		applyEdits();
	}

	/**
	 * Recompute the output based of the all of the active edits up to the
	 * current position.
	 */
	private void applyEdits() {
		// With no live grid there is nothing to edit and no unit target, so nothing is recomputed
		// and listeners are not notified.
		if (getMapPanel().getTinGrid() == null) {
			return;
		}

		List<MetCalculatorFunction> functions = getMetCalculatorFunctions(currentEditIndex, true);
		applyEditFunctions(functions);
		fireListeners();
	}

	/**
	 * Build the function chain: supplier, unit conversion, edits, edit listener
	 * functions and consumers.
	 *
	 * @param endIndex
	 *            Index of the last edit to include.
	 * @param applyingEditsToLiveData
	 *            True if the provided edits operate on the live data. This is
	 *            because edits applied to a snapshot (such as what a user
	 *            creates using edits in a color tab) should be made distinct
	 *            from ones that operate on the live TIN.
	 * @return the function chain
	 */
	private List<MetCalculatorFunction> getMetCalculatorFunctions(int endIndex, boolean applyingEditsToLiveData) {

		List<MetCalculatorFunction> functions = new ArrayList<>();
		functions.add(getTinSupplier());

		// Add units conversion to match current grid
		functions.add(new ConvertTinZUnits(getMapPanel().getTinGrid().getGridZUnits()));
		if (applyingEditsToLiveData) {
			addLiveDataEditFunctions(endIndex, functions);
		} else {
			addEditFunctions(endIndex, functions);
		}

		// Add edit listener functions to the chain
		editApplicationListeners.forEach(listener -> functions.addAll(listener.getFunctions()));

		// The functions ahead of the consumer keep the live data's aggregate up to date, so only a
		// chain applied to the live data runs them; other chains end with the consumer alone.
		List<MetCalculatorFunction> consumers = getTinConsumers();
		functions.addAll(applyingEditsToLiveData ? consumers : consumers.subList(consumers.size() - 1, consumers.size()));

		return functions;
	}

	public List<EditApplicationListenerFunctionContainer> getEditApplicationListeners() {
		return editApplicationListeners;
	}

	/**
	 * Returns a list of compute functions representing the available edits up
	 * to the index ('currentEditIndex')
	 *
	 * @return List of compute functions
	 */
	public List<MetCalculatorFunction> getEditFunctions() {
		List<MetCalculatorFunction> functions = new ArrayList<MetCalculatorFunction>();
		addEditFunctions(currentEditIndex, functions);
		return functions;
	}

	protected void addLiveDataEditFunctions(int endIndex, List<MetCalculatorFunction> functions) {
		addEditFunctions(endIndex, functions);
	}

	protected void addEditFunctions(int endIndex, List<MetCalculatorFunction> functions) {
		// Inactive edits are still added here. This includes every edit from 0 to endIndex, unlike
		// getApplicableEdits, which filters by isActive.
		for (int i = 0; i <= endIndex; i++) {
			Edit edit = edits.get(i);
			functions.add(edit.getComputeFunction());
		}
	}

	/**
	 * @return the functions that represent the current state. this list allows
	 *         holes to be inserted so the edits are applied on specific stages
	 *         in the pipeline
	 */
	public synchronized List<MetCalculatorFunction> getMetCalculatorFunctions() {
		List<MetCalculatorFunction> retval = getMetCalculatorFunctions(currentEditIndex, false);

		// replace the data input
		retval.remove(0);
		retval.add(0, new WriteableSupplier());

		// don't want to put the TIN, we may have converted units
		retval.remove(retval.size() - 1);

		return retval;
	}

	/**
	 * @return the functions that represents the current state. This list is
	 *         complete in that it will put in the edits and then output the TIN
	 *         or its summary. It can not be used if the operation is
	 *         interrupted and the current state is needed.
	 */
	public synchronized List<MetCalculatorFunction> getMetCalculatorFunctionsRealSupplier() {
		return getMetCalculatorFunctions(currentEditIndex, false);
	}

	public void insertAggregationFunctionsBeforeConsumer(List<MetCalculatorFunction> functions, String outputUnits) {

		// Aggregation
		if (((TinSupplier) functions.get(0)).getAvailableTins().size() > 1) {
			ITINGrid.COINCIDENTPOINTACTION cpa = AddTin.getCoincidentpointaction(
					getMapPanel().getMapPanelSettings().getTinProviderManager()
							.getActiveReadSettingsProviders().get(0).getReadConstraints(),
					getMapPanel().getMapPanelSettings().getAggregationOptions(),
					getMapPanel().getTinGrid().getTINMetaData().getDataType());
			functions.add(functions.size() - 1, new ComputeTemporalStatistic(cpa));

			// Add units conversion to match original full data set
			functions.add(functions.size() - 1, new ConvertTinZUnits(outputUnits));
		}
	}

	/**
	 * Does this panel know how to write itself to json?
	 *
	 * @return true if this panel can write itself
	 */
	public synchronized boolean canExportToJson() {
		return getOperationBlock().isWritable();
	}

	/**
	 * Writes the edits for this editor to a json file
	 *
	 * @param writer
	 *            buffered writer of the desired file
	 * @param destination
	 *            destination location of the json file
	 */
	public synchronized void exportToJson(Writer writer, String destination) {
		// combine all of the edits into one op block
		MetCalculatorReadWrite writeUtil = new MetCalculatorReadWrite();
		writeUtil.getOperationBlocks().add(getOperationBlock());
		// write out the new ops
		writeUtil.write(writer, destination);
	}

	/**
	 * Parses and loads the edits in the provided parser into the list of edits
	 * for the tin editor, replacing existing edits
	 *
	 * @param reader
	 *            buffered reader of the desired file
	 * @param source
	 *            source location of the json file
	 */
	public synchronized void parseFromJson(Reader reader, String source) {
		edits.clear();
		edits.addAll(parseEdits(reader, source));
		// Loading makes every parsed edit current. An empty or unreadable file leaves the list
		// empty and the pointer at -1.
		currentEditIndex = edits.size() - 1;
		applyEdits();

	}

	/**
	 * Reads the json file to parse edits from the source provided
	 *
	 * @param reader
	 *            buffered reader of the desired file
	 * @param source
	 *            source location of the json file
	 * @return the parsed edits
	 */
	protected static List<Edit> parseEdits(Reader reader, String source) {
		List<Edit> parsedEdits = new ArrayList<>();
		MetCalculatorReadWrite readerUtil = new MetCalculatorReadWrite();
		if (readerUtil.read(reader, source)) {
			// we specifically only know how to handle edits in this class
			readerUtil.getOperationBlocks().get(0).getFunctions().stream()
					.filter(EditFunction.class::isInstance)
					.forEach(f -> parsedEdits.add(Edit.load(((EditFunction) f))));
		}
		return parsedEdits;
	}

	/**
	 * Returns this panel as a composite operation block for writing
	 *
	 * @return this panel as a composite operation block
	 */
	private OperationBlock getOperationBlock() {
		return new OperationBlock(mapPanel.getMapPanelName(), getMetCalculatorFunctions());
	}

	public void applyEditFunctions(List<MetCalculatorFunction> functions) {
		// outputting to a panel, just compute once.
		// don't want a read output just to put it back into a writeable
		// supplier.
		// just get it computed into the last function.
		MetCalculatorComputeUtils.computeFunctions(functions);
	}

	private void fireListeners() {
		for (EditEventListener listener : listeners) {
			listener.editEventOccurred(new EditEvent());
		}
	}

	protected abstract TinSupplier getTinSupplier();

	public abstract TinSupplier getEdittedTinSupplier();

	protected abstract TinConsumerFunctionGroup getTinConsumers();

	/**
	 * @return the edits
	 */
	public synchronized List<Edit> getEdits() {
		// A copy is returned, so callers cannot change the stack without going through the editor.
		return new ArrayList<>(edits);
	}

	/**
	 * @return the active edits up to the current position
	 */
	protected synchronized List<Edit> getApplicableEdits() {
		// match the current list of edits according to the filters
		List<Edit> applicableEdits = new ArrayList<>();
		for (int i = 0; i <= currentEditIndex; i++) {
			Edit edit = edits.get(i);
			if (edit.isActive()) {
				applicableEdits.add(edit);
			}
		}
		return applicableEdits;
	}

	/**
	 * @return the current edit index
	 */
	public synchronized int getCurrentEditIndex() {
		return currentEditIndex;
	}

	/**
	 * Sets the current index and applies the edits.
	 *
	 * @param index
	 *            New index.
	 */
	public synchronized void setCurrentEditIndex(int index) {
		if (currentEditIndex != index) {
			// Moving the pointer onto an inactive edit activates it first, so undo and redo can
			// land on it.
			if (index >= 0 && index < edits.size() && !edits.get(index).isActive()) {
				edits.get(index).setActive(true);
			}
			currentEditIndex = index;
			applyEdits();
		}
	}

	public T getMapPanel() {
		return mapPanel;
	}

	public abstract DateRange getCurrentTimeWindow();

	/**
	 * Add a listener to edit events.
	 *
	 * @param listener
	 *            Listener.
	 */
	public void addListener(EditEventListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	/**
	 * Remove a listener to edit events.
	 *
	 * @param listener
	 *            Listener.
	 */
	public void removeListener(EditEventListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public abstract void updateTin(ITINGrid tinGrid);

	/**
	 * alert you when edits are being applied from the start of the data
	 * sequence to part of it. otherwise just edits that are set beyond a time
	 * filter (therefore they will not be applied) it will return false
	 * 
	 * @return true is at least one of the currently applicable edits only cover
	 *         part of the data set
	 */
	public boolean areAnyOfTheCurrentEditsTimeBased() {
		boolean hasTimeBasedEdits = false;

		ITINGrid tin = getMapPanel().getTinGrid();

		if (tin != null) {
			// Each pass builds a new copy of the edit list through getEdits. The loop only runs
			// while a live grid exists.
			for (int i = 0; i <= getCurrentEditIndex(); i++) {
				Edit edit = getEdits().get(i);
				if (edit.getDateRange() != null
						&& (edit.getDateRange().getStartDate().after(tin.getTINMetaData().getImageBegTime())
								|| edit.getDateRange().getEndDate().before(tin.getTINMetaData().getImageEndTime()))) {
					hasTimeBasedEdits = true;
					break;
				}
			}
		}
		return hasTimeBasedEdits;
	}

	/**
	 * no consideration of whether or not the edit is also effected by any other
	 * currently active edit ex. if edit 1 is 1/1 - 1/10 and edit 2 is 1/5 -
	 * 1/15 then they will both individually return a date range that may not be
	 * intended.
	 * 
	 * @return the ranges that the current edits apply to.
	 */
	protected List<DateRange> getDateRangesOfCurrentEdits() {
		List<DateRange> retval = new ArrayList<DateRange>();

		if (getEdits().isEmpty()) {
			return retval;
		}

		DateRange fullEditTimeWindowOfData = getFullTimeWindowOfData();
		for (int i = 0; i <= getCurrentEditIndex(); i++) {
			Edit edit = getEdits().get(i);
			DateRange editTimeWindow = edit.getDateRange();
			// When any current edit has no range or covers the whole data window, it reduces the
			// result to that single full window and stops collecting.
			if (editTimeWindow == null || editTimeWindow.equals(fullEditTimeWindowOfData)) {
				// a edit applies to the full time window make it simpler by
				// saying that it applies to all of it
				retval.clear();
				retval.add(fullEditTimeWindowOfData);
				break;
			} else {
				retval.add(editTimeWindow);
			}
		}
		return retval;
	}

	private DateRange getFullTimeWindowOfData() {
		DateRange fullEditTimeWindow;
		ITINGrid tin = getMapPanel().getTinGrid();
		if (tin != null) {
			fullEditTimeWindow = new DateRange(tin.getTINMetaData().getImageBegTime(),
					tin.getTINMetaData().getImageEndTime());
		} else {
			fullEditTimeWindow = getTinSupplier().getAvailableDateRange();
		}
		return fullEditTimeWindow;
	}

	/**
	 * returns false if there are edits set that are not time based
	 * 
	 * @return true if all of the edits are based on a time range.
	 */
	public boolean areAllOfTheCurrentEditsTimeBased() {

		if (getEdits().isEmpty() || getCurrentEditIndex() < 0) {
			return false;
		}

		ITINGrid tin = getMapPanel().getTinGrid();

		if (tin != null) {
			for (int i = 0; i <= getCurrentEditIndex(); i++) {
				Edit edit = getEdits().get(i);
				// An edit with no range or with the full data range means the set is not purely
				// time based. Without a live grid every current edit is treated as time based.
				if (edit.getDateRange() == null
						|| (edit.getDateRange().getStartDate().equals(tin.getTINMetaData().getImageBegTime())
								&& edit.getDateRange().getEndDate().equals(tin.getTINMetaData().getImageEndTime()))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * A consumer for this TinEditor instance
	 *
	 * @return EditListenerConsumer
	 */
	public TinConsumer getEditListenerConsumer() {
		// Assign contexts for edit listener functions and live data state
		editApplicationListeners.forEach(listener -> listener.getFunctions()
				.forEach(c -> c.setSupplierContext(new TinSupplier() {

					@Override
					public List<ITINIdentifier> getAvailableTins() {
						List<ITINIdentifier> retval = new ArrayList<>();
						if (getMapPanel().getTinGrid() != null) {
							retval.add(new DateRangeIdentifier(
									new DateRange(getMapPanel().getTinGrid().getTINMetaData().getImageBegTime(),
											getMapPanel().getTinGrid().getTINMetaData().getImageEndTime())));
						}
						return retval;
					}

					@Override
					public ITINGrid getTin(ITINIdentifier id) {
						return getMapPanel().getTinGrid();
					}
				})));

		return new TinConsumer() {

			@Override
			public void setSupplierContext(TinSupplier supplier) {
				editApplicationListeners
						.forEach(listener -> listener.getFunctions().forEach(c -> c.setSupplierContext(supplier)));
			}

			@Override
			public void putTin(ITINGrid tin) {
				editApplicationListeners.forEach(listener -> listener.getFunctions().forEach(c -> c.putTin(tin)));
			}

			@Override
			public void closeWriters() {
				editApplicationListeners
						.forEach(listener -> listener.getFunctions().forEach(TinConsumer::closeWriters));
			}
		};
	}
}
