/*
 * Prints a rain-session view, and optionally its legend, onto one page, mapping each on-screen
 * window into the page's imageable area. getOptimalPrintSize finds the screen rectangle covering
 * the view's outer container, widened to take in the legend window when the legend preference is
 * on. print fits that rectangle to the page, either stretched (image mode) or centred with its
 * aspect ratio kept. It then maps every map frame on the desktop panel, and then the legend,
 * through the same screen-to-page transform. Each map panel is printed at its page size, and its
 * on-screen bounds are restored afterwards.
 */
package hec.metvue.nb.helpers;

import hec.metvue.gui.gui.LegendPanel;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.topcomponents.LegendTopComponent;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;

/**
 * used to place the TopComponent into an off-screen image for printing
 *
 */
public class PrintHelper implements Printable {

    ViewRainSessionTopComponent _viewRainSessionTopComponent;
    /**
     * When true, the screen rectangle is stretched over the whole imageable area and its aspect
     * ratio may change; when false, it is scaled uniformly and centred.
     */
    boolean _imageMode;

    public PrintHelper(ViewRainSessionTopComponent tc, boolean imageMode) {
        _viewRainSessionTopComponent = tc;
        _imageMode = imageMode;
    }

    /**
     * Draws everything on a single page. The layout comes from live component bounds and screen
     * positions, so the view and legend windows must be showing when this is called.
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {

        // Only page 0 exists, so a print job always gets exactly one page.
        if (pageIndex > 0) {
            return NO_SUCH_PAGE;
        }

        // Two screen points give the top-left and bottom-right corners of the area to print; every
        // window is later placed relative to this box.
        Point[] pscr = getOptimalPrintSize(_viewRainSessionTopComponent, WorkstationManager.getWorkstationManager().isPrintingIncludeLegend());
        Point screenP1 = pscr[0];
        Point screenP2 = pscr[1];

        // Without a (0,0)-origin ancestor, the top component itself is used as the container whose
        // parent bounds are measured.
        java.awt.Component viewRainTopComponentOuterContainer = getTopComponentOuterContainer(_viewRainSessionTopComponent);
        java.awt.Component legendTopComponentOuterContainer = getTopComponentOuterContainer(LegendTopComponent.getDefault());
        if (viewRainTopComponentOuterContainer == null) {
            viewRainTopComponentOuterContainer = _viewRainSessionTopComponent;
        }
        if (legendTopComponentOuterContainer == null) {
            legendTopComponentOuterContainer = LegendTopComponent.getDefault();
        }
        // place on screen in an expanding rectangle while preserving the aspect ratio
        double ratioScreenX2Y = (double) (screenP2.x - screenP1.x) / (double) (screenP2.y - screenP1.y);
        double ratioPrinterX2Y = pageFormat.getImageableWidth() / pageFormat.getImageableHeight();
        double px1, px2, py1, py2;
        if (_imageMode) {
            // fill the whole imageable area, aspect ratio is not preserved
            px1 = pageFormat.getImageableX();
            px2 = pageFormat.getImageableWidth() + pageFormat.getImageableX();
            py1 = pageFormat.getImageableY();
            py2 = pageFormat.getImageableHeight() + pageFormat.getImageableY();
        } else {
            // preserve aspect ratio
            if (ratioScreenX2Y / ratioPrinterX2Y >= 1.0d) {
                // scale with horizontal edges as long edges
                px1 = pageFormat.getImageableX();
                px2 = pageFormat.getImageableWidth() + pageFormat.getImageableX();
                // Worked example: an imageable area of 600x800 at (0,0) gives a printer ratio of
                // 0.75, and a 1000x500 screen box gives a ratio of 2. The full width 0..600 is
                // used, c = 400, and the half height is 800*0.75/(2*2) = 150, so y runs 250..550
                // and keeps the 2:1 ratio.
                double c = (pageFormat.getImageableY() * 2. + pageFormat.getImageableHeight()) / 2.;
                py1 = c - pageFormat.getImageableHeight() * ratioPrinterX2Y / (2. * ratioScreenX2Y);
                py2 = c + pageFormat.getImageableHeight() * ratioPrinterX2Y / (2. * ratioScreenX2Y);
            } else {
                // scale with vertical edges as long edges
                py1 = pageFormat.getImageableY();
                py2 = pageFormat.getImageableHeight() + pageFormat.getImageableY();
                // Mirror case: the full height is used, and the width shrinks by
                // screenRatio/printerRatio around the horizontal centre. For example, a 0.5 screen
                // ratio on a 0.75 page over 600 width gives 400 wide, from 100 to 500.
                double c = (pageFormat.getImageableX() * 2. + pageFormat.getImageableWidth()) / 2.;
                px1 = c - pageFormat.getImageableWidth() * ratioScreenX2Y / (2. * ratioPrinterX2Y);
                px2 = c + pageFormat.getImageableWidth() * ratioScreenX2Y / (2. * ratioPrinterX2Y);
            }
        }

        java.awt.Component[] components = _viewRainSessionTopComponent.getDesktopPanel().getComponents();
        // The parent of the outer container supplies the box that the desktop-panel fractions are
        // scaled into, matching the box used by getOptimalPrintSize.
        Rectangle tcBounds = viewRainTopComponentOuterContainer.getParent().getBounds();
        Rectangle clientBounds = _viewRainSessionTopComponent.getDesktopPanel().getBounds();

        // color of the background - default to white for now
        Color topMapPanelBackground = Color.white;
        MapPanel topMapPanel = null;

        // Walks from the last child to the first; in Swing lower indices paint on top, so the
        // frame at index 0 prints last and overlaps the others. Its panel is the one kept in
        // topMapPanel.
        for (int i = components.length - 1; i >= 0; i--) {
            if (components[i] instanceof MapInternalFrame) {
                Rectangle r = components[i].getBounds();
                // The frame's edges become fractions of the desktop panel. For example, x = 250 in
                // a panel at x = 50 that is 800 wide gives rx1 = 0.25.
                double rx1 = (double) (r.x - clientBounds.x) / (double) clientBounds.width;
                double rx2 = (double) (r.x + r.width - clientBounds.x) / (double) clientBounds.width;
                double ry1 = (double) (r.y - clientBounds.y) / (double) clientBounds.height;
                double ry2 = (double) (r.y + r.height - clientBounds.y) / (double) clientBounds.height;

                // The fractions scale the width and height of the outer container and are
                // offset by its origin.
                Point pTemp1 = new Point((int) (tcBounds.x + tcBounds.width * rx1), (int) (tcBounds.y + tcBounds.height * ry1));
                Point pTemp2 = new Point((int) (tcBounds.x + tcBounds.width * rx2), (int) (tcBounds.y + tcBounds.height * ry2));
                // The points are treated as being in the top component's coordinate system, the
                // same conversion getOptimalPrintSize applies to the box corners.
                SwingUtilities.convertPointToScreen(pTemp1, _viewRainSessionTopComponent);
                SwingUtilities.convertPointToScreen(pTemp2, _viewRainSessionTopComponent);

                // convert to page coordinates, put map window in proper position
                int x1 = (int) (px1 + (pTemp1.x - screenP1.x) * (px2 - px1) / (screenP2.x - screenP1.x));
                // Each coordinate is mapped linearly from the screen box onto the page box. For
                // example, screen x 100..1100 onto page 0..600 sends screen x 350 to 0 +
                // 250*600/1000 = 150.
                int y1 = (int) (py1 + (pTemp1.y - screenP1.y) * (py2 - py1) / (screenP2.y - screenP1.y));
                int x2 = (int) (px1 + (pTemp2.x - screenP1.x) * (px2 - px1) / (screenP2.x - screenP1.x));
                int y2 = (int) (py1 + (pTemp2.y - screenP1.y) * (py2 - py1) / (screenP2.y - screenP1.y));
                // The child graphics is translated and clipped to the frame's page rectangle, so
                // the panel draws from its own (0,0).
                Graphics gMap = graphics.create(x1, y1, x2 - x1, y2 - y1);
                MapPanel mapPanel = ((MapInternalFrame) (components[i])).getMapPanel();
                // The panel is resized to the page rectangle so it lays out for print, then put
                // back in the finally block so the on-screen window keeps its size even if
                // printing throws.
                Rectangle rectSave = mapPanel.getBounds();
                mapPanel.setBounds(new Rectangle(0, 0, x2 - x1, y2 - y1));
                // Overwritten on each frame, so after the loop it holds the background of the
                // frame at index 0. The black-and-white legend test uses it.
                topMapPanelBackground = mapPanel.getMapPanelSettings().getMapWindowBackgroundColor();
                topMapPanel = mapPanel;
                try {
                    mapPanel.print(gMap);
                } finally {
                    mapPanel.setBounds(rectSave);
                }
            }
        }

        // add the legend if being added
        if (WorkstationManager.getWorkstationManager().isPrintingIncludeLegend() && topMapPanel != null) {

            // Unlike the map view, the legend uses its outer container's own bounds, not its
            // parent's; getOptimalPrintSize uses the same bounds, so both agree.
            tcBounds = legendTopComponentOuterContainer.getBounds();
            Point pTemp1 = new Point(tcBounds.x, tcBounds.y);
            Point pTemp2 = new Point(tcBounds.x + tcBounds.width, tcBounds.y + tcBounds.height);
            SwingUtilities.convertPointToScreen(pTemp1, LegendTopComponent.getDefault());
            SwingUtilities.convertPointToScreen(pTemp2, LegendTopComponent.getDefault());

            // convert to page coordinates, put legend in proper position
            int x1 = (int) (px1 + (pTemp1.x - screenP1.x) * (px2 - px1) / (screenP2.x - screenP1.x));
            int y1 = (int) (py1 + (pTemp1.y - screenP1.y) * (py2 - py1) / (screenP2.y - screenP1.y));
            int x2 = (int) (px1 + (pTemp2.x - screenP1.x) * (px2 - px1) / (screenP2.x - screenP1.x));
            int y2 = (int) (py1 + (pTemp2.y - screenP1.y) * (py2 - py1) / (screenP2.y - screenP1.y));
            Graphics gMap = graphics.create(x1, y1, x2 - x1, y2 - y1);
            // A fresh legend panel is drawn rather than the on-screen one. It takes its settings
            // from the top map panel and is sized to the page rectangle.
            LegendPanel lp = new LegendPanel();
            // Double buffering is turned off so the panel paints directly into the printer
            // graphics.
            lp.setDoubleBuffered(false);
            lp.setCommonSettings(topMapPanel.getMapPanelSettings());
            lp.setBounds(new Rectangle(0, 0, x2 - x1, y2 - y1));
            // Colours are switched when the preference says always, or when it says only on black
            // and the top map's background RGB equals black.
            if (WorkstationManager.getWorkstationManager().getPrintingSwitchBlackAndWhite() == IWorkstationManager.SwitchBlackAndWhite.yes
                    || (WorkstationManager.getWorkstationManager().getPrintingSwitchBlackAndWhite() == IWorkstationManager.SwitchBlackAndWhite.whenBackgroundIsBlack && topMapPanelBackground.getRGB() == Color.black.getRGB())) {
                lp.setBlackAndWhiteSwitched(true);
            }
            lp.print(gMap);

            //draw a border around the legend
            if (WorkstationManager.getWorkstationManager().getPrintingBorderWidth() > 0) {
                // The border needs a new graphics clipped to the same rectangle because the legend
                // has already printed through the first one. The stroke width comes from the
                // preference.
                gMap = graphics.create(x1, y1, x2 - x1, y2 - y1);
                gMap.setColor(WorkstationManager.getWorkstationManager().getPrintingBorderColor());
                ((Graphics2D) gMap).setStroke(new BasicStroke(WorkstationManager.getWorkstationManager().getPrintingBorderWidth(), BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));
                gMap.drawRect(0, 0, x2 - x1, y2 - y1);
                gMap.dispose();
            }
        }
        // Reached even when no map frame was found; the page is then returned without map content.
        return PAGE_EXISTS;
    }

    /**
     * Climbs from the top component's parent and returns the first ancestor whose bounds start at
     * (0,0). It returns null if it reaches the top without finding one; the top component itself
     * is never tested.
     */
    private static java.awt.Component getTopComponentOuterContainer(TopComponent tc) {
        java.awt.Component c = tc.getParent();
        while (c != null) {
            Rectangle r = c.getBounds();
            if (r.x == 0 && r.y == 0) {
                break;
            }
            c = c.getParent();
        }
        return c;
    }

