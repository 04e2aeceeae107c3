/*
 * Tells the zone editor's outline how to label and decorate each row: zone nodes show the zone
 * name with a zone icon, polygon nodes show no name with a polygon icon, and any other node (the
 * root) shows "Zones" with a manager icon. Icons are loaded from class-path resources each time
 * they are requested, and no custom colours or tool-tips are supplied.
 */
package hec.metvue.nb.editors.zones;

import java.awt.Color;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.netbeans.swing.outline.Outline;
import org.netbeans.swing.outline.RenderDataProvider;

/**
 * Provides access to tool-tips, icons and display names for a Zone nodes within
 * the zone editor.
 *
 */
public class ZoneEditorRenderer implements RenderDataProvider {

    private Outline _outlineScrollableView;

    public ZoneEditorRenderer(Outline outline) {
        _outlineScrollableView = outline;
    }

    @Override
    public String getDisplayName(Object o) {
        if (o instanceof ZoneTreeNode) {
            return ((ZoneTreeNode) o).getZone().getName();
        } else if (o instanceof PolygonTreeNode) {
            // Polygon nodes show no name in the tree column
            return "";
        }
        // Any node that is neither a zone nor a polygon, in practice the unnamed root, is labelled
        // "Zones".
        return "Zones";
    }

    @Override
    public boolean isHtmlDisplayName(Object o) {
        // Names are always treated as plain text, so zone names are not parsed as HTML.
        return false;
    }

    @Override
    public Color getBackground(Object o) {
        return null;
    }

    @Override
    public Color getForeground(Object o) {
        return null;
    }

    @Override
    public String getTooltipText(Object o) {
        return null;
    }

    @Override
    public Icon getIcon(Object o) {
        if (o instanceof ZoneTreeNode) {

            return createIcon("hec/metvue/nb/resources/icons/Zone.png");
        } else if (o instanceof PolygonTreeNode) {

            return createIcon("hec/metvue/nb/resources/icons/Polygon.png");

        }

        return createIcon("hec/metvue/nb/resources/icons/ZoneManager.png");
    }

    private Icon createIcon(String resourcePath) {
        Image image;

        // The image is read again on every call, with no caching.
        InputStream resourceAsStream = getClass().getClassLoader().getResourceAsStream(resourcePath);

        try {
            // ImageIO.read rejects a null stream with IllegalArgumentException, so a missing
            // resource fails here; an IOException is rethrown unchecked because getIcon cannot
            // throw it.
            image = ImageIO.read(resourceAsStream);

            return new ImageIcon(image);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
