/* Stand-in for a public map tile server, which can't be reached from here: a small HTTP server on loopback that
   draws and serves 256-pixel PNG tiles at /zoom/x/y.png (each in its own colour, with its border and number), with
   an ETag so that a client's cached tile is confirmed with 304 Not Modified. Point the tile sources at it with
   -Djmapviewer.tileserver=<its URL>. Run: java -cp stubs.jar standin.TileServer [port]; the URL is printed. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class TileServer implements AutoCloseable {
    private static final Pattern TILE = Pattern.compile("/(\\d+)/(\\d+)/(\\d+)\\.\\w+");
    private static final int SIZE = 256;

    private final HttpServer server;
    private final AtomicInteger tilesSent = new AtomicInteger();

    /** A server on the loopback port (0 for any free one). */
    public TileServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** How many tile images it has sent (not counting 304 answers). */
    public int getTilesSent() {
        return tilesSent.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** The colour of the tile at x, y, zoom. */
    public static Color tileColor(int zoom, int x, int y) {
        return Color.getHSBColor(((x * 7 + y * 13 + zoom * 3) % 36) / 36f, 0.35f, 0.95f);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher m = TILE.matcher(exchange.getRequestURI().getPath());
        int zoom = m.matches() ? Integer.parseInt(m.group(1)) : -1;
        int x = zoom >= 0 ? Integer.parseInt(m.group(2)) : -1;
        int y = zoom >= 0 ? Integer.parseInt(m.group(3)) : -1;
        if (zoom < 0 || zoom > 30 || x >= (1 << zoom) || y >= (1 << zoom)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // The drawn image depends only on zoom, x and y and never changes, unlike a public tile
        // server's, so the ETag names just those three numbers and a client's cached tile is
        // always confirmed with 304.
        String etag = "\"" + zoom + "-" + x + "-" + y + "\"";
        exchange.getResponseHeaders().set("ETag", etag);
        if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            exchange.sendResponseHeaders(304, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(tileColor(zoom, x, y));
        g.fillRect(0, 0, SIZE, SIZE);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(0, 0, SIZE - 1, SIZE - 1);
        g.drawString(zoom + "/" + x + "/" + y, 10, 20);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
        tilesSent.incrementAndGet();
    }

    public static void main(String[] args) throws IOException {
        TileServer server = new TileServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Tile stand-in server: " + server.getUrl());
    }
}
