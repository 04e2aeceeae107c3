/* Stand-in for the shared library's AbstractFileChooserField: a text field with a "..." button at its right end that
   opens the chooser of the subclass (displayFileChooserDialog). */
package hec.gui;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JTextField;

public abstract class AbstractFileChooserField extends JTextField {
    private static final long serialVersionUID = 1L;
    private final JButton chooserButton = new JButton("...");

    protected AbstractFileChooserField() {
        setLayout(new BorderLayout());
        chooserButton.setMargin(new Insets(0, 4, 0, 4));
        chooserButton.setFocusable(false);
        chooserButton.addActionListener(e -> displayFileChooserDialog());
        add(chooserButton, BorderLayout.EAST);
        Insets margin = getMargin();
        setMargin(new Insets(margin.top, margin.left, margin.bottom,
                margin.right + chooserButton.getPreferredSize().width));
    }

    /** Opens the chooser; returns whether something was chosen. */
    public abstract boolean displayFileChooserDialog();

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        chooserButton.setEnabled(enabled);
    }
}
