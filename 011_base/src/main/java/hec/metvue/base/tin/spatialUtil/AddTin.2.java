package hec.metvue.base.tin.spatialUtil;

import hec.data.Units;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.prefs.IAggregationOptions;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.util.UnitConversion;
import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AddTin implements ITaskCancel   {

    public static enum TRNCombineOption {Intersection, Union};

	private final AtomicBoolean _cancelTask = new AtomicBoolean(false);
	
	
	/**
	 * This holds grids that can be reused as read buffers; the soft references let the garbage
	 * collector reclaim them under memory pressure.
	 */
	private final ArrayDeque<SoftReference<ITINGrid>> _workTinCache = new ArrayDeque<>(2);
	private final int _tinCachelimit;
	private final LogSourceIdentifier _sourceName;
	
	/**
	 * Simple class to keep track of TinDataObjects and their header
	 * Also handles special comparison `by times`
	 */
	public static class TinHeaderContainer {

	        public ITINIdentifier _tinDataObject;
	        public ITINMetaData _header;
	        public boolean      _used = false;
	        
	        public TinHeaderContainer(ITINIdentifier tinDataObject, ITINMetaData header) {
	            this._tinDataObject = tinDataObject;
	            this._header = header;
	        }
	        
	        public static Comparator<TinHeaderContainer> BY_IMAGE_BEGIN_TIME = new Comparator<AddTin.TinHeaderContainer>() {
	            @Override
	            public int compare(TinHeaderContainer c1, TinHeaderContainer c2) {
	                // This comparator orders containers by their image begin time; both headers
	                // must be non-null.
	                return (c1._header.getImageBegTime().compareTo(c2._header.getImageBegTime()));
	            }
	        };
	}
	
	
	
	
	/**
	 * This updates tinGrid incrementally so that it aggregates exactly tinsToAggregate, using
	 * currentTinsAggregated as a record of what tinGrid holds now; that map is modified in place.
	 * It returns null on cancel or when no grid results.
	 */
	public ITINGrid adjustTinImageAggregation(ITINGrid tinGrid, String preferredUnits, 
	                                          NavigableMap<Date, TinHeaderContainer> currentTinsAggregated,
	                                          List<Map.Entry<Date, TinHeaderContainer>> tinsToAggregate,
	                                          ReadConstraints readConstraints,
	                                          ICoordinateConversion cc,
	                                          IAggregationOptions aggOpts) throws Exception {

	    if ( readConstraints == null ) {
	        readConstraints = new ReadConstraints();
	    }
	    
	    // only referenced when we actually create the tinGrid or add to it        
        UnitConversion.UNITFAMILY unitFamily = null;
        String zUnits = preferredUnits;
        ITINGrid.COINCIDENTPOINTACTION cpa = ITINGrid.COINCIDENTPOINTACTION.Aggregate;        
        if ( zUnits == null && tinGrid != null ) {
        	zUnits = tinGrid.getGridZUnits();
        }

        // An explicit override in the read constraints takes precedence over the per-data-type
        // aggregation option.
        if ( readConstraints != null && readConstraints.getTinTemporalAggregationOverride() ) {
            cpa = readConstraints.getTinTemporalAggregationOverrideMethod();
        } else if ( tinGrid != null && aggOpts != null ) {
            cpa = aggOpts.getAggregationOptionForData(tinGrid.getTINMetaData().getDataType());
        }
        
        // unit system 2 is treated as metric
        if (Units.getUnitSystemForUnits(zUnits) == 2) {
            unitFamily = UnitConversion.UNITFAMILY.metric;
        } else {
            unitFamily = UnitConversion.UNITFAMILY.english;
        }
        
	    
	    List<Map.Entry<Date, TinHeaderContainer>> tinsToRemove = new ArrayList<Map.Entry<Date, TinHeaderContainer>>();
	    List<Map.Entry<Date, TinHeaderContainer>> tinsToAdd    = new ArrayList<Map.Entry<Date, TinHeaderContainer>>();

	    /* ################################################
	     * Build lists of TINs to remove and TINs to add
	     * ################################################
	     */
	    Map<Date, TinHeaderContainer> tinsNoChange = new HashMap<Date, TinHeaderContainer>();

	    // Dates already aggregated are kept as they are, and only new dates are read.
	    for (Map.Entry<Date, TinHeaderContainer> tin: tinsToAggregate) {
	        if ( currentTinsAggregated.containsKey(tin.getKey() ) ) {
	            tinsNoChange.put(tin.getKey(), tin.getValue());
	        } else {
	            tinsToAdd.add(tin);
	        }
	    }
	    
	    for (Map.Entry<Date, TinHeaderContainer> entry: currentTinsAggregated.entrySet()) {
	        if ( ! tinsNoChange.containsKey(entry.getKey())) {
	            tinsToRemove.add(entry);
	        }
	    }
	    
	    /**
	     * Special case for single image...
	     */
	    if ( tinsToAggregate.size() == 1 ) {
		    TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, zUnits, true, true, readConstraints);
	        tinGrid = TINFactory.readTINObject(options, tinsToAggregate.get(0).getValue()._tinDataObject, 
                                                   tinGrid, null, _cancelTask);
		    currentTinsAggregated.clear();
		    currentTinsAggregated.put(tinsToAggregate.get(0).getKey(), tinsToAggregate.get(0).getValue());
		    return tinGrid;
	    }

	    ITINGrid workTin = null;
	    
	    try {
	        
	    /*
	     * AVERAGE
	     *  Instead of really "averaging" the TIN, the current average is turned back into a sum
	     *  (multiplied by the number of TINs currently aggregated), the TINs are re-aggregated
	     *  as a sum, and the result is divided by the new number of TINs.
	     */
	    
	    if ( ITINGrid.COINCIDENTPOINTACTION.Average.equals(cpa) && tinGrid != null ) {

	        // The override flag and method are saved here and put back after the recursive call,
	        // because the recursion forces a plain Aggregate through the shared ReadConstraints
	        // and would otherwise leave the caller's settings changed.
	        boolean isOverride = readConstraints.getTinTemporalAggregationOverride();
	        cpa = readConstraints.getTinTemporalAggregationOverrideMethod();

	        // The clone is scaled and re-aggregated, so the caller's grid is left untouched; each
	        // point's average times the current count gives back a sum, e.g. an average of 2.5
	        // over 4 TINs becomes 10.
	        ITINGrid tempGrid = tinGrid.clone(null, TINFactory.getLazyGridPointThreshold(), true, true, false, cc);

	        for (ITINPoint point : tempGrid.getTinPoints()) {
	            point.setZ(point.getZ()*currentTinsAggregated.size());
	        }

	        readConstraints.setTinTemporalAggregationOverride(true);
	        readConstraints.setTinTemporalAggregationOverrideMethod(ITINGrid.COINCIDENTPOINTACTION.Aggregate);
	        // The recursion passes a null preferred unit, so the units come from the cloned grid;
	        // with the override set to Aggregate, this call cannot take the Average branch again.
	        tinGrid = adjustTinImageAggregation(tempGrid, null, currentTinsAggregated, tinsToAggregate,
                    readConstraints, cc, aggOpts);

	        //build in the new measurement
	        for (ITINPoint point : tinGrid.getTinPoints()) {
	            // The re-aggregated sum is divided by the new count, e.g. a sum of 10 plus a new
	            // value of 6 over 5 TINs gives 3.2.
	            double newVal = point.getZ()/tinsToAggregate.size();
	            point.setZ(newVal);
	        }
	        
	        readConstraints.setTinTemporalAggregationOverride(isOverride);
	        readConstraints.setTinTemporalAggregationOverrideMethod(cpa);
	        saveWorkTin(tinGrid);

        } else {
        
	    /*
	     * Remove TINs
	     *   Build a work tin from the TINs to remove; for an aggregate it is
	     *   subtracted from the current tinGrid.
	     */
	        if ( ! tinsToRemove.isEmpty() ) {
                        
	            if ( tinsToRemove.size() == 1 ) {
	            
	    		    TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, zUnits, true, true, readConstraints);
	                workTin = TINFactory.readTINObject(options, tinsToRemove.get(0).getValue()._tinDataObject,
	                                                  getWorkTin(), null, _cancelTask);
	                if ( _cancelTask.get() ) {
	                    return null;
	                }
                                
                                // A TIN in a different unit system is converted to the preferred
                                // family before merging, so the values that are summed share the
                                // same units.
                                if (workTin.getGridZUnits() != null && !workTin.getGridZUnits().isEmpty() && unitFamily != null) {
                                    if (Units.getUnitSystemForUnits(workTin.getGridZUnits()) != unitFamily.getHecEquivId()) {
                                        String newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), workTin.getGridZUnits());
                                        if (newUnits != null) {
                                            TINFactory.modifyUnits(newUnits, workTin, _sourceName);
                                        }
                                    }
                                }
                                
	            } else {
        	                
        	        ITINIdentifier tins[] = new ITINIdentifier[tinsToRemove.size()];
        	        for (int i = 0; i < tinsToRemove.size(); i++) {
                                tins[i] = tinsToRemove.get(i).getValue()._tinDataObject;
                            }
                	    
                        workTin = addTinFilesTemporally(
                                        tins,
                                        null,
                                        unitFamily,         
                                        false,
                                        true,
                                        TRNCombineOption.Union,
                                        readConstraints, cc,
                                        aggOpts);
	            } 
	        }
	        /*
	         * If grid is Aggregate, subtract the removed TINs; otherwise rebuild from all remaining TINs
	         */
	        
	        if ( ITINGrid.COINCIDENTPOINTACTION.Aggregate.equals(cpa) ) {
	            
	            if ( workTin != null ) {
                    // A removal can only be subtracted from an existing sum; with no grid there is
                    // nothing to subtract from.
                    if ( tinGrid == null ) {
                        throw new Exception("Request to remove TIN from aggregate when no aggregate exists!");
                    }
                    
        	        // reverse the sign of the work-tin
        	        for(ITINPoint p: workTin.getTinPoints()) {
        	            p.setZ(-1.0*p.getZ());
        	        }
        	        
        	        ITINGrid oldTinGrid = tinGrid;
        	        tinGrid = mergeTinGrids(oldTinGrid, workTin, 
                                                    true, 
                                                    ITINGrid.COINCIDENTPOINTACTION.Aggregate, 
                                                    TRNCombineOption.Intersection,
                                                    cc);
                                    
                            // If the merge returned a new grid, the old one is recycled into the
                            // work cache for later reads.
                            if ( oldTinGrid != tinGrid ) {
                                saveWorkTin(oldTinGrid);
                            }
        	        
        	        if ( workTin != tinGrid ) {
        	            saveWorkTin(workTin);
        	        }
        	        workTin = null;
        	    }
	        } else {
	            // For actions other than Aggregate, such as a maximum, removals cannot be undone,
	            // so the grid is rebuilt from scratch using the unchanged TINs together with the
	            // new ones.
	            tinGrid = null;
	            tinsToAdd.addAll(tinsNoChange.entrySet());
	        }
	        
	        if ( ! tinsToAdd.isEmpty() ) {
	                        
	            if ( tinsToAdd.size() == 1 ) {

	    		    TinReadOptions options = TINFactory.getTinReadOptions(_sourceName, zUnits, true, true, readConstraints);
	                workTin = TINFactory.readTINObject(
	                        options, 
	                        tinsToAdd.get(0).getValue()._tinDataObject,
	                        getWorkTin(), 
	                        null, 
	                        _cancelTask);
                                
	                if ( _cancelTask.get() ) {
	                    return null;
	                }
                                
                            if (workTin.getGridZUnits() != null && !workTin.getGridZUnits().isEmpty() && unitFamily != null) {
                                    if (Units.getUnitSystemForUnits(workTin.getGridZUnits()) != unitFamily.getHecEquivId()) {
                                        String newUnits = UnitConversion.UNITFAMILY.getPreferredUnitTranslation(unitFamily.getHecEquivName(), workTin.getGridZUnits());
                                        if (newUnits != null) {
                                            TINFactory.modifyUnits(newUnits, workTin, _sourceName);
                                        }
                                    }
                            }
	            } else {
                    
                    ITINIdentifier tins[] = new ITINIdentifier[tinsToAdd.size()];
                    for (int i = 0; i < tinsToAdd.size(); i++) {
                            tins[i] = tinsToAdd.get(i).getValue()._tinDataObject;
                        }
	    		    
                    workTin = addTinFilesTemporally(
                                    tins,
                                    null,
                                    unitFamily,         
                                    false,
                                    true,
                                    TRNCombineOption.Union,
                                    readConstraints, cc,
                                    aggOpts);
	            } 
	        }
        
            if ( workTin != null ) {
                // When no aggregate exists yet, the work TIN becomes the result without a merge.
                if ( tinGrid == null ) {
                    tinGrid = workTin;
                    workTin = null;
                } else {
        	            
                    ITINGrid oldTinGrid = tinGrid;
                    tinGrid = mergeTinGrids(oldTinGrid, workTin, true, 
                                                cpa,
                                                TRNCombineOption.Intersection, cc);
                                    
                    if ( oldTinGrid != tinGrid ) {
                        saveWorkTin(oldTinGrid);
                    }
        	            
                    if ( workTin != tinGrid ) {
                        saveWorkTin(workTin);
                    }
        	            workTin = null;
                }
        	    }
	    }
	    
	    // The map is rebuilt in the same order as the grid, holding the unchanged TINs plus the
	    // added ones; its first and last entries set the time span below.
	    currentTinsAggregated.clear();
	    currentTinsAggregated.putAll(tinsNoChange);
	    
	    for (Map.Entry<Date, TinHeaderContainer> t2a : tinsToAdd) {
	        currentTinsAggregated.put(t2a.getKey(), t2a.getValue());
	    }
    
	    if ( tinGrid == null ) {
	        return null;
	    }

	    if ( tinGrid.getTINMetaData() == null ) {
	    	return null;
	    }
	    
	    // The map is navigable by date, so the first entry gives the earliest begin time and the
	    // last entry gives the latest end time.
	    tinGrid.getTINMetaData().setImageBegTime(currentTinsAggregated.firstEntry().getValue()._header.getImageBegTime());
	    tinGrid.getTINMetaData().setImageEndTime(currentTinsAggregated.lastEntry().getValue()._header.getImageEndTime());
	    tinGrid.getTINMetaData().setTitle(fixupTitle(tinGrid.getTINMetaData().getTitle(), 
	    		tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime()));
	    tinGrid.getTINMetaData().setDataOrigin("AddTinMA");
	    
	    // The result is a derived grid and no longer corresponds to any single stored object.
	    tinGrid.getTINMetaData().setStorageObject(null); // detach from the storage object
	    tinGrid.getTINMetaData().updateMetaDataFromGrid(tinGrid);
	    
	    // test to see if the tinGrid needs to be triangulated	    
	    if ( ! tinGrid.areContigsMade() || ! tinGrid.areTrianglesMade() ) {
	        tinGrid.triangulate(false, cc, _cancelTask);
	    }
	     
	    } finally {
	        
	        // Whether the method returns normally, is cancelled or throws, a leftover work TIN
	        // that did not become the result is returned to the cache.
	        if ( workTin != tinGrid ) {
	            saveWorkTin(workTin);
	        }
	    }
	    
		return tinGrid;
	}
	

	
	
	/**
	 * This returns the most recently saved grid that is still reachable, or null when the cache is
	 * empty. removeLast throws on an empty deque, and that exception is what ends the loop.
	 */
	private ITINGrid getWorkTin() {
	    synchronized (_workTinCache) {
            try {
                ITINGrid tinGrid;
                // skip entries whose soft reference has been cleared
                do {
                    SoftReference<ITINGrid> tinGridRef = _workTinCache.removeLast();
                    tinGrid = tinGridRef.get();
                } while (tinGrid == null);
                return tinGrid;
                
            } catch (Exception e ) {
                // empty cache: the caller creates a new grid on null
            }
        } 
        return null;
	}
	
	/**
	 * New entries are added at the front and the oldest are dropped from the back once the limit
	 * is exceeded; null is ignored. Both methods lock on the deque, so the cache can be shared
	 * across threads.
	 */
	private void saveWorkTin(ITINGrid tinGrid) {
	    if ( tinGrid != null ) {
	        synchronized( _workTinCache) {
	            _workTinCache.addFirst(new SoftReference<ITINGrid>(tinGrid));
	            if ( _workTinCache.size() > _tinCachelimit ) {
	                _workTinCache.removeLast();
	            }
	        }
	    }
	}
	

}
