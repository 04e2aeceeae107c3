/*
 * Keeps CWMS login sources in numbered child nodes of a "servers" preference node. Reading asks
 * every registered CwmsAuthenticationSourcePreferences handler to decode each node and keeps what
 * some handler accepts. Saving first deletes the nodes a handler recognizes, then writes each
 * source through the handler found at its lookup path. Nodes that no handler understands are left
 * alone by both steps, so saving must step over their keys.
 */
package hec.serversuite.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import rma.util.lookup.Lookup;
import rma.util.lookup.Lookups;

public final class CwmsAuthenticationSourceProviderImpl implements CwmsAuthenticationSourceProvider{
    private static final Logger LOGGER = Logger.getLogger(CwmsAuthenticationSourceProviderImpl.class.getName());

    /**
     * Creates a CwmsAuthenticationSource from a Preferences node
     * @param node preference node storing a CwmsAuthenticationSource
     * @return an optional containing CwmsAuthenticationSource or {@link Optional#empty()}
     */
    public static Optional<CwmsAuthenticationSource> translateAuthenticationSource(Preferences node) {
        // Handlers are tried in lookup order and the first non-empty result wins; a node that no
        // handler reads yields empty.
        return Lookup.getDefault().lookupAll(CwmsAuthenticationSourcePreferences.class).stream()
                .map(c -> c.fromPreferences(node))
                .filter(Optional::isPresent)
                .findFirst()
                .orElse(Optional.empty());
    }

    /**
     * Gets saved login sources from preferences.
     * If local server is enabled, it is added to the front of the list
     * @return a list used to authenticate
     */
    @Override
    public List<CwmsAuthenticationSource> getCwmsAuthenticationSources() {
        List<CwmsAuthenticationSource> retval = new  ArrayList<>();
        Preferences servers = CwmsLoginUtil.getPreferenceNode().node("servers");
        try {
            for(String child: servers.childrenNames()) {
                Preferences node = servers.node(child);
                // Nodes that no handler can decode are dropped without a log entry.
                translateAuthenticationSource(node).ifPresent(retval::add);
            }
        } catch (BackingStoreException e) {
            // A failed read keeps the sources gathered before the failure instead of discarding
            // them.
            LOGGER.log(Level.WARNING, "Unable to access preferences for CWMS login server configuration", e);
        }
        if (CwmsLoginUtil.isLocalLoginAllowed()) {
            // Inserted after the loop at index 0, so the local source comes first even when no
            // node was read.
            retval.add(0, LocalAuthenticationSource.getInstance());
        }

        return retval;
    }

    /**
     * Saves the CwmsAuthenticationSources to preferences. Previously saved sources are cleared first
     */
    @Override
    public void saveCwmsAuthenticationSources(List<CwmsAuthenticationSource> cwmsAuthenticationSources) {
        try {
            // If clearing throws, the catch below skips all writing, so no new source is stored.
            clearPreferences();
            Preferences serverNode = CwmsLoginUtil.getPreferenceNode().node("servers");
            int index = 0;
            for (CwmsAuthenticationSource svInfo : cwmsAuthenticationSources) {
                // A source whose lookup path has no preferences handler is not saved.
                CwmsAuthenticationSourcePreferences lookup = Lookups.forPath(svInfo.getLookup()).lookup(CwmsAuthenticationSourcePreferences.class);

                if (lookup != null) {
                    // Matches the three-digit key format, keys 000 to 999; once index reaches
                    // 1000, the remaining sources are not written.
                    int maxServerCount = 1000;

                    // Store the source in the first free numbered node
                    for( ; index < maxServerCount; index++) {
                        String nodeKey = String.format("%03d", index);
                        boolean nodeExists = serverNode.nodeExists(nodeKey);
                        if (!nodeExists) {
                            Preferences node = serverNode.node(nodeKey);
                            lookup.toPreference(svInfo, node);
                            break;
                        }
                    }
                }
              }
            serverNode.flush();
        } catch (BackingStoreException e) {
            LOGGER.log(Level.WARNING, "Unable to save data sources to preferences", e);
        }
    }

    /*
     * Removes saved CWMS login servers from preferences.
     */
    private void clearPreferences() throws BackingStoreException {
        Preferences serverNode = CwmsLoginUtil.getPreferenceNode().node("servers");
        for (String child: serverNode.childrenNames()) {
            Preferences node = serverNode.node(child);
            // A node is removed only when some handler can decode it, so foreign data under
            // "servers" is kept.
            boolean foundPreference = Lookup.getDefault().lookupAll(CwmsAuthenticationSourcePreferences.class).stream()
                    .map(c -> c.fromPreferences(node))
                    .anyMatch(Optional::isPresent);
            if (foundPreference) {
                node.removeNode();
            }
        }
        serverNode.flush();
    }

}
