/*
 * Asks which data format writes a map window's TIN and which outputs to write.
 * PreferredWriteObjectUtility fills _writeObjects and returns the preferred choice; the list is
 * sorted into the format combo. Each format change runs load, which copies that format's write
 * settings into the aggregate and per-TIN controls. When the settings-component factory provides a
 * panel for the format, load shows that panel instead of those controls. apply either lets that
 * panel check and store its settings, or checks the plain fields and writes them into the
 * settings. keep then persists the settings and records the format's name. When no format is
 * found, the constructor warns and returns early without building the form, and callers must check
 * initializedOk.
 */
package hec.metvue.gui.dialogs.filesavers.provider;

import hec.metvue.base.tin.util.PreferredWriteObjectUtility;
import hec.metvue.base.tin.util.WriteObject;
import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.gui.util.ITINSettingsComponentProvider;
import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.gui.util.TINProviderWriteSettingsComponentFactory;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderWriteSettings;
import hec.metvue.util.util.ErrorMessage;
import java.awt.BorderLayout;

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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks where and how the TIN of a map window is saved: the data format (provider and type), and
 * whether the aggregate TIN, each TIN, or both are written, with their file names. A file name of
 * the TINs may be a pattern (%nnn% for the number, %s:format% and %e:format% for the times).
 */
public class SaveTinDialog extends OkCancelDialog
{
	private final ITINProviderManager _tinProviderManager;
	/**
	 * Filled by getPreferredWriteObject in the constructor, then sorted.
	 */
	private final List<WriteObject> _writeObjects = new ArrayList<>();
	private final JComboBox<WriteObject> _format = new JComboBox<>();
	private final JCheckBox _aggregate = new JCheckBox("Save the aggregate TIN as:");
	private final JTextField _aggregateFile = new JTextField(35);
	private final JCheckBox _discrete = new JCheckBox("Save each TIN as:");
	private final JTextField _discreteFile = new JTextField(35);
	private final boolean _includeAggregate;
	private final boolean _includeDiscrete;
	private final ITINGrid _tinGrid;
	/** The data format's own panel, when it registered one; it then replaces the plain fields. */
	private final JPanel _panelHolder = new JPanel(new BorderLayout());
	private SaveableJPanel _panel;
	private boolean _initializedOk;

	public SaveTinDialog(Frame parent, boolean modal, ITINProviderManager tinProviderManager, ITINGrid tinGrid, boolean includeAggregateTinSaveOption,
			boolean includeDiscreteTinSaveOption, boolean showTimeShiftControl, TimeZone displayTimeZone, Image icon)
	{
		super(parent, "Save TIN", modal);
		setIconImage(icon);
		_tinProviderManager = tinProviderManager;
		_includeAggregate = includeAggregateTinSaveOption;
		_includeDiscrete = includeDiscreteTinSaveOption;
		_tinGrid = tinGrid;
		// The list is passed in to be filled, and the returned preferred entry becomes the first
		// selection.
		WriteObject preferred = PreferredWriteObjectUtility.getPreferredWriteObject(tinProviderManager, tinGrid, _writeObjects, null);
		Collections.sort(_writeObjects);
		_writeObjects.forEach(_format::addItem);
		_initializedOk = !_writeObjects.isEmpty();
		if (!_initializedOk)
		{
			JOptionPane.showMessageDialog(parent, "No data format can write this TIN.", "Save TIN", JOptionPane.WARNING_MESSAGE);
			// The early return skips the rows and pack, so the dialog is left empty.
			return;
		}
		// Selected before the listener is added, so this does not trigger load; load runs once
		// explicitly below.
		_format.setSelectedItem(preferred);
		_format.addActionListener(e -> load());
		addRow("Save as:", _format);
		addRow(null, _panelHolder);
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
		// The note is shown only when the caller asks for it and the manager applies a write time
		// shift.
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
		// Aggregate is ticked only when it is offered and the settings request it. Per-TIN is also
		// ticked when aggregate isn't offered; for example, with only per-TIN offered it starts
		// ticked even if the settings say no.
		_aggregate.setSelected(_includeAggregate && s.isSaveAggregateTIN());
		_aggregateFile.setText(s.getAggregateTinFileName());
		_discrete.setSelected(_includeDiscrete && (s.isSaveDiscreteTINs() || !_includeAggregate));
		_discreteFile.setText(s.getDiscreteTinFileName());
		ITINSettingsComponentProvider cp = TINProviderWriteSettingsComponentFactory.getSettingsComponentProvider(s);
		// A new panel is built on every load, so switching formats discards the previous panel and
		// any edits in it.
		_panel = cp == null ? null : cp.getWriteOptionsComponent(s, getWriteObject()._objectTypeToWrite, _tinGrid, _tinProviderManager, null, _includeAggregate, _includeDiscrete);
		_panelHolder.removeAll();
		if (_panel != null)
		{
			_panelHolder.add(_panel);
		}
		for (JComponent c : new JComponent[] {_aggregate, _aggregateFile, _discrete, _discreteFile})
		{
			// The plain controls are hidden while a format panel is shown.
			c.setVisible(_panel == null);
		}
		// Repacks because each format's panel can differ in size.
		pack();
	}

	@Override
	protected boolean apply()
	{
		ITINProviderWriteSettings s = settings();
		if (_panel != null)
		{
			// The panel checks and stores its own settings; only the first error is shown, and the
			// dialog stays open.
			List<ErrorMessage> errors = _panel.saveSettings(true);
			if (!errors.isEmpty())
			{
				JOptionPane.showMessageDialog(this, errors.get(0).getMessage());
				return false;
			}
			return keep(s);
		}
		// Each choice is masked by whether it is offered, so an output that was not offered is
		// never saved as on.
		boolean aggregate = _includeAggregate && _aggregate.isSelected();
		boolean discrete = _includeDiscrete && _discrete.isSelected();
		if (!aggregate && !discrete)
		{
			JOptionPane.showMessageDialog(this, "Choose what to save.");
			return false;
		}
		// Fails when a chosen output has a blank name; && binds tighter than ||.
		if (aggregate && _aggregateFile.getText().trim().isEmpty() || discrete && _discreteFile.getText().trim().isEmpty())
		{
			JOptionPane.showMessageDialog(this, "Enter the name to save as.");
			return false;
		}
		s.setSaveAggregateTIN(aggregate);
		s.setSaveDiscreteTINs(discrete);
		// Only chosen outputs get a file name written; the other output keeps its stored name.
		if (aggregate)
		{
			s.setAggregateTINFilename(_aggregateFile.getText().trim());
		}
		if (discrete)
		{
			s.setDiscreteTINFilename(_discreteFile.getText().trim());
		}
		return keep(s);
	}

	/** Keeps the write settings and the chosen format. */
	private boolean keep(ITINProviderWriteSettings s)
	{
		try
		{
			// A failure here is logged and the dialog still closes.
			s.saveSettings();
		}
		catch (Exception e)
		{
			Logger.getLogger(SaveTinDialog.class.getName()).log(Level.WARNING, "Unable to keep the write settings", e);
		}
		// The format is recorded by its toString text.
		_tinProviderManager.setLastValidWriteProviderSelectionName(getWriteObject().toString());
		return true;
	}
}
