package hec.serversuite.impl;

/**
 * Represents a service which reports a client is actively logged into a server
 */
public interface ClientCheckInService {

    /**
     * Starts this check in service with consistent heartbeats sent to a check in server.
     * @param userId { User Id }
     */
    void startCheckInService(String userId);

    /**
     * Stops this check in service from sending heartbeats sent to a check in server.
     */
    void stopCheckInService();
}
