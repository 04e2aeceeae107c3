/*
 * Adds a point to the map's TIN as a time-based edit. It can first let the user review the point's
 * gage name, coordinates and measurement in a dialog. In that case actionPerformed seeds the
 * point's Z by interpolating from the enclosing triangle and prefills the dialog with that Z and
 * the point's projected XY. It writes the edited values back into the point, records the edit
 * through TinEditCreator and refreshes the map. Any exception is logged with the map panel's
 * descriptive name and not rethrown.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.gui.dialogs.helpers.AddTinPointDialog;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;

public class AddPointsAction implements ActionListener
{

   private final MapPanel mapPanel;
   /**
    * Always holds exactly the one point given to the constructor. It is a list because the TIN
    * calls take lists.
    */
   private final ArrayList<ITINPoint> pnts;
   private boolean displayDialogToModifyPointData = false;

   public AddPointsAction(MapPanel mapPanel, ITINPoint pnt, boolean displayDialogToModifyPointData)
   {
      this.mapPanel = mapPanel;
      pnts = new ArrayList<>();
      pnts.add(pnt);
      this.displayDialogToModifyPointData = displayDialogToModifyPointData;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      try
      {
         TimeBasedTinEditor tinEditor = mapPanel.getTimeBasedTinEditor();
         if (tinEditor != null)
         {
            ICoordinateConversion cc = mapPanel.getCoordinateConverter();
            // The dialog path needs both the flag and a single point. Otherwise the point is added
            // exactly as given.
            if (pnts.size() == 1 && displayDialogToModifyPointData)
            {
               int[] triangleForPoints = mapPanel.getTinGrid().getTriangleIndexesForPoints(pnts, null);
               // Zero is the fallback when the point lies outside every triangle or the TIN has
               // fewer than three points.
               pnts.get(0).setZ(0.0);
               //new point lies inside a triangle of the TIN, so its Z value
               //can be interpolated from that triangle
               if (triangleForPoints[0] >= 0 && mapPanel.getTinGrid().getTinPoints().size() >= 3)
               {
                  pnts.get(0).setZ(mapPanel.getTinGrid().getTriangles().get(triangleForPoints[0]).calculateZValue(mapPanel.getTinGrid(), pnts.get(0).getXY(cc), cc));
               }

               IXYPoint pntXy = pnts.get(0).getXY(cc);

               //Get current context
               TopComponent tc = TopComponent.getRegistry().getActivated();

               AddTinPointDialog dlg = new AddTinPointDialog(SwingUtilities.windowForComponent(tc), true, null, pntXy.getX(), pntXy.getY(), pnts.get(0).getZ());

               dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
               dlg.setAlwaysOnTop(true);

               dlg.setVisible(true);

               // Cancelling returns before any edit is made and also skips the map refresh.
               if (dlg.getExitOption() != JOptionPane.OK_OPTION)
               {
                  return;
               }
               pnts.get(0).setTag(dlg.getTinPointPanel().getGageName());
               // Converts the edited projected X and Y back to geographic coordinates, with the
               // point as the target of the conversion.
               cc.XYToLL(dlg.getTinPointPanel().getXCoord(), dlg.getTinPointPanel().getYCoord(), pnts.get(0));
               pnts.get(0).setZ(dlg.getTinPointPanel().getMeasurement());
            }
            TinEditCreator.createAddPoints(tinEditor, pnts);
            mapPanel.invalidateBasinPolygons();
         }
         // Runs even without an editor, so the map is redrawn unless the dialog was cancelled or
         // an exception occurred.
         mapPanel.invalidateMap();
         mapPanel.repaint();
      }
      catch (Exception ex)
      {
         MetVueLogger.log(AddPointsAction.class.getName(), mapPanel.getMapPanelSettings().getDescriptiveName(), Level.SEVERE, "Error adding point to TIN.", ex);
      }
   }

}
