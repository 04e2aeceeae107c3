/*
 * Shows a modal dialog with two display-mode radio buttons and three quality-flag checkboxes, set
 * from the stored preferences. OK calls select, which writes the mode and flags back to those
 * preferences and clears the canceled state; Cancel, or closing the window, leaves the dialog
 * canceled. Once the dialog is closed, getDataSourceList builds a ValidationDataSourceList, either
 * from the selection list files or from the given data sources, and passes it the preferences the
 * choice was written to.
 */
package hec.dataui.tx;

import hec.heclib.util.HecTime;
import hec.io.DssManagerBridge;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.nio.file.Path;
import java.util.List;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Asks which data sets the data verification editor shows: all of them, or those with values of
 * the chosen quality flags. The choice is kept in the preferences the data source list filters by.
 * The data sets are the selected data sources, or with a list those of the selection list files.
 */
public class DataVerificationModeSelector extends JDialog {
    /**
     * Preference key for the mode, whose value is DISPLAY_ALL or DISPLAY_QUALITY.
     */
    public static final String DISPLAY_MODE = "Display Mode";
    public static final String DISPLAY_ALL = "Display All Locations";
    public static final String DISPLAY_QUALITY = "Display Locations With Specific Quality Flags";
    /**
     * These names are both the checkbox labels and the preference keys; their order matches the
     * flag arguments of select and the box indices read by OK.
     */
    private static final String[] FLAGS = {"Questionable", "Rejected", "Missing"};

    private final HecTime _startTime;
    private final HecTime _endTime;
    private final TimeZone _timeZone;
    private final List<DataSource> _dataSources;
    private final List<Path> _fileList;
    private final boolean _list;
    private final Preferences _preferences;
    private final DssManagerBridge _dssManager;
    private final DssManagerBridge _remoteDssManager;
    private final JRadioButton _allButton = new JRadioButton(DISPLAY_ALL);
    private final JRadioButton _qualityButton = new JRadioButton(DISPLAY_QUALITY);
    private final JCheckBox[] _flagBoxes = new JCheckBox[FLAGS.length];
    /**
     * Starts true so that every way of closing other than OK counts as canceled.
     */
    private boolean _canceled = true;

    public DataVerificationModeSelector(JFrame parent, HecTime startTime, HecTime endTime, TimeZone timeZone,
            List<DataSource> dataSources, List<Path> fileList, boolean list, Preferences preferences,
            DssManagerBridge dssManager, DssManagerBridge remoteDssManager) {
        super(parent, "Data Verification Mode", true);
        _startTime = startTime;
        _endTime = endTime;
        _timeZone = timeZone;
        _dataSources = dataSources;
        _fileList = fileList;
        _list = list;
        _preferences = preferences;
        _dssManager = dssManager;
        _remoteDssManager = remoteDssManager;

        ButtonGroup group = new ButtonGroup();
        group.add(_allButton);
        group.add(_qualityButton);
        // A missing key, or any stored value other than DISPLAY_QUALITY, selects all locations.
        boolean quality = DISPLAY_QUALITY.equals(preferences.get(DISPLAY_MODE, DISPLAY_ALL));
        _allButton.setSelected(!quality);
        _qualityButton.setSelected(quality);
        JPanel modes = new JPanel(new GridLayout(0, 1));
        modes.setBorder(BorderFactory.createTitledBorder("Display"));
        modes.add(_allButton);
        modes.add(_qualityButton);
        for (int i = 0; i < FLAGS.length; i++) {
            // A flag that was never stored starts checked.
            _flagBoxes[i] = new JCheckBox(FLAGS[i], preferences.getBoolean(FLAGS[i], true));
            // The left inset of 20 pixels sets the boxes under the quality button.
            _flagBoxes[i].setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
            modes.add(_flagBoxes[i]);
        }
        // The listener enables the boxes only while quality mode is selected; the call after it
        // sets their starting state, because no change event has fired yet.
        _qualityButton.addChangeListener(e -> enableFlags());
        enableFlags();

        JButton ok = new JButton("OK");
        // Boxes 0, 1 and 2 are Questionable, Rejected and Missing.
        ok.addActionListener(e -> select(_qualityButton.isSelected(), _flagBoxes[0].isSelected(),
                _flagBoxes[1].isSelected(), _flagBoxes[2].isSelected()));
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(modes, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(parent);
    }

    private void enableFlags() {
        for (JCheckBox box : _flagBoxes) {
            box.setEnabled(_qualityButton.isSelected());
        }
    }

    /**
     * Keeps the choice (quality flags to look for, or all data sets) and closes the dialog.
     */
    public void select(boolean byQuality, boolean questionable, boolean rejected, boolean missing) {
        // The flags are stored even in all-locations mode, so reopening the dialog shows them as
        // they were left.
        _preferences.put(DISPLAY_MODE, byQuality ? DISPLAY_QUALITY : DISPLAY_ALL);
        boolean[] flags = {questionable, rejected, missing};
        for (int i = 0; i < FLAGS.length; i++) {
            _preferences.putBoolean(FLAGS[i], flags[i]);
        }
        _canceled = false;
        dispose();
    }

    public boolean getCanceled() {
        return _canceled;
    }

    /**
     * The data sources to verify, or null when canceled or the selection list files give none.
     */
    public DataSourceList getDataSourceList() {
        if (_canceled) {
            return null;
        }
        ValidationDataSourceList dataSourceList;
        // File mode needs both the list option and at least one file; otherwise the given sources
        // are used. The first file builds the list, and each further file builds its own list
        // whose sources are appended through add, so they also get the list's editor listeners.
        // For example, files a, b and c give the list of a, followed by the sources of b and then
        // c.
        if (_list && _fileList != null && !_fileList.isEmpty()) {
            dataSourceList = new ValidationDataSourceList(_startTime, _endTime, _timeZone, _preferences,
                    _fileList.get(0), _dssManager, _remoteDssManager);
            for (Path file : _fileList.subList(1, _fileList.size())) {
                ValidationDataSourceList more = new ValidationDataSourceList(_startTime, _endTime, _timeZone,
                        _preferences, file, _dssManager, _remoteDssManager);
                for (int i = 0; i < more.size(); i++) {
                    dataSourceList.add(more.get(i));
                }
            }
        } else {
            // In this branch, initDataSources puts the time window on the sources; it returns
            // false when either time is undefined, and then no list is given.
            dataSourceList = new ValidationDataSourceList(_startTime, _endTime, _timeZone, _preferences);
            _dataSources.forEach(dataSourceList::add);
            if (!dataSourceList.initDataSources()) {
                return null;
            }
        }
        // An empty list is returned as null, so callers need to check only for null.
        return dataSourceList.size() > 0 ? dataSourceList : null;
    }
}
