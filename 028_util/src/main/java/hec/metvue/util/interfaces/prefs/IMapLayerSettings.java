package hec.metvue.util.interfaces.prefs;

/**
 * Layer settings for map (shapefile) layers.
 */
public interface IMapLayerSettings
{
  /** Whether layers are drawn at every map scale, ignoring their visibility thresholds. */
  boolean isIgnoreVisibilityTreshold();

  void setIgnoreVisibilityThreshold(boolean ignore);
}
