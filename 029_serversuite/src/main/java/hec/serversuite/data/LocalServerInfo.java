/*
 * Singleton ServerInfo with display name and host Local and no port, so getUrl returns //Local.
 */
package hec.serversuite.data;

public final class LocalServerInfo extends ServerInfo {

    private static final ServerInfo LOCAL_SERVER_INFO = new LocalServerInfo();

    private LocalServerInfo() {
        setDisplayName("Local");
        setHost("Local");
    }

    public static ServerInfo getInstance() {
        return LOCAL_SERVER_INFO;
    }

}
