package hec.metvue.nb.editors.zones.zonaladjustment;

import hec.heclib.dss.DssDataType;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.nb.editors.hyetograph.BadTimeOffsetException;
import hec.metvue.nb.util.OnTopJOptionPane;
import hec.metvue.util.interfaces.IHyetographContainer;
import hec.metvue.util.primitives.RangeValue;
import hec.metvue.util.temporaltransformation.DateRangeContainer;
import hec.metvue.util.temporaltransformation.RangeValueContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.GeoDataHelper;

import java.awt.Frame;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.swing.JOptionPane;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.netbeans.swing.outline.RowModel;
import org.openide.windows.WindowManager;

/**
 * Swing tree model whose root is a TreeMap keyed by rollup-period RangeValues; each value is
 * either a nested TreeMap for the next finer level or null for a leaf interval. Nodes handed to
 * the tree are the root map or Map.Entry objects from these maps.
 */
public class ZoneTreeModel implements TreeModel {
  
  private boolean isNormalized = true;
  private boolean applyZonalFunction = true;

  /**
   * Tolerance used both to decide whether an edited cell differs from its old value and whether a
   * zone value counts as modified.
   */
  public static final double MODIFIEDPRECISION = .000001;
	/**
	 * Ordinals matter: rollup levels step up and down by ordinal, and the last constant (YEARS) is
	 * the top level the hierarchy may reach.
	 */
	public enum RollupDuration {HOURS,DAYS,MONTHS,YEARS};
    
	/**
	 * data will contain the zone data. 
	 * 
	 * The first level of the tree object will be the first row of data displayed. 
	 * the data in data are all at the same interval.
	 * 
	 * This data map is used for the table model.  Changes to table data are made here and references
	 * to the transformed hyetographs
	 */
    private List<ZoneTinHyetographContainer> _hyetographs;
	private final Map<Integer, RangeValueContainer> _outputDataMap = new HashMap<>();
	
	/**
	 * originalOutputDataMap is used to determine if a zone element value has changed.
	 */
	private final Map<Integer, RangeValueContainer> _originalOutputDataMap = new HashMap<>();
	/**
	 * Added in milliseconds to every rollup period start, so periods can begin at an offset from
	 * midnight or the top of the hour.
	 */
	private final long _timeOffsetForRollup;
	 // the treemap structure is a little weird in that the RangeValue is the key but the value is another treemap
	private final TreeMap<RangeValue, Object> _model;
	/**
	 * Keyed by identity of the root map and of each Map.Entry, so lookups only work with the exact
	 * node objects returned by this model.
	 */
	private final Map<Object,RollupDuration> _rollupDurationLevel = new HashMap<>();
	private RollupDuration _smallestRollupDuration;
	private RollupDuration _largestRollupDuration;
	private HyetographRowModelForOutline _rowModelForOutline = null;
	private ZoneTableModel  _rowModelForOutputData = null;
	private final long  _interval;
	private final DssDataType  _dataType;	
	/**
	 * Shared by getRollupKey, which clears and reuses it; not safe for concurrent calls.
	 */
	private final Calendar _calendar;
	private boolean addActionBeingApplied = false;
	
	private ZonalEditUtility _zonalEditUtility;
	
	public ZoneTreeModel(List<ZoneTinHyetographContainer> hyetographs, long timeoffsetForRollup, TimeZone timezoneForRollup, long interval, DssDataType dataType) throws BadTimeOffsetException {
		_timeOffsetForRollup = timeoffsetForRollup;
		_interval =interval;
		_dataType = dataType;
		_calendar = Calendar.getInstance(timezoneForRollup);
		_model = new TreeMap<>();
		fillModel(hyetographs);
	}
	
	/**
	 * Replaces the row data and rebuilds the tree; the output table model is created once and
	 * afterwards only told to refresh.
	 */
	void fillModel(List<ZoneTinHyetographContainer> hyetographs) throws BadTimeOffsetException {
		_hyetographs = hyetographs;

		populateModel();
		if(_rowModelForOutputData == null) {
			_rowModelForOutputData = new ZoneTableModel(_originalOutputDataMap,_outputDataMap,_hyetographs, _dataType);
		}else {
			_rowModelForOutputData.fireTableDataChanged();
		}
    }


	
	/**
	 * Must be called after construction, because the output table model is created in fillModel
	 * and is dereferenced here.
	 */
	public void setZonalEditUtility(ZonalEditUtility zonalEditUtility) {
		this._zonalEditUtility = zonalEditUtility;
		_rowModelForOutputData.setZonalEditUtility(zonalEditUtility);
	}
	
