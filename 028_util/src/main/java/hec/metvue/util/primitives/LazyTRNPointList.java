package hec.metvue.util.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITINPoint.POINTSTATUS;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.util.FIFOCache;

import java.awt.geom.AffineTransform;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The list of points from the ITRNGrid.
 * <p>
 *
 * The list has a fixed size and is backed by the raw z values. Each point is
 * created on demand from its index. Values equal to the missing or out of
 * bounds value of the grid metadata become <i>NaN</i> points with a
 * <i>Missing</i> status.
 * <p>
 * 
 * Once a TINPoint is created it is cached through a weak reference, so that it
 * can be collected. Cleared references are pruned each time the column count of
 * points has been created. Additionally, a smaller FIFO cache keeps strong
 * references to the most recently created points.
 * <p>
 * 
 * Adding or removing points is not supported.
 * <p>
 */
public class LazyTRNPointList implements List<ITINPoint> {

    /**
     * The exception message when throwing an unsupported operation when adding or removing points.
     */
    public static final String ADD_REMOVE_ERROR_MSG = "List size is fixed. Cannot add or remove points.";
    
    /**
     * The cached TINPoints in the list. The key is the hash code of the
     * point, which is used as its index into _zValues, so that a point can be
     * looked up by its index without using indexOf.
     */
   
    private final Map<Integer, WeakReferenceWithCustomHashCode<ITINPoint>> _cachedTinPoints;
    /**
     * The number of TINPoints that have been created.
     */
    private long _pointAddedIterator = 0;
    /**
     * The number of created TINPoints between two prunings of the cached
     * TINPoints.
     */
    private final int _pointAddedModulo;
    /**
     * The queue of cached TINPoint references that have been cleared. This is
     * used to update the map of cachedTinPoints.
     */
    private final ReferenceQueue<ITINPoint> _cachedTinPointDisposalQueue = new ReferenceQueue<>();
    
    /**
     * The most recent TINPoints created to ensure that the recently used TINPoint will not be 
     * disposed, while still allowing for the flushing of all _cachedTinPoints.
     */
    private final Map<Integer, ITINPoint> _persistenceCache;
    /**
     * The grid whose metadata describes the points of this list.
     */
    protected final ITRNGrid _tinGrid;
    /**
     * The raw array of z values for fast access. The _zValues should only be
     * adjusted via the list api. The offset of each value is the index of its
     * point.
     */
    private double[] _zValues;
    
    /** The number of columns in the TIN model. */
    protected final int _ncols;
    /** The number of rows in the TIN model.  */
    protected final int _nrows;
    
    /** A synchronization flag to inform the system that a thread is already in the process of pruning the _cachedTinPoints.  */
    private boolean _expunging = false;
    
    /**
     * Status indicating if this list is using the cache.
     */
    private final boolean _useCache;
    
    /**
     * A point list generated from the tin metadata. The point list
     * provide access to the points that define the tin
     * surface. The TINPoints will be generated only as they are accessed (lazy)
     * to keep the memory foot-print low.
     *
     * @param tinGrid
     *            The TIN grid that defines the raw values.
     * @param zValues
     *            The raw unfiltered values.
     */
    public LazyTRNPointList(ITRNGrid tinGrid, double[] zValues) {
        this(tinGrid, zValues, true);
    }
    
