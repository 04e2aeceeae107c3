/*
 * Concrete table model that imports with a tolerance of 0.0 and then repaints the application's
 * map.
 */
package hec.watershed.importer.ccp;

import hec.clientapp.client.ClientApp;

import rma.swing.RmaJTable;

public class ShapeCcpTableModel extends AbstractShapeCcpTableModel
{
	public ShapeCcpTableModel(final RmaJTable table)
	{
		super(table);
	}

	@Override
	public boolean importShapes()
	{
		if (importShapes(0.0))
		{
			ClientApp.frame().getMapPanel().paintMap();
			return true;
		}
		return false;
	}

}
