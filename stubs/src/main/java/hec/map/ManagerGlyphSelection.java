/* Stand-in for the map library's ManagerGlyphSelection: the layer selection panel of a manager's glyph: a check
   box per drawing attribute of the glyph's model (shown or not), and, when the subclass has one, a button opening
   its drawing options dialog. */
package hec.map;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ManagerGlyphSelection extends JPanel {
    private static final long serialVersionUID = 1L;
    protected JLayerSelectionParent _parent;
    protected JFrame _parentFrame;
    protected MapPanel _mapPanel;
    protected MapGlyph _glyph;
    protected ModelDrawingAttributeSet _modelDas;

    public ManagerGlyphSelection(JLayerSelectionParent parent, JFrame parentFrame, MapPanel mapPanel, MapGlyph glyph,
            ModelDrawingAttributeSet das) {
        super(new FlowLayout(FlowLayout.LEFT));
        _parent = parent;
        _parentFrame = parentFrame;
        _mapPanel = mapPanel;
        _glyph = glyph;
        _modelDas = das;
    }

    /** Builds the check boxes (call once the subclass has set its attribute set). */
    public void buildControls() {
        removeAll();
        for (Object o : getAttributeNames()) {
            String name = o.toString();
            JCheckBox cb = new JCheckBox(name, _modelDas == null || _modelDas.isAttributeShown(name));
            cb.addItemListener(e -> {
                if (_modelDas != null) {
                    _modelDas.setAttribute(name, cb.isSelected());
                }
                if (_mapPanel != null) {
                    _mapPanel.paintMap();
                }
            });
            add(cb);
        }
        if (hasOptionDialog()) {
            JButton b = new JButton("Options...");
            b.addActionListener(e -> showOptionDialog());
            add(b);
        }
        revalidate();
    }

    /** The names of the attributes that can be shown or hidden. */
    public Vector getAttributeNames() {
        Vector v = new Vector();
        if (_modelDas != null) {
            v.addAll(new java.util.TreeSet<>(_modelDas.getAttributes().keySet()));
        }
        return v;
    }

    public MapGlyph getGlyph() {
        return _glyph;
    }

    public boolean hasOptionDialog() {
        return false;
    }

    public void showOptionDialog() {
    }

    public void closeOptionDialog() {
    }
}
