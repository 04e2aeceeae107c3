/*
 * LoginException for CWMS login failures, built from a message and an optional cause.
 */
package hec.serversuite;

import hec.lang.LoginException;

public class CwmsLoginException extends LoginException
{
    public CwmsLoginException(String msg) {
        super(msg);
    }
    public CwmsLoginException(String msg, Exception throwable) {
        super(msg, throwable);
    }
}
