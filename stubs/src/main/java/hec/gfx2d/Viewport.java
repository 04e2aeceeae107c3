/* Stand-in for the plotting library's Viewport: one plot area of a G2dPanel. It holds the glyphs drawing its
   objects, fits its Scale to their data (x: HecTime minutes shown as dates), draws the axes, labels and legend and
   then the glyphs. A click near a curve selects it (the panel's ObjectSelectionListeners hear of it); a right click
   offers to remove it. */
package hec.gfx2d;

import hec.geometry.Scale;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class Viewport extends JPanel {
    private static final long serialVersionUID = 1L;
    /** Minutes from the HecTime base (31 Dec 1899) to 1 Jan 1970. */
    private static final long MINUTES_TO_EPOCH = 25568L * 1440L;
    private static final int LEFT = 60;
    private static final int RIGHT = 15;
    private static final int TOP = 10;
    private static final int BOTTOM = 35;

    private final Vector<G2dGlyph> _glyphs = new Vector<>();
    private final Scale _scale = new Scale();
    private final Map<String, String> _axisLabels = new LinkedHashMap<>();
    private final G2dPanel _panel;
    private boolean _hasLegend;
    private boolean _dirty = true;
    private final Rectangle _plotArea = new Rectangle();

    public Viewport() {
        this(null);
    }

    public Viewport(G2dPanel panel) {
        _panel = panel;
        setBackground(Color.white);
        setOpaque(true);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                G2dGlyph glyph = glyphAt(e.getX(), e.getY());
                if (glyph == null) {
                    return;
                }
                if (SwingUtilities.isRightMouseButton(e) || e.isPopupTrigger()) {
                    JPopupMenu menu = new JPopupMenu();
                    JMenuItem remove = new JMenuItem("Remove " + glyph.getName());
                    remove.addActionListener(a -> {
                        if (_panel != null) {
                            _panel.removeGlyph(glyph);
                        } else {
                            removeGlyph(glyph);
                        }
                    });
                    menu.add(remove);
                    menu.show(Viewport.this, e.getX(), e.getY());
                } else if (_panel != null) {
                    _panel.fireObjectSelection(glyph);
                }
            }
        });
    }

    public G2dPanel getPanel() {
        return _panel;
    }

    public Vector<G2dGlyph> getGlyphVector() {
        return _glyphs;
    }

    public Scale getScale() {
        return _scale;
    }

    public void setHasLegend(boolean hasLegend) {
        _hasLegend = hasLegend;
    }

    public void addGlyph(G2dGlyph glyph) {
        if (glyph != null) {
            glyph.setComponent(this);
            _glyphs.add(glyph);
            setDirty();
        }
    }

    public boolean removeGlyph(G2dGlyph glyph) {
        boolean removed = _glyphs.remove(glyph);
        setDirty();
        return removed;
    }

    /** Adds the object, drawn by the glyph the G2dGlyphFactory makes for it, on the given scale. */
    public G2dGlyph addG2dObject(G2dObject object, Scale scale) {
        G2dGlyph glyph = G2dGlyphFactory.createGlyph(this, object, scale == null ? _scale : scale);
        addGlyph(glyph);
        return glyph;
    }

    public G2dGlyph addG2dObject(G2dObject object) {
        return addG2dObject(object, _scale);
    }

    /** Adds the object drawn with the given line properties. */
    public G2dGlyph addG2dObject(G2dObject object, G2dLineProperties properties) {
        List<G2dLineProperties> list = new ArrayList<>();
        if (properties != null) {
            list.add(properties);
        }
        return addG2dObject(object, list);
    }

    public G2dGlyph addG2dObject(G2dObject object, List<G2dLineProperties> properties) {
        G2dGlyph glyph = addG2dObject(object, _scale);
        if (glyph != null && properties != null && !properties.isEmpty()) {
            glyph.getProperties().lineProperties = new ArrayList<>(properties);
            if (glyph.getLine() != null) {
                glyph.getLine().setProperties(properties.get(0));
            }
        }
        return glyph;
    }

    public void setAxisLabel(String axis, String label) {
        _axisLabels.put(axis, label);
        setDirty();
    }

    public String getAxisLabel(String axis) {
        return _axisLabels.get(axis);
    }

    /** Marks the drawing out of date; it is redrawn. */
    public void setDirty() {
        _dirty = true;
        repaint();
    }

    public boolean isDirty() {
        return _dirty;
    }

    /** Draws the viewport on the graphics given (e.g. its own, for an immediate update). */
    public void paintGfx2(Graphics g) {
        if (g != null) {
            paint(g);
        }
    }

    /** Where the data are drawn, in pixels. */
    public Rectangle getPlotArea() {
        return new Rectangle(_plotArea);
    }

    G2dGlyph glyphAt(int x, int y) {
        G2dGlyph best = null;
        double bestDistance = 6;
        for (G2dGlyph g : _glyphs) {
            if (g instanceof NoLegend || g.getLine() == null) {
                continue;
            }
            double d = g.getLine().distanceTo(x, y);
            if (d <= bestDistance) {
                bestDistance = d;
                best = g;
            }
        }
        return best;
    }

    private void fitScale() {
        double xmin = Double.MAX_VALUE;
        double xmax = -Double.MAX_VALUE;
        double ymin = Double.MAX_VALUE;
        double ymax = -Double.MAX_VALUE;
        for (G2dGlyph g : _glyphs) {
            double[] b = g.getDataBounds();
            if (b != null) {
                xmin = Math.min(xmin, b[0]);
                xmax = Math.max(xmax, b[1]);
                ymin = Math.min(ymin, b[2]);
                ymax = Math.max(ymax, b[3]);
            }
        }
        if (xmin > xmax) {
            xmin = 0;
            xmax = 1;
            ymin = 0;
            ymax = 1;
        }
        double pad = (ymax - ymin) * 0.05;
        if (pad == 0) {
            pad = Math.abs(ymax) * 0.05 + 0.5;
        }
        _scale.getAxis(0).setLimits(xmin, xmax);
        _scale.getAxis(1).setLimits(ymin >= 0 ? 0 : ymin - pad, ymax + pad);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        fitScale();
        FontMetrics fm = g2.getFontMetrics();
        int legendHeight = 0;
        List<G2dGlyph> legend = new ArrayList<>();
        if (_hasLegend) {
            for (G2dGlyph glyph : _glyphs) {
                if (!(glyph instanceof NoLegend)) {
                    legend.add(glyph);
                }
            }
            legendHeight = legend.size() * (fm.getHeight() + 2);
        }
        int w = Math.max(1, getWidth() - LEFT - RIGHT);
        int h = Math.max(1, getHeight() - TOP - BOTTOM - legendHeight);
        _plotArea.setBounds(LEFT, TOP, w, h);
        _scale.setPlotArea(LEFT, TOP, w, h);
        g2.setColor(Color.black);
        g2.drawRect(LEFT, TOP, w, h);
        // y ticks
        for (int i = 0; i <= 4; i++) {
            double v = _scale.getAxis(1).getActMin() + i * (_scale.getAxis(1).getActMax() - _scale.getAxis(1).getActMin()) / 4;
            int y = _scale.n2y(v);
            g2.drawLine(LEFT - 4, y, LEFT, y);
            String s = String.format("%.3g", v);
            g2.drawString(s, LEFT - 6 - fm.stringWidth(s), y + fm.getAscent() / 2);
        }
        // x ticks (HecTime minutes)
        SimpleDateFormat fmt = new SimpleDateFormat("ddMMMyy HHmm");
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        for (int i = 0; i <= 3; i++) {
            double v = _scale.getAxis(0).getActMin() + i * (_scale.getAxis(0).getActMax() - _scale.getAxis(0).getActMin()) / 3;
            int x = _scale.e2x(v);
            g2.drawLine(x, TOP + h, x, TOP + h + 4);
            String s = fmt.format(new Date(((long) v - MINUTES_TO_EPOCH) * 60000L));
            int sx = Math.max(0, Math.min(getWidth() - fm.stringWidth(s), x - fm.stringWidth(s) / 2));
            g2.drawString(s, sx, TOP + h + 4 + fm.getAscent());
        }
        String yLabel = _axisLabels.get("Y1");
        if (yLabel != null && !yLabel.isEmpty()) {
            Graphics2D r = (Graphics2D) g2.create();
            r.rotate(-Math.PI / 2);
            r.drawString(yLabel, -(TOP + h / 2 + fm.stringWidth(yLabel) / 2), fm.getAscent());
            r.dispose();
        }
        for (G2dGlyph glyph : new ArrayList<>(_glyphs)) {
            glyph.draw(g2);
        }
        int ly = TOP + h + BOTTOM;
        for (G2dGlyph glyph : legend) {
            Color c = glyph.getLine() == null ? Color.black : glyph.getLine().getProperties().getLineColor();
            g2.setColor(c);
            g2.drawLine(LEFT, ly + fm.getAscent() / 2, LEFT + 20, ly + fm.getAscent() / 2);
            g2.setColor(Color.black);
            g2.drawString(glyph.getName(), LEFT + 26, ly + fm.getAscent());
            ly += fm.getHeight() + 2;
        }
        _dirty = false;
    }
}
