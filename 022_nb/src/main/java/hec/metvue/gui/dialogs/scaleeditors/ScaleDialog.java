/*
 * Lists the scale names held by the workstation's scale manager. Selecting a scale shows its type
 * and level rule and previews its values over the range typed below. Copy and delete call the
 * manager at once and rebuild the list. A rule change is written to the color scale with the
 * scale's name, and that name is recorded. apply makes the selection the preferred scale, saves
 * the manager's preferences and fires one color-scale change for each recorded name.
 */
package hec.metvue.gui.dialogs.scaleeditors;

import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.colorscale.IColorScaleDefinition;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.scale.IScaleDefinition;
import hec.metvue.util.interfaces.scale.IScaleManager;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Manages the scales (depth, area, duration ...) of the workstation: copies, deletes and shows
 * the values a scale gives over a range, and picks the preferred scale.
 */
public class ScaleDialog extends OkCancelDialog
{
	private final IScaleManager _manager;
	private final ICommonWorkspaceSettings _settings;
	private final DefaultListModel<String> _names = new DefaultListModel<>();
	private final JList<String> _list = new JList<>(_names);
	private final JLabel _type = new JLabel(" ");
	private final JComboBox<IScaleDefinition.PaletteLevelInterpretationRule> _rule = new JComboBox<>(
			IScaleDefinition.PaletteLevelInterpretationRule.values());
	/**
	 * The preview range starts at 0 to 10 in 10 steps.
	 */
	private final JTextField _min = new JTextField("0", 8);
	private final JTextField _max = new JTextField("10", 8);
	private final JTextField _count = new JTextField("10", 4);
	private final JLabel _values = new JLabel(" ");
	/**
	 * A set, so each color scale fires one change event in apply however often its rule was
	 * changed.
	 */
	private final Set<String> _edited = new HashSet<>();

	public ScaleDialog(Window owner, boolean modal, ICommonWorkspaceSettings settings, boolean disableScaleDropdown)
	{
		super(owner, "Scales", modal);
		_settings = settings;
		_manager = WorkstationManager.getWorkstationManager().getScaleManager();
		refreshNames();
		_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Every selection change shows the scale and refreshes the preview.
		_list.addListSelectionListener(e -> show(_list.getSelectedValue()));
		_list.setEnabled(!disableScaleDropdown);
		JButton copy = new JButton("Copy...");
		copy.addActionListener(e -> copy());
		JButton delete = new JButton("Delete");
		delete.addActionListener(e -> delete());
		JButton preview = new JButton("Show values");
		preview.addActionListener(e -> preview());
		_rule.addActionListener(e ->
		{
			IScaleDefinition scale = selected();
			// setSelectedItem on a combo fires its action listeners, so this comparison keeps show
			// from writing the scale's own rule back or marking it edited.
			if (scale != null && _rule.getSelectedItem() != scale.getPaletteLevelExceedanceRule())
			{
				// The manager hands out copies of the scales; the rule is kept on the color scale of the scale's name.
				try
				{
					IColorScaleDefinition cs = WorkstationManager.getWorkstationManager().getColorScaleManager().getColorScale(scale.getScaleName());
					cs.setPaletteInterpRule((IScaleDefinition.PaletteLevelInterpretationRule) _rule.getSelectedItem());
					_edited.add(cs.getColorScaleName());
				}
				catch (Exception ex)
				{
					MetVueLogger.log(ScaleDialog.class.getName(), _settings.getDescriptiveName(), Level.WARNING, "Unable to change the scale", ex);
				}
			}
		});
		JPanel listButtons = new JPanel(new FlowLayout(FlowLayout.LEADING));
		listButtons.add(copy);
		listButtons.add(delete);
		JPanel listPanel = new JPanel(new BorderLayout());
		listPanel.add(new JScrollPane(_list), BorderLayout.CENTER);
		listPanel.add(listButtons, BorderLayout.SOUTH);
		JPanel range = new JPanel(new FlowLayout(FlowLayout.LEADING));
		range.add(new JLabel("From"));
		range.add(_min);
		range.add(new JLabel("to"));
		range.add(_max);
		range.add(new JLabel("in"));
		range.add(_count);
		range.add(new JLabel("steps"));
		range.add(preview);
		addRow(null, listPanel);
		addRow("Type:", _type);
		addRow("Above the top level:", _rule);
		addRow(null, range);
		addRow("Values:", _values);
		try
		{
			IScaleDefinition preferred = _manager.getPreferredScale();
			// A selection here runs show through the list listener, so the preferred scale's
			// values appear at once; a null name leaves nothing selected.
			_list.setSelectedValue(preferred == null ? null : preferred.getScaleName(), true);
		}
		catch (Exception e)
		{
			// no preferred scale; nothing selected
		}
		pack();
	}

