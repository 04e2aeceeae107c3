/*
 * Loads the map window's hyetograph surface settings into the form and offers the TIN write
 * formats from the settings' TIN provider manager. Changing the format refreshes the file-name
 * field through loadWriteObject(). apply() parses the hyetograph lines, numbers and dates, and
 * reads the gage interpolation control file when that mode is chosen. It then derives the pattern
 * ordinate count and copies each field into the settings and the chosen format's write settings.
 * Every check that fails returns false before any setting is written.
 */
package hec.metvue.gui.dialogs.hyetograph;

import hec.metvue.base.tin.spatialUtil.GageToTin;
import hec.metvue.base.tin.util.PreferredWriteObjectUtility;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.gui.wrappers.MilitaryDateTimeField;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.IHyetographSurfaceToolSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.tin.IGageInterp;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.ioprovider.DssDataObject;

import java.awt.Frame;
import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Edits the hyetograph surface tool of a map window: how the TIN is spread over time (by index
 * hyetographs, a temporal pattern or a gage interpolation), where the hyetographs get their
 * locations, the time window and step of the TINs made, the log, and how the TINs are saved.
 * Hyetographs are DSS records, one "pathname|file" a line.
 */
public class HyetographSurfaceOptionsDialog extends OkCancelDialog
{
	/**
	 * The log levels offered, from the least to the most detailed.
	 */
	private static final Level[] LOG_LEVELS = {Level.SEVERE, Level.WARNING, Level.INFO, Level.FINE, Level.FINEST};

	private final IHyetographSurfaceToolSettings _settings;
	private final JComboBox<IHyetographSurfaceToolSettings.TemporalAdjustmentType> _type = new JComboBox<>(
			IHyetographSurfaceToolSettings.TemporalAdjustmentType.values());
	private final JTextArea _hyetographs = new JTextArea(4, 40);
	private final JComboBox<String> _pattern;
	private final JCheckBox _smooth = new JCheckBox("Smooth the pattern");
	private final JTextField _gageInterpFile = new JTextField(30);
	private final JTextField _gageInterpDss = new JTextField(30);
	private final JCheckBox _locFromDss = new JCheckBox("Hyetograph locations from DSS path metadata");
	private final JCheckBox _locFromShapefile = new JCheckBox("Hyetograph locations from a shapefile:");
	private final JTextField _shapefile = new JTextField(30);
	private final JTextField _bPartColumn = new JTextField(15);
	private final JCheckBox _locFromTin = new JCheckBox("Hyetograph locations from the TIN's point tags");
	private final MilitaryDateTimeField _start;
	private final MilitaryDateTimeField _end;
	private final JTextField _durationMinutes = new JTextField(8);
	private final JCheckBox _aggregate = new JCheckBox("Process as an aggregate TIN");
	private final JTextField _missingRatio = new JTextField(8);
	private final JComboBox<IHyetographSurfaceToolSettings.ImageExtents> _extents = new JComboBox<>(
			IHyetographSurfaceToolSettings.ImageExtents.values());
	private final JCheckBox _useLog = new JCheckBox("Write a log file:");
	private final JTextField _logFile = new JTextField(30);
	private final JComboBox<Level> _logLevel = new JComboBox<>(LOG_LEVELS);
	private final JComboBox<WriteObject> _writeObject = new JComboBox<>();
	private final JTextField _outputPattern = new JTextField(30);

