/*
 * Unchecked exception that wraps another exception, taking the cause's toString as its message.
 */
package hec.metvue.metcalculator.logging;

public class TriangulationException extends RuntimeException {

    public TriangulationException(Exception e) {
        super(e);
    }
    
}
