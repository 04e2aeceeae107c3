/*
 * Fills a list of write formats from the TIN provider manager. It then shows either the chosen
 * format's own settings panel or the plain file-name and coverage fields. On OK it writes the
 * choices into that format's projection settings and stores them. Changing the format calls
 * load(), which swaps the panel and hides or shows the plain fields; apply() reads whichever set
 * is showing, and keep() stores the settings and remembers the format. When no format is found,
 * the constructor warns and stops before building any rows, and initializedOk() reports false.
 */
package hec.metvue.gui.dialogs.filesavers.provider;

import hec.metvue.base.tin.util.PreferredWriteObjectUtility;
import hec.metvue.base.tin.util.ProjectionObject;
import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.gui.util.ITinProjectionSettingsComponentProvider;
import hec.metvue.gui.util.SaveableJPanel;
import hec.metvue.gui.util.TINProviderProjSettingsComponentFactory;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.ErrorMessage;
import java.awt.BorderLayout;

import java.awt.Frame;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Asks how the TINs of a map window are projected onto a grid and saved: the data format, the
 * file name (or pattern) and the area the grid covers (the map window's view, the polygon drawn
 * on the map, or the whole TIN).
 */
public class SaveTinProjectionDialog extends OkCancelDialog
{
	private final ITINProviderManager _tinProviderManager;
	private final List<ProjectionObject> _objects = new ArrayList<>();
	private final JComboBox<ProjectionObject> _format = new JComboBox<>();
	private final JTextField _file = new JTextField(35);
	private final JRadioButton _view = new JRadioButton("The map window's view");
	private final JRadioButton _polygon = new JRadioButton("The polygon drawn on the map");
	private final JRadioButton _tin = new JRadioButton("The whole TIN");
	private final MinMaxBoxLL _mapBounds;
	private final GeoreferencedPolygon<ILatLonPoint> _userPolygon;
	private final ITINGrid _tinGrid;
	/** The data format's own panel, when it registered one; it then replaces the plain fields. */
	private final JPanel _panelHolder = new JPanel(new BorderLayout());
	private SaveableJPanel _panel;
	private ITINProviderProjectionSettings _panelSettings;
	/**
	 * False when no format was offered for the TIN; the dialog then has no rows, and its fields
	 * were never filled or laid out.
	 */
	private boolean _initializedOk;

