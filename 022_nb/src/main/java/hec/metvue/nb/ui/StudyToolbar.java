/*
 * A single horizontal Swing toolbar panel that holds the toolbar components of the storm analysis
 * providers, follows whichever map frame has focus, and keeps the map panel's mouse adapter in
 * step with the workstation's rotate, scale and translate mouse modes. propertyChange is the hub:
 * it receives events from the workstation manager and from the tracked frame's map panel and image
 * editor, and switches on the property name. Two flags stop feedback loops. _okToEdit is cleared
 * while controls are filled in from the editor, and _okToUpdateControls is cleared while a control
 * edit is applied to the editor. The nested spinner models keep the scale at 0.001 or above and
 * wrap rotation into 0 to 360.
 */
package hec.metvue.nb.ui;

import hec.metvue.gui.imageeditors.ImageTranslationRotationScalingEditor;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.AddPolygonsToZoneAction;
import hec.metvue.nb.actions.ZoneEditorAction;
import hec.metvue.nb.util.MetVueNbComputeLogging;
import hec.metvue.util.interfaces.IStormAnalysisProvider;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.openide.windows.WindowManager;

public class StudyToolbar extends javax.swing.JPanel implements PropertyChangeListener {

    /**
     * Created lazily by getInstance; enableToolbar and disableToolbar reach it only through that
     * method.
     */
    private static StudyToolbar _StudyToolbar = null;
    /**
     * Frame whose image editor, map panel and frame events this toolbar listens to. It is null
     * until a map panel gains focus, and it is reset to null when that frame closes.
     */
    private MapInternalFrame _mapFrame = null;
    private boolean _okToEdit = true;  //suppresses edits while the controls are being updated
    private boolean _okToUpdateControls = true;  //suppresses control updates while an edit is being applied
    /**
     * One shared instance, so that the same listener object can be removed when focus moves to
     * another frame.
     */
    private final MyInternalFrameListener _myInternalFrameListener = new MyInternalFrameListener();
    /**
     * Holds only the providers whose components were added without an exception; only these
     * receive map panel references.
     */
    private final List<IStormAnalysisProvider> _stormAnalysisProviders = new ArrayList<IStormAnalysisProvider>();

    /**
     * Creates new form StudyToolbar
     */
    private StudyToolbar() {
        try {
            // Cleared so that change events fired while the components are built cannot start an
            // edit; the finally block restores the flag even if construction throws.
            _okToEdit = false;
            initComponents();
            addStormAnalysisProviders();
            // The toolbar starts disabled; a later workstationmanagerchanged event enables it when
            // a project is open.
            setComponentsEnabled(false);
            // Registration waits until the window system reports the UI ready, and it is skipped
            // if no workstation manager exists at that point.
            WindowManager.getDefault().invokeWhenUIReady(() -> {
                if (WorkstationManager.getWorkstationManager() != null) {
                    WorkstationManager.getWorkstationManager().addWeakPropertyChangeListener(StudyToolbar.this);
                }
            });
        }finally{
            _okToEdit = true;
        }
    }

    /**
     * Synchronized on the class, the same lock getInstance takes, so the instance cannot be
     * created twice from here.
     */
    public static synchronized void disableToolbar() {
        StudyToolbar.getInstance().setComponentsEnabled(false);
    }
    
    //sets all components in starting Container to state
    private void setComponentsEnabled(boolean b) {
        Component [] components  = this.getComponents();
        StudyToolbar.setComponentsEnabled(b, components);
    }
    //recursively sets all components in array to state
    private static void setComponentsEnabled(boolean b, Component[] components) {
        // Only JComponent instances are toggled and searched for children; plain AWT components
        // and anything beneath them keep their state.
        for (Component component : components) {
            if (component instanceof JComponent) {
                component.setEnabled(b);
                //now do all the children of this component
                setComponentsEnabled(b, ((JComponent)component).getComponents());
            }
        }
    }

    public static synchronized void enableToolbar() {
        StudyToolbar.getInstance().setComponentsEnabled(true);
    } 
    
