/*
 * Shows the depth-area-duration options in a form, lets the user edit them, and writes them back
 * when the dialog is closed with Compute or Results Viewer. The constructor adds one row per
 * control and fills the controls from the options with load. When the data can't be treated as a
 * grid, it then forces the point-value method, and it wires the three checkboxes to enableFields.
 * close checks the DSS file name, then calls save, which copies every control into the options and
 * output options and persists them. It then records how the dialog ended and disposes it. The
 * Cancel button only disposes, so the options are left unchanged and getExitOption reports Cancel.
 */
package hec.metvue.gui.dialogs.deptharea;

import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOptions;
import hec.metvue.util.interfaces.prefs.IDepthAreaDurationOutputOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.DateRange;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the depth-area-duration options of a map window and asks whether to compute the curves
 * or to view results computed earlier for the same data.
 */
public class DepthAreaDurationDialog extends JDialog
{
	/** How the dialog was closed. */
	public enum Option
	{
		Run, ResultsViewer, Cancel
	}

	/**
	 * Log levels offered, from OFF to FINEST. Because the combo is not editable, setSelectedItem
	 * ignores a stored level that is not in this list and keeps the current selection.
	 */
	private static final Level[] LOG_LEVELS = {Level.OFF, Level.SEVERE, Level.WARNING, Level.INFO, Level.FINE, Level.FINER, Level.FINEST};

	private final IDepthAreaDurationOptions _options;
	private final LogSourceIdentifier _logSource;
	private final JPanel _form = new JPanel(new GridBagLayout());
	/**
	 * Next GridBag row; row() increments it, so controls stack top to bottom in the order they are
	 * added.
	 */
	private int _row;
	/**
	 * Stays Cancel unless close succeeds with Run or ResultsViewer, so the Cancel button and the
	 * window's close box both report Cancel.
	 */
	private Option _exitOption = Option.Cancel;

	private final JComboBox<IDepthAreaDurationOptions.ComputationMethod> _method = new JComboBox<>(IDepthAreaDurationOptions.ComputationMethod.values());
	/**
	 * Only Area and Depth are offered as tabulation orders here.
	 */
	private final JComboBox<IDepthAreaDurationOptions.DepthAreaDurationOrder> _outputParam = new JComboBox<>(
			new IDepthAreaDurationOptions.DepthAreaDurationOrder[] {IDepthAreaDurationOptions.DepthAreaDurationOrder.Area,
					IDepthAreaDurationOptions.DepthAreaDurationOrder.Depth});
	/**
	 * The three scale combos are filled from one name list that the constructor builds, so they
	 * are assigned there rather than at declaration.
	 */
	private final JComboBox<String> _depthScale;
	private final JComboBox<String> _areaScale;
	private final JTextField _areaUnits = new JTextField(10);
	private final JCheckBox _autoDuration = new JCheckBox("Compute every duration");
	private final JComboBox<String> _durationScale;
	private final JComboBox<IDateTimeHelper.DURATIONCHOICES> _durationUnits = new JComboBox<>(IDateTimeHelper.DURATIONCHOICES.values());
	private final JCheckBox _adjustDurations = new JCheckBox("Adjust durations to the data interval");
	private final JCheckBox _constrainDurations = new JCheckBox("Constrain durations");
	private final JTextField _measurement = new JTextField(15);
	private final JComboBox<Level> _logLevel = new JComboBox<>(LOG_LEVELS);
	private final JCheckBox _saveToDss = new JCheckBox("Save curves to DSS");
	private final JTextField _dssFile = new JTextField(25);
	private final JTextField _maxVolumePath = new JTextField(25);
	private final JTextField _envelopePath = new JTextField(25);
	private final JCheckBox _saveToLog = new JCheckBox("Save results to log files");
	private final JTextField _baseFilename = new JTextField(25);
	private final JCheckBox _saveToScreen = new JCheckBox("Show results on screen");

