/* Stand-in for the RMI library's DSS file manager server: hands out the DSS files of one workspace folder. */
package mil.peldaren.usace.hec.rmi.server;

import java.io.File;
import java.rmi.RemoteException;

import mil.peldaren.usace.hec.rmi.csinterface.DSSManager;

public class DSSFileManager extends ControllableServerImpl implements DSSManager {
    private static final long serialVersionUID = 1L;
    private final String _workspacePath;

    public DSSFileManager(String workspacePath) throws RemoteException {
        _workspacePath = workspacePath;
        setName("DssFileManager");
    }

    @Override
    public String getDssFilePath(String fileName) {
        File f = new File(fileName);
        if (f.isAbsolute() || _workspacePath == null) {
            return f.getPath();
        }
        return new File(_workspacePath, fileName).getPath();
    }

    /** This manager holds no file open between calls: nothing to close. */
    @Override
    public void closeAndClear() {
    }
}
