/* Stand-in for the RMI library's RmiFileCallBackImpl: the exported callback that hands a file server's notices on to
   a client object. */
package mil.peldaren.usace.hec.rmi.server;

import java.rmi.RemoteException;

import mil.peldaren.usace.hec.rmi.csinterface.CallBackInterface;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileCallBack;

public class RmiFileCallBackImpl extends PortableRmiObject implements RmiFileCallBack {
    private static final long serialVersionUID = 1L;
    private final transient CallBackInterface _target;

    public RmiFileCallBackImpl(CallBackInterface target) throws RemoteException {
        _target = target;
        setNetworked(true);
        exportServer();
    }

    @Override
    public void notify(String msg) {
        if (_target != null) {
            _target.notify(msg);
        }
    }

    @Override
    public int getCBHashCode() {
        return _target == null ? 0 : _target.hashCode();
    }
}
