/* Stand-in for the RMI library's CallBackInterface: what a client object implements to hear file lock changes. */
package mil.peldaren.usace.hec.rmi.csinterface;

public interface CallBackInterface {
    /** msg is "fileName|command|userId". */
    void notify(String msg);
}
