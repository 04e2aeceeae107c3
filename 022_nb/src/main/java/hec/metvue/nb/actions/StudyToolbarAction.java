/*
 * Toolbar action whose only role is to present the shared StudyToolbar component; invoking it does
 * nothing.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.ui.StudyToolbar;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.actions.Presenter;

public class StudyToolbarAction extends AbstractAction implements Presenter.Toolbar{

    @Override
    public void actionPerformed(ActionEvent e) {

    }
    @Override
    public Component getToolbarPresenter() {
        return StudyToolbar.getInstance();
    }
}
