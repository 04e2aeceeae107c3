/* Stand-in for the modeling library's AltItem: one model alternative of a simulation run, named by its program, its
   alternative name and the index of its manager. */
package hec.model;

import java.io.Serializable;

public class AltItem implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private String _program;
    private String _altName;
    private int _altIndex = -1;

    public AltItem() {
    }

    public AltItem(String program, String altName, int altIndex) {
        _program = program;
        _altName = altName;
        _altIndex = altIndex;
    }

    public String getProgram() {
        return _program;
    }

    public String getAltName() {
        return _altName;
    }

    public int getAltIndex() {
        return _altIndex;
    }

    public void setAltIndex(int idx) {
        _altIndex = idx;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return _program + ":" + _altName;
    }
}
