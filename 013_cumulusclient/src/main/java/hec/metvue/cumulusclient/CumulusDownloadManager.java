/*
 * Runs one Cumulus gridded-data request as a chain of asynchronous stages. It authenticates and
 * starts DSS file generation, polls the generation until the server reports a file URL, downloads
 * that file into the cache directory as a staging file, and then copies its records to the
 * requested destination on the Swing event thread. Each stage wraps a controller call with an
 * exceptionally handler that sets _downloadFailed, reports the error and passes null forward, and
 * later stages check that flag before doing work. performDownload must run before the public
 * controller wrappers or cancelDownload, because it creates the executor and controller they use.
 */
package hec.metvue.cumulusclient;

import com.rma.io.DssFileManager;
import com.rma.io.DssFileManagerImpl;

import hec.army.usace.hec.cwbi.auth.http.client.trustmanagers.CwbiAuthTrustManager;
import hec.ui.ProgressListener;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.swing.SwingUtilities;

import mil.peldaren.usace.hec.cumulus.client.auth.CumulusTokenProviderFactory;
import mil.peldaren.usace.hec.cumulus.client.controllers.CumulusDssFileController;
import mil.peldaren.usace.hec.cumulus.client.controllers.CumulusDssFileDownloadListener;
import mil.peldaren.usace.hec.cumulus.client.controllers.CumulusDssFileGenerationListener;
import mil.peldaren.usace.hec.cumulus.client.model.Download;
import mil.peldaren.usace.hec.cumulus.client.model.DownloadRequest;
import mil.peldaren.usace.hec.cumulus.client.model.Product;
import mil.peldaren.usace.hec.cumulus.client.model.Watershed;
import mil.peldaren.usace.hec.cwms.http.client.ApiConnectionInfo;
import mil.peldaren.usace.hec.cwms.http.client.ApiConnectionInfoBuilder;
import mil.peldaren.usace.hec.cwms.http.client.CwmsHttpResponseException;
import mil.peldaren.usace.hec.cwms.http.client.SslSocketData;
import mil.peldaren.usace.hec.cwms.http.client.auth.CacCertificateException;

/**
 * Provides convenience methods for generating gridded data from Cumulus and downloading it to a local file.
 */
final class CumulusDownloadManager {
    private static final Logger LOGGER = Logger.getLogger(CumulusDownloadManager.class.getName());

    /**
     * Keyed by the URL after cleanUpUrl, so authentication is built once per server and reused by
     * every later performDownload on this manager.
     */
    private final Map<String, ApiConnectionInfo> _urlToAuthApiConnectionInfoMap = new HashMap<>();
    /**
     * Replaced on each performDownload together with _executor, which it runs its work on.
     */
    private CumulusDssFileController _controller;
    private ExecutorService _executor;
    private final Path _cacheDirectory;
    /**
     * Set by any stage's error handler so that later stages and the final Swing task skip their
     * work instead of acting on a null Download.
     */
    private boolean _downloadFailed;
    /**
     * Set just before the download starts, so completion and copy messages can name the staging
     * file.
     */
    private String _stagingFilePath;
    /**
     * Set by cancelDownload and cleared at the start of each performDownload; the download and
     * copy stages check it.
     */
    private boolean _cancelled;

    CumulusDownloadManager(Path cacheDirectory) {
        _cacheDirectory = cacheDirectory;
    }

