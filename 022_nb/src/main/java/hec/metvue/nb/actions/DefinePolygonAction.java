/*
 * Toolbar action that puts the workstation's left mouse button into polygon-definition mode, with
 * a crosshair cursor. It is a lazily created singleton that starts disabled and needs no TIN to be
 * loaded.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Class: DefinePolygonAction Description: Sets the map mouse event handler to poly define
 * 
 */
public class DefinePolygonAction extends MetVueToolbarAction implements ICursorAction
{

    private static DefinePolygonAction DefinePolygonInstance = null;

    private DefinePolygonAction()
    {
        super("Polygon Mode");
        putValue(Action.SHORT_DESCRIPTION, "Set Left Mouse Button to Define Polygon");
        // requireNonNull makes construction fail at once if the icon resource is missing, rather
        // than producing an action with a broken icon.
        Icon icon = new ImageIcon(Objects.requireNonNull(getClass().getResource("/hec/metvue/nb/resources/icons/DrawLine.gif")));
        putValue(Action.SMALL_ICON, icon);
        putValue(LARGE_ICON_KEY, icon);
        setEnabled(false);
    }

    public static DefinePolygonAction getInstance()
    {
        if (DefinePolygonInstance == null)
        {
            DefinePolygonInstance = new DefinePolygonAction();
        }
        return DefinePolygonInstance;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Does nothing when no workstation manager exists yet.
        if (WorkstationManager.getWorkstationManager() != null)
        {
            WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.DefinePolygon);
        }
    }

    /**
     * A null hotspot is returned because the predefined crosshair cursor needs no custom hotspot.
     */
    @Override
    public Point getIconHotspot()
    {
        return null;
    }

    @Override
    public Cursor getIconCursor()
    {
        return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    }

    @Override
    public boolean isCompatibleWithAnimation()
    {
        return true;
    }

    @Override
    public boolean isCompatibleWithZoneEditing()
    {
        return false;
    }

    @Override
    public boolean isTinRequired()
    {
        return false;
    }

}
