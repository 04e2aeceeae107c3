package mil.peldaren.usace.hec.userdefinedobject.objdata;

import java.util.Map;

public interface UserObjectData<T> {

  /**
   * The java type of the object.
   * @return - the java type of the object
   */
  Class<T> getType();

  /**
   * Generic user parameters used for creating the object.
   * @return generic map of parameters.
   */
  Map<String, String> getParameters();
}
