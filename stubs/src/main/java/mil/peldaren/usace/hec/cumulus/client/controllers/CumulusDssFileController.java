/* Stand-in for the Cumulus client's CumulusDssFileController: asks a Cumulus web API for a DSS file
   (POST downloads), queries the download (GET downloads/{id}) until it names its file, and saves that file. */
package mil.peldaren.usace.hec.cumulus.client.controllers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutorService;

import mil.peldaren.usace.hec.cumulus.client.model.Download;
import mil.peldaren.usace.hec.cumulus.client.model.DownloadRequest;
import mil.peldaren.usace.hec.cwms.http.client.ApiConnectionInfo;

public class CumulusDssFileController {
    private static final long QUERY_INTERVAL_MILLIS = 1000;
    private final ExecutorService executor;

    public CumulusDssFileController(ExecutorService executor) {
        this.executor = executor;
    }

    public CompletableFuture<Download> generateDssFile(ApiConnectionInfo info, DownloadRequest request,
            CumulusDssFileGenerationListener listener) {
        return CompletableFuture.supplyAsync(() -> {
            Download download = CumulusHttp.call(info, "downloads", request, Download.class);
            listener.downloadStatusUpdated(download, 0, Duration.ZERO);
            return download;
        }, executor);
    }

    public CompletableFuture<Download> monitorDssFileGeneration(ApiConnectionInfo info, Download download,
            CumulusDssFileGenerationListener listener) {
        return CompletableFuture.supplyAsync(() -> {
            long start = System.nanoTime();
            Download status = download;
            for (int query = 1; status.getFile() == null; query++) {
                if (query > 1) {
                    pause();
                }
                status = CumulusHttp.call(info, "downloads/" + download.getId(), null, Download.class);
                listener.downloadStatusUpdated(status, query, Duration.ofNanos(System.nanoTime() - start));
            }
            return status;
        }, executor);
    }

    public CompletableFuture<Void> downloadToLocalFile(Download download, Path outputFile,
            CumulusDssFileDownloadListener listener) {
        return CompletableFuture.runAsync(() -> {
            long start = System.nanoTime();
            try {
                HttpResponse<InputStream> response = CumulusHttp.send(
                        HttpRequest.newBuilder(URI.create(download.getFile())).build(),
                        HttpResponse.BodyHandlers.ofInputStream());
                try (InputStream in = response.body()) {
                    if (response.statusCode() >= 400) {
                        CumulusHttp.check(response.statusCode(), download.getFile(), new String(in.readAllBytes()));
                    }
                    if (outputFile.getParent() != null) {
                        Files.createDirectories(outputFile.getParent());
                    }
                    try (OutputStream out = Files.newOutputStream(outputFile)) {
                        byte[] buffer = new byte[8192];
                        long total = 0;
                        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                            out.write(buffer, 0, n);
                            total += n;
                            listener.bytesRead(download, n, total, Duration.ofNanos(System.nanoTime() - start));
                        }
                    }
                }
            } catch (IOException e) {
                throw new CompletionException(e);
            }
        }, executor);
    }

    private static void pause() {
        try {
            Thread.sleep(QUERY_INTERVAL_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new CompletionException(e);
        }
    }
}
