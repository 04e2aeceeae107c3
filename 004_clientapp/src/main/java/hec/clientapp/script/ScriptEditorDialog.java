/*
 * Script editor dialog whose appearance and placement come from "scriptEditor.*" entries in the
 * client's global properties and whose save methods write those same keys back. init applies font,
 * colours, position, size and tab size once at construction. The folder tree is built from the
 * open workspace and the frame's modes, and file paths come from the workspace script manager for
 * the selected module path. Script files are locked through that manager, scripts are imported
 * from a remote file into a new workspace file, and an existing file can be loaded in place of a
 * derived name.
 */
package hec.clientapp.script;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientMode;
import hec.clientapp.client.HecClientFrame;
import hec.clientapp.client.RemoteFileChooser;
import hec.clientapp.properties.HECGlobalProperties;
import hec.event.ConfigChangeListener;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.script.ScriptConstants;
import hec.script.ScriptIdentifier;
import hec.script.ScriptManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import mil.peldaren.usace.hec.rmi.client.RmiFileDialog;

import rma.swing.event.ReflectMultiListener;
import rma.util.RMAIO;

@SuppressWarnings("serial")
public class ScriptEditorDialog extends AbstractScriptEditor implements ScriptConstants, ConfigChangeListener {

  private ReflectMultiListener _listener;

  public ScriptEditorDialog(Frame parent, boolean modal) {
    super(parent, modal);

    // The custom text-area UI is installed before init, so the font, colours and tab size that
    // init sets are applied to this UI.
    _scriptText.setUI(new TabFixTextAreaUI());
    init();
  }

  private void init() {

    Color backColor = null;
    Color foreColor = null;
    Font textFont = null;
    HECGlobalProperties props = ClientApp.app().getGlobalProperties();

    String fontProp = props.getProp("scriptEditor.font");
    // Starts from the look-and-feel text field font; a "scriptEditor.font" value replaces it when
    // it decodes.
    textFont = UIManager.getFont("TextField.font");

    if (fontProp != null) {
      Font f = Font.decode(fontProp);
      if (f != null) {
        textFont = f;
      }
    }

    String backColorProp = props.getProp("scriptEditor.background");
    if (backColorProp == null) {
      backColor = Color.white;
    } else {
      // The stored value is one integer passed to Color(int), which reads the low 24 bits as RGB;
      // for example 16777215 (0xFFFFFF) gives white.
      backColor = new Color(RMAIO.parseInt(backColorProp));
    }

    String foreColorProp = props.getProp("scriptEditor.foreground");
    if (foreColorProp == null) {
      foreColor = UIManager.getColor("TextArea.foreground");
    } else {
      foreColor = new Color(RMAIO.parseInt(foreColorProp));
    }

    // set the colors and font
    if (backColor != null) {
      _scriptText.setBackground(backColor);
      _descriptionText.setBackground(backColor);
    }

    if (foreColor != null) {
      _scriptText.setForeground(foreColor);
      _descriptionText.setForeground(foreColor);
    }

    if (textFont != null) {
      _scriptText.setFont(textFont);
      _descriptionText.setFont(textFont);
    }

    // set the position of the window
    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle screenSize = new Rectangle(size);

    String loc = props.getProp("scriptEditor.position");
    if (loc != null) {
      // The stored position has the "x,y" form written by saveSizeAndLocation, with 0 passed as
      // the fallback for each part. The point must lie on the screen, so on a 1920x1080 screen
      // "5000,100" is ignored and the default location stays.
      int x = RMAIO.parseInt(RMAIO.getType(loc, ","), 0);
      int y = RMAIO.parseInt(RMAIO.getParam(loc, ","), 0);
      if (screenSize.contains(x, y)) {
        setLocation(x, y);
      }
    }

    // set the size of the window
    String windowSize = props.getProp("scriptEditor.size");
    if (windowSize != null) {
      // saveSizeAndLocation writes Dimension.getWidth and getHeight, which are doubles such as
      // "800.0,600.0", so the parts are read as doubles and truncated to int.
      int width = (int) RMAIO.parseDouble(RMAIO.getType(windowSize, ","), -1);
      int height = (int) RMAIO.parseDouble(RMAIO.getParam(windowSize, ","), -1);

      // The size is checked as a rectangle at the origin. One that does not fit, such as 2000x900
      // on a 1920x1080 screen, or one with a negative side, ends init early, and the tab size
      // below is then not applied.
      if (screenSize.contains(new Rectangle(width, height))) {
        if ((width > -1) && (height > -1)) {
          setSize(width, height);
        }
      } else {
        return;
      }
    }

    String tabSizeStr = props.getProp("scriptEditor.tabsize");
    if (tabSizeStr != null) {
      // A missing or unparsable value gives the -1 fallback, which leaves the text area's tab size
      // unchanged.
      int tabSize = RMAIO.parseInt(tabSizeStr, -1);
      if (tabSize != -1) {
        _scriptText.setTabSize(tabSize);
        _scriptText.updateUI();
      }
    }
  }

