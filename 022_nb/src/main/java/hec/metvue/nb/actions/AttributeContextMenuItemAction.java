package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.attribute.IAttributeDefinition;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Applies a HI, LO or NO menu choice to the attribute definition in the map panel's schema.
 */
public class AttributeContextMenuItemAction  implements ActionListener {
    MapPanel _mapPanel;
    
    public AttributeContextMenuItemAction(MapPanel mapPanel){
        _mapPanel = mapPanel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof  JMenuItem){
			JMenuItem item =(JMenuItem) e.getSource();
			// Items without this client property are ignored.
			String attribName = (String) item.getClientProperty("ATTRIBUTENAME");
			if (attribName == null ) {
				return;
			}

			//AttributeDefinition for this attribute name in the map panel's attribute schema
			IAttributeDefinition attribDefGlobal = WorkstationManager.getWorkstationManager().getAttributeManager().getSchema(_mapPanel.getMapPanelSettings().getAttributeSchemaName()).get(attribName);
			if (item.getName().equals("HI")) {

				// SCALE must be set and hold a Double; the cast to double fails otherwise.
				double scale = (double) item.getClientProperty("SCALE");

				if (attribDefGlobal != null) {
					//sync change with global setting (these apply to all MapPanels sharing this attribute schema
					attribDefGlobal.setHiScale(scale);
					// Fired only when the schema has the attribute, so other panels refresh only
					// on a real change.
					_mapPanel.getMapPanelSettings().fireAttributeSchemaDefinitionChangedEvent();
				}

			} else if (item.getName().equals("LO")) {

				double scale = (double) item.getClientProperty("SCALE");

				if (attribDefGlobal != null) {
					//sync change with global setting (these apply to all MapPanels sharing this attribute schema
					attribDefGlobal.setLoScale(scale);
					_mapPanel.getMapPanelSettings().fireAttributeSchemaDefinitionChangedEvent();
				}
			} else if (item.getName().equals("NO") ) {

				if (attribDefGlobal != null) {
					//sync change with global setting (these apply to all MapPanels sharing this attribute schema
					attribDefGlobal.setHiScale(0);
					attribDefGlobal.setLoScale(0);

					_mapPanel.getMapPanelSettings().fireAttributeSchemaDefinitionChangedEvent();
				}
			} 
		}
    }
}
