/*
 * Receives SAX validation callbacks and prints each one, with its severity and line, to an
 * optional PrintStream. It records the latest exception for each severity and rethrows according
 * to per-severity flags. After validation a caller can read the recorded exceptions to learn why
 * it failed. Each field keeps its value until it is overwritten or clearExceptions is called, so
 * clear them before reusing the handler.
 */
package hec.dataexchange.services.data.xml;

import java.io.PrintStream;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Implementation of the ErrorHandler interface for use in xml validation.
 */
public class DataExchangeXmlErrorHandler implements ErrorHandler
{
  private PrintStream _out = null;
  private boolean _throwOnWarning = false;
  private boolean _throwOnError = false;
  /**
   * By default only fatal errors stop validation. Warnings and errors are recorded and printed,
   * but parsing continues.
   */
  private boolean _throwOnFatalError = true;
  private SAXParseException _error;
  private SAXParseException _fatalError;
  private SAXParseException _warning;

  /**
   * This is the PrintStream constructor.
   * @param out
   */
  public DataExchangeXmlErrorHandler(PrintStream out)
  {
	setOutput(out);
  }

  public void error(SAXParseException exception) throws SAXException
  {
    // The exception is stored before any rethrow, so getError still reports it when the flag makes
    // this method throw.
    _error = exception;
    logException(exception, "\tERROR: ");
    if(_throwOnError)
      throw exception;
  }

  public void fatalError(SAXParseException exception) throws SAXException
  {
    _fatalError = exception;
    logException(exception, "\tFATAL ERROR: ");
    if(_throwOnFatalError)
      throw exception;
  }

  public void warning(SAXParseException exception) throws SAXException
  {
    _warning = exception;
    logException(exception, "\tWARNING: ");
    if(_throwOnWarning)
      throw exception;
  }

  private void logException(SAXParseException exception, String s)
  {
    // With no stream set, nothing is printed, but exceptions are still recorded by the callers.
    if(_out != null)
    {
      int lineNumber = exception.getLineNumber();
      StringBuilder stringBuilder = new StringBuilder(s);
      stringBuilder.append(exception.getMessage());
      if(lineNumber > 0)
        stringBuilder.append(" at line ").append(lineNumber);
      _out.println(stringBuilder.toString());
    }
  }

  public void setOutput(PrintStream out)
  {
    _out = out;
  }

  public void setThrowOnWarning(boolean throwOnWarning)
  {
    _throwOnWarning = throwOnWarning;
  }

  public void setThrowOnError(boolean throwOnError)
  {
    _throwOnError = throwOnError;
  }

  public void setThrowOnFatalError(boolean throwOnFatalError)
  {
    _throwOnFatalError = throwOnFatalError;
  }

  public SAXParseException getWarning()
  {
    return _warning;
  }

  public SAXParseException getFatalError()
  {
    return _fatalError;
  }

  public SAXParseException getError()
  {
    return _error;
  }
  
  public void clearExceptions() {
      _fatalError = null;
      _error = null;
      _warning = null;
  }
}
