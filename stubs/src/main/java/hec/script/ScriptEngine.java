/* Stand-in for the scripting library's ScriptEngine: runs a script's text through the Jython interpreter (the
   served jython-standalone), in the caller's thread, with the names scriptName and displayName set; what the
   script prints is echoed to System.out and kept as the last output, and an error as the last error. */
package hec.script;

import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.python.core.PyException;
import org.python.util.PythonInterpreter;

public class ScriptEngine {
    private static ScriptEngine _engine;
    private static boolean _initialized;
    private final Map<String, Object> _globals = new LinkedHashMap<>();
    private String _lastOutput = "";
    private String _lastError;

    protected ScriptEngine() {
    }

    public static synchronized ScriptEngine engine() {
        if (_engine == null) {
            _engine = new ScriptEngine();
        }
        return _engine;
    }

    private static synchronized void initialize() {
        if (!_initialized) {
            Properties p = new Properties();
            p.setProperty("python.import.site", "false");
            p.setProperty("python.cachedir.skip", "true");
            p.setProperty("python.console.encoding", "UTF-8");
            PythonInterpreter.initialize(System.getProperties(), p, new String[0]);
            _initialized = true;
        }
    }

    /** Sets a name every script run afterwards sees. */
    public void setGlobal(String name, Object value) {
        _globals.put(name, value);
    }

    /** Runs the script; true when it ran without an error. */
    public boolean execute(Script script, String displayName, String name) {
        if (script == null) {
            return false;
        }
        return execute(script.getText(), displayName, name);
    }

    /** Runs the text; true when it ran without an error. */
    public synchronized boolean execute(String text, String displayName, String name) {
        initialize();
        StringWriter out = new StringWriter();
        _lastError = null;
        try (PythonInterpreter py = new PythonInterpreter()) {
            py.setOut(out);
            py.setErr(out);
            for (Map.Entry<String, Object> e : _globals.entrySet()) {
                py.set(e.getKey(), e.getValue());
            }
            py.set("scriptName", name);
            py.set("displayName", displayName);
            py.exec(text == null ? "" : text);
            return true;
        } catch (PyException e) {
            _lastError = e.toString();
            return false;
        } catch (RuntimeException e) {
            _lastError = String.valueOf(e);
            return false;
        } finally {
            _lastOutput = out.toString();
            if (!_lastOutput.isEmpty()) {
                System.out.print(_lastOutput);
            }
            if (_lastError != null) {
                System.out.println("ScriptEngine: script " + name + " failed: " + _lastError);
            }
        }
    }

    /** What the last script printed. */
    public String getLastOutput() {
        return _lastOutput;
    }

    /** The error the last script ended with, or null when it ran through. */
    public String getLastError() {
        return _lastError;
    }
}
