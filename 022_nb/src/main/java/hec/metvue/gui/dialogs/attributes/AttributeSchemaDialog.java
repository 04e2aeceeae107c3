/*
 * Shows the attribute definitions of one schema in a table and writes the user's edits back on OK.
 * The schema combo drives load(), which refills _copies with clones of the selected schema's
 * definitions. The table model reads and edits only those clones, and it flags each edited row as
 * changed. apply() copies the changed clones onto the manager's live definitions, matched by
 * attribute name. It then records the schema choice and fires a schema change event.
 */
package hec.metvue.gui.dialogs.attributes;

import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.attribute.IAttributeDefinition;
import hec.metvue.util.interfaces.attribute.IAttributeManager;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Edits the attribute definitions (which point attributes are shown and their scale range) of an
 * attribute schema, and picks the schema a workspace uses. Edits are made on copies and stored on
 * OK.
 */
public class AttributeSchemaDialog extends OkCancelDialog
{
	/**
	 * The model indexes these by position: 2 is the visibility flag, and 3 and 4 are the low and
	 * high scale.
	 */
	private static final String[] COLUMNS = {"Attribute", "Type", "Shown", "Low", "High"};

	private final IAttributeManager _manager;
	private final ICommonWorkspaceSettings _settings;
	private final boolean _disableSchemaDropdown;
	private final JComboBox<String> _schemas;
	private final List<IAttributeDefinition> _copies = new ArrayList<>();
	private final AbstractTableModel _model = new AbstractTableModel()
	{
		@Override
		public int getRowCount()
		{
			return _copies.size();
		}

		@Override
		public int getColumnCount()
		{
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column)
		{
			return COLUMNS[column];
		}

		@Override
		public Class<?> getColumnClass(int column)
		{
			// Boolean gives column 2 a check box and Double makes columns 3 and 4 number cells,
			// while columns 0 and 1 stay text.
			return column == 2 ? Boolean.class : column > 2 ? Double.class : String.class;
		}

		@Override
		public boolean isCellEditable(int row, int column)
		{
			return column >= 2;
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			IAttributeDefinition d = _copies.get(row);
			switch (column)
			{
				case 0:
					return d.getAttributeName();
				case 1:
					return String.valueOf(d.getAttributeType());
				case 2:
					return d.isVisible();
				case 3:
					return d.getLoScale();
				default:
					return d.getHiScale();
			}
		}

		@Override
		public void setValueAt(Object value, int row, int column)
		{
			IAttributeDefinition d = _copies.get(row);
			if (column == 2)
			{
				d.setVisible(Boolean.TRUE.equals(value));
			}
			else if (column == 3)
			{
				d.setLoScale((Double) value);
			}
			else
			{
				// Only columns 2 to 4 are editable, so this branch handles column 4, the high
				// scale.
				d.setHiScale((Double) value);
			}
			// The flag is what makes apply() copy this row onto the live definition.
			d.setChanged(true);
		}
	};

	public AttributeSchemaDialog(Window owner, boolean modal, ICommonWorkspaceSettings settings, boolean disableSchemaDropdown)
	{
		super(owner, "Attribute Definitions", modal);
		_settings = settings;
		_disableSchemaDropdown = disableSchemaDropdown;
		_manager = WorkstationManager.getWorkstationManager().getAttributeManager();
		_schemas = new JComboBox<>(_manager.getSchemaNames(true));
		// The workspace's own schema wins, and the manager's preferred schema is the fallback when
		// the workspace names none.
		_schemas.setSelectedItem(settings.getAttributeSchemaName() != null ? settings.getAttributeSchemaName() : _manager.getPreferredSchemaName());
		_schemas.setEnabled(!disableSchemaDropdown);
		// The listener is added after the initial selection, so that selection does not run
		// load(); load() is called explicitly once the table exists.
		_schemas.addActionListener(e -> load());
		JScrollPane scroll = new JScrollPane(new JTable(_model));
		scroll.setPreferredSize(new Dimension(500, 250));
		addRow("Schema:", _schemas);
		addRow(null, scroll);
		load();
		pack();
	}

	private void load()
	{
		// Switching schema drops the clones of the previous one, along with any edits not yet
		// applied to them.
		_copies.clear();
		Map<String, IAttributeDefinition> schema = _schemas.getSelectedItem() == null ? null : _manager.getSchema((String) _schemas.getSelectedItem());
		if (schema != null)
		{
			// Cloning keeps table edits away from the live definitions until apply().
			schema.values().forEach(d -> _copies.add(d.clone()));
		}
		_model.fireTableDataChanged();
	}

	@Override
	protected boolean apply()
	{
		String name = (String) _schemas.getSelectedItem();
		Map<String, IAttributeDefinition> schema = name == null ? null : _manager.getSchema(name);
		if (schema != null)
		{
			for (IAttributeDefinition copy : _copies)
			{
				// A clone whose attribute name is not in the live schema is skipped.
				IAttributeDefinition live = schema.get(copy.getAttributeName());
				if (live != null && copy.isChanged())
				{
					live.setVisible(copy.isVisible());
					live.setLoScale(copy.getLoScale());
					live.setHiScale(copy.getHiScale());
					live.setChanged(true);
				}
			}
		}
		// With the dropdown disabled, the workspace keeps its schema name; the change event is
		// fired and true is returned in every case.
		if (!_disableSchemaDropdown && name != null)
		{
			_settings.setAttributeSchemaName(name);
		}
		_settings.fireAttributeSchemaDefinitionChangedEvent();
		return true;
	}
}
