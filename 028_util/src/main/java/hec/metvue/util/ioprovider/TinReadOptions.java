package hec.metvue.util.ioprovider;

import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.logging.LogSourceIdentifier;

/**
 * What a TIN read should do beyond reading: unit conversion, building the mesh, which provider to
 * try first and what part of the data to read.
 */
public class TinReadOptions
{
  /** Grids with more points than this are read lazily unless told otherwise. */
  public static final int DEFAULT_LAZY_GRID_POINT_THRESHOLD = 2000000;

  private final LogSourceIdentifier _source;
  private String _zUnitsRequested = null;
  private boolean _makeContigs = true;
  private boolean _triangulate = true;
  private Class<? extends ITINProvider> _requestedClass = null;
  private boolean _failIfSpecifiedProviderFails = false;
  private boolean _suppressReadError = false;
  /**
   * Never null, because setReadConstraints turns null into an empty ReadConstraints.
   * setExtentsReadConstraint depends on that.
   */
  private ReadConstraints _readConstraints = new ReadConstraints();
  /**
   * Compared with a grid's point count. The default is 2,000,000 points.
   */
  private int _lazyGridPointThreshold = DEFAULT_LAZY_GRID_POINT_THRESHOLD;

  public TinReadOptions(LogSourceIdentifier source)
  {
    // Never null, so log code can use the source without a check.
    _source = source == null ? new LogSourceIdentifier() : source;
  }

  /** Where the read was asked for, for log messages. */
  public LogSourceIdentifier getSource()
  {
    return _source;
  }

  public String getZUnitsRequested()
  {
    return _zUnitsRequested;
  }

  /** Units to convert Z values to; null keeps the stored units. */
  public void setZUnitsRequested(String zUnitsRequested)
  {
    _zUnitsRequested = zUnitsRequested;
  }

  public boolean isMakeContigs()
  {
    return _makeContigs;
  }

  public void setIsMakeContigs(boolean makeContigs)
  {
    _makeContigs = makeContigs;
  }

  public boolean isTriangulate()
  {
    return _triangulate;
  }

  public void setIsTriangulate(boolean triangulate)
  {
    _triangulate = triangulate;
  }

  /** The provider to try first; null lets every provider try. */
  public Class<? extends ITINProvider> getRequestedClass()
  {
    return _requestedClass;
  }

  public void setRequestedClass(Class<? extends ITINProvider> requestedClass)
  {
    _requestedClass = requestedClass;
  }

  /** When true, a failure of the requested provider ends the read instead of trying the others. */
  public boolean isFailIfSpecifiedProviderFails()
  {
    return _failIfSpecifiedProviderFails;
  }

  public void setIsFailIfSpecifiedProviderFails(boolean failIfSpecifiedProviderFails)
  {
    _failIfSpecifiedProviderFails = failIfSpecifiedProviderFails;
  }

  public boolean isSuppressReadError()
  {
    return _suppressReadError;
  }

  public void setSuppressReadError(boolean suppressReadError)
  {
    _suppressReadError = suppressReadError;
  }

  public ReadConstraints getReadConstraints()
  {
    return _readConstraints;
  }

  /** A null value means no constraints. */
  public void setReadConstraints(ReadConstraints readConstraints)
  {
    _readConstraints = readConstraints == null ? new ReadConstraints() : readConstraints;
  }

  /** Restricts the read to an area, through the read constraints. */
  public void setExtentsReadConstraint(ExtentsReadConstraint constraint)
  {
    // This changes the current constraints object in place, and that object may be one the caller
    // passed to setReadConstraints.
    _readConstraints.setExtentsReadConstraint(constraint);
  }

  public int getLazyGridPointThreshold()
  {
    return _lazyGridPointThreshold;
  }

  public void setLazyGridPointThreshold(int lazyGridPointThreshold)
  {
    _lazyGridPointThreshold = lazyGridPointThreshold;
  }
}
