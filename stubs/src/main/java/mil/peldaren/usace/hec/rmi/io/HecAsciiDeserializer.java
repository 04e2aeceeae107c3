/* Stand-in for the RMI library's HecAsciiDeserializer: reads what HecAsciiSerializer wrote back into an object,
   skipping the lines before the first ObjectBegin (or List) line; stored class names can be mapped onto others. */
package mil.peldaren.usace.hec.rmi.io;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class HecAsciiDeserializer {
    private final BufferedReader _in;
    private final Map<String, String> _classMap = new HashMap<>();

    public HecAsciiDeserializer(BufferedReader in) {
        _in = in;
    }

    public void addClassMapping(String storedName, String className) {
        _classMap.put(storedName, className);
    }

    /** Fills target from the stream; false when nothing for it was found or reading failed. */
    public boolean deserializeObject(Object target) {
        try {
            String[] kv;
            while ((kv = next()) != null) {
                if (kv[0].equals("ObjectBegin") && !(target instanceof Collection)) {
                    readFields(target);
                    return true;
                }
                if (kv[0].equals("List") && target instanceof Collection) {
                    ((Collection) target).clear();
                    readItems((Collection) target, "ListEnd");
                    return true;
                }
            }
            return false;
        } catch (IOException | RuntimeException e) {
            System.out.println("HecAsciiDeserializer: failed to read " + target.getClass().getName() + " " + e);
            return false;
        }
    }

    private String[] next() throws IOException {
        String l;
        while ((l = _in.readLine()) != null) {
            int i = l.indexOf('=');
            if (i > 0) {
                return new String[] {l.substring(0, i).trim(), l.substring(i + 1)};
            }
        }
        return null;
    }

    private Class<?> classFor(String name) throws ClassNotFoundException {
        String n = _classMap.getOrDefault(name, name);
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try {
            return Class.forName(n, false, cl != null ? cl : getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return Class.forName(n);
        }
    }

    private Object newInstance(String className) {
        try {
            Constructor<?> c = classFor(className).getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            System.out.println("HecAsciiDeserializer: cannot create " + className + " " + e);
            return null;
        }
    }

    private void readFields(Object target) throws IOException {
        Map<String, Field> fields = new HashMap<>();
        for (Field f : HecAsciiSerializer.fields(target.getClass())) {
            fields.putIfAbsent(f.getName(), f);
        }
        String[] kv;
        while ((kv = next()) != null && !kv[0].equals("ObjectEnd")) {
            int dot = kv[0].indexOf('.');
            String name = dot < 0 ? kv[0] : kv[0].substring(0, dot);
            Field f = fields.get(name);
            Object current = null;
            try {
                current = f == null ? null : f.get(target);
            } catch (IllegalAccessException e) {
                // unreadable fields are set only
            }
            Object v = readValue(kv, current, f == null ? null : f.getType());
            if (f != null) {
                try {
                    if (v != null || !f.getType().isPrimitive()) {
                        f.set(target, convert(v, f.getType()));
                    }
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // a stored value that no longer fits the field is dropped
                }
            }
        }
    }

    /** Reads the value whose first line is kv; current is the object already in the field, filled when it fits. */
    private Object readValue(String[] kv, Object current, Class<?> type) throws IOException {
        String key = kv[0];
        String kind = key.indexOf('.') < 0 ? "" : key.substring(key.indexOf('.') + 1);
        String val = kv[1];
        switch (kind) {
        case "Null":
            return null;
        case "Object": {
            Object o = current != null && current.getClass().getName().equals(_classMap.getOrDefault(val, val)) ? current
                    : newInstance(val);
            if (o == null) {
                skipTo("ObjectEnd", "ObjectBegin");
                return null;
            }
            readFields(o);
            return o;
        }
        case "List": {
            Collection c = current instanceof Collection ? (Collection) current : (Collection) newInstance(val);
            if (c == null) {
                c = new Vector();
            }
            c.clear();
            readItems(c, "ListEnd");
            return c;
        }
        case "Array": {
            List<Object> items = new ArrayList<>();
            readItems(items, "ArrayEnd");
            Class<?> ct;
            try {
                ct = primitive(val) != null ? primitive(val) : classFor(val);
            } catch (ClassNotFoundException e) {
                ct = Object.class;
            }
            Object a = Array.newInstance(ct, items.size());
            for (int i = 0; i < items.size(); i++) {
                Object item = convert(items.get(i), ct);
                if (item != null || !ct.isPrimitive()) {
                    Array.set(a, i, item);
                }
            }
            return a;
        }
        case "Map": {
            Map m = current instanceof Map ? (Map) current : (Map) newInstance(val);
            if (m == null) {
                m = new HashMap();
            }
            m.clear();
            String[] k;
            while ((k = next()) != null && !k[0].equals("MapEnd")) {
                Object mk = readValue(k, null, null);
                String[] v = next();
                m.put(mk, v == null ? null : readValue(v, null, null));
            }
            return m;
        }
        default:
            return scalar(kind, unescape(val), type);
        }
    }

    private void readItems(Collection c, String end) throws IOException {
        String[] kv;
        while ((kv = next()) != null && !kv[0].equals(end)) {
            c.add(readValue(kv, null, null));
        }
    }

    private void skipTo(String end, String begin) throws IOException {
        int depth = 0;
        String[] kv;
        while ((kv = next()) != null) {
            if (kv[0].endsWith(".Object")) {
                depth++;
            } else if (kv[0].equals(end)) {
                if (depth-- == 0) {
                    return;
                }
            }
        }
    }

    private static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                b.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    private Object scalar(String tag, String v, Class<?> type) {
        try {
            switch (tag) {
            case "String":
                return v;
            case "Integer":
                return Integer.valueOf(v);
            case "Long":
                return Long.valueOf(v);
            case "Double":
                return Double.valueOf(v);
            case "Float":
                return Float.valueOf(v);
            case "Short":
                return Short.valueOf(v);
            case "Byte":
                return Byte.valueOf(v);
            case "Boolean":
                return Boolean.valueOf(v);
            case "Character":
                return v.isEmpty() ? null : v.charAt(0);
            case "Color":
                return new Color(Integer.parseInt(v), true);
            case "Date":
                return new Date(Long.parseLong(v));
            case "Class":
                return classFor(v);
            case "Enum": {
                int i = v.lastIndexOf(':');
                return Enum.valueOf((Class) classFor(v.substring(0, i)), v.substring(i + 1));
            }
            default:
                // a plain "name=value" line, as older files hold it: typed by the field
                return type == null ? v : convert(v, type);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static Class<?> primitive(String n) {
        switch (n) {
        case "int":
            return int.class;
        case "long":
            return long.class;
        case "double":
            return double.class;
        case "float":
            return float.class;
        case "boolean":
            return boolean.class;
        case "char":
            return char.class;
        case "short":
            return short.class;
        case "byte":
            return byte.class;
        default:
            return null;
        }
    }

    private static Object convert(Object v, Class<?> t) {
        if (v == null || t == null) {
            return v;
        }
        if (t.isInstance(v)) {
            return v;
        }
        String s = String.valueOf(v);
        try {
            if (t == int.class || t == Integer.class) {
                return v instanceof Number ? ((Number) v).intValue() : Integer.valueOf(s.trim());
            }
            if (t == long.class || t == Long.class) {
                return v instanceof Number ? ((Number) v).longValue() : Long.valueOf(s.trim());
            }
            if (t == double.class || t == Double.class) {
                return v instanceof Number ? ((Number) v).doubleValue() : Double.valueOf(s.trim());
            }
            if (t == float.class || t == Float.class) {
                return v instanceof Number ? ((Number) v).floatValue() : Float.valueOf(s.trim());
            }
            if (t == short.class || t == Short.class) {
                return v instanceof Number ? ((Number) v).shortValue() : Short.valueOf(s.trim());
            }
            if (t == byte.class || t == Byte.class) {
                return v instanceof Number ? ((Number) v).byteValue() : Byte.valueOf(s.trim());
            }
            if (t == boolean.class || t == Boolean.class) {
                return Boolean.valueOf(s.trim());
            }
            if (t == char.class || t == Character.class) {
                return s.isEmpty() ? null : s.charAt(0);
            }
            if (t == String.class) {
                return s;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return v;
    }
}
