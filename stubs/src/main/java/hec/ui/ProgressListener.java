/* Stand-in for the shared library's ProgressListener: receives the messages and percent done of a long task. */
package hec.ui;

public interface ProgressListener {
    enum MessageType {
        GENERAL, IMPORTANT, ERROR
    }

    void progress(String message);

    void progress(String message, MessageType type);

    /** With the percent done, 0 to 100. */
    void progress(String message, MessageType type, int percentDone);

    /** The task has ended. */
    void finish();
}
