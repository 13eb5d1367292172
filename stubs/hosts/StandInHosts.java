/*
 * Stand-in for NorveRio's outside hosts, run on this machine (not part of the app): serves the update manifest
 * (/update.json), the licence revocation feed (/revoked.json) and the genre fill settings (/config/fill.json) from
 * the JSON files beside this one, and a trial server (POST /api/trial) that refuses every request. Any other
 * request gets 404. The app reaches it when started with -Dnorverio.standInPort=<port> (OutsideHosts).
 *
 * Run from the project root: java stubs/hosts/StandInHosts.java [port]   (port 8089 when not given)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public final class StandInHosts {
    /** Request path to the file (in stubs/hosts) that answers it. */
    private static final Map<String, String> FILES = Map.of(
            "/update.json", "update.json",
            "/revoked.json", "revoked.json",
            "/config/fill.json", "fill.json");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dir = Path.of("stubs", "hosts");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                String path = exchange.getRequestURI().getPath();
                String method = exchange.getRequestMethod();
                if (path.equals("/api/trial") && method.equals("POST")) {
                    // The trial is never granted: the body is read and the answer is a refusal (400).
                    try (InputStream body = exchange.getRequestBody()) {
                        body.readAllBytes();
                    }
                    send(exchange, 400, "{\"error\":\"trial_refused\"}".getBytes(StandardCharsets.UTF_8));
                } else if (FILES.containsKey(path) && method.equals("GET")) {
                    send(exchange, 200, Files.readAllBytes(dir.resolve(FILES.get(path))));
                } else {
                    send(exchange, 404, new byte[0]);
                }
                System.out.println(method + " " + path + " -> " + exchange.getResponseCode());
            }
        });
        server.start();
        System.out.println("stand-in hosts on http://127.0.0.1:" + port);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
