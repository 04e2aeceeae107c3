/*
 * Single shared horizontal panel that holds the Cumulus button when the feature is enabled;
 * otherwise it stays empty and hides itself once control returns to the event queue.
 */
package hec.metvue.nb.actions;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class CumulusToolbar extends JPanel
{

    private static CumulusToolbar instance;

    private CumulusToolbar()
    {
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        if (CumulusAction.showCumulus())
        {
            add(CumulusAction.getInstance().getComponent());
        }
        else
        {
            // Hiding is deferred to the event queue so it applies after the platform has finished
            // adding the panel to its toolbar.
            SwingUtilities.invokeLater(() -> setVisible(false));
        }
    }

    public static synchronized CumulusToolbar getInstance()
    {
        if (instance == null)
        {
            instance = new CumulusToolbar();
        }
        return instance;
    }

}
