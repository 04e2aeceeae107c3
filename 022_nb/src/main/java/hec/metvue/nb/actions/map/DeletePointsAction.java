/*
 * Deletes TIN points as a time-based edit and then redraws the map. It removes either one point by
 * index or every point inside or outside a polygon, and the polygon calls receive only the editor.
 * The type fixed at construction picks which TinEditCreator call runs.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.nb.ui.MapPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DeletePointsAction implements ActionListener
{

   public static enum DeletePointsType
   {

      SINGLE_POINT, INSIDE_POLYGON, OUTSIDE_POLYGON
   }
   private final DeletePointsType type;
   /**
    * Used only for SINGLE_POINT, and it stays -1 for the polygon types.
    */
   private int index = -1;

   MapPanel _mapPanel;

   public DeletePointsAction(MapPanel mapPanel, DeletePointsType type)
   {
      _mapPanel = mapPanel;

      // SINGLE_POINT needs an index, so it is accepted only through the index constructor.
      if (DeletePointsType.SINGLE_POINT.equals(type))
      {
         throw new IllegalArgumentException("Use DeletePointsAction(MapPanel, int) for SINGLE_POINT");
      }

      this.type = type;
   }

   public DeletePointsAction(MapPanel mapPanel, int index)
   {
      _mapPanel = mapPanel;
      type = DeletePointsType.SINGLE_POINT;
      this.index = index;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      TimeBasedTinEditor tinEditor = _mapPanel.getTimeBasedTinEditor();
      // Without an editor nothing is deleted and the map is not redrawn.
      if (tinEditor != null)
      {
         switch (type)
         {
            case SINGLE_POINT:
               TinEditCreator.createDeletePointEdit(tinEditor, index);
               break;
            case INSIDE_POLYGON:
               TinEditCreator.createDeletePointsInsidePolygon(tinEditor);
               break;
            case OUTSIDE_POLYGON:
               TinEditCreator.createDeletePointsOutsidePolygon(tinEditor);
               break;
            default:
               break;
         }
         _mapPanel.invalidateMap();
         _mapPanel.repaint();
      }
   }
}
