package mil.peldaren.usace.hec.userdefinedobject.security;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import rma.util.lookup.Lookup;

public class AllowedClassProviderLookup {

  /**
   * Combines every registered provider with logical OR, so a class name is allowed if any one
   * provider accepts it.
   */
  public static Predicate<String> getAllAllowedClassesProviders() {
    Collection<? extends AllowedClassesProvider> allowedClassesProviders = Lookup.getDefault().lookupAll(AllowedClassesProvider.class);
    List<Predicate<String>> classesProviders = allowedClassesProviders.stream().collect(Collectors.toList());

    // This is the identity predicate for logical OR; with no providers registered, no classes are allowed
    Predicate<String> alwaysFalse = s -> false;

    // With no providers the result stays alwaysFalse and rejects every name.
    return classesProviders.stream().reduce(alwaysFalse, Predicate::or);
  }
}
