package hec.serversuite.data;

/**
 * Stages a {@link hec.serversuite.ServerSuite} will be in during various stages of operation.
 */
public enum ServerLoginState {
    /**
     * LOGGED_IN and ACL are the only states AbstractServerSuite treats as authenticated; LOCAL is
     * what LocalServerSuite reports.
     */
    LOGGED_IN, CANCELED, FAILED, LOGGED_OFF, LOGGING_OFF, LOCAL, ACL
}
