package hec.metvue.util.interfaces.prefs;

import java.awt.Color;
import java.awt.Font;

/**
 * Layer settings for the gages of a MetInterp computation: which gages are shown (normal,
 * estimated, deleted), their names, and the colours and font of their labels.
 */
public interface IGageInterpLayerSettings
{
  boolean isShowGageNames();

  void setShowGageNames(boolean show);

  boolean isShowNormalGages();

  void setShowNormalGages(boolean show);

  boolean isShowEstimatedGages();

  void setShowEstimatedGages(boolean show);

  boolean isShowDeletedGages();

  void setShowDeletedGages(boolean show);

  /**
   * This decides whether labels get a filled background in the Bg colours.
   */
  boolean isUseTextBg();

  void setUseTextBg(boolean use);

  Font getFont();

  void setFont(Font font);

  /**
   * Fg is the label text colour; each kind of gage (normal, estimated, deleted) has its own Fg and
   * Bg pair.
   */
  Color getGageColorFg();

  void setGageColorFg(Color color);

  Color getGageColorBg();

  void setGageColorBg(Color color);

  Color getEstimatedGageColorFg();

  void setEstimatedGageColorFg(Color color);

  Color getEstimatedGageColorBg();

  void setEstimatedGageColorBg(Color color);

  Color getDeletedGageColorFg();

  void setDeletedGageColorFg(Color color);

  Color getDeletedGageColorBg();
}