    private void addStormAnalysisProviders() {
        for (IStormAnalysisProvider provider : TinProviderContainer.getStormAnalysisProviders()) {
            try {
                // Each provider component goes in at index 0 and a 3-pixel strut at index 1, so
                // later providers appear to the left. For providers A then B the order becomes B,
                // strut, A, strut.
                this.add(provider.getComponentForToolbar(MetVueNbComputeLogging.getComputeLogging()),0);
                this.add(Box.createHorizontalStrut(3),1);
                _stormAnalysisProviders.add(provider);
            } catch (RuntimeException exception) {
                LogSourceIdentifier descriptiveName;
                // When this runs from the constructor, _mapFrame is still null, so a new
                // identifier serves as the log source.
                if (_mapFrame != null) {
                    descriptiveName = _mapFrame.getMapPanelSettings().getDescriptiveName();
                }else{
                    descriptiveName = new LogSourceIdentifier();
                }
                MetVueLogger.log(
                StudyToolbar.class.getName(),
                descriptiveName,
                Level.WARNING,
                "Storm analysis provider unchecked exception :" + exception.getMessage(),
                exception
                );
            } catch (Exception exception) {
                // Same logging as the unchecked case; only the message prefix differs.
                LogSourceIdentifier descriptiveName;
                if (_mapFrame != null) {
                    descriptiveName = _mapFrame.getMapPanelSettings().getDescriptiveName();
                }else{
                    descriptiveName = new LogSourceIdentifier();
                }
                MetVueLogger.log(
                StudyToolbar.class.getName(),
                descriptiveName,
                Level.WARNING,
                "Storm analysis provider exception :" + exception.getMessage(),
                exception
                );
            }
        }
    }
    
