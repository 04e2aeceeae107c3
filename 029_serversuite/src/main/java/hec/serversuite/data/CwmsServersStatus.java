/*
 * Immutable result of a ServerStatusCheck, pairing a summary of which servers are online with a
 * message; the local source returns ALL_ONLINE with an empty message.
 */
package hec.serversuite.data;

public final class CwmsServersStatus {

    private final CwmsServersOnline _cwmsServersOnline;
    private final String _message;

    public CwmsServersStatus(CwmsServersOnline cwmsServersOnline, String message) {
        this._cwmsServersOnline = cwmsServersOnline;
        this._message = message;
    }

    public CwmsServersOnline getCwmsServersOnline() {
        return _cwmsServersOnline;
    }

    public String getMessage() {
        return _message;
    }

    public enum CwmsServersOnline {
        ALL_ONLINE, ALL_OFFLINE, SOME_ONLINE, UNKNOWN
    }
}
