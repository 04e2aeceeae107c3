/* Stand-in for the Swing library's RmaGlyphButtonInfo: what a map toolbar button shows and which glyph attribute
   it turns on and off. */
package rma.swing;

public class RmaGlyphButtonInfo {
    private final String _unselectedIcon;
    private final String _selectedIcon;
    private final String _glyphClass;
    private final String _glyphElement;
    private String _toolTip;
    private String _attributeSetName;
    private boolean _needsBorder;
    private boolean _selected;

    public RmaGlyphButtonInfo(String unselectedIcon, String selectedIcon, String glyphClass, String glyphElement, String toolTip) {
        _unselectedIcon = unselectedIcon;
        _selectedIcon = selectedIcon;
        _glyphClass = glyphClass;
        _glyphElement = glyphElement;
        _toolTip = toolTip;
    }

    public String getUnselectedIcon() {
        return _unselectedIcon;
    }

    public String getSelectedIcon() {
        return _selectedIcon;
    }

    public String getGlyphClass() {
        return _glyphClass;
    }

    public String getGlyphElement() {
        return _glyphElement;
    }

    public String getAttributeSetName() {
        return _attributeSetName;
    }

    public void setAttributeSetName(String n) {
        _attributeSetName = n;
    }

    public boolean getNeedsBorder() {
        return _needsBorder;
    }

    public void setNeedsBorder(boolean b) {
        _needsBorder = b;
    }

    public boolean isSelected() {
        return _selected;
    }

    public void setSelected(boolean b) {
        _selected = b;
    }

    public String getToolTip() {
        return _toolTip;
    }

    public void setToolTip(String t) {
        _toolTip = t;
    }
}
