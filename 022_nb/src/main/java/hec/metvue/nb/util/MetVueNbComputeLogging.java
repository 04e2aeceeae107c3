/*
 * Routes compute log output into NetBeans output tabs, one tab for each session, map panel and log
 * name, through a single shared instance. getOutputWriter finds or creates the tab through getIO,
 * then wraps its writer in a CachedPrintWriter kept by getCachedWriter. The two three-level maps
 * are filled in step and use the same keys. When reconcileActiveLogs sees a new session, it closes
 * the tabs of every other session, selects the active session's tabs and reprints each cached
 * writer into its tab.
 */
package hec.metvue.nb.util;

import hec.metvue.base.util.CachedPrintWriter;
import hec.metvue.util.interfaces.MetVueComputeLogging;
import hec.metvue.util.logging.NetbeansWriterHandler;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;
import org.openide.windows.OutputWriter;

public class MetVueNbComputeLogging implements MetVueComputeLogging {

    /**
     * Keyed by session, then map panel, then log name; inner maps are created lazily by getIO.
     */
    private Map<String, Map<String, Map<String, InputOutput>>> _io = new HashMap<>();
    /**
     * Keyed by session, panel and log just like _io, so reprinting can look up the matching tab
     * for each writer.
     */
    private Map<String, Map<String, Map<String, CachedPrintWriter>>> _writers = new HashMap<>();
    private static final IOProvider PROVIDER = IOProvider.getDefault();
    /**
     * Built eagerly and only reachable through getComputeLogging, since the constructor is
     * private.
     */
    private static final MetVueNbComputeLogging LOGGER = new MetVueNbComputeLogging();
    /**
     * Stays null until reconcileActiveLogs receives a non-null session.
     */
    private String _activeSession = null;

    private MetVueNbComputeLogging() {
    }

    public static MetVueNbComputeLogging getComputeLogging() {
        return LOGGER;
    }

    @Override
    public PrintWriter getOutputWriter(String sessionName, String mapPanelName, String logName, boolean append) {
        OutputWriter ow = getIO(sessionName, mapPanelName, logName).getOut();
        CachedPrintWriter retval = getCachedWriter(sessionName, mapPanelName, logName, ow);

        // When not appending, the cache is cleared and the tab reset, so earlier output is not
        // reprinted later.
        if (!append) {
            retval.clearCachedLog();
            try {
                ow.reset();
            } catch (IOException ex) {
                // A failed reset only logs a warning, and the writer is still returned and appends
                // to the existing text.
                Logger.getLogger(MetVueNbComputeLogging.class.getName()).log(Level.WARNING, "Unable to reset print writer. appending compute logging.", ex);
            }
        }
        return retval;
    }

    private InputOutput getIO(String sessionName, String mapPanelName, String logName) {

        if (!_io.containsKey(sessionName)) {
            _io.put(sessionName, new HashMap<>());
        }
        if (!_io.get(sessionName).containsKey(mapPanelName)) {
            _io.get(sessionName).put(mapPanelName, new HashMap<>());
        }
        if (!_io.get(sessionName).get(mapPanelName).containsKey(logName)) {
            // Passing true to IOProvider.getIO asks for a new tab instead of reusing one with the
            // same title. The title leaves out the session, so logName "Run" on panel "Map1"
            // becomes "Run (Map1)" in every session.
            _io.get(sessionName).get(mapPanelName).put(logName, PROVIDER.getIO(getLogName(logName, mapPanelName), true));
        }
        return _io.get(sessionName).get(mapPanelName).get(logName);
    }

    @Override
    public void reconcileActiveLogs(String activeSession) {
        // Repeated calls for the same session return without closing, selecting or reprinting
        // anything.
        if (activeSession == null || activeSession.equals(_activeSession)) {
            return;
        }

        _activeSession = activeSession;

        // Other sessions are closed before the active tabs are selected and refilled.
        closeInactiveSessions();
        activateSessionTabs();
        reprintPreviousLogInformation();
    }

    private void reprintPreviousLogInformation() {
        if (_writers.containsKey(_activeSession)) {
            for (String mapPanel : _writers.get(_activeSession).keySet()) {
                Map<String, CachedPrintWriter> map = _writers.get(_activeSession).get(mapPanel);
                if (map == null) {
                    continue;
                }

                for (String log : map.keySet()) {
                    CachedPrintWriter writer = _writers.get(_activeSession).get(mapPanel).get(log);
                    if (writer != null) {
                        // The writer is pointed at the output of the tab getIO returns now before
                        // reprinting.
                        writer.setWriter(getIO(_activeSession, mapPanel, log).getOut());
                        writer.reprintMessages();//now its time to reprint messages for this tab
                    }       
                }
            }
        }
    }

    private void activateSessionTabs() {
        if (_io.containsKey(_activeSession)) {
            for (Map<String, InputOutput> panelLogs : _io.get(_activeSession).values()) {
                for (InputOutput io : panelLogs.values()) {
                    if (io != null) {
                        io.select();
                    }
                }
            }
        }
    }

    private void closeInactiveSessions() {
        for (String sessionName : _io.keySet()) {
            if (sessionName.equals(_activeSession)) {
                continue;
            }
            Map<String, Map<String, InputOutput>> sessionPanels = _io.get(sessionName);
            for (Map<String, InputOutput> panelLogs : sessionPanels.values()) {
                for (InputOutput io : panelLogs.values()) {
                    if (io != null) {
                        // Closed tabs stay in _io, so their map entries are kept.
                        io.closeInputOutput();
                    }
                }
            }
        }
    }

    private String getLogName(String logName, String mapPanelName) {
        return logName + " (" + mapPanelName + ")";
    }

    @Override
    public StreamHandler getHandler(Formatter formatter, String session, String mapPanelName, String logName, boolean append) {
        PrintWriter retval = getOutputWriter(session, mapPanelName, logName, append);
        return new NetbeansWriterHandler(System.out, formatter, retval);
    }

    private CachedPrintWriter getCachedWriter(String session, String mapPanelName, String logName, OutputWriter io) {

        if (!_writers.containsKey(session)) {
            _writers.put(session, new HashMap<String, Map<String, CachedPrintWriter>>());
        }
        if (!_writers.get(session).containsKey(mapPanelName)) {
            _writers.get(session).put(mapPanelName, new HashMap<>());
        }
        // The first request creates the cache; later requests keep its contents and only switch it
        // to the given output writer.
        if (!_writers.get(session).get(mapPanelName).containsKey(logName)) {
            _writers.get(session).get(mapPanelName).put(logName, new CachedPrintWriter(io));
        } else {
            _writers.get(session).get(mapPanelName).get(logName).setWriter(io);
        }
        return _writers.get(session).get(mapPanelName).get(logName);
    }

}
