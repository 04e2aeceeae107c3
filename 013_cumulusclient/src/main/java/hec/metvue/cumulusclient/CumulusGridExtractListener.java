package hec.metvue.cumulusclient;

import com.google.common.flogger.FluentLogger;

import hec.ui.ProgressListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import mil.peldaren.usace.hec.cumulus.client.controllers.CumulusDssFileDownloadListener;
import mil.peldaren.usace.hec.cumulus.client.controllers.CumulusDssFileGenerationListener;
import mil.peldaren.usace.hec.cumulus.client.model.Download;

import org.apache.commons.io.FileUtils;

/**
 * Listener for Cumulus DSS file generation and download progress.
 * This implementation really is used for logging and messages within a GUI
 */
final class CumulusGridExtractListener implements CumulusDssFileGenerationListener, CumulusDssFileDownloadListener
{
    private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();
    /**
     * Used to convert milliseconds to fractional seconds for the rate and total-time calculations.
     */
    private static final double MILLISECONDS_IN_SECONDS = 1000.0;
    private final ProgressListener _progressListener;
    private final Path _forecastSharedTempDir;
    private int _progress = 0;
    private String _downloadFileUrl;
    private int _byteChunkReadCheck = 0;
    private int _bytesReadInChunk = 0;
    private long _totalFileSize = 0;
    private Duration _elapsedTimeForLastRateCheck = Duration.ZERO;
    private Duration _elapsedDownloadTime = Duration.ZERO;
    private long _totalGenerationTime = 0;
    private boolean _authorizationNotified;

    /**
     * Constructor
     *
     * @param url                    Cumulus URL shown in progress messages
     * @param progressListener       {@link ProgressListener} that receives progress messages
     * @param forecastSharedTempDir Location for temporary downloads to be stored
     */
    public CumulusGridExtractListener(String url, ProgressListener progressListener,
                                Path forecastSharedTempDir)
    {
        _forecastSharedTempDir = forecastSharedTempDir;
        _progressListener =
            Objects.requireNonNull(progressListener, "Progress listener is required");
        String endpointUrl = url + "/downloads";
        _progressListener.progress("Generating DSS File from Cumulus | URL: "
                + endpointUrl, ProgressListener.MessageType.IMPORTANT);
    }

    /**
     * Communicate bytes read to manager during download
     *
     * @param download                Current download in progress
     * @param currentBytesRead        Current chunk of bytes read from stream since last report
     * @param totalSoFar              Total bytes read from stream so far for this download
     * @param elapsedDownloadTime     {@link Duration} Download time so far
     */

    @Override
    public void bytesRead(Download download, int currentBytesRead, long totalSoFar
        , Duration elapsedDownloadTime){
        _byteChunkReadCheck++;
        _bytesReadInChunk += currentBytesRead;
        // The rate is computed once every 100 callbacks, which limits message traffic and smooths
        // the rate. The byte total for that window is then divided by its elapsed time.
        if (_byteChunkReadCheck == 100) {
            // Get time measurement for this count
            if (_elapsedTimeForLastRateCheck.compareTo(elapsedDownloadTime) < 0) {
                // Calculate Read Rate for this particular chunk
                // Elapsed time for this count (100) will be current time - previous time
                long
                    elapsedTimeForChunkReadNano = elapsedDownloadTime.toNanos() - _elapsedTimeForLastRateCheck.toNanos();
                long elapsedTimeForChunkReadMillis = TimeUnit.NANOSECONDS.toMillis(elapsedTimeForChunkReadNano);
                // Milliseconds are truncated first, so a window under 1 ms gives 0 seconds and an
                // infinite rate. For example, 5,000,000 bytes over 2,500 ms gives 2,000,000 B/s,
                // which displays as "1 MB/S".
                double elapsedTimeForChunkReadSeconds = elapsedTimeForChunkReadMillis / MILLISECONDS_IN_SECONDS;
                double bytesPerSec = ((double) _bytesReadInChunk) / elapsedTimeForChunkReadSeconds;
                // Report Byte size using apache commons readable byte display (KB, MB, etc)
                String byteDisplay = FileUtils.byteCountToDisplaySize((long) bytesPerSec);
                _progressListener.progress("Download Rate: " + byteDisplay + "/S | " +
                    "" + "Elapsed Download Time: "+elapsedDownloadTime.toMillis()+ " ms");
            }
            // Set elapsed time data for next check
            _elapsedTimeForLastRateCheck = elapsedDownloadTime;
            // Updated only every 100th callback, so the total time reported at completion can lag
            // behind the last few chunks.
            _elapsedDownloadTime = elapsedDownloadTime;

            // Reset check vars
            _byteChunkReadCheck = 0;
            _bytesReadInChunk = 0;
        }
        // Records the cumulative total on every call, so the final size is accurate even though
        // the rate updates only occasionally.
        _totalFileSize = totalSoFar;
    }

