/*
 * Cascades the internal map windows of the ViewRainSessionTopComponent found in the action's
 * lookup context; the no-argument constructor uses the global selection context.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;
import org.openide.util.Lookup;
import org.openide.util.Utilities;

public final class CascadeWindowsAction extends ManualControlAction<ViewRainSessionTopComponent> {
    
    private static CascadeWindowsAction _instance = null;
    
    /**
     * Each constructor stores the new object in _instance, so getAction returns the most recently
     * built one, or null before any exists.
     */
    public CascadeWindowsAction() {
        this(Utilities.actionsGlobalContext());
    }
    
    public CascadeWindowsAction(Lookup context) {
        super(context);
        
        //Name to display
        putValue(Action.NAME, "Cascade Windows");
        //add icon to the path
        putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/cascade.png")));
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
        context.cascadeWindows();
    }

    /**
     * Builds a new action bound to the given lookup, which also becomes the instance returned by
     * getAction.
     */
    public Action createContextAwareInstance(Lookup context) {
        return new CascadeWindowsAction(context);
    }
    
}
