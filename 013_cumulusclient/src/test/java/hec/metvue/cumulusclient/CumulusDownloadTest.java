/*
 * Runs downloads through CumulusDownloadManager against a CumulusServer started once for the class
 * on a local port. The Recorder listener collects messages and releases its latch on the first
 * ERROR message or on the message "Finished Successfully", and download waits up to 60 seconds for
 * either. One test picks the ABRFC watershed and the qpe-1h product from the server's listings and
 * checks the three-hour download's DSS file. The other test checks that a refused request and an
 * unreachable host each report errors and leave no file.
 */
package hec.metvue.cumulusclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import hec.heclib.dss.HecDss;
import hec.io.GridContainer;
import hec.ui.ProgressListener;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mil.peldaren.usace.hec.cumulus.client.model.Product;
import mil.peldaren.usace.hec.cumulus.client.model.Watershed;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.CumulusServer;

/** A download through the client's own request code against the Cumulus stand-in server on loopback. */
class CumulusDownloadTest {

    /**
     * A fixed UTC start, so every run asks for the same window from START to three hours later.
     */
    private static final ZonedDateTime START = ZonedDateTime.parse("2024-05-01T06:00:00Z");
    private static CumulusServer server;

    @TempDir
    Path dir;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 lets the system choose a free port; getApiRoot gives the URL of whichever port
        // was chosen.
        server = new CumulusServer(0);
    }

    @AfterAll
    static void stopServer() {
        server.close();
    }

    /** Collects the messages; done when the download has finished or failed. */
    static final class Recorder implements ProgressListener {
        /**
         * Progress calls come from download threads while the test thread reads these lists, hence
         * thread-safe lists.
         */
        final List<String> errors = new CopyOnWriteArrayList<>();
        final List<String> messages = new CopyOnWriteArrayList<>();
        /**
         * A count of one, so the first terminal message releases the test and later ones change
         * nothing.
         */
        final CountDownLatch done = new CountDownLatch(1);

        @Override
        public void progress(String message) {
            progress(message, MessageType.GENERAL);
        }

        @Override
        public void progress(String message, MessageType type) {
            messages.add(message);
            if (type == MessageType.ERROR) {
                errors.add(message);
                done.countDown();
            } else if (message.equals("Finished Successfully")) {
                // Success is recognized only by this exact text; any other non-error message just
                // gets recorded.
                done.countDown();
            }
        }

        @Override
        public void progress(String message, MessageType type, int percentDone) {
            // The percentage is ignored; only the message and its type matter here.
            progress(message, type);
        }

        /**
         * Nothing is done on finish; the latch depends only on the messages.
         */
        @Override
        public void finish() {
        }
    }

    private Recorder download(Watershed watershed, List<Product> products, Path target, String url) throws Exception {
        Recorder recorder = new Recorder();
        // The cache lives in the per-test temporary directory, so no run reuses files cached by
        // another.
        new CumulusDownloadManager(dir.resolve("cache"))
                .performDownload(url, START, START.plusHours(3), watershed, products, target, recorder);
        // Fails the test if neither an error nor the success message arrives within 60 seconds.
        assertTrue(recorder.done.await(60, TimeUnit.SECONDS), "the download neither finished nor failed");
        return recorder;
    }

    @Test
    void downloadRequestCompletesAndTheFileIsSaved() throws Exception {
        String url = server.getApiRoot() + "/";
        CumulusManager manager = CumulusManager.getInstance();
        Watershed watershed = manager.retrieveAllWatershedsFromUrl(url).get(30, TimeUnit.SECONDS).stream()
                .filter(w -> w.getOfficeSymbol().equals("ABRFC")).findFirst().orElseThrow();
        Product product = manager.retrieveAllProductsFromUrl(url).get(30, TimeUnit.SECONDS).stream()
                .filter(p -> p.getSlug().equals("qpe-1h")).findFirst().orElseThrow();
        Path target = dir.resolve("cumulus.dss");

        Recorder recorder = download(watershed, List.of(product), target, url);

        // Comparing with an empty List.of() passes for any empty list of errors.
        assertEquals(List.of(), recorder.errors);
        HecDss dss = HecDss.open(target.toString(), true);
        String[] pathnames = dss.getDataManager().getPathnameList();
        // The three-hour window must yield exactly three records in the file.
        assertEquals(3, pathnames.length);
        GridContainer grid = (GridContainer) dss.get(pathnames[0]);
        // The first record must be a grid 40 cells wide.
        assertEquals(40, grid.getGridInfo().getNumberOfCellsX());
        dss.close();
    }

    @Test
    void failedRequestsAreReportedAndSaveNothing() throws Exception {
        // Gson builds model objects that hold only an id, so no listing from the server is needed
        // for this test.
        Product product = new Gson().fromJson("{\"id\":\"b1b2c3d4-0001-4000-8000-000000000001\"}", Product.class);
        Watershed unknown = new Gson().fromJson("{\"id\":\"no-such-watershed\"}", Watershed.class);
        Path target = dir.resolve("refused.dss");

        Recorder refused = download(unknown, List.of(product), target, server.getApiRoot());
        // An unknown watershed must be refused by the server, and the first error ends with the
        // HTTP status code.
        assertTrue(refused.errors.get(0).endsWith("Error code 400"), refused.errors.toString());

        // Port 1 on loopback is expected to be unreachable, and that must give exactly one error.
        Recorder unreachable = download(unknown, List.of(product), target, "http://127.0.0.1:1/api");
        assertEquals(1, unreachable.errors.size());
        // Neither failed download may create the target file.
        assertFalse(Files.exists(target));
    }
}
