/* Stand-in for the client library's LoginDlg: the login dialog. Its user field starts with the given user; this
   login accepts the local user (the one running the client, user.name) and no one else, with any password. It
   shows the status of the connection while the client connects. */
package hec.client;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LoginDlg extends JDialog {
    private static final long serialVersionUID = 1L;
    private final JTextField _user = new JTextField(16);
    private final JPasswordField _password = new JPasswordField(16);
    private final JLabel _status = new JLabel(" ");
    private boolean _ok;

    public LoginDlg(Frame owner, String user) {
        super(owner, "Login", true);
        _user.setText(user == null ? "" : user);
        _user.setName("user");
        JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
        fields.add(new JLabel("User:"));
        fields.add(_user);
        fields.add(new JLabel("Password:"));
        fields.add(_password);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            if (accepts(getUser())) {
                _ok = true;
                setVisible(false);
            } else {
                setStatus("User " + getUser() + " may not log in here");
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            _ok = false;
            setVisible(false);
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getRootPane().setDefaultButton(ok);
        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(_status, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /** True when the login accepts the user: the local user only. */
    public boolean accepts(String user) {
        return user != null && user.equals(System.getProperty("user.name"));
    }

    public boolean isOk() {
        return _ok;
    }

    public String getUser() {
        return _user.getText().trim();
    }

    public void setStatus(String status) {
        _status.setText(status);
    }

    public String getStatus() {
        return _status.getText();
    }

    public void setWait(boolean wait) {
        setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }
}
