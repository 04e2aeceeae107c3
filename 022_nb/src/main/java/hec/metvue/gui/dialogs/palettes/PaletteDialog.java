/*
 * Lists the palette names held by the workstation's palette manager and shows the selected
 * palette's level count and three contour flags. Copy, rename and delete call the manager at once
 * and then rebuild the list. Flag changes are written to the color scale of the same name, and
 * that name is collected in _edited. apply saves the manager's preferences, then fires one palette
 * change and one color-scale change for each edited name.
 */
package hec.metvue.gui.dialogs.palettes;

import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.colorscale.IColorScaleDefinition;
import hec.metvue.util.interfaces.palette.IPaletteDefinition;
import hec.metvue.util.interfaces.palette.IPaletteManager;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Manages the contour palettes of the workstation: copies, renames and deletes them and sets
 * whether a palette's contours are shaded and outlined.
 */
public class PaletteDialog extends OkCancelDialog
{
	private final IPaletteManager _manager;
	private final ICommonWorkspaceSettings _settings;
	private final DefaultListModel<String> _names = new DefaultListModel<>();
	private final JList<String> _list = new JList<>(_names);
	private final JLabel _levels = new JLabel(" ");
	private final JCheckBox _shaded = new JCheckBox("Shade the contours");
	private final JCheckBox _outlined = new JCheckBox("Outline the contours");
	private final JCheckBox _ignoreTransparency = new JCheckBox("Outlines ignore transparency");
	/**
	 * A set, so each color scale fires one change event in apply however many of its flags were
	 * toggled.
	 */
	private final Set<String> _edited = new HashSet<>();

	public PaletteDialog(Frame parent, boolean modal, ICommonWorkspaceSettings settings, boolean disablePaletteDropdown, String paletteName)
	{
		super(parent, "Contour Palettes", modal);
		_settings = settings;
		// The manager comes from the workstation-wide singleton, not from the settings passed in.
		_manager = WorkstationManager.getWorkstationManager().getPaletteManager();
		refreshNames();
		_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_list.addListSelectionListener(e -> showPalette());
		// Action listeners fire only on user clicks, not when showPalette sets the boxes, so just
		// viewing a palette never marks it edited.
		_shaded.addActionListener(e -> edit());
		_outlined.addActionListener(e -> edit());
		_ignoreTransparency.addActionListener(e -> edit());
		JButton copy = new JButton("Copy...");
		copy.addActionListener(e -> copy());
		JButton rename = new JButton("Rename...");
		rename.addActionListener(e -> rename());
		JButton delete = new JButton("Delete");
		delete.addActionListener(e -> delete());
		JPanel listButtons = new JPanel(new FlowLayout(FlowLayout.LEADING));
		listButtons.add(copy);
		listButtons.add(rename);
		listButtons.add(delete);
		JPanel listPanel = new JPanel(new BorderLayout());
		listPanel.add(new JScrollPane(_list), BorderLayout.CENTER);
		listPanel.add(listButtons, BorderLayout.SOUTH);
		addRow(null, listPanel);
		addRow("Levels:", _levels);
		addRow(null, _shaded);
		addRow(null, _outlined);
		addRow(null, _ignoreTransparency);
		// An explicit palette name wins over the settings' current palette; if the name is not in
		// the list, nothing is selected and the fields stay blank.
		String initial = paletteName != null ? paletteName : settings.getPaletteName();
		_list.setSelectedValue(initial, true);
		// A disabled list keeps the initial palette selected while the buttons and check boxes
		// still act on it.
		_list.setEnabled(!disablePaletteDropdown);
		pack();
	}

	/**
	 * Callers that want a selection after the rebuild set it again by name.
	 */
	private void refreshNames()
	{
		_names.clear();
		for (String name : _manager.getPaletteNames(true))
		{
			_names.addElement(name);
		}
	}

