package mil.peldaren.usace.hec.opentelemetry.telemetryvue.model.listeners;

import mil.peldaren.usace.hec.opentelemetry.TelemetryConnection;

/**
 * Empty implementations of every callback, so a subclass overrides only the events it cares about.
 * Each method here does nothing, so unhandled events are ignored.
 */
public class ConnectionAdapter implements ConnectionListener {
    @Override
    public void connectionAdded(TelemetryConnection connection) {
        // Can override this method to be notified when a new connection is added.
    }

    @Override
    public void connectionRemoved(TelemetryConnection connection) {
        // Can override this method to be notified when a connection is removed.
    }

    @Override
    public void connectionSelected(TelemetryConnection connection) {
        // Can override this method to be notified when a connection is selected.
    }
}
