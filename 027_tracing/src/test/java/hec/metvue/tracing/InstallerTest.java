/*
 * The test restores the tracing installer, ends a span and polls the H2 file with plain JDBC until
 * that span appears; it then ends a second span, closes the installer and checks that the
 * telemetry connection is closed and the second span was written once. netbeans.user is pointed at
 * a JUnit temporary directory in @BeforeAll, before the installer is restored.
 */
package hec.metvue.tracing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.LocalDateTime;

import mil.peldaren.usace.hec.opentelemetry.TelemetryConnection;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openide.util.SharedClassObject;

class InstallerTest {
    @TempDir
    static Path userDir;

    @BeforeAll
    static void useTemporaryUserDirectory() {
        System.setProperty("netbeans.user", userDir.toString());
    }

    @Test
    void startRecordsSpansInTheH2StoreAndCloseShutsItDown() throws Exception {
        Installer installer = SharedClassObject.findObject(Installer.class, true);
        installer.restored();
        Tracing.getTracingContext(InstallerTest.class).spanBuilder("compute storm").startSpan().end();
        TelemetryConnection connection = Tracing.getConnection();

        // The store is opened here with its own JDBC connection, apart from the one Tracing holds.
        String url = "jdbc:h2:file:" + Tracing.getMetVueH2MetricsDBPath(LocalDateTime.now()).toAbsolutePath();
        boolean stored = false;
        // the batch processor exports every five seconds
        for (int i = 0; i < 100 && !stored; i++) {
            // 100 polls of 200 ms allow 20 seconds, four times the export interval; the loop ends
            // as soon as the span is seen.
            Thread.sleep(200);
            try (Connection jdbc = DriverManager.getConnection(url);
                 ResultSet rows = jdbc.createStatement().executeQuery("SELECT NAME FROM SPANS")) {
                while (rows.next()) {
                    // The |= keeps stored true once any row matches, so later rows with other
                    // names cannot reset it.
                    stored |= "compute storm".equals(rows.getString(1));
                }
            }
        }
        assertTrue(stored);

        // a span still buffered when tracing shuts down is written, not dropped
        Tracing.getTracingContext(InstallerTest.class).spanBuilder("shut down").startSpan().end();
        // The span above is ended just before close, so finding it afterwards shows close exports
        // what is still buffered.
        installer.close();
        assertTrue(connection.isClosed());
        try (Connection jdbc = DriverManager.getConnection(url);
             ResultSet rows = jdbc.createStatement().executeQuery("SELECT COUNT(*) FROM SPANS WHERE NAME = 'shut down'")) {
            rows.next();
            // Exactly one row is expected, so a span written twice fails as well as one dropped.
            assertEquals(1, rows.getInt(1));
        }
    }
}
