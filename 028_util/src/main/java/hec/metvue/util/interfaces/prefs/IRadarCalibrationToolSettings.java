package hec.metvue.util.interfaces.prefs;

/**
 * Settings of the radar calibration tool: the map panels of the gage rain, the original and copied
 * radar and their difference, and what the tool produces.
 */
public interface IRadarCalibrationToolSettings
{
  /**
   * Each panel name picks the map panel for its data: gage rain, original radar, copied radar, or
   * their difference.
   */
  String getRainPanelName();

  void setRainPanelName(String name);

  String getOriginalRadarPanelName();

  void setOriginalRadarPanelName(String name);

  String getCopiedRadarPanelName();

  void setCopiedRadarPanelName(String name);

  String getRainRadDiffPanelName();

  void setRainRadDiffPanelName(String name);

  boolean isCopyOriginalRadarImage();

  void setCopyOriginalRadarImage(boolean copy);

  boolean isCreateDiffImage();

  void setCreateDiffImage(boolean create);

  boolean isCreateStatisticalData();

  void setCreateStatisticalData(boolean create);

  /** Whether radar cells outside the gage coverage become missing (else keep their value). */
  boolean isOutsideUmbrellaToMissing();

  void setOutsideUmbrellaToMissing(boolean toMissing);

  boolean isTilePanels();

  void setTilePanels(boolean tile);

  /**
   * Output can go to a text pane, a text file, or both; getTextFilename names the file.
   */
  boolean isWriteToTextPane();

  void setWriteToTextPane(boolean write);

  boolean isWriteToTextfile();

  void setWriteToTextfile(boolean write);

  String getTextFilename();

  void setTextFilename(String filename);
}
