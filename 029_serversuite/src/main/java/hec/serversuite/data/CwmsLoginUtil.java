/*
 * Static helpers for CWMS login. They remember the last server and user in user preferences. They
 * collect and save authentication sources through every provider in the default Lookup, compare
 * two sources by host and port, and convert a source to and from XML through registered
 * converters. Reads try the current preference node first and fall back to the legacy node only
 * when the new key is absent. Writes go only to the current node.
 */
package hec.serversuite.data;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import rma.net.HostNameIPChecker;
import rma.util.lookup.Lookup;
import rma.util.lookup.Lookups;

public final class CwmsLoginUtil {

    private static final Preferences PREFERENCE_NODE = Preferences.userRoot().node("mil/peldaren/usace/hec/cwms/login");
    private static final Preferences OLD_PREFERENCE_NODE = Preferences.userRoot().node("hec/login");

    private static final Logger LOGGER = Logger.getLogger(CwmsLoginUtil.class.getName());

    /**
     * Shared process-wide; starts false and changes only through setLocalLoginAllowed.
     */
    private static boolean LOCAL_LOGIN_ALLOWED = false;

    private CwmsLoginUtil() {
        throw new AssertionError("Utility class");
    }

    public static Preferences getOldPreferenceNode() {
        return OLD_PREFERENCE_NODE;
    }

    public static Preferences getPreferenceNode() {
        return PREFERENCE_NODE;
    }

    public static boolean isLocalLoginAllowed() {
        return LOCAL_LOGIN_ALLOWED;
    }

    public static void setLocalLoginAllowed(boolean localLoginAllowed) {
        LOCAL_LOGIN_ALLOWED = localLoginAllowed;
    }

    /**
     * Concatenates the sources of every registered provider in lookup order; duplicates across
     * providers are kept, and with no providers the list is empty.
     */
    public static List<CwmsAuthenticationSource> buildPreferenceServers() {
        return Lookup.getDefault().lookupAll(CwmsAuthenticationSourceProvider.class)
                .stream()
                .map(CwmsAuthenticationSourceProvider::getCwmsAuthenticationSources)
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
    }

    public static String getLastLoginServer() {
        String retval = PREFERENCE_NODE.get("client_last_server", null);
        // Null means the key was never written under the new node, so the legacy value is
        // consulted.
        if (retval == null) {
            retval = getOldLastLoginServerName();
        }
        return retval;
    }

    public static void setLastLoginServer(CwmsAuthenticationSource server) {
        PREFERENCE_NODE.put("client_last_server", server.getDisplayName());
    }

    private static String getOldLastLoginServerName() {
        // The legacy entry defaults to an empty string and is parsed by ClientServerInfo, whose
        // display name is returned.
        return new ClientServerInfo(OLD_PREFERENCE_NODE.get("client.LastServer", "")).getDisplayName();
    }

    public static String getLastUser() {
        String retval = PREFERENCE_NODE.get("client_last_user", null);
        if (retval == null) {
            retval = getOldLastUser();
        }
        return retval;
    }

    public static void setLastUser(String user) {
        PREFERENCE_NODE.put("client_last_user", user);
    }

    private static String getOldLastUser() {
        // Reads a child node of the legacy node, defaulting to the operating system user name, or
        // to an empty string if that property is unset.
        Preferences preference = OLD_PREFERENCE_NODE.node("hec/login");
        String userName = System.getProperty("user.name", "");
        return preference.get("client.LastLoginUser", userName);
    }

    /**
     * Each provider receives the whole list and decides which sources it saves.
     */
    public static void setLastLoginServerUrls(List<CwmsAuthenticationSource> serverList) {
        Lookup.getDefault().lookupAll(CwmsAuthenticationSourceProvider.class)
                .forEach(s -> s.saveCwmsAuthenticationSources(serverList));
    }

    public static boolean matches(CwmsAuthenticationSource first, CwmsAuthenticationSource second) {
        boolean retval = false;
        if (first == null && second == null) {
            retval = true;
        } else if (Objects.equals(first, second)) {
            retval = true;
        } else if (first != null && second != null) {
            try {
                String firstUrlString = first.getServerInfo().getUrl();
                if (firstUrlString.startsWith("//")) {
                    firstUrlString = "http://" + firstUrlString.substring(2);
                }
                String secondUrlString = second.getServerInfo().getUrl();
                if (secondUrlString.startsWith("//")) {
                    secondUrlString = "http://" + secondUrlString.substring(2);
                }

                URL firstUrl = new URL(firstUrlString);
                URL secondUrl = new URL(secondUrlString);


                boolean hostsMatch = HostNameIPChecker.areHostsSame(firstUrl.getHost(), secondUrl.getHost());
                // URL.getPort returns -1 when no port is given, so //db1 and //db1:80 do not
                // match.
                boolean portsMatch = firstUrl.getPort() == secondUrl.getPort();

                retval = hostsMatch && portsMatch;
            } catch (MalformedURLException e) {
                LOGGER.log(Level.FINE, "Watershed server url is invalid", e);
            }
        }
        return retval;
    }

    public static Optional<CwmsAuthenticationSource> fromXml(String param) {
        // A null or empty param filters out every converter, giving an empty result; otherwise
        // converters are tried in lookup order and the first non-empty result wins.
        return Lookup.getDefault().lookupAll(CwmsAuthenticationSourceXml.class).stream()
                .filter(c -> param != null && !param.isEmpty())
                .map(c -> (Optional<CwmsAuthenticationSource>) c.fromXml(param))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .findFirst();
    }

    public static Optional<String> toXml(CwmsAuthenticationSource cwmsAuthenticationSource) {
        Optional<String> retval = Optional.empty();

        // The converter is looked up under the source's own lookup path, such as
        // LocalAuthenticationSource.LOOKUP_PATH; with no converter there, the result is empty.
        CwmsAuthenticationSourceXml lookup = Lookups.forPath(cwmsAuthenticationSource.getLookup())
                .lookup(CwmsAuthenticationSourceXml.class);

        if (lookup != null) {
            try {
                retval = Optional.of(lookup.toXml(cwmsAuthenticationSource));
            } catch (IOException e) {
                LOGGER.log(Level.SEVERE, "Unable to serialize to XML, check software configuration", e);
            }
        }
        return retval;
    }
}