	public void setApplyZonalFunction(boolean applyZonalFunction) {
		this.applyZonalFunction = applyZonalFunction;
		_rowModelForOutputData.setApplyZonalFunction(applyZonalFunction);
	}

	public void setAddActionBeingApplied(boolean addActionBeingApplied) {
		this.addActionBeingApplied = addActionBeingApplied;
	}


	public void setIsNormalized(boolean isNormalized) {
		this.isNormalized = isNormalized;
		_rowModelForOutputData.setIsNormalized(isNormalized);
	}
	public RollupDuration getRollupDurationLevel(Object o) {
		return _rollupDurationLevel.get(o);
	}

	private void populateModel() {
		// make a set of every interval RangeValue which will be common to all rows,
		// i.e. for hourly data it will be every interval date we want even if a 
		// dataset doesn't have a value for that interval
		// the treemap is used for maximum efficiency when intersecting ranges
		TreeMap<RangeValue,Object> allDatesTreeMap = new TreeMap<>();
        
        populateDataMaps(allDatesTreeMap);
        // With a zero or negative interval no hierarchy is built and the tree root stays empty.
        if (_interval > 0) {	
			// if we have more than one aggRange, i.e. data will be displayed at the aggRange intervals used for
			// rollups, then it makes sense to make a rollup hierarchy
			long mult = IDateTimeHelper.DURATIONCHOICES.Hours.getMilliseconds() / _interval;
			_smallestRollupDuration = null;
			if (mult > 1 && (_interval * mult) == IDateTimeHelper.DURATIONCHOICES.Hours.getMilliseconds()) {
				_smallestRollupDuration = RollupDuration.HOURS;
			}
			if (_smallestRollupDuration == null) {
				mult = IDateTimeHelper.DURATIONCHOICES.Days.getMilliseconds() / _interval;
				if (mult > 1 && (_interval * mult) == IDateTimeHelper.DURATIONCHOICES.Days.getMilliseconds()) {
					_smallestRollupDuration = RollupDuration.DAYS;
				}
			} 
			// Intervals that divide neither an hour nor a day evenly, including a day or longer,
			// start rolling up at months.
			if (_smallestRollupDuration == null) {
				_smallestRollupDuration = RollupDuration.MONTHS;
			} 
			// no matter the interval we will only allow up to 4 levels of rollup, so breakout of the loop below 
			// once the largest level is reached
			_largestRollupDuration = _smallestRollupDuration;
			TreeMap<RangeValue,Object> curRollupMap = allDatesTreeMap;
			while (true) {
				// create another treemap which will hold the next level above
				TreeMap<RangeValue,Object> newRollupMap = new TreeMap<>();
				// for every key,value pair in the current rollup map
				for (Map.Entry<RangeValue,Object> entry1 : curRollupMap.entrySet()) {
					// create the range of the current rollup period which will contain the entry's RangeValue
					RangeValue key = getRollupKey(entry1.getKey(), _largestRollupDuration);
					// Ranges that straddle a period boundary are also placed in the previous
					// period, so one interval can appear under two parents.
					if (!newRollupMap.isEmpty() && newRollupMap.lastKey().intersects(entry1.getKey()) && (!entry1.getKey().isInst() || !entry1.getKey().getStartDate().equals(newRollupMap.lastKey().getEndDate()))) {
						// the current rollup map will contain the date range entries in order so ranges
						// which don't belong to this rollup period, i.e. do not intersect, can be skipped
						// Need to handle instantaneous data in the special case where start of the 
						// current rollup Rangevalue time matches the end of a rangevalue, e.g.
						// for hourly rollup, if we are processing the 1400 rollup then a
						// rangevalue starting at 1400 should be excluded even when they intersect.
						// Mult hourly data example: rangevalue 12:00 - 13:00 instantaneous value put in 1300
						//                           time slice put in rollup key 1300-1400 - exclusive
						((TreeMap<RangeValue,Object>)newRollupMap.get(newRollupMap.lastKey())).put(entry1.getKey(), entry1.getValue());
					}
					// An instantaneous value stamped exactly at the key's end belongs to the next
					// period, not this one.
					if (!key.intersects(entry1.getKey()) || (entry1.getKey().isInst() && entry1.getKey().getStartDate().equals(key.getEndDate()))) {
						continue;
					}
					if (!newRollupMap.containsKey(key)) {
						newRollupMap.put(key, new TreeMap<RangeValue,Object>());
					}
					((TreeMap<RangeValue,Object>)newRollupMap.get(key)).put(entry1.getKey(), entry1.getValue());
				}
				// if were are on our biggest level, then we are finished
				if (_largestRollupDuration.ordinal() == RollupDuration.values().length - 1) {
					// sometimes we end up with more top level choices then we need
					// so we pitch the extra levels if any entries have only 1 child entry so we never
					// lose data but we might get rid of empty data
					// Test for this by treating the next deeper level, if any, as a TreeMap.
					// If there is only one map entry and if that is also a treemap 
					// with only one map entry, then we have an extra level.
					while (curRollupMap.size() == 1) {
						curRollupMap.firstEntry().getValue();
						try {
							// Leaf values are null rather than maps; the catch and the size check
							// stop the descent at those.
							TreeMap<RangeValue, Object> test = (TreeMap<RangeValue, Object>) curRollupMap.firstEntry().getValue();
							if (test.size() == 1) {
								curRollupMap = test;
								// Each level that is dropped moves the recorded top duration down
								// by one so that labels stay aligned.
								_largestRollupDuration =RollupDuration.values()[_largestRollupDuration.ordinal() - 1];
								continue;
							}
						}catch(Exception ex) {
						}
						break;
					}
					break;
				}
				// otherwise the newRollupMap will get processed in the next iteration of the loop
				curRollupMap = newRollupMap;
				_largestRollupDuration =RollupDuration.values()[_largestRollupDuration.ordinal() + 1];
			}
			// the model is at the right level
			_model.clear();
			_model.putAll(curRollupMap);
			_rollupDurationLevel.clear();
			// The root map is stored against the top duration; populateRollupDurationMap then
			// labels every entry below it with one level less.
			_rollupDurationLevel.put(_model,_largestRollupDuration);
			populateRollupDurationMap(_model,_largestRollupDuration);
        }
	}

	
	/**
	 * Replaces each hyetograph's values with the version transformed to the output interval, and
	 * keeps an untouched copy for detecting changes.
	 */
	private void populateDataMaps(TreeMap<RangeValue,Object> allDatesTreeMap) {
        for (int i=0;i<_hyetographs.size();i++) {
			IHyetographContainer hyetograph = _hyetographs.get(i);
			// adjust data values to the output interval
            RangeValueContainer outputValues  = hyetograph.getValues().getTransformedRangeValueContainer(_interval, null, null, _dataType);
            _outputDataMap.put(i, outputValues);
			_originalOutputDataMap.put(i,new RangeValueContainer(_outputDataMap.get(i)));
			// add all dates to the treemap so intersections can be done easily
			for (RangeValue rv : outputValues) {
				if (!allDatesTreeMap.containsKey(rv)) {
					// Each key is stored as a copy, so tree keys are separate from the RangeValues
					// inside the data containers.
					allDatesTreeMap.put(new RangeValue(rv), null);
				}
			}
			// clear the original values to save memory, we know we won't need them
			hyetograph.getValues().clear();
			// put the transformed data into the original list
			hyetograph.getValues().addAll(_outputDataMap.get(i));
        }
	}

