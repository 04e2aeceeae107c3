/*
 * A modeless Swing dialog that is the ProgressListener of one download, with a progress bar, a
 * styled message pane and one button. Listener calls may come from any thread, so each change to
 * the components goes through onEventThread, which runs the change at once on the event thread and
 * otherwise queues it with invokeLater. The _ended flag, cleared by start and set by setToClose or
 * finish, decides whether close cancels the download first. The _closed flag makes the close
 * action run at most once, since both the button and the window's close box call close and start
 * never resets it.
 */
package hec.metvue.cumulusclient;

import hec.ui.ProgressListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Shows the messages and progress of one Cumulus download. Its button cancels the download while it runs and closes
 * the dialog once the download has ended; closing the dialog either way runs the close action once.
 */
final class CumulusProgressDialog extends JDialog implements ProgressListener {

    /**
     * Run by close only while the download has not ended.
     */
    private final Runnable _cancelAction;
    /**
     * Run by close at most once over the dialog's life, guarded by _closed.
     */
    private final Runnable _closeAction;
    private final JTextPane _messages = new JTextPane();
    private final JProgressBar _progressBar = new JProgressBar(0, 100);
    private final JButton _button = new JButton("Cancel");
    /**
     * Written by start and setToClose and read by close; all of these run on the event thread.
     */
    private boolean _ended;
    private boolean _closed;

    CumulusProgressDialog(Window owner, String title, Runnable cancelAction, Runnable closeAction) {
        // Modeless, so the owner window stays usable while the download runs.
        super(owner, title, ModalityType.MODELESS);
        _cancelAction = cancelAction;
        _closeAction = closeAction;
        _messages.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(_messages);
        scrollPane.setPreferredSize(new Dimension(560, 260));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(_button);
        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(_progressBar, BorderLayout.NORTH);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // The same handler serves both labels; whether it cancels depends on _ended, not on the
        // button text.
        _button.addActionListener(e -> close());
        // Swing is kept from hiding the window on its own, so the close box goes through close and
        // still cancels and runs the close action.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * Clears the messages and progress for a new download.
     */
    void start() {
        onEventThread(() -> {
            _messages.setText("");
            _progressBar.setValue(0);
            _button.setText("Cancel");
            _ended = false;
        });
    }

    void startWaitAnimation() {
        onEventThread(() -> _progressBar.setIndeterminate(true));
    }

    void stopWaitAnimation() {
        onEventThread(() -> _progressBar.setIndeterminate(false));
    }

    /**
     * The download has ended: the button now closes the dialog.
     */
    void setToClose() {
        onEventThread(() -> {
            _ended = true;
            _button.setText("Close");
        });
    }

    @Override
    public void progress(String message) {
        progress(message, MessageType.GENERAL);
    }

    @Override
    public void progress(String message, MessageType type) {
        // The document is changed only on the event thread, and queued appends keep the order of
        // the calls.
        onEventThread(() -> append(message, type));
    }

    @Override
    public void progress(String message, MessageType type, int percentDone) {
        onEventThread(() -> {
            // The bar's range is 0 to 100, set when it is created, so percentDone is read as a
            // percentage.
            _progressBar.setValue(percentDone);
            append(message, type);
        });
    }

    @Override
    public void finish() {
        // Both steps are queued in call order when called off the event thread, so the bar stops
        // before the button turns to Close.
        stopWaitAnimation();
        setToClose();
    }

    private void append(String message, MessageType type) {
        SimpleAttributeSet style = new SimpleAttributeSet();
        // GENERAL text is plain black, ERROR text is bold red and any other type is bold black.
        StyleConstants.setBold(style, type != MessageType.GENERAL);
        StyleConstants.setForeground(style, type == MessageType.ERROR ? Color.RED : Color.BLACK);
        try {
            // Each message goes at the current end of the document as its own line.
            _messages.getDocument().insertString(_messages.getDocument().getLength(), message + "\n", style);
        } catch (BadLocationException e) {
            // The offset is always the document's current length, which is valid, so this
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Cancels a download still running, then closes.
     */
    private void close() {
        // Example: pressing Cancel while a download runs calls the cancel action, disposes and
        // runs the close action; after finish, pressing Close only disposes and runs the close
        // action.
        if (!_ended) {
            _cancelAction.run();
        }
        // dispose runs on every call; only the close action is guarded.
        dispose();
        if (!_closed) {
            _closed = true;
            _closeAction.run();
        }
    }

    /**
     * Runs directly when already on the event thread, so the work happens before the caller's next
     * step.
     */
    private static void onEventThread(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }
}