    /**
     * Communicate download complete message and stats
     */

    @Override
    public void downloadComplete(){
        // 100 Progress will set the progress bar as full
        double totalDownloadTimeMs = _elapsedDownloadTime.toNanos() / 1_000_000.0;
        double totalDownloadTimeSecs = totalDownloadTimeMs / MILLISECONDS_IN_SECONDS;



        // The total adds the download seconds (fractional) to the generation seconds (whole
        // seconds). Progress 100 fills the bar.
        _progressListener.progress("Total Download Time: " + (totalDownloadTimeSecs + _totalGenerationTime) + " Seconds"
                , ProgressListener.MessageType.GENERAL
                , 100);
        _progressListener.progress("Download File Size: "
            + FileUtils.byteCountToDisplaySize(_totalFileSize), ProgressListener.MessageType.GENERAL);
        _progressListener.finish();
    }

    @Override
    public void downloadStatusUpdated(Download download, int queryCheck, Duration elapsedGenerationTime) {
        int progress = download.getProgress();
        try {
            String downloadId = download.getId();
            // The first status update that carries an id shows that authentication and the
            // generation request succeeded. The flag makes sure this message is shown only once.
            if(downloadId != null && !downloadId.isBlank() && !_authorizationNotified) {
                stopWaitAnimation();
                _progressListener.progress("Authentication succeeded!",
                    ProgressListener.MessageType.IMPORTANT);
                _authorizationNotified = true;
                _progressListener.progress("Starting DSS File Generation...",
                    ProgressListener.MessageType.GENERAL);
            }

            if (progress > _progress) {
                // Only display download progress if it has changed.  Otherwise the progress bar visibly lags and the messages get spammed.
                _progress = progress;
                _progressListener.progress("DSS File Generation Progress: " + progress + "%",
                    ProgressListener.MessageType.GENERAL, _progress);
            }

            String downloadFileUrl = download.getFile();
            // The generation is reported as finished once, the first time a file URL appears or
            // whenever it changes. _downloadFileUrl is also used later in error messages about the
            // download.
            if (downloadFileUrl != null && !downloadFileUrl.equals(_downloadFileUrl)) {

                String urlPath = new URL(downloadFileUrl).getPath();
                String[] urlSplit = urlPath.split("/");
                String downloadFile = urlSplit[urlSplit.length - 1];
                _downloadFileUrl = downloadFileUrl;
                // Keeps only whole seconds and drops any fraction, for example 12.9 s becomes 12.
                _totalGenerationTime = elapsedGenerationTime.getSeconds();
                _progressListener.progress("Total Generation Time: "
                        + _totalGenerationTime + " seconds",
                    ProgressListener.MessageType.GENERAL);
                // Uses the same name derivation as the staging path in the download manager, so
                // the path shown matches where the file is written.
                Path outputFilePath = _forecastSharedTempDir.resolve(downloadFile);
                _progressListener.progress("DSS File Generated. " +
                        "Downloading from " + _downloadFileUrl + " to " + outputFilePath,
                        ProgressListener.MessageType.IMPORTANT);
            }
        } catch (MalformedURLException e) {
            // A bad file URL is only logged. The status update itself is not failed, and
            // _downloadFileUrl stays unchanged.
            LOGGER.atInfo().withCause(e).log("Failed to parse DSS file from URL: "+download.getFile());
        }
    }

    private void stopWaitAnimation() {
        if(_progressListener instanceof CumulusProgressDialog)
            SwingUtilities.invokeLater(() -> ((CumulusProgressDialog) _progressListener).stopWaitAnimation());
    }

    String getDownloadFileUrl() {
        return _downloadFileUrl;
    }
}
