package hec.metvue.util.interfaces.prefs;

/**
 * Layer settings for the internet map (map tiles) under the data.
 */
public interface IInternetMapDisplaySettings
{
  /** Name of the tile source; none draws no internet map. */
  String getTileSourceName();

  void setTileSourceName(String tileSourceName);

  /** Transparency in percent, 0 opaque to 100 invisible. */
  int getTransparency();

  /**
   * The value is expected in 0 to 100; for example, 25 leaves the tiles three quarters opaque.
   */
  void setTransparency(int transparency);
}
