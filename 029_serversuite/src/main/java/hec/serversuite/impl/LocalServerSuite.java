/*
 * Logins and logoffs are recorded through UserProfileLogger with the local server URL and the
 * local database URL. The user profile lives from login until logoff. The nested builder ignores
 * the source it is given.
 */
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

import java.time.ZonedDateTime;

import mil.peldaren.usace.hec.rmi.csinterface.DSSManager;
import mil.peldaren.usace.hec.rmi.csinterface.RMIScheduler;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.csinterface.RmiLogin;

/**
 * ServerSuite used when there is no server connection: a login takes the local user (the given
 * name, else the operating system account) without any credential, the state is always LOCAL, data
 * access goes to the local database, and every remote service getter returns null.
 */
public class LocalServerSuite implements ServerSuite {
    /**
     * Set by login and cleared by logoff; null while nobody is logged in.
     */
    private UserProfile _userProfile;

    @Override
    public void login(char[] userId, char[] passwd, String appName) throws LoginException {
        // The password and application name are not used; a null userId falls back to the
        // operating system account.
        String userName = userId == null ? System.getProperty("user.name") : new String(userId);
        _userProfile = new UserProfile(userName, ZonedDateTime.now());
        // The server URL here is //Local, from LocalServerInfo.
        new UserProfileLogger(_userProfile).logLogin(getServerUrl(), "N/A", getDataAccessFactory().getUrl());
    }

    @Override
    public void login(String appName) throws LoginException {
        // Passing null selects the operating system account in the three-argument login.
        login(null, null, appName);
    }

    @Override
    public void logoff() {
        // Skips the logout record when no login happened or logoff was already called.
        if (_userProfile != null) {
            new UserProfileLogger(_userProfile).logLogout(ZonedDateTime.now(), getServerUrl(), getDataAccessFactory().getUrl());
            _userProfile = null;
        }
    }

    private String getServerUrl() {
        return getServer().getServerInfo().getUrl();
    }

    /**
     * Ignored because getState always reports LOCAL.
     */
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
        return _userProfile;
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
        // The factory comes from DataAccessFactory.forLocalDatabase on each call and supplies the
        // database URL for the login and logoff records.
        return DataAccessFactory.forLocalDatabase(DataAccessFactory.LOCAL_DATABASE);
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
     * Builds a fresh suite for any source, including null, without authenticating.
     */
    public static class LocalServerSuiteBuilder implements ServerSuiteBuilder{
        @Override
        public ServerSuite build(CwmsAuthenticationSource cwmsAuthenticationSource) throws ClientAuthenticationException {
            return new LocalServerSuite();
        }
    }
}
