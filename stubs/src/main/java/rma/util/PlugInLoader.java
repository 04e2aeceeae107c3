/* Stand-in for the shared library's PlugInLoader: finds the plug-ins on the class path whose jar manifests name a
   class under the given attribute (such as ServerMainClass), in name order, and creates each with the arguments. */
package rma.util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Manifest;

public final class PlugInLoader {
    private PlugInLoader() {
    }

    /** Creates each plug-in class found; returns how many were created. */
    public static int loadPlugIns(String attribute, Object[] args, Comparator<String> order) {
        List<String> classes = new ArrayList<>();
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> e = (cl != null ? cl : PlugInLoader.class.getClassLoader()).getResources("META-INF/MANIFEST.MF");
            while (e.hasMoreElements()) {
                try (InputStream in = e.nextElement().openStream()) {
                    String c = new Manifest(in).getMainAttributes().getValue(attribute);
                    if (c != null && !c.trim().isEmpty()) {
                        classes.add(c.trim());
                    }
                } catch (IOException x) {
                    // an unreadable manifest names no plug-in
                }
            }
        } catch (IOException e) {
            return 0;
        }
        if (order != null) {
            classes.sort(order);
        }
        int n = 0;
        for (String c : classes) {
            try {
                Class<?> k = Class.forName(c);
                Object[] a = args == null ? new Object[0] : args;
                for (Constructor<?> ctor : k.getConstructors()) {
                    if (ctor.getParameterCount() == a.length) {
                        ctor.newInstance(a);
                        n++;
                        break;
                    }
                }
            } catch (ReflectiveOperationException | RuntimeException x) {
                System.out.println("PlugInLoader: cannot load " + c + " " + x);
            }
        }
        return n;
    }
}
