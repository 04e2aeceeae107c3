/*
 * Builds the editor for a Basin Average Computer, with every field writing straight into the
 * function through the base panel's helpers. The shapefile list mirrors the function's reader list
 * index for index: the constructor fills it from the readers, Remove deletes the same index from
 * both, and addShapefile appends a row only after the function's reader count grows. Blank output
 * file names and A and F part overrides are stored as null, and the write time zone is chosen in a
 * time zone dialog.
 */
package hec.metvue.gui.metcalculator;

import hec.metvue.gui.util.TimeZonePickerDialog;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.BasinAverageComputer;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Collections;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Edits a Basin Average Computer: the basin shapefiles whose average time series it computes, how
 * the depth is averaged, and where the series go (a text file or a DSS file, with its path parts).
 */
public class BasinAverageComputerPanel extends MetCalculatorPanel
{
	/**
	 * Kept so the Remove handler and addShapefile edit the same function's reader list.
	 */
	private final BasinAverageComputer _function;
	/**
	 * One display name per reader, in the same order as getReaders(), so a list index also indexes
	 * the readers.
	 */
	private final DefaultListModel<String> _shapefiles = new DefaultListModel<>();

	public BasinAverageComputerPanel(BasinAverageComputer function, Frame frame)
	{
		_function = function;
		function.getReaders().forEach(r -> _shapefiles.addElement(String.valueOf(r.getMapIdentifier())));
		JList<String> list = new JList<>(_shapefiles);
		list.setVisibleRowCount(4);
		JButton add = new JButton("Add...");
		add.addActionListener(e -> addShapefile());
		JButton remove = new JButton("Remove");
		remove.addActionListener(e ->
		{
			// getSelectedIndex is -1 with no selection, so Remove then does nothing.
			int i = list.getSelectedIndex();
			if (i >= 0)
			{
				// Both removals use the same index to keep the list and the readers aligned.
				_function.getReaders().remove(i);
				_shapefiles.remove(i);
				fireFunctionUpdated();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING));
		buttons.add(add);
		buttons.add(remove);
		JPanel files = new JPanel(new BorderLayout());
		files.add(new JScrollPane(list), BorderLayout.CENTER);
		files.add(buttons, BorderLayout.SOUTH);
		addRow("Basin shapefiles:", files);
		addRow("Depth from:", comboBox(ITimeSeriesSaveOptions.HyetographSaveType.values(), function.getHyetographSaveType(), function::setHyetographSaveType));
		addRow(null, checkBox("Process gridded data as grid cell averages", function.getIsProcessDatasetAsGridCellAverage(),
				function::setProcessDatasetAsGridCellAverage));
		// An emptied field sets the text file to null rather than an empty path; the DSS file and
		// the A and F overrides below do the same, while B and C store the text as typed.
		addRow("Text output file:", fileField(function.getTimeSeriesTextFile(), s -> function.setTimeSeriesTextFile(s.isEmpty() ? null : s)));
		addRow("Text format:", comboBox(ITimeSeriesSaveOptions.OUTPUTFORMAT.values(), function.getHyetOutputFormat(), function::setHyetOutputFormat));
		addRow("or DSS file:", fileField(function.getTimeSeriesDssFile(), s -> function.setTimeSeriesDssFile(s.isEmpty() ? null : s), "dss"));
		addRow("A part (blank for default):", textField(function.getAPartTimeSeriesOverride(), s -> function.setAPartTimeSeriesOverride(s.isEmpty() ? null : s)));
		addRow("B part from column:", textField(function.getBPartTimeSeriesColumnName(), function::setBPartTimeSeriesColumnName));
		addRow("C part:", textField(function.getCPartTimeSeriesPathName(), function::setCPartTimeSeriesPathName));
		addRow("F part (blank for default):", textField(function.getFPartTimeSeriesOverride(), s -> function.setFPartTimeSeriesOverride(s.isEmpty() ? null : s)));
		JTextField zone = new JTextField(function.getTimeZoneForOutput() == null ? "Time zone of the data" : function.getTimeZoneForOutput().getID(), 15);
		zone.setEditable(false);
		JButton pick = new JButton("...");
		pick.addActionListener(e ->
		{
			TimeZonePickerDialog dlg = new TimeZonePickerDialog(frame, true, function.getTimeZoneForOutput(), ITINProviderReadSettings.TimeZoneSelectionType.all);
			dlg.setLocationRelativeTo(this);
			dlg.setVisible(true);
			// The function and the field change only when the dialog closes with OK; cancelling
			// leaves the output time zone as it was.
			if (dlg.getExitOption() == JOptionPane.OK_OPTION)
			{
				function.setTimeZoneForOutput(dlg.getSelectedTimeZone());
				zone.setText(dlg.getSelectedTimeZone().getID());
				fireFunctionUpdated();
			}
		});
		JPanel zoneRow = new JPanel(new BorderLayout());
		zoneRow.add(zone, BorderLayout.CENTER);
		zoneRow.add(pick, BorderLayout.EAST);
		addRow("Write time zone:", zoneRow);
	}

	private void addShapefile()
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Shapefiles", "shp"));
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
		{
			return;
		}
		String path = chooser.getSelectedFile().getAbsolutePath();
		try
		{
			// A null reader is turned into an exception so the catch below reports it in the same
			// error dialog as a failed read.
			IVectorDataReader reader = VectorDataFactory.getGeoDataProcessor(path);
			if (reader == null)
			{
				throw new IllegalArgumentException("No reader for " + path);
			}
			// If addReaders leaves the count unchanged, no row is added and listeners are not
			// told; for example, 2 readers before and 3 after adds one row, while 2 and 2 adds
			// none.
			int before = _function.getReaders().size();
			_function.addReaders(Collections.singletonList(reader));
			if (_function.getReaders().size() > before)
			{
				_shapefiles.addElement(String.valueOf(reader.getMapIdentifier()));
				fireFunctionUpdated();
			}
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, "Unable to read " + path + ": " + e.getMessage(), "Basin Shapefiles", JOptionPane.ERROR_MESSAGE);
		}
	}
}
