/*
 * Fills its fields from the transformation settings and, where those are empty, from the map
 * window's TIN, with times shown in the map window's display time zone. It lists the write targets
 * offered for the TIN, with the preferred one selected, and choosing a target copies that target's
 * TIN file name into the name field. apply checks the entries, stores them in the settings and
 * saves them. It then sets the selected target to save discrete TINs under the entered name, and
 * callers read that target through getWriteObject.
 */
package hec.metvue.gui.dialogs.qpf;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.util.PreferredWriteObjectUtility;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.util.gui.wrappers.MilitaryDateTimeField;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.pattern.ITemporalTransformationManager;
import hec.metvue.util.interfaces.prefs.ITemporalTINTransformationSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;

import java.awt.Frame;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Sets up a temporal transformation of a map window's TINs: the time window and interval of the
 * TINs made, their data type, the pattern spreading a total over the intervals (for totals only),
 * and how the TINs are saved.
 */
public class TemporalTINTransformationDialog extends OkCancelDialog
{
	private final ITemporalTINTransformationSettings _settings;
	private final ITemporalTransformationManager _patterns;
	/**
	 * Decides whether the pattern controls are enabled and whether apply checks the pattern name.
	 */
	private final boolean _isCumulative;
	private final MilitaryDateTimeField _start;
	private final MilitaryDateTimeField _end;
	private final JTextField _interval = new JTextField(8);
	private final JComboBox<DssDataType> _dataType = new JComboBox<>(new DssDataType[] {DssDataType.PER_CUM, DssDataType.PER_AVER, DssDataType.INST_VAL});
	private final JComboBox<String> _pattern = new JComboBox<>();
	private final JCheckBox _alternating = new JCheckBox("Alternate the pattern");
	private final JComboBox<WriteObject> _writeObject = new JComboBox<>();
	private final JTextField _outputName = new JTextField(35);

	public TemporalTINTransformationDialog(Frame parent, boolean modal, ITemporalTINTransformationSettings settings,
			ITemporalTransformationManager patterns, ITINProviderManager tinProviderManager, IMapPanel mapPanel, boolean isCumulative, Image icon)
	{
		super(parent, "Temporal TIN Transformation", modal);
		setIconImage(icon);
		_settings = settings;
		_patterns = patterns;
		_isCumulative = isCumulative;
		// Both date fields use the map window's display time zone, whose ID also labels the start
		// row.
		TimeZone tz = mapPanel.getMapPanelSettings().getTimeZoneForDisplay();
		_start = new MilitaryDateTimeField(tz);
		_end = new MilitaryDateTimeField(tz);
		ITINGrid tin = mapPanel.getTinGrid();
		// The blank first entry means no pattern, which apply stores as null.
		_pattern.addItem("");
		if (patterns != null)
		{
			// Pattern names are listed in sorted order; with no manager only the blank entry is
			// offered.
			new ArrayList<>(patterns.keySet()).stream().sorted().forEach(_pattern::addItem);
		}
		List<WriteObject> writeObjects = new ArrayList<>();
		// The empty list is passed in and filled with the offered targets, which are then sorted
		// and added to the combo.
		WriteObject preferred = PreferredWriteObjectUtility.getPreferredWriteObject(tinProviderManager, tin, writeObjects, null);
		Collections.sort(writeObjects);
		writeObjects.forEach(_writeObject::addItem);
		_writeObject.setSelectedItem(preferred);
		// The listener is added after the initial selection, so it is not triggered by that
		// selection; the constructor calls loadWriteObject itself at the end.
		_writeObject.addActionListener(e -> loadWriteObject());

		// A saved start wins; without one the TIN's image begin time is used, and with neither the
		// field gets null. The end date follows the same rule.
		_start.setDate(settings.getStartDate() != null || tin == null ? settings.getStartDate() : tin.getTINMetaData().getImageBegTime());
		_end.setDate(settings.getEndDate() != null || tin == null ? settings.getEndDate() : tin.getTINMetaData().getImageEndTime());
		// The interval is stored in milliseconds and shown in minutes: 3600000 shows as 60, and
		// division drops any part minute.
		_interval.setText(Long.toString(settings.getOutputTimeInterval() / 60000L));
		_dataType.setSelectedItem(settings.getOutputDataType());
		_pattern.setSelectedItem(settings.getPatternName() == null ? "" : settings.getPatternName());
		// For non-cumulative data the pattern controls are disabled but still show the stored
		// values.
		_pattern.setEnabled(isCumulative);
		_alternating.setSelected(settings.isAlternating());
		_alternating.setEnabled(isCumulative);
		addRow("Start (" + tz.getID() + "):", _start);
		addRow("End:", _end);
		addRow("Interval (minutes):", _interval);
		addRow("Output data type:", _dataType);
		addRow("Pattern:", _pattern);
		addRow(null, _alternating);
		addRow("Save TINs as:", _writeObject);
		addRow("TIN file name:", _outputName);
		loadWriteObject();
		pack();
	}

	private void loadWriteObject()
	{
		WriteObject wo = getWriteObject();
		// The name field is overwritten only when the target has provider write settings;
		// otherwise it keeps its text.
		if (wo != null && wo._providerWriteSettings != null)
		{
			_outputName.setText(wo._providerWriteSettings.getDiscreteTinFileName());
		}
	}

	public WriteObject getWriteObject()
	{
		return (WriteObject) _writeObject.getSelectedItem();
	}

	@Override
	protected boolean apply()
	{
		long minutes;
		try
		{
			minutes = Long.parseLong(_interval.getText().trim());
		}
		catch (NumberFormatException e)
		{
			// Unparsable text becomes -1, so it fails the same check as zero or a negative
			// interval.
			minutes = -1;
		}
		// The end must be strictly after the start, so equal times are rejected.
		if (_start.getDate() == null || _end.getDate() == null || !_end.getDate().after(_start.getDate()) || minutes <= 0)
		{
			JOptionPane.showMessageDialog(this, "Enter a start before the end and an interval of whole minutes above zero.");
			return false;
		}
		if (getWriteObject() == null || _outputName.getText().trim().isEmpty())
		{
			JOptionPane.showMessageDialog(this, "Choose how the TINs are saved.");
			return false;
		}
		String pattern = (String) _pattern.getSelectedItem();
		// The pattern is checked only for cumulative data with a known pattern set, and a blank
		// pattern always passes.
		if (_isCumulative && pattern != null && !pattern.isEmpty() && _patterns != null && !_patterns.containsKey(pattern))
		{
			JOptionPane.showMessageDialog(this, "Unknown pattern " + pattern);
			return false;
		}
		_settings.setStartDate(_start.getDate());
		_settings.setEndDate(_end.getDate());
		// Converts back to milliseconds: 15 minutes is stored as 900000.
		_settings.setOutputTimeInterval(minutes * 60000L);
		_settings.setOutputDataType((DssDataType) _dataType.getSelectedItem());
		_settings.setPatternName(pattern == null || pattern.isEmpty() ? null : pattern);
		_settings.setAlternating(_alternating.isSelected());
		_settings.saveSettings();
		ITINProviderWriteSettings ws = getWriteObject()._providerWriteSettings;
		// The selected target's write settings are changed only after every check has passed and
		// the settings are saved.
		ws.setSaveDiscreteTINs(true);
		ws.setDiscreteTINFilename(_outputName.getText().trim());
		return true;
	}
}
