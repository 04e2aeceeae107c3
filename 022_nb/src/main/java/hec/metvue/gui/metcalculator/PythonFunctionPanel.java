/*
 * Three views are kept in step: the script combo lists the names the manager holds, the kind combo
 * and text area show the picked script, and the helper holds the script the function runs. Picking
 * a name loads that script and hands it to the helper at once. Edited text changes nothing until
 * Apply writes it through the manager and passes the stored script to the helper. A change of kind
 * is written straight to the manager. Each hand-over to the helper then fires functionUpdated.
 */
package hec.metvue.gui.metcalculator;

import hec.metvue.scripting.python.PythonScriptContainerHelper;
import hec.metvue.util.interfaces.prefs.scripts.NameExistsException;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptContainer;
import hec.metvue.util.interfaces.prefs.scripts.PythonScriptManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Edits a Python script function. The scripts are kept by name in the workstation's script store,
 * each a file in its script folder; one is picked, or a new one made, with the kind of function it
 * defines, and its text edited. Apply saves the script and hands it to the function.
 */
public class PythonFunctionPanel extends MetCalculatorPanel
{
	/**
	 * show() selects by the script's class name, so a script whose name is not one of these
	 * strings leaves this non-editable combo on its previous kind.
	 */
	static final String[] FUNCTION_TYPES = {"hec.metvue.metcalculator.functions.interfaces.point.ValueFunction",
			"hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction",
			"hec.metvue.metcalculator.functions.interfaces.SingleTinFunction",
			"hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction"};

	/**
	 * The helper carries the script the function runs; the manager owns the named scripts and
	 * their files.
	 */
	private final PythonScriptContainerHelper _helper;
	private final PythonScriptManager _manager;
	private final JComboBox<String> _names = new JComboBox<>();
	private final JComboBox<String> _types = new JComboBox<>(FUNCTION_TYPES);
	private final JTextArea _text = new JTextArea(12, 40);

	public PythonFunctionPanel(List<String> potentialSuppliers, PythonScriptContainerHelper helper, PythonScriptManager manager)
	{
		_helper = helper;
		_manager = manager;
		_text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		manager.getAvailableScripts().forEach(_names::addItem);
		PythonScriptContainer current = helper.getScript();
		if (current != null)
		{
			// A script the helper holds but the manager no longer knows is still listed so it
			// shows, but scriptPicked and apply skip it because the manager returns null for it.
			if (manager.getScript(current.getScriptName()) == null)
			{
				_names.addItem(current.getScriptName());
			}
			_names.setSelectedItem(current.getScriptName());
			show(current);
		}
		// Listeners are attached only after the initial fill and selection, so loading the current
		// script neither hands it back to the helper nor switches its kind in the manager.
		_names.addActionListener(e -> scriptPicked());
		_types.addActionListener(e ->
		{
			Object name = _names.getSelectedItem();
			// Only scripts the manager knows have their kind switched; for any other name the
			// choice stays in the combo alone.
			if (name != null && _manager.getScript(name.toString()) != null)
			{
				_manager.switchScriptType(name.toString(), (String) _types.getSelectedItem());
			}
		});
		JButton add = new JButton("New...");
		add.addActionListener(e -> newScript());
		JPanel nameRow = new JPanel(new BorderLayout());
		nameRow.add(_names, BorderLayout.CENTER);
		nameRow.add(add, BorderLayout.EAST);
		addRow("Script:", nameRow);
		addRow("Function kind:", _types);
		addRow(null, new JScrollPane(_text));
		if (!potentialSuppliers.isEmpty())
		{
			addRow("Suppliers:", new javax.swing.JLabel(String.join(", ", potentialSuppliers)));
		}
		JButton apply = new JButton("Apply");
		apply.addActionListener(e -> apply());
		JPanel applyRow = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		applyRow.add(apply);
		addRow(null, applyRow);
	}

	private void show(PythonScriptContainer script)
	{
		_text.setText(script.getScriptContents());
		_text.setCaretPosition(0);
		_types.setSelectedItem(script.getFunctionClassName());
	}

	private void scriptPicked()
	{
		Object name = _names.getSelectedItem();
		PythonScriptContainer script = name == null ? null : _manager.getScript(name.toString());
		if (script != null)
		{
			show(script);
			_helper.setScript(script);
			fireFunctionUpdated();
		}
	}

	private void newScript()
	{
		// Cancel gives null and a blank name is refused; the trimmed name is used from here on.
		String name = JOptionPane.showInputDialog(this, "Name of the new script:");
		if (name == null || name.trim().isEmpty())
		{
			return;
		}
		try
		{
			// buildExpression creates the script with the selected kind, then the template is
			// stored as its text.
			String template = "def operate(value):\n\treturn value\n\ndef getUnits():\n\treturn 'in'\n";
			_manager.buildExpression(name.trim(), template, (String) _types.getSelectedItem());
			_manager.setScriptContents(name.trim(), template);
			// Once the new name is selected, the listener runs scriptPicked, which shows the
			// script and hands it to the helper if the manager returns it.
			_names.addItem(name.trim());
			_names.setSelectedItem(name.trim());
		}
		catch (NameExistsException e)
		{
			// Nothing was added to the combo, so the selection is left as it was.
			JOptionPane.showMessageDialog(this, "A script named " + name.trim() + " already exists.");
		}
	}

	/**
	 * Saves the edited text to the selected script's file and hands the script to the function.
	 */
	void apply()
	{
		// Nothing is saved when no name is selected or the manager does not know it.
		Object name = _names.getSelectedItem();
		if (name == null || _manager.getScript(name.toString()) == null)
		{
			return;
		}
		_manager.setScriptContents(name.toString(), _text.getText());
		// The script is read back from the manager after saving, so the helper gets the stored
		// text.
		_helper.setScript(_manager.getScript(name.toString()));
		fireFunctionUpdated();
	}
}
