/* Stand-in for the Swing library's ProgressIndicator: a modal dialog with a progress bar and messages that runs a
   task on its own thread while it shows, closing when the task reports it is complete. */
package rma.swing;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class ProgressIndicator extends JDialog {
    private static final long serialVersionUID = 1L;
    private final JProgressBar _bar;
    private final JTextArea _text = new JTextArea(8, 40);
    private Runnable _runnable;
    private volatile boolean _complete;

    public ProgressIndicator(Frame parent, int max, String title) {
        super(parent, title, true);
        _bar = new JProgressBar(0, max);
        _text.setEditable(false);
        getContentPane().add(_bar, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(_text), BorderLayout.CENTER);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                if (_complete) {
                    ProgressIndicator.super.setVisible(false);
                }
            }
        });
        pack();
    }

    public void setRunnable(Runnable r) {
        _runnable = r;
    }

    public void setProgress(int p) {
        SwingUtilities.invokeLater(() -> _bar.setValue(p));
    }

    public void printMessage(String s) {
        System.out.println(s);
        SwingUtilities.invokeLater(() -> _text.append(s + "\n"));
    }

    public String getMessages() {
        return _text.getText();
    }

    /** The task is done: the dialog closes. */
    public void computeComplete() {
        _complete = true;
        SwingUtilities.invokeLater(() -> ProgressIndicator.super.setVisible(false));
    }

    public boolean isComplete() {
        return _complete;
    }

    /** Showing starts the task on its own thread; the dialog then waits until the task completes. */
    @Override
    public void setVisible(boolean b) {
        if (b && _runnable != null) {
            Runnable r = _runnable;
            _runnable = null;
            Thread t = new Thread(r, getTitle());
            t.setDaemon(true);
            t.start();
        }
        if (b && _complete) {
            return;
        }
        super.setVisible(b);
    }
}
