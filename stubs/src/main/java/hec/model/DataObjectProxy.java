/* Stand-in for the modeling library's DataObjectProxy: the id and name of a data object not yet loaded. */
package hec.model;

import java.io.Serializable;

public class DataObjectProxy implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;
    public String name;

    public DataObjectProxy() {
    }

    public DataObjectProxy(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
