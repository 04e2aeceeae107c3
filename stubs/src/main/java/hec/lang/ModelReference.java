/* Stand-in for the shared library's ModelReference: points a model alternative at the manager of a model
   (workspace name, manager class, its id and the id of the copy). */
package hec.lang;

import java.io.Serializable;

public class ModelReference implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public int newId;
    public String className;
    public String wkspName;

    public ModelReference() {
    }

    public ModelReference(int id, int newId, String className, String wkspName) {
        this.id = id;
        this.newId = newId;
        this.className = className;
        this.wkspName = wkspName;
    }

    public ModelReference(ModelReference r) {
        this(r.id, r.newId, r.className, r.wkspName);
    }

    @Override
    public String toString() {
        return wkspName + ":" + className + ":" + id + "(" + newId + ")";
    }
}
