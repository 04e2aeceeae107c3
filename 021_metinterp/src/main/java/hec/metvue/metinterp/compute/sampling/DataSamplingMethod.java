/*
 * Maps each data sampling method to a display label and turns a command argument back into a
 * method by matching that label without regard to case.
 */
package hec.metvue.metinterp.compute.sampling;

public enum DataSamplingMethod {
    
    NONE("None"),
    MCCORMICK("McCormick"),
    MODIFIED_MCCORMICK("Modified_McCormick");
    
    private final String label;
    
    DataSamplingMethod(String label) {
        this.label = label;
    }
    
    @Override
    public String toString() {
        return this.label;
    }
    
    /**
     * Compares the whole label, so the underscore in Modified_McCormick must be present; unmatched
     * or null input returns null.
     */
    public static DataSamplingMethod getMethodFromArgument(String method) {

        if (NONE.toString().toLowerCase().equalsIgnoreCase(method)) {
            return NONE;
        } else if (MCCORMICK.toString().toLowerCase().equalsIgnoreCase(method)) {
            return MCCORMICK;
        } else if (MODIFIED_MCCORMICK.toString().toLowerCase().equalsIgnoreCase(method)) {
            return MODIFIED_MCCORMICK;
        } else {
            return null;
        }
    }
    
}
