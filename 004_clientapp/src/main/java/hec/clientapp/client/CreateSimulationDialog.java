/*
 * Collects a simulation's settings in a dialog that hides itself on OK or Cancel. Callers fill it,
 * show it, then read isCanceled and the getters. OK first runs validateForm and keeps the dialog
 * open with a message while the form has a problem. The fillForm overloads reset the canceled flag
 * and load either the workspace's runs of a class or an existing simulation. The list entries left
 * selected become the simulation's runs through getSelectedRuns.
 */
package hec.clientapp.client;

import hec.clientapp.model.SimulationPeriod;
import hec.heclib.util.HecTime;
import hec.io.Identifier;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import rma.swing.RmaJDialog;

/**
 * Asks for a simulation's name, description, time window (lookback, start, end as "ddMMMyyyy, HHmm"), time step,
 * and the alternatives (runs) it holds; in edit mode (1) the name stays fixed.
 */
public class CreateSimulationDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    /**
     * The order matches getTimeStepType, where index plus one gives 1 for minutes, 2 for hours and
     * 3 for days.
     */
    private static final String[] STEP_TYPES = {"Minute", "Hour", "Day"};
    private final JTextField _name = new JTextField(20);
    private final JTextField _description = new JTextField(30);
    private final JTextField _lookback = new JTextField(16);
    private final JTextField _start = new JTextField(16);
    private final JTextField _end = new JTextField(16);
    /**
     * The step count runs from 1 to 1440 and starts at 1.
     */
    private final JSpinner _step = new JSpinner(new SpinnerNumberModel(1, 1, 1440, 1));
    private final JComboBox<String> _stepType = new JComboBox<>(STEP_TYPES);
    private final DefaultListModel<String> _alternatives = new DefaultListModel<>();
    private final JList<String> _altList = new JList<>(_alternatives);
    private final JTextField _newAlternative = new JTextField(12);
    private final JCheckBox _extract = new JCheckBox("Run time series extract");
    private final JPanel _tablePanel = new JPanel(new BorderLayout());
    private int _editMode;
    /**
     * Starts true, so closing the window without pressing OK reads as a cancel.
     */
    private boolean _canceled = true;

    public CreateSimulationDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Simulation Editor");
        // Hours are the default unit.
        _stepType.setSelectedIndex(1);
        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        fields.add(new JLabel("Name"));
        fields.add(_name);
        fields.add(new JLabel("Description"));
        fields.add(_description);
        fields.add(new JLabel("Lookback"));
        fields.add(_lookback);
        fields.add(new JLabel("Start"));
        fields.add(_start);
        fields.add(new JLabel("End"));
        fields.add(_end);
        JPanel step = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        step.add(_step);
        step.add(_stepType);
        fields.add(new JLabel("Time step"));
        fields.add(step);
        JPanel add = new JPanel(new FlowLayout(FlowLayout.LEFT));
        add.add(_newAlternative);
        JButton addButton = new JButton("Add");
        addButton.addActionListener(e -> {
            String n = _newAlternative.getText().trim();
            // Blank names and names already listed are ignored. A new name is appended and added
            // to the selection, so it counts in getSelectedRuns without the user clicking it.
            if (!n.isEmpty() && !_alternatives.contains(n)) {
                _alternatives.addElement(n);
                _altList.addSelectionInterval(_alternatives.size() - 1, _alternatives.size() - 1);
            }
            // The entry field clears whether or not the name was added.
            _newAlternative.setText("");
        });
        add.add(addButton);
        _tablePanel.add(new JScrollPane(_altList), BorderLayout.CENTER);
        _tablePanel.add(add, BorderLayout.SOUTH);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(_extract);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            // Only a form that passes validation sets _canceled to false; otherwise the message
            // shows and the dialog stays visible.
            String msg = validateForm();
            if (msg != null) {
                JOptionPane.showMessageDialog(this, msg, "Incomplete Information", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            _canceled = false;
            setVisible(false);
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            _canceled = true;
            setVisible(false);
        });
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(_tablePanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setTablePanelBorderTitle("Alternatives");
        pack();
    }

    /** Why the form cannot be accepted, or null. */
    String validateForm() {
        // Uses the overridden getName, which is the trimmed name field, so a name of only blanks
        // counts as empty.
        if (getName().isEmpty()) {
            return "Please enter a name";
        }
        HecTime lb = new HecTime(getLookbackDate());
        HecTime st = new HecTime(getStartDate());
        HecTime en = new HecTime(getEndDate());
        // If any of the three times is not defined, they all get the same message.
        if (!lb.isDefined() || !st.isDefined() || !en.isDefined()) {
            return "Please enter the lookback, start and end times";
        }
        // Equal times pass the checks: the lookback may equal the start, and the end may equal the
        // start.
        if (lb.greaterThan(st)) {
            return "The lookback time must not be after the start time";
        }
        if (en.lessThan(st)) {
            return "The end time must not be before the start time";
        }
        return null;
    }

    public void setEditMode(int mode) {
        _editMode = mode;
        // Only mode 0 leaves the name editable; any other mode locks it.
        _name.setEditable(mode == 0);
    }

    public void setTablePanelBorderTitle(String title) {
        _tablePanel.setBorder(BorderFactory.createTitledBorder(title));
    }

    /** "1HOUR" and the like. */
    public void setDefaultTimeStep(String step) {
        // Case and outer blanks are ignored. For "15min" the digits give a step of 15 and "MIN"
        // picks index 0. "1HOUR" gives 1 and index 1. "DAY" has no digits, so it keeps the current
        // step and picks index 2. Any other unit falls back to hours.
        String s = step.trim().toUpperCase();
        int i = 0;
        while (i < s.length() && Character.isDigit(s.charAt(i))) {
            i++;
        }
        if (i > 0) {
            _step.setValue(Integer.parseInt(s.substring(0, i)));
        }
        String unit = s.substring(i);
        _stepType.setSelectedIndex(unit.startsWith("MIN") ? 0 : unit.startsWith("DAY") ? 2 : 1);
    }

    /** A new simulation: the alternatives offered are the workspace's runs of the class. */
    public void fillForm(String appType, String runClass) {
        // Reset so that an OK from an earlier showing does not carry over.
        _canceled = true;
        _name.setText("");
        _description.setText("");
        _alternatives.clear();
        // Without a workspace the list stays empty. The time fields and the step keep whatever
        // they held before.
        if (ClientApp.Workspace() != null) {
            for (Identifier id : ClientApp.Workspace().getManagerIDList(appType, runClass)) {
                _alternatives.addElement(id.getName());
            }
        }
    }

    /** Editing a simulation. */
    public void fillForm(SimulationPeriod sim) {
        _canceled = true;
        _name.setText(sim.getName());
        _description.setText(sim.getDescription());
        _lookback.setText(sim.getLookbackDateString());
        _start.setText(sim.getStartDateString());
        _end.setText(sim.getEndDateString());
        _step.setValue(sim.getTimestep());
        // A stored type of 1 to 3 maps to index 0 to 2, and values outside that range are clamped:
        // 0 gives minutes and 5 gives days.
        _stepType.setSelectedIndex(Math.max(0, Math.min(2, sim.getTimeIncrementType() - 1)));
        _alternatives.clear();
        String[] alts = sim.getAlternatives();
        for (String a : alts) {
            _alternatives.addElement(a);
        }
        // Every alternative of the edited simulation starts selected.
        _altList.setSelectionInterval(0, alts.length - 1);
    }

    public void setFields(String name, String description, String lookback, String start, String end) {
        _name.setText(name);
        _description.setText(description);
        _lookback.setText(lookback);
        _start.setText(start);
        _end.setText(end);
    }

    public boolean isCanceled() {
        return _canceled;
    }

    @Override
    public String getName() {
        // _name is still null if this runs inside the superclass constructor, before the field
        // initializers; an empty string is returned then.
        return _name == null ? "" : _name.getText().trim();
    }

    public String getDescription() {
        return _description.getText();
    }

    public String getLookbackDate() {
        return _lookback.getText().trim();
    }

    public String getStartDate() {
        return _start.getText().trim();
    }

    public String getEndDate() {
        return _end.getText().trim();
    }

    public int getTimestep() {
        // The spinner's number model holds Integer values, so the cast holds.
        return (Integer) _step.getValue();
    }

    /** 1 minutes, 2 hours, 3 days. */
    public int getTimeStepType() {
        return _stepType.getSelectedIndex() + 1;
    }

    public String[] getSelectedRuns() {
        // The selected names come back in list order.
        List<String> l = new ArrayList<>(_altList.getSelectedValuesList());
        return l.toArray(new String[0]);
    }

    public boolean runSimulationExtract() {
        // The box is never set in code, so it stays unchecked until the user ticks it.
        return _extract.isSelected();
    }
}
