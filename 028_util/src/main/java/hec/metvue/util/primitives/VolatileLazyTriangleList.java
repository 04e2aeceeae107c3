/*
 * Exposes a grid's triangles as a fixed-size list that builds each one on demand instead of
 * holding them. get(i) fills the calling thread's single LazyTriangle through populateTriangle,
 * and every iterator walks indexes by calling get, so each step returns that same object. Adding,
 * removing, clearing and toArray all throw UnsupportedOperationException.
 */
package hec.metvue.util.primitives;

import hec.metvue.util.interfaces.tin.ITRNGrid;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public class VolatileLazyTriangleList extends LazyTriangleList {

	private static final String CANTUSETHIS = "Cannot use this method with VolatileLazyTRNPointList class. Use LazyTRNPointList instead";

	// one reusable triangle per thread
	private final ThreadLocal<VolatileLazyTriangleList.ThreadLocalStuff> _threadCache = new ThreadLocal<>();

	public VolatileLazyTriangleList(ITRNGrid parent, int ncols, int nrows) {
		super(parent, ncols, nrows, false);
	}

	@Override
	public Iterator<Triangle> iterator() {
		return listIterator();
	}

	@Override
	public Object[] toArray() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public <T> T[] toArray(T[] a) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean add(Triangle e) {
		throw new UnsupportedOperationException("List size is fixed. Cannot add or remove triangles.");
	}

	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException("List size is fixed. Cannot add or remove triangles.");
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		// Stops at the first item that is missing, or whose cast or lookup throws, and returns
		// false; an empty collection returns true.
		for (Object item : c) {
			try {
				if (!contains((Triangle) item))
					return false;
			} catch (Exception e) {
				return false; // catch ClassCastExceptions
			}
		}
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends Triangle> c) {
		throw new UnsupportedOperationException("List size is fixed. Cannot add or remove triangles.");
	}

	@Override
	public boolean addAll(int index, Collection<? extends Triangle> c) {
		throw new UnsupportedOperationException("List size is fixed. Cannot add or remove triangles.");
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException("List size is fixed. Cannot add or remove triangles.");
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException("List size is fixed. Cannot add or remove triangles.");
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException("List size is fixed. Cannot add or remove triangles.");
	}

	@Override
	public Triangle get(int index) {
		LazyTriangle t = getThreadCache().reusableTriangle;

		// populateTriangle runs only when the triangle's hashCode differs from index, so repeated
		// get(i) calls on one thread skip the rebuild; a Triangle obtained earlier on this thread
		// is overwritten by any later get with a different index.
		if (t.hashCode() != index)
			this.populateTriangle(t, index);
		return t;
	}

	@Override
	public ListIterator<Triangle> listIterator() {
		return listIterator(0);
	}

	private class ThreadLocalStuff {
		LazyTriangle reusableTriangle = new LazyTriangle();
	}

	@Override
	public ListIterator<Triangle> listIterator(final int index) {

		return new ListIterator<Triangle>() {
			// Size is read once at creation; previous() cannot step below the starting index, so
			// listIterator(3) reports hasPrevious false until next() has been called.
			private final int _size = size();
			private final int _lowestIndex = index;
			private int _currentIndex = _lowestIndex;

			@Override
			public boolean hasNext() {
				return _currentIndex < _size;
			}

			@Override
			public Triangle next() {
				// Each call returns the same per-thread triangle refilled for _currentIndex, so
				// copy whatever is needed before calling next again.
				Triangle t = VolatileLazyTriangleList.this.get(_currentIndex);
				_currentIndex++;
				return t;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}

			@Override
			public boolean hasPrevious() {
				return _currentIndex > _lowestIndex;
			}

			@Override
			public Triangle previous() {
				if (_currentIndex == _lowestIndex)
					throw new IndexOutOfBoundsException("Out of range");
				_currentIndex--;
				return VolatileLazyTriangleList.this.get(_currentIndex);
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
			public void set(Triangle e) {
				throw new UnsupportedOperationException("List size is fixed. Cannot add or remove triangles.");
			}

			@Override
			public void add(Triangle e) {
				throw new UnsupportedOperationException("List size is fixed. Cannot add or remove triangles.");
			}
		};
	}

	private ThreadLocalStuff getThreadCache() {
		// The triangle is held strongly here, unlike the weakly held point in
		// VolatileLazyTRNPointList, so it is created only on each thread's first call.
		ThreadLocalStuff tls = _threadCache.get();
		if (tls == null) {
			tls = new ThreadLocalStuff();
			_threadCache.set(tls);
		}
		return tls;
	}
}
