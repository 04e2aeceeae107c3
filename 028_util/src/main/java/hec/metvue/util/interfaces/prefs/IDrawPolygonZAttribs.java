package hec.metvue.util.interfaces.prefs;

/**
 * Whether the polygon averages of one polygon attribute are drawn.
 */
public interface IDrawPolygonZAttribs
{
  String getAttributeName();

  boolean isDraw();

  void setDraw(boolean draw);
}
