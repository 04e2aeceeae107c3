/* Stand-in for the CWMS HTTP client's CwmsHttpResponseException: a server answered with an error status. The message
   names the status, the URL asked for (as "url=...") and the body of the answer. */
package mil.peldaren.usace.hec.cwms.http.client;

import java.io.IOException;

public class CwmsHttpResponseException extends IOException {
    private static final long serialVersionUID = 1L;
    private final int errorCode;

    public CwmsHttpResponseException(int errorCode, String url, String body) {
        super("code=" + errorCode + ", url=" + url + ", message=" + body);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
