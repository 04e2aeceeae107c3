/* Stand-in for the plotting library's G2dPanel: plots the data it is given (objects with getTimes()/getValues(),
   such as SimpleDSSData) as lines scaled to the panel, with its title; the plotting library itself is not rebuilt. */
package hec.gfx2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/**
 * Plots data in one of two modes: buildComponents(Vector, ...) reads each object's getTimes and
 * getValues by reflection and paints the series itself, all scaled into one box, while
 * buildComponents(PlotLayout) switches for good to stacked Viewport children and paintComponent
 * then paints only the background. Selection listeners hear of glyphs through fireObjectSelection.
 */
public class G2dPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final List<double[][]> _series = new ArrayList<>();
    private List<LineProperties> _lines = new ArrayList<>();
    private G2dPanelProp _prop = new G2dPanelProp();
    private final Vector<Viewport> _viewports = new Vector<>();
    private final List<ObjectSelectionListener> _selectionListeners = new CopyOnWriteArrayList<>();
    private boolean _viewportMode;
    private boolean _ignorePopupPlotEvents;

    public G2dPanel() {
        setBackground(Color.white);
    }

    /** Takes the data sets to plot and their line properties (null: the factory's). */
    public void buildComponents(Vector data, List<LineProperties> lines) {
        _series.clear();
        if (data != null) {
            for (Object o : data) {
                double[][] xy = xy(o);
                if (xy != null) {
                    _series.add(xy);
                }
            }
        }
        _lines = lines != null ? new ArrayList<>(lines) : DataTypeFactory.getFactory().getLineProperties(data);
        repaint();
    }

    /** Makes the plot from a layout: one Viewport per viewport layout, top to bottom, sized by their weights. */
    public void buildComponents(PlotLayout layout) {
        _viewportMode = true;
        _series.clear();
        removeAll();
        _viewports.clear();
        setLayout(new GridBagLayout());
        int row = 0;
        for (ViewportLayout vl : layout.getViewportLayouts()) {
            Viewport vp = new Viewport(this);
            vp.setHasLegend(layout.hasLegend());
            for (ViewportLayout.Curve c : vl.getCurves()) {
                vp.addG2dObject(c.object, c.lineProperties);
            }
            for (java.util.Map.Entry<String, String> e : vl.getAxisLabels().entrySet()) {
                vp.setAxisLabel(e.getKey(), e.getValue());
            }
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = row++;
            gbc.weightx = 1.0;
            gbc.weighty = vl.getWeight();
            gbc.fill = GridBagConstraints.BOTH;
            add(vp, gbc);
            _viewports.add(vp);
        }
        revalidate();
        repaint();
    }

    /** The viewports of a plot made from a layout, top to bottom (the list itself). */
    public Vector<Viewport> getViewportVector() {
        return _viewports;
    }

    public Vector<Viewport> getViewports() {
        return _viewports;
    }

    /** Takes the glyph out of the viewport holding it. */
    public void removeGlyph(G2dGlyph glyph) {
        for (Viewport vp : _viewports) {
            vp.removeGlyph(glyph);
        }
        repaint();
    }

    /** Whether the plot's own popup (plot properties) is left out; removing a curve is still offered. */
    public void setIgnorePopupPlotEvents(boolean ignore) {
        _ignorePopupPlotEvents = ignore;
    }

    public boolean isIgnorePopupPlotEvents() {
        return _ignorePopupPlotEvents;
    }

    public void addObjectSelectionListener(ObjectSelectionListener listener) {
        _selectionListeners.add(listener);
    }

    public void removeObjectSelectionListener(ObjectSelectionListener listener) {
        _selectionListeners.remove(listener);
    }

    void fireObjectSelection(G2dGlyph glyph) {
        ObjectSelectionEvent event = new ObjectSelectionEvent(glyph);
        for (ObjectSelectionListener l : _selectionListeners) {
            l.objectSelectionChanged(event);
        }
    }

    private static double[][] xy(Object o) {
        try {
            Method mt = o.getClass().getMethod("getTimes");
            Method mv = o.getClass().getMethod("getValues");
            Object t = mt.invoke(o);
            double[] v = (double[]) mv.invoke(o);
            double[] x = new double[v.length];
            for (int i = 0; i < v.length; i++) {
                // Times may be int[] or long[]; any other type plots by index, so three values get
                // x = 0, 1, 2.
                x[i] = t instanceof int[] ? ((int[]) t)[i] : t instanceof long[] ? ((long[]) t)[i] : i;
            }
            return new double[][] {x, v};
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public int getDataCount() {
        return _series.size();
    }

    public G2dPanelProp getProperties() {
        return _prop;
    }

    public void resetProperties(G2dPanelProp prop) {
        if (prop != null) {
            _prop = prop;
            repaint();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (_viewportMode) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g;
        int w = getWidth();
        int h = getHeight();
        g2.setColor(Color.black);
        String title = _prop.getTitle();
        if (title != null && !title.isEmpty()) {
            g2.drawString(title, 10, 15);
        }
        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (double[][] s : _series) {
            for (int i = 0; i < s[0].length; i++) {
                // Non-finite values and values at or below -1e30 are left out of the range, as
                // they are skipped when drawing.
                if (Double.isFinite(s[1][i]) && s[1][i] > -1e30) {
                    minX = Math.min(minX, s[0][i]);
                    maxX = Math.max(maxX, s[0][i]);
                    minY = Math.min(minY, s[1][i]);
                    maxY = Math.max(maxY, s[1][i]);
                }
            }
        }
        int left = 40;
        int top = 25;
        int pw = Math.max(1, w - left - 10);
        int ph = Math.max(1, h - top - 20);
        g2.drawRect(left, top, pw, ph);
        if (minX > maxX) {
            return;
        }
        // A flat range uses 1 so the division stays finite; for example, if every y is 5, each
        // point maps to the bottom edge.
        double dx = maxX > minX ? maxX - minX : 1;
        double dy = maxY > minY ? maxY - minY : 1;
        for (int k = 0; k < _series.size(); k++) {
            double[][] s = _series.get(k);
            LineProperties lp = k < _lines.size() ? _lines.get(k) : new LineProperties();
            g2.setColor(lp.lineColor);
            g2.setStroke(lp.dashed ? new BasicStroke(lp.lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {6f, 4f}, 0f)
                    : new BasicStroke(lp.lineWidth));
            int px = -1;
            int py = -1;
            for (int i = 0; i < s[0].length; i++) {
                if (!Double.isFinite(s[1][i]) || s[1][i] <= -1e30) {
                    px = -1;
                    continue;
                }
                int x = left + (int) ((s[0][i] - minX) / dx * pw);
                int y = top + ph - (int) ((s[1][i] - minY) / dy * ph);
                if (px >= 0) {
                    g2.drawLine(px, py, x, y);
                }
                px = x;
                py = y;
            }
        }
    }
}
