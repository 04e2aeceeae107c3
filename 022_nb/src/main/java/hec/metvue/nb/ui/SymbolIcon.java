package hec.metvue.nb.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;

/**
 * Generic symbol icon class to handle multiple painted symbols.
 */
public class SymbolIcon implements Icon {

    /**
     * Fill drawn behind the DOCK and UNDOCK symbols; those two symbols paint over the whole
     * button.
     */
    private static final Color BACKGROUND_GRAY = new Color(204, 204, 204);
    private static final Color BORDER_GRAY = new Color(156, 156, 156);

    /**
     * Offset subtracted from the computed symbol bounds so a loaded image sits up and left of the
     * painted symbol's box, e.g. leftX 13 gives x 9.
     */
    private static final int PADDING = 4;
    /**
     * Symbols of the icons that are painted.
     */
    public enum Symbol {
        PLAY,
        PAUSE,
        STOP,
        STEP_FORWARD,
        STEP_BACKWARD,
        DOCK,
        UNDOCK
    }

    /**
     * Kept for both constructors, but only painted symbols use it to pick what to draw.
     */
    private final Symbol symbol;
    private final Color color;
    private final String iconPath;
    /**
     * Non-null only after the path constructor; paintIcon uses it to choose the image over the
     * painted symbol.
     */
    private ImageIcon cachedIcon;

    /**
     * Standard constructor specifying the shape and color of the icon.
     * @param symbol The symbol to represent.
     * @param color The color of the icon symbol.
     */
    public SymbolIcon(Symbol symbol, Color color) {
        this.symbol = symbol;
        this.color = color;
        this.iconPath = null;
    }

    /**
     * Path based constructor loading the provided icon image.
     * @param symbol The symbol that represents this icon for accessibility purposes.
     * @param iconPath The nbm path to the icon image.
     */
    public SymbolIcon(Symbol symbol, String iconPath) {
        this.symbol = symbol;
        this.color = null;
        this.iconPath = iconPath;
        // The image is loaded once here, so a bad path fails at construction, not at paint time.
        cachedIcon = new ImageIcon(ImageUtilities.loadImage(iconPath));
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Always true here, so DOCK and UNDOCK take their thin-line arrow branch.
        boolean narrow = true;

        // Every shape is sized from the button, so nothing is drawn for any other component.
        if (c instanceof AbstractButton) {

            AbstractButton b = (AbstractButton) c;
            // Turned off on every paint so the focus ring does not overlap the symbol.
            b.setFocusPainted(false);
            if (cachedIcon != null) {
                SymbolIcon.IconBounds bounds = computeIconBounds(b);
                // The x and y passed in are ignored; the image is placed from the button's size
                // instead.
                x = bounds.leftX - PADDING;
                y = bounds.topY - PADDING;
                cachedIcon.paintIcon(c, g, x, y);
                return;
            }
            Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            switch (symbol) {
                case PLAY:
                    paintPlayIcon(g2d, b);
                    break;
                case PAUSE:
                    paintPauseIcon(g2d, b);
                    break;
                case STOP:
                    paintStopIcon(g2d, b);
                    break;
                case STEP_FORWARD:
                    paintStepForwardIcon(g2d, b);
                    break;
                case STEP_BACKWARD:
                    paintStepBackwardIcon(g2d, b);
                    break;
                case DOCK:
                    paintDockIcon(g2d, b, narrow);
                    break;
                case UNDOCK:
                    paintUndockIcon(g2d, b, narrow);
                    break;
            }
        }
    }

    private void paintPlayIcon(Graphics2D g2d, AbstractButton b) {
        IconBounds bounds = computeIconBounds(b);

        // Create a triangle polygon
        int[] playX = { bounds.leftX, bounds.rightX, bounds.leftX };
        // The middle point uses the height of the box rather than its midline, so the tip lines up
        // with the centre only when topY is about a third of bottomY. For a 30-pixel-high button,
        // topY 6 and bottomY 20 give a tip at 14.
        int[] playY = { bounds.topY, (bounds.bottomY - bounds.topY), bounds.bottomY };

        // Set the symbol fill color
        g2d.setColor(color);

        // Draw the filled play icon
        g2d.fillPolygon(playX, playY, playX.length);
    }

