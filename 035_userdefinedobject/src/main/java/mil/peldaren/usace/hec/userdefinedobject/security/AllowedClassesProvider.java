package mil.peldaren.usace.hec.userdefinedobject.security;

import java.util.function.Predicate;

/**
 * True predicates mean that this class or package is allowed.
 * False predicates mean that this class or package is not allowed.
 */
@FunctionalInterface
public interface AllowedClassesProvider extends Predicate<String> {
}
