/*
 * Shows and edits one project's description as its notes. Call fillForm with the condition before
 * setSelectedProject, because the title reads the condition only at that moment.
 * setSelectedProject loads the text, and save writes it back to the project only when it has
 * changed. setEditable locks both the text and the OK button for read-only use.
 */
package hec.watershed.client;

import hec.watershed.model.Condition;
import hec.watershed.model.Project;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import rma.swing.RmaJDialog;

/**
 * The notes of a project (its description) in the selected condition.
 */
public class ProjectNotesJDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JLabel _title = new JLabel(" ");
    private final JTextArea _notes = new JTextArea(8, 40);
    private final JButton _ok = new JButton("OK");
    private Project _project;
    private Condition _condition;

    public ProjectNotesJDialog(Frame owner, boolean modal) {
        super(owner, modal, "Project Notes");
        getContentPane().add(_title, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(_notes), BorderLayout.CENTER);
        JButton close = new JButton("Close");
        // OK runs save before hiding the dialog, while Close only hides it, so any edits are
        // dropped on Close.
        _ok.addActionListener(e -> {
            save();
            setVisible(false);
        });
        close.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(_ok);
        b.add(close);
        getContentPane().add(b, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Only stores the condition. Nothing is redrawn here, so a project shown before this call
     * keeps a title without the condition's name.
     */
    public void fillForm(Condition c) {
        _condition = c;
    }

    public void setNotesVisible(boolean b) {
        _notes.setVisible(b);
    }

    public void setSelectedProject(Project p) {
        _project = p;
        // With type "Levee", name "North" and condition "Existing", the title reads "Levee North
        // in Existing". With no condition the " in ..." part is left off, and with no project a
        // single space is shown.
        _title.setText(p == null ? " " : p.getUserDisplayedType() + " " + p.getName()
                + (_condition == null ? "" : " in " + _condition.getName()));
        _notes.setText(p == null ? "" : p.getDescription());
    }

    /** Writes the notes to the project and saves it. */
    public void save() {
        // Compares the text with the stored description first, so pressing OK without a change
        // neither marks the project modified nor saves it.
        if (_project != null && !_notes.getText().equals(_project.getDescription())) {
            _project.setDescription(_notes.getText());
            _project.setModified(true);
            _project.save();
        }
    }

    @Override
    public void setEditable(boolean b) {
        // Disabling OK as well as the text area means a read-only dialog cannot reach save through
        // its buttons.
        _notes.setEditable(b);
        _ok.setEnabled(b);
    }
}
