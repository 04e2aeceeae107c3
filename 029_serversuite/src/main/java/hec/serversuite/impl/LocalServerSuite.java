package hec.serversuite.impl;

import hec.appInterface.FileOpener;
import hec.db.DataAccessFactory;
import hec.lang.LoginException;
import hec.security.UserProfile;
import hec.serversuite.ClientAuthenticationException;
import hec.serversuite.ServerSuite;
import hec.serversuite.ServerSuiteBuilder;
import hec.serversuite.data.CwmsAuthenticationSource;
import hec.serversuite.data.LocalAuthenticationSource;
import hec.serversuite.data.ServerLoginState;

import mil.peldaren.usace.hec.rmi.csinterface.DSSManager;
import mil.peldaren.usace.hec.rmi.csinterface.RMIScheduler;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.csinterface.RmiLogin;

/**
 * ServerSuite used when there is no server connection: logins do nothing, the state is always
 * LOCAL, and every remote service getter returns null.
 */
public class LocalServerSuite implements ServerSuite {

    @Override
    public void login(char[] userId, char[] passwd, String appName) throws LoginException {
        //noop
    }

    @Override
    public void login(String appName) throws LoginException {
        //noop
    }

    @Override
    public void logoff() {
        //noop
    }

    @Override
    public void setLoginState(ServerLoginState loginState) {
        //noop
    }

    @Override
    public CwmsAuthenticationSource getServer() {
        return LocalAuthenticationSource.getInstance();
    }

    @Override
    public UserProfile getUserProfile() {
        return null;
    }

    @Override
    public ServerLoginState getState() {
        return ServerLoginState.LOCAL;
    }

    @Override
    public String getCWMSHome() {
        return null;
    }

    @Override
    public RmiFileManager getFileManager() {
        return null;
    }

    @Override
    public FileOpener getRemoteFileOpener() {
        return null;
    }

    @Override
    public RmiLogin getLoginServer() {
        return null;
    }

    @Override
    public DataAccessFactory getDataAccessFactory() {
        return null;
    }

    @Override
    public DSSManager getDSSManager() {
        return null;
    }

    @Override
    public RMIScheduler getScheduler() {
        return null;
    }

    /**
     * Ignores the given source and always builds a new local suite.
     */
    public static class LocalServerSuiteBuilder implements ServerSuiteBuilder{
        @Override
        public ServerSuite build(CwmsAuthenticationSource cwmsAuthenticationSource) throws ClientAuthenticationException {
            return new LocalServerSuite();
        }
    }
}