    /**
     * A point list generated from the tin metadata. The point list
     * provide access to the points that define the tin
     * surface. The TINPoints will be generated only as they are accessed (lazy)
     * to keep the memory foot-print low.
     *
     * @param tinGrid
     *            The TIN grid that defines the raw values.
     * @param zValues
     *            The raw unfiltered values.
     * @param useCache 
     *           Enable caching of this list
     */
    public LazyTRNPointList(ITRNGrid tinGrid, double[] zValues, boolean useCache) {
        ITRNMetaData metadata = (ITRNMetaData) tinGrid.getTINMetaData();
        
        this._ncols = metadata.getNumberOfColumns();
        this._nrows = metadata.getNumberOfRows();
        
        // The product of columns and rows must equal the array length, since each index addresses
        // one point; a 3 by 4 grid needs exactly 12 values.
        if (this._ncols * this._nrows != zValues.length) {
            throw new IllegalArgumentException("Metadata column count does not match the array size");
        }
        
        this._tinGrid = tinGrid;
        this._zValues = zValues;
        this._useCache = useCache;
        // The weak map starts at six times the column count and the strong cache holds three times
        // it; with 100 columns that is 600 and 300. With caching off both shrink to capacity 1.
        this._cachedTinPoints = new ConcurrentHashMap<>(_useCache ? (metadata.getNumberOfColumns() * 3 * 2) : 1);
        this._persistenceCache = new FIFOCache<Integer, ITINPoint>(_useCache ? (metadata.getNumberOfColumns() * 3): 1);
        // Pruning runs once per column count of created points, so a 100 column grid checks the
        // disposal queue after every 100th created point.
        this._pointAddedModulo = metadata.getNumberOfColumns();
    } // -LazyTRNPointList-

    public ITRNGrid getTRNGrid() {
        return this._tinGrid;
    }

    public double getTinPointZ(int idx) {
        // A live cached point takes priority over the raw array, because the point may hold a z
        // value set after creation.
        WeakReference<ITINPoint> tpr = this._cachedTinPoints.get(idx);

        if (tpr != null) {
            ITINPoint tp = tpr.get();
            if (tp != null) {
                return tp.getZ();
            }
        }
        // A missing or out of bounds marker comes back as NaN, as the point made from it would hold.
        return isRawValueMissing(this._zValues[idx]) ? Double.NaN : this._zValues[idx];
    } // -getTinPointZ(int idx)-

    /**
     * A raw value is missing if it is NaN or the missing or out of bounds value of the grid metadata.
     */
    private boolean isRawValueMissing(double z) {
        ITRNMetaData metadata = (ITRNMetaData) this._tinGrid.getTINMetaData();
        return Double.isNaN(z) || z == metadata.getMissingValue() || z == metadata.getOutOfBoundsValue();
    } // -isRawValueMissing(double z)-

    public void setTinPointZ(int idx, double value,
            ITINPoint.POINTSTATUS pointStatus) {
        // The status argument is ignored; only the value is applied.
        this.setTinPointZ(idx,value);
    } // -setTinPointZ(int idx, double value, POINTSTATUS pointStatus)-

    public void setTinPointZ(int idx, double value) {
        WeakReference<ITINPoint> tpr = this._cachedTinPoints.get(idx);

        if (tpr != null) {
            ITINPoint tp = tpr.get();

            if (tp != null) {
                // A live point receives the new z itself; the raw array is updated only when no
                // live point exists.
                tp.setZ(value);
            } else {
                this.zChanged(idx, value);
            } // -(tp != null)-
        } else {
            this.zChanged(idx, value);
        } // -(tpr != null)-
    } // -setTinPointZ(int idx, double value)-

    public void setTinPointstatus(int idx, ITINPoint.POINTSTATUS pointStatus) {
        // An Active status changes nothing here; any other status marks the point as NaN.
        if (pointStatus != ITINPoint.POINTSTATUS.Active) {
            WeakReference<ITINPoint> tpr = this._cachedTinPoints.get(idx);

            if (tpr != null) {
                ITINPoint tp = tpr.get();

                if (tp != null) {
                    tp.setZ(Double.NaN);
                    //The 3D point only cares about Missing or Not 
                    tp.setPointStatus(pointStatus);
                } else {
                    this.zChanged(idx, Double.NaN);
                } // -(tp != null)-
            } else {
                this.zChanged(idx, Double.NaN);
            } // -(tpr != null)-
        } // -(pointStatus != ITINPoint.POINTSTATUS.Active)-
    } // -setTinPointstatus(int idx, TINPoint.POINTSTATUS pointStatus)-

