/* Stand-in for the plotting library's G2dPanelProp: the properties of a plot (title, axis labels, grid), read from
   and written to a template as "key=value" lines. */
package hec.gfx2d;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class G2dPanelProp implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Map<String, String> _props = new LinkedHashMap<>();

    public G2dPanelProp() {
        _props.put("title", "");
        _props.put("xLabel", "Time");
        _props.put("yLabel", "");
        _props.put("grid", "true");
    }

    public String get(String key) {
        return _props.get(key);
    }

    public void set(String key, String value) {
        _props.put(key, value);
    }

    public String getTitle() {
        return get("title");
    }

    public void setTitle(String s) {
        set("title", s);
    }

    public void readProperties(BufferedReader reader) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                _props.put(line.substring(0, eq).trim(), line.substring(eq + 1));
            }
        }
    }

    public void writeProperties(BufferedWriter writer) throws IOException {
        for (Map.Entry<String, String> e : _props.entrySet()) {
            writer.write(e.getKey() + "=" + e.getValue());
            writer.newLine();
        }
    }
}
