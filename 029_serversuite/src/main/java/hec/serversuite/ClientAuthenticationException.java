/*
 * Exception for client-side authentication failures, built from a message and an optional cause,
 * extending LoginException.
 */
package hec.serversuite;

import hec.lang.LoginException;

public class ClientAuthenticationException extends LoginException {
    public ClientAuthenticationException(String msg) {
        super(msg);
    }
    public ClientAuthenticationException(String msg, Exception throwable) {
        super(msg, throwable);
    }
}
