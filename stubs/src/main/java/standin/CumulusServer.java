/* Stand-in for the Cumulus web API, which can't be reached from here: a small HTTP server on loopback that lists the
   watersheds and products of a catalog (GET watersheds, GET products), takes DSS file requests (POST downloads),
   reports their progress (GET downloads/{id}, a file URL once done) and serves the DSS files it wrote (GET files/...),
   one grid record (of zeros) per product and time step over the watershed's box on the standard hydrologic grid.
   Run: java -cp stubs.jar:... standin.CumulusServer [port]; the API root is printed. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import hec.heclib.dss.HecDss;
import hec.heclib.grid.AlbersInfo;
import hec.heclib.grid.GridData;
import hec.io.GridContainer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class CumulusServer implements AutoCloseable {
    private static final float CELL_SIZE = 2000f;
    private static final int MAX_GRIDS = 2000;
    private static final DateTimeFormatter DSS_TIME = DateTimeFormatter.ofPattern("ddMMMyyyy:HHmm", Locale.US)
            .withZone(ZoneOffset.UTC);

    private final HttpServer server;
    private final JsonArray watersheds;
    private final JsonArray products;
    private final Path fileDirectory;
    /** Download id to the number of times its status was asked for. */
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();

    /** A server on the loopback port (0 for any free one) serving the catalog JSON ({"watersheds":[...],"products":[...]}). */
    public CumulusServer(int port, String catalogJson) throws IOException {
        JsonObject catalog = JsonParser.parseString(catalogJson).getAsJsonObject();
        watersheds = catalog.getAsJsonArray("watersheds");
        products = catalog.getAsJsonArray("products");
        fileDirectory = Files.createTempDirectory("cumulus-server");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.createContext("/files/", this::handleFile);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cumulus-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** With the catalog shipped beside this class. */
    public CumulusServer(int port) throws IOException {
        this(port, readCatalog());
    }

    public String getApiRoot() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static String readCatalog() throws IOException {
        try (InputStream in = CumulusServer.class.getResourceAsStream("cumulus-catalog.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length()).replaceAll("/+$", "");
        String method = exchange.getRequestMethod();
        try {
            if (path.equals("watersheds") && method.equals("GET")) {
                send(exchange, 200, watersheds.toString());
            } else if (path.equals("products") && method.equals("GET")) {
                send(exchange, 200, products.toString());
            } else if (path.equals("downloads") && method.equals("POST")) {
                startDownload(exchange);
            } else if (path.startsWith("downloads/") && method.equals("GET")) {
                reportDownload(exchange, path.substring("downloads/".length()));
            } else {
                send(exchange, 404, "{\"message\":\"No such endpoint: " + method + " " + path + "\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"message\":\"" + e.getMessage() + "\"}");
        }
    }

    private void startDownload(HttpExchange exchange) throws IOException {
        // Only the presence of an Authorization header is checked here and its token is never
        // verified, whereas the real Cumulus API accepts a download only with a valid sign-in
        // token.
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            send(exchange, 401, "{\"message\":\"Sign-in required\"}");
            return;
        }
        JsonObject request = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject watershed = find(watersheds, request.get("watershed_id").getAsString());
        Instant start = Instant.parse(request.get("start").getAsString().replaceAll("\\[.*\\]$", ""));
        Instant end = Instant.parse(request.get("end").getAsString().replaceAll("\\[.*\\]$", ""));
        if (watershed == null || !start.isBefore(end) || request.getAsJsonArray("product_ids").size() == 0) {
            send(exchange, 400, "{\"message\":\"Unknown watershed, empty product list or empty time window\"}");
            return;
        }
        String id = UUID.randomUUID().toString();
        Path file = fileDirectory.resolve(id + ".dss");
        // The whole DSS file is written here, before the 201 answer, so the progress that
        // reportDownload gives later is made up from the count of status queries; the real service
        // builds the file in the background after accepting the request and reports its actual
        // progress.
        try {
            HecDss dss = HecDss.open(file.toString());
            int count = 0;
            for (JsonElement productId : request.getAsJsonArray("product_ids")) {
                JsonObject product = find(products, productId.getAsString());
                if (product == null) {
                    send(exchange, 400, "{\"message\":\"Unknown product " + productId.getAsString() + "\"}");
                    return;
                }
                long step = product.get("temporal_resolution").getAsLong();
                for (Instant t = start; t.isBefore(end) && count < MAX_GRIDS; t = t.plusSeconds(step), count++) {
                    dss.put(grid(watershed, product, t, t.plusSeconds(step)));
                }
            }
            dss.close();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        downloads.put(id, 0);
        send(exchange, 201, "{\"id\":\"" + id + "\",\"progress\":0}");
    }

    /** The first query finds the file half made, later ones find it done. */
    private void reportDownload(HttpExchange exchange, String id) throws IOException {
        Integer queries = downloads.computeIfPresent(id, (key, n) -> n + 1);
        if (queries == null) {
            send(exchange, 404, "{\"message\":\"No download " + id + "\"}");
        } else if (queries < 2) {
            send(exchange, 200, "{\"id\":\"" + id + "\",\"progress\":50}");
        } else {
            String file = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + id + ".dss";
            send(exchange, 200, "{\"id\":\"" + id + "\",\"progress\":100,\"file\":\"" + file + "\"}");
        }
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        Path file = fileDirectory.resolve(exchange.getRequestURI().getPath().substring("/files/".length()))
                .normalize();
        if (!file.startsWith(fileDirectory) || !Files.isRegularFile(file)) {
            send(exchange, 404, "No such file");
            return;
        }
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A grid of zeros over the watershed's box (SHG cells of 2 km) for one product and time step. */
    private static GridContainer grid(JsonObject watershed, JsonObject product, Instant start, Instant end) {
        JsonArray box = watershed.getAsJsonArray("bbox");
        int minX = (int) Math.floor(box.get(0).getAsDouble() / CELL_SIZE);
        int minY = (int) Math.floor(box.get(1).getAsDouble() / CELL_SIZE);
        int nx = Math.max(1, (int) Math.ceil(box.get(2).getAsDouble() / CELL_SIZE) - minX);
        int ny = Math.max(1, (int) Math.ceil(box.get(3).getAsDouble() / CELL_SIZE) - minY);
        AlbersInfo info = new AlbersInfo();
        info.setCellInfo(minX, minY, nx, ny, CELL_SIZE);
        info.setProjectionUnits("METERS");
        info.setCentralMeridian(-96f);
        info.setStandardParallels(29.5f, 45.5f);
        info.setLatitudeOfProjectionOrigin(23f);
        info.setDataUnits(product.get("unit").getAsString());
        info.setGridTimes(Date.from(start), Date.from(end));
        info.setDataInfo(0f, 0f, 0f);
        GridContainer container = new GridContainer();
        container.gridData = new GridData(new float[nx * ny], info);
        container.fullName = "/SHG/" + watershed.get("name").getAsString().toUpperCase(Locale.US) + "/"
                + product.get("parameter").getAsString() + "/" + DSS_TIME.format(start) + "/" + DSS_TIME.format(end)
                + "/" + product.get("slug").getAsString().toUpperCase(Locale.US) + "/";
        return container;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        CumulusServer server = new CumulusServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Cumulus stand-in API root: " + server.getApiRoot());
    }
}
