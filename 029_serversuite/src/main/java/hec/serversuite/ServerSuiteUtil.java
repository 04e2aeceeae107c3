package hec.serversuite;

import hec.appInterface.FileOpener;
import hec.db.DataAccessFactory;
import hec.lang.LoginException;
import hec.security.UserProfile;
import hec.serversuite.data.CwmsAuthenticationSource;
import hec.serversuite.data.CwmsLoginUtil;
import hec.serversuite.data.ServerInfo;
import hec.serversuite.data.ServerLoginState;

import java.awt.Image;
import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import mil.peldaren.usace.hec.rmi.csinterface.ClientServerUtil;
import mil.peldaren.usace.hec.rmi.csinterface.DSSManager;
import mil.peldaren.usace.hec.rmi.csinterface.RMIScheduler;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.csinterface.RmiLogin;

import rma.util.lookup.Lookup;
import rma.util.lookup.Lookups;

/**
 * <p>
 * The main entry point for the ServerSuite.
 * </p>
 *
 */
public final class ServerSuiteUtil {

    /**
     * Shared by every static accessor below; the class cannot be instantiated, so all state here
     * is per class loader.
     */
    private static final Logger LOGGER = Logger.getLogger(ServerSuiteUtil.class.getName());

    private static Image image = null;
    /**
     * Cached by getFactory once a provider is found; it is never reset by this class, so a later
     * provider registration is not picked up.
     */
    private static ServerSuiteFactory factoryInstance = null;
    /**
     * Only stored and read here; callers decide what to do with it. Defaults to true.
     */
    private static boolean _displayExceptions = true;

    private ServerSuiteUtil() {
        // Thrown even for reflective construction, so no instance can ever exist.
        throw new AssertionError("utility class");
    }

    /**
     * Returns the ServerSuiteFactory implementation found at runtime by the
     * lookup
     *
     * @return the ServerSuiteFactory, or null if none is found
     */
    public static synchronized ServerSuiteFactory getFactory() {
        // Synchronized so concurrent first callers run the lookup once and share one factory.
        if (factoryInstance != null) {
            return factoryInstance;
        }

        Lookup lookup = Lookups.forPath("hec/login/ServerSuiteFactory");
        Collection<? extends ServerSuiteFactory> factories = lookup.lookupAll(ServerSuiteFactory.class);

        // When no provider is registered the field stays null, and the lookup is retried on every
        // later call.
        if (!factories.isEmpty()) {
            // The first provider is returned and the rest aren't checked for
            // correctness.
            factoryInstance = factories.iterator().next();
        }

        return factoryInstance;
    }

    /**
     * Initiates a single point of login for all the server remote interfaces.
     *
     * @param applicationName Name of the application calling the Single sign on
     * @param useLocal true if local server is used
     * @return ServerSuite single point of access to all the CWMS servers
     * @throws LoginException if fails to succeed in connecting to the servers
     */
    public static ServerSuite login(String applicationName, boolean useLocal) throws LoginException {
        // Passing useLocal twice means a cancelled login falls back to local only when local was
        // requested.
        return login(applicationName, null, useLocal, useLocal);
    }

    public static ServerSuite login(String applicationName, CwmsAuthenticationSource cwmsAuthenticationSource, boolean useLocal)
            throws LoginException {
        return login(applicationName, cwmsAuthenticationSource, useLocal, useLocal);
    }

    public static ServerSuite login(String applicationName, CwmsAuthenticationSource cwmsAuthenticationSource, boolean useLocal, boolean localOnCancel)
            throws LoginException {
        // Shows the login dialog by default.
        return login(applicationName, cwmsAuthenticationSource, useLocal, localOnCancel, true);
    }

