/* Stand-in for the shared library's MilitaryDateTimeField: a text field for a date and 24-hour time, written in its
   format (a DateTimeFormatter pattern, English month names), e.g. "01Jan2024 1300". */
package rma.swing;

import javax.swing.JTextField;

public class MilitaryDateTimeField extends JTextField {
    private static final long serialVersionUID = 1L;
    private static final String FORMAT = "ddMMMyyyy HHmm";

    public MilitaryDateTimeField() {
        super(14);
        setToolTipText("Date and time, e.g. 01Jan2024 1300");
    }

    /** The pattern the text is written in. */
    public String getFormat() {
        return FORMAT;
    }
}
