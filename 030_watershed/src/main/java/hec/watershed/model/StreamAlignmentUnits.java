/*
 * Lists the length units for a stream alignment, each printing as its capitalized display name.
 */
package hec.watershed.model;

public enum StreamAlignmentUnits {

    FEET("Feet"),
    MILES("Miles"),
    METERS("Meters"),
    KILOMETERS("Kilometers");

    private String _name;

    StreamAlignmentUnits(String name) {
        _name = name;
    }

    @Override
    public String toString() {
        return _name;
    }

    /**
     * Matches the display name ignoring case, so "meters" returns METERS. An unmatched or null
     * name returns null.
     */
    public static StreamAlignmentUnits fromString(String name) {
        for (StreamAlignmentUnits unit : values()) {
            if (unit.toString().equalsIgnoreCase(name)) {
                return unit;
            }
        }
        return null;
    }
}