    /**
     * Gets the current status of the point at the index. A 
     * <i>ITINPoint::POINTSTATUS::Missing</i> value represents a <i>null</i> value.
     * @param idx
     *          The index of the point.
     * @return
     *          The status of the point. If the z floating point value is an instance of the <i>Double</i>
     *          <i>NaN</i> value, or a raw missing or out of bounds value, then the point is null and the value
     *          will be <i>ITINPoint::POINTSTATUS::Missing</i>.
     */
    public POINTSTATUS getTinPointstatus(int idx) {
        WeakReference<ITINPoint> tpr = this._cachedTinPoints.get(idx);

        if (tpr != null) {
            ITINPoint tp = tpr.get();
            if (tp != null) {
                // Status is derived from NaN alone, so a point counts as Missing exactly when its
                // z is NaN.
                return !Double.isNaN(tp.getZ()) ? POINTSTATUS.Active
                        : POINTSTATUS.Missing;
            }
        }

        return !isRawValueMissing(this._zValues[idx]) ? POINTSTATUS.Active
                : POINTSTATUS.Missing;
    } // -getTinPointstatus(int idx)-
    
    /**
     * Determine if a point is considered deleted (<i>null</i>-indicating value).
     * @param idx
     *          The ordinal index.
     * @return
     *      Return <i>true</i> if the point value is a floating point <i>NaN</i> value, or a raw missing or out of
     *      bounds value. Otherwise, <i>false</i>.
     */
    public boolean isPointDeleted(int idx){
        WeakReference<ITINPoint> tpr = this._cachedTinPoints.get(idx);

        if (tpr != null) {
            ITINPoint tp = tpr.get();
            if (tp != null) {
                return Double.isNaN(tp.getZ());
            }
        }

        return isRawValueMissing(this._zValues[idx]);
    }

