/* Stand-in for the Swing library's RmaJCompTitledPanel: a panel whose title is a component (a check box) that, when
   allowed, enables or disables the panel's contents. */
package rma.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class RmaJCompTitledPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JPanel _content = new JPanel();
    private JComponent _title;
    private Component _transmitter;
    private boolean _transmitting;

    public RmaJCompTitledPanel() {
        super(new BorderLayout());
        add(_content, BorderLayout.CENTER);
    }

    public Container getContentPane() {
        return _content;
    }

    public void setTitleComponent(JComponent title) {
        if (_title != null) {
            remove(_title);
        }
        _title = title;
        add(title, BorderLayout.NORTH);
        if (title instanceof RmaJCheckBox) {
            ((RmaJCheckBox) title).addItemListener(e -> transmit(((RmaJCheckBox) title).isSelected()));
        }
    }

    public JComponent getTitleComponent() {
        return _title;
    }

    /** The component the title's state is passed to (enabled or not). */
    public void setTransmitter(Component c) {
        _transmitter = c;
    }

    public void setTransmittingAllowed(boolean b) {
        _transmitting = b;
    }

    private void transmit(boolean on) {
        if (_transmitting && _transmitter != null) {
            _transmitter.setEnabled(on);
        }
    }
}
