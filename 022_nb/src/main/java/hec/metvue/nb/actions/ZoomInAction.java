/*
 * Switches the workstation's left-mouse mode to zoom in, with one shared instance handed out by
 * getInstance. It also supplies the custom cursor shown in that mode, built from the action's own
 * small icon. The hotspot is scaled to the platform's best cursor size. The cursor is built once
 * and kept in a static field. Both compatibility checks return true, so the mode stays usable
 * during animation and zone editing.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ZoomInAction extends NoDataCapableMapWindowToolbarAction
        implements ICursorAction {

   private static ZoomInAction ZoomInActionInstance = null;
   /**
    * Static cache filled on the first getIconCursor call and reused after that.
    */
   private static Cursor _cursor = null;

   private ZoomInAction() {
      super("Zoom In Mode");
      putValue(SHORT_DESCRIPTION, "Set Left Mouse Button to Zoom In Mode");
      Icon icon = new ImageIcon(Objects.requireNonNull(getClass().getResource("/hec/metvue/nb/resources/icons/ZoomIn.gif")));
      putValue(Action.SMALL_ICON, icon);
      putValue(Action.LARGE_ICON_KEY, icon);
   }

   public synchronized static ZoomInAction getInstance() {
      if (ZoomInActionInstance == null) {
         ZoomInActionInstance = new ZoomInAction();
      }
      return ZoomInActionInstance;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // With no workstation manager, the click does nothing.
      if (WorkstationManager.getWorkstationManager() != null) {
         WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.ZoomIn);
      }
   }

   @Override
   public Point getIconHotspot() {

      ImageIcon icon = (ImageIcon) getValue(Action.SMALL_ICON);
      Dimension bestCursorSize = Toolkit.getDefaultToolkit().getBestCursorSize(icon.getIconWidth(), icon.getIconHeight());
      // The hotspot is pixel 7 of the icon, scaled per axis with integer division; a 16x16 icon
      // and a 32x32 best size give (7*32)/16 = 14, so (14, 14). A best size of 0x0 gives (0, 0).
      return new Point((7 * bestCursorSize.width) / icon.getIconWidth(), (7 * bestCursorSize.height) / icon.getIconHeight());
   }

   @Override
   public Cursor getIconCursor() {

      if (_cursor == null) {
         ImageIcon icon = (ImageIcon) getValue(Action.SMALL_ICON);
         // The hotspot is computed only here, when the cursor is first built; the cursor is named
         // after the action's NAME value.
         _cursor = Toolkit.getDefaultToolkit().createCustomCursor(icon.getImage(), getIconHotspot(), (String) getValue(Action.NAME));
      }
      return _cursor;
   }

   @Override
   public boolean isCompatibleWithAnimation() {
      return true;
   }

   @Override
   public boolean isCompatibleWithZoneEditing() {
      return true;
   }

}
