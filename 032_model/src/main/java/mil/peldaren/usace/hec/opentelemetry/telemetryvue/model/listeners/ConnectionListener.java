/*
 * Callback contract for connection events: a connection added, removed or selected, each passed
 * the TelemetryConnection involved; ConnectionAdapter gives empty bodies for all three.
 */
package mil.peldaren.usace.hec.opentelemetry.telemetryvue.model.listeners;

import mil.peldaren.usace.hec.opentelemetry.TelemetryConnection;

public interface ConnectionListener {
    void connectionAdded(TelemetryConnection connection);
    void connectionRemoved(TelemetryConnection connection);
    void connectionSelected(TelemetryConnection connection);

}