    private void paintPauseIcon(Graphics2D g2d, AbstractButton b) {
        IconBounds bounds = computeIconBounds(b);
        // The bars take a third of the symbol box width, e.g. box 10 gives bars 3 wide.
        int barWidth = bounds.iconBoxWidth / 3;
        int barPadding = 2;

        // Set the symbol fill color
        g2d.setColor(color);
        g2d.fillRect(bounds.leftX + barPadding, bounds.topY, barWidth, bounds.iconBoxHeight);
        g2d.fillRect(bounds.rightX - barPadding - barWidth, bounds.topY, barWidth, bounds.iconBoxHeight);
    }

    private void paintStopIcon(Graphics2D g2d, AbstractButton b) {
        // Set the symbol fill color
        IconBounds bounds = computeIconBounds(b);
        g2d.setColor(color);
        // Widened by one pixel each way so the filled square covers rightX and bottomY.
        g2d.fillRect(bounds.leftX, bounds.topY, bounds.iconBoxWidth + 1, bounds.iconBoxHeight + 1);
    }

    private void paintStepForwardIcon(Graphics2D g2d, AbstractButton b) {
        IconBounds bounds = computeIconBounds(b);
        int bar2Width = bounds.iconBoxWidth / 3;
        int bar2Padding = 2;

        // Create a triangle polygon to build filled path
        int[] stepFwdX = { bounds.rightX - bounds.iconBoxWidth / 2, bounds.rightX + bar2Padding, bounds.rightX - bounds.iconBoxWidth / 2 };
        int[] stepFwdY = { bounds.topY, (bounds.bottomY - bounds.topY), bounds.bottomY + 1 };

        // Set the symbol fill color
        g2d.setColor(color);

        // Draw the filled triangle icon
        g2d.fillPolygon(stepFwdX, stepFwdY, stepFwdX.length);
        // Draw the filled rectangle icon
        g2d.fillRect(bounds.leftX + bar2Padding, bounds.topY, bar2Width, bounds.iconBoxHeight);
    }

    private void paintStepBackwardIcon(Graphics2D g2d, AbstractButton b) {
        IconBounds bounds = computeIconBounds(b);
        int bar3Width = bounds.iconBoxWidth / 3;
        int bar3Padding = 2;

        // Create a triangle to build filled path
        int[] stepBwdX = { bounds.leftX + bounds.iconBoxWidth / 2, bounds.leftX + bounds.iconBoxWidth / 2, bounds.leftX - bar3Padding };
        int[] stepBwdY = { bounds.topY, (bounds.bottomY + 1), (bounds.bottomY - bounds.topY) };

        // Set the symbol fill color
        g2d.setColor(color);

        // Draw the filled triangle icon
        g2d.fillPolygon(stepBwdX, stepBwdY, stepBwdX.length);
        g2d.fillRect(bounds.rightX - bar3Padding - bar3Width, bounds.topY, bar3Width, bounds.iconBoxHeight);
    }

    private void paintDockIcon(Graphics2D g2d, AbstractButton b, boolean narrow) {
        // Set the gray fill color
        g2d.setColor(BACKGROUND_GRAY);
        // The background is square at the button's width, so on a taller button it leaves the
        // lower part unfilled.
        int size = b.getWidth();
        g2d.fillRect(0, 0, size, size);

        g2d.setColor(BORDER_GRAY);
        g2d.drawRect(0, 0, size - 1, size - 1);

        if (narrow) {

            g2d.setColor(color);
            g2d.setStroke(new BasicStroke(2)); // Set line thickness
            // Fixed pixel coordinates that assume a button about 21 pixels wide; they do not scale
            // with the button.
            int arrowTipX = 6;
            int arrowTipY = 15;
            int arrowEndX = 15;
            int arrowEndY = 6;
            int headLength = 7;
            // Draw the diagonal arrow line
            g2d.drawLine(arrowTipX, arrowTipY, arrowEndX, arrowEndY);
            // The two arrow-head strokes are shifted one pixel outwards so their corner covers the
            // round end of the 2-pixel shaft.
            g2d.drawLine(arrowTipX - 1, arrowTipY + 1, arrowTipX + headLength, arrowTipY + 1);
            g2d.drawLine(arrowTipX - 1, arrowTipY + 1, arrowTipX - 1, arrowTipY - headLength);
        } else {

            // Define the triangle points
            int[] arrowHeadX = { 4, 16, 4 };
            int[] arrowHeadY = { 18, 18, 6 };

            // Draw and fill the diagonal arrow head (triangle)
            g2d.setColor(Color.BLACK);

            g2d.fillPolygon(arrowHeadX, arrowHeadY, 3);

            // Draw the diagonal arrow line
            g2d.setColor(Color.BLACK);
            g2d.setStroke(new BasicStroke(3)); // Set line thickness

            g2d.drawLine(16, 6, 9, 13);
        }
    }

