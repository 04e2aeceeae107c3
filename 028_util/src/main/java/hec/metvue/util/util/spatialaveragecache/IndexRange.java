package hec.metvue.util.util.spatialaveragecache;

import java.io.Serializable;

/**
 * An inclusive run of consecutive indexes, from start to end.
 */
public class IndexRange implements Serializable
{
  private final int _start;
  private final int _end;

  public IndexRange(int start, int end)
  {
    _start = start;
    _end = end;
  }

  public int getStart()
  {
    return _start;
  }

  public int getEnd()
  {
    return _end;
  }

  /** Number of indexes in the run. */
  public int getLength()
  {
    // Inclusive, so 3..5 has length 3.
    return _end - _start + 1;
  }

  /** The index at the given offset from the start. */
  public int get(int offset)
  {
    // Not checked against the end; offset 0 gives the start.
    return _start + offset;
  }

  public boolean contains(int index)
  {
    return index >= _start && index <= _end;
  }

  @Override
  public String toString()
  {
    return "[" + _start + ".." + _end + "]";
  }
}
