/*
 * Keeps the mouse-tracking setting and a single toolbar toggle button in step. initialize must run
 * before clicks take effect: it registers the action as a weak listener on the manager and copies
 * the current setting into the button. A click writes the button state to the manager, and a
 * "mousetrackingchanged" event copies the manager's state back. Turning tracking off also clears
 * the status-line output.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.ui.StatusLineMouseTracker;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import org.openide.util.Lookup;
import org.openide.util.actions.Presenter;

public class ToggleMouseTrackingAction extends AbstractAction implements Presenter.Toolbar, PropertyChangeListener {

    /**
     * Lazily created single instance; the manager below is static and shared with it.
     */
    private static ToggleMouseTrackingAction _toggleMouseTrackingAction = null;
    private static IWorkstationManager _workstationManager = null;
    
    /**
     * Bound to this action, so clicking it calls actionPerformed.
     */
    JToggleButton _button = new JToggleButton(this);

    private ToggleMouseTrackingAction() {
        super("Enable MouseTracking");
        putValue(SHORT_DESCRIPTION, "Enables Mouse tracking info such as Lat/Lon etc. to be output to the status bar.");

        Icon icon = new ImageIcon(getClass().getResource("/hec/metvue/nb/resources/icons/TrackMouse.gif"));

        putValue("SmallIcon", icon);
        putValue(LARGE_ICON_KEY, icon);
    }

    public static synchronized ToggleMouseTrackingAction getInstance() {
        if (_toggleMouseTrackingAction == null) {
            _toggleMouseTrackingAction = new ToggleMouseTrackingAction();
        }
        return _toggleMouseTrackingAction;
    }
    
    public void initialize(IWorkstationManager workstationManager) {
        getInstance();
        // The same manager returns early, which prevents a second listener registration; a
        // different manager takes over the listener from the old one.
        if (_workstationManager == workstationManager) {
            return;
        }
        if (_workstationManager != null) {
            _workstationManager.removeWeakPropertyChangeListener(this);
        }
        _workstationManager = workstationManager;
        _workstationManager.addWeakPropertyChangeListener(this);

        _button.setSelected(_workstationManager.isEnableMouseTracking());
        Border b = new BevelBorder(_button.isSelected() ? BevelBorder.LOWERED : BevelBorder.RAISED);
        _button.setBorder(b);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        
        // Before initialize, or when the source is not a toggle button, a click does nothing.
        if (_workstationManager == null || !(e.getSource() instanceof JToggleButton)) {
            return;
        }
        // Writes to the manager only when the button and the manager disagree.
        if (_workstationManager.isEnableMouseTracking() != _button.isSelected()) {
            _workstationManager.setEnableMouseTracking(_button.isSelected());
            Border b = new BevelBorder(_button.isSelected() ? BevelBorder.LOWERED : BevelBorder.RAISED);
            _button.setBorder(b);
        }

        /*
         If the user is turning off mouse tracking, clear the status bar output.
         */
        if (!_workstationManager.isEnableMouseTracking()) {

            // The tracker comes from the global lookup; printing an empty map clears whatever
            // coordinates were last shown.
            StatusLineMouseTracker mouseTracker = Lookup.getDefault().lookup(StatusLineMouseTracker.class);
            mouseTracker.printElements(new HashMap<>());
        }
    }

    @Override
    public Component getToolbarPresenter() {
        // A new panel is built on each call around the one shared button, which Swing moves out of
        // any earlier parent.
        final JPanel panel = new JPanel();
        
        _button.setHideActionText(true);
        _button.setMargin(new java.awt.Insets(0, 0, 0, 0) );
        Border b = new BevelBorder(_button.isSelected() ? BevelBorder.LOWERED : BevelBorder.RAISED);
        _button.setBorder(b);
        
        panel.add(_button);
        panel.revalidate();
        return panel;        
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the tracking-changed property is handled; the button is resynced from the manager
        // and its border updated to match.
        if ((_workstationManager != null) && evt.getPropertyName().equals("mousetrackingchanged")) {
            _button.setSelected(_workstationManager.isEnableMouseTracking());
            Border b = new BevelBorder(_button.isSelected() ? BevelBorder.LOWERED : BevelBorder.RAISED);
            _button.setBorder(b);
        }
    }
}
