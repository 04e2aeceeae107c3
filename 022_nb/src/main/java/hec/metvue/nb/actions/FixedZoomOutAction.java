/*
 * Singleton toolbar action that zooms out on the map centre with factor 10/7, the reciprocal of
 * the zoom-in factor 0.7, so the two factors multiply to 1. It has its own tooltip and icon, and
 * the synchronized getInstance creates it lazily.
 */
package hec.metvue.nb.actions;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class FixedZoomOutAction extends FixedZoomActionBase {

  private static FixedZoomOutAction FixedZoomOutAction = null;

  private FixedZoomOutAction() {
    super("Zoom Out on Map Center", 10.0/7.0);
    putValue(Action.SHORT_DESCRIPTION, "Fixed zoom out on the center of the map window");
    Icon icon = new ImageIcon(getClass().getResource(
        "/hec/metvue/nb/resources/icons/FixedZoomOut.gif"));
    putValue(Action.SMALL_ICON, icon);
    putValue(Action.LARGE_ICON_KEY, icon);
  }

  public static synchronized FixedZoomOutAction getInstance() {
    if (FixedZoomOutAction == null) {
      FixedZoomOutAction = new FixedZoomOutAction();
    }
    return FixedZoomOutAction;
  }
}
