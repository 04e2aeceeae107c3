package hec.metvue.metinterp.compute.adjusters;

/**
 * The methods for adjustment supported
 */
public enum AdjustmentMethod {

    LAPSE("Lapse"),
    BIAS("Bias"),
    NONE("None");

    private final String label;

    private AdjustmentMethod(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

    /**
     * Returns which method is used given a text argument
     * 
     * @param argument
     *            the argument
     * 
     * @return the method associated, or null if no method matches the argument
     */
    public static AdjustmentMethod getMethodFromArgument(String argument) {
        // The comparison ignores case, so "LAPSE", "lapse" and "Lapse" all match; a null argument
        // matches nothing and returns null.
        if (LAPSE.toString().toLowerCase().equalsIgnoreCase(argument)) {
            return LAPSE;
        }
        if (BIAS.toString().toLowerCase().equalsIgnoreCase(argument)) {
            return BIAS;
        }
        if (NONE.toString().toLowerCase().equalsIgnoreCase(argument)) {
            return NONE;
        }
        return null;
    }

}
