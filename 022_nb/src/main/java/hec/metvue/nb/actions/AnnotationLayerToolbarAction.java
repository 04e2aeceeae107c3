package hec.metvue.nb.actions;

import hec.metvue.nb.ui.AnnotationToolbar;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.actions.Presenter;

/**
 * This class is placed on the annotation toolbar to contain the annotation toolbar palette
 *
 */
public class AnnotationLayerToolbarAction extends AbstractAction implements Presenter.Toolbar {

    /**
     * Placeholder action whose only purpose is to put the shared annotation toolbar into a
     * toolbar; invoking it does nothing.
     */
    public AnnotationLayerToolbarAction() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    @Override
    public Component getToolbarPresenter() {
        return AnnotationToolbar.getInstance();
    }
}
