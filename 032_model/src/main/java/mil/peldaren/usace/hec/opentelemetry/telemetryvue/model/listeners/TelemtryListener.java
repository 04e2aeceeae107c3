/*
 * Callback contract for trace display: showTrace and unshowTrace each take a NestedTraceData,
 * while loadingTrace takes no data.
 */
package mil.peldaren.usace.hec.opentelemetry.telemetryvue.model.listeners;

import mil.peldaren.usace.hec.opentelemetry.telemetryvue.model.NestedTraceData;

public interface TelemtryListener {
    void showTrace(NestedTraceData data);
    void loadingTrace();
    void unshowTrace(NestedTraceData data);
}
