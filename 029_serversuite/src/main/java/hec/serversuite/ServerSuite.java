/*
 * Represents a session with a set of CWMS servers: logging in and off, tracking login state, and
 * exposing the remote file, DSS, scheduler and login services. The static getServerSuite chooses
 * the implementation at run time by looking up a ServerSuiteBuilder under the path that the
 * authentication source names.
 */
package hec.serversuite;

import hec.appInterface.FileOpener;
import hec.db.DataAccessFactory;
import hec.lang.LoginException;
import hec.security.UserProfile;
import hec.serversuite.data.CwmsAuthenticationSource;
import hec.serversuite.data.ServerLoginState;

import java.util.HashSet;
import java.util.Set;

import mil.peldaren.usace.hec.rmi.csinterface.DSSManager;
import mil.peldaren.usace.hec.rmi.csinterface.RMIScheduler;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.csinterface.RmiLogin;

import rma.util.lookup.Lookups;

public interface ServerSuite
{
  static ServerSuite getServerSuite(CwmsAuthenticationSource authenticationSource)
      throws ClientAuthenticationException
  {
    ServerSuiteBuilder lookup = Lookups.forPath(authenticationSource.getLookup())
        .lookup(ServerSuiteBuilder.class);
    // If no builder is registered under that path, the source type is unsupported, and the error
    // reports the source's description.
    if (lookup == null)
    {
      throw new ClientAuthenticationException("Application is unable to connect to data source of type: "
          + authenticationSource.getDescription());
    }
    return lookup.build(authenticationSource);
  }

  void login(char[] userName, char[] password, String serverInfo) throws LoginException;

  void login(String userName) throws LoginException;

  void logoff() throws LoginException;

  void setLoginState(ServerLoginState state);

  CwmsAuthenticationSource getServer();

  UserProfile getUserProfile();

  ServerLoginState getState();

  String getCWMSHome();

  RmiFileManager getFileManager();

  FileOpener getRemoteFileOpener();

  RmiLogin getLoginServer();

  DataAccessFactory getDataAccessFactory() throws ClientAuthenticationException;
  DSSManager getDSSManager();
  RMIScheduler getScheduler();

  default Set<String> getLoginListenerUrls() {
    // Returns a new empty set on every call unless an implementation overrides it.
    return new HashSet<>();
  }
}
