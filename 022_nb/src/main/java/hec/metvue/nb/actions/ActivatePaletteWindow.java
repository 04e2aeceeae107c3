/*
 * Toolbar action that finds the window registered as "CommonPalette" and either opens and focuses
 * it or closes it, with the choice fixed at construction. If no window has that id, it does
 * nothing. It reports itself as not compatible with animation or zone editing.
 */
package hec.metvue.nb.actions;

import java.awt.event.ActionEvent;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class ActivatePaletteWindow extends MetVueToolbarAction
{

    /**
     * Set once in the constructor: true opens and activates the palette, false closes it; the
     * no-argument constructor passes true.
     */
    boolean _activate;

    public ActivatePaletteWindow()
    {
        this(true);
    }

    public ActivatePaletteWindow(boolean activate)
    {
        super(activate ? "Show palette" : "Hide Palette");
        putValue(SHORT_DESCRIPTION, "activates/deactivates the annotation palette window");
        _activate = activate;
        this.setEnabled(true);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        TopComponent t = WindowManager.getDefault().findTopComponent("CommonPalette");
        if (t != null)
        {
            t.setEnabled(false);
        }
        if (t != null)
        {
            if (_activate)
            {
                t.open();
                t.requestActive();
            } else
            {
                t.close();
            }
        }
    }

    /**
     * Returning false marks this action as not usable while an animation runs; the zone-editing
     * override below returns false in the same way.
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
