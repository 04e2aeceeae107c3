/* Stand-in for the GUI library's TimeZonePanel: picks a time zone from a list of "(GMT -hh:mm) Name" entries and
   tells its offset in whole hours. */
package hec.gui;

import hec.lang.NamedType;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import rma.swing.DefaultJPanel;

public class TimeZonePanel extends DefaultJPanel {
    private static final long serialVersionUID = 1L;
    public static final String[] TIME_ZONES = {"(GMT -10:00) Hawaii", "(GMT -09:00) Alaska", "(GMT -08:00) Pacific Time",
        "(GMT -07:00) Mountain Time", "(GMT -06:00) Central Time", "(GMT -05:00) Eastern Time", "(GMT -04:00) Atlantic Time",
        "(GMT +00:00) Greenwich Mean Time", "(GMT +01:00) Central European Time", "(GMT +09:00) Japan",
        "(GMT +10:00) Guam"};
    protected final JComboBox<String> timeZoneCombo = new JComboBox<>(TIME_ZONES);

    public TimeZonePanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel("Time Zone:"));
        add(timeZoneCombo);
        timeZoneCombo.setSelectedIndex(-1);
    }

    public JComboBox<String> getTimeZoneCombo() {
        return timeZoneCombo;
    }

    /** The offset from GMT, in hours, of the zone chosen; 0 when none is. */
    public int getHoursOffset() {
        Object o = timeZoneCombo.getSelectedItem();
        return o == null ? 0 : offsetOf(o.toString());
    }

    /** The hours of a "(GMT -hh:mm) Name" entry. */
    public static int offsetOf(String label) {
        int i = label.indexOf("GMT");
        if (i < 0) {
            return 0;
        }
        String s = label.substring(i + 3).trim();
        int colon = s.indexOf(':');
        try {
            return Integer.parseInt((colon < 0 ? s : s.substring(0, colon)).replace("+", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A zone must be chosen. */
    @Override
    public boolean savePanel(NamedType object) {
        return timeZoneCombo.getSelectedItem() != null;
    }
}
