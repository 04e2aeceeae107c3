/* Stand-in for the DSS library's DssDataType: the kind of value a DSS record holds, with the integer code grid
   records store and the text time-series records store. */
package hec.heclib.dss;

public enum DssDataType {
    PER_AVER(0, "PER-AVER"),
    PER_CUM(1, "PER-CUM"),
    INST_VAL(2, "INST-VAL"),
    INST_CUM(3, "INST-CUM"),
    FREQ(4, "FREQ"),
    INVAL(5, "INVALID"),
    PER_MAX(6, "PER-MAX"),
    PER_MIN(7, "PER-MIN");

    private final int _value;
    private final String _text;

    DssDataType(int value, String text) {
        _value = value;
        _text = text;
    }

    public int value() {
        return _value;
    }

    /** The type with that code, or null. */
    public static DssDataType fromInt(int value) {
        for (DssDataType type : values()) {
            if (type._value == value) {
                return type;
            }
        }
        return null;
    }

    /** The type with that text ("PER-CUM") or constant name ("PER_CUM"), ignoring case; null for any other. */
    public static DssDataType fromString(String text) {
        for (DssDataType type : values()) {
            if (type._text.equalsIgnoreCase(text) || type.name().equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return _text;
    }
}
