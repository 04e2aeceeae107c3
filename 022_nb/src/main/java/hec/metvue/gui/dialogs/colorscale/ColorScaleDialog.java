/*
 * Lets the user edit, copy and delete the workstation's color scales, and commits the edits to the
 * color scale manager together. The fields show one scale at a time: show() first stores them into
 * the clone being left, via store(), then loads the clone of the new selection. Each clone is made
 * on first visit by copyOf() and kept in _copies, so edits to several scales survive switching
 * between them. Copy and Delete act on the manager at once. Range, color and flag edits wait in
 * the clones until apply() hands the manager a full map of scales, saves the preferences and fires
 * one change event per edited scale.
 */
package hec.metvue.gui.dialogs.colorscale;

import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.colorscale.IColorScaleDefinition;
import hec.metvue.util.interfaces.colorscale.IColorScaleManager;
import hec.metvue.util.interfaces.colorscale.ScaleDistributionType;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.scale.IScaleDefinition;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the color scales of the workstation (the range, steps and colors values are drawn with)
 * and, unless asked not to, picks the color scale a workspace uses. Only one is open at a time and
 * it does not block: Apply stores the edits, OK stores them and closes. Edits are made on copies
 * of the scales.
 */
public class ColorScaleDialog extends OkCancelDialog
{
	/**
	 * Each new dialog sets this, and dispose() clears it only while it still points at that
	 * dialog, so closing an older dialog does not hide a newer one.
	 */
	private static ColorScaleDialog OPEN_DIALOG;

	private final IColorScaleManager _manager;
	private final ICommonWorkspaceSettings _settings;
	private final boolean _disableScaleDropdown;
	/**
	 * Clones keyed by scale name in first-visited order. A name whose scale cannot be read gets no
	 * entry, because computeIfAbsent records nothing when its function returns null.
	 */
	private final Map<String, IColorScaleDefinition> _copies = new LinkedHashMap<>();
	private final JComboBox<String> _names = new JComboBox<>();
	private final JCheckBox _auto = new JCheckBox("Scale to the data");
	private final JTextField _min = new JTextField(10);
	private final JTextField _increment = new JTextField(10);
	private final JTextField _max = new JTextField(10);
	private final JTextField _divisions = new JTextField(4);
	private final JComboBox<ScaleDistributionType> _distribution = new JComboBox<>(ScaleDistributionType.values());
	private final JComboBox<IScaleDefinition.PaletteLevelInterpretationRule> _rule = new JComboBox<>(IScaleDefinition.PaletteLevelInterpretationRule.values());
	private final JButton _under = new JButton("Below minimum");
	private final JButton _over = new JButton("Above maximum");
	private final JCheckBox _showLow = new JCheckBox("Show values below the minimum");
	private final JCheckBox _showHigh = new JCheckBox("Show values above the maximum");
	private final JCheckBox _shaded = new JCheckBox("Shade contours");
	private final JCheckBox _outlined = new JCheckBox("Outline contours");
	private final JCheckBox _globalTrans = new JCheckBox("Transparency (%):");
	private final JTextField _transValue = new JTextField(4);
	/**
	 * The clone the fields show; null means there is nothing to store before the next switch.
	 */
	private IColorScaleDefinition _current;

	/**
	 * The color scale dialog now open, or null; the component is not looked at, since one dialog
	 * serves the whole program.
	 */
	public static ColorScaleDialog checkForOpenColorScaleDialog(Component component)
	{
		return OPEN_DIALOG != null && OPEN_DIALOG.isDisplayable() ? OPEN_DIALOG : null;
	}

