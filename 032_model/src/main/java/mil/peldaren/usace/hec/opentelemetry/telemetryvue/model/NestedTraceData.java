package mil.peldaren.usace.hec.opentelemetry.telemetryvue.model;

/**
 * One trace as the viewer shows it, handed to {@code TelemtryListener} when a trace is shown or
 * removed.
 */
public class NestedTraceData {
}
