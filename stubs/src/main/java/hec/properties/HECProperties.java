/* Stand-in for the shared library's HECProperties: string properties kept in a file, loaded on demand and written
   back whenever one is set. */
package hec.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class HECProperties {
    private final Properties _props = new Properties();
    private final File _file;
    private boolean _loaded;

    public HECProperties(File file) {
        _file = file;
    }

    public File getFile() {
        return _file;
    }

    public synchronized void loadProperties() {
        _loaded = true;
        if (_file != null && _file.isFile()) {
            try (InputStream in = new FileInputStream(_file)) {
                _props.load(in);
            } catch (IOException e) {
                System.out.println("HECProperties: cannot read " + _file + " " + e);
            }
        }
    }

    public synchronized String getProp(String key) {
        if (!_loaded) {
            loadProperties();
        }
        return _props.getProperty(key);
    }

    public String getProp(String key, String dflt) {
        String v = getProp(key);
        return v == null ? dflt : v;
    }

    public synchronized void setProp(String key, String value) {
        if (!_loaded) {
            loadProperties();
        }
        if (value == null) {
            _props.remove(key);
        } else {
            _props.setProperty(key, value);
        }
        if (_file != null) {
            _file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(_file)) {
                _props.store(out, null);
            } catch (IOException e) {
                System.out.println("HECProperties: cannot write " + _file + " " + e);
            }
        }
    }

    /** Writes the properties to their file (setProp already does after each change). */
    public synchronized void saveProperties() {
        if (_file == null) {
            return;
        }
        _file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(_file)) {
            _props.store(out, null);
        } catch (IOException e) {
            System.out.println("HECProperties: cannot write " + _file + " " + e);
        }
    }
}
