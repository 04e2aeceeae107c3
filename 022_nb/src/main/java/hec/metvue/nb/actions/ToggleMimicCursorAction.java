/*
 * Keeps the mimic-cursor setting and a single toolbar toggle button in step. Callers get the one
 * instance from getInstance and must call initialize before clicks take effect. initialize
 * registers the action as a weak listener on the workstation manager and copies the current
 * setting into the button. A click writes the button state to the manager, and a
 * "mimicmousecursorchanged" event copies the manager's state back. Each path redraws the bevel
 * border, lowered when selected and raised otherwise.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import org.openide.util.actions.Presenter;

/**
 * Action to toggle the mimic mouse curso functionality.
 * It has the added behavior of erasing the annotation if
 * the user turns mimic mouse cursor off.
 */
public class ToggleMimicCursorAction extends AbstractAction implements Presenter.Toolbar, PropertyChangeListener {


    /**
     * Lazily created single instance, shared by every caller of getInstance.
     */
    private static ToggleMimicCursorAction _toggleMimicCursorAction = null;
    /**
     * Static, so the manager passed to initialize is shared by every caller.
     */
    private static IWorkstationManager _workstationManager = null;
    /**
     * Built from this action, so a click runs actionPerformed, and the button's text and icon come
     * from this action's values.
     */
    JToggleButton _button = new JToggleButton(this);
    
    
    private ToggleMimicCursorAction(){
        super("Enable Cursor Mimic");
        putValue(SHORT_DESCRIPTION,
                "Shows a small simulated mouse cursor in other session windows at the same geographic location as the acutal mouse..");

        Icon icon = new ImageIcon(getClass().getResource("/hec/metvue/nb/resources/icons/MimicMouseCursor.gif"));
        putValue("SmallIcon", icon);
        putValue(LARGE_ICON_KEY, icon);        
    }
    
    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ToggleMimicCursorAction getInstance(){
        if( _toggleMimicCursorAction == null ){
             _toggleMimicCursorAction = new ToggleMimicCursorAction();
        }
        return _toggleMimicCursorAction;
    }
    
    public void initialize(IWorkstationManager workstationManager){
        getInstance();
        // Passing the same manager again returns early, so the listener is not registered twice.
        if( _workstationManager == workstationManager){
            return;
        }
        // When the manager changes, the listener moves to the new one, so events from the old
        // manager stop updating the button.
        if( _workstationManager != null ){
            _workstationManager.removeWeakPropertyChangeListener(this);
        }
        _workstationManager = workstationManager;
        _workstationManager.addWeakPropertyChangeListener(this);
        
        _button.setSelected( _workstationManager.isMimicMouseCursor() );
        Border b = new BevelBorder(_button.isSelected() ? BevelBorder.LOWERED : BevelBorder.RAISED);
        _button.setBorder(b);
        
    }
    
    @Override
    public void actionPerformed(ActionEvent e) 
    {
        // Clicks are ignored until initialize has supplied a manager, and events whose source is
        // not a toggle button are ignored too.
        if (_workstationManager == null || !(e.getSource() instanceof JToggleButton)) 
        {
            return;
        }
        // The manager is written only when its value differs from the button, so a button already
        // in sync causes no change.
        if( WorkstationManager.getWorkstationManager().isMimicMouseCursor() != _button.isSelected() ){
            WorkstationManager.getWorkstationManager().setMimicMouseCursor(_button.isSelected());
            Border b = new BevelBorder(_button.isSelected() ? BevelBorder.LOWERED : BevelBorder.RAISED);
            _button.setBorder(b);
        }
        
        /*
        If the user is turning off the mimic mouse cursor, then make
        sure that any previous draw of the mimicmouse cursor is erased.
        Otherwise, they will all remain on the map panels drawn at their
        previous locations.
        */
        
        if (!WorkstationManager.getWorkstationManager().isMimicMouseCursor()) {

                // Only active map panels are visited; each one's frame is looked up under the
                // "ViewRainSessionTopComponent" weak property, and passing null to
                // mimicMouseCursor erases the cursor.
                for (IWorkSession workSession : WorkstationManager.getWorkstationManager().getWorkSessions()) {
                    for (IMapPanelSettings mapPanelSetting : workSession.getMapPanels()) {
                        if (mapPanelSetting.isActive()) {
                            try {
                                Object o = (mapPanelSetting.getWeakProperties()).get(
                                        "ViewRainSessionTopComponent");
                                if (o != null && o instanceof MapInternalFrame) {
                                    MapInternalFrame mapInternalFrame = (MapInternalFrame) o;
                                    mapInternalFrame.getMapPanel().mimicMouseCursor(null);
                                }
                            } catch (Exception ex) {
                                // Each panel's failure is logged at FINEST and then skipped, so
                                // the remaining panels are still erased.
                                Logger.getLogger(getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
                            }
                        }
                    }
                }
            }
        }

    @Override
    public Component getToolbarPresenter() {
        // Each call makes a new panel, but the button is shared, and adding it to a new container
        // takes it out of any earlier one.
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
        if( (_workstationManager != null) && evt.getPropertyName().equals("mimicmousecursorchanged") ){
            _button.setSelected( WorkstationManager.getWorkstationManager().isMimicMouseCursor() );
            Border b = new BevelBorder(_button.isSelected() ? BevelBorder.LOWERED : BevelBorder.RAISED);
            _button.setBorder(b);
        }
    }
}
