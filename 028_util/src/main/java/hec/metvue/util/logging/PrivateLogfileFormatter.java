package hec.metvue.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * One line per record for a tool's own log file: optionally the date, then the level for
 * warnings and worse, then the message; the stack trace of an attached exception follows when
 * asked for.
 */
public class PrivateLogfileFormatter extends Formatter
{
  public enum FormatChoice
  {
    WithDate,
    WithoutDate
  }

  private final FormatChoice _choice;
  private final boolean _includeThrown;
  /**
   * SimpleDateFormat is not thread-safe, which is why format is synchronized on this shared
   * instance.
   */
  private final SimpleDateFormat _dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public PrivateLogfileFormatter(FormatChoice choice, boolean includeThrown)
  {
    _choice = choice;
    _includeThrown = includeThrown;
  }

  @Override
  public synchronized String format(LogRecord record)
  {
    StringBuilder sb = new StringBuilder();
    if (_choice == FormatChoice.WithDate)
    {
      sb.append(_dateFormat.format(new Date(record.getMillis()))).append(' ');
    }
    // Compared by intValue, so WARNING, SEVERE and any custom level at or above WARNING get the
    // level-name prefix.
    if (record.getLevel().intValue() >= Level.WARNING.intValue())
    {
      sb.append(record.getLevel().getName()).append(": ");
    }
    String message = formatMessage(record);
    // formatMessage can return null for a record without a message. That still gives a line, empty
    // apart from the date and level.
    sb.append(message == null ? "" : message).append(System.lineSeparator());
    if (_includeThrown && record.getThrown() != null)
    {
      StringWriter sw = new StringWriter();
      record.getThrown().printStackTrace(new PrintWriter(sw));
      // printStackTrace ends every line with a separator, so no extra one is appended.
      sb.append(sw);
    }
    return sb.toString();
  }
}
