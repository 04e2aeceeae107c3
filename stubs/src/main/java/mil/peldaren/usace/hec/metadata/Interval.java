/* Stand-in for the data-set metadata library's Interval: a named time step that knows its length in minutes;
   irregular ones are "0" (no step) and the pseudo-regular "~" names, which keep the length of their regular step. */
package mil.peldaren.usace.hec.metadata;

import java.io.Serializable;

public final class Interval implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _name;
    private final int _minutes;
    private final boolean _irregular;

    Interval(String name, int minutes, boolean irregular) {
        _name = name;
        _minutes = minutes;
        _irregular = irregular;
    }

    public String getInterval() {
        return _name;
    }

    public int getMinutes() {
        return _minutes;
    }

    public int getSeconds() {
        return _minutes * 60;
    }

    public boolean isIrregular() {
        return _irregular;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Interval && ((Interval) obj)._name.equals(_name) && ((Interval) obj)._irregular == _irregular;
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
