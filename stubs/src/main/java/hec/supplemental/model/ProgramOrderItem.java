/* Stand-in for the supplemental library's ProgramOrderItem: a model program in the order the workspace runs them. */
package hec.supplemental.model;

import java.io.Serializable;

public class ProgramOrderItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String _program;
    private final int _index;

    public ProgramOrderItem(String program, int index) {
        _program = program;
        _index = index;
    }

    public int getIndex() {
        return _index;
    }

    @Override
    public String toString() {
        return _program;
    }
}
