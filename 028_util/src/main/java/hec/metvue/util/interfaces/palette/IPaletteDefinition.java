/*
 * Describes a named palette as an indexed list of levels that can be fetched, removed or inserted
 * by position, with on/off flags for contour shading, contour outlining and ignoring transparency
 * on outlines. A changed flag can be set and read, and a group of consistency flags is written as
 * int values and read back as booleans.
 */
package hec.metvue.util.interfaces.palette;

import java.util.ArrayList;

public interface IPaletteDefinition {
  String getPaletteName();

  void setPaletteName(String paletteName);

  IPaletteDefinition clone(String newName);

  boolean isChanged();

  void setChanged(boolean changed);

  IPaletteLevel getPaletteLevel(int index);

  boolean removePaletteLevel(int index);

  boolean addPaletteLevel(int index, IPaletteLevel paletteLevel);

  /**
   * Returns the concrete ArrayList type, so callers can work with the levels through list
   * operations by index.
   */
  ArrayList<IPaletteLevel> getPaletteLevels();

  void enableContourShading(boolean value);

  boolean areContoursShaded();

  void enableContourOutlining(boolean value);

  boolean areContoursOutlined();

  void ignoreTransparencyForOutline(boolean value);

  boolean isTransparencyForOutlineIgnored();

  boolean isPrimaryColorTransparencyConsistent();

  boolean isSecondaryColorTransparencyConsistent();

  boolean isLineStyleConsistent();

  boolean isLineWidthConsistent();

  boolean isLineBackgroundTransparencyConsistent();

  boolean isFillPatternConsistent();

  boolean isPaletteDefinitionConsistent();

  void setPrimaryColorTransparencyConsistent(int primaryColorTransparencyConsistent);

  void setSecondaryColorTransparencyConsistent(int secondaryColorTransparencyConsistent);

  void setLineStyleConsistent(int lineStyleConsistent);

  void setLineWidthConsistent(int lineWidthConsistent);

  void setLineBackgroundTransparencyConsistent(int lineBackgroundTransparencyConsistent);

  void setFillPatternConsistent(int fillPatternConsistent);

  void setPaletteDefinitionConsistent(int paletteDefinitionConsistent);
}
