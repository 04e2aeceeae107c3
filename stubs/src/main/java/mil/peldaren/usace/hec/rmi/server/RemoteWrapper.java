/* Stand-in for the RMI library's RemoteWrapper: a serializable holder of a remote object that is sent by value; the
   object inside travels as its stub once exported. */
package mil.peldaren.usace.hec.rmi.server;

import java.io.Serializable;
import java.rmi.Remote;

public class RemoteWrapper implements Serializable {
    private static final long serialVersionUID = 1L;
    private Remote _remote;
    private boolean _exported;

    public RemoteWrapper() {
    }

    public RemoteWrapper(Remote remote) {
        _remote = remote;
    }

    public Remote getRemote() {
        return _remote;
    }

    public void setRemote(Remote remote) {
        _remote = remote;
    }

    public boolean isExported() {
        return _exported;
    }

    public void setExported(boolean b) {
        _exported = b;
    }

    /** Exports the held object over RMI when it is a PortableRmiObject. */
    public void export() {
        if (_remote instanceof PortableRmiObject) {
            ((PortableRmiObject) _remote).exportServer();
        }
        _exported = true;
    }
}
