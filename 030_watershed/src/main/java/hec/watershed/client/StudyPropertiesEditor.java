/*
 * Edits the study map's drawing settings in a dialog. fillForm copies the current values from the
 * shared data holders returned by each getData into the check boxes and spinners. saveForm writes
 * them back to the same holders, persists them through StudyDrawPropertiesImpl and repaints the
 * owner. fillForm must run before showing, or the controls keep their built-in defaults.
 */
package hec.watershed.client;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import rma.swing.RmaJDialog;

/**
 * Edits how the study map draws: names shown and the widths of reservoirs, computation points, levees, diversions
 * and channel modifications; OK keeps them in the user's study drawing property file.
 */
public class StudyPropertiesEditor extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JCheckBox _resNames = new JCheckBox("Reservoir names");
    private final JCheckBox _cpNames = new JCheckBox("Computation point names");
    private final JCheckBox _leveeNames = new JCheckBox("Levee names");
    /**
     * Each width spinner allows whole numbers from 1 to 50 in steps of 1, so its value is always
     * an Integer.
     */
    private final JSpinner _reachWidth = new JSpinner(new SpinnerNumberModel(8, 1, 50, 1));
    private final JSpinner _cpWidth = new JSpinner(new SpinnerNumberModel(8, 1, 50, 1));
    private final JSpinner _leveeWidth = new JSpinner(new SpinnerNumberModel(4, 1, 50, 1));
    private final JSpinner _divWidth = new JSpinner(new SpinnerNumberModel(6, 1, 50, 1));
    private final JSpinner _cmWidth = new JSpinner(new SpinnerNumberModel(8, 1, 50, 1));

    public StudyPropertiesEditor(Frame owner, boolean modal) {
        super(owner, modal, "Study Drawing Properties");
        JPanel p = new JPanel(new GridLayout(0, 2, 5, 5));
        p.add(_resNames);
        p.add(_cpNames);
        p.add(_leveeNames);
        // The grid has two columns; this blank cell pairs with the levee check box so each width
        // label starts a row beside its spinner.
        p.add(new JLabel());
        p.add(new JLabel("Reservoir reach width:"));
        p.add(_reachWidth);
        p.add(new JLabel("Computation point width:"));
        p.add(_cpWidth);
        p.add(new JLabel("Levee width:"));
        p.add(_leveeWidth);
        p.add(new JLabel("Diversion width:"));
        p.add(_divWidth);
        p.add(new JLabel("Channel modification width:"));
        p.add(_cmWidth);
        getContentPane().add(p, BorderLayout.CENTER);
        JButton ok = new JButton("OK");
        // Writes and persists before hiding; Cancel only hides, leaving the holders as they were.
        ok.addActionListener(e -> {
            saveForm();
            setVisible(false);
        });
        JButton close = new JButton("Cancel");
        close.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(ok);
        b.add(close);
        getContentPane().add(b, BorderLayout.SOUTH);
        pack();
    }

    public void fillForm() {
        _resNames.setSelected(StudyReservoirDPData.getData().drawName);
        _cpNames.setSelected(StudyCompPtDPData.getData().drawName);
        _leveeNames.setSelected(StudyLeveeDPData.getData().drawName);
        _reachWidth.setValue(StudyReservoirDPData.getData().reachWidth);
        _cpWidth.setValue(StudyCompPtDPData.getData().compPtWidth);
        _leveeWidth.setValue(StudyLeveeDPData.getData().leveeWidth);
        _divWidth.setValue(StudyDiversionDPData.getData().diversionWidth);
        _cmWidth.setValue(StudyChannelModDPData.getData().channelModWidth);
    }

    public void saveForm() {
        StudyReservoirDPData.getData().drawName = _resNames.isSelected();
        StudyCompPtDPData.getData().drawName = _cpNames.isSelected();
        StudyLeveeDPData.getData().drawName = _leveeNames.isSelected();
        // The casts hold because the integer number models store Integer values.
        StudyReservoirDPData.getData().reachWidth = (Integer) _reachWidth.getValue();
        StudyCompPtDPData.getData().compPtWidth = (Integer) _cpWidth.getValue();
        StudyLeveeDPData.getData().leveeWidth = (Integer) _leveeWidth.getValue();
        StudyDiversionDPData.getData().diversionWidth = (Integer) _divWidth.getValue();
        StudyChannelModDPData.getData().channelModWidth = (Integer) _cmWidth.getValue();
        // Persists only after all five holders are updated, so the saved file has the whole new
        // set.
        new StudyDrawPropertiesImpl().save();
        // Repaints the owner window so the map redraws with the new names and widths at once.
        if (getOwner() != null) {
            getOwner().repaint();
        }
    }
}