	/**
	 * Gives null when nothing is selected or the manager throws, so showPalette shows blanks
	 * instead of failing.
	 */
	private IPaletteDefinition selected()
	{
		String name = _list.getSelectedValue();
		try
		{
			return name == null ? null : _manager.getPalette(name);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private void showPalette()
	{
		IPaletteDefinition p = selected();
		// Shows the number of levels, or a blank when there is no palette or it has no level list.
		_levels.setText(p == null || p.getPaletteLevels() == null ? " " : Integer.toString(p.getPaletteLevels().size()));
		_shaded.setSelected(p != null && p.areContoursShaded());
		_outlined.setSelected(p != null && p.areContoursOutlined());
		_ignoreTransparency.setSelected(p != null && p.isTransparencyForOutlineIgnored());
	}

	/**
	 * The manager hands out copies of the palettes, so the flags are set on the color scale of the
	 * palette's name, which keeps them and which the maps draw with.
	 */
	private void edit()
	{
		try
		{
			IColorScaleDefinition p = WorkstationManager.getWorkstationManager().getColorScaleManager().getColorScale(_list.getSelectedValue());
			// When no color scale has the selected name, nothing is changed or recorded.
			if (p != null)
			{
				p.setAreContoursShaded(_shaded.isSelected());
				p.setAreContoursOutlined(_outlined.isSelected());
				p.setTransparencyForOutlineIgnored(_ignoreTransparency.isSelected());
				// Recorded so that apply fires a change event for this color scale.
				_edited.add(p.getColorScaleName());
			}
		}
		catch (Exception e)
		{
			MetVueLogger.log(PaletteDialog.class.getName(), _settings.getDescriptiveName(), Level.WARNING, "Unable to change the palette", e);
		}
	}

	private String askName(String question)
	{
		String name = JOptionPane.showInputDialog(this, question);
		// Cancel and blank input both give null, which callers treat as "do nothing"; other input
		// is trimmed.
		return name == null || name.trim().isEmpty() ? null : name.trim();
	}

	private void copy()
	{
		String from = _list.getSelectedValue();
		// With nothing selected the question is never asked and copy returns.
		String name = from == null ? null : askName("Name of the copy of " + from + ":");
		if (name == null)
		{
			return;
		}
		try
		{
			_manager.clonePalette(from, name);
			refreshNames();
			// Selects the new copy so its fields are shown.
			_list.setSelectedValue(name, true);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, "Unable to copy the palette: " + e.getMessage());
		}
	}

	private void rename()
	{
		String from = _list.getSelectedValue();
		// Default palettes cannot be renamed, and the button then does nothing without a message.
		if (from == null || _manager.isDefaultPalette(from))
		{
			return;
		}
		String name = askName("New name of " + from + ":");
		if (name != null)
		{
			_manager.renamePalette(from, name);
			refreshNames();
			_list.setSelectedValue(name, true);
		}
	}

	private void delete()
	{
		String name = _list.getSelectedValue();
		// Only a selected, non-default palette gets the confirmation; any answer but Yes cancels.
		if (name == null || _manager.isDefaultPalette(name)
				|| JOptionPane.showConfirmDialog(this, "Delete the palette " + name + "?", getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
		{
			return;
		}
		try
		{
			_manager.deletePalette(name);
			refreshNames();
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, "Unable to delete the palette: " + e.getMessage());
		}
	}

	@Override
	protected boolean apply()
	{
		try
		{
			// A failed save is only logged: apply still fires the events and returns true, so the
			// dialog closes.
			_manager.updatePrefs(true);
		}
		catch (Exception e)
		{
			MetVueLogger.log(PaletteDialog.class.getName(), _settings.getDescriptiveName(), Level.WARNING, "Unable to save the palettes", e);
		}
		_settings.firePaletteDefinitionChangedEvent();
		_edited.forEach(_settings::fireColorScaleDefinitionChangedEvent);
		return true;
	}
}
