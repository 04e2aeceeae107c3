/*
 * Two operating modes the model can be set to, EMBEDDED or STANDALONE.
 */
package mil.peldaren.usace.hec.opentelemetry.telemetryvue.model;

public enum OperatingMode {
    EMBEDDED,
    STANDALONE
}
