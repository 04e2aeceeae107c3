/* Stand-in for the server library's ServerDataList: a data list served to clients, with backups of its data. */
package hec.server;

import hec.model.DataObject;

public interface ServerDataList {
    boolean backupObjectData(String backupDir, DataObject obj, String user);

    boolean backupData(String backupDir, String user);
}
