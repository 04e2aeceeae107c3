/*
 * Represents one map window's settings as a tree node and keeps it in step with that map's frame
 * inside the session's top component. The session window is looked up in the parent session's weak
 * properties, and the map's frame in this settings' weak properties, both under the key
 * ViewRainSessionTopComponent's simple class name. Workstation property change events refresh the
 * display name, keep tree selection and frame selection in step through the nodeHoldsFocus flag,
 * and open the properties dialog. Popup actions open, show, close, hide, copy, rename or delete
 * the map window; each changes the settings, saves, then updates the window and the tree.
 */
package hec.metvue.nb.nodes;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.ActivatePropertiesWindow;
import hec.metvue.nb.actions.EditMapProjection;
import hec.metvue.nb.actions.InheritParentColorScaleSettings;
import hec.metvue.nb.actions.InheritParentMapProjectionSettings;
import hec.metvue.nb.actions.InheritParentPaletteSettings;
import hec.metvue.nb.actions.InheritParentScaleSettings;
import hec.metvue.nb.actions.map.SyncMaps;
import hec.metvue.nb.clientsupport.SheetDialog;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.colorscale.IColorScaleManager;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import org.openide.nodes.Node;
import org.openide.util.actions.Presenter;
import org.openide.windows.TopComponent;

import rma.swing.WindowUtilities;

/**
 * Tree node for a single map window; its children come from a MapPanelNodeContainer holding the
 * same settings.
 */