    /**
     *
     * @param applicationName
     * @param cwmsAuthenticationSource
     * @param useLocal true if local only server
     * @param localOnCancel true if connect to local server if login is
     * cancelled
     * @param bLoginDlg if true override other settings to showing login dialog
     * @return a new login if the server is not logged in to, or the previous
     * logged in connection if it is logged in to
     * @throws LoginException
     */
    public static ServerSuite login(String applicationName, CwmsAuthenticationSource cwmsAuthenticationSource, boolean useLocal, boolean localOnCancel, boolean bLoginDlg)
            throws LoginException {
        ServerSuiteFactory factory = getFactory();
        // Every login overload fails hard here, while the getters below quietly return null
        // instead.
        if (factory == null) {
            throw new LoginException("No Server Suite Factory implementation found at runtime. Unable to log into CWMS servers");
        }
        // An existing login for the same source is reused, so the dialog and credentials are
        // ignored on the second call.
        if (!factory.isLoggedIn(cwmsAuthenticationSource)) {
            return factory.login(applicationName, cwmsAuthenticationSource, useLocal, localOnCancel, bLoginDlg);
        } else {
            return factory.getInstance(cwmsAuthenticationSource);
        }
    }

    public static ServerSuite login(String applicationName, CwmsAuthenticationSource cwmsAuthenticationSource, String userName, char[] password) throws LoginException {
        ServerSuiteFactory factory = getFactory();
        if (factory == null) {
            throw new LoginException("No Server Suite Factory implementation found at runtime. Unable to log into CWMS servers");
        }
        if (!factory.isLoggedIn(cwmsAuthenticationSource)) {
            // The three false flags mean no local server, no local fallback and no dialog; the
            // given credentials are used directly.
            return factory.login(applicationName, cwmsAuthenticationSource, false, false, false, userName, password);
        } else {
            return factory.getInstance(cwmsAuthenticationSource);
        }
    }

    public static ServerSuite login(String applicationName, CwmsAuthenticationSource cwmsAuthenticationSource) throws LoginException {
        // useLocal is true, so this overload also falls back to local on cancel.
        return login(applicationName, cwmsAuthenticationSource, true);
    }

    /**
     * Log the user out from the currently logged in sever and reset the factory
     *
     * @throws LoginException
     */
    public static void logoff() throws LoginException {
        ServerSuiteFactory factory = getFactory();

        if (factory != null) {
            ServerSuite serverSuite = factory.getActiveServerSuite();
            // Nothing is logged off when there is no active suite, and the factory is then left as
            // it is, not reset.
            if (serverSuite != null) {
                serverSuite.logoff();
                // Reset only after logoff, so the factory still holds the suite while it
                // disconnects.
                factory.reset();
            }
        }
    }

    /**
     * Method to check if you are already logged into one of the CWMS servers.
     *
     * @return true if connected
     */
    public static boolean isConnected() {
        ServerLoginState state = ServerSuiteUtil.getState();
        // ACL counts as connected along with LOGGED_IN; every other state, including FAILED with
        // no suite, does not.
        return (state == ServerLoginState.LOGGED_IN || state == ServerLoginState.ACL);
    }

