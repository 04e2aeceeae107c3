/*
 * Menu action that opens the HRRR file selection dialog in its own modal frame. Its enabled state
 * is recomputed on every query by scanning the registered TIN provider names for "hrrr" in any
 * letter case.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.dialogs.hrrr.HrrrSelectionDialog;
import hec.metvue.util.ioprovider.TinProviderContainer;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Opens the HRRR file selection dialog. Enabled only when an HRRR TIN provider is available.
 */
public class DownloadHrrrFileAction extends AbstractAction
{
    public DownloadHrrrFileAction()
    {
        super("Download HRRR File...");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The worker is handed to invokeLater as a plain Runnable, so its run method, and with it
        // doInBackground and the modal dialog, executes on the event dispatch thread.
        SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>()
        {
            @Override
            protected Void doInBackground() throws Exception
            {
                HrrrSelectionDialog dlg = new HrrrSelectionDialog(new Frame(), true);
                dlg.setVisible(true);
                return null;
            }

        };
        SwingUtilities.invokeLater(sw);
    }

    /**
     * The check runs each time isEnabled is called, so a provider registered later enables the
     * action without a change event.
     */
    @Override
    public boolean isEnabled()
    {
        List<String> tinProviders = TinProviderContainer.getProviderNames();
        for (String s : tinProviders)
        {
            if (s.toLowerCase().contains("Hrrr".toLowerCase()))
            {
                return true;
            }
        }
        return false;
    }
}
