/*
 * Singleton toolbar action that switches the left mouse button of the map windows into pan mode
 * through the workstation manager. It also supplies a custom cursor built from its Pan.gif icon.
 * The action starts disabled, so it has to be enabled elsewhere before it can be used. The cursor
 * is built lazily and cached in a static field, and its hotspot is scaled from icon pixels to the
 * platform's preferred cursor size.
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

@SuppressWarnings("squid:MaximumInheritanceDepth")
public class PanAction extends NoDataCapableMapWindowToolbarAction implements ICursorAction
{
    /**
     * Created lazily by getInstance, and the private constructor keeps this the only instance.
     */
    private static PanAction PanActionInstance = null;
    private static Cursor _cursor = null;

    private PanAction()
    {
        super("Pan Mode");

        putValue(Action.SHORT_DESCRIPTION, "Set Left Mouse Button to Pan Mode");
        // requireNonNull makes a missing icon resource fail here with a NullPointerException,
        // rather than later when the cursor is built.
        Icon icon = new ImageIcon(Objects.requireNonNull(getClass().getResource("/hec/metvue/nb/resources/icons/Pan.gif")));
        putValue(Action.SMALL_ICON, icon);
        putValue(Action.LARGE_ICON_KEY, icon);
        setEnabled(false);
    }

    /**
     * Returns the PanAction instance.
     * @return The PanAction instance.
     */
    public  static synchronized PanAction getInstance()
    {
        if(PanActionInstance == null)
        {
            PanActionInstance = new PanAction();
        }
        return PanActionInstance;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // When no workstation manager exists yet, the action does nothing.
        if(WorkstationManager.getWorkstationManager() != null)
        {
            WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Pan);
        }
    }

    /**
     * Get the cursor hotspot point relative to cursor origin, with
     * the cursor origin in upper left corner.
     * @return Point that is cursor hotspot coordinates
     */
    @Override
    public Point getIconHotspot()
    {
        // Hotspot in icon pixel coordinates; it is scaled below because the platform may prefer a
        // cursor size different from the icon size.
        Point offsetFromUpperLeftCornerOfCursor = new Point(7, 11);
        ImageIcon imageIcon = (ImageIcon) getValue(SMALL_ICON);
        int imageWidth = imageIcon.getIconWidth();
        int imageHeight = imageIcon.getIconHeight();
        Dimension goodSize = Toolkit.getDefaultToolkit().getBestCursorSize(imageWidth, imageHeight);
        // Integer division truncates. For a 16x16 icon and a best cursor size of 32x32, the
        // hotspot becomes (7*32/16, 11*32/16) = (14, 22). If the toolkit reports 0x0 because
        // custom cursors are unsupported, the result is (0, 0).
        int goodX = offsetFromUpperLeftCornerOfCursor.x * goodSize.width / imageWidth;
        int goodY = offsetFromUpperLeftCornerOfCursor.y * goodSize.height / imageHeight;
        return new Point(goodX, goodY);
    }

    /**
     * Returns a platform and resolution dependent cursor generated from the smallIcon
     * @return this action's cursor
     */
    @Override
    public Cursor getIconCursor()
    {
        // Static cache: the cursor is created on the first call and reused by every later call.
        if(_cursor == null)
        {
            ImageIcon imageIcon = (ImageIcon) getValue(SMALL_ICON);
            _cursor = Toolkit.getDefaultToolkit().createCustomCursor(imageIcon.getImage(), getIconHotspot(), (String) this.getValue(Action.NAME));
        }
        return _cursor;
    }
    
    /**
     * Returning true for this and for zone editing reports pan mode as usable in both;
     * RotateTinAction returns false for both.
     */
    @Override
    public boolean isCompatibleWithAnimation()
    {
        return true;
    }

    @Override
    public boolean isCompatibleWithZoneEditing()
    {
        return true;
    }

}
