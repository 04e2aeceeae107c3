/* Stand-in for the shared library's Modifiable: something with a modified flag. */
package rma.lang;

public interface Modifiable {
    boolean isModified();

    void setModified(boolean b);
}
