/* Stand-in for the data-set metadata library's Version: the version part of a time-series name. */
package mil.peldaren.usace.hec.metadata;

import java.io.Serializable;

public final class Version implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _version;

    public Version(String version) {
        _version = version;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Version && ((Version) obj)._version.equalsIgnoreCase(_version);
    }

    @Override
    public int hashCode() {
        return _version.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return _version;
    }
}
