package hec.metvue.gui.metcalculator;

import hec.metvue.scripting.python.PythonFragmentContainerHelper;
import hec.metvue.util.interfaces.prefs.scripts.NameExistsException;
import hec.metvue.util.interfaces.prefs.scripts.PythonExpressionContainer;
import hec.metvue.util.interfaces.prefs.scripts.PythonExpressionManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Edits a math expression function. The expressions are kept by name in the workstation's
 * expression store: one of them is picked, or a new one made, and its text edited. A single-value
 * expression reads the point value as X; a multi-value one reads each supplier's value as
 * [supplier name]. Apply stores the text and hands the expression to the function.
 */
public class MathExpressionPanel extends MetCalculatorPanel
{
	private final PythonFragmentContainerHelper _helper;
	private final PythonExpressionManager _manager;
	private final JComboBox<String> _names = new JComboBox<>();
	private final JTextArea _text = new JTextArea(5, 30);
	private final JCheckBox _multiValue = new JCheckBox("Combines the values of several suppliers");

	public MathExpressionPanel(List<String> potentialSuppliers, PythonFragmentContainerHelper helper, PythonExpressionManager manager)
	{
		_helper = helper;
		_manager = manager;
		manager.getAvailableExpressions().forEach(_names::addItem);
		PythonExpressionContainer current = helper.getExpression();
		if (current != null && current.getExpressionName() != null)
		{
			// A name the function holds but the store lacks is still listed, so it can be selected
			// and later stored by Apply.
			if (manager.getExpression(current.getExpressionName()) == null)
			{
				_names.addItem(current.getExpressionName());
			}
			_names.setSelectedItem(current.getExpressionName());
			// the function holds the generated script; the expression is what its operate returns
			_text.setText(current.getExpression().replaceFirst("(?s)^.*\n\treturn ", ""));
			PythonExpressionContainer stored = manager.getExpression(current.getExpressionName());
			// A name missing from the store leaves the multi-value box unchecked.
			_multiValue.setSelected(stored != null && stored.isMultiValueFunction());
		}
		// The listener is added after the current name is selected, so building the panel fires no
		// update.
		_names.addActionListener(e -> expressionPicked());
		JButton add = new JButton("New...");
		add.addActionListener(e -> newExpression());
		JPanel nameRow = new JPanel(new BorderLayout());
		nameRow.add(_names, BorderLayout.CENTER);
		nameRow.add(add, BorderLayout.EAST);
		addRow("Expression:", nameRow);
		addRow(null, _multiValue);
		addRow(null, new JScrollPane(_text));
		JPanel suppliers = new JPanel(new FlowLayout(FlowLayout.LEADING));
		for (String supplier : potentialSuppliers)
		{
			JButton insert = new JButton("[" + supplier + "]");
			insert.addActionListener(e -> _text.insert("[" + supplier + "]", _text.getCaretPosition()));
			suppliers.add(insert);
		}
		if (!potentialSuppliers.isEmpty())
		{
			addRow("Insert supplier:", suppliers);
		}
		JButton apply = new JButton("Apply");
		apply.addActionListener(e -> apply());
		JPanel applyRow = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		applyRow.add(apply);
		addRow(null, applyRow);
	}

	private void expressionPicked()
	{
		Object name = _names.getSelectedItem();
		// Picking a name the store lacks changes nothing until Apply stores it.
		PythonExpressionContainer expression = name == null ? null : _manager.getExpression(name.toString());
		if (expression != null)
		{
			_text.setText(expression.getExpression());
			_multiValue.setSelected(expression.isMultiValueFunction());
			_helper.setExpression(expression);
			fireFunctionUpdated();
		}
	}

	private void newExpression()
	{
		String name = JOptionPane.showInputDialog(this, "Name of the new expression:");
		if (name == null || name.trim().isEmpty())
		{
			return;
		}
		try
		{
			// A new expression starts as the single-value "X". Selecting its name fires
			// expressionPicked, which loads that text and hands the expression to the function.
			_manager.buildExpression(name.trim(), "X", false);
			_names.addItem(name.trim());
			_names.setSelectedItem(name.trim());
		}
		catch (NameExistsException e)
		{
			JOptionPane.showMessageDialog(this, "An expression named " + name.trim() + " already exists.");
		}
	}

	/**
	 * Stores the text under the selected name, making the expression when the store lacks it, and
	 * hands it to the function.
	 */
	void apply()
	{
		Object selected = _names.getSelectedItem();
		// With no name or only blank text, nothing is stored and the function keeps its
		// expression.
		if (selected == null || _text.getText().trim().isEmpty())
		{
			return;
		}
		String name = selected.toString();
		try
		{
			if (_manager.getExpression(name) == null)
			{
				_manager.buildExpression(name, _text.getText().trim(), _multiValue.isSelected());
			}
			else
			{
				_manager.updateExpressionContents(name, _text.getText().trim());
				_manager.setMultiValueFunction(name, _multiValue.isSelected());
			}
		}
		catch (NameExistsException e)
		{
			// checked above: the name is not in the store
		}
		// The function gets the container read back from the store, not the panel's text.
		_helper.setExpression(_manager.getExpression(name));
		fireFunctionUpdated();
	}
}
