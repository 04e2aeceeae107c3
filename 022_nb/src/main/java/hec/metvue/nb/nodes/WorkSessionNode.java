/*
 * Represents one work session in the workstation tree. Its child nodes come from
 * WorkSessionNodeContainer, one per map panel. The constructor stores the node in the session's
 * weak properties and opens a session window for an active session that has none yet. It also
 * subscribes to WorkstationManager property changes. propertyChange keeps the inherited
 * nodeHoldsFocus flag in step with tree selection ("selectedNodes") and session focus
 * ("worksessiongainedfocus"); a session that gains focus clears the focus of sibling session nodes
 * and of its own map panel nodes. The inner actions open, show, close, hide, clone and delete the
 * session and add or reveal map windows, and they reach the session window through the
 * "ViewRainSessionTopComponent" weak property key.
 */
package hec.metvue.nb.nodes;

import hec.metvue.gui.prefs.workspace.WorkspaceObjectsFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.ActivatePropertiesWindow;
import hec.metvue.nb.actions.EditMapProjection;
import hec.metvue.nb.actions.InheritParentColorScaleSettings;
import hec.metvue.nb.actions.InheritParentMapProjectionSettings;
import hec.metvue.nb.actions.InheritParentPaletteSettings;
import hec.metvue.nb.actions.InheritParentScaleSettings;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.topcomponents.WorkstationTreeViewTopComponent;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.openide.nodes.Node;
import org.openide.util.actions.Presenter;
import org.openide.windows.TopComponent;

public class WorkSessionNode extends MetVueNode<IWorkSession>
{

  /**
   * Key under which this node is stored in its session's weak properties; destroy removes the
   * entry again.
   */
  public static final String WORK_SESSION_NODE = "workSessionNode";

  public WorkSessionNode(IWorkSession workSessionSettings)
  {
    super(new WorkSessionNodeContainer(workSessionSettings), workSessionSettings);
    setIconBaseWithExtension("hec/metvue/nb/resources/icons/layers.png");

    // Stores a back-reference so code holding only the session can reach its tree node.
    workSessionSettings.getWeakProperties().put(WORK_SESSION_NODE, this);

    // A window is created only for an active session with no "ViewRainSessionTopComponent" entry,
    // so a session that already has an entry does not get a second window.
    if (workSessionSettings.isActive() &&
        !workSessionSettings.getWeakProperties().containsKey("ViewRainSessionTopComponent"))
    {
        ViewRainSessionTopComponent tc = new ViewRainSessionTopComponent(workSessionSettings);
        tc.open();
        tc.requestVisible();
    }

    //Add a weak listener so the WorkSessionNodes can listen for when the user chooses a new active session
    WorkstationManager.AddWeakPropertyChangeListener(this);
  }

  @Override
  public void destroy() throws IOException 
  {
    // The back-reference is dropped before the base destroy runs, so the session is not left
    // pointing at a destroyed node.
    this.getSettings().getWeakProperties().remove(WORK_SESSION_NODE);
    super.destroy();
  }