    /**
     * Public so that callers can size output to the same area print uses. The result is {top-left,
     * bottom-right} in screen coordinates.
     */
    public static Point[] getOptimalPrintSize(ViewRainSessionTopComponent viewRainSessionTopComponent, boolean includeLegend) {
        java.awt.Component viewRainTopComponentOuterContainer = getTopComponentOuterContainer(viewRainSessionTopComponent);
        if (viewRainTopComponentOuterContainer == null) {
            viewRainTopComponentOuterContainer = viewRainSessionTopComponent;
        }
        // The corners are taken from the outer container's parent bounds and converted as if they
        // lay in the top component's coordinate system.
        Rectangle tcRect = viewRainTopComponentOuterContainer.getParent().getBounds();
        Point screenP1 = new Point(tcRect.x, tcRect.y);
        Point screenP2 = new Point(tcRect.x + tcRect.width, tcRect.y + tcRect.height);
        SwingUtilities.convertPointToScreen(screenP1, viewRainSessionTopComponent);
        SwingUtilities.convertPointToScreen(screenP2, viewRainSessionTopComponent);

        // add the legend if being added
        if (includeLegend) {
            java.awt.Component legendTopComponentOuterContainer = getTopComponentOuterContainer(LegendTopComponent.getDefault());
            if (legendTopComponentOuterContainer == null) {
                legendTopComponentOuterContainer = LegendTopComponent.getDefault();
            }
            tcRect = legendTopComponentOuterContainer.getBounds();
            Point p1a = new Point(tcRect.x, tcRect.y);
            Point p2a = new Point(tcRect.x + tcRect.width, tcRect.y + tcRect.height);
            SwingUtilities.convertPointToScreen(p1a, LegendTopComponent.getDefault());
            SwingUtilities.convertPointToScreen(p2a, LegendTopComponent.getDefault());

            // Union of the two boxes. For example, a view at (100,100)-(900,700) and a legend at
            // (920,100)-(1100,500) give (100,100)-(1100,700).
            screenP1.x = Math.min(screenP1.x, p1a.x);
            screenP1.y = Math.min(screenP1.y, p1a.y);
            screenP2.x = Math.max(screenP2.x, p2a.x);
            screenP2.y = Math.max(screenP2.y, p2a.y);
        }
        return new Point[] { screenP1, screenP2 };
    }
}