	public HyetographSurfaceOptionsDialog(Frame parent, boolean modal, ITINGrid tinGrid, List<DssDataObject> hyetographs, IMapPanelSettings mapPanelSettings)
	{
		super(parent, "Hyetograph Surface", modal);
		_settings = mapPanelSettings.getHyetographSurfaceToolSettings();
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		// With no workstation or pattern manager the list is empty, so the pattern mode cannot
		// pass apply().
		_pattern = new JComboBox<>(wm == null || wm.getPatternManager() == null ? new String[0] : wm.getPatternManager().getPatternNames(true));
		_start = new MilitaryDateTimeField(mapPanelSettings.getTimeZoneForDisplay());
		_end = new MilitaryDateTimeField(mapPanelSettings.getTimeZoneForDisplay());
		List<WriteObject> writeObjects = new ArrayList<>();
		// Fills writeObjects and returns the one to preselect; no preferred name is passed.
		WriteObject preferred = PreferredWriteObjectUtility.getPreferredWriteObject(_settings.getTINProviderManager(), tinGrid, writeObjects, null);
		Collections.sort(writeObjects);
		writeObjects.forEach(_writeObject::addItem);
		_writeObject.setSelectedItem(preferred);
		// The listener is added after the preselection, so the file-name field is first filled by
		// the call near the end of the constructor.
		_writeObject.addActionListener(e -> loadWriteObject());

		addRow("Spread over time by:", _type);
		addRow("Index hyetographs:", new JScrollPane(_hyetographs));
		addRow("Pattern:", _pattern);
		addRow(null, _smooth);
		addRow("Gage interpolation control file:", _gageInterpFile);
		addRow("Gage interpolation DSS file:", _gageInterpDss);
		addRow(null, _locFromDss);
		addRow(null, _locFromShapefile);
		addRow("Shapefile:", _shapefile);
		addRow("B part attribute:", _bPartColumn);
		addRow(null, _locFromTin);
		addRow("Start (" + mapPanelSettings.getTimeZoneForDisplay().getID() + "):", _start);
		addRow("End:", _end);
		addRow("TIN duration (minutes):", _durationMinutes);
		addRow(null, _aggregate);
		addRow("Max missing ordinate ratio:", _missingRatio);
		addRow("TIN extents:", _extents);
		addRow(null, _useLog);
		addRow("Log file:", _logFile);
		addRow("Log level:", _logLevel);
		addRow("Save TINs as:", _writeObject);
		addRow("TIN file name:", _outputPattern);

		_type.setSelectedItem(_settings.getTemporalAdjustmentType());
		StringBuilder sb = new StringBuilder();
		// Hyetographs passed in replace those stored in the settings for display; each is written
		// as its text form, one to a line.
		List<DssDataObject> shown = hyetographs != null ? hyetographs : _settings.getDssDataObjects();
		if (shown != null)
		{
			shown.forEach(d -> sb.append(d).append('\n'));
		}
		_hyetographs.setText(sb.toString());
		_pattern.setSelectedItem(_settings.getPatternName());
		_smooth.setSelected(_settings.isSmoothPattern());
		_gageInterpFile.setText(_settings.getGageInterpControlFile());
		_gageInterpDss.setText(_settings.getGageInterpDssInputFileOverride());
		_locFromDss.setSelected(_settings.isUseDssPathMetadataForLocationInformation());
		_locFromShapefile.setSelected(_settings.isUseShapefileForLocationInformation());
		_shapefile.setText(_settings.getShapefileForLocationInformation());
		_bPartColumn.setText(_settings.getShapefileColumnNameForBPart());
		_locFromTin.setSelected(_settings.isUseAggregateImageForLocationInformation());
		_start.setDate(_settings.getImageStartTimeOverride_volatile());
		_end.setDate(_settings.getImageEndTimeOverride_volatile());
		// The duration is shown in whole minutes: 5,400,000 ms shows 90, and any leftover seconds
		// are dropped.
		_durationMinutes.setText(Long.toString(_settings.getIncrementalSurfaceTinDurationInMs() / 60000L));
		_aggregate.setSelected(_settings.isProcessAsAggregateTIN());
		_missingRatio.setText(Double.toString(_settings.getHyetographOrdinateMaxMissingRatio()));
		_extents.setSelectedItem(_settings.getResultantImageExtents());
		_useLog.setSelected(_settings.isUseLogFile());
		_logFile.setText(_settings.getLogFile());
		_logLevel.setSelectedItem(_settings.getLogLevel());
		loadWriteObject();
		pack();
	}

	private void loadWriteObject()
	{
		WriteObject wo = getWriteObject();
		if (wo != null && wo._providerWriteSettings != null)
		{
			_outputPattern.setText(wo._providerWriteSettings.getDiscreteTinFileName());
		}
	}

	public IHyetographSurfaceToolSettings getHyetographSurfaceToolSettings()
	{
		return _settings;
	}

	public WriteObject getWriteObject()
	{
		return (WriteObject) _writeObject.getSelectedItem();
	}

