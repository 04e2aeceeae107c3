/*
 * Edits the time-series save options held by the workspace settings: the DSS output and its path
 * parts, interval and data type, the text-file output, screen output, the output time zone and the
 * validation editor. The constructor adds a row per control through OkCancelDialog and fills each
 * control from the options. The interval falls back to the composite image duration and the time
 * zone to the display time zone. apply checks the interval, the chosen destinations and their file
 * names, and returns false to keep the dialog open when one fails. Otherwise it writes every
 * control back and persists the options.
 */
package hec.metvue.gui.dialogs.filesavers;

import hec.heclib.dss.DssDataType;
import hec.metvue.client.interfaces.IMetVueConstants;
import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.gui.util.TimeZonePickerDialog;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ITimeSeriesSaveOptions;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits how the average time series of the basin polygons of a map window are saved: to a DSS
 * file (with its path parts, interval and data type), to a text file, to the screen, and whether
 * the validation editor opens afterwards.
 */
public class SavePolygonAveragesDialog extends OkCancelDialog
{
	private final ITimeSeriesSaveOptions _options;
	private final JCheckBox _toDss = new JCheckBox("Write to DSS");
	private final JTextField _dssFile = new JTextField(30);
	private final JCheckBox _overrideA = new JCheckBox("Override A part:");
	private final JTextField _aPart = new JTextField(15);
	private final JTextField _bColumn = new JTextField(15);
	private final JTextField _cPart = new JTextField(15);
	private final JCheckBox _overrideF = new JCheckBox("Override F part:");
	private final JTextField _fPart = new JTextField(15);
	private final JTextField _interval = new JTextField(10);
	/**
	 * Only these two DSS data types are offered.
	 */
	private final JComboBox<DssDataType> _dataType = new JComboBox<>(new DssDataType[] {DssDataType.PER_CUM, DssDataType.INST_VAL});
	private final JComboBox<IMetVueConstants.HyetographOutputTimeWindowType> _window = new JComboBox<>(
			IMetVueConstants.HyetographOutputTimeWindowType.values());
	private final JCheckBox _toFile = new JCheckBox("Write to text file");
	private final JTextField _textFile = new JTextField(30);
	private final JComboBox<ITimeSeriesSaveOptions.OUTPUTFORMAT> _format = new JComboBox<>(ITimeSeriesSaveOptions.OUTPUTFORMAT.values());
	private final JCheckBox _append = new JCheckBox("Append to the file");
	private final JCheckBox _toScreen = new JCheckBox("Show on screen");
	private final JComboBox<ITimeSeriesSaveOptions.HyetographSaveType> _saveType = new JComboBox<>(ITimeSeriesSaveOptions.HyetographSaveType.values());
	private final JTextField _zone = new JTextField(15);
	private final JCheckBox _validation = new JCheckBox("Open the validation editor");
	private final ICommonWorkspaceSettings _settings;
	/**
	 * Chosen output zone, shown by ID in the read-only _zone field. It is null only when neither
	 * the options nor the settings supply one.
	 */
	private TimeZone _timeZone;

	public SavePolygonAveragesDialog(Frame parent, boolean modal, ICommonWorkspaceSettings settings, long compositeImageDuration, Image icon)
	{
		super(parent, "Save Basin Average Time Series", modal);
		setIconImage(icon);
		_settings = settings;
		_options = settings.getTimeSeriesSaveOptions();
		addRow(null, _toDss);
		addRow("DSS file:", browse(_dssFile, "dss"));
		addRow(null, row(_overrideA, _aPart));
		addRow("B part from attribute:", _bColumn);
		addRow("C part:", _cPart);
		addRow(null, row(_overrideF, _fPart));
		addRow("Interval (minutes):", _interval);
		addRow("Data type:", _dataType);
		addRow("Time window:", _window);
		addRow(null, _toFile);
		addRow("Text file:", browse(_textFile));
		addRow("Format:", _format);
		addRow(null, _append);
		addRow(null, _toScreen);
		addRow("Depth from:", _saveType);
		JButton pickZone = new JButton("...");
		pickZone.addActionListener(e -> pickTimeZone());
		_zone.setEditable(false);
		addRow("Output time zone:", row(_zone, pickZone));
		addRow(null, _validation);

		_toDss.setSelected(_options.isWriteTimeSeriesToDss());
		_dssFile.setText(_options.getTimeSeriesDssFile());
		_overrideA.setSelected(_options.isOverrideAPartTimeSeries());
		_aPart.setText(_options.getAPartTimeSeriesOverride());
		_bColumn.setText(_options.getBPartTimeSeriesColumnName());
		_cPart.setText(_options.getCPartTimeSeriesPathName());
		_overrideF.setSelected(_options.isOverrideFPartTimeSeries());
		_fPart.setText(_options.getFPartTimeSeriesOverride());
		// Stored in milliseconds, where a value of 0 or less falls back to the image duration.
		// Integer division gives minutes: 3,600,000 ms shows "60", and 90,000 ms shows "1".
		long interval = _options.getTimeSeriesIntervalInMs() > 0 ? _options.getTimeSeriesIntervalInMs() : compositeImageDuration;
		_interval.setText(Long.toString(interval / 60000L));
		_dataType.setSelectedItem(_options.getTimeSeriesDataType());
		_window.setSelectedItem(_options.getTimeSeriesOutputTimeWindowType());
		_toFile.setSelected(_options.isWriteTimeSeriesToFile());
		_textFile.setText(_options.getTimeSeriesTextFile());
		_format.setSelectedItem(_options.getHyetOutputFormat());
		_append.setSelected(_options.isAppendHyetToFile());
		_toScreen.setSelected(_options.isWriteTimeSeriesToScreen());
		_saveType.setSelectedItem(_options.getHyetographSaveType());
		_timeZone = _options.getTimeZoneForOutput() != null ? _options.getTimeZoneForOutput() : settings.getTimeZoneForDisplay();
		_zone.setText(_timeZone == null ? "" : _timeZone.getID());
		_validation.setSelected(_options.isDisplayValidationEditor());
		pack();
	}

