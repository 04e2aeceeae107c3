/*
 * Swing action whose actionPerformed does nothing; its only role is to put the shared
 * TranslateRotateScaleToolbar instance on the toolbar.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.ui.TranslateRotateScaleToolbar;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.actions.Presenter;

public class TranslateRotateScaleAction extends AbstractAction implements Presenter.Toolbar {

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public Component getToolbarPresenter() {
        return TranslateRotateScaleToolbar.getInstance();
    }
}
