package mil.peldaren.usace.hec.userdefinedobject.objdata.impl;

import java.nio.file.Path;

import mil.peldaren.usace.hec.userdefinedobject.objdata.AbstractUserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableFileObjectData;

/**
 * Stores only the relative path under one parameter key; the absolute path is always recomputed
 * through makeAbsolute.
 */
public abstract class AbstractFileObjectData extends AbstractUserObjectData<Path>
    implements MutableFileObjectData {


  /**
   * The key for parameters to store relative path in.
   * This path is the only one stored.
   */
  static final String PARAMETER_RELATIVE_PATH = "relativePath";

  @Override
  public void setAbsolutePath(Path path) {
    // Makes the path relative through the subclass before storing it, so the absolute form itself
    // is never kept.
    getParametersMutable().put(PARAMETER_RELATIVE_PATH, makeRelative(path).toString());
  }

  @Override
  public void setRelativePath(Path path) {
    getParametersMutable().put(PARAMETER_RELATIVE_PATH, path.toString());
  }

  @Override
  public Path getAbsolutePath() {
    // If no path has been set, the lookup returns null and Path.of throws NullPointerException.
    return makeAbsolute(Path.of(getParameters().get(PARAMETER_RELATIVE_PATH)));
  }

  @Override
  public Path getRelativePath() {
    return Path.of(getParameters().get(PARAMETER_RELATIVE_PATH));
  }

  /**
   * Called when an absolute path is set.
   * This method makes it relative before saving in relative path.
   * @param path - absolute path of the file
   * @return - the given path as a relative path.
   */
  protected abstract Path makeRelative(Path path);

  /**
   * Called when the absolute path is requested.
   * Resolves the absolute path from the stored relative path.
   * @param path the stored relative path
   * @return the absolute path of the file.
   */
  public abstract Path makeAbsolute(Path path);

  @Override
  public Class<Path> getType() {
    return Path.class;
  }
}