  protected void saveForegroundColor(String color) {
    HECGlobalProperties props = ClientApp.app().getGlobalProperties();
    props.setProp("scriptEditor.foreground", color);
  }

  protected void saveBackgroundColor(String color) {
    HECGlobalProperties props = ClientApp.app().getGlobalProperties();
    props.setProp("scriptEditor.background", color);
  }

  protected void saveFont(String font) {
    HECGlobalProperties props = ClientApp.app().getGlobalProperties();
    props.setProp("scriptEditor.font", font);
  }

  protected void saveTabSize(int tabsize) {
    HECGlobalProperties props = ClientApp.app().getGlobalProperties();
    props.setProp("scriptEditor.tabsize", String.valueOf(tabsize));
  }

  protected void saveSizeAndLocation() {
    Point p = getLocation();
    Dimension d = getSize();

    HECGlobalProperties props = ClientApp.app().getGlobalProperties();
    props.setProp("scriptEditor.position", p.x + "," + p.y);
    // Written as doubles ("800.0,600.0"), which is why init parses the size with parseDouble.
    props.setProp("scriptEditor.size", d.getWidth() + "," + d.getHeight());
  }

  /**
   * Builds two branches: the workspace title with "Modules" and one folder per mode, each holding
   * that mode's scriptable objects, attached under "Current Watershed"; and a separate "Modules"
   * with empty per-mode folders under "All Watersheds".
   */
  protected void fillFolderNodes() {

    // create the module tree nodes
    ClientApp.app();
    String wkspName = ClientApp.Workspace().getTitleName();
    DefaultMutableTreeNode wkspnode;
    wkspnode = new FolderNode(wkspName);
    System.out.println(wkspnode.toString());
    DefaultMutableTreeNode allModuleNode = new FolderNode("Modules");
    wkspnode.add(allModuleNode);

    // create the all watershed module nodes
    DefaultMutableTreeNode globalAllModuleNode = new FolderNode("Modules");

    // create the module nodes
    ClientApp.app();
    HecClientFrame frame = ClientApp.frame();
    String[] modeNames = frame.getModeNames();
    for (int i = 0; i < modeNames.length; i++) {
      DefaultMutableTreeNode modeNode;
      modeNode = new FolderNode(modeNames[i]);
      globalAllModuleNode.add(modeNode);
      // A second node is created for each mode because DefaultMutableTreeNode.add detaches a node
      // from any earlier parent, so one node cannot sit in both branches.
      modeNode = new FolderNode(modeNames[i]);
      allModuleNode.add(modeNode);

      ClientMode clientMode = frame.getModeByName(modeNames[i]);
      if (clientMode != null) {
        addScriptableObjects(modeNode, clientMode);
      }
    }

    // add the new nodes
    DefaultMutableTreeNode parentNode = ((ScriptTreeModel) tree.getModel()).findNode("Current Watershed");
    parentNode.add(wkspnode);
    parentNode = ((ScriptTreeModel) tree.getModel()).findNode("All Watersheds");
    parentNode.add(globalAllModuleNode);

  }

