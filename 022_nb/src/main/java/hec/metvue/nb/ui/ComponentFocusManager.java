/*
 * Keeps the user in the window of the map being edited. While a focus-holding map frame is set,
 * activating a rain-session window whose work session does not contain that frame's map panel
 * settings brings up a message and reactivates the previous window.
 */
package hec.metvue.nb.ui;

import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;

import java.beans.PropertyChangeEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class ComponentFocusManager
{
    private static MapInternalFrame focusHoldingMapFrame = null;

    /**
     * The registry listener is attached once, when the class is first used, for example by the
     * first setFocusHoldingMapFrame call.
     */
    static
    {
        TopComponent.getRegistry().addPropertyChangeListener((PropertyChangeEvent evt) ->
        {
            if (evt.getPropertyName().equals("activated")
                && null != focusHoldingMapFrame
                && evt.getNewValue() instanceof ViewRainSessionTopComponent
                && !((ViewRainSessionTopComponent)evt.getNewValue()).getWorkSession().getMapPanels().contains(focusHoldingMapFrame.getMapPanelSettings()))
            {
                // Deferred so the dialog and the reactivation run after the current activation has
                // completed.
                SwingUtilities.invokeLater(() ->
                {
                    JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), "You cannot switch to another window while editing a map.");
                    ((TopComponent)evt.getOldValue()).requestActive();
                });
            }
        });
    }

    private ComponentFocusManager()
    {
    }

    /**
     * Passing null releases the hold and lets other windows be activated again.
     */
    public synchronized static void setFocusHoldingMapFrame(MapInternalFrame mapFrame)
    {
        focusHoldingMapFrame = mapFrame;
    }

    public static boolean isThereAFocusHoldingMapFrame()
    {
        return focusHoldingMapFrame != null;
    }

    // must disallow the selection of a new window if we're holding the focus of the app

}
