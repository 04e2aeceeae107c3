/*
 * Context-sensitive action that tiles the windows of a ViewRainSessionTopComponent found in its
 * lookup. The no-argument constructor binds it to the global selection context, and
 * createContextAwareInstance builds a copy bound to a given lookup.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;
import org.openide.util.Lookup;
import org.openide.util.Utilities;

public final class TileWindowsAction extends ManualControlAction<ViewRainSessionTopComponent> {

    /**
     * Last instance constructed, including context-aware copies; getAction returns null before any
     * instance is built.
     */
    private static TileWindowsAction _instance = null;

    public TileWindowsAction() {
        this(Utilities.actionsGlobalContext());
    }

    public TileWindowsAction(Lookup context) {
        super(context);
        putValue(Action.NAME, "Tile Windows");
        putValue(Action.SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/tile.png")));
        _instance = this;
    }

    public static ManualControlAction getAction() {
        return _instance;
    }

    @Override
    public Class<ViewRainSessionTopComponent> contextClass() {
        return ViewRainSessionTopComponent.class;
    }

    @Override
    public void performAction(ViewRainSessionTopComponent context) {
        // The layout is delegated entirely to the top component.
        context.tileWindows();
    }

    @Override
    public Action createContextAwareInstance(Lookup context) {
        return new TileWindowsAction(context);
    }
}
