/*
 * Public entry point that builds user-defined objects: a builder is found by matching its
 * supported language, told which interface to implement, optionally given object data, and asked
 * to build. An empty Optional means no builder matched or none could be created.
 */
package mil.peldaren.usace.hec.userdefinedobject.userobj;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.objdata.UserObjectData;

public class UserObjectFactory {

  /**
   * The raw type is needed because the found builder has wildcard types that cannot be tied to T.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static <T> Optional<UserDefinedObject<T, ?>> createUserDefinedObject(Class<T> implement,
                                                                             Predicate<LanguageInfo> languageInfoMatcher) {
    // Each call gets a newly created builder, so builder state is not shared between calls.
    Optional<UserObjectBuilder<?, ?>> maybeBuilder = UserObjectBuilderFactory.findUserObjectBuilder(languageInfoMatcher);
    // No object data is given, so what the built object holds depends on the builder.
    return maybeBuilder.map(builder -> ((UserObjectBuilder) builder).implementsUserObject(implement).buildUserObject());
  }

  public static <T, I> Optional<UserDefinedObject<T, I>> createUserDefinedObject(Class<T> implement,
                                                                                 Predicate<LanguageInfo> languageInfoMatcher,
                                                                                 UserObjectData<I> userObjectData) {
    Optional<UserObjectBuilder<?, ?>> maybeBuilder = UserObjectBuilderFactory.findUserObjectBuilder(languageInfoMatcher);

    return maybeBuilder.map(userObjectBuilder -> ((UserObjectBuilder<T, I>) userObjectBuilder)
        .implementsUserObject(implement)
        .withUserObjectData(userObjectData)
        .buildUserObject());
  }

  /**
   * Lists the language of each registered builder in lookup order, duplicates included.
   */
  public static List<LanguageInfo> getAvailableLanguages() {
    return UserObjectBuilderFactory.getAvailableLanguages();
  }
}
