package hec.serversuite.impl;

import hec.serversuite.ServerSuite;
import hec.serversuite.ServerSuiteStatus;
import hec.serversuite.ServerSuiteUtil;
import hec.serversuite.data.ServerLoginState;

import mil.peldaren.usace.hec.rmi.csinterface.ClientCheckInServer;

/**
 * Basic {@link hec.serversuite.ServerSuite}, at present this class manages the state of the
 * {@link hec.serversuite.ServerSuite} and the internal heartbeat.
 */
public abstract class AbstractServerSuite implements ServerSuite {
    /**
     * Starts LOGGED_OFF and changes only through setLoginState; nothing here synchronizes it.
     */
    private ServerLoginState _status = ServerLoginState.LOGGED_OFF;
    private ClientCheckInService _clientCheckInService;

    /**
     * Method to convey status to the {@link hec.serversuite.ServerSuiteFactory}.
     */
    protected final void notifyStatusChanged(ServerSuiteStatus serverStatus) {
        ServerSuiteUtil.getFactory().notifyStatusChanged(serverStatus);
    }


    @Override
    public final void setLoginState(ServerLoginState loginState) {
        this._status = loginState;
    }

    /**
     * Returns the current {@link hec.serversuite.ServerSuite} login state, this is to be checked after calling
     * {@link hec.serversuite.ServerSuite#login(char[], char[], String)} or {@link hec.serversuite.ServerSuite#login(String)},
     * numerous states are possible but only some are accurate according to {@link #isAuthenticated()}. See {@link ServerLoginState}
     * for possible states.
     *
     * @return current {@link hec.serversuite.ServerSuite} login state
     */
    @Override
    public final ServerLoginState getState() {
        return _status;
    }

    /**
     * Returns whether or not the client has been authenticated. Respected states are
     * {@link ServerLoginState#LOGGED_IN} and {@link ServerLoginState#ACL}.
     *
     * @return true if the client was authenticated, false otherwise
     */
    protected boolean isAuthenticated() {
        return getState() == ServerLoginState.LOGGED_IN || getState() == ServerLoginState.ACL;
    }

    /**
     * After this is called consistent heartbeats are sent to the cwms login server via a
     * {@link ClientCheckInService} to convey the client still active activity
     * to the server
     *
     * @param server { {@link ClientCheckInServer} }
     * @param userId User Id
     */
    protected final void startClientCheckInService(ClientCheckInServer server, String userId) {
        // Replaces any earlier service without stopping it, so call stopClientCheckInService first
        // or the old heartbeat keeps running.
        _clientCheckInService = new ClientCheckInServiceImpl(server);
        _clientCheckInService.startCheckInService(userId);
    }

    /**
     * Stops the internal heartbeat scheduler.
     */
    protected final void stopClientCheckInService() {
        // Safe to call before any start.
        if (_clientCheckInService != null) {
            _clientCheckInService.stopCheckInService();
        }
    }
}
