// Stand-in for the other-apps catalog server, which can't be had here: serves catalog.json (beside
// this file) as the catalog at /apis/khuran.php, and any other file of this folder by its name
// (the logos, another reply such as maintenance.json), over HTTP on 127.0.0.1 at a free port.
// "{base}" in a served JSON file becomes this server's own address.
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CatalogServer {
    static final Path DIR = Paths.get("stubs", "catalog").toAbsolutePath();

    private final HttpServer server;
    public final String base;

    public CatalogServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::serve);
        server.start();
    }

    public String catalogUrl() {
        return base + "/apis/khuran.php";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = DIR.resolve(path.equals("/apis/khuran.php") ? "catalog.json" : path.substring(1)).normalize();
        if (!file.startsWith(DIR) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        if (file.toString().endsWith(".json")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
