/* Stand-in for the Swing library's DialogLogHandler: a log handler, added to the root logger when first asked for,
   that keeps the warnings and errors logged and shows them in an error log window (a LogRecordDisplayPanel). */
package rma.swing.logging;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class DialogLogHandler extends Handler {
    private static DialogLogHandler _instance;

    private LogRecordDisplayPanel _panel;
    private JDialog _dialog;
    private Window _parent;

    protected DialogLogHandler() {
        setLevel(Level.WARNING);
    }

    public static synchronized DialogLogHandler getInstance() {
        if (_instance == null) {
            _instance = new DialogLogHandler();
            Logger.getLogger("").addHandler(_instance);
        }
        return _instance;
    }

    /** The panel the records are shown in; set before the window is first shown to use another. */
    public synchronized void setDisplayPanel(LogRecordDisplayPanel panel) {
        _panel = panel;
    }

    public synchronized LogRecordDisplayPanel getDisplayPanel() {
        if (_panel == null) {
            _panel = new LogRecordDisplayPanel();
        }
        return _panel;
    }

    public void setParentWindow(Window parent) {
        _parent = parent;
        if (_dialog != null && parent != null && !_dialog.isVisible()) {
            _dialog.setLocationRelativeTo(parent);
        }
    }

    public void showErrorLogWindow() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::showErrorLogWindow);
            return;
        }
        if (_dialog == null) {
            _dialog = new JDialog(_parent, "Error Log");
            _dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            _dialog.getContentPane().setLayout(new BorderLayout());
            _dialog.getContentPane().add(getDisplayPanel(), BorderLayout.CENTER);
            _dialog.setSize(700, 400);
            _dialog.setLocationRelativeTo(_parent);
        }
        _dialog.setVisible(true);
        _dialog.toFront();
    }

    public void hideErrorLogWindow() {
        if (_dialog != null) {
            _dialog.setVisible(false);
        }
    }

    @Override
    public void publish(LogRecord record) {
        if (record == null || !isLoggable(record)) {
            return;
        }
        getDisplayPanel().addLogRecord(record);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        Logger.getLogger("").removeHandler(this);
    }
}