  /**
   * A file name chosen in selectScript is returned unchanged. Otherwise the script manager's
   * directory for the selected module path is joined, with no separator added, to the converted
   * script name, and ".py" is appended if absent; a converted name "flow" becomes "<dir>flow.py".
   */
  protected String getFileName(String name) {

    if (_overrodeScriptFile) {
      return _fileNameText.getText();
    }

    ClientApp.app();

    String path = ClientApp.Workspace().getScriptManager().getPathFromTreePath(getModulePath());
    path = path.concat(RMAIO.userNameToFileName(name));
    if (!path.endsWith(".py")) {
      path = path.concat(".py");
    }

    return path;
  }

  protected ScriptManager getScriptManager() {
    ClientApp.app();
    return ClientApp.Workspace().getScriptManager();
  }

  /**
   * Releases any lock already held before a new one is taken. When locking, a successful manager
   * lock is remembered in _lockedPath. After a failure, the call still succeeds if the holder is
   * the current user. It returns false only when another named user holds the file. An unlock
   * always ends with the status field cleared and true returned.
   */
  protected boolean lockScriptFile(boolean lock, String path) {
    ScriptManager sm = getScriptManager();
    if (_lockedPath != null || !lock) {
      sm.lockScriptFile(false /* lock */, _lockedPath);
      _lockedPath = null;
    }

    if (lock) {
      if (_lockedPath != null && _lockedPath.equals(path)) {
        return true;
      }

      if (sm.lockScriptFile(lock, path)) {
        _lockedPath = path;
        _lockedField.setText(lock ? "Locked" : "");
        return true;
      }
      String lockedBy = sm.checkLockedBy(path);
      msgOut("se: script " + path + " locked by " + lockedBy);
      // A null, empty or "Unknown" holder is not treated as a conflict; control falls through and
      // the method returns true with the "Locked" status shown.
      if (lockedBy != null && !lockedBy.equals("") && !lockedBy.equals("Unknown")) {
        if (lockedBy.equals(ClientApp.app().getUser())) {
          _lockedField.setText(lock ? "Locked" : "");
          return true;
        }

        JOptionPane.showMessageDialog(this, "The script file is currently locked by " + lockedBy);
        _lockedField.setText("");
        return false;
      }

    }

    _lockedField.setText(lock ? "Locked" : "");
    return true;
  }

