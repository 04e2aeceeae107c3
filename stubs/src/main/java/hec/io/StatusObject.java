/* Stand-in for the shared library's StatusObject: the state a server reports about itself;
 * servers extend it with their own fields. */
package hec.io;

import java.io.Serializable;

public class StatusObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public StatusObject() {
    }
}
