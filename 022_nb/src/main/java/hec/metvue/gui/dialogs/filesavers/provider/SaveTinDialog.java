package hec.metvue.gui.dialogs.filesavers.provider;

import hec.metvue.base.tin.util.PreferredWriteObjectUtility;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;

import java.awt.Frame;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Asks where and how the TIN of a map window is saved: the data format (provider and type), and
 * whether the aggregate TIN, each TIN, or both are written, with their file names. A file name of
 * the TINs may be a pattern (%nnn% for the number, %s:format% and %e:format% for the times).
 */
public class SaveTinDialog extends OkCancelDialog
{
	private final ITINProviderManager _tinProviderManager;
	private final List<WriteObject> _writeObjects = new ArrayList<>();
	private final JComboBox<WriteObject> _format = new JComboBox<>();
	private final JCheckBox _aggregate = new JCheckBox("Save the aggregate TIN as:");
	private final JTextField _aggregateFile = new JTextField(35);
	private final JCheckBox _discrete = new JCheckBox("Save each TIN as:");
	private final JTextField _discreteFile = new JTextField(35);
	private final boolean _includeAggregate;
	private final boolean _includeDiscrete;
	private boolean _initializedOk;

	public SaveTinDialog(Frame parent, boolean modal, ITINProviderManager tinProviderManager, ITINGrid tinGrid, boolean includeAggregateTinSaveOption,
			boolean includeDiscreteTinSaveOption, boolean showTimeShiftControl, TimeZone displayTimeZone, Image icon)
	{
		super(parent, "Save TIN", modal);
		setIconImage(icon);
		_tinProviderManager = tinProviderManager;
		_includeAggregate = includeAggregateTinSaveOption;
		_includeDiscrete = includeDiscreteTinSaveOption;
		WriteObject preferred = PreferredWriteObjectUtility.getPreferredWriteObject(tinProviderManager, tinGrid, _writeObjects, null);
		Collections.sort(_writeObjects);
		_writeObjects.forEach(_format::addItem);
		_initializedOk = !_writeObjects.isEmpty();
		if (!_initializedOk)
		{
			JOptionPane.showMessageDialog(parent, "No data format can write this TIN.", "Save TIN", JOptionPane.WARNING_MESSAGE);
			return;
		}
		_format.setSelectedItem(preferred);
		_format.addActionListener(e -> load());
		addRow("Save as:", _format);
		if (includeAggregateTinSaveOption)
		{
			addRow(null, _aggregate);
			addRow(null, _aggregateFile);
		}
		if (includeDiscreteTinSaveOption)
		{
			addRow(null, _discrete);
			addRow(null, _discreteFile);
		}
		if (showTimeShiftControl && tinProviderManager.isApplyWriteTimeShift())
		{
			addRow(null, new JLabel("The TINs are written with the time shift of the map window's write settings."));
		}
		load();
		pack();
	}

	/** False when no data format can write the TIN; the dialog then must not be shown. */
	public boolean initializedOk()
	{
		return _initializedOk;
	}

	public WriteObject getWriteObject()
	{
		return (WriteObject) _format.getSelectedItem();
	}

	private ITINProviderWriteSettings settings()
	{
		WriteObject wo = getWriteObject();
		return wo == null ? null : wo._providerWriteSettings;
	}

	private void load()
	{
		ITINProviderWriteSettings s = settings();
		if (s == null)
		{
			return;
		}
		_aggregate.setSelected(_includeAggregate && s.isSaveAggregateTIN());
		_aggregateFile.setText(s.getAggregateTinFileName());
		_discrete.setSelected(_includeDiscrete && (s.isSaveDiscreteTINs() || !_includeAggregate));
		_discreteFile.setText(s.getDiscreteTinFileName());
	}

	@Override
	protected boolean apply()
	{
		ITINProviderWriteSettings s = settings();
		boolean aggregate = _includeAggregate && _aggregate.isSelected();
		boolean discrete = _includeDiscrete && _discrete.isSelected();
		if (!aggregate && !discrete)
		{
			JOptionPane.showMessageDialog(this, "Choose what to save.");
			return false;
		}
		if (aggregate && _aggregateFile.getText().trim().isEmpty() || discrete && _discreteFile.getText().trim().isEmpty())
		{
			JOptionPane.showMessageDialog(this, "Enter the name to save as.");
			return false;
		}
		s.setSaveAggregateTIN(aggregate);
		s.setSaveDiscreteTINs(discrete);
		if (aggregate)
		{
			s.setAggregateTINFilename(_aggregateFile.getText().trim());
		}
		if (discrete)
		{
			s.setDiscreteTINFilename(_discreteFile.getText().trim());
		}
		try
		{
			s.saveSettings();
		}
		catch (Exception e)
		{
			Logger.getLogger(SaveTinDialog.class.getName()).log(Level.WARNING, "Unable to keep the write settings", e);
		}
		_tinProviderManager.setLastValidWriteProviderSelectionName(getWriteObject().toString());
		return true;
	}
}
