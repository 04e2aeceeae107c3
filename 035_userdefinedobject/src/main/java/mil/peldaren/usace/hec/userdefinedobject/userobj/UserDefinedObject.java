package mil.peldaren.usace.hec.userdefinedobject.userobj;

import mil.peldaren.usace.hec.userdefinedobject.UserDefinedObjectException;
import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;

/**
 * Object proxy for a user-defined implementation of {@code T}. This has a forwarding mechanism to the user-defined implementation.
 */
public interface UserDefinedObject<T, I> {

  /**
   * @return - the Language info for this UserDefinedObject. This enables one to get the correct UserObjectBuilder to create a new instance with a new UserObjectData
   */
  LanguageInfo getLanguageInfo();

  /**
   * This is the data backing the UserDefinedObject.
   * @return - the data backing the UserDefinedObject.
   */
  UserObjectData<I> getUserObjectData();

  /**
   * Set the data backing the UserDefinedObject.
   * @param userObjectData - the data backing the UserDefinedObject.
   */
  void setUserObjectData(UserObjectData<I> userObjectData);

  /**
   * @return - the proxy object for the user-defined implementation of {@code T}
   */
  T getUserObjectProxy();

  /**
   * @return - the class of the user-defined implementation of {@code T}
   */
  Class<T> getType();

  /**
   * @throws UserDefinedObjectException if the user-defined object is not valid
   */
  void validate() throws UserDefinedObjectException;
}
