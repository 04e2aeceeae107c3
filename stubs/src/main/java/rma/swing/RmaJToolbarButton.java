/* Stand-in for the Swing library's RmaJToolbarButton: a toolbar button made from a glyph button info. */
package rma.swing;

import javax.swing.JButton;

public class RmaJToolbarButton extends JButton {
    private static final long serialVersionUID = 1L;
    private final RmaGlyphButtonInfo _info;

    public RmaJToolbarButton(RmaGlyphButtonInfo info) {
        super(RmaImage.getImageIcon(info.getUnselectedIcon()));
        _info = info;
        setSelectedIcon(RmaImage.getImageIcon(info.getSelectedIcon()));
        setToolTipText(info.getToolTip());
        setBorderPainted(info.getNeedsBorder());
        setSelected(info.isSelected());
    }

    public RmaGlyphButtonInfo getGlyphButtonInfo() {
        return _info;
    }
}