  @Override
  public String getHtmlNameContent()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getSettings().getName());
    // Example: a session named "Storm A" with no map panels shows "Storm A  - (no Map Windows
    // defined)"; once it has any panel it shows just "Storm A".
    if (getSettings().getMapPanels().isEmpty())
    {
      sb.append("  - (no Map Windows defined)");
    }
    return sb.toString();
  }

  @Override
  public Action getPreferredAction()
  {
    // On double-click, an active session is brought to the front and an inactive one is opened.
    if (getSettings().isActive())
    {
      return new BringSessionToForeground();
    }
    else
    {
      return new OpenSession();
    }
  }

  @Override
  public Action[] getActions(boolean context)
  {
    // Null entries become separators in the popup; the session-state part offers Open for an
    // inactive session, and Show plus Close for an active one.
    ArrayList<Action> aList = new ArrayList<>();
    aList.add(new SessionsAndMapPanelsMenu());
    aList.add(null);
    aList.add(new InheritParentColorScaleSettings(getSettings(), "Project Defaults"));
    aList.add(new InheritParentMapProjectionSettings(getSettings(), "Project Defaults"));
    aList.add(new InheritParentPaletteSettings(getSettings(), "Project Defaults"));
    aList.add(new InheritParentScaleSettings(getSettings(), "Project Defaults"));
    aList.add(new EditMapProjection(getSettings()));
    aList.add(null);
    if (!getSettings().isActive())
    {
      aList.add(new OpenSession());
    }
    else
    {
      aList.add(new BringSessionToForeground());
      aList.add(new CloseSession());
    }
    aList.add(null);
    aList.add(new ActivatePropertiesWindow());
    return aList.toArray(new Action[0]);
  }

  /**
   * Overridden to listen for when the user selects a new active session in the Workstation node.
   * Also listen for when the WorkSession is deactivated or hidden.
   * @param evt
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    super.propertyChange(evt);
    
    // The source session is matched to this node's session by descriptive name, not by identity,
    // before the display name is refreshed.
    if (evt.getPropertyName().equals("worksessioninactiveflagchanged") &&
        evt.getSource() instanceof IWorkSession &&
        ((IWorkSession) evt.getSource()).getDescriptiveName().equals(getSettings().getDescriptiveName()))
    {
      //Trigger a refresh of the node.
      fireDisplayNameChange("", getHtmlDisplayName());
    }
    else if (evt.getPropertyName().equals("worksessiongainedfocus"))
    {
      selectNode(evt);
    }
    else if (evt.getPropertyName().equals("selectedNodes"))
    {
      updateHoldsFocus(evt);
    }
  }
  
  /**
   * Scans the new tree selection for this exact node. If it is found and the node did not already
   * hold focus, the active map frame is cleared and the session window is activated. The flag then
   * becomes true if the node is in the selection and false otherwise. Example: a selection going
   * from [this] to [this, other] keeps focus and does not reactivate the window.
   */
  private void updateHoldsFocus(PropertyChangeEvent evt)
  {
    boolean nodeFound = false;
    // Assumes the "selectedNodes" event carries a Node[] as its new value; any other type throws a
    // ClassCastException here.
    Node[] nodes = (Node[]) evt.getNewValue();
    for (Node n : nodes)
    {
      if (n == this)
      {
        if (!nodeHoldsFocus)
        {
          this.unselectMapPanelAndActivateTopComponent();
        }
        nodeFound = true;
        break;
      }
    }
    
    nodeHoldsFocus = nodeFound;
  }
  
  /**
   * Runs when a session gains focus elsewhere, and only when the event names this node's session.
   * The flag is set before the tree selection changes, so if that produces a "selectedNodes"
   * event, updateHoldsFocus sees focus already held and does not reactivate the window.
   */
  private void selectNode(PropertyChangeEvent evt)
  {
    if (evt.getNewValue() != null)
    {
      if (evt.getNewValue().equals(getSettings()))
      {
        // Other session nodes and this node's map panel nodes lose focus even when this node
        // already held it.
        this.setOtherSessionAndMapPanelNodesAsNotFocused();
        if (!nodeHoldsFocus)
        {
           nodeHoldsFocus = true;
           WorkstationTreeViewTopComponent.findInstance().getTree().setSelectedNode(this);
        }
      }
    }
  }
  
  //Force any other sesion nodes to be inactive
  private void setOtherSessionAndMapPanelNodesAsNotFocused()
  {
    // A node with no parent has no sibling sessions to clear; only its own map panel children are
    // reset.
    if (this.getParentNode() != null)
    {
      for (Node node : this.getParentNode().getChildren().getNodes())
      {
        if (node instanceof WorkSessionNode && !this.equals(node))
        {
          ((WorkSessionNode)node).setNodeInactive();
        }
      }
    }
    
    // This node's own map panel nodes are reset too, so focus can move from one of its map windows
    // to the session itself.
    for (Node node : this.getChildren().getNodes())
    {
      if (node instanceof MapPanelNode && !this.equals(node))
      {
        ((MapPanelNode)node).setNodeInactive();
      }
    }    
  }
  
  //When this session loses focus, make all of its Map Panels inactive as well.
  private void setNodeInactive()
  {
    //Clear the focus flag
    nodeHoldsFocus = false;
    //Reset the display name so that the inactive formatting is applied.
    fireDisplayNameChange("", getHtmlDisplayName());
    
      //Set its Map Panels as inactive.
    for (Node node : this.getChildren().getNodes())
    {
      // Focus loss cascades to every map panel node under this session.
      if (node instanceof MapPanelNode)
      {
        ((MapPanelNode)node).setNodeInactive();
      }
    }    
  }
  
  /**
   * When the session has no registered window (for example, when it is not open), this does
   * nothing.
   */
  private void unselectMapPanelAndActivateTopComponent()
  {
      //This will set the active MapFrame to null, and indicate that a new WorkSession has been selected
      ViewRainSessionTopComponent tc = (ViewRainSessionTopComponent) getSettings().getWeakProperties().get("ViewRainSessionTopComponent");
      if (tc != null)
      {
        tc.clearActiveMapFrame();
        tc.requestActive();
      }
  }
  
  @Override
  public String getShortDescription()
  {
    // The tooltip embeds the base short description after "Session: " and adds fixed help lines.
    return "<html>Session: " + super.getShortDescription() +
        "<br> &nbsp;&nbsp; A Session is a grouping of Map Windows.<br>"
        + " &nbsp;&nbsp; Sessions are used to organize Map Windows containing related datasets.<br>"
        + " &nbsp;&nbsp; Defaults may be added to the Session, and Map Windows may be added for working with data.<br>"
        + " &nbsp;&nbsp; Right click to add Map Windows.</html>";
  }

  @Override
  public boolean equals(Object o)
  {
    // Equality is limited to other WorkSessionNode instances before delegating to the base
    // comparison; hashCode delegates unchanged, so nodes that compare equal still share a hash.
    return o instanceof WorkSessionNode ? super.equals(o) : false;
  }

  @Override
  public int hashCode()
  {
    return super.hashCode();
  }

  /*
   * ACTIONS
   */
  protected class CloneSession extends AbstractAction
  {

    public CloneSession()
    {
      super("Copy Session...");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      // Dialogs are parented to whichever top component is currently activated, which may be none.
      TopComponent tc = TopComponent.getRegistry().getActivated();
      try
      {
        String newSessionName = JOptionPane.showInputDialog(tc,
                                                            "New Session Name:");

        // Cancel (null) and blank names are ignored; any other name is passed untrimmed, so " A "
        // stays " A ".
        if (newSessionName != null && !newSessionName.trim().isEmpty())
        {
          ArrayList<ErrorMessage> errors = new ArrayList<>();
          IWorkSession newWorkSession = getSettings().cloneWorkSession(newSessionName, errors);
          
          // Reported errors are shown, but they do not stop the clone from being added below.
          if (!errors.isEmpty())
          {
            JOptionPane.showMessageDialog(tc,
                    "Errors occurred while attempting to add a new session:\r\n" + ErrorMessage.errorsToString(errors),
                    "Error Creating Session",
                    JOptionPane.ERROR_MESSAGE);
          }
          
          ((IWorkstationManager) newWorkSession.getParent()).addWorkSession(newWorkSession);
        }
      }
      catch (Exception exception)
      {
        // Every failure, including a parent that is not an IWorkstationManager, goes only to the
        // log and not to a dialog.
        Logger.getLogger(CloneSession.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to add a new session", exception);
      }
    }
  }

  protected class BringSessionToForeground extends AbstractAction implements Presenter.Popup
  {

    public BringSessionToForeground()
    {
      super("Show Session");

      // The enabled state is fixed when the action is built; getActions and getPreferredAction
      // build fresh instances, so it reflects the session's state at that moment.
      setEnabled(getSettings().isActive());
    }

    @Override
    public JMenuItem getPopupPresenter()
    {

      // Enabled entries are drawn bold so the applicable session command stands out in the popup.
      JMenuItem i = new JMenuItem(this);
      try
      {
        if (isEnabled())
        {
          Font f = new Font(i.getFont().getName(), Font.BOLD, i.getFont().getSize());
          i.setFont(f);
        }
      }
      catch (Exception ex)
      {
        MetVueLogger.log(BringSessionToForeground.class.getName(), getSettings().getDescriptiveName(), Level.SEVERE, "An exception occurred while attempting to set the font for the popup presenter", ex);
      }

      return i;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      try
      {
        // When no session window is registered, the action does nothing.
        ViewRainSessionTopComponent tc = (ViewRainSessionTopComponent) getSettings().getWeakProperties().get("ViewRainSessionTopComponent");
        if (tc != null)
        {
          tc.toFront();
          tc.requestActive();
        }
      }
      catch (Exception exception)
      {
        Logger.getLogger(BringSessionToForeground.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to bring the session to the foreground", exception);
      }
    }
  }

  protected class OpenSession extends AbstractAction implements Presenter.Popup
  {

    public OpenSession()
    {
      super("Open Session");

      setEnabled(!getSettings().isActive());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      try
      {
        // The session is marked active and saved before its window is created, so the window and
        // the saved state both see it as active.
        getSettings().setActive(true);
        getSettings().saveSettings();

        // The same weak property check as the constructor, so a session that already has a window
        // does not get another.
        if (!getSettings().getWeakProperties().containsKey("ViewRainSessionTopComponent"))
        {
            ViewRainSessionTopComponent tc = new ViewRainSessionTopComponent(getSettings());
            tc.open();
            tc.requestVisible();
        }

        //Trigger a the node to repaint with any changes needed. 
        fireDisplayNameChange("", getHtmlDisplayName());
      }
      catch (Exception exception)
      {
        Logger.getLogger(OpenSession.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to open the session", exception);
      }
    }

    @Override
    public JMenuItem getPopupPresenter()
    {

      JMenuItem i = new JMenuItem(this);
      try
      {
        if (isEnabled())
        {
          Font f = new Font(i.getFont().getName(), Font.BOLD, i.getFont().getSize());
          i.setFont(f);
        }
      }
      catch (Exception ex)
      {
        MetVueLogger.log(OpenSession.class.getName(), getSettings().getDescriptiveName(), Level.FINE, "An exception occurred while attempting to set the font for the popup presenter", ex);
      }

      return i;
    }
  }

  protected class CloseSession extends SavePromptAction
  {

    public CloseSession()
    {
      super("Close Session");

      // Enabled only for active sessions, mirroring OpenSession.
      setEnabled(getSettings().isActive());
    }

    @Override
    protected void actionPerformed()
    {
      // Close the ViewRainSessionTopComponent for this session before closing the session object
      getSettings().setActive(false);
      // The inactive flag is set first, so the save inside saveAndCloseSettings records the
      // session as closed.
      saveAndCloseSettings();

      // Selection then moves to the parent node in the tree.
      WorkstationTreeViewTopComponent.findInstance().getTree().setSelectedNode(getParentNode());
    }
  }

  protected class HideSession extends SavePromptAction
  {

    public HideSession()
    {
      super("Hide Session");
    }

    @Override
    public void actionPerformed()
    {
      // Close the ViewRainSessionTopComponent for this session before closing the session object
      getSettings().setHidden(true);
      // The hidden flag is set before the save, so the saved state records the session as hidden.
      saveAndCloseSettings();
    }
  }
  
  /**
   * Saves first, then force-closes the registered session window if there is one, then refreshes
   * the node's display name. If saving throws, the window stays open and the exception is only
   * logged.
   */
  private void saveAndCloseSettings()
  {
    try
    {
        getSettings().saveSettings();

        ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent) getSettings().getWeakProperties().get("ViewRainSessionTopComponent");

        if (tcMapWindow != null)
        {
          tcMapWindow.forceClose(false);
        }

        //Trigger a the node to repaint with any changes needed. 
        fireDisplayNameChange("", getHtmlDisplayName());

    }
    catch (Exception exception)
    {
      Logger.getLogger(WorkSessionNode.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to save the session", exception);
    }
  }

  protected class DeleteSession extends AbstractAction
  {

    public DeleteSession()
    {
      super("Delete Session...");
      // Enabled only when the session's parent is an IWorkstationManager, which the cast below
      // relies on.
      setEnabled((getSettings().getParent() instanceof IWorkstationManager));
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      TopComponent tc = TopComponent.getRegistry().getActivated();
      try
      {
        // With YES_NO_OPTION the Yes button returns YES_OPTION, which has the same value as
        // OK_OPTION, so choosing Yes proceeds.
        if (JOptionPane.OK_OPTION == (JOptionPane.showConfirmDialog(tc,
                                                                    "Warning. This will delete the session " + getSettings().getName() + " permanently.\r\n\r\nDo you wish to Continue?",
                                                                    "Delete Session",
                JOptionPane.YES_NO_OPTION)))
        {
          //Prevent the user from opening the hidden file without the config changed listener catching it & prompting them to save
          getSettings().setHidden(true);
          
          ViewRainSessionTopComponent tcMapWindow = (ViewRainSessionTopComponent) getSettings().getWeakProperties().get("ViewRainSessionTopComponent");

          if (tcMapWindow != null)
          {
            // This path uses close() on the window, while Close and Hide use forceClose(false).
            tcMapWindow.close();
          }

          IWorkstationManager parent = (IWorkstationManager) getSettings().getParent();

          parent.removeWorkSession(getSettings());
        }

      }
      catch (Exception exception)
      {
        Logger.getLogger(DeleteSession.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to delete the session", exception);
      }
    }
  }

  protected class AddMapPanel extends AbstractAction
  {

    public AddMapPanel()
    {
      super("Add Map Window...");

      // Disabled for inactive sessions; the state is fixed when the action is built.
      if (!getSettings().isActive())
      {
        setEnabled(false);
      }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      TopComponent tc = TopComponent.getRegistry().getActivated();
      try
      {
        String newMapPanelName = JOptionPane.showInputDialog(tc,
                                                             "New Map Window Name:");
        if (newMapPanelName != null && !newMapPanelName.trim().isEmpty())
        {
          ArrayList<ErrorMessage> errors = new ArrayList<>();
          IMapPanelSettings newMapPanel = WorkspaceObjectsFactory.createMapPanel(getSettings(), newMapPanelName, errors);
          
          // Reported errors are shown, but the new panel is still fitted to its layers, added and
          // saved.
          if (!errors.isEmpty())
          {
            JOptionPane.showMessageDialog(tc,
                                  "Errors occurred while attempting to add a new Map Window to the session:\r\n" + ErrorMessage.errorsToString(errors),
                                  "Error Creating Map Window",
                                  JOptionPane.ERROR_MESSAGE);
          }
          
          performAutoEncompass(newMapPanel);
          
          // The panel is added to the session first and the session is then saved, so the saved
          // settings include the new panel.
          getSettings().addMapPanel(newMapPanel);
          
          getSettings().saveSettings();
        }
                
      }
      catch (Exception exception)
      {
        Logger.getLogger(AddMapPanel.class.getName()).log(Level.SEVERE, exception, () -> "An error occurred while attempting to add a new Map Window to the session: " + exception.getMessage());
      }
    }

    /**
     * Runs only when the workstation preference for auto-encompassing is on. It unions the
     * lat/long extents of every active border and layer reader, basin-average ones included, into
     * the new panel's bounds. Example: extents (-100,30)-(-90,40) and (-95,35)-(-80,45) give
     * (-100,30)-(-80,45). With no active readers, the bounds are left unchanged.
     */
    private void performAutoEncompass(IMapPanelSettings newMapPanel) throws Exception
    {
      if (WorkstationManager.getWorkstationManager().isAutoEncompassMapsWhenAdded())
      {
        //Get extents of maps in this map panel and set the new map panel bounds
        List<IVectorDataReader> maps = newMapPanel.getBordersAndLayers();
        maps.addAll(newMapPanel.getBasinAverageBordersAndLayers());
        MinMaxBoxLL mmbUnion = null;
        Rectangle2D r2d = null;

        for (IVectorDataReader map : maps)
        {
          if (map.isActive())
          {
            // The first active reader seeds the box; later ones only extend it.
            if (mmbUnion == null)
            {
              r2d = map.getMapExtentsLL(r2d);
              mmbUnion = new MinMaxBoxLL(r2d);
            }
            else
            {
              r2d = map.getMapExtentsLL(r2d);
              // Including the minimum and maximum corners widens the box to cover the whole
              // rectangle.
              mmbUnion.include(r2d.getMinX(), r2d.getMinY());
              mmbUnion.include(r2d.getMaxX(), r2d.getMaxY());
            }
          }
        }
        
        if (mmbUnion != null)
        {
          newMapPanel.setLLCoordinates(mmbUnion);
        }
        
      }
    }
  }

  protected class UnHideMapPanel extends AbstractAction
  {

    public UnHideMapPanel()
    {
      super("Show Hidden Map Windows...");

      // Starts disabled and is enabled as soon as any one map panel is hidden.
      setEnabled(false);

      for (IMapPanelSettings mps : getSettings().getMapPanels())
      {
        if (mps.isHidden())
        {
          setEnabled(true);
          break;
        }
      }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {

      ArrayList<IMapPanelSettings> hiddenMapPanels = new ArrayList<>();

      for (IMapPanelSettings mps : getSettings().getMapPanels())
      {
        if (mps.isHidden())
        {
          hiddenMapPanels.add(mps);
        }
      }

      // This guard is also what makes reading hiddenMapPanelArray[0] below safe.
      if (hiddenMapPanels.isEmpty())
      {
        return;
      }

      IMapPanelSettings[] hiddenMapPanelArray = hiddenMapPanels.toArray(new IMapPanelSettings[0]);

      TopComponent tc = TopComponent.getRegistry().getActivated();

      try
      {

        // With a values array, showInputDialog shows a choice list and returns the chosen panel,
        // or null on cancel; the empty ImageIcon replaces the default question icon.
        IMapPanelSettings selectedMapPanel = (IMapPanelSettings) JOptionPane.showInputDialog(tc,
                                                                                             "Map Window to Open:",
                                                                                             "Open/UnHide Map Window...",
                JOptionPane.QUESTION_MESSAGE,
                new ImageIcon(),
                hiddenMapPanelArray,
                hiddenMapPanelArray[0]);

        if (selectedMapPanel != null)
        {
          // The chosen panel is marked active; cancelling changes nothing.
          selectedMapPanel.setActive(true);
        }
      }
      catch (Exception exception)
      {
        Logger.getLogger(UnHideMapPanel.class.getName()).log(Level.SEVERE, "An exception occurred while attempting to activate a map", exception);
      }
    }
  }

  protected class SessionsAndMapPanelsMenu extends AbstractAction implements Presenter.Popup
  {

    public SessionsAndMapPanelsMenu()
    {
      super("Sessions and Maps");
    }

    /**
     * Left empty because the item is shown through getPopupPresenter as a submenu, not invoked
     * directly.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
    }

    @Override
    public JMenuItem getPopupPresenter()
    {
      // The submenu and its actions are built fresh for each popup, so each enabled state is read
      // at that moment.
      JMenu m = new JMenu("Sessions and Maps");

      m.add(new HideSession());
      m.add(new CloneSession());
      m.add(new DeleteSession());
      m.addSeparator();
      m.add(new AddMapPanel());
      m.add(new UnHideMapPanel());

      return m;
    }
  }
}