    private void paintUndockIcon(Graphics2D g2d, AbstractButton b, boolean narrow) {

        // Set the gray fill color
        g2d.setColor(BACKGROUND_GRAY);
        int size = b.getWidth();
        g2d.fillRect(0, 0, size, size);

        g2d.setColor(BORDER_GRAY);
        g2d.drawRect(0, 0, size - 1, size - 1);
        if (narrow) {
            g2d.setColor(color);
            g2d.setStroke(new BasicStroke(2)); // Set line thickness
            // Same geometry as the dock arrow with tip and end swapped, so the arrow points up and
            // to the right.
            int arrowTipX = 15;
            int arrowTipY = 6;
            int arrowEndX = 6;
            int arrowEndY = 15;
            int headLength = 7;

            g2d.drawLine(arrowTipX, arrowTipY, arrowEndX, arrowEndY);
            g2d.drawLine(arrowTipX + 1, arrowTipY - 1, arrowTipX - headLength, arrowTipY - 1);
            g2d.drawLine(arrowTipX + 1, arrowTipY - 1, arrowTipX + 1, arrowTipY + headLength);
        } else {
            // Define the triangle points
            int[] arrowHeadX = { 6, 18, 18 };
            int[] arrowHeadY = { 4, 4, 16 };

            // Draw and fill the diagonal arrow head (triangle)
            g2d.setColor(color);

            g2d.fillPolygon(arrowHeadX, arrowHeadY, 3);

            // Draw the diagonal arrow line
            g2d.setColor(color);
            g2d.setStroke(new BasicStroke(3)); // Set line thickness

            g2d.drawLine(6, 16, 13, 8);
        }
    }

    /**
     * Immutable result of computeIconBounds; the edge values are in button coordinates.
     */
    private static class IconBounds {
        final int iconBoxWidth;
        final int iconBoxHeight;
        final int leftX;
        final int rightX;
        final int topY;
        final int bottomY;

        IconBounds(int iconBoxWidth, int iconBoxHeight, int leftX, int rightX, int topY, int bottomY) {
            this.iconBoxWidth = iconBoxWidth;
            this.iconBoxHeight = iconBoxHeight;
            this.leftX = leftX;
            this.rightX = rightX;
            this.topY = topY;
            this.bottomY = bottomY;
        }
    }

    private SymbolIcon.IconBounds computeIconBounds(AbstractButton b) {

        int buttonWidth = b.getWidth();
        int buttonHeight = b.getHeight();

        // Calculate the dynamic bounds for the icon symbol
        int iconBoxWidth = buttonWidth / 3; // One-third of the button width
        int iconBoxHeight = buttonHeight / 2; // Half of the button height
        // Centres a box a third of the width wide and half the height high, widened by one pixel
        // on each side horizontally and raised one pixel vertically. A 30x30 button gives box
        // 10x15, left 9, right 21, top 7, bottom 21.
        int leftX = b.getWidth() / 2 - iconBoxWidth / 2 - 1;
        int rightX = b.getWidth() / 2 + iconBoxWidth / 2 + 1;
        int topY = b.getHeight() / 2 - iconBoxHeight / 2 - 1;
        int bottomY = b.getHeight() / 2 + iconBoxHeight / 2 - 1;

        return new SymbolIcon.IconBounds(iconBoxWidth, iconBoxHeight, leftX, rightX, topY, bottomY);
    }

    @Override
    public int getIconWidth() {
        // Width is 0 for painted symbols, so layout sizes the button from its own size, not from
        // the icon.
        return cachedIcon != null ? cachedIcon.getIconWidth() : 0;
    }

    @Override
    public int getIconHeight() {
        return cachedIcon != null ? cachedIcon.getIconHeight() : 0;
    }

}
