package hec.serversuite.data;

import java.util.Collections;
import java.util.Set;

public abstract class CwmsAuthenticationSource {
    protected static final String XML_ROOT_ELEMENT = "cwms_source";
    /**
     * Both fields are final and may be null; toString and getDisplayName return the display name
     * unchanged.
     */
    private final String _displayName;
    private final String _tooltip;

    /**
     * Constructs a CwmsAuthenticationSource with a display name and a description
     */
    public CwmsAuthenticationSource(String displayName, String tooltip) {
        this._displayName = displayName;
        this._tooltip = tooltip;
    }

    /**
     * Gets the name of this authentication sources, for display purposes
     * @return a String to be displayed
     */
    public String getDisplayName() {
        return _displayName;
    }

    public String getDescription() {
        return _tooltip;
    }

    /**
     * Determines whether login supports username and password
     * @return true if login supports username and password.
     */
    public abstract boolean isUsernamePasswordSupported();

    /**
     * Determines whether CWMSLogin supports Common Access Card (CAC) authentication
     *
     * @return true if CWMSLogin supports Common Access Card (CAC) authentication
     */
    public abstract boolean isCacSupported();

    /**
     * Gets the string to display as a placeholder in the username textbox of the authentication dialog
     * @return may be null. May return a string e.g. "alice@example.org" for CAC login
     */
    public abstract String getUsernamePlaceholder();

    /**
     * Gets identifying string that can be used to recreate this object with a lookup
     * @return an identifying string
     */
    public abstract String getLookup();

    /**
     * Gets the selected server, if applicable
     * @return a ServerInfo associated with this login source
     */
    public abstract ServerInfo getServerInfo();

    /**
     * Creates a class that will be used to determine which CWMS services should be hidden or shown to the user
     * @return a class that checks the server for disabled services
     */
    public abstract ServerStatusCheck getServerStatusCheck();

    /**
     * Gets the string to display in the server selection combo box in the authentication dialog
     * @return description of the server
     */
    @Override
    public String toString() {
        return _displayName;
    }

    /**
     * Gets {@link ServerInfo} from the source
     * <p>
     * If applicable, will perform a lookup to get a list of possible ServerInfo
     * @return a set with zero or more ServerInfo
     */
    public Set<ServerInfo> lookupServers() {
        // Default for sources with nothing to look up; subclasses override it to return
        // candidates.
        return Collections.emptySet();
    }

    /**
     * Whether these settings can be used to attempt to authenticate
     * @return <code>true</code> if {@link #getServerInfo()} is non-null and valid
     */
    public boolean canAuthenticate() {
        // The default always allows authentication, whether or not getServerInfo is null.
        return true;
    }

    public abstract String getHtmlDisplay();
}
