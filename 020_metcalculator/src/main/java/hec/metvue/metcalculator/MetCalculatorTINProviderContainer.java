package hec.metvue.metcalculator;

import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.interfaces.tin.CommandLineEnabledTINProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;

import rma.util.lookup.Lookup;

/**
 * A container of all discovered TINProviders
 * but only capable of discovering subclasses/instances of {@link CommandLineEnabledTINProvider}
 * Also, would never be instantiated. Hence, private constructor
 */
public class MetCalculatorTINProviderContainer {

    private static boolean initialized = false;

    private static final List<CommandLineEnabledTINProvider> PROVIDERS
            = new ArrayList<>();

    private MetCalculatorTINProviderContainer() {}

    /** Initialize provider container  */
    public static synchronized void initialize() {
        // Guarded so discovery runs once; the lookup is not repeated even if new providers appear
        // later.
        if (initialized) return;
        initialized = true;
        loadProviders();
    }

    /**
     * Load providers from the lookup default
     */
    private static void loadProviders() {
        Collection<? extends CommandLineEnabledTINProvider> lookupAll = Lookup.getDefault().lookupAll(CommandLineEnabledTINProvider.class);
        PROVIDERS.addAll(lookupAll);
    }

    /**
     * Get provider for the given name
     * @param name provider name
     * @return found provider
     */
    public static CommandLineEnabledTINProvider getProvider(String name) {
        initialize();
        CommandLineEnabledTINProvider retval = null;
        boolean writeProviderFound = false;
        for (CommandLineEnabledTINProvider p : PROVIDERS) {
            // Provider names match case-insensitively and the first match wins.
            if (p.getProviderName().equalsIgnoreCase(name)) {
                retval = p;
                writeProviderFound = true;
                break;
            }
        }
        // A missing provider is logged with the full list of available names and null is returned.
        if (!writeProviderFound) {
            MetCalculatorLoggerManager.getLogger(MetCalculatorTINProviderContainer.class).log(Level.SEVERE, getErrorForUnfoundProvider(name));
        }
        return retval;
    }

    /**
     * Produces error statement for the failed provider string
     */
    private static String getErrorForUnfoundProvider(String className) {
        StringBuilder sb = new StringBuilder();
        sb.append("Unable to provider: ").append(className).append(". Availble providers:\n");
        for (CommandLineEnabledTINProvider provider : PROVIDERS) {
            sb.append(provider.getProviderName()).append("\n");
        }
        return sb.toString();
    }

    /**
     * Get all providers
     * @return list of providers
     */
    public static List<CommandLineEnabledTINProvider> getAllProviders() {
        initialize();
        // Returns a copy so callers cannot change the shared provider list.
        return new ArrayList<>(PROVIDERS);
    }
}
