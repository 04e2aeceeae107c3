/*
 * Lets the user change the Z (measurement) values of TIN points through a modal dialog and applies
 * the change as a time-based TIN edit. The instance action checks the point list and then
 * delegates to the static adjustZValues, which can also be called directly. That method builds the
 * dialog, reads the entered value and chosen edit action, and passes both to
 * ModifyZValuesDialog.performTimeBaseEdits with the map's editor. After a successful edit the map
 * is invalidated and repainted.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.gui.dialogs.tineditors.ModifyZValuesDialog;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.MouseInfo;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import rma.swing.WindowUtilities;

public class AdjustPointZValuesAction implements ActionListener
{

   MapPanel _mapPanel;
   /**
    * Holds indexes into the TIN's point list. It stays null with the single-argument constructor,
    * and a null list is passed on unchanged.
    */
   List<Integer> _pnts = null;

   public AdjustPointZValuesAction(MapPanel mapPanel)
   {
      _mapPanel = mapPanel;
   }

   public AdjustPointZValuesAction(MapPanel mapPanel, int pnt)
   {
      _mapPanel = mapPanel;
      _pnts = new ArrayList<>();
      _pnts.add(Integer.valueOf(pnt));
   }

   public AdjustPointZValuesAction(MapPanel mapPanel, List<Integer> pnts)
   {
      _mapPanel = mapPanel;
      _pnts = pnts;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      TopComponent tc = TopComponent.getRegistry().getActivated();

      // Only an empty, non-null list is rejected, because null skips this check.
      if (_pnts != null && _pnts.isEmpty())
      {
         JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(tc), "No points defined.");
         return;
      }

      adjustZValues(_mapPanel, _pnts);
   }

   // Static method to adjust point z values
   public static void adjustZValues(MapPanel mapPanel, List<Integer> pnts)
   {
      TopComponent tc = TopComponent.getRegistry().getActivated();
      Window parent = SwingUtilities.windowForComponent(mapPanel);

      // fall back to the main window when the map panel has no window
      if (parent == null)
      {
         parent = WindowManager.getDefault().getMainWindow();
      }

      ModifyZValuesDialog dlg;

      // With one point the dialog is prefilled with that point's current Z, so a list holding 4
      // shows the Z of TIN point 4. Otherwise the dialog opens with no initial value.
      if (pnts != null && pnts.size() == 1)
      {
         dlg = new ModifyZValuesDialog(parent, true, mapPanel.getTinGrid().getTinPoints()
                 .get(pnts.get(0)).getZ(), SessionAndMapPanelHelpers.getRaindropIcon());
      }
      else
      {
         dlg = new ModifyZValuesDialog(parent, true,
                 SessionAndMapPanelHelpers.getRaindropIcon());
      }

      // The dialog is placed at the current mouse pointer and brought to the front before it is
      // shown modally.
      dlg.setLocation(MouseInfo.getPointerInfo().getLocation());

      WindowUtilities.toFront(dlg);
      dlg.setVisible(true);

      if (dlg.getExitOption() == JOptionPane.OK_OPTION)
      {
         try
         {
            double constant = dlg.getValue();

            // A NaN value leads to no edit and no redraw.
            if (!Double.isNaN(constant))
            {
               performTimeBaseEdits(mapPanel, pnts, dlg, constant);
               mapPanel.invalidateMap();
               mapPanel.repaint();
            }
         }
         catch (Exception ex)
         {
            MetVueLogger.log(AdjustPointZValuesAction.class.getName(),
                    mapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE,
                    "Error while applying changes to measurement values.",
                    ex);
            // Failures are both logged and reported to the user, with the activated component's
            // window as the message parent.
            JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(tc),
                    "Error while applying changes to measurement values. Error is: " + ex.getMessage());
         }
      }
   }

   private static void performTimeBaseEdits(MapPanel mapPanel, List<Integer> pnts,
           ModifyZValuesDialog dlg, double constant)
   {
      TimeBasedTinEditor editor = mapPanel.getTimeBasedTinEditor();

      // Without an editor nothing changes, although the caller still redraws the map.
      if (editor != null)
      {
         ModifyZValuesDialog.performTimeBaseEdits(pnts, dlg.getEditAction(), constant, editor);
         mapPanel.invalidateBasinPolygons();
      }
   }
}
