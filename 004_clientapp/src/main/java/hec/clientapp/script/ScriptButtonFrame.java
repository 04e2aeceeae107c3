/*
 * Binds the shared script button frame to the client application, taking the scriptable name from
 * the current mode and the script manager from the open workspace. New and edit requests go to one
 * reused ScriptEditorDialog, and the button display is refreshed after the dialog is shown.
 */
package hec.clientapp.script;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientMode;
import hec.script.AbstractScriptButtonFrame;
import hec.script.ScriptIdentifier;
import hec.script.ScriptJButton;
import hec.script.ScriptManager;

import java.awt.Frame;

import javax.swing.JButton;

public class ScriptButtonFrame extends AbstractScriptButtonFrame {

  /**
   * Created on the first new or edit request and then reused; this frame is registered as its
   * script event listener only once, at creation, so later requests do not add duplicate
   * listeners.
   */
  ScriptEditorDialog _editorFrame;

  public ScriptButtonFrame(Frame parent) {
    super(parent);
  }

  protected String getScriptableName() {
    ClientApp.app();
    ClientMode mode = ClientApp.frame().getCurrentMode();
    return mode.getScriptableName();
  }

  protected ScriptManager getScriptManager() {
    ClientApp.app();
    return ClientApp.Workspace().getScriptManager();
  }

  protected void addScriptMenu() {
    ClientApp.app();
    ClientMode mode = ClientApp.frame().getCurrentMode();
    mode.editScriptList();
  }

  protected boolean isNetworked() {
    return ClientApp.app().networked;
  }

  protected void newScript() {
    if (_editorFrame == null) {
      _editorFrame = new ScriptEditorDialog(this, true);
      _editorFrame.addScriptEventListener(this);
    }
    _editorFrame.clearForm();
    // The node key is "ClientModule:" followed by the current mode's scriptable name, looked up
    // under the "Current Watershed" folder, so a new script starts in the active mode's folder.
    _editorFrame.setSelectedNode("ClientModule:" + getScriptableName(), "Current Watershed");
    _editorFrame.setVisible(true);

    getContentPane().repaint();
    updateScriptButtons();
  }

  protected void editScript() {
    // With no active button, the root pane's default button is used instead; the cast below throws
    // ClassCastException if that button is not a ScriptJButton.
    JButton button = getActiveButton();
    if (button == null) {
      button = this.getRootPane().getDefaultButton();
      if (button == null) {
        System.out.println("editScript: no button selected");
        return;
      }
    }
    ScriptJButton sb = (ScriptJButton) button;
    ScriptIdentifier si = sb.getScriptIdentifier();
    if (_editorFrame == null) {
      _editorFrame = new ScriptEditorDialog(this, true);
      _editorFrame.addScriptEventListener(this);
    }
    _editorFrame.clearForm();
    // A button with no identifier still opens the dialog, with a cleared form and no node
    // selected.
    if (si != null) {
      _editorFrame.setSelectedNode(si);
    }
    _editorFrame.setVisible(true);
    getContentPane().repaint();
    updateScriptButtons();
  }
}