    void performDownload(String url, ZonedDateTime start, ZonedDateTime end, Watershed watershed, List<Product> products,
                         Path downloadToFile, ProgressListener progressListener) {
        // A fresh single-thread executor per request runs authentication and controller tasks one
        // at a time, and gives cancelDownload a single executor to shut down.
        _executor = Executors.newSingleThreadExecutor();
        _controller = new CumulusDssFileController(_executor);
        // Resetting both flags lets a manager reused after a failed or cancelled run start clean.
        _cancelled = false;
        _downloadFailed = false;

        List<String> productIds = products.stream().map(Product::getId)
            .collect(Collectors.toList());
        DownloadRequest downloadRequest = new DownloadRequest(start, end, watershed.getId(), productIds);

        CumulusGridExtractListener listener = new CumulusGridExtractListener(url, progressListener, _cacheDirectory);

        progressListener.progress("Authenticating for DSS File Generation");
        // The animation runs until the listener sees the first status update that carries a
        // download id, or until generation fails and stopWaitAnimation is called.
        if (progressListener instanceof CumulusProgressDialog)
            ((CumulusProgressDialog) progressListener).startWaitAnimation();
        // If generation fails, its handler yields a null Download, and the monitor stage then
        // returns a completed null because _downloadFailed is set. Passing
        // SwingUtilities::invokeLater as the executor puts the final step on the event dispatch
        // thread, so dialog updates and the DSS copy happen there.
        startDssFileGeneration(url, downloadRequest, listener, progressListener)
            .thenCompose(downloadToQuery -> monitorDssFileGenerationUntilComplete(url, downloadToQuery, listener, progressListener)
            .thenCompose(downloadWithDssUrl -> downloadDssFileToLocal(downloadWithDssUrl, listener, progressListener)))
            .thenRunAsync(() -> {
            // A failed stage has already reported its error and finished the progress listener, so
            // nothing more is shown here.
            if (!_downloadFailed && !_cancelled) {
                listener.downloadComplete();
                progressListener.progress("Download complete to Staging File: " + _stagingFilePath, ProgressListener.MessageType.IMPORTANT);
                if(!_cancelled)
                    copyDssToDestination(downloadToFile, progressListener);
                else
                    progressListener.progress("Download Cancelled", ProgressListener.MessageType.IMPORTANT);
            }
        }, SwingUtilities::invokeLater);
    }

    /**
     * Copies the records from the staging file into the destination through the shared
     * DssFileManager, and then asks the progress dialog, if one is used, to close.
     */
    private void copyDssToDestination(Path downloadToFile, ProgressListener progressListener) {
        if (!_downloadFailed && !_cancelled) {
            DssFileManager dssFileManager = DssFileManagerImpl.getDssFileManager();
            progressListener.progress("Copying DSS records from " + _stagingFilePath + " to " + downloadToFile, ProgressListener.MessageType.IMPORTANT);
            dssFileManager.copyFile(_stagingFilePath, downloadToFile.toString());
            progressListener.progress("DSS records copied to " + downloadToFile, ProgressListener.MessageType.IMPORTANT);
            progressListener.progress("Finished Successfully", ProgressListener.MessageType.IMPORTANT);
            if (progressListener instanceof CumulusProgressDialog)
                ((CumulusProgressDialog) progressListener).setToClose();
        }
    }

    /**
     * The staging file is named after the last path segment of the server's file URL and resolved
     * in the cache directory. For example, a file URL ending in /x/abc.dss is saved as
     * cacheDirectory/abc.dss.
     */
    private CompletableFuture<Void> downloadDssFileToLocal(Download downloadWithDssUrl, CumulusGridExtractListener listener, ProgressListener progressListener) {
        if(!_downloadFailed && !_cancelled) {
            Path outputFilePath = getStagingFilePath(downloadWithDssUrl.getFile());
            _stagingFilePath = outputFilePath.toString();
            // The logged and shown error is ex.getCause(), the exception wrapped by the
            // completion, rather than the wrapper itself.
            return downloadDssFileToLocal(downloadWithDssUrl, outputFilePath, listener).exceptionally(ex -> {
                if (ex != null) {
                    _downloadFailed = true;
                    String errorMsg = "Error Downloading DSS file from " + listener.getDownloadFileUrl() + " to " + outputFilePath;
                    LOGGER.log(Level.WARNING, errorMsg, ex.getCause());
                    handleException(progressListener, errorMsg + ": " + ex.getCause().getMessage());
                }
                return null;
            });
        } else
            return CompletableFuture.completedFuture(null);
    }

