package hec.metvue.tracing;

import com.google.common.flogger.FluentLogger;

import io.opentelemetry.api.trace.Tracer;
import io.opentelemetry.api.trace.TracerProvider;
import io.opentelemetry.sdk.resources.Resource;
import io.opentelemetry.sdk.trace.SdkTracerProvider;
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor;
import io.opentelemetry.semconv.ResourceAttributes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.IsoFields;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import mil.peldaren.usace.hec.opentelemetry.DaoFactory;
import mil.peldaren.usace.hec.opentelemetry.H2SpanExporter;
import mil.peldaren.usace.hec.opentelemetry.TelemetryConnection;

import org.openide.modules.Places;

/**
 * Provides the application services as Tracers for use in creating Spans and traces, used
 * to keep track of metrics and diagnose runtime errors.
 */
public class Tracing {

    private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();
    private static final Path MV_METRICS_FOLDER = Path.of(Places.getCacheDirectory().getAbsolutePath(),"metrics");
    /**
     * Names use the ISO week-based year, not the calendar year, so late-December days in week 1
     * get the next year's name, e.g. "mv-metrics-2025-01". The week is zero-padded to two digits.
     */
    private static final DateTimeFormatter METRICS_DB_FORMATTER = new DateTimeFormatterBuilder()
            .appendLiteral("mv-metrics-")
            .appendValue(IsoFields.WEEK_BASED_YEAR)
            .appendLiteral('-')
            .appendValue(IsoFields.WEEK_OF_WEEK_BASED_YEAR, 2)
            .toFormatter();
    /**
     * Set once an attempt finishes, success or failure, so a failed setup is not retried on every
     * call; only shutdown clears it.
     */
    private static final AtomicBoolean TRIED_INIT = new AtomicBoolean(false);
    private static TelemetryConnection CONNECTION;
    private static SdkTracerProvider TRACER_PROVIDER;

    private Tracing() {    }

    private static synchronized void initTracing(){
        // Synchronized plus this check makes concurrent first callers initialize only once.
        if(TRIED_INIT.get()){ return; } // No double init. If Provider is set up we do nothing!
        try{
            DaoFactory<?> h2DaoFactory = DaoFactory.getDaoFactory("h2sql");
            // With no H2 factory the flag stays false, so every later getTracingContext or
            // getConnection call tries again.
            if(h2DaoFactory == null){
                LOGGER.atSevere().log("Could not find H2SQL DaoFactory. Tracing Disabled.");
            } else {
                Path metvueMetricsDatabase = getMetVueH2MetricsDBPath(LocalDateTime.now());
                Map<String,Object> connectionParameters = new HashMap<>();
                connectionParameters.put("file", metvueMetricsDatabase);
                CONNECTION = h2DaoFactory.getConnection(connectionParameters);
                h2DaoFactory.initIfNeeded(CONNECTION);
                String moduleVersion = System.getProperties().getProperty("netbeans.productversion");
                if(moduleVersion == null){
                    LOGGER.atWarning().log("Unable to identify MetVue version for tracing! Defaulting to 'unknown'");
                    moduleVersion = "unknown";
                }
                Resource resource = Resource.getDefault()
                        .toBuilder()
                        .put(ResourceAttributes.SERVICE_NAME, "metvue")
                        .put(ResourceAttributes.SERVICE_VERSION, moduleVersion)
                        .build();
                TRACER_PROVIDER =
                        SdkTracerProvider.builder()
                                .addSpanProcessor(BatchSpanProcessor.builder(new H2SpanExporter(CONNECTION)).build())
                                .setResource(resource)
                                .build();
                // Set before the cleanup so a cleanup failure, caught below, cannot leave tracing
                // unmarked even though the provider is ready.
                TRIED_INIT.set(true);
                LOGGER.atInfo().log("Tracing configured successfully, provider ready to begin recording traces.");
                // Purge old metric databases whenever we start up.
                LOGGER.atInfo().log("Cleaning up old Metrics databases...");
                // Runs only after a successful setup; an IOException here is logged as an
                // initialization error but the provider stays usable.
                removeMetricsDatabasesOlderThanLastWeek();
            }
        } catch(Throwable t){
            // Failing to capture metrics is probably not cause to have the MetVue runtime fail!
            // MetVue will just be unobserved until further notice :(
            LOGGER.atSevere().withCause(t).log("Error initializing Tracing. Tracing Disabled.");
            // Marks the attempt as done so callers fall back to the no-op tracer instead of
            // retrying each time.
            TRIED_INIT.set(true);
        }
    }
    /**
     * Gets a Tracing Context (Tracer) from a class, fetching a provider
     * as needed.
     *
     * @param caller Class requesting tracing be recorded
     * @return Tracer for use in recording tracing open/close events and metric gauge recording.
     */
    public static Tracer getTracingContext(Class<?> caller){
        if(!TRIED_INIT.get()){
            initTracing();
        }
        // A connection closed elsewhere triggers a full reset and a fresh init, which also moves
        // recording to the current week's file.
        if(CONNECTION != null && CONNECTION.isClosed()){
            shutdown();
            // Reinitialize to get things back up.
            initTracing();
        }
        if(TRACER_PROVIDER == null){
            // Cant start Tracing! Means all metrics will be not recorded, so we return an unspanning Tracer until it works!
            LOGGER.atWarning().atMostEvery(5, TimeUnit.MINUTES).log("Tracing failed to start. No Traces will be recorded.");
            // A no-op tracer lets callers create spans unconditionally; they are simply discarded.
            return TracerProvider.noop().get(caller.getName());
        }
        return TRACER_PROVIDER.get(caller.getName());
    }

