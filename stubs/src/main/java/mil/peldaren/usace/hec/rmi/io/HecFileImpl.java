/* Stand-in for the RMI library's HecFileImpl: a file on the file server's machine, which is this machine, read and
   written directly, with the file server that handed it out kept for lock callbacks. */
package mil.peldaren.usace.hec.rmi.io;

import hec.io.SimpleHecFileImpl;


import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

public class HecFileImpl extends SimpleHecFileImpl {
    private RmiFileManager _fileManager;
    private RemoteWrapper _callBack;

    public HecFileImpl(String path) {
        super(path);
    }

    public HecFileImpl(String path, RmiFileManager fm) {
        super(path);
        _fileManager = fm;
    }

    /** Registers the callback with the file server, which then reports lock changes of this file. */
    public void setCallBack(RemoteWrapper callBack) {
        _callBack = callBack;
        if (_fileManager != null && callBack != null) {
            try {
                _fileManager.addFileCallBack(getPath(), callBack);
            } catch (Exception e) {
                System.out.println("HecFileImpl: failed to register callback for " + getPath() + " " + e);
            }
        }
    }

    public RemoteWrapper getCallBack() {
        return _callBack;
    }
}
