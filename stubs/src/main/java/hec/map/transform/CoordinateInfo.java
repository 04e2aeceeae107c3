/* Stand-in for the map library's CoordinateInfo: the coordinate system of a workspace's maps, written as a
   CoordinateInfoBegin ... CoordinateInfoEnd block (its class, then key=value settings). */
package hec.map.transform;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CoordinateInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    protected final Map<String, String> _settings = new LinkedHashMap<>();

    /** The system's name, as shown to the user. */
    public abstract String getName();

    public String getSetting(String key) {
        return _settings.get(key);
    }

    public void setSetting(String key, String value) {
        _settings.put(key, value);
    }

    /** Reads the block after its CoordinateInfoBegin line, up to CoordinateInfoEnd; an X-Y system when the class
        named is not known. */
    public static CoordinateInfo readObject(BufferedReader in) throws IOException {
        CoordinateInfo info = null;
        Map<String, String> settings = new LinkedHashMap<>();
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("CoordinateInfoEnd")) {
                break;
            }
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = line.substring(0, eq);
            String val = line.substring(eq + 1);
            if (key.equals("Class")) {
                try {
                    info = (CoordinateInfo) Class.forName(val).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    info = null;
                }
            } else {
                settings.put(key, val);
            }
        }
        if (info == null) {
            info = new XYCoordinateInfo();
        }
        info._settings.putAll(settings);
        return info;
    }

    public void writeObject(BufferedWriter out) throws IOException {
        out.write("CoordinateInfoBegin");
        out.newLine();
        out.write("Class=" + getClass().getName());
        out.newLine();
        for (Map.Entry<String, String> e : _settings.entrySet()) {
            out.write(e.getKey() + "=" + e.getValue());
            out.newLine();
        }
        out.write("CoordinateInfoEnd");
        out.newLine();
    }

    @Override
    public String toString() {
        return getName();
    }
}
