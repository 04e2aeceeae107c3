/*
 * Draws a stepped profile over a white, black-bordered panel. Each decay-array entry becomes one
 * equal-width column whose top edge sits at height × (1 − exp(−3·value/length)) from the top.
 * Setting the array repaints the panel, and with no array the panel paints as a plain JPanel.
 */
package hec.metvue.gui.dialogs.hyetograph;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Custom JPanel that can display a paintable hyetograph.
 */
public class HyetographPanel extends JPanel {

    private int[] decayArray = null;

    /**
     * Default no-op constructor
     */
    public HyetographPanel() {
    }

    /**
     * Sets the value represented by this HyetographPanel
     * @param decayArray Relative increasing integer values, that will be shown
     * on a visual curve.
     */
    public void setDecayArray(int[] decayArray) {
        this.decayArray = decayArray;
        this.repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (decayArray == null) {
            super.paintComponent(g);
            return;
        }
        Graphics2D g2d = (Graphics2D) g;
        Rectangle r = new Rectangle(0, 0, getWidth(), getHeight());
        g2d.setColor(Color.white);
        g2d.fillRect(r.x, r.y, r.width - 1, r.height - 1);
        Polygon p = new Polygon();
        int x0 = 0, y0 = r.height;
        // With k = length/6, the exponent is −3·value/length. For example, 12 entries with value 4
        // give 1 − e⁻¹ ≈ 0.63 of the height.
        double decayConst = (double) decayArray.length / 6;
        for (int i = 0; i < decayArray.length; i++) {
            if (i == 0) {
                x0 = i * r.width / decayArray.length;
                y0 = r.height;
            }
            // Multiplying before dividing makes the last column end exactly at the width. For
            // example, width 100 with 3 entries gives edges at 33, 66 and 100.
            int x1 = (i + 1) * (r.width) / (decayArray.length);
            double y = 1.0 - Math.exp(-1 * (0.5 / decayConst) * decayArray[i]);
            int y1 = (int) ((r.height) * (y));
            // Each entry adds a vertical rise and then a horizontal run.
            p.addPoint(x0, y0);
            p.addPoint(x0, y1);
            p.addPoint(x1, y1);
            x0 = x1;
            y0 = y1;
        }
        // Drops back to the bottom edge so the filled polygon closes.
        p.addPoint(x0, r.height);
        g2d.setColor(new Color(0, 255, 255));
        g2d.fillPolygon(p);
        g2d.setColor(Color.black);
        g2d.drawPolygon(p);
        g2d.setColor(Color.black);
        g2d.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }
}
