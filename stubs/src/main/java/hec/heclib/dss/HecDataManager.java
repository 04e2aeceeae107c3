/* Stand-in for the DSS library's HecDataManager: the handle on one DSS file that the other
 * managers (DssDataManager, GriddedData, HecDssTin) build on. It binds to the file store (see
 * DssRecordStore), creating a missing file unless it must exist, and keeps a current pathname.
 * Closing lets go of the file; the next access opens it again. */
package hec.heclib.dss;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class HecDataManager {
    private static final Logger LOGGER = Logger.getLogger(HecDataManager.class.getName());
    private static int _messageLevel = 4;
    private static FileHandler _logHandler;

    private DssRecordStore _store;
    private String _dssFileName;
    private String _pathname;

    public HecDataManager() {
    }

    public int setDSSFileName(String dssFileName) {
        return setDSSFileName(dssFileName, false, 7);
    }

    public int setDSSFileName(String dssFileName, boolean mustExist) {
        return setDSSFileName(dssFileName, mustExist, 7);
    }

    /** Binds to the file, creating it with the version (6 or 7) when missing and allowed;
     * returns 0, or -1 when the file cannot be opened. */
    public int setDSSFileName(String dssFileName, boolean mustExist, int version) {
        try {
            _store = DssRecordStore.open(dssFileName, mustExist, version);
            _dssFileName = dssFileName;
            return 0;
        } catch (IOException e) {
            LOGGER.log(Level.FINE, "Cannot open DSS file " + dssFileName, e);
            _store = null;
            _dssFileName = null;
            return -1;
        }
    }

    /** The name of the file this manager is bound to, or null. */
    public String DSSFileName() {
        return _dssFileName;
    }

    public boolean isOpened() {
        return _store != null;
    }

    public void setPathname(String pathname) {
        _pathname = pathname;
    }

    public String getPathname() {
        return _pathname;
    }

    public void close() {
        _store = null;
    }

    /** Releases a manager that is no longer needed. */
    public static void done(HecDataManager manager) {
        if (manager != null) {
            manager.close();
        }
    }

    /** The DSS version (6 or 7) of the bound file, or 0 if none. */
    public int getDssFileVersion() {
        try {
            return _dssFileName == null ? 0 : store().getVersion();
        } catch (IOException e) {
            return 0;
        }
    }

    public static int getMessageLevel() {
        return _messageLevel;
    }

    public static void setMessageLevel(int level) {
        // The level is only stored and never filters what is logged here, whereas the library uses
        // it to set how much it reports.
        _messageLevel = level;
    }

    /** Sends the library's messages to the named file as well. */
    public static synchronized void setLogFile(String logFileName) {
        try {
            if (_logHandler != null) {
                LOGGER.removeHandler(_logHandler);
                _logHandler.close();
            }
            _logHandler = new FileHandler(logFileName, true);
            _logHandler.setFormatter(new SimpleFormatter());
            LOGGER.addHandler(_logHandler);
        } catch (IOException | RuntimeException e) {
            LOGGER.log(Level.WARNING, "Cannot write DSS messages to " + logFileName, e);
        }
    }

    protected static Logger logger() {
        return LOGGER;
    }

    private DssRecordStore store() throws IOException {
        if (_store == null) {
            if (_dssFileName == null) {
                throw new IOException("No DSS file is open");
            }
            _store = DssRecordStore.open(_dssFileName, true, 7);
        }
        return _store;
    }

    /** Every pathname in the file, sorted. */
    protected List<String> catalog() throws IOException {
        return store().catalog();
    }

    /** The pathnames whose record type (see DssRecordStore) lies in the range, sorted. */
    protected List<String> catalog(int fromType, int toType) throws IOException {
        return store().catalog(fromType, toType);
    }

    protected boolean recordExists(String pathname) throws IOException {
        return store().exists(pathname);
    }

    /** The stored record, or null if there is none. */
    protected Object readRecord(String pathname) throws IOException {
        return store().read(pathname);
    }

    protected void writeRecord(String pathname, Serializable record) throws IOException {
        store().write(pathname, record);
    }

    /** The record type (see DssRecordStore), or 0 if absent. */
    protected int recordType(String pathname) throws IOException {
        return store().recordType(pathname);
    }

    /** Milliseconds at which the record was last written, or Long.MIN_VALUE. */
    protected long lastWritten(String pathname) throws IOException {
        return store().lastWritten(pathname);
    }

    /** Whether a pathname matches a mask whose parts may be "*" or contain "*" and "?". */
    public static boolean matches(String mask, String pathname) {
        if (mask == null || mask.trim().isEmpty()) {
            return true;
        }
        String[] m = split(mask);
        String[] p = split(pathname);
        if (m == null || p == null) {
            return wildcard(mask.trim().toUpperCase(), pathname.trim().toUpperCase());
        }
        for (int i = 0; i < 6; i++) {
            if (!wildcard(m[i].toUpperCase(), p[i].toUpperCase())) {
                return false;
            }
        }
        return true;
    }

    static String[] split(String pathname) {
        return hec.io.DataContainer.splitPathname(pathname);
    }

    private static boolean wildcard(String mask, String text) {
        StringBuilder rx = new StringBuilder();
        for (char c : mask.toCharArray()) {
            if (c == '*') {
                rx.append(".*");
            } else if (c == '?') {
                rx.append('.');
            } else {
                rx.append(java.util.regex.Pattern.quote(String.valueOf(c)));
            }
        }
        return text.matches(rx.toString());
    }
}
