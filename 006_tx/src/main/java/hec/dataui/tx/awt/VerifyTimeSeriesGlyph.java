package hec.dataui.tx.awt;

import hec.geometry.LocalPt;
import hec.gfx2d.G2dGlyph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Plots the values of a time series being verified and lets them be edited with the mouse: a
 * point is selected by pressing near it, moved up or down by dragging, or replaced by an estimate
 * interpolated between its neighbours. Missing values (NaN) are not drawn.
 */
public class VerifyTimeSeriesGlyph extends G2dGlyph {
    private static final int MARGIN = 10;
    private static final int POINT = 4;

    /**
     * The values the glyph shows and edits.
     */
    public interface Values {
        int size();

        long getTime(int index);

        double getValue(int index);

        void setValue(int index, double value);
    }

    private final Values _values;
    private final List<Runnable> _editListeners = new ArrayList<>();
    private int _selected = -1;
    private boolean _estimateLine;

    public VerifyTimeSeriesGlyph(Values values) {
        _values = values;
    }

    /**
     * Called after each edit of a value.
     */
    public void addEditListener(Runnable listener) {
        _editListeners.add(listener);
    }

    public int getSelectedIndex() {
        return _selected;
    }

    /**
     * The range covers non-missing values only. With all values missing it is 0..1, and a flat
     * series is widened by 1 each way (all 5 gives 4..6), so y() never divides by zero.
     */
    private double[] valueRange() {
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < _values.size(); i++) {
            double value = _values.getValue(i);
            if (!Double.isNaN(value)) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        if (min > max) {
            return new double[] {0, 1};
        }
        return min == max ? new double[] {min - 1, max + 1} : new double[] {min, max};
    }

    private int width() {
        Component component = getComponent();
        // Points are drawn inside a MARGIN-pixel border. Without a component the size is 0, and
        // every point maps onto the margin.
        return component == null ? 0 : component.getWidth() - 2 * MARGIN;
    }

    private int height() {
        Component component = getComponent();
        return component == null ? 0 : component.getHeight() - 2 * MARGIN;
    }

    private int x(int index) {
        long first = _values.getTime(0);
        // The span is at least 1 ms, so a single point or identical times cannot divide by zero.
        // E.g. times 0..180000 over a 200 px component (width 180): 60000 maps to 10 + 60 = 70.
        long span = Math.max(1, _values.getTime(_values.size() - 1) - first);
        return MARGIN + (int) Math.round((double) (_values.getTime(index) - first) / span * width());
    }

    private int y(double value, double[] range) {
        // Larger values sit higher: the top of the range maps to MARGIN, the bottom to MARGIN +
        // height().
        return MARGIN + (int) Math.round((range[1] - value) / (range[1] - range[0]) * height());
    }

    private double value(int y, double[] range) {
        // This is the inverse of y(). The height is taken as at least 1 so a zero-height component
        // cannot divide by zero.
        return range[1] - (double) (y - MARGIN) / Math.max(1, height()) * (range[1] - range[0]);
    }

