/*
 * The control holds one function, shows its window in a label, and its button opens a modal dialog
 * to change that window. After OK the function is wrapped or re-windowed by constrain, or
 * unwrapped by unconstrain, then stored with setFunction and announced as a property change whose
 * new value is the function to use. setFunction must be called before the button is used; until
 * then editing does nothing.
 */
package hec.metvue.gui.metcalculator.timeconstraint;

import hec.metvue.metcalculator.functions.implementation.processors.constraints.ApplyFunctionForTimeWindow;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.util.gui.wrappers.MilitaryDateTimeField;
import hec.metvue.util.util.DateRange;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Shows the time window a calculator function is applied in, and edits it: a function applied at
 * all times is wrapped in an Apply Function For Time Window when a window is given, and unwrapped
 * when the window is removed. Each edit fires the "FunctionChanged" property with the function to
 * store in place of the old one.
 */
public class TimeWindowConstrainedFunctionControl extends JPanel
{
	/**
	 * The old value is always sent as null, so the event fires even when the same wrapper object
	 * was changed in place.
	 */
	public static final String FUNCTION_CHANGED = "FunctionChanged";

	private final Window _parent;
	private final TimeZone _displayTimeZone;
	private final JLabel _label = new JLabel();
	private MetCalculatorFunction _function;

	public TimeWindowConstrainedFunctionControl(Window parent, TimeZone displayTimeZone)
	{
		super(new BorderLayout());
		_parent = parent;
		_displayTimeZone = displayTimeZone;
		JButton edit = new JButton("...");
		edit.addActionListener(e -> editTimeWindow());
		add(_label, BorderLayout.CENTER);
		add(edit, BorderLayout.EAST);
	}

	public void setFunction(MetCalculatorFunction function)
	{
		_function = function;
		_label.setText(describe(function));
	}

	public MetCalculatorFunction getFunction()
	{
		return _function;
	}

	/**
	 * JPanel's constructor can call setForeground before the field initializers run, while _label
	 * is still null; hence the check.
	 */
	@Override
	public void setForeground(Color fg)
	{
		super.setForeground(fg);
		if (_label != null)
		{
			_label.setForeground(fg);
		}
	}

	private String describe(MetCalculatorFunction function)
	{
		// A wrapper with no range counts as applying at all times.
		if (function instanceof ApplyFunctionForTimeWindow && ((ApplyFunctionForTimeWindow) function).getDateRange() != null)
		{
			return ((ApplyFunctionForTimeWindow) function).getDateRange().toStringWithTimeZone(_displayTimeZone);
		}
		return "All times";
	}

	/**
	 * Asks for the window and fires the changed function; nothing is fired on cancel or when the
	 * window is left as it was.
	 */
	private void editTimeWindow()
	{
		// Only loadable functions can be edited; a null function or any other kind is ignored.
		if (!(_function instanceof LoadableFunction))
		{
			return;
		}
		// Null for an unwrapped function or a wrapper without a range; it picks which radio button
		// starts selected and whether the date fields are filled.
		DateRange current = _function instanceof ApplyFunctionForTimeWindow ? ((ApplyFunctionForTimeWindow) _function).getDateRange() : null;
		JRadioButton always = new JRadioButton("At all times", current == null);
		JRadioButton window = new JRadioButton("Only from start to end", current != null);
		ButtonGroup group = new ButtonGroup();
		group.add(always);
		group.add(window);
		MilitaryDateTimeField start = new MilitaryDateTimeField(_displayTimeZone);
		MilitaryDateTimeField end = new MilitaryDateTimeField(_displayTimeZone);
		if (current != null)
		{
			start.setDate(current.getStartDate());
			end.setDate(current.getEndDate());
		}
		JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
		fields.add(always);
		fields.add(new JLabel());
		fields.add(window);
		fields.add(new JLabel());
		fields.add(new JLabel("Start (" + _displayTimeZone.getID() + "):"));
		fields.add(start);
		fields.add(new JLabel("End (" + _displayTimeZone.getID() + "):"));
		fields.add(end);

		JDialog dlg = new JDialog(_parent, "Time Window of " + _function.getName(), JDialog.ModalityType.APPLICATION_MODAL);
		// An array so the listener can set the flag; the dialog is modal, so setVisible below
		// blocks until dispose.
		boolean[] ok = {false};
		JButton okButton = new JButton("OK");
		okButton.addActionListener(e ->
		{
			Date s = start.getDate();
			Date en = end.getDate();
			// Dates are checked only for a window; an end equal to the start passes, since
			// before() is false for equal times.
			if (window.isSelected() && (s == null || en == null || en.before(s)))
			{
				JOptionPane.showMessageDialog(dlg, "Enter a start and an end, the end not before the start, e.g. 01Jan2024 0000.");
				return;
			}
			ok[0] = true;
			dlg.dispose();
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dlg.dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(okButton);
		buttons.add(cancel);
		dlg.getContentPane().add(fields, BorderLayout.CENTER);
		dlg.getContentPane().add(buttons, BorderLayout.SOUTH);
		dlg.pack();
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
		if (!ok[0])
		{
			return;
		}
		MetCalculatorFunction old = _function;
		MetCalculatorFunction changed = window.isSelected() ? constrain(old, new DateRange(start.getDate(), end.getDate())) : unconstrain(old);
		// Choosing all times for an unwrapped function returns the same object and fires nothing;
		// with a window selected it always fires, since constrain may return the same wrapper it
		// changed in place.
		if (changed != old || window.isSelected())
		{
			setFunction(changed);
			firePropertyChange(FUNCTION_CHANGED, null, changed);
		}
	}

	/**
	 * An existing wrapper gets the new range in place rather than being wrapped a second time.
	 */
	static MetCalculatorFunction constrain(MetCalculatorFunction function, DateRange range)
	{
		if (function instanceof ApplyFunctionForTimeWindow)
		{
			((ApplyFunctionForTimeWindow) function).setDateRange(range);
			return function;
		}
		return new ApplyFunctionForTimeWindow(function, range);
	}

	/**
	 * Removes one level of wrapping; any other function comes back unchanged.
	 */
	static MetCalculatorFunction unconstrain(MetCalculatorFunction function)
	{
		if (function instanceof ApplyFunctionForTimeWindow)
		{
			return ((ApplyFunctionForTimeWindow) function).getWrappedFunction();
		}
		return function;
	}
}
