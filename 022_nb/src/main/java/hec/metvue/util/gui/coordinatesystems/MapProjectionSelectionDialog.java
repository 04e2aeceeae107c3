/*
 * Lists the manager's coordinate system names in a combo box headed by an empty entry, shows the
 * converter now in use, and on OK turns the picked name into that definition's converter.
 * _converter follows the converter shown or applied. _chosen is set only when apply succeeds, so
 * getCoordinateConverter reports the OK result once there is one. The define button opens the
 * definition dialog, reloads the list and selects the definition that dialog returned.
 * setCoordinateConverter resets the selection to the empty entry, so OK with no pick keeps the
 * current converter.
 */
package hec.metvue.util.gui.coordinatesystems;

import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.gui.util.coordinatesystems.CoordinateSystemDefinitionDialog;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemManager;

import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Picks the projection a map window draws in, from the workstation's coordinate systems (new ones
 * can be defined), and whether the map's coordinates are adjusted to the data. OK fires the
 * "coordinateConverterUpdate" property with the converter chosen.
 */
public class MapProjectionSelectionDialog extends OkCancelDialog
{
	/**
	 * Name of the property fired on a successful OK; the old value is always null and the new
	 * value is the converter.
	 */
	public static final String COORDINATE_CONVERTER_UPDATE = "coordinateConverterUpdate";

	private final ICoordinateSystemManager _manager;
	private final File _projectDirectory;
	private final JComboBox<String> _systems = new JComboBox<>();
	private final JLabel _current = new JLabel();
	private final JCheckBox _inferred = new JCheckBox("Adjust the coordinates to the map data");
	/**
	 * Converter shown as current; apply replaces it when a known name is picked. It may be null.
	 */
	private ICoordinateConversion _converter;
	/**
	 * Null until apply succeeds, then the converter that was applied.
	 */
	private ICoordinateConversion _chosen;

	public MapProjectionSelectionDialog(Frame parent, boolean modal, ICoordinateSystemManager manager, ICoordinateConversion converter,
			boolean coordinatesInferredFromMapData, File projectDirectory)
	{
		super(parent, "Map Projection", modal);
		_manager = manager;
		_projectDirectory = projectDirectory;
		_inferred.setSelected(coordinatesInferredFromMapData);
		fillSystems();
		JButton define = addButton(new JButton("Coordinate Systems..."));
		define.addActionListener(e -> define());
		addRow("Current projection:", _current);
		addRow("New projection:", _systems);
		addRow(null, _inferred);
		setCoordinateConverter(converter);
		pack();
	}

	private void fillSystems()
	{
		_systems.removeAllItems();
		// The empty first entry means no new projection, so apply keeps _converter.
		_systems.addItem("");
		// Names are sorted so the list order does not depend on the map's iteration order.
		_manager.getCoordinateSystemDefinitions().keySet().stream().sorted().forEach(_systems::addItem);
	}

	private void define()
	{
		// The current selection, which may be the empty entry, is passed as the starting name.
		CoordinateSystemDefinitionDialog dlg = new CoordinateSystemDefinitionDialog((Frame) getOwner(), true, _manager, (String) _systems.getSelectedItem(), false,
				_projectDirectory);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
		// Refilled even after Cancel; adding the first item selects the empty entry again, and
		// only an OK with a definition restores a named selection.
		fillSystems();
		if (dlg.getExitOption() == JOptionPane.OK_OPTION && dlg.getSelectedCoordinateSystemDefinition() != null)
		{
			_systems.setSelectedItem(dlg.getSelectedCoordinateSystemDefinition().getName());
		}
	}

	public void setCoordinateConverter(ICoordinateConversion converter)
	{
		_converter = converter;
		_current.setText(converter == null ? "None" : converter.toString());
		// Selecting the empty entry means OK keeps the converter just set unless the user picks
		// another.
		_systems.setSelectedItem("");
	}

	/**
	 * The converter chosen at OK (the one shown until then); showing another current converter
	 * afterwards does not change it.
	 */
	public ICoordinateConversion getCoordinateConverter()
	{
		return _chosen != null ? _chosen : _converter;
	}

	public boolean areCoordinatesInferredFromMapData()
	{
		return _inferred.isSelected();
	}

	/** Forgets an earlier OK, so the dialog can be shown again. */
	public void resetExitOption()
	{
		setExitOption(JOptionPane.CANCEL_OPTION);
	}

	@Override
	protected boolean apply()
	{
		String name = (String) _systems.getSelectedItem();
		if (name != null && !name.isEmpty())
		{
			Map<String, ICoordinateSystemDefinition> definitions = _manager.getCoordinateSystemDefinitions();
			// A name with no definition in the manager falls through, and the earlier converter is
			// kept.
			ICoordinateSystemDefinition definition = definitions.get(name);
			if (definition != null)
			{
				_converter = definition.getGeotoolsCoordinateConverter();
			}
		}
		// Null only when no converter was given and no known name was picked; returning false
		// reports that OK was not applied.
		if (_converter == null)
		{
			JOptionPane.showMessageDialog(this, "Choose a projection.");
			return false;
		}
		// Updating the label lets a later showing display the applied projection.
		_current.setText(_converter.toString());
		_chosen = _converter;
		// With null as the old value the event fires even when the converter did not change.
		firePropertyChange(COORDINATE_CONVERTER_UPDATE, null, _converter);
		return true;
	}
}
