/* Stand-in for the app's ad server (not served here): a small HTTP server on this machine. */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves, per package name, what an operator puts in its data folder:
 * GET /api/public/PACKAGE/Home answers DATA/PACKAGE/Home.json (the home ad config) and
 * GET /api/public/PACKAGE/Version answers DATA/PACKAGE/Version.json (the version list).
 * Anything else, or a package without that file, is 404.
 *
 * Run: java stubs/adserver/AdServer.java [DATA_FOLDER [PORT]]
 */
public class AdServer {

    public static HttpServer start(Path data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/public/", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        // "", "api", "public", PACKAGE, Home|Version
        Path file = null;
        if (parts.length == 5 && (parts[4].equals("Home") || parts[4].equals("Version")) && !parts[3].startsWith(".")) {
            file = data.resolve(parts[3]).resolve(parts[4] + ".json");
        }
        byte[] body = file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/adserver/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = start(data, port);
        System.out.println("Ad server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + data.toAbsolutePath());
    }
}
