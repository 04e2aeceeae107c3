/*
 * Swing panel that lets one set of controls drive time-window animation for one chosen map window
 * or for every map window of a work session. Choosing maps in the combo box and ticking the
 * checkbox runs setupAnimation. That fills currentlySynchronizedMaps, derives the data bounds,
 * window length and step from the maps' data identifiers, resets the MasterAnimationTimer, and
 * hands the shared DynamicTimeWindowSettings to each map toolbar. After that, the buttons, slider
 * and date fields drive the timer, and the timer calls back timeChanged, which fans the new range
 * out to the slider, the date fields, the G2d object and every synchronized map. Cache progress
 * events from the maps flow through statusChanged into ImageCacheTracker, and its merged stage is
 * shown in the buffering field and on the slider. The static temporal checks and missing-data
 * helpers work on sorted lists of data identifiers.
 */
package hec.metvue.nb.ui;

import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.gui.foreground.AnimationTimer;
import hec.metvue.gui.foreground.DynamicDataListener;
import hec.metvue.gui.foreground.DynamicImageProvider;
import hec.metvue.gui.foreground.DynamicTimeWindowSettings;
import hec.metvue.gui.foreground.slider.DynamicTimeWindowMissingData;
import hec.metvue.gui.foreground.slider.DynamicTimeWindowSlider;
import hec.metvue.gui.foreground.slider.DynamicTimeWindowSliderContainer;
import hec.metvue.gui.foreground.sync.AnimationEnablingListener;
import hec.metvue.gui.foreground.sync.MasterAnimationTimer;
import hec.metvue.gui.prefs.UserProgramTips;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.animation.cache.CacheStage;
import hec.metvue.gui.util.animation.cache.CacheStatusChangeEvent;
import hec.metvue.gui.util.animation.cache.CacheStatusChangeListener;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.util.gui.wrappers.MilitaryDateTimeField;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.temporaltransformation.DateRangeContainer;
import hec.metvue.util.util.DateRange;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.openide.windows.WindowManager;

/**
 * The master dynamic time window toolbar that controls animation across the
 * map windows of a session.
 */