	public ColorScaleDialog(Window owner, boolean modal, ICommonWorkspaceSettings settings, boolean disableScaleDropdown)
	{
		super(owner, "Color Scales", modal);
		OPEN_DIALOG = this;
		_settings = settings;
		_disableScaleDropdown = disableScaleDropdown;
		_manager = WorkstationManager.getWorkstationManager().getColorScaleManager();
		for (String name : _manager.getColorScaleNames(false))
		{
			_names.addItem(name);
		}
		// The selection is set before the listener is added, so the first show() is the explicit
		// call at the end of the constructor, after every field exists.
		_names.setSelectedItem(settings.getColorScaleName());
		_names.addActionListener(e -> show((String) _names.getSelectedItem()));
		_under.addActionListener(e -> pickColor(true));
		_over.addActionListener(e -> pickColor(false));
		JButton copy = new JButton("Copy...");
		copy.addActionListener(e -> copy());
		JButton delete = new JButton("Delete");
		delete.addActionListener(e -> delete());
		JButton reverse = new JButton("Reverse Colors");
		reverse.addActionListener(e ->
		{
			// No field holds the colors, so the reversal goes straight into the clone, and the
			// changed flag makes apply() include it.
			if (_current != null)
			{
				_current.reverseColors();
				_current.setChanged(true);
			}
		});
		JPanel nameRow = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 0));
		nameRow.add(_names);
		nameRow.add(copy);
		nameRow.add(delete);
		JPanel colors = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 0));
		colors.add(_under);
		colors.add(_over);
		colors.add(reverse);
		JPanel trans = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 0));
		trans.add(_globalTrans);
		trans.add(_transValue);
		addRow("Color scale:", nameRow);
		addRow(null, _auto);
		addRow("Minimum:", _min);
		addRow("Increment:", _increment);
		addRow("Maximum:", _max);
		addRow("Divisions per cycle:", _divisions);
		addRow("Distribution:", _distribution);
		addRow("Above the top color:", _rule);
		addRow("Colors:", colors);
		addRow(null, _showLow);
		addRow(null, _showHigh);
		addRow(null, _shaded);
		addRow(null, _outlined);
		addRow(null, trans);
		JButton apply = addButton(new JButton("Apply"));
		apply.addActionListener(e -> apply());
		show((String) _names.getSelectedItem());
		pack();
	}

	@Override
	public void dispose()
	{
		if (OPEN_DIALOG == this)
		{
			OPEN_DIALOG = null;
		}
		super.dispose();
	}

	private IColorScaleDefinition copyOf(String name)
	{
		// An exception from the manager is treated like a missing scale: null comes back and
		// show() leaves the fields as they were.
		return _copies.computeIfAbsent(name, n ->
		{
			try
			{
				IColorScaleDefinition d = _manager.getColorScale(n);
				return d == null ? null : d.clone();
			}
			catch (Exception e)
			{
				return null;
			}
		});
	}

	private void show(String name)
	{
		// The fields still hold the scale being left, so they go into its clone first. When a
		// number cannot be read, the switch stops and _current stays on the old clone.
		if (_current != null && !store())
		{
			return;
		}
		_current = name == null ? null : copyOf(name);
		if (_current == null)
		{
			return;
		}
		_auto.setSelected(_current.isAutoScale());
		_min.setText(text(_current.getMinValue()));
		_increment.setText(text(_current.getIncrementValue()));
		_max.setText(text(_current.getMaxValue()));
		_divisions.setText(_current.getDivisionsPerCycle() == null ? "" : _current.getDivisionsPerCycle().toString());
		_distribution.setSelectedItem(_current.getDistributionType());
		_rule.setSelectedItem(_current.getPaletteInterpRule());
		_under.setBackground(_current.getUnderMinColor());
		_over.setBackground(_current.getOverMaxColor());
		_showLow.setSelected(_current.isDisplayOutOfBoundsLow());
		_showHigh.setSelected(_current.isDisplayOutOfBoundsHigh());
		_shaded.setSelected(_current.areContoursShaded());
		_outlined.setSelected(_current.areContoursOutlined());
		_globalTrans.setSelected(_current.isGlobalTrans());
		_transValue.setText(Double.toString(_current.getGlobalTransValue()));
	}

	private static String text(Double d)
	{
		// Null becomes an empty field, and number() reads an empty field back as null, so an unset
		// bound survives a show and store unchanged.
		return d == null ? "" : d.toString();
	}

	private static Double number(JTextField field)
	{
		String s = field.getText().trim();
		return s.isEmpty() ? null : Double.valueOf(s);
	}

	/**
	 * Puts the fields into the copy of the color scale shown; false, after telling the user, when
	 * a number cannot be read.
	 */
	private boolean store()
	{
		try
		{
			Double min = number(_min);
			Double increment = number(_increment);
			Double max = number(_max);
			// An empty field means no divisions, but text such as "2.5" makes Integer.valueOf
			// throw, which refuses the store.
			Integer divisions = _divisions.getText().trim().isEmpty() ? null : Integer.valueOf(_divisions.getText().trim());
			// Transparency has no empty case: an empty field throws and the whole store is
			// refused.
			double trans = Double.parseDouble(_transValue.getText().trim());
			// A minimum of 10 with a maximum of 10 is refused. Leaving either bound empty skips
			// the check.
			if (min != null && max != null && max <= min)
			{
				JOptionPane.showMessageDialog(this, "The maximum must be above the minimum.");
				return false;
			}
			// Every value is parsed and checked before the first setter, so a refused store leaves
			// the clone untouched.
			_current.setAutoScale(_auto.isSelected());
			_current.setMinValue(min);
			_current.setIncrementValue(increment);
			_current.setMaxValue(max);
			_current.setDivisionsPerCycle(divisions);
			_current.setDistributionType((ScaleDistributionType) _distribution.getSelectedItem());
			_current.setPaletteInterpRule((IScaleDefinition.PaletteLevelInterpretationRule) _rule.getSelectedItem());
			_current.setDisplayOutOfBoundsLow(_showLow.isSelected());
			_current.setDisplayOutOfBoundsHigh(_showHigh.isSelected());
			_current.setAreContoursShaded(_shaded.isSelected());
			_current.setAreContoursOutlined(_outlined.isSelected());
			_current.setGlobalTrans(_globalTrans.isSelected());
			_current.setGlobalTransValue(trans);
			_current.setChanged(true);
			return true;
		}
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(this, "Enter numbers for the range, the divisions and the transparency.");
			return false;
		}
	}

	private void pickColor(boolean under)
	{
		if (_current == null)
		{
			return;
		}
		// JColorChooser returns null when the user cancels, and the color then stays as it was.
		Color color = JColorChooser.showDialog(this, under ? "Below Minimum" : "Above Maximum", under ? _current.getUnderMinColor() : _current.getOverMaxColor());
		if (color != null)
		{
			if (under)
			{
				_current.setUnderMinColor(color);
				_under.setBackground(color);
			}
			else
			{
				_current.setOverMaxColor(color);
				_over.setBackground(color);
			}
			_current.setChanged(true);
		}
	}

	private void copy()
	{
		// The fields are stored first so that the copy takes the values shown on screen.
		if (_current == null || !store())
		{
			return;
		}
		String name = JOptionPane.showInputDialog(this, "Name of the copy of " + _current.getColorScaleName() + ":");
		// Cancel, a blank name or a name already in _copies ends the copy without a message.
		if (name == null || name.trim().isEmpty() || _copies.containsKey(name.trim()))
		{
			return;
		}
		IColorScaleDefinition copy = _current.clone(name.trim());
		try
		{
			// The new scale goes into the manager now, without waiting for apply().
			_manager.addColorScale(copy);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, "Unable to add the color scale: " + e.getMessage());
			return;
		}
		// _copies gets its own clone, so edits in the dialog go to that object rather than to the
		// one given to the manager.
		_copies.put(name.trim(), copy.clone());
		// Clearing _current stops the show() run by the selection below from storing the fields
		// into the source scale a second time.
		_current = null;
		_names.addItem(name.trim());
		_names.setSelectedItem(name.trim());
	}

	private void delete()
	{
		String name = (String) _names.getSelectedItem();
		// Default scales cannot be deleted, and asking to delete one does nothing.
		if (name == null || _manager.isDefaultColorScale(name)
				|| JOptionPane.showConfirmDialog(this, "Delete the color scale " + name + "?", getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
		{
			return;
		}
		try
		{
			_manager.deleteColorScale(name);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, "Unable to delete the color scale: " + e.getMessage());
			return;
		}
		_copies.remove(name);
		// Cleared before the item is removed, so a show() run by the resulting selection change
		// does not store into the deleted clone.
		_current = null;
		_names.removeItem(name);
	}

	/**
	 * Stores every edited color scale, saves them and, unless the choice is disabled, makes the
	 * workspace use the one shown.
	 */
	@Override
	protected boolean apply()
	{
		if (_current != null && !store())
		{
			return false;
		}
		Map<String, IColorScaleDefinition> edited = new LinkedHashMap<>();
		_copies.forEach((name, d) ->
		{
			if (d != null && d.isChanged())
			{
				edited.put(name, d.clone());
			}
		});
		Map<String, IColorScaleDefinition> current = new LinkedHashMap<>(edited);
		try
		{
			for (String name : _manager.getColorScaleNames(false))
			{
				// putIfAbsent keeps an edited clone over the manager's own scale. For example,
				// edited {B} and manager names A, B and C give A and C from the manager and the
				// edited B.
				current.putIfAbsent(name, _manager.getColorScale(name));
			}
			_manager.updateColorScales(current);
			_manager.updatePrefs(true);
		}
		catch (Exception e)
		{
			MetVueLogger.log(ColorScaleDialog.class.getName(), _settings.getDescriptiveName(), Level.WARNING, "Unable to save the color scales", e);
			JOptionPane.showMessageDialog(this, "Unable to save the color scales: " + e.getMessage());
			return false;
		}
		String name = (String) _names.getSelectedItem();
		// The name is written only when it differs from the one the workspace already uses.
		if (!_disableScaleDropdown && name != null && !name.equals(_settings.getColorScaleName()))
		{
			_settings.setColorScaleName(name);
		}
		edited.keySet().forEach(_settings::fireColorScaleDefinitionChangedEvent);
		// Clearing the flags means a later Apply with no new edits fires no events for these
		// scales.
		_copies.values().forEach(d ->
		{
			if (d != null)
			{
				d.setChanged(false);
			}
		});
		return true;
	}
}
