/*
 * Receives error messages as text for reporting.
 */
package hec.metvue.util.interfaces;

public interface IErrorReporter
{
    void reportError(String message);
}
