/* Stand-in for the Cumulus client's CumulusDssFileGenerationListener: told of each status of a DSS file generation. */
package mil.peldaren.usace.hec.cumulus.client.controllers;

import java.time.Duration;

import mil.peldaren.usace.hec.cumulus.client.model.Download;

public interface CumulusDssFileGenerationListener {
    /** The status after the queryCheck-th query, elapsedGenerationTime after the generation was asked for. */
    void downloadStatusUpdated(Download download, int queryCheck, Duration elapsedGenerationTime);
}
