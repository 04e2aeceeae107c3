/*
 * Object data holding a file path, readable in absolute or relative form.
 */
package mil.peldaren.usace.hec.userdefinedobject.objdata;

import java.nio.file.Path;

public interface FileObjectData extends UserObjectData<Path> {
  Path getAbsolutePath();

  Path getRelativePath();
}
