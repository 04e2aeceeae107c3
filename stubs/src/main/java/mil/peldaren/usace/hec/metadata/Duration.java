/* Stand-in for the data-set metadata library's Duration: the named span a value covers ("0" for instantaneous). */
package mil.peldaren.usace.hec.metadata;

import java.io.Serializable;

public final class Duration implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _name;
    private final int _minutes;

    Duration(String name, int minutes) {
        _name = name;
        _minutes = minutes;
    }

    public int getMinutes() {
        return _minutes;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Duration && ((Duration) obj)._name.equals(_name);
    }

    @Override
    public int hashCode() {
        return _name.hashCode();
    }

    @Override
    public String toString() {
        return _name;
    }
}
