/* Stand-in for the map library's Attribute: the DBF row of one shape, a value per column. */
package hec.map.aishape;

import java.io.Serializable;

public class Attribute implements Serializable {
    private static final long serialVersionUID = 1L;

    /** One value of the row. */
    public static class Field implements Serializable {
        private static final long serialVersionUID = 1L;
        private final Object _value;

        public Field(Object value) {
            _value = value;
        }

        /** A String, a Double, a Boolean, a java.util.Date, or null when the column is blank. */
        public Object getValue() {
            return _value;
        }

        @Override
        public String toString() {
            return String.valueOf(_value);
        }
    }

    private final Field[] _fields;

    public Attribute(Object[] values) {
        _fields = new Field[values.length];
        for (int i = 0; i < values.length; i++) {
            _fields[i] = new Field(values[i]);
        }
    }

    public Field[] getFields() {
        return _fields;
    }

    public Field getField(int i) {
        return _fields[i];
    }
}
