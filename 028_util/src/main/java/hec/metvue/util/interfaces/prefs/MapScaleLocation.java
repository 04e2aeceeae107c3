package hec.metvue.util.interfaces.prefs;

/**
 * Corner of the map where the map scale or north arrow is drawn.
 */
public enum MapScaleLocation
{
  /**
   * Reordering the constants changes their ordinal values.
   */
  TOP_LEFT,
  TOP_RIGHT,
  BOTTOM_LEFT,
  BOTTOM_RIGHT
}
