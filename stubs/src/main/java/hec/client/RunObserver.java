/* Stand-in for the client library's RunObserver: hears that a run finished, with its status. */
package hec.client;

public interface RunObserver {
    void runComplete(Object status);
}
