/*
 * Action that only supplies a toolbar component: clicking it does nothing, and the toolbar shows
 * the shared MouseModeButtonBar instance.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.ui.MouseModeButtonBar;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.actions.Presenter;

public class MouseModeAction extends AbstractAction implements Presenter.Toolbar
{

	@Override
	public void actionPerformed(ActionEvent e)
	{
		//DO NOTHING
	}

	@Override
	public Component getToolbarPresenter()
	{
		return MouseModeButtonBar.getInstance();
	}

}
