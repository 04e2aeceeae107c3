/* Stand-in for the map library's AiShapeFieldDescriptor: one DBF column, its name, type letter, length and decimals. */
package hec.map.aishape;

import java.io.Serializable;

public class AiShapeFieldDescriptor implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _name;
    private final char _type;
    private final int _length;
    private final int _decimalCount;

    public AiShapeFieldDescriptor(String name, char type, int length, int decimalCount) {
        _name = name;
        _type = type;
        _length = length;
        _decimalCount = decimalCount;
    }

    public String getName() {
        return _name;
    }

    /** The DBF type letter: C text, N or F number, L logical, D date. */
    public char getType() {
        return _type;
    }

    public int getLength() {
        return _length;
    }

    public int getDecimalCount() {
        return _decimalCount;
    }

    /** The column name. */
    @Override
    public String toString() {
        return _name;
    }
}
