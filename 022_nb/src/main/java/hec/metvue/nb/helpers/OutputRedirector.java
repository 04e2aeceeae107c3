/*
 * Replaces System.out or System.err with a print stream that writes into a pipe, and a background
 * thread copies everything from that pipe into a named NetBeans output window. The constructor
 * builds the pipe, swaps the system stream and starts the thread. run reads until an exception
 * ends its loop, then closes the window writer and both ends of the pipe. Each of two Java version
 * messages is shown only once.
 */
package hec.metvue.nb.helpers;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

public class OutputRedirector implements Runnable {
    String _outputWindowName;
    OutputChoice _outputChoice;
    PipedInputStream _pipeEndToReadFrom;
    PipedOutputStream _pipeEndToWriteTo;
    PrintStream _pstream;
    public enum OutputChoice {stdout, stderr};
    /**
     * These flags persist across reads, so each version message appears at most once per
     * redirector.
     */
    boolean foundJavaVersion = false;
    boolean foundUnknownVersion = false;
    
    public OutputRedirector(OutputChoice outputChoice,  String outputWindowName) {
        _outputChoice = outputChoice;
        _outputWindowName = outputWindowName;
        try {
            _pipeEndToReadFrom = new PipedInputStream();
             _pipeEndToWriteTo = new PipedOutputStream(_pipeEndToReadFrom);
             // Autoflush pushes println output into the pipe immediately instead of leaving it
             // buffered.
             _pstream = new PrintStream(_pipeEndToWriteTo, true);
             if (_outputChoice == OutputChoice.stdout) {
                 System.setOut(_pstream);
             } else {
                 System.setErr(_pstream);
             }
        } catch (IOException ioe) {
            throw new IllegalArgumentException(ioe);
        }
        // The reader starts inside the constructor because a PipedOutputStream writer blocks once
        // the pipe's buffer fills. Output written to the swapped stream therefore needs a live
        // reader.
        Thread t = new Thread(this);
        t.setName("Piping output to " + _outputWindowName);
        t.start();
    }
    
    @Override
    public void run() {
        InputOutput io = null;
        try {
            // Passing false reuses an existing output tab with this name instead of opening a new
            // one.
            io = IOProvider.getDefault().getIO(_outputWindowName, false);
            io.select();
            byte[] buf = new byte[8192];
            while (true) {
                int cnt = 0;
                try {
                    // read blocks until data arrives. When it throws an IOException, the thread
                    // pauses 1 ms and tries again, so the loop never exits on read errors.
                    cnt = _pipeEndToReadFrom.read(buf);
                } catch(IOException ioe) {
                    Thread.sleep(1);
                    continue;
                }
                if (cnt > 0) {
                    // If the user closed the output window, it is reopened before the text is
                    // written.
                    if (io.isClosed()) io.select();
                    String s = new String(buf, 0, cnt);
                    // Show each of these version messages only once
                    if (s.startsWith("Java Version is") || s.startsWith("getJavaVersion: unknown version type")) {
                        if (s.startsWith("Java Version is")) {
                            if (foundJavaVersion) {
                                continue;
                            } else {
                                foundJavaVersion = true;
                            }
                        }
                        if (s.startsWith("getJavaVersion: unknown version type")) {
                            if (foundUnknownVersion) {
                                continue;
                            } else {
                                foundUnknownVersion = true;
                            }
                        }
                    }
                    io.getOut().write(new String(buf, 0, cnt));
                }
            }
        } catch (Exception ex) {
            int i = 10;
        } finally {
            if (io != null) {
                io.getOut().close();
            }
            try {
                _pipeEndToReadFrom.close();
                _pipeEndToWriteTo.close();
            } catch (IOException ex) {
            }
        }
    }
    
}
