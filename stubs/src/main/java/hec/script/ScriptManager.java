/* Stand-in for the scripting library's ScriptManager: keeps a workspace's scripts: their identifiers in the index
   file scripts.index of the workspace's scripts folder and their text in their own files (a module's scripts in
   the folder named after the module; those of "All Watersheds" in the global scripts folder). A script file is
   locked for editing by a <file>.lock file naming the user. */
package hec.script;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ScriptManager implements ScriptConstants {
    public static final String INDEX_FILE = "scripts.index";
    private final String _dir;
    private final String _user;
    private String _globalDir;
    private final List<ScriptIdentifier> _ids = new ArrayList<>();
    private long _nextId = 1;

    public ScriptManager(String dir, String user) {
        _dir = dir;
        _user = user;
        _globalDir = System.getProperty("hec.scripts.globalDir", System.getProperty("user.dir") + "/scripts");
        readIndex();
    }

    public String getDirectory() {
        return _dir;
    }

    public String getUser() {
        return _user;
    }

    public void setGlobalDirectory(String dir) {
        _globalDir = dir;
    }

    public String getGlobalDirectory() {
        return _globalDir;
    }

    // ------------------------------------------------------------------ index

    private File indexFile() {
        return new File(_dir, INDEX_FILE);
    }

    /** Reads the identifiers from the index file (a block of key=value lines per script, ended by End). */
    private synchronized void readIndex() {
        _ids.clear();
        File f = indexFile();
        if (!f.isFile()) {
            return;
        }
        try (BufferedReader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            ScriptIdentifier id = null;
            String line;
            while ((line = r.readLine()) != null) {
                int eq = line.indexOf('=');
                String key = eq < 0 ? line.trim() : line.substring(0, eq);
                String val = eq < 0 ? "" : line.substring(eq + 1);
                switch (key) {
                    case "Script":
                        id = new ScriptIdentifier();
                        id.setName(val);
                        break;
                    case "End":
                        if (id != null) {
                            _ids.add(id);
                            track(id);
                        }
                        id = null;
                        break;
                    default:
                        if (id != null) {
                            set(id, key, val);
                        }
                }
            }
        } catch (IOException e) {
            System.out.println("ScriptManager: cannot read " + f + " " + e);
        }
    }

    private static void set(ScriptIdentifier id, String key, String val) {
        switch (key) {
            case "Display":
                id.setUserDisplayedName(val);
                break;
            case "Description":
                id.setDescription(val.replace("\\n", "\n"));
                break;
            case "File":
                id.setFileName(val);
                break;
            case "Module":
                id.setModulePath(val);
                break;
            case "Id":
                id.setScriptId(val);
                break;
            case "Selector":
                id.setDisplayedInSelector(Boolean.parseBoolean(val));
                break;
            case "Overridden":
                id.setFileNameOverridden(Boolean.parseBoolean(val));
                break;
            default:
                break;
        }
    }

    private void track(ScriptIdentifier id) {
        try {
            _nextId = Math.max(_nextId, Long.parseLong(id.getScriptId()) + 1);
        } catch (NumberFormatException e) {
            // an id that is not a number is kept as it is
        }
    }

    private synchronized boolean writeIndex() {
        File f = indexFile();
        f.getParentFile().mkdirs();
        try (BufferedWriter w = Files.newBufferedWriter(f.toPath(), StandardCharsets.UTF_8)) {
            for (ScriptIdentifier id : _ids) {
                w.write("Script=" + nz(id.getName()) + "\n");
                w.write("Display=" + nz(id.getUserDisplayedName()) + "\n");
                w.write("Description=" + nz(id.getDescription()).replace("\n", "\\n") + "\n");
                w.write("File=" + nz(id.getFileName()) + "\n");
                w.write("Module=" + nz(id.getModulePath()) + "\n");
                w.write("Id=" + nz(id.getScriptId()) + "\n");
                w.write("Selector=" + id.isDisplayedInSelector() + "\n");
                w.write("Overridden=" + id.getFileNameOverridden() + "\n");
                w.write("End\n");
            }
            return true;
        } catch (IOException e) {
            System.out.println("ScriptManager: cannot write " + f + " " + e);
            return false;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // ------------------------------------------------------------------ scripts

    /** All the scripts' identifiers. */
    public synchronized Vector<ScriptIdentifier> getScriptIdentifiers() {
        return new Vector<>(_ids);
    }

    /** The identifiers of the scripts of a client mode (module), in the order they were added. */
    public synchronized Vector getScriptIdsForMode(String scriptableName) {
        Vector<ScriptIdentifier> v = new Vector<>();
        if (scriptableName == null) {
            return v;
        }
        String bare = scriptableName.startsWith(CLIENT_MODULE_PREFIX) ? scriptableName.substring(CLIENT_MODULE_PREFIX.length()) : scriptableName;
        for (ScriptIdentifier id : _ids) {
            String m = id.getModuleName();
            if (bare.equals(m) || (CLIENT_MODULE_PREFIX + bare).equals(m)) {
                v.add(id);
            }
        }
        return v;
    }

    /** The folder (ending with '/') the scripts of a module path go in. */
    public String getPathFromTreePath(String modulePath) {
        String base = modulePath != null && modulePath.startsWith(ALL_WATERSHEDS) ? _globalDir : _dir;
        String module = "scripts";
        if (modulePath != null) {
            int i = modulePath.lastIndexOf('/');
            module = modulePath.substring(i + 1);
            if (module.startsWith(CLIENT_MODULE_PREFIX)) {
                module = module.substring(CLIENT_MODULE_PREFIX.length());
            }
        }
        return base + "/" + module.replaceAll("[^A-Za-z0-9._-]", "_") + "/";
    }

    /** The script with its text read from its file; null when it is not known or its file cannot be read. */
    public Script getScript(ScriptIdentifier id) {
        ScriptIdentifier known = find(id);
        if (known == null || known.getFileName() == null) {
            return null;
        }
        try {
            return new Script(known, new String(Files.readAllBytes(new File(known.getFileName()).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.out.println("ScriptManager: cannot read " + known.getFileName() + " " + e);
            return null;
        }
    }

    public synchronized ScriptIdentifier find(ScriptIdentifier id) {
        if (id == null) {
            return null;
        }
        for (ScriptIdentifier s : _ids) {
            if (s.equals(id) || (id.getScriptId() != null && id.getScriptId().equals(s.getScriptId()))) {
                return s;
            }
        }
        return null;
    }

    /** Writes the script's text to its file and keeps (or updates) its identifier; a new one gets an id. */
    public synchronized boolean saveScript(ScriptIdentifier id, String text) {
        if (id == null || id.getFileName() == null || id.getName() == null || id.getName().trim().isEmpty()) {
            return false;
        }
        File f = new File(id.getFileName());
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        try {
            Files.write(f.toPath(), (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.out.println("ScriptManager: cannot write " + f + " " + e);
            return false;
        }
        ScriptIdentifier known = find(id);
        if (known != null && known != id) {
            _ids.set(_ids.indexOf(known), id);
        } else if (known == null) {
            _ids.add(id);
        }
        if (id.getScriptId() == null || id.getScriptId().isEmpty()) {
            id.setScriptId(Long.toString(_nextId++));
        }
        return writeIndex();
    }

    /** Deletes the script and its file; true when it was known. */
    public boolean deleteScript(ScriptIdentifier id) {
        return deleteScript(id, true);
    }

    /** Forgets the script; with deleteFile its file is deleted as well. */
    public synchronized boolean deleteScript(ScriptIdentifier id, boolean deleteFile) {
        ScriptIdentifier known = find(id);
        if (known == null) {
            return false;
        }
        _ids.remove(known);
        if (deleteFile && known.getFileName() != null) {
            new File(known.getFileName()).delete();
        }
        return writeIndex();
    }

    /** Takes up another client's change to the script from the index file. */
    public synchronized void reloadScript(ScriptIdentifier id) {
        readIndex();
    }

    /** Takes up a script another client added. */
    public synchronized void scriptAdded(ScriptIdentifier id) {
        if (find(id) == null) {
            _ids.add(id);
            track(id);
        }
    }

    // ------------------------------------------------------------------ locks

    private static File lockFile(String path) {
        return new File(path + ".lock");
    }

    /** Locks (or unlocks) the script file for this manager's user; false when another user holds the lock. */
    public boolean lockScriptFile(boolean lock, String path) {
        if (path == null) {
            return !lock;
        }
        File lf = lockFile(path);
        String holder = checkLockedBy(path);
        if (lock) {
            if (holder != null && !holder.equals(_user)) {
                return false;
            }
            try {
                if (lf.getParentFile() != null) {
                    lf.getParentFile().mkdirs();
                }
                Files.write(lf.toPath(), nz(_user).getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        if (holder == null || holder.equals(_user)) {
            lf.delete();
            return true;
        }
        return false;
    }

    /** The user holding the lock of the script file, or null when it is not locked. */
    public String checkLockedBy(String path) {
        if (path == null) {
            return null;
        }
        File lf = lockFile(path);
        if (!lf.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(lf.toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "Unknown";
        }
    }
}
