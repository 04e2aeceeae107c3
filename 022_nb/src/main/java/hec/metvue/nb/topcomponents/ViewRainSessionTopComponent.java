/*
 * Shows one work session as a window that holds a desktop pane of map internal frames above a
 * strip with the master time-window toolbar. The session-taking constructor sorts the session's
 * map panel settings by z-order and opens a frame for each active one. It stores each frame in
 * that settings' weak properties under PREFERRED_ID and stores this view in the session's weak
 * properties. Resizing, activation, layout saving and closing all find frames through those
 * entries, and closing removes them again. A frame listener keeps the undo/redo manager and the
 * associated node pointed at the active frame, and tile and cascade rearrange the open frames.
 */
package hec.metvue.nb.topcomponents;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.editor.EditEvent;
import hec.metvue.metcalculator.editor.EditEventListener;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.nb.actions.PromptForSaveAction;
import hec.metvue.nb.actions.SaveTimeSeriesAction;
import hec.metvue.nb.actions.map.timeseriesplots.TimeSeriesPointManager;
import hec.metvue.nb.clientsupport.SheetDialog;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.nodes.MetVueNode;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.ui.MasterDynamicTimeWindowG2dObject;
import hec.metvue.nb.ui.MasterDynamicTimeWindowToolbar;
import hec.metvue.nb.util.MetVueNbComputeLogging;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.openide.awt.UndoRedo;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import rma.swing.WindowUtilities;

/**
 * Top component which displays a single work session.
 */
public final class ViewRainSessionTopComponent extends TopComponent {

  /**
   * Classpath resource loaded as the window icon by both constructors.
   */
  private static final String ICON_PATH = "hec/metvue/nb/resources/icons/weather_rain.png";

  /**
   * Serves both as this window's ID for the window system and as the key under which the session
   * maps to this view and each map panel settings maps to its frame.
   */
  public static final String PREFERRED_ID = "ViewRainSessionTopComponent";
  private final IWorkSession _workSession;
  /**
   * Shares timeWindowG2dObject with the point manager, so both work against one time window.
   */
  private final MasterDynamicTimeWindowToolbar masterDynamicTimeWindow;

  /**
   * Lower bound, in pixels, applied to every frame's width when it is opened, including sizes
   * restored from saved settings.
   */
  private static int MINIMUMWIDTH = 50;
  private static int MINIMUMHEIGHT = 50;

  /**
   * Position given to the next window opened with no saved size; it grows by 16 per such window
   * and wraps to stay below a quarter of the desktop's smaller side.
   */
  private int _newWindowOffset = 10;

  /**
   * When true, componentClosed leaves the work session marked active.
   */
  private boolean _skipCallDeactivateOnClose = false;
  /**
   * Built at field initialisation, so it exists before either constructor body runs; getUndoRedo
   * hands it to the platform as this window's undo/redo provider.
   */
  private ViewRainSessionTinEditorTxnManager _tinEditorTxnManager =
      new ViewRainSessionTinEditorTxnManager();

  /**
   * Placed in the lookup and set as the activated node; it stands for the session, or for the
   * active map frame once one is activated.
   */
  private AssociatedAbstractNode _myAbstractNode;
  /**
   * Cleared by the first componentActivated call, so saved frame positions and icon states are
   * restored only once there.
   */
  private boolean _firstActivation = true;

  /**
   * True only while forceClose runs, so canClose skips the save prompt.
   */
  private boolean _closeWithoutDataChecks = false;

  private final MasterDynamicTimeWindowG2dObject timeWindowG2dObject;
  private TimeSeriesPointManager timeSeriesPointManager;

  /**
   * Read by saveMapLayout; set only for the span of a forceClose call.
   */
  private boolean skipSave = false;

  /**
   * Builds the view with no work session: the time window uses the default time zone, the point
   * manager gets a null name, and no map frames are opened.
   */
  public ViewRainSessionTopComponent() {
    initComponents();
    this.timeWindowG2dObject = new MasterDynamicTimeWindowG2dObject(TimeZone.getDefault());
    this.timeSeriesPointManager =
        new TimeSeriesPointManager(
            this::repaintAfterTimeSeriesPlotUpdate, timeWindowG2dObject, null);
    this.masterDynamicTimeWindow = new MasterDynamicTimeWindowToolbar(null, this, timeWindowG2dObject);
    setName(
        NbBundle.getMessage(ViewRainSessionTopComponent.class, "CTL_ViewRainSessionTopComponent"));
    setToolTipText(
        NbBundle.getMessage(ViewRainSessionTopComponent.class, "HINT_ViewRainSessionTopComponent"));
    setIcon(ImageUtilities.loadImage(ICON_PATH, true));
    this._workSession = null;
  }

