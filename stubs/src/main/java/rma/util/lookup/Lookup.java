/* Stand-in for the registry's Lookup: hands each query on to the NetBeans Lookup (org.openide.util.Lookup), which
   finds the classes registered in META-INF/services across the class path or, in the application, across modules. */
package rma.util.lookup;

import java.util.Collection;

public class Lookup {
    private final org.openide.util.Lookup _delegate;

    Lookup(org.openide.util.Lookup delegate) {
        _delegate = delegate;
    }

    public static Lookup getDefault() {
        return new Lookup(org.openide.util.Lookup.getDefault());
    }

    public <T> T lookup(Class<T> clazz) {
        return _delegate.lookup(clazz);
    }

    public <T> Collection<? extends T> lookupAll(Class<T> clazz) {
        return _delegate.lookupAll(clazz);
    }
}
