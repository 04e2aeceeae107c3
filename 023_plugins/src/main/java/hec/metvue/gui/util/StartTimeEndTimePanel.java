package hec.metvue.gui.util;

import hec.metvue.util.ioconstraints.TimeFilterOptions.TimeSpanFilteringType;
import hec.metvue.util.util.RelativeDate;
import hec.metvue.util.util.TimeStep;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Edits a time span filter: a start and an end date, each either a date or an offset from now,
 * and how a TIN's time span must meet it. Every change fires the property "timespaninfochanged".
 */
public class StartTimeEndTimePanel extends JPanel
{
	public static final String TIMESPANINFOCHANGED = "timespaninfochanged";
	/**
	 * Day, three-letter month name, four-digit year, then 24-hour time. SimpleDateFormat reads
	 * month names in the default locale.
	 */
	private static final String DATE_FORMAT = "ddMMMyyyy HHmm";

	private final JComboBox<TimeSpanFilteringType> _filteringType = new JComboBox<>(TimeSpanFilteringType.values());
	private final DatePanel _startDatePanel;
	private final DatePanel _endDatePanel;

	public StartTimeEndTimePanel(TimeZone displayTimeZone)
	{
		// A null zone falls back to the JVM default, so the date fields always parse and print in
		// some definite zone.
		TimeZone tz = displayTimeZone == null ? TimeZone.getDefault() : displayTimeZone;
		_startDatePanel = new DatePanel("Start", tz);
		_endDatePanel = new DatePanel("End", tz);
		setLayout(new GridLayout(3, 1));
		JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		typePanel.add(new JLabel("TIN time span must match by:"));
		typePanel.add(_filteringType);
		add(typePanel);
		add(_startDatePanel);
		add(_endDatePanel);
		_filteringType.addActionListener(e -> fireChanged());
	}

	public DatePanel getStartDatePanel()
	{
		return _startDatePanel;
	}

	public DatePanel getEndDatePanel()
	{
		return _endDatePanel;
	}

	public TimeSpanFilteringType getTimeFilteringType()
	{
		return (TimeSpanFilteringType) _filteringType.getSelectedItem();
	}

	public void setTimeFilteringType(TimeSpanFilteringType type)
	{
		_filteringType.setSelectedItem(type);
	}

	private void fireChanged()
	{
		// The old value is null and the new one is this panel, so listeners are told of every
		// change, even when nothing differs.
		firePropertyChange(TIMESPANINFOCHANGED, null, this);
	}

	/**
	 * One end of the span: a date typed in the display time zone, or an offset from now such as
	 * "-1 DAYS".
	 */
	public class DatePanel extends JPanel
	{
		private final JRadioButton _explicit = new JRadioButton("Date");
		private final JRadioButton _relative = new JRadioButton("Now plus");
		private final JTextField _dateField = new JTextField(14);
		/**
		 * The field starts as a zero offset from now.
		 */
		private final JTextField _offsetField = new JTextField("0 HOURS", 10);
		private final TimeZone _timeZone;

		DatePanel(String name, TimeZone timeZone)
		{
			super(new FlowLayout(FlowLayout.LEADING));
			_timeZone = timeZone;
			setBorder(BorderFactory.createTitledBorder(name));
			ButtonGroup group = new ButtonGroup();
			group.add(_explicit);
			group.add(_relative);
			_explicit.setSelected(true);
			add(_explicit);
			add(_dateField);
			add(_relative);
			add(_offsetField);
			_explicit.addActionListener(e -> fireChanged());
			_relative.addActionListener(e -> fireChanged());
			// A JTextField fires its action only on Enter, so typing alone sends no change event.
			_dateField.addActionListener(e -> fireChanged());
			_offsetField.addActionListener(e -> fireChanged());
		}

		private SimpleDateFormat format()
		{
			// A new formatter on each call means no SimpleDateFormat instance is shared between
			// calls.
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
			sdf.setTimeZone(_timeZone);
			return sdf;
		}

		public boolean isDateRelative()
		{
			return _relative.isSelected();
		}

		public void setDateRelative(boolean relative)
		{
			// setSelected does not fire action listeners, so setting the mode from code sends no
			// change event.
			_relative.setSelected(relative);
			_explicit.setSelected(!relative);
		}

		/** The typed date, or null when it can not be read. */
		public Date getExplicitDate()
		{
			try
			{
				// The format is lenient by default, so out-of-range fields such as hour 25 roll
				// over instead of failing. Text after a readable date is ignored, and empty text
				// gives null.
				return format().parse(_dateField.getText().trim());
			}
			catch (ParseException ex)
			{
				return null;
			}
		}

		public void setExplicitDate(Date date)
		{
			_dateField.setText(date == null ? "" : format().format(date));
		}

		/** The offset from now, as a date that moves with the clock; no offset when it can not be read. */
		public RelativeDate getRelativeDateOffset()
		{
			TimeStep offset;
			try
			{
				offset = new TimeStep(_offsetField.getText());
			}
			catch (IllegalArgumentException ex)
			{
				offset = new TimeStep();
			}
			return new RelativeDate(offset, new TimeStep(), _timeZone);
		}

		public void setRelativeDateOffset(TimeStep offset)
		{
			// A null offset leaves the field's current text, whereas setExplicitDate clears its
			// field on null.
			if (offset != null)
			{
				_offsetField.setText(offset.toString());
			}
		}
	}
}
