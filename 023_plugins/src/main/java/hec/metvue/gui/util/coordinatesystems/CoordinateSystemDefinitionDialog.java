/*
 * Builds a Swing dialog around a coordinate system manager. The constructor fills the name list
 * from the manager's definitions, and selecting a name copies that definition into the name, grid
 * spacing and WKT fields. The .prj button appears only when the dialog is not select-only; it
 * loads a file's text into the WKT area and clears the list selection. OK looks up the typed name
 * in the manager and either reuses the existing definition or checks, stores and saves a new
 * custom one. After the dialog is disposed, callers read the exit option and the selected
 * definition.
 */
package hec.metvue.gui.util.coordinatesystems;

import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.geometry.CoordinateSystemDefinition;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Lists the coordinate systems the workstation knows and lets the user choose one or, unless
 * selectOnly, define a new one from WKT (typed or read from a .prj file) with its grid spacing.
 * A new definition is added to the manager and saved. getExitOption is JOptionPane.OK_OPTION after
 * OK and CANCEL_OPTION otherwise.
 */
public class CoordinateSystemDefinitionDialog extends JDialog
{
	private final ICoordinateSystemManager _manager;
	private final boolean _selectOnly;
	private final File _searchDirectory;
	/**
	 * Filled once, in the order of the manager's key set, so definitions added later appear only
	 * in a new dialog.
	 */
	private final DefaultListModel<String> _names = new DefaultListModel<>();
	private final JList<String> _list = new JList<>(_names);
	private final JTextField _nameField = new JTextField(24);
	private final JTextField _gridSpacingField = new JTextField(10);
	private final JTextArea _wktArea = new JTextArea(10, 48);
	/**
	 * Set only by okPressed, so it stays null after Cancel or closing the window.
	 */
	private ICoordinateSystemDefinition _selected;
	/**
	 * Only a completed okPressed changes this, so closing the window reports a cancel as well.
	 */
	private int _exitOption = JOptionPane.CANCEL_OPTION;

	public CoordinateSystemDefinitionDialog(Frame owner, boolean modal, ICoordinateSystemManager manager, String selectedName, boolean selectOnly, File searchDirectory)
	{
		super(owner, "Coordinate Systems", modal);
		_manager = manager;
		_selectOnly = selectOnly;
		_searchDirectory = searchDirectory;
		for (String name : manager.getCoordinateSystemDefinitions().keySet())
		{
			_names.addElement(name);
		}
		_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Each selection looks the name up in the manager again; a cleared selection gives null,
		// and showDefinition then leaves the fields as they are.
		_list.addListSelectionListener(e -> showDefinition(_manager.getCoordinateSystemDefinitions().get(_list.getSelectedValue())));
		_wktArea.setLineWrap(true);

		JPanel fields = new JPanel(new GridLayout(2, 2));
		fields.add(new JLabel("Name:"));
		fields.add(_nameField);
		fields.add(new JLabel("Default grid spacing:"));
		fields.add(_gridSpacingField);
		JPanel definition = new JPanel(new BorderLayout());
		definition.add(fields, BorderLayout.NORTH);
		definition.add(new JScrollPane(_wktArea), BorderLayout.CENTER);

		JButton ok = new JButton("OK");
		ok.addActionListener(e -> okPressed());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		if (!selectOnly)
		{
			JButton prj = new JButton("Read .prj file...");
			prj.addActionListener(e -> readPrjFile());
			buttons.add(prj);
		}
		buttons.add(ok);
		buttons.add(cancel);

		getContentPane().add(new JScrollPane(_list), BorderLayout.WEST);
		getContentPane().add(definition, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// In select-only mode the fields only display a definition, so OK can only pick a listed
		// name.
		_nameField.setEditable(!selectOnly);
		_gridSpacingField.setEditable(!selectOnly);
		_wktArea.setEditable(!selectOnly);
		if (selectedName != null)
		{
			// Selecting here fires the listener, so the dialog opens with that definition filled
			// in; a name not in the list selects nothing.
			_list.setSelectedValue(selectedName, true);
		}
		pack();
	}

	private void showDefinition(ICoordinateSystemDefinition csd)
	{
		if (csd != null)
		{
			_nameField.setText(csd.getName());
			// NaN means no default spacing and is shown as an empty field; okPressed sets no
			// spacing for an empty field.
			_gridSpacingField.setText(Double.isNaN(csd.getDefaultGridSpacing()) ? "" : Double.toString(csd.getDefaultGridSpacing()));
			_wktArea.setText(csd.getWkt());
			_wktArea.setCaretPosition(0);
		}
	}

	private void readPrjFile()
	{
		JFileChooser fc = new JFileChooser(_searchDirectory);
		fc.setFileFilter(new FileNameExtensionFilter("Projection files (*.prj)", "prj"));
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			try
			{
				File f = fc.getSelectedFile();
				// The text is trimmed, as okPressed trims it before comparing WKT.
				_wktArea.setText(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim());
				String name = f.getName();
				// Drops a .prj extension whatever its case: Albers.PRJ becomes Albers, and other
				// names are kept whole.
				_nameField.setText(name.substring(0, name.length() - (name.toLowerCase().endsWith(".prj") ? 4 : 0)));
				// Clearing the selection stops a listed definition from overwriting the loaded
				// text; the listener gets null and changes nothing.
				_list.clearSelection();
			}
			catch (Exception ex)
			{
				JOptionPane.showMessageDialog(this, ex.getMessage(), "Cannot read the file", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void okPressed()
	{
		String name = _nameField.getText().trim();
		ICoordinateSystemDefinition existing = _manager.getCoordinateSystemDefinitions().get(name);
		String wkt = _wktArea.getText().trim();
		// Select-only mode reuses any existing name. Otherwise the trimmed WKT must also match, so
		// edited text under an existing name is stored as a new custom definition under that name.
		if (existing != null && (_selectOnly || existing.getWkt().equals(wkt)))
		{
			_selected = existing;
		}
		else if (_selectOnly)
		{
			// An unknown name in select-only mode leaves the dialog open without a message.
			return;
		}
		else
		{
			try
			{
				if (name.isEmpty())
				{
					throw new IllegalArgumentException("The coordinate system needs a name.");
				}
				// The object is built only to check the WKT; an exception goes to the catch and
				// its message is shown.
				new GeotoolsCoordinateConverter(wkt);
				CoordinateSystemDefinition csd = new CoordinateSystemDefinition(name, wkt);
				String spacing = _gridSpacingField.getText().trim();
				if (!spacing.isEmpty())
				{
					// A spacing that is not a number throws here, so nothing is stored and the
					// dialog stays open.
					csd.setDefaultGridSpacing(Double.parseDouble(spacing));
				}
				// The custom map is fetched, extended and handed back whole, then saved; a name
				// that is already custom is replaced.
				Map<String, ICoordinateSystemDefinition> custom = _manager.getCustomCoordinateSystemDefinitions();
				custom.put(name, csd);
				_manager.setCustomCoordinateSystems(custom);
				_manager.saveSettings();
				_selected = csd;
			}
			catch (Exception ex)
			{
				JOptionPane.showMessageDialog(this, ex.getMessage(), "Invalid coordinate system", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		_exitOption = JOptionPane.OK_OPTION;
		dispose();
	}

	public int getExitOption()
	{
		return _exitOption;
	}

	/** The definition chosen or made with OK; null after Cancel. */
	public ICoordinateSystemDefinition getSelectedCoordinateSystemDefinition()
	{
		return _selected;
	}
}
