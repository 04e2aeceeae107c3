/*
 * Authentication failure raised during CAC and SSL setup, such as by CwmsCacUtil.getSslContext.
 */
package hec.serversuite;

public class ClientCacException extends ClientAuthenticationException {
    public ClientCacException(String msg) {
        super(msg);
    }
    public ClientCacException(String msg, Exception throwable) {
        super(msg, throwable);
    }
}
