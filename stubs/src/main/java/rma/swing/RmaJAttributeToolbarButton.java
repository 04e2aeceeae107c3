/* Stand-in for the Swing library's RmaJAttributeToolbarButton: a toolbar button that toggles a glyph attribute. */
package rma.swing;

import java.awt.event.ActionListener;

public class RmaJAttributeToolbarButton extends RmaJToolbarButton {
    private static final long serialVersionUID = 1L;

    public RmaJAttributeToolbarButton(RmaGlyphButtonInfo info) {
        super(info);
        addActionListener(e -> {
            setSelected(!isSelected());
            info.setSelected(isSelected());
        });
    }

    /** Detaches every action listener. */
    public void removeListeners() {
        for (ActionListener l : getActionListeners()) {
            removeActionListener(l);
        }
    }
}
