/*
 * Singleton spatial edit action that puts the left mouse button of the map windows into rotate
 * mode for triangulated data through the workstation manager. It also supplies a custom cursor
 * built from its Rotate.gif icon. The action starts disabled and caches its cursor per instance
 * under a lock on itself. It reports itself incompatible with animation and zone editing, where
 * PanAction reports compatible.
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

public class RotateTinAction extends SpatialEditAction implements ICursorAction
{
    /**
     * Used as both the short description and the plain tooltip text, so the two always match.
     */
    public static final String SET_LEFT_MOUSE_BUTTON_TO_ROTATE_TRIANGULATED_DATA = "Set Left Mouse Button to rotate triangulated data";
    /**
     * Created lazily by getInstance under the class lock, and the private constructor keeps this
     * the only instance.
     */
    private static RotateTinAction rotateTinAction = null;
    private Cursor cursor = null;
    
    private RotateTinAction()
    {
        super("Rotate TIN");
    
        putValue(Action.SHORT_DESCRIPTION, SET_LEFT_MOUSE_BUTTON_TO_ROTATE_TRIANGULATED_DATA);
        // requireNonNull makes a missing Rotate.gif resource fail at construction with a
        // NullPointerException.
        Icon icon = new ImageIcon(Objects.requireNonNull(getClass().getResource("/hec/metvue/nb/resources/icons/Rotate.gif")));
        putValue(Action.SMALL_ICON, icon);
        putValue(Action.LARGE_ICON_KEY, icon);
        setEnabled(false);
    }
    
    /**
     * Returns the RotateTinAction instance.
     *
     * @return The RotateTinAction instance.
     */
    public static synchronized RotateTinAction getInstance()
    {
        if(rotateTinAction == null)
        {
            rotateTinAction = new RotateTinAction();
        }
        
        return rotateTinAction;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Without a workstation manager the action does nothing.
        if(WorkstationManager.getWorkstationManager() != null)
        {
            WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Rotate);
        }
    }
    
    /**
     * Get the cursor hotspot point relative to cursor origin, with the cursor origin in upper left corner.
     *
     * @return Point that is cursor hotspot coordinates
     */
    @Override
    public Point getIconHotspot()
    {
        // Hotspot in icon pixel coordinates, scaled below to the platform's preferred cursor size.
        Point offsetFromUpperLeftCornerOfCursor = new Point(7, 7);
        ImageIcon imageIcon = (ImageIcon) getValue(SMALL_ICON);
        int imageWidth = imageIcon.getIconWidth();
        int imageHeight = imageIcon.getIconHeight();
        Dimension goodSize = Toolkit.getDefaultToolkit().getBestCursorSize(imageWidth, imageHeight);
        // Scales the hotspot by the ratio of best cursor size to icon size, with truncating
        // integer division. A 16x16 icon on a platform preferring 32x32 gives (7*32/16, 7*32/16) =
        // (14, 14). A 0x0 best size, reported when custom cursors are unsupported, gives (0, 0).
        int goodX = offsetFromUpperLeftCornerOfCursor.x * goodSize.width / imageWidth;
        int goodY = offsetFromUpperLeftCornerOfCursor.y * goodSize.height / imageHeight;
        return new Point(goodX, goodY);
    }
    
    /**
     * Returns a platform and resolution dependent cursor generated from the smallIcon
     *
     * @return this action's cursor
     */
    @Override
    public Cursor getIconCursor()
    {
        // The lock ensures concurrent first calls create the cursor only once. The field is per
        // instance, unlike the static cursor in PanAction.
        synchronized(this)
        {
            if(cursor == null)
            {
                ImageIcon imageIcon = (ImageIcon) getValue(SMALL_ICON);
                cursor = Toolkit.getDefaultToolkit().createCustomCursor(imageIcon.getImage(), getIconHotspot(), (String) this.getValue(Action.NAME));
            }
        }
        return cursor;
    }
    
    /**
     * Returns the same text as the short description.
     */
    @Override
    String getPlainToolTipText()
    {
        return SET_LEFT_MOUSE_BUTTON_TO_ROTATE_TRIANGULATED_DATA;
    }

    /**
     * Returning false for this and for zone editing marks rotate mode as not usable during
     * animation or zone editing.
     */
    @Override
    public boolean isCompatibleWithAnimation()
    {
        return false;
    }

    @Override
    public boolean isCompatibleWithZoneEditing()
    {
        return false;
    }

}
