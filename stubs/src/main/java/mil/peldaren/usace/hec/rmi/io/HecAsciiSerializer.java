/* Stand-in for the RMI library's HecAsciiSerializer: writes an object's fields, and those of the objects, arrays,
   lists and maps it holds, as "name=value" lines between ObjectBegin and ObjectEnd, for HecAsciiDeserializer to read
   back. Static and transient fields, fields of java.* classes, and remote or window objects are left out. */
package mil.peldaren.usace.hec.rmi.io;

import java.awt.Color;
import java.awt.Component;
import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class HecAsciiSerializer {
    private final BufferedWriter _out;
    private final IdentityHashMap<Object, Boolean> _path = new IdentityHashMap<>();

    public HecAsciiSerializer(BufferedWriter out) {
        _out = out;
    }

    /** Writes the object; false when it could not be written. */
    public boolean serializeObject(Object obj) {
        try {
            if (obj instanceof Collection) {
                writeCollection("List", (Collection) obj);
            } else {
                line("ObjectBegin", obj.getClass().getName());
                writeFields(obj);
                line("ObjectEnd", "");
            }
            _out.flush();
            return true;
        } catch (IOException | RuntimeException e) {
            System.out.println("HecAsciiSerializer: failed to write " + obj.getClass().getName() + " " + e);
            return false;
        }
    }

    static List<Field> fields(Class<?> c) {
        List<Field> l = new ArrayList<>();
        for (; c != null && !c.getName().startsWith("java.") && !c.getName().startsWith("javax."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                } catch (RuntimeException e) {
                    continue;
                }
                l.add(f);
            }
        }
        return l;
    }

    private void writeFields(Object obj) throws IOException {
        _path.put(obj, Boolean.TRUE);
        for (Field f : fields(obj.getClass())) {
            Object v;
            try {
                v = f.get(obj);
            } catch (IllegalAccessException e) {
                continue;
            }
            writeValue(f.getName(), v);
        }
        _path.remove(obj);
    }

    static boolean isScalar(Object v) {
        return v instanceof String || v instanceof Number || v instanceof Boolean || v instanceof Character
                || v instanceof Enum || v instanceof Color || v instanceof Date || v instanceof Class;
    }

    static boolean skip(Object v) {
        return v instanceof Remote || v instanceof Component || v instanceof Thread;
    }

    private void writeValue(String name, Object v) throws IOException {
        if (v == null || skip(v) || _path.containsKey(v)) {
            line(name + ".Null", "");
        } else if (isScalar(v)) {
            line(name + "." + tag(v), scalar(v));
        } else if (v.getClass().isArray()) {
            line(name + ".Array", v.getClass().getComponentType().getName());
            int n = Array.getLength(v);
            for (int i = 0; i < n; i++) {
                writeValue("Item", Array.get(v, i));
            }
            line("ArrayEnd", "");
        } else if (v instanceof Collection) {
            writeCollection(name + ".List", (Collection) v);
        } else if (v instanceof Map) {
            line(name + ".Map", v.getClass().getName());
            for (Object o : ((Map) v).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                writeValue("Key", e.getKey());
                writeValue("Value", e.getValue());
            }
            line("MapEnd", "");
        } else {
            line(name + ".Object", v.getClass().getName());
            writeFields(v);
            line("ObjectEnd", "");
        }
    }

    private void writeCollection(String key, Collection c) throws IOException {
        line(key, c.getClass().getName());
        _path.put(c, Boolean.TRUE);
        for (Object o : c.toArray()) {
            writeValue("Item", o);
        }
        _path.remove(c);
        line("ListEnd", "");
    }

    static String tag(Object v) {
        if (v instanceof Enum) {
            return "Enum";
        }
        if (v instanceof Color) {
            return "Color";
        }
        if (v instanceof Class) {
            return "Class";
        }
        return v.getClass().getSimpleName();
    }

    static String scalar(Object v) {
        if (v instanceof Enum) {
            return ((Enum) v).getDeclaringClass().getName() + ":" + ((Enum) v).name();
        }
        if (v instanceof Color) {
            return Integer.toString(((Color) v).getRGB());
        }
        if (v instanceof Date) {
            return Long.toString(((Date) v).getTime());
        }
        if (v instanceof Class) {
            return ((Class) v).getName();
        }
        String s = String.valueOf(v);
        return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
    }

    private void line(String key, String value) throws IOException {
        _out.write(key);
        _out.write('=');
        _out.write(value);
        _out.newLine();
    }
}
