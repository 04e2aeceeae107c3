/* Stand-in for the registry's ServiceProvider annotation: ServiceProviderProcessor turns each use into a
   META-INF/services (or, with a path, META-INF/namedservices/<path>) entry that the NetBeans Lookup reads. */
package rma.services.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    /** The type the annotated class is registered as. */
    Class<?> service();

    /** Folder of a named lookup (rma.util.lookup.Lookups.forPath); empty for the default lookup. */
    String path() default "";

    /** Order among the registrations of one service, lowest first. */
    int position() default Integer.MAX_VALUE;
}
