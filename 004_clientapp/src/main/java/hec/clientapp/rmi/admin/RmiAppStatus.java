/*
 * Collects an application server's start time and the paths of its open workspaces, and renders
 * them as text.
 */
package hec.clientapp.rmi.admin;

import hec.clientapp.rmi.csinterface.RmiApp;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.io.StatusObject;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
 * The status of an application server: when it started and the workspaces it has open.
 */
public class RmiAppStatus extends StatusObject {
    private static final long serialVersionUID = 1L;
    private final Vector<String> _workspaces = new Vector<>();
    private long _startTime;
    private transient RmiApp _rmiApp;

    public void setWkspList(Vector list) {
        _workspaces.clear();
        // An RmiWorkspace entry gives its path by a remote call; one that fails is listed as
        // "(unreachable)" and the rest are still read. Any other entry is kept as its
        // String.valueOf text.
        for (Object o : list) {
            try {
                _workspaces.add(o instanceof RmiWorkspace ? ((RmiWorkspace) o).getWorkspacePath() : String.valueOf(o));
            } catch (RemoteException e) {
                _workspaces.add("(unreachable)");
            }
        }
    }

    public void setStartTime(long t) {
        _startTime = t;
    }

    public void setRmiApp(RmiApp app) {
        _rmiApp = app;
    }

    @Override
    public String toString() {
        // Example: two workspaces give "Started:<date>", "Workspaces:2", then one path per line.
        return "Started:" + new Date(_startTime) + "\nWorkspaces:" + _workspaces.size() + "\n" + String.join("\n", _workspaces);
    }
}