	public DepthAreaDurationDialog(Frame parent, boolean modal, IDepthAreaDurationOptions options, boolean canProcessAsGriddedDataset,
			String dataType, String zUnits, DateRange dataRange, TimeZone displayTimeZone, LogSourceIdentifier logSource)
	{
		super(parent, "Depth-Area-Duration", modal);
		_options = options;
		_logSource = logSource;
		// The same list backs all three scale combos. When there is no workstation or scale
		// manager the list is empty, the combos have no selection, and save then keeps the stored
		// scale names.
		String[] scales = scaleNames();
		_depthScale = new JComboBox<>(scales);
		_areaScale = new JComboBox<>(scales);
		_durationScale = new JComboBox<>(scales);

		_form.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		// A null type or unit shows as empty text; for example, a null type with units "mm"
		// displays " (mm)".
		row("Data:", new JLabel((dataType == null ? "" : dataType) + " (" + (zUnits == null ? "" : zUnits) + ")"));
		row("Time span:", new JLabel(dataRange.toString(displayTimeZone)));
		row("Gridded data:", new JLabel(canProcessAsGriddedDataset ? "averaged as grid cells" : "processed as discrete points"));
		row("Computation:", _method);
		row("Tabulate by:", _outputParam);
		row("Depth scale:", _depthScale);
		row("Area scale:", _areaScale);
		row("Area units:", _areaUnits);
		row(null, _autoDuration);
		row("Duration scale:", _durationScale);
		row("Duration units:", _durationUnits);
		row(null, _adjustDurations);
		row(null, _constrainDurations);
		row("Measurement name (blank for the TIN's):", _measurement);
		row("Log level:", _logLevel);
		row(null, _saveToDss);
		row("DSS file:", _dssFile);
		row("Max volume curve path:", _maxVolumePath);
		row("Envelope curve path:", _envelopePath);
		row(null, _saveToLog);
		row("Results base file name:", _baseFilename);
		row(null, _saveToScreen);
		// load runs after every row exists and before the gridded check, so the forced point-value
		// method below overrides the stored method.
		load();
		if (!canProcessAsGriddedDataset)
		{
			// a TIN that is not a grid is processed as discrete points
			_method.setSelectedItem(IDepthAreaDurationOptions.ComputationMethod.PointValue);
			// Disabling the combo keeps PointValue selected, so save stores it for non-gridded
			// data.
			_method.setEnabled(false);
		}
		_autoDuration.addActionListener(e -> enableFields());
		_saveToDss.addActionListener(e -> enableFields());
		_saveToLog.addActionListener(e -> enableFields());
		enableFields();

		JButton run = new JButton("Compute");
		run.addActionListener(e -> close(Option.Run));
		JButton viewer = new JButton("Results Viewer...");
		// Results Viewer is offered only when the output options name a duration table file that
		// exists as a regular file, that is, results from an earlier run.
		String tableFile = options.getOutputOptions().getDurationTableFile();
		viewer.setEnabled(tableFile != null && new File(tableFile).isFile());
		viewer.addActionListener(e -> close(Option.ResultsViewer));
		JButton cancel = new JButton("Cancel");
		// Cancel disposes without calling save, so edits made in the form are dropped.
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(run);
		buttons.add(viewer);
		buttons.add(cancel);
		getContentPane().add(_form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter triggers Compute.
		getRootPane().setDefaultButton(run);
		pack();
	}

	/**
	 * Returns an empty array when either the workstation manager or its scale manager is missing,
	 * instead of failing.
	 */
	private static String[] scaleNames()
	{
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		if (wm == null || wm.getScaleManager() == null)
		{
			return new String[0];
		}
		return wm.getScaleManager().getScaleNames(true);
	}

	/**
	 * Puts the label in column 0 and the component after it. With a null label, the component is
	 * placed in column 1 so it lines up under the labelled controls.
	 */
	private void row(String label, JComponent component)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = _row++;
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		if (label != null)
		{
			_form.add(new JLabel(label), c);
		}
		else
		{
			c.gridx = 1;
		}
		// fill and weight are set only after the label was added; GridBagLayout copies the
		// constraints at each add, so only the component stretches to take extra width.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		_form.add(component, c);
	}

	/**
	 * Copies each stored value into its control. A scale name or enum value that is not among a
	 * combo's items leaves that combo's selection unchanged.
	 */
	private void load()
	{
		IDepthAreaDurationOutputOptions out = _options.getOutputOptions();
		_method.setSelectedItem(_options.getComputationMethod());
		_outputParam.setSelectedItem(_options.getOutputParam());
		_depthScale.setSelectedItem(_options.getDepthScaleName());
		_areaScale.setSelectedItem(_options.getAreaScaleName());
		_areaUnits.setText(_options.getAreaScaleUnits());
		_autoDuration.setSelected(_options.isAutoDurationScale());
		_durationScale.setSelectedItem(_options.getDurationScaleName());
		_durationUnits.setSelectedItem(_options.getDurationScaleUnits());
		_adjustDurations.setSelected(_options.isAdjustDurationsToInterval());
		_constrainDurations.setSelected(_options.isConstrainDurations());
		_measurement.setText(_options.getTinMeasurementTypeOverride());
		_logLevel.setSelectedItem(_options.getLogLevel());
		_saveToDss.setSelected(out.isSaveToDss());
		_dssFile.setText(out.getDssFileName());
		_maxVolumePath.setText(out.getMaxVolumeCurvePath());
		_envelopePath.setText(out.getEnvelopeCurvePath());
		_saveToLog.setSelected(out.isSaveResultsToLogFile());
		_baseFilename.setText(out.getSaveResultsBaseFilename());
		_saveToScreen.setSelected(out.isSaveResultsToScreen());
	}

