package hec.metvue.util.logging;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Names where a log message comes from as ordered key/value pairs, e.g. "Session" and "Map
 * Window", which the log viewer filters on. Empty when nothing is named.
 */
public class LogSourceIdentifier extends LinkedHashMap<String, String>
{
  private static final long serialVersionUID = 1L;

  public LogSourceIdentifier()
  {
    super();
  }

  /** An identifier holding one pair, e.g. ("Compute", "MetInterp"). */
  public LogSourceIdentifier(String key, String value)
  {
    super();
    put(key, value);
  }

  /**
   * The values joined by '_', with every character that is not a letter, digit, '-' or '_'
   * replaced by '_', so it can name a file or directory.
   */
  public String filePathFriendlyString()
  {
    StringBuilder sb = new StringBuilder();
    for (String v : values())
    {
      // A null value is skipped and adds no separator.
      if (v == null)
        continue;
      if (sb.length() > 0)
        sb.append('_');
      sb.append(v);
    }
    // Example: the values "Map Window" and "a/b" join to "Map Window_a/b", which becomes
    // "Map_Window_a_b".
    return sb.toString().replaceAll("[^A-Za-z0-9_\\-]", "_");
  }

  /** "key: value" pairs separated by ", ". */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : entrySet())
    {
      if (sb.length() > 0)
        sb.append(", ");
      // A null key or value prints as "null".
      sb.append(e.getKey()).append(": ").append(e.getValue());
    }
    return sb.toString();
  }
}