    private CompletableFuture<Download> startDssFileGeneration(String url, DownloadRequest downloadRequest, CumulusGridExtractListener listener, ProgressListener progressListener) {
        return startDssFileGeneration(url, downloadRequest, listener).exceptionally(ex -> {
            if (ex != null) {
                stopWaitAnimation(progressListener);
                _downloadFailed = true;
                Throwable cause = ex.getCause();
                if (!cause.getMessage().toLowerCase().contains("url=" + url.toLowerCase())) {
                    Throwable cause2 = cause.getCause();
                    if (cause2 == null)
                        cause2 = cause;
                    handleException(progressListener, "Request failed: " + cause2.getMessage());
                } else {
                    String errorHeader = "Error Generating DSS file for URL: " + url + "/downloads "
                            + "with " + downloadRequest;
                    handleGenerationException(progressListener, errorHeader, cause);
                }
            }
            return null;
        });
    }

    /**
     * The call is posted to the event dispatch thread because the failure handler runs on a
     * completion thread.
     */
    private void stopWaitAnimation(ProgressListener progressListener) {
        if (progressListener instanceof CumulusProgressDialog)
            SwingUtilities.invokeLater(() -> ((CumulusProgressDialog) progressListener).stopWaitAnimation());
    }

    /**
     * Only _downloadFailed is checked here, so a cancelled request still reaches the controller's
     * monitoring call.
     */
    private CompletableFuture<Download> monitorDssFileGenerationUntilComplete(String url, Download downloadToQuery, CumulusGridExtractListener listener, ProgressListener progressListener) {
        if(_downloadFailed)
            return CompletableFuture.completedFuture(null);
        else {
            return monitorDssFileGenerationUntilComplete(url, downloadToQuery, listener)
                .exceptionally(ex -> {
                    if (ex != null) {
                        _downloadFailed = true;
                        String errorHeader = "Error Occurred while generating DSS file for URL: " + url + "downloads/" + downloadToQuery.getId();
                        LOGGER.log(Level.WARNING, errorHeader, ex.getCause());
                        handleGenerationException(progressListener, errorHeader, ex.getCause());
                    }
                    return null;
                });
        }
    }

    /**
     * For a CwmsHttpResponseException only the numeric code is appended, so a 404 shows the
     * header, a line break, then "Error code 404". Any other error appends its message.
     */
    private void handleGenerationException(ProgressListener progressListener, String errorHeader, Throwable error) {
        String updatedErrorMessage = errorHeader + ": \n";
        final String errorCode = "Error code";
        if(error instanceof CwmsHttpResponseException) {
            int code = ((CwmsHttpResponseException)error).getErrorCode();
            String errorStr = errorCode + " " + code;
            updatedErrorMessage = updatedErrorMessage + errorStr;
        } else {
            updatedErrorMessage = updatedErrorMessage + error.getMessage();
        }

        handleException(progressListener, updatedErrorMessage);
    }

    private void handleException(ProgressListener progressListener, String errorMessage) {
        progressListener.progress(errorMessage, ProgressListener.MessageType.ERROR);
        // finish is called after every reported error, so the listener is closed out even though
        // the chain continues with nulls.
        progressListener.finish();
    }

    /**
     * Monitors a CumulusDssFile generation.
     * @param url String
     * @param downloadToQuery {@link Download} object to monitor
     * @param listener {@link CumulusDssFileGenerationListener} to capture errors related to the download
     * @return A Download object containing download information
     */
    public CompletableFuture<Download> monitorDssFileGenerationUntilComplete(String url, Download downloadToQuery,
                                                                             CumulusDssFileGenerationListener listener) {
        // Monitoring builds plain connection info from the raw URL, without the cached token
        // provider that generation uses.
        ApiConnectionInfo apiConnectionInfo = new ApiConnectionInfoBuilder(url).build();
        return _controller.monitorDssFileGeneration(apiConnectionInfo, downloadToQuery, listener);
    }

    /**
     * Downloads a CumulusDssFile.
     * @param downloadDataContainingUrl {@link Download} object containing download information
     * @param outputFileLocation Location that the downloaded file will be saved.
     * @param listener {@link CumulusDssFileDownloadListener} to capture any errors related to the download
     * @return A future that completes when the download has finished
     */
    public CompletableFuture<Void> downloadDssFileToLocal(Download downloadDataContainingUrl,
                                                                Path outputFileLocation,
                                                                CumulusDssFileDownloadListener listener) {
        return _controller.downloadToLocalFile(downloadDataContainingUrl, outputFileLocation, listener);
    }

