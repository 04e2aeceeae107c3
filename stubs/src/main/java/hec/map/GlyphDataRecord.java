/* Stand-in for the map library's GlyphDataRecord: what a glyph keeps about its map (key=value settings) beside
   the map identifier; written as GlyphDataRecordBegin ... GlyphDataRecordEnd lines. */
package hec.map;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class GlyphDataRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    protected final Map<String, String> _values = new LinkedHashMap<>();
    private transient boolean _modified;

    public String get(String key) {
        return _values.get(key);
    }

    public void set(String key, String value) {
        _values.put(key, value);
        _modified = true;
    }

    public boolean isModified() {
        return _modified;
    }

    public void setModified(boolean b) {
        _modified = b;
    }

    public void write(BufferedWriter out) throws IOException {
        out.write("GlyphDataRecordBegin");
        out.newLine();
        for (Map.Entry<String, String> e : _values.entrySet()) {
            out.write(e.getKey() + "=" + e.getValue());
            out.newLine();
        }
        out.write("GlyphDataRecordEnd");
        out.newLine();
        _modified = false;
    }

    /** Reads the lines after GlyphDataRecordBegin up to GlyphDataRecordEnd. */
    public void read(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("GlyphDataRecordEnd")) {
                break;
            }
            int eq = line.indexOf('=');
            if (eq > 0) {
                _values.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        _modified = false;
    }
}