	private void populateRollupDurationMap(TreeMap<RangeValue, Object> curMap, RollupDuration currentDuration) {
		// The finest level is reached and no labels are assigned below it.
		if (currentDuration.ordinal() == 0) {
			return;
		}
		currentDuration =RollupDuration.values()[currentDuration.ordinal() - 1];
		for (Map.Entry<RangeValue, Object> entry : curMap.entrySet())  {
			_rollupDurationLevel.put(entry, currentDuration);
			if (entry.getValue() instanceof TreeMap) {
				populateRollupDurationMap((TreeMap<RangeValue, Object>) entry.getValue(), currentDuration);
			}
		}
	}

	/**
	 * Returns the whole calendar period, shifted by the rollup offset, that holds the midpoint of
	 * rv. For example, 10:00 to 11:00 has its midpoint at 10:30, so its HOURS key is 10:00 to
	 * 11:00 plus the offset.
	 */
	private RangeValue getRollupKey(RangeValue rv, RollupDuration rollupDuration) {
		// use the midpoint of the range to find the rollup period it belongs to
		_calendar.setTimeInMillis(rv.getStartDate().getTime() + (rv.getTimeSpanInMs() / 2l) - _timeOffsetForRollup);
		int year = _calendar.get(Calendar.YEAR);
		int month = _calendar.get(Calendar.MONTH);
		int day = _calendar.get(Calendar.DATE);
		
		int hour = _calendar.get(Calendar.HOUR_OF_DAY);
		// data rollup time offsets can have hours and minutes so clear minutes too
		int calendarIncrement;
		// Clearing resets milliseconds and every other field, so the period start is exact.
		_calendar.clear();
		switch (rollupDuration) {
			case HOURS:
				_calendar.set(year, month, day, hour, 0, 0);
				calendarIncrement = Calendar.HOUR_OF_DAY;
				break;
			case DAYS:
				_calendar.set(year, month, day, 0, 0, 0);
				calendarIncrement = Calendar.DATE;
				break;
			case MONTHS:
				_calendar.set(year, month, 1, 0, 0, 0);
				calendarIncrement = Calendar.MONTH;
				break;
			case YEARS:
				_calendar.set(year, 0, 1, 0, 0, 0);
				calendarIncrement = Calendar.YEAR;
				break;
			default:
				calendarIncrement = Calendar.HOUR_OF_DAY;
				break;
		}
		_calendar.setTimeInMillis(_calendar.getTimeInMillis() + _timeOffsetForRollup);
		Date startDate = _calendar.getTime();
		_calendar.add(calendarIncrement, 1);
		Date endDate = _calendar.getTime();
		return new RangeValue(Double.NaN,startDate,endDate);
	}


		
	@Override
	public Object getRoot() {
		// the root of the tree map is the first row, so show that by default
		return _model;
	}

