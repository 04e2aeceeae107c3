/* Stand-in for the map library's application interface type that its classes take or implement
   (hec.map.aishape.AiShapeMap, hec.map.ToolBarButtonItem); the rest of hec.appInterface is in 003_hec. */
package hec.appInterface;

import hec.io.FileLock;
import hec.io.Identifier;

import java.util.List;

/**
 * Opens, creates, lists and locks files for a caller that should not know where they are kept (local disk or a
 * server).
 */
public interface FileOpener {

    Identifier openFile(Identifier fileToOpenId, boolean useCache);

    Identifier createFile(Identifier fileToCreateId);

    List getDriveList();

    List getFileList(String path, String filter);

    boolean lockFile(Identifier id, FileLock flock);

    boolean unlockFile(Identifier id, FileLock flock);
}
