/* Stand-in for the RMI library's RmiDataCallbackImpl: hands a server data list's events on to a client data list. */
package mil.peldaren.usace.hec.rmi.server;

import hec.event.AbstractDataEvent;

import java.rmi.RemoteException;

import mil.peldaren.usace.hec.rmi.csinterface.DataCallBack;
import mil.peldaren.usace.hec.rmi.csinterface.RmiDataCallback;

public class RmiDataCallbackImpl extends PortableRmiObject implements RmiDataCallback {
    private static final long serialVersionUID = 1L;
    private final transient DataCallBack _target;

    public RmiDataCallbackImpl(DataCallBack target) throws RemoteException {
        _target = target;
    }

    @Override
    public void notify(AbstractDataEvent event) {
        if (_target != null) {
            _target.notify(event);
        }
    }
}
