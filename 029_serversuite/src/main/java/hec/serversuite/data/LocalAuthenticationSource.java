/*
 * Singleton authentication source for working without a network: it supports neither username and
 * password nor CAC, always reports its server as online, and points to the shared LocalServerInfo.
 */
package hec.serversuite.data;

import java.util.Objects;

public final class LocalAuthenticationSource extends CwmsAuthenticationSource {

    /**
     * Path under which CwmsLoginUtil.toXml looks for this source's XML converter.
     */
    public static final String LOOKUP_PATH = "cwms/login/local";
    private static final LocalAuthenticationSource INSTANCE = new LocalAuthenticationSource();

    private LocalAuthenticationSource() {
        super("Local", "No network connection to CWMS");
    }

    public static LocalAuthenticationSource getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isUsernamePasswordSupported() {
        return false;
    }

    @Override
    public boolean isCacSupported() {
        return false;
    }

    @Override
    public String getUsernamePlaceholder() {
        return LocalServerInfo.getInstance().getDisplayName();
    }


    @Override
    public String getLookup() {
        return LOOKUP_PATH;
    }

    @Override
    public ServerInfo getServerInfo() {
        return LocalServerInfo.getInstance();
    }

    @Override
    public ServerStatusCheck getServerStatusCheck() {
        return () -> new CwmsServersStatus(CwmsServersStatus.CwmsServersOnline.ALL_ONLINE, "");
    }

    @Override
    public String getHtmlDisplay() {
        return "<html>" + getDisplayName() + "</html>";
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by class alone; since the class is final with a private constructor, only
        // the singleton can be equal, and hashCode from the fixed display name stays consistent.
        if (this == o) return true;
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getDisplayName());
    }
}
