/* Stand-in for the GUI library's NameDialog: asks for a name and a description. OK takes a name that is not empty
   and not one of the existing names; getName answers the name entered. */
package hec.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.Document;

import rma.swing.RmaJDialog;

public class NameDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    protected final NameDescriptionPanel _panel = new NameDescriptionPanel();
    private final JLabel _status = new JLabel(" ");
    private final List<String> _existing = new ArrayList<>();
    private boolean _canceled = true;

    public NameDialog(Frame owner, boolean modal) {
        super(owner, modal);
        setTitle("Name");
        getContentPane().add(_panel, BorderLayout.NORTH);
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

    /** Accepts the name when it may be used; true when the dialog closed with it. */
    public boolean ok() {
        String reason = checkName(getName());
        if (reason != null) {
            _status.setText(reason);
            return false;
        }
        _canceled = false;
        setVisible(false);
        return true;
    }

    /** Why the name may not be used, or null when it may. */
    public String checkName(String name) {
        if (name == null || name.isEmpty()) {
            return "Please enter a name";
        }
        for (String s : _existing) {
            if (s != null && s.equalsIgnoreCase(name)) {
                return "The name " + name + " is already used";
            }
        }
        return null;
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            _canceled = true;
            _status.setText(" ");
        }
        super.setVisible(b);
    }

    public boolean isCanceled() {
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

    /** The names already used, which the name entered may not be. */
    public void setExistingNames(List names) {
        _existing.clear();
        if (names != null) {
            for (Object o : names) {
                _existing.add(o == null ? null : o.toString());
            }
        }
    }

    public void setNameFieldDocument(Document doc) {
        _panel.setNameDocument(doc);
    }
}
