package hec.metvue.gui.metcalculator;

import hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial.ApplyFunctionForArea;
import hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial.ApplyFunctionForPointsOutsidePolygon;

import javax.swing.JLabel;

/**
 * Edits the area a point function is applied inside (or outside) of: the polygons of a shapefile.
 * The number of polygons read is shown.
 */
public class ApplyFunctionForAreaPanel extends MetCalculatorPanel
{
	public ApplyFunctionForAreaPanel(ApplyFunctionForArea function)
	{
		addRow("Function:", new JLabel(function.getFunction() == null ? "" : function.getFunction().getName()));
		addRow("Applied to points:", new JLabel(function instanceof ApplyFunctionForPointsOutsidePolygon ? "outside the polygons" : "inside the polygons"));
		JLabel count = new JLabel(function.getGeoreferencedPolygons().size() + " polygon(s)");
		// The count is read back from the function after each accepted path, so it follows the
		// path as it is typed or browsed.
		addRow("Shapefile:", fileField(function.getShapefileLocation(), path ->
		{
			try
			{
				function.setShapefileLocation(path);
				count.setText(function.getGeoreferencedPolygons().size() + " polygon(s)");
			}
			catch (Exception e)
			{
				// a path still being typed names no shapefile yet
				count.setText("No polygons read from " + path);
			}
		}, "shp"));
		addRow("Polygons:", count);
		// Polygons present without a shapefile location were not read from a file; the tooltip
		// warns that picking one replaces them.
		if (function.getShapefileLocation() == null && !function.getGeoreferencedPolygons().isEmpty())
		{
			count.setToolTipText("Polygons drawn on the map; choosing a shapefile replaces them.");
		}
	}
}
