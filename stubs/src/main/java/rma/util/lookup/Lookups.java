/* Stand-in for the registry's Lookups: a named lookup handed on to org.openide.util.lookup.Lookups.forPath, which reads
   META-INF/namedservices/<path> (written for @ServiceProvider(path = ...)) and, in the application, the layer folder. */
package rma.util.lookup;

public class Lookups {
    private Lookups() {
    }

    public static Lookup forPath(String path) {
        return new Lookup(org.openide.util.lookup.Lookups.forPath(path));
    }
}
