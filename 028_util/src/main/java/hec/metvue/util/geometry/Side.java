package hec.metvue.util.geometry;

/**
 * Edge of a rectangle (a window or the map) that something is attached to.
 */
public enum Side
{
  /**
   * Reordering the constants changes their ordinal values.
   */
  TOP,
  BOTTOM,
  LEFT,
  RIGHT
}
