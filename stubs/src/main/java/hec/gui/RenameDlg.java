/* Stand-in for the GUI library's RenameDlg: asks for a new name and description (and, when shown, a file name).
   getName answers the name entered; OK takes a name that is not empty. */
package hec.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import rma.swing.RmaJDialog;

public class RenameDlg extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final NameDescriptionPanel _panel = new NameDescriptionPanel();
    private final JTextField _fileName = new JTextField(30);
    private final JPanel _filePanel = new JPanel(new GridLayout(1, 2));
    private final JLabel _status = new JLabel(" ");
    private boolean _canceled = true;

    public RenameDlg(Frame owner, boolean modal) {
        this(owner, "Rename", modal);
    }

    public RenameDlg(Frame owner, String title, boolean modal) {
        super(owner, modal, title);
        JPanel top = new JPanel(new BorderLayout());
        top.add(_panel, BorderLayout.NORTH);
        _filePanel.add(new JLabel("File Name:"));
        _filePanel.add(_fileName);
        top.add(_filePanel, BorderLayout.SOUTH);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(_status, BorderLayout.CENTER);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> ok());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            _canceled = true;
            setVisible(false);
        });
        JPanel p = new JPanel();
        p.add(ok);
        p.add(cancel);
        getContentPane().add(p, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    /** Takes the name when it is not empty; true when the dialog closed with it. */
    public boolean ok() {
        if (getName() == null || getName().isEmpty()) {
            _status.setText("Please enter a name");
            return false;
        }
        _canceled = false;
        setVisible(false);
        return true;
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            _canceled = true;
        }
        super.setVisible(b);
    }

    public boolean getCanceled() {
        return _canceled;
    }

    @Override
    public String getName() {
        return _panel == null ? super.getName() : _panel.getName();
    }

    @Override
    public void setName(String name) {
        if (_panel == null) {
            super.setName(name);
        } else {
            _panel.setName(name);
        }
    }

    public String getDescription() {
        return _panel.getDescription();
    }

    public void setDescription(String d) {
        _panel.setDescription(d);
    }

    public String getFileName() {
        return _fileName.getText().trim();
    }

    public void setFileName(String s) {
        _fileName.setText(s);
    }

    public void setFileNameVisible(boolean b) {
        _filePanel.setVisible(b);
        pack();
    }
}
