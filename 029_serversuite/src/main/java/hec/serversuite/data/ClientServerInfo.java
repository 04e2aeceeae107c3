/*
 * Reads a server entry written as display//host:port/serverName into the ServerInfo fields and
 * builds its URL from the base URL plus the server name, which is also kept in extra column 1.
 */
package hec.serversuite.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClientServerInfo extends ServerInfo {

    public static final Pattern parsingPattern = Pattern.compile( "(.*)//(.*):(.*)/(.*)");

    public ClientServerInfo() {
        super();
    }

    public ClientServerInfo(String combinedString) {
        super();
        parseString(combinedString);
    }

    private void parseString(String combinedString) {
        if (combinedString == null) {
            return;
        }
        // For "Main//hostA:1099/srv" the groups are "Main", "hostA", "1099" and "srv";
        // "//hostA:1099" fails here and matches on the retry as "//hostA:1099/", giving an empty
        // display name and server name.
        Matcher m = parsingPattern.matcher(combinedString);

        // The pattern needs a / after the port, so retry with a
        // trailing / when no server name is given.
        if (!m.matches() || m.groupCount() != 4) {
            combinedString += "/";
            m = parsingPattern.matcher(combinedString);
            if (!m.matches() || m.groupCount() != 4) {
                // Input that still does not match leaves every field as the superclass constructor
                // set it.
                return;
            }
        }

        String displayName = m.group(1);
        String host = m.group(2);
        String port = m.group(3);
        String serverName = m.group(4);

        // Short display name exists?
        if (displayName == null || displayName.isEmpty()) {
            // So "//hostA:1099" gets the display name "hostA:1099".
            displayName = host + ":" +  port;
        }

        setDisplayName(displayName);
        setHost(host);
        setPort(port);
        setServerName(serverName);
        setExtraColumn1(serverName);
    }

    @Override
    public String getUrl() {
        // The server name stored in extra column 1 by parseString becomes the last path segment.
        String url = super.getUrl();
        StringBuilder sb = new StringBuilder(url);
        sb.append("/");
        sb.append(getExtraColumn1());
        return sb.toString();
    }

}
