/*
 * Builds a dialog with one read-only text area inside a scroll pane; fillForm fills it with a
 * remote workspace's details as five labelled lines, and getText reads it back.
 */
package hec.clientapp.client;

import hec.clientapp.rmi.csinterface.RmiWorkspace;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.rmi.RemoteException;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import rma.swing.RmaJDialog;

/**
 * Shows a workspace's name, description, folder, file and users.
 */
public class WorkspaceInfoDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JTextArea _text = new JTextArea(12, 50);

    public WorkspaceInfoDialog(Frame parent, boolean modal) {
        super(parent, modal);
        _text.setEditable(false);
        getContentPane().add(new JScrollPane(_text), BorderLayout.CENTER);
        pack();
    }

    public void fillForm(RmiWorkspace w) {
        // A null workspace empties the text, so the previous workspace's details don't stay on
        // show.
        if (w == null) {
            _text.setText("");
            return;
        }
        try {
            _text.setText("Name: " + w.getTitleName() + "\nDescription: " + w.getDescription() + "\nFolder: "
                    + w.getWorkspacePath() + "\nFile: " + w.getWorkspaceFile() + "\nUsers: " + w.getUsers());
        } catch (RemoteException e) {
            // A remote failure while fetching any of the five values replaces the whole text with
            // the error, so no partial details appear.
            _text.setText("Workspace unreachable: " + e);
        }
    }

    public String getText() {
        return _text.getText();
    }
}