	// in this tree model the child can be either a TreeNodeMap, as the entrySet of a treemap, or a 
	// Map.Entry as a selected entry of the map
	@Override
	public Object getChild(Object parent, int index) {
		if (parent instanceof TreeMap) {
			TreeMap<RangeValue,Object> treeMap = (TreeMap<RangeValue,Object>) parent;
			// Builds an array on each call, so looking up a child costs time proportional to the
			// number of siblings.
			return treeMap.entrySet().toArray()[index];
		}
		else if (parent instanceof Map.Entry<?,?>) {
			Map.Entry<RangeValue,Object> entry = (Map.Entry<RangeValue,Object>) parent;
			if (entry.getValue() instanceof TreeMap) {
				return getChild(entry.getValue(),index);
			}
		}
		return null;
	}

	@Override
	public int getChildCount(Object parent) {
		if (parent instanceof TreeMap) {
			TreeMap<RangeValue,Object> treeMap = (TreeMap<RangeValue,Object>) parent;
			return treeMap.size();
		}
		else if (parent instanceof Map.Entry<?,?>) {
			Map.Entry<RangeValue,Object> entry = (Map.Entry<RangeValue,Object>) parent;
			return getChildCount(entry.getValue());
		}
		return 0;
	}

	@Override
	public boolean isLeaf(Object node) {
		if (node instanceof Map.Entry) {
			// A null value marks an original interval; a rollup entry always holds a map.
			return ((Map.Entry<?,?>) node).getValue() == null;
		}
		return false;
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		if (parent instanceof TreeMap) {
			TreeMap<RangeValue,Object> treeMap = (TreeMap<RangeValue,Object>) parent;
			int idx=0;
			for (Map.Entry<RangeValue,Object> entry : treeMap.entrySet()) {
				// Compares by reference, so the child must be the same entry instance that
				// getChild returned.
				if (entry == child) {
					return idx;
				}
				idx++;
			}
				
		}
		else if (parent instanceof Map.Entry<?,?>) {
			Map.Entry<RangeValue,Object> entry = (Map.Entry<RangeValue,Object>) parent;
			return getIndexOfChild(entry.getValue(),child);
		}
		return -1;
	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
	}

	
	

	
	public HyetographRowModelForOutline getOutlineModel() {
		if (_rowModelForOutline == null) {
			_rowModelForOutline = new HyetographRowModelForOutline();
		}
		return _rowModelForOutline;
	}
	
