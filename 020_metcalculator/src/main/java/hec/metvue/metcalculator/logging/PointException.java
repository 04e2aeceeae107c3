/*
 * Unchecked exception built from a message alone, without a cause.
 */
package hec.metvue.metcalculator.logging;

public class PointException extends RuntimeException {

    public PointException(String message) {
        super(message);
    }
}
