/*
 * Names the remote servers and maps each one to its RMI remote name and display text by ordinal.
 */
package hec.serversuite;

public enum RemoteServerEnum {

    LOGIN_SERVER, DSS_FILE_MANAGER, FILE_MANAGER, RMI_SCHEDULER;

    private String[] _remoteName = {"LoginServer", "DssFileManager", "FileManager", "RMIScheduler"};
    private String[] _displayName = {"Login Server", "DSS-File-Manager", "File-Manager", "Scheduler", "Validate Transform"};

    public  static RemoteServerEnum getLoginManager() {
        return LOGIN_SERVER;
    }

    public String getRemoteName() {
        // Indexes by ordinal, so the array order must match the constant order; RMI_SCHEDULER,
        // ordinal 3, gives "RMIScheduler".
        return _remoteName[ordinal()];
    }

    public String getDisplayName() {
        return _displayName[ordinal()];
    }
}
