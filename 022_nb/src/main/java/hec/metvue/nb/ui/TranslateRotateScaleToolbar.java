/*
 * Provides a shared Swing toolbar for rotating, translating and scaling the TIN image of the
 * focused map frame. Edits come either from TIN mouse modes or from spinners, and are then applied
 * to the TIN. Property change events from the workstation manager, the tracked map panel and its
 * image editor reload the spinners, recompute enabled and visible state, and install or remove the
 * TIN edit mouse adapter. Spinner changes draw a preview straight onto the map panel, and Apply
 * hands the transform to MapPanelTinEditAdapter.applySpatialEdits. Two flags, _okToEdit and
 * _okToUpdateControls, keep programmatic spinner writes and preview drawing from triggering each
 * other.
 */
package hec.metvue.nb.ui;

import hec.metvue.gui.imageeditors.ImageTranslationRotationScalingEditor;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.nb.actions.AddPolygonsToZoneAction;
import hec.metvue.nb.actions.RotateTinAction;
import hec.metvue.nb.actions.ScaleTinAction;
import hec.metvue.nb.actions.TranslateTinAction;
import hec.metvue.nb.actions.ZoneEditorAction;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.openide.windows.WindowManager;

/**
 * A toolbar to show information on the map toolbar pertaining to using mouse
 * mods to modify images attached to mapPanels.
 *
 */

public class TranslateRotateScaleToolbar extends javax.swing.JPanel implements PropertyChangeListener
{

    private static final String EnabledHyetographSurfaceToolTooltip = "Select this to use hyetographs and current TIN to create new TIN sufaces.";
    /**
     * Shared instance, created on the first getInstance call and kept for the life of the class.
     */
    private static TranslateRotateScaleToolbar _StudyToolbar = null;

    /**
     * Each mode action is a shared instance from its own class. initComponents installs it on the
     * matching toggle button.
     */
    private final RotateTinAction _rotateTinAction = RotateTinAction.getInstance();
    private final ScaleTinAction _scaleTinAction = ScaleTinAction.getInstance();
    private final TranslateTinAction _translateTinAction = TranslateTinAction.getInstance();
    /**
     * Map frame whose panel and image editor this toolbar listens to. It is set on
     * mappanelgainedfocus and cleared on mappanellostfocus or when the frame closes. While it is
     * null, setButtonstate disables the value controls.
     */
    private MapInternalFrame _mapFrame = null;
    /**
     * While false, the spinner change listener returns at once. Code that writes spinner values
     * sets it false first and restores it in a finally block, so an exception cannot leave
     * previews switched off.
     */
    private boolean _okToEdit = true;
    /**
     * The spinner change listener clears it while drawing a preview. setValuesFromImageEditor
     * skips its whole refresh while it is false.
     */
    private boolean _okToUpdateControls = true; //keeps the controls from being reset while the edited image is being redrawn

    /**
     * Kept as a single instance so that the same object added to one frame can later be removed
     * from it.
     */
    private final MyInternalFrameListener _myInternalFrameListener = new MyInternalFrameListener();
    private boolean _oldExpand = false;
    private boolean _oldTotalEdit = false;

    private IWorkstationManager.MouseModeChoice _oldEditMode = IWorkstationManager.MouseModeChoice.Unknown;

    /**
     * Construction runs with _okToEdit false. The finally block turns editing back on even if
     * building the components throws.
     */
    private TranslateRotateScaleToolbar()
    {
        try
        {
            _okToEdit = false;

            initComponents();

            // The caption fields are read-only text fields, coloured with the system control
            // colours so they blend into the toolbar background.
            this.jTextFieldRotate.setBackground(SystemColor.control);
            this.jTextFieldRotate.setForeground(SystemColor.controlText);
            this.jTextFieldTranslateX.setBackground(SystemColor.control);
            this.jTextFieldTranslateX.setForeground(SystemColor.controlText);
            this.jTextFieldTranslateY.setBackground(SystemColor.control);
            this.jTextFieldTranslateY.setForeground(SystemColor.controlText);
            this.jTextFieldScale.setBackground(SystemColor.control);
            this.jTextFieldScale.setForeground(SystemColor.controlText);

            // The number models set in initComponents are replaced here by the wrapping rotation
            // model and the power-of-ten scale model. This must come before the listeners below
            // are attached, because the listeners go on the model objects, and a later model swap
            // would leave them on discarded models.
            jSpinnerRotate.setModel(new RotationSpinnerModel());
            jSpinnerScale.setModel(new ScalingSpinnerModel());

            jToggleButtonExpand.setSelected(false);
            jToggleButtonShowTotalEditAccum.setSelected(false);

            // One listener serves all four spinners, because every preview redraws the full
            // transform from all four current values.
            ChangeListener cl = new MyRotateXlateScaleChangeListener();
            jSpinnerRotate.getModel().addChangeListener(cl);
            jSpinnerTranslateX.getModel().addChangeListener(cl);
            jSpinnerTranslateY.getModel().addChangeListener(cl);
            jSpinnerScale.getModel().addChangeListener(cl);

            // Starts disabled. Controls become usable only after setButtonstate finds an open
            // project and a focused frame with a TIN.
            this.setEnabled(false);

            // Registration waits until the window system reports the UI ready, and is skipped if
            // no workstation manager exists yet. Later workstationmanagerchanged events move the
            // registration onto each new settings object.
            WindowManager.getDefault().invokeWhenUIReady(new Runnable()
            {

                @Override
                public void run()
                {
                    if (WorkstationManager.getWorkstationManager() != null)
                    {
                        WorkstationManager.getWorkstationManager().addWeakPropertyChangeListener(TranslateRotateScaleToolbar.this);
                    }
                    setButtonstate();

                }
            });
        } finally
        {
            _okToEdit = true;
        }

    }

