package hec.metvue.util.interfaces.prefs;

/**
 * Layer settings for contour lines: whether they are smoothed, and how (points per fillet and
 * fillet factor).
 */
public interface IContourDisplaySettings
{
  boolean isSmoothContours();

  void setSmoothContours(boolean smoothContours);

  /**
   * The fillet point count and fillet factor matter only when smoothing is on.
   */
  int getContourFilletPointCount();

  void setContourFilletPointCount(int count);

  int getFilletFactor();

  void setFilletFactor(int filletFactor);
}