	private void refreshNames()
	{
		_names.clear();
		for (String name : _manager.getScaleNames(true))
		{
			_names.addElement(name);
		}
	}

	private IScaleDefinition selected()
	{
		String name = _list.getSelectedValue();
		return name == null ? null : _manager.getScale(name);
	}

	private void show(String name)
	{
		// Shows a blank type and leaves the rule and values unchanged when no scale is selected.
		IScaleDefinition scale = name == null ? null : _manager.getScale(name);
		_type.setText(scale == null ? " " : String.valueOf(scale.getScaleType()));
		if (scale != null)
		{
			// Triggers the rule listener, which the comparison there turns into a no-op.
			_rule.setSelectedItem(scale.getPaletteLevelExceedanceRule());
			preview();
		}
	}

	private void preview()
	{
		IScaleDefinition scale = selected();
		if (scale == null)
		{
			return;
		}
		try
		{
			// Parse errors are runtime exceptions, so bad range or step text and any runtime
			// failure of getScale all show the hint below.
			double[] values = scale.getScale(Double.parseDouble(_min.getText().trim()), Double.parseDouble(_max.getText().trim()),
					Integer.parseInt(_count.getText().trim()));
			_values.setText(Arrays.toString(values));
		}
		catch (RuntimeException e)
		{
			_values.setText("Enter numbers for the range and a whole number of steps.");
		}
	}

	private void copy()
	{
		String from = _list.getSelectedValue();
		if (from == null)
		{
			return;
		}
		String name = JOptionPane.showInputDialog(this, "Name of the copy of " + from + ":");
		// Cancel or a blank name does nothing; the name is trimmed before use.
		if (name == null || name.trim().isEmpty())
		{
			return;
		}
		try
		{
			_manager.cloneScale(from, name.trim());
			refreshNames();
			_list.setSelectedValue(name.trim(), true);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, "Unable to copy the scale: " + e.getMessage());
		}
	}

	private void delete()
	{
		String name = _list.getSelectedValue();
		// Any answer but Yes cancels the delete.
		if (name == null || JOptionPane.showConfirmDialog(this, "Delete the scale " + name + "?", getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
		{
			return;
		}
		try
		{
			_manager.deleteScale(name);
			refreshNames();
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, "Unable to delete the scale: " + e.getMessage());
		}
	}

	/**
	 * Makes the selected scale the preferred one and saves the scales.
	 */
	@Override
	protected boolean apply()
	{
		try
		{
			// Without a selection the preferred scale is left as it was, but the scales are still
			// saved.
			if (_list.getSelectedValue() != null)
			{
				_manager.setPreferredScale(_list.getSelectedValue());
			}
			_manager.updatePrefs(true);
		}
		catch (Exception e)
		{
			// Failures are only logged: the events still fire and apply returns true, so the
			// dialog closes.
			MetVueLogger.log(ScaleDialog.class.getName(), _settings.getDescriptiveName(), Level.WARNING, "Unable to save the scales", e);
		}
		_edited.forEach(_settings::fireColorScaleDefinitionChangedEvent);
		return true;
	}
}
