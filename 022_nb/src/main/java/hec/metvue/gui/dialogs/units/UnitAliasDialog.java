/*
 * Lets the user choose the unit system values are shown in, and the alias each unit in the English
 * and SI alias maps is displayed by. Table rows come from _units, and the model reads and writes
 * aliases through map(), which picks the map holding that unit. Edits stay in the dialog's two
 * maps until apply hands both to UnitAliasFactory. When a workstation is given, apply also saves
 * the aliases under its "unitaliases" preference node and sets its unit system.
 */
package hec.metvue.gui.dialogs.units;

import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.util.UnitAliasFactory;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.util.UnitConversion;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

/**
 * Picks the unit system values are shown in and, for each unit known by several names, the name
 * to show it by (e.g. "in" or "inches").
 */
public class UnitAliasDialog extends OkCancelDialog
{
	private final IWorkstationManager _workstation;
	private final JComboBox<UnitConversion.UNITFAMILY> _system = new JComboBox<>(UnitConversion.UNITFAMILY.values());
	/**
	 * Maps each English unit to the alias chosen for it; table edits change this map until apply.
	 */
	private final Map<String, String> _english = UnitAliasFactory.getCopyOfPreferredAliases(UnitConversion.UNITFAMILY.english.getHecEquivId());
	private final Map<String, String> _si = UnitAliasFactory.getCopyOfPreferredAliases(UnitConversion.UNITFAMILY.metric.getHecEquivId());
	/**
	 * Table row order: every English key, then every SI key, fixed once in the constructor.
	 */
	private final List<String> _units = new ArrayList<>();
	private final AbstractTableModel _model;

	public UnitAliasDialog(Frame parent, boolean modal, IWorkstationManager workstation)
	{
		super(parent, "Units", modal);
		_workstation = workstation;
		// Without a workstation the combo keeps its default first entry.
		if (workstation != null)
		{
			_system.setSelectedItem(workstation.getUnitSystem());
		}
		_units.addAll(_english.keySet());
		_units.addAll(_si.keySet());
		_model = new AbstractTableModel()
		{
			@Override
			public int getRowCount()
			{
				return _units.size();
			}

			@Override
			public int getColumnCount()
			{
				return 2;
			}

			@Override
			public String getColumnName(int column)
			{
				return column == 0 ? "Unit" : "Shown as";
			}

			@Override
			public boolean isCellEditable(int row, int column)
			{
				return column == 1;
			}

			@Override
			public Object getValueAt(int row, int column)
			{
				String unit = _units.get(row);
				// Column 0 is the unit itself; column 1 is its alias, read from whichever map
				// holds the unit.
				return column == 0 ? unit : map(unit).get(unit);
			}

			@Override
			public void setValueAt(Object value, int row, int column)
			{
				String unit = _units.get(row);
				map(unit).put(unit, String.valueOf(value));
			}
		};
		JTable table = new JTable(_model)
		{
			@Override
			public TableCellEditor getCellEditor(int row, int column)
			{
				// Each edit builds a combo of the alias options of that row's own unit, so rows
				// offer different choices.
				return new DefaultCellEditor(new JComboBox<>(UnitAliasFactory.getAliasOptionsForUnit(_units.get(row))));
			}
		};
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(350, 250));
		addRow("Unit system:", _system);
		addRow(null, scroll);
		pack();
	}

	private Map<String, String> map(String unit)
	{
		// A unit not found in the English map is treated as SI, so a unit in both maps is always
		// read and written through the English one.
		return _english.containsKey(unit) ? _english : _si;
	}

	@Override
	protected boolean apply()
	{
		// Both maps are handed over before saving, so the saved node holds the edits.
		UnitAliasFactory.updatePreferredAliases(UnitConversion.UNITFAMILY.english.getHecEquivId(), _english);
		UnitAliasFactory.updatePreferredAliases(UnitConversion.UNITFAMILY.metric.getHecEquivId(), _si);
		// With no workstation the new aliases still reach UnitAliasFactory, but nothing is saved
		// and the unit system is left unchanged.
		if (_workstation != null)
		{
			UnitAliasFactory.save(_workstation.getNode().node("unitaliases"));
			_workstation.setUnitSystem((UnitConversion.UNITFAMILY) _system.getSelectedItem());
		}
		return true;
	}
}
