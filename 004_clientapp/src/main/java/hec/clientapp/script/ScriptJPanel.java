/*
 * Shows one button per script identifier in a grid of columns and runs the matching script when a
 * button is clicked. updateScriptButtons rebuilds the whole grid and attaches one shared action
 * listener to every button; when popups are enabled it also attaches one shared mouse listener. A
 * right click records the clicked button in _popupButton and opens a menu whose Edit, Delete,
 * Schedule and Info actions read that field back. Scripts are looked up through the workspace's
 * script manager. The scheduler dialog, job status frame and editor dialog are each created on
 * first use and reused after that.
 */
package hec.clientapp.script;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientMode;
import hec.script.Script;
import hec.script.ScriptEngine;
import hec.script.ScriptIdentifier;
import hec.script.ScriptJButton;
import hec.script.ScriptManager;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import rma.swing.RmaInsets;
import rma.util.RMAIO;

/**
 *  A JPanel that manages ScriptJButtons. Script Buttons can be added (and edited). 
 */
public class ScriptJPanel
  extends JPanel
{
  protected ActionListener _buttonAl;
  protected MouseAdapter _buttonMl;
  /**
   * Read only while buttons are being built, so a new value takes effect at the next
   * updateScriptButtons call.
   */
  protected int _maxButtonsPerColumn;
  /**
   * Like the column limit, this is checked only when buttons are built, so it does not affect
   * buttons that already exist.
   */
  protected boolean _popupEnabled = true; //whether to show a popup menu on button
  protected ScriptSchedulerJDialog _scheduleDialog;
  protected ScriptJobStatusJFrame _statusFrame;
  protected ScriptEditorDialog _editorFrame;
  protected JScrollPane _scrollPane = null;
  protected Border _border = null;
  /**
   * Stays set after the menu closes, so any later action that reads it works on the button most
   * recently right-clicked.
   */
  private JButton _popupButton = null; //the button whose popup menu was last shown
  
  /**
   * Constructor.
   *
   */
  public ScriptJPanel()
  {
    super(new GridBagLayout());
    // The value comes from the system property scriptFrame.buttonsPerColumn, with the string "10"
    // used when the property is unset.
    _maxButtonsPerColumn = RMAIO.parseInt(System.getProperty("scriptFrame.buttonsPerColumn", "10"), 10);
    
    // A single instance is shared by every button. It looks up the button's script in the script
    // manager and hands it to the script engine. A button with no identifier is reported on
    // standard output, and an identifier with no matching script is skipped silently.
    _buttonAl = new ActionListener() 
    {
      public void actionPerformed(ActionEvent e)
      {
        Object obj = e.getSource();
        
        if (!(obj instanceof ScriptJButton))
          return;
        
        ScriptIdentifier id = ((ScriptJButton) obj).getScriptIdentifier();
        
        if (id == null)
        {
          System.out.println("sb:Null ScriptIdentifier for button labeled " + ((ScriptJButton) obj).getText());
          return;
        }
  
        Script script = getScriptManager().getScript(id);
  
        if (script == null)
          return;
  
        ScriptEngine.engine().execute(script, id.getUserDisplayedName(), id.getName());
      }
    };
    
    _buttonMl = new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // Either the platform popup trigger or any right-button click opens the menu, and the menu
        // is built anew on every such click.
        if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e))
        {
          Component c = e.getComponent();

          if (c instanceof JButton == false)
            return;

          JButton button = (JButton)c;
          // The clicked button is stored in _popupButton. Edit, Delete, Schedule
          // and Info all read it back from there, so each of them depends on this step.
          _popupButton = button;
          JPopupMenu menu = new JPopupMenu();
          JMenuItem item = new JMenuItem("Edit");
          menu.add(item);
          item.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
              editScript();
            }
          });
          item = new JMenuItem("Delete");
          item.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
              deleteScript();
            }
          });
          menu.add(item);
          menu.addSeparator();
          item = new JMenuItem("Schedule Script Job...");
          item.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
              scheduleJob(true);//true to fill form from the button
            }
          });
          menu.add(item);
          // Info is offered only while the script manager's debug flag is on. It prints the
          // identifier's fields to standard output.
          if (ScriptManagerImpl.debug()) 
          {
            item = new JMenuItem("Info");
            item.addActionListener(new ActionListener()
            {
              public void actionPerformed(ActionEvent e)
              {
                scriptInfo();
              }
            }
            );
            menu.add(item);
          }
          menu.show(button, e.getX(), e.getY());
        }
      }
    };
  }
  
  ScriptManager getScriptManager()
  {
    ClientApp.app();
    return ClientApp.Workspace().getScriptManager();
  }
  
  
  /**
   * Whether a popup menu is enabled
   * @param enabled
   */
  public void setPopupMenuEnabled(boolean enabled)
  {
    _popupEnabled = enabled;
  }
  
  /**
   * The maxiumum buttons per column
   * @param max
   */
  public void setMaxButtonsPerColumn(int max)
  {
    _maxButtonsPerColumn = max;
  }
  
  /**
   * The Vector of ScriptIdentifiers which this component manages.
   * @param scriptIds
   */
  public void setScriptIdentifiers(Vector scriptIds)
  {
    updateScriptButtons(scriptIds);
  }
  
  /**
   * Rebuilds the buttons from the given Vector of ScriptIdentifiers
   */
  public void updateScriptButtons(Vector identifiers)
  {
    // The wait cursor stays until the rebuild ends, and both return paths restore the default
    // cursor.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    Component [] comps = getComponents();
    // The shared listeners are detached from the old buttons before removeAll, because the same
    // listener objects are added again to the new buttons.
    for (int i = 0; i < comps.length; i++)
    {
      if (comps[i] instanceof ScriptJButton)
      {
        ((ScriptJButton)comps[i]).removeActionListener(_buttonAl);
        ((ScriptJButton)comps[i]).removeMouseListener(_buttonMl);
      }
    }
    
    removeAll();
    revalidate();
    repaint();
    int size;

    // A null or empty list leaves the panel empty and does not touch the border.
    if ((identifiers == null) || ( (size = identifiers.size()) < 1)) 
    {
      setCursor(Cursor.getDefaultCursor());
      return;
    }

    int row = 0;
    int col  = 0;
    Insets insets = RmaInsets.insets(5,5,0,0);

    // Null entries and identifiers not marked for the selector are skipped and do not count toward
    // a column. For example, with a limit of 10 and 25 shown buttons, columns 0 and 1 get 10
    // buttons each and column 2 gets 5.
    for (int i = 0; i < size; i++)
    {
      if (identifiers.elementAt(i) == null)
        continue;
      ScriptIdentifier sid = (ScriptIdentifier) identifiers.elementAt(i);
      if (!sid.isDisplayedInSelector())
        continue;
      ScriptJButton button = new ScriptJButton(sid);
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = col;
      // -1 is GridBagConstraints.RELATIVE, so each button goes below the ones already placed in
      // its column. The row variable only counts buttons toward the column limit.
      gbc.gridy = -1;
      row++;
      gbc.insets = insets;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weighty = 1.;
      if (i == (size - 1)) gbc.weighty = 1.;

      add(button, gbc);
      button.addActionListener(_buttonAl);
      
      if (_popupEnabled)
        button.addMouseListener(_buttonMl);
      
      if (row >= _maxButtonsPerColumn) { col++; row = 0; }

    }
    //show the border
    setActiveBorder();
    revalidate();
    setCursor(Cursor.getDefaultCursor());
    invalidate();
    validate();
    repaint();
  }
  
  /**
   * If the object is still null, initialize a JScrollPane without a border
   * @return the JScrollPane
   */
  public JScrollPane getScrollPane()
  {
    // The scroll pane is created once and cached. It wraps this panel and starts with no border,
    // so that setActiveBorder can supply one.
    if (_scrollPane != null)
      return _scrollPane;
    
    _scrollPane = new JScrollPane(this);
    _scrollPane.setBorder(null); 
    
    return _scrollPane;
  }
  
  /**
   * Puts the optional border on the scroll pane if getScrollPane has already been called, and on
   * the panel itself otherwise. A null border leaves both untouched. This runs only at the end of
   * a non-empty rebuild, so getScrollPane must be called before that for the border to land on the
   * scroll pane.
   */
  protected void setActiveBorder()
  {
    if (_border == null)
      return;
    if (_scrollPane == null)
    {
      super.setBorder(_border);
      return;
    }
    _scrollPane.setBorder(_border);
  }
  
  protected void scriptInfo()
  {
    ScriptJButton button  = (ScriptJButton) _popupButton;
    if (button == null)
      return;
    ScriptIdentifier sid = button.getScriptIdentifier();
    if (sid == null)
      return;
    System.out.println("Info for button for " + sid.getUserDisplayedName());
    System.out.println("\tname=" + sid.getName());
    System.out.println("\tDescription=" + sid.getDescription());
    System.out.println("\tscriptID=" + sid.getScriptId());
    System.out.println("\tfileName=" + sid.getFileName());
    System.out.println("\tfileName overridden=" + sid.getFileNameOverridden());
    System.out.println("\tmodulePath=" + sid.getModulePath());
  }
  
  /**
   * An optional Border to show around the component
   * @param border
   */
  public void setBorderWhenActive(Border border)
  {
    // Takes effect at the next non-empty updateScriptButtons call.
    _border = border;
  }
  
  /**
   * The form is refilled on every call. With fromButton true, the dialog then preselects the
   * script of the button last right-clicked.
   */
  public void scheduleJob(boolean fromButton) 
  {
    if (_scheduleDialog == null)
      _scheduleDialog = new ScriptSchedulerJDialog(getFrame(), true);
    _scheduleDialog.fillForm();
    if (fromButton)
    {
      // Select this script in the list...
      JButton button = _popupButton;
      if (button != null)
      {
        ScriptJButton sb = (ScriptJButton) button;
        ScriptIdentifier si = sb.getScriptIdentifier();
        _scheduleDialog.setSelectedScript(si);
      }
    }
    _scheduleDialog.setVisible(true);
    repaint();
  }
  
  private void deleteScript()
  {
    // Deletion goes through the script manager first. The button is removed from the panel only
    // when the manager reports success, and the remaining buttons keep their existing grid
    // constraints.
    ScriptJButton button  = (ScriptJButton) _popupButton;
    if (button == null || !(button instanceof ScriptJButton)) return;
    int ok = JOptionPane.showConfirmDialog(this, "Ok to delete button " + button.getText());
    // Any answer other than OK, including closing the dialog, cancels the deletion.
    if (ok != JOptionPane.OK_OPTION)
    {
      repaint();
      return;
    }
    ScriptManager sm = getScriptManager();
    if (sm.deleteScript(button.getScriptIdentifier()))
    {
      remove(button);
      revalidate();
    }
  }
  
  private void editScript()
  {
    // Works on the button last right-clicked. The editor dialog is created once and cleared before
    // each use.
    JButton button = _popupButton;
    if (button == null || !(button instanceof ScriptJButton)) return;
    ScriptJButton sb = (ScriptJButton) button;
    ScriptIdentifier si = sb.getScriptIdentifier();

    if (_editorFrame == null)
    {
      _editorFrame = new ScriptEditorDialog(getFrame(), true);
    }
    _editorFrame.clearForm();
    if (si != null)
    {
      ClientApp.app();
      ClientApp.frame().getCurrentMode();
      _editorFrame.setSelectedNode(si);
    }
    _editorFrame.setVisible(true);
    repaint();
    // After the editor has been shown, every button is rebuilt from the script manager's
    // identifiers for the current client mode's scriptable name.
    ClientApp.app();
    ClientMode mode = ClientApp.frame().getCurrentMode();
    String scriptableName = mode.getScriptableName();
    Vector identifiers = getScriptManager().getScriptIdsForMode(scriptableName);
    updateScriptButtons(identifiers);
  }

  /**
   * The status frame is reused. On each call the networked flag is copied from the client app, so
   * the Server log item follows it, and the table is refilled before the frame is shown.
   */
  public void jobStatus() 
  {
    if (_statusFrame == null)
      _statusFrame = new ScriptJobStatusJFrame();
    _statusFrame.setNetworked(ClientApp.app().networked);
    _statusFrame.fillForm();
    _statusFrame.setVisible(true);
    repaint();
  }
  
  /**
   * The owner for dialogs is the window holding this panel when that window is a Frame, and the
   * client app's main frame otherwise.
   */
  private Frame getFrame()
  {
    Window window   = SwingUtilities.windowForComponent(this);
    ClientApp.app();
    Frame frame     = ClientApp.frame();
    if (window instanceof Frame)
      frame = ((Frame)window);
    return frame;
  }
}