	private void enableFields()
	{
		// Disables the duration scale and interval adjustment while every duration is computed.
		// The DSS fields follow "Save to DSS" and the base file name follows "Save to log".
		_durationScale.setEnabled(!_autoDuration.isSelected());
		_adjustDurations.setEnabled(!_autoDuration.isSelected());
		_dssFile.setEnabled(_saveToDss.isSelected());
		_maxVolumePath.setEnabled(_saveToDss.isSelected());
		_envelopePath.setEnabled(_saveToDss.isSelected());
		_baseFilename.setEnabled(_saveToLog.isSelected());
	}

	/**
	 * Stores the options, each only when set, and saves them.
	 */
	private void save()
	{
		IDepthAreaDurationOutputOptions out = _options.getOutputOptions();
		_options.setComputationMethod((IDepthAreaDurationOptions.ComputationMethod) _method.getSelectedItem());
		_options.setOutputParam((IDepthAreaDurationOptions.DepthAreaDurationOrder) _outputParam.getSelectedItem());
		// A null selection occurs only when the scale list is empty; skipping the setter then
		// keeps the stored name instead of clearing it.
		if (_depthScale.getSelectedItem() != null)
		{
			_options.setDepthScaleName((String) _depthScale.getSelectedItem());
		}
		if (_areaScale.getSelectedItem() != null)
		{
			_options.setAreaScaleName((String) _areaScale.getSelectedItem());
		}
		// Text fields are trimmed, so input made only of blanks is stored as an empty string.
		_options.setAreaScaleUnits(_areaUnits.getText().trim());
		_options.setAutoDurationScale(_autoDuration.isSelected());
		if (_durationScale.getSelectedItem() != null)
		{
			_options.setDurationScaleName((String) _durationScale.getSelectedItem());
		}
		_options.setDurationScaleUnits((IDateTimeHelper.DURATIONCHOICES) _durationUnits.getSelectedItem());
		_options.setAdjustDurationsToInterval(_adjustDurations.isSelected());
		_options.setConstrainDurations(_constrainDurations.isSelected());
		_options.setTinMeasurementTypeOverride(_measurement.getText().trim());
		_options.setLogLevel((Level) _logLevel.getSelectedItem());
		out.setIsSaveToDss(_saveToDss.isSelected());
		out.setDssFileName(_dssFile.getText().trim());
		out.setMaxVolumeCurvePath(_maxVolumePath.getText().trim());
		out.setEnvelopeCurvePath(_envelopePath.getText().trim());
		out.setIsSaveResultsToLogFile(_saveToLog.isSelected());
		out.setSaveResultsBaseFilename(_baseFilename.getText().trim());
		out.setIsSaveResultsToScreen(_saveToScreen.isSelected());
		try
		{
			// Only a RuntimeException is caught here. It is logged as a warning and the dialog
			// still closes, with the options object in memory holding the edits.
			_options.saveSettings();
		}
		catch (RuntimeException e)
		{
			MetVueLogger.log(DepthAreaDurationDialog.class.getName(), _logSource, Level.WARNING, "Unable to save the depth-area-duration options", e);
		}
	}

	private void close(Option option)
	{
		// Run with DSS output on and a blank file name shows a message and returns without saving,
		// so the dialog stays open. ResultsViewer skips this check.
		if (option == Option.Run && _saveToDss.isSelected() && _dssFile.getText().trim().isEmpty())
		{
			JOptionPane.showMessageDialog(this, "Enter the DSS file the curves are saved to.");
			return;
		}
		// save runs before the exit option is set and the dialog disposed, so a caller reading
		// getExitOption sees options that are already updated.
		save();
		_exitOption = option;
		dispose();
	}

	public Option getExitOption()
	{
		return _exitOption;
	}
}
