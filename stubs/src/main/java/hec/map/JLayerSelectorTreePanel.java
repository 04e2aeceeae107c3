/* Stand-in for the map library's JLayerSelectorTreePanel: lists the map panel's layers (its glyphs, then the
   managers' glyphs) with a check box each that shows or hides the layer, and under a manager's glyph its layer
   selection panel (LayerSelectionFactory); plus whether the selector window stays on top. */
package hec.map;

import java.awt.BorderLayout;
import java.awt.Window;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JLayerSelectorTreePanel extends JPanel {
    private static final long serialVersionUID = 1L;
    protected final JLayerSelectionParent _parent;
    protected final Window _owner;
    protected final JLayerSelector _selector;
    protected final boolean _showManagers;
    protected final MapPanel _mapPanel;
    private final JPanel _layers = new JPanel();
    private final JCheckBox _onTop = new JCheckBox("Keep on top");
    private final List<ManagerGlyphSelection> _selections = new ArrayList<>();

    public JLayerSelectorTreePanel(JLayerSelectionParent parent, Window owner, JLayerSelector selector,
            boolean showManagers, MapPanel mapPanel) {
        super(new BorderLayout());
        _parent = parent;
        _owner = owner;
        _selector = selector;
        _showManagers = showManagers;
        _mapPanel = mapPanel;
        _layers.setLayout(new BoxLayout(_layers, BoxLayout.Y_AXIS));
        add(new JScrollPane(_layers), BorderLayout.CENTER);
        add(_onTop, BorderLayout.SOUTH);
        _onTop.addItemListener(e -> {
            if (_owner != null) {
                _owner.setAlwaysOnTop(_onTop.isSelected());
            }
        });
        refresh();
    }

    /** Rebuilds the list from the map panel's glyphs. */
    public void refresh() {
        _layers.removeAll();
        _selections.clear();
        if (_mapPanel != null) {
            _layers.add(new JLabel("Layers"));
            for (Object o : _mapPanel.glyphList()) {
                addLayer((MapGlyph) o, false);
            }
            if (_showManagers) {
                _layers.add(new JLabel("Managers"));
                for (Object o : _mapPanel.managerGlyphList()) {
                    addLayer((MapGlyph) o, true);
                }
            }
        }
        _layers.revalidate();
        _layers.repaint();
        if (_parent != null) {
            _parent.updateTitle();
        }
    }

    private void addLayer(MapGlyph g, boolean manager) {
        Object map = g.getMap();
        String name = map instanceof MapObjectInterface ? ((MapObjectInterface) map).getName() : String.valueOf(map);
        JCheckBox cb = new JCheckBox(name == null ? g.getClass().getSimpleName() : name, g.isPaintOk());
        cb.addItemListener(e -> {
            g.setPaintOk(cb.isSelected());
            _mapPanel.paintMap();
        });
        _layers.add(cb);
        if (manager) {
            ManagerGlyphSelection sel = createSelection(g);
            if (sel != null) {
                sel.buildControls();
                _selections.add(sel);
                _layers.add(sel);
            }
        }
    }

    private ManagerGlyphSelection createSelection(MapGlyph g) {
        String cls = LayerSelectionFactory.getSelectionClass(g.getClass().getName());
        if (cls == null) {
            return null;
        }
        try {
            for (Constructor<?> c : Class.forName(cls).getConstructors()) {
                if (c.getParameterCount() == 4) {
                    return (ManagerGlyphSelection) c.newInstance(_parent,
                            _owner instanceof JFrame ? _owner : (_owner == null ? null : _owner.getOwner() instanceof JFrame ? _owner.getOwner() : null),
                            _mapPanel, g);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("JLayerSelectorTreePanel: cannot create " + cls + " " + e);
        }
        return null;
    }

    public List<ManagerGlyphSelection> getSelections() {
        return _selections;
    }

    public boolean isOnTop() {
        return _onTop.isSelected();
    }

    public void setOnTop(boolean b) {
        _onTop.setSelected(b);
    }
}
