/* Stand-in for the client library's PanelEditor: a dialog holding editor panels (DefaultJPanels); fillForm fills
   each from the object edited, OK saves each back (a panel that refuses keeps the dialog open). */
package hec.client;

import hec.lang.NamedType;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import rma.swing.ButtonCmdPanel;
import rma.swing.DefaultJPanel;
import rma.swing.RmaJDialog;

public class PanelEditor extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JPanel _panels = new JPanel();
    private final List<DefaultJPanel> _editors = new ArrayList<>();
    private NamedType _object;
    private boolean _canceled = true;

    public PanelEditor(Dialog owner, boolean modal) {
        super(owner, modal);
        init();
    }

    public PanelEditor(Frame owner, boolean modal) {
        super(owner, modal);
        init();
    }

    private void init() {
        _panels.setLayout(new BoxLayout(_panels, BoxLayout.Y_AXIS));
        getContentPane().add(_panels, BorderLayout.CENTER);
        ButtonCmdPanel buttons = new ButtonCmdPanel(ButtonCmdPanel.OK_BUTTON | ButtonCmdPanel.CANCEL_BUTTON);
        buttons.addCmdPanelListener(this::buttonPressed);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void buttonPressed(ActionEvent e) {
        if (e.getID() == ButtonCmdPanel.OK_BUTTON) {
            if (saveForm()) {
                _canceled = false;
                setVisible(false);
            }
        } else {
            _canceled = true;
            setVisible(false);
        }
    }

    public void addPanel(DefaultJPanel panel) {
        _editors.add(panel);
        _panels.add(panel);
    }

    /** Fills each panel from the object (may be null). */
    public void fillForm(NamedType object) {
        _object = object;
        for (DefaultJPanel p : _editors) {
            p.fillPanel(object);
        }
    }

    /** Saves each panel back to the object; false when one refuses. */
    public boolean saveForm() {
        for (DefaultJPanel p : _editors) {
            if (!p.savePanel(_object)) {
                return false;
            }
        }
        return true;
    }

    public boolean isCanceled() {
        return _canceled;
    }
}
