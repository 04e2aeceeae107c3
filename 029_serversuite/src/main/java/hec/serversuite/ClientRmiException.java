/*
 * Authentication failure subtype for RMI, carrying a message and an optional cause.
 */
package hec.serversuite;

public class ClientRmiException extends ClientAuthenticationException {
    public ClientRmiException(String msg) {
        super(msg);
    }
    public ClientRmiException(String msg, Exception throwable) {
        super(msg, throwable);
    }
}
