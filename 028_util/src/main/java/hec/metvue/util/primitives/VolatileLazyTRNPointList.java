/*
 * Presents a grid's Z values as a read-only list of TIN points without storing one object per
 * index. get(i) hands back the calling thread's reusable point, refilled from getTinPointZ(i) when
 * needed, and iterator, listIterator and the anonymous list iterator all reach points through get.
 * Per-point status, Z writes and cached-point transforms throw IllegalArgumentException, and the
 * message sends callers to LazyTRNPointList.
 */
package hec.metvue.util.primitives;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;

import java.awt.geom.AffineTransform;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * A LazyTRNPointList that does not cache points. Each thread reuses a single point instance, so the point returned by
 * get() is overwritten by the next call to get() on the same thread.
 */
public class VolatileLazyTRNPointList extends LazyTRNPointList {

	private static final String CANTUSETHIS = "Cannot use this method with VolatileLazyTRNPointList class. Use LazyTRNPointList instead";

	// one reusable point per thread
	private final ThreadLocal<WeakReference<VolatileLazyTRNPointList.ThreadLocalStuff>> _threadCache = new ThreadLocal<>();

	public VolatileLazyTRNPointList(ITRNGrid tinGrid, double[] zValues) {
		super(tinGrid, zValues, false);
	}

	/**
	 * This and the status, deletion and transform methods below all throw, so code that must edit
	 * or mark individual points needs a LazyTRNPointList instead.
	 */
	@Override
	public void setTinPointZ(int idx, double value, ITINPoint.POINTSTATUS pointStatus) {
		throw new IllegalArgumentException(CANTUSETHIS);
	}

	@Override
	public void setTinPointZ(int idx, double value) {
		throw new IllegalArgumentException(CANTUSETHIS);
	}
	
	@Override
	public void setTinPointstatus(int idx, ITINPoint.POINTSTATUS pointStatus) {
		throw new IllegalArgumentException(CANTUSETHIS);
	}
	
	@Override
	public ITINPoint.POINTSTATUS getTinPointstatus(int idx) {
		throw new IllegalArgumentException(CANTUSETHIS);
	}

	@Override
	public boolean isPointDeleted(int idx) {
		throw new IllegalArgumentException(CANTUSETHIS);
	}

	@Override
	public void applySpatialTransformToCachedPoints(AffineTransform t, ICoordinateConversion cc) {
		throw new IllegalArgumentException(CANTUSETHIS);
	}

	@Override
	public Iterator<ITINPoint> iterator() {
		return listIterator();
	}

	@Override
	public ITINPoint get(int index) {

		ITINPoint p = getThreadCache().reusableTinPoint;

		// Refills only when the point's hashCode differs from index, so repeated get(i) calls on
		// one thread reuse what was loaded. The index is kept in the triangle seed field, lon/lat
		// are reset to NaN, and the previous index's contiguity list is cleared so it does not
		// carry over to this one.
		if (p.hashCode() != index) {
			p.setTriangleSeedIndex(index); // use this property of tinpoint to hold the index internally
			p.setLonLat(Double.NaN, Double.NaN);
			p.setZ(getTinPointZ(index));
			// clear the contiguity list
			p.contigClear();
		}
		return p;
	}



	@Override
	public ListIterator<ITINPoint> listIterator() {
		return listIterator(0);
	}

	private class ThreadLocalStuff {
		/**
		 * Being an inner class, it builds a point tied to the enclosing list, and each list has
		 * its own ThreadLocal, so two lists on one thread never share a point.
		 */
		ITINPoint reusableTinPoint = new LazyTRNPoint(VolatileLazyTRNPointList.this, Double.NaN, 0);
	}

	@Override
	public ListIterator<ITINPoint> listIterator(final int index) {
		return new ListIterator<ITINPoint>() {
			// Size is read once at creation, and hasPrevious/previous stop at the starting index
			// rather than 0: listIterator(5) begins with hasPrevious false, and after two next()
			// calls previous() returns get(6).
			private final int _size = size();
			private final int _lowestIndex = index;
			private int _currentIndex = _lowestIndex;


			@Override
			public boolean hasNext() {
				return _currentIndex < _size;
			}

			@Override
			public ITINPoint next() {
				// Returns the same per-thread instance every step, so collecting next() results
				// into a list gives entries that all show the last index fetched.
				ITINPoint pnt = VolatileLazyTRNPointList.this.get(_currentIndex);
				_currentIndex++;
				return pnt;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException("List size is fixed. Cannot add or remove points.");
			}


			@Override
			public boolean hasPrevious() {
				return _currentIndex > _lowestIndex;
			}


			@Override
			public ITINPoint previous() {
				if (_currentIndex == _lowestIndex)
					throw new IndexOutOfBoundsException("Out of range");
				_currentIndex--;
				return VolatileLazyTRNPointList.this.get(_currentIndex);
			}


			@Override
			public int nextIndex() {
				return _currentIndex;
			}


			@Override
			public int previousIndex() {
				return _currentIndex - 1;
			}


			@Override
			public void set(ITINPoint e) {
				throw new UnsupportedOperationException("List size is fixed. Cannot add or remove points.");
			}


			@Override
			public void add(ITINPoint e) {
				throw new UnsupportedOperationException("List size is fixed. Cannot add or remove points.");
			}

		};
	}

	private ThreadLocalStuff getThreadCache() {
		// Created lazily on each thread's first call; the ThreadLocal holds it only weakly, so it
		// is created again if it has been garbage collected.
		WeakReference<ThreadLocalStuff> ref = _threadCache.get();
		ThreadLocalStuff tls = ref == null ? null : ref.get();
		if (tls == null) {
			tls = new ThreadLocalStuff();
			_threadCache.set(new WeakReference<>(tls));
		}
		return tls;
	}
}
