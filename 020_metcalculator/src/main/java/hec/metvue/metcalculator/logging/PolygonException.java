/*
 * Unchecked exception wrapping a cause, whose toString becomes its message.
 */
package hec.metvue.metcalculator.logging;

public class PolygonException extends RuntimeException {

    public PolygonException(Exception e) {
        super(e);
    }
    
}
