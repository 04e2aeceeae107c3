/* Stand-in for the data-set metadata library's ParameterType: how a value relates to its duration (Inst, Ave, Total,
   Max, Min, Const). */
package mil.peldaren.usace.hec.metadata;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public final class ParameterType implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final ParameterType INST = new ParameterType("Inst");
    private static final ParameterType AVE = new ParameterType("Ave");
    private static final ParameterType TOTAL = new ParameterType("Total");
    private static final ParameterType MAX = new ParameterType("Max");
    private static final ParameterType MIN = new ParameterType("Min");
    private static final ParameterType CONST = new ParameterType("Const");
    private static final List<ParameterType> ALL = Arrays.asList(INST, AVE, TOTAL, MAX, MIN, CONST);

    private final String _name;

    private ParameterType(String name) {
        _name = name;
    }

    public static ParameterType instantaneousType() {
        return INST;
    }

    public static ParameterType averageType() {
        return AVE;
    }

    public static ParameterType totalType() {
        return TOTAL;
    }

    public static ParameterType maximumType() {
        return MAX;
    }

    public static ParameterType mininmumType() {
        return MIN;
    }

    public static ParameterType constantType() {
        return CONST;
    }

    /** The type of that name, ignoring case. */
    public static ParameterType from(String name) throws DataSetIllegalArgumentException {
        return ALL.stream().filter(t -> t._name.equalsIgnoreCase(name)).findFirst()
                .orElseThrow(() -> new DataSetIllegalArgumentException("Unknown parameter type: " + name));
    }

    public String getParameterType() {
        return _name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ParameterType && ((ParameterType) obj)._name.equals(_name);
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
