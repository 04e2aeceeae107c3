/* Stand-in for the shared library's LoginException: a failed login to a server. */
package hec.lang;

public class LoginException extends Exception {
    private static final long serialVersionUID = 1L;

    public LoginException(String message) {
        super(message);
    }

    public LoginException(String message, Exception cause) {
        super(message, cause);
    }
}
