/*
 * Adds setters for the file path in absolute or relative form.
 */
package mil.peldaren.usace.hec.userdefinedobject.objdata;

import java.nio.file.Path;

public interface MutableFileObjectData extends MutableObjectData<Path>, FileObjectData {
  void setAbsolutePath(Path value);

  void setRelativePath(Path value);
}
