package hec.serversuite.impl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import mil.peldaren.usace.hec.rmi.csinterface.ClientCheckInServer;

/**
 * Reports on a regular basis that the client is up and running. Checked in against a
 * {@code mil.peldaren.usace.hec.rmi.csinterface.ClientCheckInServer}.
 */
public class ClientCheckInServiceImpl implements ClientCheckInService {

    private static final Logger LOGGER = Logger.getLogger(ClientCheckInServiceImpl.class.getName());

    private final ClientCheckInServer _checkInServer;

    private ScheduledExecutorService _singleThreadScheduledExecutor;
    private ScheduledFuture<?> _scheduledClientCheckIn;

    public ClientCheckInServiceImpl(ClientCheckInServer checkInServer) {
        _checkInServer = checkInServer;
    }

    /**
     * Starts this check in service. After starting, checks in at a period of  {@code loginserver.heartbeat.intervalminutes}.
     * @param userId user id reported to the server
     * @throws IllegalStateException if server is null
     */
    @Override
    public synchronized void startCheckInService(String userId) throws IllegalStateException {

        if (_checkInServer == null) {
            throw new IllegalStateException("Login server cannot be null.");
        }

        // The executor is reused across restarts, but after stopCheckInService it is shut down and
        // scheduling on it throws.
        if (_singleThreadScheduledExecutor == null) {
            _singleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }

        // Cancels the previous heartbeat so that only one check-in is scheduled at a time.
        if (_scheduledClientCheckIn != null) {
            _scheduledClientCheckIn.cancel(true);
        }

        Runnable command = () -> setClientAlive(userId);
        long initialDelay = 0;
        // The interval in minutes comes from a system property and defaults to 2; zero or negative
        // values make scheduleAtFixedRate throw IllegalArgumentException.
        long period = Integer.getInteger("loginserver.heartbeat.intervalminutes", 2);
        TimeUnit unit = TimeUnit.MINUTES;
        _scheduledClientCheckIn =
                _singleThreadScheduledExecutor.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    /**
     * Catches every Throwable, because an exception escaping a fixed-rate task would cancel all
     * later runs.
     */
    protected boolean setClientAlive(String userId) {
        try {
            _checkInServer.setClientAlive(userId);
            return true;
        } catch (Throwable t) {
            LOGGER.log(Level.WARNING, "Error notifying server that client is still alive.", t);
            return false;
        }
    }

    @Override
    public synchronized void stopCheckInService() {
        if (_singleThreadScheduledExecutor != null) {
            // shutdown() lets a check-in already running finish and stops future runs.
            _singleThreadScheduledExecutor.shutdown();
        }
    }
}
