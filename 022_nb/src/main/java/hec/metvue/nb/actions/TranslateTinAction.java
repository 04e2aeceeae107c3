/*
 * Single-instance spatial-edit action that puts the left mouse button into TIN translate mode. It
 * starts disabled. Clicking it sets the workstation manager's mouse mode to Translate, and it also
 * supplies a custom cursor built from its own small icon. The action reports that it cannot be
 * used during animation or zone editing.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class TranslateTinAction extends SpatialEditAction implements ICursorAction {

    public static final String SET_LEFT_MOUSE_BUTTON_TO_TRANSLATE_TRIANGULATED_DATA = "Set Left Mouse Button to translate triangulated data";
    /**
     * Lazily created by getInstance under the class lock.
     */
    private static TranslateTinAction translateTinAction = null;
    /**
     * Cached after first use by getIconCursor.
     */
    private Cursor cursor = null;

    private TranslateTinAction() {
        super("Translate TIN");
        putValue(SHORT_DESCRIPTION,
                SET_LEFT_MOUSE_BUTTON_TO_TRANSLATE_TRIANGULATED_DATA);
        
        // requireNonNull fails at construction if the icon resource is absent.
        Icon icon = new ImageIcon(Objects.requireNonNull(getClass().getResource(
                "/hec/metvue/nb/resources/icons/Translate.gif")));
        putValue("SmallIcon", icon);
        putValue(LARGE_ICON_KEY, icon);
        // Starts disabled, so the owning code must enable it before use.
        setEnabled(false);
    }

    public static synchronized TranslateTinAction getInstance() {
        if (translateTinAction == null) {
            translateTinAction = new TranslateTinAction();
        }
        return translateTinAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {     
       WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Translate);
    }
    
    @Override
    public Point getIconHotspot()
    {
        ImageIcon icon = ((ImageIcon)this.getValue(Action.SMALL_ICON));

        // The cursor size the platform prefers for an icon of this size, which may be larger or
        // smaller than the icon.
        Dimension d = Toolkit.getDefaultToolkit().getBestCursorSize(
                icon.getIconWidth(), icon.getIconHeight());

        // Point (7,7) in icon pixels, scaled into cursor pixels; for a 16x16 icon and a best size
        // of 32x32, this gives 7*32/16 = 14 on each axis. Multiplying before dividing keeps the
        // integer result from truncating to zero.
        Point pt = new Point(
                7 * d.width / icon.getIconWidth(),
                7 * d.height / icon.getIconHeight()
        );
        return pt;        
    }
    
    @Override
    public Cursor getIconCursor() {
        // Locking on this makes the first callers share a single cursor instead of each creating
        // one.
        synchronized(this) 
        {
            if (cursor == null) 
            {
                ImageIcon icon = (ImageIcon) this.getValue(Action.SMALL_ICON);
                cursor = Toolkit.getDefaultToolkit().createCustomCursor(icon.getImage(), getIconHotspot(),
                                (String) this.getValue(Action.NAME));
            }
        }
        return cursor;
    }

    @Override
    public boolean isCompatibleWithAnimation() {
        return false;
    }

    @Override
    public boolean isCompatibleWithZoneEditing() {
        return false;
    }
    
    @Override
    String getPlainToolTipText() {
        
        return SET_LEFT_MOUSE_BUTTON_TO_TRANSLATE_TRIANGULATED_DATA;
    }
    
}
