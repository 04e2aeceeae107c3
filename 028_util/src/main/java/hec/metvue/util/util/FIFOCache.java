package hec.metvue.util.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map of bounded size that drops its oldest insertion once more than maxSize entries are held.
 */
public class FIFOCache<K, V> extends LinkedHashMap<K, V>
{
  private static final long serialVersionUID = 1L;

  private final int _maxSize;

  public FIFOCache(int maxSize)
  {
    // The initial table is clamped to 16..65536 entries, so a very large maxSize does not allocate
    // a huge table up front.
    super(Math.max(16, Math.min(maxSize, 1 << 16)));
    // A maxSize below 1 is treated as 1.
    _maxSize = Math.max(1, maxSize);
  }

  public int getMaxSize()
  {
    return _maxSize;
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry<K, V> eldest)
  {
    // The map keeps insertion order, so reading an entry does not save it from removal.
    return size() > _maxSize;
  }
}
