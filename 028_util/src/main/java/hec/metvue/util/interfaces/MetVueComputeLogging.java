/*
 * Supplies compute logging: a writer for a log directory and host, a stream handler with a
 * formatter, and reconciling active logs for an operation.
 */
package hec.metvue.util.interfaces;

import java.io.PrintWriter;
import java.util.logging.Formatter;
import java.util.logging.StreamHandler;

public interface MetVueComputeLogging
{
    PrintWriter getOutputWriter(String logDir, String hostName, String metvueTranslocationOperationName, boolean isPython);

    StreamHandler getHandler(Formatter formatter, String consolePort, String outDir, String operationsName, boolean isPython);

    void reconcileActiveLogs(String translocationOp);


}
