/* Stand-in for the data-set metadata library's OfficeId: the office that owns a data set. */
package mil.peldaren.usace.hec.metadata;

import java.io.Serializable;

public final class OfficeId implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _officeId;

    public OfficeId(String officeId) {
        _officeId = officeId;
    }

    public String getOfficeId() {
        return _officeId;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OfficeId && ((OfficeId) obj)._officeId.equalsIgnoreCase(_officeId);
    }

    @Override
    public int hashCode() {
        return _officeId.toUpperCase().hashCode();
    }

    @Override
    public String toString() {
        return _officeId;
    }
}