	public class HyetographRowModelForOutline implements RowModel {
                
		@Override
		public int getColumnCount() {
			return _hyetographs.size();
		}

		/**
		 * Scratch container reused by every setValueFor call; it is cleared before each use.
		 */
		RangeValueContainer _workingContainer = new RangeValueContainer();

		@Override
		public Object getValueFor(Object node, int column) {
			RangeValue value = getRangeValue(node, column);
			if (value == null) {
				return null;
			}
			return value.getValue();
		}

		/*** the purpose of this method is to determine what zones changed with the zonal edit
		 * so it must rely on a copy of the original zonal data.
		 * _originalOutputDataMap holds a copy of the original zonal data.
		 * _outputDataMap is the current zone data.
		 * It is used for getting the value of a cell and for when the grid is computed.
		 */
		public boolean isModified(Object node, int column) {
			// isModified recomputes value in place: first from current data, then from the
			// original copy. Its return compares the two results.
			if (!(node instanceof TreeMap) && !(node instanceof Map.Entry)) {
				return false;
			}
			RangeValue value = getRangeValue(node, column);
			if (value == null) {
				return false;
			}
			// recalc
			_outputDataMap.get(column).computeRangeValueTransform(_dataType, value);
			double newValue = value.getValue();

			// original
			_originalOutputDataMap.get(column).computeRangeValueTransform(_dataType, value);
			return Math.abs(newValue - value.getValue()) > MODIFIEDPRECISION;
		}

		@Override
		public Class getColumnClass(int column) {
			return Double.class;
		}

		@Override
		public boolean isCellEditable(Object node, int column) {
			return true;
		}

		RangeValue getRangeValue(Object node) {
			RangeValue retval;
			if (node instanceof Map.Entry)  {
				retval = ((Map.Entry<RangeValue,Object>)node).getKey();
			}else if (!((TreeMap)node).isEmpty()) {
				// for rollups the generic value should be NaN
				retval = new RangeValue(Double.NaN, ((RangeValue)((TreeMap)node).firstKey()).getStartDate(),
						((RangeValue)((TreeMap)node).lastKey()).getEndDate());
			}else {
				return null;
			}
			return retval;
		}

		/**
		 * computes the value if average per acre and also for total acre feet
		 * @param node can either be a Map.Entry or a TreeMap
		 */
		RangeValue getRangeValue (Object node, int column) {
			RangeValue value = getRangeValue(node);
			if (value == null) {
				return null;
			}
			DssDataType transformDataType;
			
			//Dss Data type for output should be determined by datatype, not if the RangeValue is inst
			if(DssDataType.PER_CUM.equals(_dataType)) {
				transformDataType = DssDataType.PER_CUM;
			}else {
				if (value.isInst()) {
					transformDataType = DssDataType.INST_VAL;
				}
				else {
					transformDataType = DssDataType.PER_AVER;
				}
			}
			// Fills value in place from the current data; for rollup nodes this is the aggregate
			// over the entire span.
			_outputDataMap.get(column).computeRangeValueTransform(transformDataType, value);
            return value;
		}