	@Override
	protected boolean apply()
	{
		List<DssDataObject> hyetographs = new ArrayList<>();
		// Blank lines are skipped; any other line must parse as a DSS record, or OK is refused and
		// the line is named.
		for (String line : _hyetographs.getText().split("\n"))
		{
			if (!line.trim().isEmpty())
			{
				DssDataObject d = DssDataObject.parse(line.trim());
				if (d == null)
				{
					JOptionPane.showMessageDialog(this, "Not a DSS record (pathname|file): " + line);
					return false;
				}
				hyetographs.add(d);
			}
		}
		long minutes;
		double ratio;
		try
		{
			minutes = Long.parseLong(_durationMinutes.getText().trim());
			ratio = Double.parseDouble(_missingRatio.getText().trim());
		}
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(this, "The TIN duration must be whole minutes and the missing ratio a number.");
			return false;
		}
		// The end must be strictly after the start, so equal times are refused.
		if (_start.getDate() == null || _end.getDate() == null || !_end.getDate().after(_start.getDate()) || minutes <= 0)
		{
			JOptionPane.showMessageDialog(this, "Enter a start before the end and a TIN duration above zero.");
			return false;
		}
		IHyetographSurfaceToolSettings.TemporalAdjustmentType type = (IHyetographSurfaceToolSettings.TemporalAdjustmentType) _type.getSelectedItem();
		// && binds before ||, so the hyetograph mode needs at least one line and the pattern mode
		// needs a selected pattern; the gage mode is checked further on.
		if (type == IHyetographSurfaceToolSettings.TemporalAdjustmentType.UseHyetographs && hyetographs.isEmpty()
				|| type == IHyetographSurfaceToolSettings.TemporalAdjustmentType.UsePatterns && _pattern.getSelectedItem() == null)
		{
			JOptionPane.showMessageDialog(this, "Enter the index hyetographs or the pattern to use.");
			return false;
		}
		// The gage interpolation mode takes its hyetographs and their locations from the control file's gages.
		List<Map.Entry<ITINIdentifier, ? extends ILatLonPoint>> gagePaths = new ArrayList<>();
		if (type == IHyetographSurfaceToolSettings.TemporalAdjustmentType.UseGageInterpFile)
		{
			GageToTin g2t = new GageToTin();
			File controlFile = new File(_gageInterpFile.getText().trim()).getAbsoluteFile();
			// prep is given the absolute path of the control file and the DSS override, and the
			// file is then parsed. A missing file, a failed parse or a file with no gages refuses
			// OK.
			g2t.prep(controlFile.getPath(), null, IGageInterp.RecomputeOptimizingType.RecomputeAll, _gageInterpDss.getText().trim(), null, null, true, null, false, null);
			if (!controlFile.isFile() || !g2t.processMetInterpControlFile(true) || g2t.getGages().isEmpty())
			{
				JOptionPane.showMessageDialog(this, "The gage interpolation control file could not be read or names no gages.");
				return false;
			}
			// Each gage's path is paired with its point.
			g2t.getGages().forEach((path, gage) -> gagePaths.add(new AbstractMap.SimpleEntry<>(path, gage.getPoint())));
		}
		// Set in every mode, so in the other modes an empty list replaces any gage paths stored
		// earlier.
		_settings.setGageInterpDssPaths_volatile(gagePaths);
		// A pattern gives one ordinate to each TIN duration of the time window.
		_settings.setPatternOrdinalCount_volatile((int) Math.max(1, (_end.getDate().getTime() - _start.getDate().getTime()) / (minutes * 60000L)));
		_settings.setTemporalAdjustmentType(type);
		_settings.setDssDataObjects(hyetographs);
		// An empty pattern list leaves the stored pattern name as it was.
		if (_pattern.getSelectedItem() != null)
		{
			_settings.setPatternName((String) _pattern.getSelectedItem());
		}
		_settings.setSmoothPattern(_smooth.isSelected());
		_settings.setGageInterpControlFile(_gageInterpFile.getText().trim());
		_settings.setGageInterpDssInputFileOverride(_gageInterpDss.getText().trim());
		_settings.setUseDssPathMetadataForLocationInformation(_locFromDss.isSelected());
		_settings.setUseShapefileForLocationInformation(_locFromShapefile.isSelected());
		_settings.setShapefileForLocationInformation(_shapefile.getText().trim());
		_settings.setShapefileColumnNameForBPart(_bPartColumn.getText().trim());
		_settings.setUseAggregateImageForLocationInformation(_locFromTin.isSelected());
		_settings.setImageStartTimeOverride_volatile(_start.getDate());
		_settings.setImageEndTimeOverride_volatile(_end.getDate());
		// Stored back in milliseconds, so 90 minutes becomes 5,400,000.
		_settings.setIncrementalSurfaceTinDurationInMs(minutes * 60000L);
		_settings.setProcessAsAggrgegateTIN(_aggregate.isSelected());
		_settings.setHyetographOrdinateMaxMissingRatio(ratio);
		_settings.setResultantImageExtents((IHyetographSurfaceToolSettings.ImageExtents) _extents.getSelectedItem());
		_settings.setUseLogFile(_useLog.isSelected());
		_settings.setLogFile(_logFile.getText().trim());
		_settings.setLogLevel((Level) _logLevel.getSelectedItem());
		WriteObject wo = getWriteObject();
		if (wo != null)
		{
			ITINProviderWriteSettings ws = wo._providerWriteSettings;
			// A chosen format always has discrete TIN saving turned on, with the typed file name
			// as its pattern.
			ws.setSaveDiscreteTINs(true);
			ws.setDiscreteTINFilename(_outputPattern.getText().trim());
		}
		return true;
	}
}
