/*
 * Restores the previous extents of the active map window by rolling back that map panel's window
 * ring buffer and zooming to the extents it returns. One shared instance is handed out by
 * getInstance. The action starts disabled. Once the window system is ready, it registers as a weak
 * property-change listener with the workstation manager. checkEnabledState runs the inherited
 * check first, then switches the action off when there is no map frame or nothing to roll back.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.openide.windows.WindowManager;

/**
 * Toolbar action that restores the previous map extents of the active map window.
 */
public class ZoomActionPrevious extends MapPanelActionBase {

   /**
    * Created lazily on the first getInstance call; the synchronized method keeps concurrent
    * callers from building two instances.
    */
   private static ZoomActionPrevious PreviousZoomActionInstance = null;

   private ZoomActionPrevious() {
      super("Previous map extents");
      putValue(SHORT_DESCRIPTION, "Set map extents to previous setting");
      Icon icon = new ImageIcon(getClass().getResource("/hec/metvue/nb/resources/icons/ZoomOutPrevious.png"));
      putValue(Action.SMALL_ICON, icon);
      putValue(Action.LARGE_ICON_KEY, icon);
      setEnabled(false);
      // Registration waits until the UI is ready; if no workstation manager exists at that point,
      // no listener is added at all.
      WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

         @Override
         public void run() {
            if (WorkstationManager.getWorkstationManager() != null) {
               WorkstationManager.getWorkstationManager().addWeakPropertyChangeListener(ZoomActionPrevious.this);
            }
         }
      });
   }

   public synchronized static ZoomActionPrevious getInstance() {
      if (PreviousZoomActionInstance == null) {
         PreviousZoomActionInstance = new ZoomActionPrevious();
      }
      return PreviousZoomActionInstance;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if (_mapFrame != null) {
         // A null entry means the buffer had nothing to roll back, so the click does nothing; the
         // Boolean in the entry is not read here.
         Map.Entry<MinMaxBoxLL, Boolean> mmbTxn = _mapFrame.getMapPanel().getWindowRingBuffer().rollback();
         if (mmbTxn != null) {
            _mapFrame.getMapPanel().getMapPanelMouseAdapter().clearAdHocPolygons(_mapFrame.getMapPanel());
            _mapFrame.getMapPanel().processZoomCommand(mmbTxn.getKey(), true, false);
         }
      }
   }

   @Override
   public void checkEnabledState() {
      super.checkEnabledState();
      // This check can only turn the action off, never on, and it applies only on the event
      // dispatch thread; called from any other thread, the inherited result stands.
      if (isEnabled() && SwingUtilities.isEventDispatchThread() && (_mapFrame == null || !_mapFrame.getMapPanel().getWindowRingBuffer().canRollback()))
         setEnabled(false);
   }
}
