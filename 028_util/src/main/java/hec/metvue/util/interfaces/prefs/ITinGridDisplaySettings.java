package hec.metvue.util.interfaces.prefs;

import java.awt.Color;

/**
 * Layer settings for drawing the TIN mesh: line colours and width, and whether the sparse search
 * grids are shown.
 */
public interface ITinGridDisplaySettings
{
  /**
   * Contigs are the neighbour links of points, so this colour is used for the mesh edges.
   */
  Color getContigColor();

  void setContigColor(Color color);

  Color getMissingColor();

  void setMissingColor(Color color);

  int getLineWidth();

  void setLineWidth(int lineWidth);

  boolean isShowSparseSearchGrids();

  void setShowSparseSearchGrids(boolean show);
}
