/*
 * Rejects every class name, so no class passes this allowed-classes check.
 */
package mil.peldaren.usace.hec.metvue.scripting.security;

import mil.peldaren.usace.hec.userdefinedobject.security.AllowedClassesProvider;

public class MetVueAllowedClassesProvider implements AllowedClassesProvider {
    // No class is allowed
    @Override
    public boolean test(String className) {
        return false;
    }
}
