/* Stand-in for the shared data library's ParameterType: the names of the kinds of value a data
 * set holds (instantaneous, average, maximum, minimum, total, constant). */
package hec.data;

public final class ParameterType {
    private static final String[] NAMES = {"Inst", "Ave", "Max", "Min", "Total", "Const"};

    private ParameterType() {
    }

    public static String[] getAvailableParameterTypes() {
        return NAMES.clone();
    }
}
