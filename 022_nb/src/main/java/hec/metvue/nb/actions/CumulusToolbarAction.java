/*
 * Registers the Cumulus toolbar with the platform: the action itself does nothing, and its toolbar
 * presenter is the shared CumulusToolbar panel.
 */
package hec.metvue.nb.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.actions.Presenter;

public class CumulusToolbarAction extends AbstractAction implements Presenter.Toolbar
{

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // do nothing
    }

    @Override
    public Component getToolbarPresenter()
    {
        return CumulusToolbar.getInstance();
    }

}
