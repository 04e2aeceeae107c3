/*
 * Presents the triangles of a regular grid of points as a fixed-size, read-only java.util.List,
 * where index 2*cell is a cell's bottom triangle and 2*cell+1 is its top one. get() and the list
 * iterators build a LazyTriangle on demand through createNewTriangle, which fills in the vertices,
 * the neighbours and the hash code in populateTriangle. With caching on, each new triangle is
 * stored under its index twice: as a weak reference in _cachedTriangles and as a strong reference
 * in _persistenceCache. References the collector clears go to a reference queue, which
 * expungeStaleTriangles drains every _triangleAddedModulo creations. Every add, remove, set and
 * clear operation, here and in the iterators, throws UnsupportedOperationException.
 */
package hec.metvue.util.primitives;

import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.util.FIFOCache;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/***
 * Fixed size, read only list of the triangles of a regular grid of
 * ncols by nrows points. Each grid cell is split into two triangles:
 * an even index for the bottom triangle and an odd index for the top one.
 * Triangles are created on demand and, if caching is enabled, kept through
 * weak references plus a small FIFO persistence cache.
 */
public class LazyTriangleList
        implements java.util.List<Triangle>
{

    public static final String ADD_REMOVE_ERROR_MSG = "List size is fixed. Cannot add or remove triangles.";


    private long _triangleAddedIterator = 0; // Count of created triangles; stale entries are expunged every _triangleAddedModulo creations
    /**
     * Number of creations between expunge passes, set to ncols * 2 in the constructor. That is
     * about one row of cells' worth of triangles, since each row of cells holds 2 * (ncols - 1)
     * triangles.
     */
    private final int _triangleAddedModulo;
    private final ITRNGrid _parent;

    private final int _ncols;
    private final int _nrows;

    private final boolean _useCache;
    /**
     * Keyed by each weak reference's stored hash code, which is taken from the triangle after
     * populateTriangle set it to the triangle's index. So get() and the iterators look entries up
     * by list index. Every access synchronizes on this map, including the accesses from the drain
     * thread.
     */
    private final Map<Integer, WeakReference<Triangle>> _cachedTriangles;
    /**
     * Holds strong references to created triangles under the same keys, so those triangles stay
     * reachable while they remain here and their weak entries are not cleared at once.
     */
    private final Map<Integer, Triangle> _persistenceCache;
    /**
     * Receives each WeakReferenceWithCustomHashCode once the collector clears it;
     * expungeStaleTriangles polls it to drop dead map entries.
     */
    private final ReferenceQueue<Triangle> _cachedTriangleDisposalQueue = new ReferenceQueue<>();

    /**
     * Set while an expunge pass or its drain thread is running, so a second pass returns at once;
     * it is cleared by whichever of the two finishes the work.
     */
    private boolean _expunging = false;

    public LazyTriangleList(final ITRNGrid parent, final int ncols, final int nrows)
    {
        this(parent, ncols, nrows, true);
    }

    public LazyTriangleList(final ITRNGrid parent,
                            final int ncols, final int nrows,
                            final boolean useCache)
    {
        _parent = parent;
        _ncols = ncols;
        _nrows = nrows;

        _useCache = useCache;
        // Without caching nothing is ever put in the maps, so they get capacity 1. With caching,
        // the weak map gets 12 * ncols and the FIFO cache gets 6 * ncols.
        _cachedTriangles = new HashMap<>(_useCache ? ncols * 6 * 2 : 1);
        _persistenceCache = new FIFOCache<>(_useCache ? ncols * 6 : 1);

        _triangleAddedModulo = ncols * 2;
    }

    /***
     * Returns the parent grid if specified.
     * Null if not specified.
     * @return the parent grid if specified. Null if not specified.
     */
    public ITRNGrid getParent() {
        return _parent;
    }

    /***
     * Expunge stale reference counted triangles; the remainder of the
     * disposal queue is drained in a separate thread.
     */
    protected void expungeStaleTriangles()
    {
        if (!_useCache)
        {
            return;
        }
        // A pass runs only when the creation counter is a multiple of _triangleAddedModulo. For
        // example, with ncols = 50 the modulo is 100, so passes run on the 100th, 200th and later
        // hundredth creations and on no others.
        if(_expunging || _triangleAddedIterator % _triangleAddedModulo!= 0){
            return;
        }
        _expunging = true;
        boolean doThread = false;
        try
        {
            synchronized (_cachedTriangles)
            {
                Reference<? extends Triangle> rp;
                // Polls a single cleared reference on the caller's thread. If one was found more
                // may be waiting, so the rest are drained on a new thread and the caller is not
                // held up.
                if ((rp = _cachedTriangleDisposalQueue.poll()) != null)
                {
                    // The reference's hash code was captured when it was constructed, so it still
                    // gives the triangle index after the referent is gone.
                    final WeakReference<Triangle> wr = _cachedTriangles.get(rp.hashCode());
                    // Removes the entry only if the mapped reference is itself cleared. A newer
                    // triangle for the same index may have replaced the queued reference, and that
                    // live entry must stay.
                    if (wr != null && wr.get() == null)
                    {
                        _cachedTriangles.remove(rp.hashCode());
                    }
                    doThread = true;
                }
            }
            if (doThread)
            {
                // The drain thread polls until the queue is empty, taking the map lock once per
                // entry so that lookups can interleave with it.
                final Thread t = new Thread(new Runnable(){
                    @Override
                    public void run()
                    {
                        try{
                            Reference<? extends Triangle> rp;
                            while ((rp = _cachedTriangleDisposalQueue.poll()) != null)
                            {
                                synchronized (_cachedTriangles)
                                {
                                    final WeakReference<Triangle> wr = _cachedTriangles.get(rp.hashCode());
                                    if (wr != null && wr.get() == null)
                                    {
                                        _cachedTriangles.remove(rp.hashCode());
                                    }
                                }
                            }
                        }
                        finally {
                            // When a thread was started, it clears the flag rather than the
                            // caller, so no new pass begins until the queue is empty.
                            _expunging = false;
                        }
                    }
                }, "LeanTriangle disposal queue removal for _triangleAddedIterator "+_triangleAddedIterator);
                t.start();
            }
        }catch (Exception cae){
            // If starting the thread fails after doThread was set, the finally block would leave
            // the flag set, so it is cleared here.
            _expunging = false;
        }finally{
            if(!doThread) {
                _expunging = false;
            }
        }
    }

    /***
     * Returns a reference counted triangle where the weak reference is tied into
     * the _cachedTriangleDisposalQueue reference queue.
     *
     * @param triIdx index to create triangle at.
     * @return a weakreference counted triangle tied into the triangle disposal queue.
     */
    private Triangle createNewTriangle(final int triIdx)
    {

        // The range check comes before the counter increment, so a bad index neither counts as a
        // creation nor triggers an expunge pass.
        if (triIdx < 0 || triIdx >= size())
        {
            throw new IndexOutOfBoundsException("Current index." + triIdx + " is not in range of 0 to " +
                    size());
        }

        // Counts every creation, even with caching off, so the expunge schedule follows the total
        // number of creations.
        _triangleAddedIterator++;
        expungeStaleTriangles();
        final LazyTriangle t = new LazyTriangle();
        populateTriangle(t, triIdx);

        if (_useCache)
        {
            // This subclass keeps the triangle's hash code after the reference is cleared, which
            // is what lets a queued reference find its map key later.
            final WeakReference<Triangle> ref = new WeakReferenceWithCustomHashCode<>(t, _cachedTriangleDisposalQueue);
            synchronized (_cachedTriangles)
            {
                _cachedTriangles.put(ref.hashCode(), ref);
            }
            // Failures while writing the persistence cache are swallowed; the weak entry alone
            // still serves later lookups while the triangle stays reachable.
            try {
                _persistenceCache.put(ref.hashCode(), t);
            }catch (Exception e){
            }
        }

        return t;
    }

    /***
     * Populate triangle properties
     * @param t
     * @param triIdx
     */
    protected void populateTriangle(final LazyTriangle t, final int triIdx)
    {

        // Worked example with ncols = 4 and nrows = 3 (12 triangles). triIdx 5 gives cell 2, which
        // is odd and so a top triangle, at rowIdx 0 and colIdx 2; its vertices are points 2, 7 and
        // 6, and its neighbours are ab = 4, bc = 10 and ca = 2. triIdx 4 gives vertices 2, 3 and
        // 7, with ab = -1 (row 0), bc = -1 (last column) and ca = 5.
        int cell = triIdx / 2;
        boolean bottom = (triIdx % 2) == 0;
        /*
        This wants to be the row of the top left corner of all the triangles this cell becomes.
         */
        int rowIdx = cell / (_ncols - 1);
        int colIdx = cell - rowIdx * (_ncols - 1);
        int pa, pb, pc;

        // Both triangles share the diagonal from (col,row) to (col+1,row+1). The bottom one adds
        // corner (col+1,row) and the top one adds (col,row+1), and both list their vertices in the
        // same turning order.
        if (bottom)
        {
            pa = colRowToIdx(colIdx, rowIdx);
            pb = colRowToIdx(colIdx + 1, rowIdx);
            pc = colRowToIdx(colIdx + 1, rowIdx + 1);
        }
        else
        {
            pa = colRowToIdx(colIdx, rowIdx);
            pb = colRowToIdx(colIdx + 1, rowIdx + 1);
            pc = colRowToIdx(colIdx, rowIdx + 1);
        }

        int ab, bc, ca;
        // Neighbour across each edge, where -1 means none. For a bottom triangle, ab is the top
        // triangle of the cell one row back, bc is the top triangle of the next cell in the row
        // (2*(cell+1)+1 = triIdx+3), and ca is its own cell's top triangle across the diagonal. A
        // top triangle mirrors this with triIdx-1, the bottom triangle of the next row's cell, and
        // the bottom triangle of the previous cell (triIdx-3).
        if (bottom)
        {
            ab = triIdx - 2 * (_ncols - 1) + 1;
            bc = triIdx + 3;
            ca = triIdx + 1;
        }
        else
        {
            ab = triIdx - 1;
            bc = triIdx + 2 * (_ncols - 1) - 1;
            ca = triIdx - 3;
        }

        // First and last column (or row) can be the same one, so both checks apply independently.
        if (colIdx == 0)
        {
            // At column 0 only the top triangle's ca edge lies on the border; a bottom triangle's
            // ca is always its own cell's partner.
            if (!bottom)
            {
                ca = -1;
            }
        }
        if (colIdx == (_ncols - 2))
        {
            if (bottom)
            {
                bc = -1;
            }
        }
        if (rowIdx == 0)
        {
            if (bottom)
            {
                ab = -1;
            }
        }
        if (rowIdx == _nrows - 2)
        {
            if (!bottom)
            {
                bc = -1;
            }
        }
        // Throws if any neighbour index reaches size(); the -1 values set by the border cases pass
        // this check.
        if (!(ab < size() && bc < size() && ca < size()))
        {
            throw new IndexOutOfBoundsException("Triangle edges are in error for current index." + triIdx);
        }
        t.setVertexIndex(0, pa);
        t.setVertexIndex(1, pb);
        t.setVertexIndex(2, pc);
        t.setAdjacentTriangleIndex(0, ab);
        t.setAdjacentTriangleIndex(1, bc);
        t.setAdjacentTriangleIndex(2, ca);
        // The index becomes the triangle's hash code, which contains(), indexOf() and the cache
        // keys all rely on.
        t.setHashCode(triIdx);

    }

    /**
     * Empties both caches. References that are already queued later find either no entry or a live
     * replacement, so the check in expungeStaleTriangles leaves the maps consistent.
     */
    public void resetTriangleCache()
    {
        synchronized (_cachedTriangles)
        {
            try
            {
                _cachedTriangles.clear();
            }catch (Exception cme){}
        }
        try
        {
            _persistenceCache.clear();
        }catch (Exception e){}
    }

    /***
    * Let c be the cell index if in range 0 <= c < (ROW_RANGE-1) * (COL_RANGE-1)
    * Let row be the row of the given cell
    * Let col be the col of the given cell
    * Let tri be the given triangle index if in range 0 <= tri < 2*(ROW_RANGE-1) * (COL_RANGE-1)
    * if( tri % 2 == 0 ) { tri in bottom half of cell.
    *  index[0] = row * COL_RANGE + col ()
    * }
    *
    * returns triIdx's vertex indexes
    * @param triIdx
    * @param vertexes always length of 3
    * @return int[vertex] =  vertex index
    */
    public int[] getTriangleVertexIndexes(final int triIdx, int[] vertexes)
    {
        // Computes the same vertex indexes as populateTriangle without creating a triangle or
        // touching the caches.
        if (triIdx < 0 || triIdx >= size())
        {
            throw new IndexOutOfBoundsException("Current index." + triIdx + " is not in range of 0 to " +
                    size());
        }
        final int cell = triIdx / 2;
        final boolean bottom = (triIdx % 2) == 0;
        /*
        This wants to be the row of the top left corner of all the triangles this cell becomes.
         */
        final int rowIdx = cell / (_ncols - 1);
        final int colIdx = cell - rowIdx * (_ncols - 1);

        // A null array is replaced by a new one. A passed-in array is overwritten in place and
        // returned, so a caller can reuse one buffer across many triangles.
        if (vertexes == null)
        {
            vertexes = new int[3];
        }
        vertexes[0] = colRowToIdx(colIdx, rowIdx);
        if (bottom)
        {
            vertexes[1] = colRowToIdx(colIdx + 1, rowIdx);
            vertexes[2] = colRowToIdx(colIdx + 1, rowIdx + 1);
        }
        else
        {
            vertexes[1] = colRowToIdx(colIdx + 1, rowIdx + 1);
            vertexes[2] = colRowToIdx(colIdx, rowIdx + 1);
        }

        return vertexes;
    }

    public List<Integer> getEdgeTriangleIndexes()
    {

        // Collects the triangles that have an edge on the grid border. With ncols = 4 and nrows =
        // 3 it returns 0, 2 and 4 (the bottom triangles of row 0), 7, 9 and 11 (the top triangles
        // of the last row), 1 (the column 0 top triangles above the last row), and 10 (the last
        // column's bottom triangles after row 0). These match the -1 neighbours set in
        // populateTriangle.
        final List<Integer> triangleIndexes = new ArrayList<>(
                2 * (_ncols - 1) + // Top and bottom
                2 * (_nrows - 1) - 2 // Left and right, without the rows already counted by top and bottom
        );
        //Top
        for (int i = 0; i < _ncols - 1; i++)
        {
            //0, 2, 4, 6, ...
            triangleIndexes.add(i * 2);
        }

        //Bottom
        int iStart = (_ncols - 1) * (_nrows - 2) * 2 + 1;
        for (int i = 0; i < _ncols - 1; i++)
        {
            triangleIndexes.add(iStart + i * 2);
        }

        //Left
        iStart = 1;
        // Stops before the last row, because that row's column 0 top triangle is already in the
        // second group.
        for (int i = 0; i < _nrows - 2; i++)
        {
            triangleIndexes.add(iStart + (_ncols - 1) * i * 2);
        }

        //Right
        iStart = (_ncols - 1) * 2 - 2;
        // Starts at row 1, because the last column's bottom triangle in row 0 is already in the
        // first group.
        for (int i = 1; i < _nrows - 1; i++)
        {
            triangleIndexes.add(iStart + (_ncols - 1) * i * 2);
        }

        return triangleIndexes;
    }


    public List<Integer> getEdgeCellIndexes()
    {

        // Indexes step by _ncols, which is colRowToIdx's row * _ncols + col layout over the ncols
        // by nrows points. With ncols = 4 and nrows = 3 the result is 0 to 3, then 4, 7, and 8 to
        // 11.
        final List<Integer> cellIndexes = new ArrayList<>(
                (_ncols - 1) +
                (_nrows - 1)
        );
        //Top
        for (int i = 0; i < _ncols; i++)
        {
            cellIndexes.add(i);
        }

        //Left
        for (int i = _ncols; i < _ncols * (_nrows - 1); i += _ncols)
        {
            cellIndexes.add(i);
        }

        //Right
        for (int i = 2 * _ncols - 1; i < _ncols * (_nrows - 1); i += _ncols)
        {
            cellIndexes.add(i);
        }

        //Bottom
        int iStart = _ncols * (_nrows - 1);
        for (int i = 0; i < _ncols; i++)
        {
            cellIndexes.add(iStart + i);
        }

        return cellIndexes;
    }

    /**
     * Converts a pair of row and col indexes into a scalar index
     *
     * @param col
     * @param row
     * @return the calculated index, which will be a valid scalar ArrayIndex
     */
    protected int colRowToIdx(final int col, final int row)
    {
        // Row-major over the grid points: col 1, row 2 with ncols = 4 gives 9.
        return row * _ncols + col;
    }


    // implementation for the abstract methods derived from List<Triangle> interface.

    @Override
    public int size()
    {
        // There are (ncols-1)*(nrows-1) cells with two triangles each, so a 4 by 3 grid gives 12.
        return (_ncols - 1) * (_nrows - 1) * 2;
    }

    @Override
    public boolean isEmpty()
    {
        return size() == 0;
    }

    @Override
    public boolean contains(final Object o)
    {
        if (!(o instanceof Triangle))
        {
            return false;
        }
        // Judged by hash code alone: any Triangle whose hashCode() lies in [0, size()) counts as
        // contained, whichever list built it.
        return 0 <= o.hashCode() && o.hashCode() < size();
    }

    @Override
    public Iterator<Triangle> iterator()
    {
        return listIterator();
    }

    @Override
    public Object[] toArray()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public <T> T[] toArray(T[] a)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean add(final Triangle e)
    {
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    }

    @Override
    public boolean remove(final Object o)
    {
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    }

    @Override
    public boolean containsAll(final Collection<?> c)
    {
        for (final Object item : c)
        {
            try
            {
                // A non-Triangle item makes the cast throw, which ends the check with false.
                if (!contains((Triangle) item))
                {
                    return false;
                }
            }
            catch (final Exception cce)
            {
                return false;
            }
        }
        return true;

    }

    @Override
    public boolean addAll(final Collection<? extends Triangle> c)
    {
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    }

    @Override
    public boolean addAll(final int index, final Collection<? extends Triangle> c)
    {
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    }

    @Override
    public boolean removeAll(final Collection<?> c)
    {
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    }

    @Override
    public boolean retainAll(final Collection<?> c)
    {
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    }

    @Override
    public void clear()
    {
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    }

    @Override
    public Triangle get(final int index)
    {
        // Locking on the list makes the lookup and the creation one step, so two threads asking
        // for the same missing index do not both create it.
        synchronized (this)
        {
            if (_useCache)
            {
                final WeakReference<Triangle> tpr;
                synchronized (_cachedTriangles)
                {
                    // Map keys are triangle indexes, so the list index is looked up directly. A
                    // missing or cleared entry falls through to creating a new triangle, whose
                    // reference then replaces the entry.
                    tpr = _cachedTriangles.get(index);
                }
                if (tpr != null)
                {
                    final Triangle tri = (tpr).get();
                    if (tri != null)
                    {
                        return tri;
                    }
                }
            }
            else
            {
                // Without caching, each call builds a new triangle, so repeated get() calls for
                // one index return distinct objects.
                return createNewTriangle(index);
            }

            return createNewTriangle(index);
        }
    }

    @Override
    public Triangle set(final int index, final Triangle element)
    {
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    }

    @Override
    public void add(final int index, final Triangle element)
    {
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    }

    @Override
    public Triangle remove(final int index)
    {
        throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
    }

    @Override
    public int indexOf(final Object o)
    {
        if (o instanceof LazyTriangle)
        {
            // Returns the hash code that populateTriangle set to the triangle's index, with no
            // range check. Other Triangle types give -1, even where contains() would be true.
            return o.hashCode();
        }
        return -1;
    }

    @Override
    public int lastIndexOf(final Object o)
    {
        // Each index maps to a single position, so the first and last occurrence are the same.
        return indexOf(o);
    }

    @Override
    public ListIterator<Triangle> listIterator()
    {
        return listIterator(0);
    }

    @Override
    public ListIterator<Triangle> listIterator(final int index)
    {
        return new ListIterator<Triangle>()
        {
            // The size is fixed when the iterator is created. Calling next() past the end reaches
            // get(), whose range check throws IndexOutOfBoundsException.
            private final int _size = size();
            private final int _lowestIndex = index;
            // _lowestIndex is the start index, so the iterator cannot move back before the point
            // where it began, even when that point is above 0.
            private int _currentIndex = _lowestIndex;

            @Override
            public boolean hasNext()
            {
                return _currentIndex < _size;
            }

            @Override
            public Triangle next()
            {
                // This map read is done under the map lock; on a miss or a collected
                // referent the iterator falls back to get().
                WeakReference<Triangle> wr;
                synchronized (_cachedTriangles)
                {
                    wr = _cachedTriangles.get(_currentIndex);
                }
                Triangle t = null;
                if (wr != null)
                {
                    t = wr.get();
                }
                if (t == null)
                {
                    t = get(_currentIndex);
                }
                _currentIndex++;
                return t;
            }

            @Override
            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean hasPrevious()
            {
                return _currentIndex > _lowestIndex;
            }

            @Override
            public Triangle previous()
            {

                // Throws rather than returning null when back at the start index, the same case in
                // which hasPrevious() reports false.
                if (_currentIndex == _lowestIndex)
                {
                    throw new IndexOutOfBoundsException("Out of range");
                }
                _currentIndex--;

                WeakReference<Triangle> wr;
                synchronized (_cachedTriangles)
                {
                    wr = _cachedTriangles.get(_currentIndex);
                }
                Triangle t = null;
                if (wr != null)
                {
                    t = wr.get();
                }
                if (t == null)
                {
                    t = get(_currentIndex);
                }
                return t;
            }

            @Override
            public int nextIndex()
            {
                return _currentIndex;
            }

            @Override
            public int previousIndex()
            {
                return _currentIndex - 1;
            }

            @Override
            public void set(final Triangle e)
            {
                throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
            }

            @Override
            public void add(final Triangle e)
            {
                throw new UnsupportedOperationException(ADD_REMOVE_ERROR_MSG);
            }
        };
    }

    @Override
    public List<Triangle> subList(final int fromIndex, final int toIndex)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    //--------------------------------------------------------------------------

    private class WeakReferenceWithCustomHashCode<Triangle> extends WeakReference<Triangle>
    {

        /**
         * Copied from the triangle at construction, so the hash survives the referent being
         * cleared and a queued reference can still name its map key.
         */
        private final int _hashCode;

        public WeakReferenceWithCustomHashCode(Triangle tri, ReferenceQueue<? super Triangle> q)
        {
            super(tri, q);
            _hashCode = tri.hashCode();
        }

        @Override
        public int hashCode()
        {
            return _hashCode;
        }

        @Override
        public boolean equals(Object obj)
        {
            // Two references are equal only if they are the same object, even when their hash
            // codes match.
            if (this == obj)
            {
                return true;
            }
            return false;
        }

    }
}
