package hec.metvue.util.util;

/**
 * Thrown when a TIN cannot be triangulated or its neighbour links cannot be built.
 */
public class TriangulateException extends Exception
{
  public TriangulateException(String message)
  {
    super(message);
  }

  /**
   * Keeps the underlying failure as the cause, so its stack trace is reported with this one.
   */
  public TriangulateException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
