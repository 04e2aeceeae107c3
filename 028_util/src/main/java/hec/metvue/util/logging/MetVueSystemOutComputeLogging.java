/*
 * Implements MetVueComputeLogging for console output. Only getHandler works; the other two methods
 * throw UnsupportedOperationException.
 */
package hec.metvue.util.logging;

import hec.metvue.util.interfaces.MetVueComputeLogging;

import java.io.PrintWriter;
import java.util.logging.Formatter;
import java.util.logging.StreamHandler;

public class MetVueSystemOutComputeLogging implements MetVueComputeLogging {
    
    @Override
    public PrintWriter getOutputWriter(String sessionName, String mapPanelName, String logName, boolean append) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public StreamHandler getHandler(Formatter formatter, String session, String mapPanelName, String logName, boolean append) {
        // Session, map panel, log name and append flag are ignored, and each call makes a new
        // handler. StreamHandler buffers its output until it is flushed or closed.
        return new StreamHandler(System.out, formatter);
    }

    @Override
    public void reconcileActiveLogs(String activeSession) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
