package hec.metvue.util.logging;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

/**
 * A StreamHandler that also prints every formatted record to a writer, such as an output window
 * tab of the application.
 */
public class NetbeansWriterHandler extends StreamHandler
{
  private final PrintWriter _writer;

  public NetbeansWriterHandler(OutputStream out, Formatter formatter, PrintWriter writer)
  {
    super(out, formatter);
    _writer = writer;
  }

  @Override
  public synchronized void publish(LogRecord record)
  {
    super.publish(record);
    // isLoggable applies this handler's level and filter, so the writer gets only the records the
    // stream would also get.
    if (_writer != null && isLoggable(record))
    {
      _writer.print(getFormatter().format(record));
      _writer.flush();
    }
    // Flushing after each record keeps the stream output current.
    flush();
  }

  @Override
  public synchronized void close()
  {
    super.close();
    if (_writer != null)
    {
      // The writer is flushed but not closed; it stays open after this handler closes.
      _writer.flush();
    }
  }
}
