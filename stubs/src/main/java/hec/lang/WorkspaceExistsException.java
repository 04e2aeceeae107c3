/* Stand-in for the shared library's WorkspaceExistsException: a workspace of that name already exists there. It is
   a RemoteException, so it travels back from the application server to the client that asked. */
package hec.lang;

import java.rmi.RemoteException;

public class WorkspaceExistsException extends RemoteException {
    private static final long serialVersionUID = 1L;

    public WorkspaceExistsException(String name, String path) {
        super("Workspace " + name + " already exists at " + path);
    }
}
