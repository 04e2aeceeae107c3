/*
 * Singleton toolbar action that zooms in on the map centre by passing factor 0.7 to the map scale.
 * It carries a tooltip and uses the same icon for both small and large sizes. getInstance is
 * synchronized, so concurrent first calls still create only one instance.
 */
package hec.metvue.nb.actions;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class FixedZoomInAction extends FixedZoomActionBase {

  private static FixedZoomInAction FixedZoomInActionInstance = null;

  private FixedZoomInAction() {
    super("Zoom In on Map Center", 0.7);
    putValue(Action.SHORT_DESCRIPTION, "Fixed zoom in on the center of the map window");
    Icon icon = new ImageIcon(getClass().getResource(
        "/hec/metvue/nb/resources/icons/FixedZoomIn.gif"));
    putValue(Action.SMALL_ICON, icon);
    putValue(Action.LARGE_ICON_KEY, icon);
  }

  public static synchronized FixedZoomInAction getInstance() {
    if (FixedZoomInActionInstance == null) {
      FixedZoomInActionInstance = new FixedZoomInAction();
    }
    return FixedZoomInActionInstance;
  }
}