    /**
     *
     * @return String path of the home directory for the cwms server
     */
    public static String getCWMSHome() {
        String home = null;
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            ServerSuite serverSuite = factory.getActiveServerSuite();
            if (serverSuite != null) {
                home = serverSuite.getCWMSHome();
            }
        }
        return home;
    }

    /**
     *
     * @return the UserProfile of the active server suite, or null if there is none
     */
    public static UserProfile getUserProfile() {
        UserProfile value = null;
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            ServerSuite serverSuite = factory.getActiveServerSuite();
            if (serverSuite != null) {
                value = serverSuite.getUserProfile();
            }
        }
        return value;
    }

    /**
     * Get the ServerInfo containing the name, host, and port for the
     * server the user is currently logged into
     * @return ServerInfo for currently logged in sever or null if the user has not been
     * authenticated
     */
    public static ServerInfo getServer() {
        // Null when there is no factory, no active suite or the source has no server info.
        return Optional.ofNullable(getCwmsAuthenticationSource())
                .map(CwmsAuthenticationSource::getServerInfo)
                .orElse(null);
    }

    /**
     * Get the information about the cwms server that the user is logged into if any
     * @return source of cwms login information
     */
    public static CwmsAuthenticationSource getCwmsAuthenticationSource() {
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            ServerSuite serverSuite = factory.getActiveServerSuite();
            if (serverSuite != null) {
                return serverSuite.getServer();
            }
        }
        return null;
    }

    /**
     * Add a listener that will be notified when the state of the login changes
     *
     * @param listener
     */
    public static void addListener(ServerSuiteListener listener) {
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            factory.addListener(listener);
        }
    }

    /**
     * Remove the listener from the list of people who will be notified when the
     * state of the server login changes
     *
     * @param listener
     */
    public static void removeListener(ServerSuiteListener listener) {
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            factory.removeListener(listener);
        }
    }

    /**
     *
     * @return DataAccessFactory to avoid having to compile against the database
     * project directly
     */
    public static DataAccessFactory getDataAccessFactory() {
        DataAccessFactory dataAccessFactory = null;
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            ServerSuite serverSuite = factory.getActiveServerSuite();
            if (serverSuite != null) {
                try {
                    dataAccessFactory = serverSuite.getDataAccessFactory();
                } catch (ClientAuthenticationException e) {
                    LOGGER.log(Level.FINE, "Unable to access CWMS DataAccessFactory", e);
                }
            }
        }
        return dataAccessFactory;
    }

    /**
     * Get the RMIFileManager for the current server. Is a shorthand for:
     *
     * ServerSuite suite = ServerSuiteUtil.getServerSuite(); if (suite != null)
     * { RmiFileManager fileManager = suite.getFileManager(); }
     *
     * @return the RmiFileManager for the current server connection. If the user
     * is not logged in returns null
     */
    public static RmiFileManager getFileManager() {
        RmiFileManager manager = null;
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            ServerSuite serverSuite = factory.getActiveServerSuite();
            if (serverSuite != null) {
                manager = serverSuite.getFileManager();
            }
        }
        return manager;
    }

    /**
     * Get the RMIScheduler for the current server. Is a shorthand for:
     *
     * ServerSuite suite = ServerSuiteUtil.getServerSuite(); if (suite != null)
     * { RMIScheduler scheduler = suite.getScheduler(); }
     *
     * @return the RMIScheduler for the current server connection. If the user is
     * not logged in returns null
     */
    public static RMIScheduler getScheduler() {
        RMIScheduler scheduler = null;
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            ServerSuite serverSuite = factory.getActiveServerSuite();
            if (serverSuite != null) {
                scheduler = serverSuite.getScheduler();
            }
        }
        return scheduler;
    }

    /**
     * Returns FileOpener for opening remote files on the server
     *
     * @return FileOpener to avoid having to compile against the database
     * project directly
     */
    public static FileOpener getRemoteFileOpener() {
        FileOpener opener = null;
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            ServerSuite serverSuite = factory.getActiveServerSuite();
            if (serverSuite != null) {
                opener = serverSuite.getRemoteFileOpener();
            }
        }
        return opener;
    }

    /**
     * Get the DSSManager for the current server. Is a shorthand for:
     *
     * ServerSuite suite = ServerSuiteUtil.getServerSuite(); if (suite != null)
     * { DSSManager manager = suite.getDSSManager(); }
     *
     * @return the DSSManager for the current server connection. If the user is
     * not logged in returns null
     */
    public static DSSManager getDssManager() {
        DSSManager manager = null;
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            ServerSuite serverSuite = factory.getActiveServerSuite();
            if (serverSuite != null) {
                manager = serverSuite.getDSSManager();
            }
        }
        return manager;
    }

    /**
     * Get the login server for the current server. Is a shorthand for:
     *
     * ServerSuite suite = ServerSuiteUtil.getServerSuite(); if (suite != null)
     * { RmiLogin server = suite.getLoginServer(); }
     *
     * @return the RmiLogin for the current server connection. If the user is
     * not logged in returns null
     */
    public static RmiLogin getLoginServer() {
        RmiLogin loginServer = null;
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            ServerSuite serverSuite = factory.getActiveServerSuite();
            if (serverSuite != null) {
                loginServer = serverSuite.getLoginServer();
            }
        }
        return loginServer;
    }

    /***
     * Gets the login state of the active server suite.
     * @return state of connection, or FAILED if there is no active server suite
     */
    public static ServerLoginState getState() {
        // FAILED is the default so that a missing factory or suite reads as not connected.
        ServerLoginState state = ServerLoginState.FAILED;
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            ServerSuite serverSuite = factory.getActiveServerSuite();
            if (serverSuite != null) {
                state = serverSuite.getState();
            }
        }
        return state;
    }

    /**
     * Set the Image to be used for the login dialog
     *
     * @param image
     */
    public static void setIconImage(Image image) {
        ServerSuiteUtil.image = image;
    }

    public static Image getImageIcon() {
        return image;
    }

    public static ServerSuite getServerSuite() {
        ServerSuite serverSuite = null;
        ServerSuiteFactory factory = getFactory();
        if (factory != null) {
            serverSuite = factory.getActiveServerSuite();
        }
        return serverSuite;
    }

    public static void setDisplayExceptions(boolean tf) {
        ServerSuiteUtil._displayExceptions = tf;
    }

    public static boolean getDisplayExceptions() {
        return ServerSuiteUtil._displayExceptions;
    }

    public static ServerSuite loginSecondary(String applicationName, CwmsAuthenticationSource cwmsAuthenticationSource) throws LoginException {
        ServerSuiteFactory factory = getFactory();
        if (factory == null) {
            // This overload throws CwmsLoginException where the other logins throw LoginException;
            // callers catching LoginException also see it.
            throw new CwmsLoginException("No Server Suite Factory implementation found at runtime. Unable to log into CWMS servers");
        }
        if (!factory.isLoggedIn(cwmsAuthenticationSource)) {
            return factory.loginSecondary(applicationName, cwmsAuthenticationSource);
        } else {
            return factory.getInstance(cwmsAuthenticationSource);
        }
    }

    /**
     * Returns the CwmsAuthenticationSource with the same name as
     * cwmsAuthenticationSource if it exists in the preferences for this application
     * @param cwmsAuthenticationSource an unreliable CwmsAuthenticationSource
     * @return A CwmsAuthenticationSource from the preferences
     * if a source with a matching name exists, otherwise the passed in value.
     */
    public static CwmsAuthenticationSource replaceWithPreferences(CwmsAuthenticationSource cwmsAuthenticationSource) {
        // Matching ignores case and the first stored match wins; a null argument throws when the
        // filter runs on a non-empty list.
        return CwmsLoginUtil.buildPreferenceServers().stream()
                .filter(c -> c.getDisplayName().equalsIgnoreCase(cwmsAuthenticationSource.getDisplayName()))
                .findFirst()
                .orElse(cwmsAuthenticationSource);
    }

    public static final class ClientServerServiceImpl implements ClientServerUtil.ClientServerService {

        @Override
        public String getCWMSHome() {
            return ServerSuiteUtil.getCWMSHome();
        }

        @Override
        public DSSManager getDssManager() {
            return ServerSuiteUtil.getDssManager();
        }

        @Override
        public Set<String> getLoginListenerUrls() {
            // Like the other two methods, this one returns null when nobody is logged in.
            ServerSuite serverSuite = ServerSuiteUtil.getServerSuite();
            return serverSuite == null ? null : serverSuite.getLoginListenerUrls();
        }
    }
}
