package hec.metvue.util.util;

/**
 * Text helpers for report layouts and file contents.
 */
public class StringUtil
{
  private StringUtil()
  {
  }

  /**
   * Breaks text into lines of at most width characters, at spaces where possible; words longer
   * than width are cut. Lines are joined with '\n'.
   */
  public static String wordWrap(String text, int width)
  {
    if (text == null)
      return null;
    if (width <= 0)
      return text;
    StringBuilder sb = new StringBuilder();
    StringBuilder line = new StringBuilder();
    // Trimming first avoids an empty first word; any run of whitespace, newlines included, becomes
    // one space. Empty text splits to one empty word, which is skipped.
    for (String word : text.trim().split("\\s+"))
    {
      // Before pieces of an overlong word are written, each on its own line, the pending line is
      // flushed.
      while (word.length() > width)
      {
        if (line.length() > 0)
        {
          sb.append(line).append('\n');
          line.setLength(0);
        }
        sb.append(word, 0, width).append('\n');
        word = word.substring(width);
      }
      // Cutting leaves an empty word when its length is a multiple of width.
      if (word.isEmpty())
        continue;
      if (line.length() == 0)
        line.append(word);
      else if (line.length() + 1 + word.length() <= width)
        line.append(' ').append(word);
      else
      {
        sb.append(line).append('\n');
        line.setLength(0);
        line.append(word);
      }
    }
    sb.append(line);
    String r = sb.toString();
    // A trailing newline is left when the last word was cut to nothing, e.g. "abcdef" at width 3
    // gives "abc\ndef\n".
    return r.endsWith("\n") ? r.substring(0, r.length() - 1) : r;
  }

  /**
   * Pads text with spaces on both sides to the given width (the extra space, if odd, goes on the
   * right); longer text is returned unchanged.
   */
  public static String center(String text, int width)
  {
    if (text == null || text.length() >= width)
      return text;
    int total = width - text.length();
    // Example: "ab" at width 5 gives 1 space on the left and 2 on the right.
    int left = total / 2;
    int right = total - left;
    return " ".repeat(left) + text + " ".repeat(right);
  }

  /**
   * Removes a leading byte order mark (U+FEFF), which files saved by some editors begin with.
   */
  public static String stripBOM(String text)
  {
    if (text != null && !text.isEmpty() && text.charAt(0) == '\uFEFF')
      return text.substring(1);
    return text;
  }
}