@SuppressWarnings("PMD.CommentRequired")
public class MasterDynamicTimeWindowToolbar extends JPanel implements
        DynamicDataListener, DynamicTimeWindowSliderContainer,
        CacheStatusChangeListener, AnimationEnablingListener,
        PropertyChangeListener {
    /**
     * Extra first combo entry that stands for every map window; updateAvailableMapWindows adds it
     * only when more than one active map window exists.
     */
    public static final String ALL_MAPS = "All Maps";
    /**
     * Session whose map panel settings supply the combo entries, the display time zone and the
     * lookups of MapPanel instances.
     */
    private final IWorkSession workSession;
    /**
     * Host component; it is asked to hide and show the docked toolbar when the controls pop out,
     * and it supplies the time series point manager repainted on every time change.
     */
    private final hec.metvue.nb.topcomponents.ViewRainSessionTopComponent viewRainSessionTopComponent;
    // The accumulated cache stage tracking for the display of the cache loaders
    private ImageCacheTracker imageCacheTracker = null;
    // The map panels with dynamic time window compatible data that are
    // currently controlled by this toolbar.
    private final List<MapPanel> currentlySynchronizedMaps = new ArrayList<>();
    // Used to indicate if the display coordinate system user tip has been
    // displayed.
    private boolean preventAdditionalyUserTip = false;
    // This timer will do things like play the animation, notify listeners of
    // the current time window being displayed, etc.
    private final transient MasterAnimationTimer timer = new MasterAnimationTimer();
    // This is the dynamic time window settings that will be used to apply
    // animation to the various map panels.
    private final transient DynamicTimeWindowSettings dynamicTimeWindowSettings = new DynamicTimeWindowSettings();
    // Keeps track of whether it's playing or not!
    private boolean isPlaying = false;
    // This JDialogue will be the pop out of the dynamic time window panel.
    private JDialog undockedControls = null;
    // Receives the enabled state and the time changes of the dynamic time
    // window.
    private final MasterDynamicTimeWindowG2dObject timeWindowG2dObject;
    /**
     * Read-only text field that shows cache and loading messages; loadingStarted,
     * loadingCompleted, stopAnimation and statusChanged all write to it.
     */
    private JTextField bufferingMessageField;
    private JCheckBox enableAnimationCheckbox;
    private MilitaryDateTimeField endTimeField;
    /**
     * Its selection sets the timer's frames per second, and resetAnimationSettings reads it when
     * the timer is reset.
     */
    private JComboBox<FrameRate> frameRateCombo;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel5;
    /**
     * Holds map window names, plus ALL_MAPS when there are several. Its selection decides which
     * maps updateAnimatingMaps synchronizes, and it is disabled while animation is enabled.
     */
    private JComboBox<String> mapWindowSelectionCombobox;
    private JButton pauseButton;
    private JButton playButton;
    private JComboBox<AnimationTimer.PlayType> playTypeCombo;

    private JButton popOutButton;

    private MilitaryDateTimeField startTimeField;

    private JButton stepBackButton;

    private JButton stepForwardButton;

    private JButton stopButton;

    /**
     * The step unit. Its model is rebuilt by updateIncrementControls so that it offers only units
     * that fit the timer's minimum and maximum increments.
     */
    private JComboBox<IDateTimeHelper.DURATIONCHOICES> timeIncrementCombo;

    /**
     * Count of step units. The timer increment is this value times the unit's milliseconds,
     * computed in getControlsIncrement.
     */
    private JSpinner timeIncrementSpinner;

    /**
     * Created as a DynamicTimeWindowSlider and cast back to it wherever date ranges, missing data
     * or cache state are set.
     */
    private JSlider timeSlider;

    /**
     * Builds the controls, sets their initial idle state and wires listeners. Animation does not
     * start here; it starts only when the checkbox is ticked and setupAnimation runs.
     */
    public MasterDynamicTimeWindowToolbar(
            IWorkSession workSession,
            ViewRainSessionTopComponent viewRainSessionTopComponent,
            MasterDynamicTimeWindowG2dObject timeWindowG2dObject) {
        this.workSession = workSession;
        this.viewRainSessionTopComponent = viewRainSessionTopComponent;
        this.timeWindowG2dObject = timeWindowG2dObject;
        // Starting values of 21600000 ms (6 h) for the window length and 86400000 ms (24 h) for
        // the step. updateDurationAndIncrement replaces both when animation is set up.
        this.dynamicTimeWindowSettings.setMovingTimeWindowLength(21600000L);
        this.dynamicTimeWindowSettings.setTimeIncrement(86400000L);

        // Icons must be loaded before any setIcon call below.
        IconManager.initializeIcons();
        this.initComponents();
        // Clears the "Buffering Complete" text that initComponents puts in the field, so an idle
        // toolbar shows no message.
        this.bufferingMessageField.setText("");
        this.timeIncrementCombo
                .setSelectedItem(IDateTimeHelper.DURATIONCHOICES.Hours);

        // Replaces the placeholder items from initComponents with the session's active map names.
        // With null as the second argument, the first item stays selected unless an earlier
        // selection is still present.
        this.updateAvailableMapWindows(workSession, null);
        // Starts playback at 4 frames per second. Selecting the item fires
        // frameRateComboActionPerformed, which passes the rate to the timer.
        this.frameRateCombo.setSelectedItem(FrameRate.FRAME_RATE_4);

        // One listener serves both date fields. Pressing Enter or moving focus away both call the
        // same update, which applies typed dates to the timer.
        MasterDynamicTimeWindowToolbar.DateFieldListener listener = new MasterDynamicTimeWindowToolbar.DateFieldListener();
        this.startTimeField.addActionListener(listener);
        this.endTimeField.addActionListener(listener);
        this.startTimeField.addFocusListener(listener);
        this.endTimeField.addFocusListener(listener);
        // Guards only the time zone calls; without a session the fields keep their default zone.
        if (workSession != null) {
            // time zone for the date fields
            this.startTimeField
                    .setTimeZone(this.workSession.getTimeZoneForDisplay());
            this.endTimeField
                    .setTimeZone(this.workSession.getTimeZoneForDisplay());
        }

        // Initially set to the disabled button states to be consistent.
        this.playButton.setIcon(IconManager.getPlayDisabled());
        // Icons are set to the disabled variants to match the setEnabled(false) calls made in
        // initComponents.
        this.pauseButton.setIcon(IconManager.getPauseDisabled());
        this.stepForwardButton.setIcon(IconManager.getStepForwardDisabled());
        this.stepBackButton.setIcon(IconManager.getStepBackDisabled());
        this.stopButton.setIcon(IconManager.getStopDisabled());

        // this sets the button on the right for poping out of the
        // main dynamic time window panel.
        this.popOutButton.setIcon(IconManager.getUndockButtonIcon());

        // Removing the text from the buttons to provide a more minimal look.
        this.playButton.setText("");
        this.pauseButton.setText("");
        this.stepForwardButton.setText("");
        this.stepBackButton.setText("");
        this.stopButton.setText("");

        // Attaches the working behavior; the handler methods that initComponents wires are mostly
        // empty or partial.
        this.addListeners();
        // Registers weakly with the workstation manager, so propertyChange receives map focus and
        // TIN change events without this manager holding the panel strongly.
        WorkstationManager.getWorkstationManager()
                .addWeakPropertyChangeListener(this);
        // Makes the panel visible.
        setVisible(true);
    }

    /**
     * Rebuilds the map window combo from the session's active map panels and tries to keep a
     * sensible selection. Without the listener removal below, the model change would fire
     * mapWindowSelectionComboboxActionPerformed and rebuild the synchronized maps in the middle of
     * the update.
     */
    private void updateAvailableMapWindows(IWorkSession workSession,
                                           String selectedMapWindow) {
        // Apply any attempts to maintain a selected item...
        String selectedItem = (String) this.mapWindowSelectionCombobox
                .getSelectedItem();
        // Turns out the combo box fires events...so it's best to unfire them
        // while updating the model. Then re-new the selected map.
        ActionListener[] listeners = this.mapWindowSelectionCombobox
                .getActionListeners();
        // Detaches every action listener before the model is replaced; the loop at the end
        // reattaches the same listeners in the same order.
        for (ActionListener listener : listeners) {
            this.mapWindowSelectionCombobox.removeActionListener(listener);
        }
        // Only active map panels are listed, in session order. Example: active maps "A" and "B"
        // give ["A", "B"], which becomes ["All Maps", "A", "B"] below.
        List<String> mapWindowNames = workSession.getMapPanels().stream()
                .filter(ICommonWorkspaceSettings::isActive)
                .map(ICommonWorkspaceSettings::getName)
                .collect(Collectors.toCollection(ArrayList::new));
        // With only one map window an option for all maps would be the
        // equivalent of that one window.
        if (mapWindowNames.size() > 1) {
            // ALL_MAPS always goes first, so with several maps and no earlier selection the new
            // model selects it by default.
            mapWindowNames.add(0, MasterDynamicTimeWindowToolbar.ALL_MAPS);
        }
        // A fresh model selects its first element, so when no branch below matches, that first
        // element becomes the selection.
        this.mapWindowSelectionCombobox.setModel(new DefaultComboBoxModel<>(
                mapWindowNames.toArray(new String[] {})));
        // A map name passed in, such as the map that just gained focus, wins only while animation
        // is off, so focusing another window cannot change the selection during animation.
        // Otherwise the previous selection is kept if it still exists.
        if (!this.enableAnimationCheckbox.isSelected()
                && mapWindowNames.contains(selectedMapWindow)) {
            this.mapWindowSelectionCombobox.setSelectedItem(selectedMapWindow);
        } else if (selectedItem != null && mapWindowNames.contains(selectedItem)) {
            // Restores the earlier selection when it is still listed.
            this.mapWindowSelectionCombobox.setSelectedItem(selectedItem);
        }
        // Reattaches the listeners saved above, in their original order.
        for (ActionListener listener : listeners) {
            this.mapWindowSelectionCombobox.addActionListener(listener);
        }
    }

    /**
     * Only delegates to the superclass painting.
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
    }

    /**
     * Always reports the panel as visible, whatever setVisible was given, including while
     * hideMasterDynamicTimeWindowToolbar has hidden it.
     */
    @Override
    public boolean isVisible() {
        return true;
    }

    /**
     * Updates the maps being actively controlled by this dynamic time window
     */
    private void updateAnimatingMaps() {
        // This clears and removes the current settings for animating maps.
        this.clearSynchronizedMaps();

        // This will share the current settings for time series with the active
        // map windows...
        if (MasterDynamicTimeWindowToolbar.ALL_MAPS
                .equals(this.mapWindowSelectionCombobox.getSelectedItem())) {
            // In ALL_MAPS mode every map that has a MapPanel and can animate joins; maps that
            // cannot animate are skipped without any message.
            for (MapPanel mapPanel : this.getAvailableMapWindows()) {
                if (mapPanel.getMapPanelToolbar().canThisMapAnimate()) {
                    this.currentlySynchronizedMaps.add(mapPanel);
                    mapPanel.getMapPanelToolbar()
                            .addAnimationEnablingListener(this);
                    mapPanel.getMapPanelToolbar()
                            .setControlledByMasterAnimation(true);
                    mapPanel.getMapPanelToolbar()
                            .setMasterAnimationController(this);
                }
            }
        } else {
            // Single-map mode: the first settings entry whose name equals the selected combo item
            // is used. Inactive maps are not filtered out here.
            this.workSession.getMapPanels().stream()
                    .filter(mapPanelSettings -> mapPanelSettings.getName()
                            .equals(this.mapWindowSelectionCombobox.getSelectedItem()))
                    .findFirst().ifPresent(mapPanelSettings -> {
                        // The settings entry may have no open MapPanel; in that case nothing is
                        // synchronized and the list stays empty.
                        MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(this.workSession,
                                mapPanelSettings);
                        // The same three-step registration as in ALL_MAPS mode: listen for
                        // re-checks, mark the map as master-controlled, and point it back to this
                        // controller. clearSynchronizedMaps undoes each step.
                        if (mapPanel != null && mapPanel.getMapPanelToolbar()
                                .canThisMapAnimate()) {
                            this.currentlySynchronizedMaps.add(mapPanel);
                            mapPanel.getMapPanelToolbar()
                                    .addAnimationEnablingListener(this);
                            mapPanel.getMapPanelToolbar()
                                    .setControlledByMasterAnimation(true);
                            mapPanel.getMapPanelToolbar()
                                    .setMasterAnimationController(this);
                        }
                    });
        }
    }

    /**
     * Creates the child controls and lays them out with a GroupLayout in two rows. The top row
     * holds the checkbox, play type, transport buttons and slider; the bottom row holds the date
     * range, step, speed, buffering message and map selection. Step forward and pop-out sit in a
     * column on the right. Every animation control starts disabled.
     */
    private void initComponents() {
        stepForwardButton = new JButton();
        playButton = new JButton();
        pauseButton = new JButton();
        stopButton = new JButton();
        timeSlider = new DynamicTimeWindowSlider(this);
        stepBackButton = new JButton();
        enableAnimationCheckbox = new JCheckBox();
        jLabel2 = new JLabel();
        timeIncrementCombo = new JComboBox<>();
        jLabel3 = new JLabel();
        startTimeField = new MilitaryDateTimeField();
        endTimeField = new MilitaryDateTimeField();
        timeIncrementSpinner = new JSpinner();
        bufferingMessageField = new JTextField();
        frameRateCombo = new JComboBox<>();
        jLabel5 = new JLabel();
        playTypeCombo = new JComboBox<>();
        popOutButton = new JButton();
        mapWindowSelectionCombobox = new JComboBox<>();

        // Fixes the panel height at 60 pixels and lets the width grow freely.
        setMaximumSize(new Dimension(32767, 60));
        setMinimumSize(new Dimension(0, 60));

        // This text and the other button texts are cleared in the constructor once icons are
        // assigned.
        stepForwardButton.setText("|>");
        stepForwardButton.setEnabled(false);
        stepForwardButton.setMaximumSize(new Dimension(35, 26));
        stepForwardButton.setMinimumSize(new Dimension(35, 26));
        stepForwardButton.setPreferredSize(new Dimension(35, 26));
        stepForwardButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                stepForwardButtonActionPerformed(evt);
            }

        });

        playButton.setText(">");
        playButton.setEnabled(false);
        playButton.setMaximumSize(new Dimension(35, 26));
        playButton.setMinimumSize(new Dimension(35, 26));
        playButton.setPreferredSize(new Dimension(35, 26));
        playButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                playButtonActionPerformed(evt);
            }

        });

        pauseButton.setText("||");
        pauseButton.setEnabled(false);
        pauseButton.setMaximumSize(new Dimension(35, 26));
        pauseButton.setMinimumSize(new Dimension(35, 26));
        pauseButton.setPreferredSize(new Dimension(35, 26));

        stopButton.setText("X");
        stopButton.setEnabled(false);
        stopButton.setMaximumSize(new Dimension(35, 26));
        stopButton.setMinimumSize(new Dimension(35, 26));
        stopButton.setPreferredSize(new Dimension(35, 26));

        timeSlider.setEnabled(false);
        timeSlider.setMaximumSize(new Dimension(32767, 26));
        timeSlider.setMinimumSize(new Dimension(10, 26));
        timeSlider.setPreferredSize(new Dimension(200, 26));

        stepBackButton.setText("<|");
        stepBackButton.setEnabled(false);
        stepBackButton.setMaximumSize(new Dimension(35, 26));
        stepBackButton.setMinimumSize(new Dimension(35, 26));
        stepBackButton.setPreferredSize(new Dimension(35, 26));

        enableAnimationCheckbox.setEnabled(false);
        enableAnimationCheckbox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                enableAnimationCheckboxActionPerformed(evt);
            }

        });

        jLabel2.setText("Date Range:");

        timeIncrementCombo.setModel(new DefaultComboBoxModel<>(
                IDateTimeHelper.DURATIONCHOICES.values()));
        timeIncrementCombo.setEnabled(false);
        timeIncrementCombo.setMinimumSize(new Dimension(60, 20));
        timeIncrementCombo.setName("");
        timeIncrementCombo.setPreferredSize(new Dimension(60, 20));
        timeIncrementCombo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                timeIncrementComboActionPerformed(evt);
            }

        });

        jLabel3.setText("Step");

        // Starting text only; updateTimeWindowFields replaces both date fields with real dates
        // once animation is set up or the time changes.
        startTimeField.setText("01JAN2000 0000");
        startTimeField.setEnabled(false);

        // Overwritten by setDate in updateTimeWindowFields before it matters.
        endTimeField.setText("militaryDateTimeField2");
        endTimeField.setEnabled(false);

        timeIncrementSpinner.setEnabled(false);
        timeIncrementSpinner.setMinimumSize(new Dimension(40, 20));

        bufferingMessageField.setEditable(false);
        bufferingMessageField
                .setHorizontalAlignment(SwingConstants.CENTER);
        bufferingMessageField.setText("Buffering Complete");
        bufferingMessageField.setBorder(null);
        bufferingMessageField.setMinimumSize(new Dimension(20, 14));

        frameRateCombo.setModel(
                new DefaultComboBoxModel<>(FrameRate.values()));
        frameRateCombo.setEnabled(false);
        frameRateCombo.setMinimumSize(new Dimension(50, 20));
        frameRateCombo.setPreferredSize(new Dimension(50, 20));
        frameRateCombo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                frameRateComboActionPerformed(evt);
            }

        });

        jLabel5.setText("Speed:");

        playTypeCombo.setModel(new DefaultComboBoxModel<>(
                AnimationTimer.PlayType.values()));
        playTypeCombo.setEnabled(false);
        playTypeCombo.setMinimumSize(new Dimension(100, 24));
        playTypeCombo.setPreferredSize(new Dimension(100, 24));
        playTypeCombo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                playTypeComboActionPerformed(evt);
            }

        });

        // The pop-out button has no border or margin and a fixed 24 by 24 size, so only its icon
        // shows.
        popOutButton.setBorder(null);
        popOutButton.setBorderPainted(false);
        popOutButton.setIconTextGap(0);
        popOutButton.setMargin(new Insets(0, 0, 0, 0));
        popOutButton.setMaximumSize(new Dimension(24, 24));
        popOutButton.setMinimumSize(new Dimension(24, 24));
        popOutButton.setPreferredSize(new Dimension(24, 24));
        // One button both undocks and redocks, depending on whether a pop-out dialog currently
        // exists.
        popOutButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // With no dialog open, this creates one and moves the panel into it.
                if (undockedControls == null) {
                    popOutButtonActionPerformed(evt);
                } else {
                    // Sends a closing event instead of disposing the dialog directly. That runs
                    // the WindowAdapter added in popOutButtonActionPerformed, which restores the
                    // dock icon, shows the docked toolbar and nulls undockedControls.
                    undockedControls.dispatchEvent(
                            new WindowEvent(undockedControls,
                                    WindowEvent.WINDOW_CLOSING));
                }

            }

        });

        // Placeholder items; the constructor's call to updateAvailableMapWindows replaces this
        // model.
        mapWindowSelectionCombobox
                .setModel(new DefaultComboBoxModel<>(
                        new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Selection changes reach the handler only while listeners are attached;
        // updateAvailableMapWindows detaches them while it rebuilds the model.
        mapWindowSelectionCombobox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                mapWindowSelectionComboboxActionPerformed(evt);
            }

        });

        // The layout manager is bound to this panel, so moving the panel into the pop-out dialog
        // keeps the layout.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: 2-pixel outer gaps. The slider and the gap before the buffering field
        // take the extra width, and the date fields and combos keep fixed preferred widths.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        layout.createSequentialGroup().addGap(2, 2, 2)
                                .addGroup(layout
                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(enableAnimationCheckbox).addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(playTypeCombo,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(playButton,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(pauseButton,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(stopButton,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(stepBackButton,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(timeSlider,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel2).addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(startTimeField,
                                                        GroupLayout.PREFERRED_SIZE, 114,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addGap(6, 6, 6)
                                                .addComponent(endTimeField,
                                                        GroupLayout.PREFERRED_SIZE, 114,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabel3).addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(timeIncrementSpinner,
                                                        GroupLayout.PREFERRED_SIZE, 50,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(timeIncrementCombo,
                                                        GroupLayout.PREFERRED_SIZE, 60,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabel5).addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(frameRateCombo,
                                                        GroupLayout.PREFERRED_SIZE, 50,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE)
                                                .addComponent(bufferingMessageField,
                                                        GroupLayout.PREFERRED_SIZE, 154,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE)
                                                .addComponent(mapWindowSelectionCombobox,
                                                        GroupLayout.PREFERRED_SIZE, 142,
                                                        GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout
                                        .createParallelGroup(
                                                GroupLayout.Alignment.LEADING,
                                                false)
                                        .addComponent(stepForwardButton,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(6, 6, 6).addComponent(popOutButton,
                                                        GroupLayout.PREFERRED_SIZE, 22,
                                                        GroupLayout.PREFERRED_SIZE)))
                                .addGap(2, 2, 2)));
        // Vertical layout: the control row, a 4-pixel gap, then the baseline-aligned second row,
        // then a container gap.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout
                                .createParallelGroup(GroupLayout.Alignment.LEADING,
                                        false)
                                .addComponent(playButton,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout
                                        .createParallelGroup(
                                                GroupLayout.Alignment.BASELINE)
                                        .addComponent(stopButton,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(stepBackButton,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(pauseButton,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                                .addGroup(GroupLayout.Alignment.TRAILING, layout
                                        .createSequentialGroup()
                                        .addComponent(enableAnimationCheckbox)
                                        .addGap(7, 7, 7))
                                .addComponent(timeSlider, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addComponent(stepForwardButton,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addComponent(playTypeCombo,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE))
                        .addGap(4, 4, 4)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel2).addComponent(startTimeField,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addComponent(endTimeField, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel3)
                                .addComponent(timeIncrementSpinner,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addComponent(timeIncrementCombo,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel5)
                                .addComponent(frameRateCombo,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addComponent(bufferingMessageField,
                                        GroupLayout.PREFERRED_SIZE, 23,
                                        GroupLayout.PREFERRED_SIZE)
                                .addComponent(mapWindowSelectionCombobox,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addComponent(popOutButton, GroupLayout.PREFERRED_SIZE,
                                        22, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap()));
        // Clears the accessible name so the combo has no assistive-technology label of its own.
        frameRateCombo.getAccessibleContext().setAccessibleName("");

    }

    /**
     * Does nothing. Stepping forward is attached as stepForward in addListeners.
     */
    private void stepForwardButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * Does nothing. The unit change logic is the second combo listener added in addListeners.
     */
    private void timeIncrementComboActionPerformed(ActionEvent evt) {
    }

    /**
     * Passes the chosen frames per second to the timer. The instanceof check skips a null
     * selection, which can happen while the model is being replaced.
     */
    private void frameRateComboActionPerformed(ActionEvent evt) {
        Object frameRate = this.frameRateCombo.getSelectedItem();
        if (frameRate instanceof FrameRate) {
            this.timer.setFrameRate(((FrameRate) frameRate).framesPerSecond);
        }
    }

    /**
     * Called when a map window closes. In ALL_MAPS mode it returns early while any map panel is
     * still open, so animation of the remaining maps keeps running. Otherwise the closing name is
     * removed from the combo and animation is switched off.
     */
    public void mapWindowClosing(String curMapWindowName) {
        // Objects.equals tolerates a null selection when the combo is empty.
        if (Objects.equals(this.mapWindowSelectionCombobox.getSelectedItem(),
                MasterDynamicTimeWindowToolbar.ALL_MAPS)
                && !this.getAvailableMapWindows().isEmpty()) {
            return;
        }
        // If the name is not in the model, nothing is removed.
        this.mapWindowSelectionCombobox.removeItem(curMapWindowName);
        // The removal of the window ends the animation of the synchronized
        // maps.
        if (this.enableAnimationCheckbox.isSelected()) {
            // doClick toggles the checkbox and fires its action listener, so
            // enableAnimationCheckboxActionPerformed runs the full shutdown path: stop, clear
            // maps, reset cache state and disable controls.
            this.enableAnimationCheckbox.doClick();
        }
        // An empty combo is disabled because no map can be chosen.
        if (this.mapWindowSelectionCombobox.getItemCount() == 0) {
            this.mapWindowSelectionCombobox.setEnabled(false);
        }

    }

    /**
     * Called when a map window is added. If ALL_MAPS is animating, animation is switched off;
     * updateAnimatingMaps, run again when animation is re-enabled, then includes the new window.
     */
    public void mapWindowAdded() {
        // Counted before the combo null check; only an empty result re-enables the combo.
        List<MapPanel> availableMaps = this.getAvailableMapWindows();
        if (this.mapWindowSelectionCombobox == null) {
            return;
        }
        // Re-enables the combo only when getAvailableMapWindows finds no panel yet.
        if (availableMaps.isEmpty()) {
            this.mapWindowSelectionCombobox.setEnabled(true);
        }
        // Only ALL_MAPS with animation on is affected; a single-map selection keeps animating.
        if (Objects.equals(this.mapWindowSelectionCombobox.getSelectedItem(),
                MasterDynamicTimeWindowToolbar.ALL_MAPS)
                && this.enableAnimationCheckbox.isSelected()) {
            this.enableAnimationCheckbox.doClick();
        }
    }

    /**
     * Handles ticking and unticking the checkbox. Ticking runs the full setupAnimation. Unticking
     * reverses it in order: stop the maps and timer, release the maps, send a Complete cache
     * status, disable controls and unlock the map combo.
     */
    private void enableAnimationCheckboxActionPerformed(ActionEvent evt) {
        // The G2d object gets the new enabled state before any animation work runs.
        this.timeWindowG2dObject.setEnabled(this.enableAnimationCheckbox.isSelected());
        // The combo is locked while animating, so the synchronized set cannot change underneath a
        // running animation.
        if (this.enableAnimationCheckbox.isSelected()) {
            this.setupAnimation();
            this.mapWindowSelectionCombobox.setEnabled(false);
        } else {
            this.stopAnimation();
            this.clearSynchronizedMaps();
            // Called after clearSynchronizedMaps has nulled the tracker, so this creates a new
            // ImageCacheTracker and records a Complete stage. With the checkbox now off,
            // statusChanged posts no UI update.
            this.statusChanged(new CacheStatusChangeEvent(CacheStage.Complete));
            this.setAnimationComponentsEnabled(false);
            this.mapWindowSelectionCombobox.setEnabled(true);
        }
    }

    /**
     * Undoes the registration made in updateAnimatingMaps for each synchronized map, then empties
     * the list and drops the cache tracker so the next animation starts from fresh cache state.
     */
    private void clearSynchronizedMaps() {
        // Remove this class as an animation enabling listener for the
        // synchronized maps.
        this.currentlySynchronizedMaps
                .forEach(mapPanel -> mapPanel.getMapPanelToolbar()
                        .removeAnimationEnablingListener(this));
        // Inform them that they are no longer under control of master animation
        this.currentlySynchronizedMaps
                .forEach(mapPanel -> mapPanel.getMapPanelToolbar()
                        .setControlledByMasterAnimation(false));
        this.currentlySynchronizedMaps
                .forEach(mapPanel -> mapPanel.getMapPanelToolbar()
                        .setMasterAnimationController(null));
        // Emptied only after the three forEach passes have run over the old maps.
        this.currentlySynchronizedMaps.clear();
        // Drops the tracker; statusChanged creates a new one on the next event.
        this.imageCacheTracker = null;
        // Deferred to the Swing thread because updateButtonStates must run there. With the list
        // empty, areAllMapWindowsReloadingToCacheData returns true, so the buttons end up
        // disabled.
        SwingUtilities.invokeLater(this::updateButtonStates);
    }

    /**
     * Passes the chosen play type to the timer. The play listener in addListeners reads the same
     * combo to decide which image provider hook to call.
     */
    private void playTypeComboActionPerformed(ActionEvent evt) {
        this.timer.setPlayType((AnimationTimer.PlayType) this.playTypeCombo
                .getSelectedItem());
    }

    /**
     * Does nothing. Play behavior is attached in addListeners.
     */
    private void playButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * Moves this panel into a non-modal dialog owned by the application main window and hides the
     * docked copy in the host. Closing the dialog shows the docked toolbar again and resets the
     * undock icon.
     */
    private void popOutButtonActionPerformed(ActionEvent evt) {
        // Owned by the NetBeans main window, so the dialog is tied to that frame.
        this.undockedControls = new JDialog(
                WindowManager.getDefault().getMainWindow());
        this.undockedControls.setTitle("Dynamic Time Window Controls");
        this.undockedControls.setModal(false);
        // This will add a border around the main controls.
        JPanel wrapperPanel = new JPanel();
        wrapperPanel.setLayout(new BorderLayout());
        wrapperPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        // Adding the panel to another container removes it from its current Swing parent; this is
        // how the panel is moved into the dialog.
        wrapperPanel.add(this, BorderLayout.CENTER);
        this.undockedControls.add(wrapperPanel);
        // 1000 pixels wide and a fixed 104 pixels high, enough for the two control rows plus the
        // 6-pixel border and the dialog frame.
        this.undockedControls.setSize(1000, 104);
        // This here will make it so that the panel can be resized horizontally,
        // but that it mustn't be resized vertically.
        this.undockedControls.addComponentListener(new ComponentAdapter() {
            // Forces the height back to 104 after every resize, so only the width follows the
            // user, then pushes the timer's current window again. The null checks skip this before
            // any range exists.
            @Override
            public void componentResized(ComponentEvent e) {
                // Reads the size the user just resized to.
                Dimension size = undockedControls.getSize();
                undockedControls.setSize((int) size.getWidth(), 104);
                // All three values must be non-null; before setupAnimation the timer may have no
                // range.
                if (timer.getCurrentDateRange() != null && timer
                        .getCurrentDateRange().getStartDate() != null
                        && timer.getCurrentDateRange()
                        .getEndDate() != null) {
                    timer.setCurrentTimeWindow(
                            timer.getCurrentDateRange().getStartDate()
                                    .getTime(),
                            timer.getCurrentDateRange().getEndDate().getTime());
                }
            }
        });
        // hide the application embedded dynamic time window panel
        this.viewRainSessionTopComponent.hideMasterDynamicTimeWindowToolbar();
        // Restore original state
        this.undockedControls.addWindowListener(new WindowAdapter() {
            // Runs for a user close and for the WINDOW_CLOSING event sent by the pop-out button.
            // The docked toolbar comes back, and undockedControls becomes null so the next click
            // undocks again.
            @Override
            public void windowClosing(WindowEvent e) {
                popOutButton.setIcon(IconManager.getUndockButtonIcon());
                viewRainSessionTopComponent
                        .showMasterDynamicTimeWindowToolbar();
                // Nulling this field is what makes the pop-out button create a new dialog next
                // time.
                undockedControls = null;
            }
        });
        // Switches the icon to the dock variant while the panel is undocked.
        this.popOutButton.setIcon(IconManager.getDockButtonIcon());
        // The same non-null checks as the resize listener. The re-apply is posted to the Swing
        // queue so it runs after the dialog has been shown and laid out.
        if (this.timer.getCurrentDateRange() != null && this.timer
                .getCurrentDateRange().getStartDate() != null
                && this.timer.getCurrentDateRange().getEndDate() != null) {
            // invokeLater runs this after the current event is handled and after setVisible below.
            SwingUtilities.invokeLater(
                    () -> this.timer.setCurrentTimeWindow(
                            this.timer.getCurrentDateRange().getStartDate()
                                    .getTime(),
                            this.timer.getCurrentDateRange().getEndDate()
                                    .getTime()));
        }
        // The dialog is non-modal, so this call returns right away and the application stays
        // usable.
        this.undockedControls.setVisible(true);
    }

    /**
     * A new selection first re-evaluates whether the checkbox can be ticked, then rebuilds the
     * synchronized map list for that selection.
     */
    private void mapWindowSelectionComboboxActionPerformed(ActionEvent evt) {
        this.updateCheckboxEnabledState();
        this.updateAnimatingMaps();
    }

    /**
     * Runs the consumer on each synchronized map whose dynamic data draw currently has an image
     * provider; maps without one are skipped.
     */
    private void applyFunctionForAllMapWindows(Consumer<MapPanel> consumer) {
        this.currentlySynchronizedMaps.stream()
                .filter(mapPanel -> mapPanel.getMapPanelToolbar()
                        .getDynamicDataDraw().getImageProvider() != null)
                .forEach(consumer);
    }

    /**
     * The same filter as applyFunctionForAllMapWindows, but passes the image provider itself. It
     * is used to tell providers which edge of the window is moving.
     */
    private void applyFunctionForAllImageProviders(
            Consumer<DynamicImageProvider> consumer) {
        this.currentlySynchronizedMaps.stream()
                .filter(mapPanel -> mapPanel.getMapPanelToolbar()
                        .getDynamicDataDraw().getImageProvider() != null)
                .forEach(mapPanel -> consumer
                        .accept(mapPanel.getMapPanelToolbar()
                                .getDynamicDataDraw().getImageProvider()));
    }

    /**
     * All the action listeners and thus functionality is added here so at a
     * glance it's easy to see the functionality that may be hooked with each
     * action.
     */
    private void addListeners() {
        // Step back; ignored while playing, see stepBack.
        this.stepBackButton.addActionListener(e -> this.stepBack());
        // Starts the timer, then tells every image provider which part of the window will move,
        // matching the selected play type, so queued images for the old position can be dropped.
        // requireNonNull throws if the play type combo has no selection.
        this.playButton.addActionListener(e -> {
            this.timer.play();
            // The PlayType constants map to the provider hooks: TimeWindow to timeWindowMoving,
            // StartDate to startDateMoving, EndDate to endDateMoving. Any other value moves
            // nothing.
            switch ((AnimationTimer.PlayType) Objects
                    .requireNonNull(this.playTypeCombo.getSelectedItem())) {
            case TimeWindow:
                this.applyFunctionForAllImageProviders(
                        DynamicImageProvider::timeWindowMoving);
                break;
            case StartDate:
                this.applyFunctionForAllImageProviders(
                        DynamicImageProvider::startDateMoving);
                break;
            case EndDate:
                this.applyFunctionForAllImageProviders(
                        DynamicImageProvider::endDateMoving);
                break;
            default:
                break;
            }
        });
        // Pausing refreshes the buttons and starts background caching for the current window. That
        // caching is not started while playing.
        this.pauseButton.addActionListener(e -> {
            this.timer.pause();
            this.updateButtonStates();
            this.fireUpCachingForAllMapWindows();
        });
        // Stop acts only while playing. When paused, the click is ignored, though
        // updateButtonStates keeps the stop button disabled when not playing anyway.
        this.stopButton.addActionListener(e -> {
            if (this.isPlaying()) {
                this.timer.stop();
                this.updateButtonStates();
                this.fireUpCachingForAllMapWindows();
            }
        });
        // Step forward; ignored while playing, see stepForward.
        this.stepForwardButton.addActionListener(e -> this.stepForward());
        // Handles slider drags. Only changes made while the user is adjusting are applied.
        // Programmatic setDateRange calls from timeChanged do not count as adjusting, so no
        // feedback loop forms.
        this.timeSlider.addChangeListener(e -> {
            if (this.timeSlider.getValueIsAdjusting()) {
                // The raw slider range is first snapped by the timer, then resized so its length
                // follows the lock or minimum rules below.
                DateRange dateRange = this.timer.snapDateRange(
                        ((DynamicTimeWindowSlider) this.timeSlider)
                                .getDateRange());
                // With the duration locked the window keeps the timer's current length. Example: a
                // current length of 6 h and a snapped range of 00:00–05:00 becomes 00:00–06:00.
                // The end moves; the start stays.
                if (((DynamicTimeWindowSlider) this.timeSlider)
                        .isDurationLocked()) {
                    // Current length of the timer's range, in milliseconds.
                    long duration = this.timer.getCurrentDateRange()
                            .getTimeSpanInMs();
                    // Only a snapped range of a different length is adjusted.
                    if (dateRange.getTimeSpanInMs() != duration) {
                        dateRange.setEndDate(new Date(dateRange.getStartDate()
                                .getTime() + duration));
                    }
                } else if (dateRange.getTimeSpanInMs() < this.timer
                        .getMinimumDuration()) {
                    // When unlocked, a window shorter than the timer minimum is stretched from its
                    // start. Example: a minimum of 1 h and a range of 10:00–10:30 becomes
                    // 10:00–11:00.
                    dateRange.setEndDate(
                            new Date(dateRange.getStartDate().getTime()
                                    + this.timer.getMinimumDuration()));
                }
                // If there are any images already in queue, they should be
                // canceled. A new image should be requested.
                this.performImageCacheCancelingFromSliderInteraction();
                // Cancelling happens before the settings and timer are updated, so providers drop
                // queued images before the new range is requested.
                this.dynamicTimeWindowSettings.setCurrentDateRange(dateRange);
                this.timer.setCurrentTimeWindow(dateRange.getStartDate().getTime(),
                                dateRange.getEndDate().getTime());
            }
        });
        // The timer reports back through timeChanged and notifyStateChanged.
        this.timer.addListener(this);
        // Any spinner change recomputes the increment as spinner value × unit milliseconds.
        this.timeIncrementSpinner
                .addChangeListener(e -> this.timer.setAnimationIncrement(this.getControlsIncrement()));
        // On a unit change the spinner model is rebuilt first for the new unit, then the increment
        // is read from it. Reversing the order would apply the old spinner value to the new unit.
        this.timeIncrementCombo.addActionListener(e -> {
            // requireNonNull throws if the combo has no selection.
            this.updateIncrementFieldBasedOnIncrementUnitChange(
                    ((IDateTimeHelper.DURATIONCHOICES) Objects.requireNonNull(this.timeIncrementCombo.getSelectedItem()))
                            .getMilliseconds());
            this.timer.setAnimationIncrement(this.getControlsIncrement());
        });
        // On resize of the docked panel, the timer's current window is pushed again, the same as
        // in the pop-out dialog's resize listener.
        this.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {
                // The same non-null guard as in the pop-out listener.
                if (timer.getCurrentDateRange() != null && timer
                        .getCurrentDateRange().getStartDate() != null
                        && timer.getCurrentDateRange()
                        .getEndDate() != null) {
                    timer.setCurrentTimeWindow(
                            timer.getCurrentDateRange().getStartDate()
                                    .getTime(),
                            timer.getCurrentDateRange().getEndDate().getTime());
                }
            }

        });
    }

    /**
     * Starts one new thread per call, so caching does not block the Swing thread. The range is
     * read when the thread runs, not when it is created.
     */
    private void startCacheUpdater(MapPanel mapPanel) {
        // Not tracked or joined; calling this again starts another thread while earlier ones may
        // still run.
        new Thread(() -> mapPanel.getMapPanelToolbar()
                .getDynamicDataDraw()
                .updateCacheForRelatedImages(
                        this.timer.getCurrentDateRange())).start();

    }

    /**
     * Starts a background cache update of the current time window for each
     * synchronized map that has an image provider.
     */
    private void fireUpCachingForAllMapWindows() {
        // Only maps with an image provider get an updater, because of the filter in
        // applyFunctionForAllMapWindows.
        this.applyFunctionForAllMapWindows(this::startCacheUpdater);
    }

    /**
     * Picks the provider hook from how the user is dragging the slider, whether moving the whole
     * window or one edge, in the same mapping the play button uses for play types.
     */
    private void performImageCacheCancelingFromSliderInteraction() {
        switch (((DynamicTimeWindowSlider) this.timeSlider)
                .getSliderAdjustmentMethod()) {
        case TIME_WINDOW:
            this.applyFunctionForAllImageProviders(
                    DynamicImageProvider::timeWindowMoving);
            break;
        case START_DATE:
            this.applyFunctionForAllImageProviders(
                    DynamicImageProvider::startDateMoving);
            break;
        case END_DATE:
            this.applyFunctionForAllImageProviders(
                    DynamicImageProvider::endDateMoving);
            break;
        default:
            break;
        }
    }

    /**
     * Step length in milliseconds. Example: spinner 3 with a unit of 3600000 ms gives 10800000.
     * The Integer cast relies on the SpinnerNumberModel built with int values in
     * updateIncrementFieldBasedOnIncrementUnitChange.
     */
    private long getControlsIncrement() {
        // Multiplication happens in long after unboxing, because getMilliseconds is multiplied
        // into it.
        return (Integer) this.timeIncrementSpinner.getValue()
                * ((IDateTimeHelper.DURATIONCHOICES) Objects
                .requireNonNull(this.timeIncrementCombo.getSelectedItem()))
                .getMilliseconds();
    }

    /**
     * Step the animation back 1 interval
     */
    private void stepBack() {
        // Ignored while the timer is playing. After the step, the buttons are refreshed for the
        // new position and caching starts for the new window.
        if (!this.isPlaying) {
            this.timer.stepBack();
            this.updateButtonStates();
            this.fireUpCachingForAllMapWindows();
        }
    }

    /**
     * Step the animation forward 1 interval
     */
    private void stepForward() {
        // Mirrors stepBack, with the same playing guard, refresh and caching.
        if (!this.isPlaying) {
            this.timer.stepForward();
            this.updateButtonStates();
            this.fireUpCachingForAllMapWindows();
        }
    }

    /**
     * Timer callback for each new window. The slider is moved only when the user is not dragging
     * it; everything else is always updated, including each synchronized map's toolbar and dynamic
     * data draw and the host's time series dialogs.
     */
    @Override
    public void timeChanged(DateRange dateRange) {
        // While the user drags, the slider already shows the drag position. Setting it here would
        // fight the user's hand.
        if (!this.timeSlider.getValueIsAdjusting()) {
            ((DynamicTimeWindowSlider) this.timeSlider)
                    .setDateRange(dateRange);
        }
        // The date fields follow the timer even during a drag.
        this.updateTimeWindowFields(dateRange);
        this.updateButtonStates();
        this.timeWindowG2dObject.timeChanged(dateRange);
        // Maps get the range on their toolbar and, when present, on their dynamic data draw; a map
        // with no draw skips the second call.
        for (MapPanel mapPanel : this.currentlySynchronizedMaps) {
            mapPanel.getMapPanelToolbar().timeChanged(dateRange);
            if (mapPanel.getMapPanelToolbar().getDynamicDataDraw() != null) {
                mapPanel.getMapPanelToolbar().getDynamicDataDraw()
                        .timeChanged(dateRange);
            }
        }
        // Gotta call this again to get the timeseries point manager to do it's
        // thing
        this.currentlySynchronizedMaps
                .forEach(mapPanel -> mapPanel.processLayerControlChanged(null));
        // Runs after all maps have processed the change, so the dialogs repaint with updated map
        // state.
        this.viewRainSessionTopComponent.getTimeSeriesPointManager()
                .repaintDialogs();
    }

    /**
     * The timer reports play or pause here; the flag is stored and the buttons follow it.
     */
    @Override
    public void notifyStateChanged(boolean isPlaying) {
        this.setButtonStates(isPlaying);
    }

    /**
     * Returns the flag set last by notifyStateChanged; it starts false.
     */
    @Override
    public boolean isPlaying() {
        return this.isPlaying;
    }

    /**
     * The only place isPlaying changes. updateButtonStates reads it right after.
     */
    private void setButtonStates(boolean isPlaying) {
        this.isPlaying = isPlaying;
        this.updateButtonStates();
    }

    /**
     * A true value means a drag began, so playback pauses. A false value does nothing here;
     * draggingStopped handles the end of a drag.
     */
    @Override
    public void userInteractingWithSlider(boolean b) {
        // If the user engages in a slider drag, then the timer should stop
        // playing the animation.
        if (b) {
            // Pausing leads to notifyStateChanged(false) only if the timer reports it.
            this.timer.pause();
        }
    }

    /**
     * At the end of a drag, caching starts for the settled window, and the slider is set to the
     * timer's range, replacing any unsnapped drag position.
     */
    @Override
    public void draggingStopped() {
        // Caching for the settled window starts before the slider is reset.
        this.fireUpCachingForAllMapWindows();
        ((DynamicTimeWindowSlider) this.timeSlider)
                .setDateRange(this.timer.getCurrentDateRange());
    }

    /**
     * Empty; this toolbar draws nothing extra for a time.
     */
    @Override
    public void repaintTime(DateRange dateRange, Graphics g) {
    }

    /**
     * Enables the checkbox only when the current combo selection has a map that can animate, and
     * refreshes the tool tip that explains why not.
     */
    private void updateCheckboxEnabledState() {
        this.enableAnimationCheckbox
                .setEnabled(this.canAnimateCurrentlySelectedMaps());
        this.updateCheckboxToolTip();
    }

    /**
     * Collects a MapPanel for every session map settings entry, active or not, skipping entries
     * with no open panel. An empty session gives an empty list.
     */
    private List<MapPanel> getAvailableMapWindows() {
        List<MapPanel> mapPanels = new ArrayList<>();
        for (IMapPanelSettings mapPanelSettings : this.workSession
                .getMapPanels()) {
            MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(
                    this.workSession, mapPanelSettings);
            if (mapPanel != null) {
                mapPanels.add(mapPanel);
            }
        }
        return mapPanels;
    }

    /**
     * ALL_MAPS asks whether any open map can animate; a name asks only about that map.
     */
    private boolean canAnimateCurrentlySelectedMaps() {
        if (MasterDynamicTimeWindowToolbar.ALL_MAPS
                .equals(this.mapWindowSelectionCombobox.getSelectedItem())) {
            return this.canAnyMapAnimate();
        } else {
            return this.canSingleSelectedMapAnimate();
        }
    }

    /**
     * Finds the first settings entry whose name equals the selection and that has an open panel.
     * Returns false when nothing matches, including a null selection.
     */
    private boolean canSingleSelectedMapAnimate() {
        for (IMapPanelSettings mapPanelSettings : this.workSession
                .getMapPanels()) {
            // The selection is compared with String.equals, so names must match exactly.
            if (mapPanelSettings.getName().equals(
                    this.mapWindowSelectionCombobox.getSelectedItem())) {
                MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(
                        this.workSession, mapPanelSettings);
                if (mapPanel != null) {
                    // checkOriginalTin is called on the toolbar before it is asked whether the map
                    // can animate; that order is kept.
                    mapPanel.getMapPanelToolbar().checkOriginalTin();
                    return mapPanel.getMapPanelToolbar().canThisMapAnimate();
                }
            }
        }
        // No open map with the selected name.
        return false;
    }

    /**
     * Same lookup as canSingleSelectedMapAnimate, but returns the map toolbar's tool tip text. It
     * returns null when no open map matches, which clears the tool tip.
     */
    private String getCheckboxToolTipTextFromSelectedMapWindow() {
        for (IMapPanelSettings mapPanelSettings : this.workSession
                .getMapPanels()) {
            if (mapPanelSettings.getName().equals(
                    this.mapWindowSelectionCombobox.getSelectedItem())) {
                MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(
                        this.workSession, mapPanelSettings);
                if (mapPanel != null) {
                    return mapPanel.getMapPanelToolbar()
                            .getToolTipTextForCheckbox();
                }
            }
        }
        return null;
    }

    /**
     * Returns at the first map that can animate, so maps after it do not get the checkOriginalTin
     * call. With no open panels the result is false.
     */
    private boolean canAnyMapAnimate() {
        for (MapPanel mapPanel : this.getAvailableMapWindows()) {
            mapPanel.getMapPanelToolbar().checkOriginalTin();
            // Result is taken after checkOriginalTin, as in canSingleSelectedMapAnimate.
            if (mapPanel.getMapPanelToolbar().canThisMapAnimate()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when a synchronized map has re-checked whether it is able to
     * animate.
     */
    @Override
    public void animationEnablingChecked() {
        // A synchronized map re-checked itself, so the checkbox state and tool tip are recomputed.
        this.updateCheckboxEnabledState();
    }

    /**
     * Reacts to three workstation events: TIN modification, map focus and map TIN data change. Any
     * other property name is ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Property names are compared exactly, including their mixed case.
        if ("tinModificationChanged".equals(evt.getPropertyName())
                || "mappanelgainedfocus".equals(evt.getPropertyName())
                || "mappaneltindatachanged".equals(evt.getPropertyName())) {
            // The checkbox update is deferred to the Swing queue, while the combo model below is
            // rebuilt during this call.
            SwingUtilities.invokeLater(this::updateCheckboxEnabledState);
            // A focus event whose new value is map settings passes that map's name, so the combo
            // follows the focused map while animation is off.
            if ("mappanelgainedfocus".equals(evt.getPropertyName())
                    && evt.getNewValue() instanceof IMapPanelSettings) {
                this.updateAvailableMapWindows(this.workSession,
                        ((IMapPanelSettings) evt.getNewValue()).getName());
            } else {
                this.updateAvailableMapWindows(this.workSession, null);
            }
        }
    }

    /**
     * Displays the animation user tip. It is shown only once until the
     * animation is stopped.
     */
    public void flagForDisplayCoordinateSystemTip() {
        // The tip shows once per animation session; stopAnimation clears the flag.
        if (!this.preventAdditionalyUserTip) {
            UserProgramTips.displayUserTipDialog(
                    UserProgramTips.UserProgramTip.Animation);
            this.preventAdditionalyUserTip = true;
        }
    }

    /**
     * Returns the live settings object that is also handed to each map toolbar, not a copy.
     */
    public DynamicTimeWindowSettings getDynamicTimeWindowSettings() {
        return this.dynamicTimeWindowSettings;
    }

    /**
     * Results of performTemporalDataChecks. Each constant carries the tool tip text shown to
     * explain the failure.
     */
    public enum DynamicTimeWindowErrors {
        INSUFFICIENT_DATA(
                "Insufficient data to enable dynamic time window functionality."),
        DURATION_INTERVAL_MISMATCH(
                "The data duration is inconsistent with the detected interval. The data must all have a duration equal to the interval, or the data must be instantaneous."),
        MIX_OF_DURATIONS(
                "A mix of durations in the input data was detected. Dynamic time window requires a consistent duration across all data."),
        MIX_OF_OFFSETS("The input data has a mix of offsets from the same interval");

        /**
         * Fixed text for the tool tip.
         */
        private final String errorToolTip;

        DynamicTimeWindowErrors(String errorToolTip) {
            this.errorToolTip = errorToolTip;
        }

        public String getErrorToolTip() {
            return this.errorToolTip;
        }
    }

    /**
     * Returns the first temporal problem found in the identifiers, or null when the data passes.
     * It sorts the list given to it in place, by the identifiers' natural order, before checking.
     * Fewer than two items gives INSUFFICIENT_DATA. After that, durations are checked, then
     * duration against interval, then offsets.
     */
    public static DynamicTimeWindowErrors performTemporalDataChecks(
            List<? extends ITINIdentifier> resultantDataObjects) {
        DynamicTimeWindowErrors retval = null;
        // Sorting changes the caller's list. The helpers below depend on start times in order.
        Collections.sort(resultantDataObjects);
        // An empty or one-item list has no interval, so no later check can run.
        if (resultantDataObjects.size() <= 1) {
            retval = DynamicTimeWindowErrors.INSUFFICIENT_DATA;
        } else {
            // The interval comes from the sorted start times; see minimumInterval.
            long interval = MasterDynamicTimeWindowToolbar
                    .minimumInterval(resultantDataObjects);
            // Checked first, so data with mixed durations reports MIX_OF_DURATIONS even if its
            // offsets also differ.
            if (MasterDynamicTimeWindowToolbar
                    .isThereAMixOfDurations(resultantDataObjects)) {
                retval = DynamicTimeWindowErrors.MIX_OF_DURATIONS;
            } else if (MasterDynamicTimeWindowToolbar
                    .isThereAMismatchOfIntervalAndDuration(resultantDataObjects,
                            interval)) {
                retval = DynamicTimeWindowErrors.DURATION_INTERVAL_MISMATCH;
            } else if (MasterDynamicTimeWindowToolbar
                    .isThereAMixOfOffsets(resultantDataObjects, interval)) {
                retval = DynamicTimeWindowErrors.MIX_OF_OFFSETS;
            }
        }
        return retval;
    }

    /**
     * True if any non-instantaneous item lasts a time different from the interval. Example: with a
     * 1 h interval, a 6 h accumulation fails, and instantaneous data always passes.
     */
    private static boolean isThereAMismatchOfIntervalAndDuration(
            List<? extends ITINIdentifier> resultantDataObjects, long interval) {
        for (ITINIdentifier id : resultantDataObjects) {
            // Instantaneous items are exempt, whatever their span.
            if (!id.getTinTimespan().isInst()
                    && id.getTinTimespan().getTimeSpanInMs() != interval) {
                return true;
            }

        }
        return false;
    }

    /**
     * Measures each start time from the first item's start and requires a whole multiple of the
     * interval. Example: starts at 0, 3600000 and 9000000 ms with a 3600000 ms interval fail,
     * because 9000000 % 3600000 = 1800000.
     */
    private static boolean isThereAMixOfOffsets(
            List<? extends ITINIdentifier> resultantDataObjects, long interval) {
        // The first item's start time, used as the reference.
        long startTime = resultantDataObjects.get(0).getTinTimespan()
                .getStartDate().getTime();
        for (int i = 1; i < resultantDataObjects.size(); i++) {
            // A remainder of zero means the start falls on the interval grid.
            if ((resultantDataObjects.get(i).getTinTimespan().getStartDate()
                            .getTime() - startTime) % interval != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares every item's time span with the first item's. Instantaneous and non-instantaneous
     * items with different spans count as a mix.
     */
    private static boolean isThereAMixOfDurations(
            List<? extends ITINIdentifier> resultantDataObjects) {
        long duration = resultantDataObjects.get(0).getTinTimespan()
                .getTimeSpanInMs();
        for (int i = 1; i < resultantDataObjects.size(); i++) {
            if (duration != resultantDataObjects.get(i).getTinTimespan()
                    .getTimeSpanInMs()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts with the gap between the first two start times and scans later gaps. At the first
     * smaller gap it takes that gap and stops. Example: starts 00:00, 06:00, 07:00 give 6 h, then
     * 1 h, so the result is 1 h. Needs at least two items.
     */
    private static long minimumInterval(
            List<? extends ITINIdentifier> resultantDataObjects) {
        // get(1) requires at least two items; callers check this before calling.
        long interval = resultantDataObjects.get(1).getTinTimespan()
                .getStartDate().getTime() - resultantDataObjects.get(0)
                .getTinTimespan().getStartDate().getTime();
        for (int i = 2; i < resultantDataObjects.size(); i++) {
            long newInterval = resultantDataObjects.get(i).getTinTimespan()
                    .getStartDate().getTime() - resultantDataObjects.get(i - 1)
                    .getTinTimespan().getStartDate().getTime();
            // Only a strictly smaller gap replaces the value, and the loop ends at that point.
            if (newInterval < interval) {
                interval = newInterval;
                break; // Assume sorted, so data is sequential by time
            }

        }
        return interval;
    }

    /**
     * Clears the tool tip when the selection can animate. Otherwise it builds an HTML list of each
     * open map's reason for ALL_MAPS, or shows the single selected map's own reason.
     */
    private void updateCheckboxToolTip() {
        if (this.canAnimateCurrentlySelectedMaps()) {
            // This should undo any previous tool tip settings. The selections
            // should have changed since the last un-checking of the box.
            this.enableAnimationCheckbox.setToolTipText(null);
        } else if (MasterDynamicTimeWindowToolbar.ALL_MAPS
                .equals(this.mapWindowSelectionCombobox.getSelectedItem())) {
            // HTML text lets the tool tip span several lines, one per map.
            StringBuilder builder = new StringBuilder(
                    "<html>No Map Windows have data compatible with Dynamic Time Window.");
            // Every open map is listed, including inactive ones, because getAvailableMapWindows
            // does not filter on activity.
            for (MapPanel mapPanel : this.getAvailableMapWindows()) {
                builder.append("<br>").append(mapPanel.getMapPanelSettings().getName())
                        .append(": ")
                        .append(mapPanel.getMapPanelToolbar()
                                .getToolTipTextForCheckbox());
            }
            builder.append("</html>");
            this.enableAnimationCheckbox.setToolTipText(builder.toString());
        } else {
            // May be null, which leaves the checkbox without a tool tip.
            this.enableAnimationCheckbox
                    .setToolTipText(this.getCheckboxToolTipTextFromSelectedMapWindow());
        }
    }

    /**
     * Sets the enabled state of the animation components
     *
     * @param b True if enabled
     */
    void setAnimationComponentsEnabled(boolean b) {
        // The map combo and the checkbox are not included; their enabled state is managed
        // separately.
        this.playButton.setEnabled(b);
        this.pauseButton.setEnabled(b);
        this.stopButton.setEnabled(b);
        this.stepBackButton.setEnabled(b);
        this.timeSlider.setEnabled(b);
        this.stepForwardButton.setEnabled(b);
        this.startTimeField.setEnabled(b);
        this.endTimeField.setEnabled(b);
        this.timeIncrementSpinner.setEnabled(b);
        this.timeIncrementCombo.setEnabled(b);
        this.frameRateCombo.setEnabled(b);
        this.playTypeCombo.setEnabled(b);
    }

    /**
     * Stops every synchronized map and hides its own animation toolbar, stops the master timer,
     * and resets the user tip, the controls, the message and the slider's cache display. The
     * synchronized list itself is kept; clearSynchronizedMaps empties it.
     */
    private void stopAnimation() {
        // Stop the animation of each synchronized map and release its cached
        // resources.
        this.currentlySynchronizedMaps.forEach(mapPanel -> mapPanel
                .getMapPanelToolbar().stopAnimationAndClearResources());
        // Hide the animation toolbar of each synchronized map.
        this.currentlySynchronizedMaps.forEach(
                mapPanel -> mapPanel.getMapPanelToolbar().setVisible(false));
        // The master timer stops after the maps, so no further ticks reach them mid-shutdown.
        this.timer.stop();
        // Allow the user tip to be shown again on the next animation.
        this.preventAdditionalyUserTip = false;
        this.setAnimationComponentsEnabled(false);
        // Just to set that nothing's loading.
        this.bufferingMessageField.setText("");
        ((DynamicTimeWindowSlider) this.timeSlider)
                .setCacheStatusChangeEvent(
                        new CacheStatusChangeEvent(CacheStage.Complete));
    }

    /**
     * Sets up a new animation for the current combo selection. The steps run in dependency order:
     * choose the maps, derive the bounds and timing from their data, stop each map's own
     * animation, share the settings, then start caching. The slider and date fields are filled
     * last from the timer.
     */
    private void setupAnimation() {
        // add / remove the currently synchronized map instances
        this.updateAnimatingMaps();

        // Controls are enabled before the reset; the reset's updateButtonStates then refines the
        // transport buttons.
        this.setAnimationComponentsEnabled(true);
        // This will calculate the time bounds, duration and increment and
        // reset the timer and the dynamic time window slider.
        this.resetAnimationSettings();
        // Stop any animation of the maps with an image provider and resolve
        // the contour / raster layer conflict.
        this.currentlySynchronizedMaps.forEach(mapPanel -> {
            if (mapPanel.getMapPanelToolbar().getDynamicDataDraw()
                    .getImageProvider() != null) {
                mapPanel.getMapPanelToolbar().stopAnimation();
                mapPanel.getMapPanelToolbar().clearImageCachedResources();
            }
            MasterDynamicTimeWindowToolbar.handleContourVsRasterDrawConflict(mapPanel);
        });
        // apply the shared settings and start caching the data
        this.currentlySynchronizedMaps.forEach(mapPanel -> mapPanel
                .getMapPanelToolbar()
                .setAnimationSettings(this.dynamicTimeWindowSettings));
        this.currentlySynchronizedMaps.forEach(mapPanel -> mapPanel
                .getMapPanelToolbar().cacheDataAndSetupAnimation());
        // With every map still reloading, the controls are disabled again and a waiting message
        // shows. An empty list also counts as all reloading, because allMatch on no elements is
        // true.
        if (this.areAllMapWindowsReloadingToCacheData()) {
            this.bufferingMessageField.setText("Waiting for TIN to reload");
            this.setAnimationComponentsEnabled(false);
        }

        // This will set the slider's dates.
        ((DynamicTimeWindowSlider) this.timeSlider)
                .setDateRange(this.timer.getCurrentDateRange());
        // update the time window fields in the panel
        this.updateTimeWindowFields(this.timer.getCurrentDateRange());
    }

    /**
     * Gives a ITRNGrid map the raster layer instead of contours. Any other grid gets contours
     * instead of raster. Only a map with the conflicting layer on is changed.
     */
    private static void handleContourVsRasterDrawConflict(MapPanel mapPanel) {
        // The two layers are swapped together, so exactly one of them stays active.
        if (mapPanel.getTinGrid() instanceof ITRNGrid
                && mapPanel.getMapPanelSettings().getLayerControl().isLayerActive(
                ILayerControlSettings.Layer.contours)) {
            mapPanel.getMapPanelSettings().getLayerControl().setLayerActive(
                    ILayerControlSettings.Layer.raster, true);
            mapPanel.getMapPanelSettings().getLayerControl().setLayerActive(
                    ILayerControlSettings.Layer.contours, false);
        } else if (!(mapPanel.getTinGrid() instanceof ITRNGrid)
                && mapPanel.getMapPanelSettings().getLayerControl().isLayerActive(
                ILayerControlSettings.Layer.raster)) {
            mapPanel.getMapPanelSettings().getLayerControl().setLayerActive(
                    ILayerControlSettings.Layer.contours, true);
            mapPanel.getMapPanelSettings().getLayerControl().setLayerActive(
                    ILayerControlSettings.Layer.raster, false);
        }
    }

    /**
     * allMatch returns true for an empty list, so with no synchronized maps this counts as all
     * reloading and keeps the transport buttons disabled.
     */
    private boolean areAllMapWindowsReloadingToCacheData() {
        // Only counts maps currently in the synchronized list.
        return this.currentlySynchronizedMaps.stream()
                .allMatch(mapPanel -> mapPanel.getMapPanelToolbar()
                        .isReloadingToCacheData());
    }

    /**
     * Lists the gaps in one map's sorted identifiers inside the overall startDate–endDate span:
     * before the first start, between starts further apart than the interval, and after the last
     * end. Example with a 1 h interval, span 00:00–08:00 and starts 01:00, 02:00, 05:00 ending
     * 06:00: gaps 00:00–01:00, 03:00–05:00 and 06:00–08:00.
     */
    private DateRangeContainer<DateRange> checkMissingData(
            List<ITINIdentifier> ids, long interval, Date startDate,
            Date endDate) {
        DateRangeContainer<DateRange> missingDataRanges = new DateRangeContainer<>();
        // Needs a non-empty list; updateDurationAndIncrement handles empty lists without calling
        // this.
        long startTime = ids.get(0).getTinTimespan().getStartDate()
                .getTime();
        // A gap before the first item.
        if (startTime > startDate.getTime()) {
            missingDataRanges.add(new DateRange(startDate, new Date(startTime)));
        }
        for (int i = 1; i < ids.size(); i++) {
            long newStartTime = ids.get(i).getTinTimespan().getStartDate()
                    .getTime();
            // Any gap that differs from the interval counts, including a shorter one. The recorded
            // range runs from the expected next start to the actual one.
            if (newStartTime - startTime != interval) {
                missingDataRanges
                        .add(new DateRange(new Date(startTime + interval),
                                new Date(newStartTime)));
            }
            startTime = newStartTime;
        }
        // A gap after the last item's end, up to the overall end.
        if (ids.get(ids.size() - 1).getTinTimespan().getEndDate()
                .getTime() < endDate.getTime()) {
            missingDataRanges.add(new DateRange(
                    ids.get(ids.size() - 1).getTinTimespan().getEndDate(),
                    endDate));
        }
        return missingDataRanges;
    }

    /**
     * Merges each map's missing-data ranges into one container for the slider. Ranges from the
     * first container are flagged as not all intersecting when another container covers less than
     * 99% of them. Ranges from later containers are added, also flagged, only when the result so
     * far covers less than 99% of them. An empty input list gives an empty result.
     */
    public static <T extends DateRange> DateRangeContainer<DynamicTimeWindowMissingData> getIntersectingDateRanges(
            List<DateRangeContainer<T>> dateRanges) {
        DateRangeContainer<DynamicTimeWindowMissingData> retval = new DateRangeContainer<>();
        // With a single map, each of its ranges is wrapped as-is, with no intersecting flag set
        // here.
        if (dateRanges.size() == 1) {
            // then retval is equivalent to entirety of dateRanges
            dateRanges.get(0).forEach(
                    dateRange -> retval.add(new DynamicTimeWindowMissingData(dateRange)));
        } else if (dateRanges.size() > 1) {
            // then get sub segments that intersect all dates...
            for (int i = 0; i < dateRanges.size(); i++) {
                // The container being merged in this pass.
                DateRangeContainer<T> currentContainer = dateRanges.get(i);
                // The first pass decides, range by range, whether every other map is also missing
                // that time.
                if (i == 0) {

                    // Every range of the first container ends up in the result, flagged or not.
                    for (DateRange dateRange : currentContainer) {
                        DynamicTimeWindowMissingData dateRangeIntersect = new DynamicTimeWindowMissingData(
                                dateRange);
                        // Stops at the first other map that does not cover the range to at least
                        // 0.99; one such map is enough to clear the flag.
                        for (int j = 1; j < dateRanges.size(); j++) {
                            DateRangeContainer<T> dateRangeContainer = dateRanges
                                    .get(j);
                            DateRangeContainer<T> intersecting = dateRangeContainer
                                    .getIntersectingRangeValues(dateRange);
                            // 0.99 leaves room for small edge differences between maps before a
                            // range counts as not shared.
                            if (intersecting
                                    .computeOverlappingFraction(dateRange) < 0.99) {
                                dateRangeIntersect.setAllIntersecting(false);
                                break;
                            }
                        }
                        retval.add(dateRangeIntersect);
                    }
                } else {

                    // Later passes add only ranges of this map that the merged result does not
                    // already cover.
                    for (DateRange dateRange : currentContainer) {
                        // Checked against everything added so far, including ranges added in
                        // earlier later-map passes.
                        if (retval.computeOverlappingFraction(dateRange) < 0.99) {
                            DynamicTimeWindowMissingData dateRangeIntersect = new DynamicTimeWindowMissingData(
                                    dateRange);
                            dateRangeIntersect.setAllIntersecting(false);
                            retval.add(dateRangeIntersect);
                        }
                    }
                }
            }
        }

        // The slider receives this through setMissingDataRanges in updateDurationAndIncrement.
        return retval;
    }

    /**
     * Derives the window length and step from the data, then the overall bounds. The current
     * window starts at the earliest data with the derived length. The timer and slider are then
     * reset to match, and the step controls and buttons follow.
     */
    private void resetAnimationSettings() {
        // This will set the limits
        this.updateDurationAndIncrement();
        // Bounds come from the original TIN metadata of each map, separately from the identifier
        // dates used in updateDurationAndIncrement.
        this.updateTimeBounds();
        // set the current range for the start date of the time window
        this.dynamicTimeWindowSettings
                .setCurrentDateRange(new DateRange(this.dynamicTimeWindowSettings.getStartDate(),
                                new Date(this.dynamicTimeWindowSettings
                                        .getStartDate().getTime() + this.dynamicTimeWindowSettings
                                        .getMovingTimeWindowLength())));
        // Falls back to 24 frames per second when the combo holds no FrameRate.
        int frameRate = 24;
        if (this.frameRateCombo.getSelectedItem() instanceof FrameRate) {
            frameRate = ((FrameRate) this.frameRateCombo.getSelectedItem())
                    .framesPerSecond;
        }
        // The window length is cast to int here and for the slider, so lengths up to
        // Integer.MAX_VALUE ms, about 24.8 days, are passed unchanged.
        this.timer.reset(this.dynamicTimeWindowSettings.getStartDate(),
                this.dynamicTimeWindowSettings.getEndDate(),
                this.dynamicTimeWindowSettings.getTimeIncrement(),
                (int) this.dynamicTimeWindowSettings.getMovingTimeWindowLength(), frameRate,
                true);
        ((DynamicTimeWindowSlider) this.timeSlider).setDates(
                new DateRange(this.dynamicTimeWindowSettings.getStartDate(),
                        this.dynamicTimeWindowSettings.getEndDate()),
                (int) this.dynamicTimeWindowSettings.getMovingTimeWindowLength(),
                this.dynamicTimeWindowSettings.getTimeIncrement());
        // Rebuilt after the timer reset, because the unit choices and spinner limits read the
        // timer's minimum and maximum increments.
        this.updateIncrementControls();
        // The button states need updating as the timer has been reset.
        this.updateButtonStates();
    }

    /**
     * Scans each synchronized map's identifiers. It records the overall earliest start and latest
     * end, each map's UTC start hour, minimum interval and duration, which is 0 for instantaneous
     * data. From these it sets the slider's missing data, the window length and the step, which is
     * the largest interval found.
     */
    private void updateDurationAndIncrement() {
        List<Long> intervals = new ArrayList<>();
        List<Long> durations = new ArrayList<>();
        List<List<ITINIdentifier>> mapIds = new ArrayList<>();
        List<DateRangeContainer<DateRange>> missingDataList = new ArrayList<>();
        // One-element arrays act as mutable holders, so the lambda below can update the shared
        // start and end.
        Date[] startDate = { null };
        Date[] endDate = { null };
        // Hours are read in UTC, so offsets compare the same way whatever the display zone.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        List<Integer> offsets = new ArrayList<>();
        // Every map adds an entry to mapIds, but only maps with two or more identifiers add an
        // offset, interval and duration.
        this.currentlySynchronizedMaps.forEach(mapPanel -> {
            List<ITINIdentifier> ids = this.getAllIds(mapPanel
                    .getMapPanelSettings().getTinProviderManager()
                    .getActiveReadSettingsProviders());
            MasterDynamicTimeWindowToolbar.updateStartAndEndDates(startDate,
                    ids, endDate);
            mapIds.add(ids);
            // A single identifier gives no interval, so that map contributes only dates and its id
            // list.
            if (ids.size() > 1) {
                // Offset is the hour of day of the earliest identifier. Example: maps starting
                // 00:00 and 06:00 UTC give offsets 0 and 6.
                cal.setTime(ids.get(0).getTinTimespan().getStartDate());
                offsets.add(cal.get(Calendar.HOUR_OF_DAY));
                // The list comes from the map's providers; minimumInterval assumes it is ordered
                // by start time.
                long interval = MasterDynamicTimeWindowToolbar.minimumInterval(ids);
                // Whether data counts as instantaneous is decided by the first identifier alone.
                if (ids.get(0).getTinTimespan().isInst()) {
                    durations.add(0L);
                } else {
                    durations.add(interval);
                }
                intervals.add(interval);
            }
        });
        // Throws NoSuchElementException when no map has two or more identifiers. Example: offsets
        // 0 and 6 give 6.
        int maxOffsetDifference = offsets.stream().max(Integer::compareTo)
                .orElseThrow()
                - offsets.stream().min(Integer::compareTo).orElseThrow();
        // An empty list marks the whole span as missing. Other lists go through checkMissingData
        // with the interval at the same list position.
        for (int i = 0; i < mapIds.size(); i++) {
            List<ITINIdentifier> ids = mapIds.get(i);
            DateRangeContainer<DateRange> missingDataRanges;
            // A map with no identifiers is missing over the whole overall span.
            if (ids.isEmpty()) {
                missingDataRanges = new DateRangeContainer<>();
                missingDataRanges
                        .add(new DateRange(startDate[0], endDate[0]));
            } else {
                missingDataRanges = this.checkMissingData(ids,
                        intervals.get(i), startDate[0], endDate[0]);
            }
            missingDataList.add(missingDataRanges);
        }
        ((DynamicTimeWindowSlider) this.timeSlider).setMissingDataRanges(
                MasterDynamicTimeWindowToolbar.getIntersectingDateRanges(missingDataList));
        // See computeMaximumDurationForAnimation for how mixed offsets can raise the length to one
        // day.
        this.dynamicTimeWindowSettings.setMovingTimeWindowLength(MasterDynamicTimeWindowToolbar
                .computeMaximumDurationForAnimation(durations, intervals,
                        maxOffsetDifference));
        // The step is the coarsest interval. Example: intervals of 3600000 and 21600000 ms give a
        // 21600000 ms step.
        this.dynamicTimeWindowSettings
                .setTimeIncrement(Collections.max(intervals));
    }

    /**
     * Returns the largest duration. If that is under one day (86400000 ms) while some
     * instantaneous series has an interval over one hour (3600000 ms) and the maps' start hours
     * differ, it becomes one day. Example: durations [0, 3600000], intervals [21600000, 3600000]
     * and an offset difference of 6 give 86400000.
     */
    private static long computeMaximumDurationForAnimation(List<Long> durations,
                                                           List<Long> intervals, int maxOffsetDifference) {
        // Collections.max throws NoSuchElementException on an empty list.
        long maxDuration = Collections.max(durations);
        for (int i = 0; i < durations.size(); i++) {
            // If the max duration is less than one day, and instantaneous
            // data with an interval over one hour has hour offsets that differ
            // between the maps, then the max duration becomes one day.
            if (maxDuration < 86400000L && durations.get(i) == 0L
                    && intervals.get(i) > 3600000L
                    && maxOffsetDifference > 0) {
                maxDuration = 86400000L;
            }
        }
        return maxDuration;
    }

    /**
     * Widens startDate[0] and endDate[0] to cover every identifier in the list. The first call
     * seeds them from the first identifier, so that call needs a non-empty list.
     */
    private static void updateStartAndEndDates(Date[] startDate,
                                               List<ITINIdentifier> ids, Date[] endDate) {
        // ids.get(0) throws on an empty list while nothing has been seeded yet.
        if (startDate[0] == null) {
            startDate[0] = ids.get(0).getTinTimespan().getStartDate();
            endDate[0] = ids.get(0).getTinTimespan().getEndDate();
        }
        for (ITINIdentifier id : ids) {
            if (startDate[0].after(id.getTinTimespan().getStartDate())) {
                startDate[0] = id.getTinTimespan().getStartDate();
            }
            if (endDate[0].before(id.getTinTimespan().getEndDate())) {
                endDate[0] = id.getTinTimespan().getEndDate();
            }
        }
    }

    /**
     * Takes the earliest image begin time and latest image end time over each synchronized map's
     * original TIN. Both stay null when no maps are synchronized.
     */
    private void updateTimeBounds() {
        Date startDate = null;
        Date endDate = null;
        for (MapPanel mapPanel : this.currentlySynchronizedMaps) {
            ITINGrid tin = mapPanel.getMapPanelToolbar().getOriginalTinGrid();
            if (startDate == null) {
                startDate = tin.getTINMetaData().getImageBegTime();
                endDate = tin.getTINMetaData().getImageEndTime();
            } else {
                if (startDate.after(tin.getTINMetaData().getImageBegTime())) {
                    startDate = tin.getTINMetaData().getImageBegTime();
                }
                if (endDate.before(tin.getTINMetaData().getImageEndTime())) {
                    endDate = tin.getTINMetaData().getImageEndTime();
                }
            }
        }
        // Both dates are stored even when null.
        this.dynamicTimeWindowSettings.setStartDate(startDate);
        this.dynamicTimeWindowSettings.setEndDate(endDate);
    }

    /**
     * Updates the button states for all the buttons in the dynamic time window
     * tool bar. Note to be thread safe only execute this in the swing thread.
     */
    void updateButtonStates() {
        // Everything is disabled when animation is off or every synchronized map is still
        // reloading.
        if (!this.isAnimationEnabled()
                || this.areAllMapWindowsReloadingToCacheData()) {
            this.playButton.setIcon(IconManager.getPlayDisabled());
            this.playButton.setEnabled(false);
            this.pauseButton.setIcon(IconManager.getPauseDisabled());
            this.pauseButton.setEnabled(false);
            this.stopButton.setIcon(IconManager.getStopDisabled());
            this.stopButton.setEnabled(false);
            this.stepBackButton.setIcon(IconManager.getStepBackDisabled());
            this.stepBackButton.setEnabled(false);
            this.stepForwardButton.setIcon(IconManager.getStepForwardDisabled());
            this.stepForwardButton.setEnabled(false);
        } else {
            // While playing, only pause and stop work, and speed and play type are locked.
            if (this.isPlaying()) {
                this.playButton.setIcon(IconManager.getPlayDisabled());
                this.playButton.setEnabled(false);
                this.pauseButton.setIcon(IconManager.getPauseEnabled());
                this.pauseButton.setEnabled(true);
                this.stopButton.setIcon(IconManager.getStopEnabled());
                this.stopButton.setEnabled(true);
                this.stepBackButton.setIcon(IconManager.getStepBackDisabled());
                this.stepBackButton.setEnabled(false);
                this.stepForwardButton.setIcon(IconManager.getStepForwardDisabled());
                this.stepForwardButton.setEnabled(false);
                this.frameRateCombo.setEnabled(false);
                this.playTypeCombo.setEnabled(false);
            } else {
                this.playButton.setIcon(IconManager.getPlayEnabled());
                this.playButton.setEnabled(true);
                this.pauseButton.setIcon(IconManager.getPauseDisabled());
                this.pauseButton.setEnabled(false);
                this.stopButton.setIcon(IconManager.getStopDisabled());
                this.stopButton.setEnabled(false);
                // When stopped, stepping is offered only where the timer says a step is possible,
                // such as not at the first or last window.
                if (this.timer.canStepBack()) {
                    this.stepBackButton.setIcon(IconManager.getStepBackEnabled());
                    this.stepBackButton.setEnabled(true);
                } else {
                    this.stepBackButton.setIcon(IconManager.getStepBackDisabled());
                    this.stepBackButton.setEnabled(false);
                }
                if (this.timer.canStepForward()) {
                    this.stepForwardButton.setIcon(IconManager.getStepForwardEnabled());
                    this.stepForwardButton.setEnabled(true);
                } else {
                    this.stepForwardButton
                            .setIcon(IconManager.getStepForwardDisabled());
                    this.stepForwardButton.setEnabled(false);
                }
                this.frameRateCombo.setEnabled(true);
                this.playTypeCombo.setEnabled(true);
            }
        }
    }

    /**
     * Switches the workstation mouse mode to Pan when it is Scale, Rotate or Translate, and leaves
     * any other mode as it is.
     */
    public static void correctMouseModeIfNecessary() {
        //noinspection EnumSwitchStatementWhichMissesCases
        switch (WorkstationManager.getWorkstationManager().getMouseMode()) {
            case Scale:
            case Rotate:
            case Translate:
                WorkstationManager.getWorkstationManager()
                        .setMouseMode(IWorkstationManager.MouseModeChoice.Pan);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the unit combo with the units that fit the timer's limits, selects the first, and
     * sizes the spinner for it. This rebuild does not run the unit combo's listeners.
     */
    private void updateIncrementControls() {
        // First update the combo box
        IDateTimeHelper.DURATIONCHOICES[] durations = this
                .getPossibleDurationChoices()
                .toArray(new IDateTimeHelper.DURATIONCHOICES[0]);
        // A new model selects its first unit, which matches the unit passed to the spinner below.
        this.timeIncrementCombo.setModel(new DefaultComboBoxModel<>(durations));
        // Throws ArrayIndexOutOfBoundsException if getPossibleDurationChoices returned no units.
        this.updateIncrementFieldBasedOnIncrementUnitChange(
                durations[0].getMilliseconds());
    }

    /**
     * Builds a spinner model for a unit of increment milliseconds. The spinner starts, steps and
     * bottoms out at the number of units needed to reach the timer minimum, or 1 if one unit is
     * already enough. Its maximum is how many units fit in the timer maximum. Example: a 60000 ms
     * unit, 900000 ms minimum and 86400000 ms maximum give 15, step 15, maximum 1440.
     */
    private void updateIncrementFieldBasedOnIncrementUnitChange(long increment) {
        int value = 1;
        // Integer division rounds down, so a minimum that is not a whole multiple of the unit
        // gives a starting value just below it.
        if (increment < this.timer.getMinimumIncrement()) {
            value = (int) (this.timer.getMinimumIncrement() / increment);
        }
        // The same value is used as the current value, minimum and step, so the spinner moves only
        // in whole multiples of it.
        this.timeIncrementSpinner.setModel(new SpinnerNumberModel(value, value,
                (int) (this.timer.getMaximumIncrement() / increment), value));
    }

    /**
     * Offers Minutes when the timer minimum is below one Hours unit, Hours when it is below one
     * Days unit, and Days when the timer maximum reaches one Days unit. The order is always finest
     * first.
     */
    private List<IDateTimeHelper.DURATIONCHOICES> getPossibleDurationChoices() {
        List<IDateTimeHelper.DURATIONCHOICES> retval = new ArrayList<>();
        // Each unit is tested independently, so any subset of the three can result.
        if (this.timer.getMinimumIncrement() < IDateTimeHelper.DURATIONCHOICES.Hours
                .getMilliseconds()) {
            retval.add(IDateTimeHelper.DURATIONCHOICES.Minutes);
        }
        if (this.timer.getMinimumIncrement() < IDateTimeHelper.DURATIONCHOICES.Days
                .getMilliseconds()) {
            retval.add(IDateTimeHelper.DURATIONCHOICES.Hours);
        }
        if (this.timer.getMaximumIncrement() >= IDateTimeHelper.DURATIONCHOICES.Days
                .getMilliseconds()) {
            retval.add(IDateTimeHelper.DURATIONCHOICES.Days);
        }
        return retval;
    }

    /**
     * Both fields show the given range in their configured time zone.
     */
    private void updateTimeWindowFields(DateRange dateRange) {
        this.startTimeField.setDate(dateRange.getStartDate());
        this.endTimeField.setDate(dateRange.getEndDate());
    }

    /**
     * Concatenates the data identifiers from every active read settings provider, in provider
     * order, without sorting or removing duplicates.
     */
    private List<ITINIdentifier> getAllIds(
            List<ITINProviderReadSettings> activeReadSettingsProviders) {
        List<ITINIdentifier> ids = new ArrayList<>();
        activeReadSettingsProviders
                .forEach(settings -> ids.addAll(settings.getResultantDataObjects()));
        return ids;
    }

    /**
     * Each bounds change reinstalls the slider's look-and-feel delegate, in both setBounds
     * overloads.
     */
    @Override
    public void setBounds(Rectangle r) {
        super.setBounds(r);
        // Runs after the new bounds are applied.
        this.timeSlider.updateUI();
    }

    /**
     * Same as setBounds(Rectangle); this overload is also called by Swing layout.
     */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        this.timeSlider.updateUI();
    }

    /**
     * Merges a cache event from any map loader into the shared tracker, then, if animation is on,
     * posts the merged stage to the buffering field and slider on the Swing thread. The tracker is
     * updated under the panel's monitor.
     */
    @Override
    public void statusChanged(CacheStatusChangeEvent event) {
        // Cache events may come from the background caching threads, so the tracker is replaced
        // and updated only inside this block.
        synchronized (this) {
            // && binds tighter than ||. A new tracker is created when none exists, or when an
            // Interval event arrives with no cached range, which starts a new round of loaders.
            if (this.imageCacheTracker == null
                    || CacheStage.Interval.equals(event.getCacheStage())
                    && event.getCachedRange() == null) {
                this.imageCacheTracker = new ImageCacheTracker(
                        ((DynamicTimeWindowSlider) this.timeSlider)
                                .getFullTimeWIndow());
            }
            // Records this loader's progress under its name.
            this.imageCacheTracker.update(event);
        }
        // With animation off, the event is recorded but nothing is displayed.
        if (this.isAnimationEnabled()) {
            // The field is read again on the Swing thread because clearSynchronizedMaps may have
            // set it to null by then.
            SwingUtilities.invokeLater(() -> {
                // Skips the update if the tracker was dropped before this ran.
                if (this.imageCacheTracker != null) {
                    this.bufferingMessageField
                            .setText(this.imageCacheTracker.getCacheStage()
                                    .getDisplayString());
                    ((DynamicTimeWindowSlider) this.timeSlider)
                            .setCacheStatusChangeEvent(this.imageCacheTracker);
                }
            });
        }
    }

    /**
     * Set directly on the calling thread, without invokeLater.
     */
    @Override
    public void loadingStarted() {
        this.bufferingMessageField.setText("Buffering display images...");
    }

    /**
     * Set directly on the calling thread, like loadingStarted.
     */
    @Override
    public void loadingCompleted() {
        this.bufferingMessageField.setText("Buffering Complete");
    }

    /**
     * The checkbox selection is the single source of the enabled state.
     */
    public boolean isAnimationEnabled() {
        return this.enableAnimationCheckbox.isSelected();
    }

    /**
     * Returns the timer's current range, which may be null before any animation has been set up.
     */
    public DateRange getDisplayedTimeWindow() {
        return this.timer.getCurrentDateRange();
    }

    /**
     * Applies dates typed in the start and end fields to the timer when Enter is pressed or a
     * field loses focus.
     */
    private class DateFieldListener implements ActionListener, FocusListener {

        /**
         * Does nothing when the fields already match the timer. Otherwise it clamps to the timer's
         * bounds, enforces the minimum length, and then either reverts the fields or sends the new
         * window to the timer. Example with a 1 h minimum: timer at 00:00–06:00, start typed as
         * 05:30, end unchanged; the start is pulled back to 06:00 − 1 h = 05:00.
         */
        private void update() {

            // Needs a current timer range; this runs only after animation setup has given the
            // timer one.
            Date displayedStartDate = MasterDynamicTimeWindowToolbar.this.timer
                    .getCurrentDateRange().getStartDate();
            Date displayedEndDate = MasterDynamicTimeWindowToolbar.this.timer
                    .getCurrentDateRange().getEndDate();
            Date fieldStartDate = MasterDynamicTimeWindowToolbar.this.startTimeField
                    .getDate();
            Date fieldEndDate = MasterDynamicTimeWindowToolbar.this.endTimeField.getDate();
            // Any difference in either field starts the update.
            if (!displayedStartDate.equals(fieldStartDate)
                    || !displayedEndDate.equals(fieldEndDate)) {
                // Only one side is clamped per update: a start before the timer start is raised,
                // and only otherwise is an end after the timer end lowered.
                if (fieldStartDate.before(MasterDynamicTimeWindowToolbar.this.timer
                        .getStartTime())) {
                    fieldStartDate.setTime(MasterDynamicTimeWindowToolbar.this.timer
                            .getStartTime().getTime());
                } else if (fieldEndDate.after(MasterDynamicTimeWindowToolbar.this.timer
                        .getEndTime())) {
                    fieldEndDate.setTime(MasterDynamicTimeWindowToolbar.this.timer
                            .getEndTime().getTime());
                }
                // This keeps the range at least the minimum duration long
                if (fieldEndDate.getTime() < fieldStartDate.getTime()
                        + MasterDynamicTimeWindowToolbar.this.timer.getMinimumDuration()) {
                    // The side left unchanged anchors the adjustment: with an unchanged start the
                    // end moves out to the minimum, and with an unchanged end the start moves
                    // back. When both changed, neither is adjusted.
                    if (displayedStartDate.equals(fieldStartDate)) {
                        fieldEndDate = new Date(displayedStartDate.getTime()
                                + MasterDynamicTimeWindowToolbar.this.timer
                                .getMinimumDuration());
                    } else if (displayedEndDate.equals(fieldEndDate)) {
                        fieldStartDate = new Date(displayedEndDate.getTime()
                                - MasterDynamicTimeWindowToolbar.this.timer
                                .getMinimumDuration());
                    }
                }
                // effectively final copies of the possibly changed dates for
                // use in the lambda below
                Date startDateToSet = fieldStartDate;
                Date endDateToSet = fieldEndDate;
                // If the adjusted dates equal what the timer shows, only the fields are rewritten,
                // which undoes the user's edit without touching the timer.
                if (displayedStartDate.equals(startDateToSet)
                        && displayedEndDate.equals(endDateToSet)) {
                    MasterDynamicTimeWindowToolbar.this.startTimeField.setDate(startDateToSet);
                    MasterDynamicTimeWindowToolbar.this.endTimeField.setDate(endDateToSet);
                } else {
                    // Posted to the Swing queue; the timer then calls timeChanged, which refreshes
                    // the fields.
                    SwingUtilities.invokeLater(
                            () -> MasterDynamicTimeWindowToolbar.this.timer
                                    .setCurrentTimeWindow(
                                            startDateToSet.getTime(),
                                            endDateToSet.getTime()));
                }
                // Runs whenever the fields differed, including when the edit was reverted.
                MasterDynamicTimeWindowToolbar.this.fireUpCachingForAllMapWindows();
            }
        }

        /**
         * Enter in either date field.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            this.update();
        }

        @Override
        public void focusGained(FocusEvent e) {
            // nothing happens on obtaining focus
        }

        /**
         * Leaving either field applies its value, just as Enter does.
         */
        @Override
        public void focusLost(FocusEvent e) {
            this.update();
        }
    }

    /**
     * Playback speeds offered in the combo. The number is passed to the timer as frames per
     * second.
     */
    private enum FrameRate {
        FRAME_RATE_24(24), FRAME_RATE_20(20), FRAME_RATE_16(16), FRAME_RATE_12(
                12), FRAME_RATE_8(8), FRAME_RATE_4(4), FRAME_RATE_2(
                2), FRAME_RATE_1(1);

        /**
         * Frames per second passed to the timer.
         */
        private final int framesPerSecond;
        private final String displayString;

        /**
         * Builds the combo label from the rate. Example: 12 gives "12/s".
         */
        FrameRate(int framesPerSecond) {
            this.framesPerSecond = framesPerSecond;
            this.displayString = framesPerSecond + "/s";
        }

        @Override
        public String toString() {
            return this.displayString;
        }
    }

    /**
     * Opens the toolbar alone in a modal 800 by 400 dialog, with no session or host and a G2d
     * object in the default time zone.
     */
    public static void main(String[] args) {
        JDialog dlg = new JDialog();
        MasterDynamicTimeWindowG2dObject timeWindowG2dObject = new MasterDynamicTimeWindowG2dObject(
                TimeZone.getDefault());
        MasterDynamicTimeWindowToolbar masterDynamicTimeWindowToolbar = new MasterDynamicTimeWindowToolbar(
                null, null, timeWindowG2dObject);
        dlg.add(masterDynamicTimeWindowToolbar);
        dlg.setModal(true);
        dlg.setTitle("Grid Reader Panel");
        dlg.setLocationRelativeTo(null);
        dlg.setSize(800, 400);
        dlg.setVisible(true);
    }

    /**
     * Combines cache progress from several named loaders into one status. It extends
     * CacheStatusChangeEvent so it can be passed straight to the slider's
     * setCacheStatusChangeEvent. Each loader moves from an interval stage to a duration stage to
     * complete, and its entries are overwritten as it advances.
     */
    private static class ImageCacheTracker extends CacheStatusChangeEvent {
        /**
         * The slider's full window when the tracker was created. It stands in for "fully cached"
         * in the maps below.
         */
        private final DateRange fullDateRange;
        /**
         * Interval-stage range for each loader name. The key set also defines which loaders the
         * tracker waits for.
         */
        private final Map<String, DateRange> animationLoaders = new HashMap<>();
        private final Map<String, DateRange> durationLoaders = new HashMap<>();
        /**
         * Names of loaders that have reached a stage other than Interval, StartDate or EndDate.
         */
        private final Set<String> completeLoaders = new HashSet<>();

        /**
         * Starts in the Interval stage with no loaders recorded.
         */
        private ImageCacheTracker(DateRange fullDateRange) {
            super(CacheStage.Interval);
            this.fullDateRange = fullDateRange;
        }

        /**
         * Records the event under its loader name. An Interval event stores its cached range.
         * StartDate or EndDate marks the interval pass as full and stores the duration range. Any
         * other stage marks both passes full and the loader complete.
         */
        private void update(CacheStatusChangeEvent event) {
            // A repeated event for the same name overwrites the earlier range.
            if (CacheStage.Interval.equals(event.getCacheStage())) {
                this.animationLoaders.put(event.getName(),
                        event.getCachedRange());
            } else if (CacheStage.StartDate.equals(event.getCacheStage())
                    || CacheStage.EndDate.equals(event.getCacheStage())) {
                // Once a loader reports a duration stage, its interval pass counts as covering the
                // full window.
                this.animationLoaders.put(event.getName(), fullDateRange);
                this.durationLoaders.put(event.getName(),
                        event.getCachedRange());
            } else {
                this.durationLoaders.put(event.getName(), fullDateRange);
                this.completeLoaders.add(event.getName());
            }

        }

        /**
         * Merged stage: Interval with no loaders, Complete when every known loader is complete,
         * EndDate when the loader the key set's iterator returns first has a duration entry,
         * otherwise Interval. StartDate is never returned.
         */
        @Override
        public CacheStage getCacheStage() {
            Set<String> keys = this.animationLoaders.keySet();
            CacheStage retval;
            // No loaders yet means the first pass has not started.
            if (keys.isEmpty()) {
                retval = CacheStage.Interval;
            } else {
                // Only loaders in animationLoaders are counted; every one of them must be
                // complete.
                if (this.completeLoaders.containsAll(keys)) {
                    retval = CacheStage.Complete;
                } else if (this.durationLoaders
                        .containsKey(keys.iterator().next())) {
                    retval = CacheStage.EndDate;
                } else {
                    retval = CacheStage.Interval;
                }
            }
            return retval;
        }

        /**
         * Least-advanced range for the current stage: the one whose end date is earliest.
         */
        public DateRange getSlowestCachedRange() {
            return this.getSlowestRange(
                    this.getRangesForStage(this.getCacheStage()));
        }

        /**
         * Most-advanced range for the current stage: the one whose end date is latest.
         */
        public DateRange getFastestCachedRange() {
            return this.getFastestRange(
                    this.getRangesForStage(this.getCacheStage()));
        }

        /**
         * The Interval stage reads the interval map, StartDate and EndDate read the duration map,
         * and any other stage returns an empty set.
         */
        private Collection<DateRange> getRangesForStage(CacheStage stage) {
            if (CacheStage.Interval.equals(stage)) {
                return this.animationLoaders.values();
            } else if (CacheStage.StartDate.equals(stage)
                    || CacheStage.EndDate.equals(stage)) {
                return this.durationLoaders.values();
            } else {
                return new HashSet<>();
            }
        }

        /**
         * Smallest end date wins, so the loader furthest behind sets the result. Example: ends at
         * 03:00 and 05:00 give the 03:00 range. An empty or all-null input gives a new empty
         * DateRange.
         */
        public DateRange getSlowestRange(Collection<DateRange> ranges) {
            if (ranges == null || ranges.isEmpty()
                    || ranges.stream().allMatch(Objects::isNull)) {
                return new DateRange();
            }
            return ranges.stream().filter(Objects::nonNull)
                    .min(Comparator
                            .comparingLong(dr -> dr.getEndDate().getTime()))
                    .orElse(new DateRange());
        }

        /**
         * Largest end date wins; the 03:00 and 05:00 example gives the 05:00 range. Empty and
         * all-null input is handled as in getSlowestRange.
         */
        public DateRange getFastestRange(Collection<DateRange> ranges) {
            if (ranges == null || ranges.isEmpty()
                    || ranges.stream().allMatch(Objects::isNull)) {
                return new DateRange();
            }
            return ranges.stream().filter(Objects::nonNull)
                    .max(Comparator
                            .comparingLong(dr -> dr.getEndDate().getTime()))
                    .orElse(new DateRange());
        }
    }
}