	/**
	 * Left component at its preferred width, right one stretching to fill the rest, with a 4-pixel
	 * gap.
	 */
	private static JPanel row(javax.swing.JComponent left, javax.swing.JComponent right)
	{
		JPanel p = new JPanel(new BorderLayout(4, 0));
		p.add(left, BorderLayout.WEST);
		p.add(right, BorderLayout.CENTER);
		return p;
	}

	/**
	 * The chooser opens in the folder above the field's current path, or the default folder when
	 * the field is empty. A filter is added only when extensions are given; for example, "dss"
	 * gives "DSS files". A save dialog is used, so a file that does not yet exist can be named.
	 */
	private JPanel browse(JTextField field, String... extensions)
	{
		JButton b = new JButton("...");
		b.addActionListener(e ->
		{
			JFileChooser chooser = new JFileChooser(field.getText().isEmpty() ? null : new File(field.getText()).getParentFile());
			if (extensions.length > 0)
			{
				chooser.setFileFilter(new javax.swing.filechooser.FileNameExtensionFilter(extensions[0].toUpperCase() + " files", extensions));
			}
			if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				field.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		});
		return row(field, b) ;
	}

	private void pickTimeZone()
	{
		// The picker starts at the current zone, and only OK replaces it.
		TimeZonePickerDialog dlg = new TimeZonePickerDialog(this, true, _timeZone, ITINProviderReadSettings.TimeZoneSelectionType.all);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
		if (dlg.getExitOption() == JOptionPane.OK_OPTION)
		{
			_timeZone = dlg.getSelectedTimeZone();
			_zone.setText(_timeZone.getID());
		}
	}

	@Override
	protected boolean apply()
	{
		long minutes;
		try
		{
			// Parsed first. For example, " 15 " gives 15, while "1.5" or an empty field shows the
			// message and keeps the dialog open.
			minutes = Long.parseLong(_interval.getText().trim());
		}
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(this, "The interval must be a whole number of minutes.");
			return false;
		}
		// && binds tighter than ||, so this fails when DSS is on with a blank DSS file, or when
		// text output is on with a blank text file.
		if (_toDss.isSelected() && _dssFile.getText().trim().isEmpty() || _toFile.isSelected() && _textFile.getText().trim().isEmpty())
		{
			JOptionPane.showMessageDialog(this, "Enter the file to write to.");
			return false;
		}
		// At least one destination must be chosen.
		if (!_toDss.isSelected() && !_toFile.isSelected() && !_toScreen.isSelected())
		{
			JOptionPane.showMessageDialog(this, "Choose where the time series go.");
			return false;
		}
		_options.setWriteHyetDss(_toDss.isSelected());
		_options.setTimeSeriesDssFile(_dssFile.getText().trim());
		_options.setOverrideAPartTimeSeries(_overrideA.isSelected());
		_options.setAPartTimeSeriesOverride(_aPart.getText().trim());
		_options.setBPartTimeSeriesColumnName(_bColumn.getText().trim());
		_options.setCPartTimeSeriesPathName(_cPart.getText().trim());
		_options.setOverrideFPartTimeSeries(_overrideF.isSelected());
		_options.setFPartTimeSeriesOverride(_fPart.getText().trim());
		// Minutes back to milliseconds; 15 becomes 900,000.
		_options.setTimeSeriesIntervalInMs(minutes * 60000L);
		_options.setTimeSeriesDataType((DssDataType) _dataType.getSelectedItem());
		_options.setTimeSeriesOutputTimeWindowType((IMetVueConstants.HyetographOutputTimeWindowType) _window.getSelectedItem());
		_options.setWriteHyetFile(_toFile.isSelected());
		_options.setTimeSeriesTextFile(_textFile.getText().trim());
		_options.setHyetOutputFormat((ITimeSeriesSaveOptions.OUTPUTFORMAT) _format.getSelectedItem());
		_options.setAppendTimeSeriesToFile(_append.isSelected());
		_options.setWriteHyetToScreen(_toScreen.isSelected());
		_options.setHyetographSaveType((ITimeSeriesSaveOptions.HyetographSaveType) _saveType.getSelectedItem());
		_options.setTimeZoneForOutput(_timeZone);
		_options.setDisplayValidationEditor(_validation.isSelected());
		try
		{
			// A failure to persist is only logged. apply still returns true, so the dialog closes
			// with the options object in memory updated.
			_options.saveSettings();
		}
		catch (Exception e)
		{
			MetVueLogger.log(SavePolygonAveragesDialog.class.getName(), _settings.getDescriptiveName(), Level.WARNING, "Unable to save the time series options", e);
		}
		return true;
	}
}
