/*
 * Single abstract method, so a lambda can supply the status.
 */
package hec.serversuite.data;

public interface ServerStatusCheck {
    CwmsServersStatus testServerStatus();
}
