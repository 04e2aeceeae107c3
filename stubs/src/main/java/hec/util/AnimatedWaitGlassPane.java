/* Stand-in for the shared library's AnimatedWaitGlassPane: a glass pane that, while active, veils what is under it,
   takes the mouse and keys, and shows a message beside a turning wait wheel. */
package hec.util;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.JPanel;
import javax.swing.Timer;

public class AnimatedWaitGlassPane extends JPanel {
    private static final long serialVersionUID = 1L;
    private Color color = Color.BLACK;
    private String message = "";
    private int step;
    private final Timer timer = new Timer(100, e -> {
        step = (step + 1) % 12;
        repaint();
    });

    public AnimatedWaitGlassPane() {
        setOpaque(false);
        addMouseListener(new MouseAdapter() { });
        addKeyListener(new KeyAdapter() { });
    }

    /** Starts or stops the wheel. */
    public void setActive(boolean active) {
        if (active) {
            timer.start();
        } else {
            timer.stop();
        }
        repaint();
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f));
        g.setColor(getBackground() == null ? Color.WHITE : getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setComposite(AlphaComposite.SrcOver);
        int cx = getWidth() / 2 - g.getFontMetrics().stringWidth(message) / 2 - 20;
        int cy = getHeight() / 2;
        g.setStroke(new BasicStroke(2f));
        for (int i = 0; i < 12; i++) {
            double angle = Math.PI * 2 * i / 12;
            float alpha = ((i + 12 - step) % 12) / 12f;
            g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), (int) (255 * (1 - alpha))));
            g.drawLine(cx + (int) (5 * Math.cos(angle)), cy + (int) (5 * Math.sin(angle)),
                    cx + (int) (10 * Math.cos(angle)), cy + (int) (10 * Math.sin(angle)));
        }
        g.setColor(color);
        g.drawString(message, cx + 18, cy + g.getFontMetrics().getAscent() / 2 - 1);
        g.dispose();
    }
}
