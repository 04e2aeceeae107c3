/* Stand-in for the RMI library's StatusReportingServer: a controllable server that can report its status line. */
package mil.peldaren.usace.hec.rmi.server;

import java.rmi.RemoteException;

public class StatusReportingServer extends ControllableServerImpl {
    private static final long serialVersionUID = 1L;

    public StatusReportingServer() throws RemoteException {
    }

    public StatusReportingServer(int port) throws RemoteException {
        super(port);
    }

    /** Writes the current status string to the console. */
    public void reportStatus() {
        try {
            System.out.println(getName() + " status: " + getStatusString(0));
        } catch (RemoteException e) {
            System.out.println(getName() + " status unavailable: " + e);
        }
    }
}
