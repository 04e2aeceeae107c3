/*
 * Base for object data that keeps its state as a string-to-string parameter map. Callers see the
 * map read-only through getParameters, while subclasses write into the live map through
 * getParametersMutable.
 */
package mil.peldaren.usace.hec.userdefinedobject.objdata;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractUserObjectData<T> implements MutableObjectData<T> {

  private Map<String, String> _parameters;

  protected AbstractUserObjectData() {
    _parameters = new HashMap<>();
  }

  /**
   * A null map becomes an empty one; a non-null map is kept without copying, so the caller's later
   * changes show through.
   */
  protected AbstractUserObjectData(Map<String, String> parameters) {
    _parameters = parameters;
    if (_parameters == null) {
      _parameters = new HashMap<>();
    }

  }

  @Override
  public Map<String, String> getParameters() {
    // Read-only view of the live map, so later subclass writes still appear in it.
    return Collections.unmodifiableMap(_parameters);
  }

  @Override
  public void setParameters(Map<String, String> parameters) {
    // Copies the given map, so later changes by the caller do not reach this object; a null map
    // throws.
    _parameters = new HashMap<>(parameters);
  }

  /**
   * Live map for subclasses to write typed values into.
   */
  protected Map<String, String> getParametersMutable() {
    return _parameters;
  }

}
