/*
 * Shows two mutually exclusive toggle buttons as a singleton toolbar that sets the workstation
 * manager's annotation layer choice to Absolute, Relative or None. It listens to the workstation
 * manager for map focus and manager replacement, and to the focused map panel for mouse-adapter
 * changes. Each button click or event feeds setButtonstate, which records the choice, redraws the
 * bevels, installs or removes a MapPanelAnnotationAdapter on the tracked map frame, and enables
 * the buttons only while a project is open. The static disableToolbar and enableToolbar switch the
 * buttons directly, and disableToolbar also closes the palette window.
 */
package hec.metvue.nb.ui;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.ActivatePaletteWindow;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.openide.util.Lookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Toolbar with two toggle buttons choosing whether annotation editing happens
 * on the absolute or the relative annotation layer of the focused map.
 */
public class AnnotationToolbar extends javax.swing.JPanel implements PropertyChangeListener
{
    /**
     * Lazily created singleton returned by getInstance.
     */
    private static AnnotationToolbar _AnnotationToolbar = null;
    /**
     * The map frame whose panel and close events this toolbar currently listens to, or null when
     * none is tracked.
     */
    private MapInternalFrame _mapFrame = null;
    /**
     * A single listener instance, so the same object that was added to a frame can later be
     * removed from it.
     */
    private final MyInternalFrameListener _myInternalFrameListener = new MyInternalFrameListener();

    /**
     * Creates new form AnnotationToolbar
     */
    private AnnotationToolbar()
    {
        initComponents();
        javax.swing.ImageIcon icon;
        URL imageURL;
        // Icons are loaded through the module-system class loader from Lookup. When an image is
        // not found, the button shows a text label instead.
        ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
        imageURL = syscl.getResource("hec/metvue/annotation/resources/absoluteAnnotation.png");
        if (imageURL != null)
        {
            icon = new javax.swing.ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(imageURL));
            jToggleButtonAbsolute.setIcon(icon);
        }
        else
        {
            jToggleButtonAbsolute.setText("Absolute");
        }

