/*
 * Binds a projection editor straight to a ProjectTin function: each field writes to it through a
 * setter. The coordinate chooser and the two combo boxes also call fireFunctionUpdated after they
 * change it. Extents and numbers are parsed by parsedField with readBox and Double.valueOf.
 */
package hec.metvue.gui.metcalculator;

import hec.metvue.gui.util.coordinatesystems.CoordinateSystemDefinitionDialog;
import hec.metvue.metcalculator.functions.implementation.processors.ProjectTin;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemManager;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits a Project TIN function: the coordinate system of the grid it makes, the grid's extents
 * ("min x, min y, max x, max y" in that system) and cell size, and how values are taken from the
 * source TIN.
 */
public class ProjectTinPanel extends MetCalculatorPanel
{
	/**
	 * Kept so that setMethods can write both combo choices back after construction.
	 */
	private final ProjectTin _function;
	private final JComboBox<ProjectTin.SourceMethod> _source;
	private final JComboBox<ProjectTin.Interpolation> _interpolation;

	public ProjectTinPanel(ProjectTin function, ICoordinateSystemManager manager, File projectDirectory, Frame frame)
	{
		_function = function;
		ICoordinateConversion cc = function.getCoordinateConverter();
		// Read-only: a null conversion is shown as using the source TIN's system, and the text
		// changes only through the chooser.
		JTextField system = new JTextField(cc == null ? "That of the source TIN" : cc.toString(), 20);
		system.setEditable(false);
		JButton pick = new JButton("...");
		pick.addActionListener(e ->
		{
			CoordinateSystemDefinitionDialog dlg = new CoordinateSystemDefinitionDialog(frame, true, manager, null, true, projectDirectory);
			dlg.setLocationRelativeTo(this);
			dlg.setVisible(true);
			ICoordinateSystemDefinition csd = dlg.getSelectedCoordinateSystemDefinition();
			// Only OK with a selected system replaces the converter; cancelling leaves the
			// function and the text as they were.
			if (dlg.getExitOption() == JOptionPane.OK_OPTION && csd != null)
			{
				function.setCoordinateConverter(csd.getGeotoolsCoordinateConverter());
				system.setText(csd.getName());
				fireFunctionUpdated();
			}
		});
		JPanel systemRow = new JPanel(new BorderLayout());
		systemRow.add(system, BorderLayout.CENTER);
		systemRow.add(pick, BorderLayout.EAST);
		addRow("Coordinate system:", systemRow);

		GridDefinition grid = function.getGridDefinition();
		String extents = "";
		String resolution = "";
		// Without a grid definition both the extents and the cell size start empty.
		if (grid != null)
		{
			MinMaxBox box = grid.getExtents();
			extents = box.min().getX() + ", " + box.min().getY() + ", " + box.max().getX() + ", " + box.max().getY();
			// Only the x resolution is shown, and setResolution takes the single value back.
			resolution = Double.toString(grid.getXResolution());
		}
		addRow("Extents (min x, min y, max x, max y):", parsedField(extents, ProjectTinPanel::readBox, function::setMinMaxBox));
		addRow("Cell size:", parsedField(resolution, Double::valueOf, function::setResolution));
		Double distance = function.getNearestNeighborDistance();
		// A null distance is shown as 0.
		addRow("Nearest neighbor distance (cells):", parsedField(distance == null ? "0" : distance.toString(), Double::valueOf, function::setNearestNeighborDistance));
		_source = addRow("Source data:", new JComboBox<>(ProjectTin.SourceMethod.values()));
		_interpolation = addRow("Interpolation:", new JComboBox<>(ProjectTin.Interpolation.values()));
		// With a null source method the combo stays on its first value, which reaches the function
		// only when either combo next changes.
		if (function.getSourceMethod() != null)
		{
			_source.setSelectedItem(function.getSourceMethod());
		}
		_interpolation.setSelectedItem(function.getInterpolation());
		// The listeners are added after the initial selections, so loading the function's values
		// neither writes them back nor fires an update.
		_source.addActionListener(e -> setMethods());
		_interpolation.addActionListener(e -> setMethods());
	}

	private void setMethods()
	{
		// Both choices are always set together, taken from whatever the two combos show.
		_function.setProjectionMethods((ProjectTin.SourceMethod) _source.getSelectedItem(), (ProjectTin.Interpolation) _interpolation.getSelectedItem());
		fireFunctionUpdated();
	}

	/**
	 * Parses "min x, min y, max x, max y"; "10, 20, 30, 40", for example, gives min (10, 20) and
	 * max (30, 40). Any count other than four gives null, and a part that is not a number throws
	 * NumberFormatException.
	 */
	private static MinMaxBox readBox(String text)
	{
		String[] v = text.split(",");
		if (v.length != 4)
		{
			return null;
		}
		return new MinMaxBox(new XYPoint(Double.parseDouble(v[0].trim()), Double.parseDouble(v[1].trim())),
				new XYPoint(Double.parseDouble(v[2].trim()), Double.parseDouble(v[3].trim())));
	}
}
