/*
 * Reacts to a script event for one workspace by telling that workspace's script manager to reload,
 * register or delete the script. The event is skipped unless its argument is a ScriptIdentifier, a
 * client application exists, and the open workspace's path equals the path given at construction.
 */
package hec.clientapp.script;

import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientWorkspace;
import hec.lang.Action;
import hec.lang.ClientAppCheck;
import hec.script.ScriptIdentifier;
import hec.script.ScriptManager;

public class ScriptAction implements Action {

  public final static int SCRIPT_UPDATED_ACTION = 0;
  public final static int SCRIPT_ADDED_ACTION = 1;
  public final static int SCRIPT_DELETED_ACTION = 2;

  private static final int FIRST_ACTION = SCRIPT_UPDATED_ACTION;
  private static final int LAST_ACTION = SCRIPT_DELETED_ACTION;

  private int _action;
  private String _wkspPath;

  public ScriptAction(int actionType, String wkspPath) {

    if (_action < FIRST_ACTION || _action > LAST_ACTION) {
      throw new IllegalArgumentException("ScriptAction: unknown Action type " + actionType);
    }

    if (wkspPath == null) {
      throw new NullPointerException("Watershed path can not be null");
    }
    _wkspPath = wkspPath;
    _action = actionType;
  }

  public void performAction(Object arg) {

    if (!(arg instanceof ScriptIdentifier)) {
      return;
    }

    if (!ClientAppCheck.haveClientApp()) {
      return;
    }

    // make sure that we have the right workspace
    ClientApp.app();

    ClientWorkspace wksp = ClientApp.Workspace();
    if (wksp == null) {
      return;
    }
    // The stored path is compared against whichever workspace is open right now, so events meant
    // for another workspace are dropped here.
    if (!_wkspPath.equals(wksp.getWorkspacePath())) {
      return;
    }

    ScriptIdentifier sid = (ScriptIdentifier) arg;

    ScriptManager sm = wksp.getScriptManager();
    if (sm == null) {
      return;
    }

    // Only the three action constants have cases; any other stored code reaches no case and
    // nothing happens.
    switch (_action) {

    case SCRIPT_UPDATED_ACTION:
      sm.reloadScript(sid);
      break;

    case SCRIPT_ADDED_ACTION:
      sm.scriptAdded(sid);
      break;

    case SCRIPT_DELETED_ACTION:
      sm.deleteScript(sid, false); 
      break;
    }
  }
}