	public SaveTinProjectionDialog(Frame parent, boolean modal, ITINProviderManager tinProviderManager, ITINGrid tinGrid, MinMaxBoxLL mapBounds,
			GeoreferencedPolygon<ILatLonPoint> userPolygon, String preferredProjectionObject, boolean showTimeShiftControl, Image icon)
	{
		super(parent, "Project TINs", modal);
		setIconImage(icon);
		_tinProviderManager = tinProviderManager;
		_mapBounds = mapBounds;
		_userPolygon = userPolygon;
		_tinGrid = tinGrid;
		// Fills _objects with the formats offered and returns the one to preselect, going by the
		// preferred name passed in.
		ProjectionObject preferred = PreferredWriteObjectUtility.getPreferredProjectionObject(tinProviderManager, tinGrid, _objects, preferredProjectionObject);
		Collections.sort(_objects);
		_objects.forEach(_format::addItem);
		_initializedOk = !_objects.isEmpty();
		if (!_initializedOk)
		{
			JOptionPane.showMessageDialog(parent, "No data format can project this TIN.", "Project TINs", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The selection is set before the listener is added, so it does not call load(); the
		// constructor calls load() itself once every row exists.
		_format.setSelectedItem(preferred);
		_format.addActionListener(e -> load());
		ButtonGroup group = new ButtonGroup();
		group.add(_view);
		group.add(_polygon);
		group.add(_tin);
		// A polygon needs at least three points to cover an area, so with none, or with one or two
		// points, that choice stays disabled.
		_polygon.setEnabled(userPolygon != null && userPolygon.size() > 2);
		// Without map bounds the view choice is disabled, and the whole TIN is preselected in its
		// place.
		_view.setEnabled(mapBounds != null);
		(mapBounds != null ? _view : _tin).setSelected(true);
		addRow("Save as:", _format);
		addRow(null, _panelHolder);
		addRow("File name:", _file);
		addRow("Grid covers:", _view);
		addRow(null, _polygon);
		addRow(null, _tin);
		// The note appears only when the caller asks for it and the manager applies a write time
		// shift when projecting.
		if (showTimeShiftControl && tinProviderManager.isApplyWriteTimeShiftForProjecting())
		{
			addRow(null, new JLabel("The grids are written with the time shift of the map window's projection settings."));
		}
		load();
		pack();
	}

	public boolean initializedOk()
	{
		return _initializedOk;
	}

	public ProjectionObject getProjectionObject()
	{
		return (ProjectionObject) _format.getSelectedItem();
	}

	/**
	 * Runs at startup and on every format change. It takes the file name from the format's
	 * settings, then reuses or builds that format's settings panel, and shows either the panel or
	 * the plain fields, never both.
	 */
	private void load()
	{
		ProjectionObject po = getProjectionObject();
		if (po != null && po._providerWriteSettings != null)
		{
			_file.setText(po._providerWriteSettings.getTINFilename());
		}
		ITINProviderProjectionSettings s = po == null ? null : po._providerWriteSettings;
		ITinProjectionSettingsComponentProvider cp = TINProviderProjSettingsComponentFactory.getSettingsComponentProvider(s);
		// A panel of the same settings follows the new output type; another format builds its own.
		_panel = cp == null ? null : _panel != null && _panelSettings == s ? cp.providerObjectChanged(s, _panel, po._objectTypeToWrite)
				: cp.getProjectionOptionsComponent(s, po._objectTypeToWrite, _tinGrid, _tinProviderManager, _mapBounds, _userPolygon);
		// Remembered so that the next load() can tell, by identity, whether the same settings
		// object is selected again and the panel can be kept.
		_panelSettings = s;
		_panelHolder.removeAll();
		if (_panel != null)
		{
			_panelHolder.add(_panel);
		}
		// Only the file and view rows have a label of their own; the polygon and whole-TIN rows
		// were added with no label, so hiding the button hides the whole row.
		for (JComponent c : new JComponent[] {_file, _view, _polygon, _tin})
		{
			c.setVisible(_panel == null);
			// the label added just before the field in the form
			if (c == _file || c == _view)
			{
				c.getParent().getComponent(c.getParent().getComponentZOrder(c) - 1).setVisible(_panel == null);
			}
		}
		// Packs again because swapping a panel for the plain fields changes the dialog's size.
		pack();
	}

	@Override
	protected boolean apply()
	{
		ITINProviderProjectionSettings s = getProjectionObject()._providerWriteSettings;
		// The panel validates and stores its own fields; only the first error is shown, and
		// returning false keeps the dialog open.
		if (_panel != null)
		{
			List<ErrorMessage> errors = _panel.saveSettings(true);
			if (!errors.isEmpty())
			{
				JOptionPane.showMessageDialog(this, errors.get(0).getMessage());
				return false;
			}
			return keep(s);
		}
		if (_file.getText().trim().isEmpty())
		{
			JOptionPane.showMessageDialog(this, "Enter the name to save as.");
			return false;
		}
		s.setTINFilename(_file.getText().trim());
		// View gives the map bounds. Polygon gives the polygon's bounding box, not its outline.
		// Otherwise the TIN's hull extent is used.
		if (_view.isSelected())
		{
			s.setCustomCoord(_mapBounds);
		}
		else if (_polygon.isSelected())
		{
			s.setCustomCoord(_userPolygon.getMinMaxBoxLL());
		}
		else
		{
			s.setCustomCoord(_tinGrid.getHullExtentLL());
		}
		return keep(s);
	}

	/** Keeps the projection settings and the chosen format. */
	private boolean keep(ITINProviderProjectionSettings s)
	{
		// A failure to save is only logged: OK still closes the dialog and the format is still
		// remembered.
		try
		{
			s.saveSettings();
		}
		catch (Exception e)
		{
			Logger.getLogger(SaveTinProjectionDialog.class.getName()).log(Level.WARNING, "Unable to keep the projection settings", e);
		}
		// Stores the format's display text in the manager as the last valid projection choice.
		_tinProviderManager.setLastValidProjectionProviderSelectionName(getProjectionObject().toString());
		return true;
	}
}
