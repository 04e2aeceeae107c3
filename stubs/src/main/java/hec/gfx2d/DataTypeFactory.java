/* Stand-in for the plotting library's DataTypeFactory: hands out the line properties of plotted data, a
   different color per line in turn, from a line style list that a subclass reads (readFile) from its config files
   (lines "index=rgb,width,dashed"; a location read later overrides one read before). */
package hec.gfx2d;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

public class DataTypeFactory {
    private static DataTypeFactory _factory;
    protected boolean _debug = Boolean.getBoolean("DataTypeFactory.debug");
    private final TreeMap<Integer, LineProperties> _styles = new TreeMap<>();
    private int _next;
    private boolean _read;

    private static final Color[] DEFAULT_COLORS = {Color.blue, Color.red, new Color(0, 128, 0), Color.magenta,
        Color.orange, Color.cyan, Color.black, Color.pink};

    public static synchronized DataTypeFactory getFactory() {
        if (_factory == null) {
            _factory = new DataTypeFactory();
        }
        return _factory;
    }

    public static synchronized void setFactory(DataTypeFactory factory) {
        _factory = factory;
    }

    /** Starts the color sequence again. */
    public void reset() {
        _next = 0;
    }

    /** Reads the line styles from the factory's files; this base has none. */
    protected boolean readFile() {
        return true;
    }

    /** Reads "index=rgb,width,dashed" lines from the reader (then closes it); location is where it came from. */
    public void readFile(BufferedReader reader, int location) {
        if (reader == null) {
            return;
        }
        try (BufferedReader r = reader) {
            String line;
            while ((line = r.readLine()) != null) {
                int eq = line.indexOf('=');
                if (line.trim().startsWith("#") || eq < 0) {
                    continue;
                }
                try {
                    LineProperties lp = LineProperties.parse(line.substring(eq + 1));
                    if (lp != null) {
                        _styles.put(Integer.parseInt(line.substring(0, eq).trim()), lp);
                    }
                } catch (NumberFormatException e) {
                    // a line that is not a style is skipped
                }
            }
        } catch (IOException e) {
            System.out.println("DataTypeFactory: error reading line styles from location " + location + " " + e);
        }
    }

    /** Where the factory saves the line styles; none in this base. */
    protected BufferedWriter getFileWriter() {
        return null;
    }

    public String getFileName() {
        return null;
    }

    /** Writes the line styles to getFileWriter(); false when there is nowhere to write. */
    public boolean saveFile() {
        BufferedWriter w = getFileWriter();
        if (w == null) {
            return false;
        }
        try (BufferedWriter out = w) {
            for (java.util.Map.Entry<Integer, LineProperties> e : _styles.entrySet()) {
                out.write(e.getKey() + "=" + e.getValue() + "\n");
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private LineProperties next() {
        if (!_read) {
            _read = true;
            readFile();
        }
        int i = _next++;
        LineProperties lp = _styles.get(i);
        if (lp == null) {
            lp = new LineProperties(DEFAULT_COLORS[i % DEFAULT_COLORS.length], 1f, i >= DEFAULT_COLORS.length);
        }
        return lp;
    }

    /** The line properties of each data set, in turn. */
    public List<LineProperties> getLineProperties(Vector data) {
        List<LineProperties> l = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                l.add(next());
            }
        }
        return l;
    }
}
