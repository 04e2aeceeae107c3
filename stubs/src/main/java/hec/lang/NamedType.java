/* Stand-in for the shared library's NamedType: an object with a name, a description and a modified flag. */
package hec.lang;

import java.io.Serializable;

public class NamedType implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    protected String _name = "";
    protected String _description = "";
    protected transient boolean _modified;

    public NamedType() {
    }

    public NamedType(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
        setModified(true);
    }

    public String getDescription() {
        return _description == null ? "" : _description;
    }

    public void setDescription(String description) {
        _description = description;
        setModified(true);
    }

    public boolean isModified() {
        return _modified;
    }

    public void setModified(boolean b) {
        _modified = b;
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
        return _name;
    }
}
