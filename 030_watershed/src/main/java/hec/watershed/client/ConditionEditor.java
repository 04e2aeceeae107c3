/*
 * Lets the user pick a condition from a combo box. Every project of the study condition is shown
 * as a check box, ticked when the chosen condition holds that project. On OK, the ticks are
 * written back and the condition is saved. setConditionList must come first: until it is set,
 * fillForm lists nothing, fillForm(Condition) shows no boxes, and addCondition returns null.
 * _condition and _boxes hold the condition and boxes last shown, and saveForm reads them. For the
 * study condition the boxes are disabled and saveForm does nothing.
 */
package hec.watershed.client;

import hec.model.DataObject;
import hec.watershed.model.Condition;
import hec.watershed.model.ConditionContainer;
import hec.watershed.model.ConditionDataList;
import hec.watershed.model.Project;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rma.swing.RmaJDialog;

/**
 * Edits the conditions (configurations) of the study: which projects each holds; new conditions are added here. The
 * study condition holds all the projects and is not edited.
 */
public class ConditionEditor extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JComboBox<Object> _conditions = new JComboBox<>();
    private final JPanel _projects = new JPanel(new GridLayout(0, 1));
    private final List<JCheckBox> _boxes = new ArrayList<>();
    private final JButton _add = new JButton("New...");
    private final JButton _ok = new JButton("OK");
    /**
     * This flag is only stored and reported by isProgramSetupAllowed.
     */
    private final boolean _programSetup;
    private ConditionContainer _list;
    private Condition _condition;

    public ConditionEditor(Frame owner, boolean modal, boolean programSetup, boolean showProjects) {
        super(owner, modal, "Configuration Editor");
        _programSetup = programSetup;
        JPanel top = new JPanel();
        top.add(_conditions);
        top.add(_add);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(_projects), BorderLayout.CENTER);
        // This only hides the panel. The boxes are still built, and saveForm still applies them.
        _projects.setVisible(showProjects);
        _conditions.addActionListener(e -> {
            // The listener also fires while the box is emptied or refilled. The instanceof check
            // ignores a null selection.
            if (_conditions.getSelectedItem() instanceof Condition) {
                fillForm((Condition) _conditions.getSelectedItem());
            }
        });
        _add.addActionListener(e -> {
            String name = JOptionPane.showInputDialog(this, "Name of the new configuration");
            if (name != null) {
                addCondition(name.trim());
            }
        });
        _ok.addActionListener(e -> {
            // The form is saved before the dialog hides. Close hides without saving.
            saveForm();
            setVisible(false);
        });
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(_ok);
        b.add(close);
        getContentPane().add(b, BorderLayout.SOUTH);
        setSize(400, 450);
    }

    public boolean isProgramSetupAllowed() {
        return _programSetup;
    }

    public void setConditionList(ConditionContainer list) {
        _list = list;
    }

    /** Lists the conditions. */
    public void fillForm() {
        _conditions.removeAllItems();
        // Only a ConditionDataList can list its objects. Any other container leaves the box empty.
        if (_list instanceof ConditionDataList) {
            for (DataObject o : ((ConditionDataList) _list).getObjects()) {
                _conditions.addItem(o);
            }
        }
    }

    /** Shows the projects, those of the condition checked. */
    public void fillForm(Condition c) {
        _condition = c;
        _conditions.setSelectedItem(c);
        _projects.removeAll();
        _boxes.clear();
        // The boxes come from the study condition's projects, since it holds all the projects.
        Condition study = _list == null ? null : _list.getStudyCondition();
        if (study != null && c != null) {
            for (Object o : study.getProjects()) {
                Project p = (Project) o;
                JCheckBox cb = new JCheckBox(p.getUserDisplayedType() + " " + p.getName(), c.hasProject(p));
                // The project is kept on its box, so saveForm maps a box back to its project
                // without reading the label.
                cb.putClientProperty("project", p);
                cb.setEnabled(!c.isStudyCondition());
                _boxes.add(cb);
                _projects.add(cb);
            }
        }
        _projects.revalidate();
        _projects.repaint();
    }

    /** A new condition of the name (which must be new); the condition, or null. */
    public Condition addCondition(String name) {
        // Returns null for an empty name, a list that is not a ConditionDataList, or a name
        // already in use.
        if (name.isEmpty() || !(_list instanceof ConditionDataList) || ((ConditionDataList) _list).getObject(name) != null) {
            return null;
        }
        Condition c = ((ConditionDataList) _list).addCondition(name, "");
        // The conditions are relisted first, so the new condition is in the box before fillForm(c)
        // selects it.
        fillForm();
        if (c != null) {
            fillForm(c);
        }
        return c;
    }

    /** Writes which projects the condition holds and saves it. */
    public void saveForm() {
        if (_condition == null || _condition.isStudyCondition()) {
            return;
        }
        // Every box is applied: ticked projects are added and unticked ones removed, so each box
        // decides its project's membership.
        for (JCheckBox cb : _boxes) {
            Project p = (Project) cb.getClientProperty("project");
            if (cb.isSelected()) {
                _condition.addProject(p);
            } else {
                _condition.removeProject(p);
            }
        }
        _condition.save();
    }

    @Override
    public void setEditable(boolean b) {
        _add.setEnabled(b);
        // Close stays enabled, so the dialog can still be left when editing is off.
        _ok.setEnabled(b);
    }
}
