/*
 * Declares the factory that creates, logs into and tracks ServerSuite instances for each
 * authentication source, and notifies registered listeners of status changes.
 */
package hec.serversuite;

import hec.lang.LoginException;
import hec.serversuite.data.CwmsAuthenticationSource;

public interface ServerSuiteFactory
{
  /**
   * Lookup path under which factory implementations are registered.
   */
  String LOOKUP_PATH = "hec/login/ServerSuiteFactory";

  ServerSuite getActiveServerSuite();

  ServerSuite getInstance(CwmsAuthenticationSource authenticationSource);

  ServerSuite login(String user, CwmsAuthenticationSource authenticationSource, boolean forcePasswordPrompt,
                    boolean clearRegistry, boolean showStatusMessage, String logMessage, char[] password)
      throws LoginException;
  /**
   * Same as the overload above, but without a log message or a supplied password.
   */
  ServerSuite login(String user, CwmsAuthenticationSource authenticationSource, boolean forcePasswordPrompt,
                    boolean clearRegistry, boolean showStatusMessage)
      throws LoginException;

  void addListener(ServerSuiteListener listener);

  void removeListener(ServerSuiteListener listener);

  void reset();

  boolean isLoggedIn(CwmsAuthenticationSource serverURL);

  void notifyStatusChanged(ServerSuiteStatus changedStatus);

  ServerSuite loginSecondary(String userName, CwmsAuthenticationSource authenticationSource) throws LoginException;
}
