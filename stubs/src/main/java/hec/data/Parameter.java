/* Stand-in for the shared library's data Parameter: a named data parameter such as "Precip". */
package hec.data;

import java.io.Serializable;

public class Parameter implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _name;

    public Parameter(String name) {
        _name = name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Parameter && ((Parameter) obj)._name.equals(_name);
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