public class MapPanelNode extends MetVueNode<IMapPanelSettings> {
  /**
   * Builds the children first, then fills in a missing color scale name before anything reads it.
   * If the settings are marked active and the session window exists but has no frame registered
   * for them, the frame is opened now. The node registers for workstation events last, so
   * propertyChange only runs on a fully set-up node.
   */
  public MapPanelNode(IMapPanelSettings mapPanelSettings) {
    super(new MapPanelNodeContainer(mapPanelSettings), mapPanelSettings);
    setIconBaseWithExtension("hec/metvue/nb/resources/icons/lightning.png");
    validateColorScale();
    if (getSettings().isActive()) {
      // Every frame lookup in this class takes the same two steps: the session window comes from
      // the parent session's weak properties, and the frame from this settings' weak properties,
      // using the same key.
      ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent)getSettings().getParent().getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
      if (tcMapWindow != null) {
        Component c = (Component)getSettings().getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
        if (c == null) {
          tcMapWindow.openOrInitializeMapWindow(getSettings());
        }
      }
    }
    WorkstationManager.AddWeakPropertyChangeListener(this);
  }
  /**
   * Returns null when the session window is absent, or when no component is registered for these
   * settings, or when the registered component is not a MapInternalFrame.
   */
  public MapInternalFrame getAssociatedMapFrame() {
    ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent)getSettings().getParent().getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
    if (tcMapWindow != null) {
      Component c = (Component)getSettings().getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
      if (c instanceof MapInternalFrame) {
        return (MapInternalFrame)c;
      }
    }
    return null;
  }

  /**
   * Acts only when a scale name and a palette name are both set and the combined color scale name
   * is null. For example, scale "A", palette "B" and no color scale becomes whatever name the
   * manager returns for that pair. Any other combination leaves the settings untouched.
   */
  private void validateColorScale() {
    String scaleName = getSettings().getScaleName();
    String colorScaleName = getSettings().getColorScaleName();
    String paletteName = getSettings().getPaletteName();
    if ((scaleName != null && paletteName != null) && (colorScaleName == null)) {
      IColorScaleManager colorScaleManager = WorkstationManager.getWorkstationManager().getColorScaleManager();
      String newColorScale = colorScaleManager.getOrCreateColorScale(scaleName, paletteName);
      getSettings().setColorScaleName(newColorScale);
    }
  }

  @Override
  public String getHtmlNameContent() {
    return getSettings().getName();
  }

  /**
   * An active map is brought to the front; an inactive one is opened.
   */
  public Action getPreferredAction() {
    if (getSettings().isActive()) {
      return new BringMapToForeground();
    } else {
      return new OpenMapPanel();
    }
  }

  @Override
  public String getDisplayName() {
    // The parent session's name is put first, so session "S1" and a map node named "Map" display
    // as "S1 - Map".
    return getSettings().getParent().getName() + " - " + super.getDisplayName();
  }

  /**
   * Null entries become separators in the popup. Open appears only for an inactive map; Show and
   * Close appear only for an active one.
   */
  public Action[] getActions(boolean context) {
    ArrayList<Action> aList = new ArrayList<>();
    aList.add(new MapPanelsMenu());
    aList.add(null);
    aList.add(new SyncMaps(getSettings()));
    aList.add(null);
    aList.add(new InheritParentColorScaleSettings(getSettings(), "Session"));
    aList.add(new InheritParentMapProjectionSettings(getSettings(), "Session"));
    aList.add(new InheritParentPaletteSettings(getSettings(), "Session"));
    aList.add(new InheritParentScaleSettings(getSettings(), "Session"));
    aList.add(new EditMapProjection(getSettings()));
    aList.add(null);
    if (!getSettings().isActive()) {
      aList.add(new OpenMapPanel());
    } else {
      aList.add(new BringMapToForeground());
      aList.add(new CloseMapPanel());
    }
    aList.add(null);
    aList.add(new ActivatePropertiesWindow());
    return aList.toArray(new Action[0]);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    super.propertyChange(evt);
    // The inactive flag change applies only to the event whose source has the same descriptive
    // name as these settings. The location change refreshes the name using plain name content. For
    // the properties dialog request, focus is claimed before the dialog is shown.
    if (evt.getPropertyName().equals("mappanelinactiveflagchanged") && evt.getSource() instanceof IMapPanelSettings && ((IMapPanelSettings)evt.getSource()).getDescriptiveName().equals(getSettings().getDescriptiveName())) {
      fireDisplayNameChange("", getHtmlDisplayName());
    } else if (evt.getPropertyName().equals("mappanellocationchanged")) {
      fireDisplayNameChange("", getHtmlNameContent());
    } else if (evt.getPropertyName().equals("mappanelgainedfocus")) {
      focusGainedEvent(evt);
    } else if (evt.getPropertyName().equals("mappanellostfocus")) {
      focusLostEvent(evt);
    } else if (evt.getPropertyName().equals("selectedNodes")) {
      handleNodeSelectionEvent(evt);
    } else if (evt.getPropertyName().equals("displaypropertiesdialog") && evt.getNewValue().equals(getSettings())) {
      nodeHoldsFocus = true;
      displayPropertiesDialog();
    }
  }

  /**
   * Clears focus only if this node held it and the event names these settings; the frame is then
   * deselected.
   */
  private void focusLostEvent(PropertyChangeEvent evt) {
    if (nodeHoldsFocus && (evt.getNewValue() != null && evt.getNewValue().equals(getSettings()))) {
      nodeHoldsFocus = false;
      unselectAssociatedMapFrameFromSessionTopComponent();
    }
  }

  /**
   * When these settings' frame gains focus, selects this node in the tree. It does nothing if the
   * node already holds focus, or if the tree's current selection lies under this node, so a
   * selected child is not replaced by its parent.
   */
  private void focusGainedEvent(PropertyChangeEvent evt) {
    if (!nodeHoldsFocus && (evt.getNewValue() != null && evt.getNewValue().equals(getSettings())) && !WorkstationTreeViewTopComponent.findInstance().getTree().isParentOfSelectedNode(this)) {
      WorkstationTreeViewTopComponent.findInstance().getTree().setSelectedNode(this);
    }
  }

  /**
   * Created on first request and reused afterwards; equals also compares it.
   */
  private SheetDialog sheetDialog;
  private void displayPropertiesDialog() {
    if (sheetDialog == null) {
      sheetDialog = new SheetDialog(null, this);
    }
    // Raised before being made visible, so a dialog that is already open comes back on top.
    WindowUtilities.toFront(sheetDialog);
    sheetDialog.setVisible(true);
  }

  /**
   * Finds the first selected node that is this node or one of its descendants. nodeHoldsFocus
   * records whether one was found, and if none was, the frame is deselected. A new value that is
   * not a Node[] is ignored.
   */
  private void handleNodeSelectionEvent(PropertyChangeEvent evt) {
    boolean nodeFound = false;
    if (evt.getNewValue() instanceof Node[]) {
      Node[] nodes = (Node[])evt.getNewValue();
      for (Node n : nodes) {
        if (isThisMeOrAChild(n)) {
          nodeFound = handleNodeSelection(n);
          break;
        }
      }
      nodeHoldsFocus = nodeFound;
      if (!nodeHoldsFocus) {
        unselectAssociatedMapFrameFromSessionTopComponent();
      }
      return;
    }
  }

  /**
   * Brings the frame forward when the map is active. The test is true when n is this node itself
   * or lies three or more levels below it; the tree's scroll position is then restored. For a
   * direct child or grandchild, n is selected again in the tree. Always returns true.
   */
  private boolean handleNodeSelection(Node n) {
    if (getSettings().isActive()) {
      bringMapPanelFrameToFront();
    }
    if ((n.getParentNode() != this) && (n.getParentNode() == null || n.getParentNode().getParentNode() != this)) {
      addEventToQueueToResetScrollbarToExpectedLocation();
    } else {
      WorkstationTreeViewTopComponent.findInstance().getTree().setSelectedNode(n);
    }
    boolean nodeFound = true;
    return nodeFound;
  }

  /**
   * Walks up the parent chain recursively. It is true when this node is n or any ancestor of n,
   * and false once a null parent is reached.
   */
  private boolean isThisMeOrAChild(Node node) {
    if (node == this) {
      return true;
    }
    if (node.getParentNode() != null) {
      return isThisMeOrAChild(node.getParentNode());
    }
    return false;
  }

  /**
   * Reads the scroll value now and applies it again in a later event-queue task. The tree
   * therefore ends at the position it had when the selection was handled, whatever runs in
   * between.
   */
  private void addEventToQueueToResetScrollbarToExpectedLocation() {
    JScrollBar scrollBar = WorkstationTreeViewTopComponent.findInstance().getTree().getVerticalScrollBar();
    if (scrollBar != null) {
      int old = scrollBar.getValue();
      SwingUtilities.invokeLater(() -> {
        scrollBar.setValue(old);
      });
    }
  }

  /**
   * Called from elsewhere in this package; it drops focus, redraws the name and deselects the
   * frame.
   */
  void setNodeInactive() {
    nodeHoldsFocus = false;
    fireDisplayNameChange("", getHtmlDisplayName());
    unselectAssociatedMapFrameFromSessionTopComponent();
  }

  @Override
  public String getShortDescription() {
    // Description to be displayed when the user hovers over the Map Node in the Tree.
    return "<html>Map Window: " + super.getShortDescription() + "<br> &nbsp;&nbsp; A Map Window contains a single dataset, and is used for visualization/processing of that data.<br> &nbsp;&nbsp; Expand and right click Tin Node to add/change data." + "</html>";
  }

  /**
   * Enabled only for an active map; when enabled, its popup item is drawn in bold.
   */
  protected class BringMapToForeground extends AbstractAction implements Presenter.Popup {
    public BringMapToForeground() {
      super("Show Map Window");
      setEnabled(getSettings().isActive());
    }

    @Override
    public JMenuItem getPopupPresenter() {
      JMenuItem i = new JMenuItem(this);
      try {
        if (isEnabled()) {
          Font f = new Font(i.getFont().getName(), Font.BOLD, i.getFont().getSize());
          i.setFont(f);
        }
      } catch (Exception ex) {
        MetVueLogger.log(MapPanelNode.class.getName(), new LogSourceIdentifier(), Level.FINE, "An exception occurred while attempting to set the font for the Show Map Window menu item", ex);
      }
      return i;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      bringMapPanelFrameToFront();
    }
  }

  /**
   * Raises and activates the session window, then selects the registered frame, or opens one if
   * none is registered. Nothing happens when the session window is absent. A vetoed selection is
   * logged at INFO.
   */
  private void bringMapPanelFrameToFront() {
    try {
      ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent)getSettings().getParent().getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
      if (tcMapWindow != null) {
        tcMapWindow.toFront();
        tcMapWindow.requestActive();

        Component c = (Component)getSettings().getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
        if (c != null) {
          if (c instanceof MapInternalFrame) {
            MapInternalFrame frame = (MapInternalFrame)c;
            selectMapInternalFrame(frame);
          }
        } else {
          tcMapWindow.openOrInitializeMapWindow(getSettings());
        }
      }
    } catch (PropertyVetoException exception) {
      Logger.getLogger(MapPanelNode.class.getName()).log(Level.INFO, "Error setting current Map Window", exception);
    }
  }

  /**
   * The workstation manager is reached as the parent of the parent session, and it is told of the
   * focus gain before the frame is reordered. Index 0 is the top of the parent's z-order, so the
   * frame is moved there and then selected; setSelected may throw PropertyVetoException to the
   * caller.
   */
  private void selectMapInternalFrame(MapInternalFrame frame) throws PropertyVetoException {
    // Select the frame if it is not selected or not at the top of its parent's z-order.
    if (!frame.isSelected() || (frame.getParent() != null && !frame.getParent().getComponent(0).equals(frame))) {
      ((WorkstationManager)getSettings().getParent().getParent()).fireMapPanelGainedFocus(getSettings(), frame);
      if (frame.getParent() != null) {
        frame.getParent().setComponentZOrder(frame, 0);
      }
      frame.setSelected(true);
    }
  }

  /**
   * Deselects only a frame that belongs to these settings and is currently selected; a veto is
   * logged at FINE.
   */
  private void unselectAssociatedMapFrameFromSessionTopComponent() {
    try {
      ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent)getSettings().getParent().getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
      if (tcMapWindow != null) {
        Component c = (Component)getSettings().getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
        if (c instanceof MapInternalFrame){
          MapInternalFrame frame = (MapInternalFrame)c;
          if (frame.getMapPanelSettings().equals(getSettings()) && frame.isSelected()) {
            frame.setSelected(false);
          }
        }
      }
    } catch (PropertyVetoException exception) {
      Logger.getLogger(MapPanelNode.class.getName()).log(Level.FINE, "Error setting current Map Window", exception);
    }
  }

  /**
   * The rename has to be done in order: close the old window, rename through the session, then
   * reopen. A null or blank entry cancels.
   */
  protected class RenameMapPanel extends AbstractAction {
    public RenameMapPanel() {
      super("Rename Map Window...");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      TopComponent tc = TopComponent.getRegistry().getActivated();
      try {
        String newMapPanelName = JOptionPane.showInputDialog(tc, "Rename - New Map Name:");
        if (newMapPanelName != null && !newMapPanelName.trim().isEmpty()) {
          IMapPanelSettings oldMapPanel = getSettings();
          IWorkSession parentSession = (IWorkSession)oldMapPanel.getParent();
          // The comparison ignores case, so "rain" is refused while "Rain" exists, including this
          // map's own current name.
          if (parentSession.getMapPanels().stream().anyMatch(mapPanel -> mapPanel.getName().equalsIgnoreCase(newMapPanelName))) {
            JOptionPane.showMessageDialog(tc, "The name \"" + newMapPanelName + "\" already exists. Please choose a different name.", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
          }
          ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent)parentSession.getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
          if (tcMapWindow != null){
            // The old settings are marked inactive before their window is closed.
            oldMapPanel.setActive(false);
            tcMapWindow.closeMapWindow(oldMapPanel);
          }
          // The session returns the settings object used from here on; the old one is not touched
          // again.
          IMapPanelSettings renamedMapPanel = parentSession.renameMapPanel(oldMapPanel, newMapPanelName);
          renamedMapPanel.setActive(true);
          renamedMapPanel.saveSettings();
          if (tcMapWindow != null){
            tcMapWindow.openOrInitializeMapWindow(renamedMapPanel);
          }
          fireDisplayNameChange("", getHtmlDisplayName());
          MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(parentSession, renamedMapPanel);
          if (mapPanel != null){
            mapPanel.updateMapPanelName();
          }
        }
      } catch (Exception exception) {
        Logger.getLogger(RenameMapPanel.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to rename the Map Window", exception);
      }
    }
  }

  /**
   * Copies these settings under a new name into the same session; a null or blank name cancels.
   */
  protected class CloneMapPanel extends AbstractAction {
    public CloneMapPanel() {
      super("Copy Map Window...");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      TopComponent tc = TopComponent.getRegistry().getActivated();
      try {
        String newMapPanelName = JOptionPane.showInputDialog(tc, "New Map Name:");
        if (newMapPanelName == null || newMapPanelName.trim().isEmpty()){
          return;
        }
        ArrayList<ErrorMessage> errors = new ArrayList<>();
        IMapPanelSettings newMapPanel = getSettings().cloneMapPanelSettings((IWorkSession)getSettings().getParent(), newMapPanelName, errors);
        // Clone errors are only reported in a dialog; the copy is still added to its session and
        // saved.
        if (!errors.isEmpty()) {
          JOptionPane.showMessageDialog(tc, "Errors occurred while attempting to add a new map to the current session:\r\n" + ErrorMessage.errorsToString(errors), "Error Copying Map Window", JOptionPane.ERROR_MESSAGE);
        }
        ((IWorkSession)newMapPanel.getParent()).addMapPanel(newMapPanel);
        // Saves the parent session, which now lists the copy.
        newMapPanel.getParent().saveSettings();
      } catch (Exception exception) {
        Logger.getLogger(CloneMapPanel.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to add a new Map Window", exception);
      }
    }
  }

  /**
   * Enabled only for an inactive map; when enabled, its popup item is bold.
   */
  protected class OpenMapPanel extends AbstractAction implements Presenter.Popup {
    public OpenMapPanel() {
      super("Open Map Window");
      setEnabled(!getSettings().isActive());
    }

    @Override
    public JMenuItem getPopupPresenter() {
      JMenuItem i = new JMenuItem(this);
      try {
        if (isEnabled()) {
          Font f = new Font(i.getFont().getName(), Font.BOLD, i.getFont().getSize());
          i.setFont(f);
        }
      } catch (Exception ex) {
        MetVueLogger.log(MapPanelNode.class.getName(), getSettings().getDescriptiveName(), Level.FINE, "An exception occurred while attempting to set the font for the Open Map Window menu item", ex);
      }
      return i;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      openMap();

    }
    /**
     * Marks the map active and saves before bringing it forward, so that call opens a frame, since
     * none is registered yet. The root keys and this node's children are then refreshed; the
     * container creates child nodes only for active settings.
     */
    private void openMap() {
      try {
        getSettings().setActive(true);
        getSettings().saveSettings();
        bringMapPanelFrameToFront();

        ((WorkstationManagerNode)WorkstationTreeViewTopComponent.findInstance().getExplorerManager().getRootContext()).refreshKeys();
        ((MapPanelNodeContainer)getChildren()).refreshKeys();
        fireDisplayNameChange("", getHtmlDisplayName());
      } catch (Exception exception) {
        Logger.getLogger(OpenMapPanel.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to open the Map Window", exception);
      }
    }

  }

  /**
   * Enabled only for an active map; the prompt-and-run wrapper calls the no-argument
   * actionPerformed below.
   */
  protected class CloseMapPanel extends SavePromptAction {
    public CloseMapPanel() {
      super("Close Map Window");
      setEnabled(getSettings().isActive());
    }

    @Override
    protected void actionPerformed() {
      // The inactive flag is set first, so anything the close or the refresh reads already sees
      // the map as closed.
      getSettings().setActive(false);
      try {
        ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent)getSettings().getParent().getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
        if (tcMapWindow != null) {
          tcMapWindow.closeMapWindow(getSettings());
        } else {
          // With no session window, the settings are saved directly.
          getSettings().saveSettings();
        }
        ((WorkstationManagerNode)WorkstationTreeViewTopComponent.findInstance().getExplorerManager().getRootContext()).refreshKeys();
        fireDisplayNameChange("", getHtmlDisplayName());
        // Selection moves to the parent node now that this map is closed.
        WorkstationTreeViewTopComponent.findInstance().getTree().setSelectedNode(getParentNode());
      } catch (Exception exception) {
        Logger.getLogger(CloseMapPanel.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to close the Map Window", exception);
      }
    }
  }

  /**
   * Sets the hidden flag, saves, and closes the window if one is open; the active flag is left
   * unchanged.
   */
  protected class HideMapPanel extends SavePromptAction {
    public HideMapPanel() {
      super("Hide Map Window");
    }

    @Override
    public void actionPerformed() {
      getSettings().setHidden(true);
      try {
        getSettings().saveSettings();
        ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent)getSettings().getParent().getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
        if (tcMapWindow != null) {
          tcMapWindow.closeMapWindow(getSettings());
        }
      } catch (Exception exception) {
        Logger.getLogger(HideMapPanel.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to hide the Map Window", exception);
      }
    }
  }

  /**
   * Besides the base class comparison, two nodes are equal only if they share the same properties
   * dialog instance. hashCode leaves out the dialog, which is made on first use.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;

    MapPanelNode that = (MapPanelNode)o;

    // Two nodes whose dialogs were both never created count as equal here, because
    // Objects.equals(null, null) is true.
    return Objects.equals(sheetDialog, that.sheetDialog);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  /**
   * Enabled only when the parent settings are a work session, which the delete step casts to.
   */
  protected class DeleteMapPanel extends AbstractAction {
    public DeleteMapPanel() {
      super("Delete Map Window...");
      setEnabled(getSettings().getParent() instanceof IWorkSession);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      TopComponent tc = TopComponent.getRegistry().getActivated();
      try {
        // showConfirmDialog returns 0 only for Yes; No, Cancel and closing the dialog all skip the
        // delete.
        if (0 == JOptionPane.showConfirmDialog(tc, "Warning. This will delete the Map Window permanently.\r\n" + "\r\nDo you wish to Continue?")) {
          getSettings().setHidden(true);
          ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent)getSettings().getParent().getWeakProperties().get(ViewRainSessionTopComponent.class.getSimpleName());
          if (tcMapWindow != null) {
            tcMapWindow.closeMapWindow(getSettings());
          }
          IWorkSession parent = (IWorkSession)getSettings().getParent();
          parent.removeMapPanel(getSettings());
        }
      } catch (Exception exception) {
        Logger.getLogger(DeleteMapPanel.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to delete the Map Window", exception);
      }
    }
  }

  /**
   * Its popup presenter replaces the action with a "Map Window" submenu of hide, copy, delete and
   * rename, so the action's own name never appears in the popup.
   */
  protected class MapPanelsMenu extends AbstractAction implements Presenter.Popup {
    public MapPanelsMenu() {
      super("Sessions and Maps");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // No action; the popup presenter supplies the submenu.
    }

    @Override
    public JMenuItem getPopupPresenter() {
      JMenu m = new JMenu("Map Window");
      m.add(new HideMapPanel());
      m.add(new CloneMapPanel());
      m.add(new DeleteMapPanel());
      m.add(new RenameMapPanel());
      return m;
    }

  }
}