		@Override
		public void setValueFor(Object node, int column, Object value) {
			if (value instanceof Double) {
				RangeValue rv = getRangeValue(node, column);
				if (rv == null){
					return;
				}
				_workingContainer.clear();
				
				double originalValue = rv.getValue();
				
				// Edits within MODIFIEDPRECISION of the shown value are ignored.
				if(!areDoublesEqual(originalValue,(Double) value)) {

					rv.setValue((Double) value);

					// compute altered segments
					DateRangeContainer<RangeValue> intersectingRangeValues = getRangeValues(_outputDataMap.get(column), rv);
					DateRange dateRange = intersectingRangeValues.getDateRange();
					RangeValue newRangeValue = new RangeValue(rv.getValue(), dateRange.getStartDate(), dateRange.getEndDate());
					_workingContainer.add(newRangeValue);
					
					LoadableFunction function;
					if(addActionBeingApplied) {
						// In add mode only the local data is changed; no zonal function is
						// applied.
						recomputeRangeAdd(rv, _outputDataMap.get(column), (Double) value - originalValue);
					}else {
						// Scaling needs a positive starting value. Zero or negative values fall
						// back to setting the new value uniformly over the range.
						if(isNormalized &&  originalValue > 0.0) {
							double multiplier = (Double) value / originalValue;
							recomputeRangeMultiply(rv, _outputDataMap.get(column), multiplier);
							function = TinEditCreator.getMultiplyFunction(_zonalEditUtility 
									.getTimeBasedTinEditor(), multiplier);
						}else {
							if(isNormalized &&  originalValue == 0.0 && applyZonalFunction) {
								final Frame editor = WindowManager.getDefault().getMainWindow();   
								OnTopJOptionPane.showMessageDialog(editor, "Cannot use the normalized option starting with a cell value of zero. Using uniform instead." , "Divide By Zero Error", JOptionPane.ERROR_MESSAGE);
							}
							_outputDataMap.get(column).recomputeRangeValueSubset(_dataType, _workingContainer, newRangeValue);
							function = TinEditCreator.getSetFunction(_zonalEditUtility 
									.getTimeBasedTinEditor(), (Double) value);
						}
						
						if(_zonalEditUtility != null && applyZonalFunction) {
							_zonalEditUtility.applyFunction(function, newRangeValue , _hyetographs.get(column).getZone());
						}
					}
				}
			}
		}

		private DateRangeContainer<RangeValue> getRangeValues(RangeValueContainer outputDataMap, RangeValue rv){
			DateRangeContainer<RangeValue> intersectingRangeValues = outputDataMap.getIntersectingRangeValues(rv);
			// Excludes a trailing instantaneous value that sits exactly at the edited range's end,
			// since it belongs to the next period.
			if (intersectingRangeValues.size() > 1 && intersectingRangeValues.last().isInst() &&  intersectingRangeValues.last().getEndDate().equals(rv.getEndDate())) {
				intersectingRangeValues.remove(intersectingRangeValues.last());
			}
			return intersectingRangeValues;
		}
		private void recomputeRangeMultiply(RangeValue rv, RangeValueContainer workingContainer, double multiplier) {

			DateRangeContainer<RangeValue> intersectingRangeValues = getRangeValues(workingContainer, rv);
			intersectingRangeValues.forEach((rangeValue) -> {
				rangeValue.setValue(rangeValue.getValue() * multiplier);
			});

		}
			
		private void recomputeRangeAdd(RangeValue rv, RangeValueContainer workingContainer, double	adder) {
			// spread a cumulative added amount evenly over the intersecting values
			DateRangeContainer<RangeValue> intersectingRangeValues = getRangeValues(workingContainer, rv);
			
			// For cumulative data, adding 6 over 3 intersecting values adds 2 to each; no intersecting
			// values would divide by zero. Averaged or instantaneous values each get the whole amount.
			double disaggregatedAdder = DssDataType.PER_CUM.equals(_dataType) ? adder / intersectingRangeValues.size() : adder;
			
			intersectingRangeValues.forEach((rangeValue) -> {
				rangeValue.setValue(rangeValue.getValue() + disaggregatedAdder);
			});
		}
		
		private boolean areDoublesEqual(Double double1, Double double2) {
			
			double difference = Math.abs(double1 - double2);

			return (difference <= MODIFIEDPRECISION);
		}

		@Override
		public String getColumnName(int column) {
			IHyetographContainer hyet = _hyetographs.get(column);
			Object name = GeoDataHelper.getMapObjectLocationName(hyet.getPolygonMetaData(),hyet.getLocationNameID(), true);
			if (name == null) {
				// Falls back to a positional name when the location has no map name.
				name = "Segment " + column;
			}
			return (name.toString());
		}
	}

	public ZoneTableModel getOutputModel() {
		return _rowModelForOutputData;
	}
	public boolean isPartialOveralapWithData(int i){
		if (i >= 0 && i < _hyetographs.size()) {
			return _hyetographs.get(i).isPartialDataOverlap();
		}
		return false;
	}
}
