package hec.metvue.gui.metcalculator;

import hec.metvue.util.gui.wrappers.MilitaryDateTimeField;
import hec.metvue.util.util.UnitConversion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Editor of one calculator function's settings. The plain panel has no settings; each function
 * panel lays its fields out in rows and writes every change straight into its function, then tells
 * the listeners.
 */
public class MetCalculatorPanel extends JPanel
{
	/**
	 * The copy-on-write list lets a listener add or remove listeners while being notified, without
	 * a ConcurrentModificationException.
	 */
	private final List<MetCalculatorPanelListener> _listeners = new CopyOnWriteArrayList<>();
	private final JPanel _form = new JPanel(new GridBagLayout());
	private int _row = 0;

	public MetCalculatorPanel()
	{
		super(new BorderLayout());
		add(_form, BorderLayout.NORTH);
	}

	/**
	 * A listener is held once, however often the panel is shown.
	 */
	public void addListener(MetCalculatorPanelListener listener)
	{
		// Duplicates are found by equals, so a listener added twice is notified once.
		if (listener != null && !_listeners.contains(listener))
		{
			_listeners.add(listener);
		}
	}

	public void removeListener(MetCalculatorPanelListener listener)
	{
		_listeners.remove(listener);
	}

	protected void fireFunctionUpdated()
	{
		_listeners.forEach(MetCalculatorPanelListener::functionUpdated);
	}

	/**
	 * Adds a labelled row to the form; a null label lets the component take the whole row.
	 */
	protected <T extends JComponent> T addRow(String label, T component)
	{
		GridBagConstraints c = new GridBagConstraints();
		// Each call takes the next grid row, so rows appear in the order they are added.
		c.gridy = _row++;
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		if (label != null)
		{
			c.gridx = 0;
			_form.add(new JLabel(label), c);
			c.gridx = 1;
		}
		else
		{
			c.gridx = 0;
			c.gridwidth = 2;
		}
		// The component column takes all extra width; the label column keeps its preferred width.
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		_form.add(component, c);
		return component;
	}

	/**
	 * A field whose text is handed to the setter whenever it reads; text the reader refuses is
	 * shown in red and changes nothing.
	 */
	protected <V> JTextField parsedField(String text, Function<String, V> reader, Consumer<V> setter)
	{
		return bind(new JTextField(text, 15), reader, setter);
	}

	/**
	 * A date and time field in the given time zone; a blank or unreadable date changes nothing.
	 */
	protected MilitaryDateTimeField dateField(Date date, TimeZone timeZone, Consumer<Date> setter)
	{
		MilitaryDateTimeField field = new MilitaryDateTimeField(timeZone);
		field.setDate(date);
		// The reader ignores the text and asks the field for its date, so a date the field cannot
		// make counts as refused.
		return bind(field, s -> field.getDate(), setter);
	}

	private <V, F extends JTextField> F bind(F field, Function<String, V> reader, Consumer<V> setter)
	{
		// The normal background is taken before any edit so it can be restored after red.
		Color normal = UIManager.getColor("TextField.background");
		// The listener is added after the initial text is set, so building a panel writes nothing
		// into the function.
		field.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent e)
			{
				changed();
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				changed();
			}

			@Override
			public void changedUpdate(DocumentEvent e)
			{
				changed();
			}

			private void changed()
			{
				V value;
				try
				{
					// Text is trimmed before reading, so setters always receive trimmed text.
					value = reader.apply(field.getText().trim());
				}
				catch (RuntimeException ex)
				{
					// A reader that throws counts as refusing the text, the same as returning
					// null.
					value = null;
				}
				if (value == null)
				{
					// Refused text leaves the function with the last value that was accepted.
					field.setBackground(Color.PINK);
					return;
				}
				field.setBackground(normal);
				setter.accept(value);
				// Every accepted keystroke writes the value and notifies the listeners.
				fireFunctionUpdated();
			}
		});
		return field;
	}

	protected JTextField doubleField(double value, DoubleConsumer setter)
	{
		// Double.valueOf also accepts "NaN" and "Infinity", so those values are written too.
		return parsedField(Double.toString(value), Double::valueOf, setter::accept);
	}

	protected JTextField textField(String value, Consumer<String> setter)
	{
		// The identity reader never refuses, so emptied text writes an empty string, not null.
		return parsedField(value == null ? "" : value, s -> s, setter);
	}

	protected <V> JComboBox<V> comboBox(V[] values, V selected, Consumer<V> setter)
	{
		JComboBox<V> box = new JComboBox<>(values);
		box.setSelectedItem(selected);
		box.addActionListener(e ->
		{
			@SuppressWarnings("unchecked")
			V v = (V) box.getSelectedItem();
			if (v != null)
			{
				setter.accept(v);
				fireFunctionUpdated();
			}
		});
		return box;
	}

	/**
	 * An editable choice of the common length and temperature units; typed units are taken as they
	 * are.
	 */
	protected JComboBox<String> unitsBox(String units, Consumer<String> setter)
	{
		JComboBox<String> box = new JComboBox<>(new String[] {UnitConversion.INCH_NAME, UnitConversion.MILLIMETER_NAME,
				UnitConversion.CENTIMETER_NAME, UnitConversion.FOOT_NAME, UnitConversion.METER_NAME, UnitConversion.KILOMETER_NAME,
				UnitConversion.MILE_NAME, UnitConversion.DEGREES_F_NAME, UnitConversion.DEGREES_C_NAME, UnitConversion.DEGREES_K_NAME});
		box.setEditable(true);
		// Null units show as a blank entry.
		box.setSelectedItem(units == null ? "" : units);
		box.addActionListener(e ->
		{
			Object v = box.getSelectedItem();
			// Blank typed units are ignored, keeping the previous units.
			if (v != null && !v.toString().trim().isEmpty())
			{
				setter.accept(v.toString().trim());
				fireFunctionUpdated();
			}
		});
		return box;
	}

	/**
	 * A path field with a browse button; the chooser offers the given file extensions, or every
	 * file when none are given.
	 */
	protected JPanel fileField(String path, Consumer<String> setter, String... extensions)
	{
		JTextField field = textField(path, setter);
		JButton browse = new JButton("...");
		browse.addActionListener(e ->
		{
			// The chooser opens in the folder of the current path. It opens in the default folder
			// when the field is empty or the path has no parent.
			JFileChooser chooser = new JFileChooser(field.getText().isEmpty() ? null : new File(field.getText()).getParentFile());
			if (extensions.length > 0)
			{
				chooser.setFileFilter(new FileNameExtensionFilter(String.join(", ", extensions), extensions));
			}
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				// Setting the text goes through the document listener, so a chosen path reaches
				// the setter exactly as typed text does.
				field.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		});
		JPanel row = new JPanel(new BorderLayout());
		row.add(field, BorderLayout.CENTER);
		row.add(browse, BorderLayout.EAST);
		return row;
	}

	protected JCheckBox checkBox(String text, boolean selected, Consumer<Boolean> setter)
	{
		JCheckBox box = new JCheckBox(text, selected);
		box.addActionListener(e ->
		{
			setter.accept(box.isSelected());
			fireFunctionUpdated();
		});
		return box;
	}
}
