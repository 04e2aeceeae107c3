/*
 * Acts as a progress display that writes plain text: each progress, status, task, warning and
 * error report from a server call becomes a line in a time-named log file. The caller hands over
 * the call with setRmiCall and then calls startRun, which runs it on a new thread that getThread
 * exposes. Colour, line-attribute, progress-factor and cancel-callback settings are accepted but
 * change nothing in the output.
 */
package hec.clientapp.client;

import hec.lang.HtmlAttributes;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import mil.peldaren.usace.hec.rmi.client.RMIProgressDisplay;
import mil.peldaren.usace.hec.rmi.csinterface.RMIComputeCanceledCallback;

/**
 * Writes the progress of a long server call to a log file (when there is no window to show it in); the call runs
 * on its own thread once started.
 */
public class RMIProgressFile implements RMIProgressDisplay {
    private final PrintWriter _out;
    private final File _file;
    private Runnable _call;
    private Thread _thread;

    public RMIProgressFile() {
        // The log goes to the folder named by the logfile.directory system property, or else to
        // the JVM temp folder; mkdirs creates that folder if it is missing.
        File dir = new File(System.getProperty("logfile.directory", System.getProperty("java.io.tmpdir")));
        dir.mkdirs();
        // The name holds the creation time in milliseconds, so separate displays normally write to
        // separate files.
        _file = new File(dir, "progress-" + System.currentTimeMillis() + ".log");
        PrintWriter w;
        try {
            // Auto-flush is on, so each println reaches the file at once. If the file cannot be
            // opened, output falls back to standard out while getFile still names the unopened
            // file.
            w = new PrintWriter(new FileWriter(_file), true);
        } catch (IOException e) {
            w = new PrintWriter(System.out, true);
        }
        _out = w;
    }

    public File getFile() {
        return _file;
    }

    /** The thread running the call, or null before it started. */
    public Thread getThread() {
        return _thread;
    }

    @Override
    public void setBackground(String color) {
    }

    @Override
    public void setWarningColor(String color) {
    }

    @Override
    public void setErrorColor(String color) {
    }

    @Override
    public void setTextColor(String color) {
    }

    @Override
    public void setRmiCall(Runnable call) {
        _call = call;
    }

    @Override
    public void startRun(boolean b) {
        if (_call != null) {
            _thread = new Thread(_call, "Progress call");
            // Clearing the call makes any repeated startRun do nothing until setRmiCall supplies a
            // new call.
            _call = null;
            _thread.start();
        }
    }

    @Override
    public void setProgress(int p) {
        _out.println("Progress " + p + "%");
    }

    @Override
    public void printMessage(String s) {
        // Adds a line end only when it is missing: "a" is written as "a\n" and "b\n" is unchanged.
        // The flush is needed because print, unlike println, does not trigger auto-flush.
        _out.print(s.endsWith("\n") ? s : s + "\n");
        _out.flush();
    }

    @Override
    public void printLogMessage(String s) {
        printMessage(s);
    }

    @Override
    public void setProgressFactor(int i) {
    }

    @Override
    public void setNumberTasks(int n) {
        _out.println("Tasks: " + n);
    }

    @Override
    public void setTaskNumber(int n) {
        _out.println("Task " + n);
    }

    @Override
    public void printStatus(String s) {
        _out.println("Status: " + s);
    }

    @Override
    public void printErrorMessage(String s) {
        _out.println("ERROR: " + s);
    }

    @Override
    public void printWarningMessage(String s) {
        _out.println("WARNING: " + s);
    }

    @Override
    public void workComplete() {
        _out.println("Complete");
        _out.flush();
    }

    @Override
    public void setLineAttributes(HtmlAttributes a) {
    }

    @Override
    public void printTableRow(boolean isHeader, String s) {
        _out.println(s);
    }

    @Override
    public void printSeparator() {
        _out.println("----------------------------------------");
    }

    @Override
    public void setComputeCanceledCallback(RMIComputeCanceledCallback callback) {
    }

    @Override
    public void setCanceledComputeFinished(boolean success) {
        // true is logged as a finished cancel and false as a failed one.
        _out.println(success ? "Compute canceled" : "Cancel failed");
    }
}
