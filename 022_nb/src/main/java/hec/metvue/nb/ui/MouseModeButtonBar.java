/*
 * Provides one shared row of four mutually exclusive toggle buttons, each bound to a singleton
 * action for zoom in, zoom out, pan or polygon definition. Once initialize connects the bar to a
 * workstation manager, the bar listens for that manager's "mousemodechanged" property and selects
 * the button that matches the manager's mouse mode. Button borders come from the manager's mode,
 * not from the buttons' own selection: the current mode's button is lowered and the others are
 * raised, and all four are recomputed on every button state change. Before initialize runs, no
 * manager is known, so selection follows only clicks and every border stays raised.
 */
package hec.metvue.nb.ui;

import hec.metvue.nb.actions.DefinePolygonAction;
import hec.metvue.nb.actions.PanAction;
import hec.metvue.nb.actions.ZoomInAction;
import hec.metvue.nb.actions.ZoomOutAction;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * MouseModeButtonBar contains the graphical component within metvue that holds the
 * zoom in, zoom out, pan and define polygon mouse mode buttons.
 */
public class MouseModeButtonBar extends JPanel implements PropertyChangeListener
{
	/**
	 * Lazily created by getInstance; the constructor is private, so this field holds the only
	 * instance.
	 */
	private static MouseModeButtonBar _mouseModeButtonBar = null;
	/**
	 * Static, so all calls to initialize share it; it stays null until initialize runs, and each
	 * reader checks for null except setButtonstate, which is reached only after the field is set.
	 */
	private static IWorkstationManager _workstationManager = null;
	/**
	 * Field initializers run before the constructor body, so these actions are already set when
	 * initComponents binds them to the buttons.
	 */
	ZoomInAction _zoomInAction = ZoomInAction.getInstance();
	ZoomOutAction _zoomOutAction = ZoomOutAction.getInstance();
	PanAction _panAction = PanAction.getInstance();
	DefinePolygonAction _definePolygonAction = DefinePolygonAction.getInstance();
	private ButtonGroup buttonGroupForZoom;
	public JToggleButton jToggleButtonDefinePolygonPanMode;
	public JToggleButton jToggleButtonPanMode;
	public JToggleButton jToggleButtonZoomInMode;
	public JToggleButton jToggleButtonZoomOutMode;
	
	private MouseModeButtonBar()
	{
		initComponents();
	}
	/**
	 * Synchronized so that concurrent first calls cannot build two bars.
	 */
	public static synchronized MouseModeButtonBar getInstance()
	{
		if ( null == _mouseModeButtonBar)
		{
			_mouseModeButtonBar	=	new MouseModeButtonBar();
		}
		return _mouseModeButtonBar;
	}
	
