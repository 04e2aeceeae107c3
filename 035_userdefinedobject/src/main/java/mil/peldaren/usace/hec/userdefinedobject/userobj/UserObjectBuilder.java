package mil.peldaren.usace.hec.userdefinedobject.userobj;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;

/**
 * The root builder interface for creating UserDefinedObjects. Specific
 * implementations of this interface are called by the {@link UserObjectFactory} to create UserDefinedObjects. Uses method chaining to create the object.
 *
 * @param <T> - The final object returned by the builder
 * @param <I> - The intermediate object used by the builder to create the final object
 */
public interface UserObjectBuilder<T, I> {
  /**
   * Used by UserObjectBuilderFactory to pick a builder for a requested language.
   */
  LanguageInfo supportedLanguageInfo();

  /**
   * Each call returns the builder so calls can be chained before buildUserObject.
   */
  UserObjectBuilder<T, I> implementsUserObject(Class<T> implement);

  UserObjectBuilder<T, I> withUserObjectData(UserObjectData<I> userObjectData);

  UserDefinedObject<T, I> buildUserObject();
}
