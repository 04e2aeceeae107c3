/*
 * Action that opens and activates the window registered under the id "properties", or hides it
 * when built with false; if no window has that id, it does nothing.
 */
package hec.metvue.nb.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class ActivatePropertiesWindow extends AbstractAction
{

    boolean _activate;

    public ActivatePropertiesWindow()
    {
        this(true);
    }

    public ActivatePropertiesWindow(boolean activate)
    {
        super("Properties");
        putValue(SHORT_DESCRIPTION, "Show properties");
        _activate = activate;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        TopComponent t = WindowManager.getDefault().findTopComponent("properties");
        if (t != null)
        {
            if (_activate)
            {
                t.open();
                t.requestActive();
            } else
            {
                // The hide path only sets the window invisible; it does not call close.
                t.setVisible(false);
            }
        }
    }
}
