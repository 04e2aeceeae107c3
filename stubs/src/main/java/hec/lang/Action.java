/* Stand-in for the shared library's Action: something done with an argument when a notice comes in. */
package hec.lang;

public interface Action {
    void performAction(Object arg);
}
