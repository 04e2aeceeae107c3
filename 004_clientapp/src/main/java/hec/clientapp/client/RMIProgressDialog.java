/*
 * Shows the progress of a server call while that call runs on its own thread. Every change to a
 * component goes through ui, so the worker thread's progress and message calls reach Swing only on
 * the event thread. startRun takes the call given to setRmiCall, starts it on a daemon thread and
 * then shows the dialog. Because the thread starts first, a modal dialog does not hold the call
 * back. Progress is worked out from the task number, the number of tasks and a factor. The close
 * button asks the server to cancel when the work has not yet been reported complete.
 */
package hec.clientapp.client;

import hec.lang.HtmlAttributes;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import mil.peldaren.usace.hec.rmi.client.RMIProgressDisplay;
import mil.peldaren.usace.hec.rmi.csinterface.RMIComputeCanceledCallback;

import rma.swing.RmaJDialog;

/**
 * Shows the progress of a long server call (opening a workspace, a compute): a progress bar, a status line and the
 * messages; the call itself runs on its own thread once started.
 */
public class RMIProgressDialog extends RmaJDialog implements RMIProgressDisplay {
    private static final long serialVersionUID = 1L;
    private final JProgressBar _bar = new JProgressBar(0, 100);
    private final JLabel _status = new JLabel(" ");
    private final JTextArea _text = new JTextArea(15, 60);
    private final JButton _closeButton = new JButton("Close");
    private final JButton _button2 = new JButton("Save Messages");
    /**
     * Used by a single startRun, which clears it.
     */
    private Runnable _call;
    private RMIComputeCanceledCallback _cancelCallback;
    /**
     * These start at 1 so setProgress never divides by zero. The setters keep the task count and
     * the factor at 1 or more.
     */
    private int _numberTasks = 1;
    private int _taskNumber;
    private int _factor = 1;
    /**
     * Written by the worker thread in workComplete and read on the event thread in
     * closeButtonAction, so it is volatile.
     */
    private volatile boolean _complete;

    public RMIProgressDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Progress");
        _text.setEditable(false);
        JPanel top = new JPanel(new BorderLayout());
        top.add(_bar, BorderLayout.NORTH);
        top.add(_status, BorderLayout.SOUTH);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(_button2);
        buttons.add(_closeButton);
        _button2.setVisible(false);
        _closeButton.addActionListener(e -> closeButtonAction());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(_text), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    private void ui(Runnable r) {
        // On the event thread the change runs at once. From any other thread it is queued for the
        // event thread.
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    /** Closes the dialog; a compute still running is told the user canceled it. */
    public void closeButtonAction() {
        // Cancel is sent only while the work is not complete and a callback has been given. A
        // failed delivery is printed in the dialog, and the dialog is still hidden.
        if (!_complete && _cancelCallback != null) {
            try {
                _cancelCallback.computeCanceled();
            } catch (RemoteException e) {
                printErrorMessage("Cancel not delivered: " + e);
            }
        }
        // Only hidden. The dialog is not disposed.
        setVisible(false);
    }

    public void buttonIsVisible(boolean b) {
        _closeButton.setVisible(b);
    }

    public void setButton2Label(String label) {
        _button2.setText(label);
        _button2.setVisible(true);
    }

    public void setTextAreaFont(Font f) {
        if (f != null) {
            _text.setFont(f);
        }
    }

    /** Everything printed so far. */
    public String getText() {
        return _text.getText();
    }

    public String getStatus() {
        return _status.getText();
    }

    public boolean isComplete() {
        return _complete;
    }

    @Override
    public void setBackground(String color) {
        // messages are shown as plain text
    }

    @Override
    public void setWarningColor(String color) {
    }

    @Override
    public void setErrorColor(String color) {
    }

    @Override
    public void setTextColor(String color) {
    }

    @Override
    public void setRmiCall(Runnable call) {
        _call = call;
    }

    /** Shows the dialog and starts the call set, if any, on its own thread. */
    @Override
    public void startRun(boolean b) {
        // _call is read and cleared first, so a second startRun does not run the same call again.
        Runnable call = _call;
        _call = null;
        _complete = false;
        if (call != null) {
            Thread t = new Thread(call, "Progress call");
            t.setDaemon(true);
            // The thread starts before the dialog is shown, because setVisible on a modal dialog
            // blocks until the dialog is hidden. As a daemon thread it does not keep the JVM
            // alive.
            t.start();
        }
        ui(() -> setVisible(true));
    }

    @Override
    public void setProgress(int p) {
        // Each task gets an equal share of 100, and p fills the current task's share, using
        // integer division. For example, with 4 tasks, task 2, factor 1 and p = 50: 100 / 4 = 25,
        // plus 50 / 4 = 12, gives 37. A task number of 0 or less counts as no finished tasks, and
        // the total is capped at 100.
        ui(() -> _bar.setValue(Math.min(100, (_taskNumber > 0 ? (_taskNumber - 1) * 100 : 0) / _numberTasks
                + p * _factor / _numberTasks)));
    }

    @Override
    public void printMessage(String s) {
        // A newline is added only when missing. Each message goes to standard output and also to
        // the dialog.
        System.out.print(s.endsWith("\n") ? s : s + "\n");
        ui(() -> _text.append(s.endsWith("\n") ? s : s + "\n"));
    }

    @Override
    public void printLogMessage(String s) {
        // Log messages go only to standard output, not to the dialog.
        System.out.println(s);
    }

    @Override
    public void setProgressFactor(int i) {
        // A factor of 0 or less is stored as 1.
        _factor = Math.max(1, i);
    }

    @Override
    public void setNumberTasks(int n) {
        _numberTasks = Math.max(1, n);
    }

    @Override
    public void setTaskNumber(int n) {
        _taskNumber = n;
    }

    @Override
    public void printStatus(String s) {
        ui(() -> _status.setText(s));
    }

    @Override
    public void printErrorMessage(String s) {
        printMessage("ERROR: " + s);
    }

    @Override
    public void printWarningMessage(String s) {
        printMessage("WARNING: " + s);
    }

    @Override
    public void workComplete() {
        // The flag is set before the bar fills, so closing afterwards sends no cancel.
        _complete = true;
        ui(() -> _bar.setValue(100));
    }

    @Override
    public void setLineAttributes(HtmlAttributes a) {
    }

    @Override
    public void printTableRow(boolean isHeader, String s) {
        printMessage(s);
    }

    @Override
    public void printSeparator() {
        // Separators and table rows are printed as plain message lines.
        printMessage("----------------------------------------");
    }

    @Override
    public void setComputeCanceledCallback(RMIComputeCanceledCallback callback) {
        _cancelCallback = callback;
    }

    @Override
    public void setCanceledComputeFinished(boolean success) {
        // Reports whether a cancel the server acted on ended cleanly.
        printMessage(success ? "Compute canceled" : "Cancel failed");
    }
}
