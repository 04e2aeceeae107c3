/*
 * Gives the platform the shared annotation toolbar as this action's toolbar presenter; invoking
 * the action itself does nothing.
 */
package hec.metvue.nb.actions.annotations;

import hec.metvue.nb.ui.AnnotationToolbar;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.actions.Presenter;

public class AnnotationLayerToolbarAction extends AbstractAction
    implements Presenter.Toolbar{


    @Override
    public void actionPerformed(ActionEvent e) {
        // nothing to do; this action only supplies the toolbar presenter.
    }

    @Override
    public Component getToolbarPresenter(){

        return AnnotationToolbar.getInstance();

    }

}
