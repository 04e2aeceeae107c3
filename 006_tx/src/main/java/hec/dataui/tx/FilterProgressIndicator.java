package hec.dataui.tx;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Shows the progress of filtering the data sources: how many were checked and how many matched.
 * It may be updated from any thread.
 */
public class FilterProgressIndicator extends JDialog {
    private final JProgressBar _progressBar;
    private final JLabel _label = new JLabel(" ");
    private final int _total;
    private int _checked;
    private int _found;

    public FilterProgressIndicator(JFrame parent, int total) {
        // Not modal, so the work and updates carry on while it is shown.
        super(parent, "Filtering Data Sets", false);
        _total = total;
        // The maximum is at least 1, so a total of zero still gives a valid range.
        _progressBar = new JProgressBar(0, Math.max(total, 1));
        _label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(_label, BorderLayout.NORTH);
        getContentPane().add(_progressBar, BorderLayout.CENTER);
        showCounts();
    }

    /**
     * Counts one more data source checked, and whether it matched.
     */
    public synchronized void incrementProgress(boolean found) {
        _checked++;
        if (found) {
            _found++;
        }
        showCounts();
    }

    private void showCounts() {
        // Taken as locals so the queued update shows the counts of this call, not later ones.
        int checked = _checked;
        String text = _found + " of " + checked + " data sets checked match (" + _total + " in all)";
        // Swing components are changed only on the event thread.
        SwingUtilities.invokeLater(() -> {
            _progressBar.setValue(checked);
            _label.setText(text);
        });
    }

    /**
     * Closes the indicator once filtering is done.
     */
    public void done() {
        // Queued after any pending count updates, so they run before the dialog is disposed.
        SwingUtilities.invokeLater(this::dispose);
    }
}