  /**
   * Main Constructor. Creates internal frames for each map pane displayed in this view.
   *
   * @param workSession Database containing settings for this window.
   */
  public ViewRainSessionTopComponent(IWorkSession workSession) {
    this.setOpaque(false);
    this._workSession = workSession;
    // Times on the toolbar follow the session's display time zone.
    this.timeWindowG2dObject = new MasterDynamicTimeWindowG2dObject(_workSession.getTimeZoneForDisplay());
    // The point manager calls back into repaintAfterTimeSeriesPlotUpdate, which repaints every map
    // panel of this session.
    this.timeSeriesPointManager = new TimeSeriesPointManager(this::repaintAfterTimeSeriesPlotUpdate, this.timeWindowG2dObject, this.getWorkSession().getName());
    this.masterDynamicTimeWindow = new MasterDynamicTimeWindowToolbar(this._workSession, this, timeWindowG2dObject);
    // Here the layout is built after the toolbar exists, because the toolbar is added to jPanel1
    // just below.
    initComponents();


    jPanel1.setBorder(BorderFactory.createLineBorder(Color.BLACK));

    // Replaces the generated GroupLayout of jPanel1 so the toolbar can stretch across the full
    // width.
    jPanel1.setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = new Insets(2, 2, 2, 2);

    jPanel1.add(this.masterDynamicTimeWindow, gbc);

    setName(workSession.getName());
    setToolTipText(
        NbBundle.getMessage(ViewRainSessionTopComponent.class, "HINT_ViewRainSessionTopComponent"));
    setIcon(ImageUtilities.loadImage(ICON_PATH, true));

    // The work session has a hashtable to associate it with this view.
    _workSession.getWeakProperties().put(PREFERRED_ID, this);

    // The node's constructor reads _workSession from this view, so it must be created only after
    // the assignment above.
    _myAbstractNode = new AssociatedAbstractNode();

    List<IMapPanelSettings> mapPanels = _workSession.getMapPanels();

    // Sort MapPanels by Z-order to ensure proper layering in the JDesktopPane.
    List<IMapPanelSettings> mapPanelsSorted = new ArrayList<>();
    mapPanelsSorted.addAll(mapPanels);
    // Sorted ascending by z-order; each opened frame is brought to front, so the frame with the
    // largest z-order ends up on top.
    Collections.sort(mapPanelsSorted, new ZOrderSorter());

    // Add each MapPanel to the display.
    for (IMapPanelSettings mapPanelSettings : mapPanelsSorted) {
      // Settings that are not active are skipped inside this call.
      openOrInitializeMapWindow(mapPanelSettings);
    }

    // The node is made the activated node before it is registered on the work session and named
    // after the session.
    setActivatedNodes(new Node[]{_myAbstractNode});

    // Adds the session listener and session name only when no frame is tracked yet, because
    // setMapWindow(null) below does nothing if the node already holds null.
    if (_myAbstractNode.getMapPanelFrame() == null) {
      _workSession.addWeakPropertyChangeListener(_myAbstractNode);
      _myAbstractNode.setName("Session " + getName());
    }

    // must initialize the abstractnode with a null map window
    _myAbstractNode.setMapWindow(null);

    try {
      // Exposes this view, the annotation palette and the node to lookup consumers; a failure is
      // logged and construction carries on.
      associateLookup(Lookups.fixed(this, MapPanelAnnotationPalette.getPalette(null), _myAbstractNode));
    }
    catch (Exception exception) {
      MetVueLogger.log(
          ViewRainSessionTopComponent.class.getName(),
          workSession.getDescriptiveName(),
          Level.SEVERE,
          "Error during initialization",
          exception);
    }

    // Once the main window is ready, moves each frame back to its saved location and iconifies it
    // if the settings say so; componentActivated repeats this on first activation.
    WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

      @Override
      public void run() {
        if (ViewRainSessionTopComponent.this._workSession != null) {
          for (IMapPanelSettings mapPanelSettings :
              ViewRainSessionTopComponent.this._workSession.getMapPanels()) {
            // Frames were stored under PREFERRED_ID by openOrInitializeMapWindow; settings without
            // a frame yield null and are skipped.
            JInternalFrame frame = (JInternalFrame) mapPanelSettings.getWeakProperties().get(PREFERRED_ID);
            if (frame != null && frame instanceof MapInternalFrame) {
              frame.setLocation(mapPanelSettings.getX(), mapPanelSettings.getY());
              try {
                if (mapPanelSettings.isIconified()) {
                  frame.setIcon(true);
                }
              }
              catch (PropertyVetoException ex) {
                MetVueLogger.log(
                    ViewRainSessionTopComponent.class.getName(),
                    ViewRainSessionTopComponent.this._workSession.getDescriptiveName(),
                    Level.FINEST,
                    ex.getMessage(),
                    ex);
              }
            }
          }
        }
      }
    });
  }

  /**
   * Callback passed to the point manager; entries for settings with no associated panel are null
   * and skipped.
   */
  public void repaintAfterTimeSeriesPlotUpdate() {

    List<MapPanel> panels = this.getMapPanels();
    for(MapPanel panel: panels){

        if(panel != null){
            panel.repaintAfterTimeSeriesPlotUpdate();
        }
    }
  }

  /**
   * Returns one entry per map panel settings of the session, in session order, which may be null
   * where the helper finds no panel.
   */
  public List<MapPanel> getMapPanels(){

      List<MapPanel> panels = new ArrayList<>();

      for (IMapPanelSettings mapPanelSettings : this._workSession.getMapPanels()) {

          panels.add(SessionAndMapPanelHelpers.findAssociatedMapPanel(this._workSession, mapPanelSettings));
      }
      return panels;
  }

  /**
   * Repaints only while the toolbar is playing; otherwise a move or resize of a frame does nothing
   * here.
   */
  public void internalFrameLocationOrSizeChanged()
  {
    if (masterDynamicTimeWindow.isPlaying())
    {
      repaint();
    }
  }
  
  public void hideMasterDynamicTimeWindowToolbar()
  {
    // Hiding jPanel1 lets the desktop pane take the freed height in the vertical group.
    jPanel1.setVisible(false);
    jPanel1.remove(this.masterDynamicTimeWindow);
  }
  
  public void showMasterDynamicTimeWindowToolbar()
  {
    jPanel1.setVisible(true);
    // Installs a fresh GridBag layout each time, so the toolbar is laid out again at the top-left
    // and stretched horizontally.
    jPanel1.setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = new Insets(2, 2, 2, 2);

    jPanel1.add(this.masterDynamicTimeWindow, gbc);

    // Revalidation is needed because a component was added to a container that is already showing.
    jPanel1.revalidate();
    jPanel1.repaint();
  }
  
  public void clearActiveMapFrame()
  {
    // Index 0 of the desktop pane is the frontmost frame, so only that frame is reported as losing
    // focus.
    Component[] components = jDesktopPane1.getComponents();
    if ((components.length > 0)
            && (components[0] instanceof MapInternalFrame)) {
        IMapPanelSettings mapPanelSettings = ((MapInternalFrame) components[0]).getMapPanelSettings();
        ((WorkstationManager) _workSession.getParent())
                .fireMapPanelLostFocus(mapPanelSettings, (MapInternalFrame) components[0]);
    }
  }

  @Override
  public boolean canClose() {
    if (!_closeWithoutDataChecks) {
      // Prompting comes first; if the user cancels, super.canClose is not even consulted.
      return PromptForSaveAction.promptForSave(_workSession) && super.canClose();
    }

    return super.canClose();
  }

  /**
   * Closes the window without checking for unsaved data.
   *
   * @param skipSave whether saving the map layout is skipped while closing.
   */
  public synchronized void forceClose(boolean skipSave) {
    // The flags are meant to be seen only by canClose and saveMapLayout during close(); they are
    // reset afterwards so a later ordinary close prompts and saves again.
    this.skipSave = skipSave;
    _closeWithoutDataChecks = true;
    close();
    _closeWithoutDataChecks = false;
    this.skipSave = false;
  }

  public void showPropertiesEditorDialog() {
    _myAbstractNode.showPropertiesEditorDialog();
  }

  public boolean isSkipCallDeactivateOnClose() {
    return _skipCallDeactivateOnClose;
  }

  public void setSkipCallDeactivateOnClose(boolean _skipCallDeactivateOnClose) {
    this._skipCallDeactivateOnClose = _skipCallDeactivateOnClose;
  }

  public JDesktopPane getDesktopPanel() {
    return jDesktopPane1;
  }

  /**
   * Open a JInternalFrame to display a map pane within this window.
   *
   * @param mapPanelSettings Settings containing the map pane to add.
   */
  public void openOrInitializeMapWindow(IMapPanelSettings mapPanelSettings) {
    // Only active settings get a frame; for inactive ones the call does nothing.
    if (mapPanelSettings.isActive()) {
      MapInternalFrame frame = new MapInternalFrame(mapPanelSettings);

      frame.setClosable(true);
      frame.setMaximizable(true);
      frame.setResizable(true);
      frame.setVisible(true);
      frame.setIconifiable(true);
      
      // Tells the toolbar that another map window now exists, before its size and position are
      // settled.
      masterDynamicTimeWindow.mapWindowAdded();
 
      // default new windows to a fraction of the desktop panel size
      boolean newWindow = false;
      // A zero width or height marks settings never laid out. With an 800x600 desktop the frame
      // becomes 600x450 at (10,10), and the offset moves to 26 % 150 = 26; at 154 it would wrap to
      // 4.
      if (mapPanelSettings.getWidth() == 0 || mapPanelSettings.getHeight() == 0) {
        newWindow = true;
        Dimension d = jDesktopPane1.getSize();
        // During construction the desktop may not be laid out yet; a 0x0 size gives 0 here, which
        // the minimum checks below raise to 50.
        mapPanelSettings.setWidth((d.width * 3) / 4);
        mapPanelSettings.setHeight((d.height * 3) / 4);
        mapPanelSettings.setX(_newWindowOffset);
        mapPanelSettings.setY(_newWindowOffset);
        _newWindowOffset += 16;

        // Keep the offset within a quarter of the desktop size.
        try {
          _newWindowOffset = _newWindowOffset % (Math.min(d.width, d.height) / 4);
        }
        catch (Exception e) {
          // e.g. a desktop too small to divide by; keep the current offset
          MetVueLogger.log(
              ViewRainSessionTopComponent.class.getName(),
              _workSession.getDescriptiveName(),
              Level.FINE,
              "Error adjusting new window offset",
              e);
        }
      }

      // Saved sizes below the minimum are also raised and written back into the settings.
      if (mapPanelSettings.getWidth() < MINIMUMWIDTH) {
        mapPanelSettings.setWidth(MINIMUMWIDTH);
      }
      if (mapPanelSettings.getHeight() < MINIMUMHEIGHT) {
        mapPanelSettings.setHeight(MINIMUMHEIGHT);
      }

      jDesktopPane1.add(frame);

      // The size is set even when the frame is maximised just below, so restoring from maximised
      // returns to this size.
      frame.setSize(mapPanelSettings.getWidth(), mapPanelSettings.getHeight());

      // Keep track of this MapPanel's references within the window.
      mapPanelSettings.getWeakProperties().put(PREFERRED_ID, frame);

      // If this is the first MapPanel, maximize it.
      if (newWindow && (jDesktopPane1.getComponentCount() == 1)) {
        SwingUtilities.invokeLater(
            () -> {
              try {
                frame.setMaximum(true);
              }
              catch (Exception e) {
                MetVueLogger.log(
                    ViewRainSessionTopComponent.class.getName(),
                    _workSession.getDescriptiveName(),
                    Level.FINE,
                    "Error maximizing newly opened Map Window",
                    e);
              }
            });
      } // otherwise restore the saved position and size
      else {
        // Frames with saved settings, or added to a desktop that already has frames, get their
        // stored position and size.
        frame.setBounds(
            mapPanelSettings.getX(),
            mapPanelSettings.getY(),
            mapPanelSettings.getWidth(),
            mapPanelSettings.getHeight());
      }

      // Each frame gets its own listener, which removes itself in internalFrameClosed.
      frame.addInternalFrameListener(new MyInternalFrameListener());
      // Bringing the frame to front puts it at index 0 of the desktop, which clearActiveMapFrame
      // and componentActivated treat as the current frame.
      frame.toFront();

      try {
        // Selection may be vetoed; the frame then stays open but unselected and the veto is
        // logged.
        frame.setSelected(true);
      }
      catch (PropertyVetoException ex) {
        MetVueLogger.log(
            ViewRainSessionTopComponent.class.getName(),
            _workSession.getDescriptiveName(),
            Level.INFO,
            "Error selecting newly opened Map Window",
            ex);
      }
      // Add the MapPanel to the plot manager's windows.
      timeSeriesPointManager
          .addDialogAssociatedWithMapPanel(frame.getMapPanel());      
    }
  }

  /**
   * Deactivate the specified MapPanel, and remove the associated InternalFrame from the display.
   *
   * @param mapPanelSettings Settings of the MapPanel to remove from this view.
   */
  public void closeMapWindow(IMapPanelSettings mapPanelSettings) {
    // Acts only once the settings are already inactive, so callers must deactivate the map panel
    // before calling this.
    if (!mapPanelSettings.isActive()) {
      JInternalFrame frame =
          (JInternalFrame) mapPanelSettings.getWeakProperties().get(PREFERRED_ID);

      if ((frame != null) && (frame instanceof MapInternalFrame)) {

        // Save the map window settings
        ((MapInternalFrame) frame).saveSettings();

        remove(frame);

        try {
          // Closing fires the frame listener, which also removes the PREFERRED_ID entry and the
          // plot dialog and tells the toolbar; a veto is ignored and cleanup continues.
          frame.setClosed(true);
        }
        catch (PropertyVetoException ex) {
          // if cancelled, ignore.
        }

        // Free this frame from this view.
        mapPanelSettings.getWeakProperties().remove(PREFERRED_ID);

        ((MapInternalFrame) frame)
            .getMapPanel()
            .getTimeBasedTinEditor()
            .removeListener(_tinEditorTxnManager);
        
        timeSeriesPointManager.closeDialogAssociatedWithMapPanel(((MapInternalFrame) frame).getMapPanel());
      }
    }
  }

  /**
   * This method is called from within the constructor to initialize the form. WARNING: Do NOT
   * modify this code. The content of this method is always regenerated by the Form Editor.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Generated form code; the desktop holds the map frames and jPanel1 the toolbar strip.
    jDesktopPane1 = new javax.swing.JDesktopPane();
    jPanel1 = new javax.swing.JPanel();

    jDesktopPane1.setBackground(java.awt.SystemColor.control);
    // Resizing any ancestor triggers jDesktopPane1AncestorResized, which pulls frames back into
    // view.
    jDesktopPane1.addHierarchyBoundsListener(new java.awt.event.HierarchyBoundsListener() {
      public void ancestorMoved(java.awt.event.HierarchyEvent evt) {
      }
      public void ancestorResized(java.awt.event.HierarchyEvent evt) {
        jDesktopPane1AncestorResized(evt);
      }
    });

    jPanel1.setPreferredSize(new java.awt.Dimension(707, 64));

    javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGap(0, 707, Short.MAX_VALUE)
    );
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGap(0, 64, Short.MAX_VALUE)
    );

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jDesktopPane1)
      .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    // The desktop gets all spare height; jPanel1 stays at its preferred height directly below it.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(jDesktopPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 236, Short.MAX_VALUE)
        .addGap(0, 0, 0)
        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
    );
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Keeps each frame's top-left corner reachable after a resize, without changing its size. If
   * this view is 600 wide and a frame sits at x=700, it moves to x=590; a negative x or y is
   * clamped to 0. The checks use this component's size, not the desktop pane's.
   */
  private void jDesktopPane1AncestorResized(java.awt.event.HierarchyEvent evt) {//GEN-FIRST:event_jDesktopPane1AncestorResized

    for (IMapPanelSettings mapPanelSettings : _workSession.getMapPanels()) {

      JInternalFrame frame = (JInternalFrame) mapPanelSettings.getWeakProperties().get(PREFERRED_ID);

      if (frame != null) {
        int framex = frame.getX();
        int framey = frame.getY();
        int framewid = frame.getWidth();
        int framehgt = frame.getHeight();
        boolean changed = false;

        if (framex > this.getWidth()) {
          framex = this.getWidth() - 10;
          changed = true;
        }
        if (framey > this.getHeight()) {
          framey = this.getHeight() - 10;
          changed = true;
        }
        if (framex < 0) {
          framex = 0;
          changed = true;
        }
        if (framey < 0) {
          framey = 0;
          changed = true;
        }

        // Only call setBounds if the frame actually moved.
        if (changed) frame.setBounds(framex, framey, framewid, framehgt);
      }
    }
  }// GEN-LAST:event_jDesktopPane1AncestorResized

  @Override
  protected void componentActivated() {
    super.componentActivated();

    // Brings the compute log display in line with the session that has just become active.
    MetVueNbComputeLogging.getComputeLogging().reconcileActiveLogs(this._workSession.getName());

    Component[] components = jDesktopPane1.getComponents();
    // If the frontmost frame is selected, focus is reported for that map panel; otherwise, for the
    // whole work session.
    if ((components.length > 0)
        && (components[0] instanceof MapInternalFrame)
        && ((MapInternalFrame) components[0]).isSelected()) {
      IMapPanelSettings mapPanelSettings =
          ((MapInternalFrame) components[0]).getMapPanelSettings();
      ((WorkstationManager) _workSession.getParent())
          .fireMapPanelGainedFocus(mapPanelSettings, (MapInternalFrame) components[0]);
    }
    else {
      ((WorkstationManager) _workSession.getParent()).fireWorkSessionGainedFocus(_workSession, this);
    }

    // Repeats the location and icon restore run by invokeWhenUIReady in the constructor, once, the
    // first time the window is activated.
    if (_firstActivation) {
      _firstActivation = false;

      for (IMapPanelSettings mapPanelSettings : _workSession.getMapPanels()) {

        JInternalFrame frame =
            (JInternalFrame) mapPanelSettings.getWeakProperties().get(PREFERRED_ID);

        if ((frame != null) && (frame instanceof MapInternalFrame)) {
          frame.setLocation(mapPanelSettings.getX(), mapPanelSettings.getY());

          try {
            if (mapPanelSettings.isIconified()) {
              frame.setIcon(true);
            }
          }
          catch (PropertyVetoException ex) {
            MetVueLogger.log(
                ViewRainSessionTopComponent.class.getName(),
                _workSession.getDescriptiveName(),
                Level.FINEST,
                ex.getMessage(),
                ex);
          }
        }
      }
    }
  }

  @Override
  protected void componentDeactivated() {
    super.componentDeactivated();
  }

  @Override
  public int getPersistenceType() {
    // The window system does not save or restore this window between runs; it is rebuilt from the
    // work session.
    return TopComponent.PERSISTENCE_NEVER;
  }

  /**
   * Docks this component into the editor mode before opening it.
   */
  @Override
  public void open() {
    // Docks into the "editor" mode when the window system has one; otherwise the default placement
    // is used.
    Mode mode = WindowManager.getDefault().findMode("editor");
    if (mode != null) {
      mode.dockInto(this);
    }

    super.open();
  }

  @Override
  public void componentOpened() {
    super.componentOpened();
  }

  @Override
  protected void componentShowing() {
    super.componentShowing();
  }

  @Override
  public void componentClosed() {
    super.componentClosed();
    if (_workSession != null) {
      // Layouts are saved before the loop below removes the PREFERRED_ID entries through which
      // saveMapLayout finds the frames.
      saveMapLayout();

      for (IMapPanelSettings mapPanelSettings : _workSession.getMapPanels()) {
        JInternalFrame frame =
            (JInternalFrame) mapPanelSettings.getWeakProperties().get(PREFERRED_ID);

        if ((frame != null) && (frame instanceof MapInternalFrame)) {
          ((MapInternalFrame) frame).getMapPanel().stopWorkerThreads();
          ((MapInternalFrame) frame).getMapPanel().clearTINReferences();
        }

        // The entry is removed even for settings whose frame was not a MapInternalFrame.
        mapPanelSettings.getWeakProperties().remove(PREFERRED_ID);
      }

      _workSession.getWeakProperties().remove(PREFERRED_ID);

      // Callers that set the skip flag keep the session active while its view closes.
      if (!_skipCallDeactivateOnClose) {
        _workSession.setActive(false);
      }
    }
  }

  private void readPropertiesImpl(Properties p) {
    String version = p.getProperty("version");
  }

  @Override
  protected String preferredID() {
    return PREFERRED_ID;
  }

  /**
   * The platform's undo/redo actions for this window use this manager, which forwards to the
   * active frame's TIN editor.
   */
  public UndoRedo getUndoRedo() {
    return _tinEditorTxnManager;
  }

  void saveMapLayout() {

    // skip saving when forceClose was asked to skip it
    if (_workSession != null && !skipSave) {

      for (IMapPanelSettings mapPanelSettings : _workSession.getMapPanels()) {
        JInternalFrame frame =
            (JInternalFrame) mapPanelSettings.getWeakProperties().get(PREFERRED_ID);

        if ((frame != null) && (frame instanceof MapInternalFrame)) {
          ((MapInternalFrame) frame).saveSettings();
        }
      }
    }
  }

  /**
   * Arrange the non-minimized MapPanel windows in a grid occupying the entire work area.
   */
  public void tileWindows() {
    int windowCount;
    int rows = 0;
    int cols = 0;

    JDesktopPane child = jDesktopPane1;

    // Get the number of non iconified windows
    try {
      windowCount = getNonIconifiedWindowCount(child);

      if (windowCount <= 0) // No child windows found
      {
        return;
      }

      // Frames are assigned in desktop component order, so the frontmost frame takes the top-left
      // cell.
      JInternalFrame[] nonIconifiedFrames = getNonIconifiedInternalFrames(child);

      // tile vertically?
      if (child.getWidth() > child.getHeight()) {
        cols = (int) Math.ceil(Math.sqrt(windowCount));
        rows = (int) Math.ceil(((double) windowCount / (double) cols));
      } // tile horizontally
      else {
        rows = (int) Math.ceil(Math.sqrt(windowCount));
        cols = (int) Math.ceil(((double) windowCount / (double) rows));
      }

      int curwin = 0;
      Rectangle rect = new Rectangle();
      for (int currow = 0; currow < rows && curwin < windowCount; currow++) {
        rect.y = (int) (((double) child.getHeight() / (double) rows) * (double) currow);
        // Each height is the next rounded boundary minus this one, so rows meet without gaps: 100
        // pixels over 3 rows gives heights 33, 33 and 34.
        rect.height =
            (int) (((double) child.getHeight() / (double) rows) * (double) (currow + 1))
                - rect.y;

        for (int curcol = 0; curcol < cols && curwin < windowCount; curcol++) {
          curwin++;
          rect.x = (int) (((double) child.getWidth() / (double) cols) * (double) curcol);
          rect.width =
              (int) (((double) child.getWidth() / (double) cols) * (double) (curcol + 1))
                  - rect.x;

          // Force last frame to fill right side.
          if (curwin == windowCount) {
            rect.width = child.getWidth() - rect.x;
          }

          // make sure window isn't maximized
          if (nonIconifiedFrames[curwin - 1].isMaximum()) {
            // A maximised frame ignores setBounds until it is un-maximised.
            nonIconifiedFrames[curwin - 1].setMaximum(false);
          }

          nonIconifiedFrames[curwin - 1].setBounds(rect);
        }
      }
    }
    catch (Exception e) {
      // Do nothing
    }
  }

  /**
   * Cascade all maps shown in the Map Panel.
   */
  public void cascadeWindows() {
    Rectangle rect;

    JDesktopPane child = jDesktopPane1;

    try {
      // Any windows to cascade?
      if (child.getComponentCount() <= 0) {
        return;
      }

      // Get the first child and use it to determine the offset of each window.
      JInternalFrame f = (JInternalFrame) child.getComponent(0);

      int windowCount = getNonIconifiedWindowCount(child);
      if (windowCount >= 1) 
      {
        Point offset = f.getRootPane().getLocation();

        // Shrink the window size by the total offset so the cascade fills the desk pane
        int winSizeX = child.getWidth() - (windowCount * offset.x);
        int winSizeY = child.getHeight() - (windowCount * offset.y);

        // set a min size for map windows if the window count is huge
        if (winSizeX < child.getWidth() / 2) {
          winSizeX = child.getWidth() / 2;
        }
        if (winSizeY < child.getHeight() / 2) {
          winSizeY = child.getHeight() / 2;
        }

        rect = new Rectangle();

        // Set location of window
        int xanchor = 0;

        // Starting one offset before the origin means the first frame placed lands at (0,0) after
        // the increment in the loop.
        rect.x = -offset.x;
        rect.y = -offset.y;
        rect.width = winSizeX;
        rect.height = winSizeY;

        // Walks from the back component to index 0, so the frontmost frame is placed last, at the
        // largest offset.
        for (int i = child.getComponentCount() - 1; i >= 0; i--) {

          if ((child.getComponent(i) instanceof JInternalFrame)
              && !((JInternalFrame) child.getComponent(i)).isIcon()) 
          {
            if (((JInternalFrame) child.getComponent(i)).isMaximum()) 
            {
              ((JInternalFrame) child.getComponent(i)).setMaximum(false);
            }

            rect.x += offset.x;
            rect.y += offset.y;

            int xw = rect.x + winSizeX;
            int yh = rect.y + winSizeY;

            // Start over at the top of the desktop pane
            if (yh > child.getHeight()) {
              xanchor += offset.x;
              rect.x = -offset.x + xanchor;
              rect.y = 0;
              i++;
            } // Wrap around at the right side of the desktop pane horizontally
              else if (xw > child.getWidth()) {
              xanchor = 0;
              rect.x = -offset.x;
              rect.y = -offset.y;
              i++;
            } 
            else {
              child.getComponent(i).setBounds(rect);
            }
          }
        }
      }
    }
    catch (Exception e) {
      // Do nothing
    }
  }

  /**
   * Get the list of windows that are not minimised of the currently selected view.
   *
   * @return JInternalFrame[]
   */
  public JInternalFrame[] getNonIconifiedInternalFrames() {
    return getNonIconifiedInternalFrames(jDesktopPane1);
  }

  /**
   * The array is sized by the same non-iconified count used to fill it, in component order, so
   * every slot is filled.
   */
  private JInternalFrame[] getNonIconifiedInternalFrames(JDesktopPane child) {
    int count = getNonIconifiedWindowCount(child);
    JInternalFrame[] jif = new JInternalFrame[count];
    int cur = 0;
    for (int i = 0; i < child.getComponentCount(); i++) {
      Component c = child.getComponent(i);
      if ((c instanceof JInternalFrame) && !((JInternalFrame) c).isIcon()) {
        jif[cur] = (JInternalFrame) c;
        cur++;
      }
    }
    return jif;
  }

  /**
   * @return the number of windows that are not minimized
   */
  public int getNonIconifiedWindowCount() {
    return getNonIconifiedWindowCount(jDesktopPane1);
  }

  private int getNonIconifiedWindowCount(JDesktopPane child) {
    // Count the internal windows, ignoring minimized windows.
    int count = 0;
    for (int i = 0; i < child.getComponentCount(); i++) {
      Component c = child.getComponent(i);
      if ((c instanceof JInternalFrame) && !((JInternalFrame) c).isIcon()) {
        count++;
      }
    }

    return count;
  }

  public TimeSeriesPointManager getTimeSeriesPointManager()
  {
    return this.timeSeriesPointManager;
  }

  /**
   * Frames at a lower desktop index paint above the target, so only those are tested. Example:
   * target at (100,100,400,300) and another frame at (300,150,200,200), grown to
   * (292,122,208,228), overlap in (292,122,208,228), which is returned as (192,22,208,228)
   * relative to the target's origin.
   */
  public List<Rectangle> getRectanglesOfInternalFramesDrawingOverThisOne(JInternalFrame frame){
    List<Rectangle> rectangles = new ArrayList<>();
    int targetIndex = jDesktopPane1.getIndexOf(frame);
    Rectangle targetBounds = frame.getBounds();
    Point frameLocation = frame.getLocation();
    for (int i = 0; i < targetIndex; i++) {
      Component c = jDesktopPane1.getComponent(i);

      if (c instanceof JInternalFrame && c != frame) {
        JInternalFrame f = (JInternalFrame) c;
        Rectangle currentBounds = f.getBounds();
        expandBoundsToIncludeTitleBarAndBorder(currentBounds);
        if (currentBounds.intersects(targetBounds)) {
          Rectangle intersection = currentBounds.intersection(targetBounds);
          intersection = new Rectangle(intersection.x - frameLocation.x, intersection.y - frameLocation.y, intersection.width, intersection.height);
          rectangles.add(intersection);
        }
      }
    }
    return rectangles;
  } 

  /**
   * Moves the top edge up by 28 and the left edge left by 8 pixels, leaving the bottom and right
   * edges where they were.
   */
  private static void expandBoundsToIncludeTitleBarAndBorder(Rectangle currentBounds) {

    int extraHeight = 28;

    currentBounds.y -= extraHeight;
    currentBounds.height += extraHeight;

    int extraWidth = 8;

    currentBounds.x -= extraWidth;
    currentBounds.width += extraWidth;

  }

  /**
   * Compare two MapPanel Settings based on their Z-order.
   */
  private class ZOrderSorter implements Comparator<IMapPanelSettings> {

    @Override
    public int compare(IMapPanelSettings mp1, IMapPanelSettings mp2) {
      return mp1.getZOrder() - mp2.getZOrder();
    }
  }

  /**
   * Each map frame gets one; it keeps plot dialogs, the toolbar, the undo/redo manager and the
   * node in step with that frame.
   */
  private class MyInternalFrameListener extends InternalFrameAdapter {

    @Override
    public void internalFrameClosing(InternalFrameEvent e) {

      // Remove reference to the InternalFrame from the MapPanel,
      // so it can cleanup.
      if ((e.getInternalFrame() != null) && (e.getInternalFrame() instanceof MapInternalFrame)) {
        ((MapInternalFrame) e.getInternalFrame())
            .getMapPanelSettings()
            .getWeakProperties()
            .remove(PREFERRED_ID);
        ViewRainSessionTopComponent.this.timeSeriesPointManager.closeDialogAssociatedWithMapPanel(((MapInternalFrame) e.getInternalFrame()).getMapPanel());
        // The toolbar is told which window closed by its settings name.
        ViewRainSessionTopComponent.this.masterDynamicTimeWindow.mapWindowClosing(((MapInternalFrame) e.getInternalFrame()).getMapPanelSettings().getName());
      }

      super.internalFrameClosing(e);
    }

    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
      super.internalFrameClosed(e);

      // Frame has been closed completely, so remove the property change listener.
      // This is necessary to ensure the MapInternalFrame can be destroyed.
      if (e.getInternalFrame() instanceof MapInternalFrame) {
        ((MapInternalFrame) e.getInternalFrame()).removeInternalFrameListener(this);

        ((MapInternalFrame) e.getInternalFrame())
            .getMapPanel()
            .getTimeBasedTinEditor()
            .removeListener(_tinEditorTxnManager);

        // Clearing the active frame also unhooks the manager from the closed frame's editor and
        // discards edits.
        if (_tinEditorTxnManager.getActiveMapInternalFrame()
            == (MapInternalFrame) e.getInternalFrame()) {
          _tinEditorTxnManager.setActiveMapInternalFrame(null);
        }
      }
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent e) {
      super.internalFrameActivated(e);

      if (e.getInternalFrame() instanceof MapInternalFrame) {
        // Activating a map frame points both the undo/redo manager and the properties node at it;
        // any other frame resets both to the session.
        _tinEditorTxnManager.setActiveMapInternalFrame((MapInternalFrame) e.getInternalFrame());
        _myAbstractNode.setMapWindow((MapInternalFrame) e.getInternalFrame());
      }
      else {
        _tinEditorTxnManager.setActiveMapInternalFrame(null);
        _myAbstractNode.setMapWindow(null);
      }
    }

    @Override
    public void internalFrameDeactivated(InternalFrameEvent e) {
      super.internalFrameDeactivated(e);
    }
  }

  /**
   * Keeps no edits of its own: undo, redo, their availability and their names all come from the
   * TIN editor of the active map frame, and with no active frame nothing can be undone or redone.
   */
  public class ViewRainSessionTinEditorTxnManager extends UndoRedo.Manager
      implements EditEventListener {

    private MapInternalFrame _activeMapInternalFrame = null;

    @Override
    public String getRedoPresentationName() {
      // An empty name is returned when there is no active frame or its panel has no TIN editor.
      if (_activeMapInternalFrame == null) {
        return "";
      }

      TimeBasedTinEditor tinEditor =
          _activeMapInternalFrame.getMapPanel().getTimeBasedTinEditor();

      if (tinEditor != null) {
        return "Redo Edit";
      }
      else {
        return "";
      }
    }

    @Override
    public String getUndoPresentationName() {
      if (_activeMapInternalFrame == null) {
        return "";
      }

      TimeBasedTinEditor tinEditor =
          _activeMapInternalFrame.getMapPanel().getTimeBasedTinEditor();

      if (tinEditor != null) {
        return "Undo Edit";
      }
      else {
        return "";
      }
    }

    @Override
    public boolean canUndo() {
      if (_activeMapInternalFrame == null) {
        return false;
      }

      TimeBasedTinEditor tinEditor =
          _activeMapInternalFrame.getMapPanel().getTimeBasedTinEditor();
      return tinEditor != null && tinEditor.canUndo();
    }

    @Override
    public synchronized boolean canRedo() {
      if (_activeMapInternalFrame == null) {
        return false;
      }

      TimeBasedTinEditor tinEditor =
          _activeMapInternalFrame.getMapPanel().getTimeBasedTinEditor();
      return tinEditor != null && tinEditor.canRedo();
    }

    @Override
    public synchronized void redo() throws CannotRedoException {
      if (_activeMapInternalFrame == null) {
        return;
      }

      TimeBasedTinEditor tinEditor =
          _activeMapInternalFrame.getMapPanel().getTimeBasedTinEditor();

      // canRedo() here rechecks the active frame before redoing.
      if (tinEditor != null && canRedo()) {
        try {
          // Redraw is disabled during the redo; the finally block re-enables it, invalidates and
          // repaints the map even if the redo throws.
          _activeMapInternalFrame.getMapPanel().allowRedraw(false);
          tinEditor.redo();
        }
        catch (Exception e) {
          // Do nothing
        }
        finally {
          _activeMapInternalFrame.getMapPanel().allowRedraw(true);
          _activeMapInternalFrame.getMapPanel().invalidateMap();
          _activeMapInternalFrame.getMapPanel().repaint();
        }
      }
    }

    @Override
    public synchronized void undo() throws CannotUndoException {
      if (_activeMapInternalFrame == null) {
        return;
      }

      TimeBasedTinEditor tinEditor =
          _activeMapInternalFrame.getMapPanel().getTimeBasedTinEditor();

      if (tinEditor != null && tinEditor.canUndo()) {
        try {
          // Same pattern as redo: drawing is paused for the undo and always restored afterwards.
          _activeMapInternalFrame.getMapPanel().allowRedraw(false);
          tinEditor.undo();
        }
        catch (Exception e) {
          // Do nothing
        }
        finally {
          _activeMapInternalFrame.getMapPanel().allowRedraw(true);
          _activeMapInternalFrame.getMapPanel().invalidateMap();
          _activeMapInternalFrame.getMapPanel().repaint();
        }
      }
    }

    public MapInternalFrame getActiveMapInternalFrame() {
      return _activeMapInternalFrame;
    }

    /**
     * Moves this manager's edit listener from the previous frame's TIN editor to the new one's.
     * Passing the frame already held removes and re-adds the same listener.
     */
    public void setActiveMapInternalFrame(MapInternalFrame _activeMapInternalFrame) {

      if (this._activeMapInternalFrame != null) {
        this._activeMapInternalFrame
            .getMapPanel()
            .getTimeBasedTinEditor()
            .removeListener(this);
      }

      this._activeMapInternalFrame = _activeMapInternalFrame;

      if (this._activeMapInternalFrame != null) {
        this._activeMapInternalFrame
            .getMapPanel()
            .getTimeBasedTinEditor()
            .addListener(this);
      }

      // Discarding edits makes the manager notify its listeners, so the undo/redo action states
      // are read again from the new editor.
      super
          .discardAllEdits(); // allows the editor to fire canRedo updates
    }

    @Override
    public void editEventOccurred(EditEvent e) {
      // Does nothing unless the active frame's panel has a TIN grid.
      if (_activeMapInternalFrame != null
          && _activeMapInternalFrame.getMapPanel() != null
          && _activeMapInternalFrame.getMapPanel().getTinGrid() != null) {
        super
            .discardAllEdits(); // allows the editor to fire canRedo updates

        // support for the icons on the left of the tab and for the title bar
        _activeMapInternalFrame
            .getMapPanel()
            .getTinGrid()
            .setModified(
                _activeMapInternalFrame
                    .getMapPanel()
                    .getTimeBasedTinEditor()
                    .canUndo());

        // support for save mnemonic enabled/disabled
        SaveTimeSeriesAction.getInstance().checkEnabledState();
      }
    }
  }

  /**
   * Properties node for this view; it represents the work session, or the map panel settings of
   * the active frame once one is set. It listens weakly to the explorer manager and the
   * workstation manager.
   */
  public class AssociatedAbstractNode extends MetVueNode implements PropertyChangeListener {

    private boolean _propertySetsDefined = false;
    boolean _inGetProp = false;
    private MapInternalFrame _mapInternalFrame = null;
    private SheetDialog _dlg;

    public AssociatedAbstractNode() {
      // Reads the enclosing view's _workSession, so it must be created after the outer constructor
      // has assigned it.
      super(Children.LEAF, _workSession);

      WorkstationTreeViewTopComponent explorer = WorkstationTreeViewTopComponent.getDefault();

      explorer
          .getExplorerManager()
          .addPropertyChangeListener(WeakListeners.propertyChange(this, null));

      WorkstationManager mgr = WorkstationManager.getWorkstationManager();
      mgr.addWeakPropertyChangeListener(this);
    }

    @Override
    public PropertySet[] getPropertySets() {
      PropertySet[] retval;

      // When the tree shows a node for the same settings, its property sets are used, preferring
      // the set of the tree's selected node; otherwise the node's own sets are used.
      Node nodeFromTree =
          WorkstationTreeViewTopComponent.getDefault()
              .getTree()
              .getAssociatedNodeForSettings(getSettings());
      if (nodeFromTree != null) {
        retval =
            WorkstationTreeViewTopComponent.getDefault().getTree().getPropertySetOfSelectedNode();
        if (retval == null) {
          retval = nodeFromTree.getPropertySets();
        }
      }
      else {
        retval = super.getPropertySets();
      }

      return retval;
    }

    private void setMapWindow(MapInternalFrame mapInternalFrame) {

      // Does nothing when the frame is unchanged, including null to null.
      if (mapInternalFrame != _mapInternalFrame) {
        try {
          if (_mapInternalFrame != null) {
            _mapInternalFrame.getMapPanelSettings().removeWeakPropertyChangeListener(this);
          }
          // The session listener is always removed before switching, then re-added only when the
          // node goes back to the session; removal errors are ignored.
          _workSession.removeWeakPropertyChangeListener(this);
        }
        catch (Exception e) {
        }

        _mapInternalFrame = mapInternalFrame;

        if (_mapInternalFrame != null) {
          _mapInternalFrame.getMapPanelSettings().addWeakPropertyChangeListener(this);
          setName("Map Window " + _mapInternalFrame.getMapPanelSettings().getName());
        }
        else {
          _workSession.addWeakPropertyChangeListener(this);
          setName("Session " + ViewRainSessionTopComponent.this.getName());
        }

        // Property sheets are told to refresh later on the event thread, after the switch has
        // finished.
        SwingUtilities.invokeLater(
            new Runnable() {
              @Override
              public void run() {
                firePropertyChange(null, null, null);
              }
            });
      }
    }

    @Override
    public String getDisplayName() {
      // Uses the tree node's display name for the same settings when one exists.
      Node nodeFromTree =
          WorkstationTreeViewTopComponent.getDefault()
              .getTree()
              .getAssociatedNodeForSettings(getSettings());
      if (nodeFromTree != null) {
        return nodeFromTree.getDisplayName();
      }
      else return super.getDisplayName();
    }

    public void showPropertiesEditorDialog() {
      // The dialog is built once and reused on every later call.
      if (_dlg == null) {
        _dlg = new SheetDialog(null, this);
      }

      WindowUtilities.toFront(_dlg);
      _dlg.setVisible(true);
    }

    @Override
    public boolean nodeHoldsFocus() {
      return false;
    }

    @Override
    public String getHtmlNameContent() {
      return getSettings().getName();
    }

    @Override
    public ICommonWorkspaceSettings getSettings() {
      // Settings of the active frame when there is one, otherwise the work session.
      if (_mapInternalFrame != null) {
        return _mapInternalFrame.getMapPanelSettings();
      }
      else {
        return _workSession;
      }
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
      // Events from other threads are re-posted to the event thread and handled there.
      if (!SwingUtilities.isEventDispatchThread()) {
        SwingUtilities.invokeLater(
            new Runnable() {
              @Override
              public void run() {
                propertyChange(evt);
              }
            });

        // Let the code finish on the event thread.
        return;
      }

      super.propertyChange(evt);
      // A TIN modification change resets this view's title to the session name.
      if ("tinModificationChanged".equals(evt.getPropertyName())) {
        ViewRainSessionTopComponent.this.setName(_workSession.getName());
      }
      else if (evt.getPropertyName().equals("layersettingschanged")) {
        setMapWindow(_mapInternalFrame);
      }
      else if (evt.getPropertyName().equals("mappanelgainedfocus")
          && evt.getOldValue() != _mapInternalFrame) {
        setMapWindow((MapInternalFrame) evt.getOldValue());
      }
      else if (evt.getPropertyName().equals("worksessiongainedfocus")) {
        setMapWindow(null);
      }
      else if (evt.getPropertyName()
          .equals("imagerotationcenterpointchoicechanged")
          || evt.getPropertyName()
          .equals("imagerotationuserdefinedcenterpointchanged")) {
        // Image rotation center changes reset the defined flag and trigger a refresh of property
        // sheets.
        _propertySetsDefined = false;
        SwingUtilities.invokeLater(
            new Runnable() {
              @Override
              public void run() {
                firePropertyChange(null, null, null);
              }
            });
      }
    }

    public ViewRainSessionTopComponent getAssociatedTopComponent() {
      return ViewRainSessionTopComponent.this;
    }

    public MapInternalFrame getMapPanelFrame() {
      return _mapInternalFrame;
    }
  }

  public IWorkSession getWorkSession() {
    return _workSession;
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JDesktopPane jDesktopPane1;
  /**
   * Holds the master time-window toolbar, hidden and shown by the toolbar methods.
   */
  private javax.swing.JPanel jPanel1;
  // End of variables declaration//GEN-END:variables
}
