/*
 * Object data whose parameter map can be replaced after creation.
 */
package mil.peldaren.usace.hec.userdefinedobject.objdata;

import java.util.Map;

public interface MutableObjectData<T> extends UserObjectData<T> {
  void setParameters(Map<String, String> parameters);
}
