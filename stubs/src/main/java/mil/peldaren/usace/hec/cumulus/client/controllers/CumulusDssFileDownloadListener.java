/* Stand-in for the Cumulus client's CumulusDssFileDownloadListener: told of the bytes of a DSS file download. */
package mil.peldaren.usace.hec.cumulus.client.controllers;

import java.time.Duration;

import mil.peldaren.usace.hec.cumulus.client.model.Download;

public interface CumulusDssFileDownloadListener {
    void bytesRead(Download download, int currentBytesRead, long totalSoFar, Duration elapsedDownloadTime);

    void downloadComplete();
}
