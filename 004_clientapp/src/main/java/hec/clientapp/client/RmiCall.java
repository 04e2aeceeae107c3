package hec.clientapp.client;

import hec.clientapp.rmi.csinterface.RmiApp;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.io.Identifier;

import java.rmi.RemoteException;

import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

/**
 * A server call run on the progress display's thread: opening a workspace, whose progress the server reports to the
 * progress object, which hears the result when the call is done.
 */
public class RmiCall implements Runnable {
    private final RmiProgressImpl _progress;
    private Identifier _id;
    private String _bindingSite;
    private boolean _local;
    private RmiApp _server;
    private RemoteWrapper _wrapper;
    /**
     * Written on the call's thread and read by others through the getters, hence volatile.
     */
    private volatile RmiWorkspace _workspace;
    private volatile Exception _error;

    public RmiCall(RmiProgressImpl progress) {
        _progress = progress;
    }

    /** Makes this the call that opens the workspace of id, client-local or at the binding site. */
    public void setOpenWorkspace(Identifier id, String bindingSite, boolean local, RmiApp server, RemoteWrapper wrapper) {
        _id = id;
        _bindingSite = bindingSite;
        _local = local;
        _server = server;
        _wrapper = wrapper;
    }

    @Override
    public void run() {
        try {
            // A local open passes null as the binding site.
            _workspace = _server.openWorkspace(ClientApp.app().getUser(), _id, _local ? null : _bindingSite, _wrapper);
        } catch (RemoteException | RuntimeException e) {
            // The error is kept, not thrown, since run executes on the progress thread; getError
            // reports it.
            _error = e;
        }
        try {
            // The progress object gets the workspace or the exception; null when openWorkspace
            // returned null without throwing.
            _progress.runComplete(_workspace != null ? _workspace : _error);
        } catch (RemoteException e) {
            _error = e;
        }
    }

    public RmiWorkspace getWorkspace() {
        return _workspace;
    }

    public Exception getError() {
        return _error;
    }
}
