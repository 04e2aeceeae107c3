/*
 * Receives ServerSuiteStatus notifications when a server suite's login state changes.
 */
package hec.serversuite;

public interface ServerSuiteListener
{
  void serverStateChanged(ServerSuiteStatus changedStatus);
}