    /**
     * Convenience method for starting a DSS File Generation.
     * @param url String
     * @param downloadRequest {@link DownloadRequest} object containing information about the download
     * @param listener {@link CumulusDssFileGenerationListener} to capture any errors related to the generation request
     * @return Download object that represents the Download request.
     */
    public CompletableFuture<Download> startDssFileGeneration(String url,
                                                                DownloadRequest downloadRequest,
                                                                CumulusDssFileGenerationListener listener) {
        // Authentication runs on _executor because building the key manager and token provider may
        // block. thenComposeAsync with no executor hands the generation call to the default async
        // pool.
        return CompletableFuture.supplyAsync(() -> getAuthenticationConnectionInfo(url), _executor).thenComposeAsync(
            connectionInfo -> _controller.generateDssFile(connectionInfo, downloadRequest, listener)
        );
    }

    private ApiConnectionInfo buildAuthenticatedConnectionInfo(String url) {
        try {
            // The key manager comes from CumulusCacKeyManagerUtil, which creates it once and
            // returns the same instance to every caller.
            KeyManager keyManager = CumulusCacKeyManagerUtil.getKeyManager();
            SSLSocketFactory sslSocketFactory = buildSSLSocketFactory(Collections.singletonList(keyManager));
            SslSocketData sslSocketData = new SslSocketData(Objects.requireNonNull(sslSocketFactory,
                "Missing required SSLSocketFactory"), CwbiAuthTrustManager.getTrustManager());
            return new ApiConnectionInfoBuilder(url)
                .withTokenProvider(CumulusTokenProviderFactory.createTokenProvider(url, sslSocketData)).build();
        } catch (IOException | CacCertificateException e) {
            // Checked failures are wrapped in CompletionException so they fail the future.
            // computeIfAbsent stores no entry when the mapping throws, so a later call tries
            // again.
            throw new CompletionException(e);
        }
    }

    private static SSLSocketFactory buildSSLSocketFactory(List<KeyManager> keyManagers) throws IOException {
        try {
            // The TLS context presents the CAC key manager and trusts through the CWBI trust
            // manager. The null argument selects the default SecureRandom.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(keyManagers.toArray(new KeyManager[0]), new TrustManager[]{CwbiAuthTrustManager.getTrustManager()}, null);
            return sc.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // Provider and key-setup failures are turned into IOException so the caller handles a
            // single checked type.
            throw new IOException(e);
        }
    }

    /**
     * Returns an {@link ApiConnectionInfo} object that can be used to authenticate a user for a Cumulus server.
     * The connection info is built on first use for a URL and cached for later calls with the same URL.
     *
     * @param url String URL for which authentication will be performed
     * @return {@link ApiConnectionInfo}
     */
    private ApiConnectionInfo getAuthenticationConnectionInfo(String url) {
        url = cleanUpUrl(url);
        return _urlToAuthApiConnectionInfoMap.computeIfAbsent(url, this::buildAuthenticatedConnectionInfo);
    }

    static String cleanUpUrl(String url) {
        url = url.trim();
        int urlLength = url.length();
        String lastCharacter = url.substring(urlLength - 1);
        if( "/".equals(lastCharacter) ) {
            url = url.substring(0, urlLength - 1);
        }
        return url;
    }

    private Path getStagingFilePath(String fileUrl) {
        try {
            // MalformedURLException is an IOException, so a bad file URL fails the download future
            // through the CompletionException below.
            String urlPath = new URL(fileUrl).getPath();
            String[] urlSplit = urlPath.split("/");
            String downloadFile = urlSplit[urlSplit.length - 1];

            Path tempDownloadDir = getTempDir();
            return tempDownloadDir.resolve(downloadFile);
        } catch (IOException e) {
            throw new CompletionException(e);
        }
    }

    /**
     * Staging files go directly into the cache directory given at construction.
     */
    private Path getTempDir() {
        return _cacheDirectory;
    }

    /**
     * This requires a prior performDownload, since _executor is null until then. shutdown stops
     * new tasks on the executor but lets running ones finish, and the flag makes the download and
     * copy stages skip their work.
     */
    public void cancelDownload() {
        _cancelled = true;
        _executor.shutdown();
    }
}
