/* Stand-in for the shared library's RmaJCalendarField: a text field holding a date as ddMMMyyyy,
   today at first; a typed date that reads is kept when the field loses focus or Enter is pressed,
   and fires the property "date". */
package rma.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTextField;

public class RmaJCalendarField extends JTextField {
    private static final long serialVersionUID = 1L;
    private final SimpleDateFormat format = new SimpleDateFormat("ddMMMyyyy", Locale.US);
    private Date date = new Date();

    public RmaJCalendarField() {
        super(10);
        setText(format.format(date));
        addActionListener(e -> commit());
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
    }

    private void commit() {
        try {
            Date old = date;
            date = getText().trim().isEmpty() ? null : format.parse(getText().trim());
            firePropertyChange("date", old, date);
        } catch (ParseException e) {
            setText(date == null ? "" : format.format(date));
        }
    }

    public Date getDate() {
        return date == null ? null : new Date(date.getTime());
    }

    public void setDate(Date date) {
        this.date = date == null ? null : new Date(date.getTime());
        setText(date == null ? "" : format.format(date));
    }
}
