package mil.peldaren.usace.hec.userdefinedobject.userobj;

import com.google.common.flogger.FluentLogger;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;

import rma.util.lookup.Lookup;

/**
 * Factory for creating {@link UserObjectBuilder} instances. This is used to create the object builders for the UserDefinedObject framework.
 */
class UserObjectBuilderFactory {
  private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();

  /**
   * Find a UserObjectBuilder that matches the given predicate.
   * A new instance is created from the matching UserObjectBuilder. Returns empty if no matching UserObjectBuilder is found.
   * @param matcher - the predicate to match the UserObjectBuilder with
   * @return - the optional UserObjectBuilder that matches the predicate
   */
  public static Optional<UserObjectBuilder<?, ?>> findUserObjectBuilder(Predicate<LanguageInfo> matcher) {

    // Only the first registered builder whose language info matches is used, so lookup order
    // settles ties.
    UserObjectBuilder<?, ?> builder = Lookup.getDefault().lookupAll(UserObjectBuilder.class)
        .stream()
        .filter(b -> matcher.test(b.supportedLanguageInfo()))
        .findFirst()
        .orElse(null);

    if (builder == null) {
      LOGGER.atWarning().log("No UserObjectBuilder found for the given language");
    } else {
      try {
        // Creates a new instance so callers can configure it without changing the shared
        // registered builder; it needs a public no-argument constructor.
        builder = (UserObjectBuilder<?, ?>) builder.getClass().getConstructor().newInstance();
      } catch (InstantiationException | IllegalAccessException | InvocationTargetException |
               NoSuchMethodException e) {
        LOGGER.atWarning().withCause(e).log("Failed to create UserObjectBuilder");
        // A failed construction is treated like no match: a warning is logged and empty is
        // returned.
        builder = null;
      }
    }

    return Optional.ofNullable(builder);
  }

  /**
   * Lists the language info of every registered builder in lookup order, duplicates included.
   */
  public static List<LanguageInfo> getAvailableLanguages() {
    return Lookup.getDefault().lookupAll(UserObjectBuilder.class)
        .stream()
        .map(UserObjectBuilder::supportedLanguageInfo)
        .collect(Collectors.toList());
  }

}
