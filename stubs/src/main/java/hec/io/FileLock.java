/* Stand-in for the shared library's FileLock: who asks for a file lock and of which kind. */
package hec.io;

import java.io.Serializable;

public class FileLock implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _user;
    private final int _lockType;

    public FileLock(String user, int lockType) {
        _user = user;
        _lockType = lockType;
    }

    public String getUser() {
        return _user;
    }

    public int getLockType() {
        return _lockType;
    }
}
