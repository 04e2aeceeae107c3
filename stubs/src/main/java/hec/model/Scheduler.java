/* Stand-in for the modeling library's Scheduler: what runs scheduled job tasks and keeps their log. */
package hec.model;

public interface Scheduler {
    void logMessage(String msg);

    void setModified(boolean b);
}