  /**
   * A tree selection is required as the target folder. The source is picked in a remote file
   * dialog and opened, and a ScriptIdentifier is named after its file name without extension. The
   * target file must not already exist and is then created. Only after that is the leaf node
   * inserted and selected, edit mode entered, and the source text copied into the editor.
   */
  public void importScript() {
    // get the selected tree path
    TreePath tpath = tree.getSelectionPath();
    if (tpath == null) {
      JOptionPane.showMessageDialog(this, "Please select a location to import to", "No Location",
          JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    // display the file dialog
    RmiFileDialog fd = new RmiFileDialog(this, true);
    fd.setVisible(true);
    repaint();
    if (fd.isCanceled()) {
      return;
    }

    // open the file
    Identifier id = fd.getIdentifier();
    if (id == null) {
      return;
    }
    ClientApp.app();
    Identifier openedId = ClientApp.Workspace().openRemoteFileID(id);
    if (openedId == null) {
      System.out.println("se:importScript: failed to open " + id.getPath());
      return;
    }
    String name = RMAIO.getFileNameNoExtension(openedId.getPath());

    // create the script identifier
    String fileName = getFileName(name);
    ScriptIdentifier sid = new ScriptIdentifier(name, name, "Imported File", /* comment */
        fileName, getModulePath(tpath), null, true, false);

    // check to see if the file already exists
    // if it exists, display a message and stop the import
    Identifier newScriptFileId = new Identifier(fileName);
    ClientApp.app();
    Identifier id2 = ClientApp.Workspace().openRemoteFileID(newScriptFileId);
    // A non-null result from opening the target path means a file is already there, so the import
    // stops rather than overwrite it.
    if (id2 != null) {
      JOptionPane.showMessageDialog(this,
          "<html>The Script <br><font=+0" + /* label large */
              " color=blue>" + id2.getPath() + "</font><br> already exists</html>", "Duplicate Script",
          JOptionPane.WARNING_MESSAGE);

      return;
    } else { // create the file
      ClientApp.app();
      id2 = ClientApp.Workspace().newRemoteFileID(newScriptFileId);
      if (id2 == null) {
        JOptionPane.showMessageDialog(this, "<html>Failed to create file <br><font=+0" + " color=blue>" +
            newScriptFileId.getPath() + "</font></html>", "Create Script Failed", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }

    // set up the new node
    DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(sid, false/* allows children */);

    // add the new node
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) tpath.getLastPathComponent();
    node.add(newNode);
    int i = node.getIndex(newNode);
    ((DefaultTreeModel) tree.getModel()).nodesWereInserted(node, new int[] {i});
    TreePath path = new TreePath(newNode.getPath());
    tree.setSelectionPath(path);

    // Edit mode must be entered before the imported text is loaded; on failure the new node stays
    // in the tree, but the text and name fields are not filled in.
    if (!setEditScript(true)) {
      System.out.println("se:importScript: newScript failed");
      return;
    }

    // read the data into the text area
    HecFile file = openedId.getFile();
    if (file == null) {
      System.out.println("se:importScript: no file attached to opened identifier");
      return;
    }
    try {
      BufferedReader reader = file.getBufferedReader();
      // JTextComponent.read replaces the whole text area content with the file's text.
      _scriptText.read(reader, null);
      reader.close();
      name = openedId.getName();
      _scriptNameText.setText(name);
      _fileNameText.setText(sid.getFileName());
      _labelDisplayText.setText(name);
      _scriptNameText.requestFocus();

    }
    catch (IOException ioe) {
      System.out.println("se:importScript: IO Error reading " + openedId.getPath() + " error:" + ioe);
    }

    setEditPanelEnabled(true);
  }

  /**
   * Opens a remote file chooser for "*.py" in a "scripts" folder under either the application
   * start directory or the workspace, and loads the chosen file into the editor.
   */
  protected void selectScript(TreePath path) {
    if (_browseDialog == null) {
      _browseDialog = new RemoteFileChooser(this);
    }

    // set the initial directory to use
    String directory;
    String modulePath = getModulePath(path);
    // A match anywhere in the module path counts, so any path under "All Watersheds" starts in the
    // application directory rather than the workspace.
    if (modulePath.indexOf("All Watersheds") > -1) {
      directory = ClientApp.app().getAppStartDir();
    } else { // use the workspace
      ClientApp.app();
      directory = ClientApp.Workspace().getWorkspacePath();
    }

    directory += "/" + "scripts";

    // set up the browse dialog
    ClientApp.app();
    _browseDialog.setWorkspace(ClientApp.Workspace());
    _browseDialog.setMode(0);
    _browseDialog.setTitle("Open Script File");
    _browseDialog.setFile("*.py");
    _browseDialog.setPath(directory);

    // display the dialog
    _browseDialog.setVisible(true);
    if (_browseDialog.ok()) {
      Identifier id = _browseDialog.getIdentifier();
      HecFile file = id.getFile();
      if (file != null) {
        try {
          // read the script data into the text area
          BufferedReader reader = file.getBufferedReader();
          _scriptText.read(reader, null);
          // Setting this flag makes getFileName return the chosen file name instead of one derived
          // from the module path.
          _overrodeScriptFile = true;
          _fileNameText.setText(file.getName());
          reader.close();
        }
        catch (IOException ioe) {
          System.out.println("se:selectScript: io error reading " + id.getPath() + " error " + ioe);
          return;
        }
      }
    }
  }
}