    /**
     * *
     *
     * @return singleton instance of class
     */
    public static synchronized TranslateRotateScaleToolbar getInstance()
    {
        // The method is synchronized, so simultaneous first calls still create only one instance.
        if (_StudyToolbar == null)
        {
            _StudyToolbar = new TranslateRotateScaleToolbar();
        }
        return _StudyToolbar;

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Dispatches on the property name. Names not listed here are ignored.
        switch (evt.getPropertyName())
        {
            case "mousemodechanged":
                // Each toggle button is selected only if the manager's single mouse mode equals
                // its mode, so at most one of the three ends up selected.
                jToggleButtonRotateTinMode.setSelected(WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Rotate);
                jToggleButtonScaleTinMode.setSelected(WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Scale);
                jToggleButtonTranslateTinMode.setSelected(WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Translate);

                // Order matters here. Selection is synced first, then setButtonstate reasserts the
                // mode from the selected button, then setMouseAdapter installs or removes the
                // adapter to match.
                setButtonstate();
                setMouseAdapter();
                break;

            case "mappanelgainedfocus":
            {
                // The event's old value is treated as the frame gaining focus. If that frame is
                // already tracked, nothing happens, so listeners are never added twice to the same
                // frame.
                if (_mapFrame != evt.getOldValue())
                {
                    // stop listening to a previous map frame 
                    if (_mapFrame != null)
                    {
                        _mapFrame.getMapPanel().getImageEditor().removePropertyChangeListener(this);
                        _mapFrame.removeInternalFrameListener(_myInternalFrameListener);
                        _mapFrame.getMapPanel().removePropertyChangeListener(this);
                        // Only an adapter of the TIN edit type is cleared, so another tool's
                        // adapter on the old panel is left in place.
                        if (_mapFrame.getMapPanel().getMapPanelMouseAdapter() instanceof MapPanelTinEditAdapter)
                        {
                            _mapFrame.getMapPanel().setMapPanelMouseAdapter(null);
                        }
                        _mapFrame = null;
                    }

                    // begin listening to the current active map frame
                    _mapFrame = (MapInternalFrame) evt.getOldValue();
                    _mapFrame.getMapPanel().getImageEditor().addPropertyChangeListener(this);
                    _mapFrame.addInternalFrameListener(_myInternalFrameListener);
                    _mapFrame.getMapPanel().addPropertyChangeListener(this);
                    // The spinners are loaded only after the listeners are in place, then state
                    // and adapter are synced to the new frame.
                    setValuesFromImageEditor();
                    setButtonstate();
                    setMouseAdapter();
                }
                break;
            }
            case "mappanellostfocus":
            {
                // With no tracked frame, only the button state is refreshed, which disables the
                // value controls.
                if (_mapFrame != null)
                {
                    // As in the focus change above, the map panel's own property listener is
                    // removed here before the adapter is cleared.
                    _mapFrame.getMapPanel().getImageEditor().removePropertyChangeListener(this);
                    _mapFrame.removeInternalFrameListener(_myInternalFrameListener);
                    _mapFrame.getMapPanel().removePropertyChangeListener(this);

                    if (_mapFrame.getMapPanel().getMapPanelMouseAdapter() instanceof MapPanelTinEditAdapter)
                    {
                        _mapFrame.getMapPanel().setMapPanelMouseAdapter(null);
                    }
                    _mapFrame = null;

                }

                setButtonstate();
                break;
            }
            case "MapPanelMouseAdapterChanged":
                // The event's new value is the adapter just installed. Installing a TIN edit
                // adapter, including the one setMouseAdapter creates, changes nothing here.
                if (!(evt.getNewValue() instanceof MapPanelTinEditAdapter))
                {
                    //another adapter took over, so leave the TIN edit modes
                    if (WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Rotate
                            || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Scale
                            || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Translate)
                    {
                        // Setting the mode to Unknown and clearing all three buttons stops
                        // setButtonstate from re-selecting a TIN mode over the new adapter.
                        WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Unknown);
                    }
                    jToggleButtonRotateTinMode.setSelected(false);
                    jToggleButtonScaleTinMode.setSelected(false);
                    jToggleButtonTranslateTinMode.setSelected(false);
                    setButtonstate();
                }
                break;

            case "imagetransformmodified":
            // A changed editor transform and changed TIN data are handled the same way: reload
            // values, state and adapter.
            case "mappaneltindatachanged":
            {
                setValuesFromImageEditor();
                setButtonstate();
                setMouseAdapter();
                break;
            }
            case "workstationmanagerchanged":
                // Moves the weak registration from the old settings object to the new one, so mode
                // and focus events keep arriving after the manager is replaced.
                if (evt.getOldValue() != null && evt.getOldValue() instanceof ICommonWorkspaceSettings)
                {
                    ((ICommonWorkspaceSettings) evt.getOldValue()).removeWeakPropertyChangeListener(this);
                }
                if (evt.getNewValue() != null && evt.getNewValue() instanceof ICommonWorkspaceSettings)
                {
                    ((ICommonWorkspaceSettings) evt.getNewValue()).addWeakPropertyChangeListener(this);
                }
                break;
            case "polygonmovervisibilitychanged":
                // Polygon mover visibility matters only for the enabled state.
                setButtonstate();
                break;

        }
    }

    /**
     * Sets values to show aggregate effects of all user operations on a current
     * time step.
     */
    private void setAggregateEditConstants()
    {
        // Needs a tracked frame whose panel has a TIN grid; otherwise the text field keeps its
        // previous text.
        if (_mapFrame != null && _mapFrame.getMapPanel().getTinGrid() != null)
        {
            // The array is read as: index 0 rotation in radians (converted to degrees below),
            // index 1 scale, and indexes 2 and 3 translation X and Y in map units.
            double[] d = _mapFrame.getMapPanel().getTinEditor().getTotalRotationScalingTranslationConstantsForDisplayOnly();
            // Straight-line length of the translation. For example, X 3 and Y 4 give a total of 5.
            double dl = Math.sqrt(d[2] * d[2] + d[3] * d[3]);
            // Smaller distances get more decimals, from 0 up to 6. Worked values: dl 5 gives log10
            // 0.70, truncated to 0, so 4 decimals. dl 1234 gives 3, so 1 decimal. dl 123456 gives
            // 4-5=-1, raised to 0. dl 0.005 gives log10 -2.3, truncated toward zero to -2, so 6.
            // dl 0 takes the fixed 3.
            int decimals = Math.min(6, (dl == 0 ? 3 : Math.max(0, 4 - (int) Math.log10(dl))));
            // A two-step format. The doubled percent signs survive this first pass as single ones,
            // so with 4 decimals the result contains "%.4f" in the three translation slots, ready
            // for the second String.format.
            String format = String.format("Rotate: %%.2f   Translate X: %%.%df  Y: %%.%df   Total: %%.%df %%s   Scale: %%.2f ", decimals, decimals, decimals);
            // Argument order must match the built format: degrees, X, Y, total, units text, scale.
            String s = String.format(format, d[0] * 180 / Math.PI, d[2], d[3], dl, _mapFrame.getMapPanel().getCoordinateConverter().getUnits(), d[1]);

            this.jTextFieldAccumulatedEditValues.setText(s);
            this.jTextFieldAccumulatedEditValues.setToolTipText("Rotation is in degrees. Translation is in " + _mapFrame.getMapPanel().getCoordinateConverter().getUnits());
        }

    }

    private void setValuesFromImageEditor()
    {
        try
        {
            // Writes to the spinners below would fire the change listener. With the flag false
            // they draw no preview.
            _okToEdit = false;
            // Skipped while a preview is being drawn, so events fired during drawing cannot
            // overwrite the values being previewed.
            if ((_mapFrame != null)
                    && _mapFrame.getMapPanel().getTinGrid() != null && _okToUpdateControls
                    && (_mapFrame.getMapPanel().getImageEditor() instanceof ImageTranslationRotationScalingEditor))
            {
                setAggregateEditConstants();

                ImageTranslationRotationScalingEditor imageEditor = (ImageTranslationRotationScalingEditor) (_mapFrame.getMapPanel().getImageEditor());
                // The editor's rotation is negated and wrapped into 0 to 360 for display. For
                // example, an editor rotation of 30 gives -30, shown as 330. The preview listener
                // negates the spinner angle again, so the round trip keeps the same orientation.
                double d = -1 * imageEditor.getRotationInDegrees();
                while (d < 0)
                {
                    d += 360d;
                }
                while (d > 360)
                {
                    d -= 360d;
                }

                jSpinnerRotate.setValue(d);
                // Converts the editor's translation into map units using the current map scale.
                Point2D translation = imageEditor.getTranslationInMapUnits(_mapFrame.getMapPanel().getMapScale(), true);
                jSpinnerTranslateX.setValue(translation.getX());
                jSpinnerTranslateY.setValue(translation.getY());

                // A single spinner shows scale, so only the editor's X scaling factor is
                // displayed.
                jSpinnerScale.setValue(imageEditor.getScalingFactorX());

                // Values loaded from the editor are not pending user input, so Apply stays off
                // until a spinner change draws a new preview.
                jButtonApplyTransform.setEnabled(false);
                jSpinnerTranslateX.setToolTipText("translate units are " + _mapFrame.getMapPanel().getCoordinateConverter().getUnits());
                jSpinnerTranslateY.setToolTipText("translate units are " + _mapFrame.getMapPanel().getCoordinateConverter().getUnits());
            }
        } finally
        {
            _okToEdit = true;
        }
    }

    private void setButtonstate()
    {
        // Without an open project, the else branch disables and collapses everything.
        if (WorkstationManager.hasOpenProject())
        {
            // Animation counts only when the panel's toolbar is a DynamicTimeWindowToolbar with
            // animation switched on.
            boolean animationEnabled = (_mapFrame != null && _mapFrame.getMapPanel().getMapPanelToolbar() instanceof DynamicTimeWindowToolbar && _mapFrame.getMapPanel().getMapPanelToolbar().isAnimationEnabled());
            boolean areThereTimeBasedEdits = _mapFrame != null && _mapFrame.getMapPanel().getTimeBasedTinEditor().areAnyOfTheCurrentEditsTimeBased();
            // Value controls need a tracked frame with a TIN grid, no animation, no time-based
            // edits, and neither zone dialog visible.
            boolean isEnabled = _mapFrame != null && _mapFrame.getMapPanel().getTinGrid() != null && !animationEnabled && !areThereTimeBasedEdits
                    && !ZoneEditorAction.isDialogVisible() && !AddPolygonsToZoneAction.isDialogVisible();
            // The setEnabled override also switches the three mode buttons. The lines below then
            // re-enable those buttons by a looser test that needs no frame or TIN, so this order
            // decides their final state.
            this.setEnabled(isEnabled);

            boolean canPerformSpatialEdits = !animationEnabled && !areThereTimeBasedEdits && !ZoneEditorAction.isDialogVisible() && !AddPolygonsToZoneAction.isDialogVisible();

            this.jToggleButtonRotateTinMode.setEnabled(canPerformSpatialEdits);
            this.jToggleButtonScaleTinMode.setEnabled(canPerformSpatialEdits);
            this.jToggleButtonTranslateTinMode.setEnabled(canPerformSpatialEdits);

            //reset the state of the buttons
            if (animationEnabled || areThereTimeBasedEdits)
            {
                DynamicTimeWindowToolbar.correctMouseModeIfNecessary();

            } else
            {
                if (jToggleButtonRotateTinMode.isSelected())
                {
                    WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Rotate);

                } else if (jToggleButtonScaleTinMode.isSelected())
                {
                    WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Scale);

                } else if (jToggleButtonTranslateTinMode.isSelected())
                {
                    WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Translate);

                }
            }

            // Borders follow the manager's actual mode, which may differ from button selection
            // after the correction above.
            this.toggleButtons();

            // The arrow icon and tooltip show whether the detail controls are expanded.
            if (this.jToggleButtonExpand.isSelected())
            {
                jToggleButtonExpand.setIcon(new javax.swing.ImageIcon(getClass().getResource("/hec/metvue/nb/resources/icons/leftArrow.png"))); // NOI18N
                jToggleButtonExpand.setToolTipText("Hide Rotation/Translation/Scale controls");
            } else
            {
                jToggleButtonExpand.setIcon(new javax.swing.ImageIcon(getClass().getResource("/hec/metvue/nb/resources/icons/rightArrow.png"))); // NOI18N
                jToggleButtonExpand.setToolTipText("Show Rotation/Translation/Scale controls");

            }

            // Every caption, spinner and the Apply button are shown only while expanded. The
            // accumulated-values field below also needs the sum toggle selected.
            this.jToggleButtonShowTotalEditAccum.setVisible(jToggleButtonExpand.isSelected());
            this.jTextFieldRotate.setVisible(jToggleButtonExpand.isSelected());
            this.jSpinnerRotate.setVisible(jToggleButtonExpand.isSelected());

            this.jTextFieldTranslateX.setVisible(jToggleButtonExpand.isSelected());
            this.jSpinnerTranslateX.setVisible(jToggleButtonExpand.isSelected());
            this.jTextFieldTranslateY.setVisible(jToggleButtonExpand.isSelected());
            this.jSpinnerTranslateY.setVisible(jToggleButtonExpand.isSelected());
            this.jTextFieldScale.setVisible(jToggleButtonExpand.isSelected());
            this.jSpinnerScale.setVisible(jToggleButtonExpand.isSelected());
            this.jButtonApplyTransform.setVisible(jToggleButtonExpand.isSelected());

            if (jToggleButtonShowTotalEditAccum.isSelected())
            {
                jToggleButtonShowTotalEditAccum.setIcon(new ImageIcon(getClass().getResource("/hec/metvue/nb/resources/icons/sumClose.png")));
                jToggleButtonShowTotalEditAccum.setToolTipText("Hide aggregate information");
            } else
            {
                jToggleButtonShowTotalEditAccum.setIcon(new ImageIcon(getClass().getResource("/hec/metvue/nb/resources/icons/sumOpen.png")));
                jToggleButtonShowTotalEditAccum.setToolTipText("Show aggregate information");

            }
            this.jToggleButtonShowTotalEditAccum.setVisible(jToggleButtonExpand.isSelected());
            this.jTextFieldAccumulatedEditValues.setVisible(jToggleButtonExpand.isSelected() && jToggleButtonShowTotalEditAccum.isSelected());

            // Visibility changes alter the BoxLayout row, so the panel is laid out again.
            this.revalidate();

        } else
        {
            // Deselecting both toggles before the visibility calls below hides every detail
            // control. Objects.requireNonNull makes a missing arrow icon resource fail here with a
            // NullPointerException.
            this.setEnabled(false);
            jToggleButtonExpand.setSelected(false);
            this.jToggleButtonShowTotalEditAccum.setSelected(false);
            toggleButtons();
            jToggleButtonExpand.setIcon(new javax.swing.ImageIcon(Objects.requireNonNull(getClass().getResource("/hec/metvue/nb/resources/icons/rightArrow.png")))); // NOI18N
            jToggleButtonExpand.setToolTipText("Show Rotation/Translation/Scale controls");
            this.jToggleButtonShowTotalEditAccum.setVisible(jToggleButtonExpand.isSelected());
            this.jTextFieldRotate.setVisible(jToggleButtonExpand.isSelected());
            this.jSpinnerRotate.setVisible(jToggleButtonExpand.isSelected());

            this.jTextFieldTranslateX.setVisible(jToggleButtonExpand.isSelected());
            this.jSpinnerTranslateX.setVisible(jToggleButtonExpand.isSelected());
            this.jTextFieldTranslateY.setVisible(jToggleButtonExpand.isSelected());
            this.jSpinnerTranslateY.setVisible(jToggleButtonExpand.isSelected());
            this.jTextFieldScale.setVisible(jToggleButtonExpand.isSelected());
            this.jSpinnerScale.setVisible(jToggleButtonExpand.isSelected());
            this.jButtonApplyTransform.setVisible(jToggleButtonExpand.isSelected());

            this.jTextFieldAccumulatedEditValues.setVisible(jToggleButtonExpand.isSelected() && jToggleButtonShowTotalEditAccum.isSelected());

            this.revalidate();

        }

    }

    /**
     * Enables or disables the panel together with every spinner, caption, the Apply button and all
     * three mode buttons. The expand and sum toggles are left as they are.
     */
    @Override
    public void setEnabled(boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        this.jTextFieldRotate.setEnabled(isEnabled);
        this.jSpinnerRotate.setEnabled(isEnabled);
        this.jTextFieldTranslateX.setEnabled(isEnabled);
        this.jSpinnerTranslateX.setEnabled(isEnabled);
        this.jTextFieldTranslateY.setEnabled(isEnabled);
        this.jSpinnerTranslateY.setEnabled(isEnabled);
        this.jTextFieldScale.setEnabled(isEnabled);
        this.jSpinnerScale.setEnabled(isEnabled);
        this.jButtonApplyTransform.setEnabled(isEnabled);
        this.jToggleButtonTranslateTinMode.setEnabled(isEnabled);
        this.jToggleButtonScaleTinMode.setEnabled(isEnabled);
        this.jToggleButtonRotateTinMode.setEnabled(isEnabled);
    }

    //installs or removes the TIN edit mouse adapter to match the current mouse mode
    private void setMouseAdapter()
    {
        if (WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Rotate
                || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Scale
                || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Translate)
        {
            // A new adapter is created only when the panel does not already hold a TIN edit
            // adapter, so repeated calls keep the existing one.
            if (_mapFrame != null && (!(_mapFrame.getMapPanel().getMapPanelMouseAdapter() instanceof MapPanelTinEditAdapter)))
            {
                _mapFrame.getMapPanel().setMapPanelMouseAdapter(new MapPanelTinEditAdapter());
            }
        } else
        {
            // Outside the TIN modes, only a TIN edit adapter is removed; another tool's adapter
            // stays in place.
            if (_mapFrame != null && _mapFrame.getMapPanel().getMapPanelMouseAdapter() instanceof MapPanelTinEditAdapter)
            {
                _mapFrame.getMapPanel().setMapPanelMouseAdapter(null);
            }
        }
    }

    @Override
    public void setVisible(boolean vis)
    {
        super.setVisible(vis);
        // Hiding the toolbar while a TIN mode is active switches the mouse mode to Pan, so the map
        // is not left in a mode whose buttons are hidden.
        if (!vis && (WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Rotate
                || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Scale
                || WorkstationManager.getWorkstationManager().getMouseMode() == IWorkstationManager.MouseModeChoice.Translate))
        {
            WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Pan);

        }
    }

    // Variables declaration
    private javax.swing.JButton jButtonApplyTransform;
    private javax.swing.JSpinner jSpinnerRotate;
    private javax.swing.JSpinner jSpinnerScale;
    private javax.swing.JSpinner jSpinnerTranslateX;
    private javax.swing.JSpinner jSpinnerTranslateY;
    private javax.swing.JTextField jTextFieldAccumulatedEditValues;

    private javax.swing.JTextField jTextFieldRotate;
    private javax.swing.JTextField jTextFieldScale;
    private javax.swing.JTextField jTextFieldTranslateX;
    private javax.swing.JTextField jTextFieldTranslateY;
    private javax.swing.JToggleButton jToggleButtonExpand;
    /**
     * The three mode toggle buttons are public; the other controls are private.
     */
    public javax.swing.JToggleButton jToggleButtonRotateTinMode;
    public javax.swing.JToggleButton jToggleButtonScaleTinMode;
    private javax.swing.JToggleButton jToggleButtonShowTotalEditAccum;
    public javax.swing.JToggleButton jToggleButtonTranslateTinMode;
    // End of variables declaration

    private void initComponents()
    {

        // Controls are added left to right on a horizontal BoxLayout, so the order of the add
        // calls is their order on screen.
        jToggleButtonRotateTinMode = new javax.swing.JToggleButton();
        jToggleButtonTranslateTinMode = new javax.swing.JToggleButton();
        jToggleButtonScaleTinMode = new javax.swing.JToggleButton();
        jToggleButtonExpand = new javax.swing.JToggleButton();
        jTextFieldRotate = new javax.swing.JTextField();
        jSpinnerRotate = new javax.swing.JSpinner();
        jTextFieldTranslateX = new javax.swing.JTextField();
        jSpinnerTranslateX = new javax.swing.JSpinner();
        jTextFieldTranslateY = new javax.swing.JTextField();
        jSpinnerTranslateY = new javax.swing.JSpinner();
        jTextFieldScale = new javax.swing.JTextField();
        jSpinnerScale = new javax.swing.JSpinner();
        jButtonApplyTransform = new javax.swing.JButton();
        jToggleButtonShowTotalEditAccum = new javax.swing.JToggleButton();
        jTextFieldAccumulatedEditValues = new javax.swing.JTextField();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        // The shared action drives the button, and its text is hidden. The extra listener added
        // below runs the toolbar's own selection handling as well.
        jToggleButtonRotateTinMode.setAction(_rotateTinAction);
        jToggleButtonRotateTinMode.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jToggleButtonRotateTinMode.setContentAreaFilled(false);
        jToggleButtonRotateTinMode.setFocusPainted(false);
        jToggleButtonRotateTinMode.setHideActionText(true);
        jToggleButtonRotateTinMode.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToggleButtonRotateTinMode.setName(""); // NOI18N
        jToggleButtonRotateTinMode.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jToggleButtonRotateTinModeActionPerformed(evt);
            }
        });
        add(jToggleButtonRotateTinMode);

        jToggleButtonTranslateTinMode.setAction(_translateTinAction);
        jToggleButtonTranslateTinMode.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jToggleButtonTranslateTinMode.setContentAreaFilled(false);
        jToggleButtonTranslateTinMode.setFocusPainted(false);
        jToggleButtonTranslateTinMode.setHideActionText(true);
        jToggleButtonTranslateTinMode.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToggleButtonTranslateTinMode.setName(""); // NOI18N
        jToggleButtonTranslateTinMode.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jToggleButtonTranslateTinModeActionPerformed(evt);
            }
        });
        add(jToggleButtonTranslateTinMode);

        jToggleButtonScaleTinMode.setAction(_scaleTinAction);
        jToggleButtonScaleTinMode.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jToggleButtonScaleTinMode.setContentAreaFilled(false);
        jToggleButtonScaleTinMode.setFocusPainted(false);
        jToggleButtonScaleTinMode.setHideActionText(true);
        jToggleButtonScaleTinMode.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToggleButtonScaleTinMode.setName(""); // NOI18N
        jToggleButtonScaleTinMode.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jToggleButtonScaleTinModeActionPerformed(evt);
            }
        });
        add(jToggleButtonScaleTinMode);

        jToggleButtonExpand.setContentAreaFilled(false);
        jToggleButtonExpand.setFocusPainted(false);
        jToggleButtonExpand.setHideActionText(true);
        jToggleButtonExpand.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToggleButtonExpand.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jToggleButtonExpandActionPerformed(evt);
            }
        });
        add(jToggleButtonExpand);

        jTextFieldRotate.setEditable(false);
        jTextFieldRotate.setText("Rotate:");
        jTextFieldRotate.setBorder(null);
        jTextFieldRotate.setMargin(new java.awt.Insets(2, 10, 2, 10));
        add(jTextFieldRotate);

        // Unbounded, with a step of 1. The constructor replaces this model for rotation and scale;
        // the two translation spinners keep theirs.
        jSpinnerRotate.setModel(new javax.swing.SpinnerNumberModel(0D, null, null, 1D));
        jSpinnerRotate.setToolTipText("rotation in degrees");
        jSpinnerRotate.setMinimumSize(new java.awt.Dimension(60, 18));
        jSpinnerRotate.setPreferredSize(new java.awt.Dimension(60, 18));
        add(jSpinnerRotate);

        jTextFieldTranslateX.setEditable(false);
        jTextFieldTranslateX.setText("Translate X:");
        jTextFieldTranslateX.setToolTipText("");
        jTextFieldTranslateX.setBorder(null);
        jTextFieldTranslateX.setMargin(new java.awt.Insets(2, 10, 2, 10));
        add(jTextFieldTranslateX);

        jSpinnerTranslateX.setModel(new javax.swing.SpinnerNumberModel(0D, null, null, 1D));
        jSpinnerTranslateX.setMinimumSize(new java.awt.Dimension(60, 18));
        jSpinnerTranslateX.setPreferredSize(new java.awt.Dimension(60, 18));
        add(jSpinnerTranslateX);

        jTextFieldTranslateY.setEditable(false);
        jTextFieldTranslateY.setText(" Y:");
        jTextFieldTranslateY.setBorder(null);
        jTextFieldTranslateY.setMargin(new java.awt.Insets(2, 10, 2, 10));
        add(jTextFieldTranslateY);

        jSpinnerTranslateY.setModel(new javax.swing.SpinnerNumberModel(0D, null, null, 1D));
        jSpinnerTranslateY.setMinimumSize(new java.awt.Dimension(60, 18));
        jSpinnerTranslateY.setPreferredSize(new java.awt.Dimension(60, 18));
        add(jSpinnerTranslateY);

        jTextFieldScale.setEditable(false);
        jTextFieldScale.setText(" Scale:");
        jTextFieldScale.setBorder(null);
        jTextFieldScale.setMargin(new java.awt.Insets(2, 10, 2, 10));
        add(jTextFieldScale);

        // Replaced in the constructor by ScalingSpinnerModel, which clamps the value and steps by
        // magnitude.
        jSpinnerScale.setModel(new javax.swing.SpinnerNumberModel(0D, null, null, 1D));
        jSpinnerScale.setMinimumSize(new java.awt.Dimension(60, 18));
        jSpinnerScale.setPreferredSize(new java.awt.Dimension(60, 18));
        add(jSpinnerScale);

        jButtonApplyTransform.setText("Apply transform");
        jButtonApplyTransform.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonApplyTransformActionPerformed(evt);
            }
        });
        add(jButtonApplyTransform);

        jToggleButtonShowTotalEditAccum.setBorder(null);
        jToggleButtonShowTotalEditAccum.setContentAreaFilled(false);
        jToggleButtonShowTotalEditAccum.setFocusPainted(false);
        jToggleButtonShowTotalEditAccum.setHideActionText(true);
        jToggleButtonShowTotalEditAccum.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // A small fixed size so the sum icon sits compactly in the row.
        jToggleButtonShowTotalEditAccum.setMaximumSize(new java.awt.Dimension(24, 24));
        jToggleButtonShowTotalEditAccum.setPreferredSize(new java.awt.Dimension(16, 16));
        jToggleButtonShowTotalEditAccum.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jToggleButtonShowTotalEditAccumActionPerformed(evt);
            }
        });
        add(jToggleButtonShowTotalEditAccum);

        jTextFieldAccumulatedEditValues.setEditable(false);
        // Placeholder text, replaced by setAggregateEditConstants once a frame with a TIN is
        // tracked.
        jTextFieldAccumulatedEditValues.setText("Rotate:");
        jTextFieldAccumulatedEditValues.setAutoscrolls(false);
        jTextFieldAccumulatedEditValues.setMargin(new java.awt.Insets(2, 10, 2, 10));
        add(jTextFieldAccumulatedEditValues);
    }// </editor-fold>//GEN-END:initComponents

    private void jToggleButtonRotateTinModeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jToggleButtonRotateTinModeActionPerformed
    {//GEN-HEADEREND:event_jToggleButtonRotateTinModeActionPerformed
        // Selecting one mode clears the other two. Deselecting it leaves all three clear and turns
        // TIN editing off; setButtonstate then applies only the first selected button, checked in
        // the order rotate, scale, translate.
        jToggleButtonScaleTinMode.setSelected(false);
        jToggleButtonTranslateTinMode.setSelected(false);
        if (!jToggleButtonRotateTinMode.isSelected())
        {
            WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Unknown);
        }
        setButtonstate();
    }//GEN-LAST:event_jToggleButtonRotateTinModeActionPerformed

    private void jToggleButtonScaleTinModeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jToggleButtonScaleTinModeActionPerformed
    {//GEN-HEADEREND:event_jToggleButtonScaleTinModeActionPerformed
        // Same pattern as the rotate handler, with scale as the chosen mode.
        jToggleButtonRotateTinMode.setSelected(false);
        jToggleButtonTranslateTinMode.setSelected(false);
        if (!jToggleButtonScaleTinMode.isSelected())
        {
            WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Unknown);
        }
        setButtonstate();
    }//GEN-LAST:event_jToggleButtonScaleTinModeActionPerformed

    private void jToggleButtonTranslateTinModeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jToggleButtonTranslateTinModeActionPerformed
    {//GEN-HEADEREND:event_jToggleButtonTranslateTinModeActionPerformed
        // Same pattern as the rotate handler, with translate as the chosen mode.
        jToggleButtonRotateTinMode.setSelected(false);
        jToggleButtonScaleTinMode.setSelected(false);
        if (!jToggleButtonTranslateTinMode.isSelected())
        {
            WorkstationManager.getWorkstationManager().setMouseMode(IWorkstationManager.MouseModeChoice.Unknown);
        }
        setButtonstate();
    }//GEN-LAST:event_jToggleButtonTranslateTinModeActionPerformed

    private void jButtonApplyTransformActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonApplyTransformActionPerformed
    {//GEN-HEADEREND:event_jButtonApplyTransformActionPerformed
        if (_mapFrame != null)
        {
            try
            {
                TimeBasedTinEditor tinEditor = _mapFrame.getMapPanel().getTimeBasedTinEditor();
                // The cast requires the panel's image editor to be an
                // ImageTranslationRotationScalingEditor. Any other type throws, and the catch
                // below reports it.
                ImageTranslationRotationScalingEditor imageEditor = (ImageTranslationRotationScalingEditor) (_mapFrame.getMapPanel().getImageEditor());

                // Applies the transform held by the image editor to the time-based TIN editor. The
                // map scale and coordinate converter are needed to turn screen offsets into map
                // units, and the panel setting supplies the rotation centre.
                MapPanelTinEditAdapter.applySpatialEdits(imageEditor, tinEditor, _mapFrame.getMapPanel().getMapScale(),
                        _mapFrame.getMapPanel().getCoordinateConverter(), _mapFrame.getMapPanel().getMapPanelSettings().getRotationCenterpointChoice());

            } catch (Exception ex)
            {
                // A failure is logged and shown to the user. The finally block still ends the
                // image edit, so the preview state never stays open and the edit is lost.
                Logger.getLogger(getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
                JOptionPane.showMessageDialog(this, "The rotation, translation and scaling could not be applied to the TIN and are lost. Error is " + ex.getMessage());

            } finally
            {
                // Runs on success and on failure, so the edit started by the preview listener is
                // always ended.
                _mapFrame.getMapPanel().getImageEditor().endEdit();
            }
        }
        // Apply is disabled after each attempt, whether it succeeded or failed, until a new
        // spinner change draws another preview.
        jButtonApplyTransform.setEnabled(false);
        setButtonstate();
    }//GEN-LAST:event_jButtonApplyTransformActionPerformed

    private void jToggleButtonExpandActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jToggleButtonExpandActionPerformed
    {//GEN-HEADEREND:event_jToggleButtonExpandActionPerformed
        // Expanding or collapsing only changes visibility, which setButtonstate works out from the
        // toggle's new selection.
        setButtonstate();
    }//GEN-LAST:event_jToggleButtonExpandActionPerformed

    private void jToggleButtonShowTotalEditAccumActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jToggleButtonShowTotalEditAccumActionPerformed
    {//GEN-HEADEREND:event_jToggleButtonShowTotalEditAccumActionPerformed
        // The sum toggle's selection is read by setButtonstate to show or hide the accumulated
        // values.
        setButtonstate();
    }//GEN-LAST:event_jToggleButtonShowTotalEditAccumActionPerformed

    /**
     * makes sure that the toggle buttons matches mouseMode
     */
    private void toggleButtons()
    {
        // Falls back to Pan when no manager exists, which leaves all three borders raised.
        IWorkstationManager.MouseModeChoice mouseMode = IWorkstationManager.MouseModeChoice.Pan;
        if (WorkstationManager.getWorkstationManager() != null)
        {
            mouseMode = WorkstationManager.getWorkstationManager().getMouseMode();
        }
        // The button for the active mode gets a lowered bevel and the others a raised one, so the
        // pressed look follows the mode rather than the selection.
        javax.swing.border.Border b = new javax.swing.border.BevelBorder(mouseMode == IWorkstationManager.MouseModeChoice.Rotate ? javax.swing.border.BevelBorder.LOWERED : javax.swing.border.BevelBorder.RAISED);
        jToggleButtonRotateTinMode.setBorder(b);

        b = new javax.swing.border.BevelBorder(mouseMode == IWorkstationManager.MouseModeChoice.Scale ? javax.swing.border.BevelBorder.LOWERED : javax.swing.border.BevelBorder.RAISED);
        jToggleButtonScaleTinMode.setBorder(b);

        b = new javax.swing.border.BevelBorder(mouseMode == IWorkstationManager.MouseModeChoice.Translate ? javax.swing.border.BevelBorder.LOWERED : javax.swing.border.BevelBorder.RAISED);
        jToggleButtonTranslateTinMode.setBorder(b);

    }

    /*steps by a power of ten that matches the magnitude of the current value*/
    public class ScalingSpinnerModel extends SpinnerNumberModel
    {

        /**
         * Starts at 1.0, set through the clamping setValue below.
         */
        public ScalingSpinnerModel()
        {
            this.setValue(new Double(1.0));
        }

        @Override
        public final void setValue(Object obj)
        {
            try
            {
                // A value that is not a Double fails the cast, and a null fails when unboxed. Both
                // are caught and logged at FINEST, leaving the stored value unchanged.
                Double d = (Double) obj;
                // Values below .001, including zero and negatives, are stored as .001, so the
                // log10 in the step methods always gets a positive value.
                if (d < .001)
                {
                    d = .001;
                }
                super.setValue(d);
            } catch (Exception ex)
            {
                Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
        }

        @Override
        public Object getNextValue()
        {
            // The step is 10 to the power c, where c is the log10 of 1.01 times the value,
            // truncated toward zero, minus 1. For example, 1.0 gives c=-1, a step of 0.1, and next
            // value 1.1. The value 10 gives log10(10.1), truncated to 1, so c=0 and next value 11.
            // Values from about 0.1 to 9.9 all step by 0.1, because truncation toward zero maps
            // their logs to 0.
            int c = (int) Math.log10((double) this.getValue() * 1.01) - 1;
            double d = 1.0;
            for (int i = 0; i < c; i++)
            {
                d *= 10.0;
            }
            for (int i = 0; i > c; i--)
            {
                d /= 10.0;
            }
            Double v = (Double) this.getValue();
            v = v + d;
            return (Object) v;
        }

        @Override
        public Object getPreviousValue()
        {
            // The 0.99 factor makes a value sitting on a power of ten step down by the smaller
            // size. For example, 10 gives log10(9.9), truncated to 0, so c=-1 and previous value
            // 9.9, while next from 10 is 11.
            int c = (int) Math.log10((double) this.getValue() * .99) - 1;
            double d = 1.0;
            for (int i = 0; i < c; i++)
            {
                d *= 10.0;
            }
            for (int i = 0; i > c; i--)
            {
                d /= 10.0;
            }
            Double v = (Double) this.getValue();
            // The result may fall below .001. When it is stored back through setValue, it is
            // raised to .001.
            v = v - d;
            return (Object) v;
        }

    }

    /**
     * Keeps rotation in degrees, wrapped into 0 to 360 inclusive.
     */
    private class RotationSpinnerModel extends SpinnerNumberModel
    {

        public RotationSpinnerModel()
        {
            this.setValue(new Double(0.0));
        }

        @Override
        public final void setValue(Object obj)
        {
            try
            {
                Double d = (Double) obj;
                // Wrapping examples: -1 becomes 359 and 361 becomes 1. Exactly 360 stays 360,
                // because the upper loop needs a value strictly greater than 360. Bad input is
                // caught and logged like in the scale model.
                while (d < 0)
                {
                    d += 360;
                }
                while (d > 360)
                {
                    d -= 360;
                }
                super.setValue(d);
            } catch (Exception ex)
            {
                Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
        }

        @Override
        public Object getNextValue()
        {
            // Steps by one degree. Going past 360 or below 0 is wrapped by setValue when the
            // spinner stores the result.
            double val = (double) this.getValue();
            val += 1.0;
            return (Object) val;
        }

        @Override
        public Object getPreviousValue()
        {
            double val = (double) this.getValue();
            val -= 1;
            return (Object) val;
        }
    }

    private class MyRotateXlateScaleChangeListener implements ChangeListener
    {

        @Override
        public void stateChanged(ChangeEvent e)
        {
            // Ignores changes made by the toolbar's own code, which clears this flag while writing
            // spinner values.
            if (!_okToEdit)
            {
                return;
            }
            {
                //paints the transformed image directly to the map panel's Graphics
                if (_mapFrame != null)
                {
                    // Requires the panel's image editor to be the rotation and scaling type. A
                    // failed cast falls into the catch below.
                    ImageTranslationRotationScalingEditor imageEditor = (ImageTranslationRotationScalingEditor) (_mapFrame.getMapPanel().getImageEditor());
                    Graphics g = null;
                    try
                    {
                        // Draws on the panel's Graphics outside the normal paint pass. Clearing
                        // _okToUpdateControls keeps events raised during this drawing from
                        // reloading the spinners.
                        g = _mapFrame.getMapPanel().getGraphics();
                        _okToUpdateControls = false;
                        
                        // The rotation centre comes from the panel setting, in screen coordinates,
                        // and is rounded to whole pixels for beginEdit.
                        IXYPoint rotationCenterpoint = _mapFrame.getMapPanel().computeRotationCenterPointScreenCoord(_mapFrame.getMapPanel().getMapPanelSettings().getRotationCenterpointChoice());
                        // When beginEdit returns true, the background is merged and repainted
                        // first, so the preview is drawn over a fresh map.
                        if(imageEditor.beginEdit(new Point((int)Math.round(rotationCenterpoint.getX()),(int)Math.round(rotationCenterpoint.getY()))))
                        {
                            //if we begin edit (and maybe undo) edit we need to repaint the map
                            _mapFrame.getMapPanel().getBackgroundPainter().forceImageMerge();
                            _mapFrame.getMapPanel().getBackgroundPainter().quickPaint(g, _mapFrame.getMapPanel());
                        }
                        double angle = (Double) jSpinnerRotate.getValue();
                        // Spinner degrees become radians, negated to match the negation in
                        // setValuesFromImageEditor.
                        angle = -1 * (angle * Math.PI / 180d);
                        // dx1 and dy1 are the screen position of map coordinate 0. Subtracting
                        // them from the screen position of the translation turns map units into a
                        // pixel offset. For example, if e2x(0) is 100 and e2x(250) is 150, the
                        // offset is 50 pixels.
                        int dx1 = _mapFrame.getMapPanel().getMapScale().e2x(0);
                        int dy1 = _mapFrame.getMapPanel().getMapScale().n2y(0);
                        double dx2 = (Double) jSpinnerTranslateX.getValue();
                        double dy2 = (Double) jSpinnerTranslateY.getValue();
                        dx2 = _mapFrame.getMapPanel().getMapScale().e2x(dx2);
                        dy2 = _mapFrame.getMapPanel().getMapScale().n2y(dy2);
                        double scale = (Double) jSpinnerScale.getValue();

                        // Offsets are truncated to whole pixels before the transformed image is
                        // built.
                        BufferedImage image = imageEditor.getImage(angle, (int) dx2 - dx1, (int) dy2 - dy1, scale);
                      
                        // Drawn at the panel origin, as a full-panel image.
                        g.drawImage(image, 0, 0, null);
                        // Apply is enabled only after a preview draws without error; an exception
                        // leaves it as it was.
                        jButtonApplyTransform.setEnabled(true);
                    } 
                    catch (Exception ex)
                    {
                        Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
                    } 
                    finally
                    {
                        // The Graphics obtained above is disposed, and control updates are allowed
                        // again even if drawing failed.
                        if (g != null)
                        {
                            g.dispose();
                        }
                        _okToUpdateControls = true;
                    }
                }
            }

        }
    }
    /**
     * When the tracked frame closes, its image editor stops reporting to this toolbar, the frame
     * is forgotten, and setButtonstate disables the value controls.
     */
    private class MyInternalFrameListener extends InternalFrameAdapter
    {

        @Override
        public void internalFrameClosed(InternalFrameEvent e)
        {
            if (_mapFrame != null)
            {
                _mapFrame.getMapPanel().getImageEditor().removePropertyChangeListener(TranslateRotateScaleToolbar.this);
            }

            _mapFrame = null;
            setButtonstate();
        }
    }

}