    @Override
    public void draw(Graphics g) {
        // x() reads the first and last times, so an empty series must return before any drawing.
        if (_values.size() == 0) {
            return;
        }
        double[] range = valueRange();
        g.setColor(Color.BLUE);
        int lastX = -1;
        int lastY = -1;
        for (int i = 0; i < _values.size(); i++) {
            double value = _values.getValue(i);
            if (Double.isNaN(value)) {
                // A missing value breaks the line, and the next value starts a new segment.
                lastX = -1;
                continue;
            }
            int x = x(i);
            int y = y(value, range);
            if (lastX >= 0) {
                g.drawLine(lastX, lastY, x, y);
            }
            g.fillRect(x - POINT / 2, y - POINT / 2, POINT, POINT);
            lastX = x;
            lastY = y;
        }
        // A missing selected value has no height, so no highlight is drawn.
        if (_selected >= 0 && !Double.isNaN(_values.getValue(_selected))) {
            g.setColor(Color.RED);
            g.drawRect(x(_selected) - POINT, y(_values.getValue(_selected), range) - POINT, 2 * POINT, 2 * POINT);
        }
        int[] neighbours = neighbours();
        if (_estimateLine && neighbours != null) {
            // Drawing on a copy keeps the dashed stroke off the caller's Graphics.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setColor(Color.GRAY);
            g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {4, 4}, 0));
            g2.drawLine(x(neighbours[0]), y(_values.getValue(neighbours[0]), range),
                    x(neighbours[1]), y(_values.getValue(neighbours[1]), range));
            g2.dispose();
        }
    }

    /**
     * Selects the point nearest in time to the pixel; the modifiers are those of the mouse event.
     */
    public void selectPt(LocalPt pt, int modifiers) {
        int nearest = -1;
        for (int i = 0; i < _values.size(); i++) {
            // Only horizontal distance counts, and on ties the earlier index wins.
            if (nearest < 0 || Math.abs(x(i) - pt.x) < Math.abs(x(nearest) - pt.x)) {
                nearest = i;
            }
        }
        _selected = nearest;
        // A new selection hides the estimate line until it is asked for again.
        _estimateLine = false;
        repaint();
    }

    public void mousePressed(LocalPt pt, int modifiers) {
        selectPt(pt, modifiers);
    }

    /**
     * Moves the selected point to the value at the pixel's height.
     */
    public void movePt(LocalPt pt) {
        if (_selected >= 0) {
            // The range is that of the current values, including the point being moved.
            setValue(_selected, value(pt.y, valueRange()));
        }
    }

    /**
     * The nearest points with values before and after the selected one, or null.
     */
    private int[] neighbours() {
        if (_selected < 0) {
            return null;
        }
        // Missing values are skipped in both directions. The result is null when either side runs
        // off the end, so the first and last points never get an estimate.
        int before = _selected - 1;
        while (before >= 0 && Double.isNaN(_values.getValue(before))) {
            before--;
        }
        int after = _selected + 1;
        while (after < _values.size() && Double.isNaN(_values.getValue(after))) {
            after++;
        }
        return before < 0 || after >= _values.size() ? null : new int[] {before, after};
    }

    /**
     * Replaces the selected value by the one interpolated in time between its neighbours with
     * values; nothing happens at the ends of the series.
     */
    public void action_provideEstimate() {
        int[] neighbours = neighbours();
        if (neighbours != null) {
            double v0 = _values.getValue(neighbours[0]);
            double v1 = _values.getValue(neighbours[1]);
            long t0 = _values.getTime(neighbours[0]);
            // Time fraction between the neighbours. E.g. neighbours holding 0 at 0 ms and 30 at
            // 180000 ms, with the selected point at 60000 ms, give 1/3 and an estimate of 10.
            double fraction = (double) (_values.getTime(_selected) - t0) / (_values.getTime(neighbours[1]) - t0);
            setValue(_selected, v0 + fraction * (v1 - v0));
        }
    }

    /**
     * Shows the line between the selected point's neighbours that the estimate lies on.
     */
    public void selectEstimateLine() {
        _estimateLine = true;
        repaint();
    }

    /**
     * Offers the edits of the point at the pixel: an estimate, or setting it missing.
     */
    public void objectEditPopupMenu(LocalPt pt, int modifiers) {
        selectPt(pt, modifiers);
        JPopupMenu menu = new JPopupMenu();
        JMenuItem estimate = new JMenuItem("Provide Estimate");
        estimate.addActionListener(e -> action_provideEstimate());
        JMenuItem missing = new JMenuItem("Set Missing");
        missing.addActionListener(e -> setValue(_selected, Double.NaN));
        menu.add(estimate);
        menu.add(missing);
        // Off screen the point is still selected, but no menu appears.
        if (getComponent() != null && getComponent().isShowing()) {
            menu.show(getComponent(), pt.x, pt.y);
        }
    }

    private void setValue(int index, double value) {
        _values.setValue(index, value);
        // Listeners run after the value is written and before the repaint.
        _editListeners.forEach(Runnable::run);
        repaint();
    }

    private void repaint() {
        if (getComponent() != null) {
            getComponent().repaint();
        }
    }
}