    /**
     * Attempts to gracefully shutdown our Telemetry provider. Resets the Provider setup process so it can be
     * reinitialized.
     */
    public static synchronized void shutdown(){
        try{
            LOGGER.atInfo().log("Shutting down tracing...");
            if(TRACER_PROVIDER != null){
                TRACER_PROVIDER.close();
            }
            // Throws if no connection was ever made; the catch logs it and the finally still
            // resets all state.
            CONNECTION.close();
        } catch(Throwable t){
            LOGGER.atSevere().withCause(t).log("Error shutting down Tracing!");
        } finally {
            CONNECTION = null;
            // The provider was shut down above, flushing spans buffered in its batch processor
            // before the connection closed.
            TRACER_PROVIDER = null;
            TRIED_INIT.set(false);
        }
    }

    /**
     * May return null when initialization failed or no H2 factory was found.
     */
    public static TelemetryConnection getConnection(){
        if(!TRIED_INIT.get()){
            initTracing();
        }
        if(CONNECTION != null && CONNECTION.isClosed()){
            shutdown();
            initTracing();
        }
        return CONNECTION;
    }

    /**
     * Gets which H2Database metrics will be recorded into for the week of the given time.
     * @param forWeek any time within the week of interest
     * @return The H2Database path that metrics will be recorded to for that week, it should also be used to retrieve metrics for that week from the DB.
     */
    static Path getMetVueH2MetricsDBPath(LocalDateTime forWeek) throws IOException{
        // Ensure the folder exists...
        Files.createDirectories(MV_METRICS_FOLDER);
        return MV_METRICS_FOLDER.resolve(METRICS_DB_FORMATTER.format(forWeek));
    }

    /**
     * Removes all older metrics databases at once. Does not remove the metrics database for the current week, nor any
     * for last week that we may need to analyze current metrics up.
     */
    static void removeMetricsDatabasesOlderThanLastWeek() throws IOException{
        LocalDateTime now = LocalDateTime.now();
        // Seven days back always falls in the previous ISO week, so exactly the current and prior
        // week files are kept.
        LocalDateTime oneWeekAgo = now.minusDays(7);
        List<LocalDateTime> currentAndLastWeek = List.of(now, oneWeekAgo);
        removeMetricsDatabasesNotIn(currentAndLastWeek);
    }

    /**
     * Removes the metrics database files that are no longer needed by one of the listed week time points.
     * @param weeks one Local date time from any day each week we wanna keep metrics files for, ie: three week start date times would keep this week and two weeks ago.
     * @throws IOException If an error occurs listing the metrics database folder.
     */
    static void removeMetricsDatabasesNotIn(List<LocalDateTime> weeks) throws IOException{
        List<String> currentDatabaseNames = weeks.stream().map(METRICS_DB_FORMATTER::format).collect(Collectors.toList());
        LOGGER.atConfig().log("Keeping metrics databases: %s", currentDatabaseNames);
        // The list is computed fully and the directory stream closed before deletions start.
        List<Path> filesToRemove = Collections.emptyList();
        try(Stream<Path> files = Files.list(MV_METRICS_FOLDER)){
            filesToRemove = files
                    .filter(path -> path.getFileName().toString().endsWith(".db"))
                    .filter(path -> {
                        // H2 file databases end in ".mv.db"; stripping it yields the week name,
                        // e.g. "mv-metrics-2024-03.mv.db" becomes "mv-metrics-2024-03". Other
                        // ".db" files never match a kept name and are deleted.
                        String baseFileNameNoExt = path.getFileName().toString().replace(".mv.db","");
                        return !currentDatabaseNames.contains(baseFileNameNoExt);
                    })
                    .collect(Collectors.toList());
        }
        // Now we have the files to remove... Remove them.
        // Remove as a stream, so we can catch exceptions easier. Cant throw out of lambda.
        // If exception is thrown on one remove, we let it dangle and attempt the next remove.
        // If all fail, they will be retried on the next cleanup.
        filesToRemove.stream().forEach(path -> {
            LOGGER.atInfo().log("Removing old metrics database file %s", path);
            try{
                // A database still open, such as the current week's, would fail to delete here; it
                // is logged and the loop continues.
                Files.delete(path);
            } catch(IOException e){
                LOGGER.atWarning().withCause(e).log("Failed to delete old metrics database file %s", path);
            }
        });
    }
}
