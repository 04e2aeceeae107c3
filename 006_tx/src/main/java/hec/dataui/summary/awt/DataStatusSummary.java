/*
 * Shows a frame listing each data source by name and storage location, with the report time window
 * and time zone in a header label. The frame keeps its own copy of the sources, so that a selected
 * row index maps back to its source. The Verify Data button opens the data verification editor,
 * owned by this frame. Callers read the selected sources, the time window and the time zone back
 * through the getters.
 */
package hec.dataui.summary.awt;

import hec.dataui.tx.DataSource;
import hec.dataui.tx.ValidationFactory;
import hec.heclib.util.HecTime;
import hec.io.DssManagerBridge;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lists data sets over a time window with where each is stored; the selected ones can be opened in
 * the data verification editor.
 */
public class DataStatusSummary extends JFrame {
    private final List<DataSource> _dataSources;
    private final HecTime _startTime;
    private final HecTime _endTime;
    private final TimeZone _timeZone;
    private final JList<String> _list;

    public DataStatusSummary(List<DataSource> dataSources, HecTime startTime, HecTime endTime, TimeZone timeZone,
            Preferences preferences, DssManagerBridge dssManager) {
        super("Data Status Summary");
        // Copied so that row indices keep matching the sources even if the caller's list changes
        // later.
        _dataSources = new ArrayList<>(dataSources);
        _startTime = startTime;
        _endTime = endTime;
        _timeZone = timeZone;
        DefaultListModel<String> names = new DefaultListModel<>();
        for (DataSource dataSource : _dataSources) {
            // A row reads as the name, two spaces, then the location in parentheses.
            names.addElement(dataSource.getName() + "  (" + dataSource.getDataSourceLocation() + ")");
        }
        _list = new JList<>(names);
        JButton verify = new JButton("Verify Data...");
        verify.addActionListener(e -> ValidationFactory.showDataVerify(this, preferences, dssManager, null));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(verify);
        // The times are shown as HecTime text, followed by the time zone id.
        getContentPane().add(new JLabel(startTime + " to " + endTime + " " + timeZone.getID()), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(_list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /**
     * The data sources selected for verification.
     */
    public List<DataSource> getValidationSelectedDataSources() {
        List<DataSource> selected = new ArrayList<>();
        // JList gives the selected indices in increasing order, and the rows were built in source
        // order, so each index picks its source directly and the result keeps list order.
        for (int index : _list.getSelectedIndices()) {
            selected.add(_dataSources.get(index));
        }
        return selected;
    }

    public HecTime getStartTime() {
        return _startTime;
    }

    public HecTime getEndTime() {
        return _endTime;
    }

    public TimeZone getTimeZone() {
        return _timeZone;
    }
}