        imageURL = syscl.getResource("hec/metvue/annotation/resources/relativeAnnotation.png");
        if (imageURL != null)
        {
            icon = new javax.swing.ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(imageURL));
            jToggleButtonRelative.setIcon(icon);
        }
        else
        {
            jToggleButtonRelative.setText("Relative");
        }
        // Both buttons start disabled. setButtonstate enables them later if a project is open.
        jToggleButtonRelative.setEnabled(false);
        jToggleButtonAbsolute.setEnabled(false);

        // Registration waits until the UI is ready, because the workstation manager may not exist
        // yet while the toolbar is built.
        WindowManager.getDefault().invokeWhenUIReady(() ->
        {
            if (WorkstationManager.getWorkstationManager() != null)
            {
                WorkstationManager.getWorkstationManager().addWeakPropertyChangeListener(this);
            }
        });
    }

    public synchronized static AnnotationToolbar getInstance()
    {
        if (_AnnotationToolbar == null)
        {
            _AnnotationToolbar = new AnnotationToolbar();
        }
        return _AnnotationToolbar;
    }

    /**
     * Besides disabling both buttons, closes the window registered as "CommonPalette" if it is
     * open. Button selection is left unchanged.
     */
    public synchronized static void disableToolbar()
    {
        getInstance().jToggleButtonAbsolute.setEnabled(false);
        getInstance().jToggleButtonRelative.setEnabled(false);
        TopComponent t = WindowManager.getDefault().findTopComponent("CommonPalette");
        if (t != null)
        {
            t.close();
        }
    }

    /**
     * Only enables the buttons. The next setButtonstate call resets enablement from whether a
     * project is open.
     */
    public synchronized static void enableToolbar()
    {
        getInstance().jToggleButtonAbsolute.setEnabled(true);
        getInstance().jToggleButtonRelative.setEnabled(true);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        switch (evt.getPropertyName())
        {
            // Acts only when the event's frame differs from the tracked one. Listeners and any
            // annotation adapter are removed from the old frame before the frame from the event's
            // old value is tracked.
            case "mappanelgainedfocus":
                if (_mapFrame != evt.getOldValue())
                {
                    if (_mapFrame != null)
                    {
                        _mapFrame.removeInternalFrameListener(_myInternalFrameListener);
                        _mapFrame.getMapPanel().removePropertyChangeListener(this);
                        if (_mapFrame.getMapPanel().getMapPanelMouseAdapter() instanceof MapPanelAnnotationAdapter)
                        {
                            _mapFrame.getMapPanel().setMapPanelMouseAdapter(null);
                        }
                        _mapFrame = null;
                    }

                    _mapFrame = (MapInternalFrame) evt.getOldValue();
                    _mapFrame.addInternalFrameListener(_myInternalFrameListener);
                    _mapFrame.getMapPanel().addPropertyChangeListener(this);
                    setButtonstate();
                }
                break;
            // Another tool replaced the annotation adapter on the map panel, so any selected
            // button is cleared and the choice becomes None.
            case "MapPanelMouseAdapterChanged":
                if (!(evt.getNewValue() instanceof MapPanelAnnotationAdapter))
                {
                    if (jToggleButtonAbsolute.isSelected())
                    {
                        jToggleButtonAbsolute.setSelected(false);
                    }
                    else if (jToggleButtonRelative.isSelected())
                    {
                        jToggleButtonRelative.setSelected(false);
                    }
                    setButtonstate();
                }
                break;

            // Moves this listener from the replaced workstation manager to the new one so focus
            // events keep arriving.
            case "workstationmanagerchanged":
                if (evt.getOldValue() != null && evt.getOldValue() instanceof ICommonWorkspaceSettings)
                {
                    ((ICommonWorkspaceSettings)evt.getOldValue()).removeWeakPropertyChangeListener(this);
                }
                if (evt.getNewValue() != null && evt.getNewValue() instanceof ICommonWorkspaceSettings)
                {
                    ((ICommonWorkspaceSettings)evt.getNewValue()).addWeakPropertyChangeListener(this);
                }
                break;
        }
    }

    /**
     * Order: the annotation choice is stored first, then the bevels are redrawn, then the tracked
     * map's mouse adapter is matched to the choice, then enablement is set. For example, with
     * Relative selected and the panel holding some other adapter, the choice becomes Relative and
     * a new MapPanelAnnotationAdapter is installed.
     */
    private void setButtonstate()
    {
        if (jToggleButtonAbsolute.isSelected())
        {
            WorkstationManager.getWorkstationManager().setAnnotationLayerChoice(IWorkstationManager.AnnotationLayerChoice.Absolute);
        }
        else if (jToggleButtonRelative.isSelected())
        {
            WorkstationManager.getWorkstationManager().setAnnotationLayerChoice(IWorkstationManager.AnnotationLayerChoice.Relative);
        }
        else
        {
            WorkstationManager.getWorkstationManager().setAnnotationLayerChoice(IWorkstationManager.AnnotationLayerChoice.None);
        }
        adjustButtonLook();

        if (_mapFrame != null)
        {
            if (!jToggleButtonAbsolute.isSelected() && !jToggleButtonRelative.isSelected())
            {
                // Only an annotation adapter is removed. An adapter that belongs to another tool
                // is left in place.
                if (_mapFrame.getMapPanel().getMapPanelMouseAdapter() instanceof MapPanelAnnotationAdapter)
                {
                    _mapFrame.getMapPanel().setMapPanelMouseAdapter(null);
                }
            }
            else if (!(_mapFrame.getMapPanel().getMapPanelMouseAdapter() instanceof MapPanelAnnotationAdapter))
            {
                _mapFrame.getMapPanel().setMapPanelMouseAdapter(new MapPanelAnnotationAdapter());
            }
        }
        // Whether a project is open decides enablement, overriding any earlier enableToolbar or
        // disableToolbar call.
        boolean enabled = WorkstationManager.hasOpenProject();
        jToggleButtonRelative.setEnabled(enabled);
        jToggleButtonAbsolute.setEnabled(enabled);
        revalidate();
    }

    @Override
    public void setVisible(boolean vis)
    {
        super.setVisible(vis);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        jToggleButtonAbsolute = new javax.swing.JToggleButton();
        jToggleButtonRelative = new javax.swing.JToggleButton();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        jToggleButtonAbsolute.setToolTipText("Selecting this causes editing to occur on the absolute annotation layer");
        jToggleButtonAbsolute.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jToggleButtonAbsolute.setContentAreaFilled(false);
        jToggleButtonAbsolute.setFocusPainted(false);
        jToggleButtonAbsolute.setFocusable(false);
        jToggleButtonAbsolute.setHideActionText(true);
        jToggleButtonAbsolute.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToggleButtonAbsolute.setName(""); // NOI18N
        jToggleButtonAbsolute.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jToggleButtonAbsoluteActionPerformed(evt);
            }
        });
        add(jToggleButtonAbsolute);

        jToggleButtonRelative.setToolTipText("Selecting this causes editing to occur on the relative annotation layer");
        jToggleButtonRelative.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jToggleButtonRelative.setContentAreaFilled(false);
        jToggleButtonRelative.setFocusPainted(false);
        jToggleButtonRelative.setFocusable(false);
        jToggleButtonRelative.setHideActionText(true);
        jToggleButtonRelative.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToggleButtonRelative.setName(""); // NOI18N
        jToggleButtonRelative.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jToggleButtonRelativeActionPerformed(evt);
            }
        });
        add(jToggleButtonRelative);
    }// </editor-fold>//GEN-END:initComponents

    private void jToggleButtonAbsoluteActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jToggleButtonAbsoluteActionPerformed
    {//GEN-HEADEREND:event_jToggleButtonAbsoluteActionPerformed
        // At most one button is selected: selecting Absolute clears Relative, deselecting it leaves
        // neither (no annotation mode). The palette window is then shown or hidden to match Absolute.
        jToggleButtonRelative.setSelected(false);
        setButtonstate();
        (new ActivatePaletteWindow(jToggleButtonAbsolute.isSelected())).actionPerformed(null);
    }//GEN-LAST:event_jToggleButtonAbsoluteActionPerformed

    private void jToggleButtonRelativeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jToggleButtonRelativeActionPerformed
    {//GEN-HEADEREND:event_jToggleButtonRelativeActionPerformed
        // Mirror of the Absolute handler: selecting Relative clears Absolute.
        jToggleButtonAbsolute.setSelected(false);
        setButtonstate();
        (new ActivatePaletteWindow(jToggleButtonRelative.isSelected())).actionPerformed(null);
    }//GEN-LAST:event_jToggleButtonRelativeActionPerformed

    private void adjustButtonLook()
    {
        // The content area is not filled, so a lowered bevel is the only visual sign that a button
        // is selected.
        javax.swing.border.Border b = new javax.swing.border.BevelBorder(jToggleButtonAbsolute.isSelected() ? javax.swing.border.BevelBorder.LOWERED : javax.swing.border.BevelBorder.RAISED);
        jToggleButtonAbsolute.setBorder(b);
        b = new javax.swing.border.BevelBorder(jToggleButtonRelative.isSelected() ? javax.swing.border.BevelBorder.LOWERED : javax.swing.border.BevelBorder.RAISED);
        jToggleButtonRelative.setBorder(b);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JToggleButton jToggleButtonAbsolute;
    public javax.swing.JToggleButton jToggleButtonRelative;
    // End of variables declaration//GEN-END:variables

    private class MyInternalFrameListener extends InternalFrameAdapter
    {
        @Override
        public void internalFrameClosed(InternalFrameEvent e)
        {
            // The closed frame is dropped before setButtonstate runs, so that call only updates
            // the stored choice, the bevels and enablement, without touching any map panel.
            _mapFrame = null;
            setButtonstate();
        }
    }
}