	/**
	 * Calling again with the same manager does nothing. Switching managers detaches the listener
	 * from the old one before attaching it to the new one, so events from the old manager stop
	 * updating the bar. The argument must not be null, because the add call dereferences it.
	 */
	public void initialize(IWorkstationManager workstationManager) 
	{
		getInstance();
		if (_workstationManager == workstationManager)
			return;
		if (_workstationManager != null)
			_workstationManager.removeWeakPropertyChangeListener(this);

		_workstationManager = workstationManager;
		_workstationManager.addWeakPropertyChangeListener(this);
		setButtonstate();
	}
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Other property names are ignored; only a mode change needs the buttons resynchronized.
		if(_workstationManager != null && evt.getPropertyName().equals("mousemodechanged"))
		{
			setButtonstate();
		}		
	}
	private void setButtonstate()
	{
		// Selecting one button deselects the others through the ButtonGroup; the group ignores
		// setting false on the selected button, so if the mode matches none of the four, the
		// previous selection remains.
		jToggleButtonZoomInMode.setSelected(_workstationManager.getMouseMode() == IWorkstationManager.MouseModeChoice.ZoomIn);
		jToggleButtonZoomOutMode.setSelected(_workstationManager.getMouseMode() == IWorkstationManager.MouseModeChoice.ZoomOut);
		jToggleButtonPanMode.setSelected(_workstationManager.getMouseMode() == IWorkstationManager.MouseModeChoice.Pan);
		jToggleButtonDefinePolygonPanMode.setSelected(_workstationManager.getMouseMode() == IWorkstationManager.MouseModeChoice.DefinePolygon);
		// An explicit call covers the case where no selection changes, because then no
		// state-change event reaches toggleButtons.
		toggleButtons();		
	}
	private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupForZoom = new ButtonGroup();
        jToggleButtonZoomInMode = new JToggleButton();
        jToggleButtonZoomOutMode = new JToggleButton();
        jToggleButtonPanMode = new JToggleButton();
        jToggleButtonDefinePolygonPanMode = new JToggleButton();

        // LINE_AXIS lays the four buttons out in one row, in the order they are added.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        // The action supplies the button's properties; setHideActionText(true) below keeps the
        // action's name off the button face.
        jToggleButtonZoomInMode.setAction(_zoomInAction);
        // Grouping makes the four buttons mutually exclusive: selecting one deselects the rest,
        // and clicking the selected one does not deselect it.
        buttonGroupForZoom.add(jToggleButtonZoomInMode);
        // This raised bevel is the starting look; toggleButtons replaces it once a manager is set.
        jToggleButtonZoomInMode.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jToggleButtonZoomInMode.setContentAreaFilled(false);
        jToggleButtonZoomInMode.setFocusPainted(false);
        jToggleButtonZoomInMode.setHideActionText(true);
        jToggleButtonZoomInMode.setMargin(new Insets(0, 0, 0, 0));
        jToggleButtonZoomInMode.setName(""); // NOI18N
        // State changes fire for pressing and arming as well as selection, so the borders are
        // recomputed often.
        jToggleButtonZoomInMode.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jToggleButtonZoomInModeStateChanged(evt);
            }
        });
        jToggleButtonZoomInMode.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButtonZoomInModeActionPerformed(evt);
            }
        });

        add(jToggleButtonZoomInMode);

        jToggleButtonZoomOutMode.setAction(_zoomOutAction);
        buttonGroupForZoom.add(jToggleButtonZoomOutMode);
        jToggleButtonZoomOutMode.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jToggleButtonZoomOutMode.setContentAreaFilled(false);
        jToggleButtonZoomOutMode.setFocusPainted(false);
        jToggleButtonZoomOutMode.setHideActionText(true);
        jToggleButtonZoomOutMode.setMargin(new Insets(0, 0, 0, 0));
        jToggleButtonZoomOutMode.setName(""); // NOI18N
        jToggleButtonZoomOutMode.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jToggleButtonZoomOutModeStateChanged(evt);
            }
        });
        jToggleButtonZoomOutMode.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButtonZoomOutModeActionPerformed(evt);
            }
        });

        add(jToggleButtonZoomOutMode);

        jToggleButtonPanMode.setAction(_panAction);
        buttonGroupForZoom.add(jToggleButtonPanMode);
        jToggleButtonPanMode.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jToggleButtonPanMode.setContentAreaFilled(false);
        jToggleButtonPanMode.setFocusPainted(false);
        jToggleButtonPanMode.setHideActionText(true);
        jToggleButtonPanMode.setMargin(new Insets(0, 0, 0, 0));
        jToggleButtonPanMode.setName(""); // NOI18N
        jToggleButtonPanMode.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jToggleButtonPanModeStateChanged(evt);
            }
        });
        jToggleButtonPanMode.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButtonPanModeActionPerformed(evt);
            }
        });

        add(jToggleButtonPanMode);

        jToggleButtonDefinePolygonPanMode.setAction(_definePolygonAction);
        buttonGroupForZoom.add(jToggleButtonDefinePolygonPanMode);
        jToggleButtonDefinePolygonPanMode.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jToggleButtonDefinePolygonPanMode.setContentAreaFilled(false);
        jToggleButtonDefinePolygonPanMode.setFocusPainted(false);
        jToggleButtonDefinePolygonPanMode.setHideActionText(true);
        jToggleButtonDefinePolygonPanMode.setMargin(new Insets(0, 0, 0, 0));
        jToggleButtonDefinePolygonPanMode.setName(""); // NOI18N
        jToggleButtonDefinePolygonPanMode.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jToggleButtonDefinePolygonPanModeStateChanged(evt);
            }
        });
        jToggleButtonDefinePolygonPanMode.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButtonDefinePolygonPanModeActionPerformed(evt);
            }
        });

        add(jToggleButtonDefinePolygonPanMode);
    }//GEN-END:initComponents

    /**
     * Each state handler ignores the event and recomputes all four borders from the manager's
     * mode.
     */
    private void jToggleButtonZoomInModeStateChanged(ChangeEvent evt)//GEN-FIRST:event_jToggleButtonZoomInModeStateChanged
    {//GEN-HEADEREND:event_jToggleButtonZoomInModeStateChanged
    	toggleButtons();
    }//GEN-LAST:event_jToggleButtonZoomInModeStateChanged

    private void jToggleButtonZoomOutModeStateChanged(ChangeEvent evt)//GEN-FIRST:event_jToggleButtonZoomOutModeStateChanged
    {//GEN-HEADEREND:event_jToggleButtonZoomOutModeStateChanged
    	toggleButtons();
    }//GEN-LAST:event_jToggleButtonZoomOutModeStateChanged

    private void jToggleButtonPanModeStateChanged(ChangeEvent evt)//GEN-FIRST:event_jToggleButtonPanModeStateChanged
    {//GEN-HEADEREND:event_jToggleButtonPanModeStateChanged
    	toggleButtons();
    }//GEN-LAST:event_jToggleButtonPanModeStateChanged

    private void jToggleButtonZoomInModeActionPerformed(ActionEvent evt)//GEN-FIRST:event_jToggleButtonZoomInModeActionPerformed
    {//GEN-HEADEREND:event_jToggleButtonZoomInModeActionPerformed
        // Re-selects the button if it ended the click unselected, so a pressed mode button stays
        // pressed.
        if (!jToggleButtonZoomInMode.isSelected())
        {
            jToggleButtonZoomInMode.setSelected(true);
        }        
}//GEN-LAST:event_jToggleButtonZoomInModeActionPerformed

    private void jToggleButtonZoomOutModeActionPerformed(ActionEvent evt)//GEN-FIRST:event_jToggleButtonZoomOutModeActionPerformed
    {//GEN-HEADEREND:event_jToggleButtonZoomOutModeActionPerformed
        if (!jToggleButtonZoomOutMode.isSelected())
        {
            jToggleButtonZoomOutMode.setSelected(true);
        }
    }//GEN-LAST:event_jToggleButtonZoomOutModeActionPerformed

    private void jToggleButtonPanModeActionPerformed(ActionEvent evt)//GEN-FIRST:event_jToggleButtonPanModeActionPerformed
    {//GEN-HEADEREND:event_jToggleButtonPanModeActionPerformed
        if (!jToggleButtonPanMode.isSelected())
        {
            jToggleButtonPanMode.setSelected(true);
        }
    }//GEN-LAST:event_jToggleButtonPanModeActionPerformed

    private void jToggleButtonDefinePolygonPanModeStateChanged(ChangeEvent evt)//GEN-FIRST:event_jToggleButtonDefinePolygonPanModeStateChanged
    {//GEN-HEADEREND:event_jToggleButtonDefinePolygonPanModeStateChanged
    	toggleButtons();
    }//GEN-LAST:event_jToggleButtonDefinePolygonPanModeStateChanged

    private void jToggleButtonDefinePolygonPanModeActionPerformed(ActionEvent evt)//GEN-FIRST:event_jToggleButtonDefinePolygonPanModeActionPerformed
    {//GEN-HEADEREND:event_jToggleButtonDefinePolygonPanModeActionPerformed
        if (!jToggleButtonDefinePolygonPanMode.isSelected())
        {
            jToggleButtonDefinePolygonPanMode.setSelected(true);
        }        
}//GEN-LAST:event_jToggleButtonDefinePolygonPanModeActionPerformed

	/**
	 * Builds a fresh BevelBorder for each button: lowered for the one whose mode equals the
	 * manager's current mode, raised for the rest. Example: with the mode Pan, only the pan button
	 * is lowered. Does nothing while no manager is set.
	 */
	private void toggleButtons() 
	{
		if (_workstationManager != null)
		{
			Border b = new BevelBorder(_workstationManager.getMouseMode() == IWorkstationManager.MouseModeChoice.ZoomIn ? BevelBorder.LOWERED : BevelBorder.RAISED);
			jToggleButtonZoomInMode.setBorder(b);			
			b = new BevelBorder(_workstationManager.getMouseMode() == IWorkstationManager.MouseModeChoice.ZoomOut ? BevelBorder.LOWERED : BevelBorder.RAISED);
			jToggleButtonZoomOutMode.setBorder(b);			
			b = new BevelBorder(_workstationManager.getMouseMode() == IWorkstationManager.MouseModeChoice.Pan ? BevelBorder.LOWERED : BevelBorder.RAISED);
			jToggleButtonPanMode.setBorder(b);			
			b = new BevelBorder(_workstationManager.getMouseMode() == IWorkstationManager.MouseModeChoice.DefinePolygon ? BevelBorder.LOWERED : BevelBorder.RAISED);			
			jToggleButtonDefinePolygonPanMode.setBorder(b);			
		}
	}
}