    /**
     * Remove cleared references from the cached TINPoints. This only runs
     * every _pointAddedModulo created points, and only a single thread prunes
     * the cached TINPoints at a time.
     */
    private void expungeStaleTinPoints() {
        if (!_useCache) {
            return;
        }
        //These conditions setup the lock, so that only one thread is actually
        // going to prune the cached TINPoints.
        if (_expunging || _pointAddedIterator % _pointAddedModulo != 0) {
            return;
        }
        _expunging = true;
        boolean doThread = false;

        try {
            Reference<? extends ITINPoint> rp;
            synchronized (_cachedTinPoints) {
                // One cleared reference is handled inline; if there was one, a background thread
                // drains the rest of the queue.
                if ((rp = _cachedTinPointDisposalQueue.poll()) != null) {
                    WeakReferenceWithCustomHashCode<ITINPoint> wr = _cachedTinPoints.get(rp.hashCode());
                    // The entry is removed only if it is still cleared, so a newer point created
                    // at the same index is not dropped.
                    if (wr != null && wr.get() == null) {
                        _cachedTinPoints.remove(((Number) rp.hashCode()).intValue());
                    }
                    doThread = true;
                }
            }

            // With nothing queued, no thread starts and the finally block releases the flag.
            if (!doThread) {
                return;
            }
            
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    Reference<? extends ITINPoint> rp;
                    try {
                        while ((rp = _cachedTinPointDisposalQueue.poll()) != null) {
                            synchronized (_cachedTinPoints) {
                                WeakReferenceWithCustomHashCode<ITINPoint> wr = _cachedTinPoints.get(rp.hashCode());
                                if (wr != null && wr.get() == null) {
                                    _cachedTinPoints.remove(((Number) rp.hashCode()).intValue());
                                }
                            }
                        }
                    } finally {
                        // Unlock the other threads.
                        _expunging = false;
                    }
                }
            }, "LeanTRNPoint disposal queue removal for _pointAddedIterator " + _pointAddedIterator);

            t.start();
        } catch (Exception e) {
            _expunging = false;
        } finally {
            if (!doThread) {
                _expunging = false;
            }
        }
    }

    /**
     * This writes the raw array directly and leaves any cached point unchanged.
     */
    void zChanged(int idx, double z) {
        this._zValues[idx] = z;
    } // -zChanged(int idx, double z)-

    void pointStatusChanged(int idx, ITINPoint.POINTSTATUS pointStatus) {
        if (pointStatus != ITINPoint.POINTSTATUS.Active) {
            this._zValues[idx] = Double.NaN;
        } // -(pointStatus != ITINPoint.POINTSTATUS.Active)-

    } // -pointStatusChanged(int idx,ITINPoint(.POINTSTATUS pointStatus)-

    /**
     * Create a new TINPoint at the index and ensure that a weak reference map can link the
     * TINPoint to the persistence cache for continued lazy-construction of TINPoints.
     * @param currentIndex
     *          ID Location of the point in question.
     * @return
     *          <i>ITINPoint</i> at index <i>currentIndex</i>.
     */
    private ITINPoint createNewTinPoint(int currentIndex) {
        if (currentIndex < 0 || currentIndex >= this.size()) {
            throw new IndexOutOfBoundsException("Current index."
                    + currentIndex + " is not in range of 0 to " + this.size());
        }else{
            // The counter is incremented before the pruning check, so the first check happens on
            // the _pointAddedModulo-th point, not on the first.
            this._pointAddedIterator++;
            this.expungeStaleTinPoints();

            ITRNMetaData metadata = (ITRNMetaData) this._tinGrid.getTINMetaData();

            double zValue = this._zValues[currentIndex];

            // Missing and out of bounds markers are turned into NaN in the created point, as
            // getTinPointZ reads them.
            if (zValue == metadata.getMissingValue() || zValue == metadata.getOutOfBoundsValue()) {
                zValue = Double.NaN;
            } // -(_zValues[currentIndex] == tinGrid.getTINMetaData().getOutOfBoundsValue())-

            ITINPoint tinPoint = new LazyTRNPoint(this, zValue, currentIndex);

            if (Double.isNaN(zValue)) {
                tinPoint.setPointStatus(POINTSTATUS.Missing);
            } // -(Double.isNaN(zValue))-

            if (this._useCache) {
                // The reference is keyed by the point's hash code, which is expected to equal its
                // index, so stale entries can be found again from the queue.
                WeakReferenceWithCustomHashCode<ITINPoint> weakReference = new WeakReferenceWithCustomHashCode<>(tinPoint, this._cachedTinPointDisposalQueue);
                synchronized (this._cachedTinPoints) {
                    this._cachedTinPoints.put(weakReference.hashCode(), weakReference);
                }
                try {
                    // The strong FIFO copy keeps recently created points reachable so their weak
                    // entries are not cleared at once. Failures here are ignored, and the point is
                    // still returned.
                    this._persistenceCache.put(tinPoint.hashCode(), tinPoint);
                } catch (Exception ee) {
                    //Do Nothing
                } // -try-
            } // -(useCache)-
            return tinPoint;
        } // -(currentIndex < 0 || currentIndex >= this.size())-
    }

    /**
     * Reset the lon/lat of any cached points to <i>NaN</i>.
     * @param t
     *          The affine transformation.
     * @param cc
     *          The coordinate conversion to convert the XY values to LonLat.
     */
    public void applySpatialTransformToCachedPoints(AffineTransform t, ICoordinateConversion cc){
        try {
            synchronized (this._cachedTinPoints) {
                for (WeakReference<ITINPoint> tpr : this._cachedTinPoints.values()) {
                    ITINPoint p = tpr.get();
                    if (p != null) {
                        // Only the lon/lat of live cached points is reset to NaN; the transform
                        // and conversion arguments are not used.
                        p.setLonLat(Double.NaN, Double.NaN);
                    }
                }
            }
        } catch (Exception e) {
            int i = 10;
        } // -try-
    } // -applySpatialTransformToCachedPoints-

    /**
     * Clear the point cache and remove point references in order to instantiate new TINPoint(s)
     * that will occupy the old point index as used by the weak reference map.
     */
    public void resetPointCache() {
        synchronized (this._cachedTinPoints) {
            try {
                // Existing point objects stay valid, but later gets create new points for the same
                // indices.
                this._cachedTinPoints.clear();
            } catch (Exception e) {
                int i = 10;
            } 
        } // -synchronized (this._cachedTinPoints)-

        try {
            this._persistenceCache.clear();
        } catch (Exception e) {
            int i = 10;
        }
    } // -resetPointCache-

    // <editor-fold defaultstate="collapsed" desc="Point List API">
    @Override
    public int size() {
        return this._zValues.length;
    } // -size-

    @Override
    public boolean isEmpty() {
        return this._zValues.length == 0;
    } // -isEmpty-

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof ITINPoint)) {
            return false;
        }

        int key = ((ITINPoint) o).hashCode();
        // Membership is judged only by whether the point's hash code falls within the index range,
        // so any such point counts, even one from another list.
        return 0 <= key && key < this._zValues.length;
    } // -contains(Object o)-

    @Override
    public Iterator<ITINPoint> iterator() {
        return this.listIterator();
    } // -iterator-

    @Override
    public Object[] toArray() {
        // No meaningful method for conversion exists yet.
        throw new UnsupportedOperationException("Not supported yet.");
    } // -toArray-

    @Override
    public <T> T[] toArray(T[] a) {
        // See toArray()
        throw new UnsupportedOperationException("Not supported yet.");
    } // -toArray(T[] a)-

    @Override
    public boolean add(ITINPoint e) {
        // size is fixed.
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    } // -add-

    @Override
    public boolean remove(Object o) {
        // size is fixed.
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    } // -remove-

    @Override
    public boolean containsAll(Collection<?> c) {
        for (Object item : c) {
            try {
                if (!this.contains((ITINPoint) item)) {
                    return false;
                } // -(!this.contains((TINPoint)item))-
            } catch (Exception e) {
                // item was not castable to type TINPoint
                return false;
            } // -try-
        } // -foreach (Object item : c)-

        return true;
    } // -containsAll-

    @Override
    public boolean addAll(Collection<? extends ITINPoint> c) {
        // size is fixed
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    } // -addAll-

    @Override
    public boolean addAll(int index, Collection<? extends ITINPoint> c) {
        // size is fixed
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    } // -addAll-

    @Override
    public boolean removeAll(Collection<?> c) {
        // size is fixed
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    } // -removeAll-

    @Override
    public boolean retainAll(Collection<?> c) {
        // size is fixed
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    } // -retainAll-

    @Override
    public void clear() {
        // size is fixed
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    } // -clear-

    @Override
    public ITINPoint get(int index) {
        // The fast path reads the map without locking; the locked second lookup below stops two
        // threads from creating the same point twice.
        WeakReference<ITINPoint> tpr = this._cachedTinPoints.get(index);

        if (tpr != null) {
            ITINPoint p = tpr.get();

            if (p != null) {
                return p;
            }
        }
        ITINPoint pnt;
        synchronized(this){
            tpr = this._cachedTinPoints.get(index);
            if (tpr != null) {
                pnt = tpr.get();
                if (pnt != null) {
                    return pnt;
                }
            }
            return this.createNewTinPoint(index);
        }

    } // -get-

    @Override
    public ITINPoint set(int index, ITINPoint element) {
        // size is fixed
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    } // -set-

    @Override
    public void add(int index, ITINPoint element) {
        // size is fixed
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    } // -add-

    @Override
    public ITINPoint remove(int index) {
        // size is fixed
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    } // -remove-

    @Override
    public int indexOf(Object o) {
        if (o instanceof ITINPoint) {
            // The hash code is taken as the index without checking that it lies in range.
            return o.hashCode();
        } // -(o instanceof TINPoint)-

        return -1;
    } // -indexOf-

    @Override
    public int lastIndexOf(Object o) {
        return this.indexOf(o);
    } // -lastIndexOf-

    @Override
    public ListIterator<ITINPoint> listIterator() {
        return this.listIterator(0);
    } // -listIterator-

    @Override
    public ListIterator<ITINPoint> listIterator(final int index) {
        return new ListIterator<ITINPoint>() {

            private final int _size = LazyTRNPointList.this.size();
            private final int _lowestIndex = index;
            private int _currentIndex = _lowestIndex;

            public boolean hasNext() {
                // The bound is the size captured when the iterator was created.
                return this._currentIndex < this._size;
            }

            public ITINPoint next() {
                WeakReference<ITINPoint> wr = LazyTRNPointList.this._cachedTinPoints.get(this._currentIndex);
                ITINPoint pnt = null;
                if(wr != null){
                    pnt = wr.get();
                }

                if(pnt == null){
                    // Creation goes through get so the check and create happen under the list
                    // lock.
                    pnt = LazyTRNPointList.this.get(this._currentIndex);
                }

                this._currentIndex++;
                return pnt;
            }

            public void remove() {
                // size is fixed
                throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
            }

            public boolean hasPrevious() {
                // The iterator never moves before its starting index, so previous stops there
                // rather than at 0.
                return this._currentIndex > this._lowestIndex;
            }

            public ITINPoint previous() {
                if (this._currentIndex == this._lowestIndex) {
                    throw new IndexOutOfBoundsException("Out of range");
                }
                this._currentIndex--;
                
                WeakReference<ITINPoint> wr = LazyTRNPointList.this._cachedTinPoints.get(this._currentIndex);
                ITINPoint pnt = null;
                if(wr != null){
                    pnt = wr.get();
                }

                if(pnt == null){
                    pnt = LazyTRNPointList.this.get(this._currentIndex);
                }
                return pnt;
            }

            public int nextIndex() {
                return this._currentIndex;
            }

            public int previousIndex() {
                return this._currentIndex - 1;
            }

            public void set(ITINPoint e) {
                // size is fixed
                throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
            }

            public void add(ITINPoint e) {
                // size is fixed
                throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
            }
        };
    } // -listIterator-

    @Override
    public List<ITINPoint> subList(int fromIndex, int toIndex) {
        throw new UnsupportedOperationException("Not supported yet.");
    } // -subList(int fromIndex, int toIndex)-
    // </editor-fold>
    
    /**
     * Clears the zValues to allow the array to be garbage collected.
     */
    public void clearZValues() {
        // After this, every method that reads the raw array, including size, throws.
        this._zValues = null;
    } // -clearZValues-

    /**
     * A weak reference with a custom hash code. The hash code is created based on the object's initial hash code,
     * which will be the same as the map's key for the lazy nature of the Point list.
     * 
     * @param <ITINPoint>
     *          The type of the referenced object.
     */
    private class WeakReferenceWithCustomHashCode<ITINPoint> extends WeakReference<ITINPoint> {
        private final int _hashCode;
        
        /**
         * A weak reference with a custom hash code. This ensures that the reference queue can be
         * used to dispose of stale entries from the cached TINPoints map. 
         * @param pnt 
         *          The object for the weak reference
         * @param q
         *          The reference queue where disposed items will be enqueued.
         */
        public WeakReferenceWithCustomHashCode(ITINPoint pnt, ReferenceQueue<? super ITINPoint> q){
            super(pnt,q);
            // The hash code is captured when the reference is made, so it can still find the map
            // key after the referent is cleared.
            this._hashCode = pnt.hashCode();
        } // -WeakReferenceWithCustomHashCode-
        
        
        @Override
        public int hashCode() {
            return this._hashCode;
        } // -hashCode-

        @Override
        public boolean equals(Object obj) {
            if(this == obj){
                return true;
            }
            // Only identity equals, so two references to the same point are not equal.
            return false;
        } // -equals-
    } // -WeakReferenceWithCustomHashCode-
} // -LazyTRNPointList-