    public static synchronized StudyToolbar getInstance() {
        if (_StudyToolbar == null) {
            _StudyToolbar = new StudyToolbar();
        }

        return _StudyToolbar;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Names are matched exactly and are case-sensitive; any other property name is ignored.
        switch (evt.getPropertyName()) {
            case "mousemodechanged":
                setMouseAdapter();
                break;
            case "mappanelgainedfocus":
                // The subscriptions are rebuilt only when the event's frame differs from the
                // tracked one. Repeated focus events for the same frame skip to refreshing the
                // provider references.
                if (_mapFrame != evt.getOldValue()) {
                    //unsubscribe from listeners
                    if (_mapFrame != null) {
                        // All three subscriptions on the previous frame are dropped, and its TIN
                        // edit adapter is removed, so the old panel stops responding to toolbar
                        // edit modes.
                        _mapFrame.getMapPanel().getImageEditor().removePropertyChangeListener(this);
                        _mapFrame.removeInternalFrameListener(_myInternalFrameListener);
                        _mapFrame.getMapPanel().removePropertyChangeListener(this);
                        if (_mapFrame.getMapPanel().getMapPanelMouseAdapter() instanceof MapPanelTinEditAdapter) {
                            _mapFrame.getMapPanel().setMapPanelMouseAdapter(null);
                        }
                        _mapFrame = null;
                    }

                    // The frame carried in the event's old value becomes the tracked frame and is
                    // subscribed in the same three ways.
                    _mapFrame = (MapInternalFrame) evt.getOldValue();
                    _mapFrame.getMapPanel().getImageEditor().addPropertyChangeListener(this);
                    _mapFrame.addInternalFrameListener(_myInternalFrameListener);
                    _mapFrame.getMapPanel().addPropertyChangeListener(this);

                    setValuesFromImageEditor();  //basically just updating the controls
                    setMouseAdapter();
                }

                MapPanel mapPanel = _mapFrame.getMapPanel();
                // While the add-polygons dialog is visible, providers get a null reference instead
                // of the focused panel.
                if (AddPolygonsToZoneAction.isDialogVisible()) {
                    mapPanel = null;
                }
                for (IStormAnalysisProvider sap : _stormAnalysisProviders) {
                    sap.setMapPanelReference(mapPanel);
                }
                break;
            case "mappanellostfocus":
                for (IStormAnalysisProvider sap : _stormAnalysisProviders) {
                    sap.setMapPanelReference(null);
                }
                break;
            case "MapPanelMouseAdapterChanged":
                // If the adapter is replaced by anything other than a TIN edit adapter while in
                // rotate, scale or translate mode, the mode is reset to Unknown so that the mode
                // and the adapter agree.
                if (!(evt.getNewValue() instanceof MapPanelTinEditAdapter)
                        && (WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Rotate
                        || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Scale
                        || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Translate)) {
                    WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Unknown);
                }
                break;
            case "imagetransformmodified":
            case "mappaneltindatachanged":
                setValuesFromImageEditor();
                setMouseAdapter();
                break;
            case "workstationmanagerchanged":
                //unregister listener from old Workstation Manager:
                if (evt.getOldValue() != null
                        && evt.getOldValue() instanceof ICommonWorkspaceSettings) {
                    ((ICommonWorkspaceSettings) evt.getOldValue()).removeWeakPropertyChangeListener(this);
                }

                //register listener with the new Workstation Manager
                if (evt.getNewValue() != null
                        && evt.getNewValue() instanceof ICommonWorkspaceSettings) {
                    ((ICommonWorkspaceSettings) evt.getNewValue()).addWeakPropertyChangeListener(this);
                }
                
                // After moving the listener to the new manager, the enabled state follows whether
                // a project is open.
                if (WorkstationManager.hasOpenProject()) {
                    StudyToolbar.enableToolbar();
                }else {
                    StudyToolbar.disableToolbar();
                }
                break;
            case "polygonmovervisibilitychanged":
                // The toolbar stays disabled while either the zone editor dialog or the
                // add-polygons dialog is visible.
                if (ZoneEditorAction.isDialogVisible() || AddPolygonsToZoneAction.isDialogVisible()) {
                    StudyToolbar.disableToolbar();
                } else {
                    StudyToolbar.enableToolbar();
                }
                break;
        }

    }

    private void setAggregateEditConstants() {
        if (_mapFrame != null && _mapFrame.getMapPanel().getTinGrid() != null) {
            double[] d = _mapFrame.getMapPanel().getTinEditor().getTotalRotationScalingTranslationConstantsForDisplayOnly();
            // dl is the length of the translation vector. For X 300 and Y 400 it is 500, log10 is
            // 2.69 and truncates to 2, giving 4 - 2 = 2 decimals.
            double dl = Math.sqrt(d[2] * d[2] + d[3] * d[3]);
            int decimals;
            if (dl == 0.0) {
                decimals = 3;
            } else {
                //fewer decimals for larger magnitudes, kept between 0 and 6
                decimals = Math.min(6, Math.max(0, 4 - (int) Math.log10(dl)));
            }
            // Each doubled percent becomes a single percent. With 2 decimals the pattern reads
            // "Rotate: %.2f   Translate X: %.2f  Y: %.2f   Total: %.2f %s   Scale: %.2f ".
            String format = String.format("Rotate: %%.2f   Translate X: %%.%df  Y: %%.%df   Total: %%.%df %%s   Scale: %%.2f ", decimals, decimals, decimals);
            // d[0] is converted from radians to degrees and d[1] is the scale factor; the units
            // come from the map panel's coordinate converter.
            String.format(format, d[0] * 180 / Math.PI, d[2], d[3], dl, _mapFrame.getMapPanel().getCoordinateConverter().getUnits(), d[1]);
        }

    }

    private void setValuesFromImageEditor() {

        try {
            // Cleared so that control changes made here do not flow back into the editor as a new
            // edit.
            _okToEdit = false;
            if (_mapFrame != null
                    && _mapFrame.getMapPanel().getTinGrid() != null
                    && _okToUpdateControls
                    && _mapFrame.getMapPanel().getImageEditor() instanceof ImageTranslationRotationScalingEditor) {
                setAggregateEditConstants(); //should only matter for TIN edits
                ImageTranslationRotationScalingEditor imageEditor = (ImageTranslationRotationScalingEditor) _mapFrame.getMapPanel().getImageEditor();
                double d;
                d = -1 * imageEditor.getRotationInDegrees();  //math positive (ccw) versus compass positive (cw)

                // Brings the angle into 0 to 360. An editor rotation of 30 negates to -30 and
                // becomes 330; a rotation of -400 becomes 400 and then 40, while exactly 360 stays
                // 360.
                while (d < 0) {
                    d += 360;
                }
                while (d > 360) {
                    d -= 360;
                }

                imageEditor.getTranslationInMapUnits(_mapFrame.getMapPanel().getMapScale(), true);
            }
        } finally {
            _okToEdit = true;
        }

    }

    private void setMouseAdapter() {

        if (WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Rotate
                || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Scale
                || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Translate) {
            // A new TIN edit adapter is installed only if one is not already present, so an
            // existing adapter is not replaced on repeated calls.
            if (_mapFrame != null && !(_mapFrame.getMapPanel().getMapPanelMouseAdapter() instanceof MapPanelTinEditAdapter)) {
                _mapFrame.getMapPanel().setMapPanelMouseAdapter(new MapPanelTinEditAdapter());
            }
        } else {
            // In any other mode only a TIN edit adapter is removed; other adapters are left as
            // they are.
            if (_mapFrame != null && _mapFrame.getMapPanel().getMapPanelMouseAdapter() instanceof MapPanelTinEditAdapter) {
                _mapFrame.getMapPanel().setMapPanelMouseAdapter(null);
            }
        }
    }

    @Override
    public void setVisible(boolean vis) {
        super.setVisible(vis);
        // Hiding the toolbar while in rotate, scale or translate mode falls back to Pan; showing
        // it changes nothing.
        if (!vis && (WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Rotate
                || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Scale
                || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Translate)) {
            WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Pan);
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Line axis layout lays out provider components and struts left to right, in the order
        // produced by their insertion indices.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));
    }

    /**
     * keep it positive don't go below 0.001
     */
    public class ScalingSpinnerModel extends SpinnerNumberModel {

        public ScalingSpinnerModel() {
            this.setValue(1.0);
        }

        @Override
        public final void setValue(Object obj) {
            try {
                Double d = (Double) obj;
                // Values below 0.001 are raised to 0.001. Non-Double or null input throws inside
                // the try, is logged at FINEST, and leaves the value unchanged.
                if (d < 0.001) {
                    d = 0.001;
                }
                super.setValue(d);
            } catch (Exception ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
        }

        @Override
        public Object getNextValue() {  //go up the powers of 10
            // The step is the power of ten one order below the value. For 1.0, log10(1.01)
            // truncates to 0, c is -1, the step is 0.1 and the result is 1.1; for 10, the step is
            // 1 and the result is 11.
            int c = (int) Math.log10((Double) this.getValue() * 1.01) - 1;
            double d = 1.0;

            // Only one of these two loops runs: the first when c is positive, the second when c is
            // negative; when c is 0 the step stays 1.
            for (int i = 0; i < c; i++) {
                d *= 10;
            }
            for (int i = 0; i > c; i--) {
                d /= 10;
            }
            Double v = (Double) this.getValue();

            // The result is returned as is; when a spinner applies it through setValue, the 0.001
            // floor is enforced there.
            v += d;
            return v;

        }

        @Override
        public Object getPreviousValue() {  //go down the powers of 10
            // The 0.99 factor makes a value on a power of ten step down by the smaller order. For
            // 10, log10(9.9) truncates to 0, c is -1 and the result is 9.9, while stepping up from
            // 10 adds 1.
            int c = (int) Math.log10((Double) this.getValue() * 0.99) - 1;
            double d = 1.0;

            for (int i = 0; i < c; i++) {
                d *= 10;
            }
            for (int i = 0; i > c; i--) {
                d /= 10;
            }
            Double v = (Double) this.getValue();

            // Subtraction can go below 0.001 here; the floor is applied only when the value is
            // stored through setValue.
            v -= d;

            return v;
        }
    }

    public class RotationSpinnerModel extends SpinnerNumberModel {

        public RotationSpinnerModel() {
            this.setValue(new Double(0));
        }

        @Override
        public final void setValue(Object obj) {
            try {
                Double d = (Double) obj;
                // Wraps into 0 to 360: -1 becomes 359, 361 becomes 1, and 360 is kept as is.
                while (d < 0) {
                    d += 360;
                }
                while (d > 360) {
                    d -= 360;
                }
                super.setValue(d);
            } catch (Exception ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
        }

        @Override
        public Object getNextValue() {
            double val = (Double) getValue();
            // One-degree steps; stepping down from 0 gives -1, which setValue wraps to 359.
            val += 1.0;
            return val;
        }

        @Override
        public Object getPreviousValue() {
            double val = (Double) getValue();
            val -= 1.0;
            return val;
        }
    }

    private class MyRotateXlateScaleChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            // Ignores changes fired while controls are being filled in from the editor or while
            // the toolbar is being built.
            if (!_okToEdit) {
                return;
            }
            if (_mapFrame != null) {
                ImageTranslationRotationScalingEditor imageEditor = (ImageTranslationRotationScalingEditor) _mapFrame.getMapPanel().getImageEditor();
                Graphics g = null;
                try {
                    g = _mapFrame.getMapPanel().getGraphics();
                    // Blocks setValuesFromImageEditor while this edit is applied; the finally
                    // block restores the flag even if the edit throws.
                    _okToUpdateControls = false;

                    IXYPoint rotationCenterpoint = _mapFrame.getMapPanel().computeRotationCenterPointScreenCoord(_mapFrame.getMapPanel().getMapPanelSettings().getRotationCenterpointChoice());
                    // The rotation center is rounded to the nearest pixel, and the background is
                    // merged and repainted only when beginEdit returns true.
                    if (imageEditor.beginEdit(new Point((int) Math.round(rotationCenterpoint.getX()), (int) Math.round(rotationCenterpoint.getY())))) {
                        _mapFrame.getMapPanel().getBackgroundPainter().forceImageMerge();
                        _mapFrame.getMapPanel().getBackgroundPainter().quickPaint(g, _mapFrame.getMapPanel());
                    }

                } catch (Exception ex) {
                    Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
                } finally {
                    if (g != null) {
                        // The Graphics obtained from the map panel is disposed here, on success or
                        // failure.
                        g.dispose();
                    }
                    _okToUpdateControls = true;
                }
            }
        }
    }

    private class MyInternalFrameListener extends InternalFrameAdapter {

        @Override
        public void internalFrameClosed(InternalFrameEvent e) {

            if (_mapFrame != null) {
                _mapFrame.getMapPanel().getImageEditor().removePropertyChangeListener(StudyToolbar.this);
            }
            // Clearing the field means the next focus event subscribes to the new frame without
            // first running the detach step.
            _mapFrame = null;
        }
    }
}
