/* Stand-in for the map library's JLayerSelector: the Layers window of a map panel. It holds the layer tree panel
   (createTreePanel), keeps its place, size and on-top state (configureLayersDialog reads them, and closing the
   window writes them with writeLayersConfiguration; both are left to a subclass). */
package hec.map;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import rma.swing.RmaJDialog;

public class JLayerSelector extends RmaJDialog implements JLayerSelectionParent {
    private static final long serialVersionUID = 1L;
    protected JLayerSelectorTreePanel _layersPanel;
    protected Boolean _onTop = Boolean.FALSE;
    protected final MapPanel _mapPanel;

    public JLayerSelector(JFrame parent, boolean modal, MapPanel panel) {
        super(parent, modal, "Layers");
        _mapPanel = panel;
        setSize(300, 400);
        configureLayersDialog();
        _layersPanel = createTreePanel(panel);
        _layersPanel.setOnTop(Boolean.TRUE.equals(_onTop));
        getContentPane().add(_layersPanel, BorderLayout.CENTER);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                writeLayersConfiguration();
            }
        });
        updateTitle();
    }

    protected JLayerSelectorTreePanel createTreePanel(MapPanel panel) {
        return new JLayerSelectorTreePanel(this, this, this, true, panel);
    }

    public JLayerSelectorTreePanel getLayersPanel() {
        return _layersPanel;
    }

    /** Reads the window's settings; none in this base. */
    public void configureLayersDialog() {
    }

    /** Writes the window's settings; nowhere in this base. */
    protected void writeLayersConfiguration() {
    }

    @Override
    public void setVisible(boolean b) {
        if (!b && isVisible()) {
            writeLayersConfiguration();
        }
        super.setVisible(b);
    }

    @Override
    public void updateTitle() {
        int n = _mapPanel == null ? 0 : _mapPanel.glyphList().size() + _mapPanel.managerGlyphList().size();
        setTitle("Layers (" + n + ")");
    }

    /** Places the window at "x,y" (numbers may have decimals); a bad value is ignored. */
    public void setLocation(String xy) {
        double[] v = pair(xy);
        if (v != null) {
            setLocation((int) v[0], (int) v[1]);
        }
    }

    /** Sizes the window to "w,h" (numbers may have decimals); a bad value is ignored. */
    public void setSize(String wh) {
        double[] v = pair(wh);
        if (v != null && v[0] > 0 && v[1] > 0) {
            setSize((int) v[0], (int) v[1]);
        }
    }

    private static double[] pair(String s) {
        if (s == null) {
            return null;
        }
        String[] p = s.split(",");
        if (p.length != 2) {
            return null;
        }
        try {
            return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
