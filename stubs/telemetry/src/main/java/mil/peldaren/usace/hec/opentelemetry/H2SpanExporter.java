/* Stand-in for the telemetry library's H2SpanExporter: writes each finished span as a row of the SPANS table
   (see DaoFactory) through the given connection. */
package mil.peldaren.usace.hec.opentelemetry;

import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.trace.data.SpanData;
import io.opentelemetry.sdk.trace.export.SpanExporter;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class H2SpanExporter implements SpanExporter {
    private static final Logger LOGGER = Logger.getLogger(H2SpanExporter.class.getName());
    private final TelemetryConnection _connection;

    public H2SpanExporter(TelemetryConnection connection) {
        _connection = connection;
    }

    @Override
    public CompletableResultCode export(Collection<SpanData> spans) {
        try (PreparedStatement insert = _connection.getJdbcConnection()
                .prepareStatement("INSERT INTO SPANS VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            for (SpanData span : spans) {
                insert.setString(1, span.getTraceId());
                insert.setString(2, span.getSpanId());
                insert.setString(3, span.getParentSpanId());
                insert.setString(4, span.getName());
                insert.setString(5, span.getKind().name());
                insert.setLong(6, span.getStartEpochNanos());
                insert.setLong(7, span.getEndEpochNanos());
                insert.setString(8, span.getStatus().getStatusCode().name());
                insert.setString(9, span.getAttributes().asMap().toString());
                insert.addBatch();
            }
            insert.executeBatch();
            return CompletableResultCode.ofSuccess();
        } catch (SQLException e) {
            LOGGER.log(Level.WARNING, "Could not store spans", e);
            return CompletableResultCode.ofFailure();
        }
    }

    @Override
    public CompletableResultCode flush() {
        return CompletableResultCode.ofSuccess();
    }

    /** The connection belongs to its opener, which closes it. */
    @Override
    public CompletableResultCode shutdown() {
        return CompletableResultCode.ofSuccess();
    }
}
