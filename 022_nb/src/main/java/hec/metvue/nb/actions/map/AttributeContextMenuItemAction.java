/*
 * Handles context menu items that set or clear the hi and lo scale limits of one attribute in the
 * map panel's global attribute schema. Each menu item carries its attribute name as a client
 * property, and HI and LO items also carry their scale. The item's component name selects the
 * change. After any change, listeners are told that the schema definition changed.
 */
package hec.metvue.nb.actions.map;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.attribute.IAttributeDefinition;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class AttributeContextMenuItemAction implements ActionListener
{

   MapPanel _mapPanel;

   public AttributeContextMenuItemAction(MapPanel mapPanel)
   {
      _mapPanel = mapPanel;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() instanceof JMenuItem)
      {
         JMenuItem item = (JMenuItem) e.getSource();
         String attribName = (String) item.getClientProperty("ATTRIBUTENAME");

         // Items without an attribute name are ignored.
         if (attribName == null)
         {
            return;
         }

         // Attribute definition from the global schema
         IAttributeDefinition attribDefGlobal = WorkstationManager.getWorkstationManager().getAttributeManager().getSchema(_mapPanel.getMapPanelSettings().getAttributeSchemaName()).get(attribName);
         
         // Items with a name other than HI, LO or NO change nothing. The same holds for attributes
         // that are absent from the schema.
         if (item.getName().equals("HI"))
         {
            double scale = (Double) item.getClientProperty("SCALE");

            if (attribDefGlobal != null)
            {
               attribDefGlobal.setHiScale(scale);
               _mapPanel.getMapPanelSettings().fireAttributeSchemaDefinitionChangedEvent();
            }
         }
         else if (item.getName().equals("LO"))
         {
            double scale = (Double) item.getClientProperty("SCALE");

            if (attribDefGlobal != null)
            {
               attribDefGlobal.setLoScale(scale);
               _mapPanel.getMapPanelSettings().fireAttributeSchemaDefinitionChangedEvent();
            }
         }
         else if (item.getName().equals("NO"))
         {
            if (attribDefGlobal != null)
            {
               // NO clears both limits by setting each to zero.
               attribDefGlobal.setHiScale(0);
               attribDefGlobal.setLoScale(0);
               _mapPanel.getMapPanelSettings().fireAttributeSchemaDefinitionChangedEvent();
            }
         }
      }
   }
}
